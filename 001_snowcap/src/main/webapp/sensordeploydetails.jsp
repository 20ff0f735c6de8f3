<%--
  Sensor deployment details: the ePO machines of one chosen subnet, to pick by hand the ones that get
  a sensor. Attributes: sensorDeployDetails (previous/next subnet bar calling displayAnother(index),
  machine table with checkboxes machineId<leafId>:<hostname> and paging calling displayMore(index)),
  sensorDeploySubnetDetailsIndex, sensorDeployHostIndex.
  Posts markhosts.do / unmarkhosts.do (the checked machines), displaysensordeploydetails.do (another
  subnet or page) and displaysensordeploy.do (back to the chosen subnets and the Deploy button).
--%><%@ page contentType="text/html;charset=UTF-8" %><%
    String language = UserUtil.getLanguageForUser(request);
    String subnetIndex = (String) request.getAttribute("sensorDeploySubnetDetailsIndex");
    String hostIndex = (String) request.getAttribute("sensorDeployHostIndex");
%>
<html>
<head>
<link rel=STYLESHEET type="text/css" href="snowcap.css">
<title><%= Resource.getJspString("jsputil_snowcap_title_and_version", language) %></title>
<script language="JavaScript">
<jsp:include page="browserlib.jsp"/>
function enableButtons()
{
    var checked = 0;
    var inputs = document.getElementsByTagName( "input" );
    for ( var i = 0; i < inputs.length; i++ )
    {
        if ( isFirstRowCheckbox( inputs[i] ) && inputs[i].checked && inputs[i].id != "checkboxToggle" )
            checked++;
    }
    checkBtn( checked, document.getElementById( "btnMark" ) );
    checkBtn( checked, document.getElementById( "btnUnmark" ) );
}
function displayAnother( index )
{
    document.theForm.sensorDeploySubnetDetailsIndex.value = index;
    document.theForm.sensorDeployHostIndex.value = "1";
    doAction( "displaysensordeploydetails.do" );
}
function displayMore( index )
{
    document.theForm.sensorDeployHostIndex.value = index;
    doAction( "displaysensordeploydetails.do" );
}
</script>
</head>
<body onload="setupBrowsers();stopTimer();flagCheckedRows();enableButtons()">
<%@ include file="/WEB-INF/jspf/chrome.jspf" %>
<div class="clsPageBody">
<form name="theForm" method="post" action="displaysensordeploydetails.do">
    <%= Resource.getJspString("sensordeployment_title", language) %>
    <%= request.getAttribute("sensorDeployDetails") %>
    <br>
    <input type="button" id="btnBack" class="clsBtn" value="<%= Resource.getJspString("common_back", language) %>" onclick="doAction( 'displaysensordeploy.do' )">
    <input type="button" id="btnMark" class="clsBtn" value="<%= Resource.getJspString("jsputil_deploy_sensor", language) %>" onclick="doAction( 'markhosts.do' )">
    <input type="button" id="btnUnmark" class="clsBtn" value="<%= Resource.getJspString("common_remove", language) %>" onclick="doAction( 'unmarkhosts.do' )">
    <input type="hidden" name="sensorDeploySubnetDetailsIndex" id="sensorDeploySubnetDetailsIndex" value="<%= StringUtil.safeHtml(subnetIndex, false) %>">
    <input type="hidden" name="sensorDeployHostIndex" id="sensorDeployHostIndex" value="<%= StringUtil.safeHtml(hostIndex, false) %>">
    <input type="hidden" name="scrollY" value="0">
</form>
</div>
</body>
</html>
