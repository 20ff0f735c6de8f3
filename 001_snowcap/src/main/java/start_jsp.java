/*
 * Renders the login start page as HTML: a sign-in form with name, password and language fields, a
 * hidden-or-shown login error label and a version line, preceded by a block of browser-side helper
 * scripts. _jspService writes the page top to bottom into a buffered writer from the page context.
 * Localized labels come from pooled message tag handlers, one helper method per key. Each helper
 * reads the resource bundle that _jspService stores in the page context under
 * "jspResourceBundleParam", so that attribute must be set before the first helper runs. The tag
 * pool is created in _jspInit and released in _jspDestroy; every request shares it.
 */
import com.torvelia.mcafee.common.servlet.util.UserUtil;
import com.torvelia.mcafee.common.util.LocaleName;
import com.torvelia.mcafee.snowcap.server.Server;
import com.torvelia.mcafee.snowcap.util.Resource;

import java.util.Iterator;
import java.util.Map;
import java.util.ResourceBundle;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

/**
 * The page servlet on Jasper's HttpJspBase; the container calls _jspInit once, _jspService per
 * request, then _jspDestroy.
 */
public class start_jsp extends org.apache.jasper.runtime.HttpJspBase {


  /**
   * Lists the pages textually included into this one, here the single browser helper page whose
   * script and theLanguage variable appear inside _jspService.
   */
  private static java.util.Vector _jspx_includes;

  static {
    // Initial capacity 1 matches the one include path added below.
    _jspx_includes = new java.util.Vector(1);
    _jspx_includes.add("/browserlib.jsp");
  }

  /**
   * Returns the static list object itself, so any change a caller makes to it is seen by every
   * later caller.
   */
  public java.util.List getIncludes() {
    return _jspx_includes;
  }

  /**
   * Pool of message tag handlers shared by the seven helper methods; this initial instance is
   * replaced in _jspInit by one configured from the servlet config.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_fmt_message_key_bundleRef = new org.apache.jasper.runtime.TagHandlerPool();

  /**
   * Cached Class for the message tag, filled on first use by classForName so later lookups skip
   * the reflective load.
   */
  static  Class messageTagClass;

