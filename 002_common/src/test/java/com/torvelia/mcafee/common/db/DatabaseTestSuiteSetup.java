package com.torvelia.mcafee.common.db;

import junit.extensions.TestSetup;
import junit.framework.Test;
import junit.framework.TestResult;
import junit.framework.TestSuite;

/**
 * Setup wrapped around a suite of database tests.
 * <p/>
 * It sets up the common database test environment before the suite and
 * cleans it up afterwards. The tests are only run if the setup succeeded,
 * database tests are enabled and the schema check passes. After the run,
 * it checks that no database connections were leaked.
 */
class DatabaseTestSuiteSetup extends TestSetup
{
    /**
     * flag to indicate if setup() fails or not
     */
    private boolean m_setupFailed = false;
    /**
     * The suite is kept so that schema and connection-leak failures can be reported against it.
     */
    private final TestSuite suite;

    DatabaseTestSuiteSetup(Test test, TestSuite suite)
    {
        super(test);
        this.suite = suite;
    }

    protected void setUp()
    {
        try {
            // any exception is caught here; a failed setup only
            // disables the database tests.

            DatabaseTestSetup.instance().setup();
            m_setupFailed = false;
        } catch (Exception ex) {
            System.out.println("\nNOTE: error encountered while reading database config file:"
                               + ex.toString());
            m_setupFailed = true;
        }
    }

    protected void tearDown()
    {
        // Runs even when setup failed; cleanup() tolerates a missing database.
        DatabaseTestSetup.instance().cleanup();
    }

    public void basicRun(TestResult result)
    {
        // Checking m_setupFailed first matters: areDbTestsEnabled() asserts isSetup(), which is
        // false after a failed setup.
        if (!m_setupFailed && DatabaseTestSetup.instance().areDbTestsEnabled()) {
            // A failing schema check skips the tests, but the connection-leak check below still
            // runs.
            if (DatabaseTestSetup.instance().testSchemaVersion(suite, result))
                super.basicRun(result);

            // run the verification
            DatabaseTestSetup.instance().ensureAllConnectionsClosed(suite, result);
        } else {
            System.out.println("\nNOTE: Not running database unit tests.");
        }
    }
}
