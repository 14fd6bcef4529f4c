/*
 * Two-path callback: a BaseResultBean on success, or an error message string on failure.
 */
package com.welrarex.inteface;

import com.welrarex.bean.BaseResultBean;

/**
 * 题目收藏、取消收藏、删除收藏结果
 */
public interface QuestionCollectionListener {
	void getCollectionInfoSuccess(BaseResultBean baseResultBean);
	void getCollectionInfoError(String msg);
}
