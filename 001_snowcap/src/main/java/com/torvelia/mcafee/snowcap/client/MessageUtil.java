package com.torvelia.mcafee.snowcap.client;

import com.torvelia.mcafee.snowcap.util.CertUtil;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Posts message documents to the server, over HTTPS with a keystore made by CreateCertClient.
 * The server's host name is checked against its certificate as usual, so an https URL must name
 * the server by the host name in its certificate (CN=&lt;host name&gt;), not e.g. localhost.
 */
public class MessageUtil {

    /**
     * Makes later https posts present the keystore's key and trust the CA it holds.
     */
    public static void initSSL(String keystoreFile, String password) throws Exception {
        // This sets the JVM-wide default, so every HttpsURLConnection opened afterwards uses it,
        // not only those opened by this class.
        HttpsURLConnection.setDefaultSSLSocketFactory(
            createSSLContext(keystoreFile, password).getSocketFactory());
    }

    /**
     * A TLS context whose key is the keystore's key entry and whose trusted certificates are the
     * keystore's own, i.e. the CA; the password opens both the store and the key.
     */
    public static SSLContext createSSLContext(String keystoreFile, String password) throws Exception {
        KeyStore keystore = KeyStore.getInstance(CertUtil.KEYSTORE_TYPE);
        InputStream in = new FileInputStream(keystoreFile);
        try {
            // The password must open the file; a wrong one fails here, before any key is read.
            keystore.load(in, password.toCharArray());
        } finally {
            in.close();
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        // The key is read with the store password, so the key entry must have been stored under
        // that same password, as CertUtil.writeToKeystore does.
        keys.init(keystore, password.toCharArray());
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(keystore);
        SSLContext context = SSLContext.getInstance("TLS");
        // A null random source makes the context use the default SecureRandom.
        context.init(keys.getKeyManagers(), trust.getTrustManagers(), null);
        return context;
    }

    /**
     * Posts the document as UTF-8 XML. Any answer but 200 throws an IOException naming the status.
     */
    public static void sendEvent(String xml, URL url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setDoOutput(true);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
        // Opening the output stream connects, so the method and headers must be set before this
        // line.
        OutputStream out = conn.getOutputStream();
        // The bytes are UTF-8 to match the charset named in the Content-Type header.
        out.write(xml.getBytes("UTF-8"));
        out.close();
        int status = conn.getResponseCode();
        if (status != HttpURLConnection.HTTP_OK) {
            throw new IOException("Server answered HTTP " + status);
        }
        // Read to the end so the connection can be kept alive for the next post.
        InputStream body = conn.getInputStream();
        while (body.read() != -1) {
        }
        body.close();
    }
}
