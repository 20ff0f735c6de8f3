package com.torvelia.mcafee.snowcap.ui;

import com.torvelia.mcafee.common.db.DatabaseObject;
import com.torvelia.mcafee.common.db.DatabaseUtil;
import com.torvelia.mcafee.common.servlet.util.UserUtil;
import com.torvelia.mcafee.common.ui.util.PaginationState;
import com.torvelia.mcafee.common.ui.util.PropDisplayInterface;
import com.torvelia.mcafee.common.ui.util.SessionUtil;
import com.torvelia.mcafee.common.ui.util.UIPropStack;
import com.torvelia.mcafee.snowcap.db.ActionStatus;
import com.torvelia.mcafee.snowcap.db.Configuration;
import com.torvelia.mcafee.snowcap.db.EventLog;
import com.torvelia.mcafee.snowcap.db.QueryUtil;
import com.torvelia.mcafee.snowcap.server.Server;
import com.torvelia.mcafee.snowcap.ui.util.ActionStatusPropDisplay;
import com.torvelia.mcafee.snowcap.ui.util.EventLogPropDisplay;
import com.torvelia.mcafee.snowcap.ui.util.PropDisplay;
import com.torvelia.mcafee.snowcap.ui.util.SessionState;
import com.torvelia.mcafee.snowcap.util.Resource;

import java.sql.Connection;

import javax.servlet.http.HttpServletRequest;

/**
 * The DisplayEventDetailsBean is responsible for finding the details of an
 * event and will find actions, if any, that need to be taken.
 * 
 */
public class DisplayEventDetailsBean extends SnowcapPropPage {
	public static final String ACTION_STRING = "displayeventdetails.do";

	// name of the action handled by this bean
	protected String getActionName() {
		return ACTION_STRING;
	}

	// get the part of the request string indicating the ID param
	protected String getClickedIDParam() {
		return "eventLogId";
	}

	// get the parameter name used to specify the index in the page
	protected String getIndexParam() {
		return "eventIndex";
	}

	// this method is responsible for adding the actions table to the body
	protected String doPostTableStuff(DatabaseObject dbo,
			PropDisplayInterface pdi, HttpServletRequest req) throws Exception {
		String language = UserUtil.getLanguageForUser(req);
		EventLog currentEvent = (EventLog) dbo;
		StringBuffer bodyAdditions = new StringBuffer();
		Connection conn = null;
		ActionStatus[] customs = new ActionStatus[0];
		int actionCount;

		// set up a configurable ActionStatus property display
		ActionStatusPropDisplay asPD = new ActionStatusPropDisplay(language);

		// get hooks on current configuration and global resources
		Configuration config = Server.getConfiguration();

		// set up the pagination state and the query for the actions of this event
		String actionParam = req
				.getParameter("actionIndex");
		// The actions table keeps its own paging and sort state, separate from the event's
		// details.
		PaginationState actionPag = SessionState.getPaginationState(
				"actionsByEventInfo",
				asPD.getDefaultSortCol(), asPD.getDefaultSortOrder(), config
						.getPageCount(), req);
		// Only a positive actionIndex moves the page; a missing or invalid one keeps the stored
		// position.
		if (actionParam != null && actionParam.length() > 0
				&& SessionUtil.isIntegerGT(actionParam, 0)) {
			actionPag.getPagMgr().updateIndex(Integer.parseInt(actionParam));
		}
		// The event query and the ORDER BY clause are built from the same pagination state used to
		// fetch the rows.
		String actionSQL = new StringBuffer().append(
				QueryUtil.getByEventLogIdSQL(currentEvent.getId())).append(
				asPD.getOrderByClause(actionPag.getSortCol(), actionPag
						.getSortOrder())).toString();
		try {
			conn = Server.getDb().getConnection();
			customs = ActionStatus
					.getByQuery(conn, actionSQL, actionPag.getPagMgr()
							.getIndex(), config.getPageCount());
			// get a count of all actions for this event
			actionCount = DatabaseUtil.countRows(conn, "ActionStatus", QueryUtil
							.getByEventLogIdWhereClause(currentEvent.getId(),
									null));
		} finally {
			DatabaseUtil.close(conn);
		}
		bodyAdditions
				.append("<h5>")
				.append(
						Resource.getString("displayeventdetailsbean_actions",
								language)).append(
						Resource.getString("common_colon", language)).append(
						"</h5>\n");

		// reuse table building code from DisplayActionStatusBean
		bodyAdditions.append(DisplayActionStatusBean
				.buildActionStatusTable(customs, actionPag, actionCount,
						Server.getConfiguration(),
						asPD, language));
		// Ids that are null become empty strings so that the page never receives a null attribute.
		req.setAttribute("machineId", currentEvent
				.getHostId() != null ? currentEvent.getHostId().toString() : "");
		req.setAttribute("subnetId", currentEvent
				.getNetworkId() != null ? currentEvent.getNetworkId()
				.toString() : "");
		req.setAttribute(
				"sensorId",
				currentEvent.getSensorId() != null ? currentEvent
						.getSensorId().toString() : "");
		req.setAttribute("actionIndex", Integer
				.toString(actionPag.getPagMgr().getIndex()));
		// The action query and pager are pushed so that later navigation from the actions table
		// can restore this view.
		UIPropStack.pushPropStack(getActionName(), req, getClass(),
				actionSQL, actionPag.getPagMgr(), ActionStatus.class,
				null, null);
		// return the xhtml
		return bodyAdditions.toString();
	}

