/*
 * Saves an automatic response built from request fields, then reloads the server configuration and
 * shows the response list.
 */
package com.torvelia.mcafee.snowcap.ui;

import com.torvelia.mcafee.common.db.DatabaseUtil;
import com.torvelia.mcafee.common.ui.ActionBeanBase;
import com.torvelia.mcafee.snowcap.server.Server;
import com.torvelia.mcafee.snowcap.ui.util.ResponseUtil;

import java.sql.Connection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class AddResponseBean extends ActionBeanBase {

   public AddResponseBean() { }

   public String validate(HttpServletRequest request) throws Exception {
      // Parses the request only as a check; the result is discarded and validate always returns
      // null.
      ResponseUtil.readAutoResponseFromRequest(request);
      return null;
   }

   public String execute(HttpServletRequest request, HttpServletResponse response)
      throws Exception {
      Connection connection = null;
      try {
         connection = Server.getDb().getConnection();
         // Parsed again inside execute, then saved and committed, and the connection is closed
         // before the reload.
         ResponseUtil.readAutoResponseFromRequest(request);
         ResponseUtil.saveAutoResponseToDb(request, connection, false);
         connection.commit();
      }
      finally {
         DatabaseUtil.close(connection);
      }
      Server.reloadConfiguration();
      return "displayresponselist.do";
   }
}
