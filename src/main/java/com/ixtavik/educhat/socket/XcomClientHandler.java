/*
 * Client-side session handler that logs each connection lifecycle event to standard output and
 * otherwise defers to the adapter's default behaviour. Received messages are only printed and are
 * not forwarded anywhere. When a session closes, the handler asks the framework to close it
 * immediately. It then attaches a listener that marks the close future as closed and prints the
 * session id.
 */
package com.ixtavik.educhat.socket;

import com.xinyan.xcom.core.future.CloseFuture;
import com.xinyan.xcom.core.future.IoFuture;
import com.xinyan.xcom.core.future.IoFutureListener;
import com.xinyan.xcom.core.service.IoHandlerAdapter;
import com.xinyan.xcom.core.session.IdleStatus;
import com.xinyan.xcom.core.session.IoSession;

public class XcomClientHandler extends IoHandlerAdapter {

	public XcomClientHandler() {
	}

	@Override
	public void sessionOpened(IoSession session) throws Exception {
		System.out.println("incomming 客户端: " + session.getRemoteAddress());
		super.sessionOpened(session);
		// Prints a fixed licensing notice each time a session opens.
		System.out.println("此版本为非正式授权版，请尽快与鑫彦信息科技联系，获得正式授权或完全免授权版本，否则鑫彦信息科技有权封锁中间件通道和提起法律诉讼！因此造成的损失及后果由使用方自行承担！");
	}

	@Override
	public void sessionIdle(IoSession session, IdleStatus status) throws Exception {
		super.sessionIdle(session, status);
	}

	@Override
	public void exceptionCaught(IoSession session, Throwable cause) throws Exception {
		System.out.println("客户端发送信息异常....");
		super.exceptionCaught(session, cause);
	}

	public void messageReceived(IoSession session, Object message) throws Exception {
		System.out.println("服务器返回的数据：" + message.toString());
	}

	@Override
	public void sessionClosed(IoSession session) throws Exception {
		System.out.println("web客户端与服务端断开连接.....");
		// close(true) requests an immediate close; the listener below runs once that future
		// completes.
		CloseFuture closeFuture = session.close(true);
		closeFuture.addListener(new IoFutureListener<IoFuture>() {
			public void operationComplete(IoFuture future) {
				if (future instanceof CloseFuture) {
					((CloseFuture) future).setClosed();
					System.out.println(
							"XcomClientHandler sessionClosed CloseFuture setClosed-->{" + future.getSession().getId() + "},");
				}
			}
		});
		super.sessionClosed(session);
	}

	@Override
	public void messageSent(IoSession session, Object message) throws Exception {
		super.messageSent(session, message);
	}

	@Override
	public void sessionCreated(IoSession session) throws Exception {
		System.out.println("one Client Connection" + session.getRemoteAddress());
		super.sessionCreated(session);
	}
}
