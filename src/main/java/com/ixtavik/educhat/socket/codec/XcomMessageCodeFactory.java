/*
 * Codec factory that registers XcomDataDecoder as its only decoder; no encoder is registered here.
 */
package com.ixtavik.educhat.socket.codec;

import com.xinyan.xcom.filter.codec.demux.DemuxingProtocolCodecFactory;

public class XcomMessageCodeFactory extends DemuxingProtocolCodecFactory {

	public XcomMessageCodeFactory() {
		super.addMessageDecoder(XcomDataDecoder.class);
	}

}
