/*
 * Plain holder for one parsed packet, filled field by field by XcomDataDecoder.decodeSingle and
 * passed on as the decoder's output. Setters store the given arrays by reference, so later changes
 * to those arrays show through the getters.
 */
package com.ixtavik.educhat.socket.util;

import java.io.Serializable;

/**
 * 　　server端和client端通信时的数据包结构为: 　包头 + 包cmd码 + 包内容长度(2 Bytes) + 包内容 +
 * CRC + 包尾
 * <p>
 * CRC: 发送端将包内容进行异或运算得到CRC的值，用于检查包内容在传输过程中是否发生变形。
 * 
 * 也就是说：
 * 由于没办法控制包内的结构，结构的控制是在各应用包中。通讯包的结构信息可以由第三方来兼容和处理，
 * 所以不需要考虑数据包里面的结构，只需要处理客户端请求的命令，结构封装在使用协议框架的上层即可。
 * 把一个一个的数据包，都当做个黑匣子，需要的是，从头到尾，都正确和完整。只是在组装成消息对象中，
 * 在对消息框对象内进行二次加工修饰性处理，完成业务功能。
 */
public class DataBag implements Serializable {

	private static final long serialVersionUID = -5620046503191729737L;

	protected byte[] Head;// 包头
	protected byte[] Cmd;// 包cmd码
	/**
	 * Signed short; the decoder stores only values from zero up to the bytes left in the packet.
	 */
	protected short L;// 包内容长度
	protected byte[] bagContent;// 包内容
	protected String contentString;// 包内容的字符串形式
	protected byte CRC;// CRC，检验包内容的正确性
	protected byte[] Tail; // 包尾

	public byte[] getHead() {
		return Head;
	}

	public void setHead(byte[] head) {
		Head = head;
	}

	public byte[] getCmd() {
		return Cmd;
	}

	public void setCmd(byte[] cmd) {
		Cmd = cmd;
	}

	public short getL() {
		return L;
	}

	public void setL(short l) {
		L = l;
	}

	public byte[] getBagContent() {
		return bagContent;
	}

	public void setBagContent(byte[] bagContent) {
		this.bagContent = bagContent;
	}

	public String getContentString() {
		return contentString;
	}

	public void setContentString(String contentString) {
		this.contentString = contentString;
	}

	public byte getCRC() {
		return CRC;
	}

	public void setCRC(byte cRC) {
		CRC = cRC;
	}

	public byte[] getTail() {
		return Tail;
	}

	public void setTail(byte[] tail) {
		Tail = tail;
	}

	@Override
	public String toString() {
		// Prints the command code in hex form, a space, then the content text. The raw content
		// bytes, the check byte and the frame markers are left out.
		return DataBagUtil.Bytes2HexString(Cmd) + " " + contentString;
	}
}
