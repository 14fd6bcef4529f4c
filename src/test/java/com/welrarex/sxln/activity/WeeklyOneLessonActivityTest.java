/*
 * Checks that weekly-lesson and three-screen course pages open like other courses. Each page loads
 * its lesson title and shows whether student 1 has already selected the course.
 */
package com.welrarex.sxln.activity;

import android.content.Intent;

import com.welrarex.AppTest;
import com.welrarex.activity.ThreeScreenActivity;
import com.welrarex.sjwsdx.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.welrarex.sxln.activity.HomepageSxlnTest.*;
import static org.junit.Assert.*;

public class WeeklyOneLessonActivityTest extends AppTest {
    /** 课程列表点开课程时的参数 */
    private static Intent course(int id, String title) {
        // The uri is empty and title is the course name; the lesson title shown on the page comes
        // from the loaded data instead.
        return new Intent().putExtra("id", id).putExtra("uri", "").putExtra("title", title);
    }

    @Test
    public void weeklyAndThreeScreenCoursesOpenLikeTheOthers() {
        loginAs(1, "zhangsan", "张三");
        WeeklyOneLessonActivity w = Robolectric.buildActivity(WeeklyOneLessonActivity.class, course(4, "每周一课：依法行政")).setup().get();
        // Waiting for the exact lesson title marks the end of loading, after which the selection
        // label can be read.
        waitFor(() -> text(w, R.id.show_lesson_title).equals("依法行政的要求"));
        assertEquals("已选", text(w, R.id.tv_virual_select));
        ThreeScreenActivity t = Robolectric.buildActivity(ThreeScreenActivity.class, course(8, "科技创新与政府管理")).setup().get();
        waitFor(() -> text(t, R.id.show_lesson_title).equals("数字政府建设"));
        // Course 4 is already selected ("已选") and course 8 is not ("选课"), matching
        // LikeActivityTest, which lists 8 among the unselected courses.
        assertEquals("选课", text(t, R.id.tv_virual_select));
    }
}
