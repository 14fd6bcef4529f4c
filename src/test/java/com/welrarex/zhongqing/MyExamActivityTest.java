/*
 * Drives MyExamActivity against seeded exam data and follows the exam flow: listing exams, taking
 * one inside the same activity, handing it in, and opening the score or a practice paper. Lists
 * and questions arrive asynchronously, so each test waits on a condition before asserting. One
 * test first sets up a finished exam for another student through direct HTTP calls, then checks
 * how the list and TestResult show it.
 */
package com.welrarex.zhongqing;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welrarex.AppTest;
import com.welrarex.activity.ClassExerciseActivity;
import com.welrarex.activity.TestResult;
import com.welrarex.sjwsdx.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyExamActivityTest extends AppTest {

    @Test
    public void listsExamsAndStartsOneIntoThePaperAsAnExam() throws Exception {
        loginAs(1, "zhangsan", "张三");
        MyExamActivity a = Robolectric.buildActivity(MyExamActivity.class).setup().get();
        ListView list = (ListView) a.findViewById(R.id.my_exam_listView);
        // Each adapter item is a single string that holds the title, the time range and a status
        // line, separated by newlines.
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("2017年度党性教育考试\n考试时间：2017-01-01 00:00:00 ~ 2030-12-31 23:59:59\n时长10分钟  及格60分  未考",
                list.getAdapter().getItem(0));

        // A click on an exam not yet taken starts it in place: the list is hidden and the question
        // views appear in the same activity.
        list.performItemClick(null, 0, 0);
        waitFor(() -> a.findViewById(R.id.question_title_tv) != null);
        assertFalse(list.isShown());
        assertEquals("党的根本宗旨是什么？", text(a, R.id.question_title_tv));
        assertEquals("1/4", text(a, R.id.question_index_tv));
        // The countdown starts from the exam's length, so 10 minutes shows as 10:00.
        assertEquals("10:00", text(a, R.id.show_exam_time));
        // 考试作答后不显示对错，可以改答案
        LinearLayout options = (LinearLayout) a.findViewById(R.id.question_options_LL);
        options.getChildAt(0).performClick();
        awaitRequests();
        assertNotEquals(View.VISIBLE, a.findViewById(R.id.question_result_tv).getVisibility());
        // The second option stays enabled after the first is chosen, so the answer can still be
        // changed.
        assertEquals(true, options.getChildAt(1).isEnabled());
        options.getChildAt(1).performClick();
        awaitRequests();
        a.findViewById(R.id.foot_submit_btn).performClick();
        // One of the four questions is answered, which leaves 3.
        assertEquals("还有3道题未作答，确定交卷么?", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message)).getText());
        // In this dialog the negative button is the one that goes on to hand in the paper, as the
        // finishing and the started TestResult show.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_negativeButton).performClick();
        waitFor(() -> a.isFinishing());
        Intent result = shadowOf(a).getNextStartedActivity();
        assertEquals(TestResult.class.getName(), result.getComponent().getClassName());
        // The score reaches TestResult as a string extra.
        assertEquals("25", result.getStringExtra("score"));
    }

    @Test
    public void aClassExamTheStudentIsNotInHasNoPaper() {
        loginAs(3, "wangwu", "王五");
        // Student 3 has no paper for class 1's exam, so a toast is shown and the activity finishes
        // without question views.
        MyExamActivity a = Robolectric.buildActivity(MyExamActivity.class, new Intent().putExtra("class_id", 1)).setup().get();
        waitFor(() -> "暂无考试试卷".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, a.findViewById(R.id.question_title_tv));
        assertTrue(a.isFinishing());
    }

    @Test
    public void anExamWithAPracticePaperOpensIt() {
        loginAs(1, "zhangsan", "张三");
        MyExamActivity a = Robolectric.buildActivity(MyExamActivity.class).setup().get();
        ListView list = (ListView) a.findViewById(R.id.my_exam_listView);
        waitFor(() -> list.getChildCount() == 2);
        // The second row has a visible practice entry; clicking it opens the practice paper.
        View test = list.getChildAt(1).findViewById(R.id.my_exam_item_test);
        assertTrue(test.isShown());
        test.performClick();
        // Robolectric does not launch started activities, so ClassExerciseActivity is built by
        // hand from the intent.
        ClassExerciseActivity x = Robolectric.buildActivity(ClassExerciseActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        waitFor(() -> x.findViewById(R.id.question_index_tv) != null);
        assertEquals("1/3", text(x, R.id.question_index_tv));
        assertEquals("(30分)", text(x, R.id.question_score_tv));
    }

    @Test
    public void showsTheScoreOfAnEndedExam() throws Exception {
        loginAs(2, "lisi", "李四");
        String paper = http("/api/myExam/beginMyExam?myexamId=1&studentId=2");
        // (?s) lets the dot cross newlines, so the whole body is replaced by the first number
        // after "id":. With no match, replaceFirst would return the body unchanged.
        String id = paper.replaceFirst("(?s).*?\"id\":(\\d+).*", "$1");
        http("/api/submitAnswer/submitSingleAnswer?studentId=2&testpaperId=" + id + "&questionId=101&myAnswer=B");
        http("/api/submitAnswer/submitSingleAnswer?studentId=2&testpaperId=" + id + "&questionId=103&myAnswer=A");
        // usedTime is in seconds: 125 = 2 × 60 + 5, which TestResult shows as 2分5秒.
        http("/api/submitAnswer/submitPaper?studentId=2&testpaperId=" + id + "&usedTime=125");

        MyExamActivity a = Robolectric.buildActivity(MyExamActivity.class).setup().get();
        ListView list = (ListView) a.findViewById(R.id.my_exam_listView);
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("2017年度党性教育考试\n考试时间：2017-01-01 00:00:00 ~ 2030-12-31 23:59:59\n时长10分钟  及格60分  已考  50分",
                list.getAdapter().getItem(0));
        // For an exam already taken, the click opens the score screen instead of the paper.
        list.performItemClick(null, 0, 0);
        Intent score = shadowOf(a).getNextStartedActivity();
        TestResult r = Robolectric.buildActivity(TestResult.class, score).setup().get();
        waitFor(() -> text(r, R.id.textView3).equals("50分"));
        assertEquals("2分5秒", text(r, R.id.textView4));
    }
}
