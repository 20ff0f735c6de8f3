<%--
  Event details (displayeventdetails.do, DisplayEventDetailsBean). Shows the event's properties
  (eventDetailsTable, with previous/next links) and the table of its actions
  (eventDetailsTablePostProps). The machine and subnet names jump to their details pages, an
  action row opens the action details, and checked actions are removed with removeactions.do.
--%><%@ page contentType="text/html;charset=UTF-8" %><%
    String lang = UserUtil.getLanguageForUser(request);
    Integer propStackIndex = (Integer) request.getAttribute("propStackIndex");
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
}
function closeDetails( type )
{
    document.theForm.closeDetailsClicked.value = type;
    doAction( "closedetails.do" );
}
function displayAnother( index )
{
    document.theForm.eventLogId.value = "0";
    document.theForm.eventIndex.value = index;
    document.theForm.disableNextPrev.value = "0";
    doAction( "displayeventdetails.do" );
}
function jumpTo( action )
{
    document.theForm.disableNextPrev.value = "1";
    doAction( action );
}
function clickNonCheckboxCell( id, index )
{
    document.theForm.actionIndex.value = index;
    document.theForm.actionStatusId.value = id;
    doAction( "displayactiondetails.do" );
}
function sortByCol( colIndex )
{
    document.theForm.sortColumn.value = colIndex;
    doAction( "displayeventdetails.do" );
}
function displayMore( index )
{
    document.theForm.actionIndex.value = index;
    doAction( "displayeventdetails.do" );
}
</script>
</head>
<body onload="setupBrowsers();stopTimer();flagCheckedRows();">
<%@ include file="/WEB-INF/jspf/chrome.jspf" %>
<div class="clsPageBody">
<form name="theForm" method="post" action="<%= StringUtil.safeHtml((String) request.getAttribute("closeTarget"), false) %>">
    <%= request.getAttribute("eventDetailsTable") %>
    <p>
    <%= request.getAttribute("eventDetailsTablePostProps") %>
    <p>
    <span class="clsLabel"><%= Resource.getJspString("itemlist_checked", lang) %></span>
    <input type="button" class="clsBtn" id="btnRemove" name="btnRemove" disabled
        value="<%= Resource.getJspString("actioneventlist_dismiss", lang) %>" onclick="doAction( 'removeactions.do' )">
    <input type="button" class="clsBtn" id="btnClose"
        value="<%= Resource.getJspString("machinedetails_close", lang) %>" onclick="closeDetails( 'displayeventdetails.do' )">
    <input type="hidden" name="eventLogId" value="">
    <input type="hidden" name="eventIndex" value="<%= StringUtil.safeHtml((String) request.getAttribute("eventIndex"), false) %>">
    <input type="hidden" name="actionIndex" value="<%= StringUtil.safeHtml((String) request.getAttribute("actionIndex"), false) %>">
    <input type="hidden" name="actionStatusId" value="">
    <input type="hidden" name="machineId" value="<%= StringUtil.safeHtml((String) request.getAttribute("machineId"), false) %>">
    <input type="hidden" name="subnetId" value="<%= StringUtil.safeHtml((String) request.getAttribute("subnetId"), false) %>">
    <input type="hidden" name="disableNextPrev" value="0">
    <input type="hidden" name="sortColumn" value="">
    <input type="hidden" name="removeTarget" value="displayeventdetails.do">
    <input type="hidden" name="closeDetailsClicked" value="">
    <input type="hidden" name="propStackIndex" value="<%= propStackIndex == null ? "" : propStackIndex.toString() %>">
</form>
</div>
</body>
</html>
