package com.xinyan.xcom.server;

import java.net.InetSocketAddress;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.transport.socket.nio.NioSocketAcceptor;

/**
 * Stand-in for the xcom middleware server that educhat's clients connect to (its maker's, not to be had here):
 * an Apache MINA acceptor on the port given as its argument that hands each chunk of bytes it receives,
 * unchanged, to every other connected session. No codec, no answers of its own.
 */
public class XcomServer {

	public static void main(String[] args) throws Exception {
		NioSocketAcceptor acceptor = new NioSocketAcceptor();
		acceptor.setHandler(new IoHandlerAdapter() {
			@Override
			public void messageReceived(IoSession session, Object message) {
				IoBuffer in = (IoBuffer) message;
				byte[] bytes = new byte[in.remaining()];
				in.get(bytes);
				for (IoSession other : session.getService().getManagedSessions().values()) {
					if (other != session) {
						other.write(IoBuffer.wrap(bytes));
					}
				}
			}
		});
		acceptor.bind(new InetSocketAddress(Integer.parseInt(args[0])));
		System.out.println("xcom middleware stand-in listening on port " + args[0]);
	}
}
