package com.xinyan.xcom.core.future;

/**
 * Stand-in for the xcom middleware's CloseFuture, over an Apache MINA CloseFuture.
 */
public class CloseFuture extends IoFuture {

	public CloseFuture(org.apache.mina.core.future.CloseFuture future) {
		super(future);
	}

	public void setClosed() {
		((org.apache.mina.core.future.CloseFuture) future).setClosed();
	}
}
