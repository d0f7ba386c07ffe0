/*
 * A frame with n content bytes is n + 9 bytes long, with the length read big-endian from its bytes
 * 4 and 5. isStick and sliptpackage trust that field and never check head, tail or CRC.
 */
package com.ixtavik.educhat.socket.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 数据包工具：包头、包尾判断，粘包判断与拆分。
 * 一个包的长度 = 包头(2) + 包cmd码(2) + 包内容长度(2) + 包内容 + CRC(1) + 包尾(2)
 */
public class DataBagUtil {

	// 是否以包头 0x4040 开始
	public static boolean isbagHead(byte[] array) {
		return array.length >= 2 && array[0] == Constants.H_0x4040[0] && array[1] == Constants.H_0x4040[1];
	}

	// 是否以包尾 0x2424 结束
	public static boolean isbagTail(byte[] array) {
		int n = array.length;
		return n >= 2 && array[n - 2] == Constants.H_0x2424[0] && array[n - 1] == Constants.H_0x2424[1];
	}

	// 是否粘包：数据中不止一个包
	public static boolean isStick(byte[] array) {
		// More than 6 bytes are needed so that bytes 4 and 5 exist before the length is read.
		return array.length > 6 && array.length > bagLength(array, 0);
	}

	// 拆包：逐个取出完整的包，最后一个元素为剩下的数据（一个完整的包或一个包的开头）
	public static List<byte[]> sliptpackage(byte[] array) {
		List<byte[]> list = new ArrayList<byte[]>();
		for (int pos = 0, end; pos < array.length; pos = end) {
			// With fewer than 6 bytes left the length field can't be read, so the rest goes out as
			// one piece; a frame claiming more bytes than remain is cut at the array end.
			end = pos + 6 > array.length ? array.length : Math.min(pos + bagLength(array, pos), array.length);
			list.add(Arrays.copyOfRange(array, pos, end));
		}
		return list;
	}

	public static String Bytes2HexString(byte[] array) {
		StringBuilder sb = new StringBuilder();
		for (byte b : array) {
			sb.append(String.format("%02X", b));
		}
		return sb.toString();
	}

	// 从 pos 开始的包的总长度，包内容长度为大端的两个字节
	private static int bagLength(byte[] array, int pos) {
		return 2 + 2 + 2 + ((array[pos + 4] & 0xFF) << 8 | (array[pos + 5] & 0xFF)) + 1 + 2;
	}
}
