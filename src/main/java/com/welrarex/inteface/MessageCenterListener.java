/*
 * Callback that delivers the message-centre list wrapped in one Message bean.
 */
package com.welrarex.inteface;

import com.welrarex.bean.Message;

/**
 * 消息中心列表
 */
public interface MessageCenterListener {
	void getMessageCenter(Message message);
}
