package com.torvelia.mcafee.common.db;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;

import junit.framework.AssertionFailedError;
import junit.framework.Test;
import junit.framework.TestResult;

/**
 * This is the common database test setup.
 */
public class DatabaseTestSetup
{
    /**
     * Shared by all suites; the lazy creation in instance() is synchronized.
     */
    private static DatabaseTestSetup m_instance = null;

    // The name of the database.
    public String name()
    {
        return "EPO";
    }

    // flag to indicate if "setup" was called or not.  after cleanup()
    // is called, this is also false.
    private boolean m_setup = false;

    // flag indicating that database tests can run
    private boolean m_dbTestsEnabled = false;

    // The database object for this unit test session.
    private Database m_db;

    /**
     * Any additional setup that needs to be done is overriden in
     * subclasses.
     */
    protected void additionalSetup(Properties props) throws Exception
    {
    }

    /**
     * Like the additionalSetup() call, this is used by subclasses to
     * perhaps tear down other artifacts from the setup.
     */
    protected void additionalCleanup()
    {
    }

    /**
     * Get the query used to validate the database in the default setup()
     * method.
     */
    public String getValidationQuery()
    {
        return Queries.VALIDATE_EPO_DB;
    }

    /**
     * Get the unit database test config filename.  The file is loaded
     * as a resource from the class path.
     */
    public String getConfigFilename()
    {
        return "DbTestConfig.properties";
    }

    /**
     * Schema check may be defined by subclasses.  By default, i.e. for tests
     * that don't care about the schema, this always passes.
     */
    public boolean testSchemaVersion(Test caller, TestResult result)
    {
        // for general database tests, this is left unimplemented.
        // but we need to return true.
        return true;
    }

    /**
     * Return THE common database test setup object.  A different one can
     * be installed with setInstance().
     */
    public static final synchronized DatabaseTestSetup instance()
    {
        if (m_instance == null) {
            m_instance = new DatabaseTestSetup();
        }

        return m_instance;
    }

    /**
     * Set instance, if, for some reason, someone would like to do that.
     */
    public static final synchronized void setInstance(DatabaseTestSetup instance)
    {
        m_instance = instance;
    }

    /**
     * Setup the database testing environment and run common setup.
     * After this, getConnection() can be used.
     */
    public void setup() throws Exception
    {
        Properties props = loadProperties();
        // Only the exact value "true" (after trimming) enables the tests; a missing key throws.
        m_dbTestsEnabled = (getString(props, "db.enabled").equals("true"));
        // The database is created before the driver key is read, so a missing db.jdbc.driver fails
        // setup after m_db is already set; cleanup() still closes it.
        m_db = Database.createFromPropertiesFile(props, name(), getValidationQuery());

		final String driverStr = getString(props, "db.jdbc.driver");
		int jdbcDriver = DbConnectionPool.stringTojdbcDriver(driverStr);
		
		System.out.println("Using database driver:" + DbConnectionPool.jdbcDriverAsString(jdbcDriver));

        // Subclass setup runs last, after the database exists, and m_setup becomes true only if it
        // succeeds.
        additionalSetup(props);

        m_setup = true;
    }

    /**
     * Cleanup all test resources: runs additionalCleanup() and closes
     * the database.
     */
    public void cleanup()
    {
        // Subclass cleanup runs before the database is closed, so it can still use the database.
        additionalCleanup();
        if (m_db != null) {
            m_db.close();
            m_db = null;
        }
        m_setup = false;
    }

    /**
     * Ensure that all outstanding db connections are closed.  If they
     * are not, cause the calling JUnit element to fail with the provided
     * result.
     *
     * @param caller test invoked by
     * @param result test result to affect on failure
     */
    public void ensureAllConnectionsClosed(Test caller, TestResult result)
    {
        ensureAllConnectionsClosed(name(), getDatabase(), caller, result);
    }

    /**
     * Inner call used by ensureAllConnectionsClosed() to do the work.
     *
     * @param name   name of the connection (cosmetic for messages)
     * @param caller test invoked by
     * @param result test result to affect on failure
     */
    protected void ensureAllConnectionsClosed(String name, Database db, Test caller,
                                              TestResult result)
    {
        // Any difference between borrows and returns counts as a leak for the whole suite and is
        // recorded as a single failure.
        if (db.getPool().getNumBorrowed() != db.getPool().getNumReturned()) {

            result.addFailure(caller, new AssertionFailedError(name + " db had "
                                                               + db.getPool().getNumBorrowed()
                                                               + " borrows and "
                                                               + db.getPool().getNumReturned()
                                                               + " returns"));
        }
    }

    /**
     * Returns an open connection from the database.
     * The database must have already been set up with setup().
     */
    public Connection getConnection() throws SQLException
    {
        assert isSetup();

        return m_db.getConnection();
    }

    /**
     * Get the database object.  Can be used by the DB-specific subclass
     * to perform specific DB tests.
     */
    public Database getDatabase()
    {
        assert isSetup();

        return m_db;
    }

    /**
     * @return true if database tests are enabled.
     */
    public boolean areDbTestsEnabled()
    {
        assert isSetup();

        return m_dbTestsEnabled;
    }


    /**
     * Read the property.  The value is trimmed on return.  If the property
     * does not exist, an exception is thrown.
     *
     * @param  props
     * @param  key
     * @return property
     */
    protected String getString(Properties props, String key) throws Exception
    {
        // A present but empty value is returned as an empty string, not treated as missing.
        String ret = props.getProperty(key);
        if (ret == null) {
            throw new Exception("Config file " + getConfigFilename() +
                                " missing required key:" + key);
        }

        return ret.trim();
    }

    /**
     * Read the property.  The value is trimmed on return.  If the property
     * does not exist, defaultVal will be returned.
     *
     * @param  props
     * @param  key
     * @return property
     */
    static private final String getString(Properties props, String key, String defaultVal)
    {
        String ret = props.getProperty(key);
        if (ret == null) return defaultVal;

        return ret.trim();
    }

    /**
     * Private method for reading in the config properties file.
     *
     * @return properties
     */
    private Properties loadProperties() throws IOException
    {
        Properties props = new Properties();
        // getResourceAsStream returns null if the file is not on the class path, and props.load
        // then fails with an exception.
        InputStream inStream = this.getClass().getClassLoader().getResourceAsStream(
                getConfigFilename());
        // The stream is never closed here.
        props.load(inStream);

        return props;
    }

    public boolean isSetup()
    {
        return m_setup;
    }
}
