/*
 * Callback that delivers an arena's questions as a single LeiTaiTest object.
 */
package com.welrarex.inteface;

import com.welrarex.bean.LeiTaiTest;

/**
 * 擂台试题
 */
public interface LeiTaiTestListener {
	void getLeiTaiTest(LeiTaiTest leiTaiTest);
}