  /**
   * Runs once before any request; replacing the pool here ties its configuration to this servlet's
   * init parameters.
   */
  public void _jspInit() { _jspx_tagPool_fmt_message_key_bundleRef = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig()); }

  /**
   * Releases every pooled tag handler; no request may use the pool after this runs.
   */
  public void _jspDestroy() {
    _jspx_tagPool_fmt_message_key_bundleRef.release();
  }

  /**
   * Builds the whole response in order: page context, server-side variables, the head with
   * scripts, then the form; any Throwable on the way is routed to the catch below, and the page
   * context is always released.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    // All four start as null so the catch and finally blocks can tell how far setup got before a
    // failure.
    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    JspWriter out = null;
    JspWriter _jspx_out = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      // Must be set before the page context creates its writer, so the response encoding and
      // header agree; non-Latin-1 label text cannot be encoded in this charset.
      response.setContentType("text/html;charset=ISO-8859-1");
      // Arguments: no error page URL, a session is required (joined or created here), an 8192-byte
      // output buffer, and auto-flush when that buffer fills.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      out = pageContext.getOut();
      // Kept apart from out so the catch block can clear the buffer of the page's own writer even
      // if out was reassigned.
      _jspx_out = out;


      out.write("\r\n");
      out.write("\r\n\r\n");


    // Shown after the version label near the bottom of the form.
    String version = "1.0.0  Build:893";
    // Length guard on the version text: the current "1.0.0  Build:893" is 16 characters, so it is
    // kept; anything over 45 characters would print as an empty string.
    if ( version.length() > 45 )
        version = "";

// visibility of the login error label, hidden unless the request sets it
String displayErrorMsg = (String)request.getAttribute("displayErrorMsg");
// The value is printed straight into the error label's CSS visibility, so a request that sets the
// attribute (for example to "visible" after a failed login) reveals the message; without it the
// label stays hidden but still takes up layout space.
if (displayErrorMsg == null)  {
    displayErrorMsg = "hidden";
}


    // Base name of the fallback bundle, used only when no bundle is found for the server locale.
    String bundlePrefix = "JspBundle";

    // aLocale drives the labels from the bundle and which language option starts selected; it is
    // the server default, not the user's language.
    String aLocale = Server.getDefaultLocale();
    ResourceBundle jspResourceBundle = Resource.getJspBundle(aLocale);
    // Fallback lookup through the standard ResourceBundle search with the JVM default locale; if
    // that base bundle is also absent, getBundle throws MissingResourceException and the page
    // fails into the catch.
    if (jspResourceBundle == null)
       jspResourceBundle = ResourceBundle.getBundle(bundlePrefix);

    // Every message helper calls setBundleRef with this exact attribute name, so renaming it here
    // without changing them leaves the labels unresolved.
    pageContext.setAttribute("jspResourceBundleParam", jspResourceBundle);

      out.write("\r\n");
      out.write("<html>\r\n");
      out.write("<head>\r\n");
      out.write("<link rel=STYLESHEET type=\"text/css\" href=\"snowcap.css\">\r\n");
      out.write("<title>");
      // The title uses the requesting user's language, unlike the fmt labels below, which use the
      // server-locale bundle; the two can differ on the same page.
      out.print(Resource.getJspString( "jsputil_snowcap_title_and_version", UserUtil.getLanguageForUser(request)));
      out.write("</title>\r\n");
      out.write("<script language=\"JavaScript\">\r\n");
      out.write("\r\n\r\n");
// included from browserlib.jsp
String theLanguage = UserUtil.getLanguageForUser(request);

      // Start of the browser script. setupBrowsers sets isIE from the user agent's version string,
      // switches showRowFlag to "block" for IE, and disables a standardBackBtn element when the
      // window history is empty.
      out.write("\r\n/////////////////////////////////////////////////////////////////////////////////////////////////////\r\n//\r\n// Holds convenience functions for displaying/controlling UI behavior in a consistent manor.\r\n//\r\n/////////////////////////////////////////////////////////////////////////////////////////////////////\r\n\r\nvar isIE          = true;\r\nvar version       = 0;\r\nvar showRowFlag   = \"table-row\";  // for non-IE, IE=\"block\"\r\nvar timerID       = null;\r\n\r\n// navigation warning dialog flags\r\nvar leavingUnexpectedly = true;\r\nvar callingHelp         = false;\r\n\r\n\r\nfunction setupBrowsers()\r\n{\r\n    // Handle cross browser compatibility\r\n    isIE = navigator.appVersion.indexOf(\"MSIE\")>0;\r\n    version = navigator.appVersion.indexOf(\"MSIE\");\r\n    if (isIE)\r\n    {\r\n        showRowFlag = \"block\";\r\n    }\r\n\r\n    //If the back button exists and the history is 0, disable the back button.\r\n    var bb = document.getElementById(\"standardBackBtn\");\r\n    if(bb != null && window.history.length == 0)\r\n    {\r\n        bb.disabled=true;\r\n    }\r\n");
      // updateScrollY is bound to window.onscroll and copies the body's scrollTop into a scrollY
      // field of theForm whenever that field exists.
      out.write("}\r\n\r\nfunction updateScrollY()\r\n{\r\n    var o = document.theForm.");
      out.print("scrollY");
      // getEventSource climbs from a text node (nodeType 3) to its parent element, so callers
      // always get an element; alertObjectProps is a debugging alert only.
      out.write(";\r\n    if ( o != null )\r\n        o.value = document.body.scrollTop;\r\n}\r\nwindow.onscroll=updateScrollY;\r\n\r\n/**\r\n * Debug function to display some of the properties of an object\r\n */\r\nfunction alertObjectProps( label, object )\r\n{\r\n\talert(label + \":\\n\" +\r\n\t      \"id=\" + object.id + \"\\n\" +\r\n\t      \"name=\" + object.name + \"\\n\" +\r\n\t      \"type=\" + object.type + \"\\n\" +\r\n\t      \"className=\" + object.className + \"\\n\" +\r\n\t      \"tagName=\" + object.tagName + \"\\n\" +\r\n\t      \"childNodes.length=\" + object.childNodes.length + \"\\n\" +\r\n\t      \"\" );\r\n}\r\n\r\n/**\r\n * Utility function to get the source object of an event (IE \"srcElement\"/Mozilla \"target\")\r\n * in a browser-independent way\r\n */\r\nfunction getEventSource( e )\r\n{\r\n\tvar trigger='';\r\n\r\n\tif ( e.target ) {\r\n\t\ttrigger = e.target;\r\n\t} else if ( window.event.srcElement ) {\r\n\t\ttrigger = window.event.srcElement;\r\n\t}\r\n\r\n\tif ( trigger.nodeType && trigger.nodeType == 3 ) {\r\n\t\ttrigger = trigger.parentNode;\r\n\t}\r\n\r\n\treturn trigger;\r\n}\r\n\r\n/**\r\n * Sets post method to passed in parameter and calls form's Submit method.\r\n");
      // doAction ignores any submit error; doActionInNewWindow opens a 320x200 window named newWin
      // and then targets the form submit at it.
      out.write(" * Uses standard name of \"theForm\" for the html form.\r\n */\r\nfunction doAction( action )\r\n{\r\n    try\r\n    {\r\n        document.theForm.action = action;\r\n        document.theForm.target = \"_self\";\r\n        document.theForm.submit();\r\n    }\r\n    catch (err)\r\n    {\r\n    }\r\n}\r\n\r\nfunction doActionInNewWindow( action )\r\n{\r\n    //TODO: include name!\r\n    //TODO: include geometry!\r\n    window.open( \"\", \"newWin\", \"width=320,height=200,toolbar=no,menubar=no\" );\r\n\r\n    document.theForm.action = action;\r\n    document.theForm.target = \"newWin\";\r\n    document.theForm.submit();\r\n}\r\n\r\nfunction getSelectedIndex( sel, type )\r\n{\r\n    for ( var i = 0; i ");
      // getSelectedIndex returns 0 both for a match on the first option and for no match at all.
      // getParentRow walks up to the nearest TR and returns undefined when none exists.
      out.write("< sel.options.length; i ++ )\r\n    {\r\n         if ( sel.options[i].value == type )\r\n            return i;\r\n    }\r\n    return 0;\r\n}\r\n\r\nfunction getParentRow( row )\r\n{\r\n    while ( row.tagName != \"TR\" )\r\n\t{\r\n\t\tif ( row.parentNode )\r\n\t\t{\r\n    \t\trow = row.parentNode;\r\n    \t}\r\n        else\r\n        {\r\n            return;\r\n        }\r\n\t}\r\n    return row;\r\n}\r\n\r\nfunction deleteRow( event )\r\n{\r\n    var row = getEventSource(event);\r\n    row     = getParentRow( row );\r\n    row.removeNode( true );\r\n    enableButtons();\r\n}\r\n\r\nfunction focusOn( id )\r\n{\r\n    element = document.getElementById( id )\r\n    if ( element && !element.disabled )\r\n    {\r\n        element.focus();\r\n    }\r\n}\r\nfunction parseEvent( e )\r\n{\r\n    if (e.keyCode)\r\n    {\r\n        return e.keyCode;\r\n    } else\r\n    {\r\n        return e.which;\r\n    }\r\n}\r\nfunction stopEvent( e )\r\n{\r\n    if (e.keyCode || e.cancelBubble==false)  // 2nd check is for IE's onPaste which does not have a keyCode)\r\n    {\r\n        e.returnValue = false;\r\n    } else\r\n    {   // for Netscape\r\n        e.preventDefault();\r\n");
      // isNumber treats an empty or missing value as false and rejects any non-digit, so "-3" and
      // "1.5" fail. isNumberPositive then compares the digit string with 1, so "0" fails and "12"
      // passes.
      out.write("    }\r\n}\r\nfunction isNumber( test )\r\n{\r\n    var pattern = /[^0-9]/i;\r\n    if (( test ) && ( test.search(pattern) == -1 ))\r\n    {\r\n        return true;\r\n    }\r\n    return false;\r\n}\r\nfunction isNumberPositive( test )\r\n{\r\n    if (( !isNumber( test ) ) || ( test ");
      out.write("< 1 ) )\r\n    {\r\n        return false;\r\n    }\r\n    return true;\r\n}\r\nfunction isNumberInRange( test, low, high )\r\n{\r\n    if (( !isNumber( test ) ) || ( test ");
      // gotoPage turns a 1-based page into a 1-based item offset. Example: page 3 with count 20
      // gives displayMore(41). Out-of-range input restores cur and reselects the field.
      out.write("< low ) || ( test > high ))\r\n    {\r\n        return false;\r\n    }\r\n    return true;\r\n}\r\nfunction gotoPage( elementId, count, max, cur )\r\n{\r\n    var element = document.getElementById( elementId );\r\n    var page = element.value;\r\n    if ( !isNumberInRange( page, 1, max ) )\r\n    {\r\n        alert( getInnerHTML( \"numbetweenoneand\" ) + \" \" + max );\r\n        element.value = cur;\r\n        element.select();\r\n        return;\r\n    }\r\n    displayMore( ( ( page - 1 ) * count ) + 1 );\r\n}\r\n\r\n/**\r\n * Disable or enable a text input control and change its background color appropriately\r\n */\r\nfunction disableTextByName( textName, disabledState )\r\n{\r\n    var o = document.getElementById( textName );\r\n    disableText( o, disabledState );\r\n}\r\n\r\nfunction disableText(textControl, disabledState)\r\n{\r\n    textControl.disabled = disabledState;\r\n    if ( disabledState ) {\r\n        textControl.style.backgroundColor = \"#dddddd\";\r\n    } else {\r\n        textControl.style.backgroundColor = \"\";\r\n    }\r\n}\r\n\r\n/**\r\n * Disable or enable a button and change its cursor appropriately\r\n");
      // disableControl picks its styling by type: text-like fields get a grey background, buttons
      // get a cursor change, other types only toggle disabled, and hidden inputs are skipped
      // entirely.
      out.write(" */\r\nfunction disableButtonByName( buttonName, disabledState )\r\n{\r\n    var o = document.getElementById( buttonName );\r\n    disableButton( o, disabledState );\r\n}\r\n\r\nfunction disableButton( buttonControl, disabledState)\r\n{\r\n    buttonControl.disabled = disabledState;\r\n    if ( disabledState ) {\r\n        buttonControl.style.cursor = \"default\";\r\n    } else {\r\n        buttonControl.style.cursor = \"pointer\";\r\n    }\r\n}\r\n\r\n/**\r\n * Disable or enable any control appropriately based on its type\r\n */\r\nfunction disableControlByName( controlName, disabledState )\r\n{\r\n    var o = document.getElementById( controlName );\r\n    disableControl( o, disabledState );\r\n}\r\n\r\nfunction disableControl( theControl, disabledState)\r\n{\r\n    if ( theControl.type != \"hidden\" )\r\n    {\r\n        if (    theControl.type == \"text\"\r\n             || theControl.type == \"textarea\"\r\n             || theControl.type == \"select-multiple\"\r\n             || theControl.type == \"password\" )\r\n        {\r\n            disableText( theControl, disabledState );\r\n        }\r\n");
      // disableAllControls visits inputs, buttons, selects, labels and textareas in that order,
      // then re-enables standardBackBtn last, so the back button stays usable after everything
      // else is disabled.
      out.write("        else if ( theControl.type == \"button\" )\r\n        {\r\n            disableButton( theControl, disabledState );\r\n        }\r\n        else\r\n        {\r\n            theControl.disabled = disabledState;\r\n        }\r\n    }\r\n}\r\n\r\nfunction disableAllControls( disabledState )\r\n{\r\n    var types = new Array();\r\n    types[0] = \"input\";\r\n    types[1] = \"button\";\r\n    types[2] = \"select\";\r\n    types[3] = \"label\";\r\n    types[4] = \"textarea\";\r\n\r\n    for ( var i = 0; i ");
      out.write("< types.length; i++ )\r\n    {\r\n        var elements = document.getElementsByTagName( types[i] );\r\n        for ( var j = 0; j ");
      // colorRowText recolours every cell of the row containing the event source and does nothing
      // when no TR ancestor exists.
      out.write("< elements.length; j++ )\r\n        {\r\n            disableControl( elements[j], disabledState );\r\n        }\r\n    }\r\n\r\n    disableControlByName( \"standardBackBtn\", false );\r\n}\r\n\r\n/**\r\n * Creates a new option with the passed in values and adds it to SELECT\r\n */\r\nfunction addOptionToSelect( selName, optText, optValue, selected )\r\n{\r\n    var o      = document.createElement( \"OPTION\" );\r\n    o.text     = optText;\r\n    o.value    = optValue;\r\n    o.selected = selected;\r\n    document.getElementById( selName ).add( o );\r\n}\r\n\r\n/**\r\n * Set the text color for all the text in the row of the event source\r\n */\r\nfunction colorRowText( event, newColor )\r\n{\r\n\tvar row = getEventSource(event);\r\n\r\n\t// find the containing row, if any\r\n\twhile ( row.tagName != \"TR\" )\r\n\t{\r\n\t\tif ( row.parentNode )\r\n\t\t{\r\n    \t\trow = row.parentNode;\r\n    \t}\r\n    \telse\r\n    \t{\r\n    \t    return;\r\n        }\r\n\t}\r\n\r\n\tfor ( i=0; i ");
      // clickCheckboxCell stops any refresh timer first, then flips the checkbox when the click
      // landed in its cell rather than on the box itself, and finally updates row colour and the
      // page's enableButtons. isFirstRowCheckbox accepts only a checkbox in cell 0 of a row whose
      // cell is not the header class.
      out.write("< row.cells.length; i++ )\r\n\t{\r\n\t\trow.cells[i].style.color = newColor;\r\n\t}\r\n}\r\n\r\n/**\r\n * Handle click anywhere in checkbox cell (of a non-header row)\r\n * Calls page specific enableButtons(event) function\r\n */\r\nfunction clickCheckboxCell(event)\r\n{\r\n    stopTimer();\r\n    // treat click anywhere in first column as click on checkbox\r\n\tif ( getEventSource(event).type != \"checkbox\" )\r\n    {\r\n\t\tgetEventSource(event).firstChild.checked = !getEventSource(event).firstChild.checked;\r\n\t}\r\n    flagThisRow(event);\r\n    enableButtons(event);\r\n}\r\n\r\n/**\r\n * Determine if an item is a checkbox in the first column of a table row\r\n */\r\nfunction isFirstRowCheckbox( item )\r\n{\r\n        if (    (item.tagName == \"INPUT\")\r\n             && (item.type == \"checkbox\")\r\n             && (item.parentNode.tagName == \"TD\")\r\n             && (item.parentNode.parentNode.tagName == \"TR\")\r\n             && (item.parentNode.cellIndex == 0)\r\n             && (item.parentNode.className != \"TaskTableHdCapLeft\" ) )\r\n        {\r\n            return true;\r\n        }\r\n");
      // flagThisRow locates the cell from either the box or the cell click and shades the row from
      // the first child's checked state.
      out.write("        else\r\n        {\r\n            return false;\r\n        }\r\n}\r\n\r\n/**\r\n * Set the background color for all rows based on checkbox state.\r\n */\r\nfunction flagThisRow( event )\r\n{\r\n    var o = getEventSource(event).parentNode; // cell containing checkbox\r\n    // check and adjust o if clicked in cell, not checkbox\r\n    if ( getEventSource(event).type != \"checkbox\" )\r\n    {\r\n        o = getEventSource(event);\r\n\t}\r\n    setRowMarkedStatus( o.firstChild );\r\n}\r\n\r\n/**\r\n * Set the background color for all rows based on checkbox state, excluding table header.\r\n * Uses checkbox \"clicked\" event to automatically trigger page specific\r\n * enableButtons(event) function, which sets the page's button status.\r\n *\r\n * Called once and only once in every jsp's \"onload\"\r\n */\r\nfunction flagCheckedRows()\r\n{\r\n    var inputs = document.getElementsByTagName(\"input\");\r\n    for (var i=0; i ");
      // flagCheckedRows unchecks each checked first-column box and then clicks it; the click
      // re-checks it and fires the row's handlers, so row colour and button state match the
      // restored selection.
      out.write("< inputs.length; i++)\r\n    {\r\n        if ( isFirstRowCheckbox(inputs[i]) )\r\n        {\r\n            if (inputs[i].checked)\r\n            {\r\n                // uncheck box so click event will re-enable checkbox,\r\n                // and correctly set pages's button state\r\n                inputs[i].checked = false;\r\n                inputs[i].click();\r\n            }\r\n        }\r\n    }\r\n}\r\n\r\n/**\r\n * Set the checkbox of all rows to a given state\r\n */\r\nfunction setAllCheckboxes( newValue )\r\n{\r\n    var inputs = document.getElementsByTagName(\"input\");\r\n    for ( var i=0; i ");
      // setAllCheckboxes uses the same trick: it sets each differing box to the opposite of
      // newValue and clicks it, which leaves the box at newValue with its handlers run. checkBtn
      // enables btn only for a count above 0.
      out.write("< inputs.length; i++ )\r\n    {\r\n        if ( isFirstRowCheckbox(inputs[i]) )\r\n        {\r\n            if ( inputs[i].checked != newValue )\r\n            {\r\n                inputs[i].checked = !newValue;\r\n                inputs[i].click();\r\n            }\r\n        }\r\n    }\r\n}\r\n\r\n/**\r\n * Set the background color for row based on checkbox state\r\n */\r\nfunction setRowMarkedStatus( chkBox )\r\n{\r\n    if (chkBox.checked )\r\n    {\r\n        chkBox.parentNode.parentNode.style.backgroundColor=\"#FFFFCC\";\r\n    }\r\n    else\r\n    {\r\n        chkBox.parentNode.parentNode.style.backgroundColor=\"\";\r\n    }\r\n}\r\n\r\n/**\r\n * Enables button if count > 0, else disables button\r\n */\r\nfunction checkBtn( count, btn )\r\n{\r\n    if ( count > 0 )\r\n    {\r\n        disableControl( btn, false );\r\n    }\r\n    else\r\n    {\r\n        disableControl( btn, true );\r\n    }\r\n}\r\n\r\n/**\r\n * Toggle the checkbox of all rows to the same state as masterCheckbox\r\n */\r\nfunction toggleAllCheckboxes( masterCheckbox )\r\n{\r\n    // treat click anywhere in first column as click on checkbox\r\n");
      // Both text-insert helpers replace the current selection with the string. The selectionStart
      // branch splices the value; the document.selection branch writes through a range only when
      // that range lies inside the same textarea.
      out.write("\tif ( getEventSource(event).type != \"checkbox\" )\r\n    {\r\n\t\tgetEventSource(event).firstChild.checked = !getEventSource(event).firstChild.checked;\r\n\t}\r\n    var o = document.getElementById( masterCheckbox );\r\n    setAllCheckboxes( o.checked );\r\n}\r\n\r\nfunction insertStringIntoTextArea( text, str )\r\n{\r\n    if ( typeof text.selectionStart != 'undefined' )\r\n    {\r\n        // Mozilla\r\n        var start = text.selectionStart;\r\n        var end = text.selectionEnd;\r\n        text.value = text.value.substring(0, start)\r\n            + str\r\n            + text.value.substring(end, text.value.length);\r\n    }\r\n    else if ( document.selection )\r\n    {\r\n        // IE\r\n        text.focus();\r\n        var range = document.selection.createRange();\r\n        if (range.parentElement() == text) {\r\n            range.text = str;\r\n            range.moveStart('character', -str.length);\r\n        }\r\n    }\r\n}\r\nfunction insertSelectStringIntoTextarea( text, sel )\r\n{\r\n    if ( !text || !sel )\r\n    {\r\n        return;\r\n    }\r\n\r\n    var tag = sel.options[sel.selectedIndex].value;\r\n");
      // setSelect clears every option, then selects each matching value; with duplicate values,
      // the last match ends up as selectedIndex.
      out.write("\r\n    if ( typeof text.selectionStart != 'undefined' )\r\n    {\r\n        // Mozilla\r\n        var start = text.selectionStart;\r\n        var end = text.selectionEnd;\r\n        text.value = text.value.substring(0, start)\r\n            + tag\r\n            + text.value.substring(end, text.value.length);\r\n    }\r\n    else if ( document.selection )\r\n    {\r\n        // IE\r\n        text.focus();\r\n        var range = document.selection.createRange();\r\n        if (range.parentElement() == text) {\r\n            range.text = tag;\r\n            range.moveStart('character', -tag.length);\r\n        }\r\n    }\r\n}\r\n\r\nfunction setSelect( selectName, selectedOptionValue )\r\n{\r\n    var sel = document.getElementById( selectName );\r\n    for ( var i = 0; i ");
      // showHelp passes the topic to window.external.DisplayHelp; getInnerHTML and getValue read
      // by element id and fail if the id is absent.
      out.write("< sel.length; i ++ )\r\n    {\r\n        sel.options[i].selected = false;\r\n        if ( sel.options[i].value ==  selectedOptionValue )\r\n        {\r\n            sel.selectedIndex       = i;\r\n            sel.options[i].selected = true;\r\n        }\r\n    }\r\n}\r\n\r\nvar helpWin = null;\r\n\r\n/**\r\n * Pop up the online Help window showing a given ");
      out.write("<topic>.\r\n * Null or omitted ");
      out.write("<topic> shows the default page.\r\n * ");
      out.write("<locale> is 0409 for English, 0407 for German, etc.; it\r\n * is defined by the \"windows_locale\" string in JspBundle.properties.\r\n */\r\nfunction showHelp ( locale, topic )\r\n{\r\n    // Testing old chm help system - ktw\r\n    window.external.DisplayHelp( topic );\r\n\r\n    //var helpUrl = \"/webhelp\" + locale + \"/wwhelp.htm?context=epo\";\r\n\r\n    //if ( topic )\r\n    //{\r\n    //    helpUrl = helpUrl + \"&topic=\" + topic;\r\n    //}\r\n\r\n    // the window name \"WWHFrame\" is set by WebWorks Help -- use it if it is\r\n    // already open, otherwise create it\r\n    //var helpwin = window.open( helpUrl, \"WWHFrame\", \"height=480,width=640,resizable\");\r\n\r\n    // bring it to the front\r\n    //helpwin.focus();\r\n}\r\n\r\n/**\r\n * Convenience method to return a tag's innerHTML test.\r\n * Used when displaying JavaScript error messages with localized text, since\r\n * jstl i18n functionality doesn't work inside JavaScript.\r\n */\r\nfunction getInnerHTML( tagName )\r\n{\r\n    return document.getElementById( tagName ).innerHTML;\r\n}\r\nfunction getValue( tagName )\r\n");
      // startTimer schedules one refreshList call after periodInMillis and, when bOn is true,
      // writes the localized "on" text into autoRefreshLabel. The server string is placed directly
      // between the script's double quotes.
      out.write("{\r\n    return document.getElementById( tagName ).value;\r\n}\r\n\r\nfunction startTimer( bOn, periodInMillis)\r\n{\r\n    if ( bOn == true )\r\n    {\r\n        timerID = setTimeout( \"refreshList()\", periodInMillis );\r\n        var o = document.getElementById( \"autoRefreshLabel\" );\r\n        if ( o != null )\r\n            o.innerHTML = \"");
      out.print(Resource.getJspString( "jsputil_auto_refresh_on", theLanguage));
      // refreshList clears the timer without touching the label and submits theForm; stopTimer
      // clears the timer and shows the "paused" text only when a timer was running.
      out.write("\";\r\n    }\r\n    else\r\n    {\r\n        timerID = null;\r\n    }\r\n}\r\n\r\nfunction refreshList()\r\n{\r\n    // don't use stopTimer as it causes indicator to flash \"paused\"\r\n    if ( timerID != null )\r\n        clearTimeout(timerID);\r\n    document.theForm.submit();\r\n}\r\n\r\nfunction stopTimer()\r\n{\r\n    if ( timerID != null )\r\n    {\r\n        clearTimeout(timerID);\r\n        var o = document.getElementById( \"autoRefreshLabel\" );\r\n        if ( o != null )\r\n            o.innerHTML = \"");
      out.print(Resource.getJspString( "jsputil_auto_refresh_paused", theLanguage));
      out.write("\";\r\n    }\r\n}\r\n\r\nfunction validateDomainAndUser(duStr)\r\n{\r\n    if(duStr.length ");
      out.write("< 1) return false;\r\n    //var matchResult = duStr.match(/^[\\.a-zA-Z0-9_-]+\\\\[\\.a-zA-Z0-9_-]+$/);\r\n    // loosen check to support non-ascii languages, e.g. Swedish\r\n    var matchResult = duStr.match(/^([^\\s\\\\]+)\\\\([^\\s\\\\]+)$/);\r\n    return matchResult!=null;\r\n}\r\n\r\nfunction validateEmail( emailStr )\r\n{\r\n    if ( emailStr.length ");
      // validateEmail returns "" when valid and otherwise the localized message text read from the
      // element with the matching id. With checkTLD at 0, both the top-level-domain check and the
      // host-name check are skipped.
      out.write("< 1 )\r\n    {\r\n        return getInnerHTML( \"noemailaddress\" );\r\n    }\r\n\r\n    // Check ends in top-level code or country code\r\n    //NOTE: plr -- took out domain check so alerting can occur on machines\r\n    //             without FQDN (e.g. just netbios name)\r\n    // var checkTLD=1;\r\n    var checkTLD=0;\r\n    var knownDomsPat=/^(com|net|org|edu|int|mil|gov|arpa|biz|aero|name|coop|info|pro|museum)$/;\r\n    var emailPat=/^(.+)@(.+)$/;\r\n\r\n    // special characters not allowed ( ) ");
      out.write("< > @ , ; : \\ \" . [ ] */\r\n    var specialChars=\"/\\\\(\\\\)>");
      // The user part must be dot-separated runs of characters outside specialChars and
      // whitespace, and each dot-separated domain label must match one such run. Both parts must
      // be plain ASCII (char codes up to 127). Example: "a@b" passes every active check and
      // returns "".
      out.write("<@,;:!#$%^&*+=\\\\\\\\\\\\\\\"\\\\.\\\\[\\\\]\";\r\n\r\n    var validChars=\"\\[^\\\\s\" + specialChars + \"\\]\";\r\n\r\n    var atom=validChars + '+';\r\n    var word=\"(\" + atom + \")\";\r\n\r\n    // The following pattern describes the structure of the user\r\n    var userPat=new RegExp(\"^\" + word + \"(\\\\.\" + word + \")*$\");\r\n    var domainPat=new RegExp(\"^\" + atom + \"(\\\\.\" + atom +\")*$\");\r\n\r\n    // Check @ and .'s\r\n    var matchArray=emailStr.match(emailPat);\r\n    if ( matchArray==null )\r\n    {\r\n        return getInnerHTML( \"bademailaddress\" );\r\n    }\r\n\r\n    // Check no special characters\r\n    var user=matchArray[1];\r\n    var domain=matchArray[2];\r\n    for ( i=0; i");
      out.write("<user.length; i++ )\r\n    {\r\n        if ( user.charCodeAt(i)>127 )\r\n        {\r\n            return getInnerHTML( \"emailnameinvalidchar\" );\r\n        }\r\n    }\r\n    for ( i=0; i");
      out.write("<domain.length; i++ )\r\n    {\r\n        if ( domain.charCodeAt(i)>127 )\r\n        {\r\n            return getInnerHTML( \"emaildomaininvalidchar\" );\r\n        }\r\n    }\r\n\r\n    // See if \"user\" is valid\r\n    if ( user.match( userPat ) == null )\r\n    {\r\n        return getInnerHTML( \"emailnameinvalid\" );\r\n    }\r\n\r\n    // Check domain name\r\n    var atomPat=new RegExp(\"^\" + atom + \"$\");\r\n    var domArr=domain.split(\".\");\r\n    var len=domArr.length;\r\n    for ( i=0; i");
      out.write("<len; i++ )\r\n    {\r\n        if ( domArr[i].search(atomPat) == -1 )\r\n        {\r\n            return getInnerHTML( \"emaildomaininvalid\" );\r\n        }\r\n    }\r\n\r\n    if ( checkTLD && domArr[domArr.length-1].length != 2 &&\r\n        domArr[domArr.length-1].search(knownDomsPat) == -1 )\r\n    {\r\n        return getInnerHTML( \"emailbadtld\" );\r\n    }\r\n\r\n    // Make sure there's a host name preceding the domain.\r\n    if ( checkTLD && len ");
      out.write("< 2 )\r\n    {\r\n        return getInnerHTML( \"emailmissinghostname\" );\r\n    }\r\n\r\n    // If we've gotten this far, everything's valid!\r\n    return \"\";\r\n}\r\n\r\n");
      out.write("\r\n");
      out.write("</script>\r\n");
      out.write("</head>\r\n");
      // On load the page sets up browser flags, calls stopTimer (which changes nothing while
      // timerID is null) and focuses the name field. The id passed to focusOn must match the text
      // input's id printed below.
      out.write("<body onload=\"setupBrowsers();stopTimer();focusOn('");
      out.print("name");
      out.write("');\" id=\"mainSplash\">\r\n    ");
      out.write("<!-- TITLE & LEGEND -->\r\n    ");
      out.write("<div id=\"headerSplashBar\">");
      out.write("</div>\r\n\r\n    ");
      out.write("<div id=\"headerSplash\">\r\n    ");
      out.write("<div>");
      out.write("<img src=\"images/logo_McAfeeSecurity_Lg.gif\" width=\"189\" height=\"53\" border=\"0\" class=\"logo\" />");
      out.write("</div>\r\n    ");
      out.write("</div>\r\n\r\n    ");
      out.write("<div id=\"mainTitle\">\r\n        ");
      out.write("<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" align=\"center\">\r\n            ");
      out.write("<tr>\r\n                ");
      out.write("<td>\r\n                    ");
      out.write("<div class=\"ProductTitleSplash\">");
      // Each helper returns true only when its tag asks to skip the rest of the page; _jspService
      // then returns at once, leaving the page cut short, and the finally block still releases the
      // page context.
      if (_jspx_meth_fmt_message_0(pageContext))
	return;
      out.write("</div>\r\n                ");
      out.write("</td>\r\n            ");
      out.write("</tr>\r\n        ");
      out.write("</table>\r\n\r\n        ");
      out.write("<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" align=\"center\">\r\n            ");
      out.write("<tr>\r\n                ");
      out.write("<td>\r\n                    ");
      out.write("<div class=\"errorBody\" style=\"padding:25px\">\r\n                        ");
      // The form posts the name, password and LanguageId fields to login.do; the field names
      // printed below are the request parameter names the handler receives.
      out.write("<form name=\"LoginForm\" method=\"post\" action=\"login.do\">\r\n                            ");
      out.write("<span class=\"clsLabel\">\r\n                                ");
      out.write("<table cols=2>\r\n                                    ");
      out.write("<tr>\r\n                                        ");
      out.write("<td>");
      out.write("<span class=clsLabel>");
      if (_jspx_meth_fmt_message_1(pageContext))
	return;
      out.write("</span>");
      out.write("</td>\r\n                                        ");
      out.write("<td>");
      out.write("<input type=\"text\" id=\"");
      out.print("name");
      out.write("\"\r\n                                            name=\"");
      out.print("name");
      out.write("\"\r\n                                            class=\"clsInputText\" length=25>");
      out.write("</input>");
      out.write("</td>\r\n                                    ");
      out.write("</tr>\r\n                                    ");
      out.write("<tr>\r\n                                        ");
      out.write("<td>");
      out.write("<span class=clsLabel>");
      if (_jspx_meth_fmt_message_2(pageContext))
	return;
      out.write("</span>");
      out.write("</td>\r\n                                        ");
      out.write("<td>");
      out.write("<input type=\"password\" id=\"");
      out.print("password");
      out.write("\"\r\n                                            name=\"");
      out.print("password");
      out.write("\"\r\n                                            class=\"clsInputText\" length=25 />");
      out.write("</td>\r\n                                    ");
      out.write("</tr>\r\n                                    ");
      out.write("<tr>\r\n                                        ");
      out.write("<td>");
      out.write("<span class=clsLabel>");
      if (_jspx_meth_fmt_message_3(pageContext))
	return;
      out.write("</span>");
      out.write("</td>\r\n                                        ");
      out.write("<td>\r\n                                        ");
      out.write("<select class=\"Toolbar\" name=\"");
      out.print("LanguageId");
      out.write("\">\r\n                                            ");
      // one option per available language, the server's default locale preselected
      for ( Iterator iter = LocaleName.getLanguages().entrySet().iterator(); iter.hasNext(); ) { Map.Entry entry = (Map.Entry)iter.next(); 
      String aLangId = (String)entry.getKey(); 
      String aLangName = (String)entry.getValue(); 
      out.print("<option value='" +aLangName+ "'"); 
      // When no key equals the server locale, no option carries "selected" and the browser shows
      // the first option.
      if(aLocale.equals(aLangId) ) {out.print(" selected ");}
      out.print(">" +com.torvelia.mcafee.common.util.Resource.getString("language_"+aLangId)); 
      out.println("</option>");
      }
      out.write("\r\n                                        ");
      out.write("</select>\r\n                                        ");
      out.write("</td>\r\n                                    ");
      out.write("</tr>\r\n                                    ");
      out.write("<tr>&nbsp;");
      out.write("</tr>\r\n                                    ");
      out.write("<tr>\r\n                                        ");
      out.write("<td>");
      out.write("</td>\r\n                                        ");
      out.write("<td>");
      out.write("<input type=\"Submit\" class=\"clsBtn\" value=\"");
      if (_jspx_meth_fmt_message_4(pageContext))
	return;
      out.write("\">\r\n                                                ");
      out.write("</input>");
      out.write("</td>\r\n                                    ");
      out.write("</tr>\r\n                                ");
      out.write("</table>\r\n                                ");
      // The label is always written, including the error text; only its visibility changes, driven
      // by displayErrorMsg above.
      out.write("<label style=\"visibility:");
      out.print(displayErrorMsg);
      out.write("\" >\r\n                                    ");
      if (_jspx_meth_fmt_message_5(pageContext))
	return;
      out.write("</label>\r\n\r\n\r\n                                ");
      out.write("<p>\r\n                                    ");
      if (_jspx_meth_fmt_message_6(pageContext))
	return;
      out.write(" ");
      // Printed after the localized version label; empty when the length guard above cleared it.
      out.print(version);
      out.write("\r\n                                ");
      out.write("</p>\r\n                            ");
      out.write("</span>\r\n                        ");
      out.write("</form>\r\n                    ");
      out.write("</div>\r\n                ");
      out.write("</td>\r\n            ");
      out.write("</tr>\r\n        ");
      out.write("</table>\r\n    ");
      out.write("</div>\r\n");
      out.write("</body>\r\n");
      out.write("</html>\r\n");
  } catch (Throwable t) {
    // Resets out to the page writer; when the writer is buffered, clearing drops the partial page
    // so the error output does not follow half-written HTML.
    out = _jspx_out;
    if (out != null && out.getBufferSize() != 0)
      out.clearBuffer();
    // Skipped when the failure came before the page context existed; in that case the throwable is
    // not passed on.
    if (pageContext != null) pageContext.handlePageException(t);
  } finally {
    // Runs on every path, including early returns after a skipped page, so the page context and
    // its writer are always handed back to the factory.
    if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
  }
}
/**
 * Writes the product title label. All seven helpers follow the same steps and differ only in the
 * message key. Each takes a handler from the shared pool, binds it to this request's page context
 * and to the bundle stored under "jspResourceBundleParam", then runs its start and end tags. It
 * returns true for SKIP_PAGE. The handler goes back to the pool only on the normal path; on
 * SKIP_PAGE or an exception it is not reused.
 */
