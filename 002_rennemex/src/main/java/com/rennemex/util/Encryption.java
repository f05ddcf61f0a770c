package com.rennemex.util;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts and decrypts short strings (passwords) with the JCE: AES (ECB, PKCS5 padding) under
 * the key of the setting node.config.encryption.key (16, 24 or 32 ASCII characters; the console's
 * built-in 128-bit key when unset), the cipher text carried as Base64 so that it fits the agents'
 * char[] password fields. The host agent uses the same scheme and key to read the passwords it is sent.
 */
public class Encryption {

    private static final String ALGORITHM = "AES/ECB/PKCS5Padding";
    private static final String KEY = "RenneMexQMS-Key1";

    private Cipher m_Encrypter = null;
    private Cipher m_Decrypter = null;

    /**
     * Sets up both ciphers; when the JCE cannot provide them the object is not ready.
     */
    public Encryption() {
        try {
            SecretKeySpec key = new SecretKeySpec(
                    System.getProperty("node.config.encryption.key", KEY).getBytes(StandardCharsets.US_ASCII), "AES");
            Cipher encrypter = Cipher.getInstance(ALGORITHM);
            encrypter.init(Cipher.ENCRYPT_MODE, key);
            Cipher decrypter = Cipher.getInstance(ALGORITHM);
            decrypter.init(Cipher.DECRYPT_MODE, key);
            m_Encrypter = encrypter;
            m_Decrypter = decrypter;
        } catch (Exception ex) {
            m_Encrypter = null;
            m_Decrypter = null;
        }
    }

    public boolean isReady() {
        return m_Encrypter != null && m_Decrypter != null;
    }

    /**
     * @return the Base64 cipher text of the UTF-8 text, or null when not ready or text is null
     */
    public synchronized String encrypt(String text) {
        if (!isReady() || text == null)
            return null;
        try {
            byte[] bytes = m_Encrypter.doFinal(text.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(bytes);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * @return the plain text, or null when not ready or the text is not cipher text of this key
     */
    public synchronized String decrypt(String text) {
        if (!isReady() || text == null)
            return null;
        try {
            byte[] bytes = m_Decrypter.doFinal(Base64.getDecoder().decode(text.trim()));
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (Exception ex) {
            return null;
        }
    }
}
