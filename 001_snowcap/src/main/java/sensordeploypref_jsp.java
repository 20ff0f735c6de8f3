/*
 * Renders the sensor deployment preference page: a form where the user picks automatic or manual
 * deployment, a number of sensors per subnet, a ranked list of selection criteria moved between
 * two lists, and a hostname match rule. _jspService reads the current settings from request
 * attributes and writes them, HTML-escaped, into visible and hidden inputs. It also emits a large
 * inline script that, on load, rebuilds the two criteria lists from the hidden deploymentCriteria
 * digit string and decides which buttons are usable. Before the form is posted or the page is
 * left, the script's savePrefs copies the visible controls back into the hidden fields the server
 * reads. Localized text comes from pooled MessageTag handlers, one private helper per message key,
 * and from Resource lookups; messages the script needs are parked in hidden labels and read back
 * by element id.
 */
import com.torvelia.mcafee.common.servlet.util.UserUtil;
import com.torvelia.mcafee.common.util.StringUtil;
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
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.taglibs.i18n.MessageTag;

public class sensordeploypref_jsp extends HttpJspBase {

  /**
   * Holds the paths of the four page fragments whose content is written into this page. The static
   * block below fills it once, and getIncludes hands it out. The initial capacity of 4 matches the
   * four entries, so the Vector never has to grow.
   */
  private static Vector _jspx_includes = new Vector(4);

  static {
    _jspx_includes.add("/browserlib.jsp");
    _jspx_includes.add("/inputlib.jsp");
    _jspx_includes.add("/tabs.jsp");
    _jspx_includes.add("/browserlibi18n.jsp");
  }

  /**
   * Returns the shared static list itself, so every caller sees the same four paths in the order
   * the static block added them.
   */
  public List getIncludes() {
    return _jspx_includes;
  }

  /**
   * The container runs this once when it initializes the servlet, after field initializers have
   * run. It replaces the pool created at the field declaration with one built from this servlet's
   * configuration. Every _jspx_meth_fmt_message_N helper borrows its MessageTag from this pool, so
   * the pool must be in place before the first request is served.
   */
  public void _jspInit() { _jspx_tagPool_fmt_message_key_bundleRef = TagHandlerPool.getTagHandlerPool(getServletConfig()); }

  /**
   * Called when the container takes the servlet out of service; releases the pooled tag handlers.
   * No request may render after this, because every message helper draws from the pool.
   */
  public void _jspDestroy() {
    _jspx_tagPool_fmt_message_key_bundleRef.release();
  }

