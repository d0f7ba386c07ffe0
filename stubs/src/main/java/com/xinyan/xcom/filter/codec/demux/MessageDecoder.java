package com.xinyan.xcom.filter.codec.demux;

import com.xinyan.xcom.core.buffer.IoBuffer;
import com.xinyan.xcom.core.session.IoSession;
import com.xinyan.xcom.filter.codec.ProtocolDecoderOutput;

/**
 * Stand-in for the xcom middleware's MessageDecoder, the decoder that DemuxingProtocolCodecFactory registers.
 */
public interface MessageDecoder {
	MessageDecoderResult decodable(IoSession session, IoBuffer in);

	MessageDecoderResult decode(IoSession session, IoBuffer in, ProtocolDecoderOutput out) throws Exception;

	void finishDecode(IoSession session, ProtocolDecoderOutput out) throws Exception;
}
