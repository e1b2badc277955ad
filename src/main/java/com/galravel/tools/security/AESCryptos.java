package com.galravel.tools.security;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 加解密：登录名、密码、手机号等在发送与保存前加密。
 *
 * Cipher: AES/ECB/PKCS5Padding; the key is the UTF-8 bytes of the key text (16, 24 or 32 bytes);
 * the plain text is UTF-8; the cipher text is standard Base64 (with padding, no line breaks).
 * The server decrypts and encrypts the same way with the same key.
 */
public class AESCryptos {
	private static final Charset UTF8 = Charset.forName("UTF-8");
	private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

	/**
	 * The shared key: the system property app.aes.key, else the default below.
	 */
	public static final String SEND_KEY = System.getProperty("app.aes.key", "LearnStubAesKey1");

	/**
	 * content encrypted with key, as Base64; null content gives null.
	 */
	public static String aesEncrypt(String content, String key) {
		if (content == null)
			return null;
		try {
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(UTF8), "AES"));
			return Base64.encodeToString(cipher.doFinal(content.getBytes(UTF8)), Base64.NO_WRAP);
		} catch (Exception e) {
			throw new IllegalStateException("AES encryption failed", e);
		}
	}

	/**
	 * The plain text of the Base64 cipher text content; "" for null or blank content, and for
	 * text that is not a cipher text of this key.
	 */
	public static String aesDecrypt(String content, String key) {
		if (content == null || content.trim().length() == 0)
			return "";
		try {
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(UTF8), "AES"));
			return new String(cipher.doFinal(Base64.decode(content.trim(), Base64.DEFAULT)), UTF8);
		} catch (Exception e) {
			return "";
		}
	}
}
