package com.torvelia.mcafee.snowcap.servlet;

import com.torvelia.mcafee.snowcap.client.CreateCertClient;
import com.torvelia.mcafee.snowcap.util.CertUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;

import javax.servlet.ReadListener;
import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import junit.framework.TestCase;

/**
 * MainServlet.doPost as Tomcat calls it, on the paths that end before the database is used.
 */
public class MainServletTest extends TestCase
{
    private int m_status = 0;

    public void testPostWithoutClientCertificateIs401() throws Exception
    {
        new MainServlet().doPost(request(null, "<x"), response());
        assertEquals(HttpServletResponse.SC_UNAUTHORIZED, m_status);
    }

    /**
     * The sensor certificate that CreateCertClient makes passes the servlet's subject check, and
     * the server keystore holds the CA that signed it; a malformed body is then answered 500.
     */
    public void testMalformedPostWithCreatedSensorCertificateIs500() throws Exception
    {
        File dir = Files.createTempDirectory("certs").toFile();
        try {
            new CreateCertClient(new String[] {"--dir", dir.getPath(), "--validity", "1"}).run();
            Certificate[] chain = load(new File(dir, "sensor.keystore")).getCertificateChain(CertUtil.KEY_ALIAS);
            X509Certificate[] certs = new X509Certificate[] {(X509Certificate) chain[0], (X509Certificate) chain[1]};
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

    private static KeyStore load(File file) throws Exception
    {
        KeyStore keystore = KeyStore.getInstance(CertUtil.KEYSTORE_TYPE);
        try (FileInputStream in = new FileInputStream(file)) {
            keystore.load(in, CertUtil.KEYSTORE_PASSWORD.toCharArray());
        }
        return keystore;
    }

    private static HttpServletRequest request(Object certs, String body)
    {
        ByteArrayInputStream bytes = new ByteArrayInputStream(body.getBytes());
        ServletInputStream in = new ServletInputStream() {
            public int read() { return bytes.read(); }
            public boolean isFinished() { return bytes.available() == 0; }
            public boolean isReady() { return true; }
            public void setReadListener(ReadListener listener) { }
        };
        return (HttpServletRequest) Proxy.newProxyInstance(MainServletTest.class.getClassLoader(),
            new Class[] {HttpServletRequest.class}, (proxy, method, args) ->
                method.getName().equals("getInputStream") ? in
                : method.getName().equals("getAttribute")
                    && "javax.servlet.request.X509Certificate".equals(args[0]) ? certs : null);
    }

    private HttpServletResponse response()
    {
        return (HttpServletResponse) Proxy.newProxyInstance(MainServletTest.class.getClassLoader(),
            new Class[] {HttpServletResponse.class}, (proxy, method, args) -> {
                if (method.getName().equals("sendError") || method.getName().equals("setStatus")) {
                    m_status = (Integer) args[0];
                }
                return null;
            });
    }
}
