<%--
  Server statistics page: the counters of Server.getStatistics() and the time of the last ePO
  subnet import (request attribute lastEpoImport, absent after reset-statistics.do). Times are in
  milliseconds; the counters move only when server.performance.profiling is on.
--%><%@ page contentType="text/html;charset=UTF-8"
    import="java.util.Date, com.torvelia.mcafee.common.util.StringUtil, com.torvelia.mcafee.common.servlet.util.UserUtil, com.torvelia.mcafee.snowcap.server.Server, com.torvelia.mcafee.snowcap.server.ServerStatistics, com.torvelia.mcafee.snowcap.util.Resource" %><%
    String language = UserUtil.getLanguageForUser(request);
    ServerStatistics stats = Server.getStatistics();
    String lastEpoImport = (String) request.getAttribute("lastEpoImport");
    Object[][] rows = {
        { "serverstatistics_start_time", new Date(stats.getServerStartTime()) },
        { "serverstatistics_uptime", StringUtil.getTimeInMinHourDay(stats.uptime(), language) },
        { "serverstatistics_last_event", stats.lastEventProcessedTime() },
        { "serverstatistics_events_processed", stats.getNumEventsProcessed() },
        { "serverstatistics_hosts_processed", stats.getNumHostsProcessed() },
        { "serverstatistics_avg_process_time", stats.avgProcessTime() },
        { "serverstatistics_avg_db_time", stats.avgDbTime() },
        { "serverstatistics_total_process_time", stats.getTotalEventProcessingTime() },
        { "serverstatistics_total_db_time", stats.getTotalEventDatabaseTime() },
        { "serverstatistics_error_events", stats.getNumErrorEvents() },
        { "serverstatistics_error_process_time", stats.getErrorProcessingTime() },
        { "serverstatistics_last_epo_import", (lastEpoImport == null) ? "--" : lastEpoImport },
    };
%>
<html>
<head>
<link rel=STYLESHEET type="text/css" href="snowcap.css">
<title><%= Resource.getJspString("jsputil_snowcap_title_and_version", language) %></title>
</head>
<body>
<div class="clsPageBody">
    <h2><%= Resource.getJspString("nag_server_statistics", language) %></h2>
    <table cellSpacing=3 cellPadding=3 border=0 class="Toolbar" width="100%">
        <tr valign=center><td>
            <a href="display-statistics.do"><img src="images/Refresh.gif" align=absMiddle border=0> <%= Resource.getJspString("common_refresh", language) %></a>
            &nbsp; <a href="reset-statistics.do"><%= Resource.getJspString("serverstatistics_reset", language) %></a>
            &nbsp; <a href="sync-epo-db.do"><%= Resource.getJspString("serverstatistics_sync_epo", language) %></a>
        </td></tr>
    </table>
    <table width="100%" cellSpacing=0 cellPadding=0 border=0>
        <tr class="TaskTableHdCapBoth"><td class="TaskTableHdCapBoth" colspan=2><%= Resource.getJspString("nag_server_statistics", language) %></td></tr>
<%  for (int i = 0; i < rows.length; i++) { %>
        <tr class="TaskTableRow">
            <td class="TaskTableText"><%= Resource.getJspString((String) rows[i][0], language) %></td>
            <td class="TaskTableTextCapRight" width="40%"><%= StringUtil.safeHtml(String.valueOf(rows[i][1])) %></td>
        </tr>
<%  } %>
    </table>
</div>
</body>
</html>
