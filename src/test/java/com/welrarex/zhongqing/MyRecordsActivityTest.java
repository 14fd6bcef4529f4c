/*
 * Checks the statistics shown by MyRecordsActivity, built from seeded study data plus what each
 * test adds through direct HTTP calls before logging in and opening the screen. The course, exam,
 * period and online totals are read from summary text views, and each online session is read from
 * the list.
 */
package com.welrarex.zhongqing;

import android.widget.ListView;

import com.welrarex.AppTest;
import com.welrarex.sjwsdx.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class MyRecordsActivityTest extends AppTest {

    @Test
    public void showsStatisticsOfWhatTheStudentDid() throws Exception {
        // 张三交一份全对的考试卷（种子里他还没考过）
        String paper = http("/api/myExam/beginMyExam?myexamId=2&studentId=1");
        // The first number after "id": in the reply is taken as the paper id.
        String id = paper.replaceFirst("(?s).*?\"id\":(\\d+).*", "$1");
        String[][] answers = {{"201", "A"}, {"202", "B"}, {"203", "ABD"}};
        for (String[] q : answers) {
            http("/api/submitAnswer/submitSingleAnswer?studentId=1&testpaperId=" + id + "&questionId=" + q[0] + "&myAnswer=" + q[1]);
        }
        http("/api/submitAnswer/submitPaper?studentId=1&testpaperId=" + id + "&usedTime=60");

        loginAs(1, "zhangsan", "张三");
        MyRecordsActivity a = Robolectric.buildActivity(MyRecordsActivity.class).setup().get();
        ListView list = (ListView) a.findViewById(R.id.my_records_listView);
        // The list and the text views are filled asynchronously, so the wait covers the list and
        // two of the texts.
        waitFor(() -> list.getAdapter().getCount() == 2 && !text(a, R.id.my_records_course_tv).isEmpty()
                && !text(a, R.id.my_records_period_tv).isEmpty());
        // 选了必修1、选修2、自我提升4，只有选修2学够了20分钟（无考试）
        assertEquals("选课3门，已完成1门，未完成2门", text(a, R.id.my_records_course_tv));
        assertEquals("参加考试1次，通过1次", text(a, R.id.my_records_exam_tv));
        assertEquals("累计学时1（必修0，选修1）", text(a, R.id.my_records_period_tv));
        // 两次在线：60分钟和次日30分钟，新的在前
        assertEquals("累计在线90分钟", text(a, R.id.my_records_online_tv));
        // Each row ends with four spaces followed by that session's minutes.
        assertEquals(true, ((String) list.getAdapter().getItem(0)).endsWith("    在线30分钟"));
        assertEquals(true, ((String) list.getAdapter().getItem(1)).endsWith("    在线60分钟"));
    }

    /** 每次启动在线计时都报新的开始时间：先结束未结束的那次，在线时间不重叠 */
    @Test
    public void aNewBeginClosesTheOpenSession() throws Exception {
        long now = System.currentTimeMillis();
        // 3600000 ms is 60 minutes and 1800000 ms is 30. The second begin closes the first session
        // at now − 30 min, which gives 30 minutes, and the second session, still open, counts up
        // to now for another 30.
        http("/api/count/onlineTime?studentId=1&beginTime=" + (now - 3600000));
        http("/api/count/onlineTime?studentId=1&beginTime=" + (now - 1800000));
        loginAs(1, "zhangsan", "张三");
        MyRecordsActivity a = Robolectric.buildActivity(MyRecordsActivity.class).setup().get();
        waitFor(() -> !text(a, R.id.my_records_online_tv).isEmpty());
        // 种子的 90 分钟，加上两次各 30 分钟
        assertEquals("累计在线150分钟", text(a, R.id.my_records_online_tv));
    }
}
