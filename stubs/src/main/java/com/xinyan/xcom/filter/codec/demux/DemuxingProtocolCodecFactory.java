/*
 * newInstance needs a public no-argument constructor and passes its exceptions out of getDecoder.
 * Every call wraps session, buffer and output anew, so a decoder keeps state in its own fields or
 * session attributes, not on the wrappers.
 */
package com.xinyan.xcom.filter.codec.demux;

import com.xinyan.xcom.core.buffer.IoBuffer;
import com.xinyan.xcom.core.session.IoSession;
import com.xinyan.xcom.filter.codec.ProtocolDecoderOutput;

import org.apache.mina.filter.codec.ProtocolCodecFactory;
import org.apache.mina.filter.codec.ProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolEncoder;
import org.apache.mina.filter.codec.demux.MessageDecoderFactory;

/**
 * Stand-in for the xcom middleware's DemuxingProtocolCodecFactory: an Apache MINA codec factory that makes, for
 * each session, a new instance of each added decoder class and hands MINA's decodable/decode/finishDecode calls
 * to it. It has no encoders: an IoBuffer that is written passes out as it is.
 */
public class DemuxingProtocolCodecFactory implements ProtocolCodecFactory {
	private final org.apache.mina.filter.codec.demux.DemuxingProtocolCodecFactory factory = new org.apache.mina.filter.codec.demux.DemuxingProtocolCodecFactory();

	public void addMessageDecoder(final Class<? extends MessageDecoder> decoderClass) {
		factory.addMessageDecoder(new MessageDecoderFactory() {
			public org.apache.mina.filter.codec.demux.MessageDecoder getDecoder() throws Exception {
				final MessageDecoder decoder = decoderClass.newInstance();
				return new org.apache.mina.filter.codec.demux.MessageDecoder() {
					public org.apache.mina.filter.codec.demux.MessageDecoderResult decodable(
							org.apache.mina.core.session.IoSession session, org.apache.mina.core.buffer.IoBuffer in) {
						return decoder.decodable(new IoSession(session), new IoBuffer(in)).result;
					}

					public org.apache.mina.filter.codec.demux.MessageDecoderResult decode(
							org.apache.mina.core.session.IoSession session, org.apache.mina.core.buffer.IoBuffer in,
							org.apache.mina.filter.codec.ProtocolDecoderOutput out) throws Exception {
						return decoder.decode(new IoSession(session), new IoBuffer(in), new ProtocolDecoderOutput(out)).result;
					}

					public void finishDecode(org.apache.mina.core.session.IoSession session,
							org.apache.mina.filter.codec.ProtocolDecoderOutput out) throws Exception {
						decoder.finishDecode(new IoSession(session), new ProtocolDecoderOutput(out));
					}
				};
			}
		});
	}

	public ProtocolEncoder getEncoder(org.apache.mina.core.session.IoSession session) throws Exception {
		return factory.getEncoder(session);
	}

	public ProtocolDecoder getDecoder(org.apache.mina.core.session.IoSession session) throws Exception {
		return factory.getDecoder(session);
	}
}