	// determine whether this event has been dismissed or not
	protected boolean isDismissed(DatabaseObject dbo) {
		return ((EventLog) dbo).getArchive();
	}

	// this method must return an array containing the ordered columns for the
	// table
	protected int[] getColumns() {
		// Property numbers in display order; 9 and 15 are the ones getPropCellMarkup turns into
		// links.
		int[] clmns = { 14, 13, 9, 15, 12 };
		return clmns;
	}

	// property display used for event logs
	protected PropDisplay getPropDisplay(String language) {
		return new EventLogPropDisplay(language);
	}

	// Just the row for headers
	protected String getHeaderCellMarkup(int p, String display,
			DatabaseObject dbo, String language) {
		return display;
	}

	// Get the markup for the displayable value
	protected String getPropCellMarkup(int p, String display,
			DatabaseObject dbo, String language) {
		// undefined and 'na' values are shown as they are
		if (display
				.equals(Resource.getString("eventdetailpropdisplay_undefined",
						language))
				|| display.equals(Resource.getString(
						"eventdetailpropdisplay_na", language)))
			return display;

		// otherwise, link the machine and subnet names to their details pages
		String markup;
		switch (p) {
		case 9:
			markup = new StringBuffer().append(
					"<a href='Javascript:jumpTo(\"displaymachinedetails.do\");'>")
					.append(display).append("</a>").toString();
			break;
		case 15:
			markup = new StringBuffer()
					.append(
							"<a href='Javascript:jumpTo(\"displaysubnetdetails.do\");'>").append(display).append("</a>")
					.toString();
			break;
		default:
			markup = display;
			break;
		}
		return markup;
	}

	// return the name of the property table
	protected String getPropertyTableName() {
		return "eventDetailsTable";
	}

	// return the name of the table following the property table
	protected String getPostPropertyTableName() {
		return "eventDetailsTablePostProps";
	}

	// this method returns the details jsp page name
	protected String getNextPage() {
		return "eventdetails.jsp";
	}

	// this method returns a base string key for strings specific to this page
	protected String getBaseStringKey() {
		return "displayeventdetailsbean";
	}

	// query db if need be for object properties
	protected void calculateProperties(Connection conn, DatabaseObject dbo)
			throws Exception {
		// Only EventLog objects have extra properties to calculate; any other type is left
		// unchanged.
		if (dbo instanceof EventLog) {
			((EventLog) dbo).calculateProperties(conn);
		}
	}

	// subclasses will return the class of this
	protected Class getBeanClass() {
		return getClass();
	}
}
