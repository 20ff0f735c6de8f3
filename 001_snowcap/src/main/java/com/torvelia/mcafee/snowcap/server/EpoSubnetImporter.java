/*
 * Periodically copies every subnet read from the EPO database into the Snowcap database. The read
 * uses its own EPO connection, which is closed before the write starts. The write runs on a
 * separate connection and commits once. Any SQLException from either step is rolled back and
 * logged here, not passed on to the periodic scheduler.
 */
package com.torvelia.mcafee.snowcap.server;

import com.torvelia.mcafee.common.db.DatabaseUtil;
import com.torvelia.mcafee.snowcap.db.Network;
import com.torvelia.mcafee.snowcap.db.epo.EpoDatabase;
import com.torvelia.mcafee.snowcap.util.Resource;
import com.torvelia.mcafee.snowcap.util.thread.PeriodicTask;

import java.sql.Connection;
import java.sql.SQLException;

import org.apache.log4j.Logger;

public class EpoSubnetImporter extends PeriodicTask {

	/**
	 * The logger takes Server's class name, so these messages are logged under Server's category,
	 * not this class's.
	 */
	private static final Logger m_log = Logger.getLogger(Server.class.getName());
	

	public String name() {
		return "Epo Subnet Import";
	}

	protected void doTask() {
		
		Connection ecnx = null;
		Connection cnx = null;
		
		Network [] nets = null;

		try
    {
      try
      {
        ecnx = Server.getEpoDb().getConnection();
        nets = EpoDatabase.getAllSubnets(ecnx);
      }
      finally
      {
        DatabaseUtil.close(ecnx);
      }

      try
      {
        cnx = Server.getDb().getConnection();
        // If the EPO read yields null, nothing is copied, but the commit still runs.
        if(nets != null) EpoDatabase.copyEpoSubnetsIntoSnowcap(cnx,nets);
        
        cnx.commit();
      }
      catch(SQLException sqle)
      {
        DatabaseUtil.rollback(cnx);
        throw sqle;
      }
      finally
      {
        DatabaseUtil.close(cnx);
      }
      m_log.info(Resource.getString("eposubnetimporter_completion_msg"));
    }
    catch(SQLException sqle)
    {
      DatabaseUtil.rollback(cnx);
      m_log.error(Resource.getString("eposubnetimporter_error_importing"),sqle);
    }

	}

}
