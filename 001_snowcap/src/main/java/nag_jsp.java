/*
 * Renders an HTML summary of machine and subnet counts and percentages, read from a request-scoped
 * NagBean, inside a masthead with a logout link, tabs and a back button. It also sends a browser
 * script library that drives row clicks, checkbox rows, e-mail checks and an auto-refresh timer.
 * The container calls _jspInit once to set up a shared pool of message tags, then calls
 * _jspService for each request. _jspService writes the page top to bottom and takes every
 * localized label from one of the _jspx_meth_fmt_message helpers. Clicking a table row stores a
 * filter value in the hidden statusFlags field and posts the form to a detail action.
 */
import javax.servlet.ServletException;
import javax.servlet.jsp.PageContext;

public class nag_jsp extends org.apache.jasper.runtime.HttpJspBase
{
	/**
	 * Paths of the pages whose content is written inline by this class. The capacity of 4 matches
	 * the four entries the static block adds, so the Vector does not need to grow.
	 */
	private static java.util.Vector _jspx_includes = new java.util.Vector(4);

	/**
	 * Runs once when the class loads, so the list is filled before any instance can report it.
	 */
	static
	{
		_jspx_includes.add("/refresh.jsp");
		_jspx_includes.add("/browserlib.jsp");
		_jspx_includes.add("/tabs.jsp");
		_jspx_includes.add("/browserlibi18n.jsp");
	}

	/**
	 * Gives the container the include list. It returns the shared static Vector itself, so a
	 * caller that changes the list changes what every later call sees.
	 */
	public java.util.List getIncludes()
	{
		return _jspx_includes;
	}

