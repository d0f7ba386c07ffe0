package com.xinyan.xcom.filter.codec;

/**
 * Stand-in for the xcom middleware's ProtocolDecoderOutput: hands each decoded message on to the Apache MINA
 * decoder output it wraps.
 */
public class ProtocolDecoderOutput {
	private final org.apache.mina.filter.codec.ProtocolDecoderOutput out;

	public ProtocolDecoderOutput(org.apache.mina.filter.codec.ProtocolDecoderOutput out) {
		this.out = out;
	}

	public void write(Object message) {
		out.write(message);
	}
}
