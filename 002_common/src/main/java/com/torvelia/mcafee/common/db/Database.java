/*
 * Builds and holds a pooled database connection source from one of three inputs: a class path
 * properties resource, a Properties object, or the server.ini file under an install directory.
 * Each factory gathers the connection fields and then calls lastStretch, which reads the pool
 * size, exhaustion and idle settings, constructs the Database and validates it. The constructor
 * stores every field before it creates the pool, because createConnectionPool reads them back
 * through the accessors and opens a test connection. Callers then draw connections through
 * getConnection, which delegates to that same pool.
 */
package com.torvelia.mcafee.common.db;

import com.torvelia.mcafee.common.db.epo.EpoServerIni;
import com.torvelia.mcafee.common.util.Resource;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;

import org.apache.log4j.Logger;

public class Database 
{
    /**
     * Exhaustion actions chosen by db.pool.exhausted.action and passed as the constructor's last
     * argument; IDLE_LIMIT_INFINITE is the idle setting used when no number is configured.
     */
    public static final byte WHEN_EXHAUSTED_BLOCK  = 1;
    public static final byte WHEN_EXHAUSTED_GROW   = 2;
    public static final int  IDLE_LIMIT_INFINITE   = -1;
                    
    private String m_dbServerName = "";                                
    private String m_databaseName = "";                                
    private String m_userName = "";                                    
    private String m_password = "";                                    
    private String m_validationQuery = "";
    private int m_jdbcDriverType	= -1;
    private String m_instanceName = "";
    /**
     * Overwritten by every constructor call; the factories also fall back to 1433 when no port is
     * configured.
     */
    private String m_port = "1433";	// This is the Default !
    private String m_domain = "";
    
    // the actual Database Connection Pool Object.
    //
    DbConnectionPool m_pool = null;
    
    /**
     * Returns the key with "prefix." in front of it, or the key alone when there is no prefix.
     */
        private static final String addPrefix( String prefix, String s )
        {
            // A null or empty prefix leaves the key unchanged: prefix main with key db.port gives
            // main.db.port, and prefix null gives db.port.
            if ( prefix != null && prefix.length() > 0 )
            {
                return new StringBuffer().append( prefix ).append( "." ).append( s).toString();
            }
            else
            {
                return s;
            }
        }
            /**
             * Reads a trimmed property value; falls back to the default,
             * and throws if the key is missing and there is no default.
             */
        private static final String getString(
                Properties p,
                String prefix,
                String propName,
                String defaultVal) throws Exception {
            String prefixed = addPrefix( prefix, propName );
                String ret = p.getProperty( prefixed );
                // An empty value counts as missing. A present value is trimmed, so one made only
                // of spaces becomes empty, while a default is returned as given. A null default
                // marks the key as required.
                if ( ret != null && ret.length() > 0 )
                {
                    ret = ret.trim();
                }
                else if ( defaultVal != null )
                {
                    ret = defaultVal;
                }
                else
                {
                    throw new Exception( "Missing required key:" + prefixed );
                }
                return ret;
            }
            /**
             * Reads the pool settings from the properties, then creates and validates the database.
             */
        private static final Database lastStretch(
                String dbServerName,
                String instanceName,
                String port,
                String databaseName,
                String userName,
                String domain,
                String password,
                String validationQuery,
                String prefix,
                Properties p) throws Exception {
            // Pool settings are read without the prefix, so every prefixed database built from the
            // same properties shares them; only the driver key below uses the prefix. A
            // non-numeric value makes parseInt throw.
            String s = getString( p, null, "db.pool.connections.max", "8" );
            int maxConnections = Integer.parseInt( s );
            String action = getString( p, null, "db.pool.exhausted.action", "grow" );
            int whenExhausted = WHEN_EXHAUSTED_GROW;
            // Only the exact word block selects blocking; any other value, including Block, keeps
            // grow.
            if ( action.equals( "block" ) )
            {
                whenExhausted = WHEN_EXHAUSTED_BLOCK;
            }
            String limit = getString( p, null, "db.pool.connections.idle.max", "infinite" );
            int idleLimit = IDLE_LIMIT_INFINITE;
            // infinite maps to -1; any other value must parse as an int, so 4 is passed on as 4.
            if ( !limit.equals( "infinite" ) )
            {
                idleLimit = Integer.parseInt( limit );
            }
            s = getString( p, prefix, "db.jdbc.driver", "jtds" );
		int type = DbConnectionPool.stringTojdbcDriver( s );
		
            Logger.getLogger(Database.class).info(
                Resource.formatString("server_template_using_db", new Object[] {
                    dbServerName, instanceName, port, databaseName }));
            // The prefix doubles as the pool name. The constructor already opens and closes a test
            // connection, validate then runs the pool's own check, and a failure in either
            // propagates.
            Database ret = new Database( dbServerName, instanceName, port, databaseName, userName, domain, password, validationQuery,
                prefix, type, maxConnections, idleLimit, (byte)whenExhausted );
            ret.validate();
            return ret;
        }
            
