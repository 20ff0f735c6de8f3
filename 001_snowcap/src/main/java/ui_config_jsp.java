/*
 * Renders the configuration page as one HTML response. _jspService reads the current settings from
 * request attributes and turns them into checked flags and escaped field values. It then writes a
 * large inline JavaScript block and the form markup. In the browser, that script turns millisecond
 * periods into a number plus a unit on load (loadTimeUnits) and back again before submit
 * (saveTimeUnits). It keeps the hidden additionalEPOAgentPorts field in step with a port list and
 * gates the Apply button through enableButtons. Localized labels come from pooled MessageTag
 * handlers, one _jspx_meth_message_N method per label; a true result from any of them makes
 * _jspService return at once.
 */
import com.torvelia.mcafee.common.servlet.util.UserUtil;
import com.torvelia.mcafee.common.util.StringUtil;
import com.torvelia.mcafee.snowcap.ui.util.Tabs;
import com.torvelia.mcafee.snowcap.util.Resource;

import java.io.IOException;
import java.util.List;
import java.util.Vector;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.taglibs.i18n.MessageTag;

/**
 * Produces the UI Config Tab
 */
public class ui_config_jsp extends HttpJspBase {

    /**
     * Holds the paths of the five pages this page includes. Being static, it is shared by every
     * instance. The static block below fills it once when the class loads, and nothing else in
     * this class adds to it, so its contents stay fixed for the life of the class.
     */
    private static Vector includedPaths = new Vector(5);
    /**
     * Pool of MessageTag handlers used by every _jspx_meth_message_N call on this instance. The
     * pool created here is replaced in _jspInit by one built from the servlet configuration, so
     * requests draw from that pool. Each message method takes a handler with get and hands it back
     * with reuse once the tag has finished.
     */
    private TagHandlerPool  messageTagPool = new TagHandlerPool();

    static {
        // Adds the paths in a fixed order. A Vector keeps insertion order, so getIncludes reports
        // browserlib, inputlib, conditionlib, tabs and then browserlibi18n. The initial capacity
        // of 5 matches these five adds exactly, so the Vector never grows.
        includedPaths.add("/browserlib.jsp");
        includedPaths.add("/inputlib.jsp");
        includedPaths.add("/conditionlib.jsp");
        includedPaths.add("/tabs.jsp");
        includedPaths.add("/browserlibi18n.jsp");
    }

    /**
     * Returns the static Vector itself rather than a copy, so any change a caller makes to the
     * list is seen by every later call, on every instance of the class.
     */
    public List getIncludes() {
        return includedPaths;
    }

