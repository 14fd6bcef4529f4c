package com.welrarex.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.welrarex.AppTest;
import com.welrarex.sjwsdx.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.welrarex.activity.MyLessonActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * 答题。练习卷（班级1、课程3、我的考试2 的练习）：单选 A 30分、判断 B 30分、多选 ABD 40分，限时300秒；
 * 课程1 的考试卷：单选 B、多选 ABD、判断 A、单选 C，各25分，限时600秒。
 */
public class ClassExerciseActivityTest extends AppTest {
    private Activity a;

    private void open(Class<? extends Activity> c, Intent i) {
        loginAs(1, "zhangsan", "张三");
        // setClass is applied to whatever Intent is passed in, so an Intent taken from another
        // screen is rebuilt as the given class.
        a = Robolectric.buildActivity(c, i.setClass(RuntimeEnvironment.getApplication(), c)).setup().get();
    }

    private String text(int id) { return text(a, id); }

    private void click(int id) { a.findViewById(id).performClick(); }

    /** 勾选选项（A=0） */
    private void tick(int... is) {
        // Options are the children of question_options_LL in order, so A is index 0 and D is index
        // 3.
        for (int i : is) ((LinearLayout) a.findViewById(R.id.question_options_LL)).getChildAt(i).performClick();
        idle(10);
    }

    private void on(String index) {
        idle(10);
        // The null check covers the moment before the question layout is inflated.
        waitFor(() -> a.findViewById(R.id.question_index_tv) != null && index.equals(text(R.id.question_index_tv)));
    }

