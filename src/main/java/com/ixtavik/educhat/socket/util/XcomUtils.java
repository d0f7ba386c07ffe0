/*
 * Builds and writes outgoing packets in the same frame the decoder parses, and offers a helper
 * that sends a JSON reception status. sendCommand encodes the text, then writes head, command
 * code, length, content, XOR check byte and tail into one buffer. It writes that buffer to the
 * session, waits briefly and returns the write future. replyCommand builds the status and reports
 * whether that write finished.
 */
package com.ixtavik.educhat.socket.util;

import com.ixtavik.educhat.entities.chat.ReceptionStatus;
import com.xinyan.xcom.core.buffer.IoBuffer;
import com.xinyan.xcom.core.future.WriteFuture;
import com.xinyan.xcom.core.session.IoSession;

import java.nio.charset.Charset;
import java.util.Date;

import net.sf.json.JSONObject;

import org.apache.log4j.Logger;

public class XcomUtils {
	private static final Logger logger = Logger.getLogger(XcomUtils.class);

	public static WriteFuture sendCommand(IoSession session, StringBuffer sb, byte[] cmd, Charset charset) {
		logger.info("sendCommand--1");
		WriteFuture wf = null;
		byte[] value = null;
		IoBuffer.setUseDirectBuffer(false);
		IoBuffer bf = null;

		try {
			// 准备工作
			logger.info("sendCommand--2");
			value = sb.toString().getBytes(charset);// 先转成string 再给你分配内存。
			// Nine fixed bytes: 2 head, 2 command, 2 length, 1 check byte and 2 tail; a 5-byte
			// body gives a 14-byte buffer.
			bf = IoBuffer.allocate(9 + value.length);
			logger.info("sendCommand--3");
			bf.put(Constants.H_0x4040);
			bf.put(cmd);
			if (null != value) {
				bf.putShort((short) value.length);// 消息长度
				bf.put(value);
			}
			logger.info("sendCommand--4");
			// 包内容的异或校验码
			bf.put(Coding.toByteXor(value));
			bf.put(Constants.H_0x2424);
			logger.info("sendCommand--5");
			// flip makes the bytes just written readable from position zero before the session
			// takes the buffer.
			bf.flip();
			logger.info("sendCommand--6");

			if (bf != null) {
				logger.info("sendCommand--7");
				wf = session.write(bf);
				logger.info("sendCommand--8");
			}

			logger.info("awaitUninterruptibly前：" + new Date());
			System.out.println("awaitUninterruptibly前：" + new Date());
			// Waits at most 100 ms, so the returned future may still be pending.
			wf.awaitUninterruptibly(100L);
			System.out.println("awaitUninterruptibly后:" + new Date());
			return wf;

		} catch (Exception e) {
			System.out.println(e.getMessage());
			logger.debug(e.getMessage());
			// Any exception yields null instead of a future.
			return null;
		} finally {
			if (bf != null) {
				bf.free();
			}
		}
	}


	public static boolean replyCommand(IoSession session, String msgId, byte result, byte[] cmd, Charset charset) {
		try {
			ReceptionStatus status = new ReceptionStatus();
			status.setMsgId(msgId);
			status.setStatus(result);

			JSONObject jo = JSONObject.fromObject(status);
			StringBuffer sb = new StringBuffer(jo.toString());
			WriteFuture wf = sendCommand(session, sb, cmd, charset);
			// Unlike AbstractCommand.replyCommand, this does not wait again, so a write still
			// pending after sendCommand's 100 ms wait counts as a failure; a null future ends in
			// the catch and returns false.
			if (!wf.isWritten()) {
				return false;
			}
			return true;
		} catch (Exception e) {
			System.out.println(e.getMessage());
			return false;
		}

	}
}
