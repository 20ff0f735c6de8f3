<%--
  Search filter editor (displaysearch.do, DisplaySearchBean) for the list named by
  searchPaginationMgrName. The condition rows are drawn by the conditionlib script from the
  bean's condition definitions; a stored filter (searchFilterParams: operator, property, value
  count, values, per condition) is drawn again on load. OK posts the conditions to search.do,
  which stores the filter and returns to searchReturnAction; Cancel returns there directly. The
  statusFlags the list posted here is passed on, so choosing the custom filter in the list's
  filter menu shows the list filtered once the filter is defined (Cancel drops it).
--%><%@ page contentType="text/html;charset=UTF-8" %><%
    String lang = UserUtil.getLanguageForUser(request);
    String returnAction = (String) request.getAttribute("searchReturnAction");
    String filterParams = (String) request.getAttribute("searchFilterParams");
%>
<html>
<head>
<link rel=STYLESHEET type="text/css" href="snowcap.css">
<title><%= Resource.getJspString("jsputil_snowcap_title_and_version", lang) %></title>
<script language="JavaScript">
<jsp:include page="browserlib.jsp"/>
<jsp:include page="inputlib.jsp"/>
<jsp:include page="conditionlib.jsp"/>
var conditionCount = 0;
var condParamIndex = 0;
function enableButtons()
{
    var filled = enableButtonsCheckConditionsFilled();
    var rows   = document.getElementById( "conditionTable" ).rows.length;
    disableControl( document.theForm.btnOK, !filled || rows < 2 );
}
function loadConditions()
{
    var p = <%= filterParams == null ? "null" : filterParams %>;
    for ( var i = 0; p != null && i < p.length; i += 3 + Number( p[i + 2] ) )
    {
        var n = conditionCount;
        addCondition();
        var sel = document.getElementById( "conditionProp:" + n );
        sel.value = p[i + 1];
        redrawConditionParamsViaSelect( sel );
        document.getElementById( "conditionType:" + n ).value = p[i];
        condParamIndex = 0;
        for ( var j = 0; j < Number( p[i + 2] ); j++ )
            setConditionParamStrings( getDisplayTypeFromPropKey( p[i + 1] ), p[i + 3 + j], n );
    }
    setConditionRadioButton();
    enableButtons();
}
function doSearch()
{
    enableConditionRadioButtons( true );
    doAction( "search.do" );
}
</script>
</head>
<body onload="setupBrowsers();loadConditions();">
<%@ include file="/WEB-INF/jspf/chrome.jspf" %>
<div class="clsPageBody">
<form name="theForm" method="post" action="<%= StringUtil.safeHtml(returnAction, false) %>">
    <table id="conditionTable" cellSpacing=0 cellPadding=3 border=0 width="100%">
        <tr><td class="TaskTableHdCapLeft" colspan=3><%= Resource.getJspString("common_filter", lang) %></td>
            <td class="TaskTableHdCapRight">&nbsp;</td></tr>
    </table>
    <p>
    <input type="button" class="clsBtn" value="<%= Resource.getJspString("search_add_condition", lang) %>" onclick="addCondition()">
    <p>
    <input type="radio" id="radio1" name="conditionMasterLogicOp" value="and">
    <label id="radiolabel1" for="radio1" class="clsLabel"><%= Resource.getJspString("search_match_all", lang) %></label><br>
    <input type="radio" id="radio2" name="conditionMasterLogicOp" value="or">
    <label id="radiolabel2" for="radio2" class="clsLabel"><%= Resource.getJspString("search_match_any", lang) %></label>
    <p>
    <input type="button" class="clsBtn" id="btnOK" name="btnOK" value="<%= Resource.getJspString("common_ok", lang) %>" onclick="doSearch()" disabled>
    <input type="button" class="clsBtn" value="<%= Resource.getJspString("common_cancel", lang) %>"
        onclick="document.theForm.statusFlags.value = ''; doAction( '<%= StringUtil.safeHtml(StringUtil.safeJavascriptLiteral(returnAction, false), false) %>' )">
    <input type="hidden" name="searchPaginationMgrName" value="<%= StringUtil.safeHtml((String) request.getAttribute("searchPaginationMgrName"), false) %>">
    <input type="hidden" name="searchReturnAction" value="<%= StringUtil.safeHtml(returnAction, false) %>">
    <input type="hidden" name="statusFlags" value="<%= StringUtil.safeHtml(request.getParameter("statusFlags"), false) %>">
</form>
</div>
</body>
</html>
