package crypto;

/**
 * One request's encryption: the AES of {@link AesCipher}, keyed by the session key for the
 * request and its reply, and by the transport key for the session key itself.
 */
public class CipherSession {
    private final AesCipher cipher;

    public CipherSession(AesCipher cipher) {
        this.cipher = cipher;
    }

    /**
     * Changes the key of the shared AesCipher, so later calls through it use this key too.
     */
    public void setKey(String key) {
        cipher.setKey(key);
    }

    public byte[] encrypt(String text) {
        return cipher.encryptBytes(text);
    }

    /**
     * Takes Base64 text and returns raw bytes.
     */
    public byte[] decrypt(String base64) {
        return cipher.decryptBytes(base64);
    }
}
