<%--
  Sensor deployment details: the ePO machines of one chosen subnet, to pick by hand the ones that get
  a sensor. Attributes: sensorDeployDetails (previous/next subnet bar calling displayAnother(index),
  machine table with checkboxes machineId<leafId>:<hostname> and paging calling displayMore(index)),
  sensorDeploySubnetDetailsIndex, sensorDeployHostIndex; labels from the bundle jspResourceBundleParam.
  Posts markhosts.do / unmarkhosts.do (the checked machines), displaysensordeploydetails.do (another
  subnet or page) and displaysensordeploy.do (back to the chosen subnets and the Deploy button).
--%><%@ page contentType="text/html;charset=UTF-8"
    import="java.util.*, com.torvelia.mcafee.common.util.StringUtil, com.torvelia.mcafee.common.servlet.util.UserUtil, com.torvelia.mcafee.snowcap.ui.util.Tabs, com.torvelia.mcafee.snowcap.util.Resource" %><%!
    private static String label(ResourceBundle bundle, String key)
    {
        try
        {
            return bundle.getString(key);
        }
        catch (RuntimeException e)
        {
            return key;
        }
    }
%><%
    String language = UserUtil.getLanguageForUser(request);
    ResourceBundle bundle = (ResourceBundle) request.getAttribute("jspResourceBundleParam");
    Tabs tabController = (Tabs) request.getSession().getAttribute("tabController");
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
<table border="0" cellpadding="0" cellspacing="0" width="100%" id="black">
<tr><td align=right height="7"><%= UserUtil.isEmbedded(request) ? "" : "<a href=\"javascript:doAction('logout.do')\">" + Resource.getString("tabs_logout", language) + "</a>" %></td></tr>
</table>
<table border="0" cellpadding="0" cellspacing="0" bgcolor="#336699" width="100%">
<tr><td width="11"><img src="images/px_trans.gif" alt="Spacer" width="11" height="1" border="0"></td>
    <td><br><span id="mcpage_PageTitle" class="MainHeader1"><%= label(bundle, "common_rogue_machines") %></span><br><br>
        <table border="0" cellpadding="0" cellspacing="0" bgcolor="#336699"><tr valign="top" id="tabRow1"><%= tabController.drawTabs() %>
        <td class="bottomBlckRule" width="100%"><img src="images/px_trans.gif" alt="Spacer" width="1" height="1" border="0"></td></tr></table></td>
    <td width="170" class="LogoMcAfee2"><img src="images/logo_McAfeeOnRed.gif" alt="" title="<%= label(bundle, "tab_mcafee_security") %>" width="170" height="30" border="0"></td></tr>
</table>
<div class="clsSubTabOuter"><div class="clsSubTab"><table class="clsSubTabTable" width="100%" border="0" cellpadding="0" cellspacing="0">
<tr valign="top"><td><table class="clsSubTabTable" border="0" cellpadding="0" cellspacing="0"><%= tabController.drawSubTabs() %></table></td>
    <td align="right"><%= tabController.drawHelp() %></td></tr>
</table></div></div>
<div class="clsPageBody" style="padding-bottom: 0px">
    <table class="clsPageHeaderTable" width="100%" border="0" cellpadding="0" cellspacing="0">
        <tr><td><%= tabController.drawLocation() %><%= StringUtil.safeHtml((String) request.getAttribute("pageAdditionalTitle")) %></td>
            <td align="right"><input id="standardBackBtn" type="button" class="clsBtn" value="<%= label(bundle, "tab_back") %>" onclick="window.history.back()"></td></tr>
    </table>
</div>
<label id="numbetweenoneand" style="display:none"><%= label(bundle, "browserlib_template_number_between") %></label>
<div class="clsPageBody">
<form name="theForm" method="post" action="displaysensordeploydetails.do">
    <%= label(bundle, "sensordeployment_title") %>
    <%= request.getAttribute("sensorDeployDetails") %>
    <br>
    <input type="button" id="btnBack" class="clsBtn" value="<%= label(bundle, "common_back") %>" onclick="doAction( 'displaysensordeploy.do' )">
    <input type="button" id="btnMark" class="clsBtn" value="<%= label(bundle, "jsputil_deploy_sensor") %>" onclick="doAction( 'markhosts.do' )">
    <input type="button" id="btnUnmark" class="clsBtn" value="<%= label(bundle, "common_remove") %>" onclick="doAction( 'unmarkhosts.do' )">
    <input type="hidden" name="sensorDeploySubnetDetailsIndex" id="sensorDeploySubnetDetailsIndex" value="<%= StringUtil.safeHtml(subnetIndex, false) %>">
    <input type="hidden" name="sensorDeployHostIndex" id="sensorDeployHostIndex" value="<%= StringUtil.safeHtml(hostIndex, false) %>">
    <input type="hidden" name="scrollY" value="0">
</form>
</div>
</body>
</html>
