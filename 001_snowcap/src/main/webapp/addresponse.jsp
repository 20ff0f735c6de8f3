<%--
  Add or edit an automatic response (displayaddresponse.do). Posts to request attribute parameter_
  (addresponse.do or updateresponse.do): responseName, responseId, responseEvent (evt_<n>),
  responseEnabled, conditionMasterLogicOp (and/or), and for each condition N the fields the
  conditionlib fragment builds from conditionValuesDef, conditionOperatorsDef and conditionSelectHTML
  (conditionProp:N, conditionType:N, conditionParamN:i), for each action N actionType:N (the select
  of ActionUtil.getActionSelectHtml) and actionParamN:i (the cells of ResponseUtil.getHtmlForTd, whose
  e-mail fields parameter_, parameter1_, parameter2_ are renamed to actionParamN:0..2). In edit mode
  responseName, responseId, responseEvent, responseEnabled, conditionMasterLogicOp,
  responseActionConditions ([op, prop, n, values...]) and responseActionParams ([type, n, values...])
  fill the form.
--%><%@ page contentType="text/html;charset=UTF-8"
    import="com.torvelia.mcafee.common.servlet.util.UserUtil, com.torvelia.mcafee.common.util.StringUtil, com.torvelia.mcafee.snowcap.db.EventTypes, com.torvelia.mcafee.snowcap.ui.util.ActionUtil, com.torvelia.mcafee.snowcap.ui.util.ResponseUtil, com.torvelia.mcafee.snowcap.util.Resource" %><%
    String language = UserUtil.getLanguageForUser(request);
    String target = (String) request.getAttribute("parameter_");
    String name = (String) request.getAttribute("responseName");
    String id = (String) request.getAttribute("responseId");
    String event = (String) request.getAttribute("responseEvent");
    String enabled = (String) request.getAttribute("responseEnabled");
    String conditions = (String) request.getAttribute("responseActionConditions");
    String actions = (String) request.getAttribute("responseActionParams");
    int[] events = { EventTypes.ANY, EventTypes.NEW_ROGUE, EventTypes.USER_REQUEST, EventTypes.SUBNET_UNCOVERED,
        EventTypes.SENSOR_PUSH_FAILED, EventTypes.AGENT_PUSH_FAILED, EventTypes.NONE };
%>
<html>
<head>
<link rel=STYLESHEET type="text/css" href="snowcap.css">
<title><%= Resource.getJspString("jsputil_snowcap_title_and_version", language) %></title>
<script language="JavaScript">
<jsp:include page="/browserlib.jsp"/>
<jsp:include page="/inputlib.jsp"/>
<jsp:include page="/conditionlib.jsp"/>
var conditionCount = 0;
var condParamIndex = 0;
// The server's action HTML builds its ids from these two; both hold the action's number meanwhile.
var actionCount    = 0;
var actionIndex    = 0;

