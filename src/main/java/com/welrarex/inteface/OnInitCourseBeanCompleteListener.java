package com.welrarex.inteface;

/**
 * 课程信息
 */
public interface OnInitCourseBeanCompleteListener {
}
