/*
 * Starts a loopback acceptor on a free port and connects one client before each test. The acceptor
 * pushes each opened session and each decoded message into blocking queues, which tests poll with
 * five-second limits, and System.out is redirected so the client handler's prints can be searched.
 * Tests pass client, the xcom wrapper of the MINA session held in clientSession, to the code under
 * test; tearDown restores the console and shuts both ends down.
 */
package com.ixtavik.educhat.socket;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixtavik.educhat.socket.codec.XcomMessageCodeFactory;
import com.ixtavik.educhat.socket.commands.AbstractCommand;
import com.ixtavik.educhat.socket.util.Constants;
import com.ixtavik.educhat.socket.util.DataBag;
import com.ixtavik.educhat.socket.util.XcomUtils;
import com.xinyan.xcom.core.future.WriteFuture;
import com.xinyan.xcom.core.session.IoSession;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.DummySession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.nio.NioSocketAcceptor;
import org.apache.mina.transport.socket.nio.NioSocketConnector;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Sending, decoding, replying, peer address and client handling over a loopback connection, both ends with
 * XcomMessageCodeFactory, the client with XcomClientHandler.
 */
public class XcomSocketTest {
	/**
	 * Decoded messages from the server side, in arrival order; nextBag takes them one at a time.
	 */
	private final BlockingQueue<Object> received = new LinkedBlockingQueue<Object>();
	/**
	 * Server-side sessions, added as each opens; tests that need the server end take it from here.
	 */
	private final BlockingQueue<org.apache.mina.core.session.IoSession> accepted = new LinkedBlockingQueue<org.apache.mina.core.session.IoSession>();
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	/**
	 * Kept so tearDown can restore the console; without that, later tests would keep printing into
	 * this test's buffer.
	 */
	private final PrintStream stdout = System.out;
	private NioSocketAcceptor acceptor = new NioSocketAcceptor();
	private NioSocketConnector connector = new NioSocketConnector();
	private org.apache.mina.core.session.IoSession clientSession;
	private IoSession client;

	/**
	 * A bare command whose upper code is 0x6101; its own methods all return null, so the tests use
	 * only its inherited replyCommand and getIp.
	 */
	static class ReplyCommand extends AbstractCommand {
		public byte[] getUCmd() {
			return Constants.U_0x6101;
		}

		public byte[] getLCmd() {
			return null;
		}

		public Object execute(Object msg, IoSession session, Object data) {
			return null;
		}

		public Object decodeMessage(Object msg) {
			return null;
		}

		public WriteFuture sendCommand(IoSession session, StringBuffer sb) {
			return null;
		}
	}

	@Before
	public void setUp() throws Exception {
		// Redirected before connecting, because the client handler prints once the connection is
		// up; autoflush makes each println reach the buffer at once.
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		acceptor.getFilterChain().addLast("codec", new ProtocolCodecFilter(new XcomMessageCodeFactory()));
		acceptor.setHandler(new IoHandlerAdapter() {
			@Override
			public void sessionOpened(org.apache.mina.core.session.IoSession session) {
				accepted.add(session);
			}

			@Override
			public void messageReceived(org.apache.mina.core.session.IoSession session, Object message) {
				received.add(message);
			}
		});
		// Port 0 lets the system choose a free port, which the connector reads back through
		// getLocalAddress.
		acceptor.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
		connector.getFilterChain().addLast("codec", new ProtocolCodecFilter(new XcomMessageCodeFactory()));
		connector.setHandler(new XcomClientHandler());
		// Blocks until connected, so every test starts with an open session; getSession throws if
		// connecting failed.
		clientSession = connector.connect(acceptor.getLocalAddress()).awaitUninterruptibly().getSession();
		client = new IoSession(clientSession);
	}

	@After
	public void tearDown() {
		System.setOut(stdout);
		// Client first, then server; dispose(true) waits until their I/O threads end.
		connector.dispose(true);
		acceptor.dispose(true);
	}

	private DataBag nextBag() throws InterruptedException {
		// Gives null after five seconds without a message, so a missing frame fails on the next
		// assertion with a NullPointerException instead of hanging.
		return (DataBag) received.poll(5, TimeUnit.SECONDS);
	}

	private void awaitPrinted(String text) throws Exception {
		// Up to 100 checks at 50 ms, about five seconds, because the handler prints on a MINA I/O
		// thread, not the test thread.
		for (int i = 0; i < 100 && !printed.toString("UTF-8").contains(text); i++) {
			Thread.sleep(50);
		}
		assertTrue(printed.toString("UTF-8"), printed.toString("UTF-8").contains(text));
	}