            /**
             * Creates the database from the ePO server.ini file.
             */
        public static final Database createFromServerINI( Properties p, String prefix, String validationQuery ) throws Exception 
        {
            // The install directory has no default, so a missing epo.install.dir throws before the
            // ini file is read.
            String serverIniFilePath = getString( p, null, "epo.install.dir", null ) + "/Db/server.ini";
            EpoServerIni ini = new EpoServerIni( serverIniFilePath );
            
            // first get the values that don't require intense SQL juju.
            String dbServer = ini.getDbServer();
            String dbName = ini.getDbName();
            String instance = ini.getDbInstance();
            // The configured or default port is only a fallback, used when auto-detection below
            // finds nothing.
            String port = getString( p, null, "epo.default.db.port", "1433" );
            String userDomain = ini.getDomain();
            
            String user = ini.getUserName();
            String password = ini.getDecryptedPassword();

            /** Sees if we can retrieve a custom port number. If we can't, just use default.   */
			try {
				Logger.getLogger(Database.class).debug("Auto-detecting sql server port...");
				MSSqlServerInfo sqlInfo = new MSSqlServerInfo();
				sqlInfo.getInfo(dbServer);
                int customPort = sqlInfo.getPortForInstance( instance );
                // -1 means no port was found for the instance, so the fallback stays.
                if ( customPort != -1 )
                {
					Logger.getLogger(Database.class).debug("Successfully got port:" + customPort);
                    port = customPort + "";
                }
                else
                {
					Logger.getLogger(Database.class).debug("Couldn't get port; using default:" + port);
                    }
            }
            catch ( SQLException exc )
            {
					// Only SQLException is caught, which keeps the fallback port and logs a
					// warning; any other exception from the lookup reaches the caller.
					Logger.getLogger(Database.class).warn(Resource.formatString("server_template_get_db_port_warn",port) );
                    }
            // The prefix is not applied to ini values; it only selects the driver key and names
            // the pool.
            return lastStretch( dbServer, instance, port, dbName, user, userDomain, password, validationQuery, prefix, p );
        }
            
            /**
             * Loads the properties from a class path resource and creates the database from them.
             */
        public static final Database createFromPropertiesFile( String resourceName, String prefix, String validationQuery ) throws Exception 
        {
            Properties p = new Properties();
            // ClassLoader resource names are resolved from the class path root, not relative to
            // this class's package.
            p.load( Database.class.getClassLoader().getResourceAsStream( resourceName ) );
            return createFromPropertiesFile( p, prefix, validationQuery );
        }

    
    public void close()
    { 
        }

    
    /**
    * Gets a connection from the pool.
	* @return Connection
	* @throws	SQLException
	*/
   public java.sql.Connection getConnection() throws java.sql.SQLException 
	{
   	    java.sql.Connection conn =  m_pool.getConnection();
		return conn;
	}
	
	
	public DbConnectionPool getPool()
	{
		return m_pool;
	}
	
    public void validate() throws SQLException // An exception is thrown if the connection cannot be created.
    {
        m_pool.validate();
    }
    
    public static final Database createFromPropertiesFile( Properties p, String prefix, String validationQuery ) throws Exception 
    {
        // Server, database, user and password are required because their default is null; instance
        // and domain default to empty and port to 1433.
        String dbServerName = getString( p, prefix, "db.server.name", null );
        String databaseName = getString( p, prefix, "db.database.name", null );
        String instanceName = getString( p, prefix, "db.instance.name", "" );
        String port = getString( p, prefix, "db.port", "1433" );
        String userName = getString( p, prefix, "db.user.name", null );
        String domain = getString( p, prefix, "db.user.domain", "" );
        
        String password = getString( p, prefix, "db.user.passwd", null );
        
        return lastStretch( dbServerName, instanceName, port, databaseName, userName, domain,  password, 
            validationQuery, prefix, p );
    }

        
  public Database( String dbServerName,
             String instanceName,
             String port,
             String databaseName,
             String userName, 
             String domain,
             String password,
             String validationQuery,
             String poolName,
             int jdbcDriverType,
             int maxConnections,
             int idleLimit,
             byte WhenExhaustedAction ) throws Exception 
  {

    // now save the values
    //
    m_dbServerName = dbServerName;
    m_databaseName = databaseName;
    m_userName = userName;
    m_password = password;
    m_validationQuery = validationQuery;
    m_jdbcDriverType = jdbcDriverType;
    m_instanceName = instanceName;
    m_port = port;
    m_domain = domain;
    
    // Must stay after the assignments, since createConnectionPool reads the fields through the
    // accessors.
    m_pool = createConnectionPool( poolName, maxConnections, WhenExhaustedAction, idleLimit );
  }

  
      /*
       * Creates the connection pool and checks that a connection can be opened.
       */ 
    public DbConnectionPool createConnectionPool( String poolName, int maxConnections, byte exhaustedAction, int idleLimit ) throws Exception 
    {	    
        DbConnectionPool pool = new DbConnectionPool( dbServerName(), m_instanceName, m_port, databaseName(), userName(), m_domain, userPassword(), validationQuery(),
            poolName, jdbcDriverType(), maxConnections, exhaustedAction, idleLimit );

        // Test the connection before we return.
        Connection c = pool.getConnection();
        c.close();
        return pool;	
    }

    
    public String dbServerName()
    {
        return m_dbServerName;
    }
	
	
    public String databaseName()
    {
        return m_databaseName;
    }
	
	
    public String userName()
    {
        return m_userName;
    }
	
   public String userPassword()
    {
        return m_password;
    }

   public String instanceName()
   {
   	return m_instanceName;
   }

   public String port()
   {
   	return m_port;
   }
   
   public String userDomain()
   {
	return m_domain;
   }
   	   
   public String validationQuery()
    {
        return m_validationQuery;
    }

   public int jdbcDriverType()
   {
   	return m_jdbcDriverType;
   }
   
}
