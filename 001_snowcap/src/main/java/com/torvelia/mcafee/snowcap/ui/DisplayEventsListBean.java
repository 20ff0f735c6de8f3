/*
 * Builds the paginated, sortable event-log list page. execute picks the event filter from the
 * request, or else from the session, and the page index from the request. It combines the
 * QueryUtil query with an ORDER BY taken from the session pagination state, counts the matching
 * rows and loads one page of EventLog objects. If that page is empty past page one, it loads again
 * from the recomputed index. makeTable then renders the header and rows, and execute publishes the
 * HTML, filter, index and purge flag as request attributes, saves the filter in the session and
 * registers the query with UIPropStack.
 */
package com.torvelia.mcafee.snowcap.ui;

import com.torvelia.mcafee.common.db.DatabaseUtil;
import com.torvelia.mcafee.common.servlet.util.UserUtil;
import com.torvelia.mcafee.common.ui.ActionBeanBase;
import com.torvelia.mcafee.common.ui.tables.HtmlTable;
import com.torvelia.mcafee.common.ui.tables.HtmlTableCell;
import com.torvelia.mcafee.common.ui.tables.HtmlTableHeader;
import com.torvelia.mcafee.common.ui.tables.HtmlTableRow;
import com.torvelia.mcafee.common.ui.util.PaginationState;
import com.torvelia.mcafee.common.ui.util.SessionUtil;
import com.torvelia.mcafee.common.ui.util.UIPropStack;
import com.torvelia.mcafee.common.util.StringUtil;
import com.torvelia.mcafee.snowcap.db.Configuration;
import com.torvelia.mcafee.snowcap.db.EventLog;
import com.torvelia.mcafee.snowcap.db.QueryUtil;
import com.torvelia.mcafee.snowcap.server.Server;
import com.torvelia.mcafee.snowcap.ui.util.EventLogPropDisplay;
import com.torvelia.mcafee.snowcap.ui.util.SessionState;

import java.sql.Connection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

/*
 * This class handles all of the work related to displaying the list
 * of events.
 */
public class DisplayEventsListBean extends ActionBeanBase
{
  private static final Logger m_log = Logger.getLogger (DisplayEventsListBean.class);

  /**
   * Action name under which execute registers this page's query and pagination manager with
   * UIPropStack.
   */
  public static final String    ACTION_STRING = "displayevents.do";

  /*
   * Get a java.lang.Class for use with the UIPropStack
   */
  static private Class getEventLogClass (){
    // The lookup uses a fixed class name, and the checked ClassNotFoundException is rethrown as
    // NoClassDefFoundError so callers need not declare it.
    try {
      return Class.forName ("com.torvelia.mcafee.snowcap.db.EventLog");
    }catch (ClassNotFoundException cnf){
      throw new NoClassDefFoundError (cnf.getMessage());
    }
  }              

  public DisplayEventsListBean ()
  {
  }

  public String validate (HttpServletRequest request)
    throws Exception
  {
    //nothing to validate
    return null;
  }

