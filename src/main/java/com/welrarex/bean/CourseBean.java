package com.welrarex.bean;

/**
 * <p>Title:CourseBean </p>
 * <p>Description:课程 </p>
 */
public class CourseBean {
}
