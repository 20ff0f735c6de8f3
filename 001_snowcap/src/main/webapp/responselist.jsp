<%--
  Automatic responses (displayresponselist.do): the toolbar and rule table of request attribute
  responseInfo (checkboxes respid_<id>, cells editResponse(id)), then a choice of what to do with the
  checked rules. Enable, disable and delete post responseEnabled to manageautoreponse.do, move up
  and down post it to reorderresponses.do, run now posts to responserunnow.do. The choice is kept in
  selectResponseListAction; allowedToEdit false leaves it disabled.
--%><%@ page contentType="text/html;charset=UTF-8"
    import="com.torvelia.mcafee.common.servlet.util.UserUtil, com.torvelia.mcafee.common.util.StringUtil, com.torvelia.mcafee.snowcap.util.Resource" %><%
    String language = UserUtil.getLanguageForUser(request);
    boolean allowedToEdit = Boolean.TRUE.equals(request.getAttribute("allowedToEdit"));
    String lastAction = (String) request.getAttribute("selectResponseListAction");
    String[][] choices = { { "enable", "responselist_enable" }, { "disable", "responselist_disable" },
        { "delete", "jsputil_delete" }, { "moveUp", "common_up" }, { "moveDown", "common_down" },
        { "runNow", "responselist_run_now" } };
%>
<html>
<head>
<link rel=STYLESHEET type="text/css" href="snowcap.css">
<title><%= Resource.getJspString("jsputil_snowcap_title_and_version", language) %></title>
<script language="JavaScript">
<jsp:include page="/browserlib.jsp"/>
function editResponse( id )
{
    document.theForm.parameter_.value = id;
    doAction( "displayeditresponse.do" );
}
function enableButtons( event )
{
    var checked = 0;
    var inputs  = document.getElementsByTagName( "input" );
    for ( var i = 0; i < inputs.length; i++ )
    {
        if ( isFirstRowCheckbox( inputs[i] ) && inputs[i].checked )
            checked++;
    }
    checkBtn( <%= allowedToEdit %> ? checked : 0, document.theForm.btnApply );
}
function applyToChecked()
{
    var choice = document.theForm.selAction.value;
    document.theForm.selectResponseListAction.value = choice;
    document.theForm.responseEnabled.value = choice;
    if ( choice == "runNow" )
        doAction( "responserunnow.do" );
    else if ( choice == "moveUp" || choice == "moveDown" )
        doAction( "reorderresponses.do" );
    else
        doAction( "manageautoreponse.do" );
}
</script>
</head>
<body onload="setupBrowsers();<% if (lastAction != null) { %>setSelect('selAction','<%= StringUtil.safeJavascriptLiteral(lastAction) %>');<% } %>flagCheckedRows();enableButtons();">
<form name="theForm" method="post" action="displayresponselist.do">
<%@ include file="/WEB-INF/jspf/chrome.jspf" %>
<div class="clsPageBody">
    <%= request.getAttribute("responseInfo") %>
    <br>
    <table cellSpacing=3 cellPadding=3 border=0 class="Toolbar" width="100%"><tr><td>
        <%= Resource.getJspString("itemlist_checked", language) %>
        <select id="selAction" name="selAction" class="Toolbar"<%= allowedToEdit ? "" : " disabled" %>>
<%  for (int i = 0; i < choices.length; i++) { %>
            <option value="<%= choices[i][0] %>"><%= Resource.getJspString(choices[i][1], language) %></option>
<%  } %>
        </select>
        <input type="button" id="btnApply" name="btnApply" class="clsBtn" value="<%= Resource.getJspString("jsputil_apply", language) %>" onclick="applyToChecked()" disabled>
    </td></tr></table>
</div>
<input type="hidden" name="parameter_" value="">
<input type="hidden" name="responseEnabled" value="">
<input type="hidden" name="selectResponseListAction" value="<%= StringUtil.safeHtml(lastAction, false) %>">
</form>
</body>
</html>
