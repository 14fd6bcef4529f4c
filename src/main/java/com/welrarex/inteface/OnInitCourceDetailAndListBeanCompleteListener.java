/*
 * Callback that delivers course details and their list together in one CourceDetailAndListBean.
 */
package com.welrarex.inteface;

import com.welrarex.bean.CourceDetailAndListBean;

/**
 * 课程详情
 */
public interface OnInitCourceDetailAndListBeanCompleteListener {
	void getCourceDetailAndListBean(CourceDetailAndListBean courceDetailAndListBean);
}
