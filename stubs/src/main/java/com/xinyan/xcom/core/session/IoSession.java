package com.xinyan.xcom.core.session;

import com.xinyan.xcom.core.buffer.IoBuffer;
import com.xinyan.xcom.core.future.CloseFuture;
import com.xinyan.xcom.core.future.WriteFuture;

import java.net.SocketAddress;

/**
 * Stand-in for the xcom middleware's IoSession: only the members educhat calls, each handed on to the
 * Apache MINA session it wraps. It keeps no state of its own, so every wrapper of one session sees the
 * same attributes.
 */
public class IoSession {
	private final org.apache.mina.core.session.IoSession session;

	public IoSession(org.apache.mina.core.session.IoSession session) {
		this.session = session;
	}

	public long getId() {
		return session.getId();
	}

	public SocketAddress getRemoteAddress() {
		return session.getRemoteAddress();
	}

	public Object getAttribute(Object key) {
		return session.getAttribute(key);
	}

	public Object setAttribute(Object key, Object value) {
		return session.setAttribute(key, value);
	}

	public Object removeAttribute(Object key) {
		return session.removeAttribute(key);
	}

	public WriteFuture write(Object message) {
		return new WriteFuture(session.write(message instanceof IoBuffer ? ((IoBuffer) message).buf : message));
	}

	public CloseFuture close(boolean immediately) {
		return new CloseFuture(immediately ? session.closeNow() : session.closeOnFlush());
	}
}
