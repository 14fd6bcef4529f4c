/*
 * Callback that delivers the class contacts as a list of ClassBookInfo.
 */
package com.welrarex.inteface;

import com.welrarex.bean.ClassBookInfo;

import java.util.List;

/**
 * 班级通讯录
 */
public interface ClassBookInfosListener {
	void getClassBookInfosResult(List<ClassBookInfo> classBookInfos);
}
