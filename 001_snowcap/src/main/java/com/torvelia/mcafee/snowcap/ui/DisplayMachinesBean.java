/*
 * Builds the paged host list page. validate checks the optional request parameters; execute then
 * reads the configured column list and the pagination state, counts and fetches the matching
 * hosts, and renders them into an HtmlTable with one clickable header per column. The column list
 * is a colon-separated string of integer property ids taken from the configuration. If any entry
 * fails to parse, the list is reset to the default and the user is sent to an action-taken page
 * instead. createHtmlTable and addMachines parse those entries again, so they rely on
 * validateColumns having accepted them first. The finished table, pagination index, filters and
 * property stack go on the request before forwarding to machinelist.jsp.
 */
package com.torvelia.mcafee.snowcap.ui;

import com.torvelia.mcafee.common.condition.SerializationException;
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
import com.torvelia.mcafee.snowcap.db.Host;
import com.torvelia.mcafee.snowcap.db.Network;
import com.torvelia.mcafee.snowcap.db.QueryUtil;
import com.torvelia.mcafee.snowcap.db.action.ActionFactoryException;
import com.torvelia.mcafee.snowcap.db.action.ActionPropertyException;
import com.torvelia.mcafee.snowcap.server.Server;
import com.torvelia.mcafee.snowcap.ui.util.ActionUtil;
import com.torvelia.mcafee.snowcap.ui.util.HostPropDisplay;
import com.torvelia.mcafee.snowcap.ui.util.SessionState;
import com.torvelia.mcafee.snowcap.util.Resource;

