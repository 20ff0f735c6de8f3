/*
 * Renders an informational HTML page. It reads the request attributes infotitle and infotext and
 * writes them into a heading and a paragraph, under a head that carries a localized title and a
 * large block of browser-side JavaScript helpers. The container calls _jspInit once, then
 * _jspService for each request, then _jspDestroy; the tag handler pool set up in _jspInit is
 * shared by all requests and released in _jspDestroy. Each request gets a PageContext and streams
 * markup through its buffered writer. It fills hidden labels with localized messages from pooled
 * i18n message tags so the scripts can read them by id, and the finally block returns the
 * PageContext to the factory on every path.
 */
import com.torvelia.mcafee.common.servlet.util.UserUtil;
import com.torvelia.mcafee.snowcap.util.Resource;

import javax.servlet.jsp.JspFactory;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.TagHandlerPool;

/**
 * Servlet for one page, built on the Jasper runtime base class; per-request work happens only in
 * _jspService, and the instance fields are shared across concurrent requests.
 */
public class info_jsp extends HttpJspBase {

    /**
     * Paths of the two pages this one depends on; filled once in the static initializer and shared
     * by every instance.
     */
    private static java.util.Vector includes;
    /**
     * The pool created here is replaced in _jspInit by one configured from the servlet config, so
     * _jspService must only run after init.
     */
    private TagHandlerPool messageTagPool = new TagHandlerPool();

    static {
        // Initial capacity of 2 matches the two paths added just below.
        includes = new java.util.Vector(2);
        includes.add("/browserlib.jsp");
        includes.add("/browserlibi18n.jsp");
    }

    /**
     * Returns the shared static Vector itself rather than a copy, so any change a caller makes is
     * seen by every later caller.
     */
    public java.util.List getIncludes() {
        return includes;
    }

