/*
 * Builds the paged, filtered and sorted list of action statuses. execute works out the filter
 * (request parameter, then session, then 1), the page index and the sort state. It runs one SQL
 * string for the current page and a matching count, then renders the rows with
 * buildActionStatusTable and a summary line with buildSummaryInfo. It writes the results, filter
 * and paging state back to the request and session, and seeds UIPropStack with the same SQL,
 * pagination manager and record class. buildActionStatusTable is static and needs only its
 * arguments, so it can be called on its own.
 */
package com.torvelia.mcafee.snowcap.ui;

import com.torvelia.mcafee.common.db.DatabaseUtil;
import com.torvelia.mcafee.common.servlet.util.UserUtil;
import com.torvelia.mcafee.common.ui.ActionBeanBase;
import com.torvelia.mcafee.common.ui.tables.HtmlTable;
import com.torvelia.mcafee.common.ui.tables.HtmlTableHeader;
import com.torvelia.mcafee.common.ui.tables.HtmlTableRow;
import com.torvelia.mcafee.common.ui.util.PaginationState;
import com.torvelia.mcafee.common.ui.util.SessionUtil;
import com.torvelia.mcafee.common.ui.util.UIPropStack;
import com.torvelia.mcafee.snowcap.db.ActionStatus;
import com.torvelia.mcafee.snowcap.db.Configuration;
import com.torvelia.mcafee.snowcap.db.QueryUtil;
import com.torvelia.mcafee.snowcap.server.Server;
import com.torvelia.mcafee.snowcap.ui.util.ActionStatusPropDisplay;
import com.torvelia.mcafee.snowcap.ui.util.SessionState;
import com.torvelia.mcafee.snowcap.util.Resource;

import java.sql.Connection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

public class DisplayActionStatusBean extends ActionBeanBase {

	static Class displayActionStatusBeanClass;
	static Class actionStatusClass;
	/**
	 * The class literal is resolved through loadClass and cached in a static field, which the
	 * logger initializer fills on first use.
	 */
	private static final Logger m_log = Logger.getLogger(displayActionStatusBeanClass == null ?
		(displayActionStatusBeanClass = loadClass("com.torvelia.mcafee.snowcap.ui.DisplayActionStatusBean"))
			: displayActionStatusBeanClass);
	public static final String ACTION_STRING = "displayactionlist.do";

	public String validate(HttpServletRequest request) throws Exception {
		return null;
	}

