package com.torvelia.mcafee.snowcap.server;

import com.torvelia.mcafee.common.db.DatabaseUtil;
import com.torvelia.mcafee.snowcap.util.Resource;
import com.torvelia.mcafee.snowcap.util.thread.PeriodicTask;

import java.net.InetAddress;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * Class to update the sensor policy settings with the server names and the port number used by tomcat.
 * Runs as a periodic task.
 * SQL Statement to make updates is:
 *
 * update PolicySettings set Value='<address>' where
 * SectionName='Sensor-General' and SettingName='ServerName' and
 * ( ParentId=36 or ParentId=37 );
 *
 * update PolicySettings set Value='7001' where
 * SectionName='Sensor-General' and SettingName='ServerPort' and
 * ( ParentId=36 or ParentId=37 );
 *
 */
// TODO: Should verify that EPO policy settings do in fact contain the word ServerName

public class SensorPolicyUpdater extends PeriodicTask {
  private static final Logger m_log =
      Logger.getLogger(SensorPolicyUpdater.class);

  public static final String SNOWCAP_PROD_CODE = "SNOWCAP_1000";

  public String name() {
    return "Sensor policy updater";
  }
  
  /**
   * Produces a text fragment such as "ParentID=36" for the OR list in the WHERE clause.
   */
  private String addParentId(Object o) {
    return new StringBuffer().append("ParentID=").append(o.toString()).toString();
  }

  protected void doTask() {

    m_log.debug("Updating the sensor policy settings.");
  
    //     Update the server address & port number in all the sensor policies:
    //     update PolicySettings set Value='<address>' where
    //     SectionName='Sensor-General' and SettingName='ServerName' and
    //     ( ParentId=36 or ParentId=37 );
    //     update PolicySettings set Value='7001' where
    //     SectionName='Sensor-General' and SettingName='ServerPort' and
    //     ( ParentId=36 or ParentId=37 );

    // The 'AutoId' values of the snowcap policies in the Policy table are used
    // as the 'ParentId' values in the UPDATE statements on PolicySettings.

    Object ids = null;

//     get the port for the tomcat server on which the snowcap server is running
    String tomcatPort = Server.getTomcatPort();
    
    Connection epoCon = null;
    Statement  reporter_stmt = null;

    try
    {
      // Publishes this host's first-resolved local address, which may not be the one sensors can
      // reach on a multi-homed host.
      String inetAddr = InetAddress.getLocalHost().getHostAddress();

      epoCon = Server.getEpoDb().getConnection();

      m_log.debug("InetAddr: " + inetAddr + " tomcat port: " + tomcatPort);
      reporter_stmt = epoCon.createStatement();

      // ParentId = 36 OR ParentId = 37 OR .....
      StringBuffer ip_sqlBuf = new StringBuffer(256);
      StringBuffer port_sqlBuf = new StringBuffer(256);

      ip_sqlBuf.append("update PolicySettings set Value='").append(inetAddr);
      ip_sqlBuf.append("' where SectionName='Sensor-General' and SettingName='ServerName' and (");

      port_sqlBuf.append("update PolicySettings set Value='").append(tomcatPort);
      port_sqlBuf.append("' where SectionName='Sensor-General' and SettingName='ServerPort' and (");

      // Both UPDATE statements share this statement object, so this result set is closed
      // implicitly once the first update runs; all ids must be read before then.
      ResultSet ids_rset = reporter_stmt.executeQuery("select DISTINCT AutoId from Policy where "
          + "ProductCode='" + SNOWCAP_PROD_CODE + "'");

      Vector id_vec = new Vector();
      while (ids_rset.next())
      {
        Integer id = new Integer(ids_rset.getInt(1));
        id_vec.add(id);
      }
      if (id_vec.size() > 0)
      {
        int i;
        // Every id except the last gets a trailing " or "; the last one closes the parenthesis.
        // With ids 36 and 37 the clause becomes "(ParentID=36 or ParentID=37)".
        for (i = 0; i < id_vec.size()-1; i++)
        {
          ip_sqlBuf.append(addParentId(id_vec.get(i))).append(" or ");
          port_sqlBuf.append(addParentId(id_vec.get(i))).append(" or ");
        }
        ip_sqlBuf.append(addParentId(id_vec.get(i))).append(")");
        port_sqlBuf.append(addParentId(id_vec.get(i))).append(")");

	  	  m_log.debug("Going to update IP with SQL: "+ip_sqlBuf);
  		  m_log.debug("Going to update port with SQL: "+port_sqlBuf);


        reporter_stmt.executeUpdate(ip_sqlBuf.toString());
        reporter_stmt.executeUpdate(port_sqlBuf.toString());

        // Commits the address and port updates together, so sensors never see one updated without
        // the other.
        epoCon.commit();
      }
      else
        throw new SQLException("No entries returned.");

    }
    catch(Exception e)
    {
      m_log.error(Resource.getString("sensorpolicyupdater_failed_to_update"),e);
      try
      {
        // epoCon is null when the failure happened before the connection was opened.
        if (epoCon != null)
          epoCon.rollback();
      }
      catch(SQLException ignore)
      {
      }
    }
    finally
    {
      DatabaseUtil.close(reporter_stmt);
      DatabaseUtil.close(epoCon);
    }
  }
}
