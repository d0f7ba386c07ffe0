/*
 * Feeds byte slices to one decoder through a MINA ProtocolCodecSession whose queue collects what
 * the decoder writes. decode drains that queue into content strings each ending in a semicolon, so
 * an empty result means no frame came out. Within a test the same decoder is reused, so bytes left
 * over from one call are completed by the next.
 */
package com.ixtavik.educhat.socket.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixtavik.educhat.socket.util.DataBag;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.filter.codec.ProtocolCodecSession;
import org.apache.mina.filter.codec.ProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolDecoderException;
import org.junit.Test;

/** The decoder's rules, through the decoder that XcomMessageCodeFactory gives for one session. */
public class XcomDataDecoderTest {
	// cmd 0x6000, content "ab", XOR 0x03
	private static final byte[] A = { 0x40, 0x40, 0x60, 0x00, 0x00, 0x02, 'a', 'b', 0x03, 0x24, 0x24 };
	// cmd 0x6100, content "cde", XOR 0x62
	private static final byte[] B = { 0x40, 0x40, 0x61, 0x00, 0x00, 0x03, 'c', 'd', 'e', 0x62, 0x24, 0x24 };

	private final ProtocolCodecSession session = new ProtocolCodecSession();

	private String decode(ProtocolDecoder decoder, byte[] bytes, int from, int to) throws Exception {
		// Copies only bytes from..to and flips, so the decoder sees exactly that slice from
		// position 0.
		IoBuffer in = IoBuffer.allocate(to - from).put(bytes, from, to - from).flip();
		decoder.decode(session, in, session.getDecoderOutput());
		StringBuilder contents = new StringBuilder();
		while (!session.getDecoderOutputQueue().isEmpty()) {
			contents.append(((DataBag) session.getDecoderOutputQueue().poll()).getContentString()).append(';');
		}
		return contents.toString();
	}

	@Test
	public void framesInOneReadGiveOneDataBagEach() throws Exception {
		byte[] both = new byte[A.length + B.length];
		System.arraycopy(A, 0, both, 0, A.length);
		System.arraycopy(B, 0, both, A.length, B.length);
		assertEquals("ab;cde;", decode(new XcomMessageCodeFactory().getDecoder(session), both, 0, both.length));
	}

	@Test
	public void cutFrameWaitsForItsRest() throws Exception {
		ProtocolDecoder decoder = new XcomMessageCodeFactory().getDecoder(session);
		// Nine bytes end right after the content, before CRC and tail, so nothing comes out until
		// the rest arrives.
		assertEquals("", decode(decoder, B, 0, 9));
		assertEquals("cde;", decode(decoder, B, 9, B.length));

		byte[] stuck = new byte[A.length + 9];
		System.arraycopy(A, 0, stuck, 0, A.length);
		System.arraycopy(B, 0, stuck, A.length, 9);
		// A whole frame followed by part of the next: A comes out now and the part of B is held
		// for the next call.
		assertEquals("ab;", decode(decoder, stuck, 0, stuck.length));
		assertEquals("cde;", decode(decoder, B, 9, B.length));

		// Four bytes don't even reach the length field, yet the decoder waits rather than refusing
		// them.
		assertEquals("", decode(decoder, B, 0, 4));
		assertEquals("cde;", decode(decoder, B, 4, B.length));
	}

	@Test
	public void bytesWithoutHeadAreRefused() throws Exception {
		ProtocolDecoder decoder = new XcomMessageCodeFactory().getDecoder(session);
		try {
			// Starting at byte 2 skips the 0x4040 head; the decoder must throw
			// ProtocolDecoderException and write nothing.
			decode(decoder, B, 2, B.length);
			assertTrue("no exception", false);
		} catch (ProtocolDecoderException e) {
			assertTrue(session.getDecoderOutputQueue().isEmpty());
		}
	}
}
