/*
 * Test setup for the snowcap database that also manages a second, EPO database. additionalSetup
 * creates the EPO Database from the given properties, and additionalCleanup closes it and clears
 * the field. The EPO getters assert that setup is done before use. The remaining overrides supply
 * the snowcap validation query and name, check the schema version, and extend the connection
 * checks to the EPO database.
 */
package com.torvelia.mcafee.snowcap.db;

import com.torvelia.mcafee.common.db.Database;
import com.torvelia.mcafee.common.db.DatabaseTestSetup;
import com.torvelia.mcafee.common.db.Queries;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;

import junit.framework.AssertionFailedError;
import junit.framework.Test;
import junit.framework.TestResult;

public class SnowcapDbTestSetup extends DatabaseTestSetup {

    //  ========================================================================
    //  Members
    //  ========================================================================
    private Database m_epoDb = null;

    //  ========================================================================
    //  Overrides
    //  ========================================================================

    public String getValidationQuery() {
        return Queries.VALIDATE_SNOWCAP_DB;
    }

    public String name() {
        return "snowcap";
    }
    
    public void ensureAllConnectionsClosed( Test test, TestResult result ) {
        super.ensureAllConnectionsClosed( test, result );
        // Extends the inherited check to the EPO database under the label EPO.
        ensureAllConnectionsClosed( "EPO", getEpoDatabase(), test, result );
    }

    /**
     *  Return true if passed.
     */
    public boolean testSchemaVersion( Test test, TestResult result ) {

        boolean success = true;

        // check database schema version
        try {
            SchemaVersion.verifyDbSchemaVersion( getDatabase() );
        }
        catch (SchemaVersionException e) {
            // A version mismatch is recorded as a failure in the result rather than thrown, and
            // false tells the caller the check did not pass.
            result.addFailure( test, new AssertionFailedError( e.toString() ) );
            success = false;
        }

        return success;
    }

    
    //  ========================================================================
    //  Epo Database Connection Handling
    //  ========================================================================
    /**
     *  The validation query for the epo database
     */
    public String getEpoValidationQuery() {
        return Queries.VALIDATE_EPO_DB;
    }
    
    /** Get epo database connection.
     */
    public Connection getEpoConnection() throws SQLException {
        assert(isSetup());
        return m_epoDb.getConnection();
    }

    /** Get epo database.
     */
    public Database getEpoDatabase() {
        assert(isSetup());
        return m_epoDb;
    }

    /**
     *  Create the epo database from the given properties.
     */
    public void additionalSetup( Properties props )  throws Exception {
        // Validated with the EPO query, the same one getEpoValidationQuery returns.
        m_epoDb = Database.createFromPropertiesFile( props, "epo", Queries.VALIDATE_EPO_DB );
    }
    
    /**
     *  Close and release the epo database.
     */
    protected void additionalCleanup() {
        if (m_epoDb != null) {
            m_epoDb.close();
            // Nulling the field makes a second cleanup call do nothing.
            m_epoDb = null;
        }
    }
}
