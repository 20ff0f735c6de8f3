package com.torvelia.mcafee.snowcap.client;

import com.torvelia.mcafee.common.util.StringUtil;
import com.torvelia.mcafee.snowcap.util.CertUtil;

import java.io.FileWriter;
import java.net.InetAddress;
import java.security.KeyPair;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;

/**
 * Program to create a CA certificate, server keystore, and sensor keystore, with all appropriate certs.
 */

/*

Expected Results:
    A directory containing the following:
            1. root.pem             (RootCA certificate)
            2. ca.keystore          (RootCA certificate and private key)
            3. server.keystore      (server certificate chain and server private key)
            4. key.pem              (private key for sensor)
            5. sensor.pem           (client certificate signed by RootCA)
            6. sensor.keystore      (client certificate chain and private key)

 program inputs:
            a) directory for creation of the results
            b) amount of time for the certificates to be active

 */

public class CreateCertClient {

    /**
     * {ServerName} is replaced with the local host name by getDN_CA and getDN_Server.
     */
    public static final String DN_CA     = "CN=ePO_{ServerName}CA, OU=ePO, O=McAfee";
    public static final String DN_SENSOR = "CN=RogueSystemSensor, OU=ePO, O=McAfee";
    public static final String DN_SERVER = "CN={ServerName}, OU=ePO, O=McAfee";

    /**
     * The default is 7300 days, which is 20 years.
     */
    private int m_validityInDays = 365 * 20;
    private String m_keystoreDir = ".";

    public static void main(String[] args) throws Exception {
        CreateCertClient client = new CreateCertClient(args);
        client.run();
    }

    /**
     * Arguments come in flag/value pairs; a trailing flag without a value, or an unknown flag,
     * exits with usage.
     */
    public CreateCertClient(String[] args) throws Exception {
        int i = 0;
        while (i < args.length) {
            // Interning allows the == comparisons with the literal flags below.
            String arg = args[i++].intern();
            if (i >= args.length) showUsageAndExit();
            String value = args[i++];

            if (arg == "--validity") {
                m_validityInDays = Integer.parseInt(value);
            } else if (arg == "--dir") {
                m_keystoreDir = value;
            } else {
                showUsageAndExit();
            }
        }
    }

    public static final String getDN_CA() {
        return StringUtil.substitute(DN_CA, new HostNameParam());
    }

    public static final String getDN_Server() {
        return StringUtil.substitute(DN_SERVER, new HostNameParam());
    }


    /**
     * Both the sensor and server certificates are signed by the CA key, so the CA must be created
     * first.
     */
    public void run() throws Exception {

        // Create the certificates
        String caDN = getDN_CA();
        KeyPair caKey = CertUtil.generateKeyPair();
        X509Certificate caCert = CertUtil.generateSelfSignedCert(caDN, caKey, m_validityInDays);

        KeyPair sensorKey = CertUtil.generateKeyPair();
        X509Certificate sensorCert = CertUtil.generateSignedCert(DN_SENSOR, sensorKey, caKey, caCert, m_validityInDays);

        String serverDN = getDN_Server();
        KeyPair serverKey = CertUtil.generateKeyPair();
        X509Certificate serverCert = CertUtil.generateSignedCert(serverDN, serverKey, caKey, caCert, m_validityInDays);

        // Save PEM files

        // 1. Root PEM

        FileWriter pemWriter = new FileWriter(m_keystoreDir + "/root.pem", false);
        // An existing PEM file is overwritten, because the writer is opened with append set to
        // false.
        String pem = CertUtil.makePEM(caCert);
        pemWriter.write(pem);
        pemWriter.close();

        // 2. Sensor PEM
        pemWriter = new FileWriter(m_keystoreDir + "/sensor.pem", false);
        pem = CertUtil.makePEM(sensorCert);
        pemWriter.write(pem);
        pemWriter.close();

        // 3. Key PEM
        pemWriter = new FileWriter(m_keystoreDir + "/key.pem", false);
        pem = CertUtil.makePEM(sensorKey.getPrivate());
        pemWriter.write(pem);
        pemWriter.close();

        // Create keystores

        CertUtil.writeToKeystore(caCert, caKey, new Certificate[]{caCert}, m_keystoreDir + "/ca.keystore");
        // The chain is stored leaf first, then the CA certificate.
        CertUtil.writeToKeystore(caCert, serverKey, new Certificate[]{serverCert, caCert}, m_keystoreDir + "/server.keystore");
        CertUtil.writeToKeystore(caCert, sensorKey, new Certificate[]{sensorCert, caCert}, m_keystoreDir + "/sensor.keystore");
    }

    private static void showUsageAndExit() {
        System.out.println("Usage: CreateCerts --dir <dir-name> --validity <validity-in-days>");
        System.out.println("  where:");
        System.out.println("    dir-name   : directory in which keystore and PEMs will be created. Default is cwd.");
        System.out.println("    validity   : How long the certs should remain valid, in days");
        System.exit(-1);
    }

    private static void fail(String msg) {
        System.out.println(msg);
        System.exit(-1);
    }

    /**
     * Ignores the key and always returns the local host name, or "ePOServer" if the lookup throws.
     */
    private static class HostNameParam implements StringUtil.Map {
        public String get(String key) {
            try {
                InetAddress addr = InetAddress.getLocalHost();
                String ret = addr.getHostName();
                return ret;
            } catch (Exception e) {
                // In the unlikely case of failure, fall back to something uninspired!
                return "ePOServer";
            }
        }
    }
}
