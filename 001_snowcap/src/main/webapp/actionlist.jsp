<%--
  Action progress list (displayactionlist.do, DisplayActionStatusBean). Shows the summary and the
  action status table (actionInfo) under the filter toolbar. A row click opens the action details,
  checked rows are removed with removeactions.do, and with the dismissed filter the dismissed rows
  can be purged. Auto refresh re-posts the form while no row is checked.
--%><%@ page contentType="text/html;charset=UTF-8" import="com.torvelia.mcafee.snowcap.ui.util.JspUtil" %><%
    String lang = UserUtil.getLanguageForUser(request);
    String actionIndex = (String) request.getAttribute("actionIndex");
    String filter = (String) request.getAttribute("curEventsFilterSetting");
    Boolean purgeDisabled = (Boolean) request.getAttribute("purgeDisabled");
    boolean purge = purgeDisabled != null && !purgeDisabled.booleanValue();
    long refreshPeriod = Long.parseLong((String) request.getAttribute("autoRefreshPeriod"));
    boolean refreshOn = "1".equals(request.getAttribute("autoRefreshActivated"));
    String scrollY = (String) request.getAttribute("scrollY");
    scrollY = (scrollY != null && scrollY.matches("\\d+")) ? scrollY : "0";
    Integer propStackIndex = (Integer) request.getAttribute("propStackIndex");
    String[] filters = { Resource.getJspString("actionlist_filter_all", lang),
        Resource.getString("actionstatus_complete", lang), Resource.getString("actionstatus_in_progress", lang),
        Resource.getString("actionstatus_failed", lang), Resource.getDataString("actionstatus_agent_push", lang),
        Resource.getDataString("actionstatus_sensor_install", lang), Resource.getDataString("actionstatus_tool_run", lang),
        Resource.getDataString("actionstatus_except_host", lang), Resource.getJspString("actionlist_filter_dismissed", lang) };
%>
<html>
<head>
<link rel=STYLESHEET type="text/css" href="snowcap.css">
<title><%= Resource.getJspString("jsputil_snowcap_title_and_version", lang) %></title>
<script language="JavaScript">
<jsp:include page="browserlib.jsp"/>
<jsp:include page="inputlib.jsp"/>
var removeCount = 0;
function enableButtons(event)
{
    var o = getEventSource(event);
    if ( o.type != "checkbox" )
        o = o.firstChild;
    removeCount += o.checked ? 1 : -1;
    checkBtn( removeCount, document.theForm.btnRemove );
    if ( <%= refreshOn %> && removeCount < 1 )
    {
        if ( timerID != null )
            clearTimeout( timerID );
        startTimer( <%= refreshOn %>, <%= refreshPeriod %> );
    }
}
function sortByCol( colIndex )
{
    document.theForm.sortColumn.value = colIndex;
    displayMore( document.theForm.actionIndex.value );
}
function clickNonCheckboxCell( id, index )
{
    document.theForm.actionIndex.value = index;
    document.theForm.actionStatusId.value = id;
    doAction( "displayactiondetails.do" );
}
function displayMore( index )
{
    document.theForm.actionIndex.value = index;
    doAction( "displayactionlist.do" );
}
</script>
</head>
<body onload="setupBrowsers();stopTimer();document.theForm.actionsFilter.value = '<%= StringUtil.safeHtml(filter, false) %>';flagCheckedRows();
    startTimer( <%= refreshOn %>, <%= refreshPeriod %> );window.scrollTo( 0, <%= scrollY %> );">
<%@ include file="/WEB-INF/jspf/chrome.jspf" %>
<div class="clsPageBody">
<form name="theForm" method="post" action="displayactionlist.do">
    <table cellSpacing=3 cellPadding=3 border=0 class="Toolbar" width="100%"><tr valign=center><td>
        <span style="CURSOR: text"><%= Resource.getJspString("common_filter", lang) %></span>
        <select id="actionsFilter" name="actionsFilter" class="Toolbar" onchange='doAction("displayactionlist.do")'>
<%  for (int i = 0; i < filters.length; i++) { %>
            <option value="<%= i + 1 %>"><%= filters[i] %></option>
<%  } %>
        </select>
        <img src='images/px_trans.gif' height=1 width=9 border=0>
        <a href="Javascript:doAction('displayactionlist.do')"><img src="images/Refresh.gif" align=absMiddle border=0>
            <%= Resource.getJspString("common_refresh", lang) %> <%= JspUtil.makeAutoRefreshOffHtml(lang) %></a>
        <img src='images/px_trans.gif' height=1 width=9 border=0>
        <a href="Javascript:doAction('displayconfiguretable.do')"><img src='images/ChooseColumns.gif' align=absMiddle border=0>
            <%= Resource.getJspString("common_config_table", lang) %></a>
        <img src='images/px_trans.gif' height=1 width=9 border=0>
<%  if (purge) { %>
        <a href="Javascript:doAction('purgedismissed.do')"><img src="images/PurgeDismissedItems.gif" align=absMiddle border=0>
            <%= Resource.getJspString("eventslist_purge_dismissed", lang) %></a>
<%  } else { %>
        <img src="images/PurgeDismissedItemsDisabled.gif" align=absMiddle border=0>
        <span style="color:#AAAAAA"><%= Resource.getJspString("eventslist_purge_dismissed", lang) %></span>
<%  } %>
    </td></tr></table>
    <p class="clsLabel"><%= request.getAttribute("actionListSummary") %></p>
    <%= request.getAttribute("actionInfo") %>
    <p>
    <span class="clsLabel"><%= Resource.getJspString("itemlist_checked", lang) %></span>
    <input type="button" class="clsBtn" id="btnRemove" name="btnRemove" disabled
        value="<%= Resource.getJspString("actioneventlist_dismiss", lang) %>" onclick="doAction( 'removeactions.do' )">
    <input type="hidden" name="actionIndex" value="<%= StringUtil.safeHtml(actionIndex, false) %>">
    <input type="hidden" name="actionStatusId" value="">
    <input type="hidden" name="sortColumn" value="">
    <input type="hidden" name="scrollY" value="<%= StringUtil.safeHtml(scrollY, false) %>">
    <input type="hidden" name="configureTableId" value="<%= StringUtil.safeHtml((String) request.getAttribute("configureTableId"), false) %>">
    <input type="hidden" name="removeTarget" value="displayactionlist.do">
    <input type="hidden" name="purgeDismissedTable" value="ActionStatus">
    <input type="hidden" name="purgeDismissedCol" value="Archive">
    <input type="hidden" name="propStackIndex" value="<%= propStackIndex == null ? "" : propStackIndex.toString() %>">
</form>
</div>
</body>
</html>
