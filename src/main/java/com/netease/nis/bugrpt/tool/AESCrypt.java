/*
 * Encrypts and decrypts UTF-8 text under a key string, with both directions using one shared
 * cipher builder. Any key string, whatever its length, is hashed to 32 bytes and cut to 16, which
 * gives AES-128. decrypt reverses encrypt only when given the same key string.
 */
package com.netease.nis.bugrpt.tool;

import android.util.Base64;

import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/ECB/PKCS5Padding with Base64 text. The AES key is the first 16 bytes of the SHA-256 digest
 * of the key string it is given.
 */
public class AESCrypt {

	/** Gives back what it is handed. */
	public static String decryptStr(String s) {
		return s;
	}

	public static String encrypt(String key, String text) throws Exception {
		return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
	}

	public static String decrypt(String key, String b64) throws Exception {
		return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(b64, Base64.NO_WRAP)), "UTF-8");
	}

	/**
	 * Builds a fresh Cipher on each call, since a Cipher holds state between init and doFinal. A
	 * wrong key or damaged text usually makes doFinal throw instead of returning text.
	 */
	private static Cipher cipher(int mode, String key) throws Exception {
		byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes("UTF-8"));
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(Arrays.copyOf(digest, 16), "AES"));
		return cipher;
	}
}
