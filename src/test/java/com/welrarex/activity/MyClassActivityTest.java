/*
 * Tests the my-class page: its class list and, for the chosen class, courses, books, comments,
 * exam instructions and exercises. All of these are shown in one detail list that is refilled for
 * each tab. `openFirstClass` logs a student in, waits for the two classes, opens the first and
 * stores the activity and the detail list in fields, so each test calls it first. Started pages
 * are read from the shadow's started-intent queue and built with Robolectric to check their first
 * screen.
 */
package com.welrarex.activity;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.welrarex.AppTest;
import com.welrarex.sjwsdx.R;
import com.welrarex.zhongqing.MyExamActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyClassActivityTest extends AppTest {
    /**
     * Set by `openFirstClass` and used by `row` and every test.
     */
    private MyClassActivity a;
    private ListView detail;

    /** 打开我的班级，点开第一个班级（2017春季中青班） */
    private void openFirstClass() {
        loginAs(1, "zhangsan", "张三");
        a = Robolectric.buildActivity(MyClassActivity.class).setup().get();
        ListView classes = (ListView) a.findViewById(R.id.my_class_listView);
        // Class rows are plain strings that join the name with the teacher and dates.
        waitFor(() -> classes.getAdapter().getCount() == 2);
        assertEquals("2017春季中青班\n班主任：刘教授  2017-03-01 ~ 2030-07-01", classes.getAdapter().getItem(0));
        classes.performItemClick(null, 0, 0);
        detail = (ListView) a.findViewById(R.id.my_class_detail_listView);
    }

    private String row(int i) {
        // Detail rows are read as strings on every tab these tests use.
        return (String) detail.getAdapter().getItem(i);
    }

    @Test
    public void classesTheirCoursesAndBooks() {
        openFirstClass();
        assertEquals("2017春季中青班", text(a, R.id.show_lesson_title));
        waitFor(() -> detail.getAdapter().getCount() == 2);
        assertEquals("新时代党员党性修养\n讲师：刘教授", row(0));
        assertEquals("区域经济发展战略\n讲师：王研究员", row(1));
        // The second course row opens `VisualizationCourseActivity` with course id 3.
        detail.performItemClick(null, 1, 1);
        Intent course = shadowOf(a).getNextStartedActivity();
        assertEquals(VisualizationCourseActivity.class.getName(), course.getComponent().getClassName());
        assertEquals(3, course.getIntExtra("id", 0));

        // The books tab reuses the same detail list, so the wait checks the first row's text as
        // well as the count of two.
        a.findViewById(R.id.my_class_book_tv).performClick();
        waitFor(() -> detail.getAdapter().getCount() == 2 && row(0).equals("党章学习读本\n本书编写组"));
        detail.performItemClick(null, 0, 0);
        // External storage is marked as mounted before the PDF page is built; the page then
        // reports its position in a toast, here page 1 of 3.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        PdfActivity pdf = Robolectric.buildActivity(PdfActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        waitFor(() -> "第1页/共3页".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("党章学习读本", text(pdf, R.id.show_lesson_title));

        // 返回班级列表，没有课程的班级提示暂无课程
        a.findViewById(R.id.show_lesson_goback).performClick();
        assertEquals("我的班级", text(a, R.id.show_lesson_title));
        ((ListView) a.findViewById(R.id.my_class_listView)).performItemClick(null, 1, 1);
        // The second class has no courses, so it gets a toast and an empty detail list.
        waitFor(() -> "暂无课程".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, detail.getAdapter().getCount());
    }

    @Test
    public void commentsAndAddingOne() throws Exception {
        openFirstClass();
        a.findViewById(R.id.my_class_comment_tv).performClick();
        // The comment tab shows one existing comment before any is added.
        waitFor(() -> detail.getAdapter().getCount() == 1);
        assertEquals("张三：大家加油\n2017-03-02 09:00:00", row(0));
        // Sending with an empty box is refused.
        a.findViewById(R.id.my_class_comment_send).performClick();
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) a.findViewById(R.id.my_class_comment_et)).setText("学习心得");
        a.findViewById(R.id.my_class_comment_send).performClick();
        waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        // The new comment goes to the top of the list, and the backend's comment list for student
        // 1 and class 1 now contains its content.
        assertEquals(2, detail.getAdapter().getCount());
        assertTrue(row(0).startsWith("张三：学习心得\n"));
        assertTrue(http("/api/clazz/myClazzComment?studentId=1&classId=1").contains("\"content\":\"学习心得\""));
    }

    @Test
    public void examInstructionExamAndExercise() {
        openFirstClass();
        a.findViewById(R.id.my_class_exam_tv).performClick();
        // The start button becomes visible once the exam info is shown.
        waitFor(() -> a.findViewById(R.id.my_class_exam_start).getVisibility() == View.VISIBLE);
        assertEquals("2017春季中青班\n考试时间：2017-03-01 ~ 2030-07-01\n考试时长：10分钟\n题目数量：4道\n总分：100分\n及格分：60分\n中青年干部培训",
                text(a, R.id.my_class_exam_info_tv));

        a.findViewById(R.id.my_class_exam_start).performClick();
        Intent exam = shadowOf(a).getNextStartedActivity();
        assertEquals(MyExamActivity.class.getName(), exam.getComponent().getClassName());
        MyExamActivity e = Robolectric.buildActivity(MyExamActivity.class, exam).setup().get();
        // The test waits for the question title view to appear before reading it.
        waitFor(() -> e.findViewById(R.id.question_title_tv) != null);
        assertEquals("党的根本宗旨是什么？", text(e, R.id.question_title_tv));

        // The exercise button starts `ClassExerciseActivity`, whose first question is checked the
        // same way.
        a.findViewById(R.id.my_class_exercise_tv).performClick();
        Intent exercise = shadowOf(a).getNextStartedActivity();
        ClassExerciseActivity x = Robolectric.buildActivity(ClassExerciseActivity.class, exercise).setup().get();
        waitFor(() -> x.findViewById(R.id.question_title_tv) != null);
        assertEquals("应急管理的第一环节是？", text(x, R.id.question_title_tv));
    }
}
