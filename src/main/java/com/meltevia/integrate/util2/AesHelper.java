/*
 * Decrypts hex-encoded AES ciphertext into a string. decrypt turns the hex into bytes, runs
 * AES/ECB/PKCS5Padding keyed by the key string's bytes, and builds the result with the platform
 * default charset. Any cryptographic failure is printed and yields null.
 */
package com.meltevia.integrate.util2;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class AesHelper {
	public static String decrypt(String secret, String key) {
		byte[] out = aesDecrypt(hexToBytes(secret), key);
		return out == null ? null : new String(out);
	}

	/**
	 * 
	 * @param hexString
	 *            the hex string
	 * @return
	 */
	public static byte[] hexToBytes(String hexString) {
		byte[] ret;
		// An empty string gives null. Each pair of hex digits becomes one byte, e.g. "3f" gives
		// 3*16+15 = 63 and "ff" gives 255, stored as -1. An odd trailing digit is dropped, and a
		// non-hex digit throws NumberFormatException out of this method.
		if (hexString.length() < 1) {
			ret = null;
		} else {
			ret = new byte[hexString.length() / 2];
			int i;
			for (i = 0; i < hexString.length() / 2; i++) {
				ret[i] = (byte) (0xff & (Integer.parseInt(
						hexString.substring(i * 2, i * 2 + 1), 16) * 16 + Integer
						.parseInt(
								hexString.substring(i * 2 + 1, i * 2 + 2), 16)));

			}
		}
		return ret;
	}

	/**
	 * 
	 * @param in
	 *            cipher text
	 * @return
	 */
	private static byte[] aesDecrypt(byte[] in, String keyString) {
		byte[] ret = null;
		try {
			// The key bytes must have a valid AES length (16, 24 or 32); otherwise
			// InvalidKeyException is caught below and null is returned.
			Key key = new SecretKeySpec(toKeyBytes(keyString), "AES");
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, key);
			ret = cipher.doFinal(in);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		} catch (IllegalBlockSizeException e) {
			e.printStackTrace();
		} catch (BadPaddingException e) {
			e.printStackTrace();
		}

		return ret;
	}

	private static byte[] toKeyBytes(String keyString) {
		return keyString != null ? keyString.getBytes() : new byte[3 * 8];
	}

}
