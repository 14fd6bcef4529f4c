/*
 * Tests LikeActivity, the full guess-you-like list of courses. The first test checks the order and
 * the screen each course opens; the second checks LikeAdapter directly on a course with an empty
 * small image.
 */
package com.welrarex.sxln.activity;

import com.google.gson.Gson;
import com.welrarex.AppTest;
import com.welrarex.sjwsdx.R;
import com.welrarex.sxln.adapter.LikeAdapter;
import com.welrarex.sxln.bean.GuessYouLikeBean;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

import static com.welrarex.sxln.activity.HomepageSxlnTest.*;
import static org.junit.Assert.*;

public class LikeActivityTest extends AppTest {
    @Test
    public void listsAllGuessesAndOpensByAssembleType() {
        loginAs(1, "zhangsan", "张三");
        LikeActivity a = Robolectric.buildActivity(LikeActivity.class).setup().get();
        // 张三未选的课中能打开的（4、1、2），按点播次数
        waitFor(() -> rows(list(a, R.id.sec_lv), R.id.lesson_name).toString().equals("[科技创新与政府管理, 每周一课：基层治理]"));
        assertEquals("时长:40分", rows(list(a, R.id.sec_lv), R.id.lesson_time).get(0));
        String got = "";
        // Positions 1 and 2 are the two rows after the header. next() consumes each start before
        // the following click.
        for (int i : new int[]{1, 2}) {
            list(a, R.id.sec_lv).performItemClick(null, i, i);
            got += next(a, "id") + ",";
        }
        // The target screen depends on the course: 8 opens VisualizationCourseActivity and 5 opens
        // WeeklyOneLessonActivity.
        assertEquals("VisualizationCourseActivity 8,WeeklyOneLessonActivity 5,", got);
    }

    /** 小图为空串的课也照常列出 */
    @Test
    public void aCourseWithAnEmptySmallImageIsListed() {
        // No login here, because the adapter is built by hand with its own data.
        LikeActivity a = Robolectric.buildActivity(LikeActivity.class).setup().get();
        ArrayList<GuessYouLikeBean.DataEntity.GuessLikeCoursesEntity> one = new ArrayList<>();
        one.add(new Gson().fromJson("{courseBase:{name:'无图课',small_img:''},courseLesson:{},courseLearningSetting:{}}",
                GuessYouLikeBean.DataEntity.GuessLikeCoursesEntity.class));
        // getView gets a null convertView and a null parent, so the row is inflated with no list
        // around it.
        assertEquals("无图课", text(new LikeAdapter(a, one).getView(0, null, null), R.id.lesson_name));
    }
}
