/*
 * Builds a named Apache DBCP connection pool for a SQL Server database, reached through the jTDS
 * driver, the Microsoft driver or the JDBC-ODBC bridge, and serves connections through the URL
 * "jdbc:apache:commons:dbcp:" plus the pool name. The constructor checks the driver code, loads
 * that driver class once per process, then builds a counting pool, attaches a connection factory
 * for the built database URL and registers the pool with a PoolingDriver. getConnection and
 * validate both go through DriverManager with the pooling URL. The inner pool counts borrows and
 * returns and uses a per-thread slot to reject a second borrow on one thread before the first is
 * returned.
 */
package com.torvelia.mcafee.common.db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.apache.commons.dbcp.ConnectionFactory;
import org.apache.commons.dbcp.DriverManagerConnectionFactory;
import org.apache.commons.dbcp.PoolableConnectionFactory;
import org.apache.commons.dbcp.PoolingDriver;
import org.apache.commons.pool.ObjectPool;
import org.apache.commons.pool.impl.GenericObjectPool;

public class DbConnectionPool
{
    /**
     * The codes 1 to 3 also serve as bit positions in m_loadedDrivers; MIN and MAX bound the range
     * the constructor accepts.
     */
    public static final int DB_DRIVER_MIN = 1;
    public static final int DB_DRIVER_MS = 1;
    public static final int DB_DRIVER_JTDS = 2;
    public static final int DB_DRIVER_ODBC = 3;
    public static final int DB_DRIVER_MAX = 3;

    public static final byte WHEN_EXHAUSTED_BLOCK = GenericObjectPool.WHEN_EXHAUSTED_BLOCK;
    public static final byte WHEN_EXHAUSTED_GROW = GenericObjectPool.WHEN_EXHAUSTED_GROW;

    /**
     * Shared by all instances: one bit per driver type whose JDBC driver class is loaded, so
     * each type is loaded once.
     */
    private static int m_loadedDrivers = 0;

    /**
     * Reverses stringTojdbcDriver for the three valid codes; any other int gives "<invalid>".
     */
    public static final String jdbcDriverAsString(int driver)
    {
        if(driver == DB_DRIVER_MS)
        {
            return "ms";
        }
        else if(driver == DB_DRIVER_JTDS)
        {
            return "jtds";
        }
        else if(driver == DB_DRIVER_ODBC)
        {
            return "odbc";
        }

        return "<invalid>";
    }

    /**
     * Never fails: null, "jtds" and any unknown string give jTDS, and the match is case-sensitive,
     * so "MS" also yields jTDS.
     */
    public static final int stringTojdbcDriver(String driver)
    {
        if((driver == null) || (driver.equals("jtds")))
        {
            return DB_DRIVER_JTDS;
        }
        else if(driver.equals("ms"))
        {
            return DB_DRIVER_MS;
        }
        else if(driver.equals("odbc"))
        {
            return DB_DRIVER_ODBC;
        }

        return DB_DRIVER_JTDS;
    }

    /**
     * Set only at the end of initConnectionPool.
     */
    private String m_connectString = null;
    private String m_validationQuery = null;
    private String m_name = "";

    /**
     * Raised by the inner pool; a borrow rejected by the per-thread check is not counted, but each
     * returnObject call is counted before its check runs.
     */
    private int m_numBorrowed = 0;
    private int m_numReturned = 0;

    public DbConnectionPool(String host, String instance, String port, String dbName, String user, String domain, String password,
            String validationQuery, String name, int jdbcDriver) throws Exception
    {
        // Uses maxActive 8, maxIdle 8 and exhausted action byte 1.
        this(host, instance, port, dbName, user, domain, password, validationQuery, name, jdbcDriver, 8, (byte)1, 8);
    }

    public DbConnectionPool(String host, String instance, String port, String dbName, String user, String domain, String password,
            String validationQuery, String name, int jdbcDriver, int maxActive, byte whenExhaustedAction, int maxIdle) throws Exception
    {
        // Checked before any driver is loaded, so a bad code leaves no side effects.
        if((jdbcDriver < DB_DRIVER_MIN) || (jdbcDriver > DB_DRIVER_MAX))
        {
            throw new SQLException(
                    "InternalError: invalid jdbc driver type passed to db connection pool:" + jdbcDriver);
        }

        m_validationQuery = validationQuery;

        // The driver class must be loaded before the pool hands out connections built from its
        // URL.
        initDriver(jdbcDriver);
        initConnectionPool(host, dbName, instance, port, user, domain, password, name, jdbcDriver, maxActive, whenExhaustedAction, maxIdle);
    }

    public String getValidationQuery()
    {
        return m_validationQuery;
    }

    public String getConnectString()
    {
        return m_connectString;
    }

    public Connection getConnection() throws SQLException
    {
        // DriverManager resolves the pooling URL to the PoolingDriver, which takes a connection
        // from the pool registered under this name.
        return DriverManager.getConnection(getConnectString());
    }

    public int getNumBorrowed()
    {
        return m_numBorrowed;
    }

    public int getNumReturned()
    {
        return m_numReturned;
    }

    /**
     * A null or empty query skips the check. Otherwise the query runs on a pooled connection and
     * must return at least one row, or a SQLException is thrown; errors from the query itself
     * propagate unchanged.
     */
    public void validate() throws SQLException
    {
        if((m_validationQuery == null) || m_validationQuery.equals(""))
        {
            return;
        }

        Connection conn = null;
        Statement st = null;
        ResultSet rs = null;

        try
        {
            conn = getConnection();
            st = conn.createStatement();
            rs = st.executeQuery(m_validationQuery);
            if(!rs.next())
            {
                throw new SQLException("Validation failed for database: " + getConnectString()
                        + " with validation query: " + getValidationQuery());
            }
        }
        finally
        {
            if(st != null)
            {
                st.close();
            }

            if(conn != null)
            {
                // Closing a pooled connection hands it back to the pool, which also clears this
                // thread's borrow slot.
                conn.close();
            }
        }
    }