    /**
     * Runs once when the servlet is initialised. It swaps the default pool for
     * TagHandlerPool.getTagHandlerPool(getServletConfig()), so the pool takes its settings from
     * the servlet configuration. The message methods read messageTagPool, so this swap has to
     * happen before the first request is served.
     */
    public void _jspInit() { messageTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig()); }

    /**
     * Releases the handlers held by the pool when the servlet is taken out of service. After this
     * call no message method should run, because each one would draw from a pool that has been
     * released.
     */
    public void _jspDestroy() {
        messageTagPool.release();
    }

    /**
     * Cached MessageTag class, null until the first message method needs it. That call loads it
     * through loadClass and stores it here, and later calls reuse the stored value. Two requests
     * arriving together may both find it null and both load it; they only repeat the same
     * assignment.
     */
    static Class messageTagClass;


  /**
   * Writes the whole page for one request in a fixed order: set up the page context and writer,
   * read the settings from request attributes, emit the head with its script, then the body and
   * its three forms. A message method returning true makes it return early. Any Throwable is
   * caught, the unflushed buffer is discarded, and the failure is handed to the page context. The
   * finally block releases the page context on every path, early returns included.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    // These start as null so the catch and finally blocks can tell how far setup got before a
    // failure. For example, if getPageContext throws, _jspx_page_context and _jspx_out are still
    // null, so neither the buffer clear nor handlePageException runs. Only the factory release in
    // finally takes place.
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;


    try {
      // Uses the container's default JspFactory. The finally block hands the page context back to
      // this same factory.
      _jspxFactory = JspFactory.getDefaultFactory();
      // The content type and ISO-8859-1 charset are set before the page context is created,
      // because the writer obtained through that context encodes text with the charset in effect
      // when it is made. The same charset then applies to every resource string and attribute
      // value printed below.
      response.setContentType("text/html;charset=ISO-8859-1");
      // After the response, the arguments are: no error page URL, a session is required, an output
      // buffer of 8192 characters, and auto-flush on. The buffer is what lets the catch block
      // discard a partly written page. With auto-flush, though, only the part written since the
      // last flush can still be discarded.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      // Kept under a second name because every _jspx_meth_message_N takes it as its argument and
      // the finally block releases it.
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      // The writer that every out.write and out.print below goes through; its buffer is the one
      // sized by getPageContext.
      out = pageContext.getOut();
      // Saved so the catch block can put out back to the page's own writer before it clears that
      // writer's buffer.
      _jspx_out = out;

      out.write("<html>\r\n");

	// page specific values
	String language = UserUtil.getLanguageForUser(request);
	// Each attribute is supplied by whatever forwarded the request to this page. A missing String
	// attribute yields null. A value of another type makes the cast throw ClassCastException,
	// which the catch block hands to handlePageException.
	String emailFromAddress       = (String)request.getAttribute("emailFromAddress");
	String emailServer            = (String)request.getAttribute("emailServer");
	// This Boolean is unboxed by the if test below, so the attribute must be present: a null value
	// makes the test throw NullPointerException.
	Boolean networkSortEnabled    = (Boolean)request.getAttribute("networkSortEnabled");
	// Either empty or the bare word checked. It is printed inside the networkSortEnabled checkbox
	// tag, so the box is drawn ticked when the setting is on.
	String networkSortChecked = "";
	if (networkSortEnabled)
	{
	    networkSortChecked = "checked";
	}
	// These three Strings are printed later through encodeHtml, into the pageCount field and the
	// sensorWindow and machineWindow hidden fields. A null value reaches the page as the text
	// null, because encodeHtml returns null and JspWriter.print writes null as that word.
	String pageCount              = (String)request.getAttribute("pageCount");
	String sensorWindow           = (String)request.getAttribute("sensorWindow");
	String machineWindow          = (String)request.getAttribute("machineWindow");
	
	// Must be present and an Integer, since intValue on a missing attribute throws
	// NullPointerException. The value decides which of the three epoDbLookup radio buttons starts
	// selected.
	int    epoDbLookup = ((Integer)request.getAttribute("epoDbLookup")).intValue();
	// Exactly one of these three flags is checked when epoDbLookup is 1, 3 or 7, matching the
	// value attributes of the three radio buttons written later. Any other value leaves all three
	// empty, so no radio starts selected. For example, 3 checks only the second radio, the one
	// labelled by uiconfig_classification_epo_lookup_name.
	String epoDbLookupMacChecked = (epoDbLookup == 1) ? "checked" : "";
	String epoDbLookupNameChecked = (epoDbLookup == 3) ? "checked" : "";
	String epoDbLookupDomainChecked = (epoDbLookup == 7) ? "checked" : "";
	// A period of 0 leaves the dead-agent checkbox unticked; any other value ticks it. The number
	// itself goes unescaped into the deadAgentPeriod hidden field, where loadTimeInMilli later
	// reads it as milliseconds.
	long   deadAgentPeriod        = ((Long)request.getAttribute("deadAgentPeriod")).longValue();
	String deadAgentCheckedAttr   = (deadAgentPeriod == 0) ? "" : "checked";
	// Printed through encodeHtml into the autoRefreshPeriod hidden field; the script treats that
	// field as milliseconds when it splits the value into a number and a unit.
	String autoRefreshPeriod      = (String)request.getAttribute("autoRefreshPeriod");
	// Declared without a value because the if/else below assigns it on both branches.
	String autoRefreshChecked;

	// Only the exact string 1 ticks the auto-refresh checkbox; 0, true and 1 with surrounding
	// spaces all leave it unticked. compareTo is called on the attribute itself, so the attribute
	// must not be null.
	String autoRefreshActivated   = (String)request.getAttribute("autoRefreshActivated");
	if(autoRefreshActivated.compareTo("1")==0)
	{
		autoRefreshChecked = "checked";
	}
	else
	{
		autoRefreshChecked = "";
	}
	// This flag and the four values after it are unboxed directly, so limitSensorsEnabled,
	// maxActiveSensors, maxActiveSensorTime, gracePeriodEnabled and gracePeriod must all be set by
	// the caller. A true Boolean becomes the checked attribute; false becomes an empty string.
	String limitSensorChecked     = ((Boolean)request.getAttribute("limitSensorsEnabled")).booleanValue() ? "checked" : "";
	// Printed as a plain int into the maxActiveSensors field, so it needs no escaping.
	int    maxActiveSensors       = ((Integer)request.getAttribute("maxActiveSensors")).intValue();
	// Written unescaped into the maxActiveSensorTime hidden field, which loadTimeInMilli splits
	// into a number and a unit for display.
	long   maxActiveSensorTime    = ((Long)request.getAttribute("maxActiveSensorTime")).longValue();
	String gracePeriodChecked     = ((Boolean)request.getAttribute("gracePeriodEnabled")).booleanValue() ? "checked" : "";
	// Goes into the gracePeriod hidden field, which feeds the rogueGracePeriodTimeNum box and its
	// unit select.
	long   gracePeriod            = ((Long)request.getAttribute("gracePeriod")).longValue();
	// Shown only as escaped text beside its label. It is not a form field, so it is never posted
	// back.
	String defaultEpoAgentPort    =  (String)request.getAttribute("defaultEPOAgentPort");
	// Printed unescaped as the right-hand side of var ap = ...; inside initAgentPorts, so it must
	// be a JavaScript array expression. The [] fallback keeps that statement valid when the
	// attribute is missing and gives an empty port list.
	String additionalEpoAgentPorts = (String)request.getAttribute("additionalEPOAgentPorts");
	if (additionalEpoAgentPorts == null)
		additionalEpoAgentPorts = "[]";

	// 0 for a global admin, 1 for anyone else. A nonzero value adds the disabled attribute to the
	// allowSiteAdmins checkbox, and a browser leaves a disabled checkbox out of the form it
	// submits.
	int        siteAdminsDisabled = ((Boolean)request.getAttribute("isGlobalAdmin")).booleanValue() ? 0 : 1;
	// Unboxed like the flags above, so allowSiteAdmins must be set as well as isGlobalAdmin.
	String     allowSiteAdminsChecked = ((Boolean)request.getAttribute("allowSiteAdmins")).booleanValue() ? "checked" : "";

      out.write("\r\n");
      out.write("<head>\r\n");
      out.write("<link rel=STYLESHEET type=\"text/css\" href=\"snowcap.css\">\r\n");
      out.write("<title>");
      // The title text is looked up in the user's language from the request; this is the same
      // lookup the language local above already made.
      out.print(Resource.getJspString("jsputil_snowcap_title_and_version", UserUtil.getLanguageForUser(request)));
      out.write("</title>\r\n");
      // Everything from here to the closing script tag is one inline JavaScript block: general
      // helpers, input validators, condition builders and this page's own handlers. The Java
      // statements in between only splice values into it.
      out.write("<script language=\"JavaScript\">\r\n");
      out.write("\r\n\r\n");
// Language used for the two auto-refresh label strings that are spliced into startTimer and
// stopTimer below.
String scriptLanguage = UserUtil.getLanguageForUser(request); 
      out.write("\r\n");
      out.write("/////////////////////////////////////////////////////////////////////////////////////////////////////\r\n");
      out.write("//\r\n");
      out.write("// Holds convenience functions for displaying/controlling UI behavior in a consistent manor.\r\n");
      out.write("//\r\n");
      out.write("/////////////////////////////////////////////////////////////////////////////////////////////////////\r\n");
      out.write("\r\n");
      // Page-wide script state. isIE and showRowFlag are set by setupBrowsers, timerID holds the
      // pending auto-refresh timeout, and callingHelp is read and then reset by checkSaved.
      out.write("var isIE          = true;\r\n");
      out.write("var version       = 0;\r\n");
      out.write("var showRowFlag   = \"table-row\";  // for non-IE, IE=\"block\"\r\n");
      out.write("var timerID       = null;\r\n");
      out.write("\r\n");
      out.write("// navigation warning dialog flags\r\n");
      out.write("var leavingUnexpectedly = true;\r\n");
      out.write("var callingHelp         = false;\r\n");
      out.write("\r\n");
      out.write("\r\n");
      // Runs first in the body's onload handler. It detects an MSIE user agent to choose the row
      // display style. It also disables the standardBackBtn button when the window history is
      // empty, since there is then nothing to go back to.
      out.write("function setupBrowsers()\r\n");
      out.write("{\r\n");
      out.write("    // Handle cross browser compatibility\r\n");
      out.write("    isIE = navigator.appVersion.indexOf(\"MSIE\")>0;\r\n");
      out.write("    version = navigator.appVersion.indexOf(\"MSIE\");\r\n");
      out.write("    if (isIE)\r\n");
      out.write("    {\r\n");
      out.write("        showRowFlag = \"block\";\r\n");
      out.write("    }\r\n");
      out.write("\r\n");
      out.write("    //If the back button exists and the history is 0, disable the back button.\r\n");
      out.write("    var bb = document.getElementById(\"standardBackBtn\");\r\n");
      out.write("    if(bb != null && window.history.length == 0)\r\n");
      out.write("    {\r\n");
      out.write("        bb.disabled=true;\r\n");
      out.write("    }\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      // On each scroll, copies the page's vertical scroll offset into theForm's scrollY field when
      // the form has such a field. The field name is spliced in from Java as a constant.
      out.write("function updateScrollY()\r\n");
      out.write("{\r\n");
      out.write("    var o = document.theForm.");
      out.print("scrollY");
      out.write(";\r\n");
      out.write("    if ( o != null )\r\n");
      out.write("        o.value = document.body.scrollTop;\r\n");
      out.write("}\r\n");
      out.write("window.onscroll=updateScrollY;\r\n");
      out.write("\r\n");
      out.write("/**\r\n");
      out.write(" * Debug function to display some of the properties of an object\r\n");
      out.write(" */\r\n");
      out.write("function alertObjectProps( label, object )\r\n");
      out.write("{\r\n");
      out.write("\talert(label + \":\\n\" +\r\n");
      out.write("\t      \"id=\" + object.id + \"\\n\" +\r\n");
      out.write("\t      \"name=\" + object.name + \"\\n\" +\r\n");
      out.write("\t      \"type=\" + object.type + \"\\n\" +\r\n");
      out.write("\t      \"className=\" + object.className + \"\\n\" +\r\n");
      out.write("\t      \"tagName=\" + object.tagName + \"\\n\" +\r\n");
      out.write("\t      \"childNodes.length=\" + object.childNodes.length + \"\\n\" +\r\n");
      out.write("\t      \"\" );\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      out.write("/**\r\n");
      out.write(" * Utility function to get the source object of an event (IE \"srcElement\"/Mozilla \"target\")\r\n");
      out.write(" * in a browser-independent way\r\n");
      out.write(" */\r\n");
      // Returns the element an event came from: target where the browser provides it, otherwise
      // window.event.srcElement. A text node (nodeType 3) is replaced by its parent, so callers
      // can rely on tagName, type and firstChild belonging to an element.
      out.write("function getEventSource( e )\r\n");
      out.write("{\r\n");
      out.write("\tvar trigger='';\r\n");
      out.write("\r\n");
      out.write("\tif ( e.target ) {\r\n");
      out.write("\t\ttrigger = e.target;\r\n");
      out.write("\t} else if ( window.event.srcElement ) {\r\n");
      out.write("\t\ttrigger = window.event.srcElement;\r\n");
      out.write("\t}\r\n");
      out.write("\r\n");
      out.write("\tif ( trigger.nodeType && trigger.nodeType == 3 ) {\r\n");
      out.write("\t\ttrigger = trigger.parentNode;\r\n");
      out.write("\t}\r\n");
      out.write("\r\n");
      out.write("\treturn trigger;\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      out.write("/**\r\n");
      out.write(" * Sets post method to passed in parameter and calls form's Submit method.\r\n");
      out.write(" * Uses standard name of \"theForm\" for the html form.\r\n");
      out.write(" */\r\n");
      // Posts theForm to the given action in the same window. The target is forced to _self
      // because doActionInNewWindow may have left it pointing at the pop-up. Errors thrown by
      // submit are swallowed, leaving the page as it was. The Apply button and the logout link
      // both go through here.
      out.write("function doAction( action )\r\n");
      out.write("{\r\n");
      out.write("    try\r\n");
      out.write("    {\r\n");
      out.write("        document.theForm.action = action;\r\n");
      out.write("        document.theForm.target = \"_self\";\r\n");
      out.write("        document.theForm.submit();\r\n");
      out.write("    }\r\n");
      out.write("    catch (err)\r\n");
      out.write("    {\r\n");
      out.write("    }\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      // Opens, or reuses, a 320 by 200 window named newWin, then posts theForm into it. The form's
      // action and target stay changed afterwards, which is why doAction resets the target before
      // its own submit.
      out.write("function doActionInNewWindow( action )\r\n");
      out.write("{\r\n");
      out.write("    //TODO: include name!\r\n");
      out.write("    //TODO: include geometry!\r\n");
      out.write("    window.open( \"\", \"newWin\", \"width=320,height=200,toolbar=no,menubar=no\" );\r\n");
      out.write("\r\n");
      out.write("    document.theForm.action = action;\r\n");
      out.write("    document.theForm.target = \"newWin\";\r\n");
      out.write("    document.theForm.submit();\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      // Returns the index of the first option whose value loosely equals type. The comparison is
      // ==, so the number 2 matches an option whose value is the text 2. When nothing matches it
      // returns 0, which cannot be told apart from a match on the first option.
      out.write("function getSelectedIndex( sel, type )\r\n");
      out.write("{\r\n");
      out.write("    for ( var i = 0; i ");
      out.write("< sel.options.length; i ++ )\r\n");
      out.write("    {\r\n");
      out.write("         if ( sel.options[i].value == type )\r\n");
      out.write("            return i;\r\n");
      out.write("    }\r\n");
      out.write("    return 0;\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      // Climbs parentNode links from the given node until it reaches a TR element and returns that
      // row. If it runs out of parents first, it returns undefined.
      out.write("function getParentRow( row )\r\n");
      out.write("{\r\n");
      out.write("    while ( row.tagName != \"TR\" )\r\n");
      out.write("\t{\r\n");
      out.write("\t\tif ( row.parentNode )\r\n");
      out.write("\t\t{\r\n");
      out.write("    \t\trow = row.parentNode;\r\n");
      out.write("    \t}\r\n");
      out.write("        else\r\n");
      out.write("        {\r\n");
      out.write("            return;\r\n");
      out.write("        }\r\n");
      out.write("\t}\r\n");
      out.write("    return row;\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      // Deletes the table row that contains the clicked element; removeNode(true) takes the row's
      // children with it. It then re-runs enableButtons so the Apply state matches the shorter
      // table.
      out.write("function deleteRow( event )\r\n");
      out.write("{\r\n");
      out.write("    var row = getEventSource(event);\r\n");
      out.write("    row     = getParentRow( row );\r\n");
      out.write("    row.removeNode( true );\r\n");
      out.write("    enableButtons();\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      // Moves focus to the element with the given id. It does nothing when the id is not on the
      // page or the element is disabled, which makes it harmless for nextCondParam to name a box
      // past the last one.
      out.write("function focusOn( id )\r\n");
      out.write("{\r\n");
      out.write("    element = document.getElementById( id )\r\n");
      out.write("    if ( element && !element.disabled )\r\n");
      out.write("    {\r\n");
      out.write("        element.focus();\r\n");
      out.write("    }\r\n");
      out.write("}\r\n");
      // Returns the key code of a keyboard event, using keyCode when it is nonzero and which
      // otherwise. The validate functions pass the result to String.fromCharCode to get the typed
      // character.
      out.write("function parseEvent( e )\r\n");
      out.write("{\r\n");
      out.write("    if (e.keyCode)\r\n");
      out.write("    {\r\n");
      out.write("        return e.keyCode;\r\n");
      out.write("    } else\r\n");
      out.write("    {\r\n");
      out.write("        return e.which;\r\n");
      out.write("    }\r\n");
      out.write("}\r\n");
      // Cancels the default action so that a rejected keystroke or paste never reaches the field.
      // It sets returnValue to false for events with a keyCode or with cancelBubble false, and
      // calls preventDefault for all other events.
      out.write("function stopEvent( e )\r\n");
      out.write("{\r\n");
      out.write("    if (e.keyCode || e.cancelBubble==false)  // 2nd check is for IE's onPaste which does not have a keyCode)\r\n");
      out.write("    {\r\n");
      out.write("        e.returnValue = false;\r\n");
      out.write("    } else\r\n");
      out.write("    {   // for Netscape\r\n");
      out.write("        e.preventDefault();\r\n");
      out.write("    }\r\n");
      out.write("}\r\n");
      // True only for a non-empty string made entirely of ASCII digits. For example, 12 passes,
      // while 1a and -3 fail. An empty string or null fails the first, truthiness test.
      out.write("function isNumber( test )\r\n");
      out.write("{\r\n");
      out.write("    var pattern = /[^0-9]/i;\r\n");
      out.write("    if (( test ) && ( test.search(pattern) == -1 ))\r\n");
      out.write("    {\r\n");
      out.write("        return true;\r\n");
      out.write("    }\r\n");
      out.write("    return false;\r\n");
      out.write("}\r\n");
      // Requires digits only and a value of at least 1. The < comparison converts the string to a
      // number, so 007 passes and 0 fails.
      out.write("function isNumberPositive( test )\r\n");
      out.write("{\r\n");
      out.write("    if (( !isNumber( test ) ) || ( test ");
      out.write("< 1 ) )\r\n");
      out.write("    {\r\n");
      out.write("        return false;\r\n");
      out.write("    }\r\n");
      out.write("    return true;\r\n");
      out.write("}\r\n");
      // Requires digits only and a value between low and high inclusive after numeric conversion;
      // for example, 5 with a range of 1 to 4 fails.
      out.write("function isNumberInRange( test, low, high )\r\n");
      out.write("{\r\n");
      out.write("    if (( !isNumber( test ) ) || ( test ");
      out.write("< low ) || ( test > high ))\r\n");
      out.write("    {\r\n");
      out.write("        return false;\r\n");
      out.write("    }\r\n");
      out.write("    return true;\r\n");
      out.write("}\r\n");
      // Jumps to a page of a paged list. A value outside 1 to max is rejected with the
      // numbetweenoneand label text followed by max, and the box is reset to cur and selected.
      // Otherwise the first item shown is (page - 1) * count + 1: page 3 with 25 items per page
      // calls displayMore(51).
      out.write("function gotoPage( elementId, count, max, cur )\r\n");
      out.write("{\r\n");
      out.write("    var element = document.getElementById( elementId );\r\n");
      out.write("    var page = element.value;\r\n");
      out.write("    if ( !isNumberInRange( page, 1, max ) )\r\n");
      out.write("    {\r\n");
      out.write("        alert( getInnerHTML( \"numbetweenoneand\" ) + \" \" + max );\r\n");
      out.write("        element.value = cur;\r\n");
      out.write("        element.select();\r\n");
      out.write("        return;\r\n");
      out.write("    }\r\n");
      out.write("    displayMore( ( ( page - 1 ) * count ) + 1 );\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      out.write("/**\r\n");
      out.write(" * Disable or enable a text input control and change its background color appropriately\r\n");
      out.write(" */\r\n");
      // Looks the control up by id and passes it to disableText. The id must exist, because
      // disableText dereferences the control.
      out.write("function disableTextByName( textName, disabledState )\r\n");
      out.write("{\r\n");
      out.write("    var o = document.getElementById( textName );\r\n");
      out.write("    disableText( o, disabledState );\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      // Sets disabled and gives the field a grey #dddddd background while it is disabled. Enabling
      // clears the inline colour, so the stylesheet colour shows again.
      out.write("function disableText(textControl, disabledState)\r\n");
      out.write("{\r\n");
      out.write("    textControl.disabled = disabledState;\r\n");
      out.write("    if ( disabledState ) {\r\n");
      out.write("        textControl.style.backgroundColor = \"#dddddd\";\r\n");
      out.write("    } else {\r\n");
      out.write("        textControl.style.backgroundColor = \"\";\r\n");
      out.write("    }\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      out.write("/**\r\n");
      out.write(" * Disable or enable a button and change its cursor appropriately\r\n");
      out.write(" */\r\n");
      // By-id wrapper for disableButton; the id must exist, as for disableTextByName.
      out.write("function disableButtonByName( buttonName, disabledState )\r\n");
      out.write("{\r\n");
      out.write("    var o = document.getElementById( buttonName );\r\n");
      out.write("    disableButton( o, disabledState );\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      // Sets disabled and switches the cursor between default and pointer, so a disabled button no
      // longer looks clickable.
      out.write("function disableButton( buttonControl, disabledState)\r\n");
      out.write("{\r\n");
      out.write("    buttonControl.disabled = disabledState;\r\n");
      out.write("    if ( disabledState ) {\r\n");
      out.write("        buttonControl.style.cursor = \"default\";\r\n");
      out.write("    } else {\r\n");
      out.write("        buttonControl.style.cursor = \"pointer\";\r\n");
      out.write("    }\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      out.write("/**\r\n");
      out.write(" * Disable or enable any control appropriately based on its type\r\n");
      out.write(" */\r\n");
      // By-id wrapper for disableControl, which picks the disabling style from the control's type.
      out.write("function disableControlByName( controlName, disabledState )\r\n");
      out.write("{\r\n");
      out.write("    var o = document.getElementById( controlName );\r\n");
      out.write("    disableControl( o, disabledState );\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      // Chooses how to disable a control from its type. Hidden inputs are left alone. Text,
      // textarea, select-multiple and password fields also get the grey background. Controls of
      // type button get the cursor change. Everything else has only disabled set: checkboxes,
      // radios, single selects, labels, and button elements, whose type defaults to submit.
      out.write("function disableControl( theControl, disabledState)\r\n");
      out.write("{\r\n");
      out.write("    if ( theControl.type != \"hidden\" )\r\n");
      out.write("    {\r\n");
      out.write("        if (    theControl.type == \"text\"\r\n");
      out.write("             || theControl.type == \"textarea\"\r\n");
      out.write("             || theControl.type == \"select-multiple\"\r\n");
      out.write("             || theControl.type == \"password\" )\r\n");
      out.write("        {\r\n");
      out.write("            disableText( theControl, disabledState );\r\n");
      out.write("        }\r\n");
      out.write("        else if ( theControl.type == \"button\" )\r\n");
      out.write("        {\r\n");
      out.write("            disableButton( theControl, disabledState );\r\n");
      out.write("        }\r\n");
      out.write("        else\r\n");
      out.write("        {\r\n");
      out.write("            theControl.disabled = disabledState;\r\n");
      out.write("        }\r\n");
      out.write("    }\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      // Applies disableControl to every input, button, select, label and textarea in the document.
      // It then re-enables standardBackBtn, so the user can still leave a page whose controls have
      // all been disabled.
      out.write("function disableAllControls( disabledState )\r\n");
      out.write("{\r\n");
      out.write("    var types = new Array();\r\n");
      out.write("    types[0] = \"input\";\r\n");
      out.write("    types[1] = \"button\";\r\n");
      out.write("    types[2] = \"select\";\r\n");
      out.write("    types[3] = \"label\";\r\n");
      out.write("    types[4] = \"textarea\";\r\n");
      out.write("\r\n");
      out.write("    for ( var i = 0; i ");
      out.write("< types.length; i++ )\r\n");
      out.write("    {\r\n");
      out.write("        var elements = document.getElementsByTagName( types[i] );\r\n");
      out.write("        for ( var j = 0; j ");
      out.write("< elements.length; j++ )\r\n");
      out.write("        {\r\n");
      out.write("            disableControl( elements[j], disabledState );\r\n");
      out.write("        }\r\n");
      out.write("    }\r\n");
      out.write("\r\n");
      out.write("    disableControlByName( \"standardBackBtn\", false );\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      out.write("/**\r\n");
      out.write(" * Creates a new option with the passed in values and adds it to SELECT\r\n");
      out.write(" */\r\n");
      // Appends a new option to the select whose id is selName. selected is set before the option
      // is added, so the option is selected as soon as it is inserted.
      out.write("function addOptionToSelect( selName, optText, optValue, selected )\r\n");
      out.write("{\r\n");
      out.write("    var o      = document.createElement( \"OPTION\" );\r\n");
      out.write("    o.text     = optText;\r\n");
      out.write("    o.value    = optValue;\r\n");
      out.write("    o.selected = selected;\r\n");
      out.write("    document.getElementById( selName ).add( o );\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      out.write("/**\r\n");
      out.write(" * Set the text color for all the text in the row of the event source\r\n");
      out.write(" */\r\n");
      // Finds the row that contains the event source, stopping silently if there is none, then
      // sets the text colour of each cell in that row.
      out.write("function colorRowText( event, newColor )\r\n");
      out.write("{\r\n");
      out.write("\tvar row = getEventSource(event);\r\n");
      out.write("\r\n");
      out.write("\t// find the containing row, if any\r\n");
      out.write("\twhile ( row.tagName != \"TR\" )\r\n");
      out.write("\t{\r\n");
      out.write("\t\tif ( row.parentNode )\r\n");
      out.write("\t\t{\r\n");
      out.write("    \t\trow = row.parentNode;\r\n");
      out.write("    \t}\r\n");
      out.write("    \telse\r\n");
      out.write("    \t{\r\n");
      out.write("    \t    return;\r\n");
      out.write("        }\r\n");
      out.write("\t}\r\n");
      out.write("\r\n");
      out.write("\tfor ( i=0; i ");
      out.write("< row.cells.length; i++ )\r\n");
      out.write("\t{\r\n");
      out.write("\t\trow.cells[i].style.color = newColor;\r\n");
      out.write("\t}\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      out.write("/**\r\n");
      out.write(" * Handle click anywhere in checkbox cell (of a non-header row)\r\n");
      out.write(" * Calls page specific enableButtons(event) function\r\n");
      out.write(" */\r\n");
      // Click handler for the first cell of a data row. It pauses auto-refresh, then toggles the
      // checkbox when the click landed on the cell rather than on the box. Finally it recolours
      // the row and calls the page's enableButtons so the buttons react to the new state.
      out.write("function clickCheckboxCell(event)\r\n");
      out.write("{\r\n");
      out.write("    stopTimer();\r\n");
      out.write("    // treat click anywhere in first column as click on checkbox\r\n");
      out.write("\tif ( getEventSource(event).type != \"checkbox\" )\r\n");
      out.write("    {\r\n");
      out.write("\t\tgetEventSource(event).firstChild.checked = !getEventSource(event).firstChild.checked;\r\n");
      out.write("\t}\r\n");
      out.write("    flagThisRow(event);\r\n");
      out.write("    enableButtons(event);\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      out.write("/**\r\n");
      out.write(" * Determine if an item is a checkbox in the first column of a table row\r\n");
      out.write(" */\r\n");
      // A row checkbox must be an INPUT of type checkbox, sitting directly in the first TD of a
      // TR, and that cell must not carry the header class TaskTableHdCapLeft. All six tests have
      // to hold.
      out.write("function isFirstRowCheckbox( item )\r\n");
      out.write("{\r\n");
      out.write("        if (    (item.tagName == \"INPUT\")\r\n");
      out.write("             && (item.type == \"checkbox\")\r\n");
      out.write("             && (item.parentNode.tagName == \"TD\")\r\n");
      out.write("             && (item.parentNode.parentNode.tagName == \"TR\")\r\n");
      out.write("             && (item.parentNode.cellIndex == 0)\r\n");
      out.write("             && (item.parentNode.className != \"TaskTableHdCapLeft\" ) )\r\n");
      out.write("        {\r\n");
      out.write("            return true;\r\n");
      out.write("        }\r\n");
      out.write("        else\r\n");
      out.write("        {\r\n");
      out.write("            return false;\r\n");
      out.write("        }\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      out.write("/**\r\n");
      out.write(" * Set the background color for all rows based on checkbox state.\r\n");
      out.write(" */\r\n");
      // Finds the cell holding the checkbox: the parent of the box, or the event source itself
      // when the cell was clicked. It then colours the row from that cell's first child.
      out.write("function flagThisRow( event )\r\n");
      out.write("{\r\n");
      out.write("    var o = getEventSource(event).parentNode; // cell containing checkbox\r\n");
      out.write("    // check and adjust o if clicked in cell, not checkbox\r\n");
      out.write("    if ( getEventSource(event).type != \"checkbox\" )\r\n");
      out.write("    {\r\n");
      out.write("        o = getEventSource(event);\r\n");
      out.write("\t}\r\n");
      out.write("    setRowMarkedStatus( o.firstChild );\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      out.write("/**\r\n");
      out.write(" * Set the background color for all rows based on checkbox state, excluding table header.\r\n");
      out.write(" * Uses checkbox \"clicked\" event to automatically trigger page specific\r\n");
      out.write(" * enableButtons(event) function, which sets the page's button status.\r\n");
      out.write(" *\r\n");
      out.write(" * Called once and only once in every jsp's \"onload\"\r\n");
      out.write(" */\r\n");
      // Called from a page's onload to bring highlighting and buttons in line with boxes that
      // arrived ticked. Each ticked row checkbox is first cleared and then clicked. The click
      // ticks it again and runs its onclick handler, just as a user click would.
      out.write("function flagCheckedRows()\r\n");
      out.write("{\r\n");
      out.write("    var inputs = document.getElementsByTagName(\"input\");\r\n");
      out.write("    for (var i=0; i ");
      out.write("< inputs.length; i++)\r\n");
      out.write("    {\r\n");
      out.write("        if ( isFirstRowCheckbox(inputs[i]) )\r\n");
      out.write("        {\r\n");
      out.write("            if (inputs[i].checked)\r\n");
      out.write("            {\r\n");
      out.write("                // uncheck box so click event will re-enable checkbox,\r\n");
      out.write("                // and correctly set pages's button state\r\n");
      out.write("                inputs[i].checked = false;\r\n");
      out.write("                inputs[i].click();\r\n");
      out.write("            }\r\n");
      out.write("        }\r\n");
      out.write("    }\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      out.write("/**\r\n");
      out.write(" * Set the checkbox of all rows to a given state\r\n");
      out.write(" */\r\n");
      // Brings every row checkbox to newValue through a real click. A box that differs is first
      // set to the opposite of newValue, and click() then flips it to newValue and fires its
      // handler. Boxes already at newValue are not touched.
      out.write("function setAllCheckboxes( newValue )\r\n");
      out.write("{\r\n");
      out.write("    var inputs = document.getElementsByTagName(\"input\");\r\n");
      out.write("    for ( var i=0; i ");
      out.write("< inputs.length; i++ )\r\n");
      out.write("    {\r\n");
      out.write("        if ( isFirstRowCheckbox(inputs[i]) )\r\n");
      out.write("        {\r\n");
      out.write("            if ( inputs[i].checked != newValue )\r\n");
      out.write("            {\r\n");
      out.write("                inputs[i].checked = !newValue;\r\n");
      out.write("                inputs[i].click();\r\n");
      out.write("            }\r\n");
      out.write("        }\r\n");
      out.write("    }\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      out.write("/**\r\n");
      out.write(" * Set the background color for row based on checkbox state\r\n");
      out.write(" */\r\n");
      // Highlights the row two levels above the checkbox (box, then TD, then TR) in #FFFFCC when
      // the box is ticked, and clears the inline colour when it is not.
      out.write("function setRowMarkedStatus( chkBox )\r\n");
      out.write("{\r\n");
      out.write("    if (chkBox.checked )\r\n");
      out.write("    {\r\n");
      out.write("        chkBox.parentNode.parentNode.style.backgroundColor=\"#FFFFCC\";\r\n");
      out.write("    }\r\n");
      out.write("    else\r\n");
      out.write("    {\r\n");
      out.write("        chkBox.parentNode.parentNode.style.backgroundColor=\"\";\r\n");
      out.write("    }\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      out.write("/**\r\n");
      out.write(" * Enables button if count > 0, else disables button\r\n");
      out.write(" */\r\n");
      // Enables the control when count is positive; disables it for zero or a negative count.
      out.write("function checkBtn( count, btn )\r\n");
      out.write("{\r\n");
      out.write("    if ( count > 0 )\r\n");
      out.write("    {\r\n");
      out.write("        disableControl( btn, false );\r\n");
      out.write("    }\r\n");
      out.write("    else\r\n");
      out.write("    {\r\n");
      out.write("        disableControl( btn, true );\r\n");
      out.write("    }\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      out.write("/**\r\n");
      out.write(" * Toggle the checkbox of all rows to the same state as masterCheckbox\r\n");
      out.write(" */\r\n");
      // Looks up the master checkbox by id and copies its state to every row checkbox through
      // setAllCheckboxes.
      out.write("function toggleAllCheckboxes( masterCheckbox )\r\n");
      out.write("{\r\n");
      out.write("    // treat click anywhere in first column as click on checkbox\r\n");
      out.write("\tif ( getEventSource(event).type != \"checkbox\" )\r\n");
      out.write("    {\r\n");
      out.write("\t\tgetEventSource(event).firstChild.checked = !getEventSource(event).firstChild.checked;\r\n");
      out.write("\t}\r\n");
      out.write("    var o = document.getElementById( masterCheckbox );\r\n");
      out.write("    setAllCheckboxes( o.checked );\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      // Replaces the current selection in a textarea with str. Where selectionStart exists, the
      // value is spliced: with abcdef and the selection covering cd, inserting X gives abXef.
      // Otherwise it uses document.selection, but only when the selection range belongs to this
      // textarea.
      out.write("function insertStringIntoTextArea( text, str )\r\n");
      out.write("{\r\n");
      out.write("    if ( typeof text.selectionStart != 'undefined' )\r\n");
      out.write("    {\r\n");
      out.write("        // Mozilla\r\n");
      out.write("        var start = text.selectionStart;\r\n");
      out.write("        var end = text.selectionEnd;\r\n");
      out.write("        text.value = text.value.substring(0, start)\r\n");
      out.write("            + str\r\n");
      out.write("            + text.value.substring(end, text.value.length);\r\n");
      out.write("    }\r\n");
      out.write("    else if ( document.selection )\r\n");
      out.write("    {\r\n");
      out.write("        // IE\r\n");
      out.write("        text.focus();\r\n");
      out.write("        var range = document.selection.createRange();\r\n");
      out.write("        if (range.parentElement() == text) {\r\n");
      out.write("            range.text = str;\r\n");
      out.write("            range.moveStart('character', -str.length);\r\n");
      out.write("        }\r\n");
      out.write("    }\r\n");
      out.write("}\r\n");
      // Same splice as insertStringIntoTextArea, except that the inserted text is the value of the
      // option currently selected in sel. It returns without change when either control is
      // missing.
      out.write("function insertSelectStringIntoTextarea( text, sel )\r\n");
      out.write("{\r\n");
      out.write("    if ( !text || !sel )\r\n");
      out.write("    {\r\n");
      out.write("        return;\r\n");
      out.write("    }\r\n");
      out.write("\r\n");
      out.write("    var tag = sel.options[sel.selectedIndex].value;\r\n");
      out.write("\r\n");
      out.write("    if ( typeof text.selectionStart != 'undefined' )\r\n");
      out.write("    {\r\n");
      out.write("        // Mozilla\r\n");
      out.write("        var start = text.selectionStart;\r\n");
      out.write("        var end = text.selectionEnd;\r\n");
      out.write("        text.value = text.value.substring(0, start)\r\n");
      out.write("            + tag\r\n");
      out.write("            + text.value.substring(end, text.value.length);\r\n");
      out.write("    }\r\n");
      out.write("    else if ( document.selection )\r\n");
      out.write("    {\r\n");
      out.write("        // IE\r\n");
      out.write("        text.focus();\r\n");
      out.write("        var range = document.selection.createRange();\r\n");
      out.write("        if (range.parentElement() == text) {\r\n");
      out.write("            range.text = tag;\r\n");
      out.write("            range.moveStart('character', -tag.length);\r\n");
      out.write("        }\r\n");
      out.write("    }\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      // Clears every option's selected flag, then selects each option whose value equals
      // selectedOptionValue. If several match, the last one wins; if none matches, every flag is
      // left false.
      out.write("function setSelect( selectName, selectedOptionValue )\r\n");
      out.write("{\r\n");
      out.write("    var sel = document.getElementById( selectName );\r\n");
      out.write("    for ( var i = 0; i ");
      out.write("< sel.length; i ++ )\r\n");
      out.write("    {\r\n");
      out.write("        sel.options[i].selected = false;\r\n");
      out.write("        if ( sel.options[i].value ==  selectedOptionValue )\r\n");
      out.write("        {\r\n");
      out.write("            sel.selectedIndex       = i;\r\n");
      out.write("            sel.options[i].selected = true;\r\n");
      out.write("        }\r\n");
      out.write("    }\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      out.write("var helpWin = null;\r\n");
      out.write("\r\n");
      out.write("/**\r\n");
      out.write(" * Pop up the online Help window showing a given ");
      out.write("<topic>.\r\n");
      out.write(" * Null or omitted ");
      out.write("<topic> shows the default page.\r\n");
      out.write(" * ");
      out.write("<locale> is 0409 for English, 0407 for German, etc.; it\r\n");
      out.write(" * is defined by the \"windows_locale\" string in JspBundle.properties.\r\n");
      out.write(" */\r\n");
      out.write("function showHelp ( locale, topic )\r\n");
      out.write("{\r\n");
      out.write("    // Testing old chm help system - jqp\r\n");
      out.write("    window.external.DisplayHelp( topic );\r\n");
      out.write("\r\n");
      out.write("    //var helpUrl = \"/webhelp\" + locale + \"/wwhelp.htm?context=epo\";\r\n");
      out.write("\r\n");
      out.write("    //if ( topic )\r\n");
      out.write("    //{\r\n");
      out.write("    //    helpUrl = helpUrl + \"&topic=\" + topic;\r\n");
      out.write("    //}\r\n");
      out.write("\r\n");
      out.write("    // the window name \"WWHFrame\" is set by WebWorks Help -- use it if it is\r\n");
      out.write("    // already open, otherwise create it\r\n");
      out.write("    //var helpwin = window.open( helpUrl, \"WWHFrame\", \"height=480,width=640,resizable\");\r\n");
      out.write("\r\n");
      out.write("    // bring it to the front\r\n");
      out.write("    //helpwin.focus();\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      out.write("/**\r\n");
      out.write(" * Convenience method to return a tag's innerHTML test.\r\n");
      out.write(" * Used when displaying JavaScript error messages with localized text, since\r\n");
      out.write(" * jstl i18n functionality doesn't work inside JavaScript.\r\n");
      out.write(" */\r\n");
      // Returns the inner HTML of the element with the given id. Localized messages are written
      // into hidden label elements later in this page precisely so the script can read them here.
      // The id must exist, or the call throws.
      out.write("function getInnerHTML( tagName )\r\n");
      out.write("{\r\n");
      out.write("    return document.getElementById( tagName ).innerHTML;\r\n");
      out.write("}\r\n");
      // Returns the value of the element with the given id; like getInnerHTML, it throws when the
      // id is absent.
      out.write("function getValue( tagName )\r\n");
      out.write("{\r\n");
      out.write("    return document.getElementById( tagName ).value;\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      // When bOn is true, schedules refreshList after periodInMillis and shows the localized on
      // text in autoRefreshLabel, if that element exists. Otherwise it only forgets the timer. The
      // resource text is printed between JavaScript double quotes, so it must not contain a double
      // quote or a line break.
      out.write("function startTimer( bOn, periodInMillis)\r\n");
      out.write("{\r\n");
      out.write("    if ( bOn == true )\r\n");
      out.write("    {\r\n");
      out.write("        timerID = setTimeout( \"refreshList()\", periodInMillis );\r\n");
      out.write("        var o = document.getElementById( \"autoRefreshLabel\" );\r\n");
      out.write("        if ( o != null )\r\n");
      out.write("            o.innerHTML = \"");
      out.print(Resource.getJspString("jsputil_auto_refresh_on", scriptLanguage));
      out.write("\";\r\n");
      out.write("    }\r\n");
      out.write("    else\r\n");
      out.write("    {\r\n");
      out.write("        timerID = null;\r\n");
      out.write("    }\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      // Posts theForm with whatever action and target it currently has, after cancelling any
      // pending timeout, so the page's data is reloaded.
      out.write("function refreshList()\r\n");
      out.write("{\r\n");
      out.write("    // don't use stopTimer as it causes indicator to flash \"paused\"\r\n");
      out.write("    if ( timerID != null )\r\n");
      out.write("        clearTimeout(timerID);\r\n");
      out.write("    document.theForm.submit();\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      // Acts only when a timeout is pending: it cancels it and switches autoRefreshLabel to the
      // localized paused text. timerID keeps its old value, so a second call repeats the same
      // steps. In this page's onload it runs before anything has started a timer, so it does
      // nothing there.
      out.write("function stopTimer()\r\n");
      out.write("{\r\n");
      out.write("    if ( timerID != null )\r\n");
      out.write("    {\r\n");
      out.write("        clearTimeout(timerID);\r\n");
      out.write("        var o = document.getElementById( \"autoRefreshLabel\" );\r\n");
      out.write("        if ( o != null )\r\n");
      out.write("            o.innerHTML = \"");
      out.print(Resource.getJspString("jsputil_auto_refresh_paused", scriptLanguage));
      out.write("\";\r\n");
      out.write("    }\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      out.write("function validateDomainAndUser(duStr)\r\n");
      out.write("{\r\n");
      out.write("    if(duStr.length ");
      out.write("< 1) return false;\r\n");
      out.write("    //var matchResult = duStr.match(/^[\\.a-zA-Z0-9_-]+\\\\[\\.a-zA-Z0-9_-]+$/);\r\n");
      out.write("    // loosen check to support non-ascii languages, e.g. Swedish\r\n");
      out.write("    var matchResult = duStr.match(/^([^\\s\\\\]+)\\\\([^\\s\\\\]+)$/);\r\n");
      out.write("    return matchResult!=null;\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      // Returns an empty string when emailStr looks like an address; otherwise it returns the
      // localized text of the first check that fails, read from a hidden label. The checks run in
      // order: empty, the split at @, non-ASCII in the user part, non-ASCII in the domain, the
      // user pattern, then each domain label. With checkTLD 0 the last two checks are skipped, so
      // a@host passes.
      out.write("function validateEmail( emailStr )\r\n");
      out.write("{\r\n");
      out.write("    if ( emailStr.length ");
      out.write("< 1 )\r\n");
      out.write("    {\r\n");
      out.write("        return getInnerHTML( \"noemailaddress\" );\r\n");
      out.write("    }\r\n");
      out.write("\r\n");
      out.write("    // Check ends in top-level code or country code\r\n");
      out.write("    //NOTE: kls -- took out domain check so alerting can occur on machines\r\n");
      out.write("    //             without FQDN (e.g. just netbios name)\r\n");
      out.write("    // var checkTLD=1;\r\n");
      out.write("    var checkTLD=0;\r\n");
      out.write("    var knownDomsPat=/^(com|net|org|edu|int|mil|gov|arpa|biz|aero|name|coop|info|pro|museum)$/;\r\n");
      out.write("    var emailPat=/^(.+)@(.+)$/;\r\n");
      out.write("\r\n");
      out.write("    // special characters not allowed ( ) ");
      out.write("< > @ , ; : \\ \" . [ ] */\r\n");
      out.write("    var specialChars=\"/\\\\(\\\\)>");
      out.write("<@,;:!#$%^&*+=\\\\\\\\\\\\\\\"\\\\.\\\\[\\\\]\";\r\n");
      out.write("\r\n");
      out.write("    var validChars=\"\\[^\\\\s\" + specialChars + \"\\]\";\r\n");
      out.write("\r\n");
      out.write("    var atom=validChars + '+';\r\n");
      out.write("    var word=\"(\" + atom + \")\";\r\n");
      out.write("\r\n");
      out.write("    // The following pattern describes the structure of the user\r\n");
      out.write("    var userPat=new RegExp(\"^\" + word + \"(\\\\.\" + word + \")*$\");\r\n");
      out.write("    var domainPat=new RegExp(\"^\" + atom + \"(\\\\.\" + atom +\")*$\");\r\n");
      out.write("\r\n");
      out.write("    // Check @ and .'s\r\n");
      // The greedy (.+)@(.+) split puts the last @ between user and domain. So a@b@c yields the
      // user a@b, which the user pattern later rejects because @ is one of the special characters.
      out.write("    var matchArray=emailStr.match(emailPat);\r\n");
      out.write("    if ( matchArray==null )\r\n");
      out.write("    {\r\n");
      out.write("        return getInnerHTML( \"bademailaddress\" );\r\n");
      out.write("    }\r\n");
      out.write("\r\n");
      out.write("    // Check no special characters\r\n");
      out.write("    var user=matchArray[1];\r\n");
      out.write("    var domain=matchArray[2];\r\n");
      // A charCodeAt above 127 marks a non-ASCII character, which is reported with its own message
      // before any pattern check runs.
      out.write("    for ( i=0; i");
      out.write("<user.length; i++ )\r\n");
      out.write("    {\r\n");
      out.write("        if ( user.charCodeAt(i)>127 )\r\n");
      out.write("        {\r\n");
      out.write("            return getInnerHTML( \"emailnameinvalidchar\" );\r\n");
      out.write("        }\r\n");
      out.write("    }\r\n");
      out.write("    for ( i=0; i");
      out.write("<domain.length; i++ )\r\n");
      out.write("    {\r\n");
      out.write("        if ( domain.charCodeAt(i)>127 )\r\n");
      out.write("        {\r\n");
      out.write("            return getInnerHTML( \"emaildomaininvalidchar\" );\r\n");
      out.write("        }\r\n");
      out.write("    }\r\n");
      out.write("\r\n");
      out.write("    // See if \"user\" is valid\r\n");
      out.write("    if ( user.match( userPat ) == null )\r\n");
      out.write("    {\r\n");
      out.write("        return getInnerHTML( \"emailnameinvalid\" );\r\n");
      out.write("    }\r\n");
      out.write("\r\n");
      out.write("    // Check domain name\r\n");
      out.write("    var atomPat=new RegExp(\"^\" + atom + \"$\");\r\n");
      // Splitting on dots and testing each label on its own rejects empty labels: a@b..c gives the
      // labels b, empty and c, and the empty one fails the atom pattern.
      out.write("    var domArr=domain.split(\".\");\r\n");
      out.write("    var len=domArr.length;\r\n");
      out.write("    for ( i=0; i");
      out.write("<len; i++ )\r\n");
      out.write("    {\r\n");
      out.write("        if ( domArr[i].search(atomPat) == -1 )\r\n");
      out.write("        {\r\n");
      out.write("            return getInnerHTML( \"emaildomaininvalid\" );\r\n");
      out.write("        }\r\n");
      out.write("    }\r\n");
      out.write("\r\n");
      out.write("    if ( checkTLD && domArr[domArr.length-1].length != 2 &&\r\n");
      out.write("        domArr[domArr.length-1].search(knownDomsPat) == -1 )\r\n");
      out.write("    {\r\n");
      out.write("        return getInnerHTML( \"emailbadtld\" );\r\n");
      out.write("    }\r\n");
      out.write("\r\n");
      out.write("    // Make sure there's a host name preceding the domain.\r\n");
      out.write("    if ( checkTLD && len ");
      out.write("< 2 )\r\n");
      out.write("    {\r\n");
      out.write("        return getInnerHTML( \"emailmissinghostname\" );\r\n");
      out.write("    }\r\n");
      out.write("\r\n");
      out.write("    // If we've gotten this far, everything's valid!\r\n");
      out.write("    return \"\";\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("/////////////////////////////////////////////////////////////////////////////////////////////////////\r\n");
      out.write("//\r\n");
      out.write("// Holds user input convenience functions for filtering and validating user input\r\n");
      out.write("//\r\n");
      out.write("// onKeyPress - should use validateXxx functions, error stops incomming text\r\n");
      out.write("//              from reaching html control\r\n");
      out.write("// onPaste    - should use validateOnPasteXxx functions, error stops incomming\r\n");
      out.write("//              text from reaching html controll\r\n");
      out.write("// onKeyUp    - should use blankInvalidXxx functions, some errors can be\r\n");
      out.write("//              corrected, e.g. consecutive spaces, rest cause html control's\r\n");
      out.write("//              value to be blanked.\r\n");
      out.write("//\r\n");
      out.write("/////////////////////////////////////////////////////////////////////////////////////////////////////\r\n");
      out.write("\r\n");
      // Largest signed 32-bit integer, 2147483647; validatePosInt uses it as an inclusive upper
      // bound.
      out.write("var MAX_JAVA_INT         = 2147483647;\r\n");
      out.write("\r\n");
      // One IPv4 octet: one to three digits with a value from 0 to 255, leading zeros allowed. So
      // 7, 007 and 255 pass, while 256 and 260 fail. The three alternatives between them cover the
      // whole 0 to 255 range.
      out.write("var regValidateIP        = new RegExp( \"^(([0-1]?[0-9]?[0-9])|([0-2]?[0-4]?[0-9])|([0-2]?[0-5]?[0-5]))$\", \"i\" );\r\n");
      out.write("var regAdvanceIP         = new RegExp( \"^(([3-9][0-9])|(2[6-9]))$\", \"i\" );\r\n");
      // Exactly two hexadecimal digits, one complete MAC byte.
      out.write("var regValidateMAC       = new RegExp( \"^([0-9a-fA-F][0-9a-fA-F])$\", \"i\");\r\n");
      // Unanchored: true when the string contains at least one hexadecimal digit anywhere. It is
      // only applied to strings shorter than two characters, where that amounts to a single hex
      // digit.
      out.write("var regFilterMAC         = new RegExp( \"[0-9a-fA-F]\", \"i\");\r\n");
      out.write("var regIsEmptyString     = new RegExp( \"^(\\\\s*)$\", \"i\" );\r\n");
      // Two or more whitespace characters in a row.
      out.write("var regHasConsecSpaces   = new RegExp( \"(\\\\s\\\\s+)\", \"g\");\r\n");
      out.write("var regIsValidString     = new RegExp( \"^(\\\\S.*)$\", \"i\" ); // non-empty with no leading spaces\r\n");
      out.write("var regValidateNonNegInt = new RegExp( \"^(([0-1]?[0-9]?[0-9]?[0-9]?[0-9]?[0-9]?[0-9])|(20[0-9][0-9][0-9][0-9][0-9])| \\\r\n");
      out.write("                                      (21[0-3][0-9][0-9][0-9][0-9])|(214[0-6][0-9][0-9][0-9][0-9])| \\\r\n");
      out.write("                                      (2147[0-3][0-9][0-9])|(21474[0-7][0-9])|(214748[0-3]))$\", \"i\");\r\n");
      // A positive integer without leading zeros: 1 and 10 pass, while 0, 01 and the empty string
      // fail.
      out.write("var regValidatePosNum    = new RegExp( \"^([1-9][0-9]*)$\", \"i\");\r\n");
      // Zero to four digits, so the empty string passes and the largest value allowed is 9999.
      out.write("var regValidateNonNegNum = new RegExp( \"^([0-9]?[0-9]?[0-9]?[0-9]?)$\", \"i\");\r\n");
      out.write("\r\n");
      // A single whitespace character at the start of the value.
      out.write("var regLeadingSpace      = new RegExp( \"^\\\\s\", \"i\" );\r\n");
      out.write("\r\n");
      out.write("/////////////////////////////////////////////////////////////////////////////////////////\r\n");
      out.write("// HTML Input Control Creation Functions\r\n");
      out.write("/////////////////////////////////////////////////////////////////////////////////////////\r\n");
      out.write("function buildTitle( s )\r\n");
      out.write("{\r\n");
      out.write("    return s;\r\n");
      out.write("}\r\n");
      // Starts the comparison select for condition condNum. Its id and name are
      // conditionType:<condNum>, and onChange becomes its onchange code.
      out.write("function buildOpSelectStart( condNum, onChange )\r\n");
      out.write("{\r\n");
      out.write("    return \"");
      out.write("<select id='conditionType:\" + condNum + \"' name='conditionType:\" +\r\n");
      out.write("        condNum + \"'  onchange='\" + onChange + \"' class='Toolbar' value='0'>\";\r\n");
      out.write("}\r\n");
      // Like buildOpSelectStart, but condNum is used as the whole id and name, so callers pass a
      // full id such as conditionParam2:1.
      out.write("function buildSelectStart( condNum, onChange )\r\n");
      out.write("{\r\n");
      out.write("    return \"");
      out.write("<select id='\" + condNum + \"' name='\" +\r\n");
      out.write("        condNum + \"'  onchange='\" + onChange + \"'  class='Toolbar' value='0'>\";\r\n");
      out.write("}\r\n");
      out.write("function buildSelectEnd()\r\n");
      out.write("{\r\n");
      out.write("    return \"");
      out.write("</select>\";\r\n");
      out.write("}\r\n");
      // Builds one option. value and display are inserted as they are, between single quotes and
      // between tags, so neither may contain a single quote, and display may not contain markup
      // meant to show as text.
      out.write("function buildOption( display, value )\r\n");
      out.write("{\r\n");
      out.write("    return \"");
      out.write("<option value='\" + value + \"'>\" + display + \"");
      out.write("</option>\";\r\n");
      out.write("}\r\n");
      out.write("function buildText( fullID, size )\r\n");
      out.write("{\r\n");
      out.write("    buildText( fullID, size, \"\", \"\", \"\" );\r\n");
      out.write("}\r\n");
      // Builds the markup for a text box whose id and name are fullID. The keyup and change
      // handlers both run onUp and then enableButtons(), so every edit refreshes the Apply state.
      // size is written only when it is positive: with conditionParam0:0 and size 3, the result is
      // a three-character box named conditionParam0:0.
      out.write("function buildText( fullID, size, onDown, onPress, onUp )\r\n");
      out.write("{\r\n");
      out.write("    var up = \"\";\r\n");
      out.write("    if ( onUp != null && onUp.length > 0 )\r\n");
      out.write("        up += onUp;\r\n");
      out.write("    up += \"enableButtons();\";\r\n");
      out.write("\r\n");
      out.write("    var s = \"");
      out.write("<input type='text' id='\" + fullID + \"' name='\" + fullID + \"' \";\r\n");
      out.write("\r\n");
      out.write("    if ( size > 0 )\r\n");
      out.write("        s += \"size='\"+ size + \"' \";\r\n");
      out.write("    s += \"value='' onKeyDown='\" + onDown + \"' onKeyPress='\" +\r\n");
      out.write("        onPress + \"' onKeyUp='\" + up + \"' onChange='\" + up + \"' >");
      out.write("</input>\";\r\n");
      out.write("\r\n");
      out.write("    return s;\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("/////////////////////////////////////////////////////////////////////////////////////////\r\n");
      out.write("// Validation Functions - used with OnKeyPress & OnPaste\r\n");
      out.write("/////////////////////////////////////////////////////////////////////////////////////////\r\n");
      // Keypress validator for an IP octet box; it checks the text the field would hold after the
      // typed character.
      out.write("function validateIP( e )\r\n");
      out.write("{\r\n");
      out.write("    return validateIPImpl( e, String.fromCharCode( parseEvent(e) ) );\r\n");
      out.write("}\r\n");
      // Paste variant: it appends the clipboard text, read through window.clipboardData, instead
      // of a single character.
      out.write("function validateIPOnPaste( e )\r\n");
      out.write("{\r\n");
      out.write("    validateIPImpl( e, window.clipboardData.getData(\"Text\") );\r\n");
      out.write("}\r\n");
      // Appends paste to the current value, as if typed at the end, and tests the result against
      // regValidateIP. On failure the event is cancelled, so the character or paste never appears.
      // For example, with 25 in the box, typing 6 gives 256, which fails, so the 6 is dropped.
      out.write("function validateIPImpl( e, paste )\r\n");
      out.write("{\r\n");
      out.write("    var bRtn     = false;\r\n");
      out.write("    var s = getEventSource(e).value + paste;\r\n");
      out.write("\r\n");
      out.write("    /*if ( parseEvent(e) == 32 ) // spacebar\r\n");
      out.write("    {\r\n");
      out.write("        bRtn = true;\r\n");
      out.write("    }\r\n");
      out.write("    else */\r\n");
      out.write("    if ( regValidateIP.test( s ) )\r\n");
      out.write("    {\r\n");
      out.write("        bRtn = true;\r\n");
      out.write("    }\r\n");
      out.write("\r\n");
      out.write("    if ( !bRtn )\r\n");
      out.write("        stopEvent(e);\r\n");
      out.write("\r\n");
      out.write("    return bRtn;\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      // Keypress validator for one MAC byte box; the typed character is checked together with the
      // current value.
      out.write("function validateMAC( e )\r\n");
      out.write("{\r\n");
      out.write("    return validateMACImpl( e, String.fromCharCode( parseEvent(e) ) );\r\n");
      out.write("}\r\n");
      out.write("function validateMACOnPaste( e )\r\n");
      out.write("{\r\n");
      out.write("    return validateMACImpl( e, window.clipboardData.getData(\"Text\") );\r\n");
      out.write("}\r\n");
      // Accepts a partial MAC byte. Under two characters, the value must be a hex digit; at
      // exactly two it must be two hex digits; three or more always fails. So typing a and then b
      // builds ab, while a g or a third character is cancelled.
      out.write("function validateMACImpl( e, paste )\r\n");
      out.write("{\r\n");
      out.write("    var bRtn = false;\r\n");
      out.write("    var s   = getEventSource(e).value + paste;\r\n");
      out.write("\r\n");
      out.write("    /*if ( parseEvent(e) == 32 ) // spacebar\r\n");
      out.write("    {\r\n");
      out.write("        bRtn = true;\r\n");
      out.write("    }\r\n");
      out.write("    else */\r\n");
      out.write("    if ( s.length ");
      out.write("< 2 && regFilterMAC.test( s ) )\r\n");
      out.write("    {\r\n");
      out.write("        bRtn = true;\r\n");
      out.write("    }\r\n");
      out.write("    else if ( s.length == 2 && regValidateMAC.test( s ) )\r\n");
      out.write("    {\r\n");
      out.write("        bRtn = true;\r\n");
      out.write("    }\r\n");
      out.write("\r\n");
      out.write("    if ( !bRtn )\r\n");
      out.write("        stopEvent(e);\r\n");
      out.write("\r\n");
      out.write("    return bRtn;\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      // Positive integer no larger than 2147483647, checked through validatePosNumLE.
      out.write("function validatePosInt( e )\r\n");
      out.write("{\r\n");
      out.write("    return validatePosNumLE( e, MAX_JAVA_INT );\r\n");
      out.write("}\r\n");
      out.write("function validatePosIntOnPaste( e )\r\n");
      out.write("{\r\n");
      out.write("    return validatePosNumLEOnPaste( e, MAX_JAVA_INT );\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      out.write("function validatePosNum( e )\r\n");
      out.write("{\r\n");
      out.write("    return validatePosNumImpl( e, String.fromCharCode( parseEvent(e) ) );\r\n");
      out.write("}\r\n");
      out.write("function validatePosNumOnPaste( e )\r\n");
      out.write("{\r\n");
      out.write("    return validatePosNumImpl( e, window.clipboardData.getData(\"Text\") );\r\n");
      out.write("}\r\n");
      // Cancels the keystroke or paste unless the resulting text is a positive integer with no
      // leading zero, so typing 0 into an empty box is refused.
      out.write("function validatePosNumImpl( e, paste )\r\n");
      out.write("{\r\n");
      out.write("    var bRtn = false;\r\n");
      out.write("    var s    = getEventSource(e).value + paste;\r\n");
      out.write("\r\n");
      out.write("    if ( /* parseEvent(e) == 32 || */\r\n");
      out.write("         regValidatePosNum.test( s ) )\r\n");
      out.write("    {\r\n");
      out.write("        bRtn = true;\r\n");
      out.write("    }\r\n");
      out.write("\r\n");
      out.write("    if ( !bRtn )\r\n");
      out.write("        stopEvent(e);\r\n");
      out.write("    return bRtn;\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      out.write("function validateNonNegNum( e )\r\n");
      out.write("{\r\n");
      out.write("    return validateNonNegNumImpl( e, String.fromCharCode( parseEvent(e) ) );\r\n");
      out.write("}\r\n");
      out.write("function validateNonNegNumOnPaste( e )\r\n");
      out.write("{\r\n");
      out.write("    return validateNonNegNumImpl( e, window.clipboardData.getData(\"Text\") );\r\n");
      out.write("}\r\n");
      // Cancels unless the result has at most four digits, so a fifth digit is refused. An empty
      // result passes.
      out.write("function validateNonNegNumImpl( e, paste )\r\n");
      out.write("{\r\n");
      out.write("    var bRtn = false;\r\n");
      out.write("    var s    = getEventSource(e).value + paste;\r\n");
      out.write("\r\n");
      out.write("    if ( /* parseEvent(e) == 32 || */\r\n");
      out.write("         regValidateNonNegNum.test( s ) )\r\n");
      out.write("    {\r\n");
      out.write("        bRtn = true;\r\n");
      out.write("    }\r\n");
      out.write("\r\n");
      out.write("    if ( !bRtn )\r\n");
      out.write("        stopEvent(e);\r\n");
      out.write("    return bRtn;\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      out.write("function validatePosNumLE( e, max )\r\n");
      out.write("{\r\n");
      out.write("    return validatePosNumLEImpl( e, max, String.fromCharCode( parseEvent(e) ) );\r\n");
      out.write("}\r\n");
      out.write("function validatePosNumLEOnPaste( e, max )\r\n");
      out.write("{\r\n");
      out.write("    return validatePosNumLEImpl( e, max, window.clipboardData.getData(\"Text\") );\r\n");
      out.write("}\r\n");
      // Accepts when the result is a positive integer and Number(s) < max + 1, which means at most
      // max. With max 9999, typing a fifth 9 after 9999 gives 99999 and is refused. With the
      // newAgentPort bound of 65535, 65536 is refused.
      out.write("function validatePosNumLEImpl( e, max, paste )\r\n");
      out.write("{\r\n");
      out.write("    var bRtn = false;\r\n");
      out.write("    var s    = getEventSource(e).value + paste;\r\n");
      out.write("\r\n");
      out.write("    if ( /* parseEvent(e) == 32 || */\r\n");
      out.write("         ( regValidatePosNum.test( s ) &&\r\n");
      out.write("         ( Number( s ) ");
      out.write("< max + 1 )        ) )\r\n");
      out.write("    {\r\n");
      out.write("        bRtn = true;\r\n");
      out.write("    }\r\n");
      out.write("\r\n");
      out.write("    if ( !bRtn )\r\n");
      out.write("        stopEvent(e);\r\n");
      out.write("    return bRtn;\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      out.write("function validateNonNegNumLE( e, max )\r\n");
      out.write("{\r\n");
      out.write("    return validateNonNegNumLEImpl( e, max, String.fromCharCode( parseEvent(e) ) );\r\n");
      out.write("}\r\n");
      out.write("function validateNonNegNumLEOnPaste( e, max )\r\n");
      out.write("{\r\n");
      out.write("    return validateNonNegNumLEImpl( e, max, window.clipboardData.getData(\"Text\") );\r\n");
      out.write("}\r\n");
      // Same bound test as validatePosNumLEImpl, but built on the zero-to-four-digit pattern
      // instead of the positive-integer one.
      out.write("function validateNonNegNumLEImpl( e, max, paste )\r\n");
      out.write("{\r\n");
      out.write("    var bRtn = false;\r\n");
      out.write("    var s    = getEventSource(e).value + paste;\r\n");
      out.write("\r\n");
      out.write("    if ( /* parseEvent(e) == 32 || */\r\n");
      out.write("         ( regValidateNonNegNum.test( s ) &&\r\n");
      out.write("         ( Number( s ) ");
      out.write("< max + 1 )        ) )\r\n");
      out.write("    {\r\n");
      out.write("        bRtn = true;\r\n");
      out.write("    }\r\n");
      out.write("\r\n");
      out.write("    if ( !bRtn )\r\n");
      out.write("        stopEvent(e);\r\n");
      out.write("    return bRtn;\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      out.write("function validateString( e )\r\n");
      out.write("{\r\n");
      out.write("    return validateStringImpl( e, String.fromCharCode( parseEvent(e) ) );\r\n");
      out.write("}\r\n");
      out.write("function validateStringOnPaste( e )\r\n");
      out.write("{\r\n");
      out.write("    return validateStringImpl( e, window.clipboardData.getData(\"Text\") );\r\n");
      out.write("}\r\n");
      out.write("// Note: this test does not catch incomming backspace key press causing\r\n");
      out.write("//       two consecutive spaces!  We correct this in blankInvalidString.\r\n");
      // Accepts when the result starts with a non-whitespace character and has no run of two
      // whitespace characters. Typing a space into an empty box is refused, and so is a second
      // space right after a space.
      out.write("function validateStringImpl( e, paste )\r\n");
      out.write("{\r\n");
      out.write("    var bRtn = false;\r\n");
      out.write("    var s    = getEventSource(e).value + paste;\r\n");
      out.write("    if ( regIsValidString.test(s) &&\r\n");
      out.write("         !regHasConsecSpaces.test(s) )\r\n");
      out.write("        bRtn = true;\r\n");
      out.write("\r\n");
      out.write("    if ( !bRtn )\r\n");
      out.write("        stopEvent(e);\r\n");
      out.write("    return bRtn;\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      out.write("function limitSize( e, size )\r\n");
      out.write("{\r\n");
      out.write("    return limitSizeImpl( e, size, String.fromCharCode( parseEvent(e) ) );\r\n");
      out.write("}\r\n");
      out.write("function limitSizeOnPaste( e, size )\r\n");
      out.write("{\r\n");
      out.write("    return limitSizeImpl( e, size, window.clipboardData.getData(\"Text\") );\r\n");
      out.write("}\r\n");
      // Refuses a keystroke or paste that would make the value longer than size characters. With
      // size 10 and nine characters already present, one more is accepted and the next is refused.
      out.write("function limitSizeImpl( e, size, paste )\r\n");
      out.write("{\r\n");
      out.write("    var bRtn = true;\r\n");
      out.write("    var o = getEventSource( e );\r\n");
      out.write("    var s = o.value + paste;\r\n");
      out.write("    if ( o != null &&\r\n");
      out.write("         o.value != null &&\r\n");
      out.write("         s.length  > size )\r\n");
      out.write("    {\r\n");
      out.write("        stopEvent( e );\r\n");
      out.write("        bRtn = false;\r\n");
      out.write("    }\r\n");
      out.write("    return bRtn;\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      // Compares the value already in the field, before the current keystroke, with max.
      // JavaScript converts the string for the > test, so a field holding 120 with max 100 has the
      // key cancelled.
      out.write("function limitValue( e, max )\r\n");
      out.write("{\r\n");
      out.write("    var bRtn = true;\r\n");
      out.write("    var o = getEventSource( e );\r\n");
      out.write("    if ( o != null &&\r\n");
      out.write("         o.value > max )\r\n");
      out.write("    {\r\n");
      out.write("        stopEvent( e );\r\n");
      out.write("        bRtn = false;\r\n");
      out.write("    }\r\n");
      out.write("    return bRtn;\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      out.write("////////////////////////////////////////////////////////////////////////////////\r\n");
      out.write("// Blank Invalid Functions - used with OnKeyUp\r\n");
      out.write("////////////////////////////////////////////////////////////////////////////////\r\n");
      out.write("\r\n");
      // Keyup clean-up for a MAC box. A value of two or more characters that is not exactly two
      // hex digits is wiped, and so is a shorter value without a hex digit. This clears values
      // that reached the field without passing validateMAC.
      out.write("function blankInvalidMAC( e )\r\n");
      out.write("{\r\n");
      out.write("    var o = getEventSource(e);\r\n");
      out.write("    var s = o.value;\r\n");
      out.write("\r\n");
      out.write("    if ( (s.length > 1 && !regValidateMAC.test(s) ) ||\r\n");
      out.write("         (s.length ");
      out.write("< 2 && !regFilterMAC.test(s) ) )\r\n");
      out.write("        o.value = \"\";\r\n");
      out.write("}\r\n");
      // Wipes the box when its whole value is no longer a valid octet.
      out.write("function blankInvalidIP( e )\r\n");
      out.write("{\r\n");
      out.write("    var o = getEventSource(e);\r\n");
      out.write("    var s = o.value;\r\n");
      out.write("\r\n");
      out.write("    if ( !regValidateIP.test(s) )\r\n");
      out.write("        o.value = \"\";\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      out.write("function blankInvalidInt( e )\r\n");
      out.write("{\r\n");
      out.write("    resetInvalidInt( e, \"\" );\r\n");
      out.write("}\r\n");
      // Replaces the field's value with v when the value fails regValidateNonNegInt;
      // blankInvalidInt passes the empty string as v.
      out.write("function resetInvalidInt( e, v )\r\n");
      out.write("{\r\n");
      out.write("    var o = getEventSource(e);\r\n");
      out.write("    var s = o.value;\r\n");
      out.write("    if ( !regValidateNonNegInt.test(s) )\r\n");
      out.write("        o.value = v;\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      out.write("function blankInvalidPosNum( e )\r\n");
      out.write("{\r\n");
      out.write("    resetInvalidPosNum( e, \"\" );\r\n");
      out.write("}\r\n");
      // Replaces the value with v when it is not a positive integer without a leading zero;
      // blankInvalidPosNum passes the empty string as v.
      out.write("function resetInvalidPosNum( e, v )\r\n");
      out.write("{\r\n");
      out.write("    var o = getEventSource(e);\r\n");
      out.write("    var s = o.value;\r\n");
      out.write("    if ( !regValidatePosNum.test(s) )\r\n");
      out.write("        o.value = v;\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      out.write("function blankInvalidNonNegNum( e )\r\n");
      out.write("{\r\n");
      out.write("    resetInvalidNonNegNum( e, \"\" );\r\n");
      out.write("}\r\n");
      out.write("function resetNonNegNum( e, v )\r\n");
      out.write("{\r\n");
      out.write("    var o = getEventSource(e);\r\n");
      out.write("    var s = o.value;\r\n");
      out.write("    if ( !regValidatePosNum.test(s) )\r\n");
      out.write("        o.value = v;\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      // Keyup companion to validatePosNumLE: it wipes the box when the value is not a positive
      // integer or is greater than max. Keypress only sees added characters, so this catches
      // deletions. Removing the 1 from 105 leaves 05, which fails the pattern, so the box is
      // emptied.
      out.write("function blankInvalidPosNumLE( e, max )\r\n");
      out.write("{\r\n");
      out.write("    var o = getEventSource(e);\r\n");
      out.write("    var s = o.value;\r\n");
      out.write("    if ( !regValidatePosNum.test(s) ||\r\n");
      out.write("         ( Number( s ) > max ) )\r\n");
      out.write("        o.value = \"\";\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      out.write("// Performs two data format corrections in addition to ususal validation\r\n");
      out.write("//  - consecutive spaces are merged into a single space\r\n");
      out.write("//  - leading spaces are removed instead of causing field to be blanked\r\n");
      // Worked cases: x, two spaces, y becomes x y. A leading space before x is dropped, leaving
      // x. Two lone spaces merge into one, that one is then removed as leading, and the now-empty
      // value fails regIsValidString, so the field stays empty.
      out.write("function blankInvalidString( e )\r\n");
      out.write("{\r\n");
      out.write("    var o = getEventSource(e);\r\n");
      out.write("    var s = o.value;\r\n");
      out.write("\r\n");
      out.write("    if (regHasConsecSpaces.test(s))\r\n");
      out.write("    {\r\n");
      out.write("        o.value = s.replace( /\\s\\s+/g, \" \" );\r\n");
      out.write("    }\r\n");
      out.write("    if (regLeadingSpace.test(o.value))\r\n");
      out.write("    {\r\n");
      out.write("        o.value = o.value.replace( /^\\s/, \"\" );\r\n");
      out.write("    }\r\n");
      out.write("    if ( !regIsValidString.test(o.value) )\r\n");
      out.write("        o.value = \"\";\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      out.write("////////////////////////////////////////////////////////////////////////////////\r\n");
      out.write("// Time Functions\r\n");
      out.write("////////////////////////////////////////////////////////////////////////////////\r\n");
      out.write("function loadTimeInMilli( textMilli, textBox, select )\r\n");
      out.write("{\r\n");
      out.write("    loadTimeInMilli( textMilli, textBox, select, 0 );\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      // A second function declaration with the same name replaces the first, so only this version
      // exists at run time. Three-argument calls leave minTimeUnit undefined, and undefined > i is
      // false, so the detected unit is kept. The value is converted to seconds, then to the
      // largest unit that divides it evenly. 7200000 gives 7200 seconds, which is 2 hours (unit
      // 2). 90000 gives 90 seconds (unit 0). 0 or an empty value leaves the number box untouched.
      out.write("function loadTimeInMilli( textMilli, textBox, select, minTimeUnit )\r\n");
      out.write("{\r\n");
      out.write("    var milli = document.getElementById( textMilli );\r\n");
      out.write("    var time  = document.getElementById( textBox   );\r\n");
      out.write("    var units = document.getElementById( select    );\r\n");
      out.write("\r\n");
      out.write("    var n = new Number( milli.value );\r\n");
      out.write("    var i = 0;\r\n");
      out.write("    if ( n > 0 )\r\n");
      out.write("    {\r\n");
      out.write("        n = n / 1000;\r\n");
      out.write("        if ( n % 86400 == 0 )\r\n");
      out.write("        {\r\n");
      out.write("            n = n / 86400;\r\n");
      out.write("            i = 3;\r\n");
      out.write("        }\r\n");
      out.write("        else if ( n % 3600 == 0 )\r\n");
      out.write("        {\r\n");
      out.write("            n = n / 3600;\r\n");
      out.write("            i = 2;\r\n");
      out.write("        }\r\n");
      out.write("        else if ( n % 60 == 0 )\r\n");
      out.write("        {\r\n");
      out.write("            n = n / 60;\r\n");
      out.write("            i = 1;\r\n");
      out.write("        }\r\n");
      out.write("        if ( n > 0 )\r\n");
      out.write("            time.value  = n;\r\n");
      out.write("    }\r\n");
      out.write("    units.value = (minTimeUnit > i) ? minTimeUnit : i;\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      // Inverse of loadTimeInMilli: it multiplies the number by 1000, then by 60, 60 and 24 as the
      // unit index passes 0, 1 and 2. Two hours (2 with unit 2) gives 2 × 1000 × 60 × 60 =
      // 7200000. The unit value is a string, but > compares it numerically with the number
      // literals.
      out.write("function saveTimeInMilli( textMilli, textBox, select )\r\n");
      out.write("{\r\n");
      out.write("    var milli = document.getElementById( textMilli );\r\n");
      out.write("    var time  = document.getElementById( textBox   );\r\n");
      out.write("    var units = document.getElementById( select    );\r\n");
      out.write("\r\n");
      out.write("    var n = new Number( time.value );\r\n");
      out.write("    var i = units.value;\r\n");
      out.write("    n = n * 1000;\r\n");
      out.write("    if ( i > 0 ) n = n * 60;\r\n");
      out.write("    if ( i > 1 ) n = n * 60;\r\n");
      out.write("    if ( i > 2 ) n = n * 24;\r\n");
      out.write("    milli.value = n;\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      // Fills a unit select with seconds, then minutes, hours and days up to maxTimeUnitToShow,
      // using values 0 to 3 and the text of the hidden timeunit labels. autoRefreshTimeUnits is
      // given 1, so it offers only seconds and minutes.
      out.write("function addTimeUnitOptions( sel, maxTimeUnitToShow )\r\n");
      out.write("{\r\n");
      out.write("    var o = document.getElementById( sel );\r\n");
      out.write("    var sec = new Option( getInnerHTML( \"timeunitseconds\" ), \"0\", false, false );\r\n");
      out.write("    o.add( sec );\r\n");
      out.write("    if (maxTimeUnitToShow >= 1)\r\n");
      out.write("    {\r\n");
      out.write("        var min = new Option( getInnerHTML( \"timeunitminutes\" ), \"1\", false, false );\r\n");
      out.write("        o.add( min );\r\n");
      out.write("        if (maxTimeUnitToShow >= 2)\r\n");
      out.write("        {\r\n");
      out.write("            var hours = new Option( getInnerHTML( \"timeunithours\" ), \"2\", false, false );\r\n");
      out.write("            o.add( hours );\r\n");
      out.write("            if (maxTimeUnitToShow >= 3)\r\n");
      out.write("            {\r\n");
      out.write("                var days = new Option( getInnerHTML( \"timeunitdays\" ), \"3\", false, false );\r\n");
      out.write("                o.add( days );\r\n");
      out.write("            }\r\n");
      out.write("        }\r\n");
      out.write("    }\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      out.write("////////////////////////////////////////////////////////////////////////////////\r\n");
      out.write("// Determine if any values in a form have changed (use to activate Apply button)\r\n");
      out.write("////////////////////////////////////////////////////////////////////////////////\r\n");
      // Reports whether any field differs from the value it had when the page loaded. Text,
      // textarea and file inputs are compared by value, checkboxes and radios by checked state,
      // and selects option by option. It returns at the first difference it finds.
      out.write("function isDirty( eForm )\r\n");
      out.write("{\r\n");
      out.write("    var iNumElems = eForm.elements.length;\r\n");
      out.write("    for ( var i = 0; i ");
      out.write("< iNumElems; i++ )\r\n");
      out.write("    {\r\n");
      out.write("        var eElem = eForm.elements[i];\r\n");
      out.write("        if ( \"text\" == eElem.type || \"TEXTAREA\" == eElem.tagName || \"file\" == eElem.type )\r\n");
      out.write("        {\r\n");
      out.write("            if ( eElem.value != eElem.defaultValue )\r\n");
      out.write("            {\r\n");
      out.write("                // alert( \"isDirty: text input '\" + eElem.id + \"' new value='\" + eElem.value + \"', old value='\" + eElem.defaultValue + \"'\" );\r\n");
      out.write("                return true;\r\n");
      out.write("            }\r\n");
      out.write("        }\r\n");
      out.write("        else if ( \"checkbox\" == eElem.type || \"radio\" == eElem.type )\r\n");
      out.write("        {\r\n");
      out.write("            if ( eElem.checked != eElem.defaultChecked )\r\n");
      out.write("            {\r\n");
      out.write("                // alert( \"isDirty: checkbox '\" + eElem.id + \"' new value='\" + eElem.checked + \"', old value='\" + eElem.defaultChecked + \"'\" );\r\n");
      out.write("                return true;\r\n");
      out.write("            }\r\n");
      out.write("        }\r\n");
      out.write("        else if ( \"SELECT\" == eElem.tagName )\r\n");
      out.write("        {\r\n");
      out.write("            var cOpts = eElem.options;\r\n");
      out.write("            var iNumOpts = cOpts.length;\r\n");
      out.write("            for ( var j = 0; j ");
      out.write("< iNumOpts; j++ )\r\n");
      out.write("            {\r\n");
      out.write("                var eOpt = cOpts[j];\r\n");
      out.write("                if ( eOpt.selected != eOpt.defaultSelected )\r\n");
      out.write("                {\r\n");
      out.write("                    // alert( \"isDirty: select '\" + eElem.id + \"', option \" + j + \" new value='\" + eOpt.selected + \"', old value='\" + eOpt.defaultSelected + \"'\" );\r\n");
      out.write("                    return true;\r\n");
      out.write("                }\r\n");
      out.write("            }\r\n");
      out.write("        }\r\n");
      out.write("    }\r\n");
      out.write("    return false;\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");

	// Condition data for the condition helpers below, read from request attributes.
	// conditionValuesDef and conditionOperatorsDef are printed unescaped as JavaScript
	// expressions, and conditionSelectHtml is printed inside a double-quoted JavaScript string.
	// The caller must supply them in those forms; a missing attribute prints as null.
	String conditionMasterLogicOp = (String) request.getAttribute( "conditionMasterLogicOp" );
	String conditionValuesDef     = (String) request.getAttribute( "conditionValuesDef" );
	String conditionOperatorsDef  = (String) request.getAttribute( "conditionOperatorsDef" );
	String conditionSelectHtml  = (String) request.getAttribute( "conditionSelectHTML" );
	// Language for the delete-condition tooltip that addCondition writes.
	String conditionLanguage = UserUtil.getLanguageForUser(request);

      out.write("\r\n");
      out.write("/////////////////////////////////////////////////////////////////////////////////////////////////////\r\n");
      out.write("//\r\n");
      out.write("// Holds utility methods for displaying conditions in UI, see search.jsp for usage examples\r\n");
      out.write("// and control id/name labels to use.  Consumes condition definition information\r\n");
      out.write("// from ActionUtil\r\n");
      out.write("//\r\n");
      out.write("/////////////////////////////////////////////////////////////////////////////////////////////////////\r\n");
      out.write("\r\n");
      out.write("// Condition Type description strings\r\n");
      // Flat array of condition properties. The lookups below read it as one run per property: the
      // marker condition, the property key, its display type, an option count, and then that many
      // option labels.
      out.write("var condParams     = ");
      out.print(conditionValuesDef);
      out.write(";\r\n");
      // Flat array of comparison operators for each display type: the marker conditionType, the
      // type, the number of operators, and then that many pairs of display text and value.
      out.write("var condParamTypes = ");
      out.print(conditionOperatorsDef);
      out.write(";\r\n");
      out.write("\r\n");
      out.write("// Display Types\r\n");
      // String condition value: one text box, parameter 0, wired to the string validators.
      out.write("function buildString( condNum, paramNum, size )\r\n");
      out.write("{\r\n");
      out.write("    return buildText( condParamID( condNum, paramNum ), size, \"\", \"validateString(event);\", \"blankInvalidString(event);\" );\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      // MAC condition value: six three-character boxes, parameters 0 to 5, separated by colons.
      // validateMAC and blankInvalidMAC limit each box to one hex byte.
      out.write("function buildMAC( condNum )\r\n");
      out.write("{\r\n");
      out.write("    // to add auto-advance use this line for all but the last buildText\r\n");
      out.write("    //var s = buildText( condParamID( condNum, 0 ), 3, \"\", \"validateMAC(event);\", \"blankInvalidMAC(event);advanceMACInput( event, 2);\" );\r\n");
      out.write("    var s = buildText( condParamID( condNum, 0 ), 3, \"\", \"validateMAC(event);\", \"blankInvalidMAC(event);\" );\r\n");
      out.write("    s += addColon();\r\n");
      out.write("    s += buildText( condParamID( condNum, 1 ), 3, \"\", \"validateMAC(event);\", \"blankInvalidMAC(event);\" );\r\n");
      out.write("    s += addColon();\r\n");
      out.write("    s += buildText( condParamID( condNum, 2 ), 3, \"\", \"validateMAC(event);\", \"blankInvalidMAC(event);\" );\r\n");
      out.write("    s += addColon();\r\n");
      out.write("    s += buildText( condParamID( condNum, 3 ), 3, \"\", \"validateMAC(event);\", \"blankInvalidMAC(event);\" );\r\n");
      out.write("    s += addColon();\r\n");
      out.write("    s += buildText( condParamID( condNum, 4 ), 3, \"\", \"validateMAC(event);\", \"blankInvalidMAC(event);\" );\r\n");
      out.write("    s += addColon();\r\n");
      out.write("    s += buildText( condParamID( condNum, 5 ), 3, \"\", \"validateMAC(event);\", \"blankInvalidMAC(event);\" );\r\n");
      out.write("    return s;\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      // Time condition value: a number box (parameter 0, positive integers) and a unit select
      // (parameter 1) that offers seconds to days as values 0 to 3.
      out.write("function buildTime( condNum, onChange, timeUnit )\r\n");
      out.write("{\r\n");
      out.write("    var s = buildText( condParamID( condNum, 0 ), 5, \"\", \"validatePosNum(event);\", \"blankInvalidPosNum(event);\" );\r\n");
      out.write("    s += addSpacer();\r\n");
      out.write("    s += buildSelectStart( condParamID( condNum, 1 ), onChange );\r\n");
      out.write("    s += buildTimeOptions();\r\n");
      out.write("    s += buildSelectEnd();\r\n");
      out.write("    return s;\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      // The option values 0 to 3 match the unit indexes that loadTimeInMilli and saveTimeInMilli
      // use.
      out.write("function buildTimeOptions()\r\n");
      out.write("{\r\n");
      out.write("    var s = buildOption( getInnerHTML( \"timeunitseconds\" ), 0 );\r\n");
      out.write("    s += buildOption( getInnerHTML( \"timeunitminutes\" ),    1 );\r\n");
      out.write("    s += buildOption( getInnerHTML( \"timeunithours\" ),      2 );\r\n");
      out.write("    s += buildOption( getInnerHTML( \"timeunitdays\" ),       3 );\r\n");
      out.write("    return s;\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      // IP condition value: two dotted addresses, parameters 0 to 3 and 4 to 7, with a dash and a
      // line break between them. Every box except the last moves focus on a period key through
      // advanceIPInput.
      out.write("function buildIP( condNum )\r\n");
      out.write("{\r\n");
      out.write("    var s = buildText( condParamID( condNum, 0 ), 3, \"\", \"validateIP(event);\", \"blankInvalidIP(event);advanceIPInput( event, 3 );\" );\r\n");
      out.write("    s += addPeriod();\r\n");
      out.write("    s += buildText( condParamID( condNum, 1 ), 3, \"\", \"validateIP(event);\", \"blankInvalidIP(event);advanceIPInput( event, 3 );\" );\r\n");
      out.write("    s += addPeriod();\r\n");
      out.write("    s += buildText( condParamID( condNum, 2 ), 3, \"\", \"validateIP(event);\", \"blankInvalidIP(event);advanceIPInput( event, 3 );\" );\r\n");
      out.write("    s += addPeriod();\r\n");
      out.write("    s += buildText( condParamID( condNum, 3 ), 3, \"\", \"validateIP(event);\", \"blankInvalidIP(event);advanceIPInput( event, 3 );\" );\r\n");
      out.write("    s += \"&nbsp-\";\r\n");
      out.write("    s += addNewLine();\r\n");
      out.write("    s += buildText( condParamID( condNum, 4 ), 3, \"\", \"validateIP(event);\", \"blankInvalidIP(event);advanceIPInput( event, 3 );\" );\r\n");
      out.write("    s += addPeriod();\r\n");
      out.write("    s += buildText( condParamID( condNum, 5 ), 3, \"\", \"validateIP(event);\", \"blankInvalidIP(event);advanceIPInput( event, 3 );\" );\r\n");
      out.write("    s += addPeriod();\r\n");
      out.write("    s += buildText( condParamID( condNum, 6 ), 3, \"\", \"validateIP(event);\", \"blankInvalidIP(event);advanceIPInput( event, 3 );\" );\r\n");
      out.write("    s += addPeriod();\r\n");
      out.write("    s += buildText( condParamID( condNum, 7 ), 3, \"\", \"validateIP(event);\", \"blankInvalidIP(event);\" );\r\n");
      out.write("    return s;\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      // Builds a parameter id: condition 2, parameter 5 gives conditionParam2:5.
      out.write("function condParamID( condNum, paramNum )\r\n");
      out.write("{\r\n");
      out.write("    return paramID( \"conditionParam\", condNum, paramNum );\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      out.write("function paramID( type, number, paramNum )\r\n");
      out.write("{\r\n");
      out.write("    return type + number + \":\" + paramNum;\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      out.write("function addPeriod()\r\n");
      out.write("{\r\n");
      out.write("    return \".\";\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      out.write("function addColon()\r\n");
      out.write("{\r\n");
      out.write("    return \":\";\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      out.write("function addNewLine()\r\n");
      out.write("{\r\n");
      out.write("    return \"");
      out.write("<br>\";\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      out.write("function addSpacer()\r\n");
      out.write("{\r\n");
      out.write("    return \"");
      out.write("<img height=1 width=3 alt=Spacer src='images/px_trans.gif' border=0 />\";\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      // On keyup, moves focus to the next box when the key was one of the period codes 190 or 110
      // and the box already holds something. validateIP refuses the period itself at keypress,
      // because a dot is not a digit, so the box keeps its digits and typing 10.1 fills two boxes.
      out.write("function advanceIPInput( e, maxLength )\r\n");
      out.write("{\r\n");
      out.write("    // Mozilla uses event.keyCode (like IE) for onKeyUp\r\n");
      out.write("    var o      = getEventSource( e );\r\n");
      out.write("    var length = o.value.length;\r\n");
      out.write("\r\n");
      out.write("    // check period pressed\r\n");
      out.write("    if (((parseEvent(e) == 190) || (parseEvent(e) == 110 )) &&\r\n");
      out.write("         (length > 0))\r\n");
      out.write("    {\r\n");
      out.write("        focusOn( nextCondParam( o.id ) );\r\n");
      out.write("    }\r\n");
      out.write("\r\n");
      out.write("    // check at end of text box\r\n");
      out.write("    /*if ( regAdvanceIP.test(o.value) ||\r\n");
      out.write("         length > maxLength - 1)\r\n");
      out.write("    {\r\n");
      out.write("        focusOn( nextCondParam( o.id ) );\r\n");
      out.write("    }*/\r\n");
      out.write("}\r\n");
      out.write("function advanceMACInput( e, maxLength )\r\n");
      out.write("{\r\n");
      out.write("    // Mozilla uses event.keyCode (like IE) for onKeyUp\r\n");
      out.write("    var o      = getEventSource( e );\r\n");
      out.write("    var length = o.value.length;\r\n");
      out.write("\r\n");
      out.write("    // check at end of text box\r\n");
      out.write("    if (length > maxLength - 1)\r\n");
      out.write("    {\r\n");
      out.write("        focusOn( nextCondParam( o.id ) );\r\n");
      out.write("    }\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      // Increments the number after the first colon, so conditionParam3:4 becomes
      // conditionParam3:5. From the last box it names a box that does not exist, which focusOn
      // ignores.
      out.write("function nextCondParam( id )\r\n");
      out.write("{\r\n");
      out.write("    var s = id.substring( id.indexOf( \":\" ) + 1 );\r\n");
      out.write("    var n = Number( s );\r\n");
      out.write("    n++;\r\n");
      out.write("    return id.substring( 0, id.indexOf( \":\" ) + 1 ) + n.toString();\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      out.write("/////////////////////////////////////////////////////////////////////////////////////\r\n");
      out.write("// Displaying condition comparisions and value fields\r\n");
      out.write("/////////////////////////////////////////////////////////////////////////////////////\r\n");
      out.write("\r\n");
      // Ticks radio1 unless the spliced conditionMasterLogicOp is exactly or, in which case radio2
      // is ticked instead. The two radios are then disabled while fewer than two conditions exist.
      out.write("function setConditionRadioButton()\r\n");
      out.write("{\r\n");
      out.write("    enableConditionRadioButtons( true );\r\n");
      out.write("    var flag = true;\r\n");
      out.write("    if ( \"");
      out.print(conditionMasterLogicOp);
      out.write("\" == \"");
      out.print("or");
      out.write("\" )\r\n");
      out.write("        flag = false;\r\n");
      out.write("    document.theForm.radio1.checked = flag;\r\n");
      out.write("    document.theForm.radio2.checked = !flag;\r\n");
      out.write("    if ( conditionCount ");
      out.write("< 2 )\r\n");
      out.write("        enableConditionRadioButtons( false );\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      // Rebuilds both cells for one condition row. The key's index, plus 1, gives its display type
      // and, plus 2, its option count. Example: for condition, state, 2, 2, On, Off and the key
      // state, the type is 2 (enum), so the value cell becomes a select with On as 0 and Off as 1.
      // The operator select comes from the matching run in condParamTypes.
      out.write("function buildConditionComparisonCell( propertyKey,\r\n");
      out.write("                                       condNum,\r\n");
      out.write("                                       cellCompare,\r\n");
      out.write("                                       cellValue )\r\n");
      out.write("{\r\n");
      out.write("    var condIndex  = getParamIndexFromPropKey( propertyKey );  // gets condParam index\r\n");
      out.write("    condIndex      += 1;\r\n");
      out.write("    var condType   = condParams[condIndex];\r\n");
      out.write("\r\n");
      out.write("    condIndex      += 1;\r\n");
      out.write("    var options    = condParams[condIndex];\r\n");
      out.write("\r\n");
      out.write("    var typeIndex  = getParamTypeIndexFromDisplayType( condType ); // gets condParmTypes index\r\n");
      out.write("    typeIndex      += 1;\r\n");
      out.write("    var numOptions = condParamTypes[typeIndex];\r\n");
      out.write("\r\n");
      out.write("    setCompareCellHtml( cellCompare, condNum, \"enableButtons()\", typeIndex, numOptions );\r\n");
      out.write("\r\n");
      out.write("    // now build Value cell...\r\n");
      out.write("    var cv = \"\";\r\n");
      out.write("    switch( condType  )\r\n");
      out.write("    {\r\n");
      out.write("        case \"0\" : // String\r\n");
      out.write("            cv = buildString( condNum, 0, 0 );\r\n");
      out.write("            break;\r\n");
      out.write("        case \"1\" : // Timstamp\r\n");
      out.write("            cv = buildTime( condNum, \"enableButtons()\", \"1\" );\r\n");
      out.write("            break;\r\n");
      out.write("        case \"2\" : // Enum\r\n");
      out.write("            cv = buildSelectStart(  condParamID( condNum, 0 ), \"enableButtons()\" );\r\n");
      out.write("            for ( var i =0; i ");
      out.write("< options; i++ )\r\n");
      out.write("            {\r\n");
      out.write("                condIndex += 1;\r\n");
      out.write("                cv += buildOption( condParams[condIndex], i );\r\n");
      out.write("            }\r\n");
      out.write("            cv += buildSelectEnd();\r\n");
      out.write("            break;\r\n");
      out.write("        case \"3\" : // IP\r\n");
      out.write("            cv = buildIP( condNum );\r\n");
      out.write("            break;\r\n");
      out.write("        case \"4\" : // MAC\r\n");
      out.write("            cv = buildMAC( condNum );\r\n");
      out.write("            break;\r\n");
      out.write("        default:\r\n");
      out.write("            cv = \"\";\r\n");
      out.write("    }\r\n");
      out.write("    cellValue.innerHTML = cv;\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      // Display type of a property, which is the entry right after its key.
      out.write("function getDisplayTypeFromPropKey( propertyKey )\r\n");
      out.write("{\r\n");
      out.write("    return condParams[ getParamIndexFromPropKey(propertyKey) + 1 ];\r\n");
      out.write("}\r\n");
      // Returns the index of propertyKey where it directly follows a condition marker, or 0 when
      // it is absent. 0 cannot be a real hit, because the scan starts at 1. On a miss, callers
      // reading index + 1 and + 2 get the first run's key and type positions.
      out.write("function getParamIndexFromPropKey( propertyKey )\r\n");
      out.write("{\r\n");
      out.write("    var condIndex = 0;\r\n");
      out.write("    for ( var i = 1; i ");
      out.write("< condParams.length; i++ )\r\n");
      out.write("    {\r\n");
      out.write("        if ( condParams[i-1] == \"condition\" &&\r\n");
      out.write("             condParams[i] == propertyKey )\r\n");
      out.write("        {\r\n");
      out.write("            condIndex = i;\r\n");
      out.write("            break;\r\n");
      out.write("        }\r\n");
      out.write("    }\r\n");
      out.write("    return condIndex;\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      // Index of conditionType directly after a conditionType marker in condParamTypes, or 0 when
      // there is none.
      out.write("function getParamTypeIndexFromDisplayType( conditionType )\r\n");
      out.write("{\r\n");
      out.write("    var typeIndex = 0;\r\n");
      out.write("    for ( var i = 1; i ");
      out.write("< condParamTypes.length; i++ )\r\n");
      out.write("    {\r\n");
      out.write("        if ( condParamTypes[i-1] == \"conditionType\" &&\r\n");
      out.write("             condParamTypes[i] == conditionType )\r\n");
      out.write("        {\r\n");
      out.write("            typeIndex = i;\r\n");
      out.write("            break;\r\n");
      out.write("        }\r\n");
      out.write("    }\r\n");
      out.write("    return typeIndex;\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      out.write("function getEventPropertyTypeFromPropName( propName )\r\n");
      out.write("{\r\n");
      out.write("    var i = getParamIndexFromPropKey( propName );\r\n");
      out.write("    return condParams[ i + 1 ];\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      // Writes the comparison select into cellCompare. typeIndex arrives pointing at the operator
      // count and is moved one place on, to the first pair. numOptions is a string from the array,
      // but numOptions * 2 converts it, so 2 gives 4 and the loop reads display and value at
      // offsets 0,1 and 2,3.
      out.write("function setCompareCellHtml( cellCompare, condNum, onChange, typeIndex, numOptions )\r\n");
      out.write("{\r\n");
      out.write("    var cell  = buildOpSelectStart( condNum, onChange );\r\n");
      out.write("    typeIndex += 1;\r\n");
      out.write("    for ( var i = 0; i ");
      out.write("< numOptions * 2; i=i+2 )\r\n");
      out.write("    {\r\n");
      out.write("        cell += buildOption( condParamTypes[typeIndex + i],\r\n");
      out.write("                             condParamTypes[typeIndex + i + 1] );\r\n");
      out.write("    }\r\n");
      out.write("    cell += buildSelectEnd();\r\n");
      out.write("    cellCompare.innerHTML = cell;\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      // Appends a condition row with four cells: the property select supplied by the server, empty
      // comparison and value cells, and a delete icon. It then fills the middle cells from the new
      // select, whose id must be conditionProp:<conditionCount>. Only after that does it increment
      // conditionCount, so the next row gets the next number.
      out.write("function addCondition()\r\n");
      out.write("{\r\n");
      out.write("    var table         = document.getElementById( \"conditionTable\" );\r\n");
      out.write("    var newRow        = table.insertRow();\r\n");
      out.write("    newRow.id         = \"conditionRow:\" + conditionCount;\r\n");
      out.write("    newRow.name       = \"conditionRow:\" + conditionCount;\r\n");
      out.write("    newRow.className  = \"TaskTableRow\";\r\n");
      out.write("\r\n");
      out.write("    var newCell       = newRow.insertCell();\r\n");
      out.write("    newCell.className = \"TaskTableText\";\r\n");
      out.write("    newCell.innerHTML = \"&nbsp;\" + \"");
      out.print(conditionSelectHtml);
      out.write("\";\r\n");
      out.write("\r\n");
      out.write("    newCell              = newRow.insertCell();\r\n");
      out.write("    newCell.className    = \"TaskTableText\";\r\n");
      out.write("    newCell.innerHTML    = \"&nbsp;\";\r\n");
      out.write("\r\n");
      out.write("    newCell              = newRow.insertCell();\r\n");
      out.write("    newCell.className    = \"TaskTableText\";\r\n");
      out.write("    newCell.innerHTML    = \"&nbsp;\";\r\n");
      out.write("\r\n");
      out.write("    newCell              = newRow.insertCell();\r\n");
      out.write("    newCell.className    = \"TaskTableTextCapRight\";\r\n");
      out.write("    newCell.align        = \"center\";\r\n");
      out.write("    newCell.valign       = \"middle\";\r\n");
      out.write("    newCell.innerHTML    = \"");
      out.write("<img src='images/DeleteItem.gif' \\\r\n");
      out.write("        alt='");
      // The delete tooltip is printed inside single-quoted attributes within a double-quoted
      // JavaScript string, so the resource text may contain neither kind of quote.
      out.print(Resource.getString("addresponse_delete_condition", conditionLanguage));
      out.write("' \\\r\n");
      out.write("        title='");
      out.print(Resource.getString("addresponse_delete_condition", conditionLanguage));
      out.write("' \\\r\n");
      out.write("        onclick='Javascript:deleteRow( event )' style='cursor:pointer'>\";\r\n");
      out.write("\r\n");
      out.write("    var sel = document.getElementById( \"conditionProp:\" + conditionCount );\r\n");
      out.write("    redrawConditionParamsViaSelect( sel );\r\n");
      out.write("\r\n");
      out.write("    conditionCount ++;\r\n");
      out.write("    enableButtons();\r\n");
      out.write("}\r\n");
      out.write("function redrawConditionParams( event )\r\n");
      out.write("{\r\n");
      out.write("    var sel = getEventSource( event );\r\n");
      out.write("    redrawConditionParamsViaSelect( sel );\r\n");
      out.write("}\r\n");
      // Rebuilds the comparison and value cells for the row that holds sel. The condition number
      // is the text after the colon in the select's id, so conditionProp:4 gives 4. Cells 1 and 2
      // are read through childNodes, which works because addCondition builds rows from cells
      // alone, with no whitespace text nodes between them.
      out.write("function redrawConditionParamsViaSelect( sel )\r\n");
      out.write("{\r\n");
      out.write("    var row = getParentRow( sel );\r\n");
      out.write("    var id  = sel.id.substring( sel.id.indexOf(\":\") + 1);\r\n");
      out.write("\r\n");
      out.write("    var cellCompare = row.childNodes.item(1);\r\n");
      out.write("    var cellValue   = row.childNodes.item(2);\r\n");
      out.write("    buildConditionComparisonCell( sel.options[sel.selectedIndex].value,\r\n");
      out.write("                                  id,\r\n");
      out.write("                                  cellCompare,\r\n");
      out.write("                                  cellValue );\r\n");
      out.write("    enableButtons();\r\n");
      out.write("}\r\n");
      // Enables both logic radios when flag is true and disables them when it is false.
      out.write("function enableConditionRadioButtons( flag )\r\n");
      out.write("{\r\n");
      out.write("    disableControl( document.theForm.radio1, !flag );\r\n");
      out.write("    disableControl( document.theForm.radio2, !flag );\r\n");
      out.write("}\r\n");
      // Disables the Apply button unconditionally.
      out.write("function disableOK()\r\n");
      out.write("{\r\n");
      out.write("    disableControl( document.theForm.btnOK, true );\r\n");
      out.write("}\r\n");
      // Returns false at the first condition whose value is incomplete, otherwise true. Along the
      // way, the logic radios and their labels are disabled while the table has fewer than three
      // rows. IP needs all eight boxes to be valid octets, MAC needs all six boxes to be valid
      // bytes, string needs nothing, and time and enum need parameter 0 to be non-empty.
      out.write("function enableButtonsCheckConditionsFilled()\r\n");
      out.write("{\r\n");
      out.write("    var t = document.getElementById( \"conditionTable\" );\r\n");
      out.write("    var radio1      = document.getElementById( \"radio1\" );\r\n");
      out.write("    var radio2      = document.getElementById( \"radio2\" );\r\n");
      out.write("    var radiolabel1 = document.getElementById( \"radiolabel1\" );\r\n");
      out.write("    var radiolabel2 = document.getElementById( \"radiolabel2\" );\r\n");
      out.write("\tif( t.rows.length ");
      out.write("< 3 )\r\n");
      out.write("    {\r\n");
      out.write("\t\tdisableControl( radio1, true );\r\n");
      out.write("\t\tdisableControl( radiolabel1, true );\r\n");
      out.write("\t\tdisableControl( radio2, true );\r\n");
      out.write("\t\tdisableControl( radiolabel2, true );\r\n");
      out.write("\t}\r\n");
      out.write("    else\r\n");
      out.write("    {\r\n");
      out.write("\t\tdisableControl( radio1, false );\r\n");
      out.write("\t\tdisableControl( radiolabel1, false );\r\n");
      out.write("\t\tdisableControl( radio2, false );\r\n");
      out.write("\t\tdisableControl( radiolabel2, false );\r\n");
      out.write("\t}\r\n");
      out.write("\r\n");
      out.write("    // validate Display Type fields\r\n");
      out.write("    var selects = document.getElementsByTagName( \"select\" );\r\n");
      out.write("    for ( var i=0; i ");
      out.write("< selects.length; i++ )\r\n");
      out.write("    {\r\n");
      out.write("        var name = selects[i].id;\r\n");
      out.write("        if ( name != null &&\r\n");
      out.write("             name.length > 0 &&\r\n");
      out.write("             name.indexOf( \"conditionProp:\" ) == 0 )\r\n");
      out.write("        {\r\n");
      out.write("            var condNum  = name.substring( name.indexOf( \":\" ) + 1);\r\n");
      out.write("            var propName = selects[i].value;\r\n");
      out.write("            var displayType = getDisplayTypeFromPropKey( propName );\r\n");
      out.write("            var o = null;\r\n");
      out.write("\r\n");
      // The case labels are printed from Java as the number literals 3, 4, 0, 1 and 2, and
      // displayType is converted with Number, so the switch compares numbers rather than strings.
      out.write("            switch( Number( displayType ) )\r\n");
      out.write("            {\r\n");
      out.write("                case ");
      out.print(3);
      out.write(" :\r\n");
      out.write("                    for ( var j = 0; j ");
      out.write("< 8; j++ )\r\n");
      out.write("                    {\r\n");
      out.write("                        o = document.getElementById( condParamID( condNum, j ) );\r\n");
      out.write("                        if ( o == null ||\r\n");
      out.write("                             !regValidateIP.test( o.value ) )\r\n");
      out.write("                        {\r\n");
      out.write("                            return false;\r\n");
      out.write("                        }\r\n");
      out.write("                    }\r\n");
      out.write("                    break;\r\n");
      out.write("                case ");
      out.print(4);
      out.write(" :\r\n");
      out.write("                    for ( var j = 0; j ");
      out.write("< 6; j++ )\r\n");
      out.write("                    {\r\n");
      out.write("                        o = document.getElementById( condParamID( condNum, j ) );\r\n");
      out.write("                        if ( o == null ||\r\n");
      out.write("                             !regValidateMAC.test( o.value ) )\r\n");
      out.write("                        {\r\n");
      out.write("                            return false;\r\n");
      out.write("                        }\r\n");
      out.write("                    }\r\n");
      out.write("                    break;\r\n");
      out.write("                case ");
      out.print(0);
      out.write(" :\r\n");
      out.write("                    break;\r\n");
      out.write("                case ");
      out.print(1);
      out.write(" :\r\n");
      out.write("                case ");
      out.print(2);
      out.write(" :\r\n");
      out.write("                    o = document.getElementById( condParamID( condNum, 0 ) );\r\n");
      out.write("                    if ( o == null ||\r\n");
      out.write("                         o.value.length ");
      out.write("< 1 )\r\n");
      out.write("                    {\r\n");
      out.write("                        return false;\r\n");
      out.write("                    }\r\n");
      out.write("                    break;\r\n");
      out.write("                default:\r\n");
      out.write("            }\r\n");
      out.write("        }\r\n");
      out.write("    }\r\n");
      out.write("    return true;\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      out.write("/////////////////////////////////////////////////////////////////////////////////////\r\n");
      out.write("// Validating condition value fields\r\n");
      out.write("/////////////////////////////////////////////////////////////////////////////////////\r\n");
      out.write("\r\n");
      // Loads a saved value into the boxes of condition condIndex. The global condParamIndex is a
      // running cursor: each case fills boxes from the cursor and advances it by the number of
      // boxes filled. Enum and string take one box, time two, IP four and MAC six. Time works like
      // loadTimeInMilli: 7200000 fills 2 and unit 2.
      out.write("function setConditionParamStrings( propType, param, condIndex )\r\n");
      out.write("{\r\n");
      out.write("    var o = document.getElementById( condParamID( condIndex, condParamIndex ) );\r\n");
      out.write("    switch( propType  )\r\n");
      out.write("    {\r\n");
      out.write("        case \"0\" : // String\r\n");
      out.write("            o.value = param;\r\n");
      out.write("            condParamIndex ++;\r\n");
      out.write("            break;\r\n");
      out.write("        case \"1\" : // Timestamp\r\n");
      out.write("            var n = new Number( param );\r\n");
      out.write("            n = n / 1000;\r\n");
      out.write("            var i = 0;\r\n");
      out.write("            if ( n % 86400 == 0 )\r\n");
      out.write("            {\r\n");
      out.write("                n = n / 86400;\r\n");
      out.write("                i = 3;\r\n");
      out.write("            }\r\n");
      out.write("            else if ( n % 3600 == 0 )\r\n");
      out.write("            {\r\n");
      out.write("                n = n / 3600;\r\n");
      out.write("                i = 2;\r\n");
      out.write("            }\r\n");
      out.write("            else if ( n % 60 == 0 )\r\n");
      out.write("            {\r\n");
      out.write("                n = n / 60;\r\n");
      out.write("                i = 1;\r\n");
      out.write("            }\r\n");
      out.write("            o.value = n;\r\n");
      out.write("            condParamIndex++;\r\n");
      out.write("\r\n");
      out.write("            o = document.getElementById( condParamID( condIndex, condParamIndex ) );\r\n");
      out.write("            o.value = i;\r\n");
      out.write("            condParamIndex++;\r\n");
      out.write("            break;\r\n");
      out.write("        case \"2\" : // Enum\r\n");
      out.write("            o.value = param;\r\n");
      out.write("            condParamIndex ++;\r\n");
      out.write("            break;\r\n");
      out.write("        case \"3\" : // IP\r\n");
      out.write("            var pos  = 0;\r\n");
      out.write("            var last = 0;\r\n");
      out.write("            for ( var i = 0; i ");
      out.write("< 4; i++ )\r\n");
      out.write("            {\r\n");
      out.write("                o = document.getElementById( condParamID( condIndex, condParamIndex ) );\r\n");
      out.write("                pos = param.indexOf( \".\", last );\r\n");
      out.write("                if ( pos != -1 )\r\n");
      out.write("                    o.value = param.substring( last, pos );\r\n");
      out.write("                else\r\n");
      out.write("                    o.value = param.substring( last );\r\n");
      out.write("                last = pos + 1;\r\n");
      out.write("                condParamIndex++;\r\n");
      out.write("            }\r\n");
      out.write("            break;\r\n");
      out.write("        case \"4\" : // MAC\r\n");
      // A MAC arrives as twelve characters without separators and is cut into six pairs:
      // 0a1b2c3d4e5f fills the boxes with 0a, 1b, 2c, 3d, 4e and 5f.
      out.write("            for ( var i = 0; i ");
      out.write("< 12; i=i+2 )\r\n");
      out.write("            {\r\n");
      out.write("                o = document.getElementById( condParamID( condIndex, condParamIndex ) );\r\n");
      out.write("                o.value = param.substring( i, i+2 );\r\n");
      out.write("                condParamIndex++;\r\n");
      out.write("            }\r\n");
      out.write("            break;\r\n");
      out.write("        default:\r\n");
      out.write("    }\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      out.write("function redrawConditionParams( event )\r\n");
      out.write("{\r\n");
      out.write("    var sel = getEventSource( event );\r\n");
      out.write("    redrawConditionParamsViaSelect( sel );\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      out.write("function redrawConditionParamsViaSelect( sel )\r\n");
      out.write("{\r\n");
      out.write("    var row = getParentRow( sel );\r\n");
      out.write("    var id  = sel.id.substring( sel.id.indexOf(\":\") + 1);\r\n");
      out.write("\r\n");
      out.write("    var cellCompare = row.childNodes.item(1);\r\n");
      out.write("    var cellValue   = row.childNodes.item(2);\r\n");
      out.write("    buildConditionComparisonCell( sel.options[sel.selectedIndex].value,\r\n");
      out.write("                                  id,\r\n");
      out.write("                                  cellCompare,\r\n");
      out.write("                                  cellValue );\r\n");
      out.write("    enableButtons();\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      out.write("function getSelectedIndex( sel, type )\r\n");
      out.write("{\r\n");
      out.write("    for ( var i = 0; i ");
      out.write("< sel.options.length; i ++ )\r\n");
      out.write("    {\r\n");
      out.write("         if ( sel.options[i].value == type )\r\n");
      out.write("            return i;\r\n");
      out.write("    }\r\n");
      out.write("    return 0;\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      // Set just before a deliberate navigation, callingUpdateAction by Apply and callingExport by
      // doExport, so that checkSaved skips its unsaved-changes warning.
      out.write("var callingUpdateAction = false;\r\n");
      out.write("var callingExport       = false;\r\n");
      // Posts theForm, with the values currently typed, to test-email.do in the small pop-up
      // window.
      out.write("function testEmail()\r\n");
      out.write("{\r\n");
      out.write("    doActionInNewWindow( \"test-email.do\" );\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      // Brings each checkbox-governed group of fields in line with its checkbox; setupPage runs it
      // on load.
      out.write("function enableAll()\r\n");
      out.write("{\r\n");
      out.write("    enableDeadAgentPeriod();\r\n");
      out.write("    enableRefreshPeriod();\r\n");
      out.write("    enableLimitSensorParams();\r\n");
      out.write("    enableGracePeriod();\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      // The dead-agent number and unit can be used only while deadAgentCheckEnabled is ticked. The
      // checkbox name is spliced in from Java as a constant.
      out.write("function enableDeadAgentPeriod()\r\n");
      out.write("{\r\n");
      out.write("    disableControl( document.theForm.deadAgentPeriodTimeNum,\r\n");
      out.write("       !document.theForm.");
      out.print("deadAgentCheckEnabled");
      out.write(".checked );\r\n");
      out.write("    disableControl( document.theForm.deadAgentPeriodTimeUnits,\r\n");
      out.write("       !document.theForm.");
      out.print("deadAgentCheckEnabled");
      out.write(".checked );\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      // Same rule for the grace-period number and unit, governed by the gracePeriodEnabled
      // checkbox.
      out.write("function enableGracePeriod()\r\n");
      out.write("{\r\n");
      out.write("    disableControl( document.theForm.rogueGracePeriodTimeNum,\r\n");
      out.write("       !document.theForm.");
      out.print("gracePeriodEnabled");
      out.write(".checked );\r\n");
      out.write("    disableControl( document.theForm.rogueGracePeriodTimeUnits,\r\n");
      out.write("       !document.theForm.");
      out.print("gracePeriodEnabled");
      out.write(".checked )\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      // Same rule for the auto-refresh number and unit, governed by the autoRefreshActivated
      // checkbox.
      out.write("function enableRefreshPeriod()\r\n");
      out.write("{\r\n");
      out.write("    disableControl( document.theForm.autoRefreshTimeNum,\r\n");
      out.write("       !document.theForm.");
      out.print("autoRefreshActivated");
      out.write(".checked );\r\n");
      out.write("    disableControl( document.theForm.autoRefreshTimeUnits,\r\n");
      out.write("       !document.theForm.");
      out.print("autoRefreshActivated");
      out.write(".checked );\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      // True while the limitSensorsEnabled checkbox is ticked.
      out.write("function isLimitSensorEnabled()\r\n");
      out.write("{\r\n");
      out.write("    return (document.theForm.");
      out.print("limitSensorsEnabled");
      out.write(".checked);\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      // Enables the maxActiveSensors field only while sensor limiting is ticked.
      out.write("function enableLimitSensorParams()\r\n");
      out.write("{\r\n");
      out.write("    var disabled = (! isLimitSensorEnabled());\r\n");
      out.write("\r\n");
      out.write("    disableControl( document.theForm.");
      out.print("maxActiveSensors");
      out.write(", disabled );\r\n");
      out.write("    //disableControl( document.theForm.maxActiveSensorTimeNum, disabled );\r\n");
      out.write("    //disableControl( document.theForm.maxActiveSensorTimeUnits, disabled );\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      // Refuses an empty file path with the noimportpath message. Otherwise it posts importForm, a
      // multipart form aimed at dbio.do, which the script reaches here by its name as a global.
      out.write("function doImport()\r\n");
      out.write("{\r\n");
      out.write("    var importFile = document.getElementById( \"importFile\" );\r\n");
      out.write("\r\n");
      out.write("    if( importFile.value.length ");
      out.write("<= 0 )\r\n");
      out.write("    {\r\n");
      out.write("        alert( getInnerHTML( \"noimportpath\" ) );\r\n");
      out.write("        return;\r\n");
      out.write("    }\r\n");
      out.write("\r\n");
      out.write("    // Validation complete; do the import.\r\n");
      out.write("    importForm.submit();\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      // Same check for importResponseFile, then posts importResponseForm to importresponse.do.
      out.write("function doResponseImport()\r\n");
      out.write("{\r\n");
      out.write("    var importFile = document.getElementById( \"importResponseFile\" );\r\n");
      out.write("\r\n");
      out.write("    if( importFile.value.length ");
      out.write("<= 0 )\r\n");
      out.write("    {\r\n");
      out.write("        alert( getInnerHTML( \"noimportpath\" ) );\r\n");
      out.write("        return;\r\n");
      out.write("    }\r\n");
      out.write("\r\n");
      out.write("    // Validation complete; do the import.\r\n");
      out.write("    importResponseForm.submit();\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      // Gate for the Apply button. Any empty text input other than newAgentPort disables it; every
      // text input counts, disabled ones included. The sender address must then pass
      // validateEmail, whose non-empty result also disables it. Only when both checks pass is
      // btnOK enabled and true returned.
      out.write("function enableButtons()\r\n");
      out.write("{\r\n");
      out.write("    var inputs = document.getElementsByTagName( \"input\" );\r\n");
      out.write("    for ( var i=0; i ");
      out.write("< inputs.length; i++ )\r\n");
      out.write("    {\r\n");
      out.write("        if ( inputs[i].type == \"text\" && inputs[i].value.length ");
      out.write("< 1 && inputs[i].name!=\"newAgentPort\")\r\n");
      out.write("        {\r\n");
      out.write("            disableControl( theForm.btnOK, true );\r\n");
      out.write("            return false;\r\n");
      out.write("        }\r\n");
      out.write("    }\r\n");
      out.write("\r\n");
      out.write("    var fromAddr  = document.getElementById( \"");
      out.print("emailFromAddress");
      out.write("\" );\r\n");
      out.write("    err = validateEmail( fromAddr.value );\r\n");
      out.write("    if( err.length > 0 )\r\n");
      out.write("    {\r\n");
      out.write("        disableControl( theForm.btnOK, true );\r\n");
      out.write("        return false;\r\n");
      out.write("    }\r\n");
      out.write("\r\n");
      out.write("    var o = document.getElementById( \"btnOK\" );\r\n");
      out.write("    disableControl( o, false );\r\n");
      out.write("\r\n");
      out.write("    return true;\r\n");
      out.write("}\r\n");
      // Handler for leaving the page. When Apply is enabled and no update, export or help
      // navigation is flagged, setting window.event.returnValue to the localized warning makes the
      // browser ask before leaving. callingHelp is then cleared, so it excuses only one departure.
      out.write("function checkSaved()\r\n");
      out.write("{\r\n");
      out.write("    var btnOK = document.theForm.btnOK;\r\n");
      out.write("    if ( ( btnOK.disabled == false ) && !callingUpdateAction && !callingExport &&\r\n");
      out.write("         ( callingHelp == false ) )\r\n");
      out.write("    {\r\n");
      out.write("        window.event.returnValue = getInnerHTML( \"unsaved_changes_warning\" );\r\n");
      out.write("    }\r\n");
      out.write("    callingHelp = false;\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      // Rewrites the hidden additionalEPOAgentPorts field as the list's option values joined by
      // colons. 8081 and 8082 give 8081:8082, and an empty list gives an empty string.
      out.write("function buildPortString()\r\n");
      out.write("{\r\n");
      out.write("    var selCtrl = document.getElementById(\"agentPortSelect\");\r\n");
      out.write("    var portString = document.getElementById(\"");
      out.print("additionalEPOAgentPorts");
      out.write("\");\r\n");
      out.write("\r\n");
      out.write("    portString.value='';\r\n");
      out.write("    if(selCtrl.options.length > 0)\r\n");
      out.write("    {\r\n");
      out.write("        portString.value = selCtrl.options[0].value;\r\n");
      out.write("        for(var i=1;i");
      out.write("<selCtrl.options.length;i++)\r\n");
      out.write("        {\r\n");
      out.write("            portString.value += \":\" + selCtrl.options[i].value;\r\n");
      out.write("        }\r\n");
      out.write("    }\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      // Adds port to agentPortSelect only when it is not already listed and lies between 1 and
      // 65535. A duplicate or an out-of-range value triggers an alert instead. The hidden port
      // string is rebuilt either way, so it always mirrors the list.
      out.write("function addPort(port)\r\n");
      out.write("{\r\n");
      out.write("    var selCtrl = document.getElementById(\"agentPortSelect\");\r\n");
      out.write("\r\n");
      out.write("    var found = false;\r\n");
      out.write("    var range = false;\r\n");
      out.write("\r\n");
      out.write("    for(var i=0;i");
      out.write("<selCtrl.options.length;i++)\r\n");
      out.write("    {\r\n");
      out.write("        if(selCtrl.options[i].value==port)\r\n");
      out.write("        {\r\n");
      out.write("            found = true;\r\n");
      out.write("            break;\r\n");
      out.write("        }\r\n");
      out.write("    }\r\n");
      out.write("\r\n");
      out.write("    if((Number(port) > 0) && (Number(port) ");
      out.write("< 65536)) range = true;\r\n");
      out.write("\r\n");
      out.write("    if(!found)\r\n");
      out.write("    {\r\n");
      out.write("        if(range)\r\n");
      out.write("        {\r\n");
      out.write("            selCtrl.options[selCtrl.options.length] =\r\n");
      out.write("                new Option(port, port, false, false);\r\n");
      out.write("        }\r\n");
      out.write("        else alert(\"Invalid port range entered.\");\r\n");
      out.write("    }\r\n");
      out.write("    else alert(\"Duplicate!  Not adding.\");\r\n");
      out.write("\r\n");
      out.write("    buildPortString();\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      // Adds the typed port, clears the box, refreshes the port buttons, and enables Apply
      // directly rather than through enableButtons.
      out.write("function addPortByForm()\r\n");
      out.write("{\r\n");
      out.write("    var portCtl = document.getElementById(\"newAgentPort\");\r\n");
      out.write("    addPort(portCtl.value);\r\n");
      out.write("    portCtl.value='';\r\n");
      out.write("    enablePortButtons();\r\n");
      out.write("    disableControl( document.theForm.btnOK, false );\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      // Removes the selected options, walking from the end so that removing one does not shift the
      // indexes still to be visited. With options 0 to 3 and 1 and 2 selected, index 2 is removed
      // before 1.
      out.write("function removePorts()\r\n");
      out.write("{\r\n");
      out.write("    var selCtrl = document.getElementById(\"agentPortSelect\");\r\n");
      out.write("    for(var i=selCtrl.options.length-1 ;i>=0;i--)\r\n");
      out.write("    {\r\n");
      out.write("        if(selCtrl.options[i].selected == true)\r\n");
      out.write("            selCtrl.options[i] = null;\r\n");
      out.write("    }\r\n");
      out.write("\r\n");
      out.write("    buildPortString();\r\n");
      out.write("    enablePortButtons();\r\n");
      out.write("    disableControl( document.theForm.btnOK, false );\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      // Feeds each server-supplied port in the range 1 to 65535 through addPort. Because addPort
      // rebuilds the hidden string every time, the hidden field matches the list once loading
      // ends.
      out.write("function initAgentPorts()\r\n");
      out.write("{\r\n");
      out.write("    var ap = ");
      out.print(additionalEpoAgentPorts);
      out.write(";\r\n");
      out.write("    var selCtrl = document.getElementById(\"agentPortSelect\");\r\n");
      out.write("    for(var j=0;j");
      out.write("<ap.length;j++)\r\n");
      out.write("    {\r\n");
      out.write("        if((Number(ap[j]) > 0 && Number(ap[j]) ");
      out.write("< 65536)) addPort(ap[j]);\r\n");
      out.write("    }\r\n");
      out.write("\r\n");
      out.write("    enablePortButtons();\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      // Enables Add while the new-port box is non-empty, and Remove while at least one listed port
      // is selected.
      out.write("function enablePortButtons()\r\n");
      out.write("{\r\n");
      out.write("    var addButton = document.getElementById(\"addAgentPort\");\r\n");
      out.write("    var portCtl = document.getElementById(\"newAgentPort\");\r\n");
      out.write("    var removeButton = document.getElementById(\"removeAgentPort\");\r\n");
      out.write("    var selCtrl = document.getElementById(\"agentPortSelect\");\r\n");
      out.write("\r\n");
      out.write("    if(Number(portCtl.value.length) > 0)\r\n");
      out.write("    {\r\n");
      out.write("        disableControl( addButton, false );\r\n");
      out.write("    }\r\n");
      out.write("    else\r\n");
      out.write("    {\r\n");
      out.write("        disableControl( addButton, true );\r\n");
      out.write("    }\r\n");
      out.write("\r\n");
      out.write("    var disabled = true;\r\n");
      out.write("    for(var i=0;i");
      out.write("<selCtrl.options.length;i++)\r\n");
      out.write("    {\r\n");
      out.write("        if(selCtrl.options[i].selected == true) disabled = false;\r\n");
      out.write("    }\r\n");
      out.write("    disableControl( removeButton, disabled );\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      // The unit options have to exist before loadTimeInMilli assigns units.value, so the selects
      // are filled first. Each hidden millisecond value is then split into its number box and unit
      // select.
      out.write("function loadTimeUnits()\r\n");
      out.write("{\r\n");
      out.write("    addTimeUnitOptions( \"machineWindowTimeUnits\", 3 );\r\n");
      out.write("    addTimeUnitOptions( \"sensorWindowTimeUnits\", 3 );\r\n");
      out.write("    //addTimeUnitOptions( \"epoImportTimeUnits\", 3 );\r\n");
      out.write("    addTimeUnitOptions( \"autoRefreshTimeUnits\", 1 );\r\n");
      out.write("    addTimeUnitOptions( \"deadAgentPeriodTimeUnits\", 3 );\r\n");
      out.write("    addTimeUnitOptions( \"rogueGracePeriodTimeUnits\", 3 );\r\n");
      out.write("    addTimeUnitOptions( \"maxActiveSensorTimeUnits\", 3 );\r\n");
      out.write("    loadTimeInMilli( \"");
      out.print("machineWindow");
      out.write("\",        \"machineWindowTimeNum\",  \"machineWindowTimeUnits\" );\r\n");
      out.write("    loadTimeInMilli( \"");
      out.print("sensorWindow");
      out.write("\",        \"sensorWindowTimeNum\",    \"sensorWindowTimeUnits\" );\r\n");
      out.write("    //loadTimeInMilli( \"");
      out.print("epoImportPeriod");
      out.write("\",    \"epoImportTimeNum\",       \"epoImportTimeUnits\" );\r\n");
      out.write("    loadTimeInMilli( \"");
      out.print("autoRefreshPeriod");
      out.write("\",  \"autoRefreshTimeNum\",     \"autoRefreshTimeUnits\" );\r\n");
      out.write("    loadTimeInMilli( \"");
      out.print("deadAgentPeriod");
      out.write("\",    \"deadAgentPeriodTimeNum\", \"deadAgentPeriodTimeUnits\" );\r\n");
      out.write("    loadTimeInMilli( \"");
      out.print("gracePeriod");
      out.write("\",          \"rogueGracePeriodTimeNum\",\"rogueGracePeriodTimeUnits\" );\r\n");
      out.write("    loadTimeInMilli( \"");
      out.print("maxActiveSensorTime");
      out.write("\",\"maxActiveSensorTimeNum\", \"maxActiveSensorTimeUnits\" );\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      // Converts every number and unit pair back into its hidden millisecond field. The number
      // boxes and unit selects have ids but no names, so only the hidden fields carry these
      // periods to the server.
      out.write("function saveTimeUnits()\r\n");
      out.write("{\r\n");
      out.write("    saveTimeInMilli( \"");
      out.print("machineWindow");
      out.write("\",        \"machineWindowTimeNum\",   \"machineWindowTimeUnits\" );\r\n");
      out.write("    saveTimeInMilli( \"");
      out.print("sensorWindow");
      out.write("\",         \"sensorWindowTimeNum\",    \"sensorWindowTimeUnits\" );\r\n");
      out.write("    //saveTimeInMilli( \"");
      out.print("epoImportPeriod");
      out.write("\",     \"epoImportTimeNum\",       \"epoImportTimeUnits\" );\r\n");
      out.write("    saveTimeInMilli( \"");
      out.print("autoRefreshPeriod");
      out.write("\",   \"autoRefreshTimeNum\",     \"autoRefreshTimeUnits\" );\r\n");
      out.write("    saveTimeInMilli( \"");
      out.print("deadAgentPeriod");
      out.write("\",     \"deadAgentPeriodTimeNum\", \"deadAgentPeriodTimeUnits\" );\r\n");
      out.write("    saveTimeInMilli( \"");
      out.print("gracePeriod");
      out.write("\",          \"rogueGracePeriodTimeNum\",\"rogueGracePeriodTimeUnits\" );\r\n");
      out.write("    saveTimeInMilli( \"");
      out.print("maxActiveSensorTime");
      out.write("\",\"maxActiveSensorTimeNum\", \"maxActiveSensorTimeUnits\" );\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      // Load-time setup, in this order: checkbox-governed enabling, time fields, then the port
      // list.
      out.write("function setupPage()\r\n");
      out.write("{\r\n");
      out.write("    enableAll();\r\n");
      out.write("    loadTimeUnits();\r\n");
      out.write("    initAgentPorts();\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      // Sets callingExport while the export form is submitted, so that checkSaved, run from
      // onbeforeunload, skips the unsaved-changes warning while the flag is set.
      out.write("function doExport(expForm)\r\n");
      out.write("{\r\n");
      out.write("    callingExport = true;\r\n");
      out.write("    expForm.submit();\r\n");
      out.write("    callingExport = false;\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      // On unload, stores the edited periods in the hidden fields first, then runs the
      // unsaved-changes check.
      out.write("function exitPage()\r\n");
      out.write("{\r\n");
      out.write("    saveTimeUnits();\r\n");
      out.write("    checkSaved();\r\n");
      out.write("}\r\n");
      out.write("</script>\r\n");
      out.write("</head>\r\n");
      // Onload runs setupBrowsers, then stopTimer, then setupPage; onbeforeunload runs exitPage.
      out.write("<body onload=\"setupBrowsers();stopTimer();setupPage()\" onbeforeunload=\"exitPage();\">\r\n");
      out.write("    ");
      // Every settings field below belongs to theForm, which posts to updateconfig.do.
      out.write("<form name=\"theForm\" method=\"post\" action=\"updateconfig.do\">\r\n");
      out.write("    ");
      out.write("\r\n");
      out.write("\r\n");

// Taken from the session and used for the tabs, sub-tabs, help and location. The session must hold
// a Tabs object under this name, or the first draw call throws NullPointerException.
Tabs tabController = (Tabs)request.getSession().getAttribute("tabController");

String logout = "";
String locale = UserUtil.getLanguageForUser(request);

// The logout link is built only when the request is not embedded; otherwise logout stays empty and
// the bar shows no link.
if( !UserUtil.isEmbedded(request) )
{
  logout = "<a href=\"javascript:doAction('logout.do')\">" +
                Resource.getString("tabs_logout", locale) +
                "</a>";
}

      out.write("\r\n");
      out.write("\r\n");
      // The top bar, grey line and blue masthead are static layout tables. Their only changing
      // parts are the logout link, the localized title and logo captions, and the tabs that
      // tabController draws.
      out.write("<!-- START TOP BLACK BAR -->\r\n");
      out.write("<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\" id=\"black\">\r\n");
      out.write("<tr>\r\n");
      out.write("<td>\r\n");
      out.write("\t");
      out.write("<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" id=\"blackText\">\r\n");
      out.write("\t");
      out.write("<tr>\r\n");
      out.write("\t");
      out.write("<td width=\"11\" height=\"7\">");
      out.write("</td>\r\n");
      out.write("\t");
      out.write("</tr>\r\n");
      out.write("\r\n");
      out.write("\t");
      out.write("<tr align=right>\r\n");
      out.write("\t");
      out.write("<td align=right width=\"100%\" height=\"7\">");
      out.write("<div align=right>\r\n");
      out.write("        ");
      out.print(logout);
      out.write("\r\n");
      out.write("\t");
      out.write("</div>");
      out.write("</td>\r\n");
      out.write("\t");
      out.write("</tr>\r\n");
      out.write("\t");
      out.write("<tr>\r\n");
      out.write("\t");
      out.write("<td height=\"7\">");
      out.write("</td>\r\n");
      out.write("\t");
      out.write("<td height=\"7\">");
      out.write("<img height=1 alt=Spacer src=\"images/px_trans.gif\" width=11 border=0>");
      out.write("</td>\r\n");
      out.write("\t");
      out.write("<td height=\"7\">");
      out.write("</td>\r\n");
      out.write("\t");
      out.write("<td height=\"7\">");
      out.write("</td>\r\n");
      out.write("\t");
      out.write("</tr>\r\n");
      out.write("\t");
      out.write("</table>\r\n");
      out.write("</td>\r\n");
      out.write("</tr>\r\n");
      out.write("</table>\r\n");
      out.write("<!-- END TOP BLACK BAR -->\r\n");
      out.write("<!-- START GRAY LINE -->\r\n");
      out.write("<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\r\n");
      out.write("<tr>\r\n");
      out.write("\t");
      out.write("<td>\r\n");
      out.write("\t");
      out.write("<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\" id=\"grayLine\">\r\n");
      out.write("\t");
      out.write("<tr>\r\n");
      out.write("\t");
      out.write("<td>");
      out.write("</td>\r\n");
      out.write("\t");
      out.write("</tr>\r\n");
      out.write("\t");
      out.write("</table>\r\n");
      out.write("</td>\r\n");
      out.write("</tr>\r\n");
      out.write("</table>\r\n");
      out.write("<!-- END GRAY LINE -->\r\n");
      out.write("<!-- START BLUE MASTHEAD -->\r\n");
      out.write("<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" bgcolor=\"#336699\" width=\"100%\">\r\n");
      out.write("<tr>\r\n");
      out.write("<td width=\"11\" bgcolor=\"#336699\" id=\"topRowSpacerLf\" class=\"\">");
      out.write("<img src=\"images/px_trans.gif\" alt=\"Spacer\" width=\"11\" height=\"1\" border=\"0\" />");
      out.write("</td>\r\n");
      out.write("\r\n");
      out.write("<td bgcolor=\"#336699\">\r\n");
      out.write("<BR>\r\n");
      out.write("<!-- START TAB ROW 1 -->\r\n");
      out.write("\t");
      out.write("<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\r\n");
      out.write("\t");
      out.write("<tr>\r\n");
      out.write("\t");
      out.write("<td>");
      out.write("<span id=\"mcpage_PageTitle\" class=\"MainHeader1\">");
      // Each _jspx_meth_message_N call writes one localized text in place. A true result means the
      // tag asked to skip the rest of the page, so _jspService returns at once; the finally block
      // still releases the page context.
      if (_jspx_meth_message_0(_jspx_page_context))
        return;
      out.write("</span>");
      out.write("</td>\r\n");
      out.write("\t");
      out.write("<td align=\"right\">\r\n");
      out.write("\r\n");
      out.write("\t");
      out.write("</td>\r\n");
      out.write("\t");
      out.write("</tr>\r\n");
      out.write("\t");
      out.write("</table>\r\n");
      out.write("\t");
      out.write("<BR>\r\n");
      out.write("\t");
      out.write("<span id=\"mcpage_topRow\">\r\n");
      out.write("\t");
      out.write("</span>\r\n");
      out.write("\r\n");
      out.write("<!-- END TAB ROW 1 -->\r\n");
      out.write("\r\n");
      out.write("</td>\r\n");
      out.write("\r\n");
      out.write("<td bgcolor=\"#336699\" width=\"100%\" id=\"topRowSpacerRt\" class=\"\">");
      out.write("<img src=\"images/px_trans.gif\" width=\"7\" height=\"1\" border=\"0\" />");
      out.write("</td>\r\n");
      out.write("\r\n");
      out.write("<td width=\"1\" bgcolor=\"#999999\" class=\"bottomGrayRule\">");
      out.write("<img src=\"images/px_trans.gif\" width=\"1\" height=\"1\" border=\"0\" />");
      out.write("</td>\r\n");
      out.write("\r\n");
      out.write("<td width=\"170\" class=\"LogoMcAfee2\">");
      out.write("<img src=\"images/logo_McAfeeOnRed.gif\" alt=\"McAfee Security\" title=\"");
      // The localized text becomes the title attribute of the logo image, so it is written between
      // that attribute's double quotes.
      if (_jspx_meth_message_1(_jspx_page_context))
        return;
      out.write("\" width=\"170\" height=\"30\" border=\"0\" />");
      out.write("</td>\r\n");
      out.write("</tr>\r\n");
      out.write("\r\n");
      out.write("<tr>\r\n");
      out.write("<td width=\"11\" bgcolor=\"#336699\" class=\"bottomBlckRule\">");
      out.write("<img src=\"images/px_trans.gif\" width=\"11\" height=\"1\" border=\"0\" />");
      out.write("</td>\r\n");
      out.write("\r\n");
      out.write("<td bgcolor=\"#336699\">\r\n");
      out.write("\r\n");
      out.write("<!-- START TAB ROW 2 -->\r\n");
      out.write("\t");
      out.write("<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" bgcolor=\"#336699\">\r\n");
      out.write("\t");
      out.write("<tr>\r\n");
      out.write("\t");
      out.write("<td>");
      out.write("<img src=\"images/px_trans.gif\" width=\"1\" height=\"2\" border=\"0\" />");
      out.write("</td>\r\n");
      out.write("\t");
      out.write("</tr>\r\n");
      out.write("\t");
      out.write("</table>\r\n");
      out.write("\t");
      out.write("<span id=\"mcpage_bottomRow\">\r\n");
      out.write("\r\n");
      out.write("\t\t");
      out.write("<table  border=\"0\" cellpadding=\"0\" cellspacing=\"0\" bgcolor=\"#336699\">\r\n");
      out.write("\t\t");
      out.write("<tr valign=\"top\" id=\"tabRow1\">\r\n");
      out.write("        ");
      out.write("<!-- START TABS -->\r\n");
      out.write("        ");
      // The tab cells are written by tabController.drawTabs, placed inside the row tabRow1.
      out.print(tabController.drawTabs());
      out.write("\r\n");
      out.write("        ");
      out.write("<!-- END TABS -->\r\n");
      out.write("\t\t");
      out.write("<td class=\"bottomBlckRule\" width=\"100%\">");
      out.write("<img src=\"images/px_trans.gif\" alt=\"Spacer\" width=\"1\" height=\"1\" border=\"0\" />");
      out.write("</td>\r\n");
      out.write("\t\t");
      out.write("</tr>\r\n");
      out.write("\t\t");
      out.write("</table>\r\n");
      out.write("\r\n");
      out.write("\t");
      out.write("</span>\r\n");
      out.write("\r\n");
      out.write("<!-- END TAB ROW 2 -->\r\n");
      out.write("\r\n");
      out.write("</td>\r\n");
      out.write("\r\n");
      out.write("<td bgcolor=\"#336699\" width=\"100%\" class=\"bottomBlckRule\">");
      out.write("<img src=\"images/px_trans.gif\" alt=\"Spacer\" width=\"7\" height=\"1\" border=\"0\" />");
      out.write("</td>\r\n");
      out.write("\r\n");
      out.write("<td width=\"1\" bgcolor=\"#999999\" class=\"bottomBlckRule\">");
      out.write("<img src=\"images/px_trans.gif\" alt=\"Spacer\" width=\"1\" height=\"1\" border=\"0\" />");
      out.write("</td>\r\n");
      out.write("\r\n");
      out.write("<td width=\"170\" class=\"LogoePolicy2\" bgcolor=\"#CC0033\">");
      out.write("<img src=\"images/logo_ePolicyOrchestrator.gif\" alt=\"ePolicy Orchestrator\" title=\"");
      if (_jspx_meth_message_2(_jspx_page_context))
        return;
      out.write("\" width=\"170\" height=\"17\" border=\"0\" />");
      out.write("</td>\r\n");
      out.write("</tr>\r\n");
      out.write("</table>\r\n");
      out.write("<!-- END BLUE MASTHEAD -->\r\n");
      out.write("\r\n");
      out.write("<div class=\"clsSubTabOuter\">\r\n");
      out.write("    ");
      out.write("<div class=\"clsSubTab\">\r\n");
      out.write("        ");
      out.write("<div style=\"width:100%\">\r\n");
      out.write("            ");
      out.write("<table class=\"clsSubTabTable\" width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n");
      out.write("                ");
      out.write("<tr valign=\"top\">\r\n");
      out.write("                    ");
      out.write("<td>");
      out.write("<table class=\"clsSubTabTable\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n");
      out.write("                        ");
      // Sub-tab rows and the help link also come from tabController.
      out.print(tabController.drawSubTabs());
      out.write("\r\n");
      out.write("                    ");
      out.write("</table>");
      out.write("</td>\r\n");
      out.write("                    ");
      out.write("<td align=\"right\">");
      out.print(tabController.drawHelp());
      out.write("</td>\r\n");
      out.write("                ");
      out.write("</tr>\r\n");
      out.write("            ");
      out.write("</table>\r\n");
      out.write("        ");
      out.write("</div>\r\n");
      out.write("    ");
      out.write("</div>\r\n");
      out.write("</div>\r\n");
      out.write("\r\n");
      out.write("<div class=\"clsPageBody\" style=\"padding-bottom: 0px\">\r\n");
      out.write("    ");
      out.write("<table class=\"clsPageHeaderTable\" width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n");
      out.write("        ");
      out.write("<tr>\r\n");
      out.write("            ");
      out.write("<td>");
      // The location trail is followed by the optional pageAdditionalTitle request attribute,
      // passed through StringUtil.safeHtml.
      out.print(tabController.drawLocation());
      out.print(StringUtil.safeHtml((String)request.getAttribute("pageAdditionalTitle")));
      out.write("</td>\r\n");
      out.write("            ");
      out.write("<td align=\"right\">");
      // standardBackBtn is the button that setupBrowsers disables when the history is empty and
      // that disableAllControls leaves enabled.
      out.write("<input id=\"standardBackBtn\" type=\"button\" class=\"clsBtn\" value=\"");
      if (_jspx_meth_message_3(_jspx_page_context))
        return;
      out.write("\" onclick=\"window.history.back()\">");
      out.write("</input>");
      out.write("</td>\r\n");
      out.write("        ");
      out.write("</tr>\r\n");
      out.write("    ");
      out.write("</table>\r\n");
      out.write("</div>");
      out.write("\r\n");
      out.write("    ");
      out.write("\r\n");
      out.write("\r\n");
      // Hidden labels whose inner HTML validateEmail and gotoPage read through getInnerHTML. The
      // ids must match the strings used in those functions. The text includes the line break and
      // spaces written before each message.
      out.write("<label id=\"noemailaddress\" name=\"noemailaddress\" style=\"display:none\">\r\n");
      out.write("           ");
      if (_jspx_meth_message_4(_jspx_page_context))
        return;
      out.write("</label>\r\n");
      out.write("<label id=\"bademailaddress\" name=\"bademailaddress\" style=\"display:none\">\r\n");
      out.write("           ");
      if (_jspx_meth_message_5(_jspx_page_context))
        return;
      out.write("</label>\r\n");
      out.write("<label id=\"emailnameinvalid\" name=\"emailnameinvalid\" style=\"display:none\">\r\n");
      out.write("           ");
      if (_jspx_meth_message_6(_jspx_page_context))
        return;
      out.write("</label>\r\n");
      out.write("<label id=\"emailnameinvalidchar\" name=\"emailnameinvalidchar\" style=\"display:none\">\r\n");
      out.write("           ");
      if (_jspx_meth_message_7(_jspx_page_context))
        return;
      out.write("</label>\r\n");
      out.write("<label id=\"emaildomaininvalid\" name=\"emaildomaininvalid\" style=\"display:none\">\r\n");
      out.write("           ");
      if (_jspx_meth_message_8(_jspx_page_context))
        return;
      out.write("</label>\r\n");
      out.write("<label id=\"emaildomaininvalidchar\" name=\"emaildomaininvalidchar\" style=\"display:none\">\r\n");
      out.write("           ");
      if (_jspx_meth_message_9(_jspx_page_context))
        return;
      out.write("</label>\r\n");
      out.write("<label id=\"emailbadtld\" name=\"emailbadtld\" style=\"display:none\">\r\n");
      out.write("           ");
      if (_jspx_meth_message_10(_jspx_page_context))
        return;
      out.write("</label>\r\n");
      out.write("<label id=\"emailmissinghostname\" name=\"emailmissinghostname\" style=\"display:none\">\r\n");
      out.write("           ");
      if (_jspx_meth_message_11(_jspx_page_context))
        return;
      out.write("</label>\r\n");
      out.write("<label id=\"numbetweenoneand\" name=\"numbetweenoneand\" style=\"display:none\">\r\n");
      out.write("           ");
      if (_jspx_meth_message_12(_jspx_page_context))
        return;
      out.write("</label>\r\n");
      out.write("\r\n");
      // Unit names that addTimeUnitOptions and buildTimeOptions read to label the seconds,
      // minutes, hours and days options.
      out.write("<label id=\"timeunitseconds\" name=\"timeunitseconds\" style=\"display:none\">\r\n");
      out.write("           ");
      if (_jspx_meth_message_13(_jspx_page_context))
        return;
      out.write("</label>\r\n");
      out.write("<label id=\"timeunitminutes\" name=\"timeunitminutes\" style=\"display:none\">\r\n");
      out.write("           ");
      if (_jspx_meth_message_14(_jspx_page_context))
        return;
      out.write("</label>\r\n");
      out.write("<label id=\"timeunithours\" name=\"timeunithours\" style=\"display:none\">\r\n");
      out.write("           ");
      if (_jspx_meth_message_15(_jspx_page_context))
        return;
      out.write("</label>\r\n");
      out.write("<label id=\"timeunitdays\" name=\"timeunitdays\" style=\"display:none\">\r\n");
      out.write("           ");
      if (_jspx_meth_message_16(_jspx_page_context))
        return;
      out.write("</label>\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n    ");
      out.write("<div class=\"clsPageBody\">\r\n");
      out.write("\r\n    ");
      out.write("<!-- UI RELATED -->\r\n    ");
      // UI settings table: the rows hold page size, network sort, auto-refresh and site-admin
      // editing.
      out.write("<table cols=2 width='100%' cellSpacing=0 cellPadding=0 border=0 class=''>\r\n        ");
      out.write("<tr class=TaskTableHd>\r\n            ");
      out.write("<td colspan=2 class=TaskTableHdCapBoth>");
      if (_jspx_meth_message_17(_jspx_page_context))
        return;
      out.write("</td>\r\n        ");
      out.write("</tr>\r\n        ");
      out.write("<tr class=TaskTableRow>\r\n            ");
      out.write("<td class=TaskTableText width=\"200px\">");
      if (_jspx_meth_message_18(_jspx_page_context))
        return;
      if (_jspx_meth_message_19(_jspx_page_context))
        return;
      out.write("</td>\r\n            ");
      out.write("<td class=TaskTableTextCapRight>");
      // pageCount is the only named field in this row, so it is posted as typed. Keypress, keyup
      // and paste all bound it to positive integers up to 1000.
      out.write("<input type=\"text\" size=\"5\" name=\"");
      out.print("pageCount");
      out.write("\"\r\n                id=\"");
      out.print("pageCount");
      out.write("\"\r\n                onKeyPress=\"validatePosNumLE(event, ");
      out.print(1000);
      out.write(" );\"\r\n                onKeyUp=\"blankInvalidPosNumLE(event, ");
      out.print(1000);
      out.write(" );enableButtons();\"\r\n                onPaste=\"validatePosNumLEOnPaste(event, ");
      out.print(1000);
      out.write(" );\"\r\n                value=\"");
      out.print(encodeHtml(pageCount));
      out.write("\" >");
      out.write("</input>");
      out.write("</td>\r\n        ");
      out.write("</tr>\r\n        ");
      out.write("<tr class=TaskTableRow>\r\n            ");
      out.write("<td class=TaskTableText>");
      if (_jspx_meth_message_20(_jspx_page_context))
        return;
      if (_jspx_meth_message_21(_jspx_page_context))
        return;
      out.write("</td>\r\n            ");
      out.write("<td class=TaskTableTextCapRight>");
      // Ticked when networkSortEnabled was true. Both click and keydown rerun enableButtons.
      out.write("<input type=\"checkbox\" class=\"clsCheckBox\" name=\"");
      out.print("networkSortEnabled");
      out.write("\"\r\n                id=\"");
      out.print("networkSortEnabled");
      out.write("\"\r\n                onclick=\"enableButtons()\"\r\n                onKeyDown=\"enableButtons()\"\r\n                ");
      out.print(networkSortChecked);
      out.write(" />");
      out.write("</input>");
      out.write("</td>\r\n        ");
      out.write("</tr>\r\n        ");
      out.write("<tr class=TaskTableRow>\r\n            ");
      out.write("<td class=TaskTableText width=\"200px\">");
      if (_jspx_meth_message_22(_jspx_page_context))
        return;
      if (_jspx_meth_message_23(_jspx_page_context))
        return;
      out.write("</td>\r\n            ");
      out.write("<td class=TaskTableTextCapRight>\r\n                ");
      // Posts the value on when ticked and nothing when not. Clicking it also enables or disables
      // the refresh number and unit.
      out.write("<input type=\"checkbox\" class=\"clsCheckBox\"\r\n                    name=\"");
      out.print("autoRefreshActivated");
      out.write("\"\r\n                    id=\"");
      out.print("autoRefreshActivated");
      out.write("\"\r\n                    onclick=\"enableRefreshPeriod(); enableButtons()\"\r\n                    value=\"on\"  ");
      out.print(autoRefreshChecked);
      out.write(" >");
      out.write("</input>\r\n                ");
      // Number box for the auto-refresh period, limited to 1 to 9999 and filled on load from the
      // autoRefreshPeriod hidden field.
      out.write("<input type=\"text\" size=\"5\"\r\n                    id=\"autoRefreshTimeNum\"\r\n                    onKeyPress=\"validatePosNumLE(event,9999);\"\r\n                    onKeyUp=\"blankInvalidPosNumLE(event,9999);enableButtons();\"\r\n                    onPaste=\"validatePosNumLEOnPaste(event,9999);\"\r\n                    value=\"\" >");
      out.write("</input>\r\n                ");
      out.write("<img height=1 width=1 src=\"images/px_trans.gif\">\r\n                ");
      // Starts empty; loadTimeUnits adds the seconds and minutes options before the saved unit is
      // chosen.
      out.write("<select id=\"autoRefreshTimeUnits\" class=\"Toolbar\"\r\n                    onchange=\"enableButtons()\">\r\n                ");
      out.write("</select>\r\n            ");
      out.write("</td>\r\n        ");
      out.write("</tr>\r\n        ");
      out.write("<tr class=TaskTableRow>\r\n            ");
      out.write("<td class=TaskTableText width=\"200px\">\r\n            ");
      if (_jspx_meth_message_24(_jspx_page_context))
        return;
      if (_jspx_meth_message_25(_jspx_page_context))
        return;
      out.write("\r\n            ");
      out.write("</td>\r\n            ");
      out.write("<td class=TaskTableTextCapRight>\r\n                ");
      // Ticked when allowSiteAdmins was true; the attribute written next decides whether the box
      // can be changed.
      out.write("<input type=\"checkbox\" class=\"clsCheckBox\"\r\n                    name=\"");
      out.print("allowSiteAdmins");
      out.write("\"\r\n                    id=\"");
      out.print("allowSiteAdmins");
      out.write("\"\r\n                    onclick=\"enableButtons();\"\r\n                    ");
      out.print(allowSiteAdminsChecked);
      out.write("\r\n                    ");
      // Non-global admins get a disabled box, which stays greyed and is not posted with the form.
      if (siteAdminsDisabled != 0) {
      out.write("\r\n                    disabled\r\n                    ");
      }
      out.write("\r\n                    />\r\n            ");
      out.write("</td>\r\n        ");
      out.write("</tr>\r\n    ");
      out.write("</table>\r\n\r\n    ");
      out.write("<p>\r\n\r\n    ");
      out.write("<!-- ALERTING -->\r\n    ");
      out.write("<table cols=2 width='100%' cellSpacing=0 cellPadding=0 border=0 class=''>\r\n        ");
      out.write("<tr class=TaskTableHd>\r\n            ");
      out.write("<td colspan=2 class=TaskTableHdCapBoth>");
      if (_jspx_meth_message_26(_jspx_page_context))
        return;
      out.write("</td>\r\n        ");
      out.write("</tr>\r\n        ");
      out.write("<tr class=TaskTableRow>\r\n            ");
      out.write("<td class=TaskTableText width=\"200px\">");
      if (_jspx_meth_message_27(_jspx_page_context))
        return;
      if (_jspx_meth_message_28(_jspx_page_context))
        return;
      out.write("</td>\r\n            ");
      out.write("<td class=TaskTableTextCapRight>");
      // Server field, checked by the string validators; its value is the escaped emailServer
      // attribute.
      out.write("<input type=\"text\" size=\"50\" name=\"");
      out.print("emailServer");
      out.write("\"\r\n                id=\"");
      out.print("emailServer");
      out.write("\"\r\n                onkeypress=\"validateString(event);\"\r\n                onKeyUp=\"blankInvalidString(event);enableButtons();\"\r\n                value=\"");
      out.print(encodeHtml(emailServer));
      out.write("\" />");
      out.write("</td>\r\n        ");
      out.write("</tr>\r\n        ");
      out.write("<tr class=TaskTableRow>\r\n            ");
      out.write("<td class=TaskTableText>");
      if (_jspx_meth_message_29(_jspx_page_context))
        return;
      if (_jspx_meth_message_30(_jspx_page_context))
        return;
      out.write("</td>\r\n            ");
      out.write("<td class=TaskTableTextCapRight>");
      // Sender address; enableButtons looks it up by this id and keeps Apply disabled until
      // validateEmail accepts it.
      out.write("<input type=\"text\" size=\"50\" name=\"");
      out.print("emailFromAddress");
      out.write("\"\r\n                id=\"");
      out.print("emailFromAddress");
      out.write("\"\r\n                onkeypress=\"validateString(event);\"\r\n                onKeyUp=\"blankInvalidString(event);enableButtons();\"\r\n                value=\"");
      out.print(encodeHtml(emailFromAddress));
      out.write("\" />");
      out.write("</td>\r\n        ");
      out.write("</tr>\r\n    ");
      out.write("</table>\r\n\r\n    ");
      out.write("<p>\r\n\r\n    ");
      out.write("<!-- Machine Classification Parameters -->\r\n    ");
      out.write("<table cols=2 width='100%' cellSpacing=0 cellPadding=0 border=0 class=''>\r\n        ");
      out.write("<tr class=TaskTableHd>\r\n            ");
      out.write("<td colspan=2 class=TaskTableHdCapBoth>");
      if (_jspx_meth_message_31(_jspx_page_context))
        return;
      out.write("</td>\r\n        ");
      out.write("</tr>\r\n        ");
      out.write("<tr class=TaskTableRow>\r\n            ");
      out.write("<td class=TaskTableText width=\"200px\">");
      if (_jspx_meth_message_32(_jspx_page_context))
        return;
      if (_jspx_meth_message_33(_jspx_page_context))
        return;
      out.write("</td>\r\n            ");
      out.write("<td class=TaskTableTextCapRight>\r\n                ");
      // Machine timeout number, 1 to 9999, filled from the machineWindow hidden field on load.
      out.write("<input type=\"text\" size=\"5\"\r\n                    id=\"machineWindowTimeNum\"\r\n                    onKeyPress=\"validatePosNumLE(event,9999);\"\r\n                    onKeyUp=\"blankInvalidPosNumLE(event,9999);enableButtons();\"\r\n                    onPaste=\"validatePosNumLEOnPaste(event,9999);\"\r\n                    value=\"\" >");
      out.write("</input>\r\n                ");
      out.write("<img height=1 width=1 src=\"images/px_trans.gif\">\r\n                ");
      out.write("<select id=\"machineWindowTimeUnits\" class=\"Toolbar\"\r\n                    onchange=\"enableButtons()\">\r\n                ");
      out.write("</select>\r\n            ");
      out.write("</td>\r\n        ");
      out.write("</tr>\r\n        ");
      out.write("<tr class=TaskTableRow>\r\n            ");
      out.write("<td class=TaskTableText width=\"200px\">");
      if (_jspx_meth_message_34(_jspx_page_context))
        return;
      if (_jspx_meth_message_35(_jspx_page_context))
        return;
      out.write("</td>\r\n            ");
      out.write("<td class=TaskTableTextCapRight>\r\n              ");
      // Ticked when deadAgentPeriod is nonzero. Clicking it toggles whether the period number and
      // unit can be used.
      out.write("<input type=\"checkbox\" class=\"clsCheckBox\"\r\n               name=\"");
      out.print("deadAgentCheckEnabled");
      out.write("\"\r\n                 id=\"");
      out.print("deadAgentCheckEnabled");
      out.write("\"\r\n                 onclick=\"enableDeadAgentPeriod(); enableButtons()\"\r\n                 ");
      out.print(deadAgentCheckedAttr);
      out.write(" >");
      out.write("</input>\r\n              ");
      // The preset 9 stays when deadAgentPeriod is 0, because loadTimeInMilli leaves the number
      // box untouched for values of 0 or less.
      out.write("<input type=\"text\" size=\"5\"\r\n                id  =\"deadAgentPeriodTimeNum\"\r\n                onKeyPress=\"validatePosNumLE(event,9999);\"\r\n                onKeyUp=\"blankInvalidPosNumLE(event,9999);enableButtons();\"\r\n                onPaste=\"validatePosNumLEOnPaste(event,9999);\"\r\n                value=\"9\" >");
      out.write("</input>\r\n              ");
      out.write("<img height=1 width=1 src=\"images/px_trans.gif\">\r\n              ");
      out.write("<select id=\"deadAgentPeriodTimeUnits\" class=\"Toolbar\"\r\n                  onchange=\"enableButtons()\">\r\n              ");
      out.write("</select>\r\n            ");
      out.write("</td>\r\n        ");
      out.write("</tr>\r\n        ");
      out.write("<tr class=TaskTableRow>\r\n            ");
      out.write("<td class=TaskTableText width=\"200px\">");
      if (_jspx_meth_message_36(_jspx_page_context))
        return;
      if (_jspx_meth_message_37(_jspx_page_context))
        return;
      out.write("</td>\r\n            ");
      out.write("<td class=TaskTableTextCapRight>\r\n              ");
      // Three radios share the name epoDbLookup, so only one can be selected and its value, 1, 3
      // or 7, is what gets posted. Each is preceded by the checked flag computed for its value.
      out.write("<input type=\"radio\" class=\"clsCheckBox\"\r\n                name=\"");
      out.print("epoDbLookup");
      out.write("\"\r\n                id=\"");
      out.print("epoDbLookup");
      out.write("\"\r\n                onclick=\"enableButtons()\"\r\n                value=\"");
      out.print(1);
      out.write("\" ");
      out.print(epoDbLookupMacChecked);
      out.write(" >");
      out.write("</input>\r\n              ");
      if (_jspx_meth_message_38(_jspx_page_context))
        return;
      out.write("\r\n              ");
      out.write("<br>\r\n              ");
      out.write("<input type=\"radio\" class=\"clsCheckBox\"\r\n                name=\"");
      out.print("epoDbLookup");
      out.write("\"\r\n                id=\"");
      out.print("epoDbLookup");
      out.write("\"\r\n                onclick=\"enableButtons()\"\r\n                value=\"");
      out.print(3);
      out.write("\" ");
      out.print(epoDbLookupNameChecked);
      out.write(" >");
      out.write("</input>\r\n              ");
      if (_jspx_meth_message_39(_jspx_page_context))
        return;
      out.write("\r\n              ");
      out.write("<br>\r\n              ");
      out.write("<input type=\"radio\" class=\"clsCheckBox\"\r\n                name=\"");
      out.print("epoDbLookup");
      out.write("\"\r\n                id=\"");
      out.print("epoDbLookup");
      out.write("\"\r\n                onclick=\"enableButtons()\"\r\n                value=\"");
      out.print(7);
      out.write("\" ");
      out.print(epoDbLookupDomainChecked);
      out.write(" >");
      out.write("</input>\r\n              ");
      if (_jspx_meth_message_40(_jspx_page_context))
        return;
      out.write("\r\n            ");
      out.write("</td>\r\n        ");
      out.write("</tr>\r\n\r\n        ");
      out.write("<tr class=TaskTableRow>\r\n            ");
      out.write("<td class=TaskTableText width=\"200px\">");
      if (_jspx_meth_message_41(_jspx_page_context))
        return;
      if (_jspx_meth_message_42(_jspx_page_context))
        return;
      out.write("</td>\r\n            ");
      out.write("<td class=TaskTableTextCapRight>\r\n              ");
      // Ticked when gracePeriodEnabled was true. Clicking it toggles the grace-period number and
      // unit.
      out.write("<input type=\"checkbox\" class=\"clsCheckBox\"\r\n               name=\"");
      out.print("gracePeriodEnabled");
      out.write("\"\r\n                 id=\"");
      out.print("gracePeriodEnabled");
      out.write("\"\r\n                 onclick=\"enableGracePeriod(); enableButtons()\"\r\n                 ");
      out.print(gracePeriodChecked);
      out.write(" >");
      out.write("</input>\r\n              ");
      // Grace-period number, 1 to 9999, filled from the gracePeriod hidden field on load.
      out.write("<input type=\"text\" size=\"5\"\r\n                id  =\"rogueGracePeriodTimeNum\"\r\n                onKeyPress=\"validatePosNumLE(event,9999);\"\r\n                onKeyUp=\"blankInvalidPosNumLE(event,9999);enableButtons();\"\r\n                onPaste=\"validatePosNumLEOnPaste(event,9999);\"\r\n                value=\"\" >");
      out.write("</input>\r\n              ");
      out.write("<img height=1 width=1 src=\"images/px_trans.gif\">\r\n              ");
      out.write("<select id=\"rogueGracePeriodTimeUnits\" class=\"Toolbar\"\r\n                  onchange=\"enableButtons()\">\r\n              ");
      out.write("</select>\r\n            ");
      out.write("</td>\r\n        ");
      out.write("</tr>\r\n\r\n\r\n\r\n    ");
      out.write("</table>\r\n\r\n    ");
      out.write("<p>\r\n\r\n        ");
      out.write("<!-- Foreign agent port configs -->\r\n    ");
      out.write("<table cols=2 width='100%' cellSpacing=0 cellPadding=0 border=0 class=''>\r\n        ");
      out.write("<tr class=TaskTableHd>\r\n            ");
      out.write("<td colspan=2 class=TaskTableHdCapBoth>");
      if (_jspx_meth_message_43(_jspx_page_context))
        return;
      out.write("</td>\r\n        ");
      out.write("</tr>\r\n\r\n        ");
      out.write("<tr class=TaskTableRow>\r\n            ");
      out.write("<td class=TaskTableText width=\"200px\">");
      if (_jspx_meth_message_44(_jspx_page_context))
        return;
      if (_jspx_meth_message_45(_jspx_page_context))
        return;
      out.write("</td>\r\n            ");
      out.write("<td class= TaskTableTextCapRight>\r\n                ");
      // The default port is shown as escaped text only.
      out.print(encodeHtml(defaultEpoAgentPort));
      out.write("\r\n            ");
      out.write("</td>\r\n        ");
      out.write("</tr>\r\n        ");
      out.write("<tr class=TaskTableRow>\r\n            ");
      out.write("<td class=TaskTableText width=\"200px\">");
      if (_jspx_meth_message_46(_jspx_page_context))
        return;
      if (_jspx_meth_message_47(_jspx_page_context))
        return;
      out.write("</td>\r\n            ");
      out.write("<td class=TaskTableTextCapRight>\r\n                ");
      // Multi-select of additional ports. It has no name, so the hidden additionalEPOAgentPorts
      // field is what carries the list when the form is posted. Each interaction re-evaluates the
      // Add and Remove buttons.
      out.write("<select class=\"clsSelect\" multiple id=\"agentPortSelect\" size=\"5\" style=\"width:175px\"\r\n                    onClick=\"enablePortButtons();\"\r\n                    onFocus=\"enablePortButtons();\"\r\n                    onBlur=\"enablePortButtons();\"\r\n                    onkeyup=\"enablePortButtons();\"\r\n                    onChange=\"enablePortButtons();\">");
      out.write("</select>\r\n                ");
      // Starts without a value; initAgentPorts fills it through buildPortString once the page
      // loads.
      out.write("<input type=\"hidden\" name=\"");
      out.print("additionalEPOAgentPorts");
      out.write("\"\r\n                    id=\"");
      out.print("additionalEPOAgentPorts");
      out.write("\">\r\n                ");
      out.write("<br>\r\n                ");
      out.write("<br>\r\n                ");
      // New-port entry, limited to 1 to 65535. enableButtons skips this box, so leaving it empty
      // does not block Apply.
      out.write("<input type=\"text\" size=\"5\" id=\"newAgentPort\" name=\"newAgentPort\" onKeyPress=\"validatePosNumLE(event, 65535);\"\r\n                    onKeyUp=\"blankInvalidPosNumLE(event,65535);enablePortButtons();\"\r\n                    onPaste=\"validatePosNumLEOnPaste(event,65535);\">&nbsp;\r\n                ");
      // Runs addPortByForm, which adds the port and enables Apply.
      out.write("<button id=\"addAgentPort\" class=\"clsBtn\" onclick=\"addPortByForm()\">\r\n                    ");
      if (_jspx_meth_message_48(_jspx_page_context))
        return;
      out.write("</button>\r\n                &nbsp;\r\n                ");
      // Runs removePorts on the selected entries.
      out.write("<button class=\"clsBtn\" id=\"removeAgentPort\" onclick=\"removePorts()\">\r\n                    ");
      if (_jspx_meth_message_49(_jspx_page_context))
        return;
      out.write("</button>\r\n            ");
      out.write("</td>\r\n        ");
      out.write("</tr>\r\n    ");
      out.write("</table>\r\n    ");
      out.write("<p>\r\n\r\n        ");
      out.write("<!-- ePO Db synchronization -->\r\n");
      out.write("<!--\r\n    ");
      out.write("<table cols=2 width='100%' cellSpacing=0 cellPadding=0 border=0 class=''>\r\n        ");
      out.write("<tr class=TaskTableHd>\r\n            ");
      out.write("<td colspan=2 class=TaskTableHdCapBoth>");
      if (_jspx_meth_message_50(_jspx_page_context))
        return;
      out.write("</td>\r\n        ");
      out.write("</tr>\r\n        ");
      out.write("<tr class=TaskTableRow>\r\n            ");
      out.write("<td class=TaskTableText width=\"200px\">");
      if (_jspx_meth_message_51(_jspx_page_context))
        return;
      if (_jspx_meth_message_52(_jspx_page_context))
        return;
      out.write("</td>\r\n            ");
      out.write("<td class=TaskTableTextCapRight>\r\n                ");
      out.write("<input type=\"text\" size=\"5\"\r\n                    id=\"epoImportTimeNum\"\r\n                    onKeyPress=\"validatePosNum(event);\"\r\n                    onKeyUp=\"blankInvalidPosNum(event);enableButtons();\"\r\n                    onPaste=\"validatePosNumOnPaste(event);\"\r\n                    value=\"\" >");
      out.write("</input>\r\n                ");
      out.write("<img height=1 width=1 src=\"images/px_trans.gif\">\r\n                ");
      out.write("<select id=\"epoImportTimeUnits\" class=\"Toolbar\"\r\n                    onchange=\"enableButtons()\">\r\n                ");
      out.write("</select>\r\n            ");
      out.write("</td>\r\n        ");
      out.write("</tr>\r\n    ");
      out.write("</table>\r\n    ");
      out.write("<p>\r\n-->\r\n\r\n    ");
      out.write("<!-- Sensor configuration... -->\r\n    ");
      // Sensor settings: sensor timeout, the cap on active sensors, and the active-sensor time.
      out.write("<table cols=2 width='100%' cellSpacing=0 cellPadding=0 border=0 class=''>\r\n        ");
      out.write("<tr class=TaskTableHd>\r\n            ");
      out.write("<td colspan=2 class=TaskTableHdCapBoth>");
      if (_jspx_meth_message_53(_jspx_page_context))
        return;
      out.write("</td>\r\n        ");
      out.write("</tr>\r\n\r\n        ");
      out.write("<tr class=TaskTableRow>\r\n            ");
      out.write("<td class=TaskTableText>");
      if (_jspx_meth_message_54(_jspx_page_context))
        return;
      if (_jspx_meth_message_55(_jspx_page_context))
        return;
      out.write("</td>\r\n            ");
      out.write("<td class=TaskTableTextCapRight>\r\n                ");
      // Sensor timeout number, 1 to 9999, filled from the sensorWindow hidden field on load.
      out.write("<input type=\"text\" size=\"5\"\r\n                    id=\"sensorWindowTimeNum\"\r\n                    onKeyPress=\"validatePosNumLE(event,9999);\"\r\n                    onKeyUp=\"blankInvalidPosNumLE(event,9999);enableButtons();\"\r\n                    onPaste=\"validatePosNumLEOnPaste(event,9999);\"\r\n                    value=\"\" >");
      out.write("</input>\r\n                ");
      out.write("<img height=1 width=1 src=\"images/px_trans.gif\">\r\n                ");
      out.write("<select id=\"sensorWindowTimeUnits\" class=\"Toolbar\"\r\n                    onchange=\"enableButtons()\">\r\n                ");
      out.write("</select>\r\n\r\n            ");
      out.write("</td>\r\n        ");
      out.write("</tr>\r\n\r\n        ");
      out.write("<tr class=TaskTableRow>\r\n            ");
      out.write("<td class=TaskTableText width=\"200px\">");
      if (_jspx_meth_message_56(_jspx_page_context))
        return;
      if (_jspx_meth_message_57(_jspx_page_context))
        return;
      out.write("</td>\r\n            ");
      out.write("<td class=TaskTableTextCapRight>\r\n              ");
      // Ticked when limitSensorsEnabled was true. Clicking it enables or disables
      // maxActiveSensors.
      out.write("<input type=\"checkbox\" class=\"clsCheckBox\" name=\"");
      out.print("limitSensorsEnabled");
      out.write("\"\r\n                id=\"");
      out.print("limitSensorsEnabled");
      out.write("\"\r\n                onclick=\"enableLimitSensorParams(); enableButtons()\"\r\n                ");
      out.print(limitSensorChecked);
      out.write(" />");
      out.write("</input>\r\n              ");
      // Named field posted as typed; its value is the maxActiveSensors integer, bounded to 9999
      // while it is edited.
      out.write("<input type=\"text\" size=\"5\" name=\"");
      out.print("maxActiveSensors");
      out.write("\"\r\n                id=\"");
      out.print("maxActiveSensors");
      out.write("\"\r\n                onKeyPress=\"validatePosNumLE(event,9999);\"\r\n                onKeyUp=\"blankInvalidPosNumLE(event,9999);enableButtons();\"\r\n                onPaste=\"validatePosNumLEOnPaste(event,9999);\"\r\n                value=\"");
      out.print(maxActiveSensors);
      out.write("\" >");
      out.write("</input>\r\n            ");
      out.write("</td>\r\n        ");
      out.write("</tr>\r\n        ");
      out.write("<tr class=TaskTableRow>\r\n            ");
      out.write("<td class=TaskTableText width=\"200px\">");
      if (_jspx_meth_message_58(_jspx_page_context))
        return;
      if (_jspx_meth_message_59(_jspx_page_context))
        return;
      out.write("</td>\r\n            ");
      out.write("<td class=TaskTableTextCapRight>\r\n              ");
      // Number part of the maxActiveSensorTime period, filled on load and converted back by
      // saveTimeUnits.
      out.write("<input type=\"text\" size=\"5\"\r\n                id=\"maxActiveSensorTimeNum\"\r\n                onKeyPress=\"validatePosNumLE(event,9999);\"\r\n                onKeyUp=\"blankInvalidPosNumLE(event,9999);enableButtons();\"\r\n                onPaste=\"validatePosNumLEOnPaste(event,9999);\"\r\n                value=\"\" >");
      out.write("</input>\r\n              ");
      out.write("<img height=1 width=1 src=\"images/px_trans.gif\">\r\n              ");
      out.write("<select id=\"maxActiveSensorTimeUnits\" class=\"Toolbar\"\r\n                onchange=\"enableButtons()\">\r\n              ");
      out.write("</select>\r\n            ");
      out.write("</td>\r\n        ");
      out.write("</tr>\r\n    ");
      out.write("</table>\r\n\r\n    ");
      out.write("<p>");
      out.write("</p>\r\n\r\n\r\n    ");
      out.write("<!-- BUTTONS AT THE BOTTOM -->\r\n    ");
      // Apply starts disabled until enableButtons allows it. Its click sets callingUpdateAction so
      // no leave warning appears, runs saveTimeUnits so the hidden millisecond fields hold the
      // edited periods, and only then posts theForm to updateconfig.do.
      out.write("<input type=\"button\" id=\"btnOK\" name=\"btnOK\" disabled=true\r\n        value=\"");
      out.print(Resource.getJspString("jsputil_apply", language));
      out.write("\" class=\"clsBtn\"\r\n        onclick=\"callingUpdateAction=true;saveTimeUnits();doAction('updateconfig.do');\">");
      out.write("</input>\r\n\r\n    ");
      // Messages for doImport and checkSaved, stored as hidden labels like the earlier ones.
      out.write("<label id=\"noimportpath\" name=\"noimportpath\" style=\"display:none\">\r\n           ");
      if (_jspx_meth_message_60(_jspx_page_context))
        return;
      out.write("</label>\r\n    ");
      out.write("<label id=\"unsaved_changes_warning\" name=\"unsaved_changes_warning\" style=\"display:none\">\r\n           ");
      if (_jspx_meth_message_61(_jspx_page_context))
        return;
      out.write("</label>\r\n\r\n\r\n    ");
      out.write("<!-- HIDDEN INPUT FIELDS -->\r\n    ");
      // Hidden fields that carry each period in milliseconds; their ids match the first argument
      // of loadTimeInMilli and saveTimeInMilli. String values pass through encodeHtml, while the
      // long values print as plain numbers.
      out.write("<input type=\"hidden\" id=\"");
      out.print("machineWindow");
      out.write("\"\r\n        name=\"");
      out.print("machineWindow");
      out.write("\"\r\n        value=\"");
      out.print(encodeHtml(machineWindow));
      out.write("\" >");
      out.write("</input>\r\n    ");
      out.write("<input type=\"hidden\" id=\"");
      out.print("sensorWindow");
      out.write("\"\r\n        name=\"");
      out.print("sensorWindow");
      out.write("\"\r\n        value=\"");
      out.print(encodeHtml(sensorWindow));
      out.write("\" >");
      out.write("</input>\r\n    ");
      out.write("<input type=\"hidden\" id=\"");
      out.print("autoRefreshPeriod");
      out.write("\"\r\n        name=\"");
      out.print("autoRefreshPeriod");
      out.write("\"\r\n        value=\"");
      out.print(encodeHtml(autoRefreshPeriod));
      out.write("\" >");
      out.write("</input>\r\n    ");
      // A plain long, so it needs no escaping; 0 here leaves the dead-agent number box showing its
      // preset 9.
      out.write("<input type=\"hidden\" id=\"");
      out.print("deadAgentPeriod");
      out.write("\"\r\n        name=\"");
      out.print("deadAgentPeriod");
      out.write("\"\r\n        value=\"");
      out.print(deadAgentPeriod);
      out.write("\" >");
      out.write("</input>\r\n    ");
      out.write("<input type=\"hidden\" id=\"");
      out.print("gracePeriod");
      out.write("\"\r\n        name=\"");
      out.print("gracePeriod");
      out.write("\"\r\n        value=\"");
      out.print(gracePeriod);
      out.write("\" >");
      out.write("</input>\r\n    ");
      out.write("<input type=\"hidden\" id=\"");
      out.print("maxActiveSensorTime");
      out.write("\"\r\n        name=\"");
      out.print("maxActiveSensorTime");
      out.write("\"\r\n        value=\"");
      out.print(maxActiveSensorTime);
      out.write("\" >");
      out.write("</input>\r\n\r\n    ");
      // theForm ends here; the import and export controls below use their own forms, so Apply
      // never posts them.
      out.write("</form>\r\n\r\n    ");
      out.write("<!-- The Import & Export stuff -->\r\n    ");
      out.write("<hr width=\"100%\">\r\n    ");
      out.write("<p>");
      out.write("</p>\r\n    ");
      out.write("<table cols=2 width='100%' cellSpacing=0 cellPadding=0 border=0 class=''>\r\n        ");
      out.write("<tr class = TaskTableHd>\r\n            ");
      out.write("<td colspan=2 class=TaskTableHdCapBoth>");
      if (_jspx_meth_message_62(_jspx_page_context))
        return;
      out.write("</td>\r\n        ");
      out.write("</tr>\r\n        ");
      out.write("<tr class=TaskTableRow>\r\n            ");
      // Export form for exceptions: the three hidden fields ask dbio.do for an export in xml
      // format.
      out.write("<form name=\"exportForm\" id=\"exportForm\" method=POST action=\"dbio.do\">\r\n            ");
      out.write("<td class=TaskTableTextCapRight colspan=2>\r\n\r\n                ");
      out.write("<input type=\"hidden\" name=\"type\" value=\"Exceptions\">\r\n                ");
      out.write("<input type=\"hidden\" name=\"format\" value=\"xml\">\r\n                ");
      out.write("<input type=\"hidden\" name=\"action\" value=\"export\">\r\n                ");
      // Button that submits exportForm through doExport, so leaving the page for the download
      // raises no unsaved-changes warning.
      out.write("<input type=\"button\" id=\"exportButton\" class=\"clsBtn\"\r\n                    value=\"");
      if (_jspx_meth_message_63(_jspx_page_context))
        return;
      out.write("\" onClick=\"doExport(exportForm);\">\r\n            ");
      out.write("</td>\r\n            ");
      out.write("</form>\r\n        ");
      out.write("</tr>\r\n        ");
      out.write("<tr class=TaskTableRow>\r\n            ");
      // Import form for exceptions: multipart, so the chosen file is uploaded, with the hidden
      // fields naming an import.
      out.write("<form name=\"importForm\" id=\"importForm\" method=POST action=\"dbio.do\" ENCTYPE=\"multipart/form-data\">\r\n            ");
      out.write("<td class=TaskTableText width=\"200px\">\r\n                ");
      out.write("<input type=\"hidden\" name=\"type\" value=\"Exceptions\">\r\n                ");
      out.write("<input type=\"hidden\" name=\"format\" value=\"xml\">\r\n                ");
      out.write("<input type=\"hidden\" name=\"action\" value=\"import\">\r\n                ");
      out.write("<input type=\"button\" id=\"importButton\" class=\"clsBtn\" value=\"");
      if (_jspx_meth_message_64(_jspx_page_context))
        return;
      out.write("\" onclick='doImport();'>\r\n            ");
      out.write("</td>\r\n            ");
      out.write("<td class=TaskTableTextCapRight>\r\n                ");
      // The file path that doImport checks for emptiness before submitting.
      out.write("<input type=\"File\" size=\"50\" name=\"importFile\" id=\"importFile\" accept=\"text/xml\" value=\"Exceptions.xml\">\r\n            ");
      out.write("</td>\r\n            ");
      out.write("</form>\r\n        ");
      out.write("</tr>\r\n    ");
      out.write("</table>\r\n\r\n    ");
      out.write("<!-- import/export auto-responses -->\r\n    ");
      out.write("<p>");
      out.write("</p>\r\n    ");
      out.write("<table cols=2 width='100%' cellSpacing=0 cellPadding=0 border=0 class=''>\r\n        ");
      out.write("<tr class = TaskTableHd>\r\n            ");
      out.write("<td colspan=2 class=TaskTableHdCapBoth>");
      if (_jspx_meth_message_65(_jspx_page_context))
        return;
      out.write("</td>\r\n        ");
      out.write("</tr>\r\n        ");
      out.write("<tr class=TaskTableRow>\r\n            ");
      // Export form for responses, posting to exportresponse.do.
      out.write("<form name=\"exportResponseForm\" id=\"exportResponseForm\" method=POST action=\"exportresponse.do\">\r\n            ");
      out.write("<td class=TaskTableTextCapRight colspan=2>\r\n                ");
      out.write("<input type=\"button\" id=\"exportButton\" class=\"clsBtn\"\r\n                    value=\"");
      if (_jspx_meth_message_66(_jspx_page_context))
        return;
      out.write("\" onClick=\"doExport(exportResponseForm);\">\r\n            ");
      out.write("</td>\r\n            ");
      out.write("</form>\r\n        ");
      out.write("</tr>\r\n        ");
      out.write("<tr class=TaskTableRow>\r\n            ");
      // Import form for responses: a multipart upload to importresponse.do, guarded by
      // doResponseImport.
      out.write("<form name=\"importResponseForm\" id=\"importResponseForm\" method=POST action=\"importresponse.do\" ENCTYPE=\"multipart/form-data\">\r\n            ");
      out.write("<td class=TaskTableText width=\"200px\">\r\n                ");
      out.write("<input type=\"button\" id=\"importButton\" class=\"clsBtn\" value=\"");
      if (_jspx_meth_message_67(_jspx_page_context))
        return;
      out.write("\" onclick='doResponseImport();'>\r\n            ");
      out.write("</td>\r\n            ");
      out.write("<td class=TaskTableTextCapRight>\r\n                ");
      out.write("<input type=\"File\" size=\"50\" name=\"importResponseFile\" id=\"importResponseFile\" value=\"responses.bin\">\r\n            ");
      out.write("</td>\r\n            ");
      out.write("</form>\r\n        ");
      out.write("</tr>\r\n    ");
      out.write("</table>\r\n\r\n\r\n    ");
      out.write("<p>\r\n\r\n    ");
      out.write("</div>\r\n\r\n");
      out.write("</body>\r\n");
      out.write("</html>\r\n");
    } catch (Throwable t) {
      // Put back the page's own writer before touching its buffer.
      out = _jspx_out;
      // clearBuffer drops only what is still buffered; anything already flushed to the client
      // stays sent.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // Handing the failure to the page context lets it report the error; no error page was named
      // in getPageContext.
      if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
    } finally {
      // Returns the page context to the factory on every path, including the early returns after
      // SKIP_PAGE.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Loads a class by name, turning ClassNotFoundException into NoClassDefFoundError so callers
   * need not declare a checked exception; the original message is kept.
   */
  static Class loadClass(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException ex) {
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }

  /**
   * Escapes the five characters that can end an HTML attribute or start markup. For example, a<b"c
   * becomes a&lt;b&quot;c. A null input returns null, and JspWriter.print then writes the text
   * "null" into the page.
   */
  private static String encodeHtml(String s) {
    if (s == null)
      return null;
    // The input length is a lower bound on the size; each escape makes the result longer.
    StringBuilder sb = new StringBuilder(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      // Each character is handled once, so existing entities are escaped again rather than kept:
      // a&lt; becomes a&amp;lt;. Both quote kinds are escaped, so the result is safe to place
      // inside either a single- or double-quoted attribute.
      switch (c) {
        case '&':  sb.append("&amp;");  break;
        case '<':  sb.append("&lt;");   break;
        case '>':  sb.append("&gt;");   break;
        case '"':  sb.append("&quot;"); break;
        case '\'': sb.append("&#39;");  break;
        default:   sb.append(c);
      }
    }
    return sb.toString();
  }

  /**
   * Writes the text for key common_rogue_machines into the page title span. Every message method
   * follows the same steps: take a handler from the pool, set page context, bundle and key, run
   * the tag, and report whether doEndTag returned SKIP_PAGE.
   */
  private boolean _jspx_meth_message_0(PageContext _jspx_page_context)
          throws Throwable {
    // The class is looked up on the first call only and cached in messageTagClass for every later
    // call.
    MessageTag _jspx_th_message_0 = (MessageTag) messageTagPool.get(messageTagClass == null?(messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")):messageTagClass);
    // No parent tag is set, because the message sits directly in the page rather than inside
    // another tag.
    _jspx_th_message_0.setPageContext(_jspx_page_context);
    _jspx_th_message_0.setParent(null);
    // Names the page attribute that holds the resource bundle the key is looked up in.
    _jspx_th_message_0.setBundleRef("jspResourceBundleParam");
    _jspx_th_message_0.setKey("common_rogue_machines");
    // The start tag's return value is ignored because the tag has no body to process.
    _jspx_th_message_0.doStartTag();
    // SKIP_PAGE returns true at once; on that path the handler is not handed back to the pool.
    if (_jspx_th_message_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    // Returns the handler to the pool only after a normal end, so later tags can reuse it.
    messageTagPool.reuse(_jspx_th_message_0);
    return false;
  }

  /**
   * Writes the title text of the first logo image; it lands between double quotes in that
   * attribute.
   */
  private boolean _jspx_meth_message_1(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_message_1 = (MessageTag) messageTagPool.get(messageTagClass == null?(messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")):messageTagClass);
    _jspx_th_message_1.setPageContext(_jspx_page_context);
    _jspx_th_message_1.setParent(null);
    _jspx_th_message_1.setBundleRef("jspResourceBundleParam");
    _jspx_th_message_1.setKey("tab_mcafee_security");
    _jspx_th_message_1.doStartTag();
    if (_jspx_th_message_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_message_1);
    return false;
  }

  /**
   * Writes the title text of the second logo image, also between that attribute's double quotes.
   */
  private boolean _jspx_meth_message_2(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_message_2 = (MessageTag) messageTagPool.get(messageTagClass == null?(messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")):messageTagClass);
    _jspx_th_message_2.setPageContext(_jspx_page_context);
    _jspx_th_message_2.setParent(null);
    _jspx_th_message_2.setBundleRef("jspResourceBundleParam");
    _jspx_th_message_2.setKey("tab_epo_orchestrator");
    _jspx_th_message_2.doStartTag();
    if (_jspx_th_message_2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_message_2);
    return false;
  }

  /**
   * Writes the caption of standardBackBtn into its value attribute.
   */
  private boolean _jspx_meth_message_3(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_message_3 = (MessageTag) messageTagPool.get(messageTagClass == null?(messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")):messageTagClass);
    _jspx_th_message_3.setPageContext(_jspx_page_context);
    _jspx_th_message_3.setParent(null);
    _jspx_th_message_3.setBundleRef("jspResourceBundleParam");
    _jspx_th_message_3.setKey("tab_back");
    _jspx_th_message_3.doStartTag();
    if (_jspx_th_message_3.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_message_3);
    return false;
  }

  /**
   * Text of the noemailaddress label, which validateEmail returns for an empty address.
   */
  private boolean _jspx_meth_message_4(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_message_4 = (MessageTag) messageTagPool.get(messageTagClass == null?(messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")):messageTagClass);
    _jspx_th_message_4.setPageContext(_jspx_page_context);
    _jspx_th_message_4.setParent(null);
    _jspx_th_message_4.setKey("browserlib_no_email_address");
    _jspx_th_message_4.setBundleRef("jspResourceBundleParam");
    _jspx_th_message_4.doStartTag();
    if (_jspx_th_message_4.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_message_4);
    return false;
  }

  /**
   * Text of the bademailaddress label, returned when the address has no @ split.
   */
  private boolean _jspx_meth_message_5(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_message_5 = (MessageTag) messageTagPool.get(messageTagClass == null?(messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")):messageTagClass);
    _jspx_th_message_5.setPageContext(_jspx_page_context);
    _jspx_th_message_5.setParent(null);
    _jspx_th_message_5.setKey("browserlib_bad_email_address");
    _jspx_th_message_5.setBundleRef("jspResourceBundleParam");
    _jspx_th_message_5.doStartTag();
    if (_jspx_th_message_5.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_message_5);
    return false;
  }

  /**
   * Text of the emailnameinvalid label, returned when the user part fails the user pattern.
   */
  private boolean _jspx_meth_message_6(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_message_6 = (MessageTag) messageTagPool.get(messageTagClass == null?(messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")):messageTagClass);
    _jspx_th_message_6.setPageContext(_jspx_page_context);
    _jspx_th_message_6.setParent(null);
    _jspx_th_message_6.setKey("browserlib_email_name_invalid");
    _jspx_th_message_6.setBundleRef("jspResourceBundleParam");
    _jspx_th_message_6.doStartTag();
    if (_jspx_th_message_6.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_message_6);
    return false;
  }

  /**
   * Text of the emailnameinvalidchar label, returned for a non-ASCII character in the user part.
   */
  private boolean _jspx_meth_message_7(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_message_7 = (MessageTag) messageTagPool.get(messageTagClass == null?(messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")):messageTagClass);
    _jspx_th_message_7.setPageContext(_jspx_page_context);
    _jspx_th_message_7.setParent(null);
    _jspx_th_message_7.setKey("browserlib_email_name_invalid_char");
    _jspx_th_message_7.setBundleRef("jspResourceBundleParam");
    _jspx_th_message_7.doStartTag();
    if (_jspx_th_message_7.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_message_7);
    return false;
  }

  /**
   * Text of the emaildomaininvalid label, returned when a domain label fails the atom pattern.
   */
  private boolean _jspx_meth_message_8(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_message_8 = (MessageTag) messageTagPool.get(messageTagClass == null?(messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")):messageTagClass);
    _jspx_th_message_8.setPageContext(_jspx_page_context);
    _jspx_th_message_8.setParent(null);
    _jspx_th_message_8.setKey("browserlib_email_domain_invalid");
    _jspx_th_message_8.setBundleRef("jspResourceBundleParam");
    _jspx_th_message_8.doStartTag();
    if (_jspx_th_message_8.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_message_8);
    return false;
  }

  /**
   * Text of the emaildomaininvalidchar label, returned for a non-ASCII character in the domain.
   */
  private boolean _jspx_meth_message_9(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_message_9 = (MessageTag) messageTagPool.get(messageTagClass == null?(messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")):messageTagClass);
    _jspx_th_message_9.setPageContext(_jspx_page_context);
    _jspx_th_message_9.setParent(null);
    _jspx_th_message_9.setKey("browserlib_email_domain_invalid_char");
    _jspx_th_message_9.setBundleRef("jspResourceBundleParam");
    _jspx_th_message_9.doStartTag();
    if (_jspx_th_message_9.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_message_9);
    return false;
  }

  /**
   * Text of the emailbadtld label, used only when validateEmail's top-level check runs.
   */
  private boolean _jspx_meth_message_10(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_message_10 = (MessageTag) messageTagPool.get(messageTagClass == null?(messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")):messageTagClass);
    _jspx_th_message_10.setPageContext(_jspx_page_context);
    _jspx_th_message_10.setParent(null);
    _jspx_th_message_10.setKey("browserlib_email_bad_tld");
    _jspx_th_message_10.setBundleRef("jspResourceBundleParam");
    _jspx_th_message_10.doStartTag();
    if (_jspx_th_message_10.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_message_10);
    return false;
  }

  /**
   * Text of the emailmissinghostname label, used only when validateEmail's host check runs.
   */
  private boolean _jspx_meth_message_11(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_message_11 = (MessageTag) messageTagPool.get(messageTagClass == null?(messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")):messageTagClass);
    _jspx_th_message_11.setPageContext(_jspx_page_context);
    _jspx_th_message_11.setParent(null);
    _jspx_th_message_11.setKey("browserlib_email_missing_hostname");
    _jspx_th_message_11.setBundleRef("jspResourceBundleParam");
    _jspx_th_message_11.doStartTag();
    if (_jspx_th_message_11.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_message_11);
    return false;
  }

  /**
   * Text of the numbetweenoneand label, which gotoPage puts before max in its alert.
   */
  private boolean _jspx_meth_message_12(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_message_12 = (MessageTag) messageTagPool.get(messageTagClass == null?(messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")):messageTagClass);
    _jspx_th_message_12.setPageContext(_jspx_page_context);
    _jspx_th_message_12.setParent(null);
    _jspx_th_message_12.setKey("browserlib_template_number_between");
    _jspx_th_message_12.setBundleRef("jspResourceBundleParam");
    _jspx_th_message_12.doStartTag();
    if (_jspx_th_message_12.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_message_12);
    return false;
  }

  /**
   * Text of the timeunitseconds label, the option text for unit 0.
   */
  private boolean _jspx_meth_message_13(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_message_13 = (MessageTag) messageTagPool.get(messageTagClass == null?(messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")):messageTagClass);
    _jspx_th_message_13.setPageContext(_jspx_page_context);
    _jspx_th_message_13.setParent(null);
    _jspx_th_message_13.setKey("common_seconds");
    _jspx_th_message_13.setBundleRef("jspResourceBundleParam");
    _jspx_th_message_13.doStartTag();
    if (_jspx_th_message_13.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_message_13);
    return false;
  }

  /**
   * Text of the timeunitminutes label, the option text for unit 1.
   */
  private boolean _jspx_meth_message_14(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_message_14 = (MessageTag) messageTagPool.get(messageTagClass == null?(messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")):messageTagClass);
    _jspx_th_message_14.setPageContext(_jspx_page_context);
    _jspx_th_message_14.setParent(null);
    _jspx_th_message_14.setKey("common_minutes");
    _jspx_th_message_14.setBundleRef("jspResourceBundleParam");
    _jspx_th_message_14.doStartTag();
    if (_jspx_th_message_14.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_message_14);
    return false;
  }

  /**
   * Text of the timeunithours label, the option text for unit 2.
   */
  private boolean _jspx_meth_message_15(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_message_15 = (MessageTag) messageTagPool.get(messageTagClass == null?(messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")):messageTagClass);
    _jspx_th_message_15.setPageContext(_jspx_page_context);
    _jspx_th_message_15.setParent(null);
    _jspx_th_message_15.setKey("common_hours");
    _jspx_th_message_15.setBundleRef("jspResourceBundleParam");
    _jspx_th_message_15.doStartTag();
    if (_jspx_th_message_15.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_message_15);
    return false;
  }

  /**
   * Text of the timeunitdays label, the option text for unit 3.
   */
  private boolean _jspx_meth_message_16(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_message_16 = (MessageTag) messageTagPool.get(messageTagClass == null?(messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")):messageTagClass);
    _jspx_th_message_16.setPageContext(_jspx_page_context);
    _jspx_th_message_16.setParent(null);
    _jspx_th_message_16.setKey("common_days");
    _jspx_th_message_16.setBundleRef("jspResourceBundleParam");
    _jspx_th_message_16.doStartTag();
    if (_jspx_th_message_16.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_message_16);
    return false;
  }

  /**
   * Header of the UI settings table.
   */
  private boolean _jspx_meth_message_17(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_message_17 = (MessageTag) messageTagPool.get(messageTagClass == null?(messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")):messageTagClass);
    _jspx_th_message_17.setPageContext(_jspx_page_context);
    _jspx_th_message_17.setParent(null);
    _jspx_th_message_17.setBundleRef("jspResourceBundleParam");
    _jspx_th_message_17.setKey("uiconfig_ui_related");
    _jspx_th_message_17.doStartTag();
    if (_jspx_th_message_17.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_message_17);
    return false;
  }

  /**
   * Label text for the pageCount row.
   */
  private boolean _jspx_meth_message_18(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_message_18 = (MessageTag) messageTagPool.get(messageTagClass == null?(messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")):messageTagClass);
    _jspx_th_message_18.setPageContext(_jspx_page_context);
    _jspx_th_message_18.setParent(null);
    _jspx_th_message_18.setBundleRef("jspResourceBundleParam");
    _jspx_th_message_18.setKey("uiconfig_pagecount");
    _jspx_th_message_18.doStartTag();
    if (_jspx_th_message_18.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_message_18);
    return false;
  }

  /**
   * Colon after the pageCount label, kept as a separate key so each language can choose its own
   * punctuation.
   */
  private boolean _jspx_meth_message_19(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_message_19 = (MessageTag) messageTagPool.get(messageTagClass == null?(messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")):messageTagClass);
    _jspx_th_message_19.setPageContext(_jspx_page_context);
    _jspx_th_message_19.setParent(null);
    _jspx_th_message_19.setBundleRef("jspResourceBundleParam");
    _jspx_th_message_19.setKey("common_colon");
    _jspx_th_message_19.doStartTag();
    if (_jspx_th_message_19.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_message_19);
    return false;
  }

  /**
   * Label text for the network sort row.
   */
  private boolean _jspx_meth_message_20(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_message_20 = (MessageTag) messageTagPool.get(messageTagClass == null?(messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")):messageTagClass);
    _jspx_th_message_20.setPageContext(_jspx_page_context);
    _jspx_th_message_20.setParent(null);
    _jspx_th_message_20.setBundleRef("jspResourceBundleParam");
    _jspx_th_message_20.setKey("uiconfig_sort_by_network");
    _jspx_th_message_20.doStartTag();
    if (_jspx_th_message_20.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_message_20);
    return false;
  }

  /**
   * Colon after the network sort label.
   */
  private boolean _jspx_meth_message_21(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_message_21 = (MessageTag) messageTagPool.get(messageTagClass == null?(messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")):messageTagClass);
    _jspx_th_message_21.setPageContext(_jspx_page_context);
    _jspx_th_message_21.setParent(null);
    _jspx_th_message_21.setBundleRef("jspResourceBundleParam");
    _jspx_th_message_21.setKey("common_colon");
    _jspx_th_message_21.doStartTag();
    if (_jspx_th_message_21.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_message_21);
    return false;
  }

  /**
   * Label text for the auto-refresh row.
   */
  private boolean _jspx_meth_message_22(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_message_22 = (MessageTag) messageTagPool.get(messageTagClass == null?(messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")):messageTagClass);
    _jspx_th_message_22.setPageContext(_jspx_page_context);
    _jspx_th_message_22.setParent(null);
    _jspx_th_message_22.setBundleRef("jspResourceBundleParam");
    _jspx_th_message_22.setKey("uiconfig_auto_refresh_delay");
    _jspx_th_message_22.doStartTag();
    if (_jspx_th_message_22.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_message_22);
    return false;
  }

  /**
   * Colon after the auto-refresh label.
   */
  private boolean _jspx_meth_message_23(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_message_23 = (MessageTag) messageTagPool.get(messageTagClass == null?(messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")):messageTagClass);
    _jspx_th_message_23.setPageContext(_jspx_page_context);
    _jspx_th_message_23.setParent(null);
    _jspx_th_message_23.setBundleRef("jspResourceBundleParam");
    _jspx_th_message_23.setKey("common_colon");
    _jspx_th_message_23.doStartTag();
    if (_jspx_th_message_23.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_message_23);
    return false;
  }

  /**
   * Label text for the site-admin editing row.
   */
  private boolean _jspx_meth_message_24(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_message_24 = (MessageTag) messageTagPool.get(messageTagClass == null?(messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")):messageTagClass);
    _jspx_th_message_24.setPageContext(_jspx_page_context);
    _jspx_th_message_24.setParent(null);
    _jspx_th_message_24.setBundleRef("jspResourceBundleParam");
    _jspx_th_message_24.setKey("uiconfig_allow_site_to_edit_targets");
    _jspx_th_message_24.doStartTag();
    if (_jspx_th_message_24.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_message_24);
    return false;
  }

  /**
   * Colon after the site-admin label.
   */
  private boolean _jspx_meth_message_25(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_message_25 = (MessageTag) messageTagPool.get(messageTagClass == null?(messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")):messageTagClass);
    _jspx_th_message_25.setPageContext(_jspx_page_context);
    _jspx_th_message_25.setParent(null);
    _jspx_th_message_25.setBundleRef("jspResourceBundleParam");
    _jspx_th_message_25.setKey("common_colon");
    _jspx_th_message_25.doStartTag();
    if (_jspx_th_message_25.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_message_25);
    return false;
  }

  /**
   * Header of the alerting table.
   */
  private boolean _jspx_meth_message_26(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_message_26 = (MessageTag) messageTagPool.get(messageTagClass == null?(messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")):messageTagClass);
    _jspx_th_message_26.setPageContext(_jspx_page_context);
    _jspx_th_message_26.setParent(null);
    _jspx_th_message_26.setBundleRef("jspResourceBundleParam");
    _jspx_th_message_26.setKey("uiconfig_email_alerting");
    _jspx_th_message_26.doStartTag();
    if (_jspx_th_message_26.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_message_26);
    return false;
  }

  /**
   * Label text for the emailServer row.
   */
  private boolean _jspx_meth_message_27(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_message_27 = (MessageTag) messageTagPool.get(messageTagClass == null?(messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")):messageTagClass);
    _jspx_th_message_27.setPageContext(_jspx_page_context);
    _jspx_th_message_27.setParent(null);
    _jspx_th_message_27.setBundleRef("jspResourceBundleParam");
    _jspx_th_message_27.setKey("uiconfig_email_server");
    _jspx_th_message_27.doStartTag();
    if (_jspx_th_message_27.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_message_27);
    return false;
  }

  /**
   * Colon after the server label.
   */
  private boolean _jspx_meth_message_28(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_message_28 = (MessageTag) messageTagPool.get(messageTagClass == null?(messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")):messageTagClass);
    _jspx_th_message_28.setPageContext(_jspx_page_context);
    _jspx_th_message_28.setParent(null);
    _jspx_th_message_28.setBundleRef("jspResourceBundleParam");
    _jspx_th_message_28.setKey("common_colon");
    _jspx_th_message_28.doStartTag();
    if (_jspx_th_message_28.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_message_28);
    return false;
  }

  /**
   * Label text for the sender address row.
   */
  private boolean _jspx_meth_message_29(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_message_29 = (MessageTag) messageTagPool.get(messageTagClass == null?(messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")):messageTagClass);
    _jspx_th_message_29.setPageContext(_jspx_page_context);
    _jspx_th_message_29.setParent(null);
    _jspx_th_message_29.setBundleRef("jspResourceBundleParam");
    _jspx_th_message_29.setKey("uiconfig_from");
    _jspx_th_message_29.doStartTag();
    if (_jspx_th_message_29.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_message_29);
    return false;
  }

  /**
   * Colon after the sender label.
   */
  private boolean _jspx_meth_message_30(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_message_30 = (MessageTag) messageTagPool.get(messageTagClass == null?(messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")):messageTagClass);
    _jspx_th_message_30.setPageContext(_jspx_page_context);
    _jspx_th_message_30.setParent(null);
    _jspx_th_message_30.setBundleRef("jspResourceBundleParam");
    _jspx_th_message_30.setKey("common_colon");
    _jspx_th_message_30.doStartTag();
    if (_jspx_th_message_30.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_message_30);
    return false;
  }

  /**
   * Header of the machine classification table.
   */
  private boolean _jspx_meth_message_31(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_message_31 = (MessageTag) messageTagPool.get(messageTagClass == null?(messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")):messageTagClass);
    _jspx_th_message_31.setPageContext(_jspx_page_context);
    _jspx_th_message_31.setParent(null);
    _jspx_th_message_31.setBundleRef("jspResourceBundleParam");
    _jspx_th_message_31.setKey("uiconfig_classification_header");
    _jspx_th_message_31.doStartTag();
    if (_jspx_th_message_31.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_message_31);
    return false;
  }

  /**
   * Label text for the machine timeout row.
   */
  private boolean _jspx_meth_message_32(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_message_32 = (MessageTag) messageTagPool.get(messageTagClass == null?(messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")):messageTagClass);
    _jspx_th_message_32.setPageContext(_jspx_page_context);
    _jspx_th_message_32.setParent(null);
    _jspx_th_message_32.setBundleRef("jspResourceBundleParam");
    _jspx_th_message_32.setKey("uiconfig_machine_timeout");
    _jspx_th_message_32.doStartTag();
    if (_jspx_th_message_32.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_message_32);
    return false;
  }

  /**
   * Colon after the machine timeout label.
   */
  private boolean _jspx_meth_message_33(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_message_33 = (MessageTag) messageTagPool.get(messageTagClass == null?(messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")):messageTagClass);
    _jspx_th_message_33.setPageContext(_jspx_page_context);
    _jspx_th_message_33.setParent(null);
    _jspx_th_message_33.setBundleRef("jspResourceBundleParam");
    _jspx_th_message_33.setKey("common_colon");
    _jspx_th_message_33.doStartTag();
    if (_jspx_th_message_33.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_message_33);
    return false;
  }

  /**
   * Label text for the dead-agent row.
   */
  private boolean _jspx_meth_message_34(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_message_34 = (MessageTag) messageTagPool.get(messageTagClass == null?(messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")):messageTagClass);
    _jspx_th_message_34.setPageContext(_jspx_page_context);
    _jspx_th_message_34.setParent(null);
    _jspx_th_message_34.setBundleRef("jspResourceBundleParam");
    _jspx_th_message_34.setKey("uiconfig_classification_inactive_agent");
    _jspx_th_message_34.doStartTag();
    if (_jspx_th_message_34.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_message_34);
    return false;
  }

  /**
   * Colon after the dead-agent label.
   */
  private boolean _jspx_meth_message_35(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_message_35 = (MessageTag) messageTagPool.get(messageTagClass == null?(messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")):messageTagClass);
    _jspx_th_message_35.setPageContext(_jspx_page_context);
    _jspx_th_message_35.setParent(null);
    _jspx_th_message_35.setBundleRef("jspResourceBundleParam");
    _jspx_th_message_35.setKey("common_colon");
    _jspx_th_message_35.doStartTag();
    if (_jspx_th_message_35.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_message_35);
    return false;
  }

  /**
   * Label text for the epoDbLookup radio row.
   */
  private boolean _jspx_meth_message_36(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_message_36 = (MessageTag) messageTagPool.get(messageTagClass == null?(messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")):messageTagClass);
    _jspx_th_message_36.setPageContext(_jspx_page_context);
    _jspx_th_message_36.setParent(null);
    _jspx_th_message_36.setBundleRef("jspResourceBundleParam");
    _jspx_th_message_36.setKey("uiconfig_classification_epo_lookup");
    _jspx_th_message_36.doStartTag();
    if (_jspx_th_message_36.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_message_36);
    return false;
  }

  /**
   * Colon after the lookup label.
   */
  private boolean _jspx_meth_message_37(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_message_37 = (MessageTag) messageTagPool.get(messageTagClass == null?(messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")):messageTagClass);
    _jspx_th_message_37.setPageContext(_jspx_page_context);
    _jspx_th_message_37.setParent(null);
    _jspx_th_message_37.setBundleRef("jspResourceBundleParam");
    _jspx_th_message_37.setKey("common_colon");
    _jspx_th_message_37.doStartTag();
    if (_jspx_th_message_37.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_message_37);
    return false;
  }

  /**
   * Text beside the first lookup radio, value 1.
   */
  private boolean _jspx_meth_message_38(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_message_38 = (MessageTag) messageTagPool.get(messageTagClass == null?(messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")):messageTagClass);
    _jspx_th_message_38.setPageContext(_jspx_page_context);
    _jspx_th_message_38.setParent(null);
    _jspx_th_message_38.setBundleRef("jspResourceBundleParam");
    _jspx_th_message_38.setKey("uiconfig_classification_epo_lookup_mac");
    _jspx_th_message_38.doStartTag();
    if (_jspx_th_message_38.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_message_38);
    return false;
  }

  /**
   * Text beside the second lookup radio, value 3.
   */
  private boolean _jspx_meth_message_39(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_message_39 = (MessageTag) messageTagPool.get(messageTagClass == null?(messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")):messageTagClass);
    _jspx_th_message_39.setPageContext(_jspx_page_context);
    _jspx_th_message_39.setParent(null);
    _jspx_th_message_39.setBundleRef("jspResourceBundleParam");
    _jspx_th_message_39.setKey("uiconfig_classification_epo_lookup_name");
    _jspx_th_message_39.doStartTag();
    if (_jspx_th_message_39.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_message_39);
    return false;
  }

  /**
   * Text beside the third lookup radio, value 7.
   */
  private boolean _jspx_meth_message_40(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_message_40 = (MessageTag) messageTagPool.get(messageTagClass == null?(messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")):messageTagClass);
    _jspx_th_message_40.setPageContext(_jspx_page_context);
    _jspx_th_message_40.setParent(null);
    _jspx_th_message_40.setBundleRef("jspResourceBundleParam");
    _jspx_th_message_40.setKey("uiconfig_classification_epo_lookup_domain");
    _jspx_th_message_40.doStartTag();
    if (_jspx_th_message_40.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_message_40);
    return false;
  }

  /**
   * Label text for the grace-period row.
   */
  private boolean _jspx_meth_message_41(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_message_41 = (MessageTag) messageTagPool.get(messageTagClass == null?(messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")):messageTagClass);
    _jspx_th_message_41.setPageContext(_jspx_page_context);
    _jspx_th_message_41.setParent(null);
    _jspx_th_message_41.setBundleRef("jspResourceBundleParam");
    _jspx_th_message_41.setKey("uiconfig_grace_period");
    _jspx_th_message_41.doStartTag();
    if (_jspx_th_message_41.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_message_41);
    return false;
  }

  /**
   * Colon after the grace-period label.
   */
  private boolean _jspx_meth_message_42(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_message_42 = (MessageTag) messageTagPool.get(messageTagClass == null?(messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")):messageTagClass);
    _jspx_th_message_42.setPageContext(_jspx_page_context);
    _jspx_th_message_42.setParent(null);
    _jspx_th_message_42.setBundleRef("jspResourceBundleParam");
    _jspx_th_message_42.setKey("common_colon");
    _jspx_th_message_42.doStartTag();
    if (_jspx_th_message_42.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_message_42);
    return false;
  }

  /**
   * Header of the agent ports table.
   */
  private boolean _jspx_meth_message_43(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_message_43 = (MessageTag) messageTagPool.get(messageTagClass == null?(messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")):messageTagClass);
    _jspx_th_message_43.setPageContext(_jspx_page_context);
    _jspx_th_message_43.setParent(null);
    _jspx_th_message_43.setBundleRef("jspResourceBundleParam");
    _jspx_th_message_43.setKey("uiconfig_foreignagent_ports");
    _jspx_th_message_43.doStartTag();
    if (_jspx_th_message_43.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_message_43);
    return false;
  }

  /**
   * Label text for the default port row.
   */
  private boolean _jspx_meth_message_44(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_message_44 = (MessageTag) messageTagPool.get(messageTagClass == null?(messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")):messageTagClass);
    _jspx_th_message_44.setPageContext(_jspx_page_context);
    _jspx_th_message_44.setParent(null);
    _jspx_th_message_44.setBundleRef("jspResourceBundleParam");
    _jspx_th_message_44.setKey("uiconfig_foreignagent_defaultport");
    _jspx_th_message_44.doStartTag();
    if (_jspx_th_message_44.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_message_44);
    return false;
  }

  /**
   * Colon after the default port label.
   */
  private boolean _jspx_meth_message_45(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_message_45 = (MessageTag) messageTagPool.get(messageTagClass == null?(messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")):messageTagClass);
    _jspx_th_message_45.setPageContext(_jspx_page_context);
    _jspx_th_message_45.setParent(null);
    _jspx_th_message_45.setBundleRef("jspResourceBundleParam");
    _jspx_th_message_45.setKey("common_colon");
    _jspx_th_message_45.doStartTag();
    if (_jspx_th_message_45.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_message_45);
    return false;
  }

  /**
   * Label text for the additional ports row.
   */
  private boolean _jspx_meth_message_46(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_message_46 = (MessageTag) messageTagPool.get(messageTagClass == null?(messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")):messageTagClass);
    _jspx_th_message_46.setPageContext(_jspx_page_context);
    _jspx_th_message_46.setParent(null);
    _jspx_th_message_46.setBundleRef("jspResourceBundleParam");
    _jspx_th_message_46.setKey("uiconfig_foreignagent_addports");
    _jspx_th_message_46.doStartTag();
    if (_jspx_th_message_46.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_message_46);
    return false;
  }

  /**
   * Colon after the additional ports label.
   */
  private boolean _jspx_meth_message_47(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_message_47 = (MessageTag) messageTagPool.get(messageTagClass == null?(messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")):messageTagClass);
    _jspx_th_message_47.setPageContext(_jspx_page_context);
    _jspx_th_message_47.setParent(null);
    _jspx_th_message_47.setBundleRef("jspResourceBundleParam");
    _jspx_th_message_47.setKey("common_colon");
    _jspx_th_message_47.doStartTag();
    if (_jspx_th_message_47.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_message_47);
    return false;
  }

  /**
   * Caption of the addAgentPort button.
   */
  private boolean _jspx_meth_message_48(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_message_48 = (MessageTag) messageTagPool.get(messageTagClass == null?(messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")):messageTagClass);
    _jspx_th_message_48.setPageContext(_jspx_page_context);
    _jspx_th_message_48.setParent(null);
    _jspx_th_message_48.setBundleRef("jspResourceBundleParam");
    _jspx_th_message_48.setKey("common_add");
    _jspx_th_message_48.doStartTag();
    if (_jspx_th_message_48.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_message_48);
    return false;
  }

  /**
   * Caption of the removeAgentPort button.
   */
  private boolean _jspx_meth_message_49(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_message_49 = (MessageTag) messageTagPool.get(messageTagClass == null?(messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")):messageTagClass);
    _jspx_th_message_49.setPageContext(_jspx_page_context);
    _jspx_th_message_49.setParent(null);
    _jspx_th_message_49.setBundleRef("jspResourceBundleParam");
    _jspx_th_message_49.setKey("common_remove");
    _jspx_th_message_49.doStartTag();
    if (_jspx_th_message_49.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_message_49);
    return false;
  }

  /**
   * Header of the table written inside the HTML comment block that follows the ports table.
   */
  private boolean _jspx_meth_message_50(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_message_50 = (MessageTag) messageTagPool.get(messageTagClass == null?(messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")):messageTagClass);
    _jspx_th_message_50.setPageContext(_jspx_page_context);
    _jspx_th_message_50.setParent(null);
    _jspx_th_message_50.setBundleRef("jspResourceBundleParam");
    _jspx_th_message_50.setKey("uiconfig_epo_importing");
    _jspx_th_message_50.doStartTag();
    if (_jspx_th_message_50.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_message_50);
    return false;
  }

  /**
   * Label text for the import interval row inside that comment block.
   */
  private boolean _jspx_meth_message_51(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_message_51 = (MessageTag) messageTagPool.get(messageTagClass == null?(messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")):messageTagClass);
    _jspx_th_message_51.setPageContext(_jspx_page_context);
    _jspx_th_message_51.setParent(null);
    _jspx_th_message_51.setBundleRef("jspResourceBundleParam");
    _jspx_th_message_51.setKey("uiconfig_import_interval");
    _jspx_th_message_51.doStartTag();
    if (_jspx_th_message_51.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_message_51);
    return false;
  }

  /**
   * Colon after the import interval label.
   */
  private boolean _jspx_meth_message_52(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_message_52 = (MessageTag) messageTagPool.get(messageTagClass == null?(messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")):messageTagClass);
    _jspx_th_message_52.setPageContext(_jspx_page_context);
    _jspx_th_message_52.setParent(null);
    _jspx_th_message_52.setBundleRef("jspResourceBundleParam");
    _jspx_th_message_52.setKey("common_colon");
    _jspx_th_message_52.doStartTag();
    if (_jspx_th_message_52.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_message_52);
    return false;
  }

  /**
   * Header of the sensor settings table.
   */
  private boolean _jspx_meth_message_53(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_message_53 = (MessageTag) messageTagPool.get(messageTagClass == null?(messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")):messageTagClass);
    _jspx_th_message_53.setPageContext(_jspx_page_context);
    _jspx_th_message_53.setParent(null);
    _jspx_th_message_53.setBundleRef("jspResourceBundleParam");
    _jspx_th_message_53.setKey("uiconfig_limit_sensor_header");
    _jspx_th_message_53.doStartTag();
    if (_jspx_th_message_53.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_message_53);
    return false;
  }

  /**
   * Label text for the sensor timeout row.
   */
  private boolean _jspx_meth_message_54(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_message_54 = (MessageTag) messageTagPool.get(messageTagClass == null?(messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")):messageTagClass);
    _jspx_th_message_54.setPageContext(_jspx_page_context);
    _jspx_th_message_54.setParent(null);
    _jspx_th_message_54.setBundleRef("jspResourceBundleParam");
    _jspx_th_message_54.setKey("uiconfig_sensor_timeout");
    _jspx_th_message_54.doStartTag();
    if (_jspx_th_message_54.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_message_54);
    return false;
  }

  /**
   * Colon after the sensor timeout label.
   */
  private boolean _jspx_meth_message_55(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_message_55 = (MessageTag) messageTagPool.get(messageTagClass == null?(messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")):messageTagClass);
    _jspx_th_message_55.setPageContext(_jspx_page_context);
    _jspx_th_message_55.setParent(null);
    _jspx_th_message_55.setBundleRef("jspResourceBundleParam");
    _jspx_th_message_55.setKey("common_colon");
    _jspx_th_message_55.doStartTag();
    if (_jspx_th_message_55.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_message_55);
    return false;
  }

  /**
   * Label text for the limitSensorsEnabled and maxActiveSensors row.
   */
  private boolean _jspx_meth_message_56(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_message_56 = (MessageTag) messageTagPool.get(messageTagClass == null?(messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")):messageTagClass);
    _jspx_th_message_56.setPageContext(_jspx_page_context);
    _jspx_th_message_56.setParent(null);
    _jspx_th_message_56.setBundleRef("jspResourceBundleParam");
    _jspx_th_message_56.setKey("uiconfig_limit_sensor_max_sensors");
    _jspx_th_message_56.doStartTag();
    if (_jspx_th_message_56.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_message_56);
    return false;
  }

  /**
   * Colon after that label.
   */
  private boolean _jspx_meth_message_57(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_message_57 = (MessageTag) messageTagPool.get(messageTagClass == null?(messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")):messageTagClass);
    _jspx_th_message_57.setPageContext(_jspx_page_context);
    _jspx_th_message_57.setParent(null);
    _jspx_th_message_57.setBundleRef("jspResourceBundleParam");
    _jspx_th_message_57.setKey("common_colon");
    _jspx_th_message_57.doStartTag();
    if (_jspx_th_message_57.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_message_57);
    return false;
  }

  /**
   * Label text for the maxActiveSensorTime row.
   */
  private boolean _jspx_meth_message_58(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_message_58 = (MessageTag) messageTagPool.get(messageTagClass == null?(messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")):messageTagClass);
    _jspx_th_message_58.setPageContext(_jspx_page_context);
    _jspx_th_message_58.setParent(null);
    _jspx_th_message_58.setBundleRef("jspResourceBundleParam");
    _jspx_th_message_58.setKey("uiconfig_limit_sensor_max_active");
    _jspx_th_message_58.doStartTag();
    if (_jspx_th_message_58.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_message_58);
    return false;
  }

  /**
   * Colon after that label.
   */
  private boolean _jspx_meth_message_59(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_message_59 = (MessageTag) messageTagPool.get(messageTagClass == null?(messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")):messageTagClass);
    _jspx_th_message_59.setPageContext(_jspx_page_context);
    _jspx_th_message_59.setParent(null);
    _jspx_th_message_59.setBundleRef("jspResourceBundleParam");
    _jspx_th_message_59.setKey("common_colon");
    _jspx_th_message_59.doStartTag();
    if (_jspx_th_message_59.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_message_59);
    return false;
  }

  /**
   * Text of the noimportpath label that doImport and doResponseImport show for an empty path.
   */
  private boolean _jspx_meth_message_60(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_message_60 = (MessageTag) messageTagPool.get(messageTagClass == null?(messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")):messageTagClass);
    _jspx_th_message_60.setPageContext(_jspx_page_context);
    _jspx_th_message_60.setParent(null);
    _jspx_th_message_60.setBundleRef("jspResourceBundleParam");
    _jspx_th_message_60.setKey("uiconfig_no_import_path");
    _jspx_th_message_60.doStartTag();
    if (_jspx_th_message_60.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_message_60);
    return false;
  }

  /**
   * Text of the unsaved_changes_warning label that checkSaved hands to the browser.
   */
  private boolean _jspx_meth_message_61(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_message_61 = (MessageTag) messageTagPool.get(messageTagClass == null?(messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")):messageTagClass);
    _jspx_th_message_61.setPageContext(_jspx_page_context);
    _jspx_th_message_61.setParent(null);
    _jspx_th_message_61.setBundleRef("jspResourceBundleParam");
    _jspx_th_message_61.setKey("common_unsaved_changes_warning");
    _jspx_th_message_61.doStartTag();
    if (_jspx_th_message_61.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_message_61);
    return false;
  }

  /**
   * Header of the exception import and export table.
   */
  private boolean _jspx_meth_message_62(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_message_62 = (MessageTag) messageTagPool.get(messageTagClass == null?(messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")):messageTagClass);
    _jspx_th_message_62.setPageContext(_jspx_page_context);
    _jspx_th_message_62.setParent(null);
    _jspx_th_message_62.setBundleRef("jspResourceBundleParam");
    _jspx_th_message_62.setKey("uiconfig_exception_import_export");
    _jspx_th_message_62.doStartTag();
    if (_jspx_th_message_62.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_message_62);
    return false;
  }

  /**
   * Caption of the exception export button, written into its value attribute.
   */
  private boolean _jspx_meth_message_63(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_message_63 = (MessageTag) messageTagPool.get(messageTagClass == null?(messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")):messageTagClass);
    _jspx_th_message_63.setPageContext(_jspx_page_context);
    _jspx_th_message_63.setParent(null);
    _jspx_th_message_63.setBundleRef("jspResourceBundleParam");
    _jspx_th_message_63.setKey("uiconfig_export");
    _jspx_th_message_63.doStartTag();
    if (_jspx_th_message_63.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_message_63);
    return false;
  }

  /**
   * Caption of the exception import button, written into its value attribute.
   */
  private boolean _jspx_meth_message_64(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_message_64 = (MessageTag) messageTagPool.get(messageTagClass == null?(messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")):messageTagClass);
    _jspx_th_message_64.setPageContext(_jspx_page_context);
    _jspx_th_message_64.setParent(null);
    _jspx_th_message_64.setBundleRef("jspResourceBundleParam");
    _jspx_th_message_64.setKey("uiconfig_import");
    _jspx_th_message_64.doStartTag();
    if (_jspx_th_message_64.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_message_64);
    return false;
  }

  /**
   * Header of the response import and export table.
   */
  private boolean _jspx_meth_message_65(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_message_65 = (MessageTag) messageTagPool.get(messageTagClass == null?(messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")):messageTagClass);
    _jspx_th_message_65.setPageContext(_jspx_page_context);
    _jspx_th_message_65.setParent(null);
    _jspx_th_message_65.setBundleRef("jspResourceBundleParam");
    _jspx_th_message_65.setKey("uiconfig_response_import_export");
    _jspx_th_message_65.doStartTag();
    if (_jspx_th_message_65.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_message_65);
    return false;
  }

  /**
   * Caption of the response export button, reusing the uiconfig_export key.
   */
  private boolean _jspx_meth_message_66(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_message_66 = (MessageTag) messageTagPool.get(messageTagClass == null?(messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")):messageTagClass);
    _jspx_th_message_66.setPageContext(_jspx_page_context);
    _jspx_th_message_66.setParent(null);
    _jspx_th_message_66.setBundleRef("jspResourceBundleParam");
    _jspx_th_message_66.setKey("uiconfig_export");
    _jspx_th_message_66.doStartTag();
    if (_jspx_th_message_66.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_message_66);
    return false;
  }

  /**
   * Caption of the response import button, reusing the uiconfig_import key.
   */
  private boolean _jspx_meth_message_67(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_message_67 = (MessageTag) messageTagPool.get(messageTagClass == null?(messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")):messageTagClass);
    _jspx_th_message_67.setPageContext(_jspx_page_context);
    _jspx_th_message_67.setParent(null);
    _jspx_th_message_67.setBundleRef("jspResourceBundleParam");
    _jspx_th_message_67.setKey("uiconfig_import");
    _jspx_th_message_67.doStartTag();
    if (_jspx_th_message_67.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(_jspx_th_message_67);
    return false;
  }
}