	public String execute(HttpServletRequest request, HttpServletResponse response) throws Exception {
		String language = UserUtil.getLanguageForUser(request);
		ActionStatus[] pendingList = null;
		// The default filter is 1. A value replaces it only if it is an integer greater than 0, so
		// "9" gives 9, while "0", "-2" or "abc" keep 1.
		int filterStatus = 1;
		ActionStatusPropDisplay pd = new ActionStatusPropDisplay(language);
		String filterParam = request.getParameter("actionsFilter");
		Configuration c;
		// The session value is used only when the parameter is absent. A present but empty
		// parameter skips both the fallback and the parse, which leaves 1.
		if (filterParam == null) {
			filterParam = (String)request.getSession().getAttribute("actionsFilter");
		}
		if (filterParam != null && filterParam.length() > 0) {
			if (SessionUtil.isIntegerGT(filterParam, 0)) { 
				filterStatus = Integer.parseInt(filterParam);
			} 
		}
		String paramVal = request.getParameter("actionIndex");

		c = Server.getConfiguration();
		PaginationState actionList = SessionState.getPaginationState("actionInfo", pd.getDefaultSortCol(),
				pd.getDefaultSortOrder(), c.getPageCount(), request);
		// A non-integer actionIndex is ignored, and the pagination state keeps its previous index.
		if ( (paramVal != null) && (paramVal.length() > 0)) {
			if(SessionUtil.isInteger(paramVal)) {
				actionList.getPagMgr().updateIndex(Integer.parseInt(paramVal));
			}
		}
		StringBuffer summaryMsg = new StringBuffer(128);
		Connection db = null;
		// One SQL string is built and reused for both page fetches and for UIPropStack, so they
		// share the same filter and ordering.
		String sql = QueryUtil.getActiveASListSQL(filterStatus) + 
			pd.getOrderByClause(actionList.getSortCol(), actionList.getSortOrder());
		try {
            db = Server.getDb().getConnection();
            // Only one page is fetched, starting at the current index, with the manager's
            // items-per-page count.
            pendingList = ActionStatus.getByQuery(db, sql, actionList.getPagMgr().getIndex(),
            		actionList.getPagMgr().getItemsPerPage());
			// The total uses the same where clause without paging, so the pagination manager knows
			// the full list size.
			actionList.getPagMgr().setListCount(DatabaseUtil.countRows(db, "ActionStatus as A",
					QueryUtil.getActiveASWhereClause(filterStatus)));
            // If the page comes back empty while the index is past 1, for example after rows were
            // removed, computePagination recalculates the index from the new count and the page is
            // fetched again.
            if ((pendingList == null || pendingList.length < 1) &&
            		actionList.getPagMgr().getIndex() > 1) {
            	m_log.debug("No action status results returned from db, past end of list.");
            	actionList.getPagMgr().computePagination();
            	pendingList = ActionStatus.getByQuery(db, sql, actionList.getPagMgr().getIndex(),
                		actionList.getPagMgr().getItemsPerPage());
            }
            // Purge is enabled only when the filter is 9 and the count is above zero.
            if(filterStatus == 9 && actionList.getPagMgr().getListCount() > 0) {
            	request.setAttribute("purgeDisabled",new Boolean(false));
            } else {
            	request.setAttribute("purgeDisabled",new Boolean(true));
            }
        } finally {
            // The connection is closed even if a query throws; everything below works only on the
            // fetched array.
            DatabaseUtil.close(db);
        }
        // The zeros are the starting counts for sensor installs and agent pushes.
        buildSummaryInfo(summaryMsg, pendingList, 0, 0, language);
		request.setAttribute("actionInfo", buildActionStatusTable(pendingList, actionList,
				actionList.getPagMgr().getListCount(), c, pd, language));
		request.setAttribute("actionListSummary", summaryMsg.toString());
		request.setAttribute("actionIndex", Integer.toString(actionList.getPagMgr().getIndex()));
		request.setAttribute("configureTableId", Integer.toString(4));
		request.getSession().setAttribute("actionStatusQueryResults", pendingList);
		request.setAttribute("curEventsFilterSetting", Integer.toString(filterStatus));
		// The resolved filter is stored in the session, so later requests without the parameter
		// keep it.
		request.getSession().setAttribute("actionsFilter", Integer.toString(filterStatus));
		UIPropStack.initPropStack(ACTION_STRING, request, this.getClass(), sql, 
			actionList.getPagMgr(), actionStatusClass == null ?
				(actionStatusClass = loadClass("com.torvelia.mcafee.snowcap.db.ActionStatus"))
					: actionStatusClass,
			null, null);
		SessionUtil.setAutoRefreshParams(request, c.getAutoRefreshPeriod(),
				c.getAutoRefreshActivated());
		return "actionlist.jsp";
	}

	/**
	 * Counts only entries on the current page whose status is -1, split by the two type keys;
	 * other types are ignored and a null list gives zeros. The format arguments are agent pushes,
	 * sensor installs, then their sum.
	 */
	private void buildSummaryInfo(StringBuffer buf, ActionStatus[] pendingList, int numSensorInstall, int numAgentPush, String language) {
		if (pendingList != null) 
			for (int i = 0; i < pendingList.length; i++) 
				if (pendingList[i].getStatus().intValue() == -1) {
					String actionStatusType = pendingList[i].getType();
					if (actionStatusType.equals("actionstatus_sensor_install"))
						numSensorInstall++;
					else if (actionStatusType.equals("actionstatus_agent_push"))
						numAgentPush++;
				}
		buf.append(Resource.formatString("actionlist_summary", new Object[] {
			new Integer(numAgentPush), new Integer(numSensorInstall), new Integer(numSensorInstall + numAgentPush),
		}, language));
	}

