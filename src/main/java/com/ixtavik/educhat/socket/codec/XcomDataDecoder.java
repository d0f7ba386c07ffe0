/*
 * Reassembles framed packets from a byte stream in which one read may hold part of a packet or
 * several packets. Bytes left over from an incomplete packet are kept as a session attribute and
 * placed in front of the next read. decode checks the head, splits merged packets through
 * DataBagUtil, parses each complete one into a DataBag via decodeSingle and writes it to the
 * decoder output. The input buffer is drained at the end of every decode call, so each call
 * accounts for all the bytes it was given.
 */
package com.ixtavik.educhat.socket.codec;

import com.ixtavik.educhat.socket.util.DataBag;
import com.ixtavik.educhat.socket.util.DataBagUtil;
import com.xinyan.xcom.core.buffer.IoBuffer;
import com.xinyan.xcom.core.session.AttributeKey;
import com.xinyan.xcom.core.session.IoSession;
import com.xinyan.xcom.filter.codec.ProtocolDecoderOutput;
import com.xinyan.xcom.filter.codec.demux.MessageDecoder;
import com.xinyan.xcom.filter.codec.demux.MessageDecoderResult;

import java.nio.charset.Charset;
import java.util.List;

import org.apache.log4j.Logger;

public class XcomDataDecoder implements MessageDecoder {
	private static Logger log = Logger.getLogger(XcomDataDecoder.class);
	private static final Charset charset = Charset.forName("UTF-8");
	private IoBuffer buff = IoBuffer.allocate(256).setAutoExpand(true);
	/**
	 * Session attribute key holding, as a byte array, the unconsumed tail bytes carried between
	 * decode calls.
	 */
	private final AttributeKey BUFFER = new AttributeKey(getClass(), "buffer");

	@Override
	public MessageDecoderResult decode(IoSession session, IoBuffer in, ProtocolDecoderOutput out) throws Exception {
		MessageDecoderResult result = MessageDecoderResult.NOT_OK;
		in.getHexDump(in.remaining());
		byte[] array;
		IoBuffer bufTmp = null;
		byte[] buf = (byte[]) session.getAttribute(BUFFER);
		// 把上次残留的半包与本次数据拼接
		if (buf == null) {
			bufTmp = in;
		} else {
			// An empty array left after a complete packet also takes this path, and then only the
			// new input is copied.
			bufTmp = IoBuffer.allocate(buf.length + in.remaining());
			bufTmp.setAutoExpand(true);
			bufTmp.put(buf);
			bufTmp.put(in);
			bufTmp.flip();
		}
		array = new byte[bufTmp.remaining()];
		System.arraycopy(bufTmp.array(), 0, array, 0, array.length);
		// Data that does not start with a packet head is rejected at once, and the stored
		// remainder is left as it was.
		if (!DataBagUtil.isbagHead(array)) {
			return MessageDecoderResult.NOT_OK;
		}
		boolean flag = DataBagUtil.isStick(array);

		if (flag) {
			List<byte[]> byteList = DataBagUtil.sliptpackage(array);
			byte[] singbyte = null;
			// Every slice but the last is treated as a complete packet; only the last can be a
			// partial packet cut off by the read.
			for (int i = 0; i < byteList.size() - 1; i++) {
				singbyte = byteList.get(i);
				result = this.decodeSingle(singbyte, out);
			}
			singbyte = byteList.get(byteList.size() - 1);
			// If the last slice ends with a tail, it is decoded and the remainder is reset;
			// otherwise it is saved to be placed in front of the next read.
			if (DataBagUtil.isbagTail(singbyte)) {
				result = this.decodeSingle(singbyte, out);
				session.setAttribute(BUFFER, new byte[0]);
			} else {
				session.setAttribute(BUFFER, singbyte);
			}
		} else if (DataBagUtil.isbagTail(array)) {
			// A single packet that already has its tail is decoded, and the stored remainder is
			// reset to an empty array.
			result = this.decodeSingle(array, out);
			session.setAttribute(BUFFER, new byte[0]);
		} else {
			// No tail yet: keep all the bytes for the next read and ask the framework for more
			// data.
			session.setAttribute(BUFFER, array);
			result = MessageDecoderResult.NEED_DATA;
		}

		// 清空缓存中的
		bufTmp.clear();
		bufTmp.free();
		bufTmp.position(bufTmp.limit());
		// 清空IOBuffer中的
		if (in.hasRemaining()) {
			byte[] tmpb = new byte[in.remaining()];
			in.get(tmpb);// 如果in中有剩余没有读取的数据，则强制获取以便把in清空
		}
		in.clear();
		in.free();
		in.position(in.limit());
		return result;

	}

