package com.xinyan.xcom.core.session;

/**
 * Stand-in for the xcom middleware's IdleStatus: wraps the Apache MINA idle status.
 */
public class IdleStatus {
	public final org.apache.mina.core.session.IdleStatus status;

	public IdleStatus(org.apache.mina.core.session.IdleStatus status) {
		this.status = status;
	}
}
