package com.welrarex.net;

import com.welrarex.bean.CollectionInf;
import com.welrarex.bean.CourseBase;
import com.welrarex.bean.MyCourseInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 课程标签：课程发布不满 7 天的标 "最新"。每次返回新的集合。
 */
public class LessonType2 {

	private static final long NEW_DAYS = 7L * 24 * 60 * 60 * 1000;

	public List<String> lessocourse(CollectionInf collectionInf, List<String> type, long nowtime) {
		return lessocourse(collectionInf.getCourseBase(), nowtime);
	}

	public List<String> lessocourse(MyCourseInfo myCourseInfo, List<String> type, long nowtime) {
		return lessocourse(myCourseInfo.getCourseBase(), nowtime);
	}

	private List<String> lessocourse(CourseBase courseBase, long nowtime) {
		List<String> list = new ArrayList<String>();
		if (courseBase != null) {
			long time = parseTime(courseBase.getCreate_time());
			if (time > 0 && nowtime - time < NEW_DAYS) {
				list.add("最新");
			}
		}
		return list;
	}

	/** 支持毫秒数、"yyyy-MM-dd HH:mm:ss"、"yyyy-MM-dd"；无法解析时为 0 */
	private long parseTime(String time) {
		if (time == null || time.length() == 0) {
			return 0;
		}
		try {
			return Long.parseLong(time);
		} catch (NumberFormatException e) {
			// 不是毫秒数
		}
		String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"};
		for (String pattern : patterns) {
			try {
				return new SimpleDateFormat(pattern).parse(time).getTime();
			} catch (ParseException e) {
				// 换下一种格式
			}
		}
		return 0;
	}
}
