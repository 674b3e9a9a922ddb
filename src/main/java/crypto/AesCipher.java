package crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (CBC, PKCS5 padding, zero IV) keyed by a text key; the key's bytes are padded with zeros
 * to 16, 24 or 32 bytes. Text comes and goes as Base64.
 */
public class AesCipher {
    /** The key {@link #init()} sets: the one settings are stored with. */
    private static final String DEFAULT_KEY = "2lQ42K6n6yd7jSK5";

    private final Cipher cipher;
    private SecretKeySpec key;

    public AesCipher() throws NoSuchAlgorithmException, NoSuchPaddingException {
        cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
    }

    public void init() {
        setKey(DEFAULT_KEY);
    }

    public void setKey(String key) {
        byte[] bytes = key.getBytes(StandardCharsets.UTF_8);
        // Rounds the key up to an AES size: 10 bytes become 16 and 20 become 24. Over 32 bytes,
        // copyOf keeps only the first 32.
        int size = bytes.length <= 16 ? 16 : bytes.length <= 24 ? 24 : 32;
        this.key = new SecretKeySpec(Arrays.copyOf(bytes, size), "AES");
    }

    byte[] run(int mode, byte[] data) {
        try {
            // The one Cipher is re-initialised on every call, so an instance must not be used from
            // two threads at once.
            cipher.init(mode, key, new IvParameterSpec(new byte[16]));
            return cipher.doFinal(data);
        } catch (Exception e) {
            // Any crypto failure, including a missing key or bad padding, comes out unchecked.
            throw new IllegalStateException(e);
        }
    }

    public byte[] encryptBytes(String text) {
        return run(Cipher.ENCRYPT_MODE, text.getBytes(StandardCharsets.UTF_8));
    }

    public byte[] decryptBytes(String base64) {
        // Base64 errors are thrown here, before run(), so they are not wrapped. The result is raw
        // bytes, not text.
        return run(Cipher.DECRYPT_MODE, Base64.decode(base64, Base64.DEFAULT));
    }

    public String encrypt(String text) {
        return Base64.encodeToString(encryptBytes(text), Base64.NO_WRAP);
    }

    public String decrypt(String base64) {
        return new String(decryptBytes(base64), StandardCharsets.UTF_8);
    }
}
