package com.torvelia.mcafee.snowcap.ui;

import com.torvelia.mcafee.common.db.DatabaseUtil;
import com.torvelia.mcafee.common.servlet.util.UserUtil;
import com.torvelia.mcafee.common.ui.ActionBeanBase;
import com.torvelia.mcafee.common.ui.InvalidParameterException;
import com.torvelia.mcafee.common.ui.MissingParameterException;
import com.torvelia.mcafee.common.ui.util.SessionUtil;
import com.torvelia.mcafee.snowcap.server.Server;
import com.torvelia.mcafee.snowcap.ui.util.ResponseUtil;
import com.torvelia.mcafee.snowcap.util.Resource;

import java.sql.Connection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This class loads an existing auto response from the database and writes it
 * to the request so that it can be edited on the add response page.
 * 
 */
public class DisplayEditResponseBean extends ActionBeanBase {

    // validate the response id parameter
    public String validate(HttpServletRequest req) throws Exception {
        String language = UserUtil.getLanguageForUser(req);
        String argString;
         
        // make sure parameter is a positive int
        argString = req.getParameter("parameter_");
        // A missing or non-positive id is reported as missing, not invalid.
        if (!SessionUtil.isIntegerGT(argString, 0))
            throw new MissingParameterException(Resource.getString("displayeditresponsebean_missing_index", language));
            
        if (!SessionUtil.isIntegerLE(argString, Integer.MAX_VALUE))
            throw new InvalidParameterException(Resource.getString("displayeditresponsebean_index_too_large", language));

        return null;
    }

    // main exec method
    public String execute(HttpServletRequest req, HttpServletResponse resp)
            throws Exception {

        Connection conn = null;
        // validate has already guaranteed a positive int, so this parse cannot fail.
        int responseId = Integer.parseInt(req.getParameter("parameter_"));

        try {
            // Get a connection to the db
            conn = Server.getDb().getConnection();

            // load the auto response
            ResponseUtil.loadAutoResponseFromDb(req, conn, responseId);
            // Loading has to come before writing, because writing copies what was loaded into
            // request attributes.
            ResponseUtil.writeAutoResponseToRequest(req);
        } finally {
            DatabaseUtil.close(conn);
        }

        // set the action command
        req
                .setAttribute("parameter_",
                        "updateresponse.do");

        return "displayaddresponse.do";
    }
}
