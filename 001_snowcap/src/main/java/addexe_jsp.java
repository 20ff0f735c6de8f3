/*
 * Renders the HTML page for adding or editing a named executable entry. _jspService reads the
 * exeName and exePath request attributes, then writes a head containing a shared library of
 * client-side helpers followed by the page's own scripts, a header built from the session's Tabs
 * object, and finally a form. Localized text comes from two places: Resource lookups keyed by the
 * user's language, and pooled i18n message tags run by the numbered helper methods, any of which
 * can stop the page by returning true. On OK, the script copies either the typed path or the
 * server-supplied path into a hidden exePath field and posts to addexe.do; Cancel posts the form
 * to its default action instead. The tag pool used by the helpers is set up in _jspInit and
 * released in _jspDestroy.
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

/**
 * One instance serves every request, so per-request values stay in locals of _jspService; the only
 * mutable instance state is the tag handler pool that the message helpers share.
 */
public class addexe_jsp extends HttpJspBase
{
	/**
	 * Holds the included page paths. It is filled once by the static initializer and never changed
	 * afterwards; the initial capacity of 4 matches the four paths added.
	 */
	private static java.util.Vector<String> _jspx_includes = new Vector<>(4);

	static
	{
		_jspx_includes.add("/browserlib.jsp");
		_jspx_includes.add("/inputlib.jsp");
		_jspx_includes.add("/tabs.jsp");
		_jspx_includes.add("/browserlibi18n.jsp");
	}

	/**
	 * Returns the shared static Vector itself rather than a copy, so anything a caller adds would
	 * be visible to every later caller.
	 */
	public List getIncludes()
	{
		return _jspx_includes;
	}

	/**
	 * Pool that every _jspx_meth_i18n_message_N helper borrows a MessageTag from with get and
	 * returns it to with reuse. The instance created here is replaced in _jspInit, so the pool
	 * that is actually used comes from the servlet config.
	 */
	private TagHandlerPool _jspx_tagPool_i18n_message_key_nobundleRef = new TagHandlerPool();

	/**
	 * Must run before _jspService, because the helpers take handlers from the pool assigned here;
	 * until then the field still holds the plain default-constructed pool.
	 */
	public void _jspInit() { _jspx_tagPool_i18n_message_key_nobundleRef = TagHandlerPool.getTagHandlerPool(getServletConfig()); }

	public void _jspDestroy()
    {
        // Releases every pooled tag handler when the servlet is taken out of service; no helper
        // may use the pool after this call.
        _jspx_tagPool_i18n_message_key_nobundleRef.release();
    }