	/**
	 * Runs once before the first request and replaces the pool created by the field initializer
	 * with one obtained for this servlet's configuration. Every message helper borrows its tag
	 * handlers from whatever pool this field holds, so this must run before _jspService.
	 */
	public void _jspInit() { _jspx_tagPool_fmt_message_key_bundleRef = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig()); }

	/**
	 * Releases the handlers held in the pool when the container takes the servlet out of service.
	 * The message helpers should not run after this.
	 */
	public void _jspDestroy()
	{
		_jspx_tagPool_fmt_message_key_bundleRef.release();
	}

	/**
	 * Writes the whole page for one request in document order. When a message helper reports that
	 * the rest of the page is to be skipped, the method returns at once and leaves the remaining
	 * markup unwritten; the finally block still releases the page context. Any throwable is caught
	 * at the end so that buffered partial output can be discarded before the error is reported.
	 */
	public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response) throws java.io.IOException, javax.servlet.ServletException
	{
		javax.servlet.jsp.JspFactory _jspxFactory = null;
		javax.servlet.jsp.PageContext pageContext = null;
		javax.servlet.http.HttpSession session = null;
		javax.servlet.ServletContext application = null;
		javax.servlet.ServletConfig config = null;
		javax.servlet.jsp.JspWriter out = null;
		Object page = this;
		javax.servlet.jsp.JspWriter _jspx_out = null;

		try
		{
			_jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
			// Set before the page context and its writer exist, so all output, including localized
			// strings, is encoded as ISO-8859-1.
			response.setContentType("text/html;charset=ISO-8859-1");
			// The arguments are: no error page URL, a session is required, an 8192-character
			// output buffer, and auto-flush on. Once the output passes the buffer size, part of it
			// is already sent to the client, and the catch block can only discard what is still
			// buffered.
			pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			// Keeps a second reference to the writer; the catch block restores it into out before
			// clearing the buffer.
			_jspx_out = out;

			out.write("\r\n");

			// Holds the counts and percentages printed in the two summary tables. If another
			// component has already stored a bean under the name "nagSummary" for this request,
			// that instance and its values are used.
			com.torvelia.mcafee.snowcap.ui.util.NagBean nagSummary = null;
			// Locking the request makes the look-up and the create-and-store a single step, so two
			// threads serving the same request cannot each create a bean and overwrite each
			// other's.
			synchronized (request)
			{
				nagSummary = (com.torvelia.mcafee.snowcap.ui.util.NagBean) pageContext.getAttribute("nagSummary", PageContext.REQUEST_SCOPE);
				// A new bean is created only when none is stored. Its counts are whatever its
				// construction leaves, and the page shows those values rather than failing.
				if (nagSummary == null)
				{
					try
					{
						// Beans.instantiate loads the class through this servlet's class loader
						// and builds an instance, or reads a serialized one if a matching resource
						// exists.
						nagSummary = (com.torvelia.mcafee.snowcap.ui.util.NagBean) java.beans.Beans.instantiate(getClass().getClassLoader(), "com.torvelia.mcafee.snowcap.ui.util.NagBean");
					}
					catch (ClassNotFoundException exc)
					{
						// A missing class becomes an InstantiationException, and any other failure
						// is wrapped in a ServletException. Both are thrown inside the outer try,
						// so both end in the page-exception handling at the end of the method.
						throw new InstantiationException(exc.getMessage());
					}
					catch (Exception exc)
					{
						throw new ServletException("Cannot create bean of class " + "com.torvelia.mcafee.snowcap.ui.util.NagBean", exc);
					}
					// Stored in request scope so that later code handling the same request finds
					// this same instance.
					pageContext.setAttribute("nagSummary", nagSummary, PageContext.REQUEST_SCOPE);
				}
			}
			out.write("\r\n");

/*
 Nag page: shows counts and percentages of rogue, inactive, managed and exception
 machines and of uncovered and covered subnets; each row links to its detail list.
*/
			out.write("\r\n");

	// The request must carry a decimal string under "autoRefreshPeriod"; a missing or non-numeric
	// value makes parseLong throw, which ends the page through the catch block. The value is
	// printed unchanged as the timer period in the body onload handler, so it acts as
	// milliseconds: "30000" refreshes after 30 seconds.
	long autoRefreshPeriod = ( Long.parseLong((String)request.getAttribute("autoRefreshPeriod")) );
	// Auto-refresh is on only when the attribute is exactly "1"; "0", "true" and " 1" all leave it
	// off. The attribute must be present, because compareTo is called on it directly.
	boolean autoRefreshActivated = ( ((String)request.getAttribute("autoRefreshActivated")).compareTo("1") == 0 );
	String scrollY = (String)request.getAttribute("scrollY");

	if (scrollY == null)
		scrollY = "0";

			out.write("\r\n\r\n");
			out.write("\r\n");

	// Language used later for the auto-refresh marker after the refresh link. The title, the
	// script labels and the logout link each look up the language again with the same call.
	String languageForUser = com.torvelia.mcafee.common.servlet.util.UserUtil.getLanguageForUser(request);

			out.write("\r\n");
			out.write("<html>\r\n");
			out.write("<head>\r\n");
			out.write("<link rel=STYLESHEET type=\"text/css\" href=\"snowcap.css\">\r\n");
			out.write("<title>");
			// Localized page title, looked up for the request user's language before the script
			// block starts.
			out.print(
							com.torvelia.mcafee.snowcap.util.Resource.getJspString(
							"jsputil_snowcap_title_and_version",
							com.torvelia.mcafee.common.servlet.util.UserUtil.getLanguageForUser(request)));
			out.write("</title>\r\n");
			// The script sits in the head, so every function below is defined before the body
			// onload handler calls setupBrowsers, stopTimer and startTimer.
			out.write("<script language=\"JavaScript\">\r\n");
			out.write("\r\n\r\n");

	// Language for the two auto-refresh label strings printed inside startTimer and stopTimer
	// below.
	String languageForScript = com.torvelia.mcafee.common.servlet.util.UserUtil.getLanguageForUser(request);

			// Inline browser library. setupBrowsers records whether the browser is IE and picks
			// the matching row display value. It also disables the back button when the history is
			// empty, finding the button written further down by its id.
			out.write("\r\n/////////////////////////////////////////////////////////////////////////////////////////////////////\r\n//\r\n// Holds convenience functions for displaying/controlling UI behavior in a consistent manor.\r\n//\r\n/////////////////////////////////////////////////////////////////////////////////////////////////////\r\n\r\nvar isIE          = true;\r\nvar version       = 0;\r\nvar showRowFlag   = \"table-row\";  // for non-IE, IE=\"block\"\r\nvar timerID       = null;\r\n\r\n// navigation warning dialog flags\r\nvar leavingUnexpectedly = true;\r\nvar callingHelp         = false;\r\n\r\n\r\nfunction setupBrowsers()\r\n{\r\n    // Handle cross browser compatibility\r\n    isIE = navigator.appVersion.indexOf(\"MSIE\")>0;\r\n    version = navigator.appVersion.indexOf(\"MSIE\");\r\n    if (isIE)\r\n    {\r\n        showRowFlag = \"block\";\r\n    }\r\n\r\n    //If the back button exists and the history is 0, disable the back button.\r\n    var bb = document.getElementById(\"standardBackBtn\");\r\n    if(bb != null && window.history.length == 0)\r\n    {\r\n        bb.disabled=true;\r\n    }\r\n");
			out.write("}\r\n\r\nfunction updateScrollY()\r\n{\r\n    var o = document.theForm.");
			out.print(
							"scrollY");
			// The printed name completes the expression document.theForm.scrollY. The form written
			// by this page has no such field, so the lookup gives undefined, the null test fails,
			// and scrolling changes nothing. getEventSource returns the event target, or the IE
			// srcElement, and replaces a text node (nodeType 3) with its parent, so callers get an
			// element rather than a text node.
			out.write(";\r\n    if ( o != null )\r\n        o.value = document.body.scrollTop;\r\n}\r\nwindow.onscroll=updateScrollY;\r\n\r\n/**\r\n * Debug function to display some of the properties of an object\r\n */\r\nfunction alertObjectProps( label, object )\r\n{\r\n\talert(label + \":\\n\" +\r\n\t      \"id=\" + object.id + \"\\n\" +\r\n\t      \"name=\" + object.name + \"\\n\" +\r\n\t      \"type=\" + object.type + \"\\n\" +\r\n\t      \"className=\" + object.className + \"\\n\" +\r\n\t      \"tagName=\" + object.tagName + \"\\n\" +\r\n\t      \"childNodes.length=\" + object.childNodes.length + \"\\n\" +\r\n\t      \"\" );\r\n}\r\n\r\n/**\r\n * Utility function to get the source object of an event (IE \"srcElement\"/Mozilla \"target\")\r\n * in a browser-independent way\r\n */\r\nfunction getEventSource( e )\r\n{\r\n\tvar trigger='';\r\n\r\n\tif ( e.target ) {\r\n\t\ttrigger = e.target;\r\n\t} else if ( window.event.srcElement ) {\r\n\t\ttrigger = window.event.srcElement;\r\n\t}\r\n\r\n\tif ( trigger.nodeType && trigger.nodeType == 3 ) {\r\n\t\ttrigger = trigger.parentNode;\r\n\t}\r\n\r\n\treturn trigger;\r\n}\r\n\r\n/**\r\n * Sets post method to passed in parameter and calls form's Submit method.\r\n");
			// doAction points theForm at the given action in the same window, submits it, and
			// ignores any script error. Row clicks, the refresh link and the logout link all go
			// through it. getSelectedIndex returns the index of the first option whose value
			// equals type, or 0 when none does; that result cannot be told apart from a match on
			// the first option.
			out.write(" * Uses standard name of \"theForm\" for the html form.\r\n */\r\nfunction doAction( action )\r\n{\r\n    try\r\n    {\r\n        document.theForm.action = action;\r\n        document.theForm.target = \"_self\";\r\n        document.theForm.submit();\r\n    }\r\n    catch (err)\r\n    {\r\n    }\r\n}\r\n\r\nfunction doActionInNewWindow( action )\r\n{\r\n    //TODO: include name!\r\n    //TODO: include geometry!\r\n    window.open( \"\", \"newWin\", \"width=320,height=200,toolbar=no,menubar=no\" );\r\n\r\n    document.theForm.action = action;\r\n    document.theForm.target = \"newWin\";\r\n    document.theForm.submit();\r\n}\r\n\r\nfunction getSelectedIndex( sel, type )\r\n{\r\n    for ( var i = 0; i ");
			// getParentRow climbs parentNode links until it reaches a TR, and returns undefined if
			// it runs out of parents first. deleteRow removes that row and calls the page's
			// enableButtons. parseEvent reads keyCode and falls back to which, so a keyCode of 0
			// also falls through to which. stopEvent cancels through returnValue when a keyCode,
			// or an IE cancelBubble of false, is present, and otherwise through preventDefault.
			out.write("< sel.options.length; i ++ )\r\n    {\r\n         if ( sel.options[i].value == type )\r\n            return i;\r\n    }\r\n    return 0;\r\n}\r\n\r\nfunction getParentRow( row )\r\n{\r\n    while ( row.tagName != \"TR\" )\r\n\t{\r\n\t\tif ( row.parentNode )\r\n\t\t{\r\n    \t\trow = row.parentNode;\r\n    \t}\r\n        else\r\n        {\r\n            return;\r\n        }\r\n\t}\r\n    return row;\r\n}\r\n\r\nfunction deleteRow( event )\r\n{\r\n    var row = getEventSource(event);\r\n    row     = getParentRow( row );\r\n    row.removeNode( true );\r\n    enableButtons();\r\n}\r\n\r\nfunction focusOn( id )\r\n{\r\n    element = document.getElementById( id )\r\n    if ( element && !element.disabled )\r\n    {\r\n        element.focus();\r\n    }\r\n}\r\nfunction parseEvent( e )\r\n{\r\n    if (e.keyCode)\r\n    {\r\n        return e.keyCode;\r\n    } else\r\n    {\r\n        return e.which;\r\n    }\r\n}\r\nfunction stopEvent( e )\r\n{\r\n    if (e.keyCode || e.cancelBubble==false)  // 2nd check is for IE's onPaste which does not have a keyCode)\r\n    {\r\n        e.returnValue = false;\r\n    } else\r\n    {   // for Netscape\r\n        e.preventDefault();\r\n");
			// isNumber accepts only a non-empty string of ASCII digits. "42" passes; "", "4.2",
			// "-4" and " 42" fail, either because the pattern finds a non-digit or because the
			// value is falsy. isNumberPositive then compares the string with 1, which JavaScript
			// does numerically, so "0" and "000" fail and "007" passes.
			out.write("    }\r\n}\r\nfunction isNumber( test )\r\n{\r\n    var pattern = /[^0-9]/i;\r\n    if (( test ) && ( test.search(pattern) == -1 ))\r\n    {\r\n        return true;\r\n    }\r\n    return false;\r\n}\r\nfunction isNumberPositive( test )\r\n{\r\n    if (( !isNumber( test ) ) || ( test ");
			out.write("< 1 ) )\r\n    {\r\n        return false;\r\n    }\r\n    return true;\r\n}\r\nfunction isNumberInRange( test, low, high )\r\n{\r\n    if (( !isNumber( test ) ) || ( test ");
			// isNumberInRange also compares numerically: with low 1 and high 10, "10" passes and
			// "11" fails. gotoPage turns a page number into the index of its first item, so page 3
			// with count 20 gives (3 - 1) * 20 + 1 = 41. For an out-of-range entry it shows the
			// hidden "numbetweenoneand" label text followed by max, restores the current page and
			// selects the text. disableText greys a disabled control with #dddddd and removes the
			// colour when the control is enabled again.
			out.write("< low ) || ( test > high ))\r\n    {\r\n        return false;\r\n    }\r\n    return true;\r\n}\r\nfunction gotoPage( elementId, count, max, cur )\r\n{\r\n    var element = document.getElementById( elementId );\r\n    var page = element.value;\r\n    if ( !isNumberInRange( page, 1, max ) )\r\n    {\r\n        alert( getInnerHTML( \"numbetweenoneand\" ) + \" \" + max );\r\n        element.value = cur;\r\n        element.select();\r\n        return;\r\n    }\r\n    displayMore( ( ( page - 1 ) * count ) + 1 );\r\n}\r\n\r\n/**\r\n * Disable or enable a text input control and change its background color appropriately\r\n */\r\nfunction disableTextByName( textName, disabledState )\r\n{\r\n    var o = document.getElementById( textName );\r\n    disableText( o, disabledState );\r\n}\r\n\r\nfunction disableText(textControl, disabledState)\r\n{\r\n    textControl.disabled = disabledState;\r\n    if ( disabledState ) {\r\n        textControl.style.backgroundColor = \"#dddddd\";\r\n    } else {\r\n        textControl.style.backgroundColor = \"\";\r\n    }\r\n}\r\n\r\n/**\r\n * Disable or enable a button and change its cursor appropriately\r\n");
			// disableButton pairs the disabled flag with the cursor: default when disabled,
			// pointer when enabled. disableControl leaves hidden inputs untouched. It sends text,
			// textarea, password and multi-select controls to disableText and buttons to
			// disableButton, and sets only the disabled flag on everything else.
			out.write(" */\r\nfunction disableButtonByName( buttonName, disabledState )\r\n{\r\n    var o = document.getElementById( buttonName );\r\n    disableButton( o, disabledState );\r\n}\r\n\r\nfunction disableButton( buttonControl, disabledState)\r\n{\r\n    buttonControl.disabled = disabledState;\r\n    if ( disabledState ) {\r\n        buttonControl.style.cursor = \"default\";\r\n    } else {\r\n        buttonControl.style.cursor = \"pointer\";\r\n    }\r\n}\r\n\r\n/**\r\n * Disable or enable any control appropriately based on its type\r\n */\r\nfunction disableControlByName( controlName, disabledState )\r\n{\r\n    var o = document.getElementById( controlName );\r\n    disableControl( o, disabledState );\r\n}\r\n\r\nfunction disableControl( theControl, disabledState)\r\n{\r\n    if ( theControl.type != \"hidden\" )\r\n    {\r\n        if (    theControl.type == \"text\"\r\n             || theControl.type == \"textarea\"\r\n             || theControl.type == \"select-multiple\"\r\n             || theControl.type == \"password\" )\r\n        {\r\n            disableText( theControl, disabledState );\r\n        }\r\n");
			// disableAllControls walks input, button, select, label and textarea elements in that
			// order. It then re-enables the standard back button, so even a fully disabled page
			// keeps a way back.
			out.write("        else if ( theControl.type == \"button\" )\r\n        {\r\n            disableButton( theControl, disabledState );\r\n        }\r\n        else\r\n        {\r\n            theControl.disabled = disabledState;\r\n        }\r\n    }\r\n}\r\n\r\nfunction disableAllControls( disabledState )\r\n{\r\n    var types = new Array();\r\n    types[0] = \"input\";\r\n    types[1] = \"button\";\r\n    types[2] = \"select\";\r\n    types[3] = \"label\";\r\n    types[4] = \"textarea\";\r\n\r\n    for ( var i = 0; i ");
			out.write("< types.length; i++ )\r\n    {\r\n        var elements = document.getElementsByTagName( types[i] );\r\n        for ( var j = 0; j ");
			// addOptionToSelect appends a new option to the select found by id. colorRowText
			// climbs from the event source to its TR and sets the text colour of every cell. The
			// summary rows pass "#CC0033" on mouse-over and "" on mouse-out; the empty string
			// removes the inline colour so the stylesheet colour shows again.
			out.write("< elements.length; j++ )\r\n        {\r\n            disableControl( elements[j], disabledState );\r\n        }\r\n    }\r\n\r\n    disableControlByName( \"standardBackBtn\", false );\r\n}\r\n\r\n/**\r\n * Creates a new option with the passed in values and adds it to SELECT\r\n */\r\nfunction addOptionToSelect( selName, optText, optValue, selected )\r\n{\r\n    var o      = document.createElement( \"OPTION\" );\r\n    o.text     = optText;\r\n    o.value    = optValue;\r\n    o.selected = selected;\r\n    document.getElementById( selName ).add( o );\r\n}\r\n\r\n/**\r\n * Set the text color for all the text in the row of the event source\r\n */\r\nfunction colorRowText( event, newColor )\r\n{\r\n\tvar row = getEventSource(event);\r\n\r\n\t// find the containing row, if any\r\n\twhile ( row.tagName != \"TR\" )\r\n\t{\r\n\t\tif ( row.parentNode )\r\n\t\t{\r\n    \t\trow = row.parentNode;\r\n    \t}\r\n    \telse\r\n    \t{\r\n    \t    return;\r\n        }\r\n\t}\r\n\r\n\tfor ( i=0; i ");
			// clickCheckboxCell first stops the auto-refresh timer, so the page is not resubmitted
			// while rows are being selected. It treats a click on the cell as a click on the
			// cell's first child checkbox, then marks the row and calls the page's enableButtons.
			// isFirstRowCheckbox accepts only a checkbox in cell 0 of a table row whose cell is
			// not styled TaskTableHdCapLeft, which excludes header checkboxes.
			out.write("< row.cells.length; i++ )\r\n\t{\r\n\t\trow.cells[i].style.color = newColor;\r\n\t}\r\n}\r\n\r\n/**\r\n * Handle click anywhere in checkbox cell (of a non-header row)\r\n * Calls page specific enableButtons(event) function\r\n */\r\nfunction clickCheckboxCell(event)\r\n{\r\n    stopTimer();\r\n    // treat click anywhere in first column as click on checkbox\r\n\tif ( getEventSource(event).type != \"checkbox\" )\r\n    {\r\n\t\tgetEventSource(event).firstChild.checked = !getEventSource(event).firstChild.checked;\r\n\t}\r\n    flagThisRow(event);\r\n    enableButtons(event);\r\n}\r\n\r\n/**\r\n * Determine if an item is a checkbox in the first column of a table row\r\n */\r\nfunction isFirstRowCheckbox( item )\r\n{\r\n        if (    (item.tagName == \"INPUT\")\r\n             && (item.type == \"checkbox\")\r\n             && (item.parentNode.tagName == \"TD\")\r\n             && (item.parentNode.parentNode.tagName == \"TR\")\r\n             && (item.parentNode.cellIndex == 0)\r\n             && (item.parentNode.className != \"TaskTableHdCapLeft\" ) )\r\n        {\r\n            return true;\r\n        }\r\n");
			// flagThisRow finds the checkbox cell whether the click hit the checkbox or the cell,
			// then colours the row from the checkbox state. flagCheckedRows unchecks every checked
			// first-column checkbox and then clicks it. The click checks it again and fires its
			// handlers, so row colours and the page's button state match the boxes that were
			// checked when the page loaded.
			out.write("        else\r\n        {\r\n            return false;\r\n        }\r\n}\r\n\r\n/**\r\n * Set the background color for all rows based on checkbox state.\r\n */\r\nfunction flagThisRow( event )\r\n{\r\n    var o = getEventSource(event).parentNode; // cell containing checkbox\r\n    // check and adjust o if clicked in cell, not checkbox\r\n    if ( getEventSource(event).type != \"checkbox\" )\r\n    {\r\n        o = getEventSource(event);\r\n\t}\r\n    setRowMarkedStatus( o.firstChild );\r\n}\r\n\r\n/**\r\n * Set the background color for all rows based on checkbox state, excluding table header.\r\n * Uses checkbox \"clicked\" event to automatically trigger page specific\r\n * enableButtons(event) function, which sets the page's button status.\r\n *\r\n * Called once and only once in every jsp's \"onload\"\r\n */\r\nfunction flagCheckedRows()\r\n{\r\n    var inputs = document.getElementsByTagName(\"input\");\r\n    for (var i=0; i ");
			out.write("< inputs.length; i++)\r\n    {\r\n        if ( isFirstRowCheckbox(inputs[i]) )\r\n        {\r\n            if (inputs[i].checked)\r\n            {\r\n                // uncheck box so click event will re-enable checkbox,\r\n                // and correctly set pages's button state\r\n                inputs[i].checked = false;\r\n                inputs[i].click();\r\n            }\r\n        }\r\n    }\r\n}\r\n\r\n/**\r\n * Set the checkbox of all rows to a given state\r\n */\r\nfunction setAllCheckboxes( newValue )\r\n{\r\n    var inputs = document.getElementsByTagName(\"input\");\r\n    for ( var i=0; i ");
			// setAllCheckboxes uses the same approach. A box that differs from newValue is first
			// set to the opposite of newValue, so the click leaves it at newValue with its
			// handlers run; boxes already at newValue are not clicked. setRowMarkedStatus paints
			// the checkbox's grandparent row #FFFFCC when checked. checkBtn enables btn for a
			// count above 0 and disables it for 0 or less.
			out.write("< inputs.length; i++ )\r\n    {\r\n        if ( isFirstRowCheckbox(inputs[i]) )\r\n        {\r\n            if ( inputs[i].checked != newValue )\r\n            {\r\n                inputs[i].checked = !newValue;\r\n                inputs[i].click();\r\n            }\r\n        }\r\n    }\r\n}\r\n\r\n/**\r\n * Set the background color for row based on checkbox state\r\n */\r\nfunction setRowMarkedStatus( chkBox )\r\n{\r\n    if (chkBox.checked )\r\n    {\r\n        chkBox.parentNode.parentNode.style.backgroundColor=\"#FFFFCC\";\r\n    }\r\n    else\r\n    {\r\n        chkBox.parentNode.parentNode.style.backgroundColor=\"\";\r\n    }\r\n}\r\n\r\n/**\r\n * Enables button if count > 0, else disables button\r\n */\r\nfunction checkBtn( count, btn )\r\n{\r\n    if ( count > 0 )\r\n    {\r\n        disableControl( btn, false );\r\n    }\r\n    else\r\n    {\r\n        disableControl( btn, true );\r\n    }\r\n}\r\n\r\n/**\r\n * Toggle the checkbox of all rows to the same state as masterCheckbox\r\n */\r\nfunction toggleAllCheckboxes( masterCheckbox )\r\n{\r\n    // treat click anywhere in first column as click on checkbox\r\n");
			// insertStringIntoTextArea replaces the current selection with str, or inserts str at
			// the caret. It uses selectionStart and selectionEnd where the control has them, and
			// otherwise a document.selection range, which is used only if it lies inside the text
			// area. For the value "abcdef", a selection from 2 to 4 and str "XY", the result is
			// "abXYef". insertSelectStringIntoTextarea does the same with the selected option's
			// value, and returns early when either control is missing.
			out.write("\tif ( getEventSource(event).type != \"checkbox\" )\r\n    {\r\n\t\tgetEventSource(event).firstChild.checked = !getEventSource(event).firstChild.checked;\r\n\t}\r\n    var o = document.getElementById( masterCheckbox );\r\n    setAllCheckboxes( o.checked );\r\n}\r\n\r\nfunction insertStringIntoTextArea( text, str )\r\n{\r\n    if ( typeof text.selectionStart != 'undefined' )\r\n    {\r\n        // Mozilla\r\n        var start = text.selectionStart;\r\n        var end = text.selectionEnd;\r\n        text.value = text.value.substring(0, start)\r\n            + str\r\n            + text.value.substring(end, text.value.length);\r\n    }\r\n    else if ( document.selection )\r\n    {\r\n        // IE\r\n        text.focus();\r\n        var range = document.selection.createRange();\r\n        if (range.parentElement() == text) {\r\n            range.text = str;\r\n            range.moveStart('character', -str.length);\r\n        }\r\n    }\r\n}\r\nfunction insertSelectStringIntoTextarea( text, sel )\r\n{\r\n    if ( !text || !sel )\r\n    {\r\n        return;\r\n    }\r\n\r\n    var tag = sel.options[sel.selectedIndex].value;\r\n");
			out.write("\r\n    if ( typeof text.selectionStart != 'undefined' )\r\n    {\r\n        // Mozilla\r\n        var start = text.selectionStart;\r\n        var end = text.selectionEnd;\r\n        text.value = text.value.substring(0, start)\r\n            + tag\r\n            + text.value.substring(end, text.value.length);\r\n    }\r\n    else if ( document.selection )\r\n    {\r\n        // IE\r\n        text.focus();\r\n        var range = document.selection.createRange();\r\n        if (range.parentElement() == text) {\r\n            range.text = tag;\r\n            range.moveStart('character', -tag.length);\r\n        }\r\n    }\r\n}\r\n\r\nfunction setSelect( selectName, selectedOptionValue )\r\n{\r\n    var sel = document.getElementById( selectName );\r\n    for ( var i = 0; i ");
			// setSelect clears every option and selects each option whose value matches. When
			// several options match, selectedIndex ends on the last of them.
			out.write("< sel.length; i ++ )\r\n    {\r\n        sel.options[i].selected = false;\r\n        if ( sel.options[i].value ==  selectedOptionValue )\r\n        {\r\n            sel.selectedIndex       = i;\r\n            sel.options[i].selected = true;\r\n        }\r\n    }\r\n}\r\n\r\nvar helpWin = null;\r\n\r\n/**\r\n * Pop up the online Help window showing a given ");
			out.write("<topic>.\r\n * Null or omitted ");
			out.write("<topic> shows the default page.\r\n * ");
			// getInnerHTML returns the markup of the element with the given id, and throws if no
			// such element exists. The hidden labels written after the masthead get their
			// localized text from the server-side message tags, and the script reads that text
			// back here. getValue reads an element's value the same way.
			out.write("<locale> is 0409 for English, 0407 for German, etc.; it\r\n * is defined by the \"windows_locale\" string in JspBundle.properties.\r\n */\r\nfunction showHelp ( locale, topic )\r\n{\r\n    // Testing old chm help system - tmw\r\n    window.external.DisplayHelp( topic );\r\n\r\n    //var helpUrl = \"/webhelp\" + locale + \"/wwhelp.htm?context=epo\";\r\n\r\n    //if ( topic )\r\n    //{\r\n    //    helpUrl = helpUrl + \"&topic=\" + topic;\r\n    //}\r\n\r\n    // the window name \"WWHFrame\" is set by WebWorks Help -- use it if it is\r\n    // already open, otherwise create it\r\n    //var helpwin = window.open( helpUrl, \"WWHFrame\", \"height=480,width=640,resizable\");\r\n\r\n    // bring it to the front\r\n    //helpwin.focus();\r\n}\r\n\r\n/**\r\n * Convenience method to return a tag's innerHTML test.\r\n * Used when displaying JavaScript error messages with localized text, since\r\n * jstl i18n functionality doesn't work inside JavaScript.\r\n */\r\nfunction getInnerHTML( tagName )\r\n{\r\n    return document.getElementById( tagName ).innerHTML;\r\n}\r\nfunction getValue( tagName )\r\n");
			// When bOn is true, startTimer schedules refreshList once, after periodInMillis. It
			// also shows the localized "on" text in an autoRefreshLabel element if the page has
			// one; when bOn is false it only clears timerID. From the onload handler, startTimer(
			// true, 30000 ) refreshes after 30 seconds. Each refresh reloads the page, whose
			// onload schedules the next refresh.
			out.write("{\r\n    return document.getElementById( tagName ).value;\r\n}\r\n\r\nfunction startTimer( bOn, periodInMillis)\r\n{\r\n    if ( bOn == true )\r\n    {\r\n        timerID = setTimeout( \"refreshList()\", periodInMillis );\r\n        var o = document.getElementById( \"autoRefreshLabel\" );\r\n        if ( o != null )\r\n            o.innerHTML = \"");
			out.print(
							com.torvelia.mcafee.snowcap.util.Resource.getJspString("jsputil_auto_refresh_on", languageForScript));
			// refreshList clears the pending timer and submits theForm to its current action.
			// stopTimer clears the timer and shows the localized "paused" text. The onload handler
			// calls stopTimer before startTimer, while timerID is still null, so that first call
			// changes nothing.
			out.write("\";\r\n    }\r\n    else\r\n    {\r\n        timerID = null;\r\n    }\r\n}\r\n\r\nfunction refreshList()\r\n{\r\n    // don't use stopTimer as it causes indicator to flash \"paused\"\r\n    if ( timerID != null )\r\n        clearTimeout(timerID);\r\n    document.theForm.submit();\r\n}\r\n\r\nfunction stopTimer()\r\n{\r\n    if ( timerID != null )\r\n    {\r\n        clearTimeout(timerID);\r\n        var o = document.getElementById( \"autoRefreshLabel\" );\r\n        if ( o != null )\r\n            o.innerHTML = \"");
			out.print(
							com.torvelia.mcafee.snowcap.util.Resource.getJspString("jsputil_auto_refresh_paused", languageForScript));
			out.write("\";\r\n    }\r\n}\r\n\r\nfunction validateDomainAndUser(duStr)\r\n{\r\n    if(duStr.length ");
			out.write("< 1) return false;\r\n    //var matchResult = duStr.match(/^[\\.a-zA-Z0-9_-]+\\\\[\\.a-zA-Z0-9_-]+$/);\r\n    // loosen check to support non-ascii languages, e.g. Swedish\r\n    var matchResult = duStr.match(/^([^\\s\\\\]+)\\\\([^\\s\\\\]+)$/);\r\n    return matchResult!=null;\r\n}\r\n\r\nfunction validateEmail( emailStr )\r\n{\r\n    if ( emailStr.length ");
			// validateEmail returns an empty string when the address passes. Otherwise it returns
			// the text of the hidden label for the first check that failed. Because checkTLD is 0,
			// the top-level-domain and host-name checks are skipped, so "ops@server", with a
			// single-label domain, passes.
			out.write("< 1 )\r\n    {\r\n        return getInnerHTML( \"noemailaddress\" );\r\n    }\r\n\r\n    // Check ends in top-level code or country code\r\n    //NOTE: kpl -- took out domain check so alerting can occur on machines\r\n    //             without FQDN (e.g. just netbios name)\r\n    // var checkTLD=1;\r\n    var checkTLD=0;\r\n    var knownDomsPat=/^(com|net|org|edu|int|mil|gov|arpa|biz|aero|name|coop|info|pro|museum)$/;\r\n    var emailPat=/^(.+)@(.+)$/;\r\n\r\n    // special characters not allowed ( ) ");
			out.write("< > @ , ; : \\ \" . [ ] */\r\n    var specialChars=\"/\\\\(\\\\)>");
			// The first capture group of emailPat is greedy, so the split happens at the last "@".
			// "a@b@c" gives user "a@b" and domain "c", and the user then fails userPat because "@"
			// is one of the special characters. Characters with codes above 127 are rejected
			// before the pattern checks, with separate messages for the name and the domain.
			out.write("<@,;:!#$%^&*+=\\\\\\\\\\\\\\\"\\\\.\\\\[\\\\]\";\r\n\r\n    var validChars=\"\\[^\\\\s\" + specialChars + \"\\]\";\r\n\r\n    var atom=validChars + '+';\r\n    var word=\"(\" + atom + \")\";\r\n\r\n    // The following pattern describes the structure of the user\r\n    var userPat=new RegExp(\"^\" + word + \"(\\\\.\" + word + \")*$\");\r\n    var domainPat=new RegExp(\"^\" + atom + \"(\\\\.\" + atom +\")*$\");\r\n\r\n    // Check @ and .'s\r\n    var matchArray=emailStr.match(emailPat);\r\n    if ( matchArray==null )\r\n    {\r\n        return getInnerHTML( \"bademailaddress\" );\r\n    }\r\n\r\n    // Check no special characters\r\n    var user=matchArray[1];\r\n    var domain=matchArray[2];\r\n    for ( i=0; i");
			out.write("<user.length; i++ )\r\n    {\r\n        if ( user.charCodeAt(i)>127 )\r\n        {\r\n            return getInnerHTML( \"emailnameinvalidchar\" );\r\n        }\r\n    }\r\n    for ( i=0; i");
			// The domain is split on dots, and each piece must be a non-empty run of allowed
			// characters, so "x@host..com" fails on the empty piece between the two dots.
			out.write("<domain.length; i++ )\r\n    {\r\n        if ( domain.charCodeAt(i)>127 )\r\n        {\r\n            return getInnerHTML( \"emaildomaininvalidchar\" );\r\n        }\r\n    }\r\n\r\n    // See if \"user\" is valid\r\n    if ( user.match( userPat ) == null )\r\n    {\r\n        return getInnerHTML( \"emailnameinvalid\" );\r\n    }\r\n\r\n    // Check domain name\r\n    var atomPat=new RegExp(\"^\" + atom + \"$\");\r\n    var domArr=domain.split(\".\");\r\n    var len=domArr.length;\r\n    for ( i=0; i");
			out.write("<len; i++ )\r\n    {\r\n        if ( domArr[i].search(atomPat) == -1 )\r\n        {\r\n            return getInnerHTML( \"emaildomaininvalid\" );\r\n        }\r\n    }\r\n\r\n    if ( checkTLD && domArr[domArr.length-1].length != 2 &&\r\n        domArr[domArr.length-1].search(knownDomsPat) == -1 )\r\n    {\r\n        return getInnerHTML( \"emailbadtld\" );\r\n    }\r\n\r\n    // Make sure there's a host name preceding the domain.\r\n    if ( checkTLD && len ");
			out.write("< 2 )\r\n    {\r\n        return getInnerHTML( \"emailmissinghostname\" );\r\n    }\r\n\r\n    // If we've gotten this far, everything's valid!\r\n    return \"\";\r\n}\r\n\r\n");
			// displayMachines and displaySubnets store the row's filter value in the hidden
			// statusFlags field and post the form to the machine or subnet detail action. The
			// field name printed here must match the name of the hidden input written at the end
			// of the form.
			out.write("\r\nfunction displayMachines( filter )\r\n{\r\n    document.theForm.");
			out.print(
							"statusFlags");
			out.write(".value = filter;\r\n    doAction(\"displaymachines.do\");\r\n}\r\nfunction displaySubnets( filter)\r\n{\r\n    document.theForm.");
			out.print(
							"statusFlags");
			out.write(".value = filter;\r\n    doAction(\"displaysubnets.do\");\r\n}\r\n");
			out.write("</script>\r\n");
			out.write("</head>\r\n");
			// onload sets the browser flags first, then clears any timer, then starts auto-refresh
			// with the values read from the request. The printed boolean and long become
			// JavaScript literals, for example true and 30000.
			out.write("<body onload=\"setupBrowsers();stopTimer();startTimer(  ");
			out.print(autoRefreshActivated);
			out.write(", ");
			out.print(autoRefreshPeriod);
			out.write(" )\">\r\n    ");
			out.write("\r\n");
			out.write("\r\n");

   // The tab controller must already be in the session under "tabController". It draws the tab
   // row, the sub-tabs, the help link and the location text, and if it is missing those calls
   // throw.
   com.torvelia.mcafee.snowcap.ui.util.Tabs tabs = (com.torvelia.mcafee.snowcap.ui.util.Tabs)request.getSession().getAttribute( "tabController" );

    String logoutLink = "";
    String languageForLogout = com.torvelia.mcafee.common.servlet.util.UserUtil.getLanguageForUser(request);
    // The logout link is built only when the request is not embedded; otherwise the empty string
    // is printed and the top bar is blank there. The link calls doAction, so it submits theForm to
    // logout.do.
    if ( !com.torvelia.mcafee.common.servlet.util.UserUtil.isEmbedded(request) )
    {
        logoutLink = new StringBuffer()
            .append( "<a href=\"javascript:doAction('logout.do')\">" )
            .append( com.torvelia.mcafee.snowcap.util.Resource.getString("tabs_logout", languageForLogout ) )
            .append( "</a>" ).toString();
    }

			out.write("\r\n\r\n");
			// The right-aligned cell of this top bar is where the logout link, or nothing, is
			// printed.
			out.write("<!-- START TOP BLACK BAR -->\r\n");
			out.write("<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\" id=\"black\">\r\n");
			out.write("<tr>\r\n");
			out.write("<td>\r\n	");
			out.write("<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" id=\"blackText\">\r\n	");
			out.write("<tr>\r\n	");
			out.write("<td width=\"11\" height=\"7\">");
			out.write("</td>\r\n	");
			out.write("</tr>\r\n\r\n	");
			out.write("<tr align=right>\r\n	");
			out.write("<td align=right width=\"100%\" height=\"7\">");
			out.write("<div align=right>\r\n        ");
			out.print(
							logoutLink);
			out.write("\r\n	");
			out.write("</div>");
			out.write("</td>\r\n	");
			out.write("</tr>\r\n	");
			out.write("<tr>\r\n	");
			out.write("<td height=\"7\">");
			out.write("</td>\r\n	");
			out.write("<td height=\"7\">");
			out.write("<img height=1 alt=Spacer src=\"images/px_trans.gif\" width=11 border=0>");
			out.write("</td>\r\n	");
			out.write("<td height=\"7\">");
			out.write("</td>\r\n	");
			out.write("<td height=\"7\">");
			out.write("</td>\r\n	");
			out.write("</tr>\r\n	");
			out.write("</table>\r\n");
			out.write("</td>\r\n");
			out.write("</tr>\r\n");
			out.write("</table>\r\n");
			out.write("<!-- END TOP BLACK BAR -->\r\n");
			out.write("<!-- START GRAY LINE -->\r\n");
			out.write("<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\r\n");
			out.write("<tr>\r\n	");
			out.write("<td>\r\n	");
			out.write("<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\" id=\"grayLine\">\r\n	");
			out.write("<tr>\r\n	");
			out.write("<td>");
			out.write("</td>\r\n	");
			out.write("</tr>\r\n	");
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
			out.write("<!-- START TAB ROW 1 -->\r\n	");
			out.write("<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\r\n	");
			out.write("<tr>\r\n	");
			out.write("<td>");
			out.write("<span id=\"mcpage_PageTitle\" class=\"MainHeader1\">");
			// Each message helper writes one localized string straight into the output. It returns
			// true only when the tag asks to skip the rest of the page; the method then returns
			// without writing the closing markup, and the finally block still releases the page
			// context. This call fills the page-title span.
			if (_jspx_meth_fmt_message_0(pageContext))
				return;
			out.write("</span>");
			out.write("</td>\r\n	");
			out.write("<td align=\"right\">\r\n\r\n	");
			out.write("</td>\r\n	");
			out.write("</tr>\r\n	");
			out.write("</table>\r\n	");
			out.write("<BR>\r\n	");
			out.write("<span id=\"mcpage_topRow\">\r\n	");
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
			// The localized text lands between the quotes of the logo image's title attribute,
			// which are written on either side of the call.
			if (_jspx_meth_fmt_message_1(pageContext))
				return;
			out.write("\" width=\"170\" height=\"30\" border=\"0\" />");
			out.write("</td>\r\n");
			out.write("</tr>\r\n\r\n");
			out.write("<tr>\r\n");
			out.write("<td width=\"11\" bgcolor=\"#336699\" class=\"bottomBlckRule\">");
			out.write("<img src=\"images/px_trans.gif\" width=\"11\" height=\"1\" border=\"0\" />");
			out.write("</td>\r\n\r\n");
			out.write("<td bgcolor=\"#336699\">\r\n\r\n");
			out.write("<!-- START TAB ROW 2 -->\r\n	");
			out.write("<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" bgcolor=\"#336699\">\r\n	");
			out.write("<tr>\r\n	");
			out.write("<td>");
			out.write("<img src=\"images/px_trans.gif\" width=\"1\" height=\"2\" border=\"0\" />");
			out.write("</td>\r\n	");
			out.write("</tr>\r\n	");
			out.write("</table>\r\n	");
			out.write("<span id=\"mcpage_bottomRow\">\r\n\r\n		");
			out.write("<table  border=\"0\" cellpadding=\"0\" cellspacing=\"0\" bgcolor=\"#336699\">\r\n		");
			out.write("<tr valign=\"top\" id=\"tabRow1\">\r\n        ");
			out.write("<!-- START TABS -->\r\n        ");
			// The tab cells are printed into the row with id tabRow1, before the spacer cell that
			// fills the remaining width.
			out.print(
							tabs.drawTabs());
			out.write("\r\n        ");
			out.write("<!-- END TABS -->\r\n		");
			out.write("<td class=\"bottomBlckRule\" width=\"100%\">");
			out.write("<img src=\"images/px_trans.gif\" alt=\"Spacer\" width=\"1\" height=\"1\" border=\"0\" />");
			out.write("</td>\r\n		");
			out.write("</tr>\r\n		");
			out.write("</table>\r\n\r\n	");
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
			if (_jspx_meth_fmt_message_2(pageContext))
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
			// Sub-tab rows go into the inner table on the left and the help link into the
			// right-hand cell of the same row.
			out.print(
							tabs.drawSubTabs());
			out.write("\r\n                    ");
			out.write("</table>");
			out.write("</td>\r\n                    ");
			out.write("<td align=\"right\">");
			out.print(
							tabs.drawHelp());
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
			out.print(
							tabs.drawLocation());
			// The optional extra title is appended right after the location text, after being
			// passed through safeHtml.
			out.print(
							com.torvelia.mcafee.common.util.StringUtil.safeHtml((String)(request.getAttribute("pageAdditionalTitle")) ));
			out.write("</td>\r\n            ");
			out.write("<td align=\"right\">");
			// setupBrowsers finds this button by its id to disable it on an empty history, and
			// disableAllControls uses the id to enable it again.
			out.write("<input id=\"standardBackBtn\" type=\"button\" class=\"clsBtn\" value=\"");
			if (_jspx_meth_fmt_message_3(pageContext))
				return;
			out.write("\" onclick=\"window.history.back()\">");
			out.write("</input>");
			out.write("</td>\r\n        ");
			out.write("</tr>\r\n    ");
			out.write("</table>\r\n");
			out.write("</div>");
			out.write("\r\n    ");
			out.write("\r\n\r\n");
			// Hidden labels carry localized messages for the script. validateEmail and gotoPage
			// read them by id through getInnerHTML, so each id here must match the string the
			// script uses.
			out.write("<label id=\"noemailaddress\" name=\"noemailaddress\" style=\"display:none\">\r\n           ");
			if (_jspx_meth_fmt_message_4(pageContext))
				return;
			out.write("</label>\r\n");
			out.write("<label id=\"bademailaddress\" name=\"bademailaddress\" style=\"display:none\">\r\n           ");
			if (_jspx_meth_fmt_message_5(pageContext))
				return;
			out.write("</label>\r\n");
			out.write("<label id=\"emailnameinvalid\" name=\"emailnameinvalid\" style=\"display:none\">\r\n           ");
			if (_jspx_meth_fmt_message_6(pageContext))
				return;
			out.write("</label>\r\n");
			out.write("<label id=\"emailnameinvalidchar\" name=\"emailnameinvalidchar\" style=\"display:none\">\r\n           ");
			if (_jspx_meth_fmt_message_7(pageContext))
				return;
			out.write("</label>\r\n");
			out.write("<label id=\"emaildomaininvalid\" name=\"emaildomaininvalid\" style=\"display:none\">\r\n           ");
			if (_jspx_meth_fmt_message_8(pageContext))
				return;
			out.write("</label>\r\n");
			out.write("<label id=\"emaildomaininvalidchar\" name=\"emaildomaininvalidchar\" style=\"display:none\">\r\n           ");
			if (_jspx_meth_fmt_message_9(pageContext))
				return;
			out.write("</label>\r\n");
			out.write("<label id=\"emailbadtld\" name=\"emailbadtld\" style=\"display:none\">\r\n           ");
			if (_jspx_meth_fmt_message_10(pageContext))
				return;
			out.write("</label>\r\n");
			out.write("<label id=\"emailmissinghostname\" name=\"emailmissinghostname\" style=\"display:none\">\r\n           ");
			if (_jspx_meth_fmt_message_11(pageContext))
				return;
			out.write("</label>\r\n");
			out.write("<label id=\"numbetweenoneand\" name=\"numbetweenoneand\" style=\"display:none\">\r\n           ");
			if (_jspx_meth_fmt_message_12(pageContext))
				return;
			out.write("</label>\r\n\r\n");
			// The time-unit labels are written hidden in the same way, with ids from
			// timeunitseconds to timeunitdays.
			out.write("<label id=\"timeunitseconds\" name=\"timeunitseconds\" style=\"display:none\">\r\n           ");
			if (_jspx_meth_fmt_message_13(pageContext))
				return;
			out.write("</label>\r\n");
			out.write("<label id=\"timeunitminutes\" name=\"timeunitminutes\" style=\"display:none\">\r\n           ");
			if (_jspx_meth_fmt_message_14(pageContext))
				return;
			out.write("</label>\r\n");
			out.write("<label id=\"timeunithours\" name=\"timeunithours\" style=\"display:none\">\r\n           ");
			if (_jspx_meth_fmt_message_15(pageContext))
				return;
			out.write("</label>\r\n");
			out.write("<label id=\"timeunitdays\" name=\"timeunitdays\" style=\"display:none\">\r\n           ");
			if (_jspx_meth_fmt_message_16(pageContext))
				return;
			out.write("</label>\r\n\r\n\r\n\r\n\r\n");
			out.write("\r\n    ");
			out.write("<div class=\"clsPageBody\">\r\n        ");
			// By default the form posts to displaynag.do, so a plain submit from refreshList
			// reloads this page. Row clicks change the action before they submit.
			out.write("<form name=\"theForm\" method=\"post\" action=\"displaynag.do\">\r\n            ");
			out.write("<!-- TOOLBAR -->\r\n            ");
			out.write("<table id=\"toolbar1\" cellSpacing=3 cellPadding=3 border=0 class=\"Toolbar\" width=\"100%\">\r\n                ");
			out.write("<tr valign=center>\r\n                    ");
			out.write("<td>\r\n                        ");
			// Manual refresh calls doAction with the same action. The link text is followed by the
			// auto-refresh marker built for the user's language.
			out.write("<a href=\"Javascript:doAction('displaynag.do')\">\r\n                            ");
			out.write("<img src=\"images/Refresh.gif\" align=absMiddle border=0> ");
			if (_jspx_meth_fmt_message_17(pageContext))
				return;
			out.write(" ");
			out.print(
							com.torvelia.mcafee.snowcap.ui.util.JspUtil.makeAutoRefreshOffHtml(languageForUser));
			out.write("</a>\r\n                    ");
			out.write("</td>\r\n                ");
			out.write("</tr>\r\n            ");
			out.write("</table>\r\n\r\n            ");
			out.write("<img src=\"images/px_trans.gif\" height=3 width=1 border=0>\r\n\r\n        ");
			out.write("<!-- MACHINE SUMMARY INFO TABLE -->\r\n        ");
			// Three columns: label, count and percentage. Each row spans the full width and is
			// clickable as a whole.
			out.write("<table cols=3 width =\"100%\" cellSpacing=0 cellPadding=0 border=0>\r\n            ");
			out.write("<tr class='TaskTableHdCapBoth'>\r\n                ");
			out.write("<td class='TaskTableHdCapBoth' colspan=3>");
			if (_jspx_meth_fmt_message_18(pageContext))
				return;
			out.write("</td>\r\n            ");
			out.write("</tr>\r\n            ");
			// Each machine row colours its text on hover and, when clicked, calls displayMachines
			// with the literal filter value printed into the handler. Its count and percent cells
			// come from the matching pair of bean getters.
			out.write("<tr class='TaskTableRowRogue' style='cursor:pointer;' onmouseover='colorRowText(event,\"");
			out.print(
							"#CC0033");
			out.write("\")'\r\n                    onmouseout='colorRowText(event,\"\")' onclick=\"displayMachines('");
			out.print(
							3);
			out.write("')\">\r\n                ");
			out.write("<td class='TaskTableText'>");
			if (_jspx_meth_fmt_message_19(pageContext))
				return;
			out.write("</td>\r\n                ");
			out.write("<td class='TaskTableText' width=\"20%\">");
			out.print(
							nagSummary.getRogueCount());
			out.write("</td>\r\n                ");
			out.write("<td class='TaskTableTextCapRight' width=\"20%\">");
			out.print(
							nagSummary.getRoguePercent());
			out.write("%");
			out.write("</td>\r\n            ");
			out.write("</tr>\r\n            ");
			out.write("<tr class='TaskTableRowSensorDown' style='cursor:pointer;' onmouseover='colorRowText(event,\"");
			out.print(
							"#CC0033");
			out.write("\")'\r\n                    onmouseout='colorRowText(event,\"\")' onclick=\"displayMachines('");
			out.print(
							6);
			out.write("')\">\r\n                ");
			out.write("<td class='TaskTableText'>");
			if (_jspx_meth_fmt_message_20(pageContext))
				return;
			out.write("</td>\r\n                ");
			out.write("<td class='TaskTableText'>");
			out.print(
							nagSummary.getInactiveCount());
			out.write("</td>\r\n                ");
			out.write("<td class='TaskTableTextCapRight'>");
			out.print(
							nagSummary.getInactivePercent());
			out.write("%");
			out.write("</td>\r\n            ");
			out.write("</tr>\r\n            ");
			out.write("<tr class='TaskTableRowManaged' style='cursor:pointer;' onmouseover='colorRowText(event,\"");
			out.print(
							"#CC0033");
			out.write("\")'\r\n                    onmouseout='colorRowText(event,\"\")' onclick=\"displayMachines('");
			out.print(
							5);
			out.write("')\">\r\n                ");
			out.write("<td class='TaskTableText'>");
			if (_jspx_meth_fmt_message_21(pageContext))
				return;
			out.write("</td>\r\n                ");
			out.write("<td class='TaskTableText'>");
			out.print(
							nagSummary.getManagedCount());
			out.write("</td>\r\n                ");
			out.write("<td class='TaskTableTextCapRight'>");
			out.print(
							nagSummary.getManagedPercent());
			out.write("%");
			out.write("</td>\r\n            ");
			out.write("</tr>\r\n            ");
			out.write("<tr class='TaskTableRowException' style='cursor:pointer;' onmouseover='colorRowText(event,\"");
			out.print(
							"#CC0033");
			out.write("\")'\r\n                    onmouseout='colorRowText(event,\"\")' onclick=\"displayMachines('");
			out.print(
							4);
			out.write("')\">\r\n                ");
			out.write("<td class='TaskTableText'>");
			if (_jspx_meth_fmt_message_22(pageContext))
				return;
			out.write("</td>\r\n                ");
			out.write("<td class='TaskTableText'>");
			out.print(
							nagSummary.getExceptionCount());
			out.write("</td>\r\n                ");
			out.write("<td class='TaskTableTextCapRight'>");
			out.print(
							nagSummary.getExceptionPercent());
			out.write("%");
			out.write("</td>\r\n            ");
			out.write("</tr>\r\n            ");
			// The totals row sends the filter value 1 and shows the bean's total machine count.
			out.write("<tr class='TaskTableRow' style='cursor:pointer;' LANGUAGE=javascript onmouseover='colorRowText(event,\"");
			out.print(
							"#CC0033");
			out.write("\")'\r\n                    onmouseout='colorRowText(event,\"\")' onclick=\"displayMachines('");
			out.print(
							1);
			out.write("')\">\r\n                ");
			out.write("<td class='TaskTableText'>");
			if (_jspx_meth_fmt_message_23(pageContext))
				return;
			out.write("</td>\r\n                ");
			out.write("<td class='TaskTableText'>");
			out.print(
							nagSummary.getTotalMachineCount());
			out.write("</td>\r\n                ");
			out.write("<td class='TaskTableTextCapRight'>");
			// The total percentage is computed here as the sum of the four row percentages, not
			// read from the bean. With numeric getters returning 12, 3, 80 and 5, it prints 100. A
			// localized percent sign from a message tag follows, instead of the literal "%" used
			// in the other rows.
			out.print(
							( nagSummary.getRoguePercent() + nagSummary.getInactivePercent() + nagSummary.getManagedPercent() + nagSummary.getExceptionPercent() ));
			out.write("\r\n                    ");
			if (_jspx_meth_fmt_message_24(pageContext))
				return;
			out.write("\r\n                ");
			out.write("</td>\r\n            ");
			out.write("</tr>\r\n        ");
			out.write("</table>\r\n        ");
			out.write("<br>\r\n        ");
			out.write("<br>\r\n        ");
			out.write("<!-- SUBNET SUMMARY INFO TABLE -->\r\n        ");
			// The subnet table has the same three-column layout as the machine table above.
			out.write("<table cols=3 width =\"100%\" cellSpacing=0 cellPadding=0 border=0>\r\n            ");
			out.write("<tr class='TaskTableHdCapBoth'>\r\n                ");
			out.write("<td class='TaskTableHdCapBoth' colspan=3>");
			if (_jspx_meth_fmt_message_25(pageContext))
				return;
			out.write("</td>\r\n            ");
			out.write("</tr>\r\n            ");
			// Subnet rows work like machine rows but call displaySubnets, so the same statusFlags
			// field carries a subnet filter to the subnet detail action.
			out.write("<tr class='TaskTableRowRogue' style='cursor:pointer;' onmouseover='colorRowText(event,\"");
			out.print(
							"#CC0033");
			out.write("\")'\r\n                    onmouseout='colorRowText(event,\"\")' onclick=\"displaySubnets('");
			out.print(
							4);
			out.write("')\">\r\n                ");
			out.write("<td class='TaskTableText'>");
			if (_jspx_meth_fmt_message_26(pageContext))
				return;
			out.write("</td>\r\n                ");
			out.write("<td class='TaskTableText' width=\"20%\">");
			out.print(
							nagSummary.getUncoveredSubnetCount());
			out.write("</td>\r\n                ");
			out.write("<td class='TaskTableTextCapRight' width=\"20%\">");
			out.print(
							nagSummary.getUncoveredSubnetPercent());
			out.write("%");
			out.write("</td>\r\n            ");
			out.write("</tr>\r\n            ");
			out.write("<tr class='TaskTableRowManaged' style='cursor:pointer;' onmouseover='colorRowText(event,\"");
			out.print(
							"#CC0033");
			out.write("\")'\r\n                    onmouseout='colorRowText(event,\"\")' onclick=\"displaySubnets('");
			out.print(
							3);
			out.write("')\">\r\n                ");
			out.write("<td class='TaskTableText'>");
			if (_jspx_meth_fmt_message_27(pageContext))
				return;
			out.write("</td>\r\n                ");
			out.write("<td class='TaskTableText'>");
			out.print(
							nagSummary.getCoveredSubnetCount());
			out.write("</td>\r\n                ");
			out.write("<td class='TaskTableTextCapRight'>");
			out.print(
							nagSummary.getCoveredSubnetPercent());
			out.write("%");
			out.write("</td>\r\n            ");
			out.write("</tr>\r\n            ");
			out.write("<tr class='TaskTableRow' style='cursor:pointer;' onmouseover='colorRowText(event,\"");
			out.print(
							"#CC0033");
			out.write("\")'\r\n                    onmouseout='colorRowText(event,\"\")' onclick=\"displaySubnets('");
			out.print(
							1);
			out.write("')\">\r\n                ");
			out.write("<td class='TaskTableText'>");
			if (_jspx_meth_fmt_message_28(pageContext))
				return;
			out.write("</td>\r\n                ");
			out.write("<td class='TaskTableText'>");
			out.print(
							nagSummary.getTotalSubnetCount());
			out.write("</td>\r\n                ");
			out.write("<td class='TaskTableTextCapRight'>");
			// The total subnet percentage is the sum of the uncovered and covered percentages;
			// with numeric getters returning 25 and 75, it prints 100.
			out.print(
							(nagSummary.getUncoveredSubnetPercent() + nagSummary.getCoveredSubnetPercent()));
			out.write("\r\n                    ");
			if (_jspx_meth_fmt_message_29(pageContext))
				return;
			out.write("\r\n                ");
			out.write("</td>\r\n            ");
			out.write("</tr>\r\n        ");
			out.write("</table>\r\n\r\n\r\n        ");
			out.write("<br>");
			out.write("<br>\r\n\r\n        ");
			out.write("<!-- INPUT FIELDS -->\r\n        ");
			// The single hidden input named and identified as statusFlags starts empty, so a
			// refresh posts an empty filter. displayMachines and displaySubnets fill it just
			// before they submit.
			out.write("<input type=\"hidden\" name=\"");
			out.print(
							"statusFlags");
			out.write("\"\r\n                id=\"");
			out.print(
							"statusFlags");
			out.write("\"\r\n                value=\"\" >");
			out.write("</input>\r\n\r\n\r\n        ");
			out.write("</form>\r\n        ");
			// The statistics link sits inside an HTML comment, so the browser does not show it.
			// Its message tag still runs on the server, and its text is sent inside the comment.
			out.write("<!--\r\n        ");
			out.write("<br>");
			out.write("<a href='javascript:doAction(\"display-statistics.do\")'>");
			if (_jspx_meth_fmt_message_30(pageContext))
				return;
			out.write("</a>\r\n        -->\r\n    ");
			out.write("</div>\r\n");
			out.write("</body>\r\n");
			out.write("</html>");
		}
		catch (Throwable t)
		{
			// out is reset to the writer captured at the start before the buffer is cleared.
			// clearBuffer discards only what is still buffered; output already flushed past the
			// 8192-character buffer has reached the client.
			out = _jspx_out;
			if (out != null && out.getBufferSize() != 0)
				out.clearBuffer();
			// No error page was given when the context was created, so the page context reports
			// the throwable through the container's error handling.
			if (pageContext != null)
				pageContext.handlePageException(t);
		}
		finally
		{
			// Returns the page context to the factory on every path, including the early returns
			// after a skipped page.
			if (_jspxFactory != null)
				_jspxFactory.releasePageContext(pageContext);
		}
	}

	/**
	 * Shared by all thirty-one message helpers. The instance created here is replaced in _jspInit
	 * by a pool obtained for the servlet configuration.
	 */
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_fmt_message_key_bundleRef = new org.apache.jasper.runtime.TagHandlerPool();

	/**
	 * Every message helper follows the same sequence. It borrows a MessageTag from the pool and
	 * binds it to the page context with no parent tag. It sets the bundle reference and key, then
	 * runs the start and end tags so the localized text is written to the current output. Finally
	 * it returns the handler to the pool. On a SKIP_PAGE result it returns true before the handler
	 * goes back. This helper supplies the page-title text.
	 */
	private boolean _jspx_meth_fmt_message_0(PageContext _jspx_page_context)
			throws Throwable
	{
		org.apache.taglibs.i18n.MessageTag _jspx_th_fmt_message_0 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_fmt_message_key_bundleRef
				.get(org.apache.taglibs.i18n.MessageTag.class);
		_jspx_th_fmt_message_0.setPageContext(_jspx_page_context);
		_jspx_th_fmt_message_0.setParent(null);
		_jspx_th_fmt_message_0.setBundleRef("jspResourceBundleParam");
		_jspx_th_fmt_message_0.setKey("common_rogue_machines");
		_jspx_th_fmt_message_0.doStartTag();
		if (_jspx_th_fmt_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_0);
		return false;
	}

	/**
	 * Supplies the title attribute of the upper logo image; the text is inserted between the
	 * quotes the caller writes.
	 */
	private boolean _jspx_meth_fmt_message_1(PageContext _jspx_page_context)
			throws Throwable
	{
		org.apache.taglibs.i18n.MessageTag _jspx_th_fmt_message_1 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_fmt_message_key_bundleRef
				.get(org.apache.taglibs.i18n.MessageTag.class);
		_jspx_th_fmt_message_1.setPageContext(_jspx_page_context);
		_jspx_th_fmt_message_1.setParent(null);
		_jspx_th_fmt_message_1.setBundleRef("jspResourceBundleParam");
		_jspx_th_fmt_message_1.setKey("tab_mcafee_security");
		_jspx_th_fmt_message_1.doStartTag();
		if (_jspx_th_fmt_message_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_1);
		return false;
	}

	/**
	 * Supplies the title attribute of the lower logo image, in the same way as the upper one.
	 */
	private boolean _jspx_meth_fmt_message_2(PageContext _jspx_page_context)
			throws Throwable
	{
		org.apache.taglibs.i18n.MessageTag _jspx_th_fmt_message_2 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_fmt_message_key_bundleRef
				.get(org.apache.taglibs.i18n.MessageTag.class);
		_jspx_th_fmt_message_2.setPageContext(_jspx_page_context);
		_jspx_th_fmt_message_2.setParent(null);
		_jspx_th_fmt_message_2.setBundleRef("jspResourceBundleParam");
		_jspx_th_fmt_message_2.setKey("tab_epo_orchestrator");
		_jspx_th_fmt_message_2.doStartTag();
		if (_jspx_th_fmt_message_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_2);
		return false;
	}

	/**
	 * Supplies the label of the standard back button, written into its value attribute.
	 */
	private boolean _jspx_meth_fmt_message_3(PageContext _jspx_page_context)
			throws Throwable
	{
		org.apache.taglibs.i18n.MessageTag _jspx_th_fmt_message_3 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_fmt_message_key_bundleRef
				.get(org.apache.taglibs.i18n.MessageTag.class);
		_jspx_th_fmt_message_3.setPageContext(_jspx_page_context);
		_jspx_th_fmt_message_3.setParent(null);
		_jspx_th_fmt_message_3.setBundleRef("jspResourceBundleParam");
		_jspx_th_fmt_message_3.setKey("tab_back");
		_jspx_th_fmt_message_3.doStartTag();
		if (_jspx_th_fmt_message_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_3);
		return false;
	}

	/**
	 * Fills the hidden label that validateEmail returns for an empty address.
	 */
	private boolean _jspx_meth_fmt_message_4(PageContext _jspx_page_context)
			throws Throwable
	{
		org.apache.taglibs.i18n.MessageTag _jspx_th_fmt_message_4 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_fmt_message_key_bundleRef
				.get(org.apache.taglibs.i18n.MessageTag.class);
		_jspx_th_fmt_message_4.setPageContext(_jspx_page_context);
		_jspx_th_fmt_message_4.setParent(null);
		_jspx_th_fmt_message_4.setKey("browserlib_no_email_address");
		_jspx_th_fmt_message_4.setBundleRef("jspResourceBundleParam");
		_jspx_th_fmt_message_4.doStartTag();
		if (_jspx_th_fmt_message_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_4);
		return false;
	}

	/**
	 * Fills the label returned when the address does not split at an "@".
	 */
	private boolean _jspx_meth_fmt_message_5(PageContext _jspx_page_context)
			throws Throwable
	{
		org.apache.taglibs.i18n.MessageTag _jspx_th_fmt_message_5 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_fmt_message_key_bundleRef
				.get(org.apache.taglibs.i18n.MessageTag.class);
		_jspx_th_fmt_message_5.setPageContext(_jspx_page_context);
		_jspx_th_fmt_message_5.setParent(null);
		_jspx_th_fmt_message_5.setKey("browserlib_bad_email_address");
		_jspx_th_fmt_message_5.setBundleRef("jspResourceBundleParam");
		_jspx_th_fmt_message_5.doStartTag();
		if (_jspx_th_fmt_message_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_5);
		return false;
	}

	/**
	 * Fills the label returned when the part before the "@" fails the name pattern.
	 */
	private boolean _jspx_meth_fmt_message_6(PageContext _jspx_page_context)
			throws Throwable
	{
		org.apache.taglibs.i18n.MessageTag _jspx_th_fmt_message_6 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_fmt_message_key_bundleRef
				.get(org.apache.taglibs.i18n.MessageTag.class);
		_jspx_th_fmt_message_6.setPageContext(_jspx_page_context);
		_jspx_th_fmt_message_6.setParent(null);
		_jspx_th_fmt_message_6.setKey("browserlib_email_name_invalid");
		_jspx_th_fmt_message_6.setBundleRef("jspResourceBundleParam");
		_jspx_th_fmt_message_6.doStartTag();
		if (_jspx_th_fmt_message_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_6);
		return false;
	}

	/**
	 * Fills the label returned when the name holds a character above code 127.
	 */
	private boolean _jspx_meth_fmt_message_7(PageContext _jspx_page_context)
			throws Throwable
	{
		org.apache.taglibs.i18n.MessageTag _jspx_th_fmt_message_7 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_fmt_message_key_bundleRef
				.get(org.apache.taglibs.i18n.MessageTag.class);
		_jspx_th_fmt_message_7.setPageContext(_jspx_page_context);
		_jspx_th_fmt_message_7.setParent(null);
		_jspx_th_fmt_message_7.setKey("browserlib_email_name_invalid_char");
		_jspx_th_fmt_message_7.setBundleRef("jspResourceBundleParam");
		_jspx_th_fmt_message_7.doStartTag();
		if (_jspx_th_fmt_message_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_7);
		return false;
	}

	/**
	 * Fills the label returned when a dot-separated piece of the domain fails the pattern.
	 */
	private boolean _jspx_meth_fmt_message_8(PageContext _jspx_page_context)
			throws Throwable
	{
		org.apache.taglibs.i18n.MessageTag _jspx_th_fmt_message_8 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_fmt_message_key_bundleRef
				.get(org.apache.taglibs.i18n.MessageTag.class);
		_jspx_th_fmt_message_8.setPageContext(_jspx_page_context);
		_jspx_th_fmt_message_8.setParent(null);
		_jspx_th_fmt_message_8.setKey("browserlib_email_domain_invalid");
		_jspx_th_fmt_message_8.setBundleRef("jspResourceBundleParam");
		_jspx_th_fmt_message_8.doStartTag();
		if (_jspx_th_fmt_message_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_8);
		return false;
	}

	/**
	 * Fills the label returned when the domain holds a character above code 127.
	 */
	private boolean _jspx_meth_fmt_message_9(PageContext _jspx_page_context)
			throws Throwable
	{
		org.apache.taglibs.i18n.MessageTag _jspx_th_fmt_message_9 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_fmt_message_key_bundleRef
				.get(org.apache.taglibs.i18n.MessageTag.class);
		_jspx_th_fmt_message_9.setPageContext(_jspx_page_context);
		_jspx_th_fmt_message_9.setParent(null);
		_jspx_th_fmt_message_9.setKey("browserlib_email_domain_invalid_char");
		_jspx_th_fmt_message_9.setBundleRef("jspResourceBundleParam");
		_jspx_th_fmt_message_9.doStartTag();
		if (_jspx_th_fmt_message_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_9);
		return false;
	}

	/**
	 * Fills the label for a bad top-level domain. validateEmail only reaches it when checkTLD is
	 * non-zero.
	 */
	private boolean _jspx_meth_fmt_message_10(PageContext _jspx_page_context)
			throws Throwable
	{
		org.apache.taglibs.i18n.MessageTag _jspx_th_fmt_message_10 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_fmt_message_key_bundleRef
				.get(org.apache.taglibs.i18n.MessageTag.class);
		_jspx_th_fmt_message_10.setPageContext(_jspx_page_context);
		_jspx_th_fmt_message_10.setParent(null);
		_jspx_th_fmt_message_10.setKey("browserlib_email_bad_tld");
		_jspx_th_fmt_message_10.setBundleRef("jspResourceBundleParam");
		_jspx_th_fmt_message_10.doStartTag();
		if (_jspx_th_fmt_message_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_10);
		return false;
	}

	/**
	 * Fills the label for a missing host name; that check is also gated by checkTLD.
	 */
	private boolean _jspx_meth_fmt_message_11(PageContext _jspx_page_context)
			throws Throwable
	{
		org.apache.taglibs.i18n.MessageTag _jspx_th_fmt_message_11 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_fmt_message_key_bundleRef
				.get(org.apache.taglibs.i18n.MessageTag.class);
		_jspx_th_fmt_message_11.setPageContext(_jspx_page_context);
		_jspx_th_fmt_message_11.setParent(null);
		_jspx_th_fmt_message_11.setKey("browserlib_email_missing_hostname");
		_jspx_th_fmt_message_11.setBundleRef("jspResourceBundleParam");
		_jspx_th_fmt_message_11.doStartTag();
		if (_jspx_th_fmt_message_11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_11);
		return false;
	}

	/**
	 * Fills the message gotoPage shows before the upper limit; for max 10 the alert shows this
	 * text followed by " 10".
	 */
	private boolean _jspx_meth_fmt_message_12(PageContext _jspx_page_context)
			throws Throwable
	{
		org.apache.taglibs.i18n.MessageTag _jspx_th_fmt_message_12 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_fmt_message_key_bundleRef
				.get(org.apache.taglibs.i18n.MessageTag.class);
		_jspx_th_fmt_message_12.setPageContext(_jspx_page_context);
		_jspx_th_fmt_message_12.setParent(null);
		_jspx_th_fmt_message_12.setKey("browserlib_template_number_between");
		_jspx_th_fmt_message_12.setBundleRef("jspResourceBundleParam");
		_jspx_th_fmt_message_12.doStartTag();
		if (_jspx_th_fmt_message_12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_12);
		return false;
	}

	/**
	 * Fills the first of the four hidden time-unit labels.
	 */
	private boolean _jspx_meth_fmt_message_13(PageContext _jspx_page_context)
			throws Throwable
	{
		org.apache.taglibs.i18n.MessageTag _jspx_th_fmt_message_13 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_fmt_message_key_bundleRef
				.get(org.apache.taglibs.i18n.MessageTag.class);
		_jspx_th_fmt_message_13.setPageContext(_jspx_page_context);
		_jspx_th_fmt_message_13.setParent(null);
		_jspx_th_fmt_message_13.setKey("common_seconds");
		_jspx_th_fmt_message_13.setBundleRef("jspResourceBundleParam");
		_jspx_th_fmt_message_13.doStartTag();
		if (_jspx_th_fmt_message_13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_13);
		return false;
	}

	private boolean _jspx_meth_fmt_message_14(PageContext _jspx_page_context)
			throws Throwable
	{
		org.apache.taglibs.i18n.MessageTag _jspx_th_fmt_message_14 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_fmt_message_key_bundleRef
				.get(org.apache.taglibs.i18n.MessageTag.class);
		_jspx_th_fmt_message_14.setPageContext(_jspx_page_context);
		_jspx_th_fmt_message_14.setParent(null);
		_jspx_th_fmt_message_14.setKey("common_minutes");
		_jspx_th_fmt_message_14.setBundleRef("jspResourceBundleParam");
		_jspx_th_fmt_message_14.doStartTag();
		if (_jspx_th_fmt_message_14.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_14);
		return false;
	}

	private boolean _jspx_meth_fmt_message_15(PageContext _jspx_page_context)
			throws Throwable
	{
		org.apache.taglibs.i18n.MessageTag _jspx_th_fmt_message_15 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_fmt_message_key_bundleRef
				.get(org.apache.taglibs.i18n.MessageTag.class);
		_jspx_th_fmt_message_15.setPageContext(_jspx_page_context);
		_jspx_th_fmt_message_15.setParent(null);
		_jspx_th_fmt_message_15.setKey("common_hours");
		_jspx_th_fmt_message_15.setBundleRef("jspResourceBundleParam");
		_jspx_th_fmt_message_15.doStartTag();
		if (_jspx_th_fmt_message_15.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_15);
		return false;
	}

	private boolean _jspx_meth_fmt_message_16(PageContext _jspx_page_context)
			throws Throwable
	{
		org.apache.taglibs.i18n.MessageTag _jspx_th_fmt_message_16 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_fmt_message_key_bundleRef
				.get(org.apache.taglibs.i18n.MessageTag.class);
		_jspx_th_fmt_message_16.setPageContext(_jspx_page_context);
		_jspx_th_fmt_message_16.setParent(null);
		_jspx_th_fmt_message_16.setKey("common_days");
		_jspx_th_fmt_message_16.setBundleRef("jspResourceBundleParam");
		_jspx_th_fmt_message_16.doStartTag();
		if (_jspx_th_fmt_message_16.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_16);
		return false;
	}

	/**
	 * Text of the manual refresh link in the toolbar.
	 */
	private boolean _jspx_meth_fmt_message_17(PageContext _jspx_page_context)
			throws Throwable
	{
		org.apache.taglibs.i18n.MessageTag _jspx_th_fmt_message_17 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_fmt_message_key_bundleRef
				.get(org.apache.taglibs.i18n.MessageTag.class);
		_jspx_th_fmt_message_17.setPageContext(_jspx_page_context);
		_jspx_th_fmt_message_17.setParent(null);
		_jspx_th_fmt_message_17.setKey("common_refresh");
		_jspx_th_fmt_message_17.setBundleRef("jspResourceBundleParam");
		_jspx_th_fmt_message_17.doStartTag();
		if (_jspx_th_fmt_message_17.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_17);
		return false;
	}

	/**
	 * Heading of the machine summary table, spanning all three columns.
	 */
	private boolean _jspx_meth_fmt_message_18(PageContext _jspx_page_context)
			throws Throwable
	{
		org.apache.taglibs.i18n.MessageTag _jspx_th_fmt_message_18 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_fmt_message_key_bundleRef
				.get(org.apache.taglibs.i18n.MessageTag.class);
		_jspx_th_fmt_message_18.setPageContext(_jspx_page_context);
		_jspx_th_fmt_message_18.setParent(null);
		_jspx_th_fmt_message_18.setKey("common_machines");
		_jspx_th_fmt_message_18.setBundleRef("jspResourceBundleParam");
		_jspx_th_fmt_message_18.doStartTag();
		if (_jspx_th_fmt_message_18.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_18);
		return false;
	}

	/**
	 * Label of the first machine row. It uses the same key as the page-title helper, so both show
	 * the same text.
	 */
	private boolean _jspx_meth_fmt_message_19(PageContext _jspx_page_context)
			throws Throwable
	{
		org.apache.taglibs.i18n.MessageTag _jspx_th_fmt_message_19 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_fmt_message_key_bundleRef
				.get(org.apache.taglibs.i18n.MessageTag.class);
		_jspx_th_fmt_message_19.setPageContext(_jspx_page_context);
		_jspx_th_fmt_message_19.setParent(null);
		_jspx_th_fmt_message_19.setKey("common_rogue_machines");
		_jspx_th_fmt_message_19.setBundleRef("jspResourceBundleParam");
		_jspx_th_fmt_message_19.doStartTag();
		if (_jspx_th_fmt_message_19.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_19);
		return false;
	}

	private boolean _jspx_meth_fmt_message_20(PageContext _jspx_page_context)
			throws Throwable
	{
		org.apache.taglibs.i18n.MessageTag _jspx_th_fmt_message_20 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_fmt_message_key_bundleRef
				.get(org.apache.taglibs.i18n.MessageTag.class);
		_jspx_th_fmt_message_20.setPageContext(_jspx_page_context);
		_jspx_th_fmt_message_20.setParent(null);
		_jspx_th_fmt_message_20.setKey("common_inactive_machines");
		_jspx_th_fmt_message_20.setBundleRef("jspResourceBundleParam");
		_jspx_th_fmt_message_20.doStartTag();
		if (_jspx_th_fmt_message_20.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_20);
		return false;
	}

	private boolean _jspx_meth_fmt_message_21(PageContext _jspx_page_context)
			throws Throwable
	{
		org.apache.taglibs.i18n.MessageTag _jspx_th_fmt_message_21 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_fmt_message_key_bundleRef
				.get(org.apache.taglibs.i18n.MessageTag.class);
		_jspx_th_fmt_message_21.setPageContext(_jspx_page_context);
		_jspx_th_fmt_message_21.setParent(null);
		_jspx_th_fmt_message_21.setKey("common_managed_machines");
		_jspx_th_fmt_message_21.setBundleRef("jspResourceBundleParam");
		_jspx_th_fmt_message_21.doStartTag();
		if (_jspx_th_fmt_message_21.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_21);
		return false;
	}

	private boolean _jspx_meth_fmt_message_22(PageContext _jspx_page_context)
			throws Throwable
	{
		org.apache.taglibs.i18n.MessageTag _jspx_th_fmt_message_22 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_fmt_message_key_bundleRef
				.get(org.apache.taglibs.i18n.MessageTag.class);
		_jspx_th_fmt_message_22.setPageContext(_jspx_page_context);
		_jspx_th_fmt_message_22.setParent(null);
		_jspx_th_fmt_message_22.setKey("common_exception_machines");
		_jspx_th_fmt_message_22.setBundleRef("jspResourceBundleParam");
		_jspx_th_fmt_message_22.doStartTag();
		if (_jspx_th_fmt_message_22.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_22);
		return false;
	}

	/**
	 * Label of the machine totals row.
	 */
	private boolean _jspx_meth_fmt_message_23(PageContext _jspx_page_context)
			throws Throwable
	{
		org.apache.taglibs.i18n.MessageTag _jspx_th_fmt_message_23 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_fmt_message_key_bundleRef
				.get(org.apache.taglibs.i18n.MessageTag.class);
		_jspx_th_fmt_message_23.setPageContext(_jspx_page_context);
		_jspx_th_fmt_message_23.setParent(null);
		_jspx_th_fmt_message_23.setKey("nag_total_machines");
		_jspx_th_fmt_message_23.setBundleRef("jspResourceBundleParam");
		_jspx_th_fmt_message_23.doStartTag();
		if (_jspx_th_fmt_message_23.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_23);
		return false;
	}

	/**
	 * Percent sign printed after the computed machine total. The subnet table's total uses a
	 * helper with the same key.
	 */
	private boolean _jspx_meth_fmt_message_24(PageContext _jspx_page_context)
			throws Throwable
	{
		org.apache.taglibs.i18n.MessageTag _jspx_th_fmt_message_24 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_fmt_message_key_bundleRef
				.get(org.apache.taglibs.i18n.MessageTag.class);
		_jspx_th_fmt_message_24.setPageContext(_jspx_page_context);
		_jspx_th_fmt_message_24.setParent(null);
		_jspx_th_fmt_message_24.setKey("nag_percent_sign");
		_jspx_th_fmt_message_24.setBundleRef("jspResourceBundleParam");
		_jspx_th_fmt_message_24.doStartTag();
		if (_jspx_th_fmt_message_24.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_24);
		return false;
	}

	/**
	 * Heading of the subnet summary table.
	 */
	private boolean _jspx_meth_fmt_message_25(PageContext _jspx_page_context)
			throws Throwable
	{
		org.apache.taglibs.i18n.MessageTag _jspx_th_fmt_message_25 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_fmt_message_key_bundleRef
				.get(org.apache.taglibs.i18n.MessageTag.class);
		_jspx_th_fmt_message_25.setPageContext(_jspx_page_context);
		_jspx_th_fmt_message_25.setParent(null);
		_jspx_th_fmt_message_25.setKey("common_subnets");
		_jspx_th_fmt_message_25.setBundleRef("jspResourceBundleParam");
		_jspx_th_fmt_message_25.doStartTag();
		if (_jspx_th_fmt_message_25.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_25);
		return false;
	}

	private boolean _jspx_meth_fmt_message_26(PageContext _jspx_page_context)
			throws Throwable
	{
		org.apache.taglibs.i18n.MessageTag _jspx_th_fmt_message_26 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_fmt_message_key_bundleRef
				.get(org.apache.taglibs.i18n.MessageTag.class);
		_jspx_th_fmt_message_26.setPageContext(_jspx_page_context);
		_jspx_th_fmt_message_26.setParent(null);
		_jspx_th_fmt_message_26.setKey("common_uncovered_subnets");
		_jspx_th_fmt_message_26.setBundleRef("jspResourceBundleParam");
		_jspx_th_fmt_message_26.doStartTag();
		if (_jspx_th_fmt_message_26.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_26);
		return false;
	}

	private boolean _jspx_meth_fmt_message_27(PageContext _jspx_page_context)
			throws Throwable
	{
		org.apache.taglibs.i18n.MessageTag _jspx_th_fmt_message_27 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_fmt_message_key_bundleRef
				.get(org.apache.taglibs.i18n.MessageTag.class);
		_jspx_th_fmt_message_27.setPageContext(_jspx_page_context);
		_jspx_th_fmt_message_27.setParent(null);
		_jspx_th_fmt_message_27.setKey("common_covered_subnets");
		_jspx_th_fmt_message_27.setBundleRef("jspResourceBundleParam");
		_jspx_th_fmt_message_27.doStartTag();
		if (_jspx_th_fmt_message_27.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_27);
		return false;
	}

	/**
	 * Label of the subnet totals row.
	 */
	private boolean _jspx_meth_fmt_message_28(PageContext _jspx_page_context)
			throws Throwable
	{
		org.apache.taglibs.i18n.MessageTag _jspx_th_fmt_message_28 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_fmt_message_key_bundleRef
				.get(org.apache.taglibs.i18n.MessageTag.class);
		_jspx_th_fmt_message_28.setPageContext(_jspx_page_context);
		_jspx_th_fmt_message_28.setParent(null);
		_jspx_th_fmt_message_28.setKey("nag_total_subnets");
		_jspx_th_fmt_message_28.setBundleRef("jspResourceBundleParam");
		_jspx_th_fmt_message_28.doStartTag();
		if (_jspx_th_fmt_message_28.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_28);
		return false;
	}

	/**
	 * Percent sign after the computed subnet total, using the same key as the machine-table
	 * helper.
	 */
	private boolean _jspx_meth_fmt_message_29(PageContext _jspx_page_context)
			throws Throwable
	{
		org.apache.taglibs.i18n.MessageTag _jspx_th_fmt_message_29 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_fmt_message_key_bundleRef
				.get(org.apache.taglibs.i18n.MessageTag.class);
		_jspx_th_fmt_message_29.setPageContext(_jspx_page_context);
		_jspx_th_fmt_message_29.setParent(null);
		_jspx_th_fmt_message_29.setKey("nag_percent_sign");
		_jspx_th_fmt_message_29.setBundleRef("jspResourceBundleParam");
		_jspx_th_fmt_message_29.doStartTag();
		if (_jspx_th_fmt_message_29.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_29);
		return false;
	}

	/**
	 * Text of the statistics link that is sent inside the HTML comment.
	 */
	private boolean _jspx_meth_fmt_message_30(PageContext _jspx_page_context)
			throws Throwable
	{
		org.apache.taglibs.i18n.MessageTag _jspx_th_fmt_message_30 = (org.apache.taglibs.i18n.MessageTag) _jspx_tagPool_fmt_message_key_bundleRef
				.get(org.apache.taglibs.i18n.MessageTag.class);
		_jspx_th_fmt_message_30.setPageContext(_jspx_page_context);
		_jspx_th_fmt_message_30.setParent(null);
		_jspx_th_fmt_message_30.setKey("nag_server_statistics");
		_jspx_th_fmt_message_30.setBundleRef("jspResourceBundleParam");
		_jspx_th_fmt_message_30.doStartTag();
		if (_jspx_th_fmt_message_30.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_fmt_message_key_bundleRef.reuse(_jspx_th_fmt_message_30);
		return false;
	}
}