	@Test
	public void sentCommandArrivesAsOneDataBag() throws Exception {
		// The write is already done when sendCommand returns. "你" is the three UTF-8 bytes E4 BD
		// A0, so the length field is 3 and the CRC is their XOR.
		assertTrue(XcomUtils.sendCommand(client, new StringBuffer("你"), Constants.U_0x6000, AbstractCommand.charset).isDone());
		DataBag bag = nextBag();
		assertArrayEquals(Constants.H_0x4040, bag.getHead());
		assertArrayEquals(Constants.U_0x6000, bag.getCmd());
		assertEquals(3, bag.getL());
		assertArrayEquals("你".getBytes("UTF-8"), bag.getBagContent());
		assertEquals("你", bag.getContentString());
		assertEquals((byte) (0xE4 ^ 0xBD ^ 0xA0), bag.getCRC());
		assertArrayEquals(Constants.H_0x2424, bag.getTail());
	}

	@Test
	public void replyCommandSendsReceptionStatus() throws Exception {
		assertTrue(XcomUtils.replyCommand(client, "m1", Constants.send_result_fail, Constants.U_0x6001, AbstractCommand.charset));
		DataBag bag = nextBag();
		assertArrayEquals(Constants.U_0x6001, bag.getCmd());
		// send_result_fail is serialized as status 0 and send_result_sucess as 1.
		assertEquals("{\"msgId\":\"m1\",\"status\":0}", bag.getContentString());

		// The inherited replyCommand sends under the command's own getUCmd, here 0x6101.
		assertTrue(new ReplyCommand().replyCommand(client, "m2", Constants.send_result_sucess));
		bag = nextBag();
		assertArrayEquals(Constants.U_0x6101, bag.getCmd());
		assertEquals("{\"msgId\":\"m2\",\"status\":1}", bag.getContentString());

		// Once the session is closed, both reply paths return false instead of throwing.
		clientSession.closeNow().awaitUninterruptibly();
		assertFalse(XcomUtils.replyCommand(client, "m3", Constants.send_result_fail, Constants.U_0x6001, AbstractCommand.charset));
		assertFalse(new ReplyCommand().replyCommand(client, "m4", Constants.send_result_sucess));
	}

	@Test
	public void getIpSplitsThePeerAddress() throws Exception {
		// The server end's remote address is the client's local one, so getIp yields the loopback
		// host and the client's port as two strings.
		IoSession server = new IoSession(accepted.poll(5, TimeUnit.SECONDS));
		int clientPort = ((InetSocketAddress) clientSession.getLocalAddress()).getPort();
		assertArrayEquals(new String[] { "127.0.0.1", String.valueOf(clientPort) }, new ReplyCommand().getIp(server));

		// A session with no peer address: getIp then gives an array holding one empty string.
		IoSession noPeer = new IoSession(new DummySession() {
			@Override
			public SocketAddress getRemoteAddress() {
				return null;
			}
		});
		assertArrayEquals(new String[] { "" }, new ReplyCommand().getIp(noPeer));
	}

	@Test
	public void clientHandlerPrintsMessagesErrorsAndClose() throws Exception {
		org.apache.mina.core.session.IoSession server = accepted.poll(5, TimeUnit.SECONDS);
		// From the client side the remote address is the acceptor's, which the handler prints on
		// connect.
		awaitPrinted("incomming 客户端: " + clientSession.getRemoteAddress());

		XcomUtils.sendCommand(new IoSession(server), new StringBuffer("{\"msgId\":\"m3\"}"), Constants.U_0x6000, AbstractCommand.charset);
		// The print shows the command code as four hex digits, then the content string.
		awaitPrinted("服务器返回的数据：6000 {\"msgId\":\"m3\"}");

		// Three bytes with no 0x4040 head are not a frame, so the client's decoder refuses them,
		// as the decoder test shows for headless input, and the handler prints its error line.
		server.write(IoBuffer.wrap(new byte[] { 1, 2, 3 }));
		awaitPrinted("客户端发送信息异常....");

		// Closing from the server makes the client handler print its disconnect line; the close
		// future then confirms the client session ended too.
		server.closeNow();
		awaitPrinted("web客户端与服务端断开连接.....");
		assertTrue(clientSession.getCloseFuture().awaitUninterruptibly(5000));
	}
}
