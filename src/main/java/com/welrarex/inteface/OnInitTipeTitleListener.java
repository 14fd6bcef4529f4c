/*
 * Callback that delivers course types as a TypeTitle through gettype.
 */
package com.welrarex.inteface;

import com.welrarex.bean.TypeTitle;

/**
 * 课程类型
 */
public interface OnInitTipeTitleListener {
	void gettype(TypeTitle typeTitle);
}
