/*
 * Builds the column-configuration page for one of four list tables, chosen by the
 * "configureTableId" request parameter. validate accepts only integers 1 to 4, and execute parses
 * that value without rechecking it, so validate must pass first. execute picks the table's stored
 * column list, property display, row object, return action and title, then walks every property
 * number once. From that walk it builds a JavaScript switch mapping each displayable property to
 * its truncated header, plus a colon-separated list of displayable columns not yet selected. All
 * results go into request attributes read by configuretable.jsp.
 */
package com.torvelia.mcafee.snowcap.ui;

import com.torvelia.mcafee.common.db.DatabaseObject;
import com.torvelia.mcafee.common.servlet.util.UserUtil;
import com.torvelia.mcafee.common.ui.ActionBeanBase;
import com.torvelia.mcafee.common.ui.InvalidParameterException;
import com.torvelia.mcafee.common.ui.util.SessionUtil;
import com.torvelia.mcafee.snowcap.db.ActionStatus;
import com.torvelia.mcafee.snowcap.db.Configuration;
import com.torvelia.mcafee.snowcap.db.EventLog;
import com.torvelia.mcafee.snowcap.db.Host;
import com.torvelia.mcafee.snowcap.db.Network;
import com.torvelia.mcafee.snowcap.server.Server;
import com.torvelia.mcafee.snowcap.ui.util.ActionStatusPropDisplay;
import com.torvelia.mcafee.snowcap.ui.util.EventLogPropDisplay;
import com.torvelia.mcafee.snowcap.ui.util.HostPropDisplay;
import com.torvelia.mcafee.snowcap.ui.util.NetworkPropDisplay;
import com.torvelia.mcafee.snowcap.ui.util.PropDisplay;
import com.torvelia.mcafee.snowcap.util.Resource;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The DisplayConfigureTableBean is responsible for identifying the
 * appropriate columns to place into the configuration table and hands
 * control off to configuretable.jsp.
 * 
 */
public class DisplayConfigureTableBean extends ActionBeanBase {

    // the table id must be between 1 and 4
    public String validate(HttpServletRequest req) throws Exception {
        // Both checks read the same raw string, so "0", "5" and non-numeric text are all rejected
        // before execute runs.
        String tId = req.getParameter("configureTableId");
        if (!SessionUtil.isIntegerLE(tId, 4))
            throw new InvalidParameterException("Error: DisplayConfigureTableBean - illegal table id.");
        if (!SessionUtil.isIntegerGT(tId, 0))
            throw new InvalidParameterException("Error: DisplayConfigureTableBean - illegal table id.");
        return null;
    }

    // main exec method
    public String execute(HttpServletRequest req, HttpServletResponse resp)
            throws Exception {

        // Safe to parse directly only because validate has already accepted the value; the default
        // branch below still throws if an out-of-range id gets through.
        int tId = Integer.parseInt(req.getParameter("configureTableId"));

        String language = UserUtil.getLanguageForUser(req);

        DatabaseObject dbo = null;
        PropDisplay pd = null;
        String params = null;
        String action = null;

        // get hooks on current configuration and global resources
        Configuration config = Server.getConfiguration();

        StringBuffer pageTitle = new StringBuffer(1024);
        
        // The title starts with the localized colon string and a space, and each case appends the
        // table's own page name.
        pageTitle.append(Resource.getString("common_colon", language)).append(" ");

        // determine which table is being configured
        switch (tId) {

        // Each case fixes four things that must agree: the saved column list, the display helper
        // used for headers, the object whose property count bounds the loop, and the action to
        // return to.
        case 1:
            params = config.getMachineListCols();
            pd = new HostPropDisplay(language);
            dbo = new Host();
            action = "displaymachines.do";
            pageTitle.append(Resource.getString("page_view_machines", language));
            break;
        case 2:
            params = config.getSubnetListCols();
            pd = new NetworkPropDisplay(language);
            dbo = new Network();
            action = "displaysubnets.do";
            pageTitle.append(Resource.getString("page_view_list", language));
            break;
        case 3:
            params = config.getEventsListCols();
            pd = new EventLogPropDisplay(language);
            dbo = new EventLog();
            action = "displayevents.do";
            pageTitle.append(Resource.getString("page_view_events", language));
            break;
        case 4:
            params = config.getActionStatusListCols();
            pd = new ActionStatusPropDisplay(language);
            dbo = new ActionStatus();
            action = "displayactionlist.do";
            pageTitle.append(Resource.getString("page_view_actions", language));
            break;
        default:
            throw new InvalidParameterException(
                    "Error: DisplayConfigureTableBean - illegal table id.");
        }

        // availableProps collects unselected column numbers joined by ":", for example "2:4";
        // switch_ becomes JavaScript source that the page runs.
        StringBuffer availableProps = new StringBuffer();
        StringBuffer switch_ = new StringBuffer(1024);
        boolean first = true;
        switch_.append("switch( index )\n{\n");

        // enumerate all property names
        for (int prop = 1; prop <= dbo.getNumProperties(); prop++) {

            // Properties the display marks as not displayable get neither a switch case nor a
            // place in the available list.
            if (pd.isPropertyDisplayable(prop)) {

                // build the switch statement for the page's JavaScript
                switch_.append("case '").append(prop).append("' :\n").append(
                        "optText = \"").append(
                        pd.getTruncatedHeader(prop)).append("\";\n")
                        .append("optValue = \"").append(prop).append(
                                "\";\n").append("break;\n");

                // Example: with a saved list of "1:3" and displayable properties 1 to 4, this adds
                // 2 and 4, giving "2:4".
                if (notSelected(params, prop)) {
                    // The first flag keeps a separator out of the front of the list.
                    if (first) {
                        first = false;
                    } else {
                        availableProps.append(":");
                    }
                    availableProps.append(Integer.toString(prop));
                }
            }
        }
        switch_.append("}");

        // set the appropriate command for the action taken page to go to
        // after the user clicks done on the configure table screen
        req.setAttribute("configTableReturnAction", action);
        // The saved list is passed through as stored, so the page receives selected and available
        // columns in the same colon-separated form.
        req.setAttribute("configTableSelectedCols", params.toString());
        req.setAttribute("configTableAvailableCols", availableProps.toString());
        req.setAttribute("configTableSwitchStatement", switch_.toString());
        req.setAttribute("configureTableId", Integer.toString(tId));
        req.setAttribute("pageAdditionalTitle", pageTitle.toString());

        return "configuretable.jsp";
    }

    // check if the column is not selected
    private boolean notSelected(String clmnList, int column) {
        boolean retVal = true;
        // Matching is by exact string, so "01" does not match column 1; an empty list splits into
        // one empty element and matches nothing, leaving every column available.
        String[] elements = clmnList.split(":");
        for (int i = 0; i < elements.length; i++) {
            if (elements[i].compareTo(Integer.toString(column)) == 0) {
                retVal = false;
            }
        }
        // The result is true only when no element equals the column number.
        return retVal;
    }
}
