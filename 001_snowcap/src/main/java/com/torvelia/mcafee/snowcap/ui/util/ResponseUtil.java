/*
 * Moves an automatic response between HTTP form posts, the user session, the database and the
 * request attributes that the editing page reads; a response is a name, an event type, an enabled
 * flag, a condition expression and a list of actions. The working copy lives in three session
 * attributes: the response object, a linked list of actions and an event parameterizer. resetData
 * replaces all three together, and the read, load, validate, save and write steps then share them.
 * A typical edit goes from loadAutoResponseFromDb or readAutoResponseFromRequest into the session,
 * then through validateAutoResponse and saveAutoResponseToDb, and back out through
 * writeAutoResponseToRequest. Conditions are S-expressions: form fields are parsed into SexpList
 * trees and serialized, and stored strings are parsed back and flattened into JavaScript array
 * literals.
 */
package com.torvelia.mcafee.snowcap.ui.util;

import com.torvelia.mcafee.common.condition.Sexp;
import com.torvelia.mcafee.common.condition.SexpAnd;
import com.torvelia.mcafee.common.condition.SexpBool;
import com.torvelia.mcafee.common.condition.SexpIpInRange;
import com.torvelia.mcafee.common.condition.SexpIpNotInRange;
import com.torvelia.mcafee.common.condition.SexpList;
import com.torvelia.mcafee.common.condition.SexpLong;
import com.torvelia.mcafee.common.condition.SexpProp;
import com.torvelia.mcafee.common.condition.SexpSerializer;
import com.torvelia.mcafee.common.condition.SexpString;
import com.torvelia.mcafee.common.db.DatabaseUtil;
import com.torvelia.mcafee.common.db.destination.Contact;
import com.torvelia.mcafee.common.servlet.util.UserUtil;
import com.torvelia.mcafee.common.ui.InvalidParameterException;
import com.torvelia.mcafee.common.ui.util.SessionUtil;
import com.torvelia.mcafee.common.util.StringUtil;
import com.torvelia.mcafee.snowcap.action.concrete.ExternalToolAction;
import com.torvelia.mcafee.snowcap.action.concrete.PushEPOAgentAction;
import com.torvelia.mcafee.snowcap.db.HNSParameterizer;
import com.torvelia.mcafee.snowcap.db.Host;
import com.torvelia.mcafee.snowcap.db.Network;
import com.torvelia.mcafee.snowcap.db.ResponseDatabaseObject;
import com.torvelia.mcafee.snowcap.db.Sensor;
import com.torvelia.mcafee.snowcap.db.action.ActionBase;
import com.torvelia.mcafee.snowcap.db.action.ActionFactoryException;
import com.torvelia.mcafee.snowcap.db.action.ActionPropertyException;
import com.torvelia.mcafee.snowcap.server.Server;
import com.torvelia.mcafee.snowcap.util.Resource;

import java.sql.Connection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Holds no fields; every method is static and keeps its working state in the servlet session, so
 * two edits in the same session overwrite each other's data.
 */
