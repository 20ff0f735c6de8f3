/*
 * Test version of ActionEnvironment that takes its connections from the shared DatabaseTestSetup
 * instance rather than from Server. It returns null for contacts and configuration and reports a
 * fixed install directory.
 */
package com.torvelia.mcafee.snowcap.server;

import com.torvelia.mcafee.common.db.DatabaseTestSetup;
import com.torvelia.mcafee.common.db.DatabaseUtil;
import com.torvelia.mcafee.common.db.Tool;
import com.torvelia.mcafee.common.db.destination.Contact;
import com.torvelia.mcafee.snowcap.action.ActionEnvironment;
import com.torvelia.mcafee.snowcap.db.Configuration;
import com.torvelia.mcafee.snowcap.db.SnowcapDbTestSetup;

import java.sql.Connection;
import java.sql.SQLException;

public class ActionEnvironmentTestImpl extends ActionEnvironment {

  public Contact[] getContacts() {
    return null;
  }

  public Configuration getConfiguration() {
    return null;
  }

  public Tool[] getTools() {
    Connection con = null;
    try {
      con = getDbConnection();
      // Loads tools with argument 1. On SQLException it returns null instead of throwing, and the
      // finally block closes the connection in both cases.
      return Tool.getAll(con, 1);
    } catch (SQLException e) {
      return null;
    } finally {
      DatabaseUtil.close(con);
    }
  }

  public Connection getDbConnection() throws SQLException {
    return DatabaseTestSetup.instance().getConnection(); 
  }

  public Connection getEPODbConnection() throws SQLException {
    // The cast needs the shared setup instance to be a SnowcapDbTestSetup, or a ClassCastException
    // is thrown.
    return ((SnowcapDbTestSetup) DatabaseTestSetup.instance()).getEpoDatabase().getConnection();
  }

  public String getEPOInstallDir() {
    return "c:/tmp";
  }

}
