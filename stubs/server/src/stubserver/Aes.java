package stubserver;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

/**
 * The cipher the app uses for names, passwords and phone numbers it sends (its AESCryptos with SEND_KEY):
 * AES/ECB/PKCS5Padding, the key being the UTF-8 bytes of the system property {@code app.aes.key}, the
 * ciphertext in standard Base64. Decoding ignores line breaks and takes a space for a '+' and URL-safe
 * letters for standard ones.
 */
public final class Aes {

    /** The key used when {@code app.aes.key} is not set; the pom and the README pass the same value. */
    static final String DEFAULT_KEY = "LearnStubAesKey1";

    private Aes() {
    }

    static SecretKeySpec key() {
        return new SecretKeySpec(System.getProperty("app.aes.key", DEFAULT_KEY).getBytes(StandardCharsets.UTF_8), "AES");
    }

    public static String encrypt(String plain) {
        if (plain == null) {
            return null;
        }
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, key());
            return Base64.getEncoder().encodeToString(c.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The plain text, or null when the text is not a ciphertext under the key. */
    public static String decrypt(String cipherText) {
        if (cipherText == null || cipherText.trim().isEmpty()) {
            return null;
        }
        try {
            String b64 = cipherText.trim().replace(' ', '+').replace('-', '+').replace('_', '/').replaceAll("\\s", "");
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, key());
            return new String(c.doFinal(Base64.getDecoder().decode(b64)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** Lower-case hex MD5 of the UTF-8 text, as the app hashes passwords before encrypting them. */
    public static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