private boolean _jspx_meth_fmt_message_0(javax.servlet.jsp.PageContext _jspx_page_context)
        throws Throwable
{
  //  fmt:message
  org.apache.taglibs.i18n.MessageTag _jspx_th_fmt_message_0 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_fmt_message_key_bundleRef.get(messageTagClass == null ? (messageTagClass = classForName("org.apache.taglibs.i18n.MessageTag")) : messageTagClass);
  // The page context must be set before the other setters and doStartTag, because the tag resolves
  // its bundle reference through it.
  _jspx_th_fmt_message_0.setPageContext(_jspx_page_context);
  // A null parent marks a top-level tag, since the label is not nested inside another custom tag.
  _jspx_th_fmt_message_0.setParent(null);
  // Names the page attribute that holds the bundle rather than passing the bundle itself, so the
  // tag looks it up at run time.
  _jspx_th_fmt_message_0.setBundleRef( "jspResourceBundleParam" );
  _jspx_th_fmt_message_0.setKey("start_title");
  // The start tag's return value is ignored, because this tag has no body to evaluate.
  _jspx_th_fmt_message_0.doStartTag();
  if (_jspx_th_fmt_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
    return true;
  // Returns the handler to the pool so the next request can reuse it instead of constructing a new
  // one.
  _jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_0);
  return false;
}

