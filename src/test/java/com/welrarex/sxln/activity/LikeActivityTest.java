package com.welrarex.sxln.activity;

import com.welrarex.AppTest;
import com.welrarex.sjwsdx.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static com.welrarex.sxln.activity.HomepageSxlnTest.*;
import static org.junit.Assert.*;

public class LikeActivityTest extends AppTest {
    @Test
    public void listsAllGuessesAndOpensByAssembleType() {
        loginAs(1, "zhangsan", "张三");
        LikeActivity a = Robolectric.buildActivity(LikeActivity.class).setup().get();
        // 张三未选的课：合标签的（课程 6）在前，其余按点播次数
        waitFor(() -> rows(list(a, R.id.sec_lv), R.id.lesson_name).toString().equals(
                "[红色文化富媒体课, 科技创新与政府管理, 生态文明建设, 区域经济发展战略, 每周一课：基层治理]"));
        assertEquals("时长:25分", rows(list(a, R.id.sec_lv), R.id.lesson_time).get(0));
        list(a, R.id.sec_lv).performItemClick(null, 5, 5);
        assertEquals("WeeklyOneLessonActivity 5", next(a, "id"));
        list(a, R.id.sec_lv).performItemClick(null, 1, 1);
        assertEquals("无法识别课程类型", ShadowToast.getTextOfLatestToast());
    }
}