	@Override
	public void finishDecode(IoSession session, ProtocolDecoderOutput out) throws Exception {

	}

	/**
	 * Parses one packet in order: 2-byte head, 2-byte command code, 2-byte signed content length,
	 * content, 1 check byte and 2-byte tail, then writes the resulting DataBag. Returns NOT_OK on
	 * a bad head or tail, an out-of-range length or any parse exception.
	 */
	private MessageDecoderResult decodeSingle(byte[] array, ProtocolDecoderOutput out) {
		// 成功获取一个数据包
		String txt = DataBagUtil.Bytes2HexString(array);

		IoBuffer in = IoBuffer.wrap(array);

		try {
			DataBag dataBag = new DataBag();
			if (!DataBagUtil.isbagHead(array)) {
				return MessageDecoderResult.NOT_OK;
			}
			byte[] b = new byte[2];
			in.get(b);// 包头
			dataBag.setHead(b);

			b = new byte[2];
			in.get(b);// 包cmd码
			dataBag.setCmd(b);

			short l = in.getShort();// 包内容长度
			// The 3 reserves room for the check byte and the tail. Example: a 14-byte packet with
			// 5 content bytes has 8 bytes left after the length field, and 5 <= 8 - 3 passes.
			if (l < 0 || l > in.remaining() - 3) {
				return MessageDecoderResult.NOT_OK;
			}
			dataBag.setL(l);

			b = new byte[l];
			in.get(b);// 包内容
			dataBag.setBagContent(b);
			// Content is decoded as UTF-8 into contentString, and the raw bytes are kept alongside
			// it.
			dataBag.setContentString(new String(b, charset));

			// The check byte is stored but is not compared with the content here.
			dataBag.setCRC(in.get());// crc的值

			b = new byte[2];
			in.get(b);// 包尾
			dataBag.setTail(b);

			if (!DataBagUtil.isbagTail(b)) {
				return MessageDecoderResult.NOT_OK;
			}
			out.write(dataBag);

		} catch (Exception e) {
			System.out.println("subbag..解析包异常。e.getMessage() :" + txt);
			e.printStackTrace();
			return MessageDecoderResult.NOT_OK;
		}
		if (in != null) {
			in.free();
		}
		return MessageDecoderResult.OK;
	}

	@Override
	public MessageDecoderResult decodable(IoSession paramIoSession, IoBuffer in) {

		in.getHexDump(in.remaining());

		if (in != null) {
			in.free();
		}
		return MessageDecoderResult.OK;
	}

	private void storeRemainingInSession(IoBuffer buf, IoSession session) {
		IoBuffer remainingBuf = IoBuffer.allocate(buf.capacity()).setAutoExpand(true);
		remainingBuf.order(buf.order());
		remainingBuf.put(buf);

		session.setAttribute(BUFFER, remainingBuf);
	}

	private void removeSessionBuffer(IoSession session) {
		session.removeAttribute(BUFFER);
	}

	// debug helper

	public static void setLogger(Logger log) {
		// Replaces the static logger that debug uses for every instance.
		XcomDataDecoder.log = log;
	}

	/**
	 * Logs at debug level only when a logger has been set.
	 */
	public static void debug(Object message) {
		if (log != null) {
			log.debug(message);
		}
	}
}
