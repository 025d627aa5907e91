/*
 * Decodes text by turning each group of three input bytes into one output byte.
 */
package com.meltevia.integrate.util2;

import java.io.UnsupportedEncodingException;

/**
 * 字符串解码
 */
public class TextDecoder {
	
	public static String decode(String input) {
		String ret = "";
		try {
			byte[] encStr = input.getBytes("");
			// The length is divided by three, so one or two trailing bytes are ignored.
			byte[] realStr = new byte[encStr.length / 3];
			for (int i = 0, j = 0; i < realStr.length; i++) {
				byte e1 = encStr[j++];
				byte e2 = encStr[j++];
				byte e3 = encStr[j++];
				// The third byte of each group sets an offset that is subtracted from the first
				// two.
				byte keyVal = (byte) ((e3 - 65) / 2);
				// The first byte supplies the low part and the second, times 16, the high part;
				// the sum wraps in byte arithmetic.
				byte sum = (byte) ((byte) (e1 - 65 - keyVal) + (byte) (16 * (byte) (e2 - 65 - keyVal - 1)));
				// Subtraction binds tighter than XOR, so the sum is XORed with 15, flipping its
				// low four bits.
				realStr[i] = (byte) (sum ^ 16 - 1);
			}
			ret = new String(realStr, "");

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return ret;
	}

}