    private void initConnectionPool(String host, String dbName, String instance, String port, String user, String domain,
            String password, String name, int jdbcDriver, int maxActive, byte whenExhaustedAction, int maxIdle) throws Exception
    {
        // testOnBorrow is true and testOnReturn is false, so each borrowed connection is checked
        // with the factory's query below.
        ObjectPool connectionPool = new CountingGenericObjectPool(maxActive, whenExhaustedAction, GenericObjectPool.DEFAULT_MAX_WAIT, maxIdle, true,
                false);

        String connectURI = makeURI(jdbcDriver, host, instance, port, dbName, domain);
        ConnectionFactory connectionFactory = new DriverManagerConnectionFactory(connectURI, user, password);

        // Registers itself as the pool's object factory
        PoolableConnectionFactory poolableConnectionFactory = new PoolableConnectionFactory(connectionFactory, connectionPool, null,
                "select @@identity", false, false);

        PoolingDriver driver = new PoolingDriver();
        driver.registerPool(name, connectionPool);

        m_connectString = "jdbc:apache:commons:dbcp:" + name;
        m_name = name;
    }

    private String makeURI(int type, String host, String instance, String port, String dbName, String domain)
    {
        String retVal = "";

        if(port.length() == 0)
        {
            port = "1433";
        }

        if(type == DB_DRIVER_JTDS)
        {
            retVal = "jdbc:jtds:sqlserver://" + host + ":" + port;
            if((dbName != null) && (dbName.length() > 0))
            {
                retVal += "/" + dbName;
            }
            if((instance != null) && (instance.length() > 0))
            {
                retVal += ";INSTANCE=" + instance;
            }
            if((domain != null) && (domain.length() > 0))
            {
                retVal += ";DOMAIN=" + domain;
            }
        }
        else if(type == DB_DRIVER_ODBC)
        {
            retVal = "jdbc:odbc:" + host + "-" + dbName;
        }
        else
        {
            retVal = "jdbc:microsoft:sqlserver://" + host + ":" + port;
            if(dbName != null)
            {
                retVal += ";DatabaseName=" + dbName;
            }
            retVal += ";SelectMethod=cursor";
        }

        return retVal;
    }

    /**
     * Static and synchronized, so all pools share one loaded-driver mask. jTDS (2) sets bit 4.
     */
    private static synchronized void initDriver(int type) throws ClassNotFoundException
    {
        if((m_loadedDrivers & (1 << type)) == 0)
        {
            if(type == DB_DRIVER_JTDS)
            {
                Class.forName("net.sourceforge.jtds.jdbc.Driver");
            }
            else if(type == DB_DRIVER_MS)
            {
                Class.forName("com.microsoft.jdbc.sqlserver.SQLServerDriver");
            }
            else if(type == DB_DRIVER_ODBC)
            {
                Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
            }

            // Reached only if Class.forName did not throw, so a failed load is tried again on the
            // next call.
            m_loadedDrivers |= (1 << type);
        }
    }

    /**
     * Non-static, so it can raise the enclosing pool's counters.
     */
    private class CountingGenericObjectPool extends GenericObjectPool
    {
        private ThreadConnectionInfo m_threadConnInfo = new ThreadConnectionInfo();

        public CountingGenericObjectPool()
        {
            super(null);
        }

        public CountingGenericObjectPool(int maxIdle)
        {
            super(null, maxIdle);
        }

        public CountingGenericObjectPool(int maxActive, byte whenExhaustedAction, long maxWait, int maxIdle, boolean testOnBorrow,
                boolean testOnReturn)
        {

            super(null, maxActive, whenExhaustedAction, maxWait, maxIdle, testOnBorrow, testOnReturn);
        }

        /**
         * super.borrowObject runs testOnBorrow validation before the object reaches this method.
         */
        public synchronized Object borrowObject() throws Exception
        {
            Object obj = super.borrowObject();
            // Checked after the object is taken, so a second borrow on the same thread gives
            // that object back to the pool before throwing.
            try
            {
                m_threadConnInfo.onBorrow(obj);
            }
            catch(SQLException e)
            {
                super.returnObject(obj);
                throw e;
            }

            m_numBorrowed++;

            return obj;
        }

        public synchronized void returnObject(Object obj) throws Exception
        {
            // Counted first, so a rejected return still raises the count, and because onReturn
            // then throws, super.returnObject is skipped for that object.
            m_numReturned++;
            m_threadConnInfo.onReturn(obj);
            super.returnObject(obj);
        }
    }

    /**
     * One slot per thread per pool: null when the thread holds nothing, else the single object it
     * borrowed.
     */
    private class ThreadConnectionInfo extends ThreadLocal
    {
        protected Object initialValue()
        {
            return null;
        }

        public void onBorrow(Object conn) throws SQLException
        {
            if(get() != null)
            {
                throw new SQLException("Connection pool: Attempt to borrow twice without returning.");
            }

            set(conn);
        }

        public void onReturn(Object conn) throws SQLException
        {
            // Compared by identity, so returning from a thread other than the borrowing one fails.
            if(get() != conn)
            {
                throw new SQLException("Connection pool: Attempt to return what wasn't borrowed.");
            }

            set(null);
        }
    }
}
