/*
 * Renders the subnet list page. _jspService reads request attributes (table markup, filter choice,
 * start row, auto-refresh settings, scroll offset), normalizes some of them, and streams the whole
 * page: a head with a large inline script, a masthead with tabs, hidden localized labels, a filter
 * toolbar, the subnet table and a form of hidden fields. The script counts checked rows in
 * markCount and unmarkCount, enables the Run and Remove buttons from those counts, and pauses or
 * restarts a timer that resubmits theForm. Navigation mostly goes through doAction, which posts
 * theForm to an action, so the hidden fields carry page index, sort column, filter and scroll
 * offset into the next request. Localized text comes from Resource lookups printed inline, from
 * pooled MessageTag handlers borrowed from messageTagPool and handed back after each use, and from
 * hidden labels the script reads back by id.
 */
import com.torvelia.mcafee.common.servlet.util.UserUtil;
import com.torvelia.mcafee.common.util.StringUtil;
import com.torvelia.mcafee.snowcap.ui.util.JspUtil;
import com.torvelia.mcafee.snowcap.ui.util.Tabs;
import com.torvelia.mcafee.snowcap.util.Resource;

import java.io.IOException;
import java.util.List;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.taglibs.i18n.MessageTag;

/**
 * Page servlet built on HttpJspBase, whose service entry point calls _jspService for each request.
 * _jspInit and _jspDestroy bracket the instance's lifetime and set up and tear down the shared
 * messageTagPool.
 */
public class subnetlist_jsp extends HttpJspBase {

	/**
	 * Shared by every instance and filled once in the static block. getIncludes hands out this
	 * same object without a copy, so a caller that changes the returned list changes it for all
	 * requests.
	 */
	private static Vector includes;
	/**
	 * Pool of i18n MessageTag handlers. The inline instance is replaced in _jspInit by one built
	 * from the servlet configuration. _jspService then borrows a handler for each localized string
	 * and returns it with reuse.
	 */
	private TagHandlerPool
	    messageTagPool = new TagHandlerPool();

	static {
	    // Capacity five matches the five fragment paths added below. The content of these
	    // fragments is written inline by _jspService, not included at request time.
	    includes = new Vector(5);
	    includes.add("/refresh.jsp");
	    includes.add("/browserlib.jsp");
	    includes.add("/inputlib.jsp");
	    includes.add("/tabs.jsp");
	    includes.add("/browserlibi18n.jsp");
	}

	/**
	 * Returns the static list itself rather than a copy; see includes.
	 */
	public List getIncludes() {
	    return includes;
	}

