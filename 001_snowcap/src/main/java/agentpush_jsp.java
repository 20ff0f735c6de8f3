import com.torvelia.mcafee.common.servlet.util.UserUtil;
import com.torvelia.mcafee.common.util.StringUtil;
import com.torvelia.mcafee.snowcap.action.concrete.PushEPOAgentAction;
import com.torvelia.mcafee.snowcap.ui.util.Tabs;
import com.torvelia.mcafee.snowcap.util.Resource;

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

 public class agentpush_jsp extends org.apache.jasper.runtime.HttpJspBase {
  

/**
 * Paths of the three fragments merged into this page; the same Vector instance is shared by every
 * instance of the class and is only filled once, by the static block.
 */
static private Vector _jspx_includes;

static {
    // Initial capacity 3 matches the three paths added just below, so the Vector does not grow.
    _jspx_includes = new Vector(3);
    _jspx_includes.add("/browserlib.jsp");
    _jspx_includes.add("/tabs.jsp");
    _jspx_includes.add("/browserlibi18n.jsp");
  }

  /**
   * Hands back the shared static Vector itself, so a caller that changes the returned list changes
   * what every later call sees.
   */
  public List getIncludes() { return _jspx_includes; }


  /**
   * Pool of i18n message tag handlers with the bundleRef and key attributes and no body, shared by
   * every message block in _jspService; this default pool is replaced in _jspInit.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_i18n_message_nobody_key_bundleRef = new org.apache.jasper.runtime.TagHandlerPool();

 
  /**
   * Swaps the default pool for one built from this servlet's configuration; _jspService reads the
   * field, so this must run before the first request.
   */
  public void _jspInit() { _jspx_tagPool_i18n_message_nobody_key_bundleRef = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig()); }

  /**
   * Releases the tag handlers held by the pool when the page is taken out of service; no request
   * may use the pool after this.
   */
  public void _jspDestroy() {
    _jspx_tagPool_i18n_message_nobody_key_bundleRef.release();
  }


  /**
   * Writes the whole page in one pass: it builds the agent list string, emits the head with its
   * inline script, draws the tabbed header from the session Tabs object, writes hidden localized
   * labels, and then writes the push form. Any Throwable is routed to the page context's error
   * handling, and the page context is released in every case.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws java.io.IOException, ServletException {

    // Every page-scoped reference starts as null so the catch and finally blocks can tell how far
    // setup got before a failure.
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null; 
    ServletContext application = null; 
    ServletConfig config = null;
    JspWriter out = null; 
    Object page = this;
    JspWriter _jspx_out = null;


    
    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      // The content type and charset are set before the page context obtains its writer, so the
      // output is encoded as ISO-8859-1 to match the declared type.
      response.setContentType("text/html;charset=ISO-8859-1");
      // Arguments are this servlet, the request, the response, no error page URL, a session is
      // required, an 8192-character buffer, and auto-flush on; the buffer is what lets the catch
      // block discard partial output.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Kept as a second reference to the original writer; only out is written to below.
      _jspx_out = out;

      out.write("\r\n");
            
			// populate list of all agents, as a JavaScript array literal
			Object[] avlist = null;
			String avstring = "";

			// Only the key set of the agent map is used, taken in whatever order that set
			// iterates; the language from UserUtil selects which map is returned, and each key's
			// toString becomes one option label in the browser.
			avlist = PushEPOAgentAction.getAgentMap(UserUtil.getLanguageForUser(request)).keySet().toArray();

			// Declared outside the loop because its final value after the loop decides whether a
			// closing bracket is added.
			int i;

			// Builds a JavaScript array literal by quoting each key. For keys A, B, C the steps
			// are: i=0 gives ["A", i=1 adds "B", and i=2 adds "C" with no comma. The loop ends
			// with i=3, and the bracket closes the literal as ["A","B","C"].
			for ( i = 0; i < avlist.length; i ++ )
			{
				// The opening bracket is added on the first pass only, so with no keys the loop
				// never runs, i stays 0 and avstring stays empty.
				if ( i == 0 ) avstring = "[";

				avstring += "\"" + avlist[i].toString() + "\"";

				// A comma follows every element except the last; with a single key A the test 0 <
				// 0 is false, so the result is ["A"].
				if ( i < avlist.length - 1 ) avstring += ",";
			}

			// The bracket is closed only if at least one element was written, so the two brackets
			// always appear together or not at all.
			if ( i > 0 ) avstring += "]";

        out.write("\r\n");
        out.write("<html>\r\n");
        out.write("<head>\r\n");
        out.write("<link rel=STYLESHEET type=\"text/css\" href=\"snowcap.css\">\r\n");
        out.write("<title>");
        // The page title is the localized title string for the requesting user's language.
        out.print( Resource.getJspString( "jsputil_snowcap_title_and_version", UserUtil.getLanguageForUser(request) ) );
        out.write("</title>\r\n");
        out.write("<script language=\"JavaScript\">\r\n");
        out.write("\r\n\r\n");
        
	// Language code reused further down, inside the script, to print the localized auto-refresh
	// labels.
	String _locale = UserUtil.getLanguageForUser( request );

        // Script globals shared by the functions that follow: isIE and showRowFlag are set by
        // setupBrowsers, and for browsers whose appVersion contains MSIE showRowFlag becomes
        // block. version holds the position of MSIE in appVersion, -1 when absent. setupBrowsers
        // also disables the back button when the history length is 0.
        out.write("\r\n/////////////////////////////////////////////////////////////////////////////////////////////////////\r\n//\r\n// Holds convenience functions for displaying/controlling UI behavior in a consistent manor.\r\n//\r\n/////////////////////////////////////////////////////////////////////////////////////////////////////\r\n\r\nvar isIE          = true;\r\nvar version       = 0;\r\nvar showRowFlag   = \"table-row\";  // for non-IE, IE=\"block\"\r\nvar timerID       = null;\r\n\r\n// navigation warning dialog flags\r\nvar leavingUnexpectedly = true;\r\nvar callingHelp         = false;\r\n\r\n\r\nfunction setupBrowsers()\r\n{\r\n    // Handle cross browser compatibility\r\n    isIE = navigator.appVersion.indexOf(\"MSIE\")>0;\r\n    version = navigator.appVersion.indexOf(\"MSIE\");\r\n    if (isIE)\r\n    {\r\n        showRowFlag = \"block\";\r\n    }\r\n\r\n    //If the back button exists and the history is 0, disable the back button.\r\n    var bb = document.getElementById(\"standardBackBtn\");\r\n    if(bb != null && window.history.length == 0)\r\n    {\r\n        bb.disabled=true;\r\n    }\r\n");
        // The form field name in updateScrollY is printed in from a constant; the null test lets a
        // page that has no such field skip the update on scroll.
        out.write("}\r\n\r\nfunction updateScrollY()\r\n{\r\n    var o = document.theForm.");
        out.print("scrollY");
        // getEventSource accepts both event models: target when present, otherwise
        // window.event.srcElement. A text node (nodeType 3) is replaced by its parent element, so
        // callers always get an element.
        out.write(";\r\n    if ( o != null )\r\n        o.value = document.body.scrollTop;\r\n}\r\nwindow.onscroll=updateScrollY;\r\n\r\n/**\r\n * Debug function to display some of the properties of an object\r\n */\r\nfunction alertObjectProps( label, object )\r\n{\r\n\talert(label + \":\\n\" +\r\n\t      \"id=\" + object.id + \"\\n\" +\r\n\t      \"name=\" + object.name + \"\\n\" +\r\n\t      \"type=\" + object.type + \"\\n\" +\r\n\t      \"className=\" + object.className + \"\\n\" +\r\n\t      \"tagName=\" + object.tagName + \"\\n\" +\r\n\t      \"childNodes.length=\" + object.childNodes.length + \"\\n\" +\r\n\t      \"\" );\r\n}\r\n\r\n/**\r\n * Utility function to get the source object of an event (IE \"srcElement\"/Mozilla \"target\")\r\n * in a browser-independent way\r\n */\r\nfunction getEventSource( e )\r\n{\r\n\tvar trigger='';\r\n\r\n\tif ( e.target ) {\r\n\t\ttrigger = e.target;\r\n\t} else if ( window.event.srcElement ) {\r\n\t\ttrigger = window.event.srcElement;\r\n\t}\r\n\r\n\tif ( trigger.nodeType && trigger.nodeType == 3 ) {\r\n\t\ttrigger = trigger.parentNode;\r\n\t}\r\n\r\n\treturn trigger;\r\n}\r\n\r\n/**\r\n * Sets post method to passed in parameter and calls form's Submit method.\r\n");
        // doAction points theForm at the given action and the same window and submits, and it
        // swallows any error. doActionInNewWindow first opens a small window named newWin and then
        // targets the form at it. getSelectedIndex returns 0 when no option value matches.
        out.write(" * Uses standard name of \"theForm\" for the html form.\r\n */\r\nfunction doAction( action )\r\n{\r\n    try\r\n    {\r\n        document.theForm.action = action;\r\n        document.theForm.target = \"_self\";\r\n        document.theForm.submit();\r\n    }\r\n    catch (err)\r\n    {\r\n    }\r\n}\r\n\r\nfunction doActionInNewWindow( action )\r\n{\r\n    //TODO: include name!\r\n    //TODO: include geometry!\r\n    window.open( \"\", \"newWin\", \"width=320,height=200,toolbar=no,menubar=no\" );\r\n\r\n    document.theForm.action = action;\r\n    document.theForm.target = \"newWin\";\r\n    document.theForm.submit();\r\n}\r\n\r\nfunction getSelectedIndex( sel, type )\r\n{\r\n    for ( var i = 0; i ");
        // getParentRow walks up parent nodes to the nearest TR and returns undefined if the top is
        // reached first. deleteRow removes that row and then calls the page's enableButtons.
        // stopEvent cancels through returnValue when a keyCode is present or cancelBubble is
        // false, and through preventDefault otherwise.
        out.write("< sel.options.length; i ++ )\r\n    {\r\n         if ( sel.options[i].value == type )\r\n            return i;\r\n    }\r\n    return 0;\r\n}\r\n\r\nfunction getParentRow( row )\r\n{\r\n    while ( row.tagName != \"TR\" )\r\n\t{\r\n\t\tif ( row.parentNode )\r\n\t\t{\r\n    \t\trow = row.parentNode;\r\n    \t}\r\n        else\r\n        {\r\n            return;\r\n        }\r\n\t}\r\n    return row;\r\n}\r\n\r\nfunction deleteRow( event )\r\n{\r\n    var row = getEventSource(event);\r\n    row     = getParentRow( row );\r\n    row.removeNode( true );\r\n    enableButtons();\r\n}\r\n\r\nfunction focusOn( id )\r\n{\r\n    element = document.getElementById( id )\r\n    if ( element && !element.disabled )\r\n    {\r\n        element.focus();\r\n    }\r\n}\r\nfunction parseEvent( e )\r\n{\r\n    if (e.keyCode)\r\n    {\r\n        return e.keyCode;\r\n    } else\r\n    {\r\n        return e.which;\r\n    }\r\n}\r\nfunction stopEvent( e )\r\n{\r\n    if (e.keyCode || e.cancelBubble==false)  // 2nd check is for IE's onPaste which does not have a keyCode)\r\n    {\r\n        e.returnValue = false;\r\n    } else\r\n    {   // for Netscape\r\n        e.preventDefault();\r\n");
        // isNumber accepts only a non-empty string of the digits 0-9: "12" passes, while "1a",
        // "-3" and "" fail. isNumberPositive also rejects values below 1, so "0" fails.
        out.write("    }\r\n}\r\nfunction isNumber( test )\r\n{\r\n    var pattern = /[^0-9]/i;\r\n    if (( test ) && ( test.search(pattern) == -1 ))\r\n    {\r\n        return true;\r\n    }\r\n    return false;\r\n}\r\nfunction isNumberPositive( test )\r\n{\r\n    if (( !isNumber( test ) ) || ( test ");
        out.write("< 1 ) )\r\n    {\r\n        return false;\r\n    }\r\n    return true;\r\n}\r\nfunction isNumberInRange( test, low, high )\r\n{\r\n    if (( !isNumber( test ) ) || ( test ");
        // isNumberInRange compares the digit string against the bounds using JavaScript's numeric
        // coercion. In gotoPage, page 3 with count 20 passes (3-1)*20+1 = 41 as the first item
        // number. An out-of-range entry shows the localized numbetweenoneand text, restores the
        // current page and selects the field. disableText greys a disabled field with #dddddd and
        // clears the colour on enable.
        out.write("< low ) || ( test > high ))\r\n    {\r\n        return false;\r\n    }\r\n    return true;\r\n}\r\nfunction gotoPage( elementId, count, max, cur )\r\n{\r\n    var element = document.getElementById( elementId );\r\n    var page = element.value;\r\n    if ( !isNumberInRange( page, 1, max ) )\r\n    {\r\n        alert( getInnerHTML( \"numbetweenoneand\" ) + \" \" + max );\r\n        element.value = cur;\r\n        element.select();\r\n        return;\r\n    }\r\n    displayMore( ( ( page - 1 ) * count ) + 1 );\r\n}\r\n\r\n/**\r\n * Disable or enable a text input control and change its background color appropriately\r\n */\r\nfunction disableTextByName( textName, disabledState )\r\n{\r\n    var o = document.getElementById( textName );\r\n    disableText( o, disabledState );\r\n}\r\n\r\nfunction disableText(textControl, disabledState)\r\n{\r\n    textControl.disabled = disabledState;\r\n    if ( disabledState ) {\r\n        textControl.style.backgroundColor = \"#dddddd\";\r\n    } else {\r\n        textControl.style.backgroundColor = \"\";\r\n    }\r\n}\r\n\r\n/**\r\n * Disable or enable a button and change its cursor appropriately\r\n");
        // disableButton sets the cursor to default when disabled and to pointer when enabled.
        // disableControl leaves hidden inputs untouched and sends text, textarea, multi-select and
        // password controls through disableText.
        out.write(" */\r\nfunction disableButtonByName( buttonName, disabledState )\r\n{\r\n    var o = document.getElementById( buttonName );\r\n    disableButton( o, disabledState );\r\n}\r\n\r\nfunction disableButton( buttonControl, disabledState)\r\n{\r\n    buttonControl.disabled = disabledState;\r\n    if ( disabledState ) {\r\n        buttonControl.style.cursor = \"default\";\r\n    } else {\r\n        buttonControl.style.cursor = \"pointer\";\r\n    }\r\n}\r\n\r\n/**\r\n * Disable or enable any control appropriately based on its type\r\n */\r\nfunction disableControlByName( controlName, disabledState )\r\n{\r\n    var o = document.getElementById( controlName );\r\n    disableControl( o, disabledState );\r\n}\r\n\r\nfunction disableControl( theControl, disabledState)\r\n{\r\n    if ( theControl.type != \"hidden\" )\r\n    {\r\n        if (    theControl.type == \"text\"\r\n             || theControl.type == \"textarea\"\r\n             || theControl.type == \"select-multiple\"\r\n             || theControl.type == \"password\" )\r\n        {\r\n            disableText( theControl, disabledState );\r\n        }\r\n");
        // Controls that are neither text-like nor buttons, including the span labels on this page,
        // which have no type, just get their disabled property set. disableAllControls walks
        // input, button, select, label and textarea elements and then re-enables standardBackBtn,
        // so the back button stays usable even after everything else is disabled.
        out.write("        else if ( theControl.type == \"button\" )\r\n        {\r\n            disableButton( theControl, disabledState );\r\n        }\r\n        else\r\n        {\r\n            theControl.disabled = disabledState;\r\n        }\r\n    }\r\n}\r\n\r\nfunction disableAllControls( disabledState )\r\n{\r\n    var types = new Array();\r\n    types[0] = \"input\";\r\n    types[1] = \"button\";\r\n    types[2] = \"select\";\r\n    types[3] = \"label\";\r\n    types[4] = \"textarea\";\r\n\r\n    for ( var i = 0; i ");
        out.write("< types.length; i++ )\r\n    {\r\n        var elements = document.getElementsByTagName( types[i] );\r\n        for ( var j = 0; j ");
        // colorRowText finds the row holding the event source with the same upward walk as
        // getParentRow, returns quietly if there is none, and then recolours every cell in that
        // row.
        out.write("< elements.length; j++ )\r\n        {\r\n            disableControl( elements[j], disabledState );\r\n        }\r\n    }\r\n\r\n    disableControlByName( \"standardBackBtn\", false );\r\n}\r\n\r\n/**\r\n * Creates a new option with the passed in values and adds it to SELECT\r\n */\r\nfunction addOptionToSelect( selName, optText, optValue, selected )\r\n{\r\n    var o      = document.createElement( \"OPTION\" );\r\n    o.text     = optText;\r\n    o.value    = optValue;\r\n    o.selected = selected;\r\n    document.getElementById( selName ).add( o );\r\n}\r\n\r\n/**\r\n * Set the text color for all the text in the row of the event source\r\n */\r\nfunction colorRowText( event, newColor )\r\n{\r\n\tvar row = getEventSource(event);\r\n\r\n\t// find the containing row, if any\r\n\twhile ( row.tagName != \"TR\" )\r\n\t{\r\n\t\tif ( row.parentNode )\r\n\t\t{\r\n    \t\trow = row.parentNode;\r\n    \t}\r\n    \telse\r\n    \t{\r\n    \t    return;\r\n        }\r\n\t}\r\n\r\n\tfor ( i=0; i ");
        // clickCheckboxCell stops the refresh timer and, when the click landed in the cell rather
        // than on the box, flips the cell's first child checkbox. It then updates the row
        // highlight and calls enableButtons. isFirstRowCheckbox accepts only a checkbox in cell 0
        // of a row whose cell is not the header class.
        out.write("< row.cells.length; i++ )\r\n\t{\r\n\t\trow.cells[i].style.color = newColor;\r\n\t}\r\n}\r\n\r\n/**\r\n * Handle click anywhere in checkbox cell (of a non-header row)\r\n * Calls page specific enableButtons(event) function\r\n */\r\nfunction clickCheckboxCell(event)\r\n{\r\n    stopTimer();\r\n    // treat click anywhere in first column as click on checkbox\r\n\tif ( getEventSource(event).type != \"checkbox\" )\r\n    {\r\n\t\tgetEventSource(event).firstChild.checked = !getEventSource(event).firstChild.checked;\r\n\t}\r\n    flagThisRow(event);\r\n    enableButtons(event);\r\n}\r\n\r\n/**\r\n * Determine if an item is a checkbox in the first column of a table row\r\n */\r\nfunction isFirstRowCheckbox( item )\r\n{\r\n        if (    (item.tagName == \"INPUT\")\r\n             && (item.type == \"checkbox\")\r\n             && (item.parentNode.tagName == \"TD\")\r\n             && (item.parentNode.parentNode.tagName == \"TR\")\r\n             && (item.parentNode.cellIndex == 0)\r\n             && (item.parentNode.className != \"TaskTableHdCapLeft\" ) )\r\n        {\r\n            return true;\r\n        }\r\n");
        // flagThisRow picks the cell that holds the checkbox whether the box or the cell was
        // clicked. flagCheckedRows is meant to run once per load: it unchecks each checked
        // first-column box and then calls click(), so the click handler re-checks it and runs the
        // row highlight and button logic.
        out.write("        else\r\n        {\r\n            return false;\r\n        }\r\n}\r\n\r\n/**\r\n * Set the background color for all rows based on checkbox state.\r\n */\r\nfunction flagThisRow( event )\r\n{\r\n    var o = getEventSource(event).parentNode; // cell containing checkbox\r\n    // check and adjust o if clicked in cell, not checkbox\r\n    if ( getEventSource(event).type != \"checkbox\" )\r\n    {\r\n        o = getEventSource(event);\r\n\t}\r\n    setRowMarkedStatus( o.firstChild );\r\n}\r\n\r\n/**\r\n * Set the background color for all rows based on checkbox state, excluding table header.\r\n * Uses checkbox \"clicked\" event to automatically trigger page specific\r\n * enableButtons(event) function, which sets the page's button status.\r\n *\r\n * Called once and only once in every jsp's \"onload\"\r\n */\r\nfunction flagCheckedRows()\r\n{\r\n    var inputs = document.getElementsByTagName(\"input\");\r\n    for (var i=0; i ");
        out.write("< inputs.length; i++)\r\n    {\r\n        if ( isFirstRowCheckbox(inputs[i]) )\r\n        {\r\n            if (inputs[i].checked)\r\n            {\r\n                // uncheck box so click event will re-enable checkbox,\r\n                // and correctly set pages's button state\r\n                inputs[i].checked = false;\r\n                inputs[i].click();\r\n            }\r\n        }\r\n    }\r\n}\r\n\r\n/**\r\n * Set the checkbox of all rows to a given state\r\n */\r\nfunction setAllCheckboxes( newValue )\r\n{\r\n    var inputs = document.getElementsByTagName(\"input\");\r\n    for ( var i=0; i ");
        // setAllCheckboxes uses the same trick: it sets each differing box to the opposite of the
        // target and then clicks it, so the box ends at newValue with its handlers run.
        // setRowMarkedStatus paints the checkbox's row #FFFFCC when checked. checkBtn enables the
        // button only for a count above 0.
        out.write("< inputs.length; i++ )\r\n    {\r\n        if ( isFirstRowCheckbox(inputs[i]) )\r\n        {\r\n            if ( inputs[i].checked != newValue )\r\n            {\r\n                inputs[i].checked = !newValue;\r\n                inputs[i].click();\r\n            }\r\n        }\r\n    }\r\n}\r\n\r\n/**\r\n * Set the background color for row based on checkbox state\r\n */\r\nfunction setRowMarkedStatus( chkBox )\r\n{\r\n    if (chkBox.checked )\r\n    {\r\n        chkBox.parentNode.parentNode.style.backgroundColor=\"#FFFFCC\";\r\n    }\r\n    else\r\n    {\r\n        chkBox.parentNode.parentNode.style.backgroundColor=\"\";\r\n    }\r\n}\r\n\r\n/**\r\n * Enables button if count > 0, else disables button\r\n */\r\nfunction checkBtn( count, btn )\r\n{\r\n    if ( count > 0 )\r\n    {\r\n        disableControl( btn, false );\r\n    }\r\n    else\r\n    {\r\n        disableControl( btn, true );\r\n    }\r\n}\r\n\r\n/**\r\n * Toggle the checkbox of all rows to the same state as masterCheckbox\r\n */\r\nfunction toggleAllCheckboxes( masterCheckbox )\r\n{\r\n    // treat click anywhere in first column as click on checkbox\r\n");
        // The text insert helpers replace the current selection using selectionStart and
        // selectionEnd when the browser has them. Otherwise they fall back to document.selection,
        // and only when the selection lies inside the given textarea.
        // insertSelectStringIntoTextarea returns early if either element is missing and inserts
        // the value of the selected option.
        out.write("\tif ( getEventSource(event).type != \"checkbox\" )\r\n    {\r\n\t\tgetEventSource(event).firstChild.checked = !getEventSource(event).firstChild.checked;\r\n\t}\r\n    var o = document.getElementById( masterCheckbox );\r\n    setAllCheckboxes( o.checked );\r\n}\r\n\r\nfunction insertStringIntoTextArea( text, str )\r\n{\r\n    if ( typeof text.selectionStart != 'undefined' )\r\n    {\r\n        // Mozilla\r\n        var start = text.selectionStart;\r\n        var end = text.selectionEnd;\r\n        text.value = text.value.substring(0, start)\r\n            + str\r\n            + text.value.substring(end, text.value.length);\r\n    }\r\n    else if ( document.selection )\r\n    {\r\n        // IE\r\n        text.focus();\r\n        var range = document.selection.createRange();\r\n        if (range.parentElement() == text) {\r\n            range.text = str;\r\n            range.moveStart('character', -str.length);\r\n        }\r\n    }\r\n}\r\nfunction insertSelectStringIntoTextarea( text, sel )\r\n{\r\n    if ( !text || !sel )\r\n    {\r\n        return;\r\n    }\r\n\r\n    var tag = sel.options[sel.selectedIndex].value;\r\n");
        // setSelect clears every option and selects each one whose value matches, so with
        // duplicate values the last match becomes selectedIndex; with no match nothing is left
        // selected.
        out.write("\r\n    if ( typeof text.selectionStart != 'undefined' )\r\n    {\r\n        // Mozilla\r\n        var start = text.selectionStart;\r\n        var end = text.selectionEnd;\r\n        text.value = text.value.substring(0, start)\r\n            + tag\r\n            + text.value.substring(end, text.value.length);\r\n    }\r\n    else if ( document.selection )\r\n    {\r\n        // IE\r\n        text.focus();\r\n        var range = document.selection.createRange();\r\n        if (range.parentElement() == text) {\r\n            range.text = tag;\r\n            range.moveStart('character', -tag.length);\r\n        }\r\n    }\r\n}\r\n\r\nfunction setSelect( selectName, selectedOptionValue )\r\n{\r\n    var sel = document.getElementById( selectName );\r\n    for ( var i = 0; i ");
        out.write("< sel.length; i ++ )\r\n    {\r\n        sel.options[i].selected = false;\r\n        if ( sel.options[i].value ==  selectedOptionValue )\r\n        {\r\n            sel.selectedIndex       = i;\r\n            sel.options[i].selected = true;\r\n        }\r\n    }\r\n}\r\n\r\nvar helpWin = null;\r\n\r\n/**\r\n * Pop up the online Help window showing a given ");
        out.write("<topic>.\r\n * Null or omitted ");
        out.write("<topic> shows the default page.\r\n * ");
        // showHelp passes only the topic to window.external.DisplayHelp and does not use the
        // locale argument. getInnerHTML reads the text of a hidden element by id; that is how the
        // script reaches the localized strings written as hidden labels in the body.
        out.write("<locale> is 0409 for English, 0407 for German, etc.; it\r\n * is defined by the \"windows_locale\" string in JspBundle.properties.\r\n */\r\nfunction showHelp ( locale, topic )\r\n{\r\n    // Testing old chm help system - kvt\r\n    window.external.DisplayHelp( topic );\r\n\r\n    //var helpUrl = \"/webhelp\" + locale + \"/wwhelp.htm?context=epo\";\r\n\r\n    //if ( topic )\r\n    //{\r\n    //    helpUrl = helpUrl + \"&topic=\" + topic;\r\n    //}\r\n\r\n    // the window name \"WWHFrame\" is set by WebWorks Help -- use it if it is\r\n    // already open, otherwise create it\r\n    //var helpwin = window.open( helpUrl, \"WWHFrame\", \"height=480,width=640,resizable\");\r\n\r\n    // bring it to the front\r\n    //helpwin.focus();\r\n}\r\n\r\n/**\r\n * Convenience method to return a tag's innerHTML test.\r\n * Used when displaying JavaScript error messages with localized text, since\r\n * jstl i18n functionality doesn't work inside JavaScript.\r\n */\r\nfunction getInnerHTML( tagName )\r\n{\r\n    return document.getElementById( tagName ).innerHTML;\r\n}\r\nfunction getValue( tagName )\r\n");
        // startTimer schedules refreshList only when bOn is true, storing the timeout handle in
        // the shared timerID. It then sets the autoRefreshLabel text, if that element exists, to
        // the localized on string.
        out.write("{\r\n    return document.getElementById( tagName ).value;\r\n}\r\n\r\nfunction startTimer( bOn, periodInMillis)\r\n{\r\n    if ( bOn == true )\r\n    {\r\n        timerID = setTimeout( \"refreshList()\", periodInMillis );\r\n        var o = document.getElementById( \"autoRefreshLabel\" );\r\n        if ( o != null )\r\n            o.innerHTML = \"");
        // Printed inside a double-quoted JavaScript string, so this localized text is pasted into
        // the script as is.
        out.print(Resource.getJspString("jsputil_auto_refresh_on", _locale));
        // refreshList clears any pending timeout and resubmits theForm without touching the label.
        // stopTimer does nothing unless a timer handle exists; otherwise it clears it and shows
        // the localized paused text, which is also printed into a quoted script string.
        out.write("\";\r\n    }\r\n    else\r\n    {\r\n        timerID = null;\r\n    }\r\n}\r\n\r\nfunction refreshList()\r\n{\r\n    // don't use stopTimer as it causes indicator to flash \"paused\"\r\n    if ( timerID != null )\r\n        clearTimeout(timerID);\r\n    document.theForm.submit();\r\n}\r\n\r\nfunction stopTimer()\r\n{\r\n    if ( timerID != null )\r\n    {\r\n        clearTimeout(timerID);\r\n        var o = document.getElementById( \"autoRefreshLabel\" );\r\n        if ( o != null )\r\n            o.innerHTML = \"");
        out.print(Resource.getJspString("jsputil_auto_refresh_paused", _locale));
        // validateDomainAndUser rejects an empty string and otherwise requires exactly one
        // backslash with non-blank, backslash-free text on both sides. CORP\admin passes; admin,
        // \admin, CORP\ and CORP\a\b fail.
        out.write("\";\r\n    }\r\n}\r\n\r\nfunction validateDomainAndUser(duStr)\r\n{\r\n    if(duStr.length ");
        // validateEmail returns an empty string when the address is valid; otherwise it returns
        // the localized message read from the matching hidden label, so callers test the result
        // against the empty string.
        out.write("< 1) return false;\r\n    //var matchResult = duStr.match(/^[\\.a-zA-Z0-9_-]+\\\\[\\.a-zA-Z0-9_-]+$/);\r\n    // loosen check to support non-ascii languages, e.g. Swedish\r\n    var matchResult = duStr.match(/^([^\\s\\\\]+)\\\\([^\\s\\\\]+)$/);\r\n    return matchResult!=null;\r\n}\r\n\r\nfunction validateEmail( emailStr )\r\n{\r\n    if ( emailStr.length ");
        out.write("< 1 )\r\n    {\r\n        return getInnerHTML( \"noemailaddress\" );\r\n    }\r\n\r\n    // Check ends in top-level code or country code\r\n    //NOTE: rpw -- took out domain check so alerting can occur on machines\r\n    //             without FQDN (e.g. just netbios name)\r\n    // var checkTLD=1;\r\n    var checkTLD=0;\r\n    var knownDomsPat=/^(com|net|org|edu|int|mil|gov|arpa|biz|aero|name|coop|info|pro|museum)$/;\r\n    var emailPat=/^(.+)@(.+)$/;\r\n\r\n    // special characters not allowed ( ) ");
        // specialChars is built as a regular expression class body; validChars matches one
        // character that is neither whitespace nor one of those characters, and atom is one or
        // more such characters.
        out.write("< > @ , ; : \\ \" . [ ] */\r\n    var specialChars=\"/\\\\(\\\\)>");
        // emailPat splits at the last @ because the first group is greedy. For a@b@c, user is a@b
        // and domain is c, so the user check below fails on the @ and returns the emailnameinvalid
        // text.
        out.write("<@,;:!#$%^&*+=\\\\\\\\\\\\\\\"\\\\.\\\\[\\\\]\";\r\n\r\n    var validChars=\"\\[^\\\\s\" + specialChars + \"\\]\";\r\n\r\n    var atom=validChars + '+';\r\n    var word=\"(\" + atom + \")\";\r\n\r\n    // The following pattern describes the structure of the user\r\n    var userPat=new RegExp(\"^\" + word + \"(\\\\.\" + word + \")*$\");\r\n    var domainPat=new RegExp(\"^\" + atom + \"(\\\\.\" + atom +\")*$\");\r\n\r\n    // Check @ and .'s\r\n    var matchArray=emailStr.match(emailPat);\r\n    if ( matchArray==null )\r\n    {\r\n        return getInnerHTML( \"bademailaddress\" );\r\n    }\r\n\r\n    // Check no special characters\r\n    var user=matchArray[1];\r\n    var domain=matchArray[2];\r\n    for ( i=0; i");
        // Any character code above 127 in the user part returns the invalid-character message
        // before the pattern checks run; the domain is checked the same way just after.
        out.write("<user.length; i++ )\r\n    {\r\n        if ( user.charCodeAt(i)>127 )\r\n        {\r\n            return getInnerHTML( \"emailnameinvalidchar\" );\r\n        }\r\n    }\r\n    for ( i=0; i");
        // The domain is split on dots and each piece must be a whole atom, so an empty piece, as
        // in a@b..c or a@b., returns the emaildomaininvalid text.
        out.write("<domain.length; i++ )\r\n    {\r\n        if ( domain.charCodeAt(i)>127 )\r\n        {\r\n            return getInnerHTML( \"emaildomaininvalidchar\" );\r\n        }\r\n    }\r\n\r\n    // See if \"user\" is valid\r\n    if ( user.match( userPat ) == null )\r\n    {\r\n        return getInnerHTML( \"emailnameinvalid\" );\r\n    }\r\n\r\n    // Check domain name\r\n    var atomPat=new RegExp(\"^\" + atom + \"$\");\r\n    var domArr=domain.split(\".\");\r\n    var len=domArr.length;\r\n    for ( i=0; i");
        // checkTLD is 0, so both the top-level-domain test and the host-name test are skipped, and
        // a single-label domain such as a@host is accepted.
        out.write("<len; i++ )\r\n    {\r\n        if ( domArr[i].search(atomPat) == -1 )\r\n        {\r\n            return getInnerHTML( \"emaildomaininvalid\" );\r\n        }\r\n    }\r\n\r\n    if ( checkTLD && domArr[domArr.length-1].length != 2 &&\r\n        domArr[domArr.length-1].search(knownDomsPat) == -1 )\r\n    {\r\n        return getInnerHTML( \"emailbadtld\" );\r\n    }\r\n\r\n    // Make sure there's a host name preceding the domain.\r\n    if ( checkTLD && len ");
        out.write("< 2 )\r\n    {\r\n        return getInnerHTML( \"emailmissinghostname\" );\r\n    }\r\n\r\n    // If we've gotten this far, everything's valid!\r\n    return \"\";\r\n}\r\n\r\n");
        // enableButtons first enables OK and then disables it when installDir is empty. It
        // disables the account and password fields and their labels while the useEpoCredentials
        // box is checked. When the box is unchecked, OK stays enabled only if the account passes
        // validateDomainAndUser. The password is not checked.
        out.write("\r\nfunction enableButtons()\r\n{\r\n    var btnOK             = document.getElementById(\"btnOK\");\r\n    var installDir        = document.getElementById(\"installDir\");\r\n    var useEpoCredentials = document.getElementById(\"");
        // The element ids are printed from string constants and must match the ids written on the
        // form controls further down, or getElementById returns null here.
        out.print("useEpoCredentials");
        out.write("\");\r\n    var userAccountLabel  = document.getElementById(\"userAccountLabel\");\r\n    var userAccount       = document.getElementById(\"");
        out.print("name");
        out.write("\");\r\n    var passwordLabel     = document.getElementById(\"passwordLabel\");\r\n    var password          = document.getElementById(\"");
        out.print("password");
        // pathChange builds the value submitted as installPath: the selected prefix, a backslash,
        // then installDir. With the SYSTEM_DRIVE option and Apps\Agent the result is that token, a
        // backslash, and Apps\Agent. With the empty-value option the result is installDir alone.
        // It mirrors the value into installPathLabel and then calls enableButtons.
        out.write("\");\r\n\r\n    disableControl( btnOK, false );\r\n\r\n    if ( installDir.value == \"\" ) {\r\n        disableControl( btnOK, true );\r\n    }\r\n\r\n    disableControl( userAccountLabel, useEpoCredentials.checked );\r\n    disableControl( userAccount,      useEpoCredentials.checked );\r\n    disableControl( passwordLabel,    useEpoCredentials.checked );\r\n    disableControl( password,         useEpoCredentials.checked );\r\n\r\n    if ( !useEpoCredentials.checked )\r\n    {\r\n        if ( !validateDomainAndUser(userAccount.value) )\r\n        {\r\n            disableControl( btnOK, true );\r\n        }\r\n    }\r\n}\r\nfunction pathChange()\r\n{\r\n    var installPath      = document.getElementById(\"");
        out.print("installPath");
        // initAgentSelect receives the array literal built in Java before the page was written and
        // adds one Option per element, with the key as both text and value and none preselected.
        out.write("\");\r\n    var installPathLabel = document.getElementById(\"installPathLabel\");\r\n    var selPrefix        = document.getElementById(\"selPrefix\");\r\n    var installDir       = document.getElementById(\"installDir\");\r\n\r\n    if ( selPrefix.options[selPrefix.selectedIndex].value != \"\" ) {\r\n    \tinstallPath.value = selPrefix.options[selPrefix.selectedIndex].value + \"\\\\\" + installDir.value;\r\n    } else {\r\n    \tinstallPath.value = installDir.value;\r\n    }\r\n\r\n    installPathLabel.innerText = installPath.value;\r\n\r\n    enableButtons();\r\n}\r\n\r\nfunction initAgentSelect()\r\n{\r\n    var vlist = ");
        // avstring is spliced straight into the script as the right-hand side of the vlist
        // assignment.
        out.print(avstring);
        out.write("\r\n    var sel = document.getElementById(\"");
        out.print("agentVersion");
        out.write("\");\r\n\r\n    for(var i=0; i");
        // deployNow submits theForm to the push action through doAction, which also resets the
        // target to the current window.
        out.write("<vlist.length; i++)\r\n    {\r\n        var opt = new Option(vlist[i], vlist[i], false, false);\r\n        sel.add(opt);\r\n    }\r\n}\r\n\r\nfunction deployNow()\r\n{\r\n    doAction(\"cnslrqagentpush.do\");\r\n}\r\n");
        out.write("</script>\r\n");
        out.write("</head>\r\n");
        // Load order matters: setupBrowsers runs before anything that reads its globals, and
        // pathChange fills the hidden installPath and sets the OK state. initAgentSelect runs
        // last, so the version list is empty until it has run.
        out.write("<body onload=\"setupBrowsers();stopTimer();pathChange();enableButtons();initAgentSelect()\">\r\n    ");
        out.write("\r\n");
        out.write("\r\n");
        
    // The tab controller must already be stored in the session under tabController; it is only
    // used further down, when the tab rows, help link and location are drawn.
    Tabs tabs = (Tabs)request.getSession().getAttribute("tabController");

	String linkLogout = "";
	String _lang = UserUtil.getLanguageForUser( request );     
	// The logout link is built only outside embedded mode; when embedded, linkLogout stays empty
	// and the print below writes nothing.
	if ( ! UserUtil.isEmbedded( request ) )
    {
        // The link runs doAction('logout.do'), so logging out submits theForm rather than
        // following a plain href.
        linkLogout =
			"<a href=\"javascript:doAction('logout.do')\">" + 
			Resource.getString("tabs_logout", _lang) + 
			"</a>";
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
 
        // Writes the logout link built above, or nothing when the page is embedded.
        out.print(linkLogout);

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
    out.write("<!-- START TAB ROW 1 -->\r\n\t"); 
	    
    out.write("<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\r\n\t"); 
    out.write("<tr>\r\n\t"); 
    out.write("<td>");
    out.write("<span id=\"mcpage_PageTitle\" class=\"MainHeader1\">");
     
            {
              // Every message block follows this pattern: a handler is taken from the shared pool
              // and given the page context, no parent, the resource bundle reference and a message
              // key. Its start and end tags then run, and the localized text goes straight to the
              // page output.
              org.apache.taglibs.i18n.MessageTag _jspx_th_i18n_message_0 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_i18n_message_nobody_key_bundleRef.get(org.apache.taglibs.i18n.MessageTag.class);
              _jspx_th_i18n_message_0.setPageContext(pageContext);
              _jspx_th_i18n_message_0.setParent(null);
              _jspx_th_i18n_message_0.setBundleRef( "jspResourceBundleParam" );
              _jspx_th_i18n_message_0.setKey( "common_rogue_machines" );
              _jspx_th_i18n_message_0.doStartTag();
              // If the tag asks to skip the rest of the page, the method returns at once: nothing
              // after this point is written, but the finally block still releases the page
              // context.
              if (_jspx_th_i18n_message_0.doEndTag() == Tag.SKIP_PAGE)
                return;
              // The handler goes back to the pool only after doEndTag, so it can be reused by the
              // next message block or request.
              _jspx_tagPool_i18n_message_nobody_key_bundleRef.reuse(_jspx_th_i18n_message_0);
            }
             out.write("</span>");
             out.write("</td>\r\n\t");
    out.write("<td align=\"right\">\r\n"); 
        
    out.write("\r\n");
    out.write("\t");
    out.write("</td>\r\n\t");
 
    out.write("</tr>\r\n\t"); 
    out.write("</table>\r\n\t"); 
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
    // The logo's title attribute is left open here; the message tag in the next block writes its
    // value, and the following write closes the quote.
    out.write("<img src=\"images/logo_McAfeeOnRed.gif\" alt=\"McAfee Security\" title=\"");
  {
    	org.apache.taglibs.i18n.MessageTag _jspx_th_i18n_message_1 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_i18n_message_nobody_key_bundleRef.get(org.apache.taglibs.i18n.MessageTag.class);
    	_jspx_th_i18n_message_1.setPageContext(pageContext);
    	_jspx_th_i18n_message_1.setParent(null);
    	_jspx_th_i18n_message_1.setBundleRef( "jspResourceBundleParam" );
    	_jspx_th_i18n_message_1.setKey( "tab_mcafee_security" );
    	_jspx_th_i18n_message_1.doStartTag();
    	if (_jspx_th_i18n_message_1.doEndTag() == Tag.SKIP_PAGE)
    		return;
    	_jspx_tagPool_i18n_message_nobody_key_bundleRef.reuse(_jspx_th_i18n_message_1);
    }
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
    // The top tab row is whatever markup drawTabs returns, written without change.
    out.print( tabs.drawTabs() );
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
  {
    	org.apache.taglibs.i18n.MessageTag _jspx_th_i18n_message_2 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_i18n_message_nobody_key_bundleRef.get(org.apache.taglibs.i18n.MessageTag.class);
    	_jspx_th_i18n_message_2.setPageContext(pageContext);
    	_jspx_th_i18n_message_2.setParent(null);
    	_jspx_th_i18n_message_2.setBundleRef( "jspResourceBundleParam" );
    	_jspx_th_i18n_message_2.setKey( "tab_epo_orchestrator" );
    	_jspx_th_i18n_message_2.doStartTag();
    	if (_jspx_th_i18n_message_2.doEndTag() == Tag.SKIP_PAGE)
    		return;
    	_jspx_tagPool_i18n_message_nobody_key_bundleRef.reuse(_jspx_th_i18n_message_2);
    }
    out.write("\" width=\"170\" height=\"17\" border=\"0\" />"); 
    out.write("</td>\r\n"); 
    out.write("</tr>\r\n"); 
    out.write("</table>\r\n"); 
    out.write("<!-- END BLUE MASTHEAD -->\r\n"); 
    out.write("\r\n");
    
    out.write("<div class=\"clsSubTabOuter\">\r\n    ");
    out.write("<div class=\"clsSubTab\">\r\n        ");
    out.write("<div style=\"width:100%\">\r\n            ");
    out.write("<table class=\"clsSubTabTable\" width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n                ");
    out.write("<tr valign=\"top\">\r\n                    ");
    out.write("<td>");
    out.write("<table class=\"clsSubTabTable\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n                        ");
    // The sub-tab rows and the help cell come from the same session Tabs object.
    out.print( tabs.drawSubTabs() );
    out.write("\r\n                    ");
    out.write("</table>");
    out.write("</td>\r\n                    ");
    out.write("<td align=\"right\">");
    out.print( tabs.drawHelp() );
    out.write("</td>\r\n                ");
    out.write("</tr>\r\n            ");
    out.write("</table>\r\n        ");
    out.write("</div>\r\n    ");
    out.write("</div>\r\n");
    out.write("</div>\r\n");
    out.write("\r\n");
    out.write("<div class=\"clsPageBody\" style=\"padding-bottom: 0px\">\r\n    ");
    out.write("<table class=\"clsPageHeaderTable\" width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n        ");
    out.write("<tr>\r\n            ");
    out.write("<td>");
    // The location trail from Tabs is followed by the optional pageAdditionalTitle request
    // attribute, passed through StringUtil.safeHtml; the cast requires that attribute to be a
    // String when present.
    out.print( tabs.drawLocation() );
    out.print( StringUtil.safeHtml( (String)request.getAttribute("pageAdditionalTitle") ) );
    out.write("</td>\r\n            ");
    out.write("<td align=\"right\">");
    // Back button with id standardBackBtn: setupBrowsers disables it when the history is empty,
    // and disableAllControls always re-enables it.
    out.write("<input id=\"standardBackBtn\" type=\"button\" class=\"clsBtn\" value=\"");
      {
        org.apache.taglibs.i18n.MessageTag _jspx_th_i18n_message_3 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_i18n_message_nobody_key_bundleRef.get(org.apache.taglibs.i18n.MessageTag.class);
        _jspx_th_i18n_message_3.setPageContext(pageContext);
        _jspx_th_i18n_message_3.setParent(null);
        _jspx_th_i18n_message_3.setBundleRef( "jspResourceBundleParam" );
        _jspx_th_i18n_message_3.setKey( "tab_back" );
        _jspx_th_i18n_message_3.doStartTag();
        if (_jspx_th_i18n_message_3.doEndTag() == Tag.SKIP_PAGE)
          return;
        _jspx_tagPool_i18n_message_nobody_key_bundleRef.reuse(_jspx_th_i18n_message_3);
      }
      out.write("\" onclick=\"window.history.back()\">");
    out.write("</input>");
    out.write("</td>\r\n        ");
    out.write("</tr>\r\n    ");
    out.write("</table>\r\n");
    out.write("</div>");
    out.write("\r\n    ");
    out.write("\r\n\r\n");

    // Hidden labels that only carry localized text for the script; validateEmail reads these by id
    // through getInnerHTML, so each id must match the name that function looks up.
    out.write("<label id=\"noemailaddress\" name=\"noemailaddress\" style=\"display:none\">\r\n");
    out.write("           ");
      {
        org.apache.taglibs.i18n.MessageTag _jspx_th_i18n_message_4 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_i18n_message_nobody_key_bundleRef.get(org.apache.taglibs.i18n.MessageTag.class);
        _jspx_th_i18n_message_4.setPageContext(pageContext);
        _jspx_th_i18n_message_4.setParent(null);
        _jspx_th_i18n_message_4.setKey( "browserlib_no_email_address" );
        _jspx_th_i18n_message_4.setBundleRef( "jspResourceBundleParam" );
        _jspx_th_i18n_message_4.doStartTag();
        if (_jspx_th_i18n_message_4.doEndTag() == Tag.SKIP_PAGE)
          return;
        _jspx_tagPool_i18n_message_nobody_key_bundleRef.reuse(_jspx_th_i18n_message_4);
      }
    out.write("</label>\r\n");
    out.write("<label id=\"bademailaddress\" name=\"bademailaddress\" style=\"display:none\">\r\n");
    out.write("           ");
      {
        org.apache.taglibs.i18n.MessageTag _jspx_th_i18n_message_5 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_i18n_message_nobody_key_bundleRef.get(org.apache.taglibs.i18n.MessageTag.class);
        _jspx_th_i18n_message_5.setPageContext(pageContext);
        _jspx_th_i18n_message_5.setParent(null);
        _jspx_th_i18n_message_5.setKey( "browserlib_bad_email_address" );
        _jspx_th_i18n_message_5.setBundleRef( "jspResourceBundleParam" );
        _jspx_th_i18n_message_5.doStartTag();
        if (_jspx_th_i18n_message_5.doEndTag() == Tag.SKIP_PAGE)
          return;
        _jspx_tagPool_i18n_message_nobody_key_bundleRef.reuse(_jspx_th_i18n_message_5);
      }
    out.write("</label>\r\n");
    out.write("<label id=\"emailnameinvalid\" name=\"emailnameinvalid\" style=\"display:none\">\r\n");
    out.write("           ");
      {
        org.apache.taglibs.i18n.MessageTag _jspx_th_i18n_message_6 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_i18n_message_nobody_key_bundleRef.get(org.apache.taglibs.i18n.MessageTag.class);
        _jspx_th_i18n_message_6.setPageContext(pageContext);
        _jspx_th_i18n_message_6.setParent(null);
        _jspx_th_i18n_message_6.setKey( "browserlib_email_name_invalid" );
        _jspx_th_i18n_message_6.setBundleRef( "jspResourceBundleParam" );
        _jspx_th_i18n_message_6.doStartTag();
        if (_jspx_th_i18n_message_6.doEndTag() == Tag.SKIP_PAGE)
          return;
        _jspx_tagPool_i18n_message_nobody_key_bundleRef.reuse(_jspx_th_i18n_message_6);
      }
    out.write("</label>\r\n");
    out.write("<label id=\"emailnameinvalidchar\" name=\"emailnameinvalidchar\" style=\"display:none\">\r\n");
    out.write("           ");
      {
        org.apache.taglibs.i18n.MessageTag _jspx_th_i18n_message_7 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_i18n_message_nobody_key_bundleRef.get(org.apache.taglibs.i18n.MessageTag.class);
        _jspx_th_i18n_message_7.setPageContext(pageContext);
        _jspx_th_i18n_message_7.setParent(null);
        _jspx_th_i18n_message_7.setKey( "browserlib_email_name_invalid_char" );
        _jspx_th_i18n_message_7.setBundleRef( "jspResourceBundleParam" );
        _jspx_th_i18n_message_7.doStartTag();
        if (_jspx_th_i18n_message_7.doEndTag() == Tag.SKIP_PAGE)
          return;
        _jspx_tagPool_i18n_message_nobody_key_bundleRef.reuse(_jspx_th_i18n_message_7);
      }
    out.write("</label>\r\n");
    out.write("<label id=\"emaildomaininvalid\" name=\"emaildomaininvalid\" style=\"display:none\">\r\n");
    out.write("           ");
      {
        org.apache.taglibs.i18n.MessageTag _jspx_th_i18n_message_8 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_i18n_message_nobody_key_bundleRef.get(org.apache.taglibs.i18n.MessageTag.class);
        _jspx_th_i18n_message_8.setPageContext(pageContext);
        _jspx_th_i18n_message_8.setParent(null);
        _jspx_th_i18n_message_8.setKey( "browserlib_email_domain_invalid" );
        _jspx_th_i18n_message_8.setBundleRef( "jspResourceBundleParam" );
        _jspx_th_i18n_message_8.doStartTag();
        if (_jspx_th_i18n_message_8.doEndTag() == Tag.SKIP_PAGE)
          return;
        _jspx_tagPool_i18n_message_nobody_key_bundleRef.reuse(_jspx_th_i18n_message_8);
      }
    out.write("</label>\r\n");
    out.write("<label id=\"emaildomaininvalidchar\" name=\"emaildomaininvalidchar\" style=\"display:none\">\r\n");
    out.write("           ");
      {
        org.apache.taglibs.i18n.MessageTag _jspx_th_i18n_message_9 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_i18n_message_nobody_key_bundleRef.get(org.apache.taglibs.i18n.MessageTag.class);
        _jspx_th_i18n_message_9.setPageContext(pageContext);
        _jspx_th_i18n_message_9.setParent(null);
        _jspx_th_i18n_message_9.setKey( "browserlib_email_domain_invalid_char" );
        _jspx_th_i18n_message_9.setBundleRef( "jspResourceBundleParam" );
        _jspx_th_i18n_message_9.doStartTag();
        if (_jspx_th_i18n_message_9.doEndTag() == Tag.SKIP_PAGE)
          return;
        _jspx_tagPool_i18n_message_nobody_key_bundleRef.reuse(_jspx_th_i18n_message_9);
      }
    out.write("</label>\r\n");
    out.write("<label id=\"emailbadtld\" name=\"emailbadtld\" style=\"display:none\">\r\n");
    out.write("           ");
      {
        org.apache.taglibs.i18n.MessageTag _jspx_th_i18n_message_10 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_i18n_message_nobody_key_bundleRef.get(org.apache.taglibs.i18n.MessageTag.class);
        _jspx_th_i18n_message_10.setPageContext(pageContext);
        _jspx_th_i18n_message_10.setParent(null);
        _jspx_th_i18n_message_10.setKey( "browserlib_email_bad_tld" );
        _jspx_th_i18n_message_10.setBundleRef( "jspResourceBundleParam" );
        _jspx_th_i18n_message_10.doStartTag();
        if (_jspx_th_i18n_message_10.doEndTag() == Tag.SKIP_PAGE)
          return;
        _jspx_tagPool_i18n_message_nobody_key_bundleRef.reuse(_jspx_th_i18n_message_10);
      }
    out.write("</label>\r\n");
    out.write("<label id=\"emailmissinghostname\" name=\"emailmissinghostname\" style=\"display:none\">\r\n");
    out.write("           ");
      {
        org.apache.taglibs.i18n.MessageTag _jspx_th_i18n_message_11 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_i18n_message_nobody_key_bundleRef.get(org.apache.taglibs.i18n.MessageTag.class);
        _jspx_th_i18n_message_11.setPageContext(pageContext);
        _jspx_th_i18n_message_11.setParent(null);
        _jspx_th_i18n_message_11.setKey( "browserlib_email_missing_hostname" );
        _jspx_th_i18n_message_11.setBundleRef( "jspResourceBundleParam" );
        _jspx_th_i18n_message_11.doStartTag();
        if (_jspx_th_i18n_message_11.doEndTag() == Tag.SKIP_PAGE)
          return;
        _jspx_tagPool_i18n_message_nobody_key_bundleRef.reuse(_jspx_th_i18n_message_11);
      }
    out.write("</label>\r\n");
    // Text used by gotoPage in its range alert, followed by the allowed maximum.
    out.write("<label id=\"numbetweenoneand\" name=\"numbetweenoneand\" style=\"display:none\">\r\n");
    out.write("           ");
      {
        org.apache.taglibs.i18n.MessageTag _jspx_th_i18n_message_12 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_i18n_message_nobody_key_bundleRef.get(org.apache.taglibs.i18n.MessageTag.class);
        _jspx_th_i18n_message_12.setPageContext(pageContext);
        _jspx_th_i18n_message_12.setParent(null);
        _jspx_th_i18n_message_12.setKey( "browserlib_template_number_between" );
        _jspx_th_i18n_message_12.setBundleRef( "jspResourceBundleParam" );
        _jspx_th_i18n_message_12.doStartTag();
        if (_jspx_th_i18n_message_12.doEndTag() == Tag.SKIP_PAGE)
          return;
        _jspx_tagPool_i18n_message_nobody_key_bundleRef.reuse(_jspx_th_i18n_message_12);
      }
    out.write("</label>\r\n");
    out.write("\r\n");
    // Localized time-unit words held in hidden labels, so script code can read them by id in the
    // same way.
    out.write("<label id=\"timeunitseconds\" name=\"timeunitseconds\" style=\"display:none\">\r\n");
    out.write("           ");
      {
        org.apache.taglibs.i18n.MessageTag _jspx_th_i18n_message_13 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_i18n_message_nobody_key_bundleRef.get(org.apache.taglibs.i18n.MessageTag.class);
        _jspx_th_i18n_message_13.setPageContext(pageContext);
        _jspx_th_i18n_message_13.setParent(null);
        _jspx_th_i18n_message_13.setKey( "common_seconds" );
        _jspx_th_i18n_message_13.setBundleRef( "jspResourceBundleParam" );
        _jspx_th_i18n_message_13.doStartTag();
        if (_jspx_th_i18n_message_13.doEndTag() == Tag.SKIP_PAGE)
          return;
        _jspx_tagPool_i18n_message_nobody_key_bundleRef.reuse(_jspx_th_i18n_message_13);
      }
    out.write("</label>\r\n");
    out.write("<label id=\"timeunitminutes\" name=\"timeunitminutes\" style=\"display:none\">\r\n");
    out.write("           ");
      {
        org.apache.taglibs.i18n.MessageTag _jspx_th_i18n_message_14 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_i18n_message_nobody_key_bundleRef.get(org.apache.taglibs.i18n.MessageTag.class);
        _jspx_th_i18n_message_14.setPageContext(pageContext);
        _jspx_th_i18n_message_14.setParent(null);
        _jspx_th_i18n_message_14.setKey( "common_minutes" );
        _jspx_th_i18n_message_14.setBundleRef( "jspResourceBundleParam" );
        _jspx_th_i18n_message_14.doStartTag();
        if (_jspx_th_i18n_message_14.doEndTag() == Tag.SKIP_PAGE)
          return;
        _jspx_tagPool_i18n_message_nobody_key_bundleRef.reuse(_jspx_th_i18n_message_14);
      }
    out.write("</label>\r\n");
    out.write("<label id=\"timeunithours\" name=\"timeunithours\" style=\"display:none\">\r\n");
    out.write("           ");
      {
        org.apache.taglibs.i18n.MessageTag _jspx_th_i18n_message_15 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_i18n_message_nobody_key_bundleRef.get(org.apache.taglibs.i18n.MessageTag.class);
        _jspx_th_i18n_message_15.setPageContext(pageContext);
        _jspx_th_i18n_message_15.setParent(null);
        _jspx_th_i18n_message_15.setKey( "common_hours" );
        _jspx_th_i18n_message_15.setBundleRef( "jspResourceBundleParam" );
        _jspx_th_i18n_message_15.doStartTag();
        if (_jspx_th_i18n_message_15.doEndTag() == Tag.SKIP_PAGE)
          return;
        _jspx_tagPool_i18n_message_nobody_key_bundleRef.reuse(_jspx_th_i18n_message_15);
      }
    out.write("</label>\r\n");
    out.write("<label id=\"timeunitdays\" name=\"timeunitdays\" style=\"display:none\">\r\n");
    out.write("           ");
      {
        org.apache.taglibs.i18n.MessageTag _jspx_th_i18n_message_16 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_i18n_message_nobody_key_bundleRef.get(org.apache.taglibs.i18n.MessageTag.class);
        _jspx_th_i18n_message_16.setPageContext(pageContext);
        _jspx_th_i18n_message_16.setParent(null);
        _jspx_th_i18n_message_16.setKey( "common_days" );
        _jspx_th_i18n_message_16.setBundleRef( "jspResourceBundleParam" );
        _jspx_th_i18n_message_16.doStartTag();
        if (_jspx_th_i18n_message_16.doEndTag() == Tag.SKIP_PAGE)
          return;
        _jspx_tagPool_i18n_message_nobody_key_bundleRef.reuse(_jspx_th_i18n_message_16);
      }
    out.write("</label>\r\n");
    out.write("\r\n");
    out.write("\r\n");
    out.write("\r\n");
    out.write("\r\n");
    out.write("\r\n");
    out.write("    ");
    out.write("<div class=\"clsPageBody\">\r\n");
    out.write("        ");
    // The form is named theForm because the script functions address it as document.theForm; it
    // posts to the same action that deployNow sets.
    out.write("<form name=\"theForm\" method=\"post\" action=\"cnslrqagentpush.do\">\r\n");
    out.write("            ");
    out.write("<!-- AGENT VERSION -->\r\n");
    out.write("            ");
    out.write("<h5>");
      {
        org.apache.taglibs.i18n.MessageTag _jspx_th_i18n_message_17 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_i18n_message_nobody_key_bundleRef.get(org.apache.taglibs.i18n.MessageTag.class);
        _jspx_th_i18n_message_17.setPageContext(pageContext);
        _jspx_th_i18n_message_17.setParent(null);
        _jspx_th_i18n_message_17.setKey( "pushagent_agent_version" );
        _jspx_th_i18n_message_17.setBundleRef( "jspResourceBundleParam" );
        _jspx_th_i18n_message_17.doStartTag();
        if (_jspx_th_i18n_message_17.doEndTag() == Tag.SKIP_PAGE)
          return;
        _jspx_tagPool_i18n_message_nobody_key_bundleRef.reuse(_jspx_th_i18n_message_17);
      }
    {
        org.apache.taglibs.i18n.MessageTag _jspx_th_i18n_message_18 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_i18n_message_nobody_key_bundleRef.get(org.apache.taglibs.i18n.MessageTag.class);
        _jspx_th_i18n_message_18.setPageContext(pageContext);
        _jspx_th_i18n_message_18.setParent(null);
        _jspx_th_i18n_message_18.setKey( "common_colon" );
        _jspx_th_i18n_message_18.setBundleRef( "jspResourceBundleParam" );
        _jspx_th_i18n_message_18.doStartTag();
        if (_jspx_th_i18n_message_18.doEndTag() == Tag.SKIP_PAGE)
          return;
        _jspx_tagPool_i18n_message_nobody_key_bundleRef.reuse(_jspx_th_i18n_message_18);
      }
      out.write("\r\n");
    out.write("            ");
    // The version select is written with no options; initAgentSelect fills it at load, and its
    // name makes the chosen key part of the post.
    out.write("<select id=\"");
    out.print( "agentVersion" );
    out.write("\"\r\n                name=\"");
    out.print( "agentVersion" );
    out.write("\" class=\"clsLabel\">\r\n            ");
    out.write("</select>");
    out.write("</h5>\r\n");
    out.write("\r\n");
    out.write("            ");
    out.write("<h5>");
      {
        org.apache.taglibs.i18n.MessageTag _jspx_th_i18n_message_19 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_i18n_message_nobody_key_bundleRef.get(org.apache.taglibs.i18n.MessageTag.class);
        _jspx_th_i18n_message_19.setPageContext(pageContext);
        _jspx_th_i18n_message_19.setParent(null);
        _jspx_th_i18n_message_19.setKey( "pushagent_install_configuration" );
        _jspx_th_i18n_message_19.setBundleRef( "jspResourceBundleParam" );
        _jspx_th_i18n_message_19.doStartTag();
        if (_jspx_th_i18n_message_19.doEndTag() == Tag.SKIP_PAGE)
          return;
        _jspx_tagPool_i18n_message_nobody_key_bundleRef.reuse(_jspx_th_i18n_message_19);
      }
    out.write("</h5>\r\n");
    out.write("            ");
    out.write("<div style=\"padding-left:25px; padding-right:25px\">\r\n");
    out.write("                ");
    out.write("<!-- SUPRESS AGENT INSTALL GUI CHECKBOX -->\r\n");
    out.write("                ");
    // Suppress-GUI checkbox, checked by default; as an HTML checkbox it is sent with the form only
    // while checked.
    out.write("<input type=\"checkbox\" class=\"clsCheckBox\"\r\n");
    out.write("                    id=\"");
    out.print( "suppressInstallGui" );
    out.write("\"\r\n");
    out.write("                    name=\"");
    out.print( "suppressInstallGui" );
    out.write("\"\r\n");
    out.write("                    checked size=16>");
    out.write("</input>\r\n");
    out.write("                ");
    out.write("<span class=\"clsLabel\">");
      {
        org.apache.taglibs.i18n.MessageTag _jspx_th_i18n_message_20 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_i18n_message_nobody_key_bundleRef.get(org.apache.taglibs.i18n.MessageTag.class);
        _jspx_th_i18n_message_20.setPageContext(pageContext);
        _jspx_th_i18n_message_20.setParent(null);
        _jspx_th_i18n_message_20.setKey( "pushagent_suppress_gui" );
        _jspx_th_i18n_message_20.setBundleRef( "jspResourceBundleParam" );
        _jspx_th_i18n_message_20.doStartTag();
        if (_jspx_th_i18n_message_20.doEndTag() == Tag.SKIP_PAGE)
          return;
        _jspx_tagPool_i18n_message_nobody_key_bundleRef.reuse(_jspx_th_i18n_message_20);
      }
      out.write("\r\n");
    out.write("                        ");
      {
        org.apache.taglibs.i18n.MessageTag _jspx_th_i18n_message_21 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_i18n_message_nobody_key_bundleRef.get(org.apache.taglibs.i18n.MessageTag.class);
        _jspx_th_i18n_message_21.setPageContext(pageContext);
        _jspx_th_i18n_message_21.setParent(null);
        _jspx_th_i18n_message_21.setKey( "common_colon" );
        _jspx_th_i18n_message_21.setBundleRef( "jspResourceBundleParam" );
        _jspx_th_i18n_message_21.doStartTag();
        if (_jspx_th_i18n_message_21.doEndTag() == Tag.SKIP_PAGE)
          return;
        _jspx_tagPool_i18n_message_nobody_key_bundleRef.reuse(_jspx_th_i18n_message_21);
      }
      out.write("</span>");
    out.write("<p>\r\n");
    out.write("\r\n");
    out.write("                ");
    out.write("<span class=\"clsLabel\">");
      {
        org.apache.taglibs.i18n.MessageTag _jspx_th_i18n_message_22 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_i18n_message_nobody_key_bundleRef.get(org.apache.taglibs.i18n.MessageTag.class);
        _jspx_th_i18n_message_22.setPageContext(pageContext);
        _jspx_th_i18n_message_22.setParent(null);
        _jspx_th_i18n_message_22.setKey( "pushagent_installation_path" );
        _jspx_th_i18n_message_22.setBundleRef( "jspResourceBundleParam" );
        _jspx_th_i18n_message_22.doStartTag();
        if (_jspx_th_i18n_message_22.doEndTag() == Tag.SKIP_PAGE)
          return;
        _jspx_tagPool_i18n_message_nobody_key_bundleRef.reuse(_jspx_th_i18n_message_22);
      }
      out.write("\r\n");
    out.write("                        ");
    {
        org.apache.taglibs.i18n.MessageTag _jspx_th_i18n_message_23 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_i18n_message_nobody_key_bundleRef.get(org.apache.taglibs.i18n.MessageTag.class);
        _jspx_th_i18n_message_23.setPageContext(pageContext);
        _jspx_th_i18n_message_23.setParent(null);
        _jspx_th_i18n_message_23.setKey( "common_colon" );
        _jspx_th_i18n_message_23.setBundleRef( "jspResourceBundleParam" );
        _jspx_th_i18n_message_23.doStartTag();
        if (_jspx_th_i18n_message_23.doEndTag() == Tag.SKIP_PAGE)
          return;
        _jspx_tagPool_i18n_message_nobody_key_bundleRef.reuse(_jspx_th_i18n_message_23);
      }
      out.write("</span>\r\n");
    out.write("                ");
    // Shows -- until pathChange runs at load and replaces it with the composed path.
    out.write("<span class=\"clsInputText\" id=\"installPathLabel\">--");
    out.write("</span>");
    out.write("<br>\r\n");
    out.write("\r\n");
    out.write("                ");
    out.write("<img src=\"images/px_trans.gif\" width=1 height=3 border=0>");
    out.write("<br>\r\n");
    out.write("\r\n");
    out.write("                ");
    out.write("<!-- PATH PREFIX -->\r\n");
    out.write("                ");
    // The prefix select has no name attribute, so it is not posted itself; its value only reaches
    // the server through the hidden installPath built by pathChange.
    out.write("<select id=\"selPrefix\" class=\"clsLabel\" onchange=\"pathChange()\">\r\n");
    out.write("                    ");
    out.write("<option value=\"");
    out.write("<SYSTEM_DRIVE>\">");
    {
        org.apache.taglibs.i18n.MessageTag _jspx_th_i18n_message_24 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_i18n_message_nobody_key_bundleRef.get(org.apache.taglibs.i18n.MessageTag.class);
        _jspx_th_i18n_message_24.setPageContext(pageContext);
        _jspx_th_i18n_message_24.setParent(null);
        _jspx_th_i18n_message_24.setKey( "pushagent_system_drive" );
        _jspx_th_i18n_message_24.setBundleRef( "jspResourceBundleParam" );
        _jspx_th_i18n_message_24.doStartTag();
        if (_jspx_th_i18n_message_24.doEndTag() == Tag.SKIP_PAGE)
          return;
        _jspx_tagPool_i18n_message_nobody_key_bundleRef.reuse(_jspx_th_i18n_message_24);
      }
    out.write("</option>\r\n");
    out.write("                    ");
    // Preselected prefix, so the path at load is this token followed by the default directory.
    out.write("<option value=\"");
    out.write("<PROGRAM_FILES_DIR>\" selected>");
    {
        org.apache.taglibs.i18n.MessageTag _jspx_th_i18n_message_25 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_i18n_message_nobody_key_bundleRef.get(org.apache.taglibs.i18n.MessageTag.class);
        _jspx_th_i18n_message_25.setPageContext(pageContext);
        _jspx_th_i18n_message_25.setParent(null);
        _jspx_th_i18n_message_25.setKey( "pushagent_program_files" );
        _jspx_th_i18n_message_25.setBundleRef( "jspResourceBundleParam" );
        _jspx_th_i18n_message_25.doStartTag();
        if (_jspx_th_i18n_message_25.doEndTag() == Tag.SKIP_PAGE)
          return;
        _jspx_tagPool_i18n_message_nobody_key_bundleRef.reuse(_jspx_th_i18n_message_25);
      }
    out.write("</option>\r\n");
    out.write("                    ");
    out.write("<option value=\"");
    out.write("<PROGRAM_FILES_COMMON_DIR>\">");
    {
        org.apache.taglibs.i18n.MessageTag _jspx_th_i18n_message_26 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_i18n_message_nobody_key_bundleRef.get(org.apache.taglibs.i18n.MessageTag.class);
        _jspx_th_i18n_message_26.setPageContext(pageContext);
        _jspx_th_i18n_message_26.setParent(null);
        _jspx_th_i18n_message_26.setKey( "pushagent_program_files_common" );
        _jspx_th_i18n_message_26.setBundleRef( "jspResourceBundleParam" );
        _jspx_th_i18n_message_26.doStartTag();
        if (_jspx_th_i18n_message_26.doEndTag() == Tag.SKIP_PAGE)
          return;
        _jspx_tagPool_i18n_message_nobody_key_bundleRef.reuse(_jspx_th_i18n_message_26);
      }
    out.write("</option>\r\n");
    out.write("                    ");
    // Empty-value option: pathChange then uses installDir alone with no leading backslash.
    out.write("<option value=\"\">");
      {
        org.apache.taglibs.i18n.MessageTag _jspx_th_i18n_message_27 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_i18n_message_nobody_key_bundleRef.get(org.apache.taglibs.i18n.MessageTag.class);
        _jspx_th_i18n_message_27.setPageContext(pageContext);
        _jspx_th_i18n_message_27.setParent(null);
        _jspx_th_i18n_message_27.setKey( "pushagent_no_prefix" );
        _jspx_th_i18n_message_27.setBundleRef( "jspResourceBundleParam" );
        _jspx_th_i18n_message_27.doStartTag();
        if (_jspx_th_i18n_message_27.doEndTag() == Tag.SKIP_PAGE)
          return;
        _jspx_tagPool_i18n_message_nobody_key_bundleRef.reuse(_jspx_th_i18n_message_27);
      }
      out.write("</option>\r\n");
    out.write("                ");
    out.write("</select>\r\n");
    out.write("                ");
    out.write("<!-- INSTALL DIR -->\r\n");
    out.write("                ");
    // Directory input with no name attribute, so it is not posted itself; every change or key
    // release rebuilds installPath, and clearing it disables OK through enableButtons.
    out.write("<input class=\"clsInputText\" size=24 id=\"installDir\" value=\"Network Associates\\Common Framework\"\r\n");
    out.write("                    onchange=\"pathChange()\" onkeyup=\"pathChange()\">\r\n");
    out.write("            ");
    out.write("</div>\r\n");
    out.write("\r\n");
    out.write("            ");
    out.write("<h5>");
      {
        org.apache.taglibs.i18n.MessageTag _jspx_th_i18n_message_28 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_i18n_message_nobody_key_bundleRef.get(org.apache.taglibs.i18n.MessageTag.class);
        _jspx_th_i18n_message_28.setPageContext(pageContext);
        _jspx_th_i18n_message_28.setParent(null);
        _jspx_th_i18n_message_28.setKey( "pushagent_credentials_for_push" );
        _jspx_th_i18n_message_28.setBundleRef( "jspResourceBundleParam" );
        _jspx_th_i18n_message_28.doStartTag();
        if (_jspx_th_i18n_message_28.doEndTag() == Tag.SKIP_PAGE)
          return;
        _jspx_tagPool_i18n_message_nobody_key_bundleRef.reuse(_jspx_th_i18n_message_28);
      }
      out.write("</h5>\r\n");
    out.write("            ");
    out.write("<div style=\"padding-left:25px; padding-right:25px\">\r\n");
    out.write("                ");
    out.write("<!-- USE EPO CREDENTIALS CHECKBOX -->\r\n");
    out.write("                ");
    // Checked by default, so at load enableButtons disables the account and password fields; each
    // click runs enableButtons again to update them and OK.
    out.write("<input id=\"");
    out.print( "useEpoCredentials" );
    out.write("\"\r\n");
    out.write("                    name=\"");
    out.print( "useEpoCredentials" );
    out.write("\"\r\n");
    out.write("                    type=\"checkbox\" class=\"clsCheckBox\" size=16 onclick=\"enableButtons()\" checked>\r\n"); 
    out.write("                ");
    out.write("<span class=\"clsLabel\">");
      {
        org.apache.taglibs.i18n.MessageTag _jspx_th_i18n_message_29 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_i18n_message_nobody_key_bundleRef.get(org.apache.taglibs.i18n.MessageTag.class);
        _jspx_th_i18n_message_29.setPageContext(pageContext);
        _jspx_th_i18n_message_29.setParent(null);
        _jspx_th_i18n_message_29.setKey( "pushagent_use_epo_credentials" );
        _jspx_th_i18n_message_29.setBundleRef( "jspResourceBundleParam" );
        _jspx_th_i18n_message_29.doStartTag();
        if (_jspx_th_i18n_message_29.doEndTag() == Tag.SKIP_PAGE)
          return;
        _jspx_tagPool_i18n_message_nobody_key_bundleRef.reuse(_jspx_th_i18n_message_29);
      }
      out.write("\r\n");
    out.write("                        ");
      {
        org.apache.taglibs.i18n.MessageTag _jspx_th_i18n_message_30 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_i18n_message_nobody_key_bundleRef.get(org.apache.taglibs.i18n.MessageTag.class);
        _jspx_th_i18n_message_30.setPageContext(pageContext);
        _jspx_th_i18n_message_30.setParent(null);
        _jspx_th_i18n_message_30.setKey( "common_colon" );
        _jspx_th_i18n_message_30.setBundleRef( "jspResourceBundleParam" );
        _jspx_th_i18n_message_30.doStartTag();
        if (_jspx_th_i18n_message_30.doEndTag() == Tag.SKIP_PAGE)
          return;
        _jspx_tagPool_i18n_message_nobody_key_bundleRef.reuse(_jspx_th_i18n_message_30);
      }
      out.write("</span>");
    out.write("<p>\r\n");
    out.write("\r\n");
    out.write("                ");
    out.write("<table cellSpacing=0 cellPadding=0 border=0>\r\n");
    out.write("                ");
    out.write("<tr>\r\n");
    out.write("                    ");
    out.write("<!-- USER ACCOUNT -->\r\n");
    out.write("                    ");
    out.write("<td>");
    out.write("<span id=\"userAccountLabel\" class=\"clsLabel\">");
      {
        org.apache.taglibs.i18n.MessageTag _jspx_th_i18n_message_31 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_i18n_message_nobody_key_bundleRef.get(org.apache.taglibs.i18n.MessageTag.class);
        _jspx_th_i18n_message_31.setPageContext(pageContext);
        _jspx_th_i18n_message_31.setParent(null);
        _jspx_th_i18n_message_31.setKey( "pushagent_user_account" );
        _jspx_th_i18n_message_31.setBundleRef( "jspResourceBundleParam" );
        _jspx_th_i18n_message_31.doStartTag();
        if (_jspx_th_i18n_message_31.doEndTag() == Tag.SKIP_PAGE)
          return;
        _jspx_tagPool_i18n_message_nobody_key_bundleRef.reuse(_jspx_th_i18n_message_31);
      }
      out.write("\r\n");
    out.write("                            ");
    {
        org.apache.taglibs.i18n.MessageTag _jspx_th_i18n_message_32 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_i18n_message_nobody_key_bundleRef.get(org.apache.taglibs.i18n.MessageTag.class);
        _jspx_th_i18n_message_32.setPageContext(pageContext);
        _jspx_th_i18n_message_32.setParent(null);
        _jspx_th_i18n_message_32.setKey( "common_colon" );
        _jspx_th_i18n_message_32.setBundleRef( "jspResourceBundleParam" );
        _jspx_th_i18n_message_32.doStartTag();
        if (_jspx_th_i18n_message_32.doEndTag() == Tag.SKIP_PAGE)
          return;
        _jspx_tagPool_i18n_message_nobody_key_bundleRef.reuse(_jspx_th_i18n_message_32);
      }
      out.write("</span>");
    out.write("</td>\r\n");
    out.write("                    ");
    out.write("<td>");
    out.write("<img src=\"images/px_trans.gif\" height=1 width=6 border=0>");
    out.write("</td>\r\n");
    out.write("                    ");
    out.write("<td>");
    out.write("<input type=\"text\" class=\"clsInputText\" size=24\r\n");
    out.write("                        id=\"");
    out.print( "name" );
    out.write("\"\r\n");
    out.write("                        name=\"");
    out.print( "name" );
    out.write("\"\r\n");
    out.write("                        onchange=\"enableButtons()\" onkeyup=\"enableButtons()\">");
    out.write("</td>\r\n");
    out.write("                ");
    out.write("</tr>\r\n");
    out.write("                ");
    out.write("<tr>\r\n");
    out.write("                    ");
    out.write("<!-- PASSWORD -->\r\n");
    out.write("                    ");
    out.write("<td>");
    out.write("<span id=\"passwordLabel\" class=\"clsLabel\">");
      {
        org.apache.taglibs.i18n.MessageTag _jspx_th_i18n_message_33 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_i18n_message_nobody_key_bundleRef.get(org.apache.taglibs.i18n.MessageTag.class);
        _jspx_th_i18n_message_33.setPageContext(pageContext);
        _jspx_th_i18n_message_33.setParent(null);
        _jspx_th_i18n_message_33.setKey( "common_password" );
        _jspx_th_i18n_message_33.setBundleRef( "jspResourceBundleParam" );
        _jspx_th_i18n_message_33.doStartTag();
        if (_jspx_th_i18n_message_33.doEndTag() == Tag.SKIP_PAGE)
          return;
        _jspx_tagPool_i18n_message_nobody_key_bundleRef.reuse(_jspx_th_i18n_message_33);
      }
      out.write("\r\n");
    out.write("                            ");
      out.write("</span>");
    out.write("</td>\r\n");
    out.write("                    ");
    out.write("<td>");
    out.write("<img src=\"images/px_trans.gif\" height=1 width=6 border=0>");
    out.write("</td>\r\n");
    out.write("                    ");
    out.write("<td>");
    // Password field; it is disabled together with the account field but never checked by
    // enableButtons.
    out.write("<input type=\"password\" class=\"clsInputText\" size=24\r\n");
    out.write("                        id=\"");
    out.print( "password" );
    out.write("\"\r\n");
    out.write("                        name=\"");
    out.print( "password" );
    out.write("\"\r\n");
    out.write("                        onchange=\"enableButtons()\" onkeyup=\"enableButtons()\">");
    out.write("</td>\r\n");
    out.write("                ");
    out.write("</tr>\r\n");
    out.write("                ");
    out.write("</table>\r\n");
    out.write("            ");
    out.write("</div>\r\n");
    out.write("\r\n");
    out.write("            ");
    out.write("<br>");
    out.write("<img height=6 src=\"images/px_trans.gif\" width=1 border=0>");
    out.write("<br>\r\n");
    out.write("\r\n");
    out.write("            ");
    // OK runs deployNow; enableButtons keeps it disabled while the directory is empty or the
    // entered account fails the format check.
    out.write("<button id=\"btnOK\" class=\"clsBtn\" onclick=\"deployNow()\">\r\n");
    out.write("                ");
      {
        org.apache.taglibs.i18n.MessageTag _jspx_th_i18n_message_35 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_i18n_message_nobody_key_bundleRef.get(org.apache.taglibs.i18n.MessageTag.class);
        _jspx_th_i18n_message_35.setPageContext(pageContext);
        _jspx_th_i18n_message_35.setParent(null);
        _jspx_th_i18n_message_35.setKey( "common_ok" );
        _jspx_th_i18n_message_35.setBundleRef( "jspResourceBundleParam" );
        _jspx_th_i18n_message_35.doStartTag();
        if (_jspx_th_i18n_message_35.doEndTag() == Tag.SKIP_PAGE)
          return;
        _jspx_tagPool_i18n_message_nobody_key_bundleRef.reuse(_jspx_th_i18n_message_35);
      }
    out.write("</button>\r\n");
    out.write("            ");
    out.write("<img src=\"images/px_trans.gif\" height=1 width=3 border=0>\r\n");
    out.write("            ");
    // Cancel submits theForm to displaymachines.do through doAction.
    out.write("<button id=\"btnCancel\" class=\"clsBtn\" onclick='doAction(\"displaymachines.do\")'>\r\n");
    out.write("                ");
      {
        org.apache.taglibs.i18n.MessageTag _jspx_th_i18n_message_36 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_i18n_message_nobody_key_bundleRef.get(org.apache.taglibs.i18n.MessageTag.class);
        _jspx_th_i18n_message_36.setPageContext(pageContext);
        _jspx_th_i18n_message_36.setParent(null);
        _jspx_th_i18n_message_36.setKey( "common_cancel" );
        _jspx_th_i18n_message_36.setBundleRef( "jspResourceBundleParam" );
        _jspx_th_i18n_message_36.doStartTag();
        if (_jspx_th_i18n_message_36.doEndTag() == Tag.SKIP_PAGE)
          return;
        _jspx_tagPool_i18n_message_nobody_key_bundleRef.reuse(_jspx_th_i18n_message_36);
      }
    out.write("</button>\r\n");
    out.write("            ");
    // The one field that carries the composed install path to the server; it starts empty and is
    // filled by pathChange in the onload handler and on every path edit.
    out.write("<input type=\"hidden\" id=\"installPath\" name=\"");
    out.print( "installPath" );
    out.write("\" value=\"\">\r\n");
    out.write("        ");
    out.write("</form>\r\n");
    out.write("    ");
    out.write("</div>\r\n");
    out.write("</body>\r\n");
    out.write("</html>\r\n");
  } catch( Throwable e ) {
    // Partial output still in the 8192-character buffer is discarded so that the error handling
    // starts from an empty response body.
    if (out != null && out.getBufferSize() != 0)
      out.clearBuffer();
    // Forwards the Throwable to the page context's error handling; if setup failed before the page
    // context existed, nothing is reported here.
    if (pageContext != null) pageContext.handlePageException(e);
  } finally {
    // Runs on success, failure and early return alike, so the page context obtained at the top is
    // always handed back to the factory.
    if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
  }
}

}