/**
 * Writes the label for the name field, from the key start_name.
 */
private boolean _jspx_meth_fmt_message_1(javax.servlet.jsp.PageContext _jspx_page_context)
        throws Throwable
{
  //  fmt:message
  org.apache.taglibs.i18n.MessageTag _jspx_th_fmt_message_1 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_fmt_message_key_bundleRef.get(messageTagClass == null ? (messageTagClass = classForName("org.apache.taglibs.i18n.MessageTag")) : messageTagClass);
  _jspx_th_fmt_message_1.setPageContext(_jspx_page_context);
  _jspx_th_fmt_message_1.setParent(null);
  _jspx_th_fmt_message_1.setBundleRef( "jspResourceBundleParam" );
  _jspx_th_fmt_message_1.setKey("start_name");
  _jspx_th_fmt_message_1.doStartTag();
  if (_jspx_th_fmt_message_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
    return true;
  _jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_1);
  return false;
}

/**
 * Writes the label for the password field, from the key start_password.
 */
private boolean _jspx_meth_fmt_message_2(javax.servlet.jsp.PageContext _jspx_page_context)
        throws Throwable
{
  //  fmt:message
  org.apache.taglibs.i18n.MessageTag _jspx_th_fmt_message_2 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_fmt_message_key_bundleRef.get(messageTagClass == null ? (messageTagClass = classForName("org.apache.taglibs.i18n.MessageTag")) : messageTagClass);
  _jspx_th_fmt_message_2.setPageContext(_jspx_page_context);
  _jspx_th_fmt_message_2.setParent(null);
  _jspx_th_fmt_message_2.setBundleRef( "jspResourceBundleParam" );
  _jspx_th_fmt_message_2.setKey("start_password");
  _jspx_th_fmt_message_2.doStartTag();
  if (_jspx_th_fmt_message_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
    return true;
  _jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_2);
  return false;
}

