package com.xinyan.xcom.filter.codec.demux;

/**
 * Stand-in for the xcom middleware's MessageDecoderResult: each result stands for its Apache MINA counterpart.
 */
public class MessageDecoderResult {
	public static final MessageDecoderResult OK = new MessageDecoderResult(
			org.apache.mina.filter.codec.demux.MessageDecoderResult.OK);
	public static final MessageDecoderResult NEED_DATA = new MessageDecoderResult(
			org.apache.mina.filter.codec.demux.MessageDecoderResult.NEED_DATA);
	public static final MessageDecoderResult NOT_OK = new MessageDecoderResult(
			org.apache.mina.filter.codec.demux.MessageDecoderResult.NOT_OK);

	final org.apache.mina.filter.codec.demux.MessageDecoderResult result;

	private MessageDecoderResult(org.apache.mina.filter.codec.demux.MessageDecoderResult result) {
		this.result = result;
	}
}
