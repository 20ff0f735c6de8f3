/*
 * Renders an HTML page around a form that collects an install directory and posts it to one of
 * several .do actions. _jspService reads three request attributes, writes a head holding a shared
 * JavaScript library, then builds a masthead and tab bars from a Tabs object kept in the session,
 * and finally writes the form, its buttons and hidden fields. Localized text comes either from
 * Resource lookups or from i18n MessageTag handlers. Those handlers are drawn from one
 * TagHandlerPool that _jspInit creates and _jspDestroy releases. The emitted script reuses the
 * single form named theForm for every action by rewriting its action before submit, and reads
 * localized error texts from hidden labels that are written later in the body.
 */
import com.torvelia.mcafee.common.servlet.util.UserUtil;
import com.torvelia.mcafee.common.util.StringUtil;
import com.torvelia.mcafee.snowcap.ui.util.Tabs;
import com.torvelia.mcafee.snowcap.util.Resource;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

import org.apache.jasper.runtime.HttpJspBase;

/**
 * The servlet life cycle drives this class through HttpJspBase: _jspInit runs once before any
 * request, _jspService runs once per request, possibly on many threads at once, and _jspDestroy
 * runs once at shutdown. Only the pool field and the static include list are shared between
 * requests; everything else lives in locals of _jspService.
 */
public class sensordeploy_jsp extends HttpJspBase {


  /**
   * Holds the paths of the three pages this one depends on. The static block fills it once when
   * the class loads, and every instance shares the same Vector.
   */
  private static java.util.Vector _jspx_includes;
  static {
    // The initial capacity of 3 matches the three adds below; adding a fourth path would simply
    // grow the Vector.
    _jspx_includes = new java.util.Vector(3);
    _jspx_includes.add("/browserlib.jsp");
    _jspx_includes.add("/tabs.jsp");
    _jspx_includes.add("/browserlibi18n.jsp");
  }

  /**
   * Returns the shared static Vector itself rather than a copy, so any caller that modifies the
   * list changes it for every instance of this class.
   */
  public java.util.List getIncludes() {
    return _jspx_includes;
  }

