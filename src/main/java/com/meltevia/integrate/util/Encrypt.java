/*
 * Reversible text scrambling: encrypt turns each byte into three bytes that carry a random offset,
 * and decrypt reads those triples back.
 */
package com.meltevia.integrate.util;

import java.io.UnsupportedEncodingException;
import java.util.Random;

/**
 * 加密
 */
public class Encrypt
{
	public static String encrypt(String oldStr) {
		String newStr="";

		Random r = new Random();

		try {
			byte[] oldByte = oldStr.getBytes("");
			byte[] newByte = new byte[oldByte.length * 3];
			int pos = 0;

			for (int i = 0; i < oldByte.length; i++) {
				// Example: byte 65 XOR 0xf is 78, giving low 14 and high 4; with offset 2, c1 =
				// 14+65+2 = 81, c2 = 4+65+3 = 72, and c3 = 65+4 = 69 records the offset.
				byte b = (byte) ((oldByte[i]) ^ (byte) (0xf));

				byte c1 = (byte) (b % 16);
				byte c2 = (byte) (b / 16);

				// 随机偏移量 0-9
				byte c3 = (byte) r.nextInt(10);

				c1 += ('A' + c3);
				c2 += ('A' + c3 + 1);
				c3 = (byte) ('A' + (c3 * 2));

				newByte[pos] = c1;
				newByte[pos + 1] = c2;
				newByte[pos + 2] = c3;

				pos += 3;
			}

			newStr = new String(newByte, "");
		} catch (UnsupportedEncodingException e) {

			e.printStackTrace();
		}
		return newStr;

	}

	public static String decrypt(String newStr) {
		String oldStr="";

		try {
			byte[] newByte = newStr.getBytes("");

			// The output length is the input length divided by 3, so trailing bytes that do not
			// fill a whole triple are ignored.
			byte[] oldByte = new byte[newByte.length / 3];

			int pos = 0;
			for (int i = 0; i < oldByte.length; i++) {
				byte c1 = newByte[pos];
				byte c2 = newByte[pos + 1];
				byte c3 = newByte[pos + 2];

				pos += 3;

				// The offset comes back as (69-65)/2 = 2, so 81 and 72 return 14 and 4, then
				// 14+4*16 = 78, and 78 XOR 0xf = 65.
				c3 = (byte) ((c3 - 'A') / 2);
				c1 -= ('A' + c3);
				c2 -= ('A' + c3 + 1);

				byte b = (byte) (c1 + c2 * 16);
				oldByte[i] = (byte) (b^(byte)(0xf));
			}
			oldStr = new String(oldByte, "");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return oldStr;
	}
}