    /**
     * Builds the whole response in one pass, top to bottom. Any Throwable thrown along the way,
     * including a ClassCastException from a request attribute of the wrong type or a
     * NullPointerException from a missing tabController, ends up in the catch block below. The
     * finally block always hands the page context back.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
				throws IOException, ServletException
    {

        // These start as null so that the catch and finally blocks can tell how far setup got
        // before a failure and touch only what was actually created.
        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
		JspWriter out = null;
		Object page = this;
        JspWriter _jspx_out = null;
        PageContext _jspx_page_context = null;


        try
        {
            _jspxFactory = JspFactory.getDefaultFactory();
            // The content type and charset are set before the page context and its writer exist,
            // so the ISO-8859-1 encoding applies to everything written afterwards.
            response.setContentType("text/html;charset=ISO-8859-1");
            // The arguments are: no error page URL, a session is required, an 8192-character
            // buffer, and autoflush on. With autoflush, output beyond the buffer is sent to the
            // client as it is produced, so the catch block's clearBuffer can only discard whatever
            // has not been flushed yet.
            pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            _jspx_page_context = pageContext;
            // The return values of these three calls are discarded; the session needed later for
            // tabController is already set up by getPageContext, because needsSession is true.
            pageContext.getServletContext();
            pageContext.getServletConfig();
            pageContext.getSession();
            // A second reference to the writer is kept in _jspx_out so the catch block can still
            // reach the page writer through it.
            out = pageContext.getOut();
            _jspx_out = out;


    out.write("\r\n");
    out.write("\r\n");
      
	// Both attributes may be missing. They are normalized to empty strings so the later safeHtml
	// and safeJavascriptLiteral calls always receive a String. An empty exePath also drives the
	// client logic: it hides the stored-path row and makes the typed path mandatory.
	String exeName = (String) request.getAttribute("exeName");
	String exePath = (String) request.getAttribute("exePath");
	if(exeName == null)
		exeName = "";
	if(exePath == null)
		exePath = "";


    out.write("\r\n");
    out.write("<html>\r\n");
    out.write("<head>\r\n");
    out.write("<link rel=STYLESHEET type=\"text/css\" href=\"snowcap.css\">\r\n");
    out.write("<title>");
    // The window title is looked up in the user's language; the same language lookup is repeated
    // for the script strings and for the logout link.
    out.print(Resource.getJspString("jsputil_snowcap_title_and_version", UserUtil.getLanguageForUser(request)));
    out.write("</title>\r\n");
    out.write("<script language=\"JavaScript\">\r\n");
    out.write("\r\n\r\n");
 // Computed once and reused at both timer label insertions further down, where localized strings
 // are baked into JavaScript string literals at render time.
 String uiLanguage = UserUtil.getLanguageForUser(request); 

    // Start of the shared browser helper script. setupBrowsers decides whether the browser is IE
    // by searching navigator.appVersion for MSIE, switches showRowFlag to block in that case, and
    // disables the standardBackBtn button when window.history is empty.
    out.write("\r\n/////////////////////////////////////////////////////////////////////////////////////////////////////\r\n//\r\n// Holds convenience functions for displaying/controlling UI behavior in a consistent manor.\r\n//\r\n/////////////////////////////////////////////////////////////////////////////////////////////////////\r\n\r\nvar isIE          = true;\r\nvar version       = 0;\r\nvar showRowFlag   = \"table-row\";  // for non-IE, IE=\"block\"\r\nvar timerID       = null;\r\n\r\n// navigation warning dialog flags\r\nvar leavingUnexpectedly = true;\r\nvar callingHelp         = false;\r\n\r\n\r\nfunction setupBrowsers()\r\n{\r\n    // Handle cross browser compatibility\r\n    isIE = navigator.appVersion.indexOf(\"MSIE\")>0;\r\n    version = navigator.appVersion.indexOf(\"MSIE\");\r\n    if (isIE)\r\n    {\r\n        showRowFlag = \"block\";\r\n    }\r\n\r\n    //If the back button exists and the history is 0, disable the back button.\r\n    var bb = document.getElementById(\"standardBackBtn\");\r\n    if(bb != null && window.history.length == 0)\r\n    {\r\n        bb.disabled=true;\r\n    }\r\n");
    // The form field name is spliced in between two writes. updateScrollY copies the body's
    // scrollTop into theForm.scrollY only when that field exists; on a form without one the null
    // check turns the onscroll handler into a no-op.
    out.write("}\r\n\r\nfunction updateScrollY()\r\n{\r\n    var o = document.theForm.");
    out.print("scrollY");
    // getEventSource prefers e.target and falls back to window.event.srcElement. A text node
    // (nodeType 3) is replaced by its parent element, so callers always get an element and can
    // read properties such as type or firstChild from it.
    out.write(";\r\n    if ( o != null )\r\n        o.value = document.body.scrollTop;\r\n}\r\nwindow.onscroll=updateScrollY;\r\n\r\n/**\r\n * Debug function to display some of the properties of an object\r\n */\r\nfunction alertObjectProps( label, object )\r\n{\r\n\talert(label + \":\\n\" +\r\n\t      \"id=\" + object.id + \"\\n\" +\r\n\t      \"name=\" + object.name + \"\\n\" +\r\n\t      \"type=\" + object.type + \"\\n\" +\r\n\t      \"className=\" + object.className + \"\\n\" +\r\n\t      \"tagName=\" + object.tagName + \"\\n\" +\r\n\t      \"childNodes.length=\" + object.childNodes.length + \"\\n\" +\r\n\t      \"\" );\r\n}\r\n\r\n/**\r\n * Utility function to get the source object of an event (IE \"srcElement\"/Mozilla \"target\")\r\n * in a browser-independent way\r\n */\r\nfunction getEventSource( e )\r\n{\r\n\tvar trigger='';\r\n\r\n\tif ( e.target ) {\r\n\t\ttrigger = e.target;\r\n\t} else if ( window.event.srcElement ) {\r\n\t\ttrigger = window.event.srcElement;\r\n\t}\r\n\r\n\tif ( trigger.nodeType && trigger.nodeType == 3 ) {\r\n\t\ttrigger = trigger.parentNode;\r\n\t}\r\n\r\n\treturn trigger;\r\n}\r\n\r\n/**\r\n * Sets post method to passed in parameter and calls form's Submit method.\r\n");
    // doAction points theForm at the given action in the same window and submits it; the empty
    // catch means a failed submit leaves the page as it is without any message. getSelectedIndex
    // returns 0 when no option matches, which looks the same as a match on the first option.
    out.write(" * Uses standard name of \"theForm\" for the html form.\r\n */\r\nfunction doAction( action )\r\n{\r\n    try\r\n    {\r\n        document.theForm.action = action;\r\n        document.theForm.target = \"_self\";\r\n        document.theForm.submit();\r\n    }\r\n    catch (err)\r\n    {\r\n    }\r\n}\r\n\r\nfunction doActionInNewWindow( action )\r\n{\r\n    //TODO: include name!\r\n    //TODO: include geometry!\r\n    window.open( \"\", \"newWin\", \"width=320,height=200,toolbar=no,menubar=no\" );\r\n\r\n    document.theForm.action = action;\r\n    document.theForm.target = \"newWin\";\r\n    document.theForm.submit();\r\n}\r\n\r\nfunction getSelectedIndex( sel, type )\r\n{\r\n    for ( var i = 0; i ");
    // The script text continues across each out.write; the chunk boundaries carry no meaning, so
    // the browser receives one continuous script. getParentRow walks up through parentNode until
    // it reaches a TR and returns undefined if it runs out of parents.
    out.write("< sel.options.length; i ++ )\r\n    {\r\n         if ( sel.options[i].value == type )\r\n            return i;\r\n    }\r\n    return 0;\r\n}\r\n\r\nfunction getParentRow( row )\r\n{\r\n    while ( row.tagName != \"TR\" )\r\n\t{\r\n\t\tif ( row.parentNode )\r\n\t\t{\r\n    \t\trow = row.parentNode;\r\n    \t}\r\n        else\r\n        {\r\n            return;\r\n        }\r\n\t}\r\n    return row;\r\n}\r\n\r\nfunction deleteRow( event )\r\n{\r\n    var row = getEventSource(event);\r\n    row     = getParentRow( row );\r\n    row.removeNode( true );\r\n    enableButtons();\r\n}\r\n\r\nfunction focusOn( id )\r\n{\r\n    element = document.getElementById( id )\r\n    if ( element && !element.disabled )\r\n    {\r\n        element.focus();\r\n    }\r\n}\r\nfunction parseEvent( e )\r\n{\r\n    if (e.keyCode)\r\n    {\r\n        return e.keyCode;\r\n    } else\r\n    {\r\n        return e.which;\r\n    }\r\n}\r\nfunction stopEvent( e )\r\n{\r\n    if (e.keyCode || e.cancelBubble==false)  // 2nd check is for IE's onPaste which does not have a keyCode)\r\n    {\r\n        e.returnValue = false;\r\n    } else\r\n    {   // for Netscape\r\n        e.preventDefault();\r\n");
    // isNumber is true only for a non-empty string with no character outside 0 to 9: "42" passes,
    // "" fails because it is falsy, and "4a" fails because the search finds the "a".
    // isNumberPositive then also rejects "0", since "0" < 1 compares numerically.
    out.write("    }\r\n}\r\nfunction isNumber( test )\r\n{\r\n    var pattern = /[^0-9]/i;\r\n    if (( test ) && ( test.search(pattern) == -1 ))\r\n    {\r\n        return true;\r\n    }\r\n    return false;\r\n}\r\nfunction isNumberPositive( test )\r\n{\r\n    if (( !isNumber( test ) ) || ( test ");
    out.write("< 1 ) )\r\n    {\r\n        return false;\r\n    }\r\n    return true;\r\n}\r\nfunction isNumberInRange( test, low, high )\r\n{\r\n    if (( !isNumber( test ) ) || ( test ");
    // gotoPage accepts only a page number from 1 to max. On a bad entry it shows the localized
    // numbetweenoneand label text followed by max, restores cur and selects the field. Otherwise
    // it converts the page to a first item index: page 3 with count 20 calls displayMore(41).
    out.write("< low ) || ( test > high ))\r\n    {\r\n        return false;\r\n    }\r\n    return true;\r\n}\r\nfunction gotoPage( elementId, count, max, cur )\r\n{\r\n    var element = document.getElementById( elementId );\r\n    var page = element.value;\r\n    if ( !isNumberInRange( page, 1, max ) )\r\n    {\r\n        alert( getInnerHTML( \"numbetweenoneand\" ) + \" \" + max );\r\n        element.value = cur;\r\n        element.select();\r\n        return;\r\n    }\r\n    displayMore( ( ( page - 1 ) * count ) + 1 );\r\n}\r\n\r\n/**\r\n * Disable or enable a text input control and change its background color appropriately\r\n */\r\nfunction disableTextByName( textName, disabledState )\r\n{\r\n    var o = document.getElementById( textName );\r\n    disableText( o, disabledState );\r\n}\r\n\r\nfunction disableText(textControl, disabledState)\r\n{\r\n    textControl.disabled = disabledState;\r\n    if ( disabledState ) {\r\n        textControl.style.backgroundColor = \"#dddddd\";\r\n    } else {\r\n        textControl.style.backgroundColor = \"\";\r\n    }\r\n}\r\n\r\n/**\r\n * Disable or enable a button and change its cursor appropriately\r\n");
    // disableControl never touches hidden inputs. Text-like inputs go through disableText for the
    // grey background, buttons go through disableButton for the cursor, and every other type only
    // has its disabled flag set.
    out.write(" */\r\nfunction disableButtonByName( buttonName, disabledState )\r\n{\r\n    var o = document.getElementById( buttonName );\r\n    disableButton( o, disabledState );\r\n}\r\n\r\nfunction disableButton( buttonControl, disabledState)\r\n{\r\n    buttonControl.disabled = disabledState;\r\n    if ( disabledState ) {\r\n        buttonControl.style.cursor = \"default\";\r\n    } else {\r\n        buttonControl.style.cursor = \"pointer\";\r\n    }\r\n}\r\n\r\n/**\r\n * Disable or enable any control appropriately based on its type\r\n */\r\nfunction disableControlByName( controlName, disabledState )\r\n{\r\n    var o = document.getElementById( controlName );\r\n    disableControl( o, disabledState );\r\n}\r\n\r\nfunction disableControl( theControl, disabledState)\r\n{\r\n    if ( theControl.type != \"hidden\" )\r\n    {\r\n        if (    theControl.type == \"text\"\r\n             || theControl.type == \"textarea\"\r\n             || theControl.type == \"select-multiple\"\r\n             || theControl.type == \"password\" )\r\n        {\r\n            disableText( theControl, disabledState );\r\n        }\r\n");
    // disableAllControls visits every input, button, select, label and textarea element. It then
    // re-enables standardBackBtn afterwards, so even a fully disabled page keeps its Back button
    // usable.
    out.write("        else if ( theControl.type == \"button\" )\r\n        {\r\n            disableButton( theControl, disabledState );\r\n        }\r\n        else\r\n        {\r\n            theControl.disabled = disabledState;\r\n        }\r\n    }\r\n}\r\n\r\nfunction disableAllControls( disabledState )\r\n{\r\n    var types = new Array();\r\n    types[0] = \"input\";\r\n    types[1] = \"button\";\r\n    types[2] = \"select\";\r\n    types[3] = \"label\";\r\n    types[4] = \"textarea\";\r\n\r\n    for ( var i = 0; i ");
    out.write("< types.length; i++ )\r\n    {\r\n        var elements = document.getElementsByTagName( types[i] );\r\n        for ( var j = 0; j ");
    // addOptionToSelect appends a new option to the end of the select found by id. colorRowText
    // climbs to the enclosing TR the same way getParentRow does, returns silently when there is
    // none, and otherwise sets the text colour of every cell in that row.
    out.write("< elements.length; j++ )\r\n        {\r\n            disableControl( elements[j], disabledState );\r\n        }\r\n    }\r\n\r\n    disableControlByName( \"standardBackBtn\", false );\r\n}\r\n\r\n/**\r\n * Creates a new option with the passed in values and adds it to SELECT\r\n */\r\nfunction addOptionToSelect( selName, optText, optValue, selected )\r\n{\r\n    var o      = document.createElement( \"OPTION\" );\r\n    o.text     = optText;\r\n    o.value    = optValue;\r\n    o.selected = selected;\r\n    document.getElementById( selName ).add( o );\r\n}\r\n\r\n/**\r\n * Set the text color for all the text in the row of the event source\r\n */\r\nfunction colorRowText( event, newColor )\r\n{\r\n\tvar row = getEventSource(event);\r\n\r\n\t// find the containing row, if any\r\n\twhile ( row.tagName != \"TR\" )\r\n\t{\r\n\t\tif ( row.parentNode )\r\n\t\t{\r\n    \t\trow = row.parentNode;\r\n    \t}\r\n    \telse\r\n    \t{\r\n    \t    return;\r\n        }\r\n\t}\r\n\r\n\tfor ( i=0; i ");
    // clickCheckboxCell first pauses auto-refresh, so a timed submit cannot fire while rows are
    // being picked. A click on the cell rather than on the box flips the cell's first child
    // checkbox. It then recolours the row and calls the page's enableButtons.
    out.write("< row.cells.length; i++ )\r\n\t{\r\n\t\trow.cells[i].style.color = newColor;\r\n\t}\r\n}\r\n\r\n/**\r\n * Handle click anywhere in checkbox cell (of a non-header row)\r\n * Calls page specific enableButtons(event) function\r\n */\r\nfunction clickCheckboxCell(event)\r\n{\r\n    stopTimer();\r\n    // treat click anywhere in first column as click on checkbox\r\n\tif ( getEventSource(event).type != \"checkbox\" )\r\n    {\r\n\t\tgetEventSource(event).firstChild.checked = !getEventSource(event).firstChild.checked;\r\n\t}\r\n    flagThisRow(event);\r\n    enableButtons(event);\r\n}\r\n\r\n/**\r\n * Determine if an item is a checkbox in the first column of a table row\r\n */\r\nfunction isFirstRowCheckbox( item )\r\n{\r\n        if (    (item.tagName == \"INPUT\")\r\n             && (item.type == \"checkbox\")\r\n             && (item.parentNode.tagName == \"TD\")\r\n             && (item.parentNode.parentNode.tagName == \"TR\")\r\n             && (item.parentNode.cellIndex == 0)\r\n             && (item.parentNode.className != \"TaskTableHdCapLeft\" ) )\r\n        {\r\n            return true;\r\n        }\r\n");
    // flagThisRow works out the cell whether the click landed on the box, whose parentNode is the
    // cell, or on the cell itself, and passes that cell's first child to setRowMarkedStatus.
    out.write("        else\r\n        {\r\n            return false;\r\n        }\r\n}\r\n\r\n/**\r\n * Set the background color for all rows based on checkbox state.\r\n */\r\nfunction flagThisRow( event )\r\n{\r\n    var o = getEventSource(event).parentNode; // cell containing checkbox\r\n    // check and adjust o if clicked in cell, not checkbox\r\n    if ( getEventSource(event).type != \"checkbox\" )\r\n    {\r\n        o = getEventSource(event);\r\n\t}\r\n    setRowMarkedStatus( o.firstChild );\r\n}\r\n\r\n/**\r\n * Set the background color for all rows based on checkbox state, excluding table header.\r\n * Uses checkbox \"clicked\" event to automatically trigger page specific\r\n * enableButtons(event) function, which sets the page's button status.\r\n *\r\n * Called once and only once in every jsp's \"onload\"\r\n */\r\nfunction flagCheckedRows()\r\n{\r\n    var inputs = document.getElementsByTagName(\"input\");\r\n    for (var i=0; i ");
    out.write("< inputs.length; i++)\r\n    {\r\n        if ( isFirstRowCheckbox(inputs[i]) )\r\n        {\r\n            if (inputs[i].checked)\r\n            {\r\n                // uncheck box so click event will re-enable checkbox,\r\n                // and correctly set pages's button state\r\n                inputs[i].checked = false;\r\n                inputs[i].click();\r\n            }\r\n        }\r\n    }\r\n}\r\n\r\n/**\r\n * Set the checkbox of all rows to a given state\r\n */\r\nfunction setAllCheckboxes( newValue )\r\n{\r\n    var inputs = document.getElementsByTagName(\"input\");\r\n    for ( var i=0; i ");
    // setAllCheckboxes first sets each differing box to the opposite of newValue, then calls
    // click(). The click moves it to newValue and fires the row and button handlers, just as a
    // user click would.
    out.write("< inputs.length; i++ )\r\n    {\r\n        if ( isFirstRowCheckbox(inputs[i]) )\r\n        {\r\n            if ( inputs[i].checked != newValue )\r\n            {\r\n                inputs[i].checked = !newValue;\r\n                inputs[i].click();\r\n            }\r\n        }\r\n    }\r\n}\r\n\r\n/**\r\n * Set the background color for row based on checkbox state\r\n */\r\nfunction setRowMarkedStatus( chkBox )\r\n{\r\n    if (chkBox.checked )\r\n    {\r\n        chkBox.parentNode.parentNode.style.backgroundColor=\"#FFFFCC\";\r\n    }\r\n    else\r\n    {\r\n        chkBox.parentNode.parentNode.style.backgroundColor=\"\";\r\n    }\r\n}\r\n\r\n/**\r\n * Enables button if count > 0, else disables button\r\n */\r\nfunction checkBtn( count, btn )\r\n{\r\n    if ( count > 0 )\r\n    {\r\n        disableControl( btn, false );\r\n    }\r\n    else\r\n    {\r\n        disableControl( btn, true );\r\n    }\r\n}\r\n\r\n/**\r\n * Toggle the checkbox of all rows to the same state as masterCheckbox\r\n */\r\nfunction toggleAllCheckboxes( masterCheckbox )\r\n{\r\n    // treat click anywhere in first column as click on checkbox\r\n");
    // insertStringIntoTextArea replaces the current selection with str. For example, with value
    // "abcd", selectionStart 1, selectionEnd 3 and str "X", the value becomes "aXd". The
    // document.selection branch inserts only when the range lies inside the given textarea.
    out.write("\tif ( getEventSource(event).type != \"checkbox\" )\r\n    {\r\n\t\tgetEventSource(event).firstChild.checked = !getEventSource(event).firstChild.checked;\r\n\t}\r\n    var o = document.getElementById( masterCheckbox );\r\n    setAllCheckboxes( o.checked );\r\n}\r\n\r\nfunction insertStringIntoTextArea( text, str )\r\n{\r\n    if ( typeof text.selectionStart != 'undefined' )\r\n    {\r\n        // Mozilla\r\n        var start = text.selectionStart;\r\n        var end = text.selectionEnd;\r\n        text.value = text.value.substring(0, start)\r\n            + str\r\n            + text.value.substring(end, text.value.length);\r\n    }\r\n    else if ( document.selection )\r\n    {\r\n        // IE\r\n        text.focus();\r\n        var range = document.selection.createRange();\r\n        if (range.parentElement() == text) {\r\n            range.text = str;\r\n            range.moveStart('character', -str.length);\r\n        }\r\n    }\r\n}\r\nfunction insertSelectStringIntoTextarea( text, sel )\r\n{\r\n    if ( !text || !sel )\r\n    {\r\n        return;\r\n    }\r\n\r\n    var tag = sel.options[sel.selectedIndex].value;\r\n");
    // The same insertion as above, except that the text inserted is the value of the select's
    // chosen option; it returns immediately when either element argument is missing.
    out.write("\r\n    if ( typeof text.selectionStart != 'undefined' )\r\n    {\r\n        // Mozilla\r\n        var start = text.selectionStart;\r\n        var end = text.selectionEnd;\r\n        text.value = text.value.substring(0, start)\r\n            + tag\r\n            + text.value.substring(end, text.value.length);\r\n    }\r\n    else if ( document.selection )\r\n    {\r\n        // IE\r\n        text.focus();\r\n        var range = document.selection.createRange();\r\n        if (range.parentElement() == text) {\r\n            range.text = tag;\r\n            range.moveStart('character', -tag.length);\r\n        }\r\n    }\r\n}\r\n\r\nfunction setSelect( selectName, selectedOptionValue )\r\n{\r\n    var sel = document.getElementById( selectName );\r\n    for ( var i = 0; i ");
    // setSelect first clears every option, then selects each option whose value matches. With
    // duplicate values the last match becomes selectedIndex; with no match the select is left with
    // nothing selected.
    out.write("< sel.length; i ++ )\r\n    {\r\n        sel.options[i].selected = false;\r\n        if ( sel.options[i].value ==  selectedOptionValue )\r\n        {\r\n            sel.selectedIndex       = i;\r\n            sel.options[i].selected = true;\r\n        }\r\n    }\r\n}\r\n\r\nvar helpWin = null;\r\n\r\n/**\r\n * Pop up the online Help window showing a given ");
    out.write("<topic>.\r\n * Null or omitted ");
    out.write("<topic> shows the default page.\r\n * ");
    // getInnerHTML reads the text of the hidden labels this page writes into its body. That is how
    // the scripts get localized messages, and an id with no matching element makes the innerHTML
    // read fail.
    out.write("<locale> is 0409 for English, 0407 for German, etc.; it\r\n * is defined by the \"windows_locale\" string in JspBundle.properties.\r\n */\r\nfunction showHelp ( locale, topic )\r\n{\r\n    // Testing old chm help system - kpv\r\n    window.external.DisplayHelp( topic );\r\n\r\n    //var helpUrl = \"/webhelp\" + locale + \"/wwhelp.htm?context=epo\";\r\n\r\n    //if ( topic )\r\n    //{\r\n    //    helpUrl = helpUrl + \"&topic=\" + topic;\r\n    //}\r\n\r\n    // the window name \"WWHFrame\" is set by WebWorks Help -- use it if it is\r\n    // already open, otherwise create it\r\n    //var helpwin = window.open( helpUrl, \"WWHFrame\", \"height=480,width=640,resizable\");\r\n\r\n    // bring it to the front\r\n    //helpwin.focus();\r\n}\r\n\r\n/**\r\n * Convenience method to return a tag's innerHTML test.\r\n * Used when displaying JavaScript error messages with localized text, since\r\n * jstl i18n functionality doesn't work inside JavaScript.\r\n */\r\nfunction getInnerHTML( tagName )\r\n{\r\n    return document.getElementById( tagName ).innerHTML;\r\n}\r\nfunction getValue( tagName )\r\n");
    // startTimer with bOn true schedules refreshList after periodInMillis and sets the
    // autoRefreshLabel to the localized "on" string, which is inserted into the script at render
    // time. Any other bOn value just clears timerID.
    out.write("{\r\n    return document.getElementById( tagName ).value;\r\n}\r\n\r\nfunction startTimer( bOn, periodInMillis)\r\n{\r\n    if ( bOn == true )\r\n    {\r\n        timerID = setTimeout( \"refreshList()\", periodInMillis );\r\n        var o = document.getElementById( \"autoRefreshLabel\" );\r\n        if ( o != null )\r\n            o.innerHTML = \"");
    out.print(Resource.getJspString("jsputil_auto_refresh_on", uiLanguage));
    // refreshList cancels the pending timeout and submits theForm to its current action. stopTimer
    // acts only while timerID is set; at page load timerID is null, so the stopTimer call in
    // onload changes nothing.
    out.write("\";\r\n    }\r\n    else\r\n    {\r\n        timerID = null;\r\n    }\r\n}\r\n\r\nfunction refreshList()\r\n{\r\n    // don't use stopTimer as it causes indicator to flash \"paused\"\r\n    if ( timerID != null )\r\n        clearTimeout(timerID);\r\n    document.theForm.submit();\r\n}\r\n\r\nfunction stopTimer()\r\n{\r\n    if ( timerID != null )\r\n    {\r\n        clearTimeout(timerID);\r\n        var o = document.getElementById( \"autoRefreshLabel\" );\r\n        if ( o != null )\r\n            o.innerHTML = \"");
    out.print(Resource.getJspString("jsputil_auto_refresh_paused", uiLanguage));
    out.write("\";\r\n    }\r\n}\r\n\r\nfunction validateDomainAndUser(duStr)\r\n{\r\n    if(duStr.length ");
    // validateEmail returns an empty string for a valid address and otherwise the localized
    // message text taken from a hidden label, so callers test the result against "" rather than a
    // boolean.
    out.write("< 1) return false;\r\n    //var matchResult = duStr.match(/^[\\.a-zA-Z0-9_-]+\\\\[\\.a-zA-Z0-9_-]+$/);\r\n    // loosen check to support non-ascii languages, e.g. Swedish\r\n    var matchResult = duStr.match(/^([^\\s\\\\]+)\\\\([^\\s\\\\]+)$/);\r\n    return matchResult!=null;\r\n}\r\n\r\nfunction validateEmail( emailStr )\r\n{\r\n    if ( emailStr.length ");
    // With checkTLD set to 0, both the top-level-domain check and the host-name check at the end
    // of this function are skipped.
    out.write("< 1 )\r\n    {\r\n        return getInnerHTML( \"noemailaddress\" );\r\n    }\r\n\r\n    // Check ends in top-level code or country code\r\n    //NOTE: jqd -- took out domain check so alerting can occur on machines\r\n    //             without FQDN (e.g. just netbios name)\r\n    // var checkTLD=1;\r\n    var checkTLD=0;\r\n    var knownDomsPat=/^(com|net|org|edu|int|mil|gov|arpa|biz|aero|name|coop|info|pro|museum)$/;\r\n    var emailPat=/^(.+)@(.+)$/;\r\n\r\n    // special characters not allowed ( ) ");
    out.write("< > @ , ; : \\ \" . [ ] */\r\n    var specialChars=\"/\\\\(\\\\)>");
    // emailPat's greedy first group splits at the last @: "a@b@c" gives user "a@b" and domain "c".
    // The user part is then rejected by userPat, because @ is one of the special characters. Any
    // character code above 127 in either part is rejected before the pattern checks run.
    out.write("<@,;:!#$%^&*+=\\\\\\\\\\\\\\\"\\\\.\\\\[\\\\]\";\r\n\r\n    var validChars=\"\\[^\\\\s\" + specialChars + \"\\]\";\r\n\r\n    var atom=validChars + '+';\r\n    var word=\"(\" + atom + \")\";\r\n\r\n    // The following pattern describes the structure of the user\r\n    var userPat=new RegExp(\"^\" + word + \"(\\\\.\" + word + \")*$\");\r\n    var domainPat=new RegExp(\"^\" + atom + \"(\\\\.\" + atom +\")*$\");\r\n\r\n    // Check @ and .'s\r\n    var matchArray=emailStr.match(emailPat);\r\n    if ( matchArray==null )\r\n    {\r\n        return getInnerHTML( \"bademailaddress\" );\r\n    }\r\n\r\n    // Check no special characters\r\n    var user=matchArray[1];\r\n    var domain=matchArray[2];\r\n    for ( i=0; i");
    out.write("<user.length; i++ )\r\n    {\r\n        if ( user.charCodeAt(i)>127 )\r\n        {\r\n            return getInnerHTML( \"emailnameinvalidchar\" );\r\n        }\r\n    }\r\n    for ( i=0; i");
    // The domain is split on dots and every piece must be a non-empty atom, so "host..com" fails
    // on the empty middle piece with the emaildomaininvalid message.
    out.write("<domain.length; i++ )\r\n    {\r\n        if ( domain.charCodeAt(i)>127 )\r\n        {\r\n            return getInnerHTML( \"emaildomaininvalidchar\" );\r\n        }\r\n    }\r\n\r\n    // See if \"user\" is valid\r\n    if ( user.match( userPat ) == null )\r\n    {\r\n        return getInnerHTML( \"emailnameinvalid\" );\r\n    }\r\n\r\n    // Check domain name\r\n    var atomPat=new RegExp(\"^\" + atom + \"$\");\r\n    var domArr=domain.split(\".\");\r\n    var len=domArr.length;\r\n    for ( i=0; i");
    out.write("<len; i++ )\r\n    {\r\n        if ( domArr[i].search(atomPat) == -1 )\r\n        {\r\n            return getInnerHTML( \"emaildomaininvalid\" );\r\n        }\r\n    }\r\n\r\n    if ( checkTLD && domArr[domArr.length-1].length != 2 &&\r\n        domArr[domArr.length-1].search(knownDomsPat) == -1 )\r\n    {\r\n        return getInnerHTML( \"emailbadtld\" );\r\n    }\r\n\r\n    // Make sure there's a host name preceding the domain.\r\n    if ( checkTLD && len ");
    out.write("< 2 )\r\n    {\r\n        return getInnerHTML( \"emailmissinghostname\" );\r\n    }\r\n\r\n    // If we've gotten this far, everything's valid!\r\n    return \"\";\r\n}\r\n\r\n");
    out.write("\r\n");
    // Second helper library, for filtering and validating input. MAX_JAVA_INT equals Java's
    // Integer.MAX_VALUE and is the upper bound for validatePosInt. regValidateMAC accepts exactly
    // two hex digits, one byte of a MAC address.
    out.write("/////////////////////////////////////////////////////////////////////////////////////////////////////\r\n//\r\n// Holds user input convenience functions for filtering and validating user input\r\n//\r\n// onKeyPress - should use validateXxx functions, error stops incomming text\r\n//              from reaching html control\r\n// onPaste    - should use validateOnPasteXxx functions, error stops incomming\r\n//              text from reaching html controll\r\n// onKeyUp    - should use blankInvalidXxx functions, some errors can be\r\n//              corrected, e.g. consecutive spaces, rest cause html control's\r\n//              value to be blanked.\r\n//\r\n/////////////////////////////////////////////////////////////////////////////////////////////////////\r\n\r\nvar MAX_JAVA_INT         = 2147483647;\r\n\r\nvar regValidateIP        = new RegExp( \"^(([0-1]?[0-9]?[0-9])|([0-2]?[0-4]?[0-9])|([0-2]?[0-5]?[0-5]))$\", \"i\" );\r\nvar regAdvanceIP         = new RegExp( \"^(([3-9][0-9])|(2[6-9]))$\", \"i\" );\r\nvar regValidateMAC       = new RegExp( \"^([0-9a-fA-F][0-9a-fA-F])$\", \"i\");\r\n");
    // regValidatePosNum rejects a leading zero, so "0" and "07" fail while "10" passes.
    // regValidateNonNegNum accepts zero to four digits, which includes the empty string.
    // regIsValidString requires a non-whitespace first character.
    out.write("var regFilterMAC         = new RegExp( \"[0-9a-fA-F]\", \"i\");\r\nvar regIsEmptyString     = new RegExp( \"^(\\\\s*)$\", \"i\" );\r\nvar regHasConsecSpaces   = new RegExp( \"(\\\\s\\\\s+)\", \"g\");\r\nvar regIsValidString     = new RegExp( \"^(\\\\S.*)$\", \"i\" ); // non-empty with no leading spaces\r\nvar regValidateNonNegInt = new RegExp( \"^(([0-1]?[0-9]?[0-9]?[0-9]?[0-9]?[0-9]?[0-9])|(20[0-9][0-9][0-9][0-9][0-9])| \\\r\n                                      (21[0-3][0-9][0-9][0-9][0-9])|(214[0-6][0-9][0-9][0-9][0-9])| \\\r\n                                      (2147[0-3][0-9][0-9])|(21474[0-7][0-9])|(214748[0-3]))$\", \"i\");\r\nvar regValidatePosNum    = new RegExp( \"^([1-9][0-9]*)$\", \"i\");\r\nvar regValidateNonNegNum = new RegExp( \"^([0-9]?[0-9]?[0-9]?[0-9]?)$\", \"i\");\r\n\r\nvar regLeadingSpace      = new RegExp( \"^\\\\s\", \"i\" );\r\n\r\n/////////////////////////////////////////////////////////////////////////////////////////\r\n// HTML Input Control Creation Functions\r\n/////////////////////////////////////////////////////////////////////////////////////////\r\n");
    // buildOpSelectStart gives the select the id and name "conditionType:" followed by condNum.
    // buildSelectStart uses condNum itself as both id and name.
    out.write("function buildTitle( s )\r\n{\r\n    return s;\r\n}\r\nfunction buildOpSelectStart( condNum, onChange )\r\n{\r\n    return \"");
    out.write("<select id='conditionType:\" + condNum + \"' name='conditionType:\" +\r\n        condNum + \"'  onchange='\" + onChange + \"' class='Toolbar' value='0'>\";\r\n}\r\nfunction buildSelectStart( condNum, onChange )\r\n{\r\n    return \"");
    out.write("<select id='\" + condNum + \"' name='\" +\r\n        condNum + \"'  onchange='\" + onChange + \"'  class='Toolbar' value='0'>\";\r\n}\r\nfunction buildSelectEnd()\r\n{\r\n    return \"");
    out.write("</select>\";\r\n}\r\nfunction buildOption( display, value )\r\n{\r\n    return \"");
    out.write("<option value='\" + value + \"'>\" + display + \"");
    // The generated text input's onKeyUp and onChange handlers run the caller's onUp code, if any,
    // followed by enableButtons(). The size attribute is emitted only for a positive size.
    out.write("</option>\";\r\n}\r\nfunction buildText( fullID, size )\r\n{\r\n    buildText( fullID, size, \"\", \"\", \"\" );\r\n}\r\nfunction buildText( fullID, size, onDown, onPress, onUp )\r\n{\r\n    var up = \"\";\r\n    if ( onUp != null && onUp.length > 0 )\r\n        up += onUp;\r\n    up += \"enableButtons();\";\r\n\r\n    var s = \"");
    out.write("<input type='text' id='\" + fullID + \"' name='\" + fullID + \"' \";\r\n\r\n    if ( size > 0 )\r\n        s += \"size='\"+ size + \"' \";\r\n    s += \"value='' onKeyDown='\" + onDown + \"' onKeyPress='\" +\r\n        onPress + \"' onKeyUp='\" + up + \"' onChange='\" + up + \"' >");
    // Each key-press validator appends the new character, or the pasted text, to the end of the
    // field's current value and tests the result as a whole. When the test fails it calls
    // stopEvent, so the character never reaches the field.
    out.write("</input>\";\r\n\r\n    return s;\r\n}\r\n\r\n\r\n/////////////////////////////////////////////////////////////////////////////////////////\r\n// Validation Functions - used with OnKeyPress & OnPaste\r\n/////////////////////////////////////////////////////////////////////////////////////////\r\nfunction validateIP( e )\r\n{\r\n    return validateIPImpl( e, String.fromCharCode( parseEvent(e) ) );\r\n}\r\nfunction validateIPOnPaste( e )\r\n{\r\n    validateIPImpl( e, window.clipboardData.getData(\"Text\") );\r\n}\r\nfunction validateIPImpl( e, paste )\r\n{\r\n    var bRtn     = false;\r\n    var s = getEventSource(e).value + paste;\r\n\r\n    /*if ( parseEvent(e) == 32 ) // spacebar\r\n    {\r\n        bRtn = true;\r\n    }\r\n    else */\r\n    if ( regValidateIP.test( s ) )\r\n    {\r\n        bRtn = true;\r\n    }\r\n\r\n    if ( !bRtn )\r\n        stopEvent(e);\r\n\r\n    return bRtn;\r\n}\r\n\r\nfunction validateMAC( e )\r\n{\r\n    return validateMACImpl( e, String.fromCharCode( parseEvent(e) ) );\r\n}\r\nfunction validateMACOnPaste( e )\r\n{\r\n    return validateMACImpl( e, window.clipboardData.getData(\"Text\") );\r\n");
    out.write("}\r\nfunction validateMACImpl( e, paste )\r\n{\r\n    var bRtn = false;\r\n    var s   = getEventSource(e).value + paste;\r\n\r\n    /*if ( parseEvent(e) == 32 ) // spacebar\r\n    {\r\n        bRtn = true;\r\n    }\r\n    else */\r\n    if ( s.length ");
    // validateMACImpl accepts a combined value of fewer than two characters when it contains a hex
    // digit, or exactly two characters when both are hex digits. So "a" followed by "F" gives "aF"
    // and is accepted, but any third character is refused.
    out.write("< 2 && regFilterMAC.test( s ) )\r\n    {\r\n        bRtn = true;\r\n    }\r\n    else if ( s.length == 2 && regValidateMAC.test( s ) )\r\n    {\r\n        bRtn = true;\r\n    }\r\n\r\n    if ( !bRtn )\r\n        stopEvent(e);\r\n\r\n    return bRtn;\r\n}\r\n\r\nfunction validatePosInt( e )\r\n{\r\n    return validatePosNumLE( e, MAX_JAVA_INT );\r\n}\r\nfunction validatePosIntOnPaste( e )\r\n{\r\n    return validatePosNumLEOnPaste( e, MAX_JAVA_INT );\r\n}\r\n\r\nfunction validatePosNum( e )\r\n{\r\n    return validatePosNumImpl( e, String.fromCharCode( parseEvent(e) ) );\r\n}\r\nfunction validatePosNumOnPaste( e )\r\n{\r\n    return validatePosNumImpl( e, window.clipboardData.getData(\"Text\") );\r\n}\r\nfunction validatePosNumImpl( e, paste )\r\n{\r\n    var bRtn = false;\r\n    var s    = getEventSource(e).value + paste;\r\n\r\n    if ( /* parseEvent(e) == 32 || */\r\n         regValidatePosNum.test( s ) )\r\n    {\r\n        bRtn = true;\r\n    }\r\n\r\n    if ( !bRtn )\r\n        stopEvent(e);\r\n    return bRtn;\r\n}\r\n\r\nfunction validateNonNegNum( e )\r\n{\r\n    return validateNonNegNumImpl( e, String.fromCharCode( parseEvent(e) ) );\r\n");
    // The bound check uses Number(s) < max + 1, which for whole numbers means at most max. With
    // max 100, typing "0" after "10" gives 100 and is allowed, while typing "1" gives 101 and is
    // blocked.
    out.write("}\r\nfunction validateNonNegNumOnPaste( e )\r\n{\r\n    return validateNonNegNumImpl( e, window.clipboardData.getData(\"Text\") );\r\n}\r\nfunction validateNonNegNumImpl( e, paste )\r\n{\r\n    var bRtn = false;\r\n    var s    = getEventSource(e).value + paste;\r\n\r\n    if ( /* parseEvent(e) == 32 || */\r\n         regValidateNonNegNum.test( s ) )\r\n    {\r\n        bRtn = true;\r\n    }\r\n\r\n    if ( !bRtn )\r\n        stopEvent(e);\r\n    return bRtn;\r\n}\r\n\r\nfunction validatePosNumLE( e, max )\r\n{\r\n    return validatePosNumLEImpl( e, max, String.fromCharCode( parseEvent(e) ) );\r\n}\r\nfunction validatePosNumLEOnPaste( e, max )\r\n{\r\n    return validatePosNumLEImpl( e, max, window.clipboardData.getData(\"Text\") );\r\n}\r\nfunction validatePosNumLEImpl( e, max, paste )\r\n{\r\n    var bRtn = false;\r\n    var s    = getEventSource(e).value + paste;\r\n\r\n    if ( /* parseEvent(e) == 32 || */\r\n         ( regValidatePosNum.test( s ) &&\r\n         ( Number( s ) ");
    out.write("< max + 1 )        ) )\r\n    {\r\n        bRtn = true;\r\n    }\r\n\r\n    if ( !bRtn )\r\n        stopEvent(e);\r\n    return bRtn;\r\n}\r\n\r\nfunction validateNonNegNumLE( e, max )\r\n{\r\n    return validateNonNegNumLEImpl( e, max, String.fromCharCode( parseEvent(e) ) );\r\n}\r\nfunction validateNonNegNumLEOnPaste( e, max )\r\n{\r\n    return validateNonNegNumLEImpl( e, max, window.clipboardData.getData(\"Text\") );\r\n}\r\nfunction validateNonNegNumLEImpl( e, max, paste )\r\n{\r\n    var bRtn = false;\r\n    var s    = getEventSource(e).value + paste;\r\n\r\n    if ( /* parseEvent(e) == 32 || */\r\n         ( regValidateNonNegNum.test( s ) &&\r\n         ( Number( s ) ");
    // validateStringImpl allows the keystroke only if the result still starts with a
    // non-whitespace character and contains no run of two or more whitespace characters: a space
    // typed after "ab " is refused.
    out.write("< max + 1 )        ) )\r\n    {\r\n        bRtn = true;\r\n    }\r\n\r\n    if ( !bRtn )\r\n        stopEvent(e);\r\n    return bRtn;\r\n}\r\n\r\nfunction validateString( e )\r\n{\r\n    return validateStringImpl( e, String.fromCharCode( parseEvent(e) ) );\r\n}\r\nfunction validateStringOnPaste( e )\r\n{\r\n    return validateStringImpl( e, window.clipboardData.getData(\"Text\") );\r\n}\r\n// Note: this test does not catch incomming backspace key press causing\r\n//       two consecutive spaces!  We correct this in blankInvalidString.\r\nfunction validateStringImpl( e, paste )\r\n{\r\n    var bRtn = false;\r\n    var s    = getEventSource(e).value + paste;\r\n    if ( regIsValidString.test(s) &&\r\n         !regHasConsecSpaces.test(s) )\r\n        bRtn = true;\r\n\r\n    if ( !bRtn )\r\n        stopEvent(e);\r\n    return bRtn;\r\n}\r\n\r\nfunction limitSize( e, size )\r\n{\r\n    return limitSizeImpl( e, size, String.fromCharCode( parseEvent(e) ) );\r\n}\r\nfunction limitSizeOnPaste( e, size )\r\n{\r\n    return limitSizeImpl( e, size, window.clipboardData.getData(\"Text\") );\r\n}\r\nfunction limitSizeImpl( e, size, paste )\r\n");
    // limitValue compares the field's current value with max, not the value after the keystroke.
    // blankInvalidMAC clears the field when two or more characters fail the two-hex-digit pattern,
    // or when a shorter value contains no hex digit.
    out.write("{\r\n    var bRtn = true;\r\n    var o = getEventSource( e );\r\n    var s = o.value + paste;\r\n    if ( o != null &&\r\n         o.value != null &&\r\n         s.length  > size )\r\n    {\r\n        stopEvent( e );\r\n        bRtn = false;\r\n    }\r\n    return bRtn;\r\n}\r\n\r\nfunction limitValue( e, max )\r\n{\r\n    var bRtn = true;\r\n    var o = getEventSource( e );\r\n    if ( o != null &&\r\n         o.value > max )\r\n    {\r\n        stopEvent( e );\r\n        bRtn = false;\r\n    }\r\n    return bRtn;\r\n}\r\n\r\n////////////////////////////////////////////////////////////////////////////////\r\n// Blank Invalid Functions - used with OnKeyUp\r\n////////////////////////////////////////////////////////////////////////////////\r\n\r\nfunction blankInvalidMAC( e )\r\n{\r\n    var o = getEventSource(e);\r\n    var s = o.value;\r\n\r\n    if ( (s.length > 1 && !regValidateMAC.test(s) ) ||\r\n         (s.length ");
    // The key-up helpers either clear the field or, in the reset variants, replace an invalid
    // value with the caller's default v.
    out.write("< 2 && !regFilterMAC.test(s) ) )\r\n        o.value = \"\";\r\n}\r\nfunction blankInvalidIP( e )\r\n{\r\n    var o = getEventSource(e);\r\n    var s = o.value;\r\n\r\n    if ( !regValidateIP.test(s) )\r\n        o.value = \"\";\r\n}\r\n\r\nfunction blankInvalidInt( e )\r\n{\r\n    resetInvalidInt( e, \"\" );\r\n}\r\nfunction resetInvalidInt( e, v )\r\n{\r\n    var o = getEventSource(e);\r\n    var s = o.value;\r\n    if ( !regValidateNonNegInt.test(s) )\r\n        o.value = v;\r\n}\r\n\r\nfunction blankInvalidPosNum( e )\r\n{\r\n    resetInvalidPosNum( e, \"\" );\r\n}\r\nfunction resetInvalidPosNum( e, v )\r\n{\r\n    var o = getEventSource(e);\r\n    var s = o.value;\r\n    if ( !regValidatePosNum.test(s) )\r\n        o.value = v;\r\n}\r\n\r\nfunction blankInvalidNonNegNum( e )\r\n{\r\n    resetInvalidNonNegNum( e, \"\" );\r\n}\r\nfunction resetNonNegNum( e, v )\r\n{\r\n    var o = getEventSource(e);\r\n    var s = o.value;\r\n    if ( !regValidatePosNum.test(s) )\r\n        o.value = v;\r\n}\r\n\r\nfunction blankInvalidPosNumLE( e, max )\r\n{\r\n    var o = getEventSource(e);\r\n    var s = o.value;\r\n    if ( !regValidatePosNum.test(s) ||\r\n");
    // blankInvalidString repairs the value before judging it. For "  a  b", the runs of spaces
    // collapse to give " a b", the single leading space is removed to give "a b", and that result
    // passes, so the field keeps "a b". Only a value that is still invalid after these steps is
    // blanked.
    out.write("         ( Number( s ) > max ) )\r\n        o.value = \"\";\r\n}\r\n\r\n// Performs two data format corrections in addition to ususal validation\r\n//  - consecutive spaces are merged into a single space\r\n//  - leading spaces are removed instead of causing field to be blanked\r\nfunction blankInvalidString( e )\r\n{\r\n    var o = getEventSource(e);\r\n    var s = o.value;\r\n\r\n    if (regHasConsecSpaces.test(s))\r\n    {\r\n        o.value = s.replace( /\\s\\s+/g, \" \" );\r\n    }\r\n    if (regLeadingSpace.test(o.value))\r\n    {\r\n        o.value = o.value.replace( /^\\s/, \"\" );\r\n    }\r\n    if ( !regIsValidString.test(o.value) )\r\n        o.value = \"\";\r\n}\r\n\r\n////////////////////////////////////////////////////////////////////////////////\r\n// Time Functions\r\n////////////////////////////////////////////////////////////////////////////////\r\nfunction loadTimeInMilli( textMilli, textBox, select )\r\n{\r\n    loadTimeInMilli( textMilli, textBox, select, 0 );\r\n}\r\n\r\nfunction loadTimeInMilli( textMilli, textBox, select, minTimeUnit )\r\n{\r\n    var milli = document.getElementById( textMilli );\r\n");
    // saveTimeInMilli reverses loadTimeInMilli: the unit index adds factors of 60, 60 and 24
    // cumulatively, so 2 with unit 2 gives 2 * 1000 * 60 * 60 = 7200000.
    out.write("    var time  = document.getElementById( textBox   );\r\n    var units = document.getElementById( select    );\r\n\r\n    var n = new Number( milli.value );\r\n    var i = 0;\r\n    if ( n > 0 )\r\n    {\r\n        n = n / 1000;\r\n        if ( n % 86400 == 0 )\r\n        {\r\n            n = n / 86400;\r\n            i = 3;\r\n        }\r\n        else if ( n % 3600 == 0 )\r\n        {\r\n            n = n / 3600;\r\n            i = 2;\r\n        }\r\n        else if ( n % 60 == 0 )\r\n        {\r\n            n = n / 60;\r\n            i = 1;\r\n        }\r\n        if ( n > 0 )\r\n            time.value  = n;\r\n    }\r\n    units.value = (minTimeUnit > i) ? minTimeUnit : i;\r\n}\r\n\r\nfunction saveTimeInMilli( textMilli, textBox, select )\r\n{\r\n    var milli = document.getElementById( textMilli );\r\n    var time  = document.getElementById( textBox   );\r\n    var units = document.getElementById( select    );\r\n\r\n    var n = new Number( time.value );\r\n    var i = units.value;\r\n    n = n * 1000;\r\n    if ( i > 0 ) n = n * 60;\r\n    if ( i > 1 ) n = n * 60;\r\n    if ( i > 2 ) n = n * 24;\r\n");
    // The option values "0" to "3" are the same unit indexes that loadTimeInMilli and
    // saveTimeInMilli use. A maxTimeUnitToShow of 2 adds seconds, minutes and hours.
    out.write("    milli.value = n;\r\n}\r\n\r\nfunction addTimeUnitOptions( sel, maxTimeUnitToShow )\r\n{\r\n    var o = document.getElementById( sel );\r\n    var sec = new Option( getInnerHTML( \"timeunitseconds\" ), \"0\", false, false );\r\n    o.add( sec );\r\n    if (maxTimeUnitToShow >= 1)\r\n    {\r\n        var min = new Option( getInnerHTML( \"timeunitminutes\" ), \"1\", false, false );\r\n        o.add( min );\r\n        if (maxTimeUnitToShow >= 2)\r\n        {\r\n            var hours = new Option( getInnerHTML( \"timeunithours\" ), \"2\", false, false );\r\n            o.add( hours );\r\n            if (maxTimeUnitToShow >= 3)\r\n            {\r\n                var days = new Option( getInnerHTML( \"timeunitdays\" ), \"3\", false, false );\r\n                o.add( days );\r\n            }\r\n        }\r\n    }\r\n}\r\n\r\n////////////////////////////////////////////////////////////////////////////////\r\n// Determine if any values in a form have changed (use to activate Apply button)\r\n////////////////////////////////////////////////////////////////////////////////\r\nfunction isDirty( eForm )\r\n");
    // isDirty compares each element with its default from page load. It checks value for text,
    // textarea and file inputs, checked for checkboxes and radios, and selected for each option.
    // Hidden inputs fall into none of these branches, so filling exePath in addExe never makes the
    // form dirty.
    out.write("{\r\n    var iNumElems = eForm.elements.length;\r\n    for ( var i = 0; i ");
    out.write("< iNumElems; i++ )\r\n    {\r\n        var eElem = eForm.elements[i];\r\n        if ( \"text\" == eElem.type || \"TEXTAREA\" == eElem.tagName || \"file\" == eElem.type )\r\n        {\r\n            if ( eElem.value != eElem.defaultValue )\r\n            {\r\n                // alert( \"isDirty: text input '\" + eElem.id + \"' new value='\" + eElem.value + \"', old value='\" + eElem.defaultValue + \"'\" );\r\n                return true;\r\n            }\r\n        }\r\n        else if ( \"checkbox\" == eElem.type || \"radio\" == eElem.type )\r\n        {\r\n            if ( eElem.checked != eElem.defaultChecked )\r\n            {\r\n                // alert( \"isDirty: checkbox '\" + eElem.id + \"' new value='\" + eElem.checked + \"', old value='\" + eElem.defaultChecked + \"'\" );\r\n                return true;\r\n            }\r\n        }\r\n        else if ( \"SELECT\" == eElem.tagName )\r\n        {\r\n            var cOpts = eElem.options;\r\n            var iNumOpts = cOpts.length;\r\n            for ( var j = 0; j ");
    out.write("< iNumOpts; j++ )\r\n            {\r\n                var eOpt = cOpts[j];\r\n                if ( eOpt.selected != eOpt.defaultSelected )\r\n                {\r\n                    // alert( \"isDirty: select '\" + eElem.id + \"', option \" + j + \" new value='\" + eOpt.selected + \"', old value='\" + eOpt.defaultSelected + \"'\" );\r\n                    return true;\r\n                }\r\n            }\r\n        }\r\n    }\r\n    return false;\r\n}\r\n\r\n");
    // enable_buttons keeps OK disabled until three things hold: exeName has non-blank text, a path
    // is known, and the form differs from its loaded state. The path counts as known when the
    // server supplied exePath or when the user typed one into pathFile. So when exePath is set,
    // changing only the name is enough.
    out.write("\r\n\r\nfunction enable_buttons()\r\n{\r\n    var btnOK    = document.theForm.btnOK;\r\n    var pathFile = document.theForm.pathFile;\r\n\t// All text input fields must have non-empty values\r\n\tvar input = document.getElementById( \"exeName\" );\r\n    if ( regIsEmptyString.test( input.value ) )\r\n    {\r\n\t\tdisableControl( btnOK, true );\r\n\t\treturn;\r\n\t}\r\n    if ( \"");
    // exePath is escaped into a JavaScript string literal. The comparison with "" is therefore
    // fixed when the page is rendered, and the same escaped value is used again in addExe and
    // setupPage.
    out.print(StringUtil.safeJavascriptLiteral(exePath, false));
    // A typed path takes precedence over the server's exePath. Whichever is chosen is copied into
    // the hidden exePath field, and the typed field is cleared before submitting, so the posted
    // pathFile is empty and exePath carries the path.
    out.write("\" == \"\" &&\r\n         regIsEmptyString.test( pathFile.value ) )\r\n    {\r\n        disableControl( btnOK, true );\r\n        return;\r\n    }\r\n    if ( !isDirty(document.theForm) )\r\n    {\r\n        disableControl( btnOK, true );\r\n        return;\r\n    }\r\n\tdisableControl( btnOK, false );\r\n}\r\nfunction addExe()\r\n{\r\n    if ( document.theForm.pathPicker.value != \"\" )\r\n        document.theForm.");
    out.print("exePath");
    out.write(".value = document.theForm.pathPicker.value;\r\n    else\r\n        document.theForm.");
    out.print("exePath");
    out.write(".value = \"");
    out.print(StringUtil.safeJavascriptLiteral(exePath, false));
    // When no path was supplied, setupPage hides middleRow, the row that displays the stored path.
    out.write("\";\r\n    document.theForm.pathPicker.value = \"\";\r\n    doAction( 'addexe.do' );\r\n}\r\nfunction setupPage()\r\n{\r\n    if ( \"");
    out.print(StringUtil.safeJavascriptLiteral(exePath, false));
    // On beforeunload, setting returnValue to the localized warning makes the browser ask for
    // confirmation. It does so only if the form is dirty, the exit did not come from OK or Cancel
    // (both clear leavingUnexpectedly), and callingHelp is false. callingHelp is reset afterwards.
    out.write("\" == \"\" )\r\n    {\r\n        var row = document.getElementById( \"middleRow\" );\r\n        row.style.display = \"none\";\r\n    }\r\n}\r\n\r\nfunction checkSaved()\r\n{\r\n    if ( isDirty(document.theForm) && leavingUnexpectedly && (callingHelp == false) )\r\n    {\r\n        window.event.returnValue =\r\n            \"");
    // Each helper writes its localized text straight into the output at this point. A true result
    // means the tag asked to skip the rest of the page, so rendering stops and the response stays
    // truncated, while the finally block still releases the page context.
    if (_jspx_meth_i18n_message_0(_jspx_page_context))
                return;
    out.write("\";\r\n    }\r\n    callingHelp = false;\r\n}\r\n");
    out.write("</script>\r\n");
    out.write("</head>\r\n");
    // The onload order matters. Browser detection runs before anything that depends on it, the
    // timer is paused, the stored-path row is hidden when there is no exePath, and the name field
    // gets focus.
    out.write("<body onload=\"setupBrowsers();stopTimer();setupPage();focusOn('exeName');\"\r\n    onbeforeunload=\"checkSaved();\">\r\n    ");
    out.write("\r\n");
    out.write("\r\n");
 
	// The Tabs object comes from the session. If the tabController attribute is absent, the later
	// drawTabs call throws a NullPointerException, which the catch block hands to
	// handlePageException.
	Tabs tabs = (Tabs)request.getSession().getAttribute( "tabController" );
	String logoutLink = "";
	String logoutLanguage = UserUtil.getLanguageForUser(request);
	// The logout link is built only when the request is not embedded; otherwise an empty string is
	// printed into the header.
	if ( UserUtil.isEmbedded( request ) == false ) {
		logoutLink = "<a href=\"javascript:doAction('logout.do')\">" +
	     Resource.getString( "tabs_logout", logoutLanguage ) + "</a>";
	}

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
    if (_jspx_meth_i18n_message_1(_jspx_page_context))
                return;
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
    if (_jspx_meth_i18n_message_2(_jspx_page_context))
                return;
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
    // drawTabs returns markup that is written unescaped into the tab row; drawSubTabs, drawHelp
    // and drawLocation below are written the same way.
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
    if (_jspx_meth_i18n_message_3(_jspx_page_context))
                return;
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
    out.print(tabs.drawLocation());
    // The extra title comes from a request attribute and is escaped with safeHtml, unlike the Tabs
    // markup before it.
    out.print(StringUtil.safeHtml((String)request.getAttribute("pageAdditionalTitle")));
    out.write("</td>\r\n            ");
    out.write("<td align=\"right\">");
    // The id standardBackBtn is looked up by setupBrowsers and by disableAllControls, so it must
    // stay unchanged.
    out.write("<input id=\"standardBackBtn\" type=\"button\" class=\"clsBtn\" value=\"");
    if (_jspx_meth_i18n_message_4(_jspx_page_context))
                return;
    out.write("\" onclick=\"window.history.back()\">");
    out.write("</input>");
    out.write("</td>\r\n        ");
    out.write("</tr>\r\n    ");
    out.write("</table>\r\n");
    out.write("</div>");
    out.write("\r\n    ");
    out.write("\r\n\r\n");
    // These hidden labels hold the localized messages for the scripts. Each id must match a
    // getInnerHTML argument in validateEmail, gotoPage or addTimeUnitOptions.
    out.write("<label id=\"noemailaddress\" name=\"noemailaddress\" style=\"display:none\">\r\n           ");
    if (_jspx_meth_i18n_message_5(_jspx_page_context))
                return;
    out.write("</label>\r\n");
    out.write("<label id=\"bademailaddress\" name=\"bademailaddress\" style=\"display:none\">\r\n           ");
    if (_jspx_meth_i18n_message_6(_jspx_page_context))
                return;
    out.write("</label>\r\n");
    out.write("<label id=\"emailnameinvalid\" name=\"emailnameinvalid\" style=\"display:none\">\r\n           ");
    if (_jspx_meth_i18n_message_7(_jspx_page_context))
                return;
    out.write("</label>\r\n");
    out.write("<label id=\"emailnameinvalidchar\" name=\"emailnameinvalidchar\" style=\"display:none\">\r\n           ");
    if (_jspx_meth_i18n_message_8(_jspx_page_context))
                return;
    out.write("</label>\r\n");
    out.write("<label id=\"emaildomaininvalid\" name=\"emaildomaininvalid\" style=\"display:none\">\r\n           ");
    if (_jspx_meth_i18n_message_9(_jspx_page_context))
                return;
    out.write("</label>\r\n");
    out.write("<label id=\"emaildomaininvalidchar\" name=\"emaildomaininvalidchar\" style=\"display:none\">\r\n           ");
    if (_jspx_meth_i18n_message_10(_jspx_page_context))
                return;
    out.write("</label>\r\n");
    out.write("<label id=\"emailbadtld\" name=\"emailbadtld\" style=\"display:none\">\r\n           ");
    if (_jspx_meth_i18n_message_11(_jspx_page_context))
                return;
    out.write("</label>\r\n");
    out.write("<label id=\"emailmissinghostname\" name=\"emailmissinghostname\" style=\"display:none\">\r\n           ");
    if (_jspx_meth_i18n_message_12(_jspx_page_context))
                return;
    out.write("</label>\r\n");
    out.write("<label id=\"numbetweenoneand\" name=\"numbetweenoneand\" style=\"display:none\">\r\n           ");
    if (_jspx_meth_i18n_message_13(_jspx_page_context))
                return;
    out.write("</label>\r\n\r\n");
    out.write("<label id=\"timeunitseconds\" name=\"timeunitseconds\" style=\"display:none\">\r\n           ");
    if (_jspx_meth_i18n_message_14(_jspx_page_context))
                return;
    out.write("</label>\r\n");
    out.write("<label id=\"timeunitminutes\" name=\"timeunitminutes\" style=\"display:none\">\r\n           ");
    if (_jspx_meth_i18n_message_15(_jspx_page_context))
                return;
    out.write("</label>\r\n");
    out.write("<label id=\"timeunithours\" name=\"timeunithours\" style=\"display:none\">\r\n           ");
    if (_jspx_meth_i18n_message_16(_jspx_page_context))
                return;
    out.write("</label>\r\n");
    out.write("<label id=\"timeunitdays\" name=\"timeunitdays\" style=\"display:none\">\r\n           ");
    if (_jspx_meth_i18n_message_17(_jspx_page_context))
                return;
    out.write("</label>\r\n\r\n\r\n\r\n\r\n");
    out.write("\r\n    ");
    out.write("<div class=\"clsPageBody\">\r\n        ");
    // The form name theForm is what every script reaches through document.theForm. The default
    // action displaytools.do is where Cancel and refreshList post; addExe replaces the action by
    // way of doAction.
    out.write("<form name=\"theForm\" method=\"post\" action=\"displaytools.do\">\r\n\r\n            ");
    out.write("<table cols=2 width='100%' cellSpacing=0 cellPadding=0 border=0 class=''>\r\n            ");
    out.write("<tr class=TaskTableHd>\r\n            ");
    out.write("<td colspan=2 class=TaskTableHdCapBoth>");
    if (_jspx_meth_i18n_message_18(_jspx_page_context))
                return;
    out.write("</td>");
    out.write("</tr>\r\n            ");
    out.write("<tr class=TaskTableRow>\r\n            ");
    out.write("<td class=TaskTableText width=\"100px\">");
    if (_jspx_meth_i18n_message_19(_jspx_page_context))
                return;
    out.write("</td>\r\n            ");
    out.write("<td class=TaskTableTextCapRight>\r\n                ");
    // On a key press, the field refuses keys that would create a leading or doubled space and keys
    // beyond 255 characters. On key up it repairs the text and then re-evaluates the OK button.
    // Its id is what enable_buttons and the onload focus use to find it.
    out.write("<input type=\"text\" id=\"exeName\" class=\"clsInputText\" size=\"30\" onchange=\"enable_buttons()\"\r\n                    onkeypress=\"validateString(event);limitSize(event,");
    // The length limit is printed into both the keypress and paste handlers; changing one without
    // the other would let pasted text exceed the typed limit.
    out.print( 255 );
    out.write(");\"\r\n                    onkeyup=\"blankInvalidString(event);enable_buttons();\"\r\n                    onPaste=\"limitSizeOnPaste(event,");
    out.print( 255 );
    out.write(");\"\r\n                    name=\"");
    out.print("exeName");
    out.write("\"\r\n                    value=\"");
    // The escaped name becomes the input's default value, which is the baseline isDirty compares
    // against.
    out.print( StringUtil.safeHtml(exeName) );
    out.write("\" >");
    out.write("</input>\r\n            ");
    out.write("</td>");
    out.write("</tr>\r\n            ");
    // The id middleRow is what setupPage hides when exePath is empty.
    out.write("<tr class=TaskTableRow id=\"middleRow\">");
    out.write("<td class=TaskTableText>\r\n                ");
    if (_jspx_meth_i18n_message_20(_jspx_page_context))
                return;
    out.write("\r\n            ");
    out.write("</td>\r\n            ");
    out.write("<td class=TaskTableTextCapRight>\r\n                ");
    // The stored path is only displayed here, escaped; it reaches the server again only through
    // addExe copying it into the hidden field.
    out.print( StringUtil.safeHtml(exePath) );
    out.write("\r\n            ");
    out.write("</td>");
    out.write("</tr>\r\n            ");
    out.write("<tr class=TaskTableRow>\r\n            ");
    out.write("<td class=TaskTableText>");
    if (_jspx_meth_i18n_message_21(_jspx_page_context))
                return;
    out.write("</td>\r\n            ");
    out.write("<td class=TaskTableTextCapRight>\r\n                ");
    // The path field (typed, since browsers hide a picked file's folder) has the id pathPicker, but enable_buttons reads it by its name, pathFile.
    // Renaming either attribute would break one of those lookups.
    out.write("<input type=\"text\" size=\"50\" name=\"pathFile\" accept=\"*.exe\" class=\"clsInputText\"\r\n                    onchange=\"enable_buttons()\"\r\n                    onkeypress=\"validateString(event);\"\r\n                    onkeyup=\"blankInvalidString(event);enable_buttons();\"\r\n                    id=\"pathPicker\" >");
    out.write("</input>\r\n            ");
    out.write("</td>");
    out.write("</tr>\r\n            ");
    out.write("</table>\r\n            ");
    out.write("<br>\r\n            ");
    // OK starts out disabled and only enable_buttons turns it on. Clearing leavingUnexpectedly
    // before addExe stops checkSaved from warning about the deliberate submit.
    out.write("<input type=\"button\" id=btnOK class=clsBtn onclick=\"leavingUnexpectedly = false; addExe()\"\r\n                value=\"");
    if (_jspx_meth_i18n_message_22(_jspx_page_context))
                return;
    out.write("\" disabled=true>");
    out.write("</input>\r\n            ");
    out.write("<img height=1 alt=Spacer src=\"images/px_trans.gif\" width=3 border=0 />\r\n            ");
    // Cancel submits the form to its original action without going through doAction; clearing
    // leavingUnexpectedly here likewise suppresses the unsaved-changes prompt.
    out.write("<input type=\"button\" id=btnCancel class=clsBtn onclick=\"leavingUnexpectedly = false; document.theForm.submit()\"\r\n                value=\"");
    if (_jspx_meth_i18n_message_23(_jspx_page_context))
                return;
    out.write("\" >");
    out.write("</input>\r\n\r\n            ");
    out.write("<!-- HIDDEN INPUT FIELDS -->\r\n            ");
    // This hidden exePath field starts out empty and is filled only by addExe just before the
    // post.
    out.write("<input type=\"hidden\" name=\"");
    out.print("exePath");
    out.write("\"\r\n                id=\"");
    out.print("exePath");
    out.write("\"\r\n                value=\"\" >");
    out.write("</input>\r\n            ");
    // exeOldName keeps the escaped name as it was rendered, so it is submitted alongside exeName
    // even after the user edits the visible field.
    out.write("<input type=\"hidden\" name=\"");
    out.print("exeOldName");
    out.write("\"\r\n                id=\"");
    out.print("exeOldName");
    out.write("\"\r\n                value=\"");
    out.print( StringUtil.safeHtml(exeName) );
    out.write("\" >");
    out.write("</input>\r\n        ");
    out.write("</form>\r\n    ");
    out.write("</div>\r\n");
    out.write("</body>\r\n");
    out.write("</html>\r\n");
    } catch (Throwable t) {
				// The writer is reset to the page's own writer. Unflushed output is discarded when
				// a buffer exists, so handlePageException does not follow a half-written page with
				// the buffered partial markup.
				out = _jspx_out;
				if (out != null && out.getBufferSize() != 0)
					out.clearBuffer();
				if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
    } finally {
				// Runs on success, on an early return from a helper, and after an exception, so
				// the page context obtained from the factory is always released.
				if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
    }

