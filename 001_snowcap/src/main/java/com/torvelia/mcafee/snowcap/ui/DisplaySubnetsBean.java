package com.torvelia.mcafee.snowcap.ui;

import com.torvelia.mcafee.common.db.DatabaseUtil;
import com.torvelia.mcafee.common.servlet.util.UserUtil;
import com.torvelia.mcafee.common.ui.ActionBeanBase;
import com.torvelia.mcafee.common.ui.InvalidParameterException;
import com.torvelia.mcafee.common.ui.tables.HtmlTable;
import com.torvelia.mcafee.common.ui.tables.HtmlTableHeader;
import com.torvelia.mcafee.common.ui.tables.HtmlTableRow;
import com.torvelia.mcafee.common.ui.util.PaginationState;
import com.torvelia.mcafee.common.ui.util.SessionUtil;
import com.torvelia.mcafee.common.ui.util.UIPropStack;
import com.torvelia.mcafee.common.util.StringUtil;
import com.torvelia.mcafee.snowcap.db.Configuration;
import com.torvelia.mcafee.snowcap.db.Network;
import com.torvelia.mcafee.snowcap.db.QueryUtil;
import com.torvelia.mcafee.snowcap.server.Server;
import com.torvelia.mcafee.snowcap.ui.util.NetworkPropDisplay;
import com.torvelia.mcafee.snowcap.ui.util.SessionState;
import com.torvelia.mcafee.snowcap.util.Resource;

import java.sql.Connection;
import java.sql.Timestamp;
import java.text.DateFormat;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * List page for subnets, with paging, sorting, status filters and configurable columns.
 */
public class DisplaySubnetsBean extends ActionBeanBase{
	public static final String ACTION_STRING = "displaysubnets.do";

	/**
	 * Validates optional parameters.
	 * @param request
	 * @return null if parameters are valid
	 * @throws InvalidParameterException if an optional parameter is invalid
	 */
	public String validate(HttpServletRequest request) throws Exception{
		String tempString;

		tempString = request.getParameter("index");

		// An empty or missing parameter is allowed and is not checked.
		if(tempString != null && tempString.length() > 0){
			//	 Check for non-int strings and negative values
			if(!SessionUtil.isIntegerGT(tempString, -1)){
				throw new InvalidParameterException("Negative value for optional index.");
			}
		}

		tempString = request.getParameter("statusFlags");

		if(tempString != null && tempString.length() > 0){
			// Check for non-int strings and values outside 1 to 4
			if(!SessionUtil.isIntegerLE(tempString, 4) ||
					!SessionUtil.isIntegerGT(tempString, 0)){
				throw new InvalidParameterException("Illegal value for optional view status flags.");
			}
		}

		//	sort order must be between 1 and 2, and cannot be 0.
		tempString = request.getParameter("sortOrder");

		if(tempString != null && tempString.length() > 0){
			if(!SessionUtil.isIntegerLE(tempString, 2) ||
					!SessionUtil.isIntegerGT(tempString, 0)){
				throw new InvalidParameterException("Illegal value for optional sort order.");
			}
		}

		//	sort columns must be between 0 and 10 inclusive and cannot be less than 0
		tempString = request.getParameter("sortColumn");

		if(tempString != null && tempString.length() > 0){
			if(!SessionUtil.isIntegerLE(tempString, 10) ||
					!SessionUtil.isIntegerGT(tempString, -1)){
				throw new InvalidParameterException("Error: DisplaySubnetsBean - " +
						"Illegal value for SessionUtil.PARAM_SORT_COLUMN found.");
			}
		}

		// All optional parameters are valid
		return null;
	}

