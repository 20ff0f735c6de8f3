/*
 * Drives the machine details page as a SnowcapPropPage subclass. It overrides hooks that supply
 * the action and parameter names, the ordered host column ids, a HostPropDisplay and the table and
 * page names. It also turns the comment column into an editable field with a save button and
 * computes derived Host properties from the current time and the configured machine window.
 * doPostTableStuff adds a sortable events-and-actions table for the host, loaded with a host-id
 * join query, and sets request attributes for the machine id, its status and the list of available
 * actions.
 */
package com.torvelia.mcafee.snowcap.ui;

import com.torvelia.mcafee.common.db.DatabaseObject;
import com.torvelia.mcafee.common.db.DatabaseUtil;
import com.torvelia.mcafee.common.servlet.util.UserUtil;
import com.torvelia.mcafee.common.ui.tables.HtmlTable;
import com.torvelia.mcafee.common.ui.tables.HtmlTableCell;
import com.torvelia.mcafee.common.ui.tables.HtmlTableHeader;
import com.torvelia.mcafee.common.ui.tables.HtmlTableRow;
import com.torvelia.mcafee.common.ui.util.PaginationState;
import com.torvelia.mcafee.common.ui.util.PropDisplayInterface;
import com.torvelia.mcafee.common.ui.util.SessionUtil;
import com.torvelia.mcafee.snowcap.db.ActionStatus;
import com.torvelia.mcafee.snowcap.db.Configuration;
import com.torvelia.mcafee.snowcap.db.Host;
import com.torvelia.mcafee.snowcap.db.QueryUtil;
import com.torvelia.mcafee.snowcap.server.Server;
import com.torvelia.mcafee.snowcap.ui.util.ActionStatusPropDisplay;
import com.torvelia.mcafee.snowcap.ui.util.ActionUtil;
import com.torvelia.mcafee.snowcap.ui.util.HostPropDisplay;
import com.torvelia.mcafee.snowcap.ui.util.PropDisplay;
import com.torvelia.mcafee.snowcap.ui.util.SessionState;
import com.torvelia.mcafee.snowcap.util.Resource;
import com.torvelia.mcafee.common.util.StringUtil;

import java.sql.Connection;

import javax.servlet.http.HttpServletRequest;

/*
 * This class handles all of the work related to displaying the details
 * of a single machine.
 */
public class DisplayMachineDetailsBean extends SnowcapPropPage
{
  public static final String ACTION_STRING = "displaymachinedetails.do";

  public DisplayMachineDetailsBean ()
  {
  }


  /**
   * Action, clicked-id parameter and index parameter names returned by the hooks below.
   */
  @Override
  protected String getActionName() {
    return ACTION_STRING;
  }
  
  @Override
  protected String getClickedIDParam() {
    return "machineId";
  }

  @Override
  protected String getIndexParam (){
    return "machineDetailsIndex";
  }

  /*
   * Builds the html for the events and actions table of the machine.
   */
  @Override
  protected String doPostTableStuff(DatabaseObject dbo, PropDisplayInterface pdi, HttpServletRequest request)
    throws Exception{
    // doPostTableStuff returns an h5 heading followed by the events-and-actions table HTML.
    String lang = UserUtil.getLanguageForUser (request);
    ActionStatusPropDisplay eventActionDisplay = new ActionStatusPropDisplay (lang);

    StringBuffer html = new StringBuffer();
    Host obj = (Host) dbo;
    Connection con = null;
    Configuration config = Server.getConfiguration();

    SessionUtil.handleButtonState (request, "selectMachineDetailsAction");
    request.setAttribute ("machineId", Integer.toString(obj.getId()));
    html.append("<h5>")
      .append(Resource.getString ("displaymachinedetailsbean_eventsandactions", lang))
      .append(Resource.getString ("common_colon", lang))
      .append ("</h5>\n");
    // This table keeps its own pagination state under a separate session key, so its sort does not
    // affect the events list page. 15 is passed as the default sort column.
    PaginationState pagState = SessionState.getPaginationState ("eventsAndActionsForMachineInfo",
                                                                15,
                                                                eventActionDisplay.getDefaultSortOrder(),
                                                                config.getPageCount(), request);
    // The query has no paging arguments, and the table gets no pagination manager, so every
    // matching row is rendered at once.
    StringBuffer dbQuery = new StringBuffer (QueryUtil.getJoinByHostIdSQL (obj.getId()))
      .append (eventActionDisplay.getOrderByClause (pagState.getSortCol(), pagState.getSortOrder()));
    try {
      con = Server.getDb().getConnection();
      ActionStatus[] statuses = ActionStatus.getByQuery (con, dbQuery.toString ());
      html.append (buildActionEventTable (statuses, eventActionDisplay, pagState.getSortCol(), pagState.getSortOrder(), lang));
      // The value is property 29's full text immediately followed by the host id; text "abc" with
      // id 17 gives "abc17".
      request.setAttribute ("machineStatusAndId",
                            new StringBuffer()
                            .append (pdi.getFullProperty (29))
                            .append (obj.getId()).toString());
      request.setAttribute ("actionsListAllActions", ActionUtil.getActions ());
      request.setAttribute ("machineDetailsStatus", 
                            Integer.toString (((Host)obj).getStatus()));
    }finally {
      // The connection is closed in finally even if loading or rendering throws.
      DatabaseUtil.close (con);
    }
    return html.toString();
  }
      
