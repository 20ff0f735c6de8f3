/*
 * Builds the response list page: an HTML toolbar whose add link works only for users allowed to
 * edit, followed by an HtmlTable with one row per response showing name, event type, action names
 * and enabled state. The result of Server.allowedToEdit decides whether checkboxes are disabled
 * and whether cells get an editResponse click handler. Checkbox states are restored from the ids
 * the request may already carry under "responseCheckedIDs". The toolbar and table HTML are joined
 * into "responseInfo" and forwarded to responselist.jsp together with the permission flag.
 */
package com.torvelia.mcafee.snowcap.ui;

import com.torvelia.mcafee.common.db.DatabaseUtil;
import com.torvelia.mcafee.common.servlet.util.UserUtil;
import com.torvelia.mcafee.common.ui.ActionBeanBase;
import com.torvelia.mcafee.common.ui.tables.HtmlTable;
import com.torvelia.mcafee.common.ui.tables.HtmlTableCell;
import com.torvelia.mcafee.common.ui.tables.HtmlTableHeader;
import com.torvelia.mcafee.common.ui.tables.HtmlTableRow;
import com.torvelia.mcafee.common.ui.util.SessionUtil;
import com.torvelia.mcafee.common.util.StringUtil;
import com.torvelia.mcafee.snowcap.action.concrete.ExternalToolAction;
import com.torvelia.mcafee.snowcap.db.EventTypes;
import com.torvelia.mcafee.snowcap.db.ResponseDatabaseObject;
import com.torvelia.mcafee.snowcap.db.action.ActionBase;
import com.torvelia.mcafee.snowcap.server.Server;
import com.torvelia.mcafee.snowcap.ui.util.ActionUtil;
import com.torvelia.mcafee.snowcap.util.Resource;