/**
 * Writes the label for the language selector, from the key start_language.
 */
private boolean _jspx_meth_fmt_message_3(javax.servlet.jsp.PageContext _jspx_page_context)
        throws Throwable
{
  //  fmt:message
  org.apache.taglibs.i18n.MessageTag _jspx_th_fmt_message_3 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_fmt_message_key_bundleRef.get(messageTagClass == null ? (messageTagClass = classForName("org.apache.taglibs.i18n.MessageTag")) : messageTagClass);
  _jspx_th_fmt_message_3.setPageContext(_jspx_page_context);
  _jspx_th_fmt_message_3.setParent(null);
  _jspx_th_fmt_message_3.setBundleRef( "jspResourceBundleParam" );
  _jspx_th_fmt_message_3.setKey("start_language");
  _jspx_th_fmt_message_3.doStartTag();
  if (_jspx_th_fmt_message_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
    return true;
  _jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_3);
  return false;
}

/**
 * Writes the submit button's caption; it is printed inside the value attribute's quotes, from the
 * key start_login.
 */
private boolean _jspx_meth_fmt_message_4(javax.servlet.jsp.PageContext _jspx_page_context)
        throws Throwable
{
  //  fmt:message
  org.apache.taglibs.i18n.MessageTag _jspx_th_fmt_message_4 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_fmt_message_key_bundleRef.get(messageTagClass == null ? (messageTagClass = classForName("org.apache.taglibs.i18n.MessageTag")) : messageTagClass);
  _jspx_th_fmt_message_4.setPageContext(_jspx_page_context);
  _jspx_th_fmt_message_4.setParent(null);
  _jspx_th_fmt_message_4.setBundleRef( "jspResourceBundleParam" );
  _jspx_th_fmt_message_4.setKey("start_login");
  _jspx_th_fmt_message_4.doStartTag();
  if (_jspx_th_fmt_message_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
    return true;
  _jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_4);
  return false;
}

