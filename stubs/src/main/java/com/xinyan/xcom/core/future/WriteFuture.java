/*
 * Waits and status checks call the wrapped MINA write future.
 */
package com.xinyan.xcom.core.future;

/**
 * Stand-in for the xcom middleware's WriteFuture, over an Apache MINA WriteFuture.
 */
public class WriteFuture extends IoFuture {

	public WriteFuture(org.apache.mina.core.future.WriteFuture future) {
		super(future);
	}

	public WriteFuture awaitUninterruptibly() {
		future.awaitUninterruptibly();
		return this;
	}

	public boolean awaitUninterruptibly(long timeoutMillis) {
		return future.awaitUninterruptibly(timeoutMillis);
	}

	public boolean isDone() {
		return future.isDone();
	}

	public boolean isWritten() {
		return ((org.apache.mina.core.future.WriteFuture) future).isWritten();
	}
}
