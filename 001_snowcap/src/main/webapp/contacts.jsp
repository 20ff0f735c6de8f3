<%--
  E-mail contacts (displayresponseconfig.do): the toolbar and table of request attribute contactInfo.
  Its cells call editContact, sendTestEmail and deleteContact, which post the contact id as
  parameter_ to editcontact.do, test-email.do and deletecontact.do.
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
function contactAction( action, id )
{
    document.theForm.parameter_.value = id;
    doAction( action );
}
function editContact( id )    { contactAction( "editcontact.do", id ); }
function sendTestEmail( id )  { contactAction( "test-email.do", id ); }
function deleteContact( id )  { contactAction( "deletecontact.do", id ); }
</script>
</head>
<body onload="setupBrowsers();">
<form name="theForm" method="post" action="displayresponseconfig.do">
<%@ include file="/WEB-INF/jspf/chrome.jspf" %>
<div class="clsPageBody">
<%= request.getAttribute("contactInfo") %>
</div>
<input type="hidden" name="parameter_" value="">
</form>
</body>
</html>
