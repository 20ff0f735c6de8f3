/*
 * Checks Server.init's result and the jobs that run on the snowcap and ePO databases TestServer
 * creates. The server starts once for the class; JUnit makes a new instance per test, so m_conn
 * starts unset each time. A test that opens m_conn leaves it to closeConnection, which rolls back
 * anything uncommitted and closes it, so uncommitted changes such as the schema version update
 * never reach later tests. count runs a parameterized query on m_conn and returns the first column
 * of its first row.
 */
package com.torvelia.mcafee.snowcap.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torvelia.mcafee.snowcap.TestServer;
import com.torvelia.mcafee.common.db.Database;
import com.torvelia.mcafee.common.db.DatabaseUtil;
import com.torvelia.mcafee.common.db.Queries;
import com.torvelia.mcafee.snowcap.db.EventTypes;
import com.torvelia.mcafee.snowcap.db.Host;
import com.torvelia.mcafee.snowcap.db.Network;
import com.torvelia.mcafee.snowcap.db.SchemaVersion;
import com.torvelia.mcafee.snowcap.db.SchemaVersionException;
import com.torvelia.mcafee.snowcap.db.Sensor;
import com.torvelia.mcafee.snowcap.db.epo.EpoTask;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Server.init on the snowcap and ePO databases made from their scripts by the SQL Server stand-in
 * (TestServer), and the jobs that run on them.
 */
public class ServerDatabaseTest
{
    private Connection m_conn;

    @BeforeClass
    public static void startServer() throws Exception
    {
        TestServer.start();
    }

    @After
    public void closeConnection()
    {
        DatabaseUtil.rollback(m_conn);
        DatabaseUtil.close(m_conn);
    }

    @Test
    public void initConnectsBothDatabasesAtSchemaVersion63() throws Exception
    {
        // TestServer.start has already run Server.init; this test only checks its result.
        assertTrue(Server.initialized());
        Server.getEpoDb().validate();
        SchemaVersion.verifyDbSchemaVersion(Server.getDb());
    }

    @Test(expected = SchemaVersionException.class)
    public void otherSchemaVersionFailsTheCheck() throws Exception
    {
        m_conn = Server.getDb().getConnection();
        PreparedStatement ps = m_conn.prepareStatement("update Configuration set SchemaVersion=?");
        // Any version other than DB_SCHEMA_VERSION must fail; one less is used here.
        ps.setInt(1, SchemaVersion.DB_SCHEMA_VERSION - 1);
        ps.executeUpdate();
        // Checked on the same connection so it sees the uncommitted update, which closeConnection
        // then rolls back.
        SchemaVersion.verifyDbSchemaVersion(m_conn);
    }

    @Test
    public void serverIniGivesTheEpoDatabaseAndItsLogin() throws Exception
    {
        // No SQL Server Browser answers on this machine, so the configured default port stays.
        Database db = Database.createFromServerINI(Server.loadProperties(), "epo", Queries.VALIDATE_EPO_DB);
        assertEquals("epo", db.databaseName());
        assertEquals("snowcap", db.userPassword());
        assertEquals("21433", db.port());
    }

    @Test
    public void epoSubnetImportCopiesManagedMachinesSubnets() throws Exception
    {
        m_conn = Server.getDb().getConnection();
        PreparedStatement ps = m_conn.prepareStatement("delete from Networks where NetworkAddress=?");
        ps.setString(1, "10.1.1.0");
        ps.executeUpdate();
        // Committed and closed because the importer works on its own connection and must see the
        // subnet gone before it can recreate it.
        m_conn.commit();
        m_conn.close();

        Server.getEpoSubnetImporter().runSync(System.currentTimeMillis());
        m_conn = Server.getDb().getConnection();
        // The importer puts the subnet back with its mask and marks it covered.
        assertEquals(1, count("select count(*) from Networks where NetworkAddress=? and SubnetMask=? and Covered=1",
            "10.1.1.0", "255.255.255.0"));
    }

