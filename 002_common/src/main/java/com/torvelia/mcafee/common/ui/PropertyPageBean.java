package com.torvelia.mcafee.common.ui;

import com.torvelia.mcafee.common.db.Database;
import com.torvelia.mcafee.common.db.DatabaseObject;
import com.torvelia.mcafee.common.db.DatabaseUtil;
import com.torvelia.mcafee.common.servlet.util.UserUtil;
import com.torvelia.mcafee.common.ui.tables.HtmlTable;
import com.torvelia.mcafee.common.ui.tables.HtmlTableCell;
import com.torvelia.mcafee.common.ui.tables.HtmlTableHeader;
import com.torvelia.mcafee.common.ui.tables.HtmlTableRow;
import com.torvelia.mcafee.common.ui.util.PaginationMgr;
import com.torvelia.mcafee.common.ui.util.PropDisplayInterface;
import com.torvelia.mcafee.common.ui.util.SessionUtil;
import com.torvelia.mcafee.common.ui.util.UIPropStack;
import com.torvelia.mcafee.common.util.Resource;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

/**
 * Represents a bean that may handle the displays of a single row from a table.
 * This is usually implemented to provide a 'details' view from a list page.
 */
public abstract class PropertyPageBean extends ActionBeanBase
{
	//...................Fields......................
	private Logger m_log = Logger.getLogger(PropertyPageBean.class);
	
	/** Constant used to make clear when an invalid property is returned */
	public static final int INVALID_PROP = -1;
	
	/** String representing the language ID to be used in the current request */
	protected String m_lang = null;
	
	//.....................Methods..................
	/**
	 * Returns the language ID to be used in the current request.
	 */
	public String getLanguageId()
	{
		return m_lang;
	}
	
	/**
	 * Used to set the language ID to be used in the current request.
	 * @param pLang String representing the language ID to be used in the current request
	 */
	public void setLanguageId(String pLang)
	{
		m_lang = pLang;
	}
	
	///...subclasses must return field to identify which row was clicked
	//so it can be retrieved from a table and properties displayed
	protected abstract String getClickedIDParam();
	
	/** 
	 * Subclasses must return a separate index parameter, which is usually implemented
	 * by a PaginationBean in managing query results.
	 * @return The parameter name used in the request to retrieve an index (an int offset into the query results)
	 */
	protected abstract String getIndexParam();
	
	/**
	 * After the properties and associated queries have been made, subclasses for property pages
	 * may have additional HTML which they wish to append to the results.  These additional HTML
	 * chunks will be added to the '<b>post table results</b>' returned from the bean, which are
	 * stored in the request attribute named by <i>getPostPropertyTableName()</i>. 
	 * @param pSource The property source that was read from the database/properties file
	 * @param pPdi The property dispaly interface that was used in the request.
	 * @param pRequest Always available in case any useful information may be found from it.
	 */
	protected abstract String doPostTableStuff(DatabaseObject pSource, PropDisplayInterface pPdi, HttpServletRequest pRequest) throws Exception;
	
	/**
	 * Returns the columns used to display the properties on this page.
	 * @return an array of int where each is a field position that will be retrieved using
	 * the methods like getHeaderCellMarkup(), getPropCellMarkup(), etc.  A value of
	 * <code>INVALID_PROP</code> may be placed here to signal a page-formatting position (rows and rows used).
	 */
	protected abstract int[] getColumns();
	
	/**
	 * Subclasses return a property display interface which describes the headers
	 * in the property table, and how the text description of the back-end objects
	 * can be displayed, header by header.
	 * @param pLang String representing the language ID that may be used in assembling this interface
	 */
	protected abstract PropDisplayInterface getPropDisplayInterface(String pLang);
	
	/**
	 * Returns the HTML to display the header portion of a properties row in the table.
	 * @param p_col The index of the column as retrieved from getColumns()
	 * @param p_defaultValue The default display value for this property
	 * @param p_dbo The DatabaseObject that contains the 'facts to display'
	 * @param p_lang The query language ID
	 */
	protected abstract String getHeaderCellMarkup(int p_col, String p_defaultValue, DatabaseObject p_dbo, String p_lang);
	
