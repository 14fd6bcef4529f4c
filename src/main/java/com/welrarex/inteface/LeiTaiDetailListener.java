/*
 * Callback that delivers one arena's description as a LeiTaiDetail object.
 */
package com.welrarex.inteface;

import com.welrarex.bean.LeiTaiDetail;

/**
 * 擂台说明
 */
public interface LeiTaiDetailListener {
	void getLeiTaiDetail(LeiTaiDetail leiTaiDetail);
}