    private Intent submit(String message) throws Exception {
        // Pending requests finish first, so their callbacks cannot arrive after the submit dialog.
        awaitRequests();
        click(R.id.foot_submit_btn);
        assertEquals(message, dialog(true));
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void classPaperCountsDownMovesAndIsScored() throws Exception {
        open(ClassExerciseActivity.class, new Intent().putExtra("from", "class").putExtra("class_id", 1));
        on("1/3");
        // After the first one-second step the timer still shows the full 05:00 and the five-minute
        // toast appears; 04:59 shows only after the second step.
        idle(1000);
        assertEquals("05:00", text(R.id.show_exam_time));
        assertEquals("还剩下5分钟,要加油了哦！", ShadowToast.getTextOfLatestToast());
        idle(1000);
        assertEquals("04:59", text(R.id.show_exam_time));
        assertEquals("应急管理的第一环节是？", text(R.id.question_title_tv));
        // Ticking A on question 1 moves on to question 2 without a press on next.
        tick(0);
        on("2/3");
        tick(0);
        assertEquals("回答错误，正确答案：B\n解析：还看均衡。", text(R.id.question_result_tv));
        click(R.id.foot_previous_btn);
        on("1/3");
        // Going back keeps the earlier choice and its result.
        assertTrue(((CheckBox) ((LinearLayout) a.findViewById(R.id.question_options_LL)).getChildAt(0)).isChecked());
        assertEquals("回答正确", text(R.id.question_result_tv));
        click(R.id.foot_previous_btn);
        assertEquals("已经是第一题了", ShadowToast.getTextOfLatestToast());
        click(R.id.foot_next_btn);
        on("2/3");
        click(R.id.foot_next_btn);
        on("3/3");
        // The choices A, B and D on the multiple-choice question are checked only when confirm is
        // pressed.
        tick(0, 1, 3);
        click(R.id.question_confirm_btn);
        assertEquals("回答正确", text(R.id.question_result_tv));
        click(R.id.foot_next_btn);
        assertEquals("已经是最后一题了", ShadowToast.getTextOfLatestToast());
        Intent result = submit("确定交卷么?");
        // Question 1 is right (30), question 2 wrong (0) and question 3 right (40), so 30 + 0 + 40
        // = 70.
        assertEquals("70", result.getStringExtra("score"));
        // This matches the two one-second steps idled above.
        assertEquals("2", result.getStringExtra("usedTime"));
        assertTrue(http("/api/clazz/clazzScore?classId=1&studentId=1").contains("\"score\":\"70\""));
    }

    @Test
    public void questionIsMarkedAndCollected() throws Exception {
        open(ClassExerciseActivity.class, new Intent().putExtra("from", "class").putExtra("class_id", 1));
        on("1/3");
        click(R.id.question_mark_tv);
        click(R.id.question_collect_tv);
        waitFor(() -> "已收藏".equals(text(R.id.question_collect_tv)));
        click(R.id.foot_next_btn);
        on("2/3");
        // Marks are kept per question: question 2 starts unmarked while question 1 keeps its mark.
        assertEquals("标记", text(R.id.question_mark_tv));
        click(R.id.foot_previous_btn);
        on("1/3");
        assertEquals("已标记", text(R.id.question_mark_tv));
        // The collection is stored on the backend, so the question appears in student 1's
        // collection list.
        assertTrue(http("/api/courseStudent/collectionCourse?studentId=1&type=3").contains("应急管理的第一环节是？"));
    }

    @Test
    public void courseExamScreenOpensTheCoursePracticePaper() {
        open(MyCourseExamActivity.class, new Intent().putExtra("courseId", "1").putExtra("studentId", "1").putExtra("test", "1").putExtra("exam", "1"));
        // With the "test" extra set, the instruction screen shows the practice button.
        assertTrue(a.findViewById(R.id.exam_instruction_test).isShown());
        click(R.id.exam_instruction_test);
        open(ClassExerciseActivity.class, shadowOf(a).getNextStartedActivity());
        on("1/3");
        assertEquals("应急管理的第一环节是？", text(R.id.question_title_tv));
    }

    @Test
    public void leavingAsksFirst() {
        open(ClassExerciseActivity.class, new Intent().putExtra("from", "class").putExtra("class_id", 1));
        on("1/3");
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("确定退出练习么?", dialog(false));
        // The positive button cancels, so the screen stays open.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positiveButton).performClick();
        assertFalse(a.isFinishing());
        click(R.id.show_exam_goback);
        dialog(true);
        assertTrue(a.isFinishing());
    }

    @Test
    public void courseExamInstructionsPaperAndScore() throws Exception {
        open(MyCourseExamActivity.class, new Intent().putExtra("courseId", "1").putExtra("isclick", true)
                .putExtra("studentId", "1").putExtra("test", "1").putExtra("exam", "1").putExtra("from_activity", "MyLessonActivity"));
        waitFor(() -> "新时代党员党性修养".equals(text(R.id.exam_instruction_name)));
        // The text is built from the exam's duration, question count, total and pass mark.
        assertEquals("考试时长：10分钟\n题目数量：4道\n总分：100分\n及格分：60分", text(R.id.exam_instruction_info));
        click(R.id.exam_instruction_start);
        on("1/4");
        assertFalse(a.findViewById(R.id.exam_instruction_start).isShown());
        assertEquals("10:00", text(R.id.show_exam_time));
        tick(1);
        // In exam mode no result is shown after a tick.
        assertEquals(View.GONE, a.findViewById(R.id.question_result_tv).getVisibility());
        click(R.id.foot_next_btn);
        on("2/4");
        tick(0, 1);
        click(R.id.question_confirm_btn);
        click(R.id.foot_next_btn);
        on("3/4");
        tick(0);
        // Saving mid-exam is confirmed by a toast once the backend replies.
        click(R.id.foot_save_btn);
        waitFor(() -> "试卷已保存".equals(ShadowToast.getTextOfLatestToast()));
        // B is right (25), A+B against ABD is wrong (0), A is right (25) and question 4 is
        // unanswered, giving 50; the dialog counts that one open question.
        assertEquals("50", submit("还有1道题未作答，确定交卷么?").getStringExtra("score"));
        assertTrue(http("/api/course/exam/examScore?courseId=1&studentId=1").contains("\"score\":\"50\""));
    }
}
