/*
 * Serializable bean pairing a message id with a one-byte result code; an unset status reads as 0
 * and an unset id as null.
 */
package com.ixtavik.educhat.entities.chat;

import java.io.Serializable;

/**
 * 消息的接收状态：消息id 与结果码（Constants.send_result_*）。
 */
public class ReceptionStatus implements Serializable {

	private static final long serialVersionUID = 1L;

	private String msgId;
	private byte status;

	public String getMsgId() {
		return msgId;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public byte getStatus() {
		return status;
	}

	public void setStatus(byte status) {
		this.status = status;
	}
}
