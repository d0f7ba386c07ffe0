package com.xinyan.xcom.core.future;

import com.xinyan.xcom.core.session.IoSession;

/**
 * Stand-in for the xcom middleware's IoFuture: only the members educhat calls, each handed on to the
 * Apache MINA future it wraps.
 */
public class IoFuture {
	protected final org.apache.mina.core.future.IoFuture future;

	public IoFuture(org.apache.mina.core.future.IoFuture future) {
		this.future = future;
	}

	public IoSession getSession() {
		return new IoSession(future.getSession());
	}

	public void addListener(final IoFutureListener<IoFuture> listener) {
		future.addListener(new org.apache.mina.core.future.IoFutureListener<org.apache.mina.core.future.IoFuture>() {
			public void operationComplete(org.apache.mina.core.future.IoFuture done) {
				listener.operationComplete(IoFuture.this);
			}
		});
	}
}
