package com.welrarex.sxln.activity;

import com.welrarex.activity.VisualizationCourseActivity;

/**
 * 每周一课：课程（extras id、uri、title）与可视化课程一样打开，由 VisualizationCourseActivity 完成
 */
public class WeeklyOneLessonActivity extends VisualizationCourseActivity {
}