public class ResponseUtil {

/** Get the AutoResponse Object.
    @param request the HttpServletRequest */
private static ResponseDatabaseObject getResponse(HttpServletRequest request) {

    // A missing response triggers resetData, which also replaces the action list and event in the
    // session, so a lazy first call starts with an empty action list.
    if ((ResponseDatabaseObject)request.getSession().getAttribute("responseDBO") == null)
        resetData(request);

    return (ResponseDatabaseObject)request.getSession().getAttribute("responseDBO");
}

/** Get the List of Actions.  
    @param request the HttpServletRequest */
 private static LinkedList getActionList(HttpServletRequest request) {
    // Returns the list stored by resetData; nothing here creates one, so a session that never
    // passed through resetData holds no list.
    return (LinkedList)request.getSession().getAttribute("responseActionList");
}

/** Get the Event Parameterizer.  
    @param request the HttpServletRequest */
private static HNSParameterizer getEvent(HttpServletRequest request) {
    // The parameterizer is built by resetData from empty Host, Network and Sensor objects and is
    // used only to look up property types.
    return (HNSParameterizer)request.getSession().getAttribute("responseEvent");
}

/** Read the parameters from the HTTP POST and build the AutoResponse
    Object.
    @param request the HttpServletRequest from which to read the parms
    @throws Exception */
public static final void readAutoResponseFromRequest(HttpServletRequest request) 
  throws Exception {

    // Discards any response and actions already in the session, so the result reflects only this
    // post.
    resetData(request);

    ResponseDatabaseObject response = getResponse(request);
    // A local parameterizer used only for property type lookups while conditions are built; it is
    // separate from the one kept in the session.
    HNSParameterizer event = new HNSParameterizer(new Host(), new Network(), new Sensor());

    response.setName(request.getParameter("responseName"));
    // The id is applied only when it is an integer greater than zero, so a new response keeps the
    // default id until the database assigns one.
    String id = request.getParameter("responseId");

    if (SessionUtil.isIntegerGT(id, 0))
        response.setId(Integer.parseInt(id));

    // The event arrives as a prefixed value, for example "evt_3", which parses to 3.
    int e = Integer.parseInt(
        request.getParameter("responseEvent").replaceFirst("evt_", ""));

    // Accepted codes are -1, -2 and 1 to 5; anything else, for example "evt_7", falls back to -2.
    if (e == -1 || e == -2 || ((e >= 1) && (e <= 5)))
        response.setEventType(e);
    else
        response.setEventType(-2);


    // An unchecked checkbox is not posted at all, so a missing parameter means disabled.
    if (request.getParameter("responseEnabled") == null)
        response.setEnabled(false);
    else
        response.setEnabled(true);

    // Properly handle Condition parameters.
    String sConditionString = request.getParameter("conditionMasterLogicOp");

    // Without a top-level operator no condition can be built, and the whole post is rejected.
    if ((sConditionString != null) && (sConditionString.length() >= 1)) {
        // The operator becomes an empty list that each condition is added to, for example "and"
        // becomes the list "(and)".
        SexpList top = readOperator(sConditionString);

        String paramType = "", nameType = "actionType";
        String pnameType = "conditionType";

        int conditionCount = 0;

        // One pass over all parameter names handles both actions and conditions; a prefix match at
        // position 0 picks the branch.
        Enumeration eParams = request.getParameterNames();

        while (eParams.hasMoreElements()) {
            paramType = (String) eParams.nextElement(); // Gets addl properties

            // Names such as "actionType:3" carry the index that links the action to its
            // "actionParam3:n" values.
            if (paramType.indexOf(nameType) == 0) // Found an Action.
                readActionFromRequest(paramType, request);

            if (paramType.indexOf(pnameType) == 0) { // Found an Condition.
                conditionCount++;
                // Conditions are prepended, so their order in the tree is the reverse of the order
                // in which the parameter names are enumerated.
                top.addFirstChild(buildConditionSexp(paramType, event, request));
            }
        }

        // A single condition gets a second operand.
        if (conditionCount == 1)
            addSecondChild(top);

        StringBuffer sb = new StringBuffer();

        // With no conditions the operator list is not written, so the stored condition is the
        // empty string, which writeAutoResponseToRequest turns into "null".
        if (conditionCount > 0)
            top.write(sb);

        response.setCondition(sb.toString());
    } else // Need to handle missing logic operand.   
        throw new InvalidParameterException("ResponseUtil.readAutoResponseFromRequest"
                  +" - missing top condition logic operand.");
}

/** Write the response to the http request object.
    @param request the Request object.
    @throws Exception */ 
public static final void writeAutoResponseToRequest(HttpServletRequest request) throws Exception {
    // Reads the session copy, so readAutoResponseFromRequest or loadAutoResponseFromDb must have
    // filled it; if not, getResponse supplies an empty response.
    ResponseDatabaseObject response = getResponse(request);
    List actionList = getActionList(request);

    // The name is escaped because the page embeds it in a JavaScript string literal.
    request.setAttribute("responseName", StringUtil.safeJavascriptLiteral(response.getName()));
    request.setAttribute("responseId", Integer.toString(response.getId()));
    // Re-adds the "evt_" prefix that readAutoResponseFromRequest strips, so the page's event
    // selector round-trips.
    request.setAttribute("responseEvent", "evt_" + response.getEventType());
    request.setAttribute("responseEnabled", (response.isEnabled() ? "checked" : ""));

    // Handle addl Response Action parameters.
    StringBuffer formattedActionConditions = new StringBuffer(1024);
    // Builds a flat JavaScript array of quoted strings; each action adds its type, its property
    // count and then each property, for example ["smtp","3","a","b","c"].
    formattedActionConditions.append("[");

    for (Iterator it = actionList.iterator(); it.hasNext();)
        writeActionToStringBuffer((ActionBase)it.next(), formattedActionConditions);

    // Remove last ","
    if (formattedActionConditions.lastIndexOf(",") > -1)
        formattedActionConditions.replace(formattedActionConditions.lastIndexOf(","),
              (formattedActionConditions.lastIndexOf(",")+1),"");

    formattedActionConditions.append("]");

    // Handle addl Condition parameters.
    StringBuffer formattedConditionStr = new StringBuffer(1024);
        
    SexpList top = null;
    // An empty condition string means no conditions were saved, and the page gets the literal
    // "null" instead of an array.
    if (response.getCondition().length() < 1)
        formattedConditionStr.append("null");
    else {
        // The stored string is trusted to parse as a list, because readAutoResponseFromRequest
        // only ever stores a serialized SexpList or an empty string.
        top = (SexpList)SexpSerializer.read(response.getCondition());
        // The operator name (for example "and") lets the page restore its top-level selector.
        request.setAttribute("conditionMasterLogicOp", top.type());
        writeConditionParamStr(top, formattedConditionStr);
    }

    if (top == null) // If there was no condition string, then create an empty thing.
        request.setAttribute("responseActionConditions", "null");
    else
        request.setAttribute("responseActionConditions", formattedConditionStr.toString());

    request.setAttribute("responseActionParams", formattedActionConditions.toString());
}

/** Save an Auto Response to the DB.
    @param request the HttpRequest
    @param conn the DB Conn to use.
    @param updating  true to update an existing response, false to add a new one
    @throws Exception */
public static final void saveAutoResponseToDb(HttpServletRequest request, Connection conn, boolean updating)
  throws Exception {

    // Both the response and the actions come from the session, so they must have been read and,
    // ideally, validated first.
    ResponseDatabaseObject response = getResponse(request);
    List actionList = getActionList(request);

    if (updating){
        // The stored response order is copied onto the edited copy, because the form does not post
        // it and the update would otherwise overwrite it.
        ResponseDatabaseObject orig = ResponseDatabaseObject.getById(conn, response.getId());
        response.setResponseOrder(orig.getResponseOrder());
        response.update(conn);   
        // Existing actions are deleted and all session actions are re-added below, so editing
        // replaces the action set rather than merging it.
        ActionBase.deleteByResponseId(conn, response.getId(), 
          Server.getActionFactory());
    }
    else
        ResponseDatabaseObject.add(conn, true /*get Id*/, response);

    // Add each Action to the DB.
    for (Iterator it = actionList.iterator(); it.hasNext();) {
        ActionBase a = (ActionBase)it.next();
        // The response id must already be set, either from the update path or from the generated
        // key, before each action row is inserted.
        a.setResponseId(response.getId());
        a.add(conn);
    }
}

/** Load an Auto Response from the DB.
    @param request  the HttpRequest
    @param conn the DB Conn to use.
    @param id  the ID of the AutoResponse.
    @throws Exception */
public static final void loadAutoResponseFromDb(HttpServletRequest request, Connection conn, int id) 
  throws Exception {

    // Clears the session first so no actions from an earlier edit remain in the list that is
    // filled below.
    resetData(request);
    ResponseDatabaseObject response = ResponseDatabaseObject.getById(conn, id);
    // Replaces the empty response that resetData just stored with the one loaded from the
    // database.
    request.getSession().setAttribute("responseDBO", response);

    // Load Actions.
    List actionList = getActionList(request);
    // The actions are appended in the order the database call returns them; the list object is the
    // session's, so no re-store is needed.
    ActionBase[] actions = ActionBase.getByResponseId(conn, response.getId(), 
      Server.getActionFactory());

    for (int i = 0 ; i < actions.length ; i ++)
        actionList.add(actions[i]);
}


/** Validate the response parameters.
@param request the HttpServletRequest
@returns Localized message indicating problem, if any.
@throws Exception */
public static final String validateAutoResponse(HttpServletRequest request)
  throws Exception {

    // Every message below is localized for the requesting user's language.
    String language = UserUtil.getLanguageForUser(request);

    ResponseDatabaseObject response = getResponse(request);
    List actionList = getActionList(request);
    // Verify a name was supplied.
    if (! SessionUtil.isNonEmptyString(response.getName())) {
        // The checks run in order and the first failure message is returned, so a missing name
        // hides any action problems.
        return Resource.getString("responseutil_missing_name", language);
    }

    // Verify that each action is known
    boolean missingAction = true;
    // A fresh ExternalToolAction is made only to read its type string for the comparisons below.
    String externalToolType = new ExternalToolAction().getType();

    for (Iterator it = actionList.iterator(); it.hasNext();) {

        // Any action at all clears the flag, so the flag stays set only when the list is empty.
        missingAction = false;
        ActionBase a = (ActionBase)it.next();

        // External Tools need special handling.
        if (a.getType().compareTo(externalToolType) == 0) {
            // An invalid external tool id throws an exception, while an unknown internal type only
            // returns a message to show the user.
            if (! ActionUtil.isValidExternalToolAction(((ExternalToolAction)a).getToolIdAsString())) {
                throw new InvalidParameterException(
                  "ResponseUtil.validateAutoResponse - "+
                  "invalid external tool id found.");
            }
        }
        else if (! ActionUtil.isValidInternalAction(a.getType())) {
            return Resource.getString("responseutil_unknown_action_type", language);
        }
    }

    if (missingAction) {
        return Resource.getString("responseutil_missing_configured_action", language);
    }

    // A null return is the caller's signal that the response passed every check.
    return null; /* no errors */
}

/** Read the parameters from the HTTP POST and build the condition string.
@param request the HttpServletRequest from which to read the parms
@returns the condition
@throws Exception */
public static final String getConditionStringFromRequest(HttpServletRequest request) 
  throws Exception {

    // Also resets the session's response, actions and event, so any response being edited in this
    // session is discarded.
    resetData(request);

    // Used only to look up property types while each condition is built.
    HNSParameterizer event = new HNSParameterizer(new Host(), new Network(), new Sensor());

    // Properly handle Condition parameters.
    String sConditionString = request.getParameter("conditionMasterLogicOp");

    if ((sConditionString != null) && (sConditionString.length() >= 1)) {
        // Same operator parsing as readAutoResponseFromRequest, but actions are ignored and a
        // single condition is not padded with a boolean operand.
        SexpList top = readOperator(sConditionString);

        String paramType = "";
        String pnameType = "conditionType";

        int conditionCount = 0;

        Enumeration eParams = request.getParameterNames();

        while (eParams.hasMoreElements()) {
            paramType = (String) eParams.nextElement(); // Gets addl properties

            if (paramType.indexOf(pnameType) == 0) { // Found an Condition.
                conditionCount++;
                // Prepends, so condition order in the result is the reverse of the parameter
                // enumeration order.
                top.addFirstChild(buildConditionSexp(paramType, event, request));
            }
        }

        StringBuffer sb = new StringBuffer();

        if (conditionCount > 0)
            top.write(sb);

        // Returns an empty string when no condition parameters were posted.
        return sb.toString();
    } else // Need to handle missing logic operand.   
    throw new InvalidParameterException("ResponseUtil.readConditionsFromRequest"
              +" - missing top condition logic operand.");
}


/** Given a condition string, put the necessary stuff into the request 
for later use in generating javascript to reproduce the search filter
  condition on the client side
*/
public static final void setConditionStringInRequest(String serializedCondition, 
    HttpServletRequest request) throws Exception {

    // The condition must be a serialized SexpList, for example one produced by
    // getConditionStringFromRequest.
    assert serializedCondition != null;

    SexpList top = (SexpList) SexpSerializer.read(serializedCondition);
    // The operator name lets the page restore its logic selector; the flattened conditions go in
    // their own attribute.
    request.setAttribute("conditionMasterLogicOp", top.type());

    StringBuffer sb = new StringBuffer(1024);
    writeConditionParamStr(top, sb);

    // The same array format that writeAutoResponseToRequest stores as responseActionConditions is
    // used for search filters here.
    request.setAttribute("searchFilterParams", sb.toString());
}

private static final String createTokenOption(String token, String language) {

    // Tries the host label first; the code treats a lookup that returns its own key as not found
    // and then tries the network label.
    String handleKey = "hostpropdisplay_"+token;
    String name_disp = Resource.getString(handleKey, language);

    if (name_disp.equals(handleKey)) { // Is Network
        handleKey = "networkpropdisplay_"+token;
        name_disp = Resource.getString(handleKey, language);
    }

    // The option value wraps the token in braces, for example "{MAC}", which is the placeholder
    // the insert buttons put into the subject or body.
    return "<option value='{"+token+"}'>"+name_disp+"</option>";
}


/** Return the html to be displayed for the chosen type.
    @param type  the type as chosen by the user.
    @param language  the language for the localized labels.
    @throws Exception  If the contacts cannot be loaded. */
public static final String getHtmlForTd(String type, String language) throws Exception {

    // The fragment is spliced into a JavaScript string on the page, so it includes closing and
    // reopening quote sequences and the names of JavaScript variables.
    StringBuffer html = new StringBuffer(1024);

    // Fetched once and reused by the pushAgent branch; the smtp branch looks the colon up again
    // each time.
    String language_colon = Resource.getString("common_colon", language);

    // The smtp form has a contact selector, a subject input and a body textarea, plus a token
    // picker with buttons that insert a token into field 1 (subject) or field 2 (body).
    if (type.compareTo("smtp") == 0) {
        // Each "\" +\n  \"" sequence closes the JavaScript string literal, breaks the line and
        // reopens it, so the generated script stays readable.
        html.append("<table border=0 id='table1'>").append("\" +\n  \"");
        html.append("<tr class='TaskTableText' id='tr1'>")
            .append("<td>")
            .append(Resource.getString("responseutil_to", language))
            .append(Resource.getString("common_colon", language))
            .append("</td>")
            .append("<td><select class='Toolbar' id='")
            .append("parameter_")
            .append("' name='")
            .append("parameter_")
            .append("'>")
            .append(getContactsAsOptions())
            .append("</select></td>")
            .append("</tr>")
            .append("\" +\n  \"");
        html.append("<tr class='TaskTableText' id='tr2'>")
            .append("<td>")
            .append(Resource.getString("responseutil_subject", language))
            .append(Resource.getString("common_colon", language))
            .append("</td>")
            .append("<td><input type='text' size=60 ")
            .append("onchange='enableButtons()' onkeyup='enableButtons()' id='")
            .append("parameter1_")
            .append("' name='")
            .append("parameter1_")
            .append("'></input></td>")
            .append("</tr>")
            .append("\" +\n        \"");
        html.append("<tr class='TaskTableText'>")
            .append("<td>")
            .append(Resource.getString("responseutil_body", language))
            .append(Resource.getString("common_colon", language))
            .append("</td>")
            .append("<td><textarea cols=60 rows=4 ")
            .append("onchange='enableButtons()' onkeyup='enableButtons()' id='")
            .append("parameter2_")
            .append("' name='")
            .append("parameter2_")
            .append("'></textarea>")
            .append("</tr>")
            .append("\" +\n        \"");
        html.append("<tr class='TaskTableText'>")
            .append("<td>&nbsp;</td>")
            .append("<td>")
            .append(Resource.getString("responseutil_insert_token", language))
            .append(" \" +\n        \"")
            .append("<select class='Toolbar' ")
            .append("id='emailSel\" + actionCount + \"' ")
            .append("name='emailSel\" + actionCount + \"'>")
            .append(createTokenOption("MAC", language))
            .append(createTokenOption("IpAddress", language))
            .append(createTokenOption("NetbiosName", language))
            .append(createTokenOption("DnsName", language))
            .append(createTokenOption("LastDetectTime", language))
            .append(createTokenOption("Comments", language))
            .append(createTokenOption("OSPlatform", language))
            .append(createTokenOption("OSFamily", language))
            .append(createTokenOption("OSVersion", language))
            .append(createTokenOption("NetbiosComment", language))
            .append(createTokenOption("FirstDetectTime", language))
            .append(createTokenOption("Users", language))
            .append(createTokenOption("Domain", language))
            .append(createTokenOption("FirstRogueTime", language))
            .append(createTokenOption("RogueType", language))
            .append(createTokenOption("FriendlyName", language))
            .append(createTokenOption("OrgName", language))
            .append(createTokenOption("HostStatus", language))
            .append(createTokenOption("MarkedForAction", language))
            .append(createTokenOption("NetworkName", language))
            .append(createTokenOption("NetworkAddress", language))
            .append(createTokenOption("AddressAndMask", language))
            .append("</select>")
            .append("\" +\n        \"")
            .append("<img height=1 src='images/px_trans.gif' width=3 border=0>")
            .append("<input type='button' ")
            .append("class='clsBtn' ")
            .append("onclick='insertString(")
            .append("event, 1, ")
            .append("emailSel\" + actionCount + \"")
            .append(")' ")
            .append("value='")
            .append(Resource.getString("responseutil_subject", language)) 
            .append("'></input>")
            .append("<img height=1 src='images/px_trans.gif' width=3 border=0>")
            .append("<input type='button' ")
            .append("class='clsBtn' ")
            .append("onclick='insertString(")
            .append("event, 2, ")
            .append("emailSel\" + actionCount + \"")
            .append(")' ")
            .append("value='")
            .append(Resource.getString("responseutil_body", language))
            .append("'></input>")
            .append("</td>")
            .append("</tr>")
            .append("\" +\n        \"");
        html.append("</table>");
    }
    else if (type.compareTo("pushAgent") == 0) {
        // In this branch each "\\\n" writes a backslash and a newline, which continues the
        // JavaScript string literal onto the next line instead of closing it.
        html.append("<table border=0>\\\n");

        // Version selector
        html.append("<tr><td>").append("<span class='clsLabel'>");
        html.append(Resource
                .getJspString("pushagent_agent_version", language))
            .append(language_colon);

        html.append("</span></td>\\\n");


        // Field 0 is the agent version; makeFormTag names it actionParam followed by the
        // client-side actionIndex and ":0", which readActionFromRequest reads back as property 0.
        html.append("<td>")
            .append(makeFormTag("select class='Toolbar'", 0));

        Map agentMap = PushEPOAgentAction.getAgentMap(language);

        // The map keys serve as both the option value and the visible label.
        for (Iterator it = agentMap.keySet().iterator(); it.hasNext(); ) {
            String key = (String) it.next();
            html.append("<option value='").append(key).append("' >");

            html.append(key).append("\\\n");
        }

        html.append("</select></td></tr>\\\n");

        html.append("<tr><td>\\\n");

        // Suppress GUI selector
        html.append("<span class='clsLabel'>")
            .append(Resource
                    .getJspString("pushagent_suppress_gui", language));

        html.append(language_colon)
            .append("</span></td>\\\n");

        // The id embeds the client-side actionIndex, so each action row gets its own checkbox, for
        // example suppressGUICheck1.
        String js_id = "'suppressGUICheck\"+actionIndex+\"'";

        html.append("<td><input type=checkbox id=")
            .append(js_id).append(" onclick=")
            .append("setPushAgentHidden(\"+actionIndex+\") checked>");

        html.append("</td></tr>\\\n");
        html.append("<tr><td><span class='clsLabel'>");
        // Installation dir label
        html.append(Resource
                .getJspString("pushagent_installation_path", language));

        html.append(language_colon)
            .append("</span></td>\\\n");

        // Field 2 is hidden; the visible prefix selector and path input are not named fields, and
        // their onChange handlers call saveAgentPathChange.
        html.append("<td>").append(makeFormTag("input type='hidden'",
                2));

        html.append("<span class='clsInputText' id='installPathLabel\"+actionIndex+\"'>--</span><br>\\\n");

        // Installdir path prefix selector
        html.append("<select class='Toolbar' id='selPrefix\"+actionIndex+\"'")
            .append(" onChange='saveAgentPathChange(\"+actionIndex+\")'>\\\n");

        html.append("<option value='<SYSTEM_DRIVE>'>")
            .append(Resource
                    .getJspString("pushagent_system_drive", language));

        // The program files prefix is preselected, and the suffix input below defaults to a fixed
        // folder name.
        html.append("\\\n<option value='<PROGRAM_FILES_DIR>' selected>")
            .append(Resource
                    .getJspString("pushagent_program_files", language));

        html.append("\\\n<option value='<PROGRAM_FILES_COMMON_DIR>'>")
            .append(Resource
                    .getJspString("pushagent_program_files_common", language));

        html.append("\\\n<option value=''>")
            .append(Resource
                    .getJspString("pushagent_no_prefix", language));

        html.append("</select>&nbsp;");

        // Installdir path suffix input
        html.append("<input type='text' value='Network Associates\\\\Common Framework' ")
            .append("id='installDir\"+actionIndex+\"' size=24")
            .append(" onChange='saveAgentPathChange(\"+actionIndex+\")' ")
            .append(" onKeyUp='saveAgentPathChange(\"+actionIndex+\")'>\\\n");

        html.append("</td></tr>\\\n");

        // Cred type selector
        html.append("<tr><td><span class='clsLabel'>")
            .append(Resource
                    .getJspString("pushagent_use_epo_credentials", language));

        js_id = "'useEPOCreds\"+actionIndex+\"'";

        String js_function = "updateCreds(\"+actionIndex+\")";
        html.append(language_colon).append("</span></td>\\\n<td>");

        html.append("<input type=checkbox id=")
            .append(js_id)
            .append(" onclick=")
            .append(js_function)
            .append(" checked>");

        html.append("</td></tr>\\\n");

        // User account input
        String accountID = "userAccountLabel\"+actionIndex+\"";
        html.append("<tr><td style='padding-left:10px'><span id='")
            .append(accountID)
            .append("' class='clsLabel'>");

        // Backslashes in the localized label are doubled so they survive as literal backslashes
        // inside the JavaScript string.
        html.append(Resource
                .getJspString("pushagent_user_account", language).replaceAll("\\\\","\\\\\\\\"))
                .append(language_colon)
                    .append("</span></td>\\\n");

        // Field 4 is the user account text input; its handlers call pushAgentEnableControls for
        // this action.
        html.append("<td>").append(makeFormTag(
                    "input type='text' size='24' onchange='pushAgentEnableControls(\"+actionIndex+\")' onkeyup='pushAgentEnableControls(\"+actionIndex+\")'",
                    4))
            .append("</td></tr>\\\n");

        // Password input
        String passwordID = "passwordLabel\"+actionIndex+\"";
        html.append("<tr><td style='padding-left:10px'><span id='")
            .append(passwordID)
            .append("' class='clsLabel'>");

        html.append(Resource
                .getJspString("common_password", language))
            .append("</span></td>")        ;

        // Field 5 is the password input; writeActionToStringBuffer never sends a stored password
        // back and shows eight stars instead.
        html.append("<td>")
            .append(makeFormTag("input type='password' size='24' onchange='updatePAPassword(\"+actionIndex+\")' onkeyup='updatePAPassword(\"+actionIndex+\")'",
                    5))
            .append("</td>\\\n");
        html.append("</tr></table>\\\n");
        // Hidden action parameters
        html.append(makeFormTag("input type='hidden'", 6));
        html.append(makeFormTag("input type='hidden' value='true'", 3));
        html.append(makeFormTag("input type='hidden' value='true'", 1));
    }
    else {
        // Any other type gets a localized "none" text and no input fields.
        html.append(Resource.getString("responseutil_none", language));
    }

    return html.toString();
}

private static final String makeFormTag(String tag, int index) {

    // For example index 4 gives 'actionParam"+ actionIndex +":4'; in the page script this becomes
    // a quoted name such as actionParam2:4 when actionIndex is 2.
    String param = makeActionParam(index);

    StringBuffer sb = new StringBuffer();
    // Produces a tag such as <input type='hidden' name='actionParam…:2' id='actionParam…:2'>,
    // using the same quoted value for name and id.
    sb.append("<").append(tag).append(" name=").append(param)
      .append(" id=").append(param).append(">");

    return sb.toString();
}

private static final String makeActionParam(int index) {

    // The double quotes close and reopen the surrounding JavaScript string so that actionIndex is
    // evaluated on the client.
    return "'actionParam\"+ actionIndex +\":"+index+"'";
}


/** Get the Contacts as HTML option elements.
    @return  the options to include in the html.  */
private static final String getContactsAsOptions() throws Exception {

    StringBuffer sb = new StringBuffer(1024);
    Connection conn = null;

    try {
        // A dedicated connection is opened for this lookup and always closed in the finally block,
        // even when loading the contacts fails.
        conn = Server.getDb().getConnection();
        Contact[] contacts = Contact.getAll(conn);

        for (int i = 0 ; i < contacts.length ; i ++) {
            // The option value is the contact id, which the smtp action stores as its first
            // property.
            sb.append("<option value='").append(contacts[i].getId()).append("'>");
            // The name is escaped for HTML first and then for JavaScript, because the option text
            // sits inside a JavaScript string that later becomes HTML.
            sb.append(StringUtil.safeJavascriptLiteral(
              StringUtil.safeHtml(contacts[i].getName()))).append("</option>");
        }
    }
    finally {
        DatabaseUtil.close(conn);
    }

    return sb.toString();
}


/** Get the action parameters from the HTTP POST and modify the action.
    @param actionType  the name of the action type parameter.  
    @param request the HttpServletRequest from which to read the parms */
private static final void readActionFromRequest(String actionType, 
  HttpServletRequest request) throws ActionFactoryException, ActionPropertyException,
                InvalidParameterException {

    LinkedList actionList = getActionList(request);
    // For example "actionType:3" gives "3", which selects the parameters "actionParam3:0",
    // "actionParam3:1" and so on.
    String pNum = getNum(actionType);
    String param = request.getParameter(actionType);

    // The posted value is either an internal action type name or, failing that, an external tool
    // id.
    if (ActionUtil.isValidInternalAction(param)){
        ActionBase a = Server.getActionFactory().create(
          param);

        // Properties without a posted value keep the defaults set by the action factory.
        for (int i = 0 ; i < a.getNumProperties() ; i ++) {
            String val = request.getParameter("actionParam"+pNum+":"+i);

            if (val != null)
                a.setPropertyAsString(i, val);
        }

        // Prepended, so actions end up in the reverse of the order their parameter names were
        // enumerated.
        actionList.addFirst(a);
    }
    else if (ActionUtil.isValidExternalToolAction(param)){
        ExternalToolAction ev = new ExternalToolAction();
        // The posted value is treated as the numeric tool id, and the external tool action takes
        // no further parameters.
        ev.setToolId(Integer.parseInt(param));

        actionList.addFirst(ev);
    }
    else // Need to handle unknown action type.
        throw new InvalidParameterException("ResponseUtil.readAutoResponseFromRequest"
                  +" - Unknown action type encountered.");


}

private static final void writeActionToStringBuffer(ActionBase action, StringBuffer sb)
  throws ActionPropertyException {

    // External Tool Actions need special handling.
    if (action.getType().compareTo("external tool") == 0) {
        // An external tool is written as its id followed by a property count of "0", so the page
        // reads it in the same type-count-values layout as other actions.
        appendRequestParam(sb, ((ExternalToolAction)action).getToolIdAsString());
        appendRequestParam(sb, "0"); // Add 0 for num of props.
    } 
    else if (action.getType().compareTo("pushAgent") == 0) {
        appendRequestParam(sb, action.getType());
        appendRequestParam(sb, Integer.toString(action.getNumProperties())); 
        for (int i = 0 ; i < action.getNumProperties() ; i ++) {
            // The password is the only property whose stored value is never written out; other
            // properties go out as stored.
            if (action.getPropertyName(i).compareTo("Password") != 0){

                appendRequestParam(sb, action.getPropertyAsString(i));

            } else if (action.getPropertyAsString(i).length() > 0) {

                // Put in some stars.
                appendRequestParam(sb, "********");
            } else {

                appendRequestParam(sb, "");
            }
        }

    } 
    else {
        appendRequestParam(sb, action.getType());
        appendRequestParam(sb, Integer.toString(action.getNumProperties())); 

        for (int i = 0 ; i < action.getNumProperties() ; i ++) {
            appendRequestParam(sb, action.getPropertyAsString(i));
        }
    }
}


/** Read the condition parameters from the HTTP POST and build the
    Condition Sexp object.
    @param conditionType  the type of the condition.  
    @param event  the HNSParameterizer to gather property type information from.
    @param request the HttpServletRequest from which to read the parms
    @return SexpList the condition as a Sexp object. */
private static final SexpList buildConditionSexp(String conditionType, HNSParameterizer event,
  HttpServletRequest request) throws Exception, InvalidParameterException {

    // The session parameterizer decides below whether values are stored as numbers; the passed-in
    // event decides how many form fields make up each value.
    HNSParameterizer autoResponseEvent = getEvent(request);
    // For example "conditionType:4" gives "4", so the property comes from "conditionProp:4" and
    // the values from "conditionParam4:n".
    String cNum = getNum(conditionType);
    String param = request.getParameter(conditionType);
    String property = request.getParameter("conditionProp:"+cNum);

    // The posted operator becomes an empty list, for example "(eq)", that receives the property
    // and then its values as children.
    SexpList masterCondList = readOperator(param);

    masterCondList.addChild(new SexpProp(property));

    Sexp sParam = null;
    int iSubParam = 0;
    // IP range operators take two values (start and end); all others take one.
    int addlChildNodes = getAddlChildNodes(masterCondList);

    for (int i = 0 ; i < addlChildNodes ; i ++) {

        // Retrieve the condition parameter that is selected in the menu.
        int paramType = event.getParamPropertyType(
          event.getParamPropertyIndex(property));

        // Several form fields may be joined into one value, for example four IP octets.
        String cParamStr = combineParamStrings(request, paramType, cNum, iSubParam);

        // Advance past the request parameters used by this property type.
        iSubParam += getParamCountFromEventPropType(paramType);

        if (cParamStr == null)
            throw new InvalidParameterException(
             "ResponseUtil.readAutoResponseFromRequest - missing condition:"+cNum+
             " parameter:"+i);

        else {
            sParam = null;

            // Numeric and time properties become longs, all others
            // become escaped strings.
            if ((autoResponseEvent.getParamPropertyType(
              autoResponseEvent.getParamPropertyIndex(property)) == 2) ||
                (autoResponseEvent.getParamPropertyType(
              autoResponseEvent.getParamPropertyIndex(property)) == 1)) {

                sParam = new SexpLong(Long.parseLong(cParamStr));

            } else {

                // Escape special characters for serializer.
                String eCParamStr = cParamStr.replaceAll("\\\\", "\\\\\\\\");
                eCParamStr = eCParamStr.replaceAll("\"", "\\\\\\\"");
                eCParamStr = eCParamStr.replaceAll("\\(", "\\\\\\(");
                eCParamStr = eCParamStr.replaceAll("\\)", "\\\\\\)");

                sParam = new SexpString(eCParamStr);
            }

            masterCondList.addChild(sParam);
        }
    }

    return masterCondList;
}

private static final SexpList readOperator(String op) throws Exception {

    // Wrapping the operator in parentheses lets the serializer parse it as an empty list of the
    // matching type.
    SexpList list = (SexpList)SexpSerializer.read("("+op+")");

    // Any child means the posted text held more than one token, so it is rejected and only a bare
    // operator name is allowed.
    if (list.numChildren() != 0)
        throw new InvalidParameterException(
          "ResponseUtil.readOperator - invalid condition operator.");

    return list;
}

private static final String combineParamStrings(HttpServletRequest request, int paramType,
  String condNum, int i) throws InvalidParameterException {

    StringBuffer cParamStr = new StringBuffer();

    // Assertions are usually disabled at run time, so a type outside 0 to 4 matches no case here
    // and yields an empty string.
    assert((paramType >= 0) && (paramType <= 4));

    switch(paramType) {

      case 0:
      case 2:
        // Single valued properties.
        cParamStr.append(request.getParameter(condParamID(condNum, 
          i)));
        break;
      case 1:
        // Time value followed by its unit, converted to milliseconds.
        long time = Long.parseLong(request.getParameter(condParamID(condNum,
          i)));

        switch(Integer.parseInt(request.getParameter(condParamID(condNum, 
          (1 + i))))) {
            case 0: // seconds
                break;
            // The cases fall through on purpose: days multiply by 24, then by 60 and again by 60.
            // For example 2 days gives 2 × 24 × 60 × 60 = 172800 seconds.
            case 3: // days
                time = (long)(time * 24.0);
            case 2: // hours
                time = (long)(time * 60.0);
            case 1: // minutes
                time = (long)(time * 60.0);
                break;
            default:
                throw new InvalidParameterException(
                  "ResponseUtil.combineParamStrings - bad time unit found.");
        }

        // Seconds are scaled to milliseconds; 172800 seconds becomes 172800000.
        cParamStr.append(Long.toString((long)(time * 1000.0)));
        break;
      case 3:
        // IP address in four parts.
        for(int ip = 0 ; ip < 4 ; ip++) {

            cParamStr.append(request.getParameter(condParamID(condNum,
              ip + i )));

            if (ip < 3)
                cParamStr.append(".");
        }

        break;
      case 4:
        // MAC address in six parts.
        for(int mac = 0 ; mac < 6 ; mac++) {

            cParamStr.append(request.getParameter(condParamID(condNum,
              mac + i)));
        }

        break;
    }

    return cParamStr.toString();
}


private static final void writeConditionParamStr(SexpList condition, StringBuffer sb) throws Exception {

    Sexp s = null;

    sb.append("[");

    for (int i = 0 ; i < condition.numChildren() ; i ++) {
        s = condition.childAt(i);

        // Booleans are skipped because they are only the filler that readAutoResponseFromRequest
        // adds to a lone condition, not conditions of their own.
        if (!(s instanceof SexpBool)) {
            appendRequestParam(sb, s.type());
            // Child 0 of each condition is its property, as buildConditionSexp builds it; the
            // values follow from child 1 on.
            appendRequestParam(sb, ((SexpProp)s.childAt(0)).getPropName());
            appendRequestParam(sb, Integer.toString(getAddlChildNodes((SexpList)s)));

            for (int x = 1 ; x < s.numChildren() ; x ++) {
                appendRequestParam(sb, getSexpValueAsString(
                  s.childAt(x)));
            }
        }
    }

    // Remove last ","
    if (sb.lastIndexOf(",") > -1)
        sb.replace(sb.lastIndexOf(","), (sb.lastIndexOf(",")+1),"");

    sb.append("]");
}

private static final String condParamID(String eNum, int i) {

    // For example ("4", 2) gives "conditionParam4:2".
    return "conditionParam"+eNum+":"+i;
}

/**
 * Gives how many form fields one value of the given property type uses, for example 4 for an IP
 * address and 6 for a MAC address.
 */
private static final int getParamCountFromEventPropType(int paramType) 
  throws Exception {

    int paramCount = 0;

    assert((paramType >= 0) && (paramType <= 4));

    switch(paramType) {
      case 0:
      case 2:

        paramCount++;
        break;
      case 1:

        paramCount++;
        break;
      case 3:

        paramCount = 4;
        break;
      case 4:

        paramCount = 6;
        break;
      default:
        throw new Exception(
          "ResponseUtil.getPropTypeStringCount - unknown "+
          "ParamPropertyTypes range encountered.");
    }

    return paramCount;
}

/** Create new objects for the condition and action for session.
  * @param request the HttpServletRequest. */
private static final void resetData(HttpServletRequest request) {

    // All three objects are stored at once, so the response, its actions and the event always
    // start fresh together.
    ResponseDatabaseObject response = new ResponseDatabaseObject();
    LinkedList actionList = new LinkedList();
    HNSParameterizer event = new HNSParameterizer(new Host(), new Network(), new Sensor());

    request.getSession().setAttribute("responseDBO", response);
    request.getSession().setAttribute("responseActionList", actionList);
    request.getSession().setAttribute("responseEvent", event);
}

private static final String getNum(String param) {

    // Returns the text after the first colon; with no colon indexOf returns -1 and the whole
    // string is returned.
    return param.substring(param.indexOf(":")+1);
}

private static final String getSexpValueAsString(Sexp param) throws Exception {

    // Only long and string values appear in conditions built by buildConditionSexp; any other
    // value type throws an exception.
    if (param.type().compareTo("long") == 0)
        return Long.toString(((SexpLong)param).getValue());
    else if (param.type().compareTo("string") == 0)
        return ((SexpString)param).getValue();
    else
        throw new Exception(
          "ResponseUtil.getSexpValueAsString - encountered non-String or non-"+
          "Long Sexp.");
}

private static final int getAddlChildNodes(SexpList s) {

    // IP range operators carry a start and an end address; every other operator carries one value.
    if ((s instanceof SexpIpInRange) || (s instanceof SexpIpNotInRange))
        return 2;
    else 
        return 1;
}

private static final void appendRequestParam(StringBuffer sb, String toAppend) {

    // Each value is escaped, quoted and followed by a comma, so callers must strip the final comma
    // before closing the array.
    sb.append("\"");
    sb.append(StringUtil.safeJavascriptLiteral(toAppend, false));
    sb.append("\",");
}


// Adds a boolean operand to the list, true for an AND list.
private static final void addSecondChild(SexpList sexp) {

    SexpBool newChild = new SexpBool();
    // True for AND and false for OR leave the result of the single real condition unchanged.
    newChild.setValue(sexp instanceof SexpAnd);
    sexp.addChild(newChild);
}

}
