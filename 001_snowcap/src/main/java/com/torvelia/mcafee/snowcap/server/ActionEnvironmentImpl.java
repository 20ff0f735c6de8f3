/*
 * Supplies actions with contacts, configuration, tools, database connections and the EPO install
 * directory by passing each call straight to a static accessor on Server, so it keeps no state of
 * its own.
 */
package com.torvelia.mcafee.snowcap.server;

import com.torvelia.mcafee.common.db.Tool;
import com.torvelia.mcafee.common.db.destination.Contact;
import com.torvelia.mcafee.snowcap.action.ActionEnvironment;
import com.torvelia.mcafee.snowcap.db.Configuration;

import java.sql.Connection;
import java.sql.SQLException;

public class ActionEnvironmentImpl extends ActionEnvironment {

  public Contact[] getContacts() {
    return Server.getContacts();
  }

  public Configuration getConfiguration() {
    return Server.getConfiguration();
  }

  public Tool[] getTools() {
    return Server.getTools();
  }

  /**
   * Whoever receives this connection closes it, as EpoSubnetImporter does with connections from
   * the same source.
   */
  public Connection getDbConnection() throws SQLException {
    return Server.getDb().getConnection(); 
  }

  public Connection getEPODbConnection() throws SQLException {
    return Server.getEpoDb().getConnection();
  }

  public String getEPOInstallDir() {
    return Server.getEPOInstallDir();
  }

}
