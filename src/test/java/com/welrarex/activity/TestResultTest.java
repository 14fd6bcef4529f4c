/*
 * Tests of the result screen. Score and used time come either from intent extras or from backend
 * calls chosen by classId or by courseId and what. The pass image follows the score, and "look"
 * opens the answered paper. result() builds the screen from string extra pairs and stores it in a,
 * which text, shown and look all read. Other tests submit answers over HTTP, then reach the result
 * screen from the class and course exam screens.
 */
package com.welrarex.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welrarex.AppTest;
import com.welrarex.sjwsdx.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** 成绩与答卷：种子里 lisi 交过班级1的考试卷（75分，用时420秒，答卷801）。 */
public class TestResultTest extends AppTest {
    /**
     * The result or paper screen under test; it is replaced whenever a new one is built.
     */
    private Activity a;

    /**
     * Extras alternate key and value, so a key sits at each even index with its value right after
     * it.
     */
    private Activity result(String... extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), TestResult.class);
        for (int k = 0; k < extras.length; k += 2) i.putExtra(extras[k], extras[k + 1]);
        a = Robolectric.buildActivity(TestResult.class, i).setup().get();
        settle();
        return a;
    }

    private String text(int id) { return text(a, id); }

    /**
     * Returns the drawable resource id that the image's background was created from, so it can be
     * compared with R.drawable ids.
     */
    private int shown(int id) { return shadowOf(((ImageView) a.findViewById(id)).getBackground()).getCreatedFromResId(); }

    /**
     * Clicks "view paper" and returns the paper id that the screen passes on to the activity it
     * starts.
     */
    private String look() {
        a.findViewById(R.id.look_ti).performClick();
        return shadowOf(a).getNextStartedActivity().getStringExtra("testpaper");
    }

    @Test
    public void scoreFromExtrasPassesFromSixty() {
        // usedTime 125 becomes 125 / 60 = 2 minutes with 5 seconds left over, and 59.9 falls below
        // the pass mark.
        result("datika", "1", "score", "59.9", "usedTime", "125", "testpaper_id", "801");
        assertEquals("59.9分", text(R.id.textView3));
        assertEquals("2分5秒", text(R.id.textView4));
        assertEquals(R.drawable.nopass, shown(R.id.imageView1));
        assertEquals("801", look());
        // Without usedTime the time text stays empty, and exactly 60 already passes.
        result("datika", "1", "score", "60");
        assertEquals("60分", text(R.id.textView3));
        assertEquals("", text(R.id.textView4));
        assertEquals(R.drawable.success, shown(R.id.imageView1));
    }

    @Test
    public void scoreFromResultCallsThenTheAnsweredPaper() throws Exception {
        loginAs(2, "lisi", "李四");
        // The seeded 420 seconds show as 7 minutes and 0 seconds.
        result("classId", "1");
        assertEquals("75分", text(R.id.textView3));
        assertEquals("7分0秒", text(R.id.textView4));
        assertEquals(R.drawable.tongguo, shown(R.id.zhongjian));
        loginAs(1, "zhangsan", "张三");
        // The paper id is taken from the begin-exam JSON, then one answer and the submission are
        // posted for student 1 with 90 seconds used.
        Matcher m = Pattern.compile("\"testPaper\":\\{\"id\":(\\d+)").matcher(http("/api/myExam/beginMyExam?myexamId=1&studentId=1"));
        m.find();
        http("/api/submitAnswer/submitSingleAnswer?studentId=1&questionId=101&testpaperId=" + m.group(1) + "&myAnswer=B");
        http("/api/submitAnswer/submitPaper?studentId=1&usedTime=90&testpaperId=" + m.group(1));
        // 90 seconds shows as 1 minute and 30 seconds.
        result("courseId", "1", "what", "0");
        assertEquals("25分", text(R.id.textView3));
        assertEquals("1分30秒", text(R.id.textView4));
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ShiTiActivity.class).putExtra("testpaper", look());
        a = Robolectric.buildActivity(ShiTiActivity.class, i).setup().get();
        ListView lv = a.findViewById(R.id.shiti_listView);
        // The paper's questions load asynchronously; four rows are expected.
        waitFor(() -> lv.getAdapter().getCount() == 4);
        // The answered question shows B against B; the unanswered one shows the not-answered text
        // against ABD.
        String[] answers = {"我的答案：B    正确答案：B", "我的答案：未作答    正确答案：ABD"};
        for (int k = 0; k < 2; k++)
            assertEquals(answers[k], ((TextView) lv.getAdapter().getView(k, null, lv).findViewById(R.id.shiti_answer)).getText().toString());
    }

    @Test
    public void takenClassAndCourseExamsShowTheirScoresFromTheirScreens() throws Exception {
        loginAs(2, "lisi", "李四");
        // Student 2's single class is opened and its exam tab chosen; the button turns to "view
        // score" once the exam is known to be taken, and clicking it starts the result screen with
        // the seeded 75.
        MyClassActivity c = Robolectric.buildActivity(MyClassActivity.class).setup().get();
        ListView classes = (ListView) c.findViewById(R.id.my_class_listView);
        waitFor(() -> classes.getAdapter().getCount() == 1);
        classes.performItemClick(null, 0, 0);
        c.findViewById(R.id.my_class_exam_tv).performClick();
        waitFor(() -> "查看成绩".equals(text(c, R.id.my_class_exam_start)));
        c.findViewById(R.id.my_class_exam_start).performClick();
        a = Robolectric.buildActivity(TestResult.class, shadowOf(c).getNextStartedActivity()).setup().get();
        waitFor(() -> "75分".equals(text(R.id.textView3)));

        // The same kind of flow for the course exam: a course paper is built, answered and
        // submitted over HTTP, and then the course exam screen offers the score.
        Matcher m = Pattern.compile("\"testPaper\":\\{\"id\":(\\d+)").matcher(http("/api/course/exam/buildExam?courseId=1&studentId=2"));
        m.find();
        http("/api/submitAnswer/submitSingleAnswer?studentId=2&questionId=101&testpaperId=" + m.group(1) + "&myAnswer=B");
        http("/api/submitAnswer/submitPaper?studentId=2&usedTime=90&testpaperId=" + m.group(1));
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MyCourseExamActivity.class).putExtra("courseId", "1").putExtra("studentId", "2");
        MyCourseExamActivity e = Robolectric.buildActivity(MyCourseExamActivity.class, i).setup().get();
        waitFor(() -> "查看成绩".equals(text(e, R.id.exam_instruction_start)));
        e.findViewById(R.id.exam_instruction_start).performClick();
        a = Robolectric.buildActivity(TestResult.class, shadowOf(e).getNextStartedActivity()).setup().get();
        waitFor(() -> "25分".equals(text(R.id.textView3)));
    }

    @Test
    public void noCourseExamScoreYetShowsNoScore() {
        loginAs(1, "zhangsan", "张三");
        // Student 1 has no submission reachable with these extras, so no score is shown.
        result("courseId", "1", "what", "1");
        assertEquals("", text(R.id.textView3));
    }
}