  /**
   * Pool of i18n MessageTag handlers used by every fmt message tag on the page. The instance
   * created here is replaced in _jspInit by the pool obtained for this servlet's config, so only
   * that pool is used while serving.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_fmt_message_key_bundleRef = new org.apache.jasper.runtime.TagHandlerPool();

  /**
   * Must run before the first _jspService call, because every tag block in _jspService borrows its
   * handler from the pool assigned here.
   */
  public void _jspInit() { _jspx_tagPool_fmt_message_key_bundleRef = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig()); }

  /**
   * Releases the handlers held by the pool; nothing may borrow from it after this, so it belongs
   * only at the end of the servlet's life.
   */
  public void _jspDestroy() {
    _jspx_tagPool_fmt_message_key_bundleRef.release();
  }

  /**
   * Writes the whole page in document order: head and script, masthead and tabs, hidden message
   * labels, then the form. Any exception thrown anywhere in the try is routed through the catch to
   * handlePageException, and the finally always hands the page context back to the factory,
   * including after the early returns that follow the tag handlers.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    // These locals start as null so that the catch and finally blocks can tell how far setup got
    // before a failure; for example, if getPageContext throws, pageContext stays null and
    // handlePageException is skipped.
    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;


    try {
      // The default factory supplies both the page context here and its release in the finally
      // block, so the same factory instance must be used for both.
      _jspxFactory = JspFactory.getDefaultFactory();
      // The content type, with its ISO-8859-1 charset, is set before the page context creates the
      // writer, so that the writer encodes all output in that charset.
      response.setContentType("text/html;charset=ISO-8859-1");
      // Per the JspFactory contract the arguments are: no error page URL, a session is needed, an
      // 8192-character output buffer, and autoflush on. With autoflush on, output that overflows
      // the buffer is sent to the client instead of causing an error.
      pageContext = _jspxFactory.getPageContext(this, request, response,
        		null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      // Because the session flag passed to getPageContext is true, a session is available here;
      // the tab controller is later read from it.
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Keeps the original writer so that the catch block can restore out, even if out is
      // reassigned during rendering.
      _jspx_out = out;

      out.write("\r\n");
 
	// A request attribute that was never set yields null. A value that is not a String throws
	// ClassCastException, which reaches the catch block and handlePageException instead of
	// producing a page.
	String sensorInstallDir = (String)request.getAttribute("sensorInstallDir");
	String sensorDeployInfo = (String)request.getAttribute("sensorDeployInfo");
	String deployEnabled = (String)request.getAttribute("deployEnabled");

	
      out.write("\r\n");
      out.write("<html>\r\n");
      out.write("<head>\r\n");
      out.write("<link rel=STYLESHEET type=\"text/css\" href=\"snowcap.css\">\r\n");
      out.write("<title>");
      // The page title is looked up in the language UserUtil reports for this request's user.
      out.print( Resource.getJspString("jsputil_snowcap_title_and_version", UserUtil.getLanguageForUser( request ) ) );
      out.write("</title>\r\n");
      out.write("<script language=\"JavaScript\">\r\n");
      out.write("\r\n\r\n");
 // Looked up once and reused for the two auto-refresh label texts that are baked into the
 // startTimer and stopTimer script further down.
 String languageForUser = UserUtil.getLanguageForUser( request ); 
      // Emits setupBrowsers, which runs on body load. It detects Internet Explorer by searching
      // for MSIE in appVersion, switches showRowFlag to block for that browser, and disables the
      // standardBackBtn button when the window history is empty.
      out.write("\r\n/////////////////////////////////////////////////////////////////////////////////////////////////////\r\n//\r\n// Holds convenience functions for displaying/controlling UI behavior in a consistent manor.\r\n//\r\n/////////////////////////////////////////////////////////////////////////////////////////////////////\r\n\r\nvar isIE          = true;\r\nvar version       = 0;\r\nvar showRowFlag   = \"table-row\";  // for non-IE, IE=\"block\"\r\nvar timerID       = null;\r\n\r\n// navigation warning dialog flags\r\nvar leavingUnexpectedly = true;\r\nvar callingHelp         = false;\r\n\r\n\r\nfunction setupBrowsers()\r\n{\r\n    // Handle cross browser compatibility\r\n    isIE = navigator.appVersion.indexOf(\"MSIE\")>0;\r\n    version = navigator.appVersion.indexOf(\"MSIE\");\r\n    if (isIE)\r\n    {\r\n        showRowFlag = \"block\";\r\n    }\r\n\r\n    //If the back button exists and the history is 0, disable the back button.\r\n    var bb = document.getElementById(\"standardBackBtn\");\r\n    if(bb != null && window.history.length == 0)\r\n    {\r\n        bb.disabled=true;\r\n    }\r\n");
      out.write("}\r\n\r\nfunction updateScrollY()\r\n{\r\n    var o = document.theForm.");
      // The field name is printed as a fixed literal. updateScrollY looks up a form field by that
      // name and copies the body scroll offset into it whenever the window scrolls; the null check
      // lets forms without such a field skip the update.
      out.print( "scrollY" );
      // Among other things, emits getEventSource. It takes the target from the event when present
      // and otherwise falls back to window.event.srcElement; when the source is a text node
      // (nodeType 3) it returns the parent element instead, so that callers always get an element.
      out.write(";\r\n    if ( o != null )\r\n        o.value = document.body.scrollTop;\r\n}\r\nwindow.onscroll=updateScrollY;\r\n\r\n/**\r\n * Debug function to display some of the properties of an object\r\n */\r\nfunction alertObjectProps( label, object )\r\n{\r\n\talert(label + \":\\n\" +\r\n\t      \"id=\" + object.id + \"\\n\" +\r\n\t      \"name=\" + object.name + \"\\n\" +\r\n\t      \"type=\" + object.type + \"\\n\" +\r\n\t      \"className=\" + object.className + \"\\n\" +\r\n\t      \"tagName=\" + object.tagName + \"\\n\" +\r\n\t      \"childNodes.length=\" + object.childNodes.length + \"\\n\" +\r\n\t      \"\" );\r\n}\r\n\r\n/**\r\n * Utility function to get the source object of an event (IE \"srcElement\"/Mozilla \"target\")\r\n * in a browser-independent way\r\n */\r\nfunction getEventSource( e )\r\n{\r\n\tvar trigger='';\r\n\r\n\tif ( e.target ) {\r\n\t\ttrigger = e.target;\r\n\t} else if ( window.event.srcElement ) {\r\n\t\ttrigger = window.event.srcElement;\r\n\t}\r\n\r\n\tif ( trigger.nodeType && trigger.nodeType == 3 ) {\r\n\t\ttrigger = trigger.parentNode;\r\n\t}\r\n\r\n\treturn trigger;\r\n}\r\n\r\n/**\r\n * Sets post method to passed in parameter and calls form's Submit method.\r\n");
      // doAction points theForm at the given action, targets the current window and submits; any
      // script error is caught and ignored, so a failed submit shows nothing. doActionInNewWindow
      // opens a 320 by 200 window named newWin and posts the form into it. getSelectedIndex
      // returns the index of the first option whose value matches, or 0 when none does, which
      // cannot be told apart from a match on the first option.
      out.write(" * Uses standard name of \"theForm\" for the html form.\r\n */\r\nfunction doAction( action )\r\n{\r\n    try\r\n    {\r\n        document.theForm.action = action;\r\n        document.theForm.target = \"_self\";\r\n        document.theForm.submit();\r\n    }\r\n    catch (err)\r\n    {\r\n    }\r\n}\r\n\r\nfunction doActionInNewWindow( action )\r\n{\r\n    //TODO: include name!\r\n    //TODO: include geometry!\r\n    window.open( \"\", \"newWin\", \"width=320,height=200,toolbar=no,menubar=no\" );\r\n\r\n    document.theForm.action = action;\r\n    document.theForm.target = \"newWin\";\r\n    document.theForm.submit();\r\n}\r\n\r\nfunction getSelectedIndex( sel, type )\r\n{\r\n    for ( var i = 0; i ");
      // getParentRow climbs parentNode links until it reaches a TR and returns undefined when it
      // runs out of parents. deleteRow removes that row and then calls the page's enableButtons.
      // parseEvent prefers keyCode and falls back to which. stopEvent sets returnValue to false
      // where keyCode or cancelBubble indicates the IE event model, and otherwise calls
      // preventDefault.
      out.write("< sel.options.length; i ++ )\r\n    {\r\n         if ( sel.options[i].value == type )\r\n            return i;\r\n    }\r\n    return 0;\r\n}\r\n\r\nfunction getParentRow( row )\r\n{\r\n    while ( row.tagName != \"TR\" )\r\n\t{\r\n\t\tif ( row.parentNode )\r\n\t\t{\r\n    \t\trow = row.parentNode;\r\n    \t}\r\n        else\r\n        {\r\n            return;\r\n        }\r\n\t}\r\n    return row;\r\n}\r\n\r\nfunction deleteRow( event )\r\n{\r\n    var row = getEventSource(event);\r\n    row     = getParentRow( row );\r\n    row.removeNode( true );\r\n    enableButtons();\r\n}\r\n\r\nfunction focusOn( id )\r\n{\r\n    element = document.getElementById( id )\r\n    if ( element && !element.disabled )\r\n    {\r\n        element.focus();\r\n    }\r\n}\r\nfunction parseEvent( e )\r\n{\r\n    if (e.keyCode)\r\n    {\r\n        return e.keyCode;\r\n    } else\r\n    {\r\n        return e.which;\r\n    }\r\n}\r\nfunction stopEvent( e )\r\n{\r\n    if (e.keyCode || e.cancelBubble==false)  // 2nd check is for IE's onPaste which does not have a keyCode)\r\n    {\r\n        e.returnValue = false;\r\n    } else\r\n    {   // for Netscape\r\n        e.preventDefault();\r\n");
      // isNumber accepts only strings made entirely of digits: the regex finds any non-digit, and
      // an empty string fails the truthiness test. For example, "42" passes, while "-5", "1.5" and
      // "" fail. isNumberPositive then compares the string with 1 through JavaScript's numeric
      // coercion, so "0" is rejected and "007" is accepted.
      out.write("    }\r\n}\r\nfunction isNumber( test )\r\n{\r\n    var pattern = /[^0-9]/i;\r\n    if (( test ) && ( test.search(pattern) == -1 ))\r\n    {\r\n        return true;\r\n    }\r\n    return false;\r\n}\r\nfunction isNumberPositive( test )\r\n{\r\n    if (( !isNumber( test ) ) || ( test ");
      out.write("< 1 ) )\r\n    {\r\n        return false;\r\n    }\r\n    return true;\r\n}\r\nfunction isNumberInRange( test, low, high )\r\n{\r\n    if (( !isNumber( test ) ) || ( test ");
      // isNumberInRange applies isNumber and then the two bounds inclusively. In gotoPage, with
      // count 20, max 5 and an entered page of 3, the call becomes displayMore(41), the index of
      // the first item on page 3. An out-of-range entry alerts the numbetweenoneand label text
      // followed by max, and restores and selects the current page number. disableText also greys
      // the background of a disabled text control.
      out.write("< low ) || ( test > high ))\r\n    {\r\n        return false;\r\n    }\r\n    return true;\r\n}\r\nfunction gotoPage( elementId, count, max, cur )\r\n{\r\n    var element = document.getElementById( elementId );\r\n    var page = element.value;\r\n    if ( !isNumberInRange( page, 1, max ) )\r\n    {\r\n        alert( getInnerHTML( \"numbetweenoneand\" ) + \" \" + max );\r\n        element.value = cur;\r\n        element.select();\r\n        return;\r\n    }\r\n    displayMore( ( ( page - 1 ) * count ) + 1 );\r\n}\r\n\r\n/**\r\n * Disable or enable a text input control and change its background color appropriately\r\n */\r\nfunction disableTextByName( textName, disabledState )\r\n{\r\n    var o = document.getElementById( textName );\r\n    disableText( o, disabledState );\r\n}\r\n\r\nfunction disableText(textControl, disabledState)\r\n{\r\n    textControl.disabled = disabledState;\r\n    if ( disabledState ) {\r\n        textControl.style.backgroundColor = \"#dddddd\";\r\n    } else {\r\n        textControl.style.backgroundColor = \"\";\r\n    }\r\n}\r\n\r\n/**\r\n * Disable or enable a button and change its cursor appropriately\r\n");
      // disableButton changes the cursor to match the state. disableControl never touches hidden
      // inputs, sends text-like types to disableText, sends buttons to disableButton, and for all
      // other types only sets the disabled flag.
      out.write(" */\r\nfunction disableButtonByName( buttonName, disabledState )\r\n{\r\n    var o = document.getElementById( buttonName );\r\n    disableButton( o, disabledState );\r\n}\r\n\r\nfunction disableButton( buttonControl, disabledState)\r\n{\r\n    buttonControl.disabled = disabledState;\r\n    if ( disabledState ) {\r\n        buttonControl.style.cursor = \"default\";\r\n    } else {\r\n        buttonControl.style.cursor = \"pointer\";\r\n    }\r\n}\r\n\r\n/**\r\n * Disable or enable any control appropriately based on its type\r\n */\r\nfunction disableControlByName( controlName, disabledState )\r\n{\r\n    var o = document.getElementById( controlName );\r\n    disableControl( o, disabledState );\r\n}\r\n\r\nfunction disableControl( theControl, disabledState)\r\n{\r\n    if ( theControl.type != \"hidden\" )\r\n    {\r\n        if (    theControl.type == \"text\"\r\n             || theControl.type == \"textarea\"\r\n             || theControl.type == \"select-multiple\"\r\n             || theControl.type == \"password\" )\r\n        {\r\n            disableText( theControl, disabledState );\r\n        }\r\n");
      // disableAllControls walks the input, button, select, label and textarea elements in turn
      // and applies disableControl to each one.
      out.write("        else if ( theControl.type == \"button\" )\r\n        {\r\n            disableButton( theControl, disabledState );\r\n        }\r\n        else\r\n        {\r\n            theControl.disabled = disabledState;\r\n        }\r\n    }\r\n}\r\n\r\nfunction disableAllControls( disabledState )\r\n{\r\n    var types = new Array();\r\n    types[0] = \"input\";\r\n    types[1] = \"button\";\r\n    types[2] = \"select\";\r\n    types[3] = \"label\";\r\n    types[4] = \"textarea\";\r\n\r\n    for ( var i = 0; i ");
      out.write("< types.length; i++ )\r\n    {\r\n        var elements = document.getElementsByTagName( types[i] );\r\n        for ( var j = 0; j ");
      // After disabling everything, standardBackBtn is re-enabled, so back navigation stays
      // available even when every other control is locked. addOptionToSelect appends a new option
      // to the select with the given id, and colorRowText finds the row containing the event
      // source and recolors every cell in it.
      out.write("< elements.length; j++ )\r\n        {\r\n            disableControl( elements[j], disabledState );\r\n        }\r\n    }\r\n\r\n    disableControlByName( \"standardBackBtn\", false );\r\n}\r\n\r\n/**\r\n * Creates a new option with the passed in values and adds it to SELECT\r\n */\r\nfunction addOptionToSelect( selName, optText, optValue, selected )\r\n{\r\n    var o      = document.createElement( \"OPTION\" );\r\n    o.text     = optText;\r\n    o.value    = optValue;\r\n    o.selected = selected;\r\n    document.getElementById( selName ).add( o );\r\n}\r\n\r\n/**\r\n * Set the text color for all the text in the row of the event source\r\n */\r\nfunction colorRowText( event, newColor )\r\n{\r\n\tvar row = getEventSource(event);\r\n\r\n\t// find the containing row, if any\r\n\twhile ( row.tagName != \"TR\" )\r\n\t{\r\n\t\tif ( row.parentNode )\r\n\t\t{\r\n    \t\trow = row.parentNode;\r\n    \t}\r\n    \telse\r\n    \t{\r\n    \t    return;\r\n        }\r\n\t}\r\n\r\n\tfor ( i=0; i ");
      // clickCheckboxCell first pauses auto refresh. When the click landed on the cell instead of
      // the checkbox, it toggles the cell's first child by hand, then highlights the row and lets
      // the page's enableButtons recompute button states. isFirstRowCheckbox accepts only a
      // checkbox sitting in cell 0 of a row whose cell is not styled as the left header cap, which
      // keeps header checkboxes out.
      out.write("< row.cells.length; i++ )\r\n\t{\r\n\t\trow.cells[i].style.color = newColor;\r\n\t}\r\n}\r\n\r\n/**\r\n * Handle click anywhere in checkbox cell (of a non-header row)\r\n * Calls page specific enableButtons(event) function\r\n */\r\nfunction clickCheckboxCell(event)\r\n{\r\n    stopTimer();\r\n    // treat click anywhere in first column as click on checkbox\r\n\tif ( getEventSource(event).type != \"checkbox\" )\r\n    {\r\n\t\tgetEventSource(event).firstChild.checked = !getEventSource(event).firstChild.checked;\r\n\t}\r\n    flagThisRow(event);\r\n    enableButtons(event);\r\n}\r\n\r\n/**\r\n * Determine if an item is a checkbox in the first column of a table row\r\n */\r\nfunction isFirstRowCheckbox( item )\r\n{\r\n        if (    (item.tagName == \"INPUT\")\r\n             && (item.type == \"checkbox\")\r\n             && (item.parentNode.tagName == \"TD\")\r\n             && (item.parentNode.parentNode.tagName == \"TR\")\r\n             && (item.parentNode.cellIndex == 0)\r\n             && (item.parentNode.className != \"TaskTableHdCapLeft\" ) )\r\n        {\r\n            return true;\r\n        }\r\n");
      // flagThisRow picks the checkbox either from its parent cell or from the clicked cell's
      // first child, and passes it to setRowMarkedStatus.
      out.write("        else\r\n        {\r\n            return false;\r\n        }\r\n}\r\n\r\n/**\r\n * Set the background color for all rows based on checkbox state.\r\n */\r\nfunction flagThisRow( event )\r\n{\r\n    var o = getEventSource(event).parentNode; // cell containing checkbox\r\n    // check and adjust o if clicked in cell, not checkbox\r\n    if ( getEventSource(event).type != \"checkbox\" )\r\n    {\r\n        o = getEventSource(event);\r\n\t}\r\n    setRowMarkedStatus( o.firstChild );\r\n}\r\n\r\n/**\r\n * Set the background color for all rows based on checkbox state, excluding table header.\r\n * Uses checkbox \"clicked\" event to automatically trigger page specific\r\n * enableButtons(event) function, which sets the page's button status.\r\n *\r\n * Called once and only once in every jsp's \"onload\"\r\n */\r\nfunction flagCheckedRows()\r\n{\r\n    var inputs = document.getElementsByTagName(\"input\");\r\n    for (var i=0; i ");
      // flagCheckedRows unchecks each checked first-column box and then calls click, which checks
      // it again and fires its handlers. The net checkbox state is unchanged, but row highlighting
      // and the button state end up computed for the loaded page.
      out.write("< inputs.length; i++)\r\n    {\r\n        if ( isFirstRowCheckbox(inputs[i]) )\r\n        {\r\n            if (inputs[i].checked)\r\n            {\r\n                // uncheck box so click event will re-enable checkbox,\r\n                // and correctly set pages's button state\r\n                inputs[i].checked = false;\r\n                inputs[i].click();\r\n            }\r\n        }\r\n    }\r\n}\r\n\r\n/**\r\n * Set the checkbox of all rows to a given state\r\n */\r\nfunction setAllCheckboxes( newValue )\r\n{\r\n    var inputs = document.getElementsByTagName(\"input\");\r\n    for ( var i=0; i ");
      // setAllCheckboxes uses the same technique: a box that differs from newValue is first set to
      // the opposite of newValue, and the click then flips it to newValue while running its
      // handlers. setRowMarkedStatus highlights or clears the row that holds the checkbox, and
      // checkBtn enables the button only when the count is above zero.
      out.write("< inputs.length; i++ )\r\n    {\r\n        if ( isFirstRowCheckbox(inputs[i]) )\r\n        {\r\n            if ( inputs[i].checked != newValue )\r\n            {\r\n                inputs[i].checked = !newValue;\r\n                inputs[i].click();\r\n            }\r\n        }\r\n    }\r\n}\r\n\r\n/**\r\n * Set the background color for row based on checkbox state\r\n */\r\nfunction setRowMarkedStatus( chkBox )\r\n{\r\n    if (chkBox.checked )\r\n    {\r\n        chkBox.parentNode.parentNode.style.backgroundColor=\"#FFFFCC\";\r\n    }\r\n    else\r\n    {\r\n        chkBox.parentNode.parentNode.style.backgroundColor=\"\";\r\n    }\r\n}\r\n\r\n/**\r\n * Enables button if count > 0, else disables button\r\n */\r\nfunction checkBtn( count, btn )\r\n{\r\n    if ( count > 0 )\r\n    {\r\n        disableControl( btn, false );\r\n    }\r\n    else\r\n    {\r\n        disableControl( btn, true );\r\n    }\r\n}\r\n\r\n/**\r\n * Toggle the checkbox of all rows to the same state as masterCheckbox\r\n */\r\nfunction toggleAllCheckboxes( masterCheckbox )\r\n{\r\n    // treat click anywhere in first column as click on checkbox\r\n");
      // insertStringIntoTextArea replaces the current selection with str. For example, a value of
      // "abcdef" with a selection from 2 to 4 and str "X" becomes "abXef". Where only
      // document.selection exists, it writes into the selection range only when that range lies
      // inside the given textarea.
      out.write("\tif ( getEventSource(event).type != \"checkbox\" )\r\n    {\r\n\t\tgetEventSource(event).firstChild.checked = !getEventSource(event).firstChild.checked;\r\n\t}\r\n    var o = document.getElementById( masterCheckbox );\r\n    setAllCheckboxes( o.checked );\r\n}\r\n\r\nfunction insertStringIntoTextArea( text, str )\r\n{\r\n    if ( typeof text.selectionStart != 'undefined' )\r\n    {\r\n        // Mozilla\r\n        var start = text.selectionStart;\r\n        var end = text.selectionEnd;\r\n        text.value = text.value.substring(0, start)\r\n            + str\r\n            + text.value.substring(end, text.value.length);\r\n    }\r\n    else if ( document.selection )\r\n    {\r\n        // IE\r\n        text.focus();\r\n        var range = document.selection.createRange();\r\n        if (range.parentElement() == text) {\r\n            range.text = str;\r\n            range.moveStart('character', -str.length);\r\n        }\r\n    }\r\n}\r\nfunction insertSelectStringIntoTextarea( text, sel )\r\n{\r\n    if ( !text || !sel )\r\n    {\r\n        return;\r\n    }\r\n\r\n    var tag = sel.options[sel.selectedIndex].value;\r\n");
      // insertSelectStringIntoTextarea does the same with the value of the selected option and
      // does nothing when either element is missing. setSelect clears every option and then
      // selects each option whose value matches, so with duplicate values the last match becomes
      // selectedIndex, and with no match nothing stays selected.
      out.write("\r\n    if ( typeof text.selectionStart != 'undefined' )\r\n    {\r\n        // Mozilla\r\n        var start = text.selectionStart;\r\n        var end = text.selectionEnd;\r\n        text.value = text.value.substring(0, start)\r\n            + tag\r\n            + text.value.substring(end, text.value.length);\r\n    }\r\n    else if ( document.selection )\r\n    {\r\n        // IE\r\n        text.focus();\r\n        var range = document.selection.createRange();\r\n        if (range.parentElement() == text) {\r\n            range.text = tag;\r\n            range.moveStart('character', -tag.length);\r\n        }\r\n    }\r\n}\r\n\r\nfunction setSelect( selectName, selectedOptionValue )\r\n{\r\n    var sel = document.getElementById( selectName );\r\n    for ( var i = 0; i ");
      out.write("< sel.length; i ++ )\r\n    {\r\n        sel.options[i].selected = false;\r\n        if ( sel.options[i].value ==  selectedOptionValue )\r\n        {\r\n            sel.selectedIndex       = i;\r\n            sel.options[i].selected = true;\r\n        }\r\n    }\r\n}\r\n\r\nvar helpWin = null;\r\n\r\n/**\r\n * Pop up the online Help window showing a given ");
      out.write("<topic>.\r\n * Null or omitted ");
      out.write("<topic> shows the default page.\r\n * ");
      // showHelp passes only the topic to window.external.DisplayHelp and ignores the locale
      // argument. getInnerHTML reads the text of a hidden label, which is how localized messages
      // reach the script; it throws if no element has that id.
      out.write("<locale> is 0409 for English, 0407 for German, etc.; it\r\n * is defined by the \"windows_locale\" string in JspBundle.properties.\r\n */\r\nfunction showHelp ( locale, topic )\r\n{\r\n    // Testing old chm help system - qrs\r\n    window.external.DisplayHelp( topic );\r\n\r\n    //var helpUrl = \"/webhelp\" + locale + \"/wwhelp.htm?context=epo\";\r\n\r\n    //if ( topic )\r\n    //{\r\n    //    helpUrl = helpUrl + \"&topic=\" + topic;\r\n    //}\r\n\r\n    // the window name \"WWHFrame\" is set by WebWorks Help -- use it if it is\r\n    // already open, otherwise create it\r\n    //var helpwin = window.open( helpUrl, \"WWHFrame\", \"height=480,width=640,resizable\");\r\n\r\n    // bring it to the front\r\n    //helpwin.focus();\r\n}\r\n\r\n/**\r\n * Convenience method to return a tag's innerHTML test.\r\n * Used when displaying JavaScript error messages with localized text, since\r\n * jstl i18n functionality doesn't work inside JavaScript.\r\n */\r\nfunction getInnerHTML( tagName )\r\n{\r\n    return document.getElementById( tagName ).innerHTML;\r\n}\r\nfunction getValue( tagName )\r\n");
      out.write("{\r\n    return document.getElementById( tagName ).value;\r\n}\r\n\r\nfunction startTimer( bOn, periodInMillis)\r\n{\r\n    if ( bOn == true )\r\n    {\r\n        timerID = setTimeout( \"refreshList()\", periodInMillis );\r\n        var o = document.getElementById( \"autoRefreshLabel\" );\r\n        if ( o != null )\r\n            o.innerHTML = \"");
      // The localized "on" text is inserted into the script as a quoted JavaScript string when the
      // page renders, so the label changes without another request.
      out.print( Resource.getJspString("jsputil_auto_refresh_on", languageForUser) );
      // refreshList clears any pending timeout and submits theForm with whatever action it
      // currently holds, which at load time is the form's own action. startTimer with bOn false
      // only forgets the timer id without cancelling a timeout that is already scheduled.
      out.write("\";\r\n    }\r\n    else\r\n    {\r\n        timerID = null;\r\n    }\r\n}\r\n\r\nfunction refreshList()\r\n{\r\n    // don't use stopTimer as it causes indicator to flash \"paused\"\r\n    if ( timerID != null )\r\n        clearTimeout(timerID);\r\n    document.theForm.submit();\r\n}\r\n\r\nfunction stopTimer()\r\n{\r\n    if ( timerID != null )\r\n    {\r\n        clearTimeout(timerID);\r\n        var o = document.getElementById( \"autoRefreshLabel\" );\r\n        if ( o != null )\r\n            o.innerHTML = \"");
      // The paused text is shown only when a timer id exists. The body onload calls stopTimer
      // before any timer has started, so that first call changes nothing.
      out.print( Resource.getJspString("jsputil_auto_refresh_paused", languageForUser) );
      out.write("\";\r\n    }\r\n}\r\n\r\nfunction validateDomainAndUser(duStr)\r\n{\r\n    if(duStr.length ");
      out.write("< 1) return false;\r\n    //var matchResult = duStr.match(/^[\\.a-zA-Z0-9_-]+\\\\[\\.a-zA-Z0-9_-]+$/);\r\n    // loosen check to support non-ascii languages, e.g. Swedish\r\n    var matchResult = duStr.match(/^([^\\s\\\\]+)\\\\([^\\s\\\\]+)$/);\r\n    return matchResult!=null;\r\n}\r\n\r\nfunction validateEmail( emailStr )\r\n{\r\n    if ( emailStr.length ");
      out.write("< 1 )\r\n    {\r\n        return getInnerHTML( \"noemailaddress\" );\r\n    }\r\n\r\n    // Check ends in top-level code or country code\r\n    //NOTE: xyz -- took out domain check so alerting can occur on machines\r\n    //             without FQDN (e.g. just netbios name)\r\n    // var checkTLD=1;\r\n    var checkTLD=0;\r\n    var knownDomsPat=/^(com|net|org|edu|int|mil|gov|arpa|biz|aero|name|coop|info|pro|museum)$/;\r\n    var emailPat=/^(.+)@(.+)$/;\r\n\r\n    // special characters not allowed ( ) ");
      out.write("< > @ , ; : \\ \" . [ ] */\r\n    var specialChars=\"/\\\\(\\\\)>");
      // validateEmail returns an empty string for an accepted address and otherwise returns the
      // localized text of the label that names the problem. The first check only requires some
      // text, an @, and more text; the greedy first group means the user part ends at the last @.
      out.write("<@,;:!#$%^&*+=\\\\\\\\\\\\\\\"\\\\.\\\\[\\\\]\";\r\n\r\n    var validChars=\"\\[^\\\\s\" + specialChars + \"\\]\";\r\n\r\n    var atom=validChars + '+';\r\n    var word=\"(\" + atom + \")\";\r\n\r\n    // The following pattern describes the structure of the user\r\n    var userPat=new RegExp(\"^\" + word + \"(\\\\.\" + word + \")*$\");\r\n    var domainPat=new RegExp(\"^\" + atom + \"(\\\\.\" + atom +\")*$\");\r\n\r\n    // Check @ and .'s\r\n    var matchArray=emailStr.match(emailPat);\r\n    if ( matchArray==null )\r\n    {\r\n        return getInnerHTML( \"bademailaddress\" );\r\n    }\r\n\r\n    // Check no special characters\r\n    var user=matchArray[1];\r\n    var domain=matchArray[2];\r\n    for ( i=0; i");
      out.write("<user.length; i++ )\r\n    {\r\n        if ( user.charCodeAt(i)>127 )\r\n        {\r\n            return getInnerHTML( \"emailnameinvalidchar\" );\r\n        }\r\n    }\r\n    for ( i=0; i");
      // Any character code above 127 rejects the address, first in the user part and then in the
      // domain. The user part must then be dot-separated words made of characters outside the
      // excluded set.
      out.write("<domain.length; i++ )\r\n    {\r\n        if ( domain.charCodeAt(i)>127 )\r\n        {\r\n            return getInnerHTML( \"emaildomaininvalidchar\" );\r\n        }\r\n    }\r\n\r\n    // See if \"user\" is valid\r\n    if ( user.match( userPat ) == null )\r\n    {\r\n        return getInnerHTML( \"emailnameinvalid\" );\r\n    }\r\n\r\n    // Check domain name\r\n    var atomPat=new RegExp(\"^\" + atom + \"$\");\r\n    var domArr=domain.split(\".\");\r\n    var len=domArr.length;\r\n    for ( i=0; i");
      out.write("<len; i++ )\r\n    {\r\n        if ( domArr[i].search(atomPat) == -1 )\r\n        {\r\n            return getInnerHTML( \"emaildomaininvalid\" );\r\n        }\r\n    }\r\n\r\n    if ( checkTLD && domArr[domArr.length-1].length != 2 &&\r\n        domArr[domArr.length-1].search(knownDomsPat) == -1 )\r\n    {\r\n        return getInnerHTML( \"emailbadtld\" );\r\n    }\r\n\r\n    // Make sure there's a host name preceding the domain.\r\n    if ( checkTLD && len ");
      // Every dot-separated domain label must be a non-empty atom, so a domain such as b..c fails.
      // With checkTLD set to 0, the top-level domain check and the host name check are both
      // skipped, which means a@b is accepted.
      out.write("< 2 )\r\n    {\r\n        return getInnerHTML( \"emailmissinghostname\" );\r\n    }\r\n\r\n    // If we've gotten this far, everything's valid!\r\n    return \"\";\r\n}\r\n\r\n");
      // deploy rejects only an empty install directory field; a value made of spaces passes,
      // because only its length is checked. On success it posts theForm to deploysensors.do,
      // carrying the field under the name sensorInstallDir.
      out.write("\r\nfunction deploy()\r\n{\r\n    var inDir = document.getElementById( \"");
      out.print( "sensorInstallDir" );
      out.write("\" ).value;\r\n    if ( inDir.length ");
      // The alert text comes from the hidden needinstalldir label in the form. showSubnetDetails
      // stores the row index in a hidden field before posting, so the server receives the chosen
      // index with the request.
      out.write("< 1 )\r\n    {\r\n        alert( getInnerHTML( \"needinstalldir\" ) );\r\n        return;\r\n    }\r\n\r\n    doAction( \"deploysensors.do\" );\r\n}\r\nfunction enableButtons()\r\n{\r\n    var btn = document.getElementById( \"deploySensors\" );\r\n    disableControl( btn, !enabled );\r\n}\r\nfunction showSubnetDetails( index )\r\n{\r\n    document.theForm.");
      out.print( "sensorDeploySubnetDetailsIndex" );
      // displayMore stores the starting list index computed by gotoPage and posts to
      // displaysensordeploy.do, which asks the server for that page of the list.
      out.write(".value = index;\r\n    doAction( \"displaysensordeploydetails.do\" );\r\n}\r\nfunction displayMore( listIndex )\r\n{\r\n    document.theForm.");
      out.print( "sensorDeploySubnetIndex" );
      out.write(".value = listIndex;\r\n    doAction( \"displaysensordeploy.do\" );\r\n}\r\n");
      out.write("</script>\r\n");
      out.write("</head>\r\n");
      // The onload order matters: browser flags and the back button are set up first, then any
      // refresh is paused, and only then are checked rows replayed through click so that
      // enableButtons sees the final state.
      out.write("<body onload=\"setupBrowsers();stopTimer();flagCheckedRows()\">\r\n    ");
      out.write("\r\n");
      out.write("\r\n");

    	// The link stays empty, and the bar shows no logout link, when UserUtil reports an
    	// embedded request.
    	String logoutLink = "";
    
	   	// Get the TabController and draw it.
	   	String tabProviderStr = "tabController";
	   	// The Tabs object must already be stored in the session under tabController. If it is
	   	// missing, the drawTabs call below throws a NullPointerException, which goes through the
	   	// catch block to handlePageException.
	   	Tabs tabController = (Tabs) request.getSession().getAttribute(tabProviderStr);
              String logoutLanguage = UserUtil.getLanguageForUser(request);
              if (!UserUtil.isEmbedded(request))
              	logoutLink = "<a href=\"javascript:doAction('logout.do')\">" + Resource.getString("tabs_logout",logoutLanguage) + "</a>";
             

    
      out.write("\r\n\r\n");
      out.write("<!-- START TOP BLACK BAR -->\r\n");
      out.write("<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\" id=\"black\">\r\n");
      out.write("<tr>\r\n");
      out.write("<td>\r\n\t");
      out.write("<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" id=\"blackText\">\r\n\t");
      out.write("<tr>\r\n\t");
      out.write("<td width=\"11\" height=\"7\">");
      out.write("</td>\r\n\t");
      out.write("</tr>\r\n\r\n\t");
      out.write("<tr align=right>\r\n\t");
      out.write("<td align=right width=\"100%\" height=\"7\">");
      out.write("<div align=right>\r\n        ");
      // Writes the logout link, or nothing, right-aligned in the top bar.
      out.print( logoutLink );
      out.write("\r\n\t");
      out.write("</div>");
      out.write("</td>\r\n\t");
      out.write("</tr>\r\n\t");
      out.write("<tr>\r\n\t");
      out.write("<td height=\"7\">");
      out.write("</td>\r\n\t");
      out.write("<td height=\"7\">");
      out.write("<img height=1 alt=Spacer src=\"images/px_trans.gif\" width=11 border=0>");
      out.write("</td>\r\n\t");
      out.write("<td height=\"7\">");
      out.write("</td>\r\n\t");
      out.write("<td height=\"7\">");
      out.write("</td>\r\n\t");
      out.write("</tr>\r\n\t");
      out.write("</table>\r\n");
      out.write("</td>\r\n");
      out.write("</tr>\r\n");
      out.write("</table>\r\n");
      out.write("<!-- END TOP BLACK BAR -->\r\n");
      out.write("<!-- START GRAY LINE -->\r\n");
      out.write("<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\r\n");
      out.write("<tr>\r\n\t");
      out.write("<td>\r\n\t");
      out.write("<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\" id=\"grayLine\">\r\n\t");
      out.write("<tr>\r\n\t");
      out.write("<td>");
      out.write("</td>\r\n\t");
      out.write("</tr>\r\n\t");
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
      out.write("</td>\r\n\r\n");
      out.write("<td bgcolor=\"#336699\">\r\n");
      out.write("<BR>\r\n");
      out.write("<!-- START TAB ROW 1 -->\r\n\t");
      out.write("<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\r\n\t");
      out.write("<tr>\r\n\t");
      out.write("<td>");
      out.write("<span id=\"mcpage_PageTitle\" class=\"MainHeader1\">");
      // The tag pattern used throughout the page starts here: borrow a handler from the pool, give
      // it the page context with no parent tag, set the bundle reference attribute and the message
      // key, then run start and end. The handler writes the localized message at this point in the
      // output, here inside the page title span.
      org.apache.taglibs.i18n.MessageTag _jspx_th_fmt_message_0 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_fmt_message_key_bundleRef.get(org.apache.taglibs.i18n.MessageTag.class);
      _jspx_th_fmt_message_0.setPageContext(pageContext);
      _jspx_th_fmt_message_0.setParent(null);
      _jspx_th_fmt_message_0.setBundleRef("jspResourceBundleParam");
      _jspx_th_fmt_message_0.setKey("common_rogue_machines");
      _jspx_th_fmt_message_0.doStartTag();
      // SKIP_PAGE from doEndTag ends the request with the rest of the page unwritten; the finally
      // block still releases the page context.
      if (_jspx_th_fmt_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      // Returning the handler before the next tag block lets the pool hand the same instance out
      // again; each later block repeats this get, run and reuse sequence.
      _jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_0);
      out.write("</span>");
      out.write("</td>\r\n\t");
      out.write("<td align=\"right\">\r\n\r\n\t");
      out.write("</td>\r\n\t");
      out.write("</tr>\r\n\t");
      out.write("</table>\r\n\t");
      out.write("<BR>\r\n\t");
      out.write("<span id=\"mcpage_topRow\">\r\n\t");
      out.write("</span>\r\n\r\n");
      out.write("<!-- END TAB ROW 1 -->\r\n\r\n");
      out.write("</td>\r\n\r\n");
      out.write("<td bgcolor=\"#336699\" width=\"100%\" id=\"topRowSpacerRt\" class=\"\">");
      out.write("<img src=\"images/px_trans.gif\" width=\"7\" height=\"1\" border=\"0\" />");
      out.write("</td>\r\n\r\n");
      out.write("<td width=\"1\" bgcolor=\"#999999\" class=\"bottomGrayRule\">");
      out.write("<img src=\"images/px_trans.gif\" width=\"1\" height=\"1\" border=\"0\" />");
      out.write("</td>\r\n\r\n");
      out.write("<td width=\"170\" class=\"LogoMcAfee2\">");
      out.write("<img src=\"images/logo_McAfeeOnRed.gif\" alt=\"McAfee Security\" title=\"");
      // This handler's output lands inside the title attribute of the logo image, because the
      // attribute's opening quote was written just before it.
      org.apache.taglibs.i18n.MessageTag _jspx_th_fmt_message_1 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_fmt_message_key_bundleRef.get(org.apache.taglibs.i18n.MessageTag.class);
      _jspx_th_fmt_message_1.setPageContext(pageContext);
      _jspx_th_fmt_message_1.setParent(null);
      _jspx_th_fmt_message_1.setBundleRef("jspResourceBundleParam");
      _jspx_th_fmt_message_1.setKey("tab_mcafee_security");
      _jspx_th_fmt_message_1.doStartTag();
      if (_jspx_th_fmt_message_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      _jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_1);
      out.write("\" width=\"170\" height=\"30\" border=\"0\" />");
      out.write("</td>\r\n");
      out.write("</tr>\r\n\r\n");
      out.write("<tr>\r\n");
      out.write("<td width=\"11\" bgcolor=\"#336699\" class=\"bottomBlckRule\">");
      out.write("<img src=\"images/px_trans.gif\" width=\"11\" height=\"1\" border=\"0\" />");
      out.write("</td>\r\n\r\n");
      out.write("<td bgcolor=\"#336699\">\r\n\r\n");
      out.write("<!-- START TAB ROW 2 -->\r\n\t");
      out.write("<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" bgcolor=\"#336699\">\r\n\t");
      out.write("<tr>\r\n\t");
      out.write("<td>");
      out.write("<img src=\"images/px_trans.gif\" width=\"1\" height=\"2\" border=\"0\" />");
      out.write("</td>\r\n\t");
      out.write("</tr>\r\n\t");
      out.write("</table>\r\n\t");
      out.write("<span id=\"mcpage_bottomRow\">\r\n\r\n\t\t");
      out.write("<table  border=\"0\" cellpadding=\"0\" cellspacing=\"0\" bgcolor=\"#336699\">\r\n\t\t");
      out.write("<tr valign=\"top\" id=\"tabRow1\">\r\n        ");
      out.write("<!-- START TABS -->\r\n        ");
      // The Tabs controller supplies the tab cells as ready markup that is written straight into
      // the tab row.
      out.print( tabController.drawTabs() );
      out.write("\r\n        ");
      out.write("<!-- END TABS -->\r\n\t\t");
      out.write("<td class=\"bottomBlckRule\" width=\"100%\">");
      out.write("<img src=\"images/px_trans.gif\" alt=\"Spacer\" width=\"1\" height=\"1\" border=\"0\" />");
      out.write("</td>\r\n\t\t");
      out.write("</tr>\r\n\t\t");
      out.write("</table>\r\n\r\n\t");
      out.write("</span>\r\n\r\n");
      out.write("<!-- END TAB ROW 2 -->\r\n\r\n");
      out.write("</td>\r\n\r\n");
      out.write("<td bgcolor=\"#336699\" width=\"100%\" class=\"bottomBlckRule\">");
      out.write("<img src=\"images/px_trans.gif\" alt=\"Spacer\" width=\"7\" height=\"1\" border=\"0\" />");
      out.write("</td>\r\n\r\n");
      out.write("<td width=\"1\" bgcolor=\"#999999\" class=\"bottomBlckRule\">");
      out.write("<img src=\"images/px_trans.gif\" alt=\"Spacer\" width=\"1\" height=\"1\" border=\"0\" />");
      out.write("</td>\r\n\r\n");
      out.write("<td width=\"170\" class=\"LogoePolicy2\" bgcolor=\"#CC0033\">");
      out.write("<img src=\"images/logo_ePolicyOrchestrator.gif\" alt=\"ePolicy Orchestrator\" title=\"");
      org.apache.taglibs.i18n.MessageTag _jspx_th_fmt_message_2 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_fmt_message_key_bundleRef.get(org.apache.taglibs.i18n.MessageTag.class);
      _jspx_th_fmt_message_2.setPageContext(pageContext);
      _jspx_th_fmt_message_2.setParent(null);
      _jspx_th_fmt_message_2.setBundleRef("jspResourceBundleParam");
      _jspx_th_fmt_message_2.setKey("tab_epo_orchestrator");
      _jspx_th_fmt_message_2.doStartTag();
      if (_jspx_th_fmt_message_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      _jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_2);
      out.write("\" width=\"170\" height=\"17\" border=\"0\" />");
      out.write("</td>\r\n");
      out.write("</tr>\r\n");
      out.write("</table>\r\n");
      out.write("<!-- END BLUE MASTHEAD -->\r\n\r\n");
      out.write("<div class=\"clsSubTabOuter\">\r\n    ");
      out.write("<div class=\"clsSubTab\">\r\n        ");
      out.write("<div style=\"width:100%\">\r\n            ");
      out.write("<table class=\"clsSubTabTable\" width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n                ");
      out.write("<tr valign=\"top\">\r\n                    ");
      out.write("<td>");
      out.write("<table class=\"clsSubTabTable\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n                        ");
      // The sub-tabs and the help link come from the same session controller, each placed in its
      // own cell of the sub-tab table.
      out.print( tabController.drawSubTabs() );
      out.write("\r\n                    ");
      out.write("</table>");
      out.write("</td>\r\n                    ");
      out.write("<td align=\"right\">");
      out.print( tabController.drawHelp() );
      out.write("</td>\r\n                ");
      out.write("</tr>\r\n            ");
      out.write("</table>\r\n        ");
      out.write("</div>\r\n    ");
      out.write("</div>\r\n");
      out.write("</div>\r\n\r\n");
      out.write("<div class=\"clsPageBody\" style=\"padding-bottom: 0px\">\r\n    ");
      out.write("<table class=\"clsPageHeaderTable\" width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n        ");
      out.write("<tr>\r\n            ");
      out.write("<td>");
      // The location text is followed directly by the optional pageAdditionalTitle request
      // attribute, which goes through StringUtil.safeHtml first.
      out.print( tabController.drawLocation() );
      out.print( StringUtil.safeHtml((String)request.getAttribute("pageAdditionalTitle")) );
      out.write("</td>\r\n            ");
      out.write("<td align=\"right\">");
      // This is the standardBackBtn used by the script: setupBrowsers disables it when there is no
      // history, and disableAllControls always re-enables it.
      out.write("<input id=\"standardBackBtn\" type=\"button\" class=\"clsBtn\" value=\"");
      org.apache.taglibs.i18n.MessageTag _jspx_th_fmt_message_3 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_fmt_message_key_bundleRef.get(org.apache.taglibs.i18n.MessageTag.class);
      _jspx_th_fmt_message_3.setPageContext(pageContext);
      _jspx_th_fmt_message_3.setParent(null);
      _jspx_th_fmt_message_3.setBundleRef("jspResourceBundleParam");
      _jspx_th_fmt_message_3.setKey("tab_back");
      _jspx_th_fmt_message_3.doStartTag();
      if (_jspx_th_fmt_message_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      _jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_3);
      out.write("\" onclick=\"window.history.back()\">");
      out.write("</input>");
      out.write("</td>\r\n        ");
      out.write("</tr>\r\n    ");
      out.write("</table>\r\n");
      out.write("</div>");
      out.write("\r\n    ");
      out.write("\r\n\r\n");
      // Hidden labels, kept out of view with display:none, carry localized texts to the script;
      // validateEmail reads these email labels by id.
      out.write("<label id=\"noemailaddress\" name=\"noemailaddress\" style=\"display:none\">\r\n           ");
      org.apache.taglibs.i18n.MessageTag _jspx_th_fmt_message_4 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_fmt_message_key_bundleRef.get(org.apache.taglibs.i18n.MessageTag.class);
      _jspx_th_fmt_message_4.setPageContext(pageContext);
      _jspx_th_fmt_message_4.setParent(null);
      // Here the key is set before the bundle reference, unlike the blocks above; both setters run
      // before doStartTag, so the order has no effect.
      _jspx_th_fmt_message_4.setKey("browserlib_no_email_address");
      _jspx_th_fmt_message_4.setBundleRef("jspResourceBundleParam");
      _jspx_th_fmt_message_4.doStartTag();
      if (_jspx_th_fmt_message_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      _jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_4);
      out.write("</label>\r\n");
      out.write("<label id=\"bademailaddress\" name=\"bademailaddress\" style=\"display:none\">\r\n           ");
      org.apache.taglibs.i18n.MessageTag _jspx_th_fmt_message_5 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_fmt_message_key_bundleRef.get(org.apache.taglibs.i18n.MessageTag.class);
      _jspx_th_fmt_message_5.setPageContext(pageContext);
      _jspx_th_fmt_message_5.setParent(null);
      _jspx_th_fmt_message_5.setKey("browserlib_bad_email_address");
      _jspx_th_fmt_message_5.setBundleRef("jspResourceBundleParam");
      _jspx_th_fmt_message_5.doStartTag();
      if (_jspx_th_fmt_message_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      _jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_5);
      out.write("</label>\r\n");
      out.write("<label id=\"emailnameinvalid\" name=\"emailnameinvalid\" style=\"display:none\">\r\n           ");
      org.apache.taglibs.i18n.MessageTag _jspx_th_fmt_message_6 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_fmt_message_key_bundleRef.get(org.apache.taglibs.i18n.MessageTag.class);
      _jspx_th_fmt_message_6.setPageContext(pageContext);
      _jspx_th_fmt_message_6.setParent(null);
      _jspx_th_fmt_message_6.setKey("browserlib_email_name_invalid");
      _jspx_th_fmt_message_6.setBundleRef("jspResourceBundleParam");
      _jspx_th_fmt_message_6.doStartTag();
      if (_jspx_th_fmt_message_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      _jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_6);
      out.write("</label>\r\n");
      out.write("<label id=\"emailnameinvalidchar\" name=\"emailnameinvalidchar\" style=\"display:none\">\r\n           ");
      org.apache.taglibs.i18n.MessageTag _jspx_th_fmt_message_7 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_fmt_message_key_bundleRef.get(org.apache.taglibs.i18n.MessageTag.class);
      _jspx_th_fmt_message_7.setPageContext(pageContext);
      _jspx_th_fmt_message_7.setParent(null);
      _jspx_th_fmt_message_7.setKey("browserlib_email_name_invalid_char");
      _jspx_th_fmt_message_7.setBundleRef("jspResourceBundleParam");
      _jspx_th_fmt_message_7.doStartTag();
      if (_jspx_th_fmt_message_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      _jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_7);
      out.write("</label>\r\n");
      out.write("<label id=\"emaildomaininvalid\" name=\"emaildomaininvalid\" style=\"display:none\">\r\n           ");
      org.apache.taglibs.i18n.MessageTag _jspx_th_fmt_message_8 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_fmt_message_key_bundleRef.get(org.apache.taglibs.i18n.MessageTag.class);
      _jspx_th_fmt_message_8.setPageContext(pageContext);
      _jspx_th_fmt_message_8.setParent(null);
      _jspx_th_fmt_message_8.setKey("browserlib_email_domain_invalid");
      _jspx_th_fmt_message_8.setBundleRef("jspResourceBundleParam");
      _jspx_th_fmt_message_8.doStartTag();
      if (_jspx_th_fmt_message_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      _jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_8);
      out.write("</label>\r\n");
      out.write("<label id=\"emaildomaininvalidchar\" name=\"emaildomaininvalidchar\" style=\"display:none\">\r\n           ");
      org.apache.taglibs.i18n.MessageTag _jspx_th_fmt_message_9 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_fmt_message_key_bundleRef.get(org.apache.taglibs.i18n.MessageTag.class);
      _jspx_th_fmt_message_9.setPageContext(pageContext);
      _jspx_th_fmt_message_9.setParent(null);
      _jspx_th_fmt_message_9.setKey("browserlib_email_domain_invalid_char");
      _jspx_th_fmt_message_9.setBundleRef("jspResourceBundleParam");
      _jspx_th_fmt_message_9.doStartTag();
      if (_jspx_th_fmt_message_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      _jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_9);
      out.write("</label>\r\n");
      out.write("<label id=\"emailbadtld\" name=\"emailbadtld\" style=\"display:none\">\r\n           ");
      org.apache.taglibs.i18n.MessageTag _jspx_th_fmt_message_10 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_fmt_message_key_bundleRef.get(org.apache.taglibs.i18n.MessageTag.class);
      _jspx_th_fmt_message_10.setPageContext(pageContext);
      _jspx_th_fmt_message_10.setParent(null);
      _jspx_th_fmt_message_10.setKey("browserlib_email_bad_tld");
      _jspx_th_fmt_message_10.setBundleRef("jspResourceBundleParam");
      _jspx_th_fmt_message_10.doStartTag();
      if (_jspx_th_fmt_message_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      _jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_10);
      out.write("</label>\r\n");
      out.write("<label id=\"emailmissinghostname\" name=\"emailmissinghostname\" style=\"display:none\">\r\n           ");
      org.apache.taglibs.i18n.MessageTag _jspx_th_fmt_message_11 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_fmt_message_key_bundleRef.get(org.apache.taglibs.i18n.MessageTag.class);
      _jspx_th_fmt_message_11.setPageContext(pageContext);
      _jspx_th_fmt_message_11.setParent(null);
      _jspx_th_fmt_message_11.setKey("browserlib_email_missing_hostname");
      _jspx_th_fmt_message_11.setBundleRef("jspResourceBundleParam");
      _jspx_th_fmt_message_11.doStartTag();
      if (_jspx_th_fmt_message_11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      _jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_11);
      out.write("</label>\r\n");
      // gotoPage shows this label's text, followed by the highest page number, when the entered
      // page is out of range.
      out.write("<label id=\"numbetweenoneand\" name=\"numbetweenoneand\" style=\"display:none\">\r\n           ");
      org.apache.taglibs.i18n.MessageTag _jspx_th_fmt_message_12 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_fmt_message_key_bundleRef.get(org.apache.taglibs.i18n.MessageTag.class);
      _jspx_th_fmt_message_12.setPageContext(pageContext);
      _jspx_th_fmt_message_12.setParent(null);
      _jspx_th_fmt_message_12.setKey("browserlib_template_number_between");
      _jspx_th_fmt_message_12.setBundleRef("jspResourceBundleParam");
      _jspx_th_fmt_message_12.doStartTag();
      if (_jspx_th_fmt_message_12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      _jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_12);
      out.write("</label>\r\n\r\n");
      // The four time unit labels are written the same way, one handler borrowed and returned per
      // label.
      out.write("<label id=\"timeunitseconds\" name=\"timeunitseconds\" style=\"display:none\">\r\n           ");
      org.apache.taglibs.i18n.MessageTag _jspx_th_fmt_message_13 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_fmt_message_key_bundleRef.get(org.apache.taglibs.i18n.MessageTag.class);
      _jspx_th_fmt_message_13.setPageContext(pageContext);
      _jspx_th_fmt_message_13.setParent(null);
      _jspx_th_fmt_message_13.setKey("common_seconds");
      _jspx_th_fmt_message_13.setBundleRef("jspResourceBundleParam");
      _jspx_th_fmt_message_13.doStartTag();
      if (_jspx_th_fmt_message_13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      _jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_13);
      out.write("</label>\r\n");
      out.write("<label id=\"timeunitminutes\" name=\"timeunitminutes\" style=\"display:none\">\r\n           ");
      org.apache.taglibs.i18n.MessageTag _jspx_th_fmt_message_14 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_fmt_message_key_bundleRef.get(org.apache.taglibs.i18n.MessageTag.class);
      _jspx_th_fmt_message_14.setPageContext(pageContext);
      _jspx_th_fmt_message_14.setParent(null);
      _jspx_th_fmt_message_14.setKey("common_minutes");
      _jspx_th_fmt_message_14.setBundleRef("jspResourceBundleParam");
      _jspx_th_fmt_message_14.doStartTag();
      if (_jspx_th_fmt_message_14.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      _jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_14);
      out.write("</label>\r\n");
      out.write("<label id=\"timeunithours\" name=\"timeunithours\" style=\"display:none\">\r\n           ");
      org.apache.taglibs.i18n.MessageTag _jspx_th_fmt_message_15 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_fmt_message_key_bundleRef.get(org.apache.taglibs.i18n.MessageTag.class);
      _jspx_th_fmt_message_15.setPageContext(pageContext);
      _jspx_th_fmt_message_15.setParent(null);
      _jspx_th_fmt_message_15.setKey("common_hours");
      _jspx_th_fmt_message_15.setBundleRef("jspResourceBundleParam");
      _jspx_th_fmt_message_15.doStartTag();
      if (_jspx_th_fmt_message_15.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      _jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_15);
      out.write("</label>\r\n");
      out.write("<label id=\"timeunitdays\" name=\"timeunitdays\" style=\"display:none\">\r\n           ");
      org.apache.taglibs.i18n.MessageTag _jspx_th_fmt_message_16 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_fmt_message_key_bundleRef.get(org.apache.taglibs.i18n.MessageTag.class);
      _jspx_th_fmt_message_16.setPageContext(pageContext);
      _jspx_th_fmt_message_16.setParent(null);
      _jspx_th_fmt_message_16.setKey("common_days");
      _jspx_th_fmt_message_16.setBundleRef("jspResourceBundleParam");
      _jspx_th_fmt_message_16.doStartTag();
      if (_jspx_th_fmt_message_16.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      _jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_16);
      out.write("</label>\r\n\r\n\r\n\r\n\r\n");
      out.write("\r\n    ");
      out.write("<div class=\"clsPageBody\">\r\n        ");
      // The form's own action is only a default. doAction overwrites it before every scripted
      // submit, and refreshList submits to whatever action it holds at that moment.
      out.write("<form name=\"theForm\" method=\"post\" action=\"displaysubnets.do\">\r\n            ");
      // The heading text is written straight into the form, ahead of the two list items that
      // follow.
      org.apache.taglibs.i18n.MessageTag _jspx_th_fmt_message_17 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_fmt_message_key_bundleRef.get(org.apache.taglibs.i18n.MessageTag.class);
      _jspx_th_fmt_message_17.setPageContext(pageContext);
      _jspx_th_fmt_message_17.setParent(null);
      _jspx_th_fmt_message_17.setBundleRef("jspResourceBundleParam");
      _jspx_th_fmt_message_17.setKey("sensordeployment_title");
      _jspx_th_fmt_message_17.doStartTag();
      if (_jspx_th_fmt_message_17.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      _jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_17);
      out.write("\r\n            ");
      out.write("<ul>\r\n            ");
      out.write("<li>");
      org.apache.taglibs.i18n.MessageTag _jspx_th_fmt_message_18 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_fmt_message_key_bundleRef.get(org.apache.taglibs.i18n.MessageTag.class);
      _jspx_th_fmt_message_18.setPageContext(pageContext);
      _jspx_th_fmt_message_18.setParent(null);
      _jspx_th_fmt_message_18.setBundleRef("jspResourceBundleParam");
      _jspx_th_fmt_message_18.setKey("sensordeployment_title_list1");
      _jspx_th_fmt_message_18.doStartTag();
      if (_jspx_th_fmt_message_18.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      _jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_18);
      out.write("\r\n            ");
      out.write("<li>");
      org.apache.taglibs.i18n.MessageTag _jspx_th_fmt_message_19 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_fmt_message_key_bundleRef.get(org.apache.taglibs.i18n.MessageTag.class);
      _jspx_th_fmt_message_19.setPageContext(pageContext);
      _jspx_th_fmt_message_19.setParent(null);
      _jspx_th_fmt_message_19.setBundleRef("jspResourceBundleParam");
      _jspx_th_fmt_message_19.setKey("sensordeployment_title_list2");
      _jspx_th_fmt_message_19.doStartTag();
      if (_jspx_th_fmt_message_19.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      _jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_19);
      out.write("\r\n            ");
      out.write("</ul>\r\n            ");
      out.write("<!-- List of machines with ePO Agent -->\r\n            ");
      // The sensorDeployInfo markup is placed between the introductory list and the parameters
      // table.
      out.print( sensorDeployInfo );
      out.write("\r\n            ");
      out.write("<p>");
      out.write("</p>\r\n\r\n            ");
      out.write("<!-- SENSOR PUSH PARAMETERS -->\r\n            ");
      out.write("<table cols=2 width='100%' cellSpacing=0 cellPadding=0 border=0 class=''>\r\n                ");
      out.write("<tr class=TaskTableHd>\r\n                    ");
      out.write("<td colspan=2 class=TaskTableHdCapBoth>");
      org.apache.taglibs.i18n.MessageTag _jspx_th_fmt_message_20 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_fmt_message_key_bundleRef.get(org.apache.taglibs.i18n.MessageTag.class);
      _jspx_th_fmt_message_20.setPageContext(pageContext);
      _jspx_th_fmt_message_20.setParent(null);
      _jspx_th_fmt_message_20.setBundleRef("jspResourceBundleParam");
      _jspx_th_fmt_message_20.setKey("sensordeployment_push_params");
      _jspx_th_fmt_message_20.doStartTag();
      if (_jspx_th_fmt_message_20.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      _jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_20);
      out.write("</td>\r\n                ");
      out.write("</tr>\r\n                ");
      out.write("<tr class=TaskTableRow>\r\n                    ");
      out.write("<td class=TaskTableText width=\"200px\">");
      org.apache.taglibs.i18n.MessageTag _jspx_th_fmt_message_21 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_fmt_message_key_bundleRef.get(org.apache.taglibs.i18n.MessageTag.class);
      _jspx_th_fmt_message_21.setPageContext(pageContext);
      _jspx_th_fmt_message_21.setParent(null);
      _jspx_th_fmt_message_21.setBundleRef("jspResourceBundleParam");
      _jspx_th_fmt_message_21.setKey("sensordeployment_installdir");
      _jspx_th_fmt_message_21.doStartTag();
      if (_jspx_th_fmt_message_21.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      _jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_21);
      out.write("</td>\r\n                    ");
      out.write("<td class=TaskTableTextCapRight>");
      // Both the name and the id are sensorInstallDir: the id lets deploy() find the field with
      // getElementById, and the name is what the server receives as a request parameter.
      out.write("<input type=\"text\" size=\"80\" name=\"");
      out.print( "sensorInstallDir" );
      out.write("\"\r\n                        id=\"");
      out.print( "sensorInstallDir" );
      out.write("\"\r\n                        value=\"");
      // The current directory value from the request attribute is written into the value attribute
      // after passing through StringUtil.safeHtml.
      out.print( StringUtil.safeHtml(sensorInstallDir) );
      out.write("\" >");
      out.write("</input>\r\n                        ");
      out.write("</td>\r\n                ");
      out.write("</tr>\r\n            ");
      out.write("</table>\r\n\r\n            ");
      out.write("<!-- BUTTONS AT BOTTOM -->\r\n            ");
      out.write("<br>\r\n            ");
      // This back button posts theForm to displaysensordeploypref.do, unlike standardBackBtn,
      // which only goes back in the browser history.
      out.write("<input type=\"button\" id=\"btnBack\" name=\"btnBack\"\r\n                value=\"");
      org.apache.taglibs.i18n.MessageTag _jspx_th_fmt_message_22 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_fmt_message_key_bundleRef.get(org.apache.taglibs.i18n.MessageTag.class);
      _jspx_th_fmt_message_22.setPageContext(pageContext);
      _jspx_th_fmt_message_22.setParent(null);
      _jspx_th_fmt_message_22.setBundleRef("jspResourceBundleParam");
      _jspx_th_fmt_message_22.setKey("common_back");
      _jspx_th_fmt_message_22.doStartTag();
      if (_jspx_th_fmt_message_22.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      _jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_22);
      out.write("\" onclick=\"doAction( 'displaysensordeploypref.do' )\"\r\n                    class=\"clsBtn\">");
      out.write("</input>\r\n            ");
      out.write("<input type=\"button\" id=\"deploySensors\" name=\"deploySensors\" ");
      // Whatever text deployEnabled holds is written among the deploySensors input's attributes,
      // so it can add attributes to that button.
      out.print(deployEnabled);
      out.write(" \r\n                value=\"");
      org.apache.taglibs.i18n.MessageTag _jspx_th_fmt_message_23 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_fmt_message_key_bundleRef.get(org.apache.taglibs.i18n.MessageTag.class);
      _jspx_th_fmt_message_23.setPageContext(pageContext);
      _jspx_th_fmt_message_23.setParent(null);
      _jspx_th_fmt_message_23.setBundleRef("jspResourceBundleParam");
      _jspx_th_fmt_message_23.setKey("sensordeployment_deploy_now");
      _jspx_th_fmt_message_23.doStartTag();
      if (_jspx_th_fmt_message_23.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      _jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_23);
      out.write("\" onclick=\"deploy()\" class=\"clsBtn\">");
      out.write("</input>\r\n\r\n            ");
      // deploy() alerts this label's text when the install directory field is empty.
      out.write("<label id=\"needinstalldir\" name=\"needinstalldir\" style=\"display:none\">\r\n                ");
      org.apache.taglibs.i18n.MessageTag _jspx_th_fmt_message_24 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_fmt_message_key_bundleRef.get(org.apache.taglibs.i18n.MessageTag.class);
      _jspx_th_fmt_message_24.setPageContext(pageContext);
      _jspx_th_fmt_message_24.setParent(null);
      _jspx_th_fmt_message_24.setBundleRef("jspResourceBundleParam");
      _jspx_th_fmt_message_24.setKey("sensordeployment_need_installdir");
      _jspx_th_fmt_message_24.doStartTag();
      if (_jspx_th_fmt_message_24.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      _jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_24);
      out.write("</label>\r\n            ");
      out.write("<label id=\"needposnum\" name=\"needposnum\" style=\"display:none\">\r\n                ");
      org.apache.taglibs.i18n.MessageTag _jspx_th_fmt_message_25 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_fmt_message_key_bundleRef.get(org.apache.taglibs.i18n.MessageTag.class);
      _jspx_th_fmt_message_25.setPageContext(pageContext);
      _jspx_th_fmt_message_25.setParent(null);
      _jspx_th_fmt_message_25.setBundleRef("jspResourceBundleParam");
      _jspx_th_fmt_message_25.setKey("sensordeployment_non_neg_number");
      _jspx_th_fmt_message_25.doStartTag();
      if (_jspx_th_fmt_message_25.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      _jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_25);
      out.write("</label>\r\n\r\n\r\n            ");
      out.write("<!-- HIDDEN INPUT FIELDS -->\r\n            ");
      // Both hidden index fields start empty; displayMore and showSubnetDetails fill them in just
      // before they post the form.
      out.write("<input type=\"hidden\" name=\"");
      out.print( "sensorDeploySubnetIndex" );
      out.write("\"\r\n                id=\"");
      out.print( "sensorDeploySubnetIndex" );
      out.write("\"\r\n                value=\"\" >");
      out.write("</input>\r\n            ");
      out.write("<input type=\"hidden\" name=\"");
      out.print( "sensorDeploySubnetDetailsIndex" );
      out.write("\"\r\n                id=\"");
      out.print( "sensorDeploySubnetDetailsIndex" );
      out.write("\"\r\n                value=\"\" >");
      out.write("</input>\r\n        ");
      out.write("</form>\r\n    ");
      out.write("</div>\r\n");
      out.write("</body>\r\n");
      out.write("</html>\r\n");
    } catch (Throwable t) {
      // Restores the writer captured after setup so the error path writes through the page's
      // original JspWriter.
      out = _jspx_out;
      // Clearing discards buffered output that has not been sent yet. With autoflush on, anything
      // already flushed from the 8192-character buffer has reached the client and cannot be taken
      // back.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // Nothing is handled when setup failed before the page context existed; otherwise the page
      // context takes over error handling for any Throwable.
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Runs after normal completion, after a SKIP_PAGE return and after an exception, so every
      // request gives its page context back to the same factory that created it.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