/**
 * Writes the login error text shown in the visibility-controlled label, from the key
 * loginbean_login_error.
 */
private boolean _jspx_meth_fmt_message_5(javax.servlet.jsp.PageContext _jspx_page_context)
        throws Throwable
{
  //  fmt:message
  org.apache.taglibs.i18n.MessageTag _jspx_th_fmt_message_5 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_fmt_message_key_bundleRef.get(messageTagClass == null ? (messageTagClass = classForName("org.apache.taglibs.i18n.MessageTag")) : messageTagClass);
  _jspx_th_fmt_message_5.setPageContext(_jspx_page_context);
  _jspx_th_fmt_message_5.setParent(null);
  _jspx_th_fmt_message_5.setBundleRef( "jspResourceBundleParam" );
  _jspx_th_fmt_message_5.setKey("loginbean_login_error");
  _jspx_th_fmt_message_5.doStartTag();
  if (_jspx_th_fmt_message_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
    return true;
  _jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_5);
  return false;
}

/**
 * Writes the label placed before the version string, from the key start_version.
 */
private boolean _jspx_meth_fmt_message_6(javax.servlet.jsp.PageContext _jspx_page_context)
        throws Throwable
{
  //  fmt:message
  org.apache.taglibs.i18n.MessageTag _jspx_th_fmt_message_6 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_fmt_message_key_bundleRef.get(messageTagClass == null ? (messageTagClass = classForName("org.apache.taglibs.i18n.MessageTag")) : messageTagClass);
  _jspx_th_fmt_message_6.setPageContext(_jspx_page_context);
  _jspx_th_fmt_message_6.setParent(null);
  _jspx_th_fmt_message_6.setBundleRef( "jspResourceBundleParam" );
  _jspx_th_fmt_message_6.setKey("start_version");
  _jspx_th_fmt_message_6.doStartTag();
  if (_jspx_th_fmt_message_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
    return true;
  _jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_6);
  return false;
}
/**
 * Turns the checked ClassNotFoundException into a NoClassDefFoundError, an Error, so the helpers
 * can call it inline without declaring it. Two requests arriving together before messageTagClass
 * is set may each load the class and store the result.
 */
static Class classForName(String name) {
  try {
    return Class.forName(name);
  } catch (ClassNotFoundException e) {
    throw new NoClassDefFoundError(e.getMessage());
  }
}
}