  /**
   * Headers use the full header text while cells use truncated property text.
   */
  private String buildActionEventTable (ActionStatus[] statuses, ActionStatusPropDisplay actStatusPropDisplay,
                                       int sortCol, int sortOrder, String lang)
    throws Exception{
    // A null result becomes an empty array, so a header-only table is still produced.
    if (statuses == null){
      statuses = new ActionStatus[0];
    }
    HtmlTable table = new HtmlTable ();
    //These are the columns to show.
    int[] tempCols = { 14,
                       15,
                       26,
                       20,
    };

    table.setId("eventActionTable");
    table.setHasCheckbox (true);

    StringBuffer buf = new StringBuffer (256);
    HtmlTableHeader header = table.getHeader ();

    for (int i = 0; i < tempCols.length; i++){
      header.setCheckboxId ("checkboxToggle");
      buf.append ("<a href='Javascript:sortByCol(");
      buf.append (tempCols[i]);
      buf.append (")' class='blackLink'>");
      buf.append (actStatusPropDisplay.getFullHeader (tempCols[i]));
      buf.append ("</a>");

      //Add the sort marker to the sorted column.
      if (tempCols[i] == sortCol){
        buf.append (HtmlTable.getSortMarker (sortOrder, lang));
      }
      header.addCell (buf.toString());

      buf.setLength(0); //reset this buffer for use on other columns
    }
      for (int i = 0; i < statuses.length; i++)
        {
          // Whether a row is clickable depends on the record's type being non-null, not on its id.
          boolean hasIdNumber = true;
          if (statuses[i].getType () == null) {
            hasIdNumber = false;
          }
          actStatusPropDisplay.setDbo (statuses[i]);
          // A null status keeps row type 3, -1 gives 4, 0 gives 3, and any other value gives 1;
          // for example status 5 gives 1.
          int rowType = 3; //Default
          Integer tempStatus = statuses[i].getStatus();
          if (tempStatus != null){
            switch (tempStatus.intValue()){
            case -1: 
              rowType = 4; break;
            case 0: 
              rowType = 3; break;
            default:
              rowType = 1; break;
            }
          }
          HtmlTableRow row = table.addRow (rowType);
          // The checkbox id uses the array position rather than the record id, so the third row is
          // "patAction2".
          row.setCheckboxId (new StringBuffer ("patAction")
                             .append (i).toString());
          for (int j = 0; j < tempCols.length; j++){
            String summaryText = null;
            //Get the row data
            String tempStr = actStatusPropDisplay.getTruncatedProperty (tempCols[j]);
            if (tempStr != null){
              summaryText = tempStr.toString();
            }
            HtmlTableCell cell = row.addCell (StringUtil.safeHtml (summaryText));
            if (hasIdNumber){
              //When there is an ID, then it is possible to click and therefore we want to set up
              //the onclick handler.
              cell.setOnClick (new StringBuffer ("clickNonCheckboxCell(")
                               .append (statuses[i].getId())
                               .append (",").append ((i+1)).append (")")
                               .toString()); //Start row numbers at one
            }
          }
        }
    return table.getHtml (lang);
  }

