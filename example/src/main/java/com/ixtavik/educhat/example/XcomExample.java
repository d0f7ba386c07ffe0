/*
 * Both connections get the same codec filter and client handler, so whatever the middleware pushes
 * to either client is decoded into frames and handled there. A sends one JSON message per text
 * argument, then B acknowledges each of those ids as delivered without reading anything itself.
 * The half-second pauses only give the writes time to leave before the next step and before both
 * connectors shut down.
 */
package com.ixtavik.educhat.example;

import com.ixtavik.educhat.socket.XcomClientHandler;
import com.ixtavik.educhat.socket.codec.XcomMessageCodeFactory;
import com.ixtavik.educhat.socket.commands.AbstractCommand;
import com.ixtavik.educhat.socket.util.Constants;
import com.ixtavik.educhat.socket.util.XcomUtils;
import com.xinyan.xcom.core.session.IoSession;

import java.net.InetSocketAddress;

import net.sf.json.JSONObject;

import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.nio.NioSocketConnector;

/**
 * The caller's part: connects clients A and B to the xcom middleware (host, port), A sends each text under
 * 0x6000, B acknowledges each msgId under 0x6001. Arguments: host port text...
 */
public class XcomExample {
	public static void main(String[] args) throws Exception {
		InetSocketAddress address = new InetSocketAddress(args[0], Integer.parseInt(args[1]));
		NioSocketConnector a = connector(), b = connector();
		IoSession sessionA = new IoSession(a.connect(address).awaitUninterruptibly().getSession());
		IoSession sessionB = new IoSession(b.connect(address).awaitUninterruptibly().getSession());
		for (int i = 2; i < args.length; i++) {
			JSONObject msg = new JSONObject();
			// Ids follow argument position: with host port hi yo, the texts go out as msg1 and
			// msg2, and the reply loop rebuilds the same ids.
			msg.put("msgId", "msg" + (i - 1));
			msg.put("content", args[i]);
			XcomUtils.sendCommand(sessionA, new StringBuffer(msg.toString()), Constants.U_0x6000, AbstractCommand.charset);
		}
		Thread.sleep(500);
		for (int i = 2; i < args.length; i++) {
			XcomUtils.replyCommand(sessionB, "msg" + (i - 1), Constants.send_result_sucess, Constants.U_0x6001, AbstractCommand.charset);
		}
		Thread.sleep(500);
		a.dispose(true);
		b.dispose(true);
	}

	private static NioSocketConnector connector() {
		NioSocketConnector connector = new NioSocketConnector();
		connector.getFilterChain().addLast("codec", new ProtocolCodecFilter(new XcomMessageCodeFactory()));
		connector.setHandler(new XcomClientHandler());
		return connector;
	}
}
