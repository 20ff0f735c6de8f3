/*
 * Provides a JUnit 3 base for database tests. setUp opens a second connection through
 * DatabaseTestSetup, reached by reflection, together with the main connection, then empties the
 * tables the tests touch; tearDown closes whatever is still open. Subclasses call
 * createEpoTestData to load a fixed tree of branch nodes, five leaf nodes with their computer
 * properties and three Software rows, and call addEpoSubnet to add a subnet row. Identity columns
 * are filled with explicit ids, so the IDENTITY_INSERT switches and their order matter.
 */
package com.torvelia.mcafee.common.db.epo;

import com.torvelia.mcafee.common.db.DatabaseTestSetup;
import com.torvelia.mcafee.common.db.DatabaseUtil;

import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

import junit.framework.TestCase;

public class EpoTestBase extends TestCase {
    /**
     * The two GUIDs differ only in their last character; createEpoTestData gives them to leaf
     * nodes 4 and 5, so tests can find those agents by a known value.
     */
    public static String SHALEYDEV_GUID = "C491AD26-62F0-4218-85A7-0C66CC005D80";
    public static String ANOTHER_GUID = "C491AD26-62F0-4218-85A7-0C66CC005D81";
    
    /**
     * Stays null if DatabaseTestSetup has no getEpoConnection method.
     */
    protected Connection m_epoDb = null;
    protected Connection m_mainDb = null;
    
    public EpoTestBase(String inName) {
        super(inName);
    }
    public void clearTestData() throws SQLException {
        // this is to make sure all tables are empty
        DatabaseUtil.executeUpdate(m_epoDb, "delete from UserTable");
        // The deletes run only on the second connection, but both connections are committed, so
        // each test starts with empty tables and no pending work on either.
        DatabaseUtil.executeUpdate(m_epoDb, "delete from LeafNode");
        DatabaseUtil.executeUpdate(m_epoDb, "delete from ComputerProperties");
        DatabaseUtil.executeUpdate(m_epoDb, "delete from TaskSettings");
        DatabaseUtil.executeUpdate(m_epoDb, "delete from Task");
        DatabaseUtil.executeUpdate(m_epoDb, "delete from BranchNode");
        m_mainDb.commit();
        m_epoDb.commit();
    }
    /**
     * Uses a plain Statement because SET IDENTITY_INSERT takes no parameters, and the finally
     * closes it even when execution fails.
     */
    private void executeArbitrarySQL(Connection connection, String query) throws SQLException {
        Statement statement = null;
        try {
            statement = connection.createStatement();
            statement.execute(query);
        } finally {
            DatabaseUtil.close(statement);
        }
    }
    public void setLeafNodeIDInsert(boolean param) throws SQLException {
        StringBuffer sql = new StringBuffer();
        // SQL Server allows IDENTITY_INSERT to be ON for only one table per session at a time, and
        // the setting lasts for the session, so one table's switch must be turned OFF before
        // another's is turned ON.
        sql.append("SET IDENTITY_INSERT LeafNode ");
        if (param) {
            sql.append("ON");
            executeArbitrarySQL(m_epoDb, sql.toString());    
        } else {
            sql.append("OFF");
            executeArbitrarySQL(m_epoDb, sql.toString());        
        }
    }
    public void setBranchNodeIDInsert(boolean param) throws SQLException {
        StringBuffer sql = new StringBuffer();
        sql.append("SET IDENTITY_INSERT BranchNode ");
        if (param) {
            sql.append("ON");
            executeArbitrarySQL(m_epoDb, sql.toString());    
        } else {
            sql.append("OFF");
            executeArbitrarySQL(m_epoDb, sql.toString());        
        }
    }
    