		/**
		 * Every numbered helper follows this pattern. It borrows a MessageTag from the shared
		 * pool, attaches the page context with no parent tag, names the bundle attribute and the
		 * key, then runs the start and end of the tag, which writes the text. It returns true when
		 * doEndTag returns SKIP_PAGE, so the caller stops rendering.
		 */
		private boolean _jspx_meth_i18n_message_0(PageContext _jspx_page_context)
				throws Throwable
		{
				//  i18n:message
				org.apache.taglibs.i18n.MessageTag _jspx_th_i18n_message_0 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_i18n_message_key_nobundleRef.get(org.apache.taglibs.i18n.MessageTag.class);
				_jspx_th_i18n_message_0.setPageContext(_jspx_page_context);
				_jspx_th_i18n_message_0.setParent(null);
				// The bundle is identified by the name of a page-scope lookup,
				// jspResourceBundleParam, not by a bundle object.
				_jspx_th_i18n_message_0.setBundleRef("jspResourceBundleParam");
				_jspx_th_i18n_message_0.setKey("common_unsaved_changes_warning");
				_jspx_th_i18n_message_0.doStartTag();
				// On SKIP_PAGE the method returns before reuse, so that tag instance is not handed
				// back to the pool.
				if (_jspx_th_i18n_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)	return true;
				// The handler is handed back to the pool only after a normal end of the tag,
				// making it available to the next helper or request.
				_jspx_tagPool_i18n_message_key_nobundleRef.reuse(_jspx_th_i18n_message_0);
				return false;
		}

