<%--
  Column chooser (displayconfiguretable.do, DisplayConfigureTableBean). Fills the available and
  selected lists from the colon lists configTableAvailableCols and configTableSelectedCols, naming
  each column through the bean's switch statement. OK posts the selected columns, in their order,
  as a colon list to savetableconfig.do; Cancel returns to configTableReturnAction.
--%><%@ page contentType="text/html;charset=UTF-8" %><%
    String lang = UserUtil.getLanguageForUser(request);
    String returnAction = (String) request.getAttribute("configTableReturnAction");
%>
<html>
<head>
<link rel=STYLESHEET type="text/css" href="snowcap.css">
<title><%= Resource.getJspString("jsputil_snowcap_title_and_version", lang) %></title>
<script language="JavaScript">
<jsp:include page="browserlib.jsp"/>
function fillList( cols, selName )
{
    var list = cols.split( ":" );
    for ( var i = 0; i < list.length; i++ )
    {
        var index = list[i], optText = null, optValue = null;
        <%= request.getAttribute("configTableSwitchStatement") %>
        if ( optValue != null )
            addOptionToSelect( selName, optText, optValue, false );
    }
}
function moveSelected( from, to )
{
    var f = document.getElementById( from ), t = document.getElementById( to );
    for ( var i = 0; i < f.options.length; )
    {
        if ( f.options[i].selected )
            t.add( f.options[i] );
        else
            i++;
    }
    enableButtons();
}
function moveOption( up )
{
    var s = document.getElementById( "selectedCols" ), o = s.options;
    if ( up )
    {
        for ( var i = 1; i < o.length; i++ )
            if ( o[i].selected && !o[i - 1].selected )
                s.insertBefore( o[i], o[i - 1] );
    }
    else
    {
        for ( var i = o.length - 2; i >= 0; i-- )
            if ( o[i].selected && !o[i + 1].selected )
                s.insertBefore( o[i + 1], o[i] );
    }
}
function enableButtons()
{
    disableControl( document.theForm.btnOK, document.getElementById( "selectedCols" ).options.length < 1 );
}
function saveColumns()
{
    var o = document.getElementById( "selectedCols" ).options, cols = new Array();
    for ( var i = 0; i < o.length; i++ )
        cols[i] = o[i].value;
    document.theForm.configTableSelectedCols.value = cols.join( ":" );
    doAction( "savetableconfig.do" );
}
function setupLists()
{
    fillList( "<%= StringUtil.safeJavascriptLiteral((String) request.getAttribute("configTableAvailableCols"), false) %>", "availableCols" );
    fillList( "<%= StringUtil.safeJavascriptLiteral((String) request.getAttribute("configTableSelectedCols"), false) %>", "selectedCols" );
    enableButtons();
}
</script>
</head>
<body onload="setupBrowsers();setupLists();">
<%@ include file="/WEB-INF/jspf/chrome.jspf" %>
<div class="clsPageBody">
<form name="theForm" method="post" action="<%= StringUtil.safeHtml(returnAction, false) %>">
    <table border=0 cellpadding=3 cellspacing=3><tr valign="middle">
    <td class="clsLabel"><%= Resource.getJspString("configuretable_available", lang) %><br>
        <select id="availableCols" class="clsSelect" multiple size="15" style="width:220px"></select></td>
    <td align="center">
        <input type="button" class="clsBtn" value="<%= Resource.getJspString("common_add", lang) %> &gt;&gt;"
            onclick="moveSelected( 'availableCols', 'selectedCols' )"><p>
        <input type="button" class="clsBtn" value="&lt;&lt; <%= Resource.getJspString("common_remove", lang) %>"
            onclick="moveSelected( 'selectedCols', 'availableCols' )"></td>
    <td class="clsLabel"><%= Resource.getJspString("configuretable_selected", lang) %><br>
        <select id="selectedCols" class="clsSelect" multiple size="15" style="width:220px"></select></td>
    <td align="center">
        <input type="button" class="clsBtn" value="<%= Resource.getJspString("common_up", lang) %>" onclick="moveOption( true )"><p>
        <input type="button" class="clsBtn" value="<%= Resource.getJspString("common_down", lang) %>" onclick="moveOption( false )"></td>
    </tr></table>
    <p>
    <input type="button" class="clsBtn" id="btnOK" name="btnOK" value="<%= Resource.getJspString("common_ok", lang) %>" onclick="saveColumns()">
    <input type="button" class="clsBtn" value="<%= Resource.getJspString("common_cancel", lang) %>"
        onclick="doAction( '<%= StringUtil.safeHtml(StringUtil.safeJavascriptLiteral(returnAction, false), false) %>' )">
    <input type="hidden" name="configTableReturnAction" value="<%= StringUtil.safeHtml(returnAction, false) %>">
    <input type="hidden" name="configTableSelectedCols" value="">
    <input type="hidden" name="configureTableId" value="<%= StringUtil.safeHtml((String) request.getAttribute("configureTableId"), false) %>">
</form>
</div>
</body>
</html>
