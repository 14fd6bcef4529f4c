/*
 * Checks the boutique course list: opening it as a member or as a guest, opening courses by their
 * position, switching to the hot tab, and paging past the end. open() sets the static IS_GUESTER
 * flag, logs in and waits for eight lessons. The lessons, list, pull and next helpers come from
 * HomepageSxlnTest.
 */
package com.welrarex.sxln.activity;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welrarex.AppTest;
import com.welrarex.sjwsdx.R;
import com.welrarex.util.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static com.welrarex.sxln.activity.HomepageSxlnTest.*;
import static org.junit.Assert.*;

public class BoutiqueActivityTest extends AppTest {
    /**
     * IS_GUESTER is static and is set before the screen is built; the guest test sets it back to
     * false itself at its end, not in a finally block.
     */
    private BoutiqueActivity open(boolean guest) {
        Constant.IS_GUESTER = guest;
        loginAs(1, "zhangsan", "张三");
        BoutiqueActivity a = Robolectric.buildActivity(BoutiqueActivity.class).setup().get();
        waitFor(() -> lessons(a).size() == 8);
        return a;
    }

    @Test
    public void listsTheCoursesSwitchesTabsAndOpensByAssembleType() {
        BoutiqueActivity a = open(false);
        assertEquals("精品微课", text(a, R.id.sec_title));
        // 最新的在前：课程 8 为三屏（4），3 为可视化（3），4 为每周一课（1）
        String got = "";
        for (int i : new int[]{1, 6, 5}) {
            // Positions 1, 6 and 5 are passed as both position and id, and the expected string
            // records each launch as its class name plus the id extra.
            list(a, R.id.lesson_list).performItemClick(null, i, i);
            got += next(a, "id") + ",";
        }
        assertEquals("ThreeScreenActivity 8,VisualizationCourseActivity 3,WeeklyOneLessonActivity 4,", got);
        // 没有宿主监听时，标签就地切换
        a.findViewById(R.id.lesson_tab_hot).performClick();
        waitFor(() -> lessons(a).size() == 4);
        a.findViewById(R.id.sec_back).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void pagingPastTheEndAndGuests() {
        BoutiqueActivity a = open(true);
        PullToRefreshListView p = (PullToRefreshListView) a.findViewById(R.id.lesson_list);
        pull(p, true);
        waitFor(() -> "暂无更多内容".equals(ShadowToast.getTextOfLatestToast()) && !refreshing(p));
        assertEquals(8, lessons(a).size());
        // A pull the other way refreshes the list: it is refreshing right after the pull and stops
        // once the reply arrives.
        pull(p, false);
        assertTrue(refreshing(p));
        waitFor(() -> !refreshing(p));
        // A guest who taps a course is sent to LogInActivity instead of a course screen.
        list(a, R.id.lesson_list).performItemClick(null, 1, 1);
        assertEquals("LogInActivity", next(a, null));
        Constant.IS_GUESTER = false;
    }
}
