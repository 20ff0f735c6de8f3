<%--
  Subnet details (displaysubnetdetails.do, DisplaySubnetDetailsBean). Shows the subnet's properties
  (subnetDetails, with previous/next links and the name box whose Save button calls
  updateSubnetName) and its sensors (subnetDetailsPostProps). From here the subnet's machines are
  listed, sensors are deployed to it (marksubnet.do) and the page is closed.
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
function closeDetails( type )
{
    document.theForm.closeDetailsClicked.value = type;
    doAction( "closedetails.do" );
}
function displayAnother( index )
{
    document.theForm.subnetId.value = "0";
    document.theForm.subnetDetailsIndex.value = index;
    document.theForm.disableNextPrev.value = "0";
    doAction( "displaysubnetdetails.do" );
}
function updateSubnetName( id )
{
    document.theForm.subnetId.value = id;
    doAction( "updatesubnetname.do" );
}
function displayMachines()
{
    document.theForm.networkFlags.value = "2";
    document.theForm.index.value = "1";
    doAction( "displaymachines.do" );
}
</script>
</head>
<body onload="setupBrowsers();stopTimer();">
<%@ include file="/WEB-INF/jspf/chrome.jspf" %>
<div class="clsPageBody">
<form name="theForm" method="post" action="<%= StringUtil.safeHtml((String) request.getAttribute("closeTarget"), false) %>"
    onsubmit="return false;">
    <%= request.getAttribute("subnetDetails") %>
    <p>
    <%= request.getAttribute("subnetDetailsPostProps") %>
    <p>
    <input type="button" class="clsBtn" value="<%= Resource.getJspString("common_machines", lang) %>" onclick="displayMachines()">
    <input type="button" class="clsBtn" value="<%= Resource.getJspString("subnets_deploy_sensors", lang) %>" onclick="doAction( 'marksubnet.do' )">
    <input type="button" class="clsBtn" id="btnClose"
        value="<%= Resource.getJspString("machinedetails_close", lang) %>" onclick="closeDetails( 'displaysubnetdetails.do' )">
    <input type="hidden" name="subnetId" value="<%= StringUtil.safeHtml((String) request.getAttribute("subnetId"), false) %>">
    <input type="hidden" name="subnetDetailsIndex" value="<%= StringUtil.safeHtml((String) request.getAttribute("subnetDetailsIndex"), false) %>">
    <input type="hidden" name="NetworkAddress" value="<%= StringUtil.safeHtml((String) request.getAttribute("NetworkAddress"), false) %>">
    <input type="hidden" name="NetworkMask" value="<%= StringUtil.safeHtml((String) request.getAttribute("NetworkMask"), false) %>">
    <input type="hidden" name="networkFlags" value="">
    <input type="hidden" name="index" value="">
    <input type="hidden" name="disableNextPrev" value="0">
    <input type="hidden" name="closeDetailsClicked" value="">
    <input type="hidden" name="propStackIndex" value="<%= propStackIndex == null ? "" : propStackIndex.toString() %>">
</form>
</div>
</body>
</html>
