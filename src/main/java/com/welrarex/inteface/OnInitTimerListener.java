/*
 * Callback that delivers course-viewing time data as a Timers object.
 */
package com.welrarex.inteface;

import com.welrarex.bean.Timers;

/**
 * 观看课程计时
 */
public interface OnInitTimerListener {
	void getOnInitTimer(Timers timers);
}
