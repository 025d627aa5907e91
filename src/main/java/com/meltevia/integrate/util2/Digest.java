/*
 * Hex digests of strings: digestHex gives uppercase MD5 hex and sha1Hex gives lowercase SHA-1 hex.
 * sha1OfDigest chains them, hashing the 32-character MD5 text with SHA-1. Input bytes come from
 * the platform default charset.
 */
package com.meltevia.integrate.util2;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Digest {
	/**
	 * 摘要
	 */
	public static String digestHex(String str) {
		String ret = null;
		char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
				'A', 'B', 'C', 'D', 'E', 'F' };
		try {
			// 用来将字节转换成 16 进制表示的字符
			byte[] utfStr = str.getBytes();
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(utfStr);
			byte[] tmp = md.digest();
			// 每个字节用 16 进制表示的话，使用两个字符，
			// 所以需要字节数两倍的字符
			char[] strd = new char[tmp.length * 2];
			// 表示转换结果中对应的字符位置
			int k = 0;
			// 从第一个字节开始，对摘要的每一个字节
			// 转换成 16 进制字符的转换
			for (int i = 0; i < tmp.length; i++) { // 取第 i 个字节
				byte byte0 = tmp[i];
				// 取字节中高 4 位的数字转换，
				// >>> 为逻辑右移，将符号位一起右移
				strd[k++] = hexDigits[byte0 >>> 4 & 0xf];
				// 取字节中低 4 位的数字转换
				strd[k++] = hexDigits[byte0 & 0xf];
			}
			// 换后的结果转换为字符串
			ret = new String(strd);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	public static String sha1Hex(String str) {
		try {
			MessageDigest md = MessageDigest.getInstance("SHA-1");
			md.update(str.getBytes());
			byte b[] = md.digest();
			StringBuffer buf = new StringBuffer("");
			for (int offset = 0; offset < b.length; offset++) {
				int i = b[offset];
				// Maps signed bytes to 0..255 and pads values below 16 so every byte is two
				// characters, e.g. -3 becomes 253, giving "fd", and 10 gives "0a".
				if (i < 0) i += 256;
				if (i < 16) buf.append("0");
				buf.append(Integer.toHexString(i));
			}
			return buf.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		// Only reached when SHA-1 is unavailable, in which case an empty string is returned
		// instead of null.
		return "";
	}
	
	
	public static String sha1OfDigest(String str) {
		return sha1Hex(digestHex(str));
	}
}