		/**
		 * Writes the page heading inside the mcpage_PageTitle span.
		 */
		private boolean _jspx_meth_i18n_message_1(PageContext _jspx_page_context)
				throws Throwable
		{
				//  i18n:message
				org.apache.taglibs.i18n.MessageTag _jspx_th_i18n_message_1 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_i18n_message_key_nobundleRef.get(org.apache.taglibs.i18n.MessageTag.class);
				_jspx_th_i18n_message_1.setPageContext(_jspx_page_context);
				_jspx_th_i18n_message_1.setParent(null);
				_jspx_th_i18n_message_1.setBundleRef("jspResourceBundleParam");
				_jspx_th_i18n_message_1.setKey("common_rogue_machines");
				_jspx_th_i18n_message_1.doStartTag();
				if (_jspx_th_i18n_message_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)	return true;
				_jspx_tagPool_i18n_message_key_nobundleRef.reuse(_jspx_th_i18n_message_1);
				return false;
		}

		/**
		 * Writes the title attribute text of the first logo image.
		 */
		private boolean _jspx_meth_i18n_message_2(PageContext _jspx_page_context)
				throws Throwable
		{
				//  i18n:message
				org.apache.taglibs.i18n.MessageTag _jspx_th_i18n_message_2 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_i18n_message_key_nobundleRef.get(org.apache.taglibs.i18n.MessageTag.class);
				_jspx_th_i18n_message_2.setPageContext(_jspx_page_context);
				_jspx_th_i18n_message_2.setParent(null);
				_jspx_th_i18n_message_2.setBundleRef("jspResourceBundleParam");
				_jspx_th_i18n_message_2.setKey("tab_mcafee_security");
				_jspx_th_i18n_message_2.doStartTag();
				if (_jspx_th_i18n_message_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)	return true;
				_jspx_tagPool_i18n_message_key_nobundleRef.reuse(_jspx_th_i18n_message_2);
				return false;
		}

