/*
 * Serves a shared JavaScript library as an HTTP response. The library holds browser-detection
 * flags, form submission helpers, control enable/disable helpers, checkbox-row highlighting,
 * textarea insertion, an auto-refresh timer and input validators. _jspService writes the script in
 * fixed chunks to a buffered JspWriter. It inserts only three values at request time: a form field
 * name and two localized timer labels, whose language comes from the requesting user. Any failure
 * clears the partly written buffer and hands the error to the page context, and the page context
 * is released on every path.
 */
import com.torvelia.mcafee.common.servlet.util.UserUtil;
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

/**
 * Servlet built on HttpJspBase whose only request work is _jspService, which emits the same script
 * text for every caller apart from the localized labels.
 */
public class browserlib_jsp extends HttpJspBase {

    /**
     * Class-wide vector shared by every instance; getIncludes hands it out as a List.
     */
    private static Vector _jspx_includes;

    /**
     * Returns the static vector itself, so callers see the same object across all instances and
     * requests.
     */
    public List getIncludes() {
        return _jspx_includes;
    }

    /**
     * Builds a page context, streams the script through its writer, and on any Throwable discards
     * the buffered output before delegating to the page context's exception handling.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {

        // Declared before the try so the catch and finally blocks can still test them for null
        // when setup fails partway.
        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        JspWriter out = null;
        JspWriter _jspx_out = null;


        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            // The content type is set before the page context and writer exist, so the charset
            // applies to every character written afterwards, including the localized labels.
            response.setContentType("text/html;charset=ISO-8859-1");
            // Per the JSP API, the arguments are: no error page URL, a session is required, an
            // 8192-character buffer, and autoflush on. Output beyond 8192 characters is flushed as
            // it goes, so only the unflushed remainder can be cleared on error.
            pageContext = _jspxFactory.getPageContext(this, request, response,
                              null, true, 8192, true);
            pageContext.getServletContext();
            pageContext.getServletConfig();
            pageContext.getSession();
            out = pageContext.getOut();
            // A second reference is kept so the catch block can restore the writer obtained here
            // before clearing it.
            _jspx_out = out;

            out.write("\r\n\r\n");

        // Chooses the language for the auto-refresh "on" and "paused" labels printed into the
        // timer functions further down.
        String language = UserUtil.getLanguageForUser(request);

    
            // setupBrowsers treats any appVersion containing "MSIE" as Internet Explorer, and then
            // row display uses "block" instead of "table-row". It also disables the element with
            // id standardBackBtn when window.history has no entries.
            out.write("\r\n/////////////////////////////////////////////////////////////////////////////////////////////////////\r\n//\r\n// Holds convenience functions for displaying/controlling UI behavior in a consistent manor.\r\n//\r\n/////////////////////////////////////////////////////////////////////////////////////////////////////\r\n\r\nvar isIE          = true;\r\nvar version       = 0;\r\nvar showRowFlag   = \"table-row\";  // for non-IE, IE=\"block\"\r\nvar timerID       = null;\r\n\r\n// navigation warning dialog flags\r\nvar leavingUnexpectedly = true;\r\nvar callingHelp         = false;\r\n\r\n\r\nfunction setupBrowsers()\r\n{\r\n    // Handle cross browser compatibility\r\n    isIE = navigator.appVersion.indexOf(\"MSIE\")>0;\r\n    version = navigator.appVersion.indexOf(\"MSIE\");\r\n    if (isIE)\r\n    {\r\n        showRowFlag = \"block\";\r\n    }\r\n\r\n    //If the back button exists and the history is 0, disable the back button.\r\n    var bb = document.getElementById(\"standardBackBtn\");\r\n    if(bb != null && window.history.length == 0)\r\n    {\r\n        bb.disabled=true;\r\n    }\r\n");
            // The field name printed next completes the expression document.theForm.scrollY.
            // updateScrollY then copies body.scrollTop into that field on every scroll, so a
            // posted form carries the scroll position.
            out.write("}\r\n\r\nfunction updateScrollY()\r\n{\r\n    var o = document.theForm.");
            out.print("scrollY");
            // getEventSource reads e.target, falling back to window.event.srcElement. When the
            // source is a text node (nodeType 3), it returns the parent element instead, so
            // callers always get an element to inspect.
            out.write(";\r\n    if ( o != null )\r\n        o.value = document.body.scrollTop;\r\n}\r\nwindow.onscroll=updateScrollY;\r\n\r\n/**\r\n * Debug function to display some of the properties of an object\r\n */\r\nfunction alertObjectProps( label, object )\r\n{\r\n\talert(label + \":\\n\" +\r\n\t      \"id=\" + object.id + \"\\n\" +\r\n\t      \"name=\" + object.name + \"\\n\" +\r\n\t      \"type=\" + object.type + \"\\n\" +\r\n\t      \"className=\" + object.className + \"\\n\" +\r\n\t      \"tagName=\" + object.tagName + \"\\n\" +\r\n\t      \"childNodes.length=\" + object.childNodes.length + \"\\n\" +\r\n\t      \"\" );\r\n}\r\n\r\n/**\r\n * Utility function to get the source object of an event (IE \"srcElement\"/Mozilla \"target\")\r\n * in a browser-independent way\r\n */\r\nfunction getEventSource( e )\r\n{\r\n\tvar trigger='';\r\n\r\n\tif ( e.target ) {\r\n\t\ttrigger = e.target;\r\n\t} else if ( window.event.srcElement ) {\r\n\t\ttrigger = window.event.srcElement;\r\n\t}\r\n\r\n\tif ( trigger.nodeType && trigger.nodeType == 3 ) {\r\n\t\ttrigger = trigger.parentNode;\r\n\t}\r\n\r\n\treturn trigger;\r\n}\r\n\r\n/**\r\n * Sets post method to passed in parameter and calls form's Submit method.\r\n");
            // doAction retargets theForm to "_self" and submits it, and any exception is caught
            // and ignored. doActionInNewWindow opens the 320x200 window named "newWin" before
            // targeting the form at that name, so the submitted response loads into that sized
            // window. getSelectedIndex returns the first option whose value equals type, else 0.
            // For example, values a,b,c with type "c" give 2, and type "z" gives 0.
            out.write(" * Uses standard name of \"theForm\" for the html form.\r\n */\r\nfunction doAction( action )\r\n{\r\n    try\r\n    {\r\n        document.theForm.action = action;\r\n        document.theForm.target = \"_self\";\r\n        document.theForm.submit();\r\n    }\r\n    catch (err)\r\n    {\r\n    }\r\n}\r\n\r\nfunction doActionInNewWindow( action )\r\n{\r\n    //TODO: include name!\r\n    //TODO: include geometry!\r\n    window.open( \"\", \"newWin\", \"width=320,height=200,toolbar=no,menubar=no\" );\r\n\r\n    document.theForm.action = action;\r\n    document.theForm.target = \"newWin\";\r\n    document.theForm.submit();\r\n}\r\n\r\nfunction getSelectedIndex( sel, type )\r\n{\r\n    for ( var i = 0; i ");
            // getParentRow climbs parentNode until it reaches a TR and returns undefined if it
            // reaches the top without one. deleteRow removes that row and then calls enableButtons
            // so the page's button state reflects the smaller table. parseEvent prefers keyCode
            // and falls back to which. stopEvent cancels through returnValue when a keyCode is
            // present or cancelBubble is false, otherwise through preventDefault.
            out.write("< sel.options.length; i ++ )\r\n    {\r\n         if ( sel.options[i].value == type )\r\n            return i;\r\n    }\r\n    return 0;\r\n}\r\n\r\nfunction getParentRow( row )\r\n{\r\n    while ( row.tagName != \"TR\" )\r\n\t{\r\n\t\tif ( row.parentNode )\r\n\t\t{\r\n    \t\trow = row.parentNode;\r\n    \t}\r\n        else\r\n        {\r\n            return;\r\n        }\r\n\t}\r\n    return row;\r\n}\r\n\r\nfunction deleteRow( event )\r\n{\r\n    var row = getEventSource(event);\r\n    row     = getParentRow( row );\r\n    row.parentNode.removeChild( row );\r\n    enableButtons();\r\n}\r\n\r\nfunction focusOn( id )\r\n{\r\n    element = document.getElementById( id )\r\n    if ( element && !element.disabled )\r\n    {\r\n        element.focus();\r\n    }\r\n}\r\nfunction parseEvent( e )\r\n{\r\n    if (e.keyCode)\r\n    {\r\n        return e.keyCode;\r\n    } else\r\n    {\r\n        return e.which;\r\n    }\r\n}\r\nfunction stopEvent( e )\r\n{\r\n    if (e.keyCode || e.cancelBubble==false)  // 2nd check is for IE's onPaste which does not have a keyCode)\r\n    {\r\n        e.returnValue = false;\r\n    } else\r\n    {   // for Netscape\r\n        e.preventDefault();\r\n");
            // isNumber accepts only a non-empty string made entirely of digits. "12" passes.
            // "1.5", "-3" and "" fail, the empty string because it is falsy. isNumberPositive then
            // rejects values below 1, so "0" fails.
            out.write("    }\r\n}\r\nfunction isNumber( test )\r\n{\r\n    var pattern = /[^0-9]/i;\r\n    if (( test ) && ( test.search(pattern) == -1 ))\r\n    {\r\n        return true;\r\n    }\r\n    return false;\r\n}\r\nfunction isNumberPositive( test )\r\n{\r\n    if (( !isNumber( test ) ) || ( test ");
            out.write("< 1 ) )\r\n    {\r\n        return false;\r\n    }\r\n    return true;\r\n}\r\nfunction isNumberInRange( test, low, high )\r\n{\r\n    if (( !isNumber( test ) ) || ( test ");
            // isNumberInRange compares the digit string against the bounds with JavaScript numeric
            // coercion. gotoPage turns a page number into the first item index: page 3 with count
            // 20 gives (3-1)*20+1 = 41, which is passed to the page's displayMore. An out-of-range
            // entry alerts with the localized "numbetweenoneand" text plus max, restores cur and
            // selects the field for retyping. disableText pairs the disabled flag with a grey
            // #dddddd background, or clears it.
            out.write("< low ) || ( test > high ))\r\n    {\r\n        return false;\r\n    }\r\n    return true;\r\n}\r\nfunction gotoPage( elementId, count, max, cur )\r\n{\r\n    var element = document.getElementById( elementId );\r\n    var page = element.value;\r\n    if ( !isNumberInRange( page, 1, max ) )\r\n    {\r\n        alert( getInnerHTML( \"numbetweenoneand\" ) + \" \" + max );\r\n        element.value = cur;\r\n        element.select();\r\n        return;\r\n    }\r\n    displayMore( ( ( page - 1 ) * count ) + 1 );\r\n}\r\n\r\n/**\r\n * Disable or enable a text input control and change its background color appropriately\r\n */\r\nfunction disableTextByName( textName, disabledState )\r\n{\r\n    var o = document.getElementById( textName );\r\n    disableText( o, disabledState );\r\n}\r\n\r\nfunction disableText(textControl, disabledState)\r\n{\r\n    textControl.disabled = disabledState;\r\n    if ( disabledState ) {\r\n        textControl.style.backgroundColor = \"#dddddd\";\r\n    } else {\r\n        textControl.style.backgroundColor = \"\";\r\n    }\r\n}\r\n\r\n/**\r\n * Disable or enable a button and change its cursor appropriately\r\n");
            // disableButton switches the cursor between "default" and "pointer" along with the
            // disabled flag. disableControl leaves hidden inputs untouched. Text, textarea,
            // multi-select and password controls go through disableText, and buttons through
            // disableButton.
            out.write(" */\r\nfunction disableButtonByName( buttonName, disabledState )\r\n{\r\n    var o = document.getElementById( buttonName );\r\n    disableButton( o, disabledState );\r\n}\r\n\r\nfunction disableButton( buttonControl, disabledState)\r\n{\r\n    buttonControl.disabled = disabledState;\r\n    if ( disabledState ) {\r\n        buttonControl.style.cursor = \"default\";\r\n    } else {\r\n        buttonControl.style.cursor = \"pointer\";\r\n    }\r\n}\r\n\r\n/**\r\n * Disable or enable any control appropriately based on its type\r\n */\r\nfunction disableControlByName( controlName, disabledState )\r\n{\r\n    var o = document.getElementById( controlName );\r\n    disableControl( o, disabledState );\r\n}\r\n\r\nfunction disableControl( theControl, disabledState)\r\n{\r\n    if ( theControl.type != \"hidden\" )\r\n    {\r\n        if (    theControl.type == \"text\"\r\n             || theControl.type == \"textarea\"\r\n             || theControl.type == \"select-multiple\"\r\n             || theControl.type == \"password\" )\r\n        {\r\n            disableText( theControl, disabledState );\r\n        }\r\n");
            // Any other control type, including the label elements gathered by disableAllControls,
            // only has its disabled flag set. disableAllControls walks five tag names in turn and
            // applies disableControl to every matching element.
            out.write("        else if ( theControl.type == \"button\" )\r\n        {\r\n            disableButton( theControl, disabledState );\r\n        }\r\n        else\r\n        {\r\n            theControl.disabled = disabledState;\r\n        }\r\n    }\r\n}\r\n\r\nfunction disableAllControls( disabledState )\r\n{\r\n    var types = new Array();\r\n    types[0] = \"input\";\r\n    types[1] = \"button\";\r\n    types[2] = \"select\";\r\n    types[3] = \"label\";\r\n    types[4] = \"textarea\";\r\n\r\n    for ( var i = 0; i ");
            out.write("< types.length; i++ )\r\n    {\r\n        var elements = document.getElementsByTagName( types[i] );\r\n        for ( var j = 0; j ");
            // After the loops, standardBackBtn is always re-enabled, so the back button stays
            // usable even when everything else is disabled. addOptionToSelect appends a new OPTION
            // to the select found by id. colorRowText climbs from the event source to its TR and
            // returns silently if none is found.
            out.write("< elements.length; j++ )\r\n        {\r\n            disableControl( elements[j], disabledState );\r\n        }\r\n    }\r\n\r\n    disableControlByName( \"standardBackBtn\", false );\r\n}\r\n\r\n/**\r\n * Creates a new option with the passed in values and adds it to SELECT\r\n */\r\nfunction addOptionToSelect( selName, optText, optValue, selected )\r\n{\r\n    var o      = document.createElement( \"OPTION\" );\r\n    o.text     = optText;\r\n    o.value    = optValue;\r\n    o.selected = selected;\r\n    document.getElementById( selName ).add( o );\r\n}\r\n\r\n/**\r\n * Set the text color for all the text in the row of the event source\r\n */\r\nfunction colorRowText( event, newColor )\r\n{\r\n\tvar row = getEventSource(event);\r\n\r\n\t// find the containing row, if any\r\n\twhile ( row.tagName != \"TR\" )\r\n\t{\r\n\t\tif ( row.parentNode )\r\n\t\t{\r\n    \t\trow = row.parentNode;\r\n    \t}\r\n    \telse\r\n    \t{\r\n    \t    return;\r\n        }\r\n\t}\r\n\r\n\tfor ( i=0; i ");
            // clickCheckboxCell first pauses auto-refresh through stopTimer, so a pending reload
            // cannot discard the user's selection. A click on the cell itself toggles the cell's
            // first child. isFirstRowCheckbox accepts only a checkbox inside a TD at cellIndex 0
            // of a TR, excluding the header cell class "TaskTableHdCapLeft".
            out.write("< row.cells.length; i++ )\r\n\t{\r\n\t\trow.cells[i].style.color = newColor;\r\n\t}\r\n}\r\n\r\n/**\r\n * Handle click anywhere in checkbox cell (of a non-header row)\r\n * Calls page specific enableButtons(event) function\r\n */\r\nfunction clickCheckboxCell(event)\r\n{\r\n    stopTimer();\r\n    // treat click anywhere in first column as click on checkbox\r\n\tif ( getEventSource(event).type != \"checkbox\" )\r\n    {\r\n\t\tgetEventSource(event).firstChild.checked = !getEventSource(event).firstChild.checked;\r\n\t}\r\n    flagThisRow(event);\r\n    enableButtons(event);\r\n}\r\n\r\n/**\r\n * Determine if an item is a checkbox in the first column of a table row\r\n */\r\nfunction isFirstRowCheckbox( item )\r\n{\r\n        if (    (item.tagName == \"INPUT\")\r\n             && (item.type == \"checkbox\")\r\n             && (item.parentNode.tagName == \"TD\")\r\n             && (item.parentNode.parentNode.tagName == \"TR\")\r\n             && (item.parentNode.cellIndex == 0)\r\n             && (item.parentNode.className != \"TaskTableHdCapLeft\" ) )\r\n        {\r\n            return true;\r\n        }\r\n");
            // flagThisRow finds the checkbox's cell: the source's parent when the checkbox itself
            // was clicked, or the source itself when the cell was clicked. It then passes the
            // cell's first child to setRowMarkedStatus.
            out.write("        else\r\n        {\r\n            return false;\r\n        }\r\n}\r\n\r\n/**\r\n * Set the background color for all rows based on checkbox state.\r\n */\r\nfunction flagThisRow( event )\r\n{\r\n    var o = getEventSource(event).parentNode; // cell containing checkbox\r\n    // check and adjust o if clicked in cell, not checkbox\r\n    if ( getEventSource(event).type != \"checkbox\" )\r\n    {\r\n        o = getEventSource(event);\r\n\t}\r\n    setRowMarkedStatus( o.firstChild );\r\n}\r\n\r\n/**\r\n * Set the background color for all rows based on checkbox state, excluding table header.\r\n * Uses checkbox \"clicked\" event to automatically trigger page specific\r\n * enableButtons(event) function, which sets the page's button status.\r\n *\r\n * Called once and only once in every jsp's \"onload\"\r\n */\r\nfunction flagCheckedRows()\r\n{\r\n    var inputs = document.getElementsByTagName(\"input\");\r\n    for (var i=0; i ");
            // flagCheckedRows first unchecks a checked box and then calls click(). The click
            // checks it again and fires the box's click handlers, so row colour and button state
            // match the initial checked state. setAllCheckboxes only touches first-column boxes
            // whose state differs from newValue.
            out.write("< inputs.length; i++)\r\n    {\r\n        if ( isFirstRowCheckbox(inputs[i]) )\r\n        {\r\n            if (inputs[i].checked)\r\n            {\r\n                // uncheck box so click event will re-enable checkbox,\r\n                // and correctly set pages's button state\r\n                inputs[i].checked = false;\r\n                inputs[i].click();\r\n            }\r\n        }\r\n    }\r\n}\r\n\r\n/**\r\n * Set the checkbox of all rows to a given state\r\n */\r\nfunction setAllCheckboxes( newValue )\r\n{\r\n    var inputs = document.getElementsByTagName(\"input\");\r\n    for ( var i=0; i ");
            // Each differing box is preset to the opposite value, so click() flips it to newValue
            // and fires the same handlers as a user click. setRowMarkedStatus colours the box's
            // grandparent, the checkbox's TD then its TR, with #FFFFCC or clears it. checkBtn
            // enables btn only for a count above zero, so 0 or a negative count disables it.
            out.write("< inputs.length; i++ )\r\n    {\r\n        if ( isFirstRowCheckbox(inputs[i]) )\r\n        {\r\n            if ( inputs[i].checked != newValue )\r\n            {\r\n                inputs[i].checked = !newValue;\r\n                inputs[i].click();\r\n            }\r\n        }\r\n    }\r\n}\r\n\r\n/**\r\n * Set the background color for row based on checkbox state\r\n */\r\nfunction setRowMarkedStatus( chkBox )\r\n{\r\n    if (chkBox.checked )\r\n    {\r\n        chkBox.parentNode.parentNode.style.backgroundColor=\"#FFFFCC\";\r\n    }\r\n    else\r\n    {\r\n        chkBox.parentNode.parentNode.style.backgroundColor=\"\";\r\n    }\r\n}\r\n\r\n/**\r\n * Enables button if count > 0, else disables button\r\n */\r\nfunction checkBtn( count, btn )\r\n{\r\n    if ( count > 0 )\r\n    {\r\n        disableControl( btn, false );\r\n    }\r\n    else\r\n    {\r\n        disableControl( btn, true );\r\n    }\r\n}\r\n\r\n/**\r\n * Toggle the checkbox of all rows to the same state as masterCheckbox\r\n */\r\nfunction toggleAllCheckboxes( masterCheckbox )\r\n{\r\n    // treat click anywhere in first column as click on checkbox\r\n");
            // insertStringIntoTextArea replaces the current selection when selectionStart exists.
            // With value "abcdef", a selection from 2 to 4 and str "XY", the result is "abXYef".
            // Otherwise it uses document.selection, but only when the range lies inside this
            // textarea. insertSelectStringIntoTextarea returns early when either argument is
            // missing, then inserts the chosen option's value in the same two ways.
            out.write("\tif ( getEventSource(event).type != \"checkbox\" )\r\n    {\r\n\t\tgetEventSource(event).firstChild.checked = !getEventSource(event).firstChild.checked;\r\n\t}\r\n    var o = document.getElementById( masterCheckbox );\r\n    setAllCheckboxes( o.checked );\r\n}\r\n\r\nfunction insertStringIntoTextArea( text, str )\r\n{\r\n    if ( typeof text.selectionStart != 'undefined' )\r\n    {\r\n        // Mozilla\r\n        var start = text.selectionStart;\r\n        var end = text.selectionEnd;\r\n        text.value = text.value.substring(0, start)\r\n            + str\r\n            + text.value.substring(end, text.value.length);\r\n    }\r\n    else if ( document.selection )\r\n    {\r\n        // IE\r\n        text.focus();\r\n        var range = document.selection.createRange();\r\n        if (range.parentElement() == text) {\r\n            range.text = str;\r\n            range.moveStart('character', -str.length);\r\n        }\r\n    }\r\n}\r\nfunction insertSelectStringIntoTextarea( text, sel )\r\n{\r\n    if ( !text || !sel )\r\n    {\r\n        return;\r\n    }\r\n\r\n    var tag = sel.options[sel.selectedIndex].value;\r\n");
            // setSelect clears every option before marking matches. If several options share the
            // value, the last one becomes selectedIndex. If none match, nothing stays selected.
            out.write("\r\n    if ( typeof text.selectionStart != 'undefined' )\r\n    {\r\n        // Mozilla\r\n        var start = text.selectionStart;\r\n        var end = text.selectionEnd;\r\n        text.value = text.value.substring(0, start)\r\n            + tag\r\n            + text.value.substring(end, text.value.length);\r\n    }\r\n    else if ( document.selection )\r\n    {\r\n        // IE\r\n        text.focus();\r\n        var range = document.selection.createRange();\r\n        if (range.parentElement() == text) {\r\n            range.text = tag;\r\n            range.moveStart('character', -tag.length);\r\n        }\r\n    }\r\n}\r\n\r\nfunction setSelect( selectName, selectedOptionValue )\r\n{\r\n    var sel = document.getElementById( selectName );\r\n    for ( var i = 0; i ");
            out.write("< sel.length; i ++ )\r\n    {\r\n        sel.options[i].selected = false;\r\n        if ( sel.options[i].value ==  selectedOptionValue )\r\n        {\r\n            sel.selectedIndex       = i;\r\n            sel.options[i].selected = true;\r\n        }\r\n    }\r\n}\r\n\r\nvar helpWin = null;\r\n\r\n/**\r\n * Pop up the online Help window showing a given ");
            out.write("<topic>.\r\n * Null or omitted ");
            out.write("<topic> shows the default page.\r\n * ");
            // showHelp passes only topic to window.external.DisplayHelp, and the commented block
            // keeps the URL-based help window out of the live path. getInnerHTML returns the
            // markup of an element by id, which is how the validators and gotoPage obtain
            // localized message text from the page.
            out.write("<locale> is 0409 for English, 0407 for German, etc.; it\r\n * is defined by the \"windows_locale\" string in JspBundle.properties.\r\n */\r\nfunction showHelp ( locale, topic )\r\n{\r\n    // Testing old chm help system - jqp\r\n    window.external.DisplayHelp( topic );\r\n\r\n    //var helpUrl = \"/webhelp\" + locale + \"/wwhelp.htm?context=epo\";\r\n\r\n    //if ( topic )\r\n    //{\r\n    //    helpUrl = helpUrl + \"&topic=\" + topic;\r\n    //}\r\n\r\n    // the window name \"WWHFrame\" is set by WebWorks Help -- use it if it is\r\n    // already open, otherwise create it\r\n    //var helpwin = window.open( helpUrl, \"WWHFrame\", \"height=480,width=640,resizable\");\r\n\r\n    // bring it to the front\r\n    //helpwin.focus();\r\n}\r\n\r\n/**\r\n * Convenience method to return a tag's innerHTML test.\r\n * Used when displaying JavaScript error messages with localized text, since\r\n * jstl i18n functionality doesn't work inside JavaScript.\r\n */\r\nfunction getInnerHTML( tagName )\r\n{\r\n    return document.getElementById( tagName ).innerHTML;\r\n}\r\nfunction getValue( tagName )\r\n");
            // startTimer schedules a single refreshList call after periodInMillis and shows the
            // localized "on" label when the element with id autoRefreshLabel exists. With bOn
            // false, it only clears timerID and cancels nothing.
            out.write("{\r\n    return document.getElementById( tagName ).value;\r\n}\r\n\r\nfunction startTimer( bOn, periodInMillis)\r\n{\r\n    if ( bOn == true )\r\n    {\r\n        timerID = setTimeout( \"refreshList()\", periodInMillis );\r\n        var o = document.getElementById( \"autoRefreshLabel\" );\r\n        if ( o != null )\r\n            o.innerHTML = \"");
            // The resource text is placed between the double quotes of a JavaScript string
            // literal, so it becomes part of the script source sent to the browser.
            out.print(Resource.getJspString("jsputil_auto_refresh_on", language));
            // refreshList cancels any pending timeout and submits theForm, which reloads the list.
            // stopTimer acts only while timerID is set, cancelling the timeout and showing the
            // localized "paused" label.
            out.write("\";\r\n    }\r\n    else\r\n    {\r\n        timerID = null;\r\n    }\r\n}\r\n\r\nfunction refreshList()\r\n{\r\n    // don't use stopTimer as it causes indicator to flash \"paused\"\r\n    if ( timerID != null )\r\n        clearTimeout(timerID);\r\n    document.theForm.submit();\r\n}\r\n\r\nfunction stopTimer()\r\n{\r\n    if ( timerID != null )\r\n    {\r\n        clearTimeout(timerID);\r\n        var o = document.getElementById( \"autoRefreshLabel\" );\r\n        if ( o != null )\r\n            o.innerHTML = \"");
            out.print(Resource.getJspString("jsputil_auto_refresh_paused", language));
            out.write("\";\r\n    }\r\n}\r\n\r\nfunction validateDomainAndUser(duStr)\r\n{\r\n    if(duStr.length ");
            out.write("< 1) return false;\r\n    //var matchResult = duStr.match(/^[\\.a-zA-Z0-9_-]+\\\\[\\.a-zA-Z0-9_-]+$/);\r\n    // loosen check to support non-ascii languages, e.g. Swedish\r\n    var matchResult = duStr.match(/^([^\\s\\\\]+)\\\\([^\\s\\\\]+)$/);\r\n    return matchResult!=null;\r\n}\r\n\r\nfunction validateEmail( emailStr )\r\n{\r\n    if ( emailStr.length ");
            // validateEmail returns an empty string when valid, otherwise the localized text of
            // the first failing check. With checkTLD 0, the top-level-domain and host-name checks
            // below never run. emailPat's greedy first group splits at the last "@", so "x@y@z"
            // gives user "x@y" and domain "z".
            out.write("< 1 )\r\n    {\r\n        return getInnerHTML( \"noemailaddress\" );\r\n    }\r\n\r\n    // Check ends in top-level code or country code\r\n    //NOTE: kst -- took out domain check so alerting can occur on machines\r\n    //             without FQDN (e.g. just netbios name)\r\n    // var checkTLD=1;\r\n    var checkTLD=0;\r\n    var knownDomsPat=/^(com|net|org|edu|int|mil|gov|arpa|biz|aero|name|coop|info|pro|museum)$/;\r\n    var emailPat=/^(.+)@(.+)$/;\r\n\r\n    // special characters not allowed ( ) ");
            out.write("< > @ , ; : \\ \" . [ ] */\r\n    var specialChars=\"/\\\\(\\\\)>");
            // validChars is a character class excluding whitespace and every special character,
            // and atom is one or more of those. userPat therefore allows dot-separated words, so
            // "a.b" passes while "a..b" and "x@y" fail.
            out.write("<@,;:!#$%^&*+=\\\\\\\\\\\\\\\"\\\\.\\\\[\\\\]\";\r\n\r\n    var validChars=\"\\[^\\\\s\" + specialChars + \"\\]\";\r\n\r\n    var atom=validChars + '+';\r\n    var word=\"(\" + atom + \")\";\r\n\r\n    // The following pattern describes the structure of the user\r\n    var userPat=new RegExp(\"^\" + word + \"(\\\\.\" + word + \")*$\");\r\n    var domainPat=new RegExp(\"^\" + atom + \"(\\\\.\" + atom +\")*$\");\r\n\r\n    // Check @ and .'s\r\n    var matchArray=emailStr.match(emailPat);\r\n    if ( matchArray==null )\r\n    {\r\n        return getInnerHTML( \"bademailaddress\" );\r\n    }\r\n\r\n    // Check no special characters\r\n    var user=matchArray[1];\r\n    var domain=matchArray[2];\r\n    for ( i=0; i");
            // Any character code above 127 in the user part is rejected before the pattern checks
            // run. The domain part gets the same check next.
            out.write("<user.length; i++ )\r\n    {\r\n        if ( user.charCodeAt(i)>127 )\r\n        {\r\n            return getInnerHTML( \"emailnameinvalidchar\" );\r\n        }\r\n    }\r\n    for ( i=0; i");
            // Splitting the domain on "." and matching each label against atom rejects empty
            // labels. For example, "host..com" yields an empty middle label and returns the
            // "emaildomaininvalid" text.
            out.write("<domain.length; i++ )\r\n    {\r\n        if ( domain.charCodeAt(i)>127 )\r\n        {\r\n            return getInnerHTML( \"emaildomaininvalidchar\" );\r\n        }\r\n    }\r\n\r\n    // See if \"user\" is valid\r\n    if ( user.match( userPat ) == null )\r\n    {\r\n        return getInnerHTML( \"emailnameinvalid\" );\r\n    }\r\n\r\n    // Check domain name\r\n    var atomPat=new RegExp(\"^\" + atom + \"$\");\r\n    var domArr=domain.split(\".\");\r\n    var len=domArr.length;\r\n    for ( i=0; i");
            // This check only applies when checkTLD is nonzero. It then accepts a final label that
            // is either two characters long or one of the listed generic domains.
            out.write("<len; i++ )\r\n    {\r\n        if ( domArr[i].search(atomPat) == -1 )\r\n        {\r\n            return getInnerHTML( \"emaildomaininvalid\" );\r\n        }\r\n    }\r\n\r\n    if ( checkTLD && domArr[domArr.length-1].length != 2 &&\r\n        domArr[domArr.length-1].search(knownDomsPat) == -1 )\r\n    {\r\n        return getInnerHTML( \"emailbadtld\" );\r\n    }\r\n\r\n    // Make sure there's a host name preceding the domain.\r\n    if ( checkTLD && len ");
            out.write("< 2 )\r\n    {\r\n        return getInnerHTML( \"emailmissinghostname\" );\r\n    }\r\n\r\n    // If we've gotten this far, everything's valid!\r\n    return \"\";\r\n}\r\n\r\n");
        } catch (Throwable t) {
            // Restores the writer saved before any nested writer could replace it, so the buffer
            // cleared next is the page's own.
            out = _jspx_out;
            // Clearing discards the partial script still in the buffer so that error handling
            // starts from an empty response body. It is skipped for an unbuffered writer.
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            if (pageContext != null) pageContext.handlePageException(t);
        } finally {
            // Runs on success and failure alike, returning the page context obtained at the start;
            // it is skipped only if the factory itself was never obtained.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }
}