function actionParamHtml( type )
{
    if ( type == "smtp" )
        return "<%= ResponseUtil.getHtmlForTd("smtp", language) %>";
    if ( type == "pushAgent" )
        return "<%= ResponseUtil.getHtmlForTd("pushAgent", language) %>";
    return "<%= ResponseUtil.getHtmlForTd("", language) %>";
}
function addAction()
{
    var row = document.getElementById( "actionTable" ).insertRow( -1 );
    row.className = "TaskTableRow";
    var cell = row.insertCell( -1 );
    cell.className = "TaskTableText";
    cell.innerHTML = "<%= ActionUtil.getActionSelectHtml(language) %>";
    row.insertCell( -1 ).className = "TaskTableText";
    cell = row.insertCell( -1 );
    cell.className = "TaskTableTextCapRight";
    cell.align = "center";
    cell.innerHTML = "<img src='images/DeleteItem.gif' style='cursor:pointer' onclick='deleteRow( event )'>";
    var sel = document.getElementById( "actionType:" + actionCount );
    actionCount++;
    redrawActionParamsViaSelect( sel );
    return sel;
}
function redrawActionParams( event )
{
    redrawActionParamsViaSelect( getEventSource( event ) );
}
function redrawActionParamsViaSelect( sel )
{
    var count = actionCount;
    var cell  = getParentRow( sel ).cells[1];
    actionIndex = actionCount = Number( sel.id.substring( sel.id.indexOf( ":" ) + 1 ) );
    cell.innerHTML = actionParamHtml( sel.value );
    var mailFields = [ "parameter_", "parameter1_", "parameter2_" ];
    for ( var i = 0; i < mailFields.length; i++ )
    {
        var o = cell.querySelector( "[name=" + mailFields[i] + "]" );
        if ( o != null )
            o.id = o.name = "actionParam" + actionIndex + ":" + i;
    }
    if ( sel.value == "pushAgent" )
    {
        saveAgentPathChange( actionIndex );
        updateCreds( actionIndex );
    }
    actionCount = count;
    enableButtons();
}
function actionParam( i, n )
{
    return document.getElementById( "actionParam" + i + ":" + n );
}
// Inserts the property token chosen in sel into the subject (n = 1) or body (n = 2) of its e-mail.
function insertString( event, n, sel )
{
    insertSelectStringIntoTextarea( actionParam( sel.id.substring( 8 ), n ), sel );
    enableButtons();
}
function setPushAgentHidden( i )
{
    actionParam( i, 1 ).value = document.getElementById( "suppressGUICheck" + i ).checked;
}
function saveAgentPathChange( i )
{
    var prefix = document.getElementById( "selPrefix" + i ).value;
    var path   = document.getElementById( "installDir" + i ).value;
    if ( prefix.length > 0 )
        path = prefix + "\\" + path;
    actionParam( i, 2 ).value = path;
    document.getElementById( "installPathLabel" + i ).innerText = path;
}
function updateCreds( i )
{
    var useEpo = document.getElementById( "useEPOCreds" + i ).checked;
    actionParam( i, 3 ).value = useEpo;
    disableControl( actionParam( i, 4 ), useEpo );
    disableControl( actionParam( i, 5 ), useEpo );
    enableButtons();
}
function pushAgentEnableControls( i ) { enableButtons(); }
function updatePAPassword( i )        { enableButtons(); }
function loadPushAgent( i )
{
    document.getElementById( "suppressGUICheck" + i ).checked = ( actionParam( i, 1 ).value == "true" );
    document.getElementById( "useEPOCreds" + i ).checked = ( actionParam( i, 3 ).value == "true" );
    var path = /^(<[^>]*>)\\?(.*)$/.exec( actionParam( i, 2 ).value );
    document.getElementById( "selPrefix" + i ).value  = ( path != null ) ? path[1] : "";
    document.getElementById( "installDir" + i ).value = ( path != null ) ? path[2] : actionParam( i, 2 ).value;
    saveAgentPathChange( i );
    updateCreds( i );
}