  /**
   * Column order comes from the configured events-list string, a colon-separated list of integer
   * column ids; for example "3:1:7" yields three columns in that order. Each id is parsed once for
   * the header and again for every row, so a non-numeric entry throws NumberFormatException.
   */
  private HtmlTable makeTable (EventLog[] eventlist, PaginationState pagState, EventLogPropDisplay propDisplay,
                               int pageStartIndex, int totalResults, String lang)
    throws Exception
  {
    HtmlTable table = new HtmlTable ();
    Configuration config = Server.getConfiguration();
    int sortCol = pagState.getSortCol();
    String cols = config.getEventsListCols ();
    String[] listOfCols = cols.split (":");

    table.setId("actionList");
    table.setHasCheckbox(true);
    // The table shares the pagination manager held by pagState, so the list count set below also
    // affects the manager execute has already used.
    table.setPaginationMgr(pagState.getPagMgr());

    StringBuffer buf = new StringBuffer (256);
    HtmlTableHeader header = table.getHeader ();

    for (int i = 0; i < listOfCols.length; i++){
      int colVal = Integer.parseInt (listOfCols[i]);
      header.setCheckboxId ("checkboxToggle");
      // Each header is a link that calls sortByCol with the column id, letting the page request a
      // new sort on that column.
      buf.append ("<a href='Javascript:sortByCol(");
      buf.append (listOfCols[i]);
      buf.append (")' class='blackLink'>");
      buf.append (propDisplay.getTruncatedHeader (colVal));
      buf.append ("</a>");

      //Add the sort marker to the sorted column.
      if (colVal == sortCol){
        buf.append (HtmlTable.getSortMarker (pagState.getSortOrder(), lang));
      }
      header.addCell (buf.toString());

      buf.setLength(0); //reset this buffer for use on other columns
    }
      // With a null list, only the header row is rendered.
      if (eventlist != null)
        {
          m_log.debug("pagestartindex:"+ pageStartIndex+"    totalrows:" + totalResults);
          // The count is set again from the caller's total before computePagination, so the page
          // links match the row count execute obtained.
          pagState.getPagMgr ().setListCount(totalResults);
          pagState.getPagMgr ().computePagination();
          //Make sure not to go over the end.
          int lastRow = pageStartIndex + config.getPageCount ();
          if (lastRow > eventlist.length){
            lastRow = eventlist.length;
          }
          //Loop up until lastRow. Note that the list could be zero length here.
          for (int rowCounter = 0; rowCounter < lastRow; rowCounter ++)
            {
                HtmlTableRow row = table.addRow ();
                //Figure out what row type we are and set that as the CSS class.
                switch (eventlist [rowCounter].getType ()){
                case 1: row.setRowType (1);
                  break;
                case 2: row.setRowType (2);
                  break;
                case 3: row.setRowType (3);
                  break;
                default: //Just set it to some predefined class anyway
                  row.setRowType (4);
                  break;
                }
                // propDisplay is shared across rows, so setDbo must come before this row's
                // getFullProperty calls.
                propDisplay.setDbo (eventlist[rowCounter]);
                // The checkbox id is "patEvent" plus the event id; event 42 gives "patEvent42".
                row.setCheckboxId (new StringBuffer ("patEvent")
                                   .append (eventlist[rowCounter].getId()).toString());
                for (int i = 0; i < listOfCols.length; i++){
                  int colVal = Integer.parseInt (listOfCols[i]);
                  String summaryText = null;
                  //Get the row data
                  String tempStr = propDisplay.getFullProperty (colVal);
                  if (tempStr != null){
                    summaryText = tempStr.toString();
                  }
                  HtmlTableCell cell = row.addCell (StringUtil.safeHtml (summaryText));
                  // The click handler receives the event id and the absolute list position; with a
                  // page start of 21, the third row (rowCounter 2) passes 23.
                  cell.setOnClick (new StringBuffer ("clickNonCheckboxCell(")
                                   .append (eventlist[rowCounter].getId())
                                   .append (",").append ((pageStartIndex + rowCounter)).append (")")
                                   .toString());
                }
            }
        }
    return table;
  }