		/**
		 * Writes the title attribute text of the second logo image in the masthead.
		 */
		private boolean _jspx_meth_i18n_message_3(PageContext _jspx_page_context)
				throws Throwable
		{
				//  i18n:message
				org.apache.taglibs.i18n.MessageTag _jspx_th_i18n_message_3 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_i18n_message_key_nobundleRef.get(org.apache.taglibs.i18n.MessageTag.class);
				_jspx_th_i18n_message_3.setPageContext(_jspx_page_context);
				_jspx_th_i18n_message_3.setParent(null);
				_jspx_th_i18n_message_3.setBundleRef("jspResourceBundleParam");
				_jspx_th_i18n_message_3.setKey("tab_epo_orchestrator");
				_jspx_th_i18n_message_3.doStartTag();
				if (_jspx_th_i18n_message_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)	return true;
				_jspx_tagPool_i18n_message_key_nobundleRef.reuse(_jspx_th_i18n_message_3);
				return false;
		}

		/**
		 * Writes the value text of the standardBackBtn button.
		 */
		private boolean _jspx_meth_i18n_message_4(PageContext _jspx_page_context)
				throws Throwable
		{
				//  i18n:message
				org.apache.taglibs.i18n.MessageTag _jspx_th_i18n_message_4 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_i18n_message_key_nobundleRef.get(org.apache.taglibs.i18n.MessageTag.class);
				_jspx_th_i18n_message_4.setPageContext(_jspx_page_context);
				_jspx_th_i18n_message_4.setParent(null);
				_jspx_th_i18n_message_4.setBundleRef("jspResourceBundleParam");
				_jspx_th_i18n_message_4.setKey("tab_back");
				_jspx_th_i18n_message_4.doStartTag();
				if (_jspx_th_i18n_message_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)	return true;
				_jspx_tagPool_i18n_message_key_nobundleRef.reuse(_jspx_th_i18n_message_4);
				return false;
		}

