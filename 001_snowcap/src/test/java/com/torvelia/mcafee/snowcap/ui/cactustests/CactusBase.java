package com.torvelia.mcafee.snowcap.ui.cactustests;

import com.torvelia.mcafee.snowcap.db.Host;
import com.torvelia.mcafee.snowcap.db.QueryUtil;
import com.torvelia.mcafee.snowcap.server.Server;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;

import org.apache.cactus.ServletTestCase;

/**
 * 
 * This class is the base class of all the cactus tests. It initializes the server
 * and provides a test host object
 * @see Host
 */

public class CactusBase extends ServletTestCase {

	
/**
 * Database Connection Object.
 * @see Connection
 */
protected Connection	m_con		= null;

/**
 * Test Host Object.
 *  @see Host
 */
protected Host m_host1 = null;

public CactusBase( String name )
{
	super( name );
}

	public void setUp() throws Exception 
	{
		// Initializes the server before every test.
		Server.init(  );
	}

	public void tearDown() throws Exception 
	{
		// Tests are expected to close their own connection. A leftover one is reported on the
		// console and then closed.
		if( m_con != null )
		{
			System.out.println("CactusBase.tearDown - Connection left open!" );	
			m_con.close();
		}
	}
	
	/**
	 * Needs m_con to be open. This clears every table, not just test rows, and commits.
	 */
	public void removeAllTestData() throws SQLException
    {
        QueryUtil.clearAllTables(m_con);
        
        m_con.commit();
    }
	
	/**
	 * This will setup a test host with temporary data
	 * @return returns the dummy host.
	 */
	public Host createHostOne()
	{
		Host newHost = new Host(  );
		// The host only exists in memory. The id -1 is set here and nothing is saved.
		newHost.setId( -1 );
		newHost.setDnsName( "TestServerOne" );
		newHost.setNetbiosName( "TestServerOne" );
		newHost.setIpAddress( "172.16.39.116" );
		newHost.setMAC( "001122aaccff" );
		newHost.setProtocolID( 1 );
		newHost.setLastDetectTime( new Timestamp( System.currentTimeMillis() ) );
		
		return newHost;
	}
	
}
