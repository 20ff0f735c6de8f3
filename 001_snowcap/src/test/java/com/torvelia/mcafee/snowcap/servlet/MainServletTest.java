/*
 * Drives MainServlet.doPost directly with request and response objects built as JDK dynamic
 * proxies, so no servlet container runs. The request proxy answers only getInputStream and the
 * client-certificate attribute. The response proxy records the status code and added headers into
 * this instance's fields. The first two tests end before any database is used. The others call
 * post, which starts the test server and posts a HostDetectedMessage built by message, and then
 * count rows with TestServer.count. setSensorLimit rewrites the Configuration row and reloads it,
 * so the test that changes it writes back 0 and 2 in a finally block.
 */
package com.torvelia.mcafee.snowcap.servlet;

import static com.torvelia.mcafee.snowcap.TestServer.count;

import com.torvelia.mcafee.snowcap.TestServer;
import com.torvelia.mcafee.snowcap.client.CreateCertClient;
import com.torvelia.mcafee.snowcap.db.EventTypes;
import com.torvelia.mcafee.snowcap.server.Server;
import com.torvelia.mcafee.snowcap.util.CertUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ReadListener;
import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import junit.framework.TestCase;

/**
 * MainServlet.doPost as Tomcat calls it: the paths that end before the database is used, and
 * sensor posts processed on the test server's databases (TestServer).
 */
public class MainServletTest extends TestCase
{
    /**
     * Self-signed sensor certificate, created on the first post and reused afterwards. It is
     * static because JUnit 3 makes a new instance for each test method, while statics persist for
     * the run.
     */
    private static X509Certificate[] s_sensorChain;
    /**
     * Last code passed to sendError or setStatus. It stays 0 if the servlet calls neither, and it
     * is not reset between posts within one test.
     */
    private int m_status = 0;
    /**
     * Headers added through addHeader, holding the last value per name. post clears it before each
     * request, so the ContinueOperation checks see only the latest answer.
     */
    private final Map<String, String> m_headers = new HashMap<String, String>();

    public void testPostWithoutClientCertificateIs401() throws Exception
    {
        // The certificate attribute comes back null, and 401 is expected even though the body "<x"
        // could never parse.
        new MainServlet().doPost(request(null, "<x"), response());
        assertEquals(HttpServletResponse.SC_UNAUTHORIZED, m_status);
    }

    /**
     * The sensor certificate that CreateCertClient makes passes the servlet's subject check, and
     * the server keystore holds the CA that signed it; a malformed body is then answered 500.
     */
    public void testMalformedPostWithCreatedSensorCertificateIs500() throws Exception
    {
        // Holds the keystores CreateCertClient writes; the finally block deletes its files and
        // then the directory itself.
        File dir = Files.createTempDirectory("certs").toFile();
        try {
            // Writes sensor.keystore and server.keystore into dir, and both are read below.
            new CreateCertClient(new String[] {"--dir", dir.getPath(), "--validity", "1"}).run();
            // The chain under KEY_ALIAS needs at least two entries, the sensor certificate and
            // then its signer. A shorter chain fails on chain[1] with an index error.
            Certificate[] chain = load(new File(dir, "sensor.keystore")).getCertificateChain(CertUtil.KEY_ALIAS);
            X509Certificate[] certs = new X509Certificate[] {(X509Certificate) chain[0], (X509Certificate) chain[1]};
            // verify throws if the sensor certificate was not signed by the key of the CA entry,
            // so the test fails before the servlet is ever called.
            certs[0].verify(load(new File(dir, "server.keystore")).getCertificate(CertUtil.CA_ALIAS).getPublicKey());

            new MainServlet().doPost(request(certs, "<x"), response());
            assertEquals(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, m_status);
        } finally {
            for (File file : dir.listFiles()) {
                file.delete();
            }
            dir.delete();
        }
    }