		/**
		 * Writes the text of the hidden noemailaddress label, which validateEmail returns for an
		 * empty address.
		 */
		private boolean _jspx_meth_i18n_message_5(PageContext _jspx_page_context)
				throws Throwable
		{
				//  i18n:message
				org.apache.taglibs.i18n.MessageTag _jspx_th_i18n_message_5 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_i18n_message_key_nobundleRef.get(org.apache.taglibs.i18n.MessageTag.class);
				_jspx_th_i18n_message_5.setPageContext(_jspx_page_context);
				_jspx_th_i18n_message_5.setParent(null);
				// The key is set before the bundle reference here, the reverse of the earlier
				// helpers; both are set before doStartTag, so the order has no effect.
				_jspx_th_i18n_message_5.setKey("browserlib_no_email_address");
				_jspx_th_i18n_message_5.setBundleRef("jspResourceBundleParam");
				_jspx_th_i18n_message_5.doStartTag();
				if (_jspx_th_i18n_message_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)	return true;
				_jspx_tagPool_i18n_message_key_nobundleRef.reuse(_jspx_th_i18n_message_5);
				return false;
		}

		/**
		 * Writes the hidden bademailaddress label text, returned when the address has no @ with
		 * text on both sides.
		 */
		private boolean _jspx_meth_i18n_message_6(PageContext _jspx_page_context)
				throws Throwable
		{
				//  i18n:message
				org.apache.taglibs.i18n.MessageTag _jspx_th_i18n_message_6 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_i18n_message_key_nobundleRef.get(org.apache.taglibs.i18n.MessageTag.class);
				_jspx_th_i18n_message_6.setPageContext(_jspx_page_context);
				_jspx_th_i18n_message_6.setParent(null);
				_jspx_th_i18n_message_6.setKey("browserlib_bad_email_address");
				_jspx_th_i18n_message_6.setBundleRef("jspResourceBundleParam");
				_jspx_th_i18n_message_6.doStartTag();
				if (_jspx_th_i18n_message_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)	return true;
				_jspx_tagPool_i18n_message_key_nobundleRef.reuse(_jspx_th_i18n_message_6);
				return false;
		}

