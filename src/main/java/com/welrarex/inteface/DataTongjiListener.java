/*
 * Callback that delivers statistics data as a single DataTongji object.
 */
package com.welrarex.inteface;

import com.welrarex.bean.DataTongji;

/**
 * 数据统计
 */
public interface DataTongjiListener {
	void getDataTongjiBean(DataTongji dataTongji);
}