function enableButtons()
{
    var filled = enableButtonsCheckConditionsFilled();
    disableControl( document.theForm.btnOK, !( filled && document.theForm.responseName.value.length > 0 ) );
}
function saveResponse()
{
    // Disabled radios are not posted, and the server needs the master operator.
    enableConditionRadioButtons( true );
    if ( !document.theForm.radio2.checked )
        document.theForm.radio1.checked = true;
    doAction( "<%= StringUtil.safeJavascriptLiteral(target) %>" );
}
function setupPage()
{
    document.theForm.responseName.value = "<%= (name == null) ? "" : name %>";
    var c = <%= (conditions == null) ? "null" : conditions %>;
    for ( var i = 0; c != null && i < c.length; i += 3 + Number( c[i + 2] ) )
    {
        var k = conditionCount;
        addCondition();
        var sel = document.getElementById( "conditionProp:" + k );
        sel.value = c[i + 1];
        redrawConditionParamsViaSelect( sel );
        document.getElementById( "conditionType:" + k ).value = c[i];
        condParamIndex = 0;
        for ( var j = 0; j < Number( c[i + 2] ); j++ )
            setConditionParamStrings( getDisplayTypeFromPropKey( c[i + 1] ), c[i + 3 + j], k );
    }
    setConditionRadioButton();
    var a = <%= (actions == null) ? "[]" : actions %>;
    for ( var i = 0; i < a.length; i += 2 + Number( a[i + 1] ) )
    {
        var sel = addAction();
        sel.value = a[i];
        redrawActionParamsViaSelect( sel );
        var k = actionCount - 1;
        for ( var j = 0; j < Number( a[i + 1] ); j++ )
        {
            if ( actionParam( k, j ) != null )
                actionParam( k, j ).value = a[i + 2 + j];
        }
        if ( a[i] == "pushAgent" )
            loadPushAgent( k );
    }
    enableButtons();
}
</script>
</head>
<body onload="setupBrowsers();setupPage();">
<form name="theForm" method="post" action="displayresponselist.do">
<%@ include file="/WEB-INF/jspf/chrome.jspf" %>
<div class="clsPageBody">
    <table width="100%" cellSpacing=0 cellPadding=0 border=0>
        <tr class="TaskTableHd"><td colspan=2 class="TaskTableHdCapBoth"><%= Resource.getString("page_add_response", language) %></td></tr>
        <tr class="TaskTableRow">
            <td class="TaskTableText" width="150px"><%= Resource.getString("displayresponselistbean_name", language) %></td>
            <td class="TaskTableTextCapRight"><input type="text" size="50" name="responseName" id="responseName" class="clsInputText"
                onkeypress="validateString(event);" onkeyup="blankInvalidString(event);enableButtons();"></td>
        </tr>
        <tr class="TaskTableRow">
            <td class="TaskTableText"><%= Resource.getString("displayresponselistbean_event", language) %></td>
            <td class="TaskTableTextCapRight"><select name="responseEvent" class="Toolbar">
<%  for (int i = 0; i < events.length; i++) { String value = "evt_" + events[i]; %>
                <option value="<%= value %>"<%= value.equals(event) ? " selected" : "" %>><%= EventTypes.asString(events[i], language) %></option>
<%  } %>
            </select></td>
        </tr>
        <tr class="TaskTableRow">
            <td class="TaskTableText"><%= Resource.getString("displayresponselistbean_enabled", language) %></td>
            <td class="TaskTableTextCapRight"><input type="checkbox" name="responseEnabled" class="clsCheckBox" <%= (enabled == null) ? "checked" : enabled %>></td>
        </tr>
    </table>
    <br>
    <table id="conditionTable" width="100%" cellSpacing=0 cellPadding=0 border=0>
        <tr class="TaskTableHd"><td colspan=4 class="TaskTableHdCapBoth"><%= Resource.getJspString("addresponse_conditions", language) %></td></tr>
    </table>
    <table cellSpacing=3 cellPadding=3 border=0 class="Toolbar" width="100%"><tr><td>
        <input type="button" class="clsBtn" value="<%= Resource.getJspString("common_add", language) %>" onclick="addCondition()">
        <input type="radio" id="radio1" name="conditionMasterLogicOp" value="and" checked><label id="radiolabel1" for="radio1"><%= Resource.getJspString("addresponse_match_all", language) %></label>
        <input type="radio" id="radio2" name="conditionMasterLogicOp" value="or"><label id="radiolabel2" for="radio2"><%= Resource.getJspString("addresponse_match_any", language) %></label>
    </td></tr></table>
    <br>
    <table id="actionTable" width="100%" cellSpacing=0 cellPadding=0 border=0>
        <tr class="TaskTableHd"><td colspan=3 class="TaskTableHdCapBoth"><%= Resource.getString("displayresponselistbean_actions", language) %></td></tr>
    </table>
    <table cellSpacing=3 cellPadding=3 border=0 class="Toolbar" width="100%"><tr><td>
        <input type="button" class="clsBtn" value="<%= Resource.getJspString("common_add", language) %>" onclick="addAction()">
    </td></tr></table>
    <br>
    <input type="button" id="btnOK" name="btnOK" class="clsBtn" value="<%= Resource.getJspString("common_ok", language) %>" onclick="saveResponse()" disabled>
    <input type="button" class="clsBtn" value="<%= Resource.getJspString("common_cancel", language) %>" onclick="document.theForm.submit()">
</div>
<input type="hidden" name="responseId" value="<%= StringUtil.safeHtml(id, false) %>">
</form>
</body>
</html>
