/*
 * Contract for a socket command identified by two byte codes; it decodes an incoming message, runs
 * against a session and sends replies.
 */
package com.ixtavik.educhat.socket;

import com.xinyan.xcom.core.future.WriteFuture;
import com.xinyan.xcom.core.session.IoSession;

import java.io.Serializable;

public interface ICommand extends Serializable {
    public byte[] getUCmd();

    public byte[] getLCmd();

    public Object execute(Object msg, IoSession session, Object data);

    public Object decodeMessage(Object msg);

    public WriteFuture sendCommand(IoSession session, StringBuffer sb);
}
