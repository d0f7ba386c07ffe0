package com.xinyan.xcom.core.service;

import com.xinyan.xcom.core.session.IdleStatus;
import com.xinyan.xcom.core.session.IoSession;

/**
 * Stand-in for the xcom middleware's IoHandlerAdapter: its callbacks on xcom types do nothing. It is itself an
 * Apache MINA handler whose MINA callbacks wrap the session and call them, so a MINA connector or acceptor
 * takes a subclass as its handler.
 */
public class IoHandlerAdapter extends org.apache.mina.core.service.IoHandlerAdapter {

	public void sessionCreated(IoSession session) throws Exception {
	}

	public void sessionOpened(IoSession session) throws Exception {
	}

	public void sessionClosed(IoSession session) throws Exception {
	}

	public void sessionIdle(IoSession session, IdleStatus status) throws Exception {
	}

	public void exceptionCaught(IoSession session, Throwable cause) throws Exception {
	}

	public void messageReceived(IoSession session, Object message) throws Exception {
	}

	public void messageSent(IoSession session, Object message) throws Exception {
	}

	@Override
	public void sessionCreated(org.apache.mina.core.session.IoSession session) throws Exception {
		sessionCreated(new IoSession(session));
	}

	@Override
	public void sessionOpened(org.apache.mina.core.session.IoSession session) throws Exception {
		sessionOpened(new IoSession(session));
	}

	@Override
	public void sessionClosed(org.apache.mina.core.session.IoSession session) throws Exception {
		sessionClosed(new IoSession(session));
	}

	@Override
	public void sessionIdle(org.apache.mina.core.session.IoSession session,
			org.apache.mina.core.session.IdleStatus status) throws Exception {
		sessionIdle(new IoSession(session), new IdleStatus(status));
	}

	@Override
	public void exceptionCaught(org.apache.mina.core.session.IoSession session, Throwable cause) throws Exception {
		exceptionCaught(new IoSession(session), cause);
	}

	@Override
	public void messageReceived(org.apache.mina.core.session.IoSession session, Object message) throws Exception {
		messageReceived(new IoSession(session), message);
	}

	@Override
	public void messageSent(org.apache.mina.core.session.IoSession session, Object message) throws Exception {
		messageSent(new IoSession(session), message);
	}
}
