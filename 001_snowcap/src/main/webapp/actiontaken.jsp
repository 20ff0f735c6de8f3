<%--
  Action taken page: shows the outcome of an action (title and description) with one button that
  posts the return action. Attributes: actiontakentitle, actiontakendesc, returnaction,
  returnRequestParams (a list of KeyValuePair, sent back as hidden fields; may be null).
--%><%@ page contentType="text/html;charset=UTF-8"
    import="java.util.*, com.torvelia.mcafee.common.ui.util.KeyValuePair, com.torvelia.mcafee.common.util.StringUtil, com.torvelia.mcafee.common.servlet.util.UserUtil, com.torvelia.mcafee.snowcap.util.Resource" %><%
    String language = UserUtil.getLanguageForUser(request);
    List params = (List) request.getAttribute("returnRequestParams");
%>
<html>
<head>
<link rel=STYLESHEET type="text/css" href="snowcap.css">
<title><%= Resource.getJspString("jsputil_snowcap_title_and_version", language) %></title>
</head>
<body>
<div class="clsPageBody">
<form name="theForm" method="post" action="<%= StringUtil.safeHtml((String) request.getAttribute("returnaction"), false) %>">
    <h2><%= StringUtil.safeHtml((String) request.getAttribute("actiontakentitle")) %></h2>
    <p class="clsLabel"><%= StringUtil.safeHtml((String) request.getAttribute("actiontakendesc")) %></p>
<%  for (Iterator i = (params == null) ? Collections.emptyList().iterator() : params.iterator(); i.hasNext(); ) {
        KeyValuePair pair = (KeyValuePair) i.next(); %>
    <input type="hidden" name="<%= StringUtil.safeHtml(pair.key, false) %>" value="<%= StringUtil.safeHtml(pair.value, false) %>">
<%  } %>
    <br>
    <center><input type="submit" class="clsBtn" value="<%= Resource.getJspString("common_ok", language) %>"></center>
</form>
</div>
</body>
</html>
