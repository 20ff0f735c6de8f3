<%--
  Error page: shows the exception held by the ErrorMsgBean in request attribute errorBean, with its
  stack trace. It uses no resource class, because it may be shown when no bundle was set (a failure
  on a login pass) or when the bundles themselves failed; then its labels are plain English.
--%><%@ page contentType="text/html;charset=UTF-8"
    import="java.util.ResourceBundle, com.torvelia.mcafee.common.ui.ErrorMsgBean, com.torvelia.mcafee.common.util.StringUtil" %><%
    ResourceBundle bundle = (ResourceBundle) request.getAttribute("jspResourceBundleParam");
    ErrorMsgBean errorBean = (ErrorMsgBean) request.getAttribute("errorBean");
    String title = (bundle != null && bundle.containsKey("jsputil_action_failed")) ? bundle.getString("jsputil_action_failed") : "Action failed";
    String back = (bundle != null && bundle.containsKey("common_back")) ? bundle.getString("common_back") : "Back";
%>
<html>
<head>
<link rel=STYLESHEET type="text/css" href="snowcap.css">
<title><%= title %></title>
</head>
<body>
<div class="clsPageBody">
    <h2><%= title %></h2>
<%  if (errorBean != null) { %>
    <p class="redText"><%= StringUtil.safeHtml(String.valueOf(errorBean.getError())) %></p>
    <p class="clsLabel"><%= errorBean.getStackTrace() %></p>
<%  } %>
    <center><input type="button" class="clsBtn" value="<%= back %>" onclick="window.history.back()"></center>
</div>
</body>
</html>