    /**
     * The host the ePO database knows (seeded MAC 00a0c9100001) is stored managed, the unknown one
     * rogue with a NewRogueHostEvent, both on the sensor's network; the sensor may go on.
     */
    public void testSensorPostStoresNetworkSensorAndHosts() throws Exception
    {
        post(message("5e6100000001", "10.61.1.0", "0a6100000001", "00a0c9100001"));
        assertEquals(HttpServletResponse.SC_OK, m_status);
        assertEquals("yes", m_headers.get("ContinueOperation"));
        // The join on NetworkID checks that the sensor is linked to the network row of its
        // reported subnet, not merely stored.
        assertEquals(1, count(Server.getDb(), "select count(*) from Sensors s join Networks n on s.NetworkID=n.NetworkID"
            + " where s.MAC=? and n.NetworkAddress=?", "5e6100000001", "10.61.1.0"));
        // The count joins EventLog on SourceHostId, so a second NEW_ROGUE event for this host
        // would make it 2.
        assertEquals(1, count(Server.getDb(), "select count(*) from Hosts h join Networks n on h.NetworkID=n.NetworkID"
            + " join EventLog e on e.SourceHostId=h.HostID where h.MAC=? and n.NetworkAddress=?"
            + " and h.RogueType=1 and h.EpoIndex is null and e.Type=?",
            "0a6100000001", "10.61.1.0", EventTypes.NEW_ROGUE));
        assertEquals(1, count(Server.getDb(), "select count(*) from Hosts h join Networks n on h.NetworkID=n.NetworkID"
            + " where h.MAC=? and n.NetworkAddress=? and h.RogueType=0 and h.EpoIndex is not null",
            "00a0c9100001", "10.61.1.0"));
    }

    /** The same report again updates its rows: no second network, sensor, host or event. */
    public void testRepeatedPostDuplicatesNothing() throws Exception
    {
        // The sensor MAC and subnet are not used by the other tests, so rows they leave on the
        // test server cannot change these counts.
        String body = message("5e6100000002", "10.61.2.0", "0a6100000002");
        post(body);
        post(body);
        assertEquals(1, count(Server.getDb(), "select count(*) from Networks where NetworkAddress=?", "10.61.2.0"));
        assertEquals(1, count(Server.getDb(), "select count(*) from Sensors where MAC=?", "5e6100000002"));
        // The join counts one row per event of the host, so 1 means exactly one host row with
        // exactly one event.
        assertEquals(1, count(Server.getDb(), "select count(*) from Hosts h join EventLog e on e.SourceHostId=h.HostID"
            + " where h.MAC=?", "0a6100000002"));
    }

    /**
     * With the sensor limit of the Configuration at one per subnet, a second sensor on the subnet
     * is told no while the first keeps its slot.
     */
    public void testSensorLimitTellsSecondSensorOnTheSubnetNo() throws Exception
    {
        // LimitSensorsEnabled=1 and MaxActiveSensors=1.
        setSensorLimit(1, 1);
        try {
            post(message("5e6100000003", "10.61.3.0"));
            assertEquals("yes", m_headers.get("ContinueOperation"));
            post(message("5e6100000004", "10.61.3.0"));
            assertEquals("no", m_headers.get("ContinueOperation"));
            // The first sensor posts again and is still allowed, because the slot it holds counts
            // for it.
            post(message("5e6100000003", "10.61.3.0"));
            assertEquals("yes", m_headers.get("ContinueOperation"));
        } finally {
            setSensorLimit(0, 2);
        }
    }

    /**
     * Starts the test server and creates the sensor certificate once. It then clears the header
     * map and runs doPost, after which callers read m_status and m_headers.
     */
    private void post(String body) throws Exception
    {
        TestServer.start();
        if (s_sensorChain == null) {
            // A one-entry chain carrying the sensor DN is enough for these posts; only the
            // malformed-post test builds a CA-signed chain.
            s_sensorChain = new X509Certificate[] {CertUtil.generateSelfSignedCert(CreateCertClient.DN_SENSOR,
                CertUtil.generateKeyPair(), 1)};
        }
        m_headers.clear();
        new MainServlet().doPost(request(s_sensorChain, body), response());
    }

