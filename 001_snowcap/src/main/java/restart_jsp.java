/*
 * Renders a small HTML page that shows a localized "reconnecting" message and, on load, asks the
 * hosting window to reconnect. If that fails, it posts a hidden form to logout.do with a flag set
 * to request the login page. _jspService writes the page in one pass: a head with a localized
 * title, a block of shared client-side helper functions, a reconnect() script, and a body whose
 * message comes from a pooled i18n MessageTag. _jspInit must run before any request so the tag
 * pool comes from the servlet config, and _jspDestroy releases that pool.
 */
import com.torvelia.mcafee.common.servlet.util.UserUtil;
import com.torvelia.mcafee.snowcap.util.Resource;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.taglibs.i18n.MessageTag;

/*
 * Reconnect dialog in Snowcap style.
 */
public
class restart_jsp
extends     HttpJspBase {

    /**
     * Static, so one list serves every instance of this class; the static block fills it and
     * getIncludes hands it out.
     */
    private static java.util.Vector _jspx_includes = new java.util.Vector( 1 );
    /**
     * This default pool is replaced in _jspInit by one built from the servlet config, so requests
     * served before init would use an unconfigured pool.
     */
    private TagHandlerPool _jspx_tagPool_fmt_message_key_bundleRef =
                                                    new TagHandlerPool();
    /**
     * Cache for the MessageTag class, loaded on first use inside _jspService through classForName
     * and reused after that.
     */
    static Class messageTagClass;

    static
    {
        // Records the one included page, so the list holds a single entry from class load on.
        _jspx_includes.add( "/browserlib.jsp" );
    }

    /* (non-Javadoc)
     * @see org.apache.jasper.runtime.HttpJspBase#getIncludes()
     */
    public java.util.List getIncludes() {
        // Returns the shared static vector itself, so changes a caller makes to it are seen by
        // every later call.
        return _jspx_includes;
    }

    /**
     * Swaps in a pool tied to this servlet's config; _jspDestroy later releases the same object.
     */
    public void _jspInit() { _jspx_tagPool_fmt_message_key_bundleRef = TagHandlerPool.getTagHandlerPool(getServletConfig()); }

    /* (non-Javadoc)
     * @see org.apache.jasper.runtime.HttpJspBase#_jspDestroy()
     */
    @Override
    public void _jspDestroy() {
        // Releases the handlers pooled since _jspInit; _jspService must not run after this.
        _jspx_tagPool_fmt_message_key_bundleRef.release();
    }

    /* (non-Javadoc)
     * @see org.apache.jasper.runtime.HttpJspBase#_jspService(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
     */
    @Override
    public void _jspService( HttpServletRequest request, HttpServletResponse response )
            throws java.io.IOException, ServletException {

        // Every local starts as null so the catch and finally blocks can tell how far setup got
        // before a failure.
        JspFactory       _jspxFactory        = null;
        javax.servlet.jsp.PageContext pageContext        = null;
        HttpSession      session             = null;
        ServletContext   application         = null;
        ServletConfig    config              = null;
        JspWriter        out                 = null;
        Object           page                = this;
        JspWriter        _jspx_out           = null;

        try {

            _jspxFactory = JspFactory.getDefaultFactory();
            // The content type and charset are set before the page context and writer are
            // obtained, so the writer encodes output as ISO-8859-1.
            response.setContentType( "text/html;charset=ISO-8859-1" );
            // Per the JSP API, these arguments mean no error page URL, a session is required, an
            // 8192-character buffer, and autoflush on.
            pageContext = _jspxFactory.getPageContext( this, request, response,
                                                       null, true, 8192, true );
            application = pageContext.getServletContext();
            config      = pageContext.getServletConfig();
            session     = pageContext.getSession();
            out         = pageContext.getOut();
            _jspx_out   = out;

            out.write( "\r\n" );
            out.write( "\r\n" );
            out.write(
                "<html>\r\n" +
                "<head>\r\n" +
                "<link rel=STYLESHEET type=\"text/css\" href=\"snowcap.css\">\r\n" +
                "<title>" );
            // The title text is looked up by key in the user's language, which UserUtil derives
            // from the request.
            out.print( Resource.getJspString(
                    "jsputil_snowcap_title_and_version", UserUtil.getLanguageForUser( request ) ) );
            out.write( "</title>\r\n" +
                "<script language=\"JavaScript\">\r\n" + "\r\n\r\n" );

            // Kept in a local because the auto-refresh labels written into the script further down
            // need the same language.
            String languageForUser = UserUtil.getLanguageForUser(request);
            // This starts a library of client-side helpers. setupBrowsers picks the row display
            // style for the browser and disables standardBackBtn when the history is empty; the
            // body onload calls it first.
            out.write( "\r\n" +
"/////////////////////////////////////////////////////////////////////////////////////////////////////\r\n" +
"//\r\n" +
"// Holds convenience functions for displaying/controlling UI behavior in a consistent manor.\r\n" +
"//\r\n" +
"/////////////////////////////////////////////////////////////////////////////////////////////////////\r\n" +
"\r\n" +
"var isIE          = true;\r\n" +
"var version       = 0;\r\n" +
"var showRowFlag   = \"table-row\";  // for non-IE, IE=\"block\"\r\n" +
"var timerID       = null;\r\n" +
"\r\n" +
"// navigation warning dialog flags\r\n" +
"var leavingUnexpectedly = true;\r\n" +
"var callingHelp         = false;\r\n" +
"\r\n" +
"\r\n" +
"function setupBrowsers()\r\n" +
"{\r\n" +
"    // Handle cross browser compatibility\r\n" +
"    isIE = navigator.appVersion.indexOf(\"MSIE\")>0;\r\n" +
"    version = navigator.appVersion.indexOf(\"MSIE\");\r\n" +
"    if (isIE)\r\n" +
"    {\r\n" +
"        showRowFlag = \"block\";\r\n" +
"    }\r\n" +
"\r\n" +
"    //If the back button exists and the history is 0, disable the back button.\r\n" +
"    var bb = document.getElementById(\"standardBackBtn\");\r\n" +
"    if(bb != null && window.history.length == 0)\r\n" +
"    {\r\n" +
"        bb.disabled=true;\r\n" +
"    }\r\n" +
"" );
out.write( "}\r\n" +
"\r\n" +
"function updateScrollY()\r\n" +
"{\r\n" +
"    var o = document.theForm." );
// The field name is written into the script, so updateScrollY copies the page's vertical scroll
// offset into the form field of that name on theForm. If the field is absent, the null check skips
// the write.
out.print("scrollY");
out.write( ";\r\n" +
"    if ( o != null )\r\n" +
"        o.value = document.body.scrollTop;\r\n" +
"}\r\n" +
"window.onscroll=updateScrollY;\r\n" +
"\r\n" +
"/**\r\n" +
" * Debug function to display some of the properties of an object\r\n" +
" */\r\n" +
"function alertObjectProps( label, object )\r\n" +
"{\r\n" +
"" );
// alertObjectProps is a debug helper that pops up a fixed set of an element's properties, one per
// line, after the given label.
out.write( "\talert(label + \":\\n\" +\r\n" +
"" );
out.write( "\t      \"id=\" + object.id + \"\\n\" +\r\n" +
"" );
out.write( "\t      \"name=\" + object.name + \"\\n\" +\r\n" +
"" );
out.write( "\t      \"type=\" + object.type + \"\\n\" +\r\n" +
"" );
out.write( "\t      \"className=\" + object.className + \"\\n\" +\r\n" +
"" );
out.write( "\t      \"tagName=\" + object.tagName + \"\\n\" +\r\n" +
"" );
out.write( "\t      \"childNodes.length=\" + object.childNodes.length + \"\\n\" +\r\n" +
"" );
out.write( "\t      \"\" );\r\n" +
"}\r\n" +
"\r\n" +
"/**\r\n" +
" * Utility function to get the source object of an event (IE \"srcElement\"/Mozilla \"target\")\r\n" +
" * in a browser-independent way\r\n" +
" */\r\n" +
"function getEventSource( e )\r\n" +
"{\r\n" +
"" );
// getEventSource prefers the event's target and falls back to window.event.srcElement. A text node
// (nodeType 3) is replaced by its parent, so callers always get an element, such as the cell or
// checkbox clicked.
out.write( "\tvar trigger='';\r\n" +
"" );
out.write( "\r\n" +
"\tif ( e.target ) {\r\n" +
"" );
out.write( "\t\ttrigger = e.target;\r\n" +
"\t} else if ( window.event.srcElement ) {\r\n" +
"" );
out.write( "\t\ttrigger = window.event.srcElement;\r\n" +
"" );
out.write( "\t}\r\n" +
"\r\n" +
"\tif ( trigger.nodeType && trigger.nodeType == 3 ) {\r\n" +
"" );
out.write( "\t\ttrigger = trigger.parentNode;\r\n" +
"" );
out.write( "\t}\r\n" +
"\r\n" +
"\treturn trigger;\r\n" +
"}\r\n" +
"\r\n" +
"/**\r\n" +
" * Sets post method to passed in parameter and calls form's Submit method.\r\n" );
// doAction points theForm at the given URL in the same window and submits. Any script error raised
// there is caught and dropped, so a failed submit leaves the page as it is.
out.write( " * Uses standard name of \"theForm\" for the html form.\r\n" +
" */\r\n" +
"function doAction( action )\r\n" +
"{\r\n" +
"    try\r\n" +
"" );
out.write( "    {\r\n" +
"" );
out.write( "        document.theForm.action = action;\r\n" +
"" );
out.write( "        document.theForm.target = \"_self\";\r\n" +
"" );
out.write( "        document.theForm.submit();\r\n" +
"" );
out.write( "    }\r\n" +
"    catch (err)\r\n" +
"" );
out.write( "    {\r\n" +
"" );
out.write( "    }\r\n" +
"}\r\n" +
"\r\n" +
"function doActionInNewWindow( action )\r\n" +
"{\r\n" +
"    //TODO: include name!\r\n" +
"    //TODO: include geometry!\r\n" +
"" );
// The named window is opened first with a blank URL so the form, targeted at that name, submits
// into it.
out.write( "    window.open( \"\", \"newWin\", \"width=320,height=200,toolbar=no,menubar=no\" );\r\n" +
"\r\n" +
"" );
out.write( "    document.theForm.action = action;\r\n" +
"" );
out.write( "    document.theForm.target = \"newWin\";\r\n" +
"" );
out.write( "    document.theForm.submit();\r\n" +
"}\r\n" +
"\r\n" +
"function getSelectedIndex( sel, type )\r\n" +
"{\r\n" +
"" );
// getSelectedIndex returns the index of the first option whose value equals type, and 0 when none
// matches, which looks the same as a match on the first option.
out.write( "    for ( var i = 0; i " );
out.write( "< sel.options.length; i ++ )\r\n" +
"    {\r\n" +
"" );
out.write( "         if ( sel.options[i].value == type )\r\n" +
"" );
out.write( "            return i;\r\n" +
"    }\r\n" +
"" );
out.write( "    return 0;\r\n" +
"}\r\n" +
"\r\n" +
"function getParentRow( row )\r\n" +
"{\r\n" +
"" );
// getParentRow climbs parentNode links until it reaches a TR element; it returns undefined if it
// runs out of parents first.
out.write( "    while ( row.tagName != \"TR\" )\r\n" +
"" );
out.write( "" );
out.write( "\t{\r\n" +
"\t\tif ( row.parentNode )\r\n" +
"\t\t{\r\n" +
"    \t\trow = row.parentNode;\r\n" +
"    \t}\r\n" +
"        else\r\n" +
"        {\r\n" +
"            return;\r\n" +
"        }\r\n" +
"\t}\r\n" +
"    return row;\r\n" +
"}\r\n" +
"\r\n" +
"function deleteRow( event )\r\n" +
"{\r\n" +
"" );
// deleteRow removes the whole row that holds the clicked element, then calls the page's own
// enableButtons so button states follow the new row count.
out.write( "    var row = getEventSource(event);\r\n" +
"" );
out.write( "    row     = getParentRow( row );\r\n" +
"" );
out.write( "    row.removeNode( true );\r\n" +
"    enableButtons();\r\n" +
"}\r\n" +
"\r\n" +
"function focusOn( id )\r\n" +
"{\r\n" +
"" );
out.write( "    element = document.getElementById( id )\r\n" +
"    if ( element && !element.disabled )\r\n" +
"    {\r\n" +
"        element.focus();\r\n" +
"" );
out.write( "    }\r\n" +
"}\r\n" +
"function parseEvent( e )\r\n" +
"{\r\n" +
"" );
// parseEvent returns keyCode when it is set and non-zero, otherwise which, the field used by
// browsers that leave keyCode empty.
out.write( "    if (e.keyCode)\r\n" +
"" );
out.write( "    {\r\n" +
"        return e.keyCode;\r\n" +
"" );
out.write( "    } else\r\n" +
"" );
out.write( "    {\r\n" +
"        return e.which;\r\n" +
"" );
out.write( "    }\r\n" +
"}\r\n" +
"function stopEvent( e )\r\n" +
"{\r\n" +
"" );
// stopEvent cancels the default action through returnValue for events that carry a keyCode or an
// explicit cancelBubble of false, and through preventDefault otherwise.
out.write( "    if (e.keyCode || e.cancelBubble==false)  // 2nd check is for IE's onPaste which does not have a keyCode)\r\n" +
"" );
out.write( "    {\r\n" +
"        e.returnValue = false;\r\n" +
"" );
out.write( "    } else\r\n" +
"" );
out.write( "    {   // for Netscape\r\n" +
"        e.preventDefault();\r\n" +
"    }\r\n" +
"}\r\n" +
"function isNumber( test )\r\n" +
"{\r\n" +
"" );
// isNumber accepts only a non-empty string of the digits 0-9. For example, "12" is true, while "",
// "1.5" and "-3" are false, because the empty string is falsy and the pattern finds the dot or
// minus sign.
out.write( "    var pattern = /[^0-9]/i;\r\n" +
"" );
out.write( "    if (( test ) && ( test.search(pattern) == -1 ))\r\n" +
"" );
out.write( "    {\r\n" +
"" );
out.write( "        return true;\r\n" +
"" );
out.write( "    }\r\n" +
"" );
out.write( "    return false;\r\n" +
"}\r\n" +
"function isNumberPositive( test )\r\n" +
"{\r\n" +
"" );
// The digit check runs first, then the string is compared as a number. "0" fails on < 1, while
// "007" passes because it coerces to 7.
out.write( "    if (( !isNumber( test ) ) || ( test " );
out.write( "< 1 ) )\r\n" +
"" );
out.write( "    {\r\n" +
"" );
out.write( "        return false;\r\n" +
"" );
out.write( "    }\r\n" +
"" );
out.write( "    return true;\r\n" +
"}\r\n" +
"function isNumberInRange( test, low, high )\r\n" +
"{\r\n" +
"" );
// isNumberInRange includes both bounds. With low 1 and high 10, "10" is true and "11" is false.
out.write( "    if (( !isNumber( test ) ) || ( test " );
out.write( "< low ) || ( test > high ))\r\n" +
"" );
out.write( "    {\r\n" +
"" );
out.write( "        return false;\r\n" +
"" );
out.write( "    }\r\n" +
"" );
out.write( "    return true;\r\n" +
"}\r\n" +
"function gotoPage( elementId, count, max, cur )\r\n" +
"{\r\n" +
"" );
// gotoPage reads the page number typed into the element, checks that it lies between 1 and max,
// and on failure shows the localized message plus max, then restores cur.
out.write( "    var element = document.getElementById( elementId );\r\n" +
"" );
out.write( "    var page = element.value;\r\n" +
"" );
out.write( "    if ( !isNumberInRange( page, 1, max ) )\r\n" +
"" );
out.write( "    {\r\n" +
"        alert( getInnerHTML( \"numbetweenoneand\" ) + \" \" + max );\r\n" +
"" );
out.write( "        element.value = cur;\r\n" +
"" );
out.write( "        element.select();\r\n" +
"" );
out.write( "        return;\r\n" +
"    }\r\n" );
// Converts the 1-based page number into the 1-based index of its first item. For example, page 3
// with count 20 gives (3-1)*20+1 = 41.
out.write( "    displayMore( ( ( page - 1 ) * count ) + 1 );\r\n" +
"}\r\n" +
"\r\n" +
"/**\r\n" +
" * Disable or enable a text input control and change its background color appropriately\r\n" +
" */\r\n" +
"function disableTextByName( textName, disabledState )\r\n" +
"{\r\n" +
"" );
out.write( "    var o = document.getElementById( textName );\r\n" +
"" );
out.write( "    disableText( o, disabledState );\r\n" +
"}\r\n" +
"\r\n" +
"function disableText(textControl, disabledState)\r\n" +
"{\r\n" +
"" );
// disableText sets the disabled flag and greys the background; on enable, clearing the inline
// color lets the stylesheet color show again.
out.write( "    textControl.disabled = disabledState;\r\n" +
"" );
out.write( "    if ( disabledState ) {\r\n" +
"" );
out.write( "        textControl.style.backgroundColor = \"#dddddd\";\r\n" +
"    } else {\r\n" +
"" );
out.write( "        textControl.style.backgroundColor = \"\";\r\n" +
"    }\r\n" +
"}\r\n" +
"\r\n" +
"/**\r\n" +
" * Disable or enable a button and change its cursor appropriately\r\n" );
out.write( " */\r\n" +
"function disableButtonByName( buttonName, disabledState )\r\n" +
"{\r\n" +
"" );
out.write( "    var o = document.getElementById( buttonName );\r\n" +
"" );
out.write( "    disableButton( o, disabledState );\r\n" +
"}\r\n" +
"\r\n" +
"function disableButton( buttonControl, disabledState)\r\n" +
"{\r\n" +
"" );
// disableButton changes the cursor along with the flag, so a disabled button no longer shows a
// pointer.
out.write( "    buttonControl.disabled = disabledState;\r\n" +
"" );
out.write( "    if ( disabledState ) {\r\n" +
"" );
out.write( "        buttonControl.style.cursor = \"default\";\r\n" +
"    } else {\r\n" +
"" );
out.write( "        buttonControl.style.cursor = \"pointer\";\r\n" +
"    }\r\n" +
"}\r\n" +
"\r\n" +
"/**\r\n" +
" * Disable or enable any control appropriately based on its type\r\n" +
" */\r\n" +
"function disableControlByName( controlName, disabledState )\r\n" +
"{\r\n" +
"" );
out.write( "    var o = document.getElementById( controlName );\r\n" +
"" );
out.write( "    disableControl( o, disabledState );\r\n" +
"}\r\n" +
"\r\n" +
"function disableControl( theControl, disabledState)\r\n" +
"{\r\n" +
"" );
// disableControl ignores hidden inputs, routes text-like types to disableText and buttons to
// disableButton, and only toggles the flag for every other type.
out.write( "    if ( theControl.type != \"hidden\" )\r\n" +
"" );
out.write( "    {\r\n" +
"" );
out.write( "        if (    theControl.type == \"text\"\r\n" +
"" );
out.write( "             || theControl.type == \"textarea\"\r\n" +
"" );
out.write( "             || theControl.type == \"select-multiple\"\r\n" +
"" );
out.write( "             || theControl.type == \"password\" )\r\n" +
"" );
out.write( "        {\r\n" +
"" );
out.write( "            disableText( theControl, disabledState );\r\n" +
"" );
out.write( "        }\r\n" );
out.write( "        else if ( theControl.type == \"button\" )\r\n" +
"        {\r\n" +
"" );
out.write( "            disableButton( theControl, disabledState );\r\n" +
"        }\r\n" +
"        else\r\n" +
"        {\r\n" +
"" );
out.write( "            theControl.disabled = disabledState;\r\n" +
"        }\r\n" +
"" );
out.write( "    }\r\n" +
"}\r\n" +
"\r\n" +
"function disableAllControls( disabledState )\r\n" +
"{\r\n" +
"" );
// disableAllControls walks every input, button, select, label and textarea by tag name and applies
// the state to each one.
out.write( "    var types = new Array();\r\n" +
"" );
out.write( "    types[0] = \"input\";\r\n" +
"" );
out.write( "    types[1] = \"button\";\r\n" +
"" );
out.write( "    types[2] = \"select\";\r\n" +
"" );
out.write( "    types[3] = \"label\";\r\n" +
"" );
out.write( "    types[4] = \"textarea\";\r\n" +
"\r\n" +
"" );
out.write( "    for ( var i = 0; i " );
out.write( "< types.length; i++ )\r\n" +
"    {\r\n" +
"" );
out.write( "        var elements = document.getElementsByTagName( types[i] );\r\n" +
"" );
out.write( "        for ( var j = 0; j " );
out.write( "< elements.length; j++ )\r\n" +
"" );
out.write( "        {\r\n" +
"" );
out.write( "            disableControl( elements[j], disabledState );\r\n" +
"        }\r\n" +
"    }\r\n" +
"\r\n" +
"" );
// This runs after the loop, so standardBackBtn is re-enabled even when everything else was just
// disabled.
out.write( "    disableControlByName( \"standardBackBtn\", false );\r\n" +
"}\r\n" +
"\r\n" +
"/**\r\n" +
" * Creates a new option with the passed in values and adds it to SELECT\r\n" +
" */\r\n" +
"function addOptionToSelect( selName, optText, optValue, selected )\r\n" +
"{\r\n" +
"" );
// addOptionToSelect builds a new OPTION with the given text, value and selected flag, then appends
// it through the select's add method.
out.write( "    var o      = document.createElement( \"OPTION\" );\r\n" +
"" );
out.write( "    o.text     = optText;\r\n" +
"" );
out.write( "    o.value    = optValue;\r\n" +
"" );
out.write( "    o.selected = selected;\r\n" +
"" );
out.write( "    document.getElementById( selName ).add( o );\r\n" +
"}\r\n" +
"\r\n" +
"/**\r\n" +
" * Set the text color for all the text in the row of the event source\r\n" +
" */\r\n" +
"function colorRowText( event, newColor )\r\n" +
"{\r\n" +
"" );
// colorRowText climbs from the event source to its TR and returns silently if there is none, then
// sets the text color on every cell of that row.
out.write( "\tvar row = getEventSource(event);\r\n" +
"" );
out.write( "\r\n" +
"" );
out.write( "\t// find the containing row, if any\r\n" +
"\twhile ( row.tagName != \"TR\" )\r\n" +
"" );
out.write( "\t{\r\n" +
"\t\tif ( row.parentNode )\r\n" +
"\t\t{\r\n" +
"    \t\trow = row.parentNode;\r\n" +
"    \t}\r\n" +
"    \telse\r\n" +
"    \t{\r\n" +
"    \t    return;\r\n" +
"        }\r\n" +
"\t}\r\n" +
"\r\n" +
"" );
out.write( "\tfor ( i=0; i " );
out.write( "< row.cells.length; i++ )\r\n" +
"\t{\r\n" +
"" );
out.write( "\t\trow.cells[i].style.color = newColor;\r\n" +
"" );
out.write( "\t}\r\n" +
"}\r\n" +
"\r\n" +
"/**\r\n" +
" * Handle click anywhere in checkbox cell (of a non-header row)\r\n" +
" * Calls page specific enableButtons(event) function\r\n" +
" */\r\n" +
"function clickCheckboxCell(event)\r\n" +
"{\r\n" +
"    stopTimer();\r\n" +
"    // treat click anywhere in first column as click on checkbox\r\n" +
"" );
// stopTimer runs first, so a pending auto-refresh cannot submit the form while the user is
// selecting rows. A click on the cell itself flips the checkbox that is the cell's first child.
out.write( "\tif ( getEventSource(event).type != \"checkbox\" )\r\n" +
"    {\r\n" +
"" );
out.write( "\t\tgetEventSource(event).firstChild.checked = !getEventSource(event).firstChild.checked;\r\n" +
"" );
out.write( "\t}\r\n" +
"    flagThisRow(event);\r\n" +
"    enableButtons(event);\r\n" +
"}\r\n" +
"\r\n" +
"/**\r\n" +
" * Determine if an item is a checkbox in the first column of a table row\r\n" +
" */\r\n" +
"function isFirstRowCheckbox( item )\r\n" +
"{\r\n" +
"" );
// isFirstRowCheckbox is true only for a checkbox input whose parent is the first TD (cellIndex 0)
// of a TR, and whose cell does not carry the header class TaskTableHdCapLeft. Header checkboxes
// are therefore left out.
out.write( "        if (    (item.tagName == \"INPUT\")\r\n" +
"" );
out.write( "             && (item.type == \"checkbox\")\r\n" +
"" );
out.write( "             && (item.parentNode.tagName == \"TD\")\r\n" +
"" );
out.write( "             && (item.parentNode.parentNode.tagName == \"TR\")\r\n" +
"" );
out.write( "             && (item.parentNode.cellIndex == 0)\r\n" +
"" );
out.write( "             && (item.parentNode.className != \"TaskTableHdCapLeft\" ) )\r\n" +
"" );
out.write( "        {\r\n" +
"" );
out.write( "            return true;\r\n" +
"        }\r\n" );
out.write( "        else\r\n" +
"        {\r\n" +
"" );
out.write( "            return false;\r\n" +
"        }\r\n" +
"}\r\n" +
"\r\n" +
"/**\r\n" +
" * Set the background color for all rows based on checkbox state.\r\n" +
" */\r\n" +
"function flagThisRow( event )\r\n" +
"{\r\n" +
"" );
// flagThisRow starts from the checkbox's cell. If the click landed on the cell instead, the source
// is already the cell, so in both cases firstChild is the checkbox passed to setRowMarkedStatus.
out.write( "    var o = getEventSource(event).parentNode; // cell containing checkbox\r\n" +
"" );
out.write( "    // check and adjust o if clicked in cell, not checkbox\r\n" +
"" );
out.write( "    if ( getEventSource(event).type != \"checkbox\" )\r\n" +
"    {\r\n" +
"" );
out.write( "        o = getEventSource(event);\r\n" +
"" );
out.write( "\t}\r\n" +
"" );
out.write( "    setRowMarkedStatus( o.firstChild );\r\n" +
"}\r\n" +
"\r\n" +
"/**\r\n" +
" * Set the background color for all rows based on checkbox state, excluding table header.\r\n" +
" * Uses checkbox \"clicked\" event to automatically trigger page specific\r\n" +
" * enableButtons(event) function, which sets the page's button status.\r\n" +
" *\r\n" +
" * Called once and only once in every jsp's \"onload\"\r\n" +
" */\r\n" +
"function flagCheckedRows()\r\n" +
"{\r\n" +
"" );
// flagCheckedRows is meant for onload. Each checked row checkbox is cleared and then clicked, so
// the click checks it again and fires its onclick handlers, which highlight the row and update the
// page's buttons.
out.write( "    var inputs = document.getElementsByTagName(\"input\");\r\n" +
"" );
out.write( "    for (var i=0; i " );
out.write( "< inputs.length; i++)\r\n" +
"" );
out.write( "    {\r\n" +
"" );
out.write( "        if ( isFirstRowCheckbox(inputs[i]) )\r\n" +
"        {\r\n" +
"" );
out.write( "            if (inputs[i].checked)\r\n" +
"            {\r\n" +
"                // uncheck box so click event will re-enable checkbox,\r\n" +
"                // and correctly set pages's button state\r\n" +
"" );
out.write( "                inputs[i].checked = false;\r\n" +
"" );
out.write( "                inputs[i].click();\r\n" +
"            }\r\n" +
"        }\r\n" +
"    }\r\n" +
"}\r\n" +
"\r\n" +
"/**\r\n" +
" * Set the checkbox of all rows to a given state\r\n" +
" */\r\n" +
"function setAllCheckboxes( newValue )\r\n" +
"{\r\n" +
"" );
// setAllCheckboxes uses the same trick as flagCheckedRows. A box that differs from newValue is set
// to the opposite of newValue, so the click flips it to newValue and runs its handlers.
out.write( "    var inputs = document.getElementsByTagName(\"input\");\r\n" +
"" );
out.write( "    for ( var i=0; i " );
out.write( "< inputs.length; i++ )\r\n" +
"" );
out.write( "    {\r\n" +
"" );
out.write( "        if ( isFirstRowCheckbox(inputs[i]) )\r\n" +
"        {\r\n" +
"" );
out.write( "            if ( inputs[i].checked != newValue )\r\n" +
"            {\r\n" +
"" );
out.write( "                inputs[i].checked = !newValue;\r\n" +
"" );
out.write( "                inputs[i].click();\r\n" +
"            }\r\n" +
"        }\r\n" +
"    }\r\n" +
"}\r\n" +
"\r\n" +
"/**\r\n" +
" * Set the background color for row based on checkbox state\r\n" +
" */\r\n" +
"function setRowMarkedStatus( chkBox )\r\n" +
"{\r\n" +
"    if (chkBox.checked )\r\n" +
"" );
out.write( "    {\r\n" +
"" );
// The checkbox's parent is the TD and the grandparent the TR, so the whole row gets the highlight
// color, or loses it when unchecked.
out.write( "        chkBox.parentNode.parentNode.style.backgroundColor=\"#FFFFCC\";\r\n" +
"" );
out.write( "    }\r\n" +
"" );
out.write( "    else\r\n" +
"" );
out.write( "    {\r\n" +
"" );
out.write( "        chkBox.parentNode.parentNode.style.backgroundColor=\"\";\r\n" +
"" );
out.write( "    }\r\n" +
"}\r\n" +
"\r\n" +
"/**\r\n" +
" * Enables button if count > 0, else disables button\r\n" +
" */\r\n" +
"function checkBtn( count, btn )\r\n" +
"{\r\n" +
"" );
// checkBtn enables the button when count is positive and disables it for zero or negative counts.
out.write( "    if ( count > 0 )\r\n" +
"" );
out.write( "    {\r\n" +
"" );
out.write( "        disableControl( btn, false );\r\n" +
"" );
out.write( "    }\r\n" +
"" );
out.write( "    else\r\n" +
"" );
out.write( "    {\r\n" +
"" );
out.write( "        disableControl( btn, true );\r\n" +
"" );
out.write( "    }\r\n" +
"}\r\n" +
"\r\n" +
"/**\r\n" +
" * Toggle the checkbox of all rows to the same state as masterCheckbox\r\n" +
" */\r\n" +
"function toggleAllCheckboxes( masterCheckbox )\r\n" +
"{\r\n" +
"" );
// As in clickCheckboxCell, a click on the master's cell flips the checkbox in that cell. Every row
// checkbox is then set to the master's resulting state.
out.write( "    // treat click anywhere in first column as click on checkbox\r\n" );
out.write( "\tif ( getEventSource(event).type != \"checkbox\" )\r\n" +
"    {\r\n" +
"" );
out.write( "\t\tgetEventSource(event).firstChild.checked = !getEventSource(event).firstChild.checked;\r\n" +
"" );
out.write( "\t}\r\n" +
"" );
out.write( "    var o = document.getElementById( masterCheckbox );\r\n" +
"" );
out.write( "    setAllCheckboxes( o.checked );\r\n" +
"}\r\n" +
"\r\n" +
"function insertStringIntoTextArea( text, str )\r\n" +
"{\r\n" +
"" );
// insertStringIntoTextArea replaces the current selection with str where selectionStart exists.
// For example, value "abcd" with selection 1 to 3 and str "X" becomes "aXd". Otherwise it inserts
// through a document selection range that must lie inside the textarea.
out.write( "    if ( typeof text.selectionStart != 'undefined' )\r\n" +
"" );
out.write( "    {\r\n" +
"" );
out.write( "        // Mozilla\r\n" +
"" );
out.write( "        var start = text.selectionStart;\r\n" +
"" );
out.write( "        var end = text.selectionEnd;\r\n" +
"" );
out.write( "        text.value = text.value.substring(0, start)\r\n" +
"" );
out.write( "            + str\r\n" +
"" );
out.write( "            + text.value.substring(end, text.value.length);\r\n" +
"    }\r\n" +
"" );
out.write( "    else if ( document.selection )\r\n" +
"" );
out.write( "    {\r\n" +
"" );
out.write( "        // IE\r\n" +
"" );
out.write( "        text.focus();\r\n" +
"" );
out.write( "        var range = document.selection.createRange();\r\n" +
"" );
out.write( "        if (range.parentElement() == text) {\r\n" +
"" );
out.write( "            range.text = str;\r\n" +
"" );
out.write( "            range.moveStart('character', -str.length);\r\n" +
"        }\r\n" +
"    }\r\n" +
"}\r\n" +
"function insertSelectStringIntoTextarea( text, sel )\r\n" +
"{\r\n" +
"" );
// Returns at once when either argument is missing; otherwise it inserts the value of the selected
// option in the same two ways as insertStringIntoTextArea.
out.write( "    if ( !text || !sel )\r\n" +
"    {\r\n" +
"" );
out.write( "        return;\r\n" +
"    }\r\n" +
"\r\n" +
"" );
out.write( "    var tag = sel.options[sel.selectedIndex].value;\r\n" +
"" );
out.write( "\r\n" +
"" );
out.write( "    if ( typeof text.selectionStart != 'undefined' )\r\n" +
"" );
out.write( "    {\r\n" +
"" );
out.write( "        // Mozilla\r\n" +
"" );
out.write( "        var start = text.selectionStart;\r\n" +
"" );
out.write( "        var end = text.selectionEnd;\r\n" +
"" );
out.write( "        text.value = text.value.substring(0, start)\r\n" +
"" );
out.write( "            + tag\r\n" +
"" );
out.write( "            + text.value.substring(end, text.value.length);\r\n" +
"    }\r\n" +
"" );
out.write( "    else if ( document.selection )\r\n" +
"" );
out.write( "    {\r\n" +
"" );
out.write( "        // IE\r\n" +
"" );
out.write( "        text.focus();\r\n" +
"" );
out.write( "        var range = document.selection.createRange();\r\n" +
"" );
out.write( "        if (range.parentElement() == text) {\r\n" +
"" );
out.write( "            range.text = tag;\r\n" +
"" );
out.write( "            range.moveStart('character', -tag.length);\r\n" +
"        }\r\n" +
"    }\r\n" +
"}\r\n" +
"\r\n" +
"function setSelect( selectName, selectedOptionValue )\r\n" +
"{\r\n" +
"" );
// setSelect clears every option, then selects each one whose value matches. If several match,
// selectedIndex ends on the last of them.
out.write( "    var sel = document.getElementById( selectName );\r\n" +
"" );
out.write( "    for ( var i = 0; i " );
out.write( "< sel.length; i ++ )\r\n" +
"    {\r\n" +
"" );
out.write( "        sel.options[i].selected = false;\r\n" +
"" );
out.write( "        if ( sel.options[i].value ==  selectedOptionValue )\r\n" +
"        {\r\n" +
"" );
out.write( "            sel.selectedIndex       = i;\r\n" +
"" );
out.write( "            sel.options[i].selected = true;\r\n" +
"        }\r\n" +
"    }\r\n" +
"}\r\n" +
"\r\n" +
"var helpWin = null;\r\n" +
"\r\n" +
"/**\r\n" +
" * Pop up the online Help window showing a given " );
out.write( "<topic>.\r\n" +
" * Null or omitted " );
out.write( "<topic> shows the default page.\r\n" +
" * " );
// showHelp ignores locale and hands topic straight to DisplayHelp on window.external, an object
// the hosting window must supply.
out.write( "<locale> is 0409 for English, 0407 for German, etc.; it\r\n" +
" * is defined by the \"windows_locale\" string in JspBundle.properties.\r\n" +
" */\r\n" +
"function showHelp ( locale, topic )\r\n" +
"{\r\n" +
"    // Testing old chm help system - jqd\r\n" +
"    window.external.DisplayHelp( topic );\r\n" +
"\r\n" +
"    //var helpUrl = \"/webhelp\" + locale + \"/wwhelp.htm?context=epo\";\r\n" +
"\r\n" +
"    //if ( topic )\r\n" +
"    //{\r\n" +
"    //    helpUrl = helpUrl + \"&topic=\" + topic;\r\n" +
"    //}\r\n" +
"\r\n" +
"    // the window name \"WWHFrame\" is set by WebWorks Help -- use it if it is\r\n" +
"    // already open, otherwise create it\r\n" +
"    //var helpwin = window.open( helpUrl, \"WWHFrame\", \"height=480,width=640,resizable\");\r\n" +
"\r\n" +
"    // bring it to the front\r\n" +
"    //helpwin.focus();\r\n" +
"}\r\n" +
"\r\n" +
"/**\r\n" +
" * Convenience method to return a tag's innerHTML test.\r\n" +
" * Used when displaying JavaScript error messages with localized text, since\r\n" +
" * jstl i18n functionality doesn't work inside JavaScript.\r\n" +
" */\r\n" +
"function getInnerHTML( tagName )\r\n" +
"{\r\n" +
"" );
// getInnerHTML reads localized text from an element on the page by id, which is how scripts obtain
// translated messages such as those for gotoPage and validateEmail.
out.write( "    return document.getElementById( tagName ).innerHTML;\r\n" +
"}\r\n" +
"function getValue( tagName )\r\n" );
out.write( "{\r\n" +
"" );
out.write( "    return document.getElementById( tagName ).value;\r\n" +
"}\r\n" +
"\r\n" +
"function startTimer( bOn, periodInMillis)\r\n" +
"{\r\n" +
"    if ( bOn == true )\r\n" +
"" );
out.write( "    {\r\n" +
"" );
// startTimer schedules a single, not repeating, call to refreshList after periodInMillis, and
// stores the id so stopTimer or refreshList can cancel it.
out.write( "        timerID = setTimeout( \"refreshList()\", periodInMillis );\r\n" +
"" );
out.write( "        var o = document.getElementById( \"autoRefreshLabel\" );\r\n" +
"" );
out.write( "        if ( o != null )\r\n" +
"" );
out.write( "            o.innerHTML = \"" );
// The localized label is printed inside a JavaScript string literal, so it lands in the script
// as-is.
out.print(Resource.getJspString("jsputil_auto_refresh_on", languageForUser) );
out.write( "\";\r\n" +
"" );
out.write( "    }\r\n" +
"" );
out.write( "    else\r\n" +
"" );
out.write( "    {\r\n" +
"" );
out.write( "        timerID = null;\r\n" +
"" );
out.write( "    }\r\n" +
"}\r\n" +
"\r\n" +
"function refreshList()\r\n" +
"{\r\n" +
"" );
// refreshList cancels any pending timer and submits theForm, leaving the paused label alone.
out.write( "    // don't use stopTimer as it causes indicator to flash \"paused\"\r\n" +
"" );
out.write( "    if ( timerID != null )\r\n" +
"" );
out.write( "        clearTimeout(timerID);\r\n" +
"" );
out.write( "    document.theForm.submit();\r\n" +
"}\r\n" +
"\r\n" +
"function stopTimer()\r\n" +
"{\r\n" +
"" );
// stopTimer only acts when a timer id is stored. It cancels the timeout and shows the localized
// paused label, but it does not reset timerID.
out.write( "    if ( timerID != null )\r\n" +
"" );
out.write( "    {\r\n" +
"" );
out.write( "        clearTimeout(timerID);\r\n" +
"" );
out.write( "        var o = document.getElementById( \"autoRefreshLabel\" );\r\n" +
"" );
out.write( "        if ( o != null )\r\n" +
"" );
out.write( "            o.innerHTML = \"" );
// The paused label is localized with the same per-request language used for the auto-refresh label
// above.
out.print(Resource.getJspString("jsputil_auto_refresh_paused", languageForUser) );
out.write( "\";\r\n" +
"" );
out.write( "    }\r\n" +
"}\r\n" +
"\r\n" +
"function validateDomainAndUser(duStr)\r\n" +
"{\r\n" +
"" );
// validateDomainAndUser needs exactly one backslash with non-space, non-backslash text on both
// sides. For example, "CORP\alice" passes, while "alice" and "a\b\c" fail.
out.write( "    if(duStr.length " );
out.write( "< 1) return false;\r\n" +
"" );
out.write( "    //var matchResult = duStr.match(/^[\\.a-zA-Z0-9_-]+\\\\[\\.a-zA-Z0-9_-]+$/);\r\n" +
"" );
out.write( "    // loosen check to support non-ascii languages, e.g. Swedish\r\n" +
"" );
out.write( "    var matchResult = duStr.match(/^([^\\s\\\\]+)\\\\([^\\s\\\\]+)$/);\r\n" +
"" );
out.write( "    return matchResult!=null;\r\n" +
"}\r\n" +
"\r\n" +
"function validateEmail( emailStr )\r\n" +
"{\r\n" +
"    if ( emailStr.length " );
// validateEmail returns the localized text of the first failed check, taken from a hidden element,
// or the final value when every check passes; an empty input fails first.
out.write( "< 1 )\r\n" +
"    {\r\n" +
"" );
out.write( "        return getInnerHTML( \"noemailaddress\" );\r\n" +
"    }\r\n" +
"\r\n" +
"" );
out.write( "    // Check ends in top-level code or country code\r\n" +
"" );
out.write( "    //NOTE: kpl -- took out domain check so alerting can occur on machines\r\n" +
"" );
out.write( "    //             without FQDN (e.g. just netbios name)\r\n" +
"" );
out.write( "    // var checkTLD=1;\r\n" +
"" );
// With checkTLD at 0, the top-level-domain and host-name checks further down can never return, so
// neither rule is enforced.
out.write( "    var checkTLD=0;\r\n" +
"" );
out.write( "    var knownDomsPat=/^(com|net|org|edu|int|mil|gov|arpa|biz|aero|name|coop|info|pro|museum)$/;\r\n" +
"" );
out.write( "    var emailPat=/^(.+)@(.+)$/;\r\n" +
"\r\n" +
"" );
out.write( "    // special characters not allowed ( ) " );
out.write( "< > @ , ; : \\ \" . [ ] */\r\n" +
"" );
// These characters are excluded from each atom of the user and domain parts; validChars builds a
// character class of everything except whitespace and these.
out.write( "    var specialChars=\"/\\\\(\\\\)>" );
out.write( "<@,;:!#$%^&*+=\\\\\\\\\\\\\\\"\\\\.\\\\[\\\\]\";\r\n" +
"\r\n" +
"" );
out.write( "    var validChars=\"\\[^\\\\s\" + specialChars + \"\\]\";\r\n" +
"\r\n" +
"" );
out.write( "    var atom=validChars + '+';\r\n" +
"" );
out.write( "    var word=\"(\" + atom + \")\";\r\n" +
"\r\n" +
"" );
out.write( "    // The following pattern describes the structure of the user\r\n" +
"" );
// A valid user part is one or more atoms joined by single dots, so a leading, trailing or doubled
// dot fails.
out.write( "    var userPat=new RegExp(\"^\" + word + \"(\\\\.\" + word + \")*$\");\r\n" +
"" );
out.write( "    var domainPat=new RegExp(\"^\" + atom + \"(\\\\.\" + atom +\")*$\");\r\n" +
"\r\n" +
"" );
out.write( "    // Check @ and .'s\r\n" +
"" );
// The first group is greedy, so "a@b@c" splits into user "a@b" and domain "c". The @ left in the
// user part then fails userPat.
out.write( "    var matchArray=emailStr.match(emailPat);\r\n" +
"" );
out.write( "    if ( matchArray==null )\r\n" +
"    {\r\n" +
"" );
out.write( "        return getInnerHTML( \"bademailaddress\" );\r\n" +
"    }\r\n" +
"\r\n" +
"" );
out.write( "    // Check no special characters\r\n" +
"" );
out.write( "    var user=matchArray[1];\r\n" +
"" );
out.write( "    var domain=matchArray[2];\r\n" +
"" );
// Any character code above 127 in the user part, or in the domain by the next loop, is rejected
// with its own message before the pattern checks run.
out.write( "    for ( i=0; i" );
out.write( "<user.length; i++ )\r\n" +
"    {\r\n" +
"" );
out.write( "        if ( user.charCodeAt(i)>127 )\r\n" +
"        {\r\n" +
"" );
out.write( "            return getInnerHTML( \"emailnameinvalidchar\" );\r\n" +
"        }\r\n" +
"    }\r\n" +
"" );
out.write( "    for ( i=0; i" );
out.write( "<domain.length; i++ )\r\n" +
"    {\r\n" +
"" );
out.write( "        if ( domain.charCodeAt(i)>127 )\r\n" +
"        {\r\n" +
"" );
out.write( "            return getInnerHTML( \"emaildomaininvalidchar\" );\r\n" +
"        }\r\n" +
"    }\r\n" +
"\r\n" +
"" );
out.write( "    // See if \"user\" is valid\r\n" +
"" );
out.write( "    if ( user.match( userPat ) == null )\r\n" +
"    {\r\n" +
"" );
out.write( "        return getInnerHTML( \"emailnameinvalid\" );\r\n" +
"    }\r\n" +
"\r\n" +
"" );
out.write( "    // Check domain name\r\n" +
"" );
out.write( "    var atomPat=new RegExp(\"^\" + atom + \"$\");\r\n" +
"" );
// Each dot-separated label must be a whole atom. For example, "mail..com" yields an empty label,
// which fails atomPat.
out.write( "    var domArr=domain.split(\".\");\r\n" +
"" );
out.write( "    var len=domArr.length;\r\n" +
"" );
out.write( "    for ( i=0; i" );
out.write( "<len; i++ )\r\n" +
"    {\r\n" +
"" );
out.write( "        if ( domArr[i].search(atomPat) == -1 )\r\n" +
"        {\r\n" +
"" );
out.write( "            return getInnerHTML( \"emaildomaininvalid\" );\r\n" +
"        }\r\n" +
"    }\r\n" +
"\r\n" +
"" );
out.write( "    if ( checkTLD && domArr[domArr.length-1].length != 2 &&\r\n" +
"" );
out.write( "        domArr[domArr.length-1].search(knownDomsPat) == -1 )\r\n" +
"    {\r\n" +
"" );
out.write( "        return getInnerHTML( \"emailbadtld\" );\r\n" +
"    }\r\n" +
"\r\n" +
"    // Make sure there's a host name preceding the domain.\r\n" +
"" );
out.write( "    if ( checkTLD && len " );
out.write( "< 2 )\r\n" +
"    {\r\n" +
"" );
out.write( "        return getInnerHTML( \"emailmissinghostname\" );\r\n" +
"    }\r\n" +
"\r\n" +
"" );
out.write( "    // If we've gotten this far, everything's valid!\r\n" +
"" );
out.write( "    return \"\";\r\n" +
"}\r\n" +
"\r\n" );

            // reconnect calls Connect on window.external. If that throws, for example because the
            // hosting window supplies no such object, it sets showLoginPage to true and submits
            // theForm instead.
            out.write( "\r\n" +
"function reconnect()\r\n" +
"{\r\n" +
"    try\r\n" +
"" );
out.write( "    {\r\n" +
"" );
out.write( "        window.external.Connect(\"\");\r\n" +
"" );
out.write( "    }\r\n" +
"" );
out.write( "    catch(e)\r\n" +
"" );
out.write( "    {\r\n" +
"" );
out.write( "        document.theForm." );
out.print("showLoginPage");
out.write( ".value = \"" );
out.print("true");
out.write( "\";\r\n" +
"" );
out.write( "        document.theForm.submit();\r\n" +
"" );
out.write( "    }\r\n" +
"}\r\n" );

            // The onload order sets up browser flags, pauses any auto-refresh, and only then tries
            // to reconnect.
            out.write( "</script>\r\n" +
"</head>\r\n" +
"<body onload=\"setupBrowsers();stopTimer();reconnect()\">\r\n" +
"" );
// theForm posts to logout.do; reconnect submits it only after Connect has thrown.
out.write( "    <form name=\"theForm\" method=\"post\" action=\"logout.do\">\r\n" +
"" );
out.write( "        <p>" );
out.write( "</p>\r\n" +
"" );
// The span's text comes from a pooled i18n MessageTag that looks up the reconnecting key in the
// bundle named by the bundle reference.
out.write( "        <span class=\"clsLabel\">" );
// Begin [ MessageTag ]
MessageTag _jspx_th_fmt_message_0 = (MessageTag)_jspx_tagPool_fmt_message_key_bundleRef.get( messageTagClass == null ? (messageTagClass = classForName("org.apache.taglibs.i18n.MessageTag")) : messageTagClass);
// The handler's page context and parent are set before its attributes, since it may have been used
// by an earlier request.
_jspx_th_fmt_message_0.setPageContext(pageContext);
_jspx_th_fmt_message_0.setParent(null);
_jspx_th_fmt_message_0.setBundleRef("jspResourceBundleParam");
_jspx_th_fmt_message_0.setKey("restart_reconnecting");
// The tag runs start then end. A SKIP_PAGE result stops the page here, and the finally block still
// releases the page context.
int _jspx_eval_fmt_message_0 = _jspx_th_fmt_message_0.doStartTag();
if (_jspx_th_fmt_message_0.doEndTag() == Tag.SKIP_PAGE)
  return;
// The handler goes back to the pool only after a normal end, so later requests can reuse it.
_jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_0);
// End [ MessageTag ]
out.write( "</span>\r\n" +
"        " );
// The hidden field defaults to "false"; reconnect's fallback changes it to "true" before
// submitting.
out.write( "<input type=\"hidden\" name=\"" );
out.print("showLoginPage");
out.write( "\"\r\n" +
"            value=\"" );
out.print("false");
out.write( "\" >" );
out.write( "</input>\r\n" +
"    " );
out.write( "</form>\r\n" +
"" );
out.write( "</body>\r\n" +
"" );
out.write( "</html>" );

        } catch ( Throwable t )
        {
            // Buffered output is discarded on failure so the error handling does not follow a
            // half-written page.
            if ( out != null && out.getBufferSize() != 0 )
                out.clearBuffer();

            if ( pageContext != null )
            {
                // The page context passes the failure to the container's error handling; with no
                // page context, the throwable is dropped here.
                pageContext.handlePageException( t );
            }
        } finally
        {
            // Runs on success, on the SKIP_PAGE return and on failure, so the page context
            // obtained at the start is always returned to the factory.
            if ( _jspxFactory != null ) _jspxFactory.releasePageContext(pageContext);
        }
    }

    /**
     * classForName loads a class by name for the tag pool and turns a missing class into a
     * NoClassDefFoundError, so callers need no checked-exception handling.
     */
    static
    Class classForName(String className)
    {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
