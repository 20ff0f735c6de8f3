package com.torvelia.mcafee.snowcap.util;

import java.io.FileOutputStream;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.Date;

import javax.security.auth.x500.X500Principal;

import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.cert.X509v3CertificateBuilder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

/**
 * Makes the RSA keys and X.509 certificates of the CA, the server and the sensors, writes them as
 * PEM text and stores them in keystores. Every keystore is a PKCS12 file with the store and key
 * password KEYSTORE_PASSWORD, holding the CA certificate as the trusted entry CA_ALIAS and the
 * private key with its chain as KEY_ALIAS, so each one also serves as its own truststore.
 */
public class CertUtil
{
    public static final String KEYSTORE_TYPE = "PKCS12";
    public static final String KEYSTORE_PASSWORD = "snowcap";
    public static final String CA_ALIAS = "ca";
    public static final String KEY_ALIAS = "key";

    private static final String SIGNATURE_ALGORITHM = "SHA256withRSA";
    private static final long MILLIS_PER_DAY = 24L * 60 * 60 * 1000;
    /**
     * SecureRandom is thread safe, so one shared instance serves all serial numbers.
     */
    private static final SecureRandom m_random = new SecureRandom();

    public static KeyPair generateKeyPair() throws Exception
    {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        return generator.generateKeyPair();
    }

    /**
     * A CA certificate: subject and issuer are dn, signed with its own key.
     */
    public static X509Certificate generateSelfSignedCert(String dn, KeyPair keyPair, int validityDays)
        throws Exception
    {
        X500Principal subject = new X500Principal(dn);
        X509v3CertificateBuilder builder =
            newBuilder(subject, subject, keyPair.getPublic(), validityDays);
        // The flag is critical: CA true lets this certificate sign others, and a verifier that
        // cannot read the extension must reject the certificate.
        builder.addExtension(Extension.basicConstraints, true, new BasicConstraints(true));
        return sign(builder, keyPair.getPrivate());
    }

    /**
     * A certificate for dn issued and signed by the CA of issuerCert and issuerKeys.
     */
    public static X509Certificate generateSignedCert(String dn, KeyPair subjectKeys, KeyPair issuerKeys,
                                                     X509Certificate issuerCert, int validityDays)
        throws Exception
    {
        // The issuer name is the CA certificate's subject, so the chain links by name.
        X509v3CertificateBuilder builder = newBuilder(issuerCert.getSubjectX500Principal(),
            new X500Principal(dn), subjectKeys.getPublic(), validityDays);
        // CA false, critical, so a server or sensor certificate cannot act as an issuer in a
        // chain.
        builder.addExtension(Extension.basicConstraints, true, new BasicConstraints(false));
        return sign(builder, issuerKeys.getPrivate());
    }

    public static String makePEM(Certificate cert) throws Exception
    {
        return makePEM("CERTIFICATE", cert.getEncoded());
    }

    /**
     * The key in its PKCS#8 form ("BEGIN PRIVATE KEY").
     */
    public static String makePEM(PrivateKey key)
    {
        return makePEM("PRIVATE KEY", key.getEncoded());
    }

    /**
     * Writes a new keystore to fileName, replacing any file there.
     */
    public static void writeToKeystore(X509Certificate caCert, KeyPair keyPair, Certificate[] chain,
                                       String fileName) throws Exception
    {
        KeyStore keystore = KeyStore.getInstance(KEYSTORE_TYPE);
        // Loading from null makes an empty store; without a load, setting entries throws.
        keystore.load(null, null);
        keystore.setCertificateEntry(CA_ALIAS, caCert);
        // The chain must start with the certificate of this key pair's public key.
        keystore.setKeyEntry(KEY_ALIAS, keyPair.getPrivate(), KEYSTORE_PASSWORD.toCharArray(), chain);
        FileOutputStream out = new FileOutputStream(fileName);
        try {
            keystore.store(out, KEYSTORE_PASSWORD.toCharArray());
        } finally {
            out.close();
        }
    }

    /**
     * Valid from now for validityDays days, with a random 64-bit serial number.
     */
    private static X509v3CertificateBuilder newBuilder(X500Principal issuer, X500Principal subject,
                                                       PublicKey key, int validityDays)
    {
        long now = System.currentTimeMillis();
        // The int days are multiplied by a long, so the product does not overflow: 365 days is
        // 31,536,000,000 ms. A 64-bit BigInteger from the random source is never negative.
        return new JcaX509v3CertificateBuilder(issuer, new BigInteger(64, m_random), new Date(now),
            new Date(now + validityDays * MILLIS_PER_DAY), subject, key);
    }

    private static X509Certificate sign(X509v3CertificateBuilder builder, PrivateKey key) throws Exception
    {
        return new JcaX509CertificateConverter().getCertificate(
            builder.build(new JcaContentSignerBuilder(SIGNATURE_ALGORITHM).build(key)));
    }

    private static String makePEM(String type, byte[] der)
    {
        // The MIME encoder breaks the Base64 into 64-character lines but adds no final line break,
        // hence the one before END.
        return "-----BEGIN " + type + "-----\n"
            + Base64.getMimeEncoder(64, "\n".getBytes()).encodeToString(der)
            + "\n-----END " + type + "-----\n";
    }
}