    @Test
    public void quietSensorsMakeTheirSubnetUncoveredWithAnEvent() throws Exception
    {
        m_conn = Server.getDb().getConnection();
        Network net = new Network("quiet", "10.3.3.0", "255.255.255.0");
        net.add(m_conn, true);
        // The sensor last reported 7,200,000 ms (two hours) ago, longer than the 3,600,000 ms
        // passed to setServerInfo below.
        new Sensor(net.getId(), "00a0c9300001", "sensor", "10.3.3.5", "Windows", "NT", "5.0",
            new Timestamp(System.currentTimeMillis() - 7200000), "", "", "").add(m_conn, false);
        // Committed so the generator, which works through Server.getDb(), sees the new network and
        // sensor.
        m_conn.commit();
        m_conn.close();

        SubnetEventGenerator generator = new SubnetEventGenerator();
        generator.setServerInfo(3600000, Server.getEventDispatcher(), Server.getDb());
        generator.runSync(System.currentTimeMillis());
        m_conn = Server.getDb().getConnection();
        assertEquals(1, count("select count(*) from Networks where NetworkID=? and Covered=0", net.getId()));
        // The generator must both mark the network uncovered and log one SUBNET_UNCOVERED event
        // for it.
        assertEquals(1, count("select count(*) from EventLog where SourceNetworkId=? and Type=?", net.getId(),
            EventTypes.SUBNET_UNCOVERED));
    }

    @Test
    public void addedHostGetsItsNewIdAndReadsBack() throws Exception
    {
        m_conn = Server.getDb().getConnection();
        Host host = new Host("00A0C9400001", "10.4.4.4", "NB4", "host4.example");
        host.add(m_conn, true);
        // Reads back on the same connection, so the uncommitted insert is visible; the rollback
        // after the test removes it.
        Host read = Host.getByID(m_conn, host.getId());
        assertEquals("00A0C9400001", read.getMAC());
        assertEquals("10.4.4.4", read.getNetworkAddr());
        assertEquals("NB4", read.getNetbiosName());
        assertEquals("host4.example", read.getDnsName());
    }

    /**
     * A second add replaces the machine's task: one task with the 15 settings of the batch.
     */
    @Test
    public void epoTaskAddWritesOneDeploymentTaskPerMachine() throws Exception
    {
        m_conn = Server.getEpoDb().getConnection();
        EpoTask task = new EpoTask(1, "localhost", "8443", "C:\\sensor");
        task.add(m_conn);
        // The second add for the same machine must leave one task, not two.
        task.add(m_conn);
        // The machine's task (ParentType 1, ParentID 1) is linked through GlobalTaskID to a task
        // of ParentType 7.
        assertEquals(1, count("select count(*) from Task t join Task g on t.GlobalTaskID=g.AutoID"
            + " where t.ParentType=1 and t.ParentID=? and g.ParentType=7", 1));
        assertEquals(15, count("select count(*) from TaskSettings s join Task t on s.ParentID=t.AutoID"
            + " where t.ParentType=1 and t.ParentID=?", 1));
        // The constructor's host, port and folder appear in the install command line as -s -h
        // "localhost" -n "8443" -d "C:\sensor".
        assertEquals(1, count("select count(*) from TaskSettings where SettingName=? and Value=?",
            "InstallCommandLine", "-s -h \"localhost\" -n \"8443\" -d \"C:\\sensor\""));
    }

    private int count(String sql, Object... params) throws SQLException
    {
        PreparedStatement ps = m_conn.prepareStatement(sql);
        for (int i = 0; i < params.length; i++)
        {
            ps.setObject(i + 1, params[i]);
        }
        ResultSet rs = ps.executeQuery();
        // Every query passed here is a count(*), which always yields one row, so the result of
        // next() is not checked.
        rs.next();
        return rs.getInt(1);
    }
}