import java.sql.Connection;
import java.util.LinkedList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class DisplayResponseListBean extends ActionBeanBase {

    /**
     * No request parameters are read, so validation accepts every request.
     */
    public String validate(HttpServletRequest request) throws Exception {
        return null;
    }

    public String execute(HttpServletRequest request,
            HttpServletResponse response) throws Exception {
        String lang = UserUtil.getLanguageForUser(request);
        Connection conn = null;
        ResponseDatabaseObject[] responses;
        LinkedList checkedResponseIds;
        HtmlTable htm;
        boolean allowedToEdit;
        StringBuffer html = new StringBuffer();

        //
        // build the actions and check whether the user is allowed to edit
        //
        ActionUtil.buildActions(lang);
        allowedToEdit = Server.allowedToEdit(request);

        html.append("<table id=\"toolbar1\" cellSpacing=3 cellPadding=3 border=0 class=\"Toolbar\" width=\"100%\">\n");
        html.append("<tr valign=center>\n<td>\n");
        // Without edit permission, the toolbar shows a grey icon and an anchor with no href and a
        // default cursor, so the add-response action cannot be started from here.
        if (allowedToEdit) {
            html.append("<a href=\"Javascript:doAction('displayaddresponse.do')\">");
            html.append("<img src=\"images/AddItem.gif\" align=absMiddle border=0> ");
            html.append(Resource.getString("responselist_add_auto_response", lang)).append("</a>\n");
        } else {
            html.append("<img src=\"images/AddItemDisabled.gif\" align=absMiddle border=0> ");
            html.append("<a style='CURSOR:default; color:#AAAAAA'>");
            html.append(Resource.getString("responselist_add_auto_response", lang)).append("</a>\n");
        }
        html.append("</td>\n</tr>\n</table>\n<br>");

        try {
            // collect up the information for display
            conn = Server.getDb().getConnection();

            // gather all the responses
            responses = ResponseDatabaseObject.getAllInOrder(conn);

            // see which responses were already checked
            checkedResponseIds = (LinkedList) request.getAttribute("responseCheckedIDs");

            // initialize the htmltable for display
            htm = new HtmlTable();
            htm.setHasCheckbox(true);
            HtmlTableHeader hdr = htm.getHeader();
            hdr.setCheckboxId("checkboxToggle");
            hdr.setCheckboxDisabled(!allowedToEdit);
            hdr.addCell(Resource.getString("displayresponselistbean_name", lang));
            hdr.addCell(Resource.getString("displayresponselistbean_event", lang));
            hdr.addCell(Resource.getString("displayresponselistbean_actions", lang));
            hdr.addCell(Resource.getString("displayresponselistbean_status", lang));

            // add all the actual responses
            addResponses(htm, responses, checkedResponseIds, conn, allowedToEdit, lang);
        } finally {
            DatabaseUtil.close(conn);
        }

        // set the correct button states
        SessionUtil.handleButtonState(request, "selectResponseListAction");

        // add the actual table to the html for display
        html.append(htm.getHtml(lang));

        // add everything to the request
        request.setAttribute("responseInfo", html.toString());
        request.setAttribute("allowedToEdit", new Boolean(allowedToEdit));

        return "responselist.jsp";
    }

    /**
     * Each response gets a row whose checkbox id is "respid_" plus its id (id 12 gives
     * "respid_12"). The checkbox is checked when checkedResponseIds holds that id and disabled
     * without edit permission. Enabled responses get row type 4 and disabled ones type 3. All four
     * cells share the same editResponse(id) click handler, which is attached only when editing is
     * allowed.
     */
    public void addResponses(HtmlTable htm, ResponseDatabaseObject[] responses, 
            LinkedList checkedResponseIds, Connection conn, boolean allowedToEdit,
            String lang) throws Exception {
        ResponseDatabaseObject r;
        HtmlTableRow row;
        HtmlTableCell cell;

        for (int i = 0; i < responses.length; i++) {
            r = responses[i];
            row = htm.addRow(4);
            row.setCheckboxId(new StringBuffer().append("respid_").append(r.getId()).toString());
            if (checkedResponseIds != null && 
                checkedResponseIds.contains(new Integer(r.getId()))) {
                row.setCheckboxChecked(true);
            }
            row.setCheckboxDisabled(!allowedToEdit);
            if (r.isEnabled()) {
                row.setRowType(4);
            } else {
                row.setRowType(3);
            }

            // add the name
            cell = row.addCell(StringUtil.safeHtml(r.getName()));
            if (allowedToEdit) {
            	cell.setOnClick(new StringBuffer().append("editResponse(")
            			.append(r.getId()).append(")").toString());
			}

            // add the event
            cell = row.addCell(EventTypes.asString(r.getEventType(), lang));
            if (allowedToEdit) {
            	cell.setOnClick(new StringBuffer().append("editResponse(")
            			.append(r.getId()).append(")").toString());
			}

            // add the actions
            cell = row.addCell(getActionNames(r, conn));
            if (allowedToEdit) {
            	cell.setOnClick(new StringBuffer().append("editResponse(")
            			.append(r.getId()).append(")").toString());
			}

            // add whether it's enabled/disabled as text
            if (r.isEnabled()) {
                cell = row.addCell(Resource.getString("displayresponselistbean_enabled", lang));
            } else {
                cell = row.addCell(Resource.getString("displayresponselistbean_disabled", lang));
            }
            if (allowedToEdit) {
            	cell.setOnClick(new StringBuffer().append("editResponse(")
            			.append(r.getId()).append(")").toString());
			}
        }
    }

    /**
     * Joins the display names of a response's actions with ", " in the order getByResponseId
     * returns them; an empty array gives an empty string. Example: an action of type A followed by
     * an external tool whose id is T yields the display name for A, a comma, then the display name
     * for T, each escaped with safeHtml.
     */
    private String getActionNames(ResponseDatabaseObject response, Connection conn) 
    throws Exception {
        StringBuffer names = new StringBuffer();
        ActionBase[] actions = ActionBase.getByResponseId(conn, response.getId(), Server.getActionFactory());
        String type = null;

        for (int i = 0; i < actions.length; i++) {
            ActionBase action = actions[i];
            if (i > 0) {
                names.append(", ");
            }

            // For external tools the display name is looked up by tool id rather than by the
            // shared type string. The cast assumes every action of this type is an
            // ExternalToolAction.
            if (action.getType().equals("external tool")) {
                type = ((ExternalToolAction) action).getToolIdAsString();
            } else {
                type = action.getType();
            }

            names.append(StringUtil.safeHtml(ActionUtil.getDisplayName(type)));
        }
        return names.toString();
    }
}
