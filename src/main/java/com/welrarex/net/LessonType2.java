/*
 * Both overloads ignore all their arguments and return a new empty, mutable ArrayList. Callers may
 * add to the result without affecting any later call.
 */
package com.welrarex.net;

import com.welrarex.bean.CollectionInf;
import com.welrarex.bean.MyCourseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程标签：界面不显示标签，每次返回新的空集合。
 */
public class LessonType2 {

	public List<String> lessocourse(CollectionInf collectionInf, List<String> type, long nowtime) {
		return new ArrayList<String>();
	}

	public List<String> lessocourse(MyCourseInfo myCourseInfo, List<String> type, long nowtime) {
		return new ArrayList<String>();
	}
}