	/**
	 * Returns the HTML to display the detail portion of a properties row in the table.
	 * @param p_col The index of the column as retrieved from getColumns()
	 * @param p_defaultValue The default display value for this property
	 * @param p_dbo The DatabaseObject that contains the 'facts to display'
	 * @param p_lang The query language ID
	 */
	protected abstract String getPropCellMarkup(int p_col, String p_defaultValue, DatabaseObject p_dbo, String p_lang);
	
	/**
	 * @return The name of the request attribute under which the completed results in
	 * the requesthandler will be placed.
	 */
	protected abstract String getPropertyTableName();
	
	/**
	 * Returns the request attribute under which the <i>post table results</i> should be placed.
	 */
	protected abstract String getPostPropertyTableName();
	
	/**
	 * Returns the logical name of the next page to be used for display, after the request handler
	 * has done all the work.
	 */
	protected abstract String getNextPage();
	
	/**
	 * Subclasses return a string to be used as the header text for the table
	 * of details displayed in a property page.
	 * @param p_lang String representing the language ID that may be used in assembling this header
	 */
	protected abstract String getTableHeaderText(String p_lang);
	
	/**
	 * Subclasses return a language specific string to be used as the 'next entry' text, which
	 * is seen as the user is browsing a set of readable data cached from a paginated query.
	 */
	protected abstract String getNextEntryText(String p_lang);
	
	/**
	 * Subclasses return a language specific string to be used as the 'previous entry' text, which
	 * is seen as the user is browsing a set of cached query results.
	 */
	protected abstract String getPrevEntryText(String p_lang);
	
	/**
	 * Subclasses must return the <code>Class</code> representing the implementing subclass
	 * as a unique key into the parameter stack for that bean.
	 */
	protected abstract Class getBeanClass();
	
	/**
	 * Should return the name of the action bean.
	 */
	protected abstract String getActionName();
	
	/**
	 * Subclasses may do optional calculations on the primary database object
	 * used in the property page.
	 * @param dbo The primary database object
	 */
	protected abstract void calculateProperties(Connection pConn, DatabaseObject dbo) throws Exception;
	
	/**
	 * Subclasses should return true if the primary database object is dismissed;
	 * the table header is then marked accordingly.
	 * @param pDbo The primary database object
	 */
	protected abstract boolean isDismissed(DatabaseObject pDbo);
	
	/**
	 * Subclasses must return a database that is used in the retrieval of properties.
	 */
	protected abstract Database getMainDb();
	
