/*
 * Each method calls its namesake on the MINA buffer in buf, and chaining methods return this
 * wrapper, not MINA's; IoSession.write and the decoder factory reach buf directly.
 */
package com.xinyan.xcom.core.buffer;

import java.nio.ByteOrder;

/**
 * Stand-in for the xcom middleware's IoBuffer (its maker's framework, not served by any registry):
 * only the members educhat calls, each handed on to the Apache MINA IoBuffer it wraps.
 */
public class IoBuffer {
	public final org.apache.mina.core.buffer.IoBuffer buf;

	public IoBuffer(org.apache.mina.core.buffer.IoBuffer buf) {
		this.buf = buf;
	}

	public static IoBuffer allocate(int capacity) {
		return new IoBuffer(org.apache.mina.core.buffer.IoBuffer.allocate(capacity));
	}

	public static IoBuffer wrap(byte[] array) {
		return new IoBuffer(org.apache.mina.core.buffer.IoBuffer.wrap(array));
	}

	public static void setUseDirectBuffer(boolean useDirectBuffer) {
		org.apache.mina.core.buffer.IoBuffer.setUseDirectBuffer(useDirectBuffer);
	}

	public IoBuffer setAutoExpand(boolean autoExpand) {
		buf.setAutoExpand(autoExpand);
		return this;
	}

	public IoBuffer put(byte[] src) {
		buf.put(src);
		return this;
	}

	public IoBuffer put(IoBuffer src) {
		buf.put(src.buf);
		return this;
	}

	public IoBuffer put(byte b) {
		buf.put(b);
		return this;
	}

	public IoBuffer putShort(short value) {
		buf.putShort(value);
		return this;
	}

	public IoBuffer get(byte[] dst) {
		buf.get(dst);
		return this;
	}

	public byte get() {
		return buf.get();
	}

	public short getShort() {
		return buf.getShort();
	}

	public IoBuffer flip() {
		buf.flip();
		return this;
	}

	public IoBuffer clear() {
		buf.clear();
		return this;
	}

	public IoBuffer position(int newPosition) {
		buf.position(newPosition);
		return this;
	}

	public int limit() {
		return buf.limit();
	}

	public int remaining() {
		return buf.remaining();
	}

	public boolean hasRemaining() {
		return buf.hasRemaining();
	}

	public byte[] array() {
		return buf.array();
	}

	public void free() {
		buf.free();
	}

	public int capacity() {
		return buf.capacity();
	}

	public ByteOrder order() {
		return buf.order();
	}

	public IoBuffer order(ByteOrder bo) {
		buf.order(bo);
		return this;
	}

	public String getHexDump(int lengthLimit) {
		return buf.getHexDump(lengthLimit);
	}
}