	public String execute(HttpServletRequest request, HttpServletResponse response)
			throws Exception{

		String lang = UserUtil.getLanguageForUser(request);
		Connection db = null;
		String sql = "";
		Network[] subnets = null;
		HtmlTable t = null;
		String table = null, where = null, lastEpoImport = "";
		PaginationState pageState = null;
		Configuration config = Server.getConfiguration();
		// The configured column list is a colon-separated string of integers, for example "3:4:8".
		String[] cols = config.getSubnetListCols().split(":");
		NetworkPropDisplay display = new NetworkPropDisplay(lang);

		String actiontakenTitle = "";
		String actiontakenBody = "";

		try{
			db = Server.getDb().getConnection();

			SessionUtil.setAutoRefreshParams(request, config.getAutoRefreshPeriod(),
					config.getAutoRefreshActivated());

			// If any configured column is not an integer, the stored setting is reset to the
			// default, committed and reloaded. The user is then sent to a notice page whose link
			// leads back to this list.
			try{
				for(int i = 0; i < cols.length; i++){
					Integer.parseInt(cols[i]);
				}
			}catch (NumberFormatException e){
				config.setSubnetListCols(config.getSLColsDefault());
				config.update(db);
				db.commit();
				Server.reloadConfiguration();

				actiontakenTitle = Resource.getJspString("jsputil_user_input_required", lang);
				actiontakenBody = Resource.getString("common_columns_reset", lang);
				SessionUtil.setActionTakenPageAttr(request, actiontakenTitle,
						actiontakenBody, "displaysubnets.do");
				return "actiontaken.jsp";

			}

			//	Show the last EPO subnet import
			long ts = Server.getEpoSubnetImporter().getLastRunTime();

			// A last run time of 0 is treated as never run and shown as "--".
			if(ts == 0L)
				lastEpoImport = "--";
			else	//	do not show seconds in the import time
				lastEpoImport = StringUtil.formatDateTime(new Timestamp(ts),
						DateFormat.SHORT, DateFormat.SHORT, m_lang);

			//	Initialize/fetch pagination state
			pageState = SessionState.getPaginationState("Subnet",
					display.getDefaultSortCol(), config.getPageCount(), request);

			long window = config.getSensorWindow();

			sql = QueryUtil.makeSubnetQuery(pageState.getStatusFlags(), pageState.getSortCol(),
					pageState.getSortOrder(), window, pageState.getSearchSexpStr());

			subnets = Network.getByQuery(db, sql, pageState.getPagMgr().getIndex(),
					pageState.getPagMgr().getItemsPerPage());

			/* If the current index is > 1, and certain operations took place
			 * which render the current index higher than the size of the new
			 * subnet list (e.g. deleting subnets on the last page of the
			 * list), we should reset the page index to 1 so that a display
			 * bug won't occur.
			 */
			if((subnets == null || subnets.length < 1) && pageState.getPagMgr().getIndex() > 1){
				pageState.getPagMgr().setIndex(1);

				subnets = Network.getByQuery(db, sql, pageState.getPagMgr().getIndex(),
					pageState.getPagMgr().getItemsPerPage());
			}

			//	Now count the total number of subnets returned.
			table = "Networks as N";
			StringBuffer whereBuffer = new StringBuffer();
			QueryUtil.appendSubnetWhereClause(whereBuffer, pageState.getStatusFlags(), window,
					pageState.getSearchSexpStr());
			where = whereBuffer.toString();

			// The total is counted with the same where clause as the page query, search filter
			// included. That lets the pagination manager size its page links.
			pageState.getPagMgr().setListCount(DatabaseUtil.countRows(db, table, where));

			t = new HtmlTable();
			t.setHasCheckbox(true);
			t.setPaginationMgr(pageState.getPagMgr());

			HtmlTableHeader h = t.getHeader();
			h.setCheckboxId("checkboxToggle");

			StringBuffer buff = new StringBuffer();
			int sortCol = pageState.getSortCol();

			//	Add all the appropriate columns to the header
			for(int i = 0; i < cols.length; i++){
				buff.append("<a href='JavaScript:sortByCol(")
					.append(Integer.parseInt(cols[i])).append(")")
					.append("' class='blackLink'>")
					.append(display.getTruncatedHeader(Integer.parseInt(cols[i])));

				if(Integer.parseInt(cols[i]) == sortCol)
					buff.append(HtmlTable.getSortMarker(pageState.getSortOrder(), lang));

				buff.append("</a>");
				h.addCell(buff.toString());

				// The buffer is cleared so that each header cell holds only its own link.
				buff.delete(0, buff.length());
			}
			addSubnets(t, cols, display, subnets, pageState.getPagMgr().getIndex(),
					config.getSensorWindow());
		}finally{
			DatabaseUtil.close(db);
		}

		// These attributes are set after the finally block. If an exception was thrown earlier,
		// the method has already left and they are never reached.
		request.setAttribute("Subnet", t.getHtml(lang));
		request.setAttribute("index", Integer.toString(pageState.getPagMgr().getIndex()));
		request.setAttribute("statusFlags", Integer.toString(pageState.getStatusFlags()));
		request.setAttribute("lastEpoImport", lastEpoImport);
		request.setAttribute("configureTableId", Integer.toString(2));

		SessionUtil.setCustomFilterDisplayString(request, pageState.getSearchSexpStr(), lang);

		UIPropStack.initPropStack(DisplaySubnetsBean.ACTION_STRING, request, this.getClass(),
				sql, pageState.getPagMgr(), Network.class, table, where);

		return "subnetlist.jsp";
	}

		/**
		 * Adds one row per subnet. subnets must not be null here, because its length is read right
		 * away.
		 */
		private void addSubnets(HtmlTable t, String[] cols,	NetworkPropDisplay display,
			Network[] subnets, int pageIndex, long window) throws Exception{
	
			HtmlTableRow r;
			int numSubnets = subnets.length;
			Network s;
			long now = System.currentTimeMillis();
			for(int i = 0; i < numSubnets; i++){
				s = subnets[i];
				display.setDbo(s);
				// Properties are worked out against a single "now" taken once, so every row on the
				// page uses the same reference time.
				s.calculateProperties(now, window, false);
	
				r = t.addRow(display.getRowStyle());
				// The checkbox id is built from property 4 and the checkbox value from property 3,
				// as provided by NetworkPropDisplay.
				r.setCheckboxId(new StringBuffer().append("patternSub")
						.append(display.getFullProperty(4))
						.toString());
			
				r.setCheckboxValue(display.getFullProperty(3));
	
			/* The broadcast subnet should not be allowed to be deleted */
			if(subnets[i].getNetworkAddress().equals("255.255.255.255"))
			{
				r.setCheckboxDisabled(true);
			}
	
	
				for(int j = 0; j < cols.length; j++){
					r.addCell(display.getFullProperty(Integer.parseInt(cols[j])))
						.setOnClick(new StringBuffer().append("clickNonCheckboxCell(")
								.append(s.getId()).append(",")
								.append(pageIndex + i)
								.append(")").toString());
				}
			} 
		}
}