  /**
   * Parameters absent or rejected by the isIntegerGT check leave the defaults in place: page start
   * 1 and filter 1.
   */
  public String execute (HttpServletRequest request, HttpServletResponse response)
    throws Exception
  {
    Connection     con = null;
    EventLog[]       eventList = null;
    int              pageStartIndex = 1; //Page One
    int              eventFilter = 1;
    String           lang = UserUtil.getLanguageForUser (request);
    EventLogPropDisplay evtDisplay = new EventLogPropDisplay (lang);
    Configuration config = Server.getConfiguration();

    // The filter falls back to the session copy, which is written back near the end, so a chosen
    // filter persists across requests that omit the parameter.
    String newEventLogFilter = request.getParameter ("eventsFilter");
    if (newEventLogFilter == null){
      //Nothing came in from the request, so load from the session if possible
      newEventLogFilter = (String) request.getSession().getAttribute ("eventsFilter");
    }
    String newEventListInd    = request.getParameter ("eventIndex");
    // The pagination state is kept per session under "eventInfo", with defaults from the display's
    // sort column and order and the configured page count.
    PaginationState pagState = SessionState.getPaginationState ("eventInfo", evtDisplay.getDefaultSortCol(),
                                                                evtDisplay.getDefaultSortOrder(), config.getPageCount(),
                                                                request);

    if (newEventListInd != null && newEventListInd.length () > 0 && SessionUtil.isIntegerGT (newEventListInd, 0)){
      int indTemp = Integer.parseInt (newEventListInd);
      //The updateIndex method returns the real index, so set pageStartIndex to the return value
      pageStartIndex = pagState.getPagMgr().updateIndex (indTemp);
    }

    if (newEventLogFilter != null && newEventLogFilter.length () > 0 && SessionUtil.isIntegerGT (newEventLogFilter, 0)){
      eventFilter = Integer.parseInt (newEventLogFilter);
    }

    String generatedQuery = null;
    String fullQuery = null;
    
    generatedQuery = QueryUtil.makeELQuery (eventFilter);
    
    //Now the page specific order by clause
    fullQuery = new StringBuffer()
      .append (generatedQuery)
      .append (evtDisplay.getOrderByClause (pagState.getSortCol(), pagState.getSortOrder()))
      .toString();
    try {
      con = Server.getDb().getConnection();
      // The count uses the same where clause as the list query, so the pagination total matches
      // the filtered rows.
      pagState.getPagMgr ().setListCount
        (DatabaseUtil.countRows (con, "EventLog as E",
                                 QueryUtil.getELQueryWhereClause (eventFilter)));
      m_log.debug("Total rows from db query:" + pagState.getPagMgr().getListCount());
      //Start loading data at the start index.  
      eventList = EventLog.getByQuery (con, fullQuery, pageStartIndex,
                                       pagState.getPagMgr ().getItemsPerPage ());

      // An empty result past page one (for example after events are purged) triggers
      // computePagination from the new count, then a reload from the recomputed index.
      // pageStartIndex is updated so the table and the eventIndex attribute use the same index.
      if ((eventList == null || eventList.length < 1) && pagState.getPagMgr().getIndex() > 1){
        //We didn't get anything back and we are past page one.
        m_log.debug("No events returned from db, past end of list.");
        pagState.getPagMgr().computePagination ();
        pageStartIndex = pagState.getPagMgr().getIndex();
        eventList = EventLog.getByQuery (con, fullQuery, pagState.getPagMgr().getIndex(), 
                                         pagState.getPagMgr ().getItemsPerPage ());
      }
      //now we know if we can purge the list.
      if ((eventFilter == 7) &&
          (pagState.getPagMgr ().getListCount() > 0) ){
        request.setAttribute ("purgeDisabled", new Boolean(false));
      }else{
        request.setAttribute ("purgeDisabled", new Boolean (true));
      }
    } finally {
      // The connection is closed in finally, so a failing count or query still releases it.
      DatabaseUtil.close (con);
    }
     
    // The table is passed pageStartIndex, including any correction made by the retry above.
    request.setAttribute ("eventInfo",
                          makeTable (eventList, pagState, evtDisplay, pageStartIndex,
                                     pagState.getPagMgr().getListCount(), lang).getHtml (lang));
                                     

    request.setAttribute ("configureTableId", Integer.toString (3));
    request.setAttribute ("curEventsFilterSetting", Integer.toString (eventFilter));
    // This reflects any correction made by the empty-page retry.
    request.setAttribute ("eventIndex", Integer.toString((int)pageStartIndex));
    request.getSession().setAttribute ("eventsFilter",
                                       Integer.toString (eventFilter));

    SessionUtil.setAutoRefreshParams (request,
                                      config.getAutoRefreshPeriod(),
                                      config.getAutoRefreshActivated());

    // The generated query, pagination manager, this bean class and the EventLog class are stored
    // under ACTION_STRING for later use by UIPropStack.
    UIPropStack.initPropStack (ACTION_STRING, request, this.getClass(), fullQuery,
                               pagState.getPagMgr (), getEventLogClass (), null, null);
    return "eventslist.jsp";
  }

}