		/**
		 * Writes the hidden emailnameinvalid label text, returned when the part before the last @
		 * fails userPat.
		 */
		private boolean _jspx_meth_i18n_message_7(PageContext _jspx_page_context)
				throws Throwable
		{
				//  i18n:message
				org.apache.taglibs.i18n.MessageTag _jspx_th_i18n_message_7 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_i18n_message_key_nobundleRef.get(org.apache.taglibs.i18n.MessageTag.class);
				_jspx_th_i18n_message_7.setPageContext(_jspx_page_context);
				_jspx_th_i18n_message_7.setParent(null);
				_jspx_th_i18n_message_7.setKey("browserlib_email_name_invalid");
				_jspx_th_i18n_message_7.setBundleRef("jspResourceBundleParam");
				_jspx_th_i18n_message_7.doStartTag();
				if (_jspx_th_i18n_message_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)	return true;
				_jspx_tagPool_i18n_message_key_nobundleRef.reuse(_jspx_th_i18n_message_7);
				return false;
		}

		/**
		 * Writes the hidden emailnameinvalidchar label text, returned when the user part contains
		 * a character code above 127.
		 */
		private boolean _jspx_meth_i18n_message_8(PageContext _jspx_page_context)
				throws Throwable
		{
				//  i18n:message
				org.apache.taglibs.i18n.MessageTag _jspx_th_i18n_message_8 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_i18n_message_key_nobundleRef.get(org.apache.taglibs.i18n.MessageTag.class);
				_jspx_th_i18n_message_8.setPageContext(_jspx_page_context);
				_jspx_th_i18n_message_8.setParent(null);
				_jspx_th_i18n_message_8.setKey("browserlib_email_name_invalid_char");
				_jspx_th_i18n_message_8.setBundleRef("jspResourceBundleParam");
				_jspx_th_i18n_message_8.doStartTag();
				if (_jspx_th_i18n_message_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)	return true;
				_jspx_tagPool_i18n_message_key_nobundleRef.reuse(_jspx_th_i18n_message_8);
				return false;
		}

		/**
		 * Writes the hidden emaildomaininvalid label text, returned when any dot-separated domain
		 * piece is empty or contains a special character.
		 */
		private boolean _jspx_meth_i18n_message_9(PageContext _jspx_page_context)
				throws Throwable
		{
				//  i18n:message
				org.apache.taglibs.i18n.MessageTag _jspx_th_i18n_message_9 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_i18n_message_key_nobundleRef.get(org.apache.taglibs.i18n.MessageTag.class);
				_jspx_th_i18n_message_9.setPageContext(_jspx_page_context);
				_jspx_th_i18n_message_9.setParent(null);
				_jspx_th_i18n_message_9.setKey("browserlib_email_domain_invalid");
				_jspx_th_i18n_message_9.setBundleRef("jspResourceBundleParam");
				_jspx_th_i18n_message_9.doStartTag();
				if (_jspx_th_i18n_message_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)	return true;
				_jspx_tagPool_i18n_message_key_nobundleRef.reuse(_jspx_th_i18n_message_9);
				return false;
		}

		/**
		 * Writes the hidden emaildomaininvalidchar label text, returned when the domain contains a
		 * character code above 127.
		 */
		private boolean _jspx_meth_i18n_message_10(PageContext _jspx_page_context)
				throws Throwable
		{
				//  i18n:message
				org.apache.taglibs.i18n.MessageTag _jspx_th_i18n_message_10 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_i18n_message_key_nobundleRef.get(org.apache.taglibs.i18n.MessageTag.class);
				_jspx_th_i18n_message_10.setPageContext(_jspx_page_context);
				_jspx_th_i18n_message_10.setParent(null);
				_jspx_th_i18n_message_10.setKey("browserlib_email_domain_invalid_char");
				_jspx_th_i18n_message_10.setBundleRef("jspResourceBundleParam");
				_jspx_th_i18n_message_10.doStartTag();
				if (_jspx_th_i18n_message_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)	return true;
				_jspx_tagPool_i18n_message_key_nobundleRef.reuse(_jspx_th_i18n_message_10);
				return false;
		}

