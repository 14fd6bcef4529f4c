/*
 * Opens the logged-in home page and checks its lesson lists, side menu, lesson tabs and bottom
 * tabs. Every test starts from `open()`, which clears the static guest flag, logs a student in and
 * waits for the lesson list before returning. `list`, `lessons`, `right` and the two-argument
 * `next` come from the statically imported `HomepageSxlnTest` helpers.
 */
package com.welrarex.activity;

import android.view.View;
import android.widget.ListView;

import com.welrarex.AppTest;
import com.welrarex.fragment.HomeLesson;
import com.welrarex.fragment.TraniningClassFragment;
import com.welrarex.sjwsdx.R;
import com.welrarex.sxln.fragment.SearchFragment;
import com.welrarex.util.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.welrarex.sxln.activity.HomepageSxlnTest.*;
import static org.junit.Assert.*;

public class HomePageTest extends AppTest {
    /** 精品：最新标签下全部 8 门课 */
    private HomePage open() {
        // `IS_GUESTER` is static and other tests set it to true, so each open clears it first.
        Constant.IS_GUESTER = false;
        loginAs(1, "zhangsan", "张三");
        HomePage a = Robolectric.buildActivity(HomePage.class).setup().get();
        // Waiting for nine rows keeps every test from starting on a half-filled list.
        waitFor(() -> list(a, R.id.lesson_list).getCount() == 9);
        return a;
    }

    @Test
    public void menuCategoryListsItsCoursesAndAllShowsTheTabs() {
        HomePage a = open();
        ListView menu = (ListView) a.findViewById(R.id.menu_list);
        // Position 3 is the fourth of four menu entries, the category 法治建设, which holds a single
        // lesson.
        waitFor(() -> menu.getCount() == 4);
        menu.performItemClick(null, 3, 3);
        waitFor(() -> lessons(a).toString().equals("[每周一课：依法行政]"));
        assertEquals("法治建设", text(a, R.id.show_lesson_title));
        // Category mode hides the lesson tabs; `menu_all` later brings back all eight lessons and
        // the tabs.
        assertEquals(View.GONE, a.findViewById(R.id.lesson_tab).getVisibility());
        // 左上角此时开关侧边栏，不再关闭页面
        a.findViewById(R.id.show_lesson_left).performClick();
        assertFalse(a.isFinishing());
        a.findViewById(R.id.menu_all).performClick();
        waitFor(() -> lessons(a).size() == 8);
        assertEquals(View.VISIBLE, a.findViewById(R.id.lesson_tab).getVisibility());
    }

    /** 最新：新上的课在前 */
    @Test
    public void newestTabListsTheNewestFirst() {
        assertEquals("[科技创新与政府管理, 生态文明建设, 红色文化富媒体课, 每周一课：基层治理, 每周一课：依法行政, 区域经济发展战略, 公共危机管理, 新时代党员党性修养]",
                lessons(open()).toString());
    }

    @Test
    public void lessonTabGoesThroughTheTopListener() {
        HomePage a = open();
        // The wait needs both a different fragment instance and four lessons, so a stale list in
        // the old fragment cannot pass.
        HomeLesson first = (HomeLesson) right(a);
        a.findViewById(R.id.lesson_tab_hot).performClick();
        waitFor(() -> right(a) != first && lessons(a).size() == 4);
        assertEquals("[新时代党员党性修养, 公共危机管理, 每周一课：基层治理, 科技创新与政府管理]", lessons(a).toString());
    }

    @Test
    public void footTabsAndHeader() {
        HomePage a = open();
        // Each bottom tab swaps the right-hand fragment, and the home tab also restores the 精品
        // title.
        a.findViewById(R.id.mysousuo).performClick();
        waitFor(() -> right(a) instanceof SearchFragment);
        a.findViewById(R.id.mylesson).performClick();
        waitFor(() -> right(a) instanceof TraniningClassFragment);
        assertEquals("社区党校课堂", text(a, R.id.show_lesson_title));
        a.findViewById(R.id.shouye).performClick();
        waitFor(() -> right(a) instanceof HomeLesson);
        assertEquals("精品", text(a, R.id.show_lesson_title));
        a.findViewById(R.id.mytyte).performClick();
        // The `mytyte` button opens the sliding menu.
        assertEquals(View.VISIBLE, a.getSlidingMenu().getChildAt(0).getVisibility());

        a.findViewById(R.id.myself_info).performClick();
        assertEquals("User_center", next(a, null));
        // On the plain home page, unlike in category mode, the top-left button closes the
        // activity.
        a.findViewById(R.id.show_lesson_left).performClick();
        assertTrue(a.isFinishing());
    }
}
