package com.xinyan.xcom.core.future;

/**
 * Stand-in for the xcom middleware's IoFutureListener: told when a future is done.
 */
public interface IoFutureListener<F extends IoFuture> {
	void operationComplete(F future);
}
