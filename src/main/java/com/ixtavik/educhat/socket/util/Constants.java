/*
 * Byte constants shared by the socket protocol: two-byte frame markers, two-byte command codes
 * grouped by their high byte, a four-byte marker and one-byte result codes. XcomUtils.sendCommand
 * frames every outgoing packet with H_0x4040 first and H_0x2424 last, and callers pass one of the
 * two-byte codes here as its cmd argument. The one-byte result codes travel as the status field of
 * a reception reply.
 */
package com.ixtavik.educhat.socket.util;

/**
 * socket 通讯协议使用的包头、包尾、命令码与结果码常量。
 */
public interface Constants {
	/**
	 * Each command code holds the two bytes of its name, high byte first, and fills the command
	 * slot right after the head.
	 */
	public static final byte[] U_0x6000 = { 0x60, 0x00 };// 消息发送标志。
	/**
	 * Written by XcomUtils.sendCommand as the first two bytes of every outgoing packet.
	 */
	public static final byte[] H_0x4040 = { 0x40, 0x40 };
	/**
	 * Written by sendCommand as the last two bytes, after the check byte.
	 */
	public static final byte[] H_0x2424 = { 0x24, 0x24 }; // 协议尾
	public static final byte[] U_0x6001 = { 0x60, 0x01 };
	public static final byte[] U_0x6010 = { 0x60, 0x10 }; // 发起面对面聊天
	public static final byte[] U_0x6011 = { 0x60, 0x11 }; // 同意面对面聊天
	public static final byte[] U_0x6060 = { 0x60, 0x60 }; // 发起视频聊天
	public static final byte[] U_0x6061 = { 0x60, 0x61 }; // 同意视频聊天

	public static final byte[] U_0x6100 = { 0x61, 0x00 }; // 消息获取标志。
	public static final byte[] U_0x6101 = { 0x61, 0x01 };
	public static final byte[] U_0x6160 = { 0x61, 0x60 }; // 中文。
	public static final byte[] U_0x6161 = { 0x61, 0x61 }; // 视频

	/**
	 * Codes whose high byte is 0x80 or above need a (byte) cast, because Java bytes are signed and
	 * top out at 0x7F.
	 */
	public static final byte[] U_0x9102 = { (byte) 0x91, 0x02 }; // 群主通讯录请求
	public static final byte[] U_0x9103 = { (byte) 0x91, 0x03 }; // 群主通讯录回复

	public static final byte[] U_0x6020 = { 0x60, 0x20 }; // 发起音频聊天
	public static final byte[] U_0x6021 = { 0x60, 0x21 }; // 同意音频聊天

	// 9000系列一般代表 服务器命令
	public static final byte[] U_0x9000 = { (byte) 0x90, 0x00 };
	public static final byte[] U_0x9009 = { (byte) 0x90, 0x09 }; // 服务器向登录用户发送的命令
	public static final byte[] U_0x9002 = { (byte) 0x90, 0x02 }; // 服务器请求后台通讯录信息时使用（群）
	public static final byte[] U_0x9003 = { (byte) 0x90, 0x03 }; // 服务器请求后台通讯录信息返回的命令

	public static final byte[] U_0x9100 = { (byte) 0x91, 0x00 };
	public static final byte[] U_0x9101 = { (byte) 0x91, 0x01 }; // 为视频群聊后续页面命令,协商v2uuid

	public static final byte[] U_0x9200 = { (byte) 0x92, 0x00 };
	public static final byte[] U_0x9201 = { (byte) 0x92, 0x01 }; // 后台向A发出的，要求断开与C的视频链接。

	public static final byte[] U_0x8000 = { (byte) 0x80, 0x00 };// 消息上送。
	public static final byte[] U_0x8001 = { (byte) 0x80, 0x01 };// 批量上送注册命令公用 请求

	public static final byte[] U_0x2010 = { 0x20, 0x10 };
	public static final byte[] U_0x2011 = { 0x20, 0x11 };
	public static final byte[] U_0x2020 = { 0x20, 0x20 };
	public static final byte[] U_0x2021 = { 0x20, 0x21 };
	public static final byte[] U_0x2022 = { 0x20, 0x22 };
	public static final byte[] U_0x2023 = { 0x20, 0x23 };
	public static final byte[] U_0x2012 = { 0x20, 0x12 };
	public static final byte[] U_0x2013 = { 0x20, 0x13 };

	// 云机标志发送。
	public static final byte[] yun_div_id = new byte[] { (byte) 0x88, (byte) 0x88, (byte) 0x88, (byte) 0x88 };

	// 添加好友返回结果
	public static final byte send_result_sucess = 0x01;// 发送成功
	/**
	 * These result bytes are passed to replyCommand as result and sent as the status of the JSON
	 * reply.
	 */
	public static final byte send_result_fail = 0x00;// 对方没在线，发送失败
	public static final byte send_result_register = 0x02;// 发送失败，该用户未注册

	public static final byte send_result_login_exception = 0x03;// 当前客户端没有登录或登录异常。
	public static final byte send_result_login_aleardy = 0x04;// 当前客户端已经登录同账号
	public static final byte to_user_is_not_your_friend = 0x05;// 当前发送的人不是当前账户下的好友。
}
