/*
 * Renders, for one HTTP request, a complete HTML page built around a command form. The page has a
 * head full of client-side JavaScript helpers, a masthead with tabs drawn from a session Tabs
 * object, hidden localized labels, and a form whose inner markup comes ready-made from the request
 * attribute cmdTable. _jspService does all of this in one straight pass, writing literal text to
 * the page's JspWriter. For each localized string it borrows an i18n MessageTag from the pooled
 * handlers held in a field, runs it and hands it back. The pool is created in the constructor,
 * replaced in _jspInit and released in _jspDestroy, so one pool serves every request. In the
 * browser, OK stays disabled until the display-name field is non-empty and the form differs from
 * its loaded state; OK posts to addcmd.do and Cancel posts to displaytools.do.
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

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.taglibs.i18n.MessageTag;

/**
 * A JSP page servlet: HttpJspBase owns the servlet lifecycle and calls _jspInit once, _jspService
 * per request and _jspDestroy at shutdown, so this class supplies those three hooks plus the
 * include list and a class-loading helper.
 */
public class addcmdline_jsp extends HttpJspBase {


    /**
     * Paths returned by getIncludes; filled once by the static initializer at class load and
     * shared by every instance.
     */
    private static java.util.Vector _jspx_includes;
    /**
     * Pool of MessageTag handlers reused across requests; each localized string in _jspService
     * takes one handler from here and returns it with reuse once its end tag has run.
     */
    private TagHandlerPool _jspx_tagPool_fmt_message_key_bundleRef;

    /**
     * Gives the field a working pool from the first moment; _jspInit swaps it for one built from
     * the servlet configuration.
     */
    public addcmdline_jsp() {
        _jspx_tagPool_fmt_message_key_bundleRef = new TagHandlerPool();
    }

    /**
     * Cached MessageTag class, loaded by classForName on the first tag lookup and read from here
     * afterwards; every pool get in _jspService uses the same null-check-then-load expression.
     */
    static Class messageTagClass;

    /**
     * Returns the shared static Vector itself, not a copy, so every caller sees the same four
     * paths.
     */
    public java.util.List getIncludes() {
        return _jspx_includes;
    }

    /**
     * Runs after construction, once the servlet config is available, and discards the
     * constructor's pool in favour of one configured from that config.
     */
    public void _jspInit() { _jspx_tagPool_fmt_message_key_bundleRef = TagHandlerPool.getTagHandlerPool(getServletConfig()); }

    /**
     * Releases the pooled tag handlers when the container takes the page out of service; it pairs
     * with the pool set in _jspInit.
     */
    public void _jspDestroy() {
        _jspx_tagPool_fmt_message_key_bundleRef.release();
    }