    /**
     * Swaps in a pool built from this servlet's config; every MessageTag used in _jspService is
     * drawn from and returned to this pool.
     */
    public void _jspInit() { messageTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig()); }

    public void _jspDestroy() {
        // Frees the pooled handlers when the servlet is taken out of service; nothing may draw
        // from the pool afterwards.
        messageTagPool.release();
    }

    /**
     * Writes the whole page for one request in document order; the head, script and hidden labels
     * come before the title and text from the request attributes.
     */
    public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
        throws java.io.IOException, javax.servlet.ServletException {

        // Declared before the try so the catch and finally blocks can test them; if the factory or
        // page context cannot be obtained they stay null and the matching cleanup is skipped.
        JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        javax.servlet.jsp.JspWriter out = null;
        javax.servlet.jsp.JspWriter _jspx_out = null;

        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            // The charset must be set before the page context creates the writer, because the
            // response encoding is fixed once a writer exists.
            response.setContentType("text/html;charset=ISO-8859-1");
            // Arguments are: no error page URL, a session is wanted, an 8192-byte output buffer,
            // and auto-flush on, so the buffer is flushed rather than overflowing when it fills.
            pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            // The values returned by these three calls are discarded.
            pageContext.getServletContext();
            pageContext.getServletConfig();
            pageContext.getSession();
            out = pageContext.getOut();
            // Keeps the writer obtained at the start so the catch block can clear its buffer even
            // if out is reassigned.
            _jspx_out = out;


			out.write("\r\n\r\n");

	// Get request attributes
	String infotext  = (String)request.getAttribute("infotext");
	// Both attributes are set by whatever forwarded to this page; if one is absent it is null, and
	// printing a null String writes the text null.
	String infotitle = (String)request.getAttribute("infotitle");


// The stylesheet link is relative, so it resolves against this page's own URL.
out.write("\r\n<html>\r\n<head>\r\n<link rel=STYLESHEET type=\"text/css\" href=\"snowcap.css\">\r\n<title>");
// The page title is looked up in the user's language; the same language is fetched again below for
// the strings embedded in the script.
out.print(Resource.getJspString("jsputil_snowcap_title_and_version", UserUtil.getLanguageForUser(request)));
out.write("</title>\r\n<script language=\"JavaScript\">\r\n\r\n\r\n");

	// get the user's language selection
	String language = UserUtil.getLanguageForUser(request);

// Script globals shared by the helpers below: isIE and showRowFlag are set by setupBrowsers, which
// the body onload runs; timerID holds the pending auto-refresh timeout or null. setupBrowsers also
// disables the element standardBackBtn when the browser history length is 0.
out.write("\r\n/////////////////////////////////////////////////////////////////////////////////////////////////////\r\n//\r\n// Holds convenience functions for displaying/controlling UI behavior in a consistent manor.\r\n//\r\n/////////////////////////////////////////////////////////////////////////////////////////////////////\r\n\r\nvar isIE          = true;\r\nvar version       = 0;\r\nvar showRowFlag   = \"table-row\";  // for non-IE, IE=\"block\"\r\nvar timerID       = null;\r\n\r\n// navigation warning dialog flags\r\nvar leavingUnexpectedly = true;\r\nvar callingHelp         = false;\r\n\r\n\r\nfunction setupBrowsers()\r\n{\r\n    // Handle cross browser compatibility\r\n    isIE = navigator.appVersion.indexOf(\"MSIE\")>0;\r\n    version = navigator.appVersion.indexOf(\"MSIE\");\r\n    if (isIE)\r\n    {\r\n        showRowFlag = \"block\";\r\n    }\r\n\r\n    //If the back button exists and the history is 0, disable the back button.\r\n    var bb = document.getElementById(\"standardBackBtn\");\r\n    if(bb != null && window.history.length == 0)\r\n    {\r\n        bb.disabled=true;\r\n    }\r\n");
out.write("}\r\n\r\nfunction updateScrollY()\r\n{\r\n    var o = document.theForm.");
out.print("scrollY");
// updateScrollY copies the body scroll offset into the form field whose name is printed just
// above; the null check lets pages without that field skip the write. getEventSource returns the
// event target, and moves up to the parent element when the target is a text node (nodeType 3).
out.write(";\r\n    if ( o != null )\r\n        o.value = document.body.scrollTop;\r\n}\r\nwindow.onscroll=updateScrollY;\r\n\r\n/**\r\n * Debug function to display some of the properties of an object\r\n */\r\nfunction alertObjectProps( label, object )\r\n{\r\n\talert(label + \":\\n\" +\r\n\t      \"id=\" + object.id + \"\\n\" +\r\n\t      \"name=\" + object.name + \"\\n\" +\r\n\t      \"type=\" + object.type + \"\\n\" +\r\n\t      \"className=\" + object.className + \"\\n\" +\r\n\t      \"tagName=\" + object.tagName + \"\\n\" +\r\n\t      \"childNodes.length=\" + object.childNodes.length + \"\\n\" +\r\n\t      \"\" );\r\n}\r\n\r\n/**\r\n * Utility function to get the source object of an event (IE \"srcElement\"/Mozilla \"target\")\r\n * in a browser-independent way\r\n */\r\nfunction getEventSource( e )\r\n{\r\n\tvar trigger='';\r\n\r\n\tif ( e.target ) {\r\n\t\ttrigger = e.target;\r\n\t} else if ( window.event.srcElement ) {\r\n\t\ttrigger = window.event.srcElement;\r\n\t}\r\n\r\n\tif ( trigger.nodeType && trigger.nodeType == 3 ) {\r\n\t\ttrigger = trigger.parentNode;\r\n\t}\r\n\r\n\treturn trigger;\r\n}\r\n\r\n/**\r\n * Sets post method to passed in parameter and calls form's Submit method.\r\n");
// doActionInNewWindow opens the window named newWin first so the form submit that follows targets
// that window instead of opening another. getSelectedIndex returns 0 both for a match on the first
// option and when no option matches.
out.write(" * Uses standard name of \"theForm\" for the html form.\r\n */\r\nfunction doAction( action )\r\n{\r\n    try\r\n    {\r\n        document.theForm.action = action;\r\n        document.theForm.target = \"_self\";\r\n        document.theForm.submit();\r\n    }\r\n    catch (err)\r\n    {\r\n    }\r\n}\r\n\r\nfunction doActionInNewWindow( action )\r\n{\r\n    //TODO: include name!\r\n    //TODO: include geometry!\r\n    window.open( \"\", \"newWin\", \"width=320,height=200,toolbar=no,menubar=no\" );\r\n\r\n    document.theForm.action = action;\r\n    document.theForm.target = \"newWin\";\r\n    document.theForm.submit();\r\n}\r\n\r\nfunction getSelectedIndex( sel, type )\r\n{\r\n    for ( var i = 0; i ");
// The script text is cut into separate write calls just before each less-than sign; the output is
// the concatenation, so any edit must keep the pieces joined exactly. getParentRow climbs
// parentNode links to the enclosing TR and returns undefined if there is none.
out.write("< sel.options.length; i ++ )\r\n    {\r\n         if ( sel.options[i].value == type )\r\n            return i;\r\n    }\r\n    return 0;\r\n}\r\n\r\nfunction getParentRow( row )\r\n{\r\n    while ( row.tagName != \"TR\" )\r\n\t{\r\n\t\tif ( row.parentNode )\r\n\t\t{\r\n    \t\trow = row.parentNode;\r\n    \t}\r\n        else\r\n        {\r\n            return;\r\n        }\r\n\t}\r\n    return row;\r\n}\r\n\r\nfunction deleteRow( event )\r\n{\r\n    var row = getEventSource(event);\r\n    row     = getParentRow( row );\r\n    row.removeNode( true );\r\n    enableButtons();\r\n}\r\n\r\nfunction focusOn( id )\r\n{\r\n    element = document.getElementById( id )\r\n    if ( element && !element.disabled )\r\n    {\r\n        element.focus();\r\n    }\r\n}\r\nfunction parseEvent( e )\r\n{\r\n    if (e.keyCode)\r\n    {\r\n        return e.keyCode;\r\n    } else\r\n    {\r\n        return e.which;\r\n    }\r\n}\r\nfunction stopEvent( e )\r\n{\r\n    if (e.keyCode || e.cancelBubble==false)  // 2nd check is for IE's onPaste which does not have a keyCode)\r\n    {\r\n        e.returnValue = false;\r\n    } else\r\n    {   // for Netscape\r\n        e.preventDefault();\r\n");
// isNumber accepts only a non-empty string of ASCII digits, because the pattern finds any
// non-digit: "42" gives true, while "4.2", "-1" and "" give false.
out.write("    }\r\n}\r\nfunction isNumber( test )\r\n{\r\n    var pattern = /[^0-9]/i;\r\n    if (( test ) && ( test.search(pattern) == -1 ))\r\n    {\r\n        return true;\r\n    }\r\n    return false;\r\n}\r\nfunction isNumberPositive( test )\r\n{\r\n    if (( !isNumber( test ) ) || ( test ");
// The comparison with 1 converts the digit string to a number, so "0" and "00" are rejected and
// "7" is accepted.
out.write("< 1 ) )\r\n    {\r\n        return false;\r\n    }\r\n    return true;\r\n}\r\nfunction isNumberInRange( test, low, high )\r\n{\r\n    if (( !isNumber( test ) ) || ( test ");
// gotoPage turns a page number into the first item index: page 3 with count 20 calls
// displayMore(41). An out-of-range entry alerts the hidden numbetweenoneand text followed by max,
// then restores cur and selects the field. disableText greys the background while a control is
// disabled and clears the colour when it is enabled.
out.write("< low ) || ( test > high ))\r\n    {\r\n        return false;\r\n    }\r\n    return true;\r\n}\r\nfunction gotoPage( elementId, count, max, cur )\r\n{\r\n    var element = document.getElementById( elementId );\r\n    var page = element.value;\r\n    if ( !isNumberInRange( page, 1, max ) )\r\n    {\r\n        alert( getInnerHTML( \"numbetweenoneand\" ) + \" \" + max );\r\n        element.value = cur;\r\n        element.select();\r\n        return;\r\n    }\r\n    displayMore( ( ( page - 1 ) * count ) + 1 );\r\n}\r\n\r\n/**\r\n * Disable or enable a text input control and change its background color appropriately\r\n */\r\nfunction disableTextByName( textName, disabledState )\r\n{\r\n    var o = document.getElementById( textName );\r\n    disableText( o, disabledState );\r\n}\r\n\r\nfunction disableText(textControl, disabledState)\r\n{\r\n    textControl.disabled = disabledState;\r\n    if ( disabledState ) {\r\n        textControl.style.backgroundColor = \"#dddddd\";\r\n    } else {\r\n        textControl.style.backgroundColor = \"\";\r\n    }\r\n}\r\n\r\n/**\r\n * Disable or enable a button and change its cursor appropriately\r\n");
// disableControl dispatches on the control type: text-like types use disableText, buttons use
// disableButton, other types only get the disabled flag, and hidden inputs are left alone.
out.write(" */\r\nfunction disableButtonByName( buttonName, disabledState )\r\n{\r\n    var o = document.getElementById( buttonName );\r\n    disableButton( o, disabledState );\r\n}\r\n\r\nfunction disableButton( buttonControl, disabledState)\r\n{\r\n    buttonControl.disabled = disabledState;\r\n    if ( disabledState ) {\r\n        buttonControl.style.cursor = \"default\";\r\n    } else {\r\n        buttonControl.style.cursor = \"pointer\";\r\n    }\r\n}\r\n\r\n/**\r\n * Disable or enable any control appropriately based on its type\r\n */\r\nfunction disableControlByName( controlName, disabledState )\r\n{\r\n    var o = document.getElementById( controlName );\r\n    disableControl( o, disabledState );\r\n}\r\n\r\nfunction disableControl( theControl, disabledState)\r\n{\r\n    if ( theControl.type != \"hidden\" )\r\n    {\r\n        if (    theControl.type == \"text\"\r\n             || theControl.type == \"textarea\"\r\n             || theControl.type == \"select-multiple\"\r\n             || theControl.type == \"password\" )\r\n        {\r\n            disableText( theControl, disabledState );\r\n        }\r\n");
// disableAllControls walks five tag names and applies disableControl to every element found under
// each.
out.write("        else if ( theControl.type == \"button\" )\r\n        {\r\n            disableButton( theControl, disabledState );\r\n        }\r\n        else\r\n        {\r\n            theControl.disabled = disabledState;\r\n        }\r\n    }\r\n}\r\n\r\nfunction disableAllControls( disabledState )\r\n{\r\n    var types = new Array();\r\n    types[0] = \"input\";\r\n    types[1] = \"button\";\r\n    types[2] = \"select\";\r\n    types[3] = \"label\";\r\n    types[4] = \"textarea\";\r\n\r\n    for ( var i = 0; i ");
out.write("< types.length; i++ )\r\n    {\r\n        var elements = document.getElementsByTagName( types[i] );\r\n        for ( var j = 0; j ");
// After the loop the control with id standardBackBtn is enabled again, so a full disable still
// leaves a way back. colorRowText climbs to the enclosing TR and returns without changes if the
// event source is not inside one.
out.write("< elements.length; j++ )\r\n        {\r\n            disableControl( elements[j], disabledState );\r\n        }\r\n    }\r\n\r\n    disableControlByName( \"standardBackBtn\", false );\r\n}\r\n\r\n/**\r\n * Creates a new option with the passed in values and adds it to SELECT\r\n */\r\nfunction addOptionToSelect( selName, optText, optValue, selected )\r\n{\r\n    var o      = document.createElement( \"OPTION\" );\r\n    o.text     = optText;\r\n    o.value    = optValue;\r\n    o.selected = selected;\r\n    document.getElementById( selName ).add( o );\r\n}\r\n\r\n/**\r\n * Set the text color for all the text in the row of the event source\r\n */\r\nfunction colorRowText( event, newColor )\r\n{\r\n\tvar row = getEventSource(event);\r\n\r\n\t// find the containing row, if any\r\n\twhile ( row.tagName != \"TR\" )\r\n\t{\r\n\t\tif ( row.parentNode )\r\n\t\t{\r\n    \t\trow = row.parentNode;\r\n    \t}\r\n    \telse\r\n    \t{\r\n    \t    return;\r\n        }\r\n\t}\r\n\r\n\tfor ( i=0; i ");
// clickCheckboxCell first stops the auto-refresh timer so a pending reload cannot discard the
// user's edit. A click on the cell rather than the box toggles the cell's first child, then the
// row colour and the page's enableButtons are updated. isFirstRowCheckbox accepts only a checkbox
// sitting directly in the first TD of a TR whose cell class is not TaskTableHdCapLeft, which
// excludes the header checkbox.
out.write("< row.cells.length; i++ )\r\n\t{\r\n\t\trow.cells[i].style.color = newColor;\r\n\t}\r\n}\r\n\r\n/**\r\n * Handle click anywhere in checkbox cell (of a non-header row)\r\n * Calls page specific enableButtons(event) function\r\n */\r\nfunction clickCheckboxCell(event)\r\n{\r\n    stopTimer();\r\n    // treat click anywhere in first column as click on checkbox\r\n\tif ( getEventSource(event).type != \"checkbox\" )\r\n    {\r\n\t\tgetEventSource(event).firstChild.checked = !getEventSource(event).firstChild.checked;\r\n\t}\r\n    flagThisRow(event);\r\n    enableButtons(event);\r\n}\r\n\r\n/**\r\n * Determine if an item is a checkbox in the first column of a table row\r\n */\r\nfunction isFirstRowCheckbox( item )\r\n{\r\n        if (    (item.tagName == \"INPUT\")\r\n             && (item.type == \"checkbox\")\r\n             && (item.parentNode.tagName == \"TD\")\r\n             && (item.parentNode.parentNode.tagName == \"TR\")\r\n             && (item.parentNode.cellIndex == 0)\r\n             && (item.parentNode.className != \"TaskTableHdCapLeft\" ) )\r\n        {\r\n            return true;\r\n        }\r\n");
// flagThisRow finds the cell either as the checkbox's parent or as the clicked cell itself, then
// colours the row from that cell's first child.
out.write("        else\r\n        {\r\n            return false;\r\n        }\r\n}\r\n\r\n/**\r\n * Set the background color for all rows based on checkbox state.\r\n */\r\nfunction flagThisRow( event )\r\n{\r\n    var o = getEventSource(event).parentNode; // cell containing checkbox\r\n    // check and adjust o if clicked in cell, not checkbox\r\n    if ( getEventSource(event).type != \"checkbox\" )\r\n    {\r\n        o = getEventSource(event);\r\n\t}\r\n    setRowMarkedStatus( o.firstChild );\r\n}\r\n\r\n/**\r\n * Set the background color for all rows based on checkbox state, excluding table header.\r\n * Uses checkbox \"clicked\" event to automatically trigger page specific\r\n * enableButtons(event) function, which sets the page's button status.\r\n *\r\n * Called once and only once in every jsp's \"onload\"\r\n */\r\nfunction flagCheckedRows()\r\n{\r\n    var inputs = document.getElementsByTagName(\"input\");\r\n    for (var i=0; i ");
// Each checked box is unchecked and then clicked so that its click handler runs again, which sets
// the row colour and the page's button state to match.
out.write("< inputs.length; i++)\r\n    {\r\n        if ( isFirstRowCheckbox(inputs[i]) )\r\n        {\r\n            if (inputs[i].checked)\r\n            {\r\n                // uncheck box so click event will re-enable checkbox,\r\n                // and correctly set pages's button state\r\n                inputs[i].checked = false;\r\n                inputs[i].click();\r\n            }\r\n        }\r\n    }\r\n}\r\n\r\n/**\r\n * Set the checkbox of all rows to a given state\r\n */\r\nfunction setAllCheckboxes( newValue )\r\n{\r\n    var inputs = document.getElementsByTagName(\"input\");\r\n    for ( var i=0; i ");
// setAllCheckboxes sets each mismatched box to the opposite of newValue and then clicks it, so the
// click toggles it to newValue and fires its handler; boxes already matching are skipped.
// setRowMarkedStatus colours the checkbox's grandparent, the row, while the box is checked.
// checkBtn enables btn for any count above 0 and disables it for 0 or a negative count.
out.write("< inputs.length; i++ )\r\n    {\r\n        if ( isFirstRowCheckbox(inputs[i]) )\r\n        {\r\n            if ( inputs[i].checked != newValue )\r\n            {\r\n                inputs[i].checked = !newValue;\r\n                inputs[i].click();\r\n            }\r\n        }\r\n    }\r\n}\r\n\r\n/**\r\n * Set the background color for row based on checkbox state\r\n */\r\nfunction setRowMarkedStatus( chkBox )\r\n{\r\n    if (chkBox.checked )\r\n    {\r\n        chkBox.parentNode.parentNode.style.backgroundColor=\"#FFFFCC\";\r\n    }\r\n    else\r\n    {\r\n        chkBox.parentNode.parentNode.style.backgroundColor=\"\";\r\n    }\r\n}\r\n\r\n/**\r\n * Enables button if count > 0, else disables button\r\n */\r\nfunction checkBtn( count, btn )\r\n{\r\n    if ( count > 0 )\r\n    {\r\n        disableControl( btn, false );\r\n    }\r\n    else\r\n    {\r\n        disableControl( btn, true );\r\n    }\r\n}\r\n\r\n/**\r\n * Toggle the checkbox of all rows to the same state as masterCheckbox\r\n */\r\nfunction toggleAllCheckboxes( masterCheckbox )\r\n{\r\n    // treat click anywhere in first column as click on checkbox\r\n");
// insertStringIntoTextArea replaces the current selection with str: for value abcdef with the
// selection from 2 to 4 and str X, the result is abXef. Browsers that have neither selectionStart
// nor document.selection leave the text unchanged.
out.write("\tif ( getEventSource(event).type != \"checkbox\" )\r\n    {\r\n\t\tgetEventSource(event).firstChild.checked = !getEventSource(event).firstChild.checked;\r\n\t}\r\n    var o = document.getElementById( masterCheckbox );\r\n    setAllCheckboxes( o.checked );\r\n}\r\n\r\nfunction insertStringIntoTextArea( text, str )\r\n{\r\n    if ( typeof text.selectionStart != 'undefined' )\r\n    {\r\n        // Mozilla\r\n        var start = text.selectionStart;\r\n        var end = text.selectionEnd;\r\n        text.value = text.value.substring(0, start)\r\n            + str\r\n            + text.value.substring(end, text.value.length);\r\n    }\r\n    else if ( document.selection )\r\n    {\r\n        // IE\r\n        text.focus();\r\n        var range = document.selection.createRange();\r\n        if (range.parentElement() == text) {\r\n            range.text = str;\r\n            range.moveStart('character', -str.length);\r\n        }\r\n    }\r\n}\r\nfunction insertSelectStringIntoTextarea( text, sel )\r\n{\r\n    if ( !text || !sel )\r\n    {\r\n        return;\r\n    }\r\n\r\n    var tag = sel.options[sel.selectedIndex].value;\r\n");
// Does the same as insertStringIntoTextArea, using the value of the selected option, and returns
// early if either argument is missing. setSelect clears every option and then selects each one
// whose value matches.
out.write("\r\n    if ( typeof text.selectionStart != 'undefined' )\r\n    {\r\n        // Mozilla\r\n        var start = text.selectionStart;\r\n        var end = text.selectionEnd;\r\n        text.value = text.value.substring(0, start)\r\n            + tag\r\n            + text.value.substring(end, text.value.length);\r\n    }\r\n    else if ( document.selection )\r\n    {\r\n        // IE\r\n        text.focus();\r\n        var range = document.selection.createRange();\r\n        if (range.parentElement() == text) {\r\n            range.text = tag;\r\n            range.moveStart('character', -tag.length);\r\n        }\r\n    }\r\n}\r\n\r\nfunction setSelect( selectName, selectedOptionValue )\r\n{\r\n    var sel = document.getElementById( selectName );\r\n    for ( var i = 0; i ");
// When several options match, selectedIndex ends on the last matching one.
out.write("< sel.length; i ++ )\r\n    {\r\n        sel.options[i].selected = false;\r\n        if ( sel.options[i].value ==  selectedOptionValue )\r\n        {\r\n            sel.selectedIndex       = i;\r\n            sel.options[i].selected = true;\r\n        }\r\n    }\r\n}\r\n\r\nvar helpWin = null;\r\n\r\n/**\r\n * Pop up the online Help window showing a given ");
out.write("<topic>.\r\n * Null or omitted ");
out.write("<topic> shows the default page.\r\n * ");
// getInnerHTML reads the hidden labels written further down this page; this is how
// server-localized messages reach the scripts. It assumes an element with that id exists.
out.write("<locale> is 0409 for English, 0407 for German, etc.; it\r\n * is defined by the \"windows_locale\" string in JspBundle.properties.\r\n */\r\nfunction showHelp ( locale, topic )\r\n{\r\n    // Testing old chm help system - jq\r\n    window.external.DisplayHelp( topic );\r\n\r\n    //var helpUrl = \"/webhelp\" + locale + \"/wwhelp.htm?context=epo\";\r\n\r\n    //if ( topic )\r\n    //{\r\n    //    helpUrl = helpUrl + \"&topic=\" + topic;\r\n    //}\r\n\r\n    // the window name \"WWHFrame\" is set by WebWorks Help -- use it if it is\r\n    // already open, otherwise create it\r\n    //var helpwin = window.open( helpUrl, \"WWHFrame\", \"height=480,width=640,resizable\");\r\n\r\n    // bring it to the front\r\n    //helpwin.focus();\r\n}\r\n\r\n/**\r\n * Convenience method to return a tag's innerHTML test.\r\n * Used when displaying JavaScript error messages with localized text, since\r\n * jstl i18n functionality doesn't work inside JavaScript.\r\n */\r\nfunction getInnerHTML( tagName )\r\n{\r\n    return document.getElementById( tagName ).innerHTML;\r\n}\r\nfunction getValue( tagName )\r\n");
// startTimer schedules one refreshList call with setTimeout, not a repeating timer; each reload
// starts over, and a page that wants the cycle to continue must call startTimer again after
// loading.
out.write("{\r\n    return document.getElementById( tagName ).value;\r\n}\r\n\r\nfunction startTimer( bOn, periodInMillis)\r\n{\r\n    if ( bOn == true )\r\n    {\r\n        timerID = setTimeout( \"refreshList()\", periodInMillis );\r\n        var o = document.getElementById( \"autoRefreshLabel\" );\r\n        if ( o != null )\r\n            o.innerHTML = \"");
// The text is looked up on the server in the user's language and written into the page as the
// contents of a script string literal.
out.print(Resource.getJspString("jsputil_auto_refresh_on", language));
// refreshList clears the timeout directly rather than calling stopTimer, so the label does not
// switch to paused just before the form is submitted.
out.write("\";\r\n    }\r\n    else\r\n    {\r\n        timerID = null;\r\n    }\r\n}\r\n\r\nfunction refreshList()\r\n{\r\n    // don't use stopTimer as it causes indicator to flash \"paused\"\r\n    if ( timerID != null )\r\n        clearTimeout(timerID);\r\n    document.theForm.submit();\r\n}\r\n\r\nfunction stopTimer()\r\n{\r\n    if ( timerID != null )\r\n    {\r\n        clearTimeout(timerID);\r\n        var o = document.getElementById( \"autoRefreshLabel\" );\r\n        if ( o != null )\r\n            o.innerHTML = \"");
// stopTimer changes the label only when a timer was set; at body onload timerID is still null, so
// the call there makes no change.
out.print(Resource.getJspString("jsputil_auto_refresh_paused", language));
out.write("\";\r\n    }\r\n}\r\n\r\nfunction validateDomainAndUser(duStr)\r\n{\r\n    if(duStr.length ");
out.write("< 1) return false;\r\n    //var matchResult = duStr.match(/^[\\.a-zA-Z0-9_-]+\\\\[\\.a-zA-Z0-9_-]+$/);\r\n    // loosen check to support non-ascii languages, e.g. Swedish\r\n    var matchResult = duStr.match(/^([^\\s\\\\]+)\\\\([^\\s\\\\]+)$/);\r\n    return matchResult!=null;\r\n}\r\n\r\nfunction validateEmail( emailStr )\r\n{\r\n    if ( emailStr.length ");
// validateEmail returns the text of the hidden label for the first failed check, or an empty
// string when every check passes. checkTLD set to 0 turns off the top-level-domain and host name
// checks below.
out.write("< 1 )\r\n    {\r\n        return getInnerHTML( \"noemailaddress\" );\r\n    }\r\n\r\n    // Check ends in top-level code or country code\r\n    //NOTE: kt -- took out domain check so alerting can occur on machines\r\n    //             without FQDN (e.g. just netbios name)\r\n    // var checkTLD=1;\r\n    var checkTLD=0;\r\n    var knownDomsPat=/^(com|net|org|edu|int|mil|gov|arpa|biz|aero|name|coop|info|pro|museum)$/;\r\n    var emailPat=/^(.+)@(.+)$/;\r\n\r\n    // special characters not allowed ( ) ");
out.write("< > @ , ; : \\ \" . [ ] */\r\n    var specialChars=\"/\\\\(\\\\)>");
// emailPat is greedy, so the split happens at the last at sign: a@b@c gives user a@b and domain c.
// The user part then fails userPat because @ is a special character, and the result is the
// emailnameinvalid text.
out.write("<@,;:!#$%^&*+=\\\\\\\\\\\\\\\"\\\\.\\\\[\\\\]\";\r\n\r\n    var validChars=\"\\[^\\\\s\" + specialChars + \"\\]\";\r\n\r\n    var atom=validChars + '+';\r\n    var word=\"(\" + atom + \")\";\r\n\r\n    // The following pattern describes the structure of the user\r\n    var userPat=new RegExp(\"^\" + word + \"(\\\\.\" + word + \")*$\");\r\n    var domainPat=new RegExp(\"^\" + atom + \"(\\\\.\" + atom +\")*$\");\r\n\r\n    // Check @ and .'s\r\n    var matchArray=emailStr.match(emailPat);\r\n    if ( matchArray==null )\r\n    {\r\n        return getInnerHTML( \"bademailaddress\" );\r\n    }\r\n\r\n    // Check no special characters\r\n    var user=matchArray[1];\r\n    var domain=matchArray[2];\r\n    for ( i=0; i");
// Any character code above 127 in the user part returns emailnameinvalidchar before the pattern
// checks run.
out.write("<user.length; i++ )\r\n    {\r\n        if ( user.charCodeAt(i)>127 )\r\n        {\r\n            return getInnerHTML( \"emailnameinvalidchar\" );\r\n        }\r\n    }\r\n    for ( i=0; i");
// The domain is split on dots and every piece must be a non-empty atom, so host..com fails on its
// empty middle piece and returns emaildomaininvalid.
out.write("<domain.length; i++ )\r\n    {\r\n        if ( domain.charCodeAt(i)>127 )\r\n        {\r\n            return getInnerHTML( \"emaildomaininvalidchar\" );\r\n        }\r\n    }\r\n\r\n    // See if \"user\" is valid\r\n    if ( user.match( userPat ) == null )\r\n    {\r\n        return getInnerHTML( \"emailnameinvalid\" );\r\n    }\r\n\r\n    // Check domain name\r\n    var atomPat=new RegExp(\"^\" + atom + \"$\");\r\n    var domArr=domain.split(\".\");\r\n    var len=domArr.length;\r\n    for ( i=0; i");
// With checkTLD at 0 this branch and the host name check are skipped, so an address such as
// user@localhost is accepted.
out.write("<len; i++ )\r\n    {\r\n        if ( domArr[i].search(atomPat) == -1 )\r\n        {\r\n            return getInnerHTML( \"emaildomaininvalid\" );\r\n        }\r\n    }\r\n\r\n    if ( checkTLD && domArr[domArr.length-1].length != 2 &&\r\n        domArr[domArr.length-1].search(knownDomsPat) == -1 )\r\n    {\r\n        return getInnerHTML( \"emailbadtld\" );\r\n    }\r\n\r\n    // Make sure there's a host name preceding the domain.\r\n    if ( checkTLD && len ");
out.write("< 2 )\r\n    {\r\n        return getInnerHTML( \"emailmissinghostname\" );\r\n    }\r\n\r\n    // If we've gotten this far, everything's valid!\r\n    return \"\";\r\n}\r\n\r\n");
out.write("\r\n");
out.write("</script>\r\n");
out.write("</head>\r\n");
// On load the browser flags are set before stopTimer runs.
out.write("<body onload=\"setupBrowsers();stopTimer();\">\r\n    ");
// The form has no action attribute, so a plain submit, as in refreshList, posts back to the
// current URL.
out.write("<form id=\"theForm\" method=\"post\">\r\n    ");
out.write("\r\n\r\n");
// Each hidden label below holds one localized message; its id matches the name the scripts pass to
// getInnerHTML.
out.write("<label id=\"noemailaddress\" name=\"noemailaddress\" style=\"display:none\">\r\n           ");
 
    // Takes a handler from the shared pool and gives it this request's page context; a null parent
    // marks it as not nested in another tag. The key selects the message and the bundle reference
    // names where the bundle is found.
    org.apache.taglibs.i18n.MessageTag _jspx_th_i18n_message_0 = (org.apache.taglibs.i18n.MessageTag) messageTagPool.get(org.apache.taglibs.i18n.MessageTag.class);
    _jspx_th_i18n_message_0.setPageContext(pageContext);
    _jspx_th_i18n_message_0.setParent(null);
    _jspx_th_i18n_message_0.setKey("browserlib_no_email_address");
    _jspx_th_i18n_message_0.setBundleRef("jspResourceBundleParam");
    // doStartTag must come before doEndTag; the message is written to the page output during these
    // calls.
    _jspx_th_i18n_message_0.doStartTag();
    // A SKIP_PAGE result ends the page at once; the finally block still releases the page context.
    if (_jspx_th_i18n_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
    // Hands the handler back to the pool so a later request or tag can reuse it.
    messageTagPool.reuse(_jspx_th_i18n_message_0);
    out.write("</label>\r\n");
    // Returned by validateEmail when the address does not have the form text@text.
    out.write("<label id=\"bademailaddress\" name=\"bademailaddress\" style=\"display:none\">\r\n           ");
 
    org.apache.taglibs.i18n.MessageTag _jspx_th_i18n_message_1 = (org.apache.taglibs.i18n.MessageTag) messageTagPool.get(org.apache.taglibs.i18n.MessageTag.class);
    _jspx_th_i18n_message_1.setPageContext(pageContext);
    _jspx_th_i18n_message_1.setParent(null);
    _jspx_th_i18n_message_1.setKey("browserlib_bad_email_address");
    _jspx_th_i18n_message_1.setBundleRef("jspResourceBundleParam");
    _jspx_th_i18n_message_1.doStartTag();
    if (_jspx_th_i18n_message_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
    messageTagPool.reuse(_jspx_th_i18n_message_1);
    out.write("</label>\r\n");
    // Returned when the user part contains a special character or an empty dotted segment.
    out.write("<label id=\"emailnameinvalid\" name=\"emailnameinvalid\" style=\"display:none\">\r\n           ");
 
    org.apache.taglibs.i18n.MessageTag _jspx_th_i18n_message_2 = (org.apache.taglibs.i18n.MessageTag) messageTagPool.get(org.apache.taglibs.i18n.MessageTag.class);
    _jspx_th_i18n_message_2.setPageContext(pageContext);
    _jspx_th_i18n_message_2.setParent(null);
    _jspx_th_i18n_message_2.setKey("browserlib_email_name_invalid");
    _jspx_th_i18n_message_2.setBundleRef("jspResourceBundleParam");
    _jspx_th_i18n_message_2.doStartTag();
    if (_jspx_th_i18n_message_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
    messageTagPool.reuse(_jspx_th_i18n_message_2);
    out.write("</label>\r\n");
    // Returned when the user part contains a character code above 127.
    out.write("<label id=\"emailnameinvalidchar\" name=\"emailnameinvalidchar\" style=\"display:none\">\r\n           ");
 
    org.apache.taglibs.i18n.MessageTag _jspx_th_i18n_message_3 = (org.apache.taglibs.i18n.MessageTag) messageTagPool.get(org.apache.taglibs.i18n.MessageTag.class);
    _jspx_th_i18n_message_3.setPageContext(pageContext);
    _jspx_th_i18n_message_3.setParent(null);
    _jspx_th_i18n_message_3.setKey("browserlib_email_name_invalid_char");
    _jspx_th_i18n_message_3.setBundleRef("jspResourceBundleParam");
    _jspx_th_i18n_message_3.doStartTag();
    if (_jspx_th_i18n_message_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
    messageTagPool.reuse(_jspx_th_i18n_message_3);
    out.write("</label>\r\n");
    // Returned when a dot-separated domain piece is empty or contains a special character.
    out.write("<label id=\"emaildomaininvalid\" name=\"emaildomaininvalid\" style=\"display:none\">\r\n           ");
 
    org.apache.taglibs.i18n.MessageTag _jspx_th_i18n_message_4 = (org.apache.taglibs.i18n.MessageTag) messageTagPool.get(org.apache.taglibs.i18n.MessageTag.class);
    _jspx_th_i18n_message_4.setPageContext(pageContext);
    _jspx_th_i18n_message_4.setParent(null);
    _jspx_th_i18n_message_4.setKey("browserlib_email_domain_invalid");
    _jspx_th_i18n_message_4.setBundleRef("jspResourceBundleParam");
    _jspx_th_i18n_message_4.doStartTag();
    if (_jspx_th_i18n_message_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
    messageTagPool.reuse(_jspx_th_i18n_message_4);
    out.write("</label>\r\n");
    // Returned when the domain contains a character code above 127.
    out.write("<label id=\"emaildomaininvalidchar\" name=\"emaildomaininvalidchar\" style=\"display:none\">\r\n           ");
 
    org.apache.taglibs.i18n.MessageTag _jspx_th_i18n_message_5 = (org.apache.taglibs.i18n.MessageTag) messageTagPool.get(org.apache.taglibs.i18n.MessageTag.class);
    _jspx_th_i18n_message_5.setPageContext(pageContext);
    _jspx_th_i18n_message_5.setParent(null);
    _jspx_th_i18n_message_5.setKey("browserlib_email_domain_invalid_char");
    _jspx_th_i18n_message_5.setBundleRef("jspResourceBundleParam");
    _jspx_th_i18n_message_5.doStartTag();
    if (_jspx_th_i18n_message_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
    messageTagPool.reuse(_jspx_th_i18n_message_5);
    out.write("</label>\r\n");
    // Reached only when checkTLD is non-zero and the last domain piece is neither two letters long
    // nor a listed top-level name.
    out.write("<label id=\"emailbadtld\" name=\"emailbadtld\" style=\"display:none\">\r\n           ");
 
    org.apache.taglibs.i18n.MessageTag _jspx_th_i18n_message_6 = (org.apache.taglibs.i18n.MessageTag) messageTagPool.get(org.apache.taglibs.i18n.MessageTag.class);
    _jspx_th_i18n_message_6.setPageContext(pageContext);
    _jspx_th_i18n_message_6.setParent(null);
    _jspx_th_i18n_message_6.setKey("browserlib_email_bad_tld");
    _jspx_th_i18n_message_6.setBundleRef("jspResourceBundleParam");
    _jspx_th_i18n_message_6.doStartTag();
    if (_jspx_th_i18n_message_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
    messageTagPool.reuse(_jspx_th_i18n_message_6);
    out.write("</label>\r\n");
    // Reached only when checkTLD is non-zero and the domain has a single piece.
    out.write("<label id=\"emailmissinghostname\" name=\"emailmissinghostname\" style=\"display:none\">\r\n           ");
 
    org.apache.taglibs.i18n.MessageTag _jspx_th_i18n_message_7 = (org.apache.taglibs.i18n.MessageTag) messageTagPool.get(org.apache.taglibs.i18n.MessageTag.class);
    _jspx_th_i18n_message_7.setPageContext(pageContext);
    _jspx_th_i18n_message_7.setParent(null);
    _jspx_th_i18n_message_7.setKey("browserlib_email_missing_hostname");
    _jspx_th_i18n_message_7.setBundleRef("jspResourceBundleParam");
    _jspx_th_i18n_message_7.doStartTag();
    if (_jspx_th_i18n_message_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
    messageTagPool.reuse(_jspx_th_i18n_message_7);
    out.write("</label>\r\n");
    // gotoPage alerts this text with the maximum page number appended.
    out.write("<label id=\"numbetweenoneand\" name=\"numbetweenoneand\" style=\"display:none\">\r\n           ");
 
    org.apache.taglibs.i18n.MessageTag _jspx_th_i18n_message_8 = (org.apache.taglibs.i18n.MessageTag) messageTagPool.get(org.apache.taglibs.i18n.MessageTag.class);
    _jspx_th_i18n_message_8.setPageContext(pageContext);
    _jspx_th_i18n_message_8.setParent(null);
    _jspx_th_i18n_message_8.setKey("browserlib_template_number_between");
    _jspx_th_i18n_message_8.setBundleRef("jspResourceBundleParam");
    _jspx_th_i18n_message_8.doStartTag();
    if (_jspx_th_i18n_message_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
    messageTagPool.reuse(_jspx_th_i18n_message_8);
    out.write("</label>\r\n\r\n");
    // The four time unit words are written the same way, so scripts can read them by id with
    // getInnerHTML.
    out.write("<label id=\"timeunitseconds\" name=\"timeunitseconds\" style=\"display:none\">\r\n           ");
 
    org.apache.taglibs.i18n.MessageTag _jspx_th_i18n_message_9 = (org.apache.taglibs.i18n.MessageTag) messageTagPool.get(org.apache.taglibs.i18n.MessageTag.class);
    _jspx_th_i18n_message_9.setPageContext(pageContext);
    _jspx_th_i18n_message_9.setParent(null);
    _jspx_th_i18n_message_9.setKey("common_seconds");
    _jspx_th_i18n_message_9.setBundleRef("jspResourceBundleParam");
    _jspx_th_i18n_message_9.doStartTag();
    if (_jspx_th_i18n_message_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
    messageTagPool.reuse(_jspx_th_i18n_message_9);
    out.write("</label>\r\n");
    out.write("<label id=\"timeunitminutes\" name=\"timeunitminutes\" style=\"display:none\">\r\n           ");
 
    org.apache.taglibs.i18n.MessageTag _jspx_th_i18n_message_10 = (org.apache.taglibs.i18n.MessageTag) messageTagPool.get(org.apache.taglibs.i18n.MessageTag.class);
    _jspx_th_i18n_message_10.setPageContext(pageContext);
    _jspx_th_i18n_message_10.setParent(null);
    _jspx_th_i18n_message_10.setKey("common_minutes");
    _jspx_th_i18n_message_10.setBundleRef("jspResourceBundleParam");
    _jspx_th_i18n_message_10.doStartTag();
    if (_jspx_th_i18n_message_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
    messageTagPool.reuse(_jspx_th_i18n_message_10);
    out.write("</label>\r\n");
    out.write("<label id=\"timeunithours\" name=\"timeunithours\" style=\"display:none\">\r\n           ");
 
    org.apache.taglibs.i18n.MessageTag _jspx_th_i18n_message_11 = (org.apache.taglibs.i18n.MessageTag) messageTagPool.get(org.apache.taglibs.i18n.MessageTag.class);
    _jspx_th_i18n_message_11.setPageContext(pageContext);
    _jspx_th_i18n_message_11.setParent(null);
    _jspx_th_i18n_message_11.setKey("common_hours");
    _jspx_th_i18n_message_11.setBundleRef("jspResourceBundleParam");
    _jspx_th_i18n_message_11.doStartTag();
    if (_jspx_th_i18n_message_11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
    messageTagPool.reuse(_jspx_th_i18n_message_11);
    out.write("</label>\r\n");
    out.write("<label id=\"timeunitdays\" name=\"timeunitdays\" style=\"display:none\">\r\n           ");
 
    org.apache.taglibs.i18n.MessageTag _jspx_th_i18n_message_12 = (org.apache.taglibs.i18n.MessageTag) messageTagPool.get(org.apache.taglibs.i18n.MessageTag.class);
    _jspx_th_i18n_message_12.setPageContext(pageContext);
    _jspx_th_i18n_message_12.setParent(null);
    _jspx_th_i18n_message_12.setKey("common_days");
    _jspx_th_i18n_message_12.setBundleRef("jspResourceBundleParam");
    _jspx_th_i18n_message_12.doStartTag();
    if (_jspx_th_i18n_message_12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
    messageTagPool.reuse(_jspx_th_i18n_message_12);
    out.write("</label>\r\n\r\n\r\n\r\n\r\n");
    out.write("\r\n    ");
    out.write("<!-- TITLE & LEGEND -->\r\n    ");
    out.write("<table width=\"100%\">\r\n        ");
    out.write("<tr>\r\n            ");
    out.write("<td>");
    out.write("<h2>");
    // The title from the request attribute is printed as it is given, inside the h2.
    out.print(infotitle);
    out.write("</h2>\r\n        ");
    out.write("</tr>\r\n    ");
    out.write("</table>\r\n\r\n\t");
    out.write("<br>\r\n    ");
    out.write("<!-- ACTION TAKEN DESCRIPTION -->\r\n    ");
    out.write("<p>\r\n        ");
    // The descriptive text from the request attribute is printed as it is given, inside the
    // paragraph.
    out.print(infotext);
    out.write("\r\n    ");
    out.write("</p>\r\n\r\n    ");
    out.write("<!-- BUTTONS AT THE BOTTOM -->\r\n    ");
    out.write("<br>\r\n    ");
    out.write("<center>\r\n        ");
    // The localized OK text is written by the tag directly between the quotes of the value
    // attribute.
    out.write("<input type=\"Submit\" value=\"");
 
    org.apache.taglibs.i18n.MessageTag _jspx_th_i18n_message_13 = (org.apache.taglibs.i18n.MessageTag) messageTagPool.get(org.apache.taglibs.i18n.MessageTag.class);
    _jspx_th_i18n_message_13.setPageContext(pageContext);
    _jspx_th_i18n_message_13.setParent(null);
    // Here the bundle reference is set before the key, unlike the tags above; the order does not
    // matter as long as both are set before doStartTag.
    _jspx_th_i18n_message_13.setBundleRef("jspResourceBundleParam");
    _jspx_th_i18n_message_13.setKey("common_ok");
    _jspx_th_i18n_message_13.doStartTag();
    if (_jspx_th_i18n_message_13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
    messageTagPool.reuse(_jspx_th_i18n_message_13);
    // Clicking the button runs window.close() from its onclick handler.
    out.write("\" onclick=\"window.close()\" >");
    out.write("</input>");
    out.write("<br>\r\n    ");
    out.write("</center>\r\n\r\n    ");
    out.write("</form>\r\n");
    out.write("</body>\r\n");
    out.write("</html>");
        }
        catch(java.lang.Throwable e)
        {
            // Discards output that is still buffered so that error handling does not start with
            // half a page; getBufferSize is 0 when the writer is unbuffered.
            if(_jspx_out != null && _jspx_out.getBufferSize() != 0)
                _jspx_out.clearBuffer();
            // Hands the throwable to the page context's error handling, which needs the page
            // context that was obtained at the start.
            if(pageContext != null)
                pageContext.handlePageException(e);
        }
        finally
        {
            // Runs on every exit, including the early returns after SKIP_PAGE, and gives the page
            // context back to the factory that issued it.
            if(_jspxFactory != null)
                _jspxFactory.releasePageContext(pageContext);
        }
    }
}