	/**
	 * Runs once before the first request. After it, every get and reuse in _jspService works on
	 * the pool configured from the servlet config.
	 */
	public void _jspInit() { messageTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig()); }

	/**
	 * Releases the pooled handlers when the servlet is taken out of service. No request may use
	 * messageTagPool after this point.
	 */
	public void _jspDestroy() {
	    messageTagPool.release();
	}

	/**
	 * Writes the page in one pass. First it reads and normalizes request attributes, then emits
	 * the head and script, the masthead, the hidden labels and the form. Values from Java are
	 * printed into the script text, so they are fixed for the life of the response. The attributes
	 * autoRefreshPeriod and autoRefreshActivated must be present because they are parsed without a
	 * null check. Any exception, including one from those parses, ends up in the catch block.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException {
	    JspFactory factory = null;
	    PageContext context = null;
	    JspWriter _jspx_out = null;

	    try {
		// Kept in a local so the finally block releases the context only if the factory was
		// actually obtained.
		factory = JspFactory.getDefaultFactory();
		response.setContentType("text/html;charset=ISO-8859-1");
		// The arguments mean no error page URL, a session is required, an 8192-character output
		// buffer, and autoflush on. The buffer is what lets the catch block discard partial output
		// before error handling.
		context = factory.getPageContext(this, request, response, null, true, 8192, true);
		context.getServletContext();
		context.getServletConfig();
		context.getSession();
		// All page output goes through this writer, buffered as configured in getPageContext
		// above.
		_jspx_out = context.getOut();
		_jspx_out.write("\r\n");
		
		// Reused below for the localized string that filterView compares against, and for the
		// auto-refresh-off markup in the toolbar.
		String languageForUser = UserUtil.getLanguageForUser(request);
		// Ready-made table markup, printed as is into the form further down. A null attribute
		// prints as the text null.
		String subnetTable = (String) request.getAttribute("Subnet");
		String configureTableId = (String) request.getAttribute("configureTableId");
		// Start row of the current view, taken from the index attribute. sortByCol passes it back
		// to displayMore, so re-sorting keeps the current position.
		String dataFilterLevel = (String) request.getAttribute("index");
		String dataFilterLevelSelect = (String) request.getAttribute("statusFlags");
		// Text of the fourth filter option. It is shown HTML-escaped as that option's label.
		// filterView also compares it with a localized string to decide whether choosing option 2
		// opens the search page.
		String filterDisabled = (String) request.getAttribute("filterDisabled");
		_jspx_out.write("\r\n");
		_jspx_out.write("\r\n");
		
		// Milliseconds between automatic refreshes, printed into the startTimer calls in
		// enableRefresh and in the body onload handler. A missing or non-numeric attribute throws
		// here, and the page goes to the catch block.
		long autoRefreshPeriod = Long.parseLong((String) request.getAttribute("autoRefreshPeriod"));
		// True only when the attribute is exactly "1"; "0", "true" or "01" all give false. It is
		// printed into the script as the literal true or false.
		boolean autoRefreshActivated = ((String) request.getAttribute("autoRefreshActivated")).compareTo("1")==0;
		String scrollY = (String) request.getAttribute("scrollY");
		// scrollY is printed unquoted into window.scrollTo in the onload handler and into a hidden
		// field, so only digits with an optional fractional part get through. For example, "120"
		// and "35.5" pass, while "abc", "-5" or null become "0".
		if ( scrollY == null || !scrollY.matches("\\d+(\\.\\d+)?") )
			scrollY = "0";
		// A non-digit value such as "2a" falls back to "1" because sortByCol prints this value
		// unquoted into a displayMore call. A null value is left as it is.
		if ( dataFilterLevel != null && !dataFilterLevel.matches("\\d+") )
			dataFilterLevel = "1";

    _jspx_out.write("\r\n\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("<html>\r\n");
    _jspx_out.write("<head>\r\n");
    _jspx_out.write("<link rel=STYLESHEET type=\"text/css\" href=\"snowcap.css\">\r\n");
    _jspx_out.write("<title>");
    // Window title looked up by key in the user's language.
    _jspx_out.print(Resource.getJspString("jsputil_snowcap_title_and_version", UserUtil.getLanguageForUser(request)));
    _jspx_out.write("</title>\r\n");
    _jspx_out.write("<script language=\"JavaScript\">\r\n");
    // Counts of checked rows, split by whether a row was already marked for deployment
    // (unmarkCount) or not (markCount). enableButtons moves them by plus or minus one per click,
    // and setRunStatus and enableRefresh read them.
    _jspx_out.write("var markCount = 0;\r\n");
    _jspx_out.write("var unmarkCount = 0;\r\n");
    _jspx_out.write("");
    _jspx_out.write("\r\n\r\n");
    // Language for the on and paused texts that startTimer and stopTimer write into the
    // autoRefreshLabel element.
    String scriptLanguage = UserUtil.getLanguageForUser(request);
    _jspx_out.write("\r\n");
    _jspx_out.write("/////////////////////////////////////////////////////////////////////////////////////////////////////\r\n");
    _jspx_out.write("//\r\n");
    _jspx_out.write("// Holds convenience functions for displaying/controlling UI behavior in a consistent manor.\r\n");
    _jspx_out.write("//\r\n");
    _jspx_out.write("/////////////////////////////////////////////////////////////////////////////////////////////////////\r\n");
    _jspx_out.write("\r\n");
    // Browser flags that setupBrowsers overwrites on load. Until then the script assumes an
    // IE-style browser.
    _jspx_out.write("var isIE          = true;\r\n");
    _jspx_out.write("var version       = 0;\r\n");
    _jspx_out.write("var showRowFlag   = \"table-row\";  // for non-IE, IE=\"block\"\r\n");
    _jspx_out.write("var timerID       = null;\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("// navigation warning dialog flags\r\n");
    _jspx_out.write("var leavingUnexpectedly = true;\r\n");
    _jspx_out.write("var callingHelp         = false;\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("\r\n");
    // First step of the body onload chain. It detects IE from appVersion and switches showRowFlag
    // to the IE value. It also disables the standardBackBtn written in the page header when the
    // window history is empty.
    _jspx_out.write("function setupBrowsers()\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("    // Handle cross browser compatibility\r\n");
    _jspx_out.write("    isIE = navigator.appVersion.indexOf(\"MSIE\")>0;\r\n");
    _jspx_out.write("    version = navigator.appVersion.indexOf(\"MSIE\");\r\n");
    _jspx_out.write("    if (isIE)\r\n");
    _jspx_out.write("    {\r\n");
    _jspx_out.write("        showRowFlag = \"block\";\r\n");
    _jspx_out.write("    }\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("    //If the back button exists and the history is 0, disable the back button.\r\n");
    _jspx_out.write("    var bb = document.getElementById(\"standardBackBtn\");\r\n");
    _jspx_out.write("    if(bb != null && window.history.length == 0)\r\n");
    _jspx_out.write("    {\r\n");
    _jspx_out.write("        bb.disabled=true;\r\n");
    _jspx_out.write("    }\r\n");
    _jspx_out.write("");
    _jspx_out.write("}\r\n");
    _jspx_out.write("\r\n");
    // Keeps the hidden scrollY field of theForm equal to the page's vertical scroll offset. The
    // next submit then carries the offset back, and onload can scroll to the same place. The null
    // check covers forms without that field.
    _jspx_out.write("function updateScrollY()\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("    var o = document.theForm.");
    _jspx_out.print("scrollY");
    _jspx_out.write(";\r\n");
    _jspx_out.write("    if ( o != null )\r\n");
    _jspx_out.write("        o.value = document.body.scrollTop;\r\n");
    _jspx_out.write("}\r\n");
    _jspx_out.write("window.onscroll=updateScrollY;\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("/**\r\n");
    _jspx_out.write(" * Debug function to display some of the properties of an object\r\n");
    _jspx_out.write(" */\r\n");
    _jspx_out.write("function alertObjectProps( label, object )\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("\talert(label + \":\\n\" +\r\n");
    _jspx_out.write("\t      \"id=\" + object.id + \"\\n\" +\r\n");
    _jspx_out.write("\t      \"name=\" + object.name + \"\\n\" +\r\n");
    _jspx_out.write("\t      \"type=\" + object.type + \"\\n\" +\r\n");
    _jspx_out.write("\t      \"className=\" + object.className + \"\\n\" +\r\n");
    _jspx_out.write("\t      \"tagName=\" + object.tagName + \"\\n\" +\r\n");
    _jspx_out.write("\t      \"childNodes.length=\" + object.childNodes.length + \"\\n\" +\r\n");
    _jspx_out.write("\t      \"\" );\r\n");
    _jspx_out.write("}\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("/**\r\n");
    _jspx_out.write(" * Utility function to get the source object of an event (IE \"srcElement\"/Mozilla \"target\")\r\n");
    _jspx_out.write(" * in a browser-independent way\r\n");
    _jspx_out.write(" */\r\n");
    // Returns the element an event was fired on: the standard target when present, else
    // window.event.srcElement. A text node (nodeType 3) is replaced by its parent, so callers get
    // an element with tagName and firstChild.
    _jspx_out.write("function getEventSource( e )\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("\tvar trigger='';\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("\tif ( e.target ) {\r\n");
    _jspx_out.write("\t\ttrigger = e.target;\r\n");
    _jspx_out.write("\t} else if ( window.event.srcElement ) {\r\n");
    _jspx_out.write("\t\ttrigger = window.event.srcElement;\r\n");
    _jspx_out.write("\t}\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("\tif ( trigger.nodeType && trigger.nodeType == 3 ) {\r\n");
    _jspx_out.write("\t\ttrigger = trigger.parentNode;\r\n");
    _jspx_out.write("\t}\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("\treturn trigger;\r\n");
    _jspx_out.write("}\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("/**\r\n");
    _jspx_out.write(" * Sets post method to passed in parameter and calls form's Submit method.\r\n");
    _jspx_out.write(" * Uses standard name of \"theForm\" for the html form.\r\n");
    _jspx_out.write(" */\r\n");
    // Main navigation call: toolbar links, buttons and script paths post theForm with all its
    // hidden fields to the given action in the same window. Any error raised while doing so is
    // caught and ignored.
    _jspx_out.write("function doAction( action )\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("    try\r\n");
    _jspx_out.write("    {\r\n");
    _jspx_out.write("        document.theForm.action = action;\r\n");
    _jspx_out.write("        document.theForm.target = \"_self\";\r\n");
    _jspx_out.write("        document.theForm.submit();\r\n");
    _jspx_out.write("    }\r\n");
    _jspx_out.write("    catch (err)\r\n");
    _jspx_out.write("    {\r\n");
    _jspx_out.write("    }\r\n");
    _jspx_out.write("}\r\n");
    _jspx_out.write("\r\n");
    // Posts theForm into a small popup. The empty window.open first creates the window named
    // newWin, so the submit lands there instead of replacing this page. theForm's target stays
    // newWin until doAction sets it back to _self.
    _jspx_out.write("function doActionInNewWindow( action )\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("    //TODO: include name!\r\n");
    _jspx_out.write("    //TODO: include geometry!\r\n");
    _jspx_out.write("    window.open( \"\", \"newWin\", \"width=320,height=200,toolbar=no,menubar=no\" );\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("    document.theForm.action = action;\r\n");
    _jspx_out.write("    document.theForm.target = \"newWin\";\r\n");
    _jspx_out.write("    document.theForm.submit();\r\n");
    _jspx_out.write("}\r\n");
    _jspx_out.write("\r\n");
    // Returns the index of the first option whose value equals type. When nothing matches it
    // returns 0, so an unknown value selects the first option instead of failing.
    _jspx_out.write("function getSelectedIndex( sel, type )\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("    for ( var i = 0; i ");
    _jspx_out.write("< sel.options.length; i ++ )\r\n");
    _jspx_out.write("    {\r\n");
    _jspx_out.write("         if ( sel.options[i].value == type )\r\n");
    _jspx_out.write("            return i;\r\n");
    _jspx_out.write("    }\r\n");
    _jspx_out.write("    return 0;\r\n");
    _jspx_out.write("}\r\n");
    _jspx_out.write("\r\n");
    // Walks up from any node to its enclosing TR. Returns undefined when it reaches the top of the
    // tree without finding one. It compares with uppercase TR, as tagName reports for HTML
    // documents.
    _jspx_out.write("function getParentRow( row )\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("    while ( row.tagName != \"TR\" )\r\n");
    _jspx_out.write("\t{\r\n");
    _jspx_out.write("\t\tif ( row.parentNode )\r\n");
    _jspx_out.write("\t\t{\r\n");
    _jspx_out.write("    \t\trow = row.parentNode;\r\n");
    _jspx_out.write("    \t}\r\n");
    _jspx_out.write("        else\r\n");
    _jspx_out.write("        {\r\n");
    _jspx_out.write("            return;\r\n");
    _jspx_out.write("        }\r\n");
    _jspx_out.write("\t}\r\n");
    _jspx_out.write("    return row;\r\n");
    _jspx_out.write("}\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("function deleteRow( event )\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("    var row = getEventSource(event);\r\n");
    _jspx_out.write("    row     = getParentRow( row );\r\n");
    _jspx_out.write("    row.removeNode( true );\r\n");
    _jspx_out.write("    enableButtons();\r\n");
    _jspx_out.write("}\r\n");
    _jspx_out.write("\r\n");
    // Moves focus to an element by id only if the element exists and is enabled. A missing or
    // disabled element is ignored.
    _jspx_out.write("function focusOn( id )\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("    element = document.getElementById( id )\r\n");
    _jspx_out.write("    if ( element && !element.disabled )\r\n");
    _jspx_out.write("    {\r\n");
    _jspx_out.write("        element.focus();\r\n");
    _jspx_out.write("    }\r\n");
    _jspx_out.write("}\r\n");
    // Returns a key event's code: keyCode when it is non-zero, otherwise which. The validateXxx
    // keypress handlers turn this code into a character with String.fromCharCode.
    _jspx_out.write("function parseEvent( e )\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("    if (e.keyCode)\r\n");
    _jspx_out.write("    {\r\n");
    _jspx_out.write("        return e.keyCode;\r\n");
    _jspx_out.write("    } else\r\n");
    _jspx_out.write("    {\r\n");
    _jspx_out.write("        return e.which;\r\n");
    _jspx_out.write("    }\r\n");
    _jspx_out.write("}\r\n");
    // Cancels an event's default action. It sets returnValue when a keyCode is present or
    // cancelBubble is exactly false, which covers a paste event with no keyCode; otherwise it
    // calls preventDefault. Cancelling the keypress or paste is what keeps rejected text out of
    // the field.
    _jspx_out.write("function stopEvent( e )\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("    if (e.keyCode || e.cancelBubble==false)  // 2nd check is for IE's onPaste which does not have a keyCode)\r\n");
    _jspx_out.write("    {\r\n");
    _jspx_out.write("        e.returnValue = false;\r\n");
    _jspx_out.write("    } else\r\n");
    _jspx_out.write("    {   // for Netscape\r\n");
    _jspx_out.write("        e.preventDefault();\r\n");
    _jspx_out.write("    }\r\n");
    _jspx_out.write("}\r\n");
    // True only for a non-empty string of ASCII digits. For example, "42" gives true, while "4.2",
    // "-4" and "" give false.
    _jspx_out.write("function isNumber( test )\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("    var pattern = /[^0-9]/i;\r\n");
    _jspx_out.write("    if (( test ) && ( test.search(pattern) == -1 ))\r\n");
    _jspx_out.write("    {\r\n");
    _jspx_out.write("        return true;\r\n");
    _jspx_out.write("    }\r\n");
    _jspx_out.write("    return false;\r\n");
    _jspx_out.write("}\r\n");
    // Digits only and at least 1. "0" and "" give false, "7" gives true. The comparison test < 1
    // coerces the digit string to a number.
    _jspx_out.write("function isNumberPositive( test )\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("    if (( !isNumber( test ) ) || ( test ");
    _jspx_out.write("< 1 ) )\r\n");
    _jspx_out.write("    {\r\n");
    _jspx_out.write("        return false;\r\n");
    _jspx_out.write("    }\r\n");
    _jspx_out.write("    return true;\r\n");
    _jspx_out.write("}\r\n");
    // Digits only and within low to high inclusive. The string is coerced to a number for both
    // comparisons, so "007" with the range 1 to 10 gives true.
    _jspx_out.write("function isNumberInRange( test, low, high )\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("    if (( !isNumber( test ) ) || ( test ");
    _jspx_out.write("< low ) || ( test > high ))\r\n");
    _jspx_out.write("    {\r\n");
    _jspx_out.write("        return false;\r\n");
    _jspx_out.write("    }\r\n");
    _jspx_out.write("    return true;\r\n");
    _jspx_out.write("}\r\n");
    // Jumps to a typed page number. With count 25 rows per page, page "3" starts at row (3 - 1) *
    // 25 + 1 = 51. Outside 1 to max, the numbetweenoneand label text plus max is alerted, and the
    // field is reset to cur and selected for retyping.
    _jspx_out.write("function gotoPage( elementId, count, max, cur )\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("    var element = document.getElementById( elementId );\r\n");
    _jspx_out.write("    var page = element.value;\r\n");
    _jspx_out.write("    if ( !isNumberInRange( page, 1, max ) )\r\n");
    _jspx_out.write("    {\r\n");
    _jspx_out.write("        alert( getInnerHTML( \"numbetweenoneand\" ) + \" \" + max );\r\n");
    _jspx_out.write("        element.value = cur;\r\n");
    _jspx_out.write("        element.select();\r\n");
    _jspx_out.write("        return;\r\n");
    _jspx_out.write("    }\r\n");
    _jspx_out.write("    displayMore( ( ( page - 1 ) * count ) + 1 );\r\n");
    _jspx_out.write("}\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("/**\r\n");
    _jspx_out.write(" * Disable or enable a text input control and change its background color appropriately\r\n");
    _jspx_out.write(" */\r\n");
    _jspx_out.write("function disableTextByName( textName, disabledState )\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("    var o = document.getElementById( textName );\r\n");
    _jspx_out.write("    disableText( o, disabledState );\r\n");
    _jspx_out.write("}\r\n");
    _jspx_out.write("\r\n");
    // A disabled text-like control gets a gray background. Enabling clears the inline color, so
    // the stylesheet's color applies again.
    _jspx_out.write("function disableText(textControl, disabledState)\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("    textControl.disabled = disabledState;\r\n");
    _jspx_out.write("    if ( disabledState ) {\r\n");
    _jspx_out.write("        textControl.style.backgroundColor = \"#dddddd\";\r\n");
    _jspx_out.write("    } else {\r\n");
    _jspx_out.write("        textControl.style.backgroundColor = \"\";\r\n");
    _jspx_out.write("    }\r\n");
    _jspx_out.write("}\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("/**\r\n");
    _jspx_out.write(" * Disable or enable a button and change its cursor appropriately\r\n");
    _jspx_out.write(" */\r\n");
    _jspx_out.write("function disableButtonByName( buttonName, disabledState )\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("    var o = document.getElementById( buttonName );\r\n");
    _jspx_out.write("    disableButton( o, disabledState );\r\n");
    _jspx_out.write("}\r\n");
    _jspx_out.write("\r\n");
    // A disabled button shows the default arrow cursor; an enabled one shows the pointer cursor.
    _jspx_out.write("function disableButton( buttonControl, disabledState)\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("    buttonControl.disabled = disabledState;\r\n");
    _jspx_out.write("    if ( disabledState ) {\r\n");
    _jspx_out.write("        buttonControl.style.cursor = \"default\";\r\n");
    _jspx_out.write("    } else {\r\n");
    _jspx_out.write("        buttonControl.style.cursor = \"pointer\";\r\n");
    _jspx_out.write("    }\r\n");
    _jspx_out.write("}\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("/**\r\n");
    _jspx_out.write(" * Disable or enable any control appropriately based on its type\r\n");
    _jspx_out.write(" */\r\n");
    _jspx_out.write("function disableControlByName( controlName, disabledState )\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("    var o = document.getElementById( controlName );\r\n");
    _jspx_out.write("    disableControl( o, disabledState );\r\n");
    _jspx_out.write("}\r\n");
    _jspx_out.write("\r\n");
    // Dispatches by control type. Hidden inputs are left alone. Text, textarea, multi-select and
    // password controls get the gray-background treatment, and type button gets the cursor change.
    // Anything else only has its disabled flag set.
    _jspx_out.write("function disableControl( theControl, disabledState)\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("    if ( theControl.type != \"hidden\" )\r\n");
    _jspx_out.write("    {\r\n");
    _jspx_out.write("        if (    theControl.type == \"text\"\r\n");
    _jspx_out.write("             || theControl.type == \"textarea\"\r\n");
    _jspx_out.write("             || theControl.type == \"select-multiple\"\r\n");
    _jspx_out.write("             || theControl.type == \"password\" )\r\n");
    _jspx_out.write("        {\r\n");
    _jspx_out.write("            disableText( theControl, disabledState );\r\n");
    _jspx_out.write("        }\r\n");
    _jspx_out.write("");
    _jspx_out.write("        else if ( theControl.type == \"button\" )\r\n");
    _jspx_out.write("        {\r\n");
    _jspx_out.write("            disableButton( theControl, disabledState );\r\n");
    _jspx_out.write("        }\r\n");
    _jspx_out.write("        else\r\n");
    _jspx_out.write("        {\r\n");
    _jspx_out.write("            theControl.disabled = disabledState;\r\n");
    _jspx_out.write("        }\r\n");
    _jspx_out.write("    }\r\n");
    _jspx_out.write("}\r\n");
    _jspx_out.write("\r\n");
    // Disables or enables every input, button, select, label and textarea on the page. It then
    // always re-enables standardBackBtn, so the user can still leave a fully disabled page.
    _jspx_out.write("function disableAllControls( disabledState )\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("    var types = new Array();\r\n");
    _jspx_out.write("    types[0] = \"input\";\r\n");
    _jspx_out.write("    types[1] = \"button\";\r\n");
    _jspx_out.write("    types[2] = \"select\";\r\n");
    _jspx_out.write("    types[3] = \"label\";\r\n");
    _jspx_out.write("    types[4] = \"textarea\";\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("    for ( var i = 0; i ");
    _jspx_out.write("< types.length; i++ )\r\n");
    _jspx_out.write("    {\r\n");
    _jspx_out.write("        var elements = document.getElementsByTagName( types[i] );\r\n");
    _jspx_out.write("        for ( var j = 0; j ");
    _jspx_out.write("< elements.length; j++ )\r\n");
    _jspx_out.write("        {\r\n");
    _jspx_out.write("            disableControl( elements[j], disabledState );\r\n");
    _jspx_out.write("        }\r\n");
    _jspx_out.write("    }\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("    disableControlByName( \"standardBackBtn\", false );\r\n");
    _jspx_out.write("}\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("/**\r\n");
    _jspx_out.write(" * Creates a new option with the passed in values and adds it to SELECT\r\n");
    _jspx_out.write(" */\r\n");
    // Appends a new option to the select with id selName. Passing selected true also makes the new
    // option the selected one.
    _jspx_out.write("function addOptionToSelect( selName, optText, optValue, selected )\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("    var o      = document.createElement( \"OPTION\" );\r\n");
    _jspx_out.write("    o.text     = optText;\r\n");
    _jspx_out.write("    o.value    = optValue;\r\n");
    _jspx_out.write("    o.selected = selected;\r\n");
    _jspx_out.write("    document.getElementById( selName ).add( o );\r\n");
    _jspx_out.write("}\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("/**\r\n");
    _jspx_out.write(" * Set the text color for all the text in the row of the event source\r\n");
    _jspx_out.write(" */\r\n");
    // Colors every cell of the row containing the event source. Like getParentRow it walks up to a
    // TR, and it silently does nothing when there is none.
    _jspx_out.write("function colorRowText( event, newColor )\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("\tvar row = getEventSource(event);\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("\t// find the containing row, if any\r\n");
    _jspx_out.write("\twhile ( row.tagName != \"TR\" )\r\n");
    _jspx_out.write("\t{\r\n");
    _jspx_out.write("\t\tif ( row.parentNode )\r\n");
    _jspx_out.write("\t\t{\r\n");
    _jspx_out.write("    \t\trow = row.parentNode;\r\n");
    _jspx_out.write("    \t}\r\n");
    _jspx_out.write("    \telse\r\n");
    _jspx_out.write("    \t{\r\n");
    _jspx_out.write("    \t    return;\r\n");
    _jspx_out.write("        }\r\n");
    _jspx_out.write("\t}\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("\tfor ( i=0; i ");
    _jspx_out.write("< row.cells.length; i++ )\r\n");
    _jspx_out.write("\t{\r\n");
    _jspx_out.write("\t\trow.cells[i].style.color = newColor;\r\n");
    _jspx_out.write("\t}\r\n");
    _jspx_out.write("}\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("/**\r\n");
    _jspx_out.write(" * Handle click anywhere in checkbox cell (of a non-header row)\r\n");
    _jspx_out.write(" * Calls page specific enableButtons(event) function\r\n");
    _jspx_out.write(" */\r\n");
    // Click handler for the checkbox column. It stops the auto-refresh first, so a timed submit
    // cannot discard the selection in progress. When the click hit the cell rather than the box,
    // it toggles the cell's first child. It then recolors the row and updates the counters.
    _jspx_out.write("function clickCheckboxCell(event)\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("    stopTimer();\r\n");
    _jspx_out.write("    // treat click anywhere in first column as click on checkbox\r\n");
    _jspx_out.write("\tif ( getEventSource(event).type != \"checkbox\" )\r\n");
    _jspx_out.write("    {\r\n");
    _jspx_out.write("\t\tgetEventSource(event).firstChild.checked = !getEventSource(event).firstChild.checked;\r\n");
    _jspx_out.write("\t}\r\n");
    _jspx_out.write("    flagThisRow(event);\r\n");
    _jspx_out.write("    enableButtons(event);\r\n");
    _jspx_out.write("}\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("/**\r\n");
    _jspx_out.write(" * Determine if an item is a checkbox in the first column of a table row\r\n");
    _jspx_out.write(" */\r\n");
    // A checkbox counts as a row selector only when it is an INPUT checkbox sitting directly in
    // the first TD of a TR, and that cell is not the header cell of class TaskTableHdCapLeft. Both
    // flagCheckedRows and setAllCheckboxes rely on this test to skip the header box.
    _jspx_out.write("function isFirstRowCheckbox( item )\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("        if (    (item.tagName == \"INPUT\")\r\n");
    _jspx_out.write("             && (item.type == \"checkbox\")\r\n");
    _jspx_out.write("             && (item.parentNode.tagName == \"TD\")\r\n");
    _jspx_out.write("             && (item.parentNode.parentNode.tagName == \"TR\")\r\n");
    _jspx_out.write("             && (item.parentNode.cellIndex == 0)\r\n");
    _jspx_out.write("             && (item.parentNode.className != \"TaskTableHdCapLeft\" ) )\r\n");
    _jspx_out.write("        {\r\n");
    _jspx_out.write("            return true;\r\n");
    _jspx_out.write("        }\r\n");
    _jspx_out.write("");
    _jspx_out.write("        else\r\n");
    _jspx_out.write("        {\r\n");
    _jspx_out.write("            return false;\r\n");
    _jspx_out.write("        }\r\n");
    _jspx_out.write("}\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("/**\r\n");
    _jspx_out.write(" * Set the background color for all rows based on checkbox state.\r\n");
    _jspx_out.write(" */\r\n");
    // Finds the row's checkbox. When the source is the box, its parent cell's first child is the
    // box itself; when the source is the cell, the cell's first child is used. Either way, the row
    // is then colored from that box's state.
    _jspx_out.write("function flagThisRow( event )\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("    var o = getEventSource(event).parentNode; // cell containing checkbox\r\n");
    _jspx_out.write("    // check and adjust o if clicked in cell, not checkbox\r\n");
    _jspx_out.write("    if ( getEventSource(event).type != \"checkbox\" )\r\n");
    _jspx_out.write("    {\r\n");
    _jspx_out.write("        o = getEventSource(event);\r\n");
    _jspx_out.write("\t}\r\n");
    _jspx_out.write("    setRowMarkedStatus( o.firstChild );\r\n");
    _jspx_out.write("}\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("/**\r\n");
    _jspx_out.write(" * Set the background color for all rows based on checkbox state, excluding table header.\r\n");
    _jspx_out.write(" * Uses checkbox \"clicked\" event to automatically trigger page specific\r\n");
    _jspx_out.write(" * enableButtons(event) function, which sets the page's button status.\r\n");
    _jspx_out.write(" *\r\n");
    _jspx_out.write(" * Called once and only once in every jsp's \"onload\"\r\n");
    _jspx_out.write(" */\r\n");
    // Runs from onload to restore rows that arrive already checked. Unchecking first makes click()
    // turn the box back on, so each box ends checked and its click handler runs just as it would
    // for a user click.
    _jspx_out.write("function flagCheckedRows()\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("    var inputs = document.getElementsByTagName(\"input\");\r\n");
    _jspx_out.write("    for (var i=0; i ");
    _jspx_out.write("< inputs.length; i++)\r\n");
    _jspx_out.write("    {\r\n");
    _jspx_out.write("        if ( isFirstRowCheckbox(inputs[i]) )\r\n");
    _jspx_out.write("        {\r\n");
    _jspx_out.write("            if (inputs[i].checked)\r\n");
    _jspx_out.write("            {\r\n");
    _jspx_out.write("                // uncheck box so click event will re-enable checkbox,\r\n");
    _jspx_out.write("                // and correctly set pages's button state\r\n");
    _jspx_out.write("                inputs[i].checked = false;\r\n");
    _jspx_out.write("                inputs[i].click();\r\n");
    _jspx_out.write("            }\r\n");
    _jspx_out.write("        }\r\n");
    _jspx_out.write("    }\r\n");
    _jspx_out.write("}\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("/**\r\n");
    _jspx_out.write(" * Set the checkbox of all rows to a given state\r\n");
    _jspx_out.write(" */\r\n");
    // Only boxes not already at newValue are touched. For those, the assignment leaves the box in
    // its current state and the click then flips it, running its click handler once.
    _jspx_out.write("function setAllCheckboxes( newValue )\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("    var inputs = document.getElementsByTagName(\"input\");\r\n");
    _jspx_out.write("    for ( var i=0; i ");
    _jspx_out.write("< inputs.length; i++ )\r\n");
    _jspx_out.write("    {\r\n");
    _jspx_out.write("        if ( isFirstRowCheckbox(inputs[i]) )\r\n");
    _jspx_out.write("        {\r\n");
    _jspx_out.write("            if ( inputs[i].checked != newValue )\r\n");
    _jspx_out.write("            {\r\n");
    _jspx_out.write("                inputs[i].checked = !newValue;\r\n");
    _jspx_out.write("                inputs[i].click();\r\n");
    _jspx_out.write("            }\r\n");
    _jspx_out.write("        }\r\n");
    _jspx_out.write("    }\r\n");
    _jspx_out.write("}\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("/**\r\n");
    _jspx_out.write(" * Set the background color for row based on checkbox state\r\n");
    _jspx_out.write(" */\r\n");
    // Paints the row (the checkbox's parent cell, then that cell's parent) pale yellow when the
    // box is checked, and clears the inline color otherwise. This assumes the box sits directly in
    // a cell of the row.
    _jspx_out.write("function setRowMarkedStatus( chkBox )\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("    if (chkBox.checked )\r\n");
    _jspx_out.write("    {\r\n");
    _jspx_out.write("        chkBox.parentNode.parentNode.style.backgroundColor=\"#FFFFCC\";\r\n");
    _jspx_out.write("    }\r\n");
    _jspx_out.write("    else\r\n");
    _jspx_out.write("    {\r\n");
    _jspx_out.write("        chkBox.parentNode.parentNode.style.backgroundColor=\"\";\r\n");
    _jspx_out.write("    }\r\n");
    _jspx_out.write("}\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("/**\r\n");
    _jspx_out.write(" * Enables button if count > 0, else disables button\r\n");
    _jspx_out.write(" */\r\n");
    // Enables btn when count is above zero; zero or a negative count disables it.
    _jspx_out.write("function checkBtn( count, btn )\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("    if ( count > 0 )\r\n");
    _jspx_out.write("    {\r\n");
    _jspx_out.write("        disableControl( btn, false );\r\n");
    _jspx_out.write("    }\r\n");
    _jspx_out.write("    else\r\n");
    _jspx_out.write("    {\r\n");
    _jspx_out.write("        disableControl( btn, true );\r\n");
    _jspx_out.write("    }\r\n");
    _jspx_out.write("}\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("/**\r\n");
    _jspx_out.write(" * Toggle the checkbox of all rows to the same state as masterCheckbox\r\n");
    _jspx_out.write(" */\r\n");
    // Header checkbox handler. As in clickCheckboxCell, a click on the cell toggles its first
    // child. Every row checkbox is then driven to the state of the box with id masterCheckbox
    // through setAllCheckboxes.
    _jspx_out.write("function toggleAllCheckboxes( masterCheckbox )\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("    // treat click anywhere in first column as click on checkbox\r\n");
    _jspx_out.write("\tif ( getEventSource(event).type != \"checkbox\" )\r\n");
    _jspx_out.write("    {\r\n");
    _jspx_out.write("\t\tgetEventSource(event).firstChild.checked = !getEventSource(event).firstChild.checked;\r\n");
    _jspx_out.write("\t}\r\n");
    _jspx_out.write("    var o = document.getElementById( masterCheckbox );\r\n");
    _jspx_out.write("    setAllCheckboxes( o.checked );\r\n");
    _jspx_out.write("}\r\n");
    _jspx_out.write("\r\n");
    // Replaces the current selection in a textarea with str, or inserts it at the caret. It uses
    // selectionStart and selectionEnd where they exist. Otherwise it uses the document selection
    // range, changing it only if the range lies inside this textarea; moveStart then extends the
    // range back over the inserted text.
    _jspx_out.write("function insertStringIntoTextArea( text, str )\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("    if ( typeof text.selectionStart != 'undefined' )\r\n");
    _jspx_out.write("    {\r\n");
    _jspx_out.write("        // Mozilla\r\n");
    _jspx_out.write("        var start = text.selectionStart;\r\n");
    _jspx_out.write("        var end = text.selectionEnd;\r\n");
    _jspx_out.write("        text.value = text.value.substring(0, start)\r\n");
    _jspx_out.write("            + str\r\n");
    _jspx_out.write("            + text.value.substring(end, text.value.length);\r\n");
    _jspx_out.write("    }\r\n");
    _jspx_out.write("    else if ( document.selection )\r\n");
    _jspx_out.write("    {\r\n");
    _jspx_out.write("        // IE\r\n");
    _jspx_out.write("        text.focus();\r\n");
    _jspx_out.write("        var range = document.selection.createRange();\r\n");
    _jspx_out.write("        if (range.parentElement() == text) {\r\n");
    _jspx_out.write("            range.text = str;\r\n");
    _jspx_out.write("            range.moveStart('character', -str.length);\r\n");
    _jspx_out.write("        }\r\n");
    _jspx_out.write("    }\r\n");
    _jspx_out.write("}\r\n");
    // Same insertion as insertStringIntoTextArea, using the value of the select's current option.
    // It does nothing when either control is missing.
    _jspx_out.write("function insertSelectStringIntoTextarea( text, sel )\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("    if ( !text || !sel )\r\n");
    _jspx_out.write("    {\r\n");
    _jspx_out.write("        return;\r\n");
    _jspx_out.write("    }\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("    var tag = sel.options[sel.selectedIndex].value;\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("    if ( typeof text.selectionStart != 'undefined' )\r\n");
    _jspx_out.write("    {\r\n");
    _jspx_out.write("        // Mozilla\r\n");
    _jspx_out.write("        var start = text.selectionStart;\r\n");
    _jspx_out.write("        var end = text.selectionEnd;\r\n");
    _jspx_out.write("        text.value = text.value.substring(0, start)\r\n");
    _jspx_out.write("            + tag\r\n");
    _jspx_out.write("            + text.value.substring(end, text.value.length);\r\n");
    _jspx_out.write("    }\r\n");
    _jspx_out.write("    else if ( document.selection )\r\n");
    _jspx_out.write("    {\r\n");
    _jspx_out.write("        // IE\r\n");
    _jspx_out.write("        text.focus();\r\n");
    _jspx_out.write("        var range = document.selection.createRange();\r\n");
    _jspx_out.write("        if (range.parentElement() == text) {\r\n");
    _jspx_out.write("            range.text = tag;\r\n");
    _jspx_out.write("            range.moveStart('character', -tag.length);\r\n");
    _jspx_out.write("        }\r\n");
    _jspx_out.write("    }\r\n");
    _jspx_out.write("}\r\n");
    _jspx_out.write("\r\n");
    // Selects the option whose value matches and clears the flag on every other option. With
    // duplicate values the last match wins; with no match, every option's selected flag ends
    // false.
    _jspx_out.write("function setSelect( selectName, selectedOptionValue )\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("    var sel = document.getElementById( selectName );\r\n");
    _jspx_out.write("    for ( var i = 0; i ");
    _jspx_out.write("< sel.length; i ++ )\r\n");
    _jspx_out.write("    {\r\n");
    _jspx_out.write("        sel.options[i].selected = false;\r\n");
    _jspx_out.write("        if ( sel.options[i].value ==  selectedOptionValue )\r\n");
    _jspx_out.write("        {\r\n");
    _jspx_out.write("            sel.selectedIndex       = i;\r\n");
    _jspx_out.write("            sel.options[i].selected = true;\r\n");
    _jspx_out.write("        }\r\n");
    _jspx_out.write("    }\r\n");
    _jspx_out.write("}\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("var helpWin = null;\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("/**\r\n");
    _jspx_out.write(" * Pop up the online Help window showing a given ");
    _jspx_out.write("<topic>.\r\n");
    _jspx_out.write(" * Null or omitted ");
    _jspx_out.write("<topic> shows the default page.\r\n");
    _jspx_out.write(" * ");
    _jspx_out.write("<locale> is 0409 for English, 0407 for German, etc.; it\r\n");
    _jspx_out.write(" * is defined by the \"windows_locale\" string in JspBundle.properties.\r\n");
    _jspx_out.write(" */\r\n");
    // Passes topic to window.external.DisplayHelp, which exists only when the page runs inside a
    // host that provides that object.
    _jspx_out.write("function showHelp ( locale, topic )\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("    // Testing old chm help system - kpw\r\n");
    _jspx_out.write("    window.external.DisplayHelp( topic );\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("    //var helpUrl = \"/webhelp\" + locale + \"/wwhelp.htm?context=epo\";\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("    //if ( topic )\r\n");
    _jspx_out.write("    //{\r\n");
    _jspx_out.write("    //    helpUrl = helpUrl + \"&topic=\" + topic;\r\n");
    _jspx_out.write("    //}\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("    // the window name \"WWHFrame\" is set by WebWorks Help -- use it if it is\r\n");
    _jspx_out.write("    // already open, otherwise create it\r\n");
    _jspx_out.write("    //var helpwin = window.open( helpUrl, \"WWHFrame\", \"height=480,width=640,resizable\");\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("    // bring it to the front\r\n");
    _jspx_out.write("    //helpwin.focus();\r\n");
    _jspx_out.write("}\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("/**\r\n");
    _jspx_out.write(" * Convenience method to return a tag's innerHTML test.\r\n");
    _jspx_out.write(" * Used when displaying JavaScript error messages with localized text, since\r\n");
    _jspx_out.write(" * jstl i18n functionality doesn't work inside JavaScript.\r\n");
    _jspx_out.write(" */\r\n");
    // Reads localized text from the hidden label elements written after the page header, such as
    // noemailaddress or timeunitseconds. An unknown id throws, because getElementById returns
    // null.
    _jspx_out.write("function getInnerHTML( tagName )\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("    return document.getElementById( tagName ).innerHTML;\r\n");
    _jspx_out.write("}\r\n");
    _jspx_out.write("function getValue( tagName )\r\n");
    _jspx_out.write("");
    _jspx_out.write("{\r\n");
    _jspx_out.write("    return document.getElementById( tagName ).value;\r\n");
    _jspx_out.write("}\r\n");
    _jspx_out.write("\r\n");
    // Schedules one refreshList call after periodInMillis and shows the localized on text in
    // autoRefreshLabel. With bOn false it only sets timerID to null, which makes later stopTimer
    // calls do nothing.
    _jspx_out.write("function startTimer( bOn, periodInMillis)\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("    if ( bOn == true )\r\n");
    _jspx_out.write("    {\r\n");
    _jspx_out.write("        timerID = setTimeout( \"refreshList()\", periodInMillis );\r\n");
    _jspx_out.write("        var o = document.getElementById( \"autoRefreshLabel\" );\r\n");
    _jspx_out.write("        if ( o != null )\r\n");
    _jspx_out.write("            o.innerHTML = \"");
    // The localized text is printed directly into a double-quoted script string, so the resource
    // value must not contain a double quote or a line break.
    _jspx_out.print(Resource.getJspString("jsputil_auto_refresh_on", scriptLanguage));
    _jspx_out.write("\";\r\n");
    _jspx_out.write("    }\r\n");
    _jspx_out.write("    else\r\n");
    _jspx_out.write("    {\r\n");
    _jspx_out.write("        timerID = null;\r\n");
    _jspx_out.write("    }\r\n");
    _jspx_out.write("}\r\n");
    _jspx_out.write("\r\n");
    // Timer callback. It clears the timeout and resubmits theForm without touching the label. The
    // server then answers with a fresh page, which starts its own timer in onload.
    _jspx_out.write("function refreshList()\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("    // don't use stopTimer as it causes indicator to flash \"paused\"\r\n");
    _jspx_out.write("    if ( timerID != null )\r\n");
    _jspx_out.write("        clearTimeout(timerID);\r\n");
    _jspx_out.write("    document.theForm.submit();\r\n");
    _jspx_out.write("}\r\n");
    _jspx_out.write("\r\n");
    // Cancels a pending refresh and shows the localized paused text. It does nothing when no timer
    // is pending, so the onload call, made before any timer exists, leaves the label alone.
    _jspx_out.write("function stopTimer()\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("    if ( timerID != null )\r\n");
    _jspx_out.write("    {\r\n");
    _jspx_out.write("        clearTimeout(timerID);\r\n");
    _jspx_out.write("        var o = document.getElementById( \"autoRefreshLabel\" );\r\n");
    _jspx_out.write("        if ( o != null )\r\n");
    _jspx_out.write("            o.innerHTML = \"");
    _jspx_out.print(Resource.getJspString("jsputil_auto_refresh_paused", scriptLanguage));
    _jspx_out.write("\";\r\n");
    _jspx_out.write("    }\r\n");
    _jspx_out.write("}\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("function validateDomainAndUser(duStr)\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("    if(duStr.length ");
    _jspx_out.write("< 1) return false;\r\n");
    _jspx_out.write("    //var matchResult = duStr.match(/^[\\.a-zA-Z0-9_-]+\\\\[\\.a-zA-Z0-9_-]+$/);\r\n");
    _jspx_out.write("    // loosen check to support non-ascii languages, e.g. Swedish\r\n");
    _jspx_out.write("    var matchResult = duStr.match(/^([^\\s\\\\]+)\\\\([^\\s\\\\]+)$/);\r\n");
    _jspx_out.write("    return matchResult!=null;\r\n");
    _jspx_out.write("}\r\n");
    _jspx_out.write("\r\n");
    // Returns "" when the address passes, otherwise the localized text of the first failed check.
    // Callers test for an empty result and can alert the returned text directly.
    _jspx_out.write("function validateEmail( emailStr )\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("    if ( emailStr.length ");
    _jspx_out.write("< 1 )\r\n");
    _jspx_out.write("    {\r\n");
    _jspx_out.write("        return getInnerHTML( \"noemailaddress\" );\r\n");
    _jspx_out.write("    }\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("    // Check ends in top-level code or country code\r\n");
    _jspx_out.write("    //NOTE: jqt -- took out domain check so alerting can occur on machines\r\n");
    _jspx_out.write("    //             without FQDN (e.g. just netbios name)\r\n");
    _jspx_out.write("    // var checkTLD=1;\r\n");
    // With checkTLD at 0, both the top-level-domain check and the host-name check at the end are
    // skipped. A bare address such as admin@server therefore passes.
    _jspx_out.write("    var checkTLD=0;\r\n");
    _jspx_out.write("    var knownDomsPat=/^(com|net|org|edu|int|mil|gov|arpa|biz|aero|name|coop|info|pro|museum)$/;\r\n");
    _jspx_out.write("    var emailPat=/^(.+)@(.+)$/;\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("    // special characters not allowed ( ) ");
    _jspx_out.write("< > @ , ; : \\ \" . [ ] */\r\n");
    // Characters that may not appear in a user or domain atom. validChars builds a negated
    // character class from them plus whitespace, and atom is one or more such characters.
    _jspx_out.write("    var specialChars=\"/\\\\(\\\\)>");
    _jspx_out.write("<@,;:!#$%^&*+=\\\\\\\\\\\\\\\"\\\\.\\\\[\\\\]\";\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("    var validChars=\"\\[^\\\\s\" + specialChars + \"\\]\";\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("    var atom=validChars + '+';\r\n");
    _jspx_out.write("    var word=\"(\" + atom + \")\";\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("    // The following pattern describes the structure of the user\r\n");
    _jspx_out.write("    var userPat=new RegExp(\"^\" + word + \"(\\\\.\" + word + \")*$\");\r\n");
    _jspx_out.write("    var domainPat=new RegExp(\"^\" + atom + \"(\\\\.\" + atom +\")*$\");\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("    // Check @ and .'s\r\n");
    // The greedy (.+) splits the address at the last @. For example, "a@b@c" gives user "a@b" and
    // domain "c", and the user then fails userPat because @ is one of the special characters.
    _jspx_out.write("    var matchArray=emailStr.match(emailPat);\r\n");
    _jspx_out.write("    if ( matchArray==null )\r\n");
    _jspx_out.write("    {\r\n");
    _jspx_out.write("        return getInnerHTML( \"bademailaddress\" );\r\n");
    _jspx_out.write("    }\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("    // Check no special characters\r\n");
    _jspx_out.write("    var user=matchArray[1];\r\n");
    _jspx_out.write("    var domain=matchArray[2];\r\n");
    _jspx_out.write("    for ( i=0; i");
    _jspx_out.write("<user.length; i++ )\r\n");
    _jspx_out.write("    {\r\n");
    // Any character above code 127, in either part, is rejected before the pattern checks.
    // Non-ASCII addresses therefore get the invalid-character messages rather than the general
    // ones.
    _jspx_out.write("        if ( user.charCodeAt(i)>127 )\r\n");
    _jspx_out.write("        {\r\n");
    _jspx_out.write("            return getInnerHTML( \"emailnameinvalidchar\" );\r\n");
    _jspx_out.write("        }\r\n");
    _jspx_out.write("    }\r\n");
    _jspx_out.write("    for ( i=0; i");
    _jspx_out.write("<domain.length; i++ )\r\n");
    _jspx_out.write("    {\r\n");
    _jspx_out.write("        if ( domain.charCodeAt(i)>127 )\r\n");
    _jspx_out.write("        {\r\n");
    _jspx_out.write("            return getInnerHTML( \"emaildomaininvalidchar\" );\r\n");
    _jspx_out.write("        }\r\n");
    _jspx_out.write("    }\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("    // See if \"user\" is valid\r\n");
    // The user part must be dot-separated words. "first.last" passes, while ".first" and
    // "first..last" fail, because a dot cannot begin a word and each dot needs a word after it.
    _jspx_out.write("    if ( user.match( userPat ) == null )\r\n");
    _jspx_out.write("    {\r\n");
    _jspx_out.write("        return getInnerHTML( \"emailnameinvalid\" );\r\n");
    _jspx_out.write("    }\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("    // Check domain name\r\n");
    _jspx_out.write("    var atomPat=new RegExp(\"^\" + atom + \"$\");\r\n");
    // Each dot-separated label must be one or more atom characters. "host..com" splits into host,
    // an empty label and com, so it fails; a trailing dot fails the same way.
    _jspx_out.write("    var domArr=domain.split(\".\");\r\n");
    _jspx_out.write("    var len=domArr.length;\r\n");
    _jspx_out.write("    for ( i=0; i");
    _jspx_out.write("<len; i++ )\r\n");
    _jspx_out.write("    {\r\n");
    _jspx_out.write("        if ( domArr[i].search(atomPat) == -1 )\r\n");
    _jspx_out.write("        {\r\n");
    _jspx_out.write("            return getInnerHTML( \"emaildomaininvalid\" );\r\n");
    _jspx_out.write("        }\r\n");
    _jspx_out.write("    }\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("    if ( checkTLD && domArr[domArr.length-1].length != 2 &&\r\n");
    _jspx_out.write("        domArr[domArr.length-1].search(knownDomsPat) == -1 )\r\n");
    _jspx_out.write("    {\r\n");
    _jspx_out.write("        return getInnerHTML( \"emailbadtld\" );\r\n");
    _jspx_out.write("    }\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("    // Make sure there's a host name preceding the domain.\r\n");
    _jspx_out.write("    if ( checkTLD && len ");
    _jspx_out.write("< 2 )\r\n");
    _jspx_out.write("    {\r\n");
    _jspx_out.write("        return getInnerHTML( \"emailmissinghostname\" );\r\n");
    _jspx_out.write("    }\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("    // If we've gotten this far, everything's valid!\r\n");
    _jspx_out.write("    return \"\";\r\n");
    _jspx_out.write("}\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("");
    _jspx_out.write("\r\n");
    _jspx_out.write("");
    _jspx_out.write("/////////////////////////////////////////////////////////////////////////////////////////////////////\r\n");
    _jspx_out.write("//\r\n");
    _jspx_out.write("// Holds user input convenience functions for filtering and validating user input\r\n");
    _jspx_out.write("//\r\n");
    _jspx_out.write("// onKeyPress - should use validateXxx functions, error stops incomming text\r\n");
    _jspx_out.write("//              from reaching html control\r\n");
    _jspx_out.write("// onPaste    - should use validateOnPasteXxx functions, error stops incomming\r\n");
    _jspx_out.write("//              text from reaching html controll\r\n");
    _jspx_out.write("// onKeyUp    - should use blankInvalidXxx functions, some errors can be\r\n");
    _jspx_out.write("//              corrected, e.g. consecutive spaces, rest cause html control's\r\n");
    _jspx_out.write("//              value to be blanked.\r\n");
    _jspx_out.write("//\r\n");
    _jspx_out.write("/////////////////////////////////////////////////////////////////////////////////////////////////////\r\n");
    _jspx_out.write("\r\n");
    // Largest Java int value, 2^31 - 1. validatePosInt uses it as the upper bound, so accepted
    // input fits in a Java int.
    _jspx_out.write("var MAX_JAVA_INT         = 2147483647;\r\n");
    _jspx_out.write("\r\n");
    // Tests a whole field value as a single octet of one to three digits. For example, "249"
    // matches the second alternative and "255" the third, while "256" and "300" match none of
    // them.
    _jspx_out.write("var regValidateIP        = new RegExp( \"^(([0-1]?[0-9]?[0-9])|([0-2]?[0-4]?[0-9])|([0-2]?[0-5]?[0-5]))$\", \"i\" );\r\n");
    _jspx_out.write("var regAdvanceIP         = new RegExp( \"^(([3-9][0-9])|(2[6-9]))$\", \"i\" );\r\n");
    // regValidateMAC needs exactly two hex digits. regFilterMAC below is unanchored and only asks
    // for one hex digit anywhere; validateMACImpl uses it for values shorter than two characters.
    _jspx_out.write("var regValidateMAC       = new RegExp( \"^([0-9a-fA-F][0-9a-fA-F])$\", \"i\");\r\n");
    _jspx_out.write("");
    _jspx_out.write("var regFilterMAC         = new RegExp( \"[0-9a-fA-F]\", \"i\");\r\n");
    _jspx_out.write("var regIsEmptyString     = new RegExp( \"^(\\\\s*)$\", \"i\" );\r\n");
    _jspx_out.write("var regHasConsecSpaces   = new RegExp( \"(\\\\s\\\\s+)\", \"g\");\r\n");
    // Non-empty, and the first character is not whitespace. Since . does not match a line break, a
    // value containing a newline fails.
    _jspx_out.write("var regIsValidString     = new RegExp( \"^(\\\\S.*)$\", \"i\" ); // non-empty with no leading spaces\r\n");
    _jspx_out.write("var regValidateNonNegInt = new RegExp( \"^(([0-1]?[0-9]?[0-9]?[0-9]?[0-9]?[0-9]?[0-9])|(20[0-9][0-9][0-9][0-9][0-9])| \\\r\n");
    _jspx_out.write("                                      (21[0-3][0-9][0-9][0-9][0-9])|(214[0-6][0-9][0-9][0-9][0-9])| \\\r\n");
    _jspx_out.write("                                      (2147[0-3][0-9][0-9])|(21474[0-7][0-9])|(214748[0-3]))$\", \"i\");\r\n");
    // A positive integer without leading zeros. "1" and "250" pass, while "0", "05" and "" fail.
    _jspx_out.write("var regValidatePosNum    = new RegExp( \"^([1-9][0-9]*)$\", \"i\");\r\n");
    // Zero to four digits. The empty string passes, leading zeros are allowed, and "12345" fails.
    _jspx_out.write("var regValidateNonNegNum = new RegExp( \"^([0-9]?[0-9]?[0-9]?[0-9]?)$\", \"i\");\r\n");
    _jspx_out.write("");
    _jspx_out.write("\r\n");
    // Matches one leading whitespace character; blankInvalidString strips exactly one such
    // character per call.
    _jspx_out.write("var regLeadingSpace      = new RegExp( \"^\\\\s\", \"i\" );\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("/////////////////////////////////////////////////////////////////////////////////////////\r\n");
    _jspx_out.write("// HTML Input Control Creation Functions\r\n");
    _jspx_out.write("/////////////////////////////////////////////////////////////////////////////////////////\r\n");
    _jspx_out.write("");
    _jspx_out.write("function buildTitle( s )\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("    return s;\r\n");
    _jspx_out.write("}\r\n");
    // Returns the opening tag of a select whose id and name are conditionType: followed by
    // condNum, for example conditionType:3. onChange goes into a single-quoted attribute, so it
    // must not contain single quotes.
    _jspx_out.write("function buildOpSelectStart( condNum, onChange )\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("    return \"");
    _jspx_out.write("<select id='conditionType:\" + condNum + \"' name='conditionType:\" +\r\n");
    _jspx_out.write("        condNum + \"'  onchange='\" + onChange + \"' class='Toolbar' value='0'>\";\r\n");
    _jspx_out.write("}\r\n");
    // Same as buildOpSelectStart, but condNum itself is used as the id and the name.
    _jspx_out.write("function buildSelectStart( condNum, onChange )\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("    return \"");
    _jspx_out.write("<select id='\" + condNum + \"' name='\" +\r\n");
    _jspx_out.write("        condNum + \"'  onchange='\" + onChange + \"'  class='Toolbar' value='0'>\";\r\n");
    _jspx_out.write("}\r\n");
    _jspx_out.write("function buildSelectEnd()\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("    return \"");
    _jspx_out.write("</select>\";\r\n");
    _jspx_out.write("}\r\n");
    // Option markup with value in single quotes and display as raw text. Neither argument is
    // escaped.
    _jspx_out.write("function buildOption( display, value )\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("    return \"");
    _jspx_out.write("<option value='\" + value + \"'>\" + display + \"");
    _jspx_out.write("</option>\";\r\n");
    _jspx_out.write("}\r\n");
    _jspx_out.write("function buildText( fullID, size )\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("    buildText( fullID, size, \"\", \"\", \"\" );\r\n");
    _jspx_out.write("}\r\n");
    // Builds a text input whose onKeyUp and onChange run onUp followed by enableButtons();, so
    // every edit re-evaluates the page's buttons. onDown and onPress go in unchanged. A size of
    // zero or less leaves out the size attribute.
    _jspx_out.write("function buildText( fullID, size, onDown, onPress, onUp )\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("    var up = \"\";\r\n");
    _jspx_out.write("    if ( onUp != null && onUp.length > 0 )\r\n");
    _jspx_out.write("        up += onUp;\r\n");
    _jspx_out.write("    up += \"enableButtons();\";\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("    var s = \"");
    _jspx_out.write("<input type='text' id='\" + fullID + \"' name='\" + fullID + \"' \";\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("    if ( size > 0 )\r\n");
    _jspx_out.write("        s += \"size='\"+ size + \"' \";\r\n");
    _jspx_out.write("    s += \"value='' onKeyDown='\" + onDown + \"' onKeyPress='\" +\r\n");
    _jspx_out.write("        onPress + \"' onKeyUp='\" + up + \"' onChange='\" + up + \"' >");
    _jspx_out.write("</input>\";\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("    return s;\r\n");
    _jspx_out.write("}\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("/////////////////////////////////////////////////////////////////////////////////////////\r\n");
    _jspx_out.write("// Validation Functions - used with OnKeyPress & OnPaste\r\n");
    _jspx_out.write("/////////////////////////////////////////////////////////////////////////////////////////\r\n");
    // Keypress handler. It tests the field as if the typed character were appended at the end of
    // the current value, whatever the caret position. The key code comes from parseEvent.
    _jspx_out.write("function validateIP( e )\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("    return validateIPImpl( e, String.fromCharCode( parseEvent(e) ) );\r\n");
    _jspx_out.write("}\r\n");
    // Paste handler that reads the clipboard through window.clipboardData. The pasted text is
    // likewise tested as if appended to the current value.
    _jspx_out.write("function validateIPOnPaste( e )\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("    validateIPImpl( e, window.clipboardData.getData(\"Text\") );\r\n");
    _jspx_out.write("}\r\n");
    // Shared check for the IP keypress and paste handlers. When the combined text fails
    // regValidateIP, the event is cancelled through stopEvent, so the character or paste never
    // reaches the field.
    _jspx_out.write("function validateIPImpl( e, paste )\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("    var bRtn     = false;\r\n");
    _jspx_out.write("    var s = getEventSource(e).value + paste;\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("    /*if ( parseEvent(e) == 32 ) // spacebar\r\n");
    _jspx_out.write("    {\r\n");
    _jspx_out.write("        bRtn = true;\r\n");
    _jspx_out.write("    }\r\n");
    _jspx_out.write("    else */\r\n");
    _jspx_out.write("    if ( regValidateIP.test( s ) )\r\n");
    _jspx_out.write("    {\r\n");
    _jspx_out.write("        bRtn = true;\r\n");
    _jspx_out.write("    }\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("    if ( !bRtn )\r\n");
    _jspx_out.write("        stopEvent(e);\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("    return bRtn;\r\n");
    _jspx_out.write("}\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("function validateMAC( e )\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("    return validateMACImpl( e, String.fromCharCode( parseEvent(e) ) );\r\n");
    _jspx_out.write("}\r\n");
    _jspx_out.write("function validateMACOnPaste( e )\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("    return validateMACImpl( e, window.clipboardData.getData(\"Text\") );\r\n");
    _jspx_out.write("");
    _jspx_out.write("}\r\n");
    // Below two characters, the combined text needs only a hex digit; at exactly two, it must be
    // two hex digits; a third character always fails. For example, "A" plus "F" passes, while "AF"
    // plus "0" fails, so each field holds one byte.
    _jspx_out.write("function validateMACImpl( e, paste )\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("    var bRtn = false;\r\n");
    _jspx_out.write("    var s   = getEventSource(e).value + paste;\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("    /*if ( parseEvent(e) == 32 ) // spacebar\r\n");
    _jspx_out.write("    {\r\n");
    _jspx_out.write("        bRtn = true;\r\n");
    _jspx_out.write("    }\r\n");
    _jspx_out.write("    else */\r\n");
    _jspx_out.write("    if ( s.length ");
    _jspx_out.write("< 2 && regFilterMAC.test( s ) )\r\n");
    _jspx_out.write("    {\r\n");
    _jspx_out.write("        bRtn = true;\r\n");
    _jspx_out.write("    }\r\n");
    _jspx_out.write("    else if ( s.length == 2 && regValidateMAC.test( s ) )\r\n");
    _jspx_out.write("    {\r\n");
    _jspx_out.write("        bRtn = true;\r\n");
    _jspx_out.write("    }\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("    if ( !bRtn )\r\n");
    _jspx_out.write("        stopEvent(e);\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("    return bRtn;\r\n");
    _jspx_out.write("}\r\n");
    _jspx_out.write("\r\n");
    // Positive integer no larger than MAX_JAVA_INT, delegated to validatePosNumLE.
    _jspx_out.write("function validatePosInt( e )\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("    return validatePosNumLE( e, MAX_JAVA_INT );\r\n");
    _jspx_out.write("}\r\n");
    _jspx_out.write("function validatePosIntOnPaste( e )\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("    return validatePosNumLEOnPaste( e, MAX_JAVA_INT );\r\n");
    _jspx_out.write("}\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("function validatePosNum( e )\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("    return validatePosNumImpl( e, String.fromCharCode( parseEvent(e) ) );\r\n");
    _jspx_out.write("}\r\n");
    _jspx_out.write("function validatePosNumOnPaste( e )\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("    return validatePosNumImpl( e, window.clipboardData.getData(\"Text\") );\r\n");
    _jspx_out.write("}\r\n");
    // Refuses a keystroke or paste whose result is not a positive integer without a leading zero.
    // A 0 typed into an empty field is refused, while a 0 typed after 1 is accepted.
    _jspx_out.write("function validatePosNumImpl( e, paste )\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("    var bRtn = false;\r\n");
    _jspx_out.write("    var s    = getEventSource(e).value + paste;\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("    if ( /* parseEvent(e) == 32 || */\r\n");
    _jspx_out.write("         regValidatePosNum.test( s ) )\r\n");
    _jspx_out.write("    {\r\n");
    _jspx_out.write("        bRtn = true;\r\n");
    _jspx_out.write("    }\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("    if ( !bRtn )\r\n");
    _jspx_out.write("        stopEvent(e);\r\n");
    _jspx_out.write("    return bRtn;\r\n");
    _jspx_out.write("}\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("function validateNonNegNum( e )\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("    return validateNonNegNumImpl( e, String.fromCharCode( parseEvent(e) ) );\r\n");
    _jspx_out.write("");
    _jspx_out.write("}\r\n");
    _jspx_out.write("function validateNonNegNumOnPaste( e )\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("    return validateNonNegNumImpl( e, window.clipboardData.getData(\"Text\") );\r\n");
    _jspx_out.write("}\r\n");
    // Allows up to four digits in total. A fifth character is refused because regValidateNonNegNum
    // stops at four.
    _jspx_out.write("function validateNonNegNumImpl( e, paste )\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("    var bRtn = false;\r\n");
    _jspx_out.write("    var s    = getEventSource(e).value + paste;\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("    if ( /* parseEvent(e) == 32 || */\r\n");
    _jspx_out.write("         regValidateNonNegNum.test( s ) )\r\n");
    _jspx_out.write("    {\r\n");
    _jspx_out.write("        bRtn = true;\r\n");
    _jspx_out.write("    }\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("    if ( !bRtn )\r\n");
    _jspx_out.write("        stopEvent(e);\r\n");
    _jspx_out.write("    return bRtn;\r\n");
    _jspx_out.write("}\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("function validatePosNumLE( e, max )\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("    return validatePosNumLEImpl( e, max, String.fromCharCode( parseEvent(e) ) );\r\n");
    _jspx_out.write("}\r\n");
    _jspx_out.write("function validatePosNumLEOnPaste( e, max )\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("    return validatePosNumLEImpl( e, max, window.clipboardData.getData(\"Text\") );\r\n");
    _jspx_out.write("}\r\n");
    // Adds an upper bound to the positive-number check through Number(s) < max + 1. With max 100
    // and value "10", typing 0 gives 100 and passes, while typing 1 gives 101 and is refused.
    _jspx_out.write("function validatePosNumLEImpl( e, max, paste )\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("    var bRtn = false;\r\n");
    _jspx_out.write("    var s    = getEventSource(e).value + paste;\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("    if ( /* parseEvent(e) == 32 || */\r\n");
    _jspx_out.write("         ( regValidatePosNum.test( s ) &&\r\n");
    _jspx_out.write("         ( Number( s ) ");
    _jspx_out.write("< max + 1 )        ) )\r\n");
    _jspx_out.write("    {\r\n");
    _jspx_out.write("        bRtn = true;\r\n");
    _jspx_out.write("    }\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("    if ( !bRtn )\r\n");
    _jspx_out.write("        stopEvent(e);\r\n");
    _jspx_out.write("    return bRtn;\r\n");
    _jspx_out.write("}\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("function validateNonNegNumLE( e, max )\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("    return validateNonNegNumLEImpl( e, max, String.fromCharCode( parseEvent(e) ) );\r\n");
    _jspx_out.write("}\r\n");
    _jspx_out.write("function validateNonNegNumLEOnPaste( e, max )\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("    return validateNonNegNumLEImpl( e, max, window.clipboardData.getData(\"Text\") );\r\n");
    _jspx_out.write("}\r\n");
    // Same bound as validatePosNumLEImpl, but over the zero-to-four-digit pattern. "0" and leading
    // zeros pass, and a fifth digit fails even when the number would be below max.
    _jspx_out.write("function validateNonNegNumLEImpl( e, max, paste )\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("    var bRtn = false;\r\n");
    _jspx_out.write("    var s    = getEventSource(e).value + paste;\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("    if ( /* parseEvent(e) == 32 || */\r\n");
    _jspx_out.write("         ( regValidateNonNegNum.test( s ) &&\r\n");
    _jspx_out.write("         ( Number( s ) ");
    _jspx_out.write("< max + 1 )        ) )\r\n");
    _jspx_out.write("    {\r\n");
    _jspx_out.write("        bRtn = true;\r\n");
    _jspx_out.write("    }\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("    if ( !bRtn )\r\n");
    _jspx_out.write("        stopEvent(e);\r\n");
    _jspx_out.write("    return bRtn;\r\n");
    _jspx_out.write("}\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("function validateString( e )\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("    return validateStringImpl( e, String.fromCharCode( parseEvent(e) ) );\r\n");
    _jspx_out.write("}\r\n");
    _jspx_out.write("function validateStringOnPaste( e )\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("    return validateStringImpl( e, window.clipboardData.getData(\"Text\") );\r\n");
    _jspx_out.write("}\r\n");
    _jspx_out.write("// Note: this test does not catch incomming backspace key press causing\r\n");
    _jspx_out.write("//       two consecutive spaces!  We correct this in blankInvalidString.\r\n");
    // Refuses input that would start with whitespace or create a run of two or more whitespace
    // characters. For example, a space typed into an empty field, or after "ab ", is refused.
    _jspx_out.write("function validateStringImpl( e, paste )\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("    var bRtn = false;\r\n");
    _jspx_out.write("    var s    = getEventSource(e).value + paste;\r\n");
    _jspx_out.write("    if ( regIsValidString.test(s) &&\r\n");
    _jspx_out.write("         !regHasConsecSpaces.test(s) )\r\n");
    _jspx_out.write("        bRtn = true;\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("    if ( !bRtn )\r\n");
    _jspx_out.write("        stopEvent(e);\r\n");
    _jspx_out.write("    return bRtn;\r\n");
    _jspx_out.write("}\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("function limitSize( e, size )\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("    return limitSizeImpl( e, size, String.fromCharCode( parseEvent(e) ) );\r\n");
    _jspx_out.write("}\r\n");
    _jspx_out.write("function limitSizeOnPaste( e, size )\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("    return limitSizeImpl( e, size, window.clipboardData.getData(\"Text\") );\r\n");
    _jspx_out.write("}\r\n");
    // Refuses a keystroke or paste that would make the value longer than size characters. With
    // size 5 and "abcde" in the field, any sixth character is cancelled. The result starts as true
    // and becomes false only on overflow.
    _jspx_out.write("function limitSizeImpl( e, size, paste )\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("    var bRtn = true;\r\n");
    _jspx_out.write("    var o = getEventSource( e );\r\n");
    _jspx_out.write("    var s = o.value + paste;\r\n");
    _jspx_out.write("    if ( o != null &&\r\n");
    _jspx_out.write("         o.value != null &&\r\n");
    _jspx_out.write("         s.length  > size )\r\n");
    _jspx_out.write("    {\r\n");
    _jspx_out.write("        stopEvent( e );\r\n");
    _jspx_out.write("        bRtn = false;\r\n");
    _jspx_out.write("    }\r\n");
    _jspx_out.write("    return bRtn;\r\n");
    _jspx_out.write("}\r\n");
    _jspx_out.write("\r\n");
    // Compares the value already in the field, before the current keystroke is added, against max,
    // with the string coerced to a number. The event is cancelled only once the stored value
    // already exceeds max.
    _jspx_out.write("function limitValue( e, max )\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("    var bRtn = true;\r\n");
    _jspx_out.write("    var o = getEventSource( e );\r\n");
    _jspx_out.write("    if ( o != null &&\r\n");
    _jspx_out.write("         o.value > max )\r\n");
    _jspx_out.write("    {\r\n");
    _jspx_out.write("        stopEvent( e );\r\n");
    _jspx_out.write("        bRtn = false;\r\n");
    _jspx_out.write("    }\r\n");
    _jspx_out.write("    return bRtn;\r\n");
    _jspx_out.write("}\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("////////////////////////////////////////////////////////////////////////////////\r\n");
    _jspx_out.write("// Blank Invalid Functions - used with OnKeyUp\r\n");
    _jspx_out.write("////////////////////////////////////////////////////////////////////////////////\r\n");
    _jspx_out.write("\r\n");
    // Keyup cleanup for MAC byte fields. It clears the field when two or more characters are not
    // exactly two hex digits, or when a shorter value contains no hex digit.
    _jspx_out.write("function blankInvalidMAC( e )\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("    var o = getEventSource(e);\r\n");
    _jspx_out.write("    var s = o.value;\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("    if ( (s.length > 1 && !regValidateMAC.test(s) ) ||\r\n");
    _jspx_out.write("         (s.length ");
    _jspx_out.write("< 2 && !regFilterMAC.test(s) ) )\r\n");
    _jspx_out.write("        o.value = \"\";\r\n");
    _jspx_out.write("}\r\n");
    // Clears the field whenever its whole value is not a single octet according to regValidateIP;
    // an empty value is set to empty again.
    _jspx_out.write("function blankInvalidIP( e )\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("    var o = getEventSource(e);\r\n");
    _jspx_out.write("    var s = o.value;\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("    if ( !regValidateIP.test(s) )\r\n");
    _jspx_out.write("        o.value = \"\";\r\n");
    _jspx_out.write("}\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("function blankInvalidInt( e )\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("    resetInvalidInt( e, \"\" );\r\n");
    _jspx_out.write("}\r\n");
    // Puts v back into the field when its value fails regValidateNonNegInt; blankInvalidInt passes
    // the empty string as v.
    _jspx_out.write("function resetInvalidInt( e, v )\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("    var o = getEventSource(e);\r\n");
    _jspx_out.write("    var s = o.value;\r\n");
    _jspx_out.write("    if ( !regValidateNonNegInt.test(s) )\r\n");
    _jspx_out.write("        o.value = v;\r\n");
    _jspx_out.write("}\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("function blankInvalidPosNum( e )\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("    resetInvalidPosNum( e, \"\" );\r\n");
    _jspx_out.write("}\r\n");
    // Puts v back into the field when its value is not a positive integer without a leading zero.
    _jspx_out.write("function resetInvalidPosNum( e, v )\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("    var o = getEventSource(e);\r\n");
    _jspx_out.write("    var s = o.value;\r\n");
    _jspx_out.write("    if ( !regValidatePosNum.test(s) )\r\n");
    _jspx_out.write("        o.value = v;\r\n");
    _jspx_out.write("}\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("function blankInvalidNonNegNum( e )\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("    resetInvalidNonNegNum( e, \"\" );\r\n");
    _jspx_out.write("}\r\n");
    _jspx_out.write("function resetNonNegNum( e, v )\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("    var o = getEventSource(e);\r\n");
    _jspx_out.write("    var s = o.value;\r\n");
    _jspx_out.write("    if ( !regValidatePosNum.test(s) )\r\n");
    _jspx_out.write("        o.value = v;\r\n");
    _jspx_out.write("}\r\n");
    _jspx_out.write("\r\n");
    // Clears the field when its value is not a positive integer or is larger than max; a value
    // equal to max is kept.
    _jspx_out.write("function blankInvalidPosNumLE( e, max )\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("    var o = getEventSource(e);\r\n");
    _jspx_out.write("    var s = o.value;\r\n");
    _jspx_out.write("    if ( !regValidatePosNum.test(s) ||\r\n");
    _jspx_out.write("");
    _jspx_out.write("         ( Number( s ) > max ) )\r\n");
    _jspx_out.write("        o.value = \"\";\r\n");
    _jspx_out.write("}\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("// Performs two data format corrections in addition to ususal validation\r\n");
    _jspx_out.write("//  - consecutive spaces are merged into a single space\r\n");
    _jspx_out.write("//  - leading spaces are removed instead of causing field to be blanked\r\n");
    // Runs on keyup. For example, "  a   b" first becomes " a b" when whitespace runs are merged,
    // then "a b" when the one remaining leading space is dropped. Only a value that still fails
    // regIsValidString, such as the empty string, is cleared.
    _jspx_out.write("function blankInvalidString( e )\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("    var o = getEventSource(e);\r\n");
    _jspx_out.write("    var s = o.value;\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("    if (regHasConsecSpaces.test(s))\r\n");
    _jspx_out.write("    {\r\n");
    _jspx_out.write("        o.value = s.replace( /\\s\\s+/g, \" \" );\r\n");
    _jspx_out.write("    }\r\n");
    _jspx_out.write("    if (regLeadingSpace.test(o.value))\r\n");
    _jspx_out.write("    {\r\n");
    _jspx_out.write("        o.value = o.value.replace( /^\\s/, \"\" );\r\n");
    _jspx_out.write("    }\r\n");
    _jspx_out.write("    if ( !regIsValidString.test(o.value) )\r\n");
    _jspx_out.write("        o.value = \"\";\r\n");
    _jspx_out.write("}\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("////////////////////////////////////////////////////////////////////////////////\r\n");
    _jspx_out.write("// Time Functions\r\n");
    _jspx_out.write("////////////////////////////////////////////////////////////////////////////////\r\n");
    _jspx_out.write("function loadTimeInMilli( textMilli, textBox, select )\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("    loadTimeInMilli( textMilli, textBox, select, 0 );\r\n");
    _jspx_out.write("}\r\n");
    _jspx_out.write("\r\n");
    // Shows a stored millisecond value in the largest whole unit. For example, 7200000 ms is 7200
    // s, which is not a multiple of 86400 but is a multiple of 3600, so 2 is shown with unit 2.
    // Unit codes are 0 for seconds, 1 for minutes, 2 for hours and 3 for days. A value that is not
    // a whole number of minutes stays in seconds, so 1500 ms shows 1.5.
    _jspx_out.write("function loadTimeInMilli( textMilli, textBox, select, minTimeUnit )\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("    var milli = document.getElementById( textMilli );\r\n");
    _jspx_out.write("    var time  = document.getElementById( textBox   );\r\n");
    _jspx_out.write("    var units = document.getElementById( select    );\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("    var n = new Number( milli.value );\r\n");
    _jspx_out.write("    var i = 0;\r\n");
    _jspx_out.write("    if ( n > 0 )\r\n");
    _jspx_out.write("    {\r\n");
    _jspx_out.write("        n = n / 1000;\r\n");
    _jspx_out.write("        if ( n % 86400 == 0 )\r\n");
    _jspx_out.write("        {\r\n");
    _jspx_out.write("            n = n / 86400;\r\n");
    _jspx_out.write("            i = 3;\r\n");
    _jspx_out.write("        }\r\n");
    _jspx_out.write("        else if ( n % 3600 == 0 )\r\n");
    _jspx_out.write("        {\r\n");
    _jspx_out.write("            n = n / 3600;\r\n");
    _jspx_out.write("            i = 2;\r\n");
    _jspx_out.write("        }\r\n");
    _jspx_out.write("        else if ( n % 60 == 0 )\r\n");
    _jspx_out.write("        {\r\n");
    _jspx_out.write("            n = n / 60;\r\n");
    _jspx_out.write("            i = 1;\r\n");
    _jspx_out.write("        }\r\n");
    _jspx_out.write("        if ( n > 0 )\r\n");
    _jspx_out.write("            time.value  = n;\r\n");
    _jspx_out.write("    }\r\n");
    _jspx_out.write("    units.value = (minTimeUnit > i) ? minTimeUnit : i;\r\n");
    _jspx_out.write("}\r\n");
    _jspx_out.write("\r\n");
    // Inverse of loadTimeInMilli: 2 with unit 2 gives 2 * 1000 * 60 * 60 = 7200000. Each unit code
    // above 0, above 1 and above 2 adds one more factor, so units must hold one of the codes 0 to
    // 3.
    _jspx_out.write("function saveTimeInMilli( textMilli, textBox, select )\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("    var milli = document.getElementById( textMilli );\r\n");
    _jspx_out.write("    var time  = document.getElementById( textBox   );\r\n");
    _jspx_out.write("    var units = document.getElementById( select    );\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("    var n = new Number( time.value );\r\n");
    _jspx_out.write("    var i = units.value;\r\n");
    _jspx_out.write("    n = n * 1000;\r\n");
    _jspx_out.write("    if ( i > 0 ) n = n * 60;\r\n");
    _jspx_out.write("    if ( i > 1 ) n = n * 60;\r\n");
    _jspx_out.write("    if ( i > 2 ) n = n * 24;\r\n");
    _jspx_out.write("    milli.value = n;\r\n");
    _jspx_out.write("}\r\n");
    _jspx_out.write("\r\n");
    // Always adds seconds, then adds minutes, hours and days while maxTimeUnitToShow is at least
    // 1, 2 and 3. For example, 2 yields three options. The option texts come from the hidden
    // timeunit labels, and the values are the unit codes that loadTimeInMilli and saveTimeInMilli
    // use.
    _jspx_out.write("function addTimeUnitOptions( sel, maxTimeUnitToShow )\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("    var o = document.getElementById( sel );\r\n");
    _jspx_out.write("    var sec = new Option( getInnerHTML( \"timeunitseconds\" ), \"0\", false, false );\r\n");
    _jspx_out.write("    o.add( sec );\r\n");
    _jspx_out.write("    if (maxTimeUnitToShow >= 1)\r\n");
    _jspx_out.write("    {\r\n");
    _jspx_out.write("        var min = new Option( getInnerHTML( \"timeunitminutes\" ), \"1\", false, false );\r\n");
    _jspx_out.write("        o.add( min );\r\n");
    _jspx_out.write("        if (maxTimeUnitToShow >= 2)\r\n");
    _jspx_out.write("        {\r\n");
    _jspx_out.write("            var hours = new Option( getInnerHTML( \"timeunithours\" ), \"2\", false, false );\r\n");
    _jspx_out.write("            o.add( hours );\r\n");
    _jspx_out.write("            if (maxTimeUnitToShow >= 3)\r\n");
    _jspx_out.write("            {\r\n");
    _jspx_out.write("                var days = new Option( getInnerHTML( \"timeunitdays\" ), \"3\", false, false );\r\n");
    _jspx_out.write("                o.add( days );\r\n");
    _jspx_out.write("            }\r\n");
    _jspx_out.write("        }\r\n");
    _jspx_out.write("    }\r\n");
    _jspx_out.write("}\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("////////////////////////////////////////////////////////////////////////////////\r\n");
    _jspx_out.write("// Determine if any values in a form have changed (use to activate Apply button)\r\n");
    _jspx_out.write("////////////////////////////////////////////////////////////////////////////////\r\n");
    // Compares text, textarea and file fields with defaultValue, checkboxes and radios with
    // defaultChecked, and every select option with defaultSelected. The first difference returns
    // true. Other element types, including hidden inputs, are not compared.
    _jspx_out.write("function isDirty( eForm )\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("    var iNumElems = eForm.elements.length;\r\n");
    _jspx_out.write("    for ( var i = 0; i ");
    _jspx_out.write("< iNumElems; i++ )\r\n");
    _jspx_out.write("    {\r\n");
    _jspx_out.write("        var eElem = eForm.elements[i];\r\n");
    _jspx_out.write("        if ( \"text\" == eElem.type || \"TEXTAREA\" == eElem.tagName || \"file\" == eElem.type )\r\n");
    _jspx_out.write("        {\r\n");
    _jspx_out.write("            if ( eElem.value != eElem.defaultValue )\r\n");
    _jspx_out.write("            {\r\n");
    _jspx_out.write("                // alert( \"isDirty: text input '\" + eElem.id + \"' new value='\" + eElem.value + \"', old value='\" + eElem.defaultValue + \"'\" );\r\n");
    _jspx_out.write("                return true;\r\n");
    _jspx_out.write("            }\r\n");
    _jspx_out.write("        }\r\n");
    _jspx_out.write("        else if ( \"checkbox\" == eElem.type || \"radio\" == eElem.type )\r\n");
    _jspx_out.write("        {\r\n");
    _jspx_out.write("            if ( eElem.checked != eElem.defaultChecked )\r\n");
    _jspx_out.write("            {\r\n");
    _jspx_out.write("                // alert( \"isDirty: checkbox '\" + eElem.id + \"' new value='\" + eElem.checked + \"', old value='\" + eElem.defaultChecked + \"'\" );\r\n");
    _jspx_out.write("                return true;\r\n");
    _jspx_out.write("            }\r\n");
    _jspx_out.write("        }\r\n");
    _jspx_out.write("        else if ( \"SELECT\" == eElem.tagName )\r\n");
    _jspx_out.write("        {\r\n");
    _jspx_out.write("            var cOpts = eElem.options;\r\n");
    _jspx_out.write("            var iNumOpts = cOpts.length;\r\n");
    _jspx_out.write("            for ( var j = 0; j ");
    _jspx_out.write("< iNumOpts; j++ )\r\n");
    _jspx_out.write("            {\r\n");
    _jspx_out.write("                var eOpt = cOpts[j];\r\n");
    _jspx_out.write("                if ( eOpt.selected != eOpt.defaultSelected )\r\n");
    _jspx_out.write("                {\r\n");
    _jspx_out.write("                    // alert( \"isDirty: select '\" + eElem.id + \"', option \" + j + \" new value='\" + eOpt.selected + \"', old value='\" + eOpt.defaultSelected + \"'\" );\r\n");
    _jspx_out.write("                    return true;\r\n");
    _jspx_out.write("                }\r\n");
    _jspx_out.write("            }\r\n");
    _jspx_out.write("        }\r\n");
    _jspx_out.write("    }\r\n");
    _jspx_out.write("    return false;\r\n");
    _jspx_out.write("}\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("");
    _jspx_out.write("\r\n");
    _jspx_out.write("window.onscroll=updateScrollY;\r\n");
    // Selects the filter dropdown option given by the statusFlags request attribute. The value
    // goes through jsStringContent, so a null attribute becomes the word null inside the quotes
    // and matches no option.
    _jspx_out.write("function setFilter()\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("    document.theForm.selectFilter.value = \"");
    _jspx_out.print(jsStringContent(dataFilterLevelSelect));
    _jspx_out.write("\";\r\n");
    _jspx_out.write("}\r\n");
    // Filter dropdown handler. It copies the choice into the hidden statusFlags field. It opens
    // the search page when option 2 is chosen while its label equals the localized define-filter
    // text; otherwise it redisplays the list from row 1.
    _jspx_out.write("function filterView()\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("    document.theForm.");
    _jspx_out.print("statusFlags");
    _jspx_out.write(".value = document.theForm.selectFilter.value;\r\n");
    _jspx_out.write("    if ( document.theForm.selectFilter.value == ");
    _jspx_out.print(2);
    _jspx_out.write(" &&\r\n");
    _jspx_out.write("         \"");
    _jspx_out.print(jsStringContent(filterDisabled));
    _jspx_out.write("\" == \"");
    _jspx_out.print(com.torvelia.mcafee.common.util.Resource.getString("jsputil_filter_define_filter", languageForUser));
    _jspx_out.write("\" )\r\n");
    _jspx_out.write("        doAction( \"displaysearch.do\" );\r\n");
    _jspx_out.write("    else\r\n");
    _jspx_out.write("        displayMore ( 1 );\r\n");
    _jspx_out.write("}\r\n");
    // Stores the start row in the hidden index field and reposts theForm to displaysubnets.do.
    // gotoPage, filterView and sortByCol all end here.
    _jspx_out.write("function displayMore( index )\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("    document.theForm.");
    _jspx_out.print("index");
    _jspx_out.write(".value = index;\r\n");
    _jspx_out.write("    doAction(\"displaysubnets.do\");\r\n");
    _jspx_out.write("}\r\n");
    // Records the column in the hidden sortColumn field, then redisplays from the start row that
    // was printed here from the index attribute when the page was built.
    _jspx_out.write("function sortByCol( colIndex )\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("    colSort = document.theForm.");
    _jspx_out.print("sortColumn");
    _jspx_out.write(".value = colIndex;\r\n");
    _jspx_out.write("    displayMore( ");
    _jspx_out.print(dataFilterLevel);
    _jspx_out.write(" );\r\n");
    _jspx_out.write("}\r\n");
    // Handler for a click on a non-checkbox cell. It puts the given index and id into their hidden
    // fields and opens the details page.
    _jspx_out.write("function clickNonCheckboxCell(id, index)\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("    document.theForm.");
    _jspx_out.print("subnetDetailsIndex");
    _jspx_out.write(".value = index;\r\n");
    _jspx_out.write("    document.theForm.");
    _jspx_out.print("subnetId");
    _jspx_out.write(".value = id;\r\n");
    _jspx_out.write("    doAction( \"displaysubnetdetails.do\" );\r\n");
    _jspx_out.write("}\r\n");
    // Counts selection changes. The source is first normalized to the checkbox, using the cell's
    // first child when the cell was clicked. counter is +1 when the box is now checked and -1
    // otherwise. Rows of class TaskTableRowDeploy move unmarkCount and all other rows move
    // markCount. For example, checking two plain rows and unchecking one leaves markCount at 1.
    _jspx_out.write("function enableButtons(event)\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("    var counter = 0;\r\n");
    _jspx_out.write("    var o = getEventSource(event);\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("    // check and adjust o if clicked in cell, not checkbox\r\n");
    _jspx_out.write("    if ( o.type != \"checkbox\" )\r\n");
    _jspx_out.write("    {\r\n");
    _jspx_out.write("        o = o.firstChild;\r\n");
    _jspx_out.write("\t}\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("    if ( o.checked )\r\n");
    _jspx_out.write("    {\r\n");
    _jspx_out.write("        counter = 1;\r\n");
    _jspx_out.write("    }\r\n");
    _jspx_out.write("    else\r\n");
    _jspx_out.write("    {\r\n");
    _jspx_out.write("        counter = -1;\r\n");
    _jspx_out.write("    }\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("    // if is already marked for deployment\r\n");
    _jspx_out.write("    if ( o.parentNode.parentNode.className == \"");
    _jspx_out.print("TaskTableRowDeploy");
    _jspx_out.write("\" )\r\n");
    _jspx_out.write("    {\r\n");
    _jspx_out.write("        unmarkCount += counter;\r\n");
    _jspx_out.write("    }\r\n");
    _jspx_out.write("    else\r\n");
    _jspx_out.write("    {\r\n");
    _jspx_out.write("        markCount += counter;\r\n");
    _jspx_out.write("    }\r\n");
    _jspx_out.write("    setRunStatus();\r\n");
    _jspx_out.write("}\r\n");
    // Remove is enabled only when exactly one row without the deploy class is checked; Run is
    // enabled when one or more are. unmarkCount affects neither button, only the refresh decision
    // in enableRefresh.
    _jspx_out.write("function setRunStatus()\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("    var enabled = false;\r\n");
    _jspx_out.write("    if ( markCount == 1 )\r\n");
    _jspx_out.write("    {\r\n");
    _jspx_out.write("        enabled = true;\r\n");
    _jspx_out.write("    }\r\n");
    _jspx_out.write("    var btnRemove = document.getElementById( \"btnRemoveSubnets\" );\r\n");
    _jspx_out.write("    disableControl( btnRemove, !enabled );\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("    if ( markCount > 0 )\r\n");
    _jspx_out.write("    {\r\n");
    _jspx_out.write("        enabled = true;\r\n");
    _jspx_out.write("    }\r\n");
    _jspx_out.write("    var btn = document.getElementById( \"btnRun\" );\r\n");
    _jspx_out.write("    disableControl( btn, !enabled );\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("    enableRefresh()\r\n");
    _jspx_out.write("}\r\n");
    // The Java flag is printed here as a literal, so with auto-refresh off the condition is always
    // false and the timer is never restarted. When auto-refresh is on, the timer restarts only
    // after both counts drop below 1. Any pending timeout is cleared first, so two refreshes are
    // never queued.
    _jspx_out.write("function enableRefresh()\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("    if ( ");
    _jspx_out.print(autoRefreshActivated);
    _jspx_out.write(" && markCount ");
    _jspx_out.write("< 1 && unmarkCount ");
    _jspx_out.write("< 1 )\r\n");
    _jspx_out.write("    {\r\n");
    _jspx_out.write("        if (timerID != null)\r\n");
    _jspx_out.write("            clearTimeout(timerID);\r\n");
    _jspx_out.write("        startTimer( ");
    _jspx_out.print(autoRefreshActivated);
    _jspx_out.write(", ");
    _jspx_out.print(autoRefreshPeriod);
    _jspx_out.write(" );\r\n");
    _jspx_out.write("    }\r\n");
    _jspx_out.write("}\r\n");
    // Action of the Run button: posts theForm to marksubnets.do.
    _jspx_out.write("function doResponse()\r\n");
    _jspx_out.write("{\r\n");
    _jspx_out.write("    doAction( \"marksubnets.do\" );\r\n");
    _jspx_out.write("}\r\n");
    _jspx_out.write("");
    _jspx_out.write("</script>\r\n");
    _jspx_out.write("");
    _jspx_out.write("</head>\r\n");
    _jspx_out.write("");
    // The onload order matters. Browser flags come first, then stopTimer, which is a no-op since
    // no timer exists yet. setFilter restores the dropdown and flagCheckedRows replays pre-checked
    // rows. The timer is then started with the values printed from Java, and finally the page
    // scrolls to the saved scrollY.
    _jspx_out.write("<body onload=\"setupBrowsers();stopTimer();setFilter();flagCheckedRows();\r\n");
    _jspx_out.write("    startTimer(  ");
    _jspx_out.print(autoRefreshActivated);
    _jspx_out.write(", ");
    _jspx_out.print(autoRefreshPeriod);
    _jspx_out.write(" );\r\n");
    _jspx_out.write("    window.scrollTo( 0, ");
    _jspx_out.print(scrollY);
    _jspx_out.write(" );\">\r\n");
    _jspx_out.write("    ");
    _jspx_out.write("\r\n");
    _jspx_out.write("\r\n");
    // Tab controller kept in the session. It must be present, because drawTabs, drawSubTabs,
    // drawHelp and drawLocation are called on it below without a null check.
    Tabs tabController = (Tabs) request.getSession().getAttribute("tabController");
    String logoutLink = "";
    String language = UserUtil.getLanguageForUser(request);

    // No logout link is shown when UserUtil reports an embedded view. Otherwise the link posts
    // theForm to logout.do through doAction.
    if( !UserUtil.isEmbedded(request) )
    {
        logoutLink = "<a href=\"javascript:doAction('logout.do')\">" +
                Resource.getString("tabs_logout", language) + "</a>";
    }
    _jspx_out.write("\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("");
    _jspx_out.write("<!-- START TOP BLACK BAR -->\r\n");
    _jspx_out.write("");
    _jspx_out.write("<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\" id=\"black\">\r\n");
    _jspx_out.write("");
    _jspx_out.write("<tr>\r\n");
    _jspx_out.write("");
    _jspx_out.write("<td>\r\n");
    _jspx_out.write("\t");
    _jspx_out.write("<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" id=\"blackText\">\r\n");
    _jspx_out.write("\t");
    _jspx_out.write("<tr>\r\n");
    _jspx_out.write("\t");
    _jspx_out.write("<td width=\"11\" height=\"7\">");
    _jspx_out.write("</td>\r\n");
    _jspx_out.write("\t");
    _jspx_out.write("</tr>\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("\t");
    _jspx_out.write("<tr align=right>\r\n");
    _jspx_out.write("\t");
    _jspx_out.write("<td align=right width=\"100%\" height=\"7\">");
    _jspx_out.write("<div align=right>\r\n");
    _jspx_out.write("        ");
    _jspx_out.print(logoutLink);
    _jspx_out.write("\r\n");
    _jspx_out.write("\t");
    _jspx_out.write("</div>");
    _jspx_out.write("</td>\r\n");
    _jspx_out.write("\t");
    _jspx_out.write("</tr>\r\n");
    _jspx_out.write("\t");
    _jspx_out.write("<tr>\r\n");
    _jspx_out.write("\t");
    _jspx_out.write("<td height=\"7\">");
    _jspx_out.write("</td>\r\n");
    _jspx_out.write("\t");
    _jspx_out.write("<td height=\"7\">");
    _jspx_out.write("<img height=1 alt=Spacer src=\"images/px_trans.gif\" width=11 border=0>");
    _jspx_out.write("</td>\r\n");
    _jspx_out.write("\t");
    _jspx_out.write("<td height=\"7\">");
    _jspx_out.write("</td>\r\n");
    _jspx_out.write("\t");
    _jspx_out.write("<td height=\"7\">");
    _jspx_out.write("</td>\r\n");
    _jspx_out.write("\t");
    _jspx_out.write("</tr>\r\n");
    _jspx_out.write("\t");
    _jspx_out.write("</table>\r\n");
    _jspx_out.write("");
    _jspx_out.write("</td>\r\n");
    _jspx_out.write("");
    _jspx_out.write("</tr>\r\n");
    _jspx_out.write("");
    _jspx_out.write("</table>\r\n");
    _jspx_out.write("");
    _jspx_out.write("<!-- END TOP BLACK BAR -->\r\n");
    _jspx_out.write("");
    _jspx_out.write("<!-- START GRAY LINE -->\r\n");
    _jspx_out.write("");
    _jspx_out.write("<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\r\n");
    _jspx_out.write("");
    _jspx_out.write("<tr>\r\n");
    _jspx_out.write("\t");
    _jspx_out.write("<td>\r\n");
    _jspx_out.write("\t");
    _jspx_out.write("<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\" id=\"grayLine\">\r\n");
    _jspx_out.write("\t");
    _jspx_out.write("<tr>\r\n");
    _jspx_out.write("\t");
    _jspx_out.write("<td>");
    _jspx_out.write("</td>\r\n");
    _jspx_out.write("\t");
    _jspx_out.write("</tr>\r\n");
    _jspx_out.write("\t");
    _jspx_out.write("</table>\r\n");
    _jspx_out.write("");
    _jspx_out.write("</td>\r\n");
    _jspx_out.write("");
    _jspx_out.write("</tr>\r\n");
    _jspx_out.write("");
    _jspx_out.write("</table>\r\n");
    _jspx_out.write("");
    _jspx_out.write("<!-- END GRAY LINE -->\r\n");
    _jspx_out.write("");
    _jspx_out.write("<!-- START BLUE MASTHEAD -->\r\n");
    _jspx_out.write("");
    _jspx_out.write("<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" bgcolor=\"#336699\" width=\"100%\">\r\n");
    _jspx_out.write("");
    _jspx_out.write("<tr>\r\n");
    _jspx_out.write("");
    _jspx_out.write("<td width=\"11\" bgcolor=\"#336699\" id=\"topRowSpacerLf\" class=\"\">");
    _jspx_out.write("<img src=\"images/px_trans.gif\" alt=\"Spacer\" width=\"11\" height=\"1\" border=\"0\" />");
    _jspx_out.write("</td>\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("");
    _jspx_out.write("<td bgcolor=\"#336699\">\r\n");
    _jspx_out.write("");
    _jspx_out.write("<BR>\r\n");
    _jspx_out.write("");
    _jspx_out.write("<!-- START TAB ROW 1 -->\r\n");
    _jspx_out.write("\t");
    _jspx_out.write("<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\r\n");
    _jspx_out.write("\t");
    _jspx_out.write("<tr>\r\n");
    _jspx_out.write("\t");
    _jspx_out.write("<td>");
    _jspx_out.write("<span id=\"mcpage_PageTitle\" class=\"MainHeader1\">");
    // Pattern repeated for every localized string. Take a MessageTag from the pool, loading its
    // class once into messageTagClass, and give it the page context, no parent tag, the bundle
    // reference and the key. Then run doStartTag and doEndTag, so the message is written at this
    // point in the output.
    MessageTag _jspx_th_message_0 = (MessageTag) messageTagPool.get(messageTagClass == null ? (messageTagClass = classForName("org.apache.taglibs.i18n.MessageTag")) : messageTagClass);
    _jspx_th_message_0.setPageContext(context);
    _jspx_th_message_0.setParent(null);
    _jspx_th_message_0.setBundleRef("jspResourceBundleParam");
    _jspx_th_message_0.setKey("common_rogue_machines");
    _jspx_th_message_0.doStartTag();
    // When the tag asks to skip the rest of the page, rendering stops here; the finally block
    // still releases the page context.
    if (_jspx_th_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return;
    }
    // Hands the handler back to the pool, so the next message on this request or a later one can
    // use it.
    messageTagPool.reuse(_jspx_th_message_0);
    _jspx_out.write("</span>");
    _jspx_out.write("</td>\r\n");
    _jspx_out.write("\t");
    _jspx_out.write("<td align=\"right\">\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("\t");
    _jspx_out.write("</td>\r\n");
    _jspx_out.write("\t");
    _jspx_out.write("</tr>\r\n");
    _jspx_out.write("\t");
    _jspx_out.write("</table>\r\n");
    _jspx_out.write("\t");
    _jspx_out.write("<BR>\r\n");
    _jspx_out.write("\t");
    _jspx_out.write("<span id=\"mcpage_topRow\">\r\n");
    _jspx_out.write("\t");
    _jspx_out.write("</span>\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("");
    _jspx_out.write("<!-- END TAB ROW 1 -->\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("");
    _jspx_out.write("</td>\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("");
    _jspx_out.write("<td bgcolor=\"#336699\" width=\"100%\" id=\"topRowSpacerRt\" class=\"\">");
    _jspx_out.write("<img src=\"images/px_trans.gif\" width=\"7\" height=\"1\" border=\"0\" />");
    _jspx_out.write("</td>\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("");
    _jspx_out.write("<td width=\"1\" bgcolor=\"#999999\" class=\"bottomGrayRule\">");
    _jspx_out.write("<img src=\"images/px_trans.gif\" width=\"1\" height=\"1\" border=\"0\" />");
    _jspx_out.write("</td>\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("");
    _jspx_out.write("<td width=\"170\" class=\"LogoMcAfee2\">");
    _jspx_out.write("<img src=\"images/logo_McAfeeOnRed.gif\" alt=\"McAfee Security\" title=\"");
    MessageTag _jspx_th_message_1 = (MessageTag) messageTagPool.get(messageTagClass == null ? (messageTagClass = classForName("org.apache.taglibs.i18n.MessageTag")) : messageTagClass);
    _jspx_th_message_1.setPageContext(context);
    _jspx_th_message_1.setParent(null);
    _jspx_th_message_1.setBundleRef("jspResourceBundleParam");
    _jspx_th_message_1.setKey("tab_mcafee_security");
    _jspx_th_message_1.doStartTag();
    if (_jspx_th_message_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return;
    }
    messageTagPool.reuse(_jspx_th_message_1);
    _jspx_out.write("\" width=\"170\" height=\"30\" border=\"0\" />");
    _jspx_out.write("</td>\r\n");
    _jspx_out.write("");
    _jspx_out.write("</tr>\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("");
    _jspx_out.write("<tr>\r\n");
    _jspx_out.write("");
    _jspx_out.write("<td width=\"11\" bgcolor=\"#336699\" class=\"bottomBlckRule\">");
    _jspx_out.write("<img src=\"images/px_trans.gif\" width=\"11\" height=\"1\" border=\"0\" />");
    _jspx_out.write("</td>\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("");
    _jspx_out.write("<td bgcolor=\"#336699\">\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("");
    _jspx_out.write("<!-- START TAB ROW 2 -->\r\n");
    _jspx_out.write("\t");
    _jspx_out.write("<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" bgcolor=\"#336699\">\r\n");
    _jspx_out.write("\t");
    _jspx_out.write("<tr>\r\n");
    _jspx_out.write("\t");
    _jspx_out.write("<td>");
    _jspx_out.write("<img src=\"images/px_trans.gif\" width=\"1\" height=\"2\" border=\"0\" />");
    _jspx_out.write("</td>\r\n");
    _jspx_out.write("\t");
    _jspx_out.write("</tr>\r\n");
    _jspx_out.write("\t");
    _jspx_out.write("</table>\r\n");
    _jspx_out.write("\t");
    _jspx_out.write("<span id=\"mcpage_bottomRow\">\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("\t\t");
    _jspx_out.write("<table  border=\"0\" cellpadding=\"0\" cellspacing=\"0\" bgcolor=\"#336699\">\r\n");
    _jspx_out.write("\t\t");
    _jspx_out.write("<tr valign=\"top\" id=\"tabRow1\">\r\n");
    _jspx_out.write("        ");
    _jspx_out.write("<!-- START TABS -->\r\n");
    _jspx_out.write("        ");
    // Tab markup produced by the session's Tabs object, printed as is.
    _jspx_out.print(tabController.drawTabs());
    _jspx_out.write("\r\n");
    _jspx_out.write("        ");
    _jspx_out.write("<!-- END TABS -->\r\n");
    _jspx_out.write("\t\t");
    _jspx_out.write("<td class=\"bottomBlckRule\" width=\"100%\">");
    _jspx_out.write("<img src=\"images/px_trans.gif\" alt=\"Spacer\" width=\"1\" height=\"1\" border=\"0\" />");
    _jspx_out.write("</td>\r\n");
    _jspx_out.write("\t\t");
    _jspx_out.write("</tr>\r\n");
    _jspx_out.write("\t\t");
    _jspx_out.write("</table>\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("\t");
    _jspx_out.write("</span>\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("");
    _jspx_out.write("<!-- END TAB ROW 2 -->\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("");
    _jspx_out.write("</td>\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("");
    _jspx_out.write("<td bgcolor=\"#336699\" width=\"100%\" class=\"bottomBlckRule\">");
    _jspx_out.write("<img src=\"images/px_trans.gif\" alt=\"Spacer\" width=\"7\" height=\"1\" border=\"0\" />");
    _jspx_out.write("</td>\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("");
    _jspx_out.write("<td width=\"1\" bgcolor=\"#999999\" class=\"bottomBlckRule\">");
    _jspx_out.write("<img src=\"images/px_trans.gif\" alt=\"Spacer\" width=\"1\" height=\"1\" border=\"0\" />");
    _jspx_out.write("</td>\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("");
    _jspx_out.write("<td width=\"170\" class=\"LogoePolicy2\" bgcolor=\"#CC0033\">");
    _jspx_out.write("<img src=\"images/logo_ePolicyOrchestrator.gif\" alt=\"ePolicy Orchestrator\" title=\"");
    MessageTag _jspx_th_message_2 = (MessageTag) messageTagPool.get(messageTagClass == null ? (messageTagClass = classForName("org.apache.taglibs.i18n.MessageTag")) : messageTagClass);
    _jspx_th_message_2.setPageContext(context);
    _jspx_th_message_2.setParent(null);
    _jspx_th_message_2.setBundleRef("jspResourceBundleParam");
    _jspx_th_message_2.setKey("tab_epo_orchestrator");
    _jspx_th_message_2.doStartTag();
    if (_jspx_th_message_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return;
    }
    messageTagPool.reuse(_jspx_th_message_2);
    _jspx_out.write("\" width=\"170\" height=\"17\" border=\"0\" />");
    _jspx_out.write("</td>\r\n");
    _jspx_out.write("");
    _jspx_out.write("</tr>\r\n");
    _jspx_out.write("");
    _jspx_out.write("</table>\r\n");
    _jspx_out.write("");
    _jspx_out.write("<!-- END BLUE MASTHEAD -->\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("");
    _jspx_out.write("<div class=\"clsSubTabOuter\">\r\n");
    _jspx_out.write("    ");
    _jspx_out.write("<div class=\"clsSubTab\">\r\n");
    _jspx_out.write("        ");
    _jspx_out.write("<div style=\"width:100%\">\r\n");
    _jspx_out.write("            ");
    _jspx_out.write("<table class=\"clsSubTabTable\" width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n");
    _jspx_out.write("                ");
    _jspx_out.write("<tr valign=\"top\">\r\n");
    _jspx_out.write("                    ");
    _jspx_out.write("<td>");
    _jspx_out.write("<table class=\"clsSubTabTable\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n");
    _jspx_out.write("                        ");
    _jspx_out.print(tabController.drawSubTabs());
    _jspx_out.write("\r\n");
    _jspx_out.write("                    ");
    _jspx_out.write("</table>");
    _jspx_out.write("</td>\r\n");
    _jspx_out.write("                    ");
    _jspx_out.write("<td align=\"right\">");
    _jspx_out.print(tabController.drawHelp());
    _jspx_out.write("</td>\r\n");
    _jspx_out.write("                ");
    _jspx_out.write("</tr>\r\n");
    _jspx_out.write("            ");
    _jspx_out.write("</table>\r\n");
    _jspx_out.write("        ");
    _jspx_out.write("</div>\r\n");
    _jspx_out.write("    ");
    _jspx_out.write("</div>\r\n");
    _jspx_out.write("");
    _jspx_out.write("</div>\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("");
    _jspx_out.write("<div class=\"clsPageBody\" style=\"padding-bottom: 0px\">\r\n");
    _jspx_out.write("    ");
    _jspx_out.write("<table class=\"clsPageHeaderTable\" width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n");
    _jspx_out.write("        ");
    _jspx_out.write("<tr>\r\n");
    _jspx_out.write("            ");
    _jspx_out.write("<td>");
    _jspx_out.print(tabController.drawLocation());
    // Optional extra title text from the request, passed through StringUtil.safeHtml before it is
    // printed after the location trail.
    _jspx_out.print(StringUtil.safeHtml((String) request.getAttribute("pageAdditionalTitle")));
    _jspx_out.write("</td>\r\n");
    _jspx_out.write("            ");
    _jspx_out.write("<td align=\"right\">");
    _jspx_out.write("<input id=\"standardBackBtn\" type=\"button\" class=\"clsBtn\" value=\"");
    MessageTag _jspx_th_message_3 = (MessageTag) messageTagPool.get(messageTagClass == null ? (messageTagClass = classForName("org.apache.taglibs.i18n.MessageTag")) : messageTagClass);
    _jspx_th_message_3.setPageContext(context);
    _jspx_th_message_3.setParent(null);
    _jspx_th_message_3.setBundleRef("jspResourceBundleParam");
    _jspx_th_message_3.setKey("tab_back");
    _jspx_th_message_3.doStartTag();
    if (_jspx_th_message_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return;
    }
    messageTagPool.reuse(_jspx_th_message_3);
    // The back button goes through browser history. setupBrowsers disables it when there is no
    // history, and disableAllControls always re-enables it.
    _jspx_out.write("\" onclick=\"window.history.back()\">");
    _jspx_out.write("</input>");
    _jspx_out.write("</td>\r\n");
    _jspx_out.write("        ");
    _jspx_out.write("</tr>\r\n");
    _jspx_out.write("    ");
    _jspx_out.write("</table>\r\n");
    _jspx_out.write("");
    _jspx_out.write("</div>");
    _jspx_out.write("\r\n");
    _jspx_out.write("    ");
    _jspx_out.write("\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("");
    // Hidden labels whose text the script reads through getInnerHTML, because the localized
    // messages live in the page markup rather than in the script. Each id must match the name the
    // script uses; for example, validateEmail looks up noemailaddress.
    _jspx_out.write("<label id=\"noemailaddress\" name=\"noemailaddress\" style=\"display:none\">\r\n");
    _jspx_out.write("           ");
    MessageTag _jspx_th_message_4 = (MessageTag) messageTagPool.get(messageTagClass == null ? (messageTagClass = classForName("org.apache.taglibs.i18n.MessageTag")) : messageTagClass);
    _jspx_th_message_4.setPageContext(context);
    _jspx_th_message_4.setParent(null);
    _jspx_th_message_4.setKey("browserlib_no_email_address");
    _jspx_th_message_4.setBundleRef("jspResourceBundleParam");
    _jspx_th_message_4.doStartTag();
    if (_jspx_th_message_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return;
    }
    messageTagPool.reuse(_jspx_th_message_4);
    _jspx_out.write("</label>\r\n");
    _jspx_out.write("");
    _jspx_out.write("<label id=\"bademailaddress\" name=\"bademailaddress\" style=\"display:none\">\r\n");
    _jspx_out.write("           ");
    MessageTag _jspx_th_message_5 = (MessageTag) messageTagPool.get(messageTagClass == null ? (messageTagClass = classForName("org.apache.taglibs.i18n.MessageTag")) : messageTagClass);
    _jspx_th_message_5.setPageContext(context);
    _jspx_th_message_5.setParent(null);
    _jspx_th_message_5.setKey("browserlib_bad_email_address");
    _jspx_th_message_5.setBundleRef("jspResourceBundleParam");
    _jspx_th_message_5.doStartTag();
    if (_jspx_th_message_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return;
    }
    messageTagPool.reuse(_jspx_th_message_5);
    _jspx_out.write("</label>\r\n");
    _jspx_out.write("");
    _jspx_out.write("<label id=\"emailnameinvalid\" name=\"emailnameinvalid\" style=\"display:none\">\r\n");
    _jspx_out.write("           ");
    MessageTag _jspx_th_message_6 = (MessageTag) messageTagPool.get(messageTagClass == null ? (messageTagClass = classForName("org.apache.taglibs.i18n.MessageTag")) : messageTagClass);
    _jspx_th_message_6.setPageContext(context);
    _jspx_th_message_6.setParent(null);
    _jspx_th_message_6.setKey("browserlib_email_name_invalid");
    _jspx_th_message_6.setBundleRef("jspResourceBundleParam");
    _jspx_th_message_6.doStartTag();
    if (_jspx_th_message_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return;
    }
    messageTagPool.reuse(_jspx_th_message_6);
    _jspx_out.write("</label>\r\n");
    _jspx_out.write("");
    _jspx_out.write("<label id=\"emailnameinvalidchar\" name=\"emailnameinvalidchar\" style=\"display:none\">\r\n");
    _jspx_out.write("           ");
    MessageTag _jspx_th_message_7 = (MessageTag) messageTagPool.get(messageTagClass == null ? (messageTagClass = classForName("org.apache.taglibs.i18n.MessageTag")) : messageTagClass);
    _jspx_th_message_7.setPageContext(context);
    _jspx_th_message_7.setParent(null);
    _jspx_th_message_7.setKey("browserlib_email_name_invalid_char");
    _jspx_th_message_7.setBundleRef("jspResourceBundleParam");
    _jspx_th_message_7.doStartTag();
    if (_jspx_th_message_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return;
    }
    messageTagPool.reuse(_jspx_th_message_7);
    _jspx_out.write("</label>\r\n");
    _jspx_out.write("");
    _jspx_out.write("<label id=\"emaildomaininvalid\" name=\"emaildomaininvalid\" style=\"display:none\">\r\n");
    _jspx_out.write("           ");
    MessageTag _jspx_th_message_8 = (MessageTag) messageTagPool.get(messageTagClass == null ? (messageTagClass = classForName("org.apache.taglibs.i18n.MessageTag")) : messageTagClass);
    _jspx_th_message_8.setPageContext(context);
    _jspx_th_message_8.setParent(null);
    _jspx_th_message_8.setKey("browserlib_email_domain_invalid");
    _jspx_th_message_8.setBundleRef("jspResourceBundleParam");
    _jspx_th_message_8.doStartTag();
    if (_jspx_th_message_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return;
    }
    messageTagPool.reuse(_jspx_th_message_8);
    _jspx_out.write("</label>\r\n");
    _jspx_out.write("");
    _jspx_out.write("<label id=\"emaildomaininvalidchar\" name=\"emaildomaininvalidchar\" style=\"display:none\">\r\n");
    _jspx_out.write("           ");
    MessageTag _jspx_th_message_9 = (MessageTag) messageTagPool.get(messageTagClass == null ? (messageTagClass = classForName("org.apache.taglibs.i18n.MessageTag")) : messageTagClass);
    _jspx_th_message_9.setPageContext(context);
    _jspx_th_message_9.setParent(null);
    _jspx_th_message_9.setKey("browserlib_email_domain_invalid_char");
    _jspx_th_message_9.setBundleRef("jspResourceBundleParam");
    _jspx_th_message_9.doStartTag();
    if (_jspx_th_message_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return;
    }
    messageTagPool.reuse(_jspx_th_message_9);
    _jspx_out.write("</label>\r\n");
    _jspx_out.write("");
    _jspx_out.write("<label id=\"emailbadtld\" name=\"emailbadtld\" style=\"display:none\">\r\n");
    _jspx_out.write("           ");
    MessageTag _jspx_th_message_10 = (MessageTag) messageTagPool.get(messageTagClass == null ? (messageTagClass = classForName("org.apache.taglibs.i18n.MessageTag")) : messageTagClass);
    _jspx_th_message_10.setPageContext(context);
    _jspx_th_message_10.setParent(null);
    _jspx_th_message_10.setKey("browserlib_email_bad_tld");
    _jspx_th_message_10.setBundleRef("jspResourceBundleParam");
    _jspx_th_message_10.doStartTag();
    if (_jspx_th_message_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return;
    }
    messageTagPool.reuse(_jspx_th_message_10);
    _jspx_out.write("</label>\r\n");
    _jspx_out.write("");
    _jspx_out.write("<label id=\"emailmissinghostname\" name=\"emailmissinghostname\" style=\"display:none\">\r\n");
    _jspx_out.write("           ");
    MessageTag _jspx_th_message_11 = (MessageTag) messageTagPool.get(messageTagClass == null ? (messageTagClass = classForName("org.apache.taglibs.i18n.MessageTag")) : messageTagClass);
    _jspx_th_message_11.setPageContext(context);
    _jspx_th_message_11.setParent(null);
    _jspx_th_message_11.setKey("browserlib_email_missing_hostname");
    _jspx_th_message_11.setBundleRef("jspResourceBundleParam");
    _jspx_th_message_11.doStartTag();
    if (_jspx_th_message_11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return;
    }
    messageTagPool.reuse(_jspx_th_message_11);
    _jspx_out.write("</label>\r\n");
    _jspx_out.write("");
    _jspx_out.write("<label id=\"numbetweenoneand\" name=\"numbetweenoneand\" style=\"display:none\">\r\n");
    _jspx_out.write("           ");
    MessageTag _jspx_th_message_12 = (MessageTag) messageTagPool.get(messageTagClass == null ? (messageTagClass = classForName("org.apache.taglibs.i18n.MessageTag")) : messageTagClass);
    _jspx_th_message_12.setPageContext(context);
    _jspx_th_message_12.setParent(null);
    _jspx_th_message_12.setKey("browserlib_template_number_between");
    _jspx_th_message_12.setBundleRef("jspResourceBundleParam");
    _jspx_th_message_12.doStartTag();
    if (_jspx_th_message_12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return;
    }
    messageTagPool.reuse(_jspx_th_message_12);
    _jspx_out.write("</label>\r\n");
    _jspx_out.write("");
    _jspx_out.write("\r\n");
    _jspx_out.write("");
    // Time unit names read by addTimeUnitOptions; the ids here must match the ones it looks up.
    _jspx_out.write("<label id=\"timeunitseconds\" name=\"timeunitseconds\" style=\"display:none\">\r\n");
    _jspx_out.write("           ");
    MessageTag _jspx_th_message_13 = (MessageTag) messageTagPool.get(messageTagClass == null ? (messageTagClass = classForName("org.apache.taglibs.i18n.MessageTag")) : messageTagClass);
    _jspx_th_message_13.setPageContext(context);
    _jspx_th_message_13.setParent(null);
    _jspx_th_message_13.setKey("common_seconds");
    _jspx_th_message_13.setBundleRef("jspResourceBundleParam");
    _jspx_th_message_13.doStartTag();
    if (_jspx_th_message_13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return;
    }
    messageTagPool.reuse(_jspx_th_message_13);
    _jspx_out.write("</label>\r\n");
    _jspx_out.write("");
    _jspx_out.write("<label id=\"timeunitminutes\" name=\"timeunitminutes\" style=\"display:none\">\r\n");
    _jspx_out.write("           ");
    MessageTag _jspx_th_message_14 = (MessageTag) messageTagPool.get(messageTagClass == null ? (messageTagClass = classForName("org.apache.taglibs.i18n.MessageTag")) : messageTagClass);
    _jspx_th_message_14.setPageContext(context);
    _jspx_th_message_14.setParent(null);
    _jspx_th_message_14.setKey("common_minutes");
    _jspx_th_message_14.setBundleRef("jspResourceBundleParam");
    _jspx_th_message_14.doStartTag();
    if (_jspx_th_message_14.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return;
    }
    messageTagPool.reuse(_jspx_th_message_14);
    _jspx_out.write("</label>\r\n");
    _jspx_out.write("");
    _jspx_out.write("<label id=\"timeunithours\" name=\"timeunithours\" style=\"display:none\">\r\n");
    _jspx_out.write("           ");
    MessageTag _jspx_th_message_15 = (MessageTag) messageTagPool.get(messageTagClass == null ? (messageTagClass = classForName("org.apache.taglibs.i18n.MessageTag")) : messageTagClass);
    _jspx_th_message_15.setPageContext(context);
    _jspx_th_message_15.setParent(null);
    _jspx_th_message_15.setKey("common_hours");
    _jspx_th_message_15.setBundleRef("jspResourceBundleParam");
    _jspx_th_message_15.doStartTag();
    if (_jspx_th_message_15.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return;
    }
    messageTagPool.reuse(_jspx_th_message_15);
    _jspx_out.write("</label>\r\n");
    _jspx_out.write("");
    _jspx_out.write("<label id=\"timeunitdays\" name=\"timeunitdays\" style=\"display:none\">\r\n");
    _jspx_out.write("           ");
    MessageTag _jspx_th_message_16 = (MessageTag) messageTagPool.get(messageTagClass == null ? (messageTagClass = classForName("org.apache.taglibs.i18n.MessageTag")) : messageTagClass);
    _jspx_th_message_16.setPageContext(context);
    _jspx_th_message_16.setParent(null);
    _jspx_th_message_16.setKey("common_days");
    _jspx_th_message_16.setBundleRef("jspResourceBundleParam");
    _jspx_th_message_16.doStartTag();
    if (_jspx_th_message_16.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return;
    }
    messageTagPool.reuse(_jspx_th_message_16);
    _jspx_out.write("</label>\r\n");
    _jspx_out.write("");
    _jspx_out.write("\r\n");
    _jspx_out.write("");
    _jspx_out.write("\r\n");
    _jspx_out.write("");
    _jspx_out.write("\r\n");
    _jspx_out.write("");
    _jspx_out.write("\r\n");
    _jspx_out.write("");
    _jspx_out.write("\r\n");
    _jspx_out.write("    ");
    _jspx_out.write("<div class=\"clsPageBody\">\r\n");
    _jspx_out.write("        ");
    // theForm is the form every script path submits. Its default action reloads this list, which
    // refreshList relies on when it submits without setting an action.
    _jspx_out.write("<form name=\"theForm\" method=\"post\" action=\"displaysubnets.do\">\r\n");
    _jspx_out.write("            ");
    _jspx_out.write("<!-- VIEW FILTER -->\r\n");
    _jspx_out.write("            ");
    _jspx_out.write("<table id=\"toolbar1\" cellSpacing=3 cellPadding=3 border=0 class=\"Toolbar\" width=\"100%\">\r\n");
    _jspx_out.write("                ");
    _jspx_out.write("<tr valign=center>\r\n");
    _jspx_out.write("                    ");
    _jspx_out.write("<td>\r\n");
    _jspx_out.write("                        ");
    _jspx_out.write("<span style=\"CURSOR: text\">");
    MessageTag _jspx_th_message_17 = (MessageTag) messageTagPool.get(messageTagClass == null ? (messageTagClass = classForName("org.apache.taglibs.i18n.MessageTag")) : messageTagClass);
    _jspx_th_message_17.setPageContext(context);
    _jspx_th_message_17.setParent(null);
    _jspx_th_message_17.setBundleRef("jspResourceBundleParam");
    _jspx_th_message_17.setKey("common_filter");
    _jspx_th_message_17.doStartTag();
    if (_jspx_th_message_17.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return;
    }
    messageTagPool.reuse(_jspx_th_message_17);
    _jspx_out.write("</span>\r\n");
    _jspx_out.write("                        ");
    // The option values are the filter codes 1, 4, 3 and 2. setFilter selects one by value on
    // load, and filterView sends the chosen value in statusFlags, treating 2 specially.
    _jspx_out.write("<select id=\"selectFilter\" name=\"selectFilter\" class=\"Toolbar\" onchange=\"filterView()\">\r\n");
    _jspx_out.write("                            ");
    _jspx_out.write("<option value=\"");
    _jspx_out.print(1);
    _jspx_out.write("\"          >\r\n");
    _jspx_out.write("                                ");
    MessageTag _jspx_th_message_18 = (MessageTag) messageTagPool.get(messageTagClass == null ? (messageTagClass = classForName("org.apache.taglibs.i18n.MessageTag")) : messageTagClass);
    _jspx_th_message_18.setPageContext(context);
    _jspx_th_message_18.setParent(null);
    _jspx_th_message_18.setBundleRef("jspResourceBundleParam");
    _jspx_th_message_18.setKey("jsputil_filter_all");
    _jspx_th_message_18.doStartTag();
    if (_jspx_th_message_18.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return;
    }
    messageTagPool.reuse(_jspx_th_message_18);
    _jspx_out.write("</option>\r\n");
    _jspx_out.write("                            ");
    _jspx_out.write("<option value=\"");
    _jspx_out.print(4);
    _jspx_out.write("\">\r\n");
    _jspx_out.write("                                ");
    MessageTag _jspx_th_message_19 = (MessageTag) messageTagPool.get(messageTagClass == null ? (messageTagClass = classForName("org.apache.taglibs.i18n.MessageTag")) : messageTagClass);
    _jspx_th_message_19.setPageContext(context);
    _jspx_th_message_19.setParent(null);
    _jspx_th_message_19.setBundleRef("jspResourceBundleParam");
    _jspx_th_message_19.setKey("jsputil_uncovered");
    _jspx_th_message_19.doStartTag();
    if (_jspx_th_message_19.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return;
    }
    messageTagPool.reuse(_jspx_th_message_19);
    _jspx_out.write("</option>\r\n");
    _jspx_out.write("                            ");
    _jspx_out.write("<option value=\"");
    _jspx_out.print(3);
    _jspx_out.write("\"    >\r\n");
    _jspx_out.write("                                ");
    MessageTag _jspx_th_message_20 = (MessageTag) messageTagPool.get(messageTagClass == null ? (messageTagClass = classForName("org.apache.taglibs.i18n.MessageTag")) : messageTagClass);
    _jspx_th_message_20.setPageContext(context);
    _jspx_th_message_20.setParent(null);
    _jspx_th_message_20.setBundleRef("jspResourceBundleParam");
    _jspx_th_message_20.setKey("jsputil_covered");
    _jspx_th_message_20.doStartTag();
    if (_jspx_th_message_20.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return;
    }
    messageTagPool.reuse(_jspx_th_message_20);
    _jspx_out.write("</option>\r\n");
    _jspx_out.write("                            ");
    _jspx_out.write("<option value=\"");
    _jspx_out.print(2);
    _jspx_out.write("\" >\r\n");
    _jspx_out.write("                                ");
    // The label written here is the same filterDisabled text that filterView compares against,
    // escaped for HTML.
    _jspx_out.print(StringUtil.safeHtml(filterDisabled));
    _jspx_out.write("</option>\r\n");
    _jspx_out.write("                        ");
    _jspx_out.write("</select>\r\n");
    _jspx_out.write("                        ");
    _jspx_out.write("<img src='images/px_trans.gif' height=1 width=9 border=0>\r\n");
    _jspx_out.write("                        ");
    _jspx_out.write("<a href=\"Javascript:doAction('displaysubnets.do')\">\r\n");
    _jspx_out.write("                            ");
    _jspx_out.write("<img src=\"images/Refresh.gif\" align=absMiddle border=0> ");
    MessageTag _jspx_th_message_21 = (MessageTag) messageTagPool.get(messageTagClass == null ? (messageTagClass = classForName("org.apache.taglibs.i18n.MessageTag")) : messageTagClass);
    _jspx_th_message_21.setPageContext(context);
    _jspx_th_message_21.setParent(null);
    _jspx_th_message_21.setBundleRef("jspResourceBundleParam");
    _jspx_th_message_21.setKey("common_refresh");
    _jspx_th_message_21.doStartTag();
    if (_jspx_th_message_21.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return;
    }
    messageTagPool.reuse(_jspx_th_message_21);
    _jspx_out.write(" ");
    _jspx_out.print(JspUtil.makeAutoRefreshOffHtml(languageForUser));
    _jspx_out.write("</a>\r\n");
    _jspx_out.write("                        ");
    _jspx_out.write("<img src='images/px_trans.gif' height=1 width=9 border=0>\r\n");
    _jspx_out.write("                        ");
    _jspx_out.write("<a href=\"Javascript:doAction('displayconfiguretable.do')\">\r\n");
    _jspx_out.write("                            ");
    _jspx_out.write("<img src='images/ChooseColumns.gif' align=absMiddle border=0 /> ");
    MessageTag _jspx_th_message_22 = (MessageTag) messageTagPool.get(messageTagClass == null ? (messageTagClass = classForName("org.apache.taglibs.i18n.MessageTag")) : messageTagClass);
    _jspx_th_message_22.setPageContext(context);
    _jspx_th_message_22.setParent(null);
    _jspx_th_message_22.setBundleRef("jspResourceBundleParam");
    _jspx_th_message_22.setKey("common_config_table");
    _jspx_th_message_22.doStartTag();
    if (_jspx_th_message_22.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return;
    }
    messageTagPool.reuse(_jspx_th_message_22);
    _jspx_out.write("<a>\r\n");
    _jspx_out.write("                        ");
    _jspx_out.write("<img src='images/px_trans.gif' height=1 width=9 border=0>\r\n");
    _jspx_out.write("                        ");
    _jspx_out.write("<a href=\"Javascript:doAction('displaysearch.do')\">\r\n");
    _jspx_out.write("                            ");
    _jspx_out.write("<img src=\"images/DefineCustomFilter.gif\" align=absMiddle border=0> ");
    MessageTag _jspx_th_message_23 = (MessageTag) messageTagPool.get(messageTagClass == null ? (messageTagClass = classForName("org.apache.taglibs.i18n.MessageTag")) : messageTagClass);
    _jspx_th_message_23.setPageContext(context);
    _jspx_th_message_23.setParent(null);
    _jspx_th_message_23.setBundleRef("jspResourceBundleParam");
    _jspx_th_message_23.setKey("common_custom_filter");
    _jspx_th_message_23.doStartTag();
    if (_jspx_th_message_23.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return;
    }
    messageTagPool.reuse(_jspx_th_message_23);
    _jspx_out.write("</a>\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("                    ");
    _jspx_out.write("</td>\r\n");
    _jspx_out.write("                ");
    _jspx_out.write("</tr>\r\n");
    _jspx_out.write("            ");
    _jspx_out.write("</table>\r\n");
    _jspx_out.write("            ");
    _jspx_out.write("<br>\r\n");
    _jspx_out.write("            ");
    _jspx_out.write("<!-- SUBNET TABLE -->\r\n");
    _jspx_out.write("            ");
    // Table markup from the Subnet request attribute, written without escaping. A null attribute
    // prints as the text null.
    _jspx_out.print(subnetTable);
    _jspx_out.write("\r\n");
    _jspx_out.write("            ");
    _jspx_out.write("<br>\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("            ");
    _jspx_out.write("<span class=clsLabel>");
    _jspx_out.write("<b>\r\n");
    _jspx_out.write("            ");
    MessageTag _jspx_th_message_24 = (MessageTag) messageTagPool.get(messageTagClass == null ? (messageTagClass = classForName("org.apache.taglibs.i18n.MessageTag")) : messageTagClass);
    _jspx_th_message_24.setPageContext(context);
    _jspx_th_message_24.setParent(null);
    _jspx_th_message_24.setBundleRef("jspResourceBundleParam");
    _jspx_th_message_24.setKey("subnets_checked_subnets");
    _jspx_th_message_24.doStartTag();
    if (_jspx_th_message_24.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return;
    }
    messageTagPool.reuse(_jspx_th_message_24);
    _jspx_out.write("\r\n");
    _jspx_out.write("            ");
    _jspx_out.write("</span>\r\n");
    _jspx_out.write("            ");
    _jspx_out.write("<img height=1 alt=Spacer src=\"images/px_trans.gif\" width=3 border=0>\r\n");
    _jspx_out.write("            ");
    // Starts disabled; setRunStatus enables it once markCount is above zero.
    _jspx_out.write("<button id=\"btnRun\" name=\"btnRun\" class=clsBtn onclick=\"doResponse()\" disabled>\r\n");
    _jspx_out.write("                ");
    MessageTag _jspx_th_message_25 = (MessageTag) messageTagPool.get(messageTagClass == null ? (messageTagClass = classForName("org.apache.taglibs.i18n.MessageTag")) : messageTagClass);
    _jspx_th_message_25.setPageContext(context);
    _jspx_th_message_25.setParent(null);
    _jspx_th_message_25.setBundleRef("jspResourceBundleParam");
    _jspx_th_message_25.setKey("subnets_deploy_sensors");
    _jspx_th_message_25.doStartTag();
    if (_jspx_th_message_25.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return;
    }
    messageTagPool.reuse(_jspx_th_message_25);
    _jspx_out.write("</button>\r\n");
    _jspx_out.write("            ");
    _jspx_out.write("<img height=1 alt=Spacer src=\"images/px_trans.gif\" width=3 border=0>\r\n");
    _jspx_out.write("            ");
    // Starts disabled; setRunStatus enables it only while exactly one row counted in markCount is
    // checked.
    _jspx_out.write("<button id=\"btnRemoveSubnets\" name=\"btnRemoveSubnets\" class=clsBtn onclick=\"doAction('removesubnets.do')\" disabled>\r\n");
    _jspx_out.write("                ");
    MessageTag _jspx_th_message_26 = (MessageTag) messageTagPool.get(messageTagClass == null ? (messageTagClass = classForName("org.apache.taglibs.i18n.MessageTag")) : messageTagClass);
    _jspx_th_message_26.setPageContext(context);
    _jspx_th_message_26.setParent(null);
    _jspx_th_message_26.setBundleRef("jspResourceBundleParam");
    _jspx_th_message_26.setKey("subnets_remove_subnet");
    _jspx_th_message_26.doStartTag();
    if (_jspx_th_message_26.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return;
    }
    messageTagPool.reuse(_jspx_th_message_26);
    _jspx_out.write("</button>\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("            ");
    _jspx_out.write("<!-- HIDDEN INPUT FIELDS -->\r\n");
    _jspx_out.write("            ");
    // Hidden fields that scripts fill before theForm is posted. displayMore fills index,
    // clickNonCheckboxCell fills subnetDetailsIndex and subnetId, filterView fills statusFlags,
    // sortByCol fills sortColumn, and updateScrollY fills scrollY. Names and ids must stay in step
    // with those script references.
    _jspx_out.write("<input type=\"hidden\" name=\"");
    _jspx_out.print("index");
    _jspx_out.write("\"\r\n");
    _jspx_out.write("                id=\"");
    _jspx_out.print("index");
    _jspx_out.write("\"\r\n");
    _jspx_out.write("                value=\"\" >");
    _jspx_out.write("</input>\r\n");
    _jspx_out.write("            ");
    _jspx_out.write("<input type=\"hidden\" name=\"");
    _jspx_out.print("subnetDetailsIndex");
    _jspx_out.write("\"\r\n");
    _jspx_out.write("                id=\"");
    _jspx_out.print("subnetDetailsIndex");
    _jspx_out.write("\"\r\n");
    _jspx_out.write("                value=\"\" >");
    _jspx_out.write("</input>\r\n");
    _jspx_out.write("            ");
    _jspx_out.write("<input type=\"hidden\" name=\"");
    _jspx_out.print("subnetId");
    _jspx_out.write("\"\r\n");
    _jspx_out.write("                id=\"");
    _jspx_out.print("subnetId");
    _jspx_out.write("\"\r\n");
    _jspx_out.write("                value=\"\" >");
    _jspx_out.write("</input>\r\n");
    _jspx_out.write("            ");
    _jspx_out.write("<input type=\"hidden\" name=\"");
    _jspx_out.print("statusFlags");
    _jspx_out.write("\"\r\n");
    _jspx_out.write("                id=\"");
    _jspx_out.print("statusFlags");
    _jspx_out.write("\"\r\n");
    _jspx_out.write("                value=\"\" >");
    _jspx_out.write("</input>\r\n");
    _jspx_out.write("            ");
    _jspx_out.write("<input type=\"hidden\" name=\"");
    _jspx_out.print("sortColumn");
    _jspx_out.write("\"\r\n");
    _jspx_out.write("                id=\"");
    _jspx_out.print("sortColumn");
    _jspx_out.write("\"\r\n");
    _jspx_out.write("                value=\"\" >");
    _jspx_out.write("</input>\r\n");
    _jspx_out.write("            ");
    _jspx_out.write("<input type=\"hidden\" name=\"");
    _jspx_out.print("subnetName");
    _jspx_out.write("\"\r\n");
    _jspx_out.write("                id=\"");
    _jspx_out.print("subnetName");
    _jspx_out.write("\"\r\n");
    _jspx_out.write("                value=\"\" >");
    _jspx_out.write("</input>\r\n");
    _jspx_out.write("            ");
    _jspx_out.write("<input type=\"hidden\" name=\"");
    _jspx_out.print("scrollY");
    _jspx_out.write("\"\r\n");
    _jspx_out.write("                id=\"");
    _jspx_out.print("scrollY");
    _jspx_out.write("\"\r\n");
    // Seeds scrollY with the validated offset, so a submit made before any scrolling still carries
    // the current position.
    _jspx_out.write("                value=\"");
    _jspx_out.print(scrollY);
    _jspx_out.write("\" >");
    _jspx_out.write("</input>\r\n");
    _jspx_out.write("            ");
    _jspx_out.write("<input type=\"hidden\" name=\"");
    _jspx_out.print("searchPaginationMgrName");
    _jspx_out.write("\"\r\n");
    _jspx_out.write("                id=\"");
    _jspx_out.print("searchPaginationMgrName");
    _jspx_out.write("\"\r\n");
    _jspx_out.write("                value=\"");
    // Constant values sent with every post. searchReturnAction names this page's own action,
    // displaysubnets.do.
    _jspx_out.print("Subnet");
    _jspx_out.write("\" >");
    _jspx_out.write("</input>\r\n");
    _jspx_out.write("            ");
    _jspx_out.write("<input type=\"hidden\" name=\"");
    _jspx_out.print("searchReturnAction");
    _jspx_out.write("\"\r\n");
    _jspx_out.write("                id=\"");
    _jspx_out.print("searchReturnAction");
    _jspx_out.write("\"\r\n");
    _jspx_out.write("                value=\"displaysubnets.do\" >");
    _jspx_out.write("</input>\r\n");
    _jspx_out.write("\r\n");
    _jspx_out.write("            ");
    _jspx_out.write("<label id=\"markallwarning\" name=\"markallwarning\" style=\"display:none\">\r\n");
    _jspx_out.write("                ");
    MessageTag _jspx_th_message_27 = (MessageTag) messageTagPool.get(messageTagClass == null ? (messageTagClass = classForName("org.apache.taglibs.i18n.MessageTag")) : messageTagClass);
    _jspx_th_message_27.setPageContext(context);
    _jspx_th_message_27.setParent(null);
    _jspx_th_message_27.setBundleRef("jspResourceBundleParam");
    _jspx_th_message_27.setKey("subnets_mark_all_warning");
    _jspx_th_message_27.doStartTag();
    if (_jspx_th_message_27.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return;
    }
    messageTagPool.reuse(_jspx_th_message_27);
    _jspx_out.write("</label>\r\n");
    _jspx_out.write("            ");
    _jspx_out.write("<label id=\"unmarkallwarning\" name=\"unmarkallwarning\" style=\"display:none\">\r\n");
    _jspx_out.write("                ");
    MessageTag _jspx_th_message_28 = (MessageTag) messageTagPool.get(messageTagClass == null ? (messageTagClass = classForName("org.apache.taglibs.i18n.MessageTag")) : messageTagClass);
    _jspx_th_message_28.setPageContext(context);
    _jspx_th_message_28.setParent(null);
    _jspx_th_message_28.setBundleRef("jspResourceBundleParam");
    _jspx_th_message_28.setKey("subnets_unmark_all_warning");
    _jspx_th_message_28.doStartTag();
    if (_jspx_th_message_28.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return;
    }
    messageTagPool.reuse(_jspx_th_message_28);
    _jspx_out.write("</label>\r\n");
    _jspx_out.write("            ");
    _jspx_out.write("<input type=\"hidden\" name=\"");
    _jspx_out.print("configureTableId");
    _jspx_out.write("\"\r\n");
    _jspx_out.write("                id=\"");
    _jspx_out.print("configureTableId");
    _jspx_out.write("\"\r\n");
    _jspx_out.write("                value=\"");
    // Table configuration id from the request, escaped with StringUtil.safeHtml before it goes
    // into the attribute value.
    _jspx_out.print(StringUtil.safeHtml(configureTableId));
    _jspx_out.write("\" >");
    _jspx_out.write("</input>\r\n");
    _jspx_out.write("        ");
    _jspx_out.write("</form>\r\n");
    _jspx_out.write("    ");
    _jspx_out.write("</div>\r\n");
    _jspx_out.write("");
    _jspx_out.write("</body>\r\n");
    _jspx_out.write("");
    _jspx_out.write("</html>\r\n");
    
	    }
	    catch ( Throwable t )
	    {
	        // On any failure, output still held in the buffer is discarded, so error handling
	        // starts from an empty response. Content that was already flushed cannot be taken
	        // back.
	        if (_jspx_out != null && _jspx_out.getBufferSize() != 0)
            	_jspx_out.clearBuffer();
	        // Passes the failure to the page context's error handling. context is null only when
	        // the failure happened before getPageContext returned.
	        if (context != null) context.handlePageException(t);
	    }
	    finally
	    {
	    	// Returns the page context to the factory in every case, including the early returns
	    	// on SKIP_PAGE.
	    	if (factory != null) factory.releasePageContext(context);
	    }
	}

	/**
	 * Cached MessageTag class, loaded on first use by the tag lookups in _jspService. Concurrent
	 * first requests may each load it, but Class.forName gives them the same class object.
	 */
	static Class messageTagClass;

	private static String jsStringContent(String s)
	{
	    if (s == null)
	        return "null";
	    StringBuffer sb = new StringBuffer(s.length());
	    for (int i = 0; i < s.length(); i++) {
	        char c = s.charAt(i);
	        if (c == '\\' || c == '"' || c == '\'' || c == '<' || c == '>' || c == '&' || c < 0x20) {
	            sb.append("\\u").append(Integer.toHexString(0x10000 | c).substring(1));
	        } else {
	            sb.append(c);
	        }
	    }
	    return sb.toString();
	}

	/**
	 * Turns the checked ClassNotFoundException into NoClassDefFoundError, an Error, so the lookups
	 * in _jspService need no try block of their own.
	 */
	static Class classForName(String name)
	{
	    try {
	        return Class.forName(name);
	    } catch (ClassNotFoundException x) {
	        throw new NoClassDefFoundError(x.getMessage());
	    }
	}

}
