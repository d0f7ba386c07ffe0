/*
 * Base for socket commands. It supplies a UTF-8 charset and a message-id field for subclasses. One
 * helper splits a session's remote address into host and port parts. Another sends a JSON
 * reception status back under the command's own code.
 */
package com.ixtavik.educhat.socket.commands;

import com.ixtavik.educhat.entities.chat.ReceptionStatus;
import com.ixtavik.educhat.socket.ICommand;
import com.ixtavik.educhat.socket.util.XcomUtils;
import com.xinyan.xcom.core.future.WriteFuture;
import com.xinyan.xcom.core.session.IoSession;

import java.nio.charset.Charset;

import net.sf.json.JSONObject;

public abstract class AbstractCommand implements ICommand {

	private static final long serialVersionUID = 1L;
	public static final Charset charset = Charset.forName("UTF-8");

	protected String msgId = null;

	/**
	 * @param session
	 * @return ip
	 */
	public String[] getIp(IoSession session) {
		String ip = session.getRemoteAddress() == null ? "" : session.getRemoteAddress().toString();
		ip = ip.replaceAll("/", "");
		return ip.split(":");
	}

	public boolean replyCommand(IoSession session, String msgId, byte result) {
		try {
			ReceptionStatus status = new ReceptionStatus();
			status.setMsgId(msgId);
			status.setStatus(result);

			JSONObject jo = JSONObject.fromObject(status);
			StringBuffer sb = new StringBuffer(jo.toString());
			// The reply goes out under getUCmd(), and the next line blocks until the write
			// finishes; a write that did not succeed, or any exception, returns false.
			WriteFuture wf = XcomUtils.sendCommand(session, sb, this.getUCmd(), charset);
			wf.awaitUninterruptibly();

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