  /**
   * Builds the whole response in one pass. It reads request attributes and applies defaults,
   * writes the head with the inline script, then the masthead and tabs, then the form. Each
   * message helper returns true only when its tag's doEndTag asks to skip the rest of the page.
   * The `if (...) return;` after each call stops output at that point, and the finally block still
   * releases the page context.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    // The page objects start as null so the catch and finally blocks can tell whether setup got
    // far enough to create them before a failure.
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    javax.servlet.http.HttpSession session = null;
    javax.servlet.ServletContext application = null;
    javax.servlet.ServletConfig config = null;
    JspWriter out = null;
    JspWriter _jspx_out = null;
    java.lang.Object page = this;

    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      // The content type is set before any writer is obtained, so the ISO-8859-1 charset applies
      // to everything written. The page context is then created with a session (the flag after the
      // null error page is true), an 8192-byte buffer and autoflush; no error page URL is given.
      response.setContentType("text/html;charset=ISO-8859-1");
      pageContext = _jspxFactory.getPageContext(this, request, response,
                    null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();

      out = pageContext.getOut();
      // A second reference to the top-level writer. The catch block restores out from it and
      // clears its buffer.
      _jspx_out = out;
      out.write("\r\n");

// languageForUser feeds the hostname caption printed into addOption. Only selectedCriteria and
// hostnameValue are replaced with empty strings when their attribute is missing. An empty criteria
// string makes setupPage leave the selected list empty and put all five codes, 0 to 4, in the
// available list.
String languageForUser = UserUtil.getLanguageForUser(request);
String selectedCriteria = (String)request.getAttribute("selectedCriteriaOptions");
if ( selectedCriteria == null )
{
    selectedCriteria = "";
}
// These three stay null when the attribute is missing. A null autoOrManual fails the
// "manual".equals test further down, so the page then opens with the automatic radio checked.
String autoOrManual     = (String)request.getAttribute("deploymentAutoManual");
String numSensorsPerSubnet = (String)request.getAttribute("numberSensorsPerSubnet");
String hostnameOperation= (String)request.getAttribute("hostnameOperation");
String hostnameValue    = (String)request.getAttribute("hostnameValue");
if ( hostnameValue == null )
{
    hostnameValue = "";
}

out.write("\r\n");
out.write("<html>\r\n");
out.write("<head>\r\n");
out.write("<link rel=STYLESHEET type=\"text/css\" href=\"snowcap.css\">\r\n");
out.write("<title>");
// The window title is looked up on each request in the user's language through Resource, not
// through a tag handler.
out.print(Resource.getJspString("jsputil_snowcap_title_and_version", UserUtil.getLanguageForUser(request)));
out.write("</title>\r\n");
out.write("<script language=\"JavaScript\">\r\n");
out.write("\r\n\r\n");

// The same user language is read again. It is used only for the two auto-refresh label strings
// embedded into the script below.
String languageForScripts = UserUtil.getLanguageForUser(request);

// Start of the shared browser helpers written into the page head. setupBrowsers sets isIE and
// showRowFlag from the user-agent string and disables the standard Back button when the window
// history is empty. The body's onload calls it first.
out.write("\r\n/////////////////////////////////////////////////////////////////////////////////////////////////////\r\n//\r\n// Holds convenience functions for displaying/controlling UI behavior in a consistent manor.\r\n//\r\n/////////////////////////////////////////////////////////////////////////////////////////////////////\r\n\r\nvar isIE          = true;\r\nvar version       = 0;\r\nvar showRowFlag   = \"table-row\";  // for non-IE, IE=\"block\"\r\nvar timerID       = null;\r\n\r\n// navigation warning dialog flags\r\nvar leavingUnexpectedly = true;\r\nvar callingHelp         = false;\r\n\r\n\r\nfunction setupBrowsers()\r\n{\r\n    // Handle cross browser compatibility\r\n    isIE = navigator.appVersion.indexOf(\"MSIE\")>0;\r\n    version = navigator.appVersion.indexOf(\"MSIE\");\r\n    if (isIE)\r\n    {\r\n        showRowFlag = \"block\";\r\n    }\r\n\r\n    //If the back button exists and the history is 0, disable the back button.\r\n    var bb = document.getElementById(\"standardBackBtn\");\r\n    if(bb != null && window.history.length == 0)\r\n    {\r\n        bb.disabled=true;\r\n    }\r\n");
out.write("}\r\n\r\nfunction updateScrollY()\r\n{\r\n    var o = document.theForm.");
// The field name is printed into the script. updateScrollY stores the scroll offset in
// theForm.scrollY only when the form has such a field. This page's form has none, so the lookup
// yields undefined, the null test fails and nothing is assigned.
out.print("scrollY");
out.write(";\r\n    if ( o != null )\r\n        o.value = document.body.scrollTop;\r\n}\r\nwindow.onscroll=updateScrollY;\r\n\r\n/**\r\n * Debug function to display some of the properties of an object\r\n */\r\nfunction alertObjectProps( label, object )\r\n{\r\n\talert(label + \":\\n\" +\r\n\t      \"id=\" + object.id + \"\\n\" +\r\n\t      \"name=\" + object.name + \"\\n\" +\r\n\t      \"type=\" + object.type + \"\\n\" +\r\n\t      \"className=\" + object.className + \"\\n\" +\r\n\t      \"tagName=\" + object.tagName + \"\\n\" +\r\n\t      \"childNodes.length=\" + object.childNodes.length + \"\\n\" +\r\n\t      \"\" );\r\n}\r\n\r\n/**\r\n * Utility function to get the source object of an event (IE \"srcElement\"/Mozilla \"target\")\r\n * in a browser-independent way\r\n */\r\nfunction getEventSource( e )\r\n{\r\n\tvar trigger='';\r\n\r\n\tif ( e.target ) {\r\n\t\ttrigger = e.target;\r\n\t} else if ( window.event.srcElement ) {\r\n\t\ttrigger = window.event.srcElement;\r\n\t}\r\n\r\n\tif ( trigger.nodeType && trigger.nodeType == 3 ) {\r\n\t\ttrigger = trigger.parentNode;\r\n\t}\r\n\r\n\treturn trigger;\r\n}\r\n\r\n/**\r\n * Sets post method to passed in parameter and calls form's Submit method.\r\n");
// doAction points the single form theForm at the given URL in the same window and submits it. Any
// error while doing so is caught and ignored, so a failed submit shows no message. getEventSource,
// just before it, returns Mozilla's e.target or IE's window.event.srcElement, stepping up from a
// text node to its element.
out.write(" * Uses standard name of \"theForm\" for the html form.\r\n */\r\nfunction doAction( action )\r\n{\r\n    try\r\n    {\r\n        document.theForm.action = action;\r\n        document.theForm.target = \"_self\";\r\n        document.theForm.submit();\r\n    }\r\n    catch (err)\r\n    {\r\n    }\r\n}\r\n\r\nfunction doActionInNewWindow( action )\r\n{\r\n    //TODO: include name!\r\n    //TODO: include geometry!\r\n    window.open( \"\", \"newWin\", \"width=320,height=200,toolbar=no,menubar=no\" );\r\n\r\n    document.theForm.action = action;\r\n    document.theForm.target = \"newWin\";\r\n    document.theForm.submit();\r\n}\r\n\r\nfunction getSelectedIndex( sel, type )\r\n{\r\n    for ( var i = 0; i ");
// getSelectedIndex falls back to index 0 when no option value equals type, so an unknown value
// selects the first option. getParentRow climbs parentNode links to the nearest TR and returns
// undefined if it reaches the top without finding one.
out.write("< sel.options.length; i ++ )\r\n    {\r\n         if ( sel.options[i].value == type )\r\n            return i;\r\n    }\r\n    return 0;\r\n}\r\n\r\nfunction getParentRow( row )\r\n{\r\n    while ( row.tagName != \"TR\" )\r\n\t{\r\n\t\tif ( row.parentNode )\r\n\t\t{\r\n    \t\trow = row.parentNode;\r\n    \t}\r\n        else\r\n        {\r\n            return;\r\n        }\r\n\t}\r\n    return row;\r\n}\r\n\r\nfunction deleteRow( event )\r\n{\r\n    var row = getEventSource(event);\r\n    row     = getParentRow( row );\r\n    row.removeNode( true );\r\n    enableButtons();\r\n}\r\n\r\nfunction focusOn( id )\r\n{\r\n    element = document.getElementById( id )\r\n    if ( element && !element.disabled )\r\n    {\r\n        element.focus();\r\n    }\r\n}\r\nfunction parseEvent( e )\r\n{\r\n    if (e.keyCode)\r\n    {\r\n        return e.keyCode;\r\n    } else\r\n    {\r\n        return e.which;\r\n    }\r\n}\r\nfunction stopEvent( e )\r\n{\r\n    if (e.keyCode || e.cancelBubble==false)  // 2nd check is for IE's onPaste which does not have a keyCode)\r\n    {\r\n        e.returnValue = false;\r\n    } else\r\n    {   // for Netscape\r\n        e.preventDefault();\r\n");
// isNumber accepts only a non-empty string of digits: "12" passes, "" fails the truthiness test
// and "1a" fails the search. isNumberPositive adds the rule that the number is at least 1, so "0"
// is rejected.
out.write("    }\r\n}\r\nfunction isNumber( test )\r\n{\r\n    var pattern = /[^0-9]/i;\r\n    if (( test ) && ( test.search(pattern) == -1 ))\r\n    {\r\n        return true;\r\n    }\r\n    return false;\r\n}\r\nfunction isNumberPositive( test )\r\n{\r\n    if (( !isNumber( test ) ) || ( test ");
out.write("< 1 ) )\r\n    {\r\n        return false;\r\n    }\r\n    return true;\r\n}\r\nfunction isNumberInRange( test, low, high )\r\n{\r\n    if (( !isNumber( test ) ) || ( test ");
// gotoPage turns a 1-based page number into the 1-based index of that page's first item: page 3
// with count 20 gives (3 - 1) * 20 + 1 = 41. An out-of-range entry alerts with the hidden
// numbetweenoneand label text followed by max, then restores and selects the current page number.
out.write("< low ) || ( test > high ))\r\n    {\r\n        return false;\r\n    }\r\n    return true;\r\n}\r\nfunction gotoPage( elementId, count, max, cur )\r\n{\r\n    var element = document.getElementById( elementId );\r\n    var page = element.value;\r\n    if ( !isNumberInRange( page, 1, max ) )\r\n    {\r\n        alert( getInnerHTML( \"numbetweenoneand\" ) + \" \" + max );\r\n        element.value = cur;\r\n        element.select();\r\n        return;\r\n    }\r\n    displayMore( ( ( page - 1 ) * count ) + 1 );\r\n}\r\n\r\n/**\r\n * Disable or enable a text input control and change its background color appropriately\r\n */\r\nfunction disableTextByName( textName, disabledState )\r\n{\r\n    var o = document.getElementById( textName );\r\n    disableText( o, disabledState );\r\n}\r\n\r\nfunction disableText(textControl, disabledState)\r\n{\r\n    textControl.disabled = disabledState;\r\n    if ( disabledState ) {\r\n        textControl.style.backgroundColor = \"#dddddd\";\r\n    } else {\r\n        textControl.style.backgroundColor = \"\";\r\n    }\r\n}\r\n\r\n/**\r\n * Disable or enable a button and change its cursor appropriately\r\n");
// disableControl branches on control type. Hidden inputs are left alone. Text-like inputs and
// multi-selects also get a gray or cleared background. Buttons get a matching cursor. Anything
// else only has its disabled flag set.
out.write(" */\r\nfunction disableButtonByName( buttonName, disabledState )\r\n{\r\n    var o = document.getElementById( buttonName );\r\n    disableButton( o, disabledState );\r\n}\r\n\r\nfunction disableButton( buttonControl, disabledState)\r\n{\r\n    buttonControl.disabled = disabledState;\r\n    if ( disabledState ) {\r\n        buttonControl.style.cursor = \"default\";\r\n    } else {\r\n        buttonControl.style.cursor = \"pointer\";\r\n    }\r\n}\r\n\r\n/**\r\n * Disable or enable any control appropriately based on its type\r\n */\r\nfunction disableControlByName( controlName, disabledState )\r\n{\r\n    var o = document.getElementById( controlName );\r\n    disableControl( o, disabledState );\r\n}\r\n\r\nfunction disableControl( theControl, disabledState)\r\n{\r\n    if ( theControl.type != \"hidden\" )\r\n    {\r\n        if (    theControl.type == \"text\"\r\n             || theControl.type == \"textarea\"\r\n             || theControl.type == \"select-multiple\"\r\n             || theControl.type == \"password\" )\r\n        {\r\n            disableText( theControl, disabledState );\r\n        }\r\n");
out.write("        else if ( theControl.type == \"button\" )\r\n        {\r\n            disableButton( theControl, disabledState );\r\n        }\r\n        else\r\n        {\r\n            theControl.disabled = disabledState;\r\n        }\r\n    }\r\n}\r\n\r\nfunction disableAllControls( disabledState )\r\n{\r\n    var types = new Array();\r\n    types[0] = \"input\";\r\n    types[1] = \"button\";\r\n    types[2] = \"select\";\r\n    types[3] = \"label\";\r\n    types[4] = \"textarea\";\r\n\r\n    for ( var i = 0; i ");
// disableAllControls walks every input, button, select, label and textarea on the page, then
// re-enables standardBackBtn last, so the Back button stays usable whatever state is passed in.
out.write("< types.length; i++ )\r\n    {\r\n        var elements = document.getElementsByTagName( types[i] );\r\n        for ( var j = 0; j ");
out.write("< elements.length; j++ )\r\n        {\r\n            disableControl( elements[j], disabledState );\r\n        }\r\n    }\r\n\r\n    disableControlByName( \"standardBackBtn\", false );\r\n}\r\n\r\n/**\r\n * Creates a new option with the passed in values and adds it to SELECT\r\n */\r\nfunction addOptionToSelect( selName, optText, optValue, selected )\r\n{\r\n    var o      = document.createElement( \"OPTION\" );\r\n    o.text     = optText;\r\n    o.value    = optValue;\r\n    o.selected = selected;\r\n    document.getElementById( selName ).add( o );\r\n}\r\n\r\n/**\r\n * Set the text color for all the text in the row of the event source\r\n */\r\nfunction colorRowText( event, newColor )\r\n{\r\n\tvar row = getEventSource(event);\r\n\r\n\t// find the containing row, if any\r\n\twhile ( row.tagName != \"TR\" )\r\n\t{\r\n\t\tif ( row.parentNode )\r\n\t\t{\r\n    \t\trow = row.parentNode;\r\n    \t}\r\n    \telse\r\n    \t{\r\n    \t    return;\r\n        }\r\n\t}\r\n\r\n\tfor ( i=0; i ");
// clickCheckboxCell stops any auto-refresh timer and treats a click anywhere in the checkbox cell
// as a click on the box by flipping the cell's first child. It then recolors the row and calls the
// page's enableButtons. isFirstRowCheckbox accepts a checkbox only in cell 0 of a table row, and
// not in a header cell of class TaskTableHdCapLeft.
out.write("< row.cells.length; i++ )\r\n\t{\r\n\t\trow.cells[i].style.color = newColor;\r\n\t}\r\n}\r\n\r\n/**\r\n * Handle click anywhere in checkbox cell (of a non-header row)\r\n * Calls page specific enableButtons(event) function\r\n */\r\nfunction clickCheckboxCell(event)\r\n{\r\n    stopTimer();\r\n    // treat click anywhere in first column as click on checkbox\r\n\tif ( getEventSource(event).type != \"checkbox\" )\r\n    {\r\n\t\tgetEventSource(event).firstChild.checked = !getEventSource(event).firstChild.checked;\r\n\t}\r\n    flagThisRow(event);\r\n    enableButtons(event);\r\n}\r\n\r\n/**\r\n * Determine if an item is a checkbox in the first column of a table row\r\n */\r\nfunction isFirstRowCheckbox( item )\r\n{\r\n        if (    (item.tagName == \"INPUT\")\r\n             && (item.type == \"checkbox\")\r\n             && (item.parentNode.tagName == \"TD\")\r\n             && (item.parentNode.parentNode.tagName == \"TR\")\r\n             && (item.parentNode.cellIndex == 0)\r\n             && (item.parentNode.className != \"TaskTableHdCapLeft\" ) )\r\n        {\r\n            return true;\r\n        }\r\n");
out.write("        else\r\n        {\r\n            return false;\r\n        }\r\n}\r\n\r\n/**\r\n * Set the background color for all rows based on checkbox state.\r\n */\r\nfunction flagThisRow( event )\r\n{\r\n    var o = getEventSource(event).parentNode; // cell containing checkbox\r\n    // check and adjust o if clicked in cell, not checkbox\r\n    if ( getEventSource(event).type != \"checkbox\" )\r\n    {\r\n        o = getEventSource(event);\r\n\t}\r\n    setRowMarkedStatus( o.firstChild );\r\n}\r\n\r\n/**\r\n * Set the background color for all rows based on checkbox state, excluding table header.\r\n * Uses checkbox \"clicked\" event to automatically trigger page specific\r\n * enableButtons(event) function, which sets the page's button status.\r\n *\r\n * Called once and only once in every jsp's \"onload\"\r\n */\r\nfunction flagCheckedRows()\r\n{\r\n    var inputs = document.getElementsByTagName(\"input\");\r\n    for (var i=0; i ");
// flagCheckedRows unchecks each checked first-column box and then clicks it. The click turns the
// box back on and runs its click handlers, which recolor the row and update buttons.
// setAllCheckboxes below uses the same trick: it sets the opposite state and clicks, ending at
// newValue with the handlers run.
out.write("< inputs.length; i++)\r\n    {\r\n        if ( isFirstRowCheckbox(inputs[i]) )\r\n        {\r\n            if (inputs[i].checked)\r\n            {\r\n                // uncheck box so click event will re-enable checkbox,\r\n                // and correctly set pages's button state\r\n                inputs[i].checked = false;\r\n                inputs[i].click();\r\n            }\r\n        }\r\n    }\r\n}\r\n\r\n/**\r\n * Set the checkbox of all rows to a given state\r\n */\r\nfunction setAllCheckboxes( newValue )\r\n{\r\n    var inputs = document.getElementsByTagName(\"input\");\r\n    for ( var i=0; i ");
// setRowMarkedStatus colors the checkbox's grandparent, its row, pale yellow when checked and
// clears the color otherwise. checkBtn enables btn only for a positive count; zero or a negative
// count disables it.
out.write("< inputs.length; i++ )\r\n    {\r\n        if ( isFirstRowCheckbox(inputs[i]) )\r\n        {\r\n            if ( inputs[i].checked != newValue )\r\n            {\r\n                inputs[i].checked = !newValue;\r\n                inputs[i].click();\r\n            }\r\n        }\r\n    }\r\n}\r\n\r\n/**\r\n * Set the background color for row based on checkbox state\r\n */\r\nfunction setRowMarkedStatus( chkBox )\r\n{\r\n    if (chkBox.checked )\r\n    {\r\n        chkBox.parentNode.parentNode.style.backgroundColor=\"#FFFFCC\";\r\n    }\r\n    else\r\n    {\r\n        chkBox.parentNode.parentNode.style.backgroundColor=\"\";\r\n    }\r\n}\r\n\r\n/**\r\n * Enables button if count > 0, else disables button\r\n */\r\nfunction checkBtn( count, btn )\r\n{\r\n    if ( count > 0 )\r\n    {\r\n        disableControl( btn, false );\r\n    }\r\n    else\r\n    {\r\n        disableControl( btn, true );\r\n    }\r\n}\r\n\r\n/**\r\n * Toggle the checkbox of all rows to the same state as masterCheckbox\r\n */\r\nfunction toggleAllCheckboxes( masterCheckbox )\r\n{\r\n    // treat click anywhere in first column as click on checkbox\r\n");
// insertStringIntoTextArea replaces the current selection with str. It uses selectionStart and
// selectionEnd where the browser supports them. Otherwise it uses document.selection, and only
// when that selection lies inside the given text area. insertSelectStringIntoTextarea does the
// same with the chosen option's value and returns early when either control is missing.
out.write("\tif ( getEventSource(event).type != \"checkbox\" )\r\n    {\r\n\t\tgetEventSource(event).firstChild.checked = !getEventSource(event).firstChild.checked;\r\n\t}\r\n    var o = document.getElementById( masterCheckbox );\r\n    setAllCheckboxes( o.checked );\r\n}\r\n\r\nfunction insertStringIntoTextArea( text, str )\r\n{\r\n    if ( typeof text.selectionStart != 'undefined' )\r\n    {\r\n        // Mozilla\r\n        var start = text.selectionStart;\r\n        var end = text.selectionEnd;\r\n        text.value = text.value.substring(0, start)\r\n            + str\r\n            + text.value.substring(end, text.value.length);\r\n    }\r\n    else if ( document.selection )\r\n    {\r\n        // IE\r\n        text.focus();\r\n        var range = document.selection.createRange();\r\n        if (range.parentElement() == text) {\r\n            range.text = str;\r\n            range.moveStart('character', -str.length);\r\n        }\r\n    }\r\n}\r\nfunction insertSelectStringIntoTextarea( text, sel )\r\n{\r\n    if ( !text || !sel )\r\n    {\r\n        return;\r\n    }\r\n\r\n    var tag = sel.options[sel.selectedIndex].value;\r\n");
out.write("\r\n    if ( typeof text.selectionStart != 'undefined' )\r\n    {\r\n        // Mozilla\r\n        var start = text.selectionStart;\r\n        var end = text.selectionEnd;\r\n        text.value = text.value.substring(0, start)\r\n            + tag\r\n            + text.value.substring(end, text.value.length);\r\n    }\r\n    else if ( document.selection )\r\n    {\r\n        // IE\r\n        text.focus();\r\n        var range = document.selection.createRange();\r\n        if (range.parentElement() == text) {\r\n            range.text = tag;\r\n            range.moveStart('character', -tag.length);\r\n        }\r\n    }\r\n}\r\n\r\nfunction setSelect( selectName, selectedOptionValue )\r\n{\r\n    var sel = document.getElementById( selectName );\r\n    for ( var i = 0; i ");
// setSelect first clears every option and then selects each option whose value matches. With
// duplicate values, the last match ends up as selectedIndex.
out.write("< sel.length; i ++ )\r\n    {\r\n        sel.options[i].selected = false;\r\n        if ( sel.options[i].value ==  selectedOptionValue )\r\n        {\r\n            sel.selectedIndex       = i;\r\n            sel.options[i].selected = true;\r\n        }\r\n    }\r\n}\r\n\r\nvar helpWin = null;\r\n\r\n/**\r\n * Pop up the online Help window showing a given ");
out.write("<topic>.\r\n * Null or omitted ");
out.write("<topic> shows the default page.\r\n * ");
// getInnerHTML returns the markup inside the element with the given id. The hidden labels written
// later in the body use it to carry localized message text into alerts and option captions. If no
// element has the id, getElementById returns null and the property access throws.
out.write("<locale> is 0409 for English, 0407 for German, etc.; it\r\n * is defined by the \"windows_locale\" string in JspBundle.properties.\r\n */\r\nfunction showHelp ( locale, topic )\r\n{\r\n    // Testing old chm help system - jqp\r\n    window.external.DisplayHelp( topic );\r\n\r\n    //var helpUrl = \"/webhelp\" + locale + \"/wwhelp.htm?context=epo\";\r\n\r\n    //if ( topic )\r\n    //{\r\n    //    helpUrl = helpUrl + \"&topic=\" + topic;\r\n    //}\r\n\r\n    // the window name \"WWHFrame\" is set by WebWorks Help -- use it if it is\r\n    // already open, otherwise create it\r\n    //var helpwin = window.open( helpUrl, \"WWHFrame\", \"height=480,width=640,resizable\");\r\n\r\n    // bring it to the front\r\n    //helpwin.focus();\r\n}\r\n\r\n/**\r\n * Convenience method to return a tag's innerHTML test.\r\n * Used when displaying JavaScript error messages with localized text, since\r\n * jstl i18n functionality doesn't work inside JavaScript.\r\n */\r\nfunction getInnerHTML( tagName )\r\n{\r\n    return document.getElementById( tagName ).innerHTML;\r\n}\r\nfunction getValue( tagName )\r\n");
// startTimer, when bOn is true, schedules a single call of refreshList after periodInMillis. It
// also shows the localized "on" text in autoRefreshLabel if that element exists. With bOn false it
// only clears timerID. The label text is printed below directly between the script's double
// quotes.
out.write("{\r\n    return document.getElementById( tagName ).value;\r\n}\r\n\r\nfunction startTimer( bOn, periodInMillis)\r\n{\r\n    if ( bOn == true )\r\n    {\r\n        timerID = setTimeout( \"refreshList()\", periodInMillis );\r\n        var o = document.getElementById( \"autoRefreshLabel\" );\r\n        if ( o != null )\r\n            o.innerHTML = \"");
out.print(Resource.getJspString("jsputil_auto_refresh_on", languageForScripts));
// refreshList clears the timer without touching the label, so the indicator does not switch to
// paused before the form resubmits. stopTimer acts only while a timer is pending. The body's
// onload calls it while timerID is still null, so on load it changes nothing.
out.write("\";\r\n    }\r\n    else\r\n    {\r\n        timerID = null;\r\n    }\r\n}\r\n\r\nfunction refreshList()\r\n{\r\n    // don't use stopTimer as it causes indicator to flash \"paused\"\r\n    if ( timerID != null )\r\n        clearTimeout(timerID);\r\n    document.theForm.submit();\r\n}\r\n\r\nfunction stopTimer()\r\n{\r\n    if ( timerID != null )\r\n    {\r\n        clearTimeout(timerID);\r\n        var o = document.getElementById( \"autoRefreshLabel\" );\r\n        if ( o != null )\r\n            o.innerHTML = \"");
out.print(Resource.getJspString("jsputil_auto_refresh_paused", languageForScripts));
out.write("\";\r\n    }\r\n}\r\n\r\nfunction validateDomainAndUser(duStr)\r\n{\r\n    if(duStr.length ");
out.write("< 1) return false;\r\n    //var matchResult = duStr.match(/^[\\.a-zA-Z0-9_-]+\\\\[\\.a-zA-Z0-9_-]+$/);\r\n    // loosen check to support non-ascii languages, e.g. Swedish\r\n    var matchResult = duStr.match(/^([^\\s\\\\]+)\\\\([^\\s\\\\]+)$/);\r\n    return matchResult!=null;\r\n}\r\n\r\nfunction validateEmail( emailStr )\r\n{\r\n    if ( emailStr.length ");
// validateEmail returns an empty string when the address passes and otherwise the localized text
// of one hidden label, so callers test for "" rather than for a boolean. checkTLD is 0, so the
// top-level-domain and host-name checks at the end never fire, and an address like a@b passes.
out.write("< 1 )\r\n    {\r\n        return getInnerHTML( \"noemailaddress\" );\r\n    }\r\n\r\n    // Check ends in top-level code or country code\r\n    //NOTE: kls -- took out domain check so alerting can occur on machines\r\n    //             without FQDN (e.g. just netbios name)\r\n    // var checkTLD=1;\r\n    var checkTLD=0;\r\n    var knownDomsPat=/^(com|net|org|edu|int|mil|gov|arpa|biz|aero|name|coop|info|pro|museum)$/;\r\n    var emailPat=/^(.+)@(.+)$/;\r\n\r\n    // special characters not allowed ( ) ");
out.write("< > @ , ; : \\ \" . [ ] */\r\n    var specialChars=\"/\\\\(\\\\)>");
// The greedy emailPat splits the address at its last @. Any character code above 127 in the user
// or domain part fails. The user part must then be dot-separated runs of allowed characters, and
// each dot-separated domain label must be one such run. For example, a..b@c fails userPat because
// the empty run between the two dots is not an atom.
out.write("<@,;:!#$%^&*+=\\\\\\\\\\\\\\\"\\\\.\\\\[\\\\]\";\r\n\r\n    var validChars=\"\\[^\\\\s\" + specialChars + \"\\]\";\r\n\r\n    var atom=validChars + '+';\r\n    var word=\"(\" + atom + \")\";\r\n\r\n    // The following pattern describes the structure of the user\r\n    var userPat=new RegExp(\"^\" + word + \"(\\\\.\" + word + \")*$\");\r\n    var domainPat=new RegExp(\"^\" + atom + \"(\\\\.\" + atom +\")*$\");\r\n\r\n    // Check @ and .'s\r\n    var matchArray=emailStr.match(emailPat);\r\n    if ( matchArray==null )\r\n    {\r\n        return getInnerHTML( \"bademailaddress\" );\r\n    }\r\n\r\n    // Check no special characters\r\n    var user=matchArray[1];\r\n    var domain=matchArray[2];\r\n    for ( i=0; i");
out.write("<user.length; i++ )\r\n    {\r\n        if ( user.charCodeAt(i)>127 )\r\n        {\r\n            return getInnerHTML( \"emailnameinvalidchar\" );\r\n        }\r\n    }\r\n    for ( i=0; i");
out.write("<domain.length; i++ )\r\n    {\r\n        if ( domain.charCodeAt(i)>127 )\r\n        {\r\n            return getInnerHTML( \"emaildomaininvalidchar\" );\r\n        }\r\n    }\r\n\r\n    // See if \"user\" is valid\r\n    if ( user.match( userPat ) == null )\r\n    {\r\n        return getInnerHTML( \"emailnameinvalid\" );\r\n    }\r\n\r\n    // Check domain name\r\n    var atomPat=new RegExp(\"^\" + atom + \"$\");\r\n    var domArr=domain.split(\".\");\r\n    var len=domArr.length;\r\n    for ( i=0; i");
out.write("<len; i++ )\r\n    {\r\n        if ( domArr[i].search(atomPat) == -1 )\r\n        {\r\n            return getInnerHTML( \"emaildomaininvalid\" );\r\n        }\r\n    }\r\n\r\n    if ( checkTLD && domArr[domArr.length-1].length != 2 &&\r\n        domArr[domArr.length-1].search(knownDomsPat) == -1 )\r\n    {\r\n        return getInnerHTML( \"emailbadtld\" );\r\n    }\r\n\r\n    // Make sure there's a host name preceding the domain.\r\n    if ( checkTLD && len ");
out.write("< 2 )\r\n    {\r\n        return getInnerHTML( \"emailmissinghostname\" );\r\n    }\r\n\r\n    // If we've gotten this far, everything's valid!\r\n    return \"\";\r\n}\r\n\r\n");
out.write("\r\n");
// Start of the input-filtering helpers. MAX_JAVA_INT is 2147483647, the largest Java int, so
// validatePosInt blocks any typed value above it: appending 8 to 214748364 gives 2147483648 and is
// stopped. regValidateIP matches one octet, 0 to 255 in one to three digits: "255" passes and
// "256" fails every alternative.
out.write("/////////////////////////////////////////////////////////////////////////////////////////////////////\r\n//\r\n// Holds user input convenience functions for filtering and validating user input\r\n//\r\n// onKeyPress - should use validateXxx functions, error stops incomming text\r\n//              from reaching html control\r\n// onPaste    - should use validateOnPasteXxx functions, error stops incomming\r\n//              text from reaching html controll\r\n// onKeyUp    - should use blankInvalidXxx functions, some errors can be\r\n//              corrected, e.g. consecutive spaces, rest cause html control's\r\n//              value to be blanked.\r\n//\r\n/////////////////////////////////////////////////////////////////////////////////////////////////////\r\n\r\nvar MAX_JAVA_INT         = 2147483647;\r\n\r\nvar regValidateIP        = new RegExp( \"^(([0-1]?[0-9]?[0-9])|([0-2]?[0-4]?[0-9])|([0-2]?[0-5]?[0-5]))$\", \"i\" );\r\nvar regAdvanceIP         = new RegExp( \"^(([3-9][0-9])|(2[6-9]))$\", \"i\" );\r\nvar regValidateMAC       = new RegExp( \"^([0-9a-fA-F][0-9a-fA-F])$\", \"i\");\r\n");
// regValidatePosNum needs a first digit from 1 to 9, so "0" and "07" fail and "10" passes.
// regValidateNonNegNum allows zero to four digits, so it also accepts the empty string and rejects
// "12345". regIsValidString needs a non-space first character; together with regHasConsecSpaces it
// keeps strings free of leading and doubled spaces.
out.write("var regFilterMAC         = new RegExp( \"[0-9a-fA-F]\", \"i\");\r\nvar regIsEmptyString     = new RegExp( \"^(\\\\s*)$\", \"i\" );\r\nvar regHasConsecSpaces   = new RegExp( \"(\\\\s\\\\s+)\", \"g\");\r\nvar regIsValidString     = new RegExp( \"^(\\\\S.*)$\", \"i\" ); // non-empty with no leading spaces\r\nvar regValidateNonNegInt = new RegExp( \"^(([0-1]?[0-9]?[0-9]?[0-9]?[0-9]?[0-9]?[0-9])|(20[0-9][0-9][0-9][0-9][0-9])| \\\r\n                                      (21[0-3][0-9][0-9][0-9][0-9])|(214[0-6][0-9][0-9][0-9][0-9])| \\\r\n                                      (2147[0-3][0-9][0-9])|(21474[0-7][0-9])|(214748[0-3]))$\", \"i\");\r\nvar regValidatePosNum    = new RegExp( \"^([1-9][0-9]*)$\", \"i\");\r\nvar regValidateNonNegNum = new RegExp( \"^([0-9]?[0-9]?[0-9]?[0-9]?)$\", \"i\");\r\n\r\nvar regLeadingSpace      = new RegExp( \"^\\\\s\", \"i\" );\r\n\r\n/////////////////////////////////////////////////////////////////////////////////////////\r\n// HTML Input Control Creation Functions\r\n/////////////////////////////////////////////////////////////////////////////////////////\r\n");
// The build helpers return HTML strings for rows created by script. buildOpSelectStart prefixes
// the id and name with "conditionType:" and the condition number, while buildSelectStart uses the
// given value as is.
out.write("function buildTitle( s )\r\n{\r\n    return s;\r\n}\r\nfunction buildOpSelectStart( condNum, onChange )\r\n{\r\n    return \"");
out.write("<select id='conditionType:\" + condNum + \"' name='conditionType:\" +\r\n        condNum + \"'  onchange='\" + onChange + \"' class='Toolbar' value='0'>\";\r\n}\r\nfunction buildSelectStart( condNum, onChange )\r\n{\r\n    return \"");
out.write("<select id='\" + condNum + \"' name='\" +\r\n        condNum + \"'  onchange='\" + onChange + \"'  class='Toolbar' value='0'>\";\r\n}\r\nfunction buildSelectEnd()\r\n{\r\n    return \"");
out.write("</select>\";\r\n}\r\nfunction buildOption( display, value )\r\n{\r\n    return \"");
out.write("<option value='\" + value + \"'>\" + display + \"");
// buildText appends enableButtons(); after any caller key-up code and uses that combined string
// for both onKeyUp and onChange. A size attribute is written only for a positive size.
out.write("</option>\";\r\n}\r\nfunction buildText( fullID, size )\r\n{\r\n    buildText( fullID, size, \"\", \"\", \"\" );\r\n}\r\nfunction buildText( fullID, size, onDown, onPress, onUp )\r\n{\r\n    var up = \"\";\r\n    if ( onUp != null && onUp.length > 0 )\r\n        up += onUp;\r\n    up += \"enableButtons();\";\r\n\r\n    var s = \"");
out.write("<input type='text' id='\" + fullID + \"' name='\" + fullID + \"' \";\r\n\r\n    if ( size > 0 )\r\n        s += \"size='\"+ size + \"' \";\r\n    s += \"value='' onKeyDown='\" + onDown + \"' onKeyPress='\" +\r\n        onPress + \"' onKeyUp='\" + up + \"' onChange='\" + up + \"' >");
// Each validator comes in two forms: a keypress form that tests the single typed character, and an
// OnPaste form that tests the clipboard text. validateIPImpl appends the new text to the end of
// the current value, wherever the caret is. If the result is not a valid octet, it cancels the
// event through stopEvent: with "25" in the box, typing "6" gives "256" and is blocked.
out.write("</input>\";\r\n\r\n    return s;\r\n}\r\n\r\n\r\n/////////////////////////////////////////////////////////////////////////////////////////\r\n// Validation Functions - used with OnKeyPress & OnPaste\r\n/////////////////////////////////////////////////////////////////////////////////////////\r\nfunction validateIP( e )\r\n{\r\n    return validateIPImpl( e, String.fromCharCode( parseEvent(e) ) );\r\n}\r\nfunction validateIPOnPaste( e )\r\n{\r\n    validateIPImpl( e, window.clipboardData.getData(\"Text\") );\r\n}\r\nfunction validateIPImpl( e, paste )\r\n{\r\n    var bRtn     = false;\r\n    var s = getEventSource(e).value + paste;\r\n\r\n    /*if ( parseEvent(e) == 32 ) // spacebar\r\n    {\r\n        bRtn = true;\r\n    }\r\n    else */\r\n    if ( regValidateIP.test( s ) )\r\n    {\r\n        bRtn = true;\r\n    }\r\n\r\n    if ( !bRtn )\r\n        stopEvent(e);\r\n\r\n    return bRtn;\r\n}\r\n\r\nfunction validateMAC( e )\r\n{\r\n    return validateMACImpl( e, String.fromCharCode( parseEvent(e) ) );\r\n}\r\nfunction validateMACOnPaste( e )\r\n{\r\n    return validateMACImpl( e, window.clipboardData.getData(\"Text\") );\r\n");
// validateMACImpl allows one hex digit and then exactly two: "A" and then "AB" pass, while "AG"
// fails regValidateMAC. A third character makes the length 3, which neither branch accepts, so the
// field holds a single byte.
out.write("}\r\nfunction validateMACImpl( e, paste )\r\n{\r\n    var bRtn = false;\r\n    var s   = getEventSource(e).value + paste;\r\n\r\n    /*if ( parseEvent(e) == 32 ) // spacebar\r\n    {\r\n        bRtn = true;\r\n    }\r\n    else */\r\n    if ( s.length ");
out.write("< 2 && regFilterMAC.test( s ) )\r\n    {\r\n        bRtn = true;\r\n    }\r\n    else if ( s.length == 2 && regValidateMAC.test( s ) )\r\n    {\r\n        bRtn = true;\r\n    }\r\n\r\n    if ( !bRtn )\r\n        stopEvent(e);\r\n\r\n    return bRtn;\r\n}\r\n\r\nfunction validatePosInt( e )\r\n{\r\n    return validatePosNumLE( e, MAX_JAVA_INT );\r\n}\r\nfunction validatePosIntOnPaste( e )\r\n{\r\n    return validatePosNumLEOnPaste( e, MAX_JAVA_INT );\r\n}\r\n\r\nfunction validatePosNum( e )\r\n{\r\n    return validatePosNumImpl( e, String.fromCharCode( parseEvent(e) ) );\r\n}\r\nfunction validatePosNumOnPaste( e )\r\n{\r\n    return validatePosNumImpl( e, window.clipboardData.getData(\"Text\") );\r\n}\r\nfunction validatePosNumImpl( e, paste )\r\n{\r\n    var bRtn = false;\r\n    var s    = getEventSource(e).value + paste;\r\n\r\n    if ( /* parseEvent(e) == 32 || */\r\n         regValidatePosNum.test( s ) )\r\n    {\r\n        bRtn = true;\r\n    }\r\n\r\n    if ( !bRtn )\r\n        stopEvent(e);\r\n    return bRtn;\r\n}\r\n\r\nfunction validateNonNegNum( e )\r\n{\r\n    return validateNonNegNumImpl( e, String.fromCharCode( parseEvent(e) ) );\r\n");
// validatePosNumLEImpl and its non-negative twin accept a value when Number(s) < max + 1, which
// for whole numbers means at most max: with max 10, "10" passes and "11" is blocked.
// validatePosInt and validatePosIntOnPaste route here with MAX_JAVA_INT.
out.write("}\r\nfunction validateNonNegNumOnPaste( e )\r\n{\r\n    return validateNonNegNumImpl( e, window.clipboardData.getData(\"Text\") );\r\n}\r\nfunction validateNonNegNumImpl( e, paste )\r\n{\r\n    var bRtn = false;\r\n    var s    = getEventSource(e).value + paste;\r\n\r\n    if ( /* parseEvent(e) == 32 || */\r\n         regValidateNonNegNum.test( s ) )\r\n    {\r\n        bRtn = true;\r\n    }\r\n\r\n    if ( !bRtn )\r\n        stopEvent(e);\r\n    return bRtn;\r\n}\r\n\r\nfunction validatePosNumLE( e, max )\r\n{\r\n    return validatePosNumLEImpl( e, max, String.fromCharCode( parseEvent(e) ) );\r\n}\r\nfunction validatePosNumLEOnPaste( e, max )\r\n{\r\n    return validatePosNumLEImpl( e, max, window.clipboardData.getData(\"Text\") );\r\n}\r\nfunction validatePosNumLEImpl( e, max, paste )\r\n{\r\n    var bRtn = false;\r\n    var s    = getEventSource(e).value + paste;\r\n\r\n    if ( /* parseEvent(e) == 32 || */\r\n         ( regValidatePosNum.test( s ) &&\r\n         ( Number( s ) ");
out.write("< max + 1 )        ) )\r\n    {\r\n        bRtn = true;\r\n    }\r\n\r\n    if ( !bRtn )\r\n        stopEvent(e);\r\n    return bRtn;\r\n}\r\n\r\nfunction validateNonNegNumLE( e, max )\r\n{\r\n    return validateNonNegNumLEImpl( e, max, String.fromCharCode( parseEvent(e) ) );\r\n}\r\nfunction validateNonNegNumLEOnPaste( e, max )\r\n{\r\n    return validateNonNegNumLEImpl( e, max, window.clipboardData.getData(\"Text\") );\r\n}\r\nfunction validateNonNegNumLEImpl( e, max, paste )\r\n{\r\n    var bRtn = false;\r\n    var s    = getEventSource(e).value + paste;\r\n\r\n    if ( /* parseEvent(e) == 32 || */\r\n         ( regValidateNonNegNum.test( s ) &&\r\n         ( Number( s ) ");
// validateStringImpl blocks any keystroke or paste that would leave a leading space or two
// whitespace characters in a row. limitSizeImpl blocks input that would make the text longer than
// size: with size 4 and "abcd" already present, typing "e" is stopped.
out.write("< max + 1 )        ) )\r\n    {\r\n        bRtn = true;\r\n    }\r\n\r\n    if ( !bRtn )\r\n        stopEvent(e);\r\n    return bRtn;\r\n}\r\n\r\nfunction validateString( e )\r\n{\r\n    return validateStringImpl( e, String.fromCharCode( parseEvent(e) ) );\r\n}\r\nfunction validateStringOnPaste( e )\r\n{\r\n    return validateStringImpl( e, window.clipboardData.getData(\"Text\") );\r\n}\r\n// Note: this test does not catch incomming backspace key press causing\r\n//       two consecutive spaces!  We correct this in blankInvalidString.\r\nfunction validateStringImpl( e, paste )\r\n{\r\n    var bRtn = false;\r\n    var s    = getEventSource(e).value + paste;\r\n    if ( regIsValidString.test(s) &&\r\n         !regHasConsecSpaces.test(s) )\r\n        bRtn = true;\r\n\r\n    if ( !bRtn )\r\n        stopEvent(e);\r\n    return bRtn;\r\n}\r\n\r\nfunction limitSize( e, size )\r\n{\r\n    return limitSizeImpl( e, size, String.fromCharCode( parseEvent(e) ) );\r\n}\r\nfunction limitSizeOnPaste( e, size )\r\n{\r\n    return limitSizeImpl( e, size, window.clipboardData.getData(\"Text\") );\r\n}\r\nfunction limitSizeImpl( e, size, paste )\r\n");
// limitValue compares the field's text with max; when max is a number, JavaScript converts the
// text to a number, so "12" against 10 is blocked. The blankInvalid functions run on key up, after
// the text has changed, and empty the field instead of cancelling the event. blankInvalidMAC
// clears two or more characters that are not exactly one hex pair, or a single non-hex character.
out.write("{\r\n    var bRtn = true;\r\n    var o = getEventSource( e );\r\n    var s = o.value + paste;\r\n    if ( o != null &&\r\n         o.value != null &&\r\n         s.length  > size )\r\n    {\r\n        stopEvent( e );\r\n        bRtn = false;\r\n    }\r\n    return bRtn;\r\n}\r\n\r\nfunction limitValue( e, max )\r\n{\r\n    var bRtn = true;\r\n    var o = getEventSource( e );\r\n    if ( o != null &&\r\n         o.value > max )\r\n    {\r\n        stopEvent( e );\r\n        bRtn = false;\r\n    }\r\n    return bRtn;\r\n}\r\n\r\n////////////////////////////////////////////////////////////////////////////////\r\n// Blank Invalid Functions - used with OnKeyUp\r\n////////////////////////////////////////////////////////////////////////////////\r\n\r\nfunction blankInvalidMAC( e )\r\n{\r\n    var o = getEventSource(e);\r\n    var s = o.value;\r\n\r\n    if ( (s.length > 1 && !regValidateMAC.test(s) ) ||\r\n         (s.length ");
// resetInvalidInt and resetInvalidPosNum replace an invalid value with the given fallback v; the
// blank variants pass "" as that fallback. blankInvalidPosNumLE also clears a well-formed positive
// number above max, for example "15" with max 10.
out.write("< 2 && !regFilterMAC.test(s) ) )\r\n        o.value = \"\";\r\n}\r\nfunction blankInvalidIP( e )\r\n{\r\n    var o = getEventSource(e);\r\n    var s = o.value;\r\n\r\n    if ( !regValidateIP.test(s) )\r\n        o.value = \"\";\r\n}\r\n\r\nfunction blankInvalidInt( e )\r\n{\r\n    resetInvalidInt( e, \"\" );\r\n}\r\nfunction resetInvalidInt( e, v )\r\n{\r\n    var o = getEventSource(e);\r\n    var s = o.value;\r\n    if ( !regValidateNonNegInt.test(s) )\r\n        o.value = v;\r\n}\r\n\r\nfunction blankInvalidPosNum( e )\r\n{\r\n    resetInvalidPosNum( e, \"\" );\r\n}\r\nfunction resetInvalidPosNum( e, v )\r\n{\r\n    var o = getEventSource(e);\r\n    var s = o.value;\r\n    if ( !regValidatePosNum.test(s) )\r\n        o.value = v;\r\n}\r\n\r\nfunction blankInvalidNonNegNum( e )\r\n{\r\n    resetInvalidNonNegNum( e, \"\" );\r\n}\r\nfunction resetNonNegNum( e, v )\r\n{\r\n    var o = getEventSource(e);\r\n    var s = o.value;\r\n    if ( !regValidatePosNum.test(s) )\r\n        o.value = v;\r\n}\r\n\r\nfunction blankInvalidPosNumLE( e, max )\r\n{\r\n    var o = getEventSource(e);\r\n    var s = o.value;\r\n    if ( !regValidatePosNum.test(s) ||\r\n");
// blankInvalidString repairs the text before validating it. "  a   b" first becomes " a b", then
// the single leading space is removed to give "a b". Only a value that still fails
// regIsValidString, such as "", is cleared.
out.write("         ( Number( s ) > max ) )\r\n        o.value = \"\";\r\n}\r\n\r\n// Performs two data format corrections in addition to ususal validation\r\n//  - consecutive spaces are merged into a single space\r\n//  - leading spaces are removed instead of causing field to be blanked\r\nfunction blankInvalidString( e )\r\n{\r\n    var o = getEventSource(e);\r\n    var s = o.value;\r\n\r\n    if (regHasConsecSpaces.test(s))\r\n    {\r\n        o.value = s.replace( /\\s\\s+/g, \" \" );\r\n    }\r\n    if (regLeadingSpace.test(o.value))\r\n    {\r\n        o.value = o.value.replace( /^\\s/, \"\" );\r\n    }\r\n    if ( !regIsValidString.test(o.value) )\r\n        o.value = \"\";\r\n}\r\n\r\n////////////////////////////////////////////////////////////////////////////////\r\n// Time Functions\r\n////////////////////////////////////////////////////////////////////////////////\r\nfunction loadTimeInMilli( textMilli, textBox, select )\r\n{\r\n    loadTimeInMilli( textMilli, textBox, select, 0 );\r\n}\r\n\r\nfunction loadTimeInMilli( textMilli, textBox, select, minTimeUnit )\r\n{\r\n    var milli = document.getElementById( textMilli );\r\n");
// loadTimeInMilli shows a millisecond value in the largest unit that divides it evenly. For
// example, 7200000 ms is 7200 s; that is not a whole number of days but is a whole number of
// hours, so the box shows 2 with unit index 2. Indexes 0 to 3 mean seconds, minutes, hours and
// days, matching the option values from addTimeUnitOptions. A zero or negative value leaves the
// box untouched. The unit select gets the larger of minTimeUnit and the index found.
out.write("    var time  = document.getElementById( textBox   );\r\n    var units = document.getElementById( select    );\r\n\r\n    var n = new Number( milli.value );\r\n    var i = 0;\r\n    if ( n > 0 )\r\n    {\r\n        n = n / 1000;\r\n        if ( n % 86400 == 0 )\r\n        {\r\n            n = n / 86400;\r\n            i = 3;\r\n        }\r\n        else if ( n % 3600 == 0 )\r\n        {\r\n            n = n / 3600;\r\n            i = 2;\r\n        }\r\n        else if ( n % 60 == 0 )\r\n        {\r\n            n = n / 60;\r\n            i = 1;\r\n        }\r\n        if ( n > 0 )\r\n            time.value  = n;\r\n    }\r\n    units.value = (minTimeUnit > i) ? minTimeUnit : i;\r\n}\r\n\r\nfunction saveTimeInMilli( textMilli, textBox, select )\r\n{\r\n    var milli = document.getElementById( textMilli );\r\n    var time  = document.getElementById( textBox   );\r\n    var units = document.getElementById( select    );\r\n\r\n    var n = new Number( time.value );\r\n    var i = units.value;\r\n    n = n * 1000;\r\n    if ( i > 0 ) n = n * 60;\r\n    if ( i > 1 ) n = n * 60;\r\n    if ( i > 2 ) n = n * 24;\r\n");
// saveTimeInMilli is the inverse. It multiplies the box value by 1000, then by 60, 60 and 24 as
// the unit index passes 0, 1 and 2, so 2 with index 2 becomes 2 * 1000 * 60 * 60 = 7200000.
// addTimeUnitOptions always adds seconds and adds each larger unit only while maxTimeUnitToShow
// reaches its index, so 2 yields seconds, minutes and hours.
out.write("    milli.value = n;\r\n}\r\n\r\nfunction addTimeUnitOptions( sel, maxTimeUnitToShow )\r\n{\r\n    var o = document.getElementById( sel );\r\n    var sec = new Option( getInnerHTML( \"timeunitseconds\" ), \"0\", false, false );\r\n    o.add( sec );\r\n    if (maxTimeUnitToShow >= 1)\r\n    {\r\n        var min = new Option( getInnerHTML( \"timeunitminutes\" ), \"1\", false, false );\r\n        o.add( min );\r\n        if (maxTimeUnitToShow >= 2)\r\n        {\r\n            var hours = new Option( getInnerHTML( \"timeunithours\" ), \"2\", false, false );\r\n            o.add( hours );\r\n            if (maxTimeUnitToShow >= 3)\r\n            {\r\n                var days = new Option( getInnerHTML( \"timeunitdays\" ), \"3\", false, false );\r\n                o.add( days );\r\n            }\r\n        }\r\n    }\r\n}\r\n\r\n////////////////////////////////////////////////////////////////////////////////\r\n// Determine if any values in a form have changed (use to activate Apply button)\r\n////////////////////////////////////////////////////////////////////////////////\r\nfunction isDirty( eForm )\r\n");
// isDirty compares each form element with the value it had when the page loaded. Text, textarea
// and file inputs are checked against defaultValue, checkboxes and radios against defaultChecked,
// and every option of a select against defaultSelected. It returns true at the first difference
// and false when nothing changed.
out.write("{\r\n    var iNumElems = eForm.elements.length;\r\n    for ( var i = 0; i ");
out.write("< iNumElems; i++ )\r\n    {\r\n        var eElem = eForm.elements[i];\r\n        if ( \"text\" == eElem.type || \"TEXTAREA\" == eElem.tagName || \"file\" == eElem.type )\r\n        {\r\n            if ( eElem.value != eElem.defaultValue )\r\n            {\r\n                // alert( \"isDirty: text input '\" + eElem.id + \"' new value='\" + eElem.value + \"', old value='\" + eElem.defaultValue + \"'\" );\r\n                return true;\r\n            }\r\n        }\r\n        else if ( \"checkbox\" == eElem.type || \"radio\" == eElem.type )\r\n        {\r\n            if ( eElem.checked != eElem.defaultChecked )\r\n            {\r\n                // alert( \"isDirty: checkbox '\" + eElem.id + \"' new value='\" + eElem.checked + \"', old value='\" + eElem.defaultChecked + \"'\" );\r\n                return true;\r\n            }\r\n        }\r\n        else if ( \"SELECT\" == eElem.tagName )\r\n        {\r\n            var cOpts = eElem.options;\r\n            var iNumOpts = cOpts.length;\r\n            for ( var j = 0; j ");
out.write("< iNumOpts; j++ )\r\n            {\r\n                var eOpt = cOpts[j];\r\n                if ( eOpt.selected != eOpt.defaultSelected )\r\n                {\r\n                    // alert( \"isDirty: select '\" + eElem.id + \"', option \" + j + \" new value='\" + eOpt.selected + \"', old value='\" + eOpt.defaultSelected + \"'\" );\r\n                    return true;\r\n                }\r\n            }\r\n        }\r\n    }\r\n    return false;\r\n}\r\n\r\n");
// enable_buttons starts this page's own logic and runs after every change the user makes. Next
// starts enabled and is disabled at once if the sensor count box is empty. Later checks can
// disable Next but never re-enable it, so any single failing rule keeps it off.
out.write("\r\nfunction enable_buttons()\r\n{\r\n\tvar btnNext    = document.getElementById( \"btnNext\" );\r\n    var btnLeft    = document.getElementById( \"btnLeft\" );\r\n    var btnRight   = document.getElementById( \"btnRight\" );\r\n    var btnUp      = document.getElementById( \"btnUp\" );\r\n    var btnDown    = document.getElementById( \"btnDown\" );\r\n    var numSensors = document.getElementById( \"numSensorsTemp\" );\r\n    var selected   = document.getElementById( \"selectedCriteria\" );\r\n    var available  = document.getElementById( \"availableCriteria\" );\r\n    var hostOp     = document.getElementById( \"hostnameOpTemp\" );\r\n    var hostName   = document.getElementById( \"hostnameValueTemp\" );\r\n\r\n\r\n    disableControl( btnNext, false );\r\n\r\n    if ( numSensors.value.length ");
out.write("< 1 )\r\n    {\r\n        disableControl( btnNext, true );\r\n    }\r\n\r\n\tif ( document.getElementById( \"");
// getElementById returns the first element with this id. Both radios share it, and the manual
// radio is written first in the body, so the test means "manual is chosen". In manual mode every
// criteria control, the hostname controls and the sensor count box are disabled. hostLabel is the
// span with that id, reached through the browser's lookup of element ids as global names.
out.print("deploymentAutoManual");
// In automatic mode, Next also needs at least one entry in the selected list. btnLeft moves
// options from the available list into the selected list and is enabled only when some available
// option is highlighted. btnRight moves them back and is enabled only when some option in the
// selected list is highlighted.
out.write("\" ).checked )\r\n    {\r\n\t    disableControl( available,  true );\r\n\t    disableControl( selected,   true );\r\n\t    disableControl( btnLeft,    true );\r\n\t    disableControl( btnRight,   true );\r\n\t    disableControl( btnUp,      true );\r\n\t    disableControl( btnDown,    true );\r\n        disableControl( hostLabel,  true );\r\n\t    disableControl( hostName,   true );\r\n\t    disableControl( hostOp,     true );\r\n        disableControl( numSensors, true );\r\n\t}\r\n\telse\r\n\t{\r\n\t    disableControl( numSensors, false );\r\n        \r\n        if ( selected.length == 0 )\r\n        {\r\n            disableControl( btnNext, true );\r\n        }\r\n\r\n\t    disableControl( available, false );\r\n\t    disableControl( selected, false );\r\n\r\n        disableControl( btnLeft, true );\r\n        for ( i=0; i ");
out.write("< available.length; i++ )\r\n        {\r\n            if ( available.options[i].selected )\r\n            {\r\n                disableControl( btnLeft, false );\r\n            }\r\n        }\r\n\r\n        disableControl( btnRight, true );\r\n        for ( i=0; i ");
// Up needs a highlighted option below the first and Down needs one above the last, because
// moveUpOrDown swaps with the neighbour at i - 1 or i + 1. With only the option at index 0
// highlighted in a three-item list, Up stays disabled and Down is enabled.
out.write("< selected.length; i++ )\r\n        {\r\n            if ( selected.options[i].selected )\r\n            {\r\n                disableControl( btnRight, false );\r\n            }\r\n        }\r\n\r\n        disableControl( btnUp, true );\r\n        for ( i=1; i ");
out.write("< selected.length; i++ )\r\n        {\r\n            if ( selected.options[i].selected )\r\n            {\r\n                disableControl( btnUp, false );\r\n            }\r\n        }\r\n\r\n        disableControl( btnDown, true );\r\n        for ( i=0; i ");
// Counting highlighted options disables Up and Down as soon as a second one is found, so both are
// usable only with exactly one option highlighted, the case moveUpOrDown handles.
out.write("< selected.length-1; i++ )\r\n        {\r\n            if ( selected.options[i].selected )\r\n            {\r\n                disableControl( btnDown, false );\r\n            }\r\n        }\r\n\r\n        // I'm going to disable up/down if more than one is selected\r\n        // because handling it for multi-select is too hard\r\n        var numSelected = 0;\r\n        for ( i=0; i ");
// The hostname label and operation select start each pass disabled. They are enabled only when the
// selected list holds criterion 2, the code addOption gives the hostname option. While they are
// enabled, an empty hostname value also disables Next. The value box's state is applied once,
// after the loop, from hostNameDisabled.
out.write("< selected.length; i++ )\r\n        {\r\n            if ( selected.options[i].selected )\r\n            {\r\n                numSelected++;\r\n                if ( numSelected > 1 ) {\r\n                    disableControl( btnUp, true );\r\n                    disableControl( btnDown, true );\r\n                }\r\n            }\r\n        }\r\n\r\n        // take care not to disable hostName temporarily, this is\r\n        // called every time the user types in it\r\n        disableControl( hostLabel, true );\r\n        hostNameDisabled = true;\r\n        disableControl( hostOp, true );\r\n        for ( i=0; i ");
out.write("< selected.length; i++ )\r\n        {\r\n            if ( selected.options[i].value == \"");
out.print(2);
out.write("\" )\r\n            {\r\n                disableControl( hostLabel, false );\r\n                hostNameDisabled = false;\r\n                disableControl( hostOp, false );\r\n\r\n                if ( hostName.value.length ");
// moveFirstToSecond appends copies of the highlighted options of a to the end of b, unhighlighted
// but keeping defaultSelected, then deletes them from a. Deletion runs from the last index down,
// so each removal leaves the indexes still to visit unchanged: with options 1 and 3 highlighted,
// option 3 goes first and option 1 is still at index 1. It ends with enable_buttons because both
// lists changed.
out.write("< 1 )\r\n                {\r\n                    disableControl( btnNext, true );\r\n                }\r\n            }\r\n        }\r\n        disableControl( hostName, hostNameDisabled );\r\n\t}\r\n}\r\nfunction move_left()\r\n{\r\n    var selected   = document.getElementById( \"selectedCriteria\" );\r\n    var available  = document.getElementById( \"availableCriteria\" );\r\n    moveFirstToSecond( available, selected );\r\n}\r\n\r\nfunction move_right()\r\n{\r\n    var selected   = document.getElementById( \"selectedCriteria\" );\r\n    var available  = document.getElementById( \"availableCriteria\" );\r\n    moveFirstToSecond( selected, available );\r\n}\r\nfunction moveFirstToSecond( a, b )\r\n{\r\n    for ( i=0; i ");
// moveUpOrDown swaps the text, value and both selection flags of the first highlighted option with
// those of its neighbour, using temp, instead of moving option elements. enable_buttons keeps the
// neighbour in range by leaving Up disabled for the first option and Down disabled for the last.
out.write("< a.length; i++ )\r\n    {\r\n        if ( a.options[i].selected )\r\n        {\r\n            b.options[b.options.length] =\r\n                new Option(a.options[i].text,\r\n                           a.options[i].value,\r\n                           a.options[i].defaultSelected,\r\n                           false);\r\n        }\r\n    }\r\n    for ( i=a.length-1; i >= 0; i-- )\r\n    {\r\n        if ( a.options[i].selected )\r\n        {\r\n            a.options[i] = null;\r\n        }\r\n    }\r\n    enable_buttons();\r\n}\r\nfunction move_up()\r\n{\r\n    moveUpOrDown( true );\r\n}\r\nfunction move_down()\r\n{\r\n    moveUpOrDown( false );\r\n}\r\nfunction moveUpOrDown( moveUp )\r\n{\r\n    var selected  = document.getElementById( \"selectedCriteria\" );\r\n    var temp      = new Object();\r\n    var target    = 0;\r\n    for ( i=0; i ");
out.write("< selected.length; i++ )\r\n    {\r\n        if ( selected.options[i].selected )\r\n        {\r\n            if ( moveUp == true )\r\n                target = i-1;\r\n            else\r\n                target = i+1;\r\n            temp.text = selected.options[i].text;\r\n            temp.value = selected.options[i].value;\r\n            temp.defaultSelected = selected.options[i].defaultSelected;\r\n            temp.selected = selected.options[i].selected;\r\n\r\n            selected.options[i].text = selected.options[target].text;\r\n            selected.options[i].value = selected.options[target].value;\r\n            selected.options[i].defaultSelected = selected.options[target].defaultSelected;\r\n            selected.options[i].selected = selected.options[target].selected;\r\n\r\n            selected.options[target].text = temp.text;\r\n            selected.options[target].value = temp.value;\r\n            selected.options[target].defaultSelected = temp.defaultSelected;\r\n            selected.options[target].selected = temp.selected;\r\n\r\n            // Fix for problem in IE via JSP with selected value being moved to next position causing\r\n");
// Setting i to the list length ends the loop after the first swap. Without it, moving down would
// meet the same option again at its new index and carry it on to the end of the list.
out.write("            // every position after the selected one to also compute to selected.\r\n            i = selected.length;\r\n        }\r\n    }\r\n    enable_buttons();\r\n}\r\nfunction selectSensors()\r\n{\r\n    if ( document.theForm.");
out.print("deploymentAutoManual");
out.write(".value ==\r\n        \"");
out.print("manual");
// selectSensors calls doAction for displaysensordeploy.do when the form's deploymentAutoManual
// value equals "manual", and the count check after it still runs. A count below 1 alerts with the
// badsensornum label text and stops; Number of an empty box is 0, so an empty box also stops here.
// Otherwise savePrefs fills the hidden fields and the form is posted to selectsensordeploy.do.
out.write("\" )\r\n        doAction( \"displaysensordeploy.do\" );\r\n\r\n\r\n    var n = Number( document.theForm.numSensorsTemp.value );\r\n    if ( n ");
out.write("< 1 )\r\n    {\r\n        alert( getInnerHTML( \"badsensornum\" ) );\r\n        return;\r\n    }\r\n    savePrefs();\r\n\r\n    doAction( \"selectsensordeploy.do\" );\r\n}\r\nfunction savePrefs()\r\n{\r\n    document.theForm.");
// savePrefs rebuilds deploymentCriteria by joining the value of each option in the selected list,
// in list order, so options 3, 0 and 2 give "302"; that order is the ranking the user set. The
// hostname operation is stored as the select's index, which equals the option value because the
// options carry values 0 to 5 in order.
out.print("deploymentCriteria");
out.write(".value = \"\";\r\n    for ( var i = 0; i ");
out.write("< document.theForm.selectedCriteria.length; i ++ )\r\n    {\r\n        document.theForm.");
out.print("deploymentCriteria");
out.write(".value +=\r\n            document.theForm.selectedCriteria.options[i].value;\r\n    }\r\n\r\n    document.theForm.");
out.print("hostnameOperation");
out.write(".value =\r\n        document.theForm.hostnameOpTemp.selectedIndex;\r\n\r\n    document.theForm.");
out.print("hostnameValue");
out.write(".value =\r\n        document.theForm.hostnameValueTemp.value;\r\n\r\n    document.theForm.");
out.print("numberSensorsPerSubnet");
// savePrefs also runs on beforeunload, so the hidden fields hold the visible choices whenever the
// page is left, including through either Back button. setupPage works in the other direction on
// load, starting by setting the operation select from the hidden hostnameOperation value.
out.write(".value =\r\n        document.theForm.numSensorsTemp.value;\r\n}\r\nfunction setupPage()\r\n{\r\n    document.theForm.hostnameOpTemp.selectedIndex =\r\n        document.theForm.");
out.print("hostnameOperation");
out.write(".value;\r\n\r\n    if ( \"");
// The mode test is effectively decided on the server: the script compares either "manual" or ""
// with "manual". Only a request attribute equal to "manual" checks radio [0], the manual radio
// written first. Anything else, including null, checks [1], the automatic radio.
out.print("manual".equals(autoOrManual) ? "manual" : "");
out.write("\" == \"");
out.print("manual");
out.write("\" )\r\n        document.theForm.");
out.print("deploymentAutoManual");
out.write("[0].checked = true;\r\n    else\r\n        document.theForm.");
out.print("deploymentAutoManual");
// Each character of the hidden criteria string becomes one option in the selected list, in order,
// so "302" lists codes 3, 0 and 2 from top to bottom. This relies on every criterion code being a
// single digit.
out.write("[1].checked = true;\r\n\r\n    // Build selected criterea options\r\n    var sel = document.theForm.");
out.print("deploymentCriteria");
out.write(".value;\r\n    for ( var i = 0; i ");
out.write("< sel.length; i ++ )\r\n    {\r\n        addOption( document.theForm.selectedCriteria, sel.charAt( i ) );\r\n    }\r\n\r\n    // Build available criterea options\r\n    for ( var i = 0; i ");
// The available list gets every code from 0 to 4 that does not occur in the string. indexOf
// converts the number to its digit string, so for "302" it adds 1 and 4.
out.write("<= ");
out.print(4);
out.write("; i ++ )\r\n    {\r\n        if ( sel.indexOf( i ) ");
// addOption maps a one-digit code string to a caption and value. Codes 0, 1, 3 and 4 take their
// caption from hidden labels in the form. Code 2, the hostname criterion, takes its caption from a
// Resource lookup in the user's language printed here. Any other code leaves caption and value
// empty and still appends a blank option.
out.write("< 0 )\r\n        {\r\n            addOption( document.theForm.availableCriteria, String( i ) );\r\n        }\r\n    }\r\n}\r\nfunction addOption( sel, index )\r\n{\r\n    var optText  = \"\";\r\n    var optValue = \"\";\r\n    switch ( index )\r\n    {\r\n        case \"");
out.print(0);
out.write("\" :\r\n            optText  = getInnerHTML( \"pref_server_os\" );\r\n            optValue = \"");
out.print(0);
out.write("\";\r\n            break;\r\n        case \"");
out.print(1);
out.write("\" :\r\n            optText  = getInnerHTML( \"pref_most_memory\" );\r\n            optValue = \"");
out.print(1);
out.write("\";\r\n            break;\r\n        case \"");
out.print(2);
out.write("\" :\r\n            optText  = \"");
out.print(Resource.getJspString("jsputil_hostname", languageForUser));
out.write("\";\r\n            optValue = \"");
out.print(2);
out.write("\";\r\n            break;\r\n        case \"");
out.print(3);
out.write("\" :\r\n            optText  = getInnerHTML( \"pref_last_comm\" );\r\n            optValue = \"");
out.print(3);
out.write("\";\r\n            break;\r\n        case \"");
out.print(4);
out.write("\" :\r\n            optText  = getInnerHTML( \"pref_fastest_cpu\" );\r\n            optValue = ");
out.print(4);
out.write(";\r\n            break;\r\n        default:\r\n    }\r\n    var o = document.createElement( \"option\" );\r\n    o.text = optText;\r\n    o.value= optValue;\r\n    sel.add( o );\r\n}\r\n");
out.write("</script>\r\n");
out.write("</head>\r\n");
// The onload order matters: setupPage must fill the radios and both lists before enable_buttons
// reads them, or Next would be judged against empty lists. onbeforeunload saves the visible
// choices into the hidden fields.
out.write("<body onload=\"setupBrowsers();stopTimer();setupPage();enable_buttons();\" onbeforeunload=\"savePrefs();\">\r\n    ");
out.write("\r\n");

// The session attribute tabController supplies the tab bar markup. If it is missing, tabs is null
// and the first drawTabs call throws; the catch below then hands the exception to the page
// context.
Tabs tabs                = (Tabs)request.getSession().getAttribute("tabController");

//
// remove the logout button if embedded
//
String logoutLink = "";
String languageForTabs = UserUtil.getLanguageForUser(request);

// The logout link is built only when the request is not embedded; otherwise the empty string is
// printed and the bar shows no link. Its href calls doAction, so logging out submits theForm to
// logout.do.
if (!UserUtil.isEmbedded(request))
{
    logoutLink = "<a href=\"javascript:doAction('logout.do')\">" + Resource.getString("tabs_logout", languageForTabs) + "</a>";
}

out.write("\r\n");
out.write("\r\n");
out.write("<!-- START TOP BLACK BAR -->\r\n<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\" id=\"black\">\r\n<tr>\r\n<td>\r\n\t<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" id=\"blackText\">\r\n\t<tr>\r\n\t<td width=\"11\" height=\"7\"></td>\r\n\t</tr>\r\n\r\n\t<tr align=right>\r\n\t<td align=right width=\"100%\" height=\"7\"><div align=right>\r\n        ");
out.print(logoutLink);
out.write("\r\n\t</div></td>\r\n\t</tr>\r\n\t<tr>\r\n\t<td height=\"7\"></td>\r\n\t<td height=\"7\"><img height=1 alt=Spacer src=\"images/px_trans.gif\" width=11 border=0></td>\r\n\t<td height=\"7\"></td>\r\n\t<td height=\"7\"></td>\r\n\t</tr>\r\n\t</table>\r\n</td>\r\n</tr>\r\n</table>\r\n<!-- END TOP BLACK BAR -->\r\n<!-- START GRAY LINE -->\r\n<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\r\n<tr>\r\n\t<td>\r\n\t<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\" id=\"grayLine\">\r\n\t<tr>\r\n\t<td></td>\r\n\t</tr>\r\n\t</table>\r\n</td>\r\n</tr>\r\n</table>\r\n<!-- END GRAY LINE -->\r\n<!-- START BLUE MASTHEAD -->\r\n<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" bgcolor=\"#336699\" width=\"100%\">\r\n<tr>\r\n<td width=\"11\" bgcolor=\"#336699\" id=\"topRowSpacerLf\" class=\"\"><img src=\"images/px_trans.gif\" alt=\"Spacer\" width=\"11\" height=\"1\" border=\"0\" /></td>\r\n\r\n<td bgcolor=\"#336699\">\r\n<BR>\r\n<!-- START TAB ROW 1 -->\r\n\t<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\r\n\t<tr>\r\n\t<td><span id=\"mcpage_PageTitle\" class=\"MainHeader1\">");
// Each message helper writes one localized string at this point of the output. A true result means
// the tag asked to skip the rest of the page, so rendering stops here.
if (_jspx_meth_fmt_message_0(pageContext))
 return;
out.write("</span></td>\r\n\t<td align=\"right\">\r\n\r\n\t</td>\r\n\t</tr>\r\n\t</table>\r\n\t<BR>\r\n\t<span id=\"mcpage_topRow\">\r\n\t</span>\r\n\r\n<!-- END TAB ROW 1 -->\r\n\r\n</td>\r\n\r\n<td bgcolor=\"#336699\" width=\"100%\" id=\"topRowSpacerRt\" class=\"\"><img src=\"images/px_trans.gif\" width=\"7\" height=\"1\" border=\"0\" /></td>\r\n\r\n<td width=\"1\" bgcolor=\"#999999\" class=\"bottomGrayRule\"><img src=\"images/px_trans.gif\" width=\"1\" height=\"1\" border=\"0\" /></td>\r\n\r\n<td width=\"170\" class=\"LogoMcAfee2\"><img src=\"images/logo_McAfeeOnRed.gif\" alt=\"Acme Shield\" title=\"");
if (_jspx_meth_fmt_message_1(pageContext))
 return;
out.write("\" width=\"170\" height=\"30\" border=\"0\" /></td>\r\n</tr>\r\n\r\n<tr>\r\n<td width=\"11\" bgcolor=\"#336699\" class=\"bottomBlckRule\"><img src=\"images/px_trans.gif\" width=\"11\" height=\"1\" border=\"0\" /></td>\r\n\r\n<td bgcolor=\"#336699\">\r\n\r\n<!-- START TAB ROW 2 -->\r\n\t<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" bgcolor=\"#336699\">\r\n\t<tr>\r\n\t<td><img src=\"images/px_trans.gif\" width=\"1\" height=\"2\" border=\"0\" /></td>\r\n\t</tr>\r\n\t</table>\r\n\t<span id=\"mcpage_bottomRow\">\r\n\r\n\t\t<table  border=\"0\" cellpadding=\"0\" cellspacing=\"0\" bgcolor=\"#336699\">\r\n\t\t<tr valign=\"top\" id=\"tabRow1\">\r\n        <!-- START TABS -->\r\n        ");
// Tabs writes the first-level tab cells here. Further down it writes the sub-tabs, the help link
// and the location text, in the order the layout needs them.
out.print(tabs.drawTabs());
out.write("\r\n        <!-- END TABS -->\r\n\t\t<td class=\"bottomBlckRule\" width=\"100%\"><img src=\"images/px_trans.gif\" alt=\"Spacer\" width=\"1\" height=\"1\" border=\"0\" /></td>\r\n\t\t</tr>\r\n\t\t</table>\r\n\r\n\t</span>\r\n\r\n<!-- END TAB ROW 2 -->\r\n\r\n</td>\r\n\r\n<td bgcolor=\"#336699\" width=\"100%\" class=\"bottomBlckRule\"><img src=\"images/px_trans.gif\" alt=\"Spacer\" width=\"7\" height=\"1\" border=\"0\" /></td>\r\n\r\n<td width=\"1\" bgcolor=\"#999999\" class=\"bottomBlckRule\"><img src=\"images/px_trans.gif\" alt=\"Spacer\" width=\"1\" height=\"1\" border=\"0\" /></td>\r\n\r\n<td width=\"170\" class=\"LogoePolicy2\" bgcolor=\"#CC0033\"><img src=\"images/logo_ePolicyOrchestrator.gif\" alt=\"Acme Console\" title=\"");
if (_jspx_meth_fmt_message_2(pageContext))
 return;
out.write("\" width=\"170\" height=\"17\" border=\"0\" /></td>\r\n</tr>\r\n</table>\r\n<!-- END BLUE MASTHEAD -->\r\n\r\n<div class=\"clsSubTabOuter\">\r\n    <div class=\"clsSubTab\">\r\n        <div style=\"width:100%\">\r\n            <table class=\"clsSubTabTable\" width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n                <tr valign=\"top\">\r\n                    <td><table class=\"clsSubTabTable\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n                        ");
out.print(tabs.drawSubTabs());
out.write("\r\n                    </table></td>\r\n                    <td align=\"right\">");
out.print(tabs.drawHelp());
out.write("</td>\r\n                </tr>\r\n            </table>\r\n        </div>\r\n    </div>\r\n</div>\r\n\r\n<div class=\"clsPageBody\" style=\"padding-bottom: 0px\">\r\n    <table class=\"clsPageHeaderTable\" width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n        <tr>\r\n            <td>");
out.print(tabs.drawLocation());
// The extra page title taken from the request goes through StringUtil.safeHtml before printing, as
// do the request values written into input attributes further down.
out.print(StringUtil.safeHtml((String)request.getAttribute("pageAdditionalTitle")));
// standardBackBtn is the button setupBrowsers disables when the history is empty and
// disableAllControls always leaves enabled.
out.write("</td>\r\n            <td align=\"right\"><input id=\"standardBackBtn\" type=\"button\" class=\"clsBtn\" value=\"");
if (_jspx_meth_fmt_message_3(pageContext))
 return;
out.write("\" onclick=\"window.history.back()\"></input></td>\r\n        </tr>\r\n    </table>\r\n</div>\r\n    ");
out.write("\r\n\r\n");
// Hidden labels carry localized messages to the shared script, which reads them by id through
// getInnerHTML. Each id must match the string the script passes, such as "bademailaddress" in
// validateEmail or "timeunitseconds" in addTimeUnitOptions.
out.write("<label id=\"noemailaddress\" name=\"noemailaddress\" style=\"display:none\">\r\n           ");
if (_jspx_meth_fmt_message_4(pageContext))
 return;
out.write("</label>\r\n<label id=\"bademailaddress\" name=\"bademailaddress\" style=\"display:none\">\r\n           ");
if (_jspx_meth_fmt_message_5(pageContext))
 return;
out.write("</label>\r\n<label id=\"emailnameinvalid\" name=\"emailnameinvalid\" style=\"display:none\">\r\n           ");
if (_jspx_meth_fmt_message_6(pageContext))
 return;
out.write("</label>\r\n<label id=\"emailnameinvalidchar\" name=\"emailnameinvalidchar\" style=\"display:none\">\r\n           ");
if (_jspx_meth_fmt_message_7(pageContext))
 return;
out.write("</label>\r\n<label id=\"emaildomaininvalid\" name=\"emaildomaininvalid\" style=\"display:none\">\r\n           ");
if (_jspx_meth_fmt_message_8(pageContext))
 return;
out.write("</label>\r\n<label id=\"emaildomaininvalidchar\" name=\"emaildomaininvalidchar\" style=\"display:none\">\r\n           ");
if (_jspx_meth_fmt_message_9(pageContext))
 return;
out.write("</label>\r\n<label id=\"emailbadtld\" name=\"emailbadtld\" style=\"display:none\">\r\n           ");
if (_jspx_meth_fmt_message_10(pageContext))
 return;
out.write("</label>\r\n<label id=\"emailmissinghostname\" name=\"emailmissinghostname\" style=\"display:none\">\r\n           ");
if (_jspx_meth_fmt_message_11(pageContext))
 return;
out.write("</label>\r\n<label id=\"numbetweenoneand\" name=\"numbetweenoneand\" style=\"display:none\">\r\n           ");
if (_jspx_meth_fmt_message_12(pageContext))
 return;
out.write("</label>\r\n\r\n<label id=\"timeunitseconds\" name=\"timeunitseconds\" style=\"display:none\">\r\n           ");
if (_jspx_meth_fmt_message_13(pageContext))
 return;
out.write("</label>\r\n<label id=\"timeunitminutes\" name=\"timeunitminutes\" style=\"display:none\">\r\n           ");
if (_jspx_meth_fmt_message_14(pageContext))
 return;
out.write("</label>\r\n<label id=\"timeunithours\" name=\"timeunithours\" style=\"display:none\">\r\n           ");
if (_jspx_meth_fmt_message_15(pageContext))
 return;
out.write("</label>\r\n<label id=\"timeunitdays\" name=\"timeunitdays\" style=\"display:none\">\r\n           ");
if (_jspx_meth_fmt_message_16(pageContext))
 return;
out.write("</label>\r\n\r\n\r\n\r\n\r\n");
out.write("\r\n    ");
out.write("<div class=\"clsPageBody\">\r\n        ");
// Every document.theForm reference in the script resolves to this form through its name. Its
// default action, displaysubnets.do, applies only when the form is submitted without doAction
// setting another action.
out.write("<form name=\"theForm\" method=\"post\" action=\"displaysubnets.do\">\r\n            ");
out.write("<p>\r\n                ");
if (_jspx_meth_fmt_message_17(pageContext))
 return;
out.write("\r\n            ");
out.write("</p>\r\n\r\n            ");
out.write("<!-- AUTO OR MANUAL SELECTION -->\r\n            ");
out.write("<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n                ");
out.write("<tr valign=middle>\r\n                    ");
out.write("<td>");
// The manual radio comes first and shares both name and id with the automatic radio.
// enable_buttons finds it by id and setupPage checks it as element [0], so the two radios must
// stay in this order.
out.write("<input name=\"");
out.print("deploymentAutoManual");
out.write("\"\r\n                        id=\"");
out.print("deploymentAutoManual");
out.write("\"\r\n                        type=radio value=\"");
out.print("manual");
out.write("\"\r\n                        onclick=\"enable_buttons()\">");
out.write("</td>\r\n                    ");
out.write("<td class=\"clsLabel\">");
if (_jspx_meth_fmt_message_18(pageContext))
 return;
out.write("</input>");
out.write("</td>\r\n                ");
out.write("</tr>\r\n                ");
out.write("<tr valign=middle>\r\n                    ");
out.write("<td>");
out.write("<input name=\"");
out.print("deploymentAutoManual");
out.write("\"\r\n                        id=\"");
out.print("deploymentAutoManual");
// The automatic radio carries the checked attribute as the markup default; setupPage sets the real
// choice after load.
out.write("\"\r\n                        checked type=radio value=\"");
out.print("auto");
out.write("\"\r\n                        onclick=\"enable_buttons()\">");
out.write("</td>\r\n                    ");
out.write("<td class=\"clsLabel\">");
if (_jspx_meth_fmt_message_19(pageContext))
 return;
out.write("</input>");
out.write("</td>\r\n                ");
out.write("</tr>\r\n            ");
out.write("<!-- NUMBER OF SENSORS PER SUBNET -->\r\n                ");
out.write("<tr style=\"padding-left:5px\">\r\n                    ");
out.write("<td>&nbsp;");
out.write("</td>\r\n                    ");
out.write("<td>\r\n                        ");
out.write("<img height=1 alt=Spacer src=\"images/px_trans.gif\" width=3 border=0>");
out.write("<br>\r\n                        ");
out.write("<span class=\"clsLabel\">\r\n                            ");
if (_jspx_meth_fmt_message_20(pageContext))
 return;
out.write("\r\n                            ");
out.write("<img height=3 src=\"images/px_trans.gif\" width=1 border=0 />\r\n                            ");
// The visible count box filters keystrokes with validatePosInt, clears a value that is not a
// positive number on key up, and then re-evaluates the buttons. The server does not read this box:
// savePrefs copies its value into the hidden numberSensorsPerSubnet field.
out.write("<input style=\"FONT: 11px Verdana, Geneva, Arial, Helvetica, sans-serif;\" size=6\r\n                                id=\"numSensorsTemp\" name=\"numSensorsTemp\"\r\n                                LANGUAGE=javascript onchange=\"enable_buttons()\"\r\n                                onKeyPress=\"validatePosInt(event);\"\r\n                                onKeyUp=\"blankInvalidPosNum(event);enable_buttons();\"\r\n                                value=\"");
out.print(StringUtil.safeHtml(numSensorsPerSubnet));
out.write("\">\r\n                        ");
out.write("</span>\r\n                        ");
out.write("<br>\r\n                        ");
out.write("<img height=3 src=\"images/px_trans.gif\" width=1 border=0 />");
out.write("<br>\r\n                        ");
out.write("<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n                        ");
out.write("<tr>\r\n                            ");
out.write("<td>\r\n                                ");
out.write("<button id=btnUp class=clsBtn LANGUAGE=javascript\r\n                                    onclick=\"move_up()\">");
if (_jspx_meth_fmt_message_21(pageContext))
 return;
out.write("</button>");
out.write("<br>\r\n                                ");
out.write("<img height=3 src=\"images/px_trans.gif\" width=1 border=0>");
out.write("<br>\r\n                                ");
out.write("<button id=btnDown class=clsBtn LANGUAGE=javascript\r\n                                    onclick=\"move_down()\">");
if (_jspx_meth_fmt_message_22(pageContext))
 return;
out.write("</button>\r\n                            ");
out.write("</td>\r\n                            ");
out.write("<td>\r\n                                ");
out.write("<img height=1 src=\"images/px_trans.gif\" width=6 border=0>\r\n                            ");
out.write("</td>\r\n                            ");
out.write("<!-- SELECTED CRITERIA select -->\r\n                            ");
out.write("<td>\r\n                                ");
out.write("<span class=\"clsLabel\">");
if (_jspx_meth_fmt_message_23(pageContext))
 return;
out.write("</span>");
out.write("<br>\r\n                                ");
out.write("<img height=3 src=\"images/px_trans.gif\" width=1 border=0>");
out.write("<br>\r\n                                ");
// The selected list is written empty; setupPage fills it from the hidden deploymentCriteria field
// after load. Multiple selection is allowed, but enable_buttons limits Up and Down to a single
// highlighted option.
out.write("<select class=\"clsSelect\" multiple id=\"selectedCriteria\" name=\"selectedCriteria\"\r\n                                    size=6 style=\"width:250px\" onchange=\"enable_buttons()\">\r\n\r\n                                ");
out.write("</select>\r\n                            ");
out.write("</td>\r\n                            ");
out.write("<td>\r\n                                ");
out.write("<img height=1 src=\"images/px_trans.gif\" width=6 border=0>\r\n                            ");
out.write("</td>\r\n                            ");
out.write("<td>\r\n                                ");
// The left arrow sits beside the selected list and moves highlighted available options into it;
// the right arrow moves highlighted options back to the available list.
out.write("<button id=btnLeft class=clsBtn LANGUAGE=javascript\r\n                                    onclick=\"move_left()\">&lt;");
out.write("</button>\r\n                                ");
out.write("<img height=3 src=\"images/px_trans.gif\" width=1 border=0>");
out.write("<br>\r\n                                ");
out.write("<button id=btnRight class=clsBtn LANGUAGE=javascript\r\n                                    onclick=\"move_right()\">&gt;");
out.write("</button>");
out.write("<br>\r\n                            ");
out.write("</td>\r\n                            ");
out.write("<td>\r\n                                ");
out.write("<img height=1 src=\"images/px_trans.gif\" width=6 border=0>\r\n                            ");
out.write("</td>\r\n                            ");
out.write("<!-- AVAILABLE CRITERIA select -->\r\n                            ");
out.write("<td>\r\n                                ");
out.write("<span class=\"clsLabel\">");
if (_jspx_meth_fmt_message_24(pageContext))
 return;
out.write("</span>");
out.write("<br>\r\n                                ");
out.write("<img height=3 src=\"images/px_trans.gif\" width=1 border=0>");
out.write("<br>\r\n                                ");
// The available list has no name attribute, so it is not sent with the form; only the script reads
// it.
out.write("<select class=\"clsSelect\" multiple id=\"availableCriteria\" size=6 style=\"width:250px\"\r\n                                    onchange=\"enable_buttons()\">\r\n\r\n                                ");
out.write("</select>\r\n                            ");
out.write("</td>\r\n                        ");
out.write("</tr>\r\n                        ");
out.write("</table>");
out.write("<br>\r\n\r\n                        ");
out.write("<!-- HOSTNAME OPERATION select -->\r\n                        ");
// hostLabel wraps the hostname caption, the colon, the operation select and the value box.
// enable_buttons enables or disables these together.
out.write("<span class=\"clsLabel\" id=hostLabel>");
if (_jspx_meth_fmt_message_25(pageContext))
 return;
if (_jspx_meth_fmt_message_26(pageContext))
 return;
out.write("\r\n                        ");
out.write("<img height=1 src=\"images/px_trans.gif\" width=3 border=0>\r\n                        ");
// The six operation options carry values 0 to 5 in index order. savePrefs stores selectedIndex and
// setupPage restores it on the assumption that index and value are equal.
out.write("<select class=\"clsLabel\" id=\"hostnameOpTemp\"\r\n                            name=\"hostnameOpTemp\" >\r\n                            ");
out.write("<option value=\"");
out.print(0);
out.write("\">\r\n                                ");
if (_jspx_meth_fmt_message_27(pageContext))
 return;
out.write("</option>\r\n                            ");
out.write("<option value=\"");
out.print(1);
out.write("\">\r\n                                ");
if (_jspx_meth_fmt_message_28(pageContext))
 return;
out.write("</option>\r\n                            ");
out.write("<option value=\"");
out.print(2);
out.write("\">\r\n                                ");
if (_jspx_meth_fmt_message_29(pageContext))
 return;
out.write("</option>\r\n                            ");
out.write("<option value=\"");
out.print(3);
out.write("\">\r\n                                ");
if (_jspx_meth_fmt_message_30(pageContext))
 return;
out.write("</option>\r\n                            ");
out.write("<option value=\"");
out.print(4);
out.write("\">\r\n                                ");
if (_jspx_meth_fmt_message_31(pageContext))
 return;
out.write("</option>\r\n                            ");
out.write("<option value=\"");
out.print(5);
out.write("\">\r\n                                ");
if (_jspx_meth_fmt_message_32(pageContext))
 return;
out.write("</option>\r\n                        ");
out.write("</select>\r\n                        ");
out.write("<img height=1 src=\"images/px_trans.gif\" width=3 border=0>\r\n                        ");
// The visible hostname box is prefilled from the request attribute, or left empty when the
// attribute is absent. It re-checks the buttons on every key up, because an empty value blocks
// Next while criterion 2 is selected.
out.write("<input style=\"FONT: 11px Verdana, Geneva, Arial, Helvetica, sans-serif;\" size=18\r\n                            id=\"hostnameValueTemp\"\r\n                            name=\"hostnameValueTemp\"\r\n                            LANGUAGE=javascript onchange=\"enable_buttons()\"\r\n                            onkeyup=\"enable_buttons()\"\r\n                            value=\"");
out.print(StringUtil.safeHtml(hostnameValue));
out.write("\" >");
out.write("</span>\r\n                    ");
out.write("</td>\r\n                ");
out.write("</tr>\r\n            ");
out.write("</table>\r\n\r\n\r\n\r\n            ");
out.write("<p>&nbsp;");
out.write("</p>\r\n            ");
out.write("<!-- BUTTONS AT BOTTOM -->\r\n            ");
out.write("<input type=\"button\" id=\"btnBack\" name=\"btnBack\"\r\n                value=\"");
if (_jspx_meth_fmt_message_33(pageContext))
 return;
out.write("\" onclick=\"window.history.back()\"\r\n                    class=\"clsBtn\">");
out.write("</input>\r\n            ");
// Next starts enabled in the markup. enable_buttons runs in onload and disables it as the rules
// require. Clicking it runs selectSensors rather than a plain submit.
out.write("<input type=\"button\" id=\"btnNext\" name=\"btnNext\"\r\n                value=\"");
if (_jspx_meth_fmt_message_34(pageContext))
 return;
out.write("\" onclick=\"selectSensors()\"\r\n                    class=\"clsBtn\">");
out.write("</input>\r\n\r\n            ");
out.write("<!-- HIDDEN INPUT FIELDS -->\r\n            ");
// The hidden criteria field carries the ranking both ways: the server fills it with
// selectedCriteria, setupPage turns it into list options, and savePrefs writes the list back into
// it.
out.write("<input type=\"hidden\" name=\"");
out.print("deploymentCriteria");
out.write("\"\r\n                id=\"");
out.print("deploymentCriteria");
out.write("\"\r\n                value=\"");
out.print(StringUtil.safeHtml(selectedCriteria));
out.write("\" >");
out.write("</input>\r\n            ");
// The hidden operation field starts with the request's value for setupPage to read. The hostname
// value and sensor count fields below start empty and get their values only from savePrefs.
out.write("<input type=\"hidden\" name=\"");
out.print("hostnameOperation");
out.write("\"\r\n                id=\"");
out.print("hostnameOperation");
out.write("\"\r\n                value=\"");
out.print(StringUtil.safeHtml(hostnameOperation));
out.write("\" >");
out.write("</input>\r\n            ");
out.write("<input type=\"hidden\" name=\"");
out.print("hostnameValue");
out.write("\"\r\n                id=\"");
out.print("hostnameValue");
out.write("\"\r\n                value=\"\" >");
out.write("</input>\r\n            ");
out.write("<input type=\"hidden\" name=\"");
out.print("numberSensorsPerSubnet");
out.write("\"\r\n                id=\"");
out.print("numberSensorsPerSubnet");
out.write("\"\r\n                value=\"\" >");
out.write("</input>\r\n            ");
out.write("<!-- Used for manual deployment -->\r\n            ");
// These two fields are posted with fixed starting values, 0 and 1; nothing in this page's script
// writes to them.
out.write("<input type=\"hidden\" name=\"");
out.print("sensorDeploySubnetDetailsIndex");
out.write("\"\r\n                id=\"");
out.print("sensorDeploySubnetDetailsIndex");
out.write("\"\r\n                value=\"0\" >");
out.write("</input>\r\n            ");
out.write("<input type=\"hidden\" name=\"");
out.print("sensorDeployHostIndex");
out.write("\"\r\n                id=\"");
out.print("sensorDeployHostIndex");
out.write("\"\r\n                value=\"1\" >");
out.write("</input>\r\n\r\n\r\n            ");
// badsensornum supplies the alert text for selectSensors. The four pref labels supply the captions
// addOption gives criteria 0, 1, 3 and 4, so their ids must stay as they are.
out.write("<label id=\"badsensornum\" name=\"badsensornum\" style=\"display:none\">\r\n                ");
if (_jspx_meth_fmt_message_35(pageContext))
 return;
out.write("</label>\r\n            ");
out.write("<label id=\"pref_server_os\" name=\"pref_server_os\" style=\"display:none\">\r\n                ");
if (_jspx_meth_fmt_message_36(pageContext))
 return;
out.write("</label>\r\n            ");
out.write("<label id=\"pref_most_memory\" name=\"pref_most_memory\" style=\"display:none\">\r\n                ");
if (_jspx_meth_fmt_message_37(pageContext))
 return;
out.write("</label>\r\n            ");
out.write("<label id=\"pref_last_comm\" name=\"pref_last_comm\" style=\"display:none\">\r\n                ");
if (_jspx_meth_fmt_message_38(pageContext))
 return;
out.write("</label>\r\n            ");
out.write("<label id=\"pref_fastest_cpu\" name=\"pref_fastest_cpu\" style=\"display:none\">\r\n                ");
if (_jspx_meth_fmt_message_39(pageContext))
 return;
out.write("</label>\r\n        ");
out.write("</form>\r\n    ");
out.write("</div>\r\n");
out.write("</body>\r\n");
out.write("</html>\r\n");
    } catch( Throwable t ) {
      // On any failure the writer is restored and, when it buffers, its unflushed output is
      // discarded, so a half-built page does not go out ahead of the error handling. Content that
      // autoflush has already sent cannot be taken back.
      out = _jspx_out;
      if( out != null && out.getBufferSize() != 0 )
        out.clearBuffer();
      // The null check covers a failure that happens before getPageContext returns.
      if( pageContext != null ) pageContext.handlePageException( t );
    } finally {
      // Runs on success, on an early return after a skipped page, and after an exception, so a
      // page context that was obtained always goes back to the factory.
      if( _jspxFactory != null ) _jspxFactory.releasePageContext( pageContext );
    }
  }

  /**
   * A single pool serves all forty message helpers. _jspInit replaces it and _jspDestroy releases
   * it.
   */
  private TagHandlerPool _jspx_tagPool_fmt_message_key_bundleRef = new TagHandlerPool();
  /**
   * Holds the MessageTag Class. The first helper call that finds the field null loads it through
   * loadClass, and later calls reuse it.
   */
  static Class messageTagClass;

  /**
   * Writes one localized message. It borrows a MessageTag from the pool, makes it a top-level tag
   * with no parent, sets the bundle reference and key, and runs its start and end. It returns true
   * only when doEndTag answers SKIP_PAGE; that path returns before reuse, so the handler is not
   * given back to the pool. Otherwise the handler is returned to the pool and false lets the page
   * continue. The other thirty-nine helpers follow the same steps with other keys.
   */
  private boolean _jspx_meth_fmt_message_0(PageContext _jspx_page_context)
          throws Throwable {
    // Asks the pool for a handler of the MessageTag class, loading that Class on first use through
    // the ternary.
    MessageTag _jspx_th_fmt_message_0 = (MessageTag) _jspx_tagPool_fmt_message_key_bundleRef.get(messageTagClass == null ? (messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")) : messageTagClass);
    _jspx_th_fmt_message_0.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_0.setParent(null);
    _jspx_th_fmt_message_0.setBundleRef("jspResourceBundleParam");
    _jspx_th_fmt_message_0.setKey("common_rogue_machines");
    int _jspx_eval_fmt_message_0 = _jspx_th_fmt_message_0.doStartTag();
    // SKIP_PAGE from doEndTag makes _jspService return at once, so nothing after this message is
    // written.
    if (_jspx_th_fmt_message_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_0);
    return false;
  }

  private boolean _jspx_meth_fmt_message_1(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_fmt_message_1 = (MessageTag) _jspx_tagPool_fmt_message_key_bundleRef.get(messageTagClass == null ? (messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")) : messageTagClass);
    _jspx_th_fmt_message_1.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_1.setParent(null);
    _jspx_th_fmt_message_1.setBundleRef("jspResourceBundleParam");
    _jspx_th_fmt_message_1.setKey("tab_mcafee_security");
    int _jspx_eval_fmt_message_1 = _jspx_th_fmt_message_1.doStartTag();
    if (_jspx_th_fmt_message_1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_1);
    return false;
  }

  private boolean _jspx_meth_fmt_message_2(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_fmt_message_2 = (MessageTag) _jspx_tagPool_fmt_message_key_bundleRef.get(messageTagClass == null ? (messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")) : messageTagClass);
    _jspx_th_fmt_message_2.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_2.setParent(null);
    _jspx_th_fmt_message_2.setBundleRef("jspResourceBundleParam");
    _jspx_th_fmt_message_2.setKey("tab_epo_orchestrator");
    int _jspx_eval_fmt_message_2 = _jspx_th_fmt_message_2.doStartTag();
    if (_jspx_th_fmt_message_2.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_2);
    return false;
  }

  private boolean _jspx_meth_fmt_message_3(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_fmt_message_3 = (MessageTag) _jspx_tagPool_fmt_message_key_bundleRef.get(messageTagClass == null ? (messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")) : messageTagClass);
    _jspx_th_fmt_message_3.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_3.setParent(null);
    _jspx_th_fmt_message_3.setBundleRef("jspResourceBundleParam");
    _jspx_th_fmt_message_3.setKey("tab_back");
    int _jspx_eval_fmt_message_3 = _jspx_th_fmt_message_3.doStartTag();
    if (_jspx_th_fmt_message_3.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_3);
    return false;
  }

  private boolean _jspx_meth_fmt_message_4(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_fmt_message_4 = (MessageTag) _jspx_tagPool_fmt_message_key_bundleRef.get(messageTagClass == null ? (messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")) : messageTagClass);
    _jspx_th_fmt_message_4.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_4.setParent(null);
    // From this helper through the sixteenth, the key is set before the bundle reference. Both are
    // set before doStartTag, so the order does not change the output.
    _jspx_th_fmt_message_4.setKey("browserlib_no_email_address");
    _jspx_th_fmt_message_4.setBundleRef("jspResourceBundleParam");
    int _jspx_eval_fmt_message_4 = _jspx_th_fmt_message_4.doStartTag();
    if (_jspx_th_fmt_message_4.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_4);
    return false;
  }

  private boolean _jspx_meth_fmt_message_5(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_fmt_message_5 = (MessageTag) _jspx_tagPool_fmt_message_key_bundleRef.get(messageTagClass == null ? (messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")) : messageTagClass);
    _jspx_th_fmt_message_5.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_5.setParent(null);
    _jspx_th_fmt_message_5.setKey("browserlib_bad_email_address");
    _jspx_th_fmt_message_5.setBundleRef("jspResourceBundleParam");
    int _jspx_eval_fmt_message_5 = _jspx_th_fmt_message_5.doStartTag();
    if (_jspx_th_fmt_message_5.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_5);
    return false;
  }

  private boolean _jspx_meth_fmt_message_6(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_fmt_message_6 = (MessageTag) _jspx_tagPool_fmt_message_key_bundleRef.get(messageTagClass == null ? (messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")) : messageTagClass);
    _jspx_th_fmt_message_6.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_6.setParent(null);
    _jspx_th_fmt_message_6.setKey("browserlib_email_name_invalid");
    _jspx_th_fmt_message_6.setBundleRef("jspResourceBundleParam");
    int _jspx_eval_fmt_message_6 = _jspx_th_fmt_message_6.doStartTag();
    if (_jspx_th_fmt_message_6.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_6);
    return false;
  }

  private boolean _jspx_meth_fmt_message_7(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_fmt_message_7 = (MessageTag) _jspx_tagPool_fmt_message_key_bundleRef.get(messageTagClass == null ? (messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")) : messageTagClass);
    _jspx_th_fmt_message_7.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_7.setParent(null);
    _jspx_th_fmt_message_7.setKey("browserlib_email_name_invalid_char");
    _jspx_th_fmt_message_7.setBundleRef("jspResourceBundleParam");
    int _jspx_eval_fmt_message_7 = _jspx_th_fmt_message_7.doStartTag();
    if (_jspx_th_fmt_message_7.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_7);
    return false;
  }

  private boolean _jspx_meth_fmt_message_8(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_fmt_message_8 = (MessageTag) _jspx_tagPool_fmt_message_key_bundleRef.get(messageTagClass == null ? (messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")) : messageTagClass);
    _jspx_th_fmt_message_8.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_8.setParent(null);
    _jspx_th_fmt_message_8.setKey("browserlib_email_domain_invalid");
    _jspx_th_fmt_message_8.setBundleRef("jspResourceBundleParam");
    int _jspx_eval_fmt_message_8 = _jspx_th_fmt_message_8.doStartTag();
    if (_jspx_th_fmt_message_8.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_8);
    return false;
  }

  private boolean _jspx_meth_fmt_message_9(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_fmt_message_9 = (MessageTag) _jspx_tagPool_fmt_message_key_bundleRef.get(messageTagClass == null ? (messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")) : messageTagClass);
    _jspx_th_fmt_message_9.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_9.setParent(null);
    _jspx_th_fmt_message_9.setKey("browserlib_email_domain_invalid_char");
    _jspx_th_fmt_message_9.setBundleRef("jspResourceBundleParam");
    int _jspx_eval_fmt_message_9 = _jspx_th_fmt_message_9.doStartTag();
    if (_jspx_th_fmt_message_9.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_9);
    return false;
  }

  private boolean _jspx_meth_fmt_message_10(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_fmt_message_10 = (MessageTag) _jspx_tagPool_fmt_message_key_bundleRef.get(messageTagClass == null ? (messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")) : messageTagClass);
    _jspx_th_fmt_message_10.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_10.setParent(null);
    _jspx_th_fmt_message_10.setKey("browserlib_email_bad_tld");
    _jspx_th_fmt_message_10.setBundleRef("jspResourceBundleParam");
    int _jspx_eval_fmt_message_10 = _jspx_th_fmt_message_10.doStartTag();
    if (_jspx_th_fmt_message_10.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_10);
    return false;
  }

  private boolean _jspx_meth_fmt_message_11(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_fmt_message_11 = (MessageTag) _jspx_tagPool_fmt_message_key_bundleRef.get(messageTagClass == null ? (messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")) : messageTagClass);
    _jspx_th_fmt_message_11.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_11.setParent(null);
    _jspx_th_fmt_message_11.setKey("browserlib_email_missing_hostname");
    _jspx_th_fmt_message_11.setBundleRef("jspResourceBundleParam");
    int _jspx_eval_fmt_message_11 = _jspx_th_fmt_message_11.doStartTag();
    if (_jspx_th_fmt_message_11.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_11);
    return false;
  }

  private boolean _jspx_meth_fmt_message_12(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_fmt_message_12 = (MessageTag) _jspx_tagPool_fmt_message_key_bundleRef.get(messageTagClass == null ? (messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")) : messageTagClass);
    _jspx_th_fmt_message_12.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_12.setParent(null);
    _jspx_th_fmt_message_12.setKey("browserlib_template_number_between");
    _jspx_th_fmt_message_12.setBundleRef("jspResourceBundleParam");
    int _jspx_eval_fmt_message_12 = _jspx_th_fmt_message_12.doStartTag();
    if (_jspx_th_fmt_message_12.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_12);
    return false;
  }

  /**
   * The four helpers from here write the seconds, minutes, hours and days captions into the hidden
   * labels that addTimeUnitOptions reads.
   */
  private boolean _jspx_meth_fmt_message_13(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_fmt_message_13 = (MessageTag) _jspx_tagPool_fmt_message_key_bundleRef.get(messageTagClass == null ? (messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")) : messageTagClass);
    _jspx_th_fmt_message_13.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_13.setParent(null);
    _jspx_th_fmt_message_13.setKey("common_seconds");
    _jspx_th_fmt_message_13.setBundleRef("jspResourceBundleParam");
    int _jspx_eval_fmt_message_13 = _jspx_th_fmt_message_13.doStartTag();
    if (_jspx_th_fmt_message_13.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_13);
    return false;
  }

  private boolean _jspx_meth_fmt_message_14(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_fmt_message_14 = (MessageTag) _jspx_tagPool_fmt_message_key_bundleRef.get(messageTagClass == null ? (messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")) : messageTagClass);
    _jspx_th_fmt_message_14.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_14.setParent(null);
    _jspx_th_fmt_message_14.setKey("common_minutes");
    _jspx_th_fmt_message_14.setBundleRef("jspResourceBundleParam");
    int _jspx_eval_fmt_message_14 = _jspx_th_fmt_message_14.doStartTag();
    if (_jspx_th_fmt_message_14.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_14);
    return false;
  }

  private boolean _jspx_meth_fmt_message_15(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_fmt_message_15 = (MessageTag) _jspx_tagPool_fmt_message_key_bundleRef.get(messageTagClass == null ? (messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")) : messageTagClass);
    _jspx_th_fmt_message_15.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_15.setParent(null);
    _jspx_th_fmt_message_15.setKey("common_hours");
    _jspx_th_fmt_message_15.setBundleRef("jspResourceBundleParam");
    int _jspx_eval_fmt_message_15 = _jspx_th_fmt_message_15.doStartTag();
    if (_jspx_th_fmt_message_15.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_15);
    return false;
  }

  private boolean _jspx_meth_fmt_message_16(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_fmt_message_16 = (MessageTag) _jspx_tagPool_fmt_message_key_bundleRef.get(messageTagClass == null ? (messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")) : messageTagClass);
    _jspx_th_fmt_message_16.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_16.setParent(null);
    _jspx_th_fmt_message_16.setKey("common_days");
    _jspx_th_fmt_message_16.setBundleRef("jspResourceBundleParam");
    int _jspx_eval_fmt_message_16 = _jspx_th_fmt_message_16.doStartTag();
    if (_jspx_th_fmt_message_16.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_16);
    return false;
  }

  private boolean _jspx_meth_fmt_message_17(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_fmt_message_17 = (MessageTag) _jspx_tagPool_fmt_message_key_bundleRef.get(messageTagClass == null ? (messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")) : messageTagClass);
    _jspx_th_fmt_message_17.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_17.setParent(null);
    _jspx_th_fmt_message_17.setBundleRef("jspResourceBundleParam");
    _jspx_th_fmt_message_17.setKey("sensordeploypref_intro");
    int _jspx_eval_fmt_message_17 = _jspx_th_fmt_message_17.doStartTag();
    if (_jspx_th_fmt_message_17.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_17);
    return false;
  }

  private boolean _jspx_meth_fmt_message_18(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_fmt_message_18 = (MessageTag) _jspx_tagPool_fmt_message_key_bundleRef.get(messageTagClass == null ? (messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")) : messageTagClass);
    _jspx_th_fmt_message_18.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_18.setParent(null);
    _jspx_th_fmt_message_18.setBundleRef("jspResourceBundleParam");
    _jspx_th_fmt_message_18.setKey("sensor_deploypref_select_manually");
    int _jspx_eval_fmt_message_18 = _jspx_th_fmt_message_18.doStartTag();
    if (_jspx_th_fmt_message_18.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_18);
    return false;
  }

  private boolean _jspx_meth_fmt_message_19(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_fmt_message_19 = (MessageTag) _jspx_tagPool_fmt_message_key_bundleRef.get(messageTagClass == null ? (messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")) : messageTagClass);
    _jspx_th_fmt_message_19.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_19.setParent(null);
    _jspx_th_fmt_message_19.setBundleRef("jspResourceBundleParam");
    _jspx_th_fmt_message_19.setKey("sensor_deploypref_select_auto");
    int _jspx_eval_fmt_message_19 = _jspx_th_fmt_message_19.doStartTag();
    if (_jspx_th_fmt_message_19.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_19);
    return false;
  }

  private boolean _jspx_meth_fmt_message_20(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_fmt_message_20 = (MessageTag) _jspx_tagPool_fmt_message_key_bundleRef.get(messageTagClass == null ? (messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")) : messageTagClass);
    _jspx_th_fmt_message_20.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_20.setParent(null);
    _jspx_th_fmt_message_20.setBundleRef("jspResourceBundleParam");
    _jspx_th_fmt_message_20.setKey("sensor_deploypref_num_sensors_per_subnet");
    int _jspx_eval_fmt_message_20 = _jspx_th_fmt_message_20.doStartTag();
    if (_jspx_th_fmt_message_20.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_20);
    return false;
  }

  private boolean _jspx_meth_fmt_message_21(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_fmt_message_21 = (MessageTag) _jspx_tagPool_fmt_message_key_bundleRef.get(messageTagClass == null ? (messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")) : messageTagClass);
    _jspx_th_fmt_message_21.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_21.setParent(null);
    _jspx_th_fmt_message_21.setBundleRef("jspResourceBundleParam");
    _jspx_th_fmt_message_21.setKey("common_up");
    int _jspx_eval_fmt_message_21 = _jspx_th_fmt_message_21.doStartTag();
    if (_jspx_th_fmt_message_21.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_21);
    return false;
  }

  private boolean _jspx_meth_fmt_message_22(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_fmt_message_22 = (MessageTag) _jspx_tagPool_fmt_message_key_bundleRef.get(messageTagClass == null ? (messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")) : messageTagClass);
    _jspx_th_fmt_message_22.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_22.setParent(null);
    _jspx_th_fmt_message_22.setBundleRef("jspResourceBundleParam");
    _jspx_th_fmt_message_22.setKey("common_down");
    int _jspx_eval_fmt_message_22 = _jspx_th_fmt_message_22.doStartTag();
    if (_jspx_th_fmt_message_22.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_22);
    return false;
  }

  private boolean _jspx_meth_fmt_message_23(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_fmt_message_23 = (MessageTag) _jspx_tagPool_fmt_message_key_bundleRef.get(messageTagClass == null ? (messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")) : messageTagClass);
    _jspx_th_fmt_message_23.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_23.setParent(null);
    _jspx_th_fmt_message_23.setBundleRef("jspResourceBundleParam");
    _jspx_th_fmt_message_23.setKey("sensor_deploypref_selected_criteria");
    int _jspx_eval_fmt_message_23 = _jspx_th_fmt_message_23.doStartTag();
    if (_jspx_th_fmt_message_23.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_23);
    return false;
  }

  private boolean _jspx_meth_fmt_message_24(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_fmt_message_24 = (MessageTag) _jspx_tagPool_fmt_message_key_bundleRef.get(messageTagClass == null ? (messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")) : messageTagClass);
    _jspx_th_fmt_message_24.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_24.setParent(null);
    _jspx_th_fmt_message_24.setBundleRef("jspResourceBundleParam");
    _jspx_th_fmt_message_24.setKey("sensor_deploypref_available_criteria");
    int _jspx_eval_fmt_message_24 = _jspx_th_fmt_message_24.doStartTag();
    if (_jspx_th_fmt_message_24.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_24);
    return false;
  }

  private boolean _jspx_meth_fmt_message_25(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_fmt_message_25 = (MessageTag) _jspx_tagPool_fmt_message_key_bundleRef.get(messageTagClass == null ? (messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")) : messageTagClass);
    _jspx_th_fmt_message_25.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_25.setParent(null);
    _jspx_th_fmt_message_25.setBundleRef("jspResourceBundleParam");
    _jspx_th_fmt_message_25.setKey("jsputil_hostname");
    int _jspx_eval_fmt_message_25 = _jspx_th_fmt_message_25.doStartTag();
    if (_jspx_th_fmt_message_25.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_25);
    return false;
  }

  /**
   * Writes the colon that follows the hostname caption inside the hostLabel span.
   */
  private boolean _jspx_meth_fmt_message_26(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_fmt_message_26 = (MessageTag) _jspx_tagPool_fmt_message_key_bundleRef.get(messageTagClass == null ? (messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")) : messageTagClass);
    _jspx_th_fmt_message_26.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_26.setParent(null);
    _jspx_th_fmt_message_26.setBundleRef("jspResourceBundleParam");
    _jspx_th_fmt_message_26.setKey("common_colon");
    int _jspx_eval_fmt_message_26 = _jspx_th_fmt_message_26.doStartTag();
    if (_jspx_th_fmt_message_26.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_26);
    return false;
  }

  /**
   * This helper and the next five write the captions of hostname operation options 0 to 5, in that
   * order, matching the index that savePrefs stores.
   */
  private boolean _jspx_meth_fmt_message_27(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_fmt_message_27 = (MessageTag) _jspx_tagPool_fmt_message_key_bundleRef.get(messageTagClass == null ? (messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")) : messageTagClass);
    _jspx_th_fmt_message_27.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_27.setParent(null);
    _jspx_th_fmt_message_27.setBundleRef("jspResourceBundleParam");
    _jspx_th_fmt_message_27.setKey("sensor_deploypref_contains");
    int _jspx_eval_fmt_message_27 = _jspx_th_fmt_message_27.doStartTag();
    if (_jspx_th_fmt_message_27.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_27);
    return false;
  }

  private boolean _jspx_meth_fmt_message_28(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_fmt_message_28 = (MessageTag) _jspx_tagPool_fmt_message_key_bundleRef.get(messageTagClass == null ? (messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")) : messageTagClass);
    _jspx_th_fmt_message_28.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_28.setParent(null);
    _jspx_th_fmt_message_28.setBundleRef("jspResourceBundleParam");
    _jspx_th_fmt_message_28.setKey("sensor_deploypref_contains_not");
    int _jspx_eval_fmt_message_28 = _jspx_th_fmt_message_28.doStartTag();
    if (_jspx_th_fmt_message_28.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_28);
    return false;
  }

  private boolean _jspx_meth_fmt_message_29(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_fmt_message_29 = (MessageTag) _jspx_tagPool_fmt_message_key_bundleRef.get(messageTagClass == null ? (messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")) : messageTagClass);
    _jspx_th_fmt_message_29.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_29.setParent(null);
    _jspx_th_fmt_message_29.setBundleRef("jspResourceBundleParam");
    _jspx_th_fmt_message_29.setKey("sensor_deploypref_is");
    int _jspx_eval_fmt_message_29 = _jspx_th_fmt_message_29.doStartTag();
    if (_jspx_th_fmt_message_29.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_29);
    return false;
  }

  private boolean _jspx_meth_fmt_message_30(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_fmt_message_30 = (MessageTag) _jspx_tagPool_fmt_message_key_bundleRef.get(messageTagClass == null ? (messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")) : messageTagClass);
    _jspx_th_fmt_message_30.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_30.setParent(null);
    _jspx_th_fmt_message_30.setBundleRef("jspResourceBundleParam");
    _jspx_th_fmt_message_30.setKey("sensor_deploypref_is_not");
    int _jspx_eval_fmt_message_30 = _jspx_th_fmt_message_30.doStartTag();
    if (_jspx_th_fmt_message_30.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_30);
    return false;
  }

  private boolean _jspx_meth_fmt_message_31(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_fmt_message_31 = (MessageTag) _jspx_tagPool_fmt_message_key_bundleRef.get(messageTagClass == null ? (messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")) : messageTagClass);
    _jspx_th_fmt_message_31.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_31.setParent(null);
    _jspx_th_fmt_message_31.setBundleRef("jspResourceBundleParam");
    _jspx_th_fmt_message_31.setKey("sensor_deploypref_starts_with");
    int _jspx_eval_fmt_message_31 = _jspx_th_fmt_message_31.doStartTag();
    if (_jspx_th_fmt_message_31.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_31);
    return false;
  }

  private boolean _jspx_meth_fmt_message_32(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_fmt_message_32 = (MessageTag) _jspx_tagPool_fmt_message_key_bundleRef.get(messageTagClass == null ? (messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")) : messageTagClass);
    _jspx_th_fmt_message_32.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_32.setParent(null);
    _jspx_th_fmt_message_32.setBundleRef("jspResourceBundleParam");
    _jspx_th_fmt_message_32.setKey("sensor_deploypref_ends_with");
    int _jspx_eval_fmt_message_32 = _jspx_th_fmt_message_32.doStartTag();
    if (_jspx_th_fmt_message_32.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_32);
    return false;
  }

  private boolean _jspx_meth_fmt_message_33(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_fmt_message_33 = (MessageTag) _jspx_tagPool_fmt_message_key_bundleRef.get(messageTagClass == null ? (messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")) : messageTagClass);
    _jspx_th_fmt_message_33.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_33.setParent(null);
    _jspx_th_fmt_message_33.setBundleRef("jspResourceBundleParam");
    _jspx_th_fmt_message_33.setKey("common_back");
    int _jspx_eval_fmt_message_33 = _jspx_th_fmt_message_33.doStartTag();
    if (_jspx_th_fmt_message_33.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_33);
    return false;
  }

  private boolean _jspx_meth_fmt_message_34(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_fmt_message_34 = (MessageTag) _jspx_tagPool_fmt_message_key_bundleRef.get(messageTagClass == null ? (messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")) : messageTagClass);
    _jspx_th_fmt_message_34.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_34.setParent(null);
    _jspx_th_fmt_message_34.setBundleRef("jspResourceBundleParam");
    _jspx_th_fmt_message_34.setKey("common_next");
    int _jspx_eval_fmt_message_34 = _jspx_th_fmt_message_34.doStartTag();
    if (_jspx_th_fmt_message_34.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_34);
    return false;
  }

  /**
   * Supplies the text of the hidden badsensornum label, which selectSensors shows when the sensor
   * count is below 1.
   */
  private boolean _jspx_meth_fmt_message_35(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_fmt_message_35 = (MessageTag) _jspx_tagPool_fmt_message_key_bundleRef.get(messageTagClass == null ? (messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")) : messageTagClass);
    _jspx_th_fmt_message_35.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_35.setParent(null);
    _jspx_th_fmt_message_35.setBundleRef("jspResourceBundleParam");
    _jspx_th_fmt_message_35.setKey("sensordeploypref_bad_sensor_num");
    int _jspx_eval_fmt_message_35 = _jspx_th_fmt_message_35.doStartTag();
    if (_jspx_th_fmt_message_35.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_35);
    return false;
  }

  /**
   * This helper and the next three supply the hidden captions for criteria 0, 1, 3 and 4 that
   * addOption reads by id.
   */
  private boolean _jspx_meth_fmt_message_36(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_fmt_message_36 = (MessageTag) _jspx_tagPool_fmt_message_key_bundleRef.get(messageTagClass == null ? (messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")) : messageTagClass);
    _jspx_th_fmt_message_36.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_36.setParent(null);
    _jspx_th_fmt_message_36.setBundleRef("jspResourceBundleParam");
    _jspx_th_fmt_message_36.setKey("sensordeploypref_server_os");
    int _jspx_eval_fmt_message_36 = _jspx_th_fmt_message_36.doStartTag();
    if (_jspx_th_fmt_message_36.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_36);
    return false;
  }

  private boolean _jspx_meth_fmt_message_37(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_fmt_message_37 = (MessageTag) _jspx_tagPool_fmt_message_key_bundleRef.get(messageTagClass == null ? (messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")) : messageTagClass);
    _jspx_th_fmt_message_37.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_37.setParent(null);
    _jspx_th_fmt_message_37.setBundleRef("jspResourceBundleParam");
    _jspx_th_fmt_message_37.setKey("sensordeploypref_most_memory");
    int _jspx_eval_fmt_message_37 = _jspx_th_fmt_message_37.doStartTag();
    if (_jspx_th_fmt_message_37.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_37);
    return false;
  }

  private boolean _jspx_meth_fmt_message_38(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_fmt_message_38 = (MessageTag) _jspx_tagPool_fmt_message_key_bundleRef.get(messageTagClass == null ? (messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")) : messageTagClass);
    _jspx_th_fmt_message_38.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_38.setParent(null);
    _jspx_th_fmt_message_38.setBundleRef("jspResourceBundleParam");
    _jspx_th_fmt_message_38.setKey("sensordeploypref_last_comm");
    int _jspx_eval_fmt_message_38 = _jspx_th_fmt_message_38.doStartTag();
    if (_jspx_th_fmt_message_38.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_38);
    return false;
  }

  private boolean _jspx_meth_fmt_message_39(PageContext _jspx_page_context)
          throws Throwable {
    MessageTag _jspx_th_fmt_message_39 = (MessageTag) _jspx_tagPool_fmt_message_key_bundleRef.get(messageTagClass == null ? (messageTagClass = loadClass("org.apache.taglibs.i18n.MessageTag")) : messageTagClass);
    _jspx_th_fmt_message_39.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_39.setParent(null);
    _jspx_th_fmt_message_39.setBundleRef("jspResourceBundleParam");
    _jspx_th_fmt_message_39.setKey("sensordeploypref_fastest_cpu");
    int _jspx_eval_fmt_message_39 = _jspx_th_fmt_message_39.doStartTag();
    if (_jspx_th_fmt_message_39.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_39);
    return false;
  }

  /**
   * Turns a missing class into NoClassDefFoundError, an unchecked Error that keeps the original
   * message. Because no checked exception escapes, the lookup can sit inside each helper's ternary
   * expression.
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException unf) {
      throw new NoClassDefFoundError(unf.getMessage());
    }
  }

}