    /**
     * Writes the whole page in document order: head and script, masthead and tabs, hidden labels,
     * then the form. Any Throwable goes to the page context's exception handling. The page context
     * is released in finally, including on the early returns taken when a tag asks to skip the
     * page.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException,
            ServletException {
        JspFactory _jspxFactory;
        PageContext pageContext;
        JspWriter out;
        JspWriter _jspx_out;
        // These locals start as null so the catch and finally blocks can tell how far setup got
        // before a failure.
        _jspx_out = null;
        pageContext = null;
        _jspxFactory = null;
        try {
            // The default factory supplies the PageContext and later reclaims it; keeping the
            // factory in a local lets finally release the context only when the factory was
            // obtained.
            _jspxFactory = JspFactory.getDefaultFactory();
            // The content type and ISO-8859-1 charset are set before any output is written, so the
            // literal text and localized strings below are encoded with that charset.
            response.setContentType("text/html;charset=ISO-8859-1");
            // The arguments give no error page URL, require a session, set an 8192-character
            // output buffer and turn autoflush on. Once the buffer fills, it is flushed to the
            // client, which limits what clearBuffer can undo in the catch block.
            pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            // The results of these three getters are not kept; the session was already joined when
            // the context was built with needsSession true.
            pageContext.getServletContext();
            pageContext.getServletConfig();
            pageContext.getSession();
            // out and _jspx_out refer to the same writer; the catch block reads _jspx_out because
            // out is only assigned inside the try.
            out = pageContext.getOut();
            _jspx_out = out;
            out.write("\r\n");
            out.write("\r\n");
            // cmdTable is the form's inner markup and is printed later as it stands. Unlike
            // cmdExeName and cmdID, it gets no default, so a missing attribute prints the text
            // null inside the form, which is how JspWriter.print writes a null string.
            String cmdTable = (String) request.getAttribute("cmdTable");
            String cmdExeName = (String) request.getAttribute("cmdExeName");
            String cmdID = (String) request.getAttribute("cmdID");
            // The empty defaults keep the later script and hidden field well-formed. With
            // cmdExeName empty, setExeName's guard compares "" to "" and skips the preselection.
            // With cmdID empty, the hidden input posts an empty value.
            if (cmdExeName == null) {
                cmdExeName = "";
            }
            if (cmdID == null) {
                cmdID = "";
            }
            out.write("\r\n");
            out.write("<html>\r\n");
            out.write("<head>\r\n");
            // The stylesheet path is relative, so it resolves against whatever path served this
            // page.
            out.write("<link rel=STYLESHEET type=\"text/css\" href=\"snowcap.css\">\r\n");
            out.write("<title>");
            // The window title is localized with the user's language through
            // Resource.getJspString, not through the MessageTag pool used for the body strings.
            out.print(Resource.getJspString("jsputil_snowcap_title_and_version", UserUtil.getLanguageForUser(request)));
            out.write("</title>\r\n");
            out.write("<script language=\"JavaScript\">\r\n");
            out.write("\r\n\r\n");
            // The language is looked up once more and held for the two auto-refresh labels that
            // are baked into startTimer and stopTimer below.
            String languageForUser = UserUtil.getLanguageForUser(request);
            // setupBrowsers runs first in body onload. It sets isIE and sets showRowFlag to block
            // for IE and table-row otherwise. It also disables the back button when the browser
            // history is empty. Later helpers read these globals.
            out.write("\r\n/////////////////////////////////////////////////////////////////////////////////////////////////////\r\n//\r\n// Holds convenience functions for displaying/controlling UI behavior in a consistent manor.\r\n//\r\n/////////////////////////////////////////////////////////////////////////////////////////////////////\r\n\r\nvar isIE          = true;\r\nvar version       = 0;\r\nvar showRowFlag   = \"table-row\";  // for non-IE, IE=\"block\"\r\nvar timerID       = null;\r\n\r\n// navigation warning dialog flags\r\nvar leavingUnexpectedly = true;\r\nvar callingHelp         = false;\r\n\r\n\r\nfunction setupBrowsers()\r\n{\r\n    // Handle cross browser compatibility\r\n    isIE = navigator.appVersion.indexOf(\"MSIE\")>0;\r\n    version = navigator.appVersion.indexOf(\"MSIE\");\r\n    if (isIE)\r\n    {\r\n        showRowFlag = \"block\";\r\n    }\r\n\r\n    //If the back button exists and the history is 0, disable the back button.\r\n    var bb = document.getElementById(\"standardBackBtn\");\r\n    if(bb != null && window.history.length == 0)\r\n    {\r\n        bb.disabled=true;\r\n    }\r\n");
            out.write("}\r\n\r\nfunction updateScrollY()\r\n{\r\n    var o = document.theForm.");
            // The field name scrollY is spliced into updateScrollY. When the form has no such
            // field, the lookup gives undefined, which the != null test also skips, so scrolling
            // then writes nothing.
            out.print("scrollY");
            out.write(";\r\n    if ( o != null )\r\n        o.value = document.body.scrollTop;\r\n}\r\nwindow.onscroll=updateScrollY;\r\n\r\n/**\r\n * Debug function to display some of the properties of an object\r\n */\r\nfunction alertObjectProps( label, object )\r\n{\r\n\talert(label + \":\\n\" +\r\n\t      \"id=\" + object.id + \"\\n\" +\r\n\t      \"name=\" + object.name + \"\\n\" +\r\n\t      \"type=\" + object.type + \"\\n\" +\r\n\t      \"className=\" + object.className + \"\\n\" +\r\n\t      \"tagName=\" + object.tagName + \"\\n\" +\r\n\t      \"childNodes.length=\" + object.childNodes.length + \"\\n\" +\r\n\t      \"\" );\r\n}\r\n\r\n/**\r\n * Utility function to get the source object of an event (IE \"srcElement\"/Mozilla \"target\")\r\n * in a browser-independent way\r\n */\r\nfunction getEventSource( e )\r\n{\r\n\tvar trigger='';\r\n\r\n\tif ( e.target ) {\r\n\t\ttrigger = e.target;\r\n\t} else if ( window.event.srcElement ) {\r\n\t\ttrigger = window.event.srcElement;\r\n\t}\r\n\r\n\tif ( trigger.nodeType && trigger.nodeType == 3 ) {\r\n\t\ttrigger = trigger.parentNode;\r\n\t}\r\n\r\n\treturn trigger;\r\n}\r\n\r\n/**\r\n * Sets post method to passed in parameter and calls form's Submit method.\r\n");
            // doAction retargets theForm to the given action in the same window and submits it.
            // Errors are swallowed, so a missing form makes it do nothing. OK uses it to send the
            // form to addcmd.do instead of the form's own action.
            out.write(" * Uses standard name of \"theForm\" for the html form.\r\n */\r\nfunction doAction( action )\r\n{\r\n    try\r\n    {\r\n        document.theForm.action = action;\r\n        document.theForm.target = \"_self\";\r\n        document.theForm.submit();\r\n    }\r\n    catch (err)\r\n    {\r\n    }\r\n}\r\n\r\nfunction doActionInNewWindow( action )\r\n{\r\n    //TODO: include name!\r\n    //TODO: include geometry!\r\n    window.open( \"\", \"newWin\", \"width=320,height=200,toolbar=no,menubar=no\" );\r\n\r\n    document.theForm.action = action;\r\n    document.theForm.target = \"newWin\";\r\n    document.theForm.submit();\r\n}\r\n\r\nfunction getSelectedIndex( sel, type )\r\n{\r\n    for ( var i = 0; i ");
            // getSelectedIndex returns the first option whose value equals the given one and falls
            // back to 0 when none match, so an unknown value selects the first option. stopEvent
            // cancels a keystroke or paste through returnValue for IE-style events and through
            // preventDefault otherwise.
            out.write("< sel.options.length; i ++ )\r\n    {\r\n         if ( sel.options[i].value == type )\r\n            return i;\r\n    }\r\n    return 0;\r\n}\r\n\r\nfunction getParentRow( row )\r\n{\r\n    while ( row.tagName != \"TR\" )\r\n\t{\r\n\t\tif ( row.parentNode )\r\n\t\t{\r\n    \t\trow = row.parentNode;\r\n    \t}\r\n        else\r\n        {\r\n            return;\r\n        }\r\n\t}\r\n    return row;\r\n}\r\n\r\nfunction deleteRow( event )\r\n{\r\n    var row = getEventSource(event);\r\n    row     = getParentRow( row );\r\n    row.removeNode( true );\r\n    enableButtons();\r\n}\r\n\r\nfunction focusOn( id )\r\n{\r\n    element = document.getElementById( id )\r\n    if ( element && !element.disabled )\r\n    {\r\n        element.focus();\r\n    }\r\n}\r\nfunction parseEvent( e )\r\n{\r\n    if (e.keyCode)\r\n    {\r\n        return e.keyCode;\r\n    } else\r\n    {\r\n        return e.which;\r\n    }\r\n}\r\nfunction stopEvent( e )\r\n{\r\n    if (e.keyCode || e.cancelBubble==false)  // 2nd check is for IE's onPaste which does not have a keyCode)\r\n    {\r\n        e.returnValue = false;\r\n    } else\r\n    {   // for Netscape\r\n        e.preventDefault();\r\n");
            // isNumber accepts only a non-empty string of ASCII digits: "042" passes, while "" and
            // "4.2" fail. isNumberPositive further needs the value to be at least 1, so "0" fails.
            out.write("    }\r\n}\r\nfunction isNumber( test )\r\n{\r\n    var pattern = /[^0-9]/i;\r\n    if (( test ) && ( test.search(pattern) == -1 ))\r\n    {\r\n        return true;\r\n    }\r\n    return false;\r\n}\r\nfunction isNumberPositive( test )\r\n{\r\n    if (( !isNumber( test ) ) || ( test ");
            out.write("< 1 ) )\r\n    {\r\n        return false;\r\n    }\r\n    return true;\r\n}\r\nfunction isNumberInRange( test, low, high )\r\n{\r\n    if (( !isNumber( test ) ) || ( test ");
            // gotoPage turns a one-based page number into the first item index: with count 20 and
            // page 3 it calls displayMore(41). An out-of-range entry alerts the localized
            // numbetweenoneand text plus max, then restores and selects the current page.
            out.write("< low ) || ( test > high ))\r\n    {\r\n        return false;\r\n    }\r\n    return true;\r\n}\r\nfunction gotoPage( elementId, count, max, cur )\r\n{\r\n    var element = document.getElementById( elementId );\r\n    var page = element.value;\r\n    if ( !isNumberInRange( page, 1, max ) )\r\n    {\r\n        alert( getInnerHTML( \"numbetweenoneand\" ) + \" \" + max );\r\n        element.value = cur;\r\n        element.select();\r\n        return;\r\n    }\r\n    displayMore( ( ( page - 1 ) * count ) + 1 );\r\n}\r\n\r\n/**\r\n * Disable or enable a text input control and change its background color appropriately\r\n */\r\nfunction disableTextByName( textName, disabledState )\r\n{\r\n    var o = document.getElementById( textName );\r\n    disableText( o, disabledState );\r\n}\r\n\r\nfunction disableText(textControl, disabledState)\r\n{\r\n    textControl.disabled = disabledState;\r\n    if ( disabledState ) {\r\n        textControl.style.backgroundColor = \"#dddddd\";\r\n    } else {\r\n        textControl.style.backgroundColor = \"\";\r\n    }\r\n}\r\n\r\n/**\r\n * Disable or enable a button and change its cursor appropriately\r\n");
            // disableText greys a text control with #dddddd when disabling and clears the colour
            // when enabling; disableButton switches the cursor between default and pointer.
            out.write(" */\r\nfunction disableButtonByName( buttonName, disabledState )\r\n{\r\n    var o = document.getElementById( buttonName );\r\n    disableButton( o, disabledState );\r\n}\r\n\r\nfunction disableButton( buttonControl, disabledState)\r\n{\r\n    buttonControl.disabled = disabledState;\r\n    if ( disabledState ) {\r\n        buttonControl.style.cursor = \"default\";\r\n    } else {\r\n        buttonControl.style.cursor = \"pointer\";\r\n    }\r\n}\r\n\r\n/**\r\n * Disable or enable any control appropriately based on its type\r\n */\r\nfunction disableControlByName( controlName, disabledState )\r\n{\r\n    var o = document.getElementById( controlName );\r\n    disableControl( o, disabledState );\r\n}\r\n\r\nfunction disableControl( theControl, disabledState)\r\n{\r\n    if ( theControl.type != \"hidden\" )\r\n    {\r\n        if (    theControl.type == \"text\"\r\n             || theControl.type == \"textarea\"\r\n             || theControl.type == \"select-multiple\"\r\n             || theControl.type == \"password\" )\r\n        {\r\n            disableText( theControl, disabledState );\r\n        }\r\n");
            // disableControl skips hidden inputs, routes text-like types and password to
            // disableText, sends buttons to disableButton, and only toggles disabled for anything
            // else.
            out.write("        else if ( theControl.type == \"button\" )\r\n        {\r\n            disableButton( theControl, disabledState );\r\n        }\r\n        else\r\n        {\r\n            theControl.disabled = disabledState;\r\n        }\r\n    }\r\n}\r\n\r\nfunction disableAllControls( disabledState )\r\n{\r\n    var types = new Array();\r\n    types[0] = \"input\";\r\n    types[1] = \"button\";\r\n    types[2] = \"select\";\r\n    types[3] = \"label\";\r\n    types[4] = \"textarea\";\r\n\r\n    for ( var i = 0; i ");
            out.write("< types.length; i++ )\r\n    {\r\n        var elements = document.getElementsByTagName( types[i] );\r\n        for ( var j = 0; j ");
            // disableAllControls walks inputs, buttons, selects, labels and textareas. It then
            // re-enables standardBackBtn last, so the back button stays usable even when
            // everything else is disabled.
            out.write("< elements.length; j++ )\r\n        {\r\n            disableControl( elements[j], disabledState );\r\n        }\r\n    }\r\n\r\n    disableControlByName( \"standardBackBtn\", false );\r\n}\r\n\r\n/**\r\n * Creates a new option with the passed in values and adds it to SELECT\r\n */\r\nfunction addOptionToSelect( selName, optText, optValue, selected )\r\n{\r\n    var o      = document.createElement( \"OPTION\" );\r\n    o.text     = optText;\r\n    o.value    = optValue;\r\n    o.selected = selected;\r\n    document.getElementById( selName ).add( o );\r\n}\r\n\r\n/**\r\n * Set the text color for all the text in the row of the event source\r\n */\r\nfunction colorRowText( event, newColor )\r\n{\r\n\tvar row = getEventSource(event);\r\n\r\n\t// find the containing row, if any\r\n\twhile ( row.tagName != \"TR\" )\r\n\t{\r\n\t\tif ( row.parentNode )\r\n\t\t{\r\n    \t\trow = row.parentNode;\r\n    \t}\r\n    \telse\r\n    \t{\r\n    \t    return;\r\n        }\r\n\t}\r\n\r\n\tfor ( i=0; i ");
            // clickCheckboxCell pauses auto-refresh first, so a pending timer cannot resubmit the
            // form mid-selection. It toggles the checkbox when the click landed on its cell
            // instead of the box itself, then recolours the row and calls the page's
            // enableButtons.
            out.write("< row.cells.length; i++ )\r\n\t{\r\n\t\trow.cells[i].style.color = newColor;\r\n\t}\r\n}\r\n\r\n/**\r\n * Handle click anywhere in checkbox cell (of a non-header row)\r\n * Calls page specific enableButtons(event) function\r\n */\r\nfunction clickCheckboxCell(event)\r\n{\r\n    stopTimer();\r\n    // treat click anywhere in first column as click on checkbox\r\n\tif ( getEventSource(event).type != \"checkbox\" )\r\n    {\r\n\t\tgetEventSource(event).firstChild.checked = !getEventSource(event).firstChild.checked;\r\n\t}\r\n    flagThisRow(event);\r\n    enableButtons(event);\r\n}\r\n\r\n/**\r\n * Determine if an item is a checkbox in the first column of a table row\r\n */\r\nfunction isFirstRowCheckbox( item )\r\n{\r\n        if (    (item.tagName == \"INPUT\")\r\n             && (item.type == \"checkbox\")\r\n             && (item.parentNode.tagName == \"TD\")\r\n             && (item.parentNode.parentNode.tagName == \"TR\")\r\n             && (item.parentNode.cellIndex == 0)\r\n             && (item.parentNode.className != \"TaskTableHdCapLeft\" ) )\r\n        {\r\n            return true;\r\n        }\r\n");
            // isFirstRowCheckbox only counts a checkbox in cell 0 of a row whose cell class is not
            // TaskTableHdCapLeft, which keeps header checkboxes out of the bulk helpers below.
            out.write("        else\r\n        {\r\n            return false;\r\n        }\r\n}\r\n\r\n/**\r\n * Set the background color for all rows based on checkbox state.\r\n */\r\nfunction flagThisRow( event )\r\n{\r\n    var o = getEventSource(event).parentNode; // cell containing checkbox\r\n    // check and adjust o if clicked in cell, not checkbox\r\n    if ( getEventSource(event).type != \"checkbox\" )\r\n    {\r\n        o = getEventSource(event);\r\n\t}\r\n    setRowMarkedStatus( o.firstChild );\r\n}\r\n\r\n/**\r\n * Set the background color for all rows based on checkbox state, excluding table header.\r\n * Uses checkbox \"clicked\" event to automatically trigger page specific\r\n * enableButtons(event) function, which sets the page's button status.\r\n *\r\n * Called once and only once in every jsp's \"onload\"\r\n */\r\nfunction flagCheckedRows()\r\n{\r\n    var inputs = document.getElementsByTagName(\"input\");\r\n    for (var i=0; i ");
            // flagCheckedRows unchecks each checked box and then clicks it, so the click checks it
            // again and fires the same handlers a user click would. This brings row colours and
            // button state in line with the loaded state.
            out.write("< inputs.length; i++)\r\n    {\r\n        if ( isFirstRowCheckbox(inputs[i]) )\r\n        {\r\n            if (inputs[i].checked)\r\n            {\r\n                // uncheck box so click event will re-enable checkbox,\r\n                // and correctly set pages's button state\r\n                inputs[i].checked = false;\r\n                inputs[i].click();\r\n            }\r\n        }\r\n    }\r\n}\r\n\r\n/**\r\n * Set the checkbox of all rows to a given state\r\n */\r\nfunction setAllCheckboxes( newValue )\r\n{\r\n    var inputs = document.getElementsByTagName(\"input\");\r\n    for ( var i=0; i ");
            // setAllCheckboxes uses the same trick: a box that needs changing is set to the
            // opposite of newValue and then clicked, so it ends at newValue with its handlers run.
            // setRowMarkedStatus paints the row #FFFFCC when its box is checked and clears the
            // colour otherwise.
            out.write("< inputs.length; i++ )\r\n    {\r\n        if ( isFirstRowCheckbox(inputs[i]) )\r\n        {\r\n            if ( inputs[i].checked != newValue )\r\n            {\r\n                inputs[i].checked = !newValue;\r\n                inputs[i].click();\r\n            }\r\n        }\r\n    }\r\n}\r\n\r\n/**\r\n * Set the background color for row based on checkbox state\r\n */\r\nfunction setRowMarkedStatus( chkBox )\r\n{\r\n    if (chkBox.checked )\r\n    {\r\n        chkBox.parentNode.parentNode.style.backgroundColor=\"#FFFFCC\";\r\n    }\r\n    else\r\n    {\r\n        chkBox.parentNode.parentNode.style.backgroundColor=\"\";\r\n    }\r\n}\r\n\r\n/**\r\n * Enables button if count > 0, else disables button\r\n */\r\nfunction checkBtn( count, btn )\r\n{\r\n    if ( count > 0 )\r\n    {\r\n        disableControl( btn, false );\r\n    }\r\n    else\r\n    {\r\n        disableControl( btn, true );\r\n    }\r\n}\r\n\r\n/**\r\n * Toggle the checkbox of all rows to the same state as masterCheckbox\r\n */\r\nfunction toggleAllCheckboxes( masterCheckbox )\r\n{\r\n    // treat click anywhere in first column as click on checkbox\r\n");
            // insertStringIntoTextArea replaces the current selection with str, using
            // selectionStart and selectionEnd when available. Otherwise it uses a
            // document.selection range, but only when that range lies inside the given textarea.
            out.write("\tif ( getEventSource(event).type != \"checkbox\" )\r\n    {\r\n\t\tgetEventSource(event).firstChild.checked = !getEventSource(event).firstChild.checked;\r\n\t}\r\n    var o = document.getElementById( masterCheckbox );\r\n    setAllCheckboxes( o.checked );\r\n}\r\n\r\nfunction insertStringIntoTextArea( text, str )\r\n{\r\n    if ( typeof text.selectionStart != 'undefined' )\r\n    {\r\n        // Mozilla\r\n        var start = text.selectionStart;\r\n        var end = text.selectionEnd;\r\n        text.value = text.value.substring(0, start)\r\n            + str\r\n            + text.value.substring(end, text.value.length);\r\n    }\r\n    else if ( document.selection )\r\n    {\r\n        // IE\r\n        text.focus();\r\n        var range = document.selection.createRange();\r\n        if (range.parentElement() == text) {\r\n            range.text = str;\r\n            range.moveStart('character', -str.length);\r\n        }\r\n    }\r\n}\r\nfunction insertSelectStringIntoTextarea( text, sel )\r\n{\r\n    if ( !text || !sel )\r\n    {\r\n        return;\r\n    }\r\n\r\n    var tag = sel.options[sel.selectedIndex].value;\r\n");
            // insertSelectStringIntoTextarea does the same with the value of the selected option,
            // and returns at once when either argument is missing.
            out.write("\r\n    if ( typeof text.selectionStart != 'undefined' )\r\n    {\r\n        // Mozilla\r\n        var start = text.selectionStart;\r\n        var end = text.selectionEnd;\r\n        text.value = text.value.substring(0, start)\r\n            + tag\r\n            + text.value.substring(end, text.value.length);\r\n    }\r\n    else if ( document.selection )\r\n    {\r\n        // IE\r\n        text.focus();\r\n        var range = document.selection.createRange();\r\n        if (range.parentElement() == text) {\r\n            range.text = tag;\r\n            range.moveStart('character', -tag.length);\r\n        }\r\n    }\r\n}\r\n\r\nfunction setSelect( selectName, selectedOptionValue )\r\n{\r\n    var sel = document.getElementById( selectName );\r\n    for ( var i = 0; i ");
            // setSelect clears every option and selects each one whose value matches, so with
            // duplicate values the last match becomes selectedIndex.
            out.write("< sel.length; i ++ )\r\n    {\r\n        sel.options[i].selected = false;\r\n        if ( sel.options[i].value ==  selectedOptionValue )\r\n        {\r\n            sel.selectedIndex       = i;\r\n            sel.options[i].selected = true;\r\n        }\r\n    }\r\n}\r\n\r\nvar helpWin = null;\r\n\r\n/**\r\n * Pop up the online Help window showing a given ");
            out.write("<topic>.\r\n * Null or omitted ");
            out.write("<topic> shows the default page.\r\n * ");
            // showHelp passes topic to window.external.DisplayHelp. getInnerHTML reads the text of
            // an element by id, which is how the script fetches the localized labels written near
            // the end of the body.
            out.write("<locale> is 0409 for English, 0407 for German, etc.; it\r\n * is defined by the \"windows_locale\" string in JspBundle.properties.\r\n */\r\nfunction showHelp ( locale, topic )\r\n{\r\n    // Testing old chm help system - jqd\r\n    window.external.DisplayHelp( topic );\r\n\r\n    //var helpUrl = \"/webhelp\" + locale + \"/wwhelp.htm?context=epo\";\r\n\r\n    //if ( topic )\r\n    //{\r\n    //    helpUrl = helpUrl + \"&topic=\" + topic;\r\n    //}\r\n\r\n    // the window name \"WWHFrame\" is set by WebWorks Help -- use it if it is\r\n    // already open, otherwise create it\r\n    //var helpwin = window.open( helpUrl, \"WWHFrame\", \"height=480,width=640,resizable\");\r\n\r\n    // bring it to the front\r\n    //helpwin.focus();\r\n}\r\n\r\n/**\r\n * Convenience method to return a tag's innerHTML test.\r\n * Used when displaying JavaScript error messages with localized text, since\r\n * jstl i18n functionality doesn't work inside JavaScript.\r\n */\r\nfunction getInnerHTML( tagName )\r\n{\r\n    return document.getElementById( tagName ).innerHTML;\r\n}\r\nfunction getValue( tagName )\r\n");
            // startTimer schedules refreshList after periodInMillis only when bOn is true, and
            // then shows the auto-refresh-on label if that element exists; with bOn false it just
            // clears timerID.
            out.write("{\r\n    return document.getElementById( tagName ).value;\r\n}\r\n\r\nfunction startTimer( bOn, periodInMillis)\r\n{\r\n    if ( bOn == true )\r\n    {\r\n        timerID = setTimeout( \"refreshList()\", periodInMillis );\r\n        var o = document.getElementById( \"autoRefreshLabel\" );\r\n        if ( o != null )\r\n            o.innerHTML = \"");
            // The label text is resolved on the server in the user's language and printed straight
            // into the JavaScript string literal.
            out.print(Resource.getJspString("jsputil_auto_refresh_on", languageForUser));
            // refreshList clears the pending timeout itself rather than through stopTimer, so the
            // label does not switch to paused just before the form resubmits.
            out.write("\";\r\n    }\r\n    else\r\n    {\r\n        timerID = null;\r\n    }\r\n}\r\n\r\nfunction refreshList()\r\n{\r\n    // don't use stopTimer as it causes indicator to flash \"paused\"\r\n    if ( timerID != null )\r\n        clearTimeout(timerID);\r\n    document.theForm.submit();\r\n}\r\n\r\nfunction stopTimer()\r\n{\r\n    if ( timerID != null )\r\n    {\r\n        clearTimeout(timerID);\r\n        var o = document.getElementById( \"autoRefreshLabel\" );\r\n        if ( o != null )\r\n            o.innerHTML = \"");
            // stopTimer acts only when a timer was set, so the stopTimer call in body onload does
            // nothing on a fresh page where timerID is still null.
            out.print(Resource.getJspString("jsputil_auto_refresh_paused", languageForUser));
            out.write("\";\r\n    }\r\n}\r\n\r\nfunction validateDomainAndUser(duStr)\r\n{\r\n    if(duStr.length ");
            // validateDomainAndUser needs exactly one backslash between two non-empty parts, with
            // no whitespace and no further backslash: office\admin passes, while admin and a\b\c
            // fail.
            out.write("< 1) return false;\r\n    //var matchResult = duStr.match(/^[\\.a-zA-Z0-9_-]+\\\\[\\.a-zA-Z0-9_-]+$/);\r\n    // loosen check to support non-ascii languages, e.g. Swedish\r\n    var matchResult = duStr.match(/^([^\\s\\\\]+)\\\\([^\\s\\\\]+)$/);\r\n    return matchResult!=null;\r\n}\r\n\r\nfunction validateEmail( emailStr )\r\n{\r\n    if ( emailStr.length ");
            // validateEmail returns an empty string when the address passes and otherwise the
            // localized text of the matching hidden label. checkTLD is set to 0, so the
            // top-level-domain and host-name checks further down never run.
            out.write("< 1 )\r\n    {\r\n        return getInnerHTML( \"noemailaddress\" );\r\n    }\r\n\r\n    // Check ends in top-level code or country code\r\n    //NOTE: kpt -- took out domain check so alerting can occur on machines\r\n    //             without FQDN (e.g. just netbios name)\r\n    // var checkTLD=1;\r\n    var checkTLD=0;\r\n    var knownDomsPat=/^(com|net|org|edu|int|mil|gov|arpa|biz|aero|name|coop|info|pro|museum)$/;\r\n    var emailPat=/^(.+)@(.+)$/;\r\n\r\n    // special characters not allowed ( ) ");
            out.write("< > @ , ; : \\ \" . [ ] */\r\n    var specialChars=\"/\\\\(\\\\)>");
            // The address splits at the last @ because the first group of emailPat is greedy. Any
            // character above code 127 in either part is rejected before the pattern checks run.
            out.write("<@,;:!#$%^&*+=\\\\\\\\\\\\\\\"\\\\.\\\\[\\\\]\";\r\n\r\n    var validChars=\"\\[^\\\\s\" + specialChars + \"\\]\";\r\n\r\n    var atom=validChars + '+';\r\n    var word=\"(\" + atom + \")\";\r\n\r\n    // The following pattern describes the structure of the user\r\n    var userPat=new RegExp(\"^\" + word + \"(\\\\.\" + word + \")*$\");\r\n    var domainPat=new RegExp(\"^\" + atom + \"(\\\\.\" + atom +\")*$\");\r\n\r\n    // Check @ and .'s\r\n    var matchArray=emailStr.match(emailPat);\r\n    if ( matchArray==null )\r\n    {\r\n        return getInnerHTML( \"bademailaddress\" );\r\n    }\r\n\r\n    // Check no special characters\r\n    var user=matchArray[1];\r\n    var domain=matchArray[2];\r\n    for ( i=0; i");
            out.write("<user.length; i++ )\r\n    {\r\n        if ( user.charCodeAt(i)>127 )\r\n        {\r\n            return getInnerHTML( \"emailnameinvalidchar\" );\r\n        }\r\n    }\r\n    for ( i=0; i");
            // The user part must be dot-separated words with no whitespace or listed special
            // characters. Each dot-separated domain label must be non-empty: user@host..com fails
            // with emaildomaininvalid because split yields an empty label.
            out.write("<domain.length; i++ )\r\n    {\r\n        if ( domain.charCodeAt(i)>127 )\r\n        {\r\n            return getInnerHTML( \"emaildomaininvalidchar\" );\r\n        }\r\n    }\r\n\r\n    // See if \"user\" is valid\r\n    if ( user.match( userPat ) == null )\r\n    {\r\n        return getInnerHTML( \"emailnameinvalid\" );\r\n    }\r\n\r\n    // Check domain name\r\n    var atomPat=new RegExp(\"^\" + atom + \"$\");\r\n    var domArr=domain.split(\".\");\r\n    var len=domArr.length;\r\n    for ( i=0; i");
            out.write("<len; i++ )\r\n    {\r\n        if ( domArr[i].search(atomPat) == -1 )\r\n        {\r\n            return getInnerHTML( \"emaildomaininvalid\" );\r\n        }\r\n    }\r\n\r\n    if ( checkTLD && domArr[domArr.length-1].length != 2 &&\r\n        domArr[domArr.length-1].search(knownDomsPat) == -1 )\r\n    {\r\n        return getInnerHTML( \"emailbadtld\" );\r\n    }\r\n\r\n    // Make sure there's a host name preceding the domain.\r\n    if ( checkTLD && len ");
            out.write("< 2 )\r\n    {\r\n        return getInnerHTML( \"emailmissinghostname\" );\r\n    }\r\n\r\n    // If we've gotten this far, everything's valid!\r\n    return \"\";\r\n}\r\n\r\n");
            out.write("\r\n");
            // regValidateIP accepts one to three digits forming a single octet. "255" and "249"
            // match, "256" fails every branch, and the empty string fails because each branch
            // needs a final digit. MAX_JAVA_INT is the largest Java int.
            out.write("/////////////////////////////////////////////////////////////////////////////////////////////////////\r\n//\r\n// Holds user input convenience functions for filtering and validating user input\r\n//\r\n// onKeyPress - should use validateXxx functions, error stops incomming text\r\n//              from reaching html control\r\n// onPaste    - should use validateOnPasteXxx functions, error stops incomming\r\n//              text from reaching html controll\r\n// onKeyUp    - should use blankInvalidXxx functions, some errors can be\r\n//              corrected, e.g. consecutive spaces, rest cause html control's\r\n//              value to be blanked.\r\n//\r\n/////////////////////////////////////////////////////////////////////////////////////////////////////\r\n\r\nvar MAX_JAVA_INT         = 2147483647;\r\n\r\nvar regValidateIP        = new RegExp( \"^(([0-1]?[0-9]?[0-9])|([0-2]?[0-4]?[0-9])|([0-2]?[0-5]?[0-5]))$\", \"i\" );\r\nvar regAdvanceIP         = new RegExp( \"^(([3-9][0-9])|(2[6-9]))$\", \"i\" );\r\nvar regValidateMAC       = new RegExp( \"^([0-9a-fA-F][0-9a-fA-F])$\", \"i\");\r\n");
            // regValidateMAC needs exactly two hex digits and regFilterMAC just one hex digit.
            // regIsValidString wants a first character that is not whitespace, and
            // regValidatePosNum wants a digit string without a leading zero. regValidateNonNegNum
            // allows zero to four digits, so it also matches the empty string.
            out.write("var regFilterMAC         = new RegExp( \"[0-9a-fA-F]\", \"i\");\r\nvar regIsEmptyString     = new RegExp( \"^(\\\\s*)$\", \"i\" );\r\nvar regHasConsecSpaces   = new RegExp( \"(\\\\s\\\\s+)\", \"g\");\r\nvar regIsValidString     = new RegExp( \"^(\\\\S.*)$\", \"i\" ); // non-empty with no leading spaces\r\nvar regValidateNonNegInt = new RegExp( \"^(([0-1]?[0-9]?[0-9]?[0-9]?[0-9]?[0-9]?[0-9])|(20[0-9][0-9][0-9][0-9][0-9])| \\\r\n                                      (21[0-3][0-9][0-9][0-9][0-9])|(214[0-6][0-9][0-9][0-9][0-9])| \\\r\n                                      (2147[0-3][0-9][0-9])|(21474[0-7][0-9])|(214748[0-3]))$\", \"i\");\r\nvar regValidatePosNum    = new RegExp( \"^([1-9][0-9]*)$\", \"i\");\r\nvar regValidateNonNegNum = new RegExp( \"^([0-9]?[0-9]?[0-9]?[0-9]?)$\", \"i\");\r\n\r\nvar regLeadingSpace      = new RegExp( \"^\\\\s\", \"i\" );\r\n\r\n/////////////////////////////////////////////////////////////////////////////////////////\r\n// HTML Input Control Creation Functions\r\n/////////////////////////////////////////////////////////////////////////////////////////\r\n");
            // The build helpers return HTML markup as strings for callers to insert.
            // buildOpSelectStart prefixes the id and name with conditionType:, giving for example
            // conditionType:2, so several condition rows can coexist.
            out.write("function buildTitle( s )\r\n{\r\n    return s;\r\n}\r\nfunction buildOpSelectStart( condNum, onChange )\r\n{\r\n    return \"");
            out.write("<select id='conditionType:\" + condNum + \"' name='conditionType:\" +\r\n        condNum + \"'  onchange='\" + onChange + \"' class='Toolbar' value='0'>\";\r\n}\r\nfunction buildSelectStart( condNum, onChange )\r\n{\r\n    return \"");
            out.write("<select id='\" + condNum + \"' name='\" +\r\n        condNum + \"'  onchange='\" + onChange + \"'  class='Toolbar' value='0'>\";\r\n}\r\nfunction buildSelectEnd()\r\n{\r\n    return \"");
            out.write("</select>\";\r\n}\r\nfunction buildOption( display, value )\r\n{\r\n    return \"");
            out.write("<option value='\" + value + \"'>\" + display + \"");
            // buildText appends a call to enableButtons after any caller-supplied onUp code and
            // wires that combined script to both key-up and change. It writes a size attribute
            // only for sizes above zero.
            out.write("</option>\";\r\n}\r\nfunction buildText( fullID, size )\r\n{\r\n    buildText( fullID, size, \"\", \"\", \"\" );\r\n}\r\nfunction buildText( fullID, size, onDown, onPress, onUp )\r\n{\r\n    var up = \"\";\r\n    if ( onUp != null && onUp.length > 0 )\r\n        up += onUp;\r\n    up += \"enableButtons();\";\r\n\r\n    var s = \"");
            out.write("<input type='text' id='\" + fullID + \"' name='\" + fullID + \"' \";\r\n\r\n    if ( size > 0 )\r\n        s += \"size='\"+ size + \"' \";\r\n    s += \"value='' onKeyDown='\" + onDown + \"' onKeyPress='\" +\r\n        onPress + \"' onKeyUp='\" + up + \"' onChange='\" + up + \"' >");
            // validateIPImpl appends the typed character or pasted text to the current value and
            // vetoes the event unless the result is a valid octet. With 25 in the field, typing 5
            // is allowed and typing 6 is blocked.
            out.write("</input>\";\r\n\r\n    return s;\r\n}\r\n\r\n\r\n/////////////////////////////////////////////////////////////////////////////////////////\r\n// Validation Functions - used with OnKeyPress & OnPaste\r\n/////////////////////////////////////////////////////////////////////////////////////////\r\nfunction validateIP( e )\r\n{\r\n    return validateIPImpl( e, String.fromCharCode( parseEvent(e) ) );\r\n}\r\nfunction validateIPOnPaste( e )\r\n{\r\n    validateIPImpl( e, window.clipboardData.getData(\"Text\") );\r\n}\r\nfunction validateIPImpl( e, paste )\r\n{\r\n    var bRtn     = false;\r\n    var s = getEventSource(e).value + paste;\r\n\r\n    /*if ( parseEvent(e) == 32 ) // spacebar\r\n    {\r\n        bRtn = true;\r\n    }\r\n    else */\r\n    if ( regValidateIP.test( s ) )\r\n    {\r\n        bRtn = true;\r\n    }\r\n\r\n    if ( !bRtn )\r\n        stopEvent(e);\r\n\r\n    return bRtn;\r\n}\r\n\r\nfunction validateMAC( e )\r\n{\r\n    return validateMACImpl( e, String.fromCharCode( parseEvent(e) ) );\r\n}\r\nfunction validateMACOnPaste( e )\r\n{\r\n    return validateMACImpl( e, window.clipboardData.getData(\"Text\") );\r\n");
            out.write("}\r\nfunction validateMACImpl( e, paste )\r\n{\r\n    var bRtn = false;\r\n    var s   = getEventSource(e).value + paste;\r\n\r\n    /*if ( parseEvent(e) == 32 ) // spacebar\r\n    {\r\n        bRtn = true;\r\n    }\r\n    else */\r\n    if ( s.length ");
            // validateMACImpl allows a single character only when it is a hex digit, two
            // characters only when both are, and blocks anything longer: A and then Af pass, but a
            // third character is refused. validatePosInt caps at MAX_JAVA_INT through
            // validatePosNumLE.
            out.write("< 2 && regFilterMAC.test( s ) )\r\n    {\r\n        bRtn = true;\r\n    }\r\n    else if ( s.length == 2 && regValidateMAC.test( s ) )\r\n    {\r\n        bRtn = true;\r\n    }\r\n\r\n    if ( !bRtn )\r\n        stopEvent(e);\r\n\r\n    return bRtn;\r\n}\r\n\r\nfunction validatePosInt( e )\r\n{\r\n    return validatePosNumLE( e, MAX_JAVA_INT );\r\n}\r\nfunction validatePosIntOnPaste( e )\r\n{\r\n    return validatePosNumLEOnPaste( e, MAX_JAVA_INT );\r\n}\r\n\r\nfunction validatePosNum( e )\r\n{\r\n    return validatePosNumImpl( e, String.fromCharCode( parseEvent(e) ) );\r\n}\r\nfunction validatePosNumOnPaste( e )\r\n{\r\n    return validatePosNumImpl( e, window.clipboardData.getData(\"Text\") );\r\n}\r\nfunction validatePosNumImpl( e, paste )\r\n{\r\n    var bRtn = false;\r\n    var s    = getEventSource(e).value + paste;\r\n\r\n    if ( /* parseEvent(e) == 32 || */\r\n         regValidatePosNum.test( s ) )\r\n    {\r\n        bRtn = true;\r\n    }\r\n\r\n    if ( !bRtn )\r\n        stopEvent(e);\r\n    return bRtn;\r\n}\r\n\r\nfunction validateNonNegNum( e )\r\n{\r\n    return validateNonNegNumImpl( e, String.fromCharCode( parseEvent(e) ) );\r\n");
            // validateNonNegNumImpl limits the field to four digits, since regValidateNonNegNum
            // has four optional digit slots: 9999 is accepted, and typing a fifth digit is
            // refused.
            out.write("}\r\nfunction validateNonNegNumOnPaste( e )\r\n{\r\n    return validateNonNegNumImpl( e, window.clipboardData.getData(\"Text\") );\r\n}\r\nfunction validateNonNegNumImpl( e, paste )\r\n{\r\n    var bRtn = false;\r\n    var s    = getEventSource(e).value + paste;\r\n\r\n    if ( /* parseEvent(e) == 32 || */\r\n         regValidateNonNegNum.test( s ) )\r\n    {\r\n        bRtn = true;\r\n    }\r\n\r\n    if ( !bRtn )\r\n        stopEvent(e);\r\n    return bRtn;\r\n}\r\n\r\nfunction validatePosNumLE( e, max )\r\n{\r\n    return validatePosNumLEImpl( e, max, String.fromCharCode( parseEvent(e) ) );\r\n}\r\nfunction validatePosNumLEOnPaste( e, max )\r\n{\r\n    return validatePosNumLEImpl( e, max, window.clipboardData.getData(\"Text\") );\r\n}\r\nfunction validatePosNumLEImpl( e, max, paste )\r\n{\r\n    var bRtn = false;\r\n    var s    = getEventSource(e).value + paste;\r\n\r\n    if ( /* parseEvent(e) == 32 || */\r\n         ( regValidatePosNum.test( s ) &&\r\n         ( Number( s ) ");
            // validatePosNumLEImpl adds a numeric cap, Number(s) < max + 1, which for whole
            // numbers means at most max. With max set to MAX_JAVA_INT, 2147483647 passes and
            // 2147483648 is refused.
            out.write("< max + 1 )        ) )\r\n    {\r\n        bRtn = true;\r\n    }\r\n\r\n    if ( !bRtn )\r\n        stopEvent(e);\r\n    return bRtn;\r\n}\r\n\r\nfunction validateNonNegNumLE( e, max )\r\n{\r\n    return validateNonNegNumLEImpl( e, max, String.fromCharCode( parseEvent(e) ) );\r\n}\r\nfunction validateNonNegNumLEOnPaste( e, max )\r\n{\r\n    return validateNonNegNumLEImpl( e, max, window.clipboardData.getData(\"Text\") );\r\n}\r\nfunction validateNonNegNumLEImpl( e, max, paste )\r\n{\r\n    var bRtn = false;\r\n    var s    = getEventSource(e).value + paste;\r\n\r\n    if ( /* parseEvent(e) == 32 || */\r\n         ( regValidateNonNegNum.test( s ) &&\r\n         ( Number( s ) ");
            // validateStringImpl refuses input that would start with whitespace or contain two
            // whitespace characters in a row. limitSizeImpl lets a key through only while the
            // value plus the new text stays within size, so with size 10 an eleventh character is
            // blocked.
            out.write("< max + 1 )        ) )\r\n    {\r\n        bRtn = true;\r\n    }\r\n\r\n    if ( !bRtn )\r\n        stopEvent(e);\r\n    return bRtn;\r\n}\r\n\r\nfunction validateString( e )\r\n{\r\n    return validateStringImpl( e, String.fromCharCode( parseEvent(e) ) );\r\n}\r\nfunction validateStringOnPaste( e )\r\n{\r\n    return validateStringImpl( e, window.clipboardData.getData(\"Text\") );\r\n}\r\n// Note: this test does not catch incomming backspace key press causing\r\n//       two consecutive spaces!  We correct this in blankInvalidString.\r\nfunction validateStringImpl( e, paste )\r\n{\r\n    var bRtn = false;\r\n    var s    = getEventSource(e).value + paste;\r\n    if ( regIsValidString.test(s) &&\r\n         !regHasConsecSpaces.test(s) )\r\n        bRtn = true;\r\n\r\n    if ( !bRtn )\r\n        stopEvent(e);\r\n    return bRtn;\r\n}\r\n\r\nfunction limitSize( e, size )\r\n{\r\n    return limitSizeImpl( e, size, String.fromCharCode( parseEvent(e) ) );\r\n}\r\nfunction limitSizeOnPaste( e, size )\r\n{\r\n    return limitSizeImpl( e, size, window.clipboardData.getData(\"Text\") );\r\n}\r\nfunction limitSizeImpl( e, size, paste )\r\n");
            // limitValue compares the value already in the field, before the new key, against max,
            // so it stops further typing once that value exceeds max. blankInvalidMAC clears the
            // field when two or more characters are not exactly two hex digits, or when a single
            // character is not hex.
            out.write("{\r\n    var bRtn = true;\r\n    var o = getEventSource( e );\r\n    var s = o.value + paste;\r\n    if ( o != null &&\r\n         o.value != null &&\r\n         s.length  > size )\r\n    {\r\n        stopEvent( e );\r\n        bRtn = false;\r\n    }\r\n    return bRtn;\r\n}\r\n\r\nfunction limitValue( e, max )\r\n{\r\n    var bRtn = true;\r\n    var o = getEventSource( e );\r\n    if ( o != null &&\r\n         o.value > max )\r\n    {\r\n        stopEvent( e );\r\n        bRtn = false;\r\n    }\r\n    return bRtn;\r\n}\r\n\r\n////////////////////////////////////////////////////////////////////////////////\r\n// Blank Invalid Functions - used with OnKeyUp\r\n////////////////////////////////////////////////////////////////////////////////\r\n\r\nfunction blankInvalidMAC( e )\r\n{\r\n    var o = getEventSource(e);\r\n    var s = o.value;\r\n\r\n    if ( (s.length > 1 && !regValidateMAC.test(s) ) ||\r\n         (s.length ");
            // The reset variants put a caller-chosen value back instead of blanking, and the
            // blankInvalid variants pass an empty string as that value.
            out.write("< 2 && !regFilterMAC.test(s) ) )\r\n        o.value = \"\";\r\n}\r\nfunction blankInvalidIP( e )\r\n{\r\n    var o = getEventSource(e);\r\n    var s = o.value;\r\n\r\n    if ( !regValidateIP.test(s) )\r\n        o.value = \"\";\r\n}\r\n\r\nfunction blankInvalidInt( e )\r\n{\r\n    resetInvalidInt( e, \"\" );\r\n}\r\nfunction resetInvalidInt( e, v )\r\n{\r\n    var o = getEventSource(e);\r\n    var s = o.value;\r\n    if ( !regValidateNonNegInt.test(s) )\r\n        o.value = v;\r\n}\r\n\r\nfunction blankInvalidPosNum( e )\r\n{\r\n    resetInvalidPosNum( e, \"\" );\r\n}\r\nfunction resetInvalidPosNum( e, v )\r\n{\r\n    var o = getEventSource(e);\r\n    var s = o.value;\r\n    if ( !regValidatePosNum.test(s) )\r\n        o.value = v;\r\n}\r\n\r\nfunction blankInvalidNonNegNum( e )\r\n{\r\n    resetInvalidNonNegNum( e, \"\" );\r\n}\r\nfunction resetNonNegNum( e, v )\r\n{\r\n    var o = getEventSource(e);\r\n    var s = o.value;\r\n    if ( !regValidatePosNum.test(s) )\r\n        o.value = v;\r\n}\r\n\r\nfunction blankInvalidPosNumLE( e, max )\r\n{\r\n    var o = getEventSource(e);\r\n    var s = o.value;\r\n    if ( !regValidatePosNum.test(s) ||\r\n");
            // blankInvalidString repairs before it validates. "  a  b" becomes " a b" after runs
            // of whitespace collapse, then "a b" after the single leading space is dropped, which
            // passes and is kept.
            out.write("         ( Number( s ) > max ) )\r\n        o.value = \"\";\r\n}\r\n\r\n// Performs two data format corrections in addition to ususal validation\r\n//  - consecutive spaces are merged into a single space\r\n//  - leading spaces are removed instead of causing field to be blanked\r\nfunction blankInvalidString( e )\r\n{\r\n    var o = getEventSource(e);\r\n    var s = o.value;\r\n\r\n    if (regHasConsecSpaces.test(s))\r\n    {\r\n        o.value = s.replace( /\\s\\s+/g, \" \" );\r\n    }\r\n    if (regLeadingSpace.test(o.value))\r\n    {\r\n        o.value = o.value.replace( /^\\s/, \"\" );\r\n    }\r\n    if ( !regIsValidString.test(o.value) )\r\n        o.value = \"\";\r\n}\r\n\r\n////////////////////////////////////////////////////////////////////////////////\r\n// Time Functions\r\n////////////////////////////////////////////////////////////////////////////////\r\nfunction loadTimeInMilli( textMilli, textBox, select )\r\n{\r\n    loadTimeInMilli( textMilli, textBox, select, 0 );\r\n}\r\n\r\nfunction loadTimeInMilli( textMilli, textBox, select, minTimeUnit )\r\n{\r\n    var milli = document.getElementById( textMilli );\r\n");
            // loadTimeInMilli shows a millisecond value in the largest unit that divides it
            // evenly, using unit indexes 0 seconds, 1 minutes, 2 hours and 3 days. 7200000 becomes
            // 7200 seconds, which is not a whole number of days but is exactly 2 hours, so the box
            // shows 2 with unit 2. Values of zero or below leave the box untouched and select
            // seconds unless minTimeUnit is higher.
            out.write("    var time  = document.getElementById( textBox   );\r\n    var units = document.getElementById( select    );\r\n\r\n    var n = new Number( milli.value );\r\n    var i = 0;\r\n    if ( n > 0 )\r\n    {\r\n        n = n / 1000;\r\n        if ( n % 86400 == 0 )\r\n        {\r\n            n = n / 86400;\r\n            i = 3;\r\n        }\r\n        else if ( n % 3600 == 0 )\r\n        {\r\n            n = n / 3600;\r\n            i = 2;\r\n        }\r\n        else if ( n % 60 == 0 )\r\n        {\r\n            n = n / 60;\r\n            i = 1;\r\n        }\r\n        if ( n > 0 )\r\n            time.value  = n;\r\n    }\r\n    units.value = (minTimeUnit > i) ? minTimeUnit : i;\r\n}\r\n\r\nfunction saveTimeInMilli( textMilli, textBox, select )\r\n{\r\n    var milli = document.getElementById( textMilli );\r\n    var time  = document.getElementById( textBox   );\r\n    var units = document.getElementById( select    );\r\n\r\n    var n = new Number( time.value );\r\n    var i = units.value;\r\n    n = n * 1000;\r\n    if ( i > 0 ) n = n * 60;\r\n    if ( i > 1 ) n = n * 60;\r\n    if ( i > 2 ) n = n * 24;\r\n");
            // saveTimeInMilli reverses that scaling with cumulative factors: 2 in the box with
            // unit 2 gives 2 × 1000 × 60 × 60 = 7200000. addTimeUnitOptions adds units up to
            // maxTimeUnitToShow with values 0 to 3, the same indexes both functions use, and reads
            // their captions from the hidden timeunit labels.
            out.write("    milli.value = n;\r\n}\r\n\r\nfunction addTimeUnitOptions( sel, maxTimeUnitToShow )\r\n{\r\n    var o = document.getElementById( sel );\r\n    var sec = new Option( getInnerHTML( \"timeunitseconds\" ), \"0\", false, false );\r\n    o.add( sec );\r\n    if (maxTimeUnitToShow >= 1)\r\n    {\r\n        var min = new Option( getInnerHTML( \"timeunitminutes\" ), \"1\", false, false );\r\n        o.add( min );\r\n        if (maxTimeUnitToShow >= 2)\r\n        {\r\n            var hours = new Option( getInnerHTML( \"timeunithours\" ), \"2\", false, false );\r\n            o.add( hours );\r\n            if (maxTimeUnitToShow >= 3)\r\n            {\r\n                var days = new Option( getInnerHTML( \"timeunitdays\" ), \"3\", false, false );\r\n                o.add( days );\r\n            }\r\n        }\r\n    }\r\n}\r\n\r\n////////////////////////////////////////////////////////////////////////////////\r\n// Determine if any values in a form have changed (use to activate Apply button)\r\n////////////////////////////////////////////////////////////////////////////////\r\nfunction isDirty( eForm )\r\n");
            out.write("{\r\n    var iNumElems = eForm.elements.length;\r\n    for ( var i = 0; i ");
            // isDirty compares each control's current state with its loaded default. It checks
            // value for text, textarea and file inputs, checked for checkboxes and radios, and
            // selected for every select option. It returns true at the first difference; hidden
            // fields and buttons are never compared.
            out.write("< iNumElems; i++ )\r\n    {\r\n        var eElem = eForm.elements[i];\r\n        if ( \"text\" == eElem.type || \"TEXTAREA\" == eElem.tagName || \"file\" == eElem.type )\r\n        {\r\n            if ( eElem.value != eElem.defaultValue )\r\n            {\r\n                // alert( \"isDirty: text input '\" + eElem.id + \"' new value='\" + eElem.value + \"', old value='\" + eElem.defaultValue + \"'\" );\r\n                return true;\r\n            }\r\n        }\r\n        else if ( \"checkbox\" == eElem.type || \"radio\" == eElem.type )\r\n        {\r\n            if ( eElem.checked != eElem.defaultChecked )\r\n            {\r\n                // alert( \"isDirty: checkbox '\" + eElem.id + \"' new value='\" + eElem.checked + \"', old value='\" + eElem.defaultChecked + \"'\" );\r\n                return true;\r\n            }\r\n        }\r\n        else if ( \"SELECT\" == eElem.tagName )\r\n        {\r\n            var cOpts = eElem.options;\r\n            var iNumOpts = cOpts.length;\r\n            for ( var j = 0; j ");
            out.write("< iNumOpts; j++ )\r\n            {\r\n                var eOpt = cOpts[j];\r\n                if ( eOpt.selected != eOpt.defaultSelected )\r\n                {\r\n                    // alert( \"isDirty: select '\" + eElem.id + \"', option \" + j + \" new value='\" + eOpt.selected + \"', old value='\" + eOpt.defaultSelected + \"'\" );\r\n                    return true;\r\n                }\r\n            }\r\n        }\r\n    }\r\n    return false;\r\n}\r\n\r\n");
            // enable_buttons keeps OK disabled while the display-name field is empty or the form
            // still equals its loaded state, and enables it otherwise. insertString calls it after
            // inserting the chosen option's value into a textarea, so the insertion itself can
            // enable OK.
            out.write("\r\n\r\nfunction insertString( text, sel )\r\n{\r\n    insertSelectStringIntoTextarea( text, sel );\r\n\r\n    enable_buttons();\r\n}\r\n\r\nfunction enable_buttons()\r\n{\r\n\t// Display name must not be blank\r\n    var btnOK  = document.theForm.btnOK;\r\n\tvar name = document.getElementById( \"");
            // The ids cmdDisplayName and cmdExeName are looked up in the browser. No literal
            // markup in this page declares them, so they must come from markup printed from
            // request or session data, such as cmdTable.
            out.print("cmdDisplayName");
            out.write("\" );\r\n    if ( name.value.length ");
            out.write("< 1 )\r\n\t{\r\n\t\tdisableControl( btnOK, true );\r\n\t\treturn;\r\n\t}\r\n    if ( !isDirty(document.theForm) )\r\n    {\r\n\t\tdisableControl( btnOK, true );\r\n        return;\r\n    }\r\n\r\n\tdisableControl( btnOK, false );\r\n}\r\nfunction setExeName()\r\n{\r\n    if ( \"");
            // The server-side cmdExeName value is printed into the script twice: here for the
            // empty-string guard, and below as the value to match.
            out.print(cmdExeName);
            out.write("\" != \"\" )\r\n    {\r\n        var o = document.getElementById( \"");
            out.print("cmdExeName");
            // Marking the chosen option as defaultSelected makes isDirty treat the preselection as
            // the loaded state, so OK stays disabled until the user really changes something. With
            // no matching option, getSelectedIndex falls back to the first one.
            out.write("\" );\r\n        o.selectedIndex = getSelectedIndex( o, \"");
            out.print(cmdExeName);
            // checkSaved runs on beforeunload. It sets the event's returnValue to the localized
            // warning only when the form is dirty, leavingUnexpectedly is still true and no help
            // call is under way, and that returnValue makes the browser prompt before the page is
            // left. callingHelp is reset after every check.
            out.write("\" );\r\n        o.options[o.selectedIndex].defaultSelected = true;\r\n    }\r\n}\r\n\r\nfunction checkSaved()\r\n{\r\n    if ( isDirty(document.theForm) && leavingUnexpectedly && (callingHelp == false) )\r\n    {\r\n        window.event.returnValue =\r\n            \"");
            // Each localized string follows the same steps: take a MessageTag from the pool and
            // bind it to this page context. Mark it top-level with a null parent, name the bundle
            // attribute and key, run start and end, then return it to the pool. Here the text
            // lands inside a JavaScript string literal.
            MessageTag unsavedWarningTag = (MessageTag) _jspx_tagPool_fmt_message_key_bundleRef.get(messageTagClass == null ? messageTagClass = classForName("org.apache.taglibs.i18n.MessageTag") : messageTagClass);
            unsavedWarningTag.setPageContext(pageContext);
            unsavedWarningTag.setParent(null);
            unsavedWarningTag.setBundleRef("jspResourceBundleParam");
            unsavedWarningTag.setKey("common_unsaved_changes_warning");
            unsavedWarningTag.doStartTag();
            // 5 is Tag.SKIP_PAGE, so when the tag asks to skip the rest of the page, rendering
            // stops here. The finally block still releases the page context, but this handler is
            // not passed to reuse.
            if (unsavedWarningTag.doEndTag() == 5)
                return;
            // Returning the handler lets later tags on this page, and later requests, take the
            // same instance, since all of them share one pool.
            _jspx_tagPool_fmt_message_key_bundleRef.reuse(unsavedWarningTag);
            out.write("\";\r\n    }\r\n    callingHelp = false;\r\n}\r\n");
            out.write("</script>\r\n");
            out.write("</head>\r\n");
            // The body onload order matters. setupBrowsers sets the browser globals first, and
            // stopTimer is a no-op while no timer is set. setExeName then fixes the preselected
            // executable as the loaded state before any input, and focus goes to the display-name
            // field last.
            out.write("<body onload=\"setupBrowsers();stopTimer();setExeName();focusOn('");
            out.print("cmdDisplayName");
            // onbeforeunload calls checkSaved; the OK and Cancel buttons bypass its warning by
            // clearing leavingUnexpectedly before they submit.
            out.write("');\"\r\n    onbeforeunload=\"checkSaved();\">\r\n    ");
            out.write("\r\n");
            out.write("\r\n");
            // The Tabs controller comes from the session under tabController. If it is missing,
            // the first drawTabs call throws NullPointerException, which the catch block hands to
            // the page context after dropping the buffered output.
            Tabs tabs = (Tabs) request.getSession().getAttribute("tabController");
            String logoutLink = "";
            String logoutLanguage = UserUtil.getLanguageForUser(request);
            // A logout link that submits to logout.do through doAction is built only when the
            // request is not embedded; otherwise logoutLink stays empty and the black bar prints
            // nothing.
            if (!UserUtil.isEmbedded(request))
                logoutLink = (new StringBuffer()).append("<a href=\"javascript:doAction('logout.do')\">").append(
                        Resource.getString("tabs_logout", logoutLanguage)).append("</a>").toString();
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
            out.print(logoutLink);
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
            // The page heading comes from the common_rogue_machines key through the same
            // pooled-tag sequence.
            MessageTag pageTitleTag = (MessageTag) _jspx_tagPool_fmt_message_key_bundleRef.get(messageTagClass == null ? messageTagClass = classForName("org.apache.taglibs.i18n.MessageTag") : messageTagClass);
            pageTitleTag.setPageContext(pageContext);
            pageTitleTag.setParent(null);
            pageTitleTag.setBundleRef("jspResourceBundleParam");
            pageTitleTag.setKey("common_rogue_machines");
            pageTitleTag.doStartTag();
            if (pageTitleTag.doEndTag() == 5)
                return;
            _jspx_tagPool_fmt_message_key_bundleRef.reuse(pageTitleTag);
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
            // The localized title for each logo image is written between the literal halves of its
            // img tag, so the tag's output ends up inside the quoted title attribute.
            out.write("<img src=\"images/logo_McAfeeOnRed.gif\" alt=\"McAfee Security\" title=\"");
            MessageTag mcafeeSecurityTag = (MessageTag) _jspx_tagPool_fmt_message_key_bundleRef.get(messageTagClass == null ? messageTagClass = classForName("org.apache.taglibs.i18n.MessageTag") : messageTagClass);
            mcafeeSecurityTag.setPageContext(pageContext);
            mcafeeSecurityTag.setParent(null);
            mcafeeSecurityTag.setBundleRef("jspResourceBundleParam");
            mcafeeSecurityTag.setKey("tab_mcafee_security");
            mcafeeSecurityTag.doStartTag();
            if (mcafeeSecurityTag.doEndTag() == 5)
                return;
            _jspx_tagPool_fmt_message_key_bundleRef.reuse(mcafeeSecurityTag);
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
            // drawTabs returns markup that is placed inside tabRow1, before the spacer cell that
            // closes the row.
            out.print(tabs.drawTabs());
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
            MessageTag epoOrchestratorTag = (MessageTag) _jspx_tagPool_fmt_message_key_bundleRef.get(messageTagClass == null ? messageTagClass = classForName("org.apache.taglibs.i18n.MessageTag") : messageTagClass);
            epoOrchestratorTag.setPageContext(pageContext);
            epoOrchestratorTag.setParent(null);
            epoOrchestratorTag.setBundleRef("jspResourceBundleParam");
            epoOrchestratorTag.setKey("tab_epo_orchestrator");
            epoOrchestratorTag.doStartTag();
            if (epoOrchestratorTag.doEndTag() == 5)
                return;
            _jspx_tagPool_fmt_message_key_bundleRef.reuse(epoOrchestratorTag);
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
            // drawSubTabs output goes inside a table element, and drawHelp output goes into the
            // right-hand cell of the same row.
            out.print(tabs.drawSubTabs());
            out.write("\r\n                    ");
            out.write("</table>");
            out.write("</td>\r\n                    ");
            out.write("<td align=\"right\">");
            out.print(tabs.drawHelp());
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
            // The location text from Tabs is followed by the optional pageAdditionalTitle request
            // attribute, which passes through StringUtil.safeHtml before printing, unlike
            // cmdTable.
            out.print(tabs.drawLocation());
            out.print(StringUtil.safeHtml((String) request.getAttribute("pageAdditionalTitle")));
            out.write("</td>\r\n            ");
            out.write("<td align=\"right\">");
            // standardBackBtn is the id that setupBrowsers disables when history is empty and
            // disableAllControls re-enables; its caption comes from the tab_back key.
            out.write("<input id=\"standardBackBtn\" type=\"button\" class=\"clsBtn\" value=\"");
            MessageTag backTag = (MessageTag) _jspx_tagPool_fmt_message_key_bundleRef.get(messageTagClass == null ? messageTagClass = classForName("org.apache.taglibs.i18n.MessageTag") : messageTagClass);
            backTag.setPageContext(pageContext);
            backTag.setParent(null);
            backTag.setBundleRef("jspResourceBundleParam");
            backTag.setKey("tab_back");
            backTag.doStartTag();
            if (backTag.doEndTag() == 5)
                return;
            _jspx_tagPool_fmt_message_key_bundleRef.reuse(backTag);
            out.write("\" onclick=\"window.history.back()\">");
            out.write("</input>");
            out.write("</td>\r\n        ");
            out.write("</tr>\r\n    ");
            out.write("</table>\r\n");
            out.write("</div>");
            out.write("\r\n    ");
            out.write("\r\n\r\n");
            // These hidden labels hold the localized messages the script reads through
            // getInnerHTML, and each id must match the string passed there; for example,
            // validateEmail reads noemailaddress. They sit in the body, so lookups succeed only
            // after this part of the page has been parsed.
            out.write("<label id=\"noemailaddress\" name=\"noemailaddress\" style=\"display:none\">\r\n           ");
            MessageTag noEmailTag = (MessageTag) _jspx_tagPool_fmt_message_key_bundleRef.get(messageTagClass == null ? messageTagClass = classForName("org.apache.taglibs.i18n.MessageTag") : messageTagClass);
            noEmailTag.setPageContext(pageContext);
            noEmailTag.setParent(null);
            // In these label tags the key is set before the bundle attribute name; the order does
            // not matter because both are set before doStartTag.
            noEmailTag.setKey("browserlib_no_email_address");
            noEmailTag.setBundleRef("jspResourceBundleParam");
            noEmailTag.doStartTag();
            if (noEmailTag.doEndTag() == 5)
                return;
            _jspx_tagPool_fmt_message_key_bundleRef.reuse(noEmailTag);
            out.write("</label>\r\n");
            out.write("<label id=\"bademailaddress\" name=\"bademailaddress\" style=\"display:none\">\r\n           ");
            MessageTag badEmailTag = (MessageTag) _jspx_tagPool_fmt_message_key_bundleRef.get(messageTagClass == null ? messageTagClass = classForName("org.apache.taglibs.i18n.MessageTag") : messageTagClass);
            badEmailTag.setPageContext(pageContext);
            badEmailTag.setParent(null);
            badEmailTag.setKey("browserlib_bad_email_address");
            badEmailTag.setBundleRef("jspResourceBundleParam");
            badEmailTag.doStartTag();
            if (badEmailTag.doEndTag() == 5)
                return;
            _jspx_tagPool_fmt_message_key_bundleRef.reuse(badEmailTag);
            out.write("</label>\r\n");
            out.write("<label id=\"emailnameinvalid\" name=\"emailnameinvalid\" style=\"display:none\">\r\n           ");
            MessageTag emailNameInvalidTag = (MessageTag) _jspx_tagPool_fmt_message_key_bundleRef.get(messageTagClass == null ? messageTagClass = classForName("org.apache.taglibs.i18n.MessageTag") : messageTagClass);
            emailNameInvalidTag.setPageContext(pageContext);
            emailNameInvalidTag.setParent(null);
            emailNameInvalidTag.setKey("browserlib_email_name_invalid");
            emailNameInvalidTag.setBundleRef("jspResourceBundleParam");
            emailNameInvalidTag.doStartTag();
            if (emailNameInvalidTag.doEndTag() == 5)
                return;
            _jspx_tagPool_fmt_message_key_bundleRef.reuse(emailNameInvalidTag);
            out.write("</label>\r\n");
            out.write("<label id=\"emailnameinvalidchar\" name=\"emailnameinvalidchar\" style=\"display:none\">\r\n           ");
            MessageTag emailNameInvalidCharTag = (MessageTag) _jspx_tagPool_fmt_message_key_bundleRef.get(messageTagClass == null ? messageTagClass = classForName("org.apache.taglibs.i18n.MessageTag") : messageTagClass);
            emailNameInvalidCharTag.setPageContext(pageContext);
            emailNameInvalidCharTag.setParent(null);
            emailNameInvalidCharTag.setKey("browserlib_email_name_invalid_char");
            emailNameInvalidCharTag.setBundleRef("jspResourceBundleParam");
            emailNameInvalidCharTag.doStartTag();
            if (emailNameInvalidCharTag.doEndTag() == 5)
                return;
            _jspx_tagPool_fmt_message_key_bundleRef.reuse(emailNameInvalidCharTag);
            out.write("</label>\r\n");
            out.write("<label id=\"emaildomaininvalid\" name=\"emaildomaininvalid\" style=\"display:none\">\r\n           ");
            MessageTag emailDomainInvalidTag = (MessageTag) _jspx_tagPool_fmt_message_key_bundleRef.get(messageTagClass == null ? messageTagClass = classForName("org.apache.taglibs.i18n.MessageTag") : messageTagClass);
            emailDomainInvalidTag.setPageContext(pageContext);
            emailDomainInvalidTag.setParent(null);
            emailDomainInvalidTag.setKey("browserlib_email_domain_invalid");
            emailDomainInvalidTag.setBundleRef("jspResourceBundleParam");
            emailDomainInvalidTag.doStartTag();
            if (emailDomainInvalidTag.doEndTag() == 5)
                return;
            _jspx_tagPool_fmt_message_key_bundleRef.reuse(emailDomainInvalidTag);
            out.write("</label>\r\n");
            out.write("<label id=\"emaildomaininvalidchar\" name=\"emaildomaininvalidchar\" style=\"display:none\">\r\n           ");
            MessageTag emailDomainInvalidCharTag = (MessageTag) _jspx_tagPool_fmt_message_key_bundleRef.get(messageTagClass == null ? messageTagClass = classForName("org.apache.taglibs.i18n.MessageTag") : messageTagClass);
            emailDomainInvalidCharTag.setPageContext(pageContext);
            emailDomainInvalidCharTag.setParent(null);
            emailDomainInvalidCharTag.setKey("browserlib_email_domain_invalid_char");
            emailDomainInvalidCharTag.setBundleRef("jspResourceBundleParam");
            emailDomainInvalidCharTag.doStartTag();
            if (emailDomainInvalidCharTag.doEndTag() == 5)
                return;
            _jspx_tagPool_fmt_message_key_bundleRef.reuse(emailDomainInvalidCharTag);
            out.write("</label>\r\n");
            out.write("<label id=\"emailbadtld\" name=\"emailbadtld\" style=\"display:none\">\r\n           ");
            MessageTag emailBadTldTag = (MessageTag) _jspx_tagPool_fmt_message_key_bundleRef.get(messageTagClass == null ? messageTagClass = classForName("org.apache.taglibs.i18n.MessageTag") : messageTagClass);
            emailBadTldTag.setPageContext(pageContext);
            emailBadTldTag.setParent(null);
            emailBadTldTag.setKey("browserlib_email_bad_tld");
            emailBadTldTag.setBundleRef("jspResourceBundleParam");
            emailBadTldTag.doStartTag();
            if (emailBadTldTag.doEndTag() == 5)
                return;
            _jspx_tagPool_fmt_message_key_bundleRef.reuse(emailBadTldTag);
            out.write("</label>\r\n");
            out.write("<label id=\"emailmissinghostname\" name=\"emailmissinghostname\" style=\"display:none\">\r\n           ");
            MessageTag emailMissingHostnameTag = (MessageTag) _jspx_tagPool_fmt_message_key_bundleRef.get(messageTagClass == null ? messageTagClass = classForName("org.apache.taglibs.i18n.MessageTag") : messageTagClass);
            emailMissingHostnameTag.setPageContext(pageContext);
            emailMissingHostnameTag.setParent(null);
            emailMissingHostnameTag.setKey("browserlib_email_missing_hostname");
            emailMissingHostnameTag.setBundleRef("jspResourceBundleParam");
            emailMissingHostnameTag.doStartTag();
            if (emailMissingHostnameTag.doEndTag() == 5)
                return;
            _jspx_tagPool_fmt_message_key_bundleRef.reuse(emailMissingHostnameTag);
            out.write("</label>\r\n");
            // numbetweenoneand is the message gotoPage shows, followed by a space and the maximum
            // page number.
            out.write("<label id=\"numbetweenoneand\" name=\"numbetweenoneand\" style=\"display:none\">\r\n           ");
            MessageTag numberBetweenTag = (MessageTag) _jspx_tagPool_fmt_message_key_bundleRef.get(messageTagClass == null ? messageTagClass = classForName("org.apache.taglibs.i18n.MessageTag") : messageTagClass);
            numberBetweenTag.setPageContext(pageContext);
            numberBetweenTag.setParent(null);
            numberBetweenTag.setKey("browserlib_template_number_between");
            numberBetweenTag.setBundleRef("jspResourceBundleParam");
            numberBetweenTag.doStartTag();
            if (numberBetweenTag.doEndTag() == 5)
                return;
            _jspx_tagPool_fmt_message_key_bundleRef.reuse(numberBetweenTag);
            out.write("</label>\r\n\r\n");
            // The four timeunit labels are the captions addTimeUnitOptions puts on the seconds,
            // minutes, hours and days options.
            out.write("<label id=\"timeunitseconds\" name=\"timeunitseconds\" style=\"display:none\">\r\n           ");
            MessageTag secondsTag = (MessageTag) _jspx_tagPool_fmt_message_key_bundleRef.get(messageTagClass == null ? messageTagClass = classForName("org.apache.taglibs.i18n.MessageTag") : messageTagClass);
            secondsTag.setPageContext(pageContext);
            secondsTag.setParent(null);
            secondsTag.setKey("common_seconds");
            secondsTag.setBundleRef("jspResourceBundleParam");
            secondsTag.doStartTag();
            if (secondsTag.doEndTag() == 5)
                return;
            _jspx_tagPool_fmt_message_key_bundleRef.reuse(secondsTag);
            out.write("</label>\r\n");
            out.write("<label id=\"timeunitminutes\" name=\"timeunitminutes\" style=\"display:none\">\r\n           ");
            MessageTag minutesTag = (MessageTag) _jspx_tagPool_fmt_message_key_bundleRef.get(messageTagClass == null ? messageTagClass = classForName("org.apache.taglibs.i18n.MessageTag") : messageTagClass);
            minutesTag.setPageContext(pageContext);
            minutesTag.setParent(null);
            minutesTag.setKey("common_minutes");
            minutesTag.setBundleRef("jspResourceBundleParam");
            minutesTag.doStartTag();
            if (minutesTag.doEndTag() == 5)
                return;
            _jspx_tagPool_fmt_message_key_bundleRef.reuse(minutesTag);
            out.write("</label>\r\n");
            out.write("<label id=\"timeunithours\" name=\"timeunithours\" style=\"display:none\">\r\n           ");
            MessageTag hoursTag = (MessageTag) _jspx_tagPool_fmt_message_key_bundleRef.get(messageTagClass == null ? messageTagClass = classForName("org.apache.taglibs.i18n.MessageTag") : messageTagClass);
            hoursTag.setPageContext(pageContext);
            hoursTag.setParent(null);
            hoursTag.setKey("common_hours");
            hoursTag.setBundleRef("jspResourceBundleParam");
            hoursTag.doStartTag();
            if (hoursTag.doEndTag() == 5)
                return;
            _jspx_tagPool_fmt_message_key_bundleRef.reuse(hoursTag);
            out.write("</label>\r\n");
            out.write("<label id=\"timeunitdays\" name=\"timeunitdays\" style=\"display:none\">\r\n           ");
            MessageTag daysTag = (MessageTag) _jspx_tagPool_fmt_message_key_bundleRef.get(messageTagClass == null ? messageTagClass = classForName("org.apache.taglibs.i18n.MessageTag") : messageTagClass);
            daysTag.setPageContext(pageContext);
            daysTag.setParent(null);
            daysTag.setKey("common_days");
            daysTag.setBundleRef("jspResourceBundleParam");
            daysTag.doStartTag();
            if (daysTag.doEndTag() == 5)
                return;
            _jspx_tagPool_fmt_message_key_bundleRef.reuse(daysTag);
            out.write("</label>\r\n\r\n\r\n\r\n\r\n");
            out.write("\r\n    ");
            out.write("<div class=\"clsPageBody\">\r\n        ");
            // The form posts to displaytools.do by default. Cancel submits it to that action
            // unchanged, while OK first retargets it to addcmd.do through doAction.
            out.write("<form name=\"theForm\" method=\"post\" action=\"displaytools.do\">\r\n            ");
            // cmdTable is printed directly as markup and supplies the form's input fields.
            out.print(cmdTable);
            out.write("\r\n            ");
            out.write("<br>\r\n            ");
            // OK clears leavingUnexpectedly before submitting, so checkSaved raises no warning for
            // an intended save.
            out.write("<input type=\"button\" id=btnOK class=clsBtn onclick=\"leavingUnexpectedly = false; doAction( 'addcmd.do' )\"\r\n                value=\"");
            MessageTag okTag = (MessageTag) _jspx_tagPool_fmt_message_key_bundleRef.get(messageTagClass == null ? messageTagClass = classForName("org.apache.taglibs.i18n.MessageTag") : messageTagClass);
            okTag.setPageContext(pageContext);
            okTag.setParent(null);
            okTag.setKey("common_ok");
            okTag.setBundleRef("jspResourceBundleParam");
            okTag.doStartTag();
            if (okTag.doEndTag() == 5)
                return;
            _jspx_tagPool_fmt_message_key_bundleRef.reuse(okTag);
            // OK starts disabled; enable_buttons turns it on once the display name is non-empty
            // and the form is dirty.
            out.write("\" disabled=true>");
            out.write("</input>\r\n            ");
            out.write("<img height=1 alt=Spacer src=\"images/px_trans.gif\" width=3 border=0 />\r\n            ");
            // Cancel also clears leavingUnexpectedly and submits the form to its default action,
            // carrying any edits along without the unsaved-changes prompt.
            out.write("<input type=\"button\" id=btnCancel class=clsBtn onclick=\"leavingUnexpectedly = false; document.theForm.submit()\"\r\n                value=\"");
            MessageTag cancelTag = (MessageTag) _jspx_tagPool_fmt_message_key_bundleRef.get(messageTagClass == null ? messageTagClass = classForName("org.apache.taglibs.i18n.MessageTag") : messageTagClass);
            cancelTag.setPageContext(pageContext);
            cancelTag.setParent(null);
            cancelTag.setKey("common_cancel");
            cancelTag.setBundleRef("jspResourceBundleParam");
            cancelTag.doStartTag();
            if (cancelTag.doEndTag() == 5)
                return;
            _jspx_tagPool_fmt_message_key_bundleRef.reuse(cancelTag);
            out.write("\" >");
            out.write("</input>\r\n\r\n            ");
            out.write("<!-- HIDDEN INPUT FIELDS -->\r\n            ");
            // The hidden cmdID field posts the request's cmdID back, empty when the attribute was
            // missing. Its type is hidden, so isDirty and disableControl both skip it.
            out.write("<input type=\"hidden\" name=\"");
            out.print("cmdID");
            out.write("\"\r\n                id=\"");
            out.print("cmdID");
            out.write("\"\r\n                value=\"");
            out.print(cmdID);
            out.write("\" >");
            out.write("</input>\r\n        ");
            out.write("</form>\r\n    ");
            out.write("</div>\r\n");
            out.write("</body>\r\n");
            out.write("</html>\r\n");
        } catch (Throwable t) {
            // Discards output still in the buffer so the error handling does not follow partial
            // HTML. getBufferSize is non-zero because the page runs buffered, and clearBuffer,
            // unlike clear, does not throw when part of the output was already flushed.
            if (_jspx_out != null && _jspx_out.getBufferSize() != 0)
                _jspx_out.clearBuffer();
            // pageContext is null only when getPageContext itself failed; in that case the
            // throwable is not passed on and the request ends without further output.
            if (pageContext != null)
                pageContext.handlePageException(t);
        } finally {
            // Runs on success, on failure and on every early SKIP_PAGE return, handing the page
            // context back to the factory that created it.
            if (_jspxFactory != null)
                _jspxFactory.releasePageContext(pageContext);
        }
    }

    static {
        // Runs once when the class is loaded, so the list exists before any instance can return it
        // from getIncludes.
        _jspx_includes = new Vector(4);
        _jspx_includes.add("/browserlib.jsp");
        _jspx_includes.add("/inputlib.jsp");
        _jspx_includes.add("/tabs.jsp");
        _jspx_includes.add("/browserlibi18n.jsp");
    }

    /**
     * Loads a class by name and converts ClassNotFoundException into NoClassDefFoundError, an
     * Error, so the tag lookups in _jspService need no checked exception handling. Such an error
     * is still caught by the Throwable handler there.
     */
    static Class classForName(String className) {
        Class result;
        try {
            result = Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
        return result;
    }
}