    private static String message(String sensorMac, String subnet, String... hostMacs)
    {
        StringBuilder xml = new StringBuilder("<HostDetectedMessage><Sensor MAC=\"" + sensorMac
            + "\"/><Network NetworkAddress=\"" + subnet + "\" SubnetMask=\"255.255.255.0\"/>");
        for (int i = 0; i < hostMacs.length; i++) {
            xml.append("<Host MAC=\"" + hostMacs[i] + "\" IpAddress=\"" + subnet.replaceFirst("0$", "")
                + (i + 10) + "\"/>");
        }
        return xml.append("</HostDetectedMessage>").toString();
    }

    /**
     * Updates every Configuration row, since there is no where clause, and commits. It then calls
     * Server.reloadConfiguration so the servlet's next post reads the new limits.
     */
    private static void setSensorLimit(int enabled, int maxSensors) throws Exception
    {
        TestServer.start();
        try (Connection conn = Server.getDb().getConnection()) {
            PreparedStatement ps =
                conn.prepareStatement("update Configuration set LimitSensorsEnabled=?, MaxActiveSensors=?");
            ps.setInt(1, enabled);
            ps.setInt(2, maxSensors);
            ps.executeUpdate();
            conn.commit();
        }
        Server.reloadConfiguration();
    }

    /**
     * Opens a keystore with the type and password from CertUtil, the same ones CreateCertClient
     * uses when writing.
     */
    private static KeyStore load(File file) throws Exception
    {
        KeyStore keystore = KeyStore.getInstance(CertUtil.KEYSTORE_TYPE);
        try (FileInputStream in = new FileInputStream(file)) {
            keystore.load(in, CertUtil.KEYSTORE_PASSWORD.toCharArray());
        }
        return keystore;
    }

    /**
     * The proxy returns null for every method other than these two. Any servlet call to a method
     * with a primitive result, such as getContentLength, would throw NullPointerException on
     * unboxing.
     */
    private static HttpServletRequest request(Object certs, String body)
    {
        ByteArrayInputStream bytes = new ByteArrayInputStream(body.getBytes());
        ServletInputStream in = new ServletInputStream() {
            public int read() { return bytes.read(); }
            // Reports finished once every byte of the body has been read; isReady is always true
            // and read listeners are ignored.
            public boolean isFinished() { return bytes.available() == 0; }
            public boolean isReady() { return true; }
            public void setReadListener(ReadListener listener) { }
        };
        // getAttribute returns certs only for the standard servlet attribute name of the client
        // certificate chain.
        return (HttpServletRequest) Proxy.newProxyInstance(MainServletTest.class.getClassLoader(),
            new Class[] {HttpServletRequest.class}, (proxy, method, args) ->
                method.getName().equals("getInputStream") ? in
                : method.getName().equals("getAttribute")
                    && "javax.servlet.request.X509Certificate".equals(args[0]) ? certs : null);
    }

    /**
     * Records into this test's fields. As in request, methods with a primitive result, such as
     * isCommitted, would throw NullPointerException because the handler returns null.
     */
    private HttpServletResponse response()
    {
        return (HttpServletResponse) Proxy.newProxyInstance(MainServletTest.class.getClassLoader(),
            new Class[] {HttpServletResponse.class}, (proxy, method, args) -> {
                if (method.getName().equals("sendError") || method.getName().equals("setStatus")) {
                    // setStatus and both forms of sendError take the int code first, and it
                    // arrives boxed as an Integer.
                    m_status = (Integer) args[0];
                } else if (method.getName().equals("addHeader")) {
                    // put overwrites, so a header added twice keeps only its last value.
                    m_headers.put((String) args[0], (String) args[1]);
                }
                return null;
            });
    }
}
