/*
 * Checks two ways the sensor policy in TestServer's ePO database is brought in line with this
 * server: SensorPolicyUpdater writes the address and port sensors report to, and
 * CertificateValidator compares the certificate files of a folder with the policy and writes them
 * in. setUp starts the test server before each test; execute runs one statement on the ePO
 * database and commits it.
 */
package com.torvelia.mcafee.snowcap.server;

import static com.torvelia.mcafee.snowcap.TestServer.count;

import com.torvelia.mcafee.common.db.DatabaseUtil;
import com.torvelia.mcafee.snowcap.TestServer;
import com.torvelia.mcafee.snowcap.db.CertificateValidator;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;

import junit.framework.TestCase;

/**
 * The ePO sensor policy SNOWCAP_1000 kept in step with this server (TestServer's ePO database):
 * where sensors report to, and the certificates of the ePO install folder.
 */
public class SensorPolicyTest extends TestCase
{
    protected void setUp() throws Exception
    {
        TestServer.start();
    }

    public void testPolicyUpdaterWritesThisServersAddressAndPort() throws Exception
    {
        // Overwrites the current values first, so the assertions below pass only if the updater
        // wrote them.
        execute("update PolicySettings set Value='old' where SectionName='Sensor-General'");
        new SensorPolicyUpdater().runSync(System.currentTimeMillis());
        // Expects this machine's address as returned by InetAddress.getLocalHost, and port 8443.
        assertEquals(1, count(Server.getEpoDb(), "select count(*) from PolicySettings where SettingName=? and Value=?",
            "ServerName", InetAddress.getLocalHost().getHostAddress()));
        assertEquals(1, count(Server.getEpoDb(), "select count(*) from PolicySettings where SettingName=? and Value=?",
            "ServerPort", "8443"));
    }

    /**
     * Certificates that differ from the policy's are written to it; then they match.
     */
    public void testCertificatesOfTheInstallFolderUpdateThePolicy() throws Exception
    {
        File dir = Files.createTempDirectory("Certificates").toFile();
        for (String name : new String[] {"root.pem", "key.pem", "sensor.pem"}) {
            // The file contents include System.nanoTime, so they differ from what the policy
            // already holds and the first validate must fail.
            Files.write(new File(dir, name).toPath(), (name + System.nanoTime()).getBytes());
        }
        Connection conn = Server.getEpoDb().getConnection();
        try {
            CertificateValidator validator = new CertificateValidator(dir.getPath());
            assertFalse(validator.validate(conn));
            // After update writes the folder's certificates to the policy, validate on the same
            // connection must succeed.
            validator.update(conn);
            assertTrue(validator.validate(conn));
        } finally {
            DatabaseUtil.close(conn);
            // The files are deleted first because File.delete only removes an empty directory.
            for (File f : dir.listFiles()) {
                f.delete();
            }
            dir.delete();
        }
    }

    private static void execute(String sql) throws Exception
    {
        Connection conn = Server.getEpoDb().getConnection();
        try {
            PreparedStatement ps = conn.prepareStatement(sql);
            ps.executeUpdate();
            conn.commit();
        } finally {
            DatabaseUtil.close(conn);
        }
    }
}