	/**
	 * Validates that a clicked ID or an index is present in the request, or that
	 * this bean is at the top of the property stack.
	 * @return Always <code>null</code>; invalid parameters raise an exception.
	 * @param pRequest The current servlet request.
	 */
	public String validate(HttpServletRequest pRequest) throws Exception
	{	
		/* 
		 * This validate method is actually different.  A parameter/index/ID may not be passed in on the request,
		 * though there should be a top of stack value to use in that place.
		 */
		String clickedID = pRequest.getParameter(getClickedIDParam());
		// Any ID that is not an integer greater than zero counts as absent, so "0" falls through
		// to the index check just like a missing ID.
		if (clickedID == null || clickedID.length() == 0 || !SessionUtil.isIntegerGT(clickedID, 0))
		{
			//check for the stack param
			String index = pRequest.getParameter(getIndexParam());
			// An index of zero is accepted here (greater than -1), unlike the ID, which must be
			// greater than zero.
			if (index == null || index.length() == 0 || !SessionUtil.isIntegerGT(index, -1))
			{
				//if we're not at the top, kick out an error
				if (UIPropStack.reqestAtTopOfStack(pRequest, getBeanClass()))
				{
					//really no worries now
				}
				else
				{
					// Reached only when neither a positive clicked ID nor a non-negative index is
					// in the request and this bean is not at the top of the property stack; a
					// top-of-stack bean may omit both and rely on stored values.
					throw new InvalidParameterException(getBeanClass().getName() + " missing or invalid index and ID.");
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Performs the bean functionality; the property table and post table results are
	 * calculated into the request attributes, and the bean's parameters are pushed onto
	 * the property stack unless this is a static operation.
	 * @param pRequest The current servlet request
	 * @param pResponse The current servlet response
	 * @return The logical name of the forward to be performed.
	 */
	public String execute(HttpServletRequest pRequest, HttpServletResponse pResponse) throws Exception
	{
		//align the stack, then go on with the processing
		m_log.debug("Re-Aligning the property stack...");
		// The stack is aligned before the handler is built, because the handler's constructor
		// reads top-of-stack and parent-map values from it.
		UIPropStack.alignStack(pRequest);
		m_log.debug("-----------------------------------");
		
		m_log.debug("Executing " + getBeanClass().getName());
		RequestHandler handler = new RequestHandler(pRequest);
		handler.handle(pRequest);
		
		// Both attributes are set before the push so the next page sees this request's results
		// whether or not the stack changes.
		pRequest.setAttribute(getPropertyTableName(), handler.getResults());
		pRequest.setAttribute(getPostPropertyTableName(), handler.getPostTableResults());
	
		//push the obstinate parameters that retain state (beyond this request--and possibly beyond one forward)
		//onto the parameter stack...
		m_log.debug("Pushing " + getBeanClass().getName() + " properties onto the stack...");
		// A static operation reuses the values already on the stack, so nothing is pushed; pushing
		// would add a second entry for the same bean.
		if (!handler.isStaticOperation())
			UIPropStack.pushPropStack(getActionName(), pRequest, getBeanClass(), null, null, null, null, null);
		
		m_log.debug("Returing results for " + getBeanClass().getName());
		m_log.debug("-----------------------------------");
		
		return getNextPage();
	}
	
	/**
	 * Returns the row object by ID, using the table and columns of the property display interface
	 */
	private DatabaseObject getById(Connection pConn, int pID, PropDisplayInterface pPdi) throws SQLException, InstantiationException, IllegalAccessException
	{
		DatabaseObject obj = (DatabaseObject)pPdi.getDBClass().newInstance();
		Statement stmt = pConn.createStatement();
		
		StringBuffer qry = new StringBuffer();
		qry.append("select ").append(pPdi.getSelectColumns()).append(" from ");
		qry.append(pPdi.getTableName()).append(" where ").append(pPdi.getIdColumnName());
		// The numeric ID is quoted as a string literal in the where clause; it comes from an int,
		// so only digits and a minus sign can appear.
		qry.append("='").append(pID).append("'");
		
		m_log.debug("Getting by ID with SQL: " + qry.toString());
		
		ResultSet rs = stmt.executeQuery(qry.toString());
		if (rs != null)
		{
			// When no row matches, the freshly created object is returned with no values set
			// rather than null, so callers always get an instance.
			if (rs.next())
				obj.setValues(rs);
		}
		
		return obj;
	}
	
	/**
	 * Returns the number of distinct rows the given parent query would return
	 */
	private int getRowCount(Connection pConn, String pSqlString, PropDisplayInterface pPdi) throws SQLException
	{
		int rows = 0;
		// Cuts the parent query from its first "from" up to the earlier of its last "order by" or
		// last "group by", and counts distinct IDs over that clause. Example: "select a from t
		// where x=1 order by a" becomes "select count(DISTINCT id) from t where x=1". The matching
		// is case sensitive.
		int fromIndex = pSqlString.indexOf("from");
		int orderbyIndex = pSqlString.lastIndexOf("order by");
		int groupbyIndex = pSqlString.lastIndexOf("group by");
		
		if (groupbyIndex == -1)
			groupbyIndex = pSqlString.length();
		
		if (orderbyIndex == -1)
			orderbyIndex = pSqlString.length();
		
		int endIndex = 0;
		
		// Picks the smaller of the two positions; when neither clause exists both equal the string
		// length and the whole tail is kept.
		if (groupbyIndex > orderbyIndex)
			endIndex = orderbyIndex;
		else if (orderbyIndex > groupbyIndex)
			endIndex = groupbyIndex;
		else
			endIndex = orderbyIndex;
		
		String countSql = "select count(DISTINCT " + pPdi.getIdColumnName() + ") " + pSqlString.substring(fromIndex, endIndex);
		m_log.debug("Trying to do DB row count with new SQL: " + countSql);
		
		Statement stmt = pConn.createStatement();
		stmt.executeQuery(countSql);
		
		ResultSet rs = stmt.getResultSet();
		if (rs != null)
		{
			if (rs.next())
				rows = rs.getInt(1);
		}
	
		return rows;
	}

	/**
	 * Does the parent table SQL query and returns a DatabaseObject implmenting
	 * class
	 */
	private Vector runDBQuery(Connection pConn, String pSqlString, Class pCls, int pIndex, int pRowsToGet) throws SQLException
	{
		m_log.debug("Running query: " + pSqlString);
		
		if (pSqlString != null)
			return DatabaseObject.getByQuery(pConn, pSqlString, pCls, pIndex, pRowsToGet);
		else
			throw new SQLException("The parent table SQL was null.");
	}
	
	/**
	 * Builds and appends the next/previous HTML results to p_sb
	 * @param p_sb The buffer to append to.
	 * @param p_index The current cache index
	 * @param p_totalRows The total number of available rows in the cache
	 */
	private void buildPrevNextHeader(StringBuffer p_sb, int p_index, int p_totalRows, String p_lang)
	{
		m_log.debug("Building the next/prev header... index is: " + p_index + " size is: " + p_totalRows);
		
		p_sb.append("<table cellspacing=3 cellpadding=3 border=0 class='Toolbar' width='100%'>");
		p_sb.append("<tr valign=center><td>");
						
		// Previous is enabled only above index 1 and next only below the total row count, so these
		// comparisons treat the index as one based against the count.
		addControl(p_sb, getPrevEntryText(p_lang), p_index - 1, true, (p_index > 1));
		p_sb.append(" <img src='images/px_trans.gif' height=1 width=9 border=0> ");
		addControl(p_sb, getNextEntryText(p_lang), p_index + 1, false, (p_index < p_totalRows));
		p_sb.append("</td></tr></table>");
	}
	
	private void addControl(StringBuffer p_sb, String p_text, int p_ofindex, boolean p_previous, boolean p_enabled)
	{
		//there's probably a better way to do this (with a template), but for me this is easier
		StringBuffer imgPathSb = new StringBuffer(1024);
		imgPathSb.append("images/");
		
		if (p_previous)
			imgPathSb.append("ViewPrevious");
		else
			imgPathSb.append("ViewNext");
		
		// Image names are built as View{Previous|Next}[Disabled].gif, so those four files must
		// exist under images/.
		if (!p_enabled)
			imgPathSb.append("Disabled");
		
		imgPathSb.append(".gif");
		
		if (p_enabled)
		{
			// The link calls a page script displayAnother with the target index; the control is a
			// link only when enabled.
			p_sb.append("<a href='Javascript:displayAnother( ").append(p_ofindex).append(")'>");
			p_sb.append("<img src='").append(imgPathSb.toString()).append("' align=absMiddle border=0>");
		}
		else
		{
			p_sb.append("<img src='").append(imgPathSb.toString()).append("' align=absMiddle border=0>");
		}	
		
		if (p_enabled)
			p_sb.append(" ").append(p_text);
		else
		{
			p_sb.append(" ").append("<span style='color:").append("#AAAAAA").append("'>");
			p_sb.append(p_text).append("</span>");
		}
			
		if (p_enabled)
			p_sb.append("</a>");
	}
	
	/**
	 * Handles the pagination request
	 */
	private class RequestHandler
	{
		//.........................Fields...........................
		int m_index, m_id, m_totalRows;
		boolean m_displayNextPrev = true;
		boolean m_staticOperation = false;
		
		StringBuffer m_results = new StringBuffer(1024);
		StringBuffer m_postTableResults = new StringBuffer(1024);
		
		Map m_parentParams = null;		
		PaginationMgr m_pag = null;
		String m_lang = null;
		
		//.........................Methods..........................
		
		/**
		 * If we are not in a static operation, the request will be queried for
		 * the desired parameter value.  If this null, we will retry with the stack map.
		 * If the value was found in the request then we have to do nothing.
		 */
		private String findBestString(HttpServletRequest pRequest, String pName)
		{
			String paramBestString = null;
			
			// In a static operation the request is not consulted at all, so a request value can
			// never override the stack.
			if (!m_staticOperation)
			{
				m_log.debug("This is not a static operation.  Getting " + pName + " value from request.");
				paramBestString = pRequest.getParameter(pName);
			}
			
			if (paramBestString == null)
			{
				// now we know they are in a static operation or the data was truly NULL
				// in either case, lets look for an old value
				// e.g. the top of stack page needs to keep its index from page to page
				// because its not present in the request
				m_log.debug("Either the value was not in the request, or this is a static operation.  Trying the parameter map.");
				paramBestString = getParamFromPropStack(pRequest, pName);
			}
			
			m_log.debug("Using " + paramBestString + " for parameter " + pName);
			return paramBestString;
		}
		
		/**
		 * The property stack is examined to find a value matching pName.  The value
		 * is returned, without attempting to do any decoding.
		 */
		private String getParamFromPropStack(HttpServletRequest pRequest, String pName)
		{
			String returnVal = null;
			// Logs the inner class alongside getBeanClass(); only getBeanClass() is used as the
			// stack key.
			Class bean = this.getClass();
			m_log.debug("Class is: " + bean.getName());
			m_log.debug("Bean says class is: " + getBeanClass());
			
			//use the stack value
			if (UIPropStack.reqestAtTopOfStack(pRequest, getBeanClass()))
			{
				Map stackParameters = UIPropStack.peekPropStack(pRequest.getSession());
				m_log.debug("Request is at the top of the stack.  Using the value in the prop stack.");
				Object tmpObj = stackParameters.get(pName);
				if (tmpObj != null)
				{
					m_log.debug("The value was found in the property map.");
					// Stack maps may hold request-style String[] arrays or plain strings; for
					// arrays only the first value is used.
					if (tmpObj instanceof String[])
						returnVal = ((String[])tmpObj)[0];
					else
						returnVal = (String)tmpObj;
				}
			}
			
			m_log.debug("Using " + returnVal + " for parameter " + pName);
			return returnVal;
		}
		
		/**
		 * Instantiates this class and initializes variabled
		 */
		public RequestHandler(HttpServletRequest pRequest)
		{
			m_lang = UserUtil.getLanguageForUser(pRequest);
			String idParam = null;
			String indexParam = null;
			
			//check for static operation to decide where the index and ID come from
			m_staticOperation = pRequest.getAttribute("staticOperation") != null;
			
			if (m_staticOperation)
			{
				m_log.debug("This is a static operation, using values only from property stack.");
				//use the top-of-stack values
				idParam = getParamFromPropStack(pRequest, getClickedIDParam());
				indexParam = getParamFromPropStack(pRequest, getIndexParam());
			}
			else
			{
				m_log.debug("This does not appear to be a static operation.  Trying to get the index and ID.");
				idParam = pRequest.getParameter(getClickedIDParam());
				indexParam = pRequest.getParameter(getIndexParam());
	
				// The stack is used only when both ID and index are missing; if either is in the
				// request, the other stays as the request gives it, possibly null.
				if (idParam == null && indexParam == null)
				{
					//check the prop stack--use the top-of-stack values
					m_log.debug("Both index and id were null in the request, looking for in the param map.");
					idParam = getParamFromPropStack(pRequest, getClickedIDParam());
					indexParam = getParamFromPropStack(pRequest, getIndexParam());
				}
			}
			
			// A missing or empty value becomes 0; a non-numeric value throws NumberFormatException
			// from here.
			if (indexParam != null && indexParam.length() > 0)
				m_index = Integer.parseInt(indexParam);
			else
				m_index = 0;
	
			// An ID of 0 means "load by index" later, so a missing ID selects the row at m_index
			// of the parent query.
			if (idParam != null && idParam.length() > 0)
				m_id = Integer.parseInt(idParam);
			else
				m_id = 0;
			
			m_log.debug("Index is: " + m_index + " ID is: " + m_id);
			
			//use the expanded behavior exposed in UIPropStack
			m_parentParams = UIPropStack.peekParentMap(pRequest.getSession(), getBeanClass());
			if (m_parentParams != null)
				m_pag = (PaginationMgr)m_parentParams.get("paginationMgr");
			
			m_log.debug("Parent Map is: " + m_parentParams);
			m_log.debug("Top of the stack map is: " + (UIPropStack.peekPropStack(pRequest.getSession())));
			m_log.debug("Request map is: " + pRequest.getParameterMap());
		}
		
		/**
		 * Loads the primary database object by ID or by index into the parent query,
		 * and builds the next/previous header
		 */
		private DatabaseObject doDBStuff(HttpServletRequest pRequest, PropDisplayInterface pPdi) throws Exception
		{		
			Connection conn = null;
			DatabaseObject dbo = null;
			
			String tableGenSQL = m_parentParams != null ? (String)m_parentParams.get("tableSQLQuery") : null;
			Class tableSQLClass = m_parentParams != null ? (Class)m_parentParams.get("tableSQLClass") : null;
		
			m_log.debug("Parent tableGenSQL is: " + tableGenSQL);
	
			// With no parent query there is nothing to page through, so next/previous is turned
			// off and the by-index path below has no query to run.
			if (tableGenSQL == null)
				m_displayNextPrev = false;
			else
			{
				String disableNextPrev = null;
				
				//take care of behavior pertaining to disabling of the next/prev
				//container because of multiple select property page from the details view
				if (m_staticOperation)
				{
					//already got the pParentParams
					disableNextPrev = getParamFromPropStack(pRequest, "disableNextPrev");
				}
				else
					disableNextPrev = findBestString(pRequest, "disableNextPrev");
					
				// Only the exact string "1" disables next/previous.
				if (disableNextPrev != null && disableNextPrev.equals("1"))
					m_displayNextPrev = false;
			}
			
			try
			{
				conn = getMainDb().getConnection();
				
				// A nonzero ID takes priority over the index; the index is then still used for the
				// next/previous header.
				if (m_id != 0)
				{
					m_log.debug("Getting by ID");
					dbo = getById(conn, m_id, pPdi);
				}
				else
				{
					m_log.debug("Getting by index");
					// Fetches a single row starting at m_index; an empty result makes
					// firstElement() throw NoSuchElementException.
					dbo = (DatabaseObject)runDBQuery(conn, tableGenSQL, tableSQLClass, m_index, 1).firstElement();
				}
				
				//run any optional post-processing involving full attention of the primary database object
				//used in this PropertyPageBean
				calculateProperties(conn, dbo);
				
				//facts gleaned from the primary database object, and facts of the object itself
				//populate the propDisplayInterface, enabling it to render the HTML details
				pPdi.setDbo(dbo);
				
				if (m_displayNextPrev)
				{
					//update the index on the page for returning...we've got actual data on the request almost every time
					if (m_pag != null)
					{
						m_log.debug("Updating the parent index appropriately... current index is: " + m_index);
						// Moves the parent list page's pagination to this entry so returning to
						// the list shows the page holding it.
						m_pag.updateIndex(m_index);
						m_log.debug("Parent page's new index is: " + m_pag.getIndex());
					}
					
					//make sure the connection stays open until we're done getting the total rows
					String tmpTable = (String)m_parentParams.get("countSQLTable");
					String tmpWhere = (String)m_parentParams.get("countSQLWhereClause");
					// The parsed parent query is used only when neither count setting is given; if
					// just one is set, DatabaseUtil.countRows gets the other as null.
					if (tmpTable == null && tmpWhere == null)
					{
						m_log.debug("Getting row count by table and where clause.");
						m_totalRows = getRowCount(conn, tableGenSQL, pPdi);
					}
					else
					{
						m_log.debug("Getting row count with DBUtil, table=" + tmpTable + ", whereClause: " + tmpWhere);
						m_totalRows = DatabaseUtil.countRows(conn, tmpTable, tmpWhere);
					}	
					
					buildPrevNextHeader(m_results, m_index, m_totalRows, m_lang);	
				}
				else
				{
					//the only record is always the same record :)
					buildPrevNextHeader(m_results, 1, 1, m_lang);
				}
			}
			finally
			{
				// The connection is closed even when loading or counting throws; the object
				// returned must not need it afterwards.
				DatabaseUtil.close(conn);
			}
			
			return dbo;
		}
		
		/**
		 * Creates a table to display the properties parsed from the dbo
		 */
		private void drawTable(DatabaseObject pDbo, PropDisplayInterface pPdi) throws Exception
		{
			m_log.debug("Drawing the table.");
			
			HtmlTable table = new HtmlTable();
			HtmlTableCell tcell = null;
			HtmlTableRow trow = null;
			HtmlTableHeader thead;
			
			table.set2col(true);
			thead = table.getHeader();
			String tableText = getTableHeaderText(m_lang);
			// The dismissed marker is added as raw HTML inside the header text, so the header cell
			// must not escape its content.
			if (isDismissed(pDbo))
				tableText = tableText + " - <span class=redText>" + Resource.getString("propertypagebean_dismissed", m_lang) + "</span>";
			tcell = thead.addCell(tableText);
			// The header spans 5 columns, while each row is added with 4.
			tcell.setColspan(5);
			tcell.setStyle("cursor: default");
						
			int[] columns = getColumns();
			int col, colIdx = 0;
			
			for (col = 0; col < columns.length; col++)
			{
				int colVal = columns[col];
				// Properties are laid out two per row, each as a header cell and a value cell, so
				// a row is started every second entry.
				if (colIdx == 0)
				{
					trow = table.addRow(4);
					trow.setValign("top");
				}
				if (colVal != INVALID_PROP)
				{
					tcell = trow.addCell(getHeaderCellMarkup(colVal, pPdi.getFullHeader(colVal) + Resource.getString("common_colon", m_lang), pDbo, m_lang));
					tcell.setStyle("cursor: default");
					tcell = trow.addCell(getPropCellMarkup(colVal, pPdi.getFullProperty(colVal), pDbo, m_lang));
					tcell.setStyle("font-weight: normal; cursor: default");
				}
				else
				{
					// INVALID_PROP takes a slot with two empty cells so the next property stays in
					// its intended half of the row.
					tcell = trow.addCell(null);
					tcell = trow.addCell(null);
				}
				
				if (++colIdx == 2)
				{
					colIdx = 0;
				}
			}
			
			//make sure we close the table tags if they declared an odd
			//number of columns
			if (col % 2 == 1)
			{
				trow.addCell("&nbsp;");
				trow.addCell("&nbsp;");
			}
			
			m_results.append("<br>");
			m_results.append(table.getHtml(m_lang));	
		}
		
		/**
		 * Does the work
		 * @param pRequest The current servlet request
		 */
		public void handle(HttpServletRequest pRequest) throws Exception
		{
			m_log.debug("Handling a request.");
			PropDisplayInterface pPdi = getPropDisplayInterface(m_lang);
			DatabaseObject dbo = doDBStuff(pRequest, pPdi);
			
			//build the HTML table of properties
			drawTable(dbo, pPdi);
			
			// Post table output is built after the table, so subclasses see the Pdi already
			// populated with the loaded object.
			m_postTableResults.append(doPostTableStuff(dbo, pPdi, pRequest));
			
			//finally set the index for return to its parent
			pRequest.setAttribute(getIndexParam(), Integer.toString(m_index));
			// Reads the parent map again from the session rather than m_parentParams; it must
			// contain "pageUrl" for the close target.
			Map parentMap = UIPropStack.peekParentMap(pRequest.getSession(), getBeanClass());
			String tmpPageUrl = parentMap != null ? (String)parentMap.get("pageUrl") : null;
			pRequest.setAttribute("closeTarget", tmpPageUrl);
		}
		
		public String getResults()
		{
			return m_results.toString();
		}
		
		public String getPostTableResults()
		{
			return m_postTableResults.toString();
		}
		
		//............accessors and modifiers.............
		public boolean isStaticOperation() { return m_staticOperation; }
	}
}
