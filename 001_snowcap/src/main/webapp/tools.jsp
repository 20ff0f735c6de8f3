<%--
  External tools (displaytools.do): the command lines (toolsCmdToolbar, toolsCmdTable) and the
  registered executables (toolsToolbar, toolsTable) that DisplayToolsBean builds. A command line is
  edited, test-run or deleted by its id (cmdID); an executable by its index into the session's
  registeredExesCache (exeNameIndex, toolsDeleteExeNameIndex).
--%><%@ page contentType="text/html;charset=UTF-8"
    import="com.torvelia.mcafee.common.servlet.util.UserUtil, com.torvelia.mcafee.common.util.StringUtil, com.torvelia.mcafee.snowcap.util.Resource" %><%
    String language = UserUtil.getLanguageForUser(request);
%>
<html>
<head>
<link rel=STYLESHEET type="text/css" href="snowcap.css">
<title><%= Resource.getJspString("jsputil_snowcap_title_and_version", language) %></title>
<script language="JavaScript">
<jsp:include page="/browserlib.jsp"/>
function cmdAction( action, id )
{
    document.theForm.cmdID.value = id;
    doAction( action );
}
function editCmd( id )          { cmdAction( "displayeditcmdline.do", id ); }
function deleteCmd( id )        { cmdAction( "deletecmd.do", id ); }
function testCmdLine( event )   { cmdAction( "runcmdline.do", getEventSource( event ).id ); }
function editExe( index )
{
    document.theForm.exeNameIndex.value = index;
    doAction( "displayeditexe.do" );
}
function deleteExe( index )
{
    document.theForm.toolsDeleteExeNameIndex.value = index;
    doAction( "deleteexe.do" );
}
</script>
</head>
<body onload="setupBrowsers();">
<form name="theForm" method="post" action="displaytools.do">
<%@ include file="/WEB-INF/jspf/chrome.jspf" %>
<div class="clsPageBody">
    <h2><%= Resource.getString("addcmd_command_line", language) %></h2>
    <%= request.getAttribute("toolsCmdToolbar") %>
    <%= request.getAttribute("toolsCmdTable") %>
    <h2><%= Resource.getString("common_registered_executables", language) %></h2>
    <%= request.getAttribute("toolsToolbar") %>
    <%= request.getAttribute("toolsTable") %>
</div>
<input type="hidden" name="cmdID" value="">
<input type="hidden" name="exeNameIndex" value="">
<input type="hidden" name="toolsDeleteExeNameIndex" value="">
</form>
</body>
</html>