  /**
   * Table and key column naming the host records.
   */
  protected String getTableName() {
    return "Hosts";
  }
  
  protected String getIdColumnName() {
    return "HostId";
  }
  
  @Override
  protected boolean isDismissed(DatabaseObject dbo) {
    // A host counts as dismissed when it is marked deleted.
    return ((Host)dbo).isDeleted ();
  }
  
  @Override
  protected int[] getColumns() {
    // Host column ids in the order the property table shows them; column 12 receives the editable
    // markup in getPropCellMarkup.
    int[] myList = { 29,
                     28,
                     23,
                     14,
                     7,
                     13,
                     6,
                     15,
                     20,
                     8,
                     16,
                     18,
                     4,
                     22,
                     2,
                     12,
                     19,
    };
    return myList;
  }
  
  @Override
  protected PropDisplay getPropDisplay(String lang) {
    return new HostPropDisplay (lang);
  }
  
  @Override
  protected String getHeaderCellMarkup(int column, String origMarkup, DatabaseObject dbo,
                                       String lang) {
    // Headers are returned unchanged.
    return origMarkup;
  }

  @Override
  protected String getPropCellMarkup(int column, String origMarkupToDB, DatabaseObject dbo,
                                     String lang) {
    String origMarkup = origMarkupToDB;

    Host obj = (Host) dbo;
    // Replacing null with an empty string lets the indexOf check run and leaves an empty value in
    // the comment field.
    if (origMarkup == null){
      origMarkup = ""; //Treat a missing value as empty
    }
    switch (column) {
    case 12:
      // a non-breaking space means there is no comment, so show an empty field
      if (origMarkup.indexOf("&nbsp;") != -1){
        origMarkup = "";
      }
      // The comment box is prefilled with the current value, and the save button calls
      // updateMachineComments with the host id; columns other than 12 return their markup
      // unchanged.
      origMarkup = new StringBuffer()
              .append(
                      "<input type='text' name='machineComment' id='machineComment' onkeypress='validateString(event);' onkeyup='blankInvalidString(event);' value='")
              .append(origMarkup)
              .append("'></input> ")
              .append(
                      "<img src='images/px_trans.gif' height=1 width=3 border=0> ")
              .append(
                      "<input type='button' class='clsBtn' ")
              .append("value='").append(
                      Resource.getJspString("jsputil_save", lang))
              .append("' ").append("onclick='updateMachineComments(")
              .append(obj.getId()).append(")'></input>").toString();
      break;
    default: break;
    }
    return origMarkup;
  }
  
  /**
   * Fixed names returned to the base page: the property table name, the post-property table name,
   * the next JSP and the resource key prefix.
   */
  @Override
  protected String getPropertyTableName() {
    return "machineDetails";
  }
  
  @Override
  protected String getPostPropertyTableName() {
    return "machineDetailsPostProps";
  }
  
  @Override
  protected String getNextPage() {
    return "machinedetails.jsp";
  }
  
  @Override
  protected String getBaseStringKey() {
    return "displaymachinedetailsbean";
  }
  
  @Override
  protected Class getBeanClass() {
    return this.getClass ();
  }
  
  /**
   * The database class is Host, looked up by fixed name in getHostClass.
   */
  protected Class getDBClass() {
    return getHostClass ();
  }

  /*
   * Prepare the object for display by calculating its derived properties
   * for the current time and the configured machine window.
   */
  private Host calcHostProps (Host host)
  {
    // The host is updated in place and the same object is returned; the current time in
    // milliseconds and the configured machine window are its inputs.
    Configuration config = Server.getConfiguration();
    long current = System.currentTimeMillis ();
    host.calculateProperties (current, config.getMachineWindow());
    return host;
  }

  @Override
  protected void calculateProperties(Connection con, DatabaseObject dbo)
    throws Exception {
    // The connection argument is not used; only the Host's derived properties are computed.
    calcHostProps ((Host)dbo);
  }
  
  static private Class getHostClass (){
    try {
      // As with the EventLog lookup, a missing class surfaces as NoClassDefFoundError instead of a
      // checked exception.
      return Class.forName ("com.torvelia.mcafee.snowcap.db.Host");
    }catch (ClassNotFoundException cnf){
      throw new NoClassDefFoundError (cnf.getMessage());
    }
  }              
  
}