    public void setUp() throws Exception {
        DatabaseTestSetup databaseTestSetup = DatabaseTestSetup.instance();
        Method method = null;
        try {
            // The method is looked up by reflection with no parameters; a NoSuchMethodException is
            // swallowed and leaves m_epoDb null, while an exception from the call itself
            // propagates.
            method = databaseTestSetup.getClass().getMethod("getEpoConnection", null);
            m_epoDb = (Connection) method.invoke(databaseTestSetup, null);
        } catch (NoSuchMethodException e) {};
        m_mainDb = DatabaseTestSetup.instance().getConnection();
        // If clearing fails, both connections are closed before the exception is rethrown, because
        // JUnit 3 does not run tearDown when setUp throws.
        try {
            clearTestData();
        } catch (Exception e) {
            DatabaseUtil.close(m_epoDb);
            DatabaseUtil.close(m_mainDb);
            throw e;
        }
    }
    public void tearDown() throws Exception {    
        // Each connection is closed only if it is still open, since a test may already have closed
        // it.
        if (!m_epoDb.isClosed()) {
            m_epoDb.close();
        }
        if (!m_mainDb.isClosed()) {
            m_mainDb.close();
        }
    }
    
    protected void createEpoTestData(Connection epoDb) throws SQLException {
        // Explicit AutoIDs need IDENTITY_INSERT on; the finally turns it off even when an insert
        // fails, so the LeafNode switch below can then be turned on.
        setBranchNodeIDInsert(true);
        try {
            // The rows form one tree: GlobalRoot (parent 0) above Directory, Directory above
            // TestSite1 and TestSite2, and TestSite1 above TestGroup1, which nests TestGroup2,
            // TestGroup3 and TestGroup4 in turn.
            DatabaseUtil.executeUpdate(epoDb, "insert into BranchNode (AutoID, NodeName, Type, ParentID) values(1, 'GlobalRoot', 7, 0)");
            DatabaseUtil.executeUpdate(epoDb, "insert into BranchNode (AutoID, NodeName, Type, ParentID) values(2, 'Directory', 4, 1)");
            DatabaseUtil.executeUpdate(epoDb, "insert into BranchNode (AutoID, NodeName, Type, ParentID) values(3, 'TestSite1', 6, 2)");
            DatabaseUtil.executeUpdate(epoDb, "insert into BranchNode (AutoID, NodeName, Type, ParentID) values(4, 'TestSite2', 6, 2)");
            DatabaseUtil.executeUpdate(epoDb, "insert into BranchNode (AutoID, NodeName, Type, ParentID) values(5, 'TestGroup1', 3, 3)");
            DatabaseUtil.executeUpdate(epoDb, "insert into BranchNode (AutoID, NodeName, Type, ParentID) values(6, 'TestGroup2', 3, 5)");
            DatabaseUtil.executeUpdate(epoDb, "insert into BranchNode (AutoID, NodeName, Type, ParentID) values(7, 'TestGroup3', 3, 6)");
            DatabaseUtil.executeUpdate(epoDb, "insert into BranchNode (AutoID, NodeName, Type, ParentID) values(8, 'TestGroup4', 3, 7)");
            // Each of nodes 2 through 8 gets one Lost&Found child: id 15 under node 2 and ids 9 to
            // 14 under nodes 3 to 8.
            DatabaseUtil.executeUpdate(epoDb, "insert into BranchNode (AutoID, NodeName, Type, ParentID) values(15, 'Lost&Found', 5, 2)");
            DatabaseUtil.executeUpdate(epoDb, "insert into BranchNode (AutoID, NodeName, Type, ParentID) values(9, 'Lost&Found', 5, 3)");
            DatabaseUtil.executeUpdate(epoDb, "insert into BranchNode (AutoID, NodeName, Type, ParentID) values(10, 'Lost&Found', 5, 4)");
            DatabaseUtil.executeUpdate(epoDb, "insert into BranchNode (AutoID, NodeName, Type, ParentID) values(11, 'Lost&Found', 5, 5)");
            DatabaseUtil.executeUpdate(epoDb, "insert into BranchNode (AutoID, NodeName, Type, ParentID) values(12, 'Lost&Found', 5, 6)");
            DatabaseUtil.executeUpdate(epoDb, "insert into BranchNode (AutoID, NodeName, Type, ParentID) values(13, 'Lost&Found', 5, 7)");
            DatabaseUtil.executeUpdate(epoDb, "insert into BranchNode (AutoID, NodeName, Type, ParentID) values(14, 'Lost&Found', 5, 8)");
        } finally {
            setBranchNodeIDInsert(false);
        }
        // insert tuples into LeafNode table
        setLeafNodeIDInsert(true);
        try {
            // Leaves 1 and 2 sit under GlobalRoot and leaf 3 has parent 0; all three get a random
            // GUID from newid().
            DatabaseUtil.executeUpdate(epoDb, "insert into [LeafNode] (AutoID,ParentID,LastUpdate,AgentGUID) values " + 
              "(1,1,'20030916090850',newid())");
            DatabaseUtil.executeUpdate(epoDb, "insert into [LeafNode] (AutoID,ParentID,LastUpdate,AgentGUID) values " + 
              "(2,1,'20030916090850',newid())");
            DatabaseUtil.executeUpdate(epoDb, "insert into [LeafNode] (AutoID,ParentID,LastUpdate,AgentGUID) values " + 
              "(3,0,'20030916090850',newid())");
            // Leaves 4 and 5 both sit under TestGroup4 (node 8) and carry the fixed GUID
            // constants, a node path and a platform string.
            DatabaseUtil.executeUpdate(epoDb, "insert into [LeafNode] (AutoID,ParentID,LastUpdate,AgentGUID, NodePath, AgentPlatform) values " + 
              "(4,8,'20030916090850','" + SHALEYDEV_GUID  + "', '1/2/3/4/5', 'WNTS:5:0:3')");
            DatabaseUtil.executeUpdate(epoDb, "insert into [LeafNode] (AutoID,ParentID,LastUpdate,AgentGUID, NodePath, AgentPlatform) values " + 
              "(5,8,'20030916090850','" + ANOTHER_GUID  + "', '1/2/5', 'WNTW:5:0:3')");
        } finally {
            setLeafNodeIDInsert(false);
        }
        // insert tuples into ComputerProperties table
        DatabaseUtil.executeUpdate(epoDb, "insert into [ComputerProperties] (ParentID, NetAddress, ComputerName, DomainName, IPAddress) values (1, '00b0d0f964de', 'astro', 'beaeng', '10.0.0.1')");
        // The ParentID values 1 to 5 match the LeafNode AutoIDs inserted above, one property row
        // for each.
        DatabaseUtil.executeUpdate(epoDb, "insert into [ComputerProperties] (ParentID, NetAddress, ComputerName, DomainName, IPAddress) values (2, '00065bbd1549', 'brewer', 'beaeng', '10.0.0.2')");
        DatabaseUtil.executeUpdate(epoDb, "insert into [ComputerProperties] (ParentID, NetAddress, ComputerName, DomainName, IPAddress) values (3, '00065bbd1409', 'padre', 'beaeng', '10.0.0.3')");
        // Rows 4 and 5 share NetAddress, IPAddress and DomainName but differ in ComputerName and
        // OSPlatform; row 4 reuses row 1's computer name in another domain.
        DatabaseUtil.executeUpdate(epoDb, "insert into [ComputerProperties] (ParentID, NetAddress, ComputerName, DomainName, IPAddress, OSPlatform) values (4, '112233aabbcc', 'astro', 'workgroup', '192.168.1.100', 'Server')");
        DatabaseUtil.executeUpdate(epoDb, "insert into [ComputerProperties] (ParentID, NetAddress, ComputerName, DomainName, IPAddress, OSPlatform) values (5, '112233aabbcc', 'wtest', 'workgroup', '192.168.1.100', 'Workstation')");

        // fake epo agent
        DatabaseUtil.executeUpdate(epoDb, "insert into [Software] (ProductCode, " +
                                          "SoftwareName, " + 
                                          "PackageName," +
                                          "PackDir, " +
                                          "ProductCfgPath, " +
                                          "InstallGUID, " +
                                          "ProductVersion, " +
                                          "ProductFamily, " +
                                          "Language, " +
                                          "PlatformsSupported, " +
                                          "RepositoryType, " +
                                          "OSType, " + 
                                          "RepoFlag) " +                    
            "values('EPOAGENT3000', " + 
            "'ePO Agent', " +// software name
            "'', " +          // package name
            "'Current\\EPOAGENT3000\\Install\\0409'," +          // pack dir 
            "'EPOAGENT3000\\Product.cfg', " + // product conf file
            "'{1EA9745B-A14F-4B91-82AB-3770DE39C62D}', " + // install guid
            "'3.5.0', " + // product version
            "'EPO'," + // product family
            "'0409', " + // language
            "'WNTS|WNTW|WIN95|WIN98|WINME|WXPW|WXPS|WXPHE|W2KS|W2KW', " +
            "'Products', " +  //repository type
            "'Windows'," + 
            "'111')");
    
        // Repeats the previous row's ProductCode and version with a different InstallGUID and
        // OSType, giving two Software rows for one product code.
        DatabaseUtil.executeUpdate(epoDb, "insert into [Software] (ProductCode, " +
                "SoftwareName, " + 
                "PackageName," +
                "PackDir, " +
                "ProductCfgPath, " +
                "InstallGUID, " +
                "ProductVersion, " +
                "ProductFamily, " +
                "Language, " +
                "PlatformsSupported, " +
                "RepositoryType, " +
                "OSType, " + 
                "RepoFlag) " +                                    
        "values('EPOAGENT3000', " + 
        "'ePO Agent', " +             // software name
        "'', " +                    // package name
        "'Current\\EPOAGENT3000\\Install\\0409',"+    // pack dir 
        "'EPOAGENT3000\\Product.cfg', " + // product conf file
        "'{1EA9745B-A14F-4B91-82AC-3770DE39C62D}', " + // install guid
        "'3.5.0', " + // product version
        "'EPO'," +   // product family
        "'0409', " +   // language
        "'WNTS|WNTW|WIN95|WIN98|WINME|WXPW|WXPS|WXPHE|W2KS|W2KW', " +
        "'Products', " +    //repository type
        "'Linux'," + 
        "'111')");

        // fake sensor
        DatabaseUtil.executeUpdate(epoDb, "insert into [Software] (ProductCode, " +
                "SoftwareName, " + 
                "PackageName," +
                "PackDir, " +
                "ProductCfgPath, " +
                "InstallGUID, " +
                "ProductVersion, " +
                "ProductFamily, " +
                "Language, " +
                "PlatformsSupported, " +
                "RepositoryType, " +
                "OSType, " + 
                "RepoFlag) " +                    
        "values('SNOWCAP_1000', " + 
        "'Snowcap Sensor', " +           // software name
        "'', " +                       // package name
        "''," +                      // pack dir     
        "'SNOWCAP_1000\\Product.cfg', " + // product conf file
        "'{86EBA7D0-02CB-490F-8F7E-79FA95798A8F}', " + // install guid
        "'1.0.0', " + // product version
        "'SECURE'," + // product family
        "'0409', " + // language
        "'WNTW:4:0:6|WNTS|W2KW|W2KS|W2KAS|W2KDC|WXPW|WXPS|WXPHE', " +
        "'Products', " +    //repository type
        "'Windows'," + 
        "'35')");

        epoDb.commit();
    }
    protected void addEpoSubnet(String subnetAddress, String subnetMask) 
        throws SQLException {
        // A null argument becomes the SQL literal null instead of the quoted string 'null'.
        String subnetAddressStr = (subnetAddress == null) ? "null" : "'" + subnetAddress + "'";
        String subnetMaskStr = (subnetMask == null) ? "null" : "'" + subnetMask + "'";
        // The row always uses ParentID 5353 and is committed at once, so each call adds one more
        // such row.
        DatabaseUtil.executeUpdate(
            m_epoDb, "insert into ComputerProperties (ParentID, SubnetAddress, SubnetMask) " +
            "values (5353, " + subnetAddressStr + ", " + subnetMaskStr + ")");
        m_epoDb.commit();
    }
}
