/*
 * Callback that delivers one message's content as a MessageDetail object.
 */
package com.welrarex.inteface;

import com.welrarex.bean.MessageDetail;

/**
 * 消息详情
 */
public interface MessageDetailListener {
	void getMessageDetail(MessageDetail messageDetail);
}
