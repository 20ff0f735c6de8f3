package com.torvelia.mcafee.common.db.epo;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The password forms of the management server: the reversible form stored in server.ini and in
 * push requests, and the one-way form stored in its user table. Both are this project's own.
 */
public class EpoPassword
{
    /**
     * One fixed key for both directions, so text made by encryptPassphrase decrypts wherever this
     * class runs.
     */
    private static final byte[] KEY = "snowcap-epo-pass".getBytes(StandardCharsets.US_ASCII);

    public static String encryptPassphrase(String plain) throws Exception
    {
        // ECB, so equal passwords give equal text; output is padded to 16-byte blocks, e.g. 5
        // bytes become 16, which is 24 Base64 characters.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"));
        return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * Reverses encryptPassphrase. Only scheme 2 is known.
     */
    public static String decryptPassphrase(String cipherText, int scheme) throws Exception
    {
        if (scheme != 2)
        {
            throw new IllegalArgumentException("Unknown passphrase scheme " + scheme);
        }
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"));
        return new String(cipher.doFinal(Base64.getDecoder().decode(cipherText)), StandardCharsets.UTF_8);
    }

    /**
     * The stored form of a user's password: SHA-1 over the user name and the password, in Base64.
     */
    public static String hashAndBase64Passphrase(String userName, String password) throws Exception
    {
        MessageDigest digest = MessageDigest.getInstance("SHA-1");
        digest.update(userName.getBytes(StandardCharsets.UTF_8));
        // The zero byte separates name and password, so "ab"+"c" and "a"+"bc" hash differently.
        digest.update((byte) 0);
        return Base64.getEncoder().encodeToString(digest.digest(password.getBytes(StandardCharsets.UTF_8)));
    }
}