	/**
	 * The column list is a colon-separated string of property ids from the configuration, for
	 * example "14:23:16" gives three columns; a non-numeric entry throws NumberFormatException.
	 * Each header links to sortByCol with its id, and the sorted column gets a sort marker.
	 */
	public static String buildActionStatusTable(ActionStatus[] pendingList, PaginationState actionList,
			int listCount, Configuration c, ActionStatusPropDisplay pd, String language) throws Exception {
		StringBuffer buf = null;
		HtmlTable actionListTable = null;
		HtmlTableRow row = null;
		String[] columns = c.getActionStatusListCols().split(":");
		int i, j, id, startIndex, endIndex;
		actionListTable = new HtmlTable();
        actionListTable.setId("actionList");
		actionListTable.setHasCheckbox(true);
		if (actionList != null)
			actionListTable.setPaginationMgr(actionList.getPagMgr());
		buf = new StringBuffer(256);
		HtmlTableHeader actionListTableHeader = actionListTable.getHeader();
		for (i = 0; i < columns.length; i++) {
			id =  Integer.parseInt(columns[i]);
			actionListTableHeader.setCheckboxId("checkboxToggle");
			buf.append("<a href='Javascript:sortByCol(").append(columns[i]).append(")' class='blackLink'>");
			buf.append(pd.getTruncatedHeader(id));
			buf.append("</a>");
			if (id == actionList.getSortCol())
				buf.append(HtmlTable.getSortMarker(actionList.getSortOrder(), language));
            actionListTableHeader.addCell(buf.toString());
			// The buffer is reset so each header cell holds only its own markup.
			buf.setLength(0);
        }
        startIndex =  0;
		endIndex = -1;
		if (actionList != null) {
			// Clamps the index to the list size before computePagination recalculates it.
			if (actionList.getPagMgr().getIndex() > listCount) //don't let index go beyond bounds of list
				actionList.getPagMgr().setIndex(listCount);
			actionList.getPagMgr().setListCount(listCount);
			actionList.getPagMgr().computePagination();
			startIndex = actionList.getPagMgr().getIndex();
			// With index 21 and a page count of 20, endIndex is 40; it is then capped to the array
			// length below, which bounds the loop.
			endIndex = startIndex + c.getPageCount() - 1;
		}
		if (pendingList != null) {
            // Without a pagination state, endIndex stays -1, so every fetched row is shown.
            if(endIndex == -1)
				endIndex = pendingList.length;
			else if(endIndex > pendingList.length)
				endIndex = pendingList.length;
			for(i = 0; i < endIndex; i++) {
				pd.setDbo(pendingList[i]);
				// row style depends on the action's status code
				if (pendingList[i].getStatus().intValue() == -1) {
					row = actionListTable.addRow(4);
				} else if (pendingList[i].getStatus().intValue() == 0) {
					row = actionListTable.addRow(3);
				} else {
					row = actionListTable.addRow(1);
				}
				// The checkbox id carries the record id, for example 57 gives "patAction57".
				row.setCheckboxId("patAction" + pendingList[i].getId());
				for(j = 0; j < columns.length; j++) {
					id = Integer.parseInt(columns[j]);
                    String value = null;
					m_log.debug(i + ": Getting property for column: " + id);
                    Object fullProp = pd.getFullProperty(id);
                    if(fullProp != null) {
						// Byte-array properties are decoded with the platform default charset. A
						// null property leaves value null for the cell.
						if (fullProp instanceof byte[])
							value = new String((byte[])fullProp);
						else
							value = fullProp.toString();
					}
					// The click handler receives the record id and the row's list position; with
					// startIndex 21, row i=2 passes 23.
					row.addCell(value).setOnClick("clickNonCheckboxCell(" +
						pendingList[i].getId() + "," + (startIndex + i) + ")");
				}
			}
		}
		return actionListTable.getHtml(language);
	}

	/**
	 * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError.
	 */
	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new java.lang.NoClassDefFoundError(e.getMessage());
		}
	}
}
