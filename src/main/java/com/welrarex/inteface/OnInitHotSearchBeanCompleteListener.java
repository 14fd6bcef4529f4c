/*
 * Callback that delivers the hot-search terms as a single HotSearchBean.
 */
package com.welrarex.inteface;

import com.welrarex.bean.HotSearchBean;

/**
 * 热门搜索
 */
public interface OnInitHotSearchBeanCompleteListener {
	void getHotSearch(HotSearchBean hotSearchBean);
}
