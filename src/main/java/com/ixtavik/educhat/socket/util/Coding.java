/*
 * Folds all bytes together with XOR; an empty array gives 0.
 */
package com.ixtavik.educhat.socket.util;

public class Coding {

	// 包内容的异或校验码（CRC）
	public static byte toByteXor(byte[] value) {
		byte crc = 0;
		for (byte b : value) {
			crc ^= b;
		}
		return crc;
	}
}