		/**
		 * Writes the hidden emailbadtld label text, which is reached only when checkTLD is
		 * non-zero.
		 */
		private boolean _jspx_meth_i18n_message_11(PageContext _jspx_page_context)
				throws Throwable
		{
				//  i18n:message
				org.apache.taglibs.i18n.MessageTag _jspx_th_i18n_message_11 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_i18n_message_key_nobundleRef.get(org.apache.taglibs.i18n.MessageTag.class);
				_jspx_th_i18n_message_11.setPageContext(_jspx_page_context);
				_jspx_th_i18n_message_11.setParent(null);
				_jspx_th_i18n_message_11.setKey("browserlib_email_bad_tld");
				_jspx_th_i18n_message_11.setBundleRef("jspResourceBundleParam");
				_jspx_th_i18n_message_11.doStartTag();
				if (_jspx_th_i18n_message_11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)	return true;
				_jspx_tagPool_i18n_message_key_nobundleRef.reuse(_jspx_th_i18n_message_11);
				return false;
		}

		/**
		 * Writes the hidden emailmissinghostname label text, which also depends on checkTLD being
		 * non-zero.
		 */
		private boolean _jspx_meth_i18n_message_12(PageContext _jspx_page_context)
				throws Throwable
		{
				//  i18n:message
				org.apache.taglibs.i18n.MessageTag _jspx_th_i18n_message_12 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_i18n_message_key_nobundleRef.get(org.apache.taglibs.i18n.MessageTag.class);
				_jspx_th_i18n_message_12.setPageContext(_jspx_page_context);
				_jspx_th_i18n_message_12.setParent(null);
				_jspx_th_i18n_message_12.setKey("browserlib_email_missing_hostname");
				_jspx_th_i18n_message_12.setBundleRef("jspResourceBundleParam");
				_jspx_th_i18n_message_12.doStartTag();
				if (_jspx_th_i18n_message_12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)	return true;
				_jspx_tagPool_i18n_message_key_nobundleRef.reuse(_jspx_th_i18n_message_12);
				return false;
		}

		/**
		 * Writes the hidden numbetweenoneand label text, which gotoPage follows with the maximum
		 * page number.
		 */
		private boolean _jspx_meth_i18n_message_13(PageContext _jspx_page_context)
				throws Throwable
		{
				//  i18n:message
				org.apache.taglibs.i18n.MessageTag _jspx_th_i18n_message_13 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_i18n_message_key_nobundleRef.get(org.apache.taglibs.i18n.MessageTag.class);
				_jspx_th_i18n_message_13.setPageContext(_jspx_page_context);
				_jspx_th_i18n_message_13.setParent(null);
				_jspx_th_i18n_message_13.setKey("browserlib_template_number_between");
				_jspx_th_i18n_message_13.setBundleRef("jspResourceBundleParam");
				_jspx_th_i18n_message_13.doStartTag();
				if (_jspx_th_i18n_message_13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)	return true;
				_jspx_tagPool_i18n_message_key_nobundleRef.reuse(_jspx_th_i18n_message_13);
				return false;
		}

		/**
		 * Writes the text of the seconds option, the unit with index 0 in the time helpers.
		 */
		private boolean _jspx_meth_i18n_message_14(PageContext _jspx_page_context)
				throws Throwable
		{
				//  i18n:message
				org.apache.taglibs.i18n.MessageTag _jspx_th_i18n_message_14 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_i18n_message_key_nobundleRef.get(org.apache.taglibs.i18n.MessageTag.class);
				_jspx_th_i18n_message_14.setPageContext(_jspx_page_context);
				_jspx_th_i18n_message_14.setParent(null);
				_jspx_th_i18n_message_14.setKey("common_seconds");
				_jspx_th_i18n_message_14.setBundleRef("jspResourceBundleParam");
				_jspx_th_i18n_message_14.doStartTag();
				if (_jspx_th_i18n_message_14.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)	return true;
				_jspx_tagPool_i18n_message_key_nobundleRef.reuse(_jspx_th_i18n_message_14);
				return false;
		}

		/**
		 * Writes the text of the minutes option, unit index 1.
		 */
		private boolean _jspx_meth_i18n_message_15(PageContext _jspx_page_context)
				throws Throwable
		{
				//  i18n:message
				org.apache.taglibs.i18n.MessageTag _jspx_th_i18n_message_15 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_i18n_message_key_nobundleRef.get(org.apache.taglibs.i18n.MessageTag.class);
				_jspx_th_i18n_message_15.setPageContext(_jspx_page_context);
				_jspx_th_i18n_message_15.setParent(null);
				_jspx_th_i18n_message_15.setKey("common_minutes");
				_jspx_th_i18n_message_15.setBundleRef("jspResourceBundleParam");
				_jspx_th_i18n_message_15.doStartTag();
				if (_jspx_th_i18n_message_15.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)	return true;
				_jspx_tagPool_i18n_message_key_nobundleRef.reuse(_jspx_th_i18n_message_15);
				return false;
		}

		/**
		 * Writes the text of the hours option, unit index 2.
		 */
		private boolean _jspx_meth_i18n_message_16(PageContext _jspx_page_context)
				throws Throwable
		{
				//  i18n:message
				org.apache.taglibs.i18n.MessageTag _jspx_th_i18n_message_16 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_i18n_message_key_nobundleRef.get(org.apache.taglibs.i18n.MessageTag.class);
				_jspx_th_i18n_message_16.setPageContext(_jspx_page_context);
				_jspx_th_i18n_message_16.setParent(null);
				_jspx_th_i18n_message_16.setKey("common_hours");
				_jspx_th_i18n_message_16.setBundleRef("jspResourceBundleParam");
				_jspx_th_i18n_message_16.doStartTag();
				if (_jspx_th_i18n_message_16.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)	return true;
				_jspx_tagPool_i18n_message_key_nobundleRef.reuse(_jspx_th_i18n_message_16);
				return false;
		}

		/**
		 * Writes the text of the days option, unit index 3, the largest unit the time helpers
		 * handle.
		 */
		private boolean _jspx_meth_i18n_message_17(PageContext _jspx_page_context)
				throws Throwable
		{
				//  i18n:message
				org.apache.taglibs.i18n.MessageTag _jspx_th_i18n_message_17 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_i18n_message_key_nobundleRef.get(org.apache.taglibs.i18n.MessageTag.class);
				_jspx_th_i18n_message_17.setPageContext(_jspx_page_context);
				_jspx_th_i18n_message_17.setParent(null);
				_jspx_th_i18n_message_17.setKey("common_days");
				_jspx_th_i18n_message_17.setBundleRef("jspResourceBundleParam");
				_jspx_th_i18n_message_17.doStartTag();
				if (_jspx_th_i18n_message_17.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)	return true;
				_jspx_tagPool_i18n_message_key_nobundleRef.reuse(_jspx_th_i18n_message_17);
				return false;
		}

		/**
		 * Writes the header caption that spans both columns of the form table.
		 */
		private boolean _jspx_meth_i18n_message_18(PageContext _jspx_page_context)
				throws Throwable
		{
				//  i18n:message
				org.apache.taglibs.i18n.MessageTag _jspx_th_i18n_message_18 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_i18n_message_key_nobundleRef.get(org.apache.taglibs.i18n.MessageTag.class);
				_jspx_th_i18n_message_18.setPageContext(_jspx_page_context);
				_jspx_th_i18n_message_18.setParent(null);
				_jspx_th_i18n_message_18.setKey("addexe_add__or_edit_registered_exe");
				_jspx_th_i18n_message_18.setBundleRef("jspResourceBundleParam");
				_jspx_th_i18n_message_18.doStartTag();
				if (_jspx_th_i18n_message_18.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)	return true;
				_jspx_tagPool_i18n_message_key_nobundleRef.reuse(_jspx_th_i18n_message_18);
				return false;
		}

		/**
		 * Writes the label of the row holding the exeName input.
		 */
		private boolean _jspx_meth_i18n_message_19(PageContext _jspx_page_context)
				throws Throwable
		{
				//  i18n:message
				org.apache.taglibs.i18n.MessageTag _jspx_th_i18n_message_19 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_i18n_message_key_nobundleRef.get(org.apache.taglibs.i18n.MessageTag.class);
				_jspx_th_i18n_message_19.setPageContext(_jspx_page_context);
				_jspx_th_i18n_message_19.setParent(null);
				_jspx_th_i18n_message_19.setKey("common_name");
				_jspx_th_i18n_message_19.setBundleRef("jspResourceBundleParam");
				_jspx_th_i18n_message_19.doStartTag();
				if (_jspx_th_i18n_message_19.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)	return true;
				_jspx_tagPool_i18n_message_key_nobundleRef.reuse(_jspx_th_i18n_message_19);
				return false;
		}

		/**
		 * Writes the label of middleRow, the row that shows the stored path and is hidden when
		 * exePath is empty.
		 */
		private boolean _jspx_meth_i18n_message_20(PageContext _jspx_page_context)
				throws Throwable
		{
				//  i18n:message
				org.apache.taglibs.i18n.MessageTag _jspx_th_i18n_message_20 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_i18n_message_key_nobundleRef.get(org.apache.taglibs.i18n.MessageTag.class);
				_jspx_th_i18n_message_20.setPageContext(_jspx_page_context);
				_jspx_th_i18n_message_20.setParent(null);
				_jspx_th_i18n_message_20.setKey("addexe_old_path");
				_jspx_th_i18n_message_20.setBundleRef("jspResourceBundleParam");
				_jspx_th_i18n_message_20.doStartTag();
				if (_jspx_th_i18n_message_20.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)	return true;
				_jspx_tagPool_i18n_message_key_nobundleRef.reuse(_jspx_th_i18n_message_20);
				return false;
		}

		/**
		 * Writes the label of the row holding the typed path field.
		 */
		private boolean _jspx_meth_i18n_message_21(PageContext _jspx_page_context)
				throws Throwable
		{
				//  i18n:message
				org.apache.taglibs.i18n.MessageTag _jspx_th_i18n_message_21 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_i18n_message_key_nobundleRef.get(org.apache.taglibs.i18n.MessageTag.class);
				_jspx_th_i18n_message_21.setPageContext(_jspx_page_context);
				_jspx_th_i18n_message_21.setParent(null);
				_jspx_th_i18n_message_21.setKey("common_path");
				_jspx_th_i18n_message_21.setBundleRef("jspResourceBundleParam");
				_jspx_th_i18n_message_21.doStartTag();
				if (_jspx_th_i18n_message_21.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)	return true;
				_jspx_tagPool_i18n_message_key_nobundleRef.reuse(_jspx_th_i18n_message_21);
				return false;
		}

		/**
		 * Writes the value text of btnOK.
		 */
		private boolean _jspx_meth_i18n_message_22(PageContext _jspx_page_context)
				throws Throwable
		{
				//  i18n:message
				org.apache.taglibs.i18n.MessageTag _jspx_th_i18n_message_22 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_i18n_message_key_nobundleRef.get(org.apache.taglibs.i18n.MessageTag.class);
				_jspx_th_i18n_message_22.setPageContext(_jspx_page_context);
				_jspx_th_i18n_message_22.setParent(null);
				_jspx_th_i18n_message_22.setKey("common_ok");
				_jspx_th_i18n_message_22.setBundleRef("jspResourceBundleParam");
				_jspx_th_i18n_message_22.doStartTag();
				if (_jspx_th_i18n_message_22.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)	return true;
				_jspx_tagPool_i18n_message_key_nobundleRef.reuse(_jspx_th_i18n_message_22);
				return false;
		}

		/**
		 * Writes the value text of btnCancel; this is the last tag the page renders.
		 */
		private boolean _jspx_meth_i18n_message_23(PageContext _jspx_page_context)
				throws Throwable
		{
				//  i18n:message
				org.apache.taglibs.i18n.MessageTag _jspx_th_i18n_message_23 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_i18n_message_key_nobundleRef.get(org.apache.taglibs.i18n.MessageTag.class);
				_jspx_th_i18n_message_23.setPageContext(_jspx_page_context);
				_jspx_th_i18n_message_23.setParent(null);
				_jspx_th_i18n_message_23.setKey("common_cancel");
				_jspx_th_i18n_message_23.setBundleRef("jspResourceBundleParam");
				_jspx_th_i18n_message_23.doStartTag();
				if (_jspx_th_i18n_message_23.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)	return true;
				_jspx_tagPool_i18n_message_key_nobundleRef.reuse(_jspx_th_i18n_message_23);
				return false;
		}
  }
