/*
 * Stores which columns a table shows in the shared server configuration and then writes that
 * configuration to the database. validate requires three things: a return action that the
 * session's tabs accept, a non-empty column string, and a configureTableId checked with
 * isIntegerLE 4 and isIntegerGT 0. execute picks the table by id, saves the column string as
 * given, commits the configuration update, and sends the user back to the requested action.
 */
package com.torvelia.mcafee.snowcap.ui;

import com.torvelia.mcafee.common.db.DatabaseUtil;
import com.torvelia.mcafee.common.ui.ActionBeanBase;
import com.torvelia.mcafee.common.ui.InvalidParameterException;
import com.torvelia.mcafee.common.ui.util.SessionUtil;
import com.torvelia.mcafee.snowcap.db.Configuration;
import com.torvelia.mcafee.snowcap.server.Server;
import com.torvelia.mcafee.snowcap.ui.util.SessionState;

import java.sql.Connection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Looks at user selection of columns and stores it in the server configuration
 * for the selected table.
 */
public class SaveTableConfig extends ActionBeanBase {
    
    public String validate(HttpServletRequest request) throws Exception {
        String s = null;
        
        s = request.getParameter("configTableReturnAction");
        if (!SessionUtil.isNonEmptyString(s)
                || SessionState.getTabs(request).isValidAction(s) == false) {
            throw new InvalidParameterException(
                    "Error: SaveTableConfig - missing return action.");
        }
        s = request.getParameter("configTableSelectedCols");
        if (!SessionUtil.isNonEmptyString(s)) {
            throw new InvalidParameterException(
                    "Error: SaveTableConfig - missing column(s) selection.");
        }
        s = request.getParameter("configureTableId");
        // Limits the id to the range the switch in execute handles, so a bad id becomes an
        // InvalidParameterException here.
        if (!SessionUtil.isIntegerLE(s, 4) ||
                !SessionUtil.isIntegerGT(s, 0)) {
            throw new InvalidParameterException(
                    "Error: SaveTableConfig - illegal table id.");
        }
        return null;
    }
    
	public String execute(HttpServletRequest request, HttpServletResponse response) throws Exception {
        String returnAction = request.getParameter("configTableReturnAction");
        String s = request.getParameter("configTableSelectedCols");
        int tableId = Integer.parseInt(request.getParameter("configureTableId"));
        Connection db = null;

        Configuration config = Server.getConfiguration();
        
        // Ids 1 to 4 select the machine, subnet, events and action-status lists; the default case
        // throws for any other value.
        switch(tableId) {
        case 1:
            config.setMachineListCols(s);
            break;
        case 2:
            config.setSubnetListCols(s);
            break;
        case 3:
            config.setEventsListCols(s);
            break;
        case 4:
            config.setActionStatusListCols(s);
            break;
        default:
            throw new InvalidParameterException(
                    "Error: SaveTableConfig - illegal table id.");
        }
        
        //Update database copy of the config
        try {
            db = Server.getDb().getConnection();
            // The in-memory configuration is already changed at this point, so if the update or
            // commit throws, the server keeps the new columns while the database keeps the old
            // ones.
            config.update(db);
            db.commit();
        } finally {
            DatabaseUtil.close(db);
        }
        
        // The return action was checked in validate, so the user lands back on the table page that
        // asked for the change.
        return returnAction;
	}
}
