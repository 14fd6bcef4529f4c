package com.welrarex.activity;

/**
 * 三屏课程：课程（extras id、uri、title）与可视化课程一样打开，由 VisualizationCourseActivity 完成
 */
public class ThreeScreenActivity extends VisualizationCourseActivity {
}