import java.sql.Connection;
import java.sql.SQLException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class DisplayMachinesBean extends ActionBeanBase {
    /**
     * Action path passed to the action-taken page and to UIPropStack.initPropStack, so both can
     * point back at this page.
     */
    public static final String ACTION_STRING    = "displaymachines.do";

    /**
     * Checks that any parameters passed in, when present, are within their allowed ranges.
     */
    public String validate(HttpServletRequest request) throws Exception {

        String itemIndex;
        String statusFlags;
        String sortOrder;
        String sortColumn;
        String subnetId;

        // Error if index is negative
        itemIndex = request.getParameter("index");
        // Each check here and below runs only when its parameter is present and non-empty, so a
        // missing or blank value passes. A non-numeric value fails the SessionUtil integer checks
        // and throws InvalidParameterException. Example: sortColumn "30" fails isIntegerLE(29),
        // while "0" passes because it is greater than -1.
        if (itemIndex != null && itemIndex.length() > 0 && !SessionUtil.isIntegerGT(itemIndex, -1)) {
            throw new InvalidParameterException("Error: DisplayMachinesBean - Negative machine index requested.");
        }

        // Error if statusFlags is <=0 or >6
        statusFlags = request.getParameter("statusFlags");
        if (statusFlags != null && statusFlags.length() > 0
                && (!SessionUtil.isIntegerLE(statusFlags, 6) || !SessionUtil.isIntegerGT(statusFlags, 0))) {
            throw new InvalidParameterException("Error: DisplayMachinesBean - "
                    + "Illegal value for SessionUtil.PARAM_STATUS_FLAGS found.");
        }

        // Error if sortOrder is <=0 or >2
        sortOrder = request.getParameter("sortOrder");
        if (sortOrder != null && sortOrder.length() > 0
                && (!SessionUtil.isIntegerLE(sortOrder, 2) || !SessionUtil.isIntegerGT(sortOrder, 0))) {
            throw new InvalidParameterException("Error: DisplayMachinesBean - "
                    + "Illegal value for SessionUtil.PARAM_SORT_ORDER found.");
        }

        // Error if sortColumn is <=-1 or >29
        sortColumn = request.getParameter("sortColumn");
        if (sortColumn != null && sortColumn.length() > 0
                && (!SessionUtil.isIntegerGT(sortColumn, -1) || !SessionUtil.isIntegerLE(sortColumn, 29))) {
            throw new InvalidParameterException("Error: DisplayMachinesBean - "
                    + "Illegal value for SessionUtil.PARAM_SORT_COLUMN found.");
        }

        // Error if subnetId is negative
        subnetId = request.getParameter("subnetId");
        if (subnetId != null && subnetId.length() > 0 && !SessionUtil.isIntegerGT(subnetId, -1)) {
            throw new InvalidParameterException("Error: DisplayMachinesBean - "
                    + "Illegal value for SessionUtil.PARAM_SUBNET_ID found.");
        }
        
        // Error if the network address is passed in and is not a proper string.
        String netAddr = request.getParameter("NetworkAddress");
        // Only values that SessionUtil.isNonEmptyString refuses are rejected; the length test in
        // front means this check never sees an empty value.
        if (netAddr != null && netAddr.length() > 0 && !SessionUtil.isNonEmptyString(netAddr)) {
            throw new InvalidParameterException("Error: DisplayMachinesBean - "
                    + "Illegal value for SessionUtil.ATTR_NETWORK_ADDRESS found.");
        }

        return null;
    }

    /**
     * The connection opened in the try block is closed in finally on every path, including the
     * early return to actiontaken.jsp and any exception. table and pState are read after the
     * finally block; any failure inside the try propagates before that point is reached.
     */
    public String execute(HttpServletRequest request, HttpServletResponse response) throws Exception {

        String[] machListColArray;
        Host[] snapshot;
        Connection conn = null;
        PaginationState pState;
        String query, orderBy, whereClause;
        String lang;
        HtmlTable table;
        boolean secondSort;

        lang = UserUtil.getLanguageForUser(request);

        HostPropDisplay hpd = new HostPropDisplay(lang);
        String machListColStr = null;
        try {
            conn = Server.getDb().getConnection();

            Configuration config = Server.getConfiguration();

            machListColStr = config.getMachineListCols();

            // Example: a configured string "1:5:27" splits into "1", "5" and "27". An empty string
            // splits into a single empty entry, which fails parsing in validateColumns and
            // triggers the reset.
            machListColArray = machListColStr.split(":");
            boolean valid = validateColumns(machListColArray, config, conn);
            // By the time validation fails, the configuration has already been reset and
            // committed. The page therefore only shows the columns-reset warning and returns
            // without building a table, and the next request uses the default columns.
            if (!valid) {
                String warning = Resource.getString("common_columns_reset", lang);
                SessionUtil.setActionTakenPageAttr(
                        request, 
                        Resource.getJspString("jsputil_user_input_required", lang),
                        warning, ACTION_STRING);
                return "actiontaken.jsp";
            }

            // send the auto refresh parameters to the session
            SessionUtil.setAutoRefreshParams(
                    request,
                    config.getAutoRefreshPeriod(), 
                    config.getAutoRefreshActivated());

            // pState is obtained for the "Host" list, using hpd's default sort column and the
            // configured page count. It supplies the network id, status flags, sort column and
            // order, search expression and pagination manager used by the query, the count and the
            // table below.
            pState = SessionState.getPaginationState("Host", hpd.getDefaultSortCol(), config.getPageCount(), request);

            int sortCol = config.getSortColumn1();
            // The query combines the configured first sort column with the user's chosen sort
            // column and order. Its network, status, machine window and search filters are the
            // same ones makeHostWhereClause receives below.
            query = QueryUtil.makeHostQuery(
                        pState.getNetworkId(), 
                        pState.getStatusFlags(), 
                        sortCol,
                        pState.getSortCol(), 
                        pState.getSortOrder(), 
                        config.getMachineWindow(),
                        pState.getSearchSexpStr());

            // orderBy actually holds the table expression, Hosts left-joined to OUIs on OUI.
            // countRows counts over it, and initPropStack later receives it together with the
            // where clause.
            orderBy =  "Hosts left join OUIs on Hosts.OUI = OUIs.OUI";

            whereClause = QueryUtil.makeHostWhereClause(
                            pState.getNetworkId(), 
                            pState.getStatusFlags(), 
                            config.getMachineWindow(),
                            pState.getSearchSexpStr());

            // The total is counted with the same filters as the query, so the pagination manager's
            // page count matches the rows Host.getByQuery can return. It is set before the fetch
            // below reads the current index.
            pState.getPagMgr().setListCount(DatabaseUtil.countRows(conn, orderBy, whereClause));

            snapshot = Host.getByQuery(
                    conn, 
                    query, 
                    pState.getPagMgr().getIndex(), 
                    pState.getPagMgr().getItemsPerPage());

            // adjust the machine list if the last page was deleted
            if ((snapshot == null || snapshot.length < 1)
                    && pState.getPagMgr().getIndex() > 1) {
                // Runs only when the requested page came back empty and is past the first page,
                // for example after its last rows were deleted. computePagination is run against
                // the new count, and the page is fetched once more with the recomputed index.
                pState.getPagMgr().computePagination();
                snapshot = Host.getByQuery(
                        conn,
                        query,
                        pState.getPagMgr().getIndex(),
                        pState.getPagMgr().getItemsPerPage());
            }

            table = createHtmlTable(
                    pState, 
                    machListColArray, 
                    hpd,
                    lang);

            // secondSort is true only when the configured first sort column is 9. In that case
            // addMachines inserts a network header row before each run of hosts that share a
            // NetworkID.
            secondSort = (config.getSortColumn1() == 9);
            // now add the machine items
            addMachines(
                    table,
                    machListColArray, 
                    hpd,
                    snapshot,
                    secondSort,
                    conn, 
                    config.getMachineWindow(),
                    pState.getPagMgr().getIndex());
        } finally {
            DatabaseUtil.close(conn);
        }

        // build the actions
        ActionUtil.buildActions(lang);
        request.setAttribute("actionsListAllActions", ActionUtil.getActions());

        // Add the rest request attributes
        request.setAttribute("Host", table.getHtml(lang));
        // These attribute names match the request parameters that validate checks.
        request.setAttribute("index", Integer.toString(pState.getPagMgr().getIndex()));
        request.setAttribute("statusFlags", Integer.toString(pState.getStatusFlags()));
        // Add the custom filter display string to the request.
        SessionUtil.setCustomFilterDisplayString(request, pState.getSearchSexpStr(), lang);

        // initialize the properties stack for this page
        UIPropStack.initPropStack(
                ACTION_STRING,
                request, this.getClass(), query,
                pState.getPagMgr(),
                hostClass != null 
                ? hostClass 
                : (hostClass = classForName("com.torvelia.mcafee.snowcap.db.Host")),
                        orderBy, 
                        whereClause);

        // The network attributes are set only when the pagination state's network flags equal 2;
        // for any other value neither attribute is placed on the request.
        if (pState.getNetworkFlags() == 2) {
            request.setAttribute("networkFlags", Integer.toString(pState.getNetworkFlags()));
            request.setAttribute("NetworkAddress",
                    pState.getNetworkAddress());
        }
        /* 
         * The following requests attribute is added to handle table 
         * configuration on this page. 
         */
        request.setAttribute(
                "configureTableId", 
                Integer.toString(1));

        SessionUtil.handleButtonState(request, "selectedMachineListAction");

        return "machinelist.jsp";
    }

    /**
     * Determines if all the columns in the machine list string are actually numbers. If they're not, the
     * configured columns are reset to the default.
     * 
     * @param cols The machine list columns
     * @param config The current configuration
     * @param conn The database connection
     * @return If false, then one or more of the columns is not an actual number
     */
    private boolean validateColumns(String[] cols, Configuration config, Connection conn)
            throws SQLException, ActionFactoryException,
            ActionPropertyException, SerializationException {
        // Checks only that each entry parses as an int, not that it names a known column. On the
        // first failure it stores getMLColsDefault as the column list, writes it with update and
        // commits on the caller's connection. It then reloads the server configuration, so later
        // getConfiguration calls see the default. Example: "1:x:3" fails at "x" and returns false.
        try {
            for (int i = 0; i < cols.length; i++) {
                Integer.parseInt(cols[i]);
            }
            return true;
        } catch (NumberFormatException e) {
            config.setMachineListCols(config.getMLColsDefault());
            config.update(conn);
            conn.commit();
            Server.reloadConfiguration();
            return false;
        }
    }

    /**
     * Each header cell is a link that calls sortByCol with its column id. Column 27 shows an image
     * whose alt and title text come from displaymachinesbean_action_required; every other column
     * shows hpd's truncated header text.
     */
    private HtmlTable createHtmlTable(PaginationState pState, String[] machListColArray, HostPropDisplay hpd, String lang) {

        // initialize all the stuff for table/header
        HtmlTable table = new HtmlTable();
        table.setHasCheckbox(true);
        table.setId("machineList");
        table.setPaginationMgr(pState.getPagMgr());
        HtmlTableHeader header = table.getHeader();
        header.setCheckboxId("checkboxToggle");

        // add the header row
        StringBuffer htmlCell = new StringBuffer();
        int sortCol = pState.getSortCol();
        for (int i = 0; i < machListColArray.length; i++) {
            if (Integer.parseInt(machListColArray[i]) == 27) {
                htmlCell.append("<a href='JavaScript:sortByCol(")
                        .append(Integer.parseInt(machListColArray[i]))
                        .append(")' class='blackLink'>")
                        .append("<img src='images/MarkedForAction.gif' align=absMiddle border=0 ")
                        .append("alt='")
                        .append(Resource.getString("displaymachinesbean_action_required", lang))
                        .append("' title='")
                        .append(Resource.getString("displaymachinesbean_action_required", lang))
                        .append("'")
                        .append("/>");
            } else {
                htmlCell.append("<a href='JavaScript:sortByCol(")
                        .append(Integer.parseInt(machListColArray[i]))
                        .append(")' class='blackLink'>")
                        .append(hpd.getTruncatedHeader(Integer.parseInt(machListColArray[i])));
            }
            // Add sort marker to current sort header
            if (Integer.parseInt(machListColArray[i]) == sortCol) {
                htmlCell.append(HtmlTable.getSortMarker(pState.getSortOrder(), lang));
            }
            htmlCell.append("</a>");
            header.addCell(htmlCell.toString());
            // The buffer is emptied after each cell is added, so a single StringBuffer is reused
            // for every header.
            htmlCell.delete(0, htmlCell.length());
        }

        return table;
    }

    /**
     * One timestamp is taken before the loop, so every host on the page has its properties
     * calculated against the same current time and machine window. Each cell's click handler
     * passes the host id and its list position itemStart + i. For example, itemStart 21 and the
     * fourth host (i = 3) give 24.
     */
    private void addMachines(HtmlTable table, String[] machListColArray, HostPropDisplay hpd,
            Host[] snapshot, boolean secondSort, Connection conn, long machineWindow, int itemStart) 
    throws Exception {
        long currentTime;
        Host dbo;
        HtmlTableRow row;
        int numMachines;
        int last;

        // Because last starts at 0, with secondSort the first host gets a header unless its
        // NetworkID is 0. After that, a header appears only when a host's NetworkID differs from
        // the previous host's, so hosts must arrive grouped by network to get one header per
        // network.
        last = 0;

        currentTime = System.currentTimeMillis();

        numMachines = snapshot.length;
        for (int i = 0; i < numMachines; i++) {

            // When grouping by network, add a network header row whenever the network changes.
            if (secondSort && last != snapshot[i].getNetworkID().intValue()) {
                addNetworkHeader(table, conn, snapshot[i].getNetworkID().intValue());
            }
            // The calculated properties of each host on this page are filled in before display.
            dbo = snapshot[i];
            // Properties are calculated before hpd.setDbo, and therefore before the row style,
            // checkbox id and cells are read from hpd for this host.
            dbo.calculateProperties(currentTime, machineWindow);
            hpd.setDbo(dbo);

            row = table.addRow(hpd.getRowStyle());
            // The checkbox id is full property 29 followed directly by full property 1, with no
            // separator.
            row.setCheckboxId(
                    new StringBuffer()
                    .append(hpd.getFullProperty(29))
                    .append(hpd.getFullProperty(1)).toString());

            // add the individual cells
            for (int j = 0; j < machListColArray.length; j++) {
                row.addCell(hpd.getFullProperty(Integer.parseInt(machListColArray[j])))
                .setOnClick(new StringBuffer()
                .append("clickNonCheckboxCell(")
                .append(dbo.getId()).append(",")
                .append(itemStart + i)
                .append(")").toString());
            }
            last = dbo.getNetworkID().intValue();
        }
    }

    /**
     * Looks up the network by id and requires exactly one match; any other count throws and aborts
     * the whole page. The header row uses row type 6 with a single cell: name, a 6-pixel spacer
     * image, address and short netmask. Clicking it calls displaySubnet with the network id and
     * address.
     */
    private void addNetworkHeader(HtmlTable table, Connection conn, int nextNetID) throws Exception {

        Network[] netArray = Network.getByQuery(conn, 
                new StringBuffer()
                .append("select * from Networks where NetworkID = ")
                .append(nextNetID).toString());

        if (netArray.length < 1) {
            throw new Exception(new StringBuffer("No network associated with NetworkID of ")
            .append(nextNetID).append(".").toString());
        } else if (netArray.length > 1) {
            throw new Exception(new StringBuffer("More than one network associated with NetworkID of ")
            .append(nextNetID).append(".").toString());
        }

        // Add a network header
        table.addRow(6).addCell(
                new StringBuffer()
                .append(netArray[0].getNetworkName())
                .append("<img src='images/px_trans.gif' height=1 width=6 border=0>")
                .append(netArray[0].getNetworkAddress())
                .append(StringUtil.getShortNetmask(netArray[0].getSubnetMask())).toString())
                .setOnClick(new StringBuffer()
                .append("displaySubnet( \"")
                .append(netArray[0].getId())
                .append("\", \"")
                .append(netArray[0].getNetworkAddress())
                .append("\" )").toString());
    }
    /**
     * Caches the Class object for Host; execute loads it by name on first use and reuses it
     * afterwards.
     */
    static Class hostClass;

    /**
     * Turns a missing class into NoClassDefFoundError, an unchecked error, so callers such as
     * static initialisers need no throws clause.
     */
    static Class classForName(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException classnotfoundexception) {
            throw new NoClassDefFoundError(
                    classnotfoundexception.getMessage());
        }
    }
}
