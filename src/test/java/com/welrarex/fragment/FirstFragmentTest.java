/*
 * Covers two fragments: FirstFragment inside HomePage, which lists lessons and keeps the chosen
 * tab when it is replaced, and Forum inside a bare activity, which lists topics.
 */
package com.welrarex.fragment;

import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welrarex.AppTest;
import com.welrarex.activity.HomePage;
import com.welrarex.sjwsdx.R;
import com.welrarex.util.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.welrarex.sxln.activity.HomepageSxlnTest.*;
import static org.junit.Assert.*;

public class FirstFragmentTest extends AppTest {
    @Test
    public void firstFragmentShowsTheLessonsAndKeepsTheChosenTab() {
        // The guest flag is static, so it is set to take the logged-in path.
        Constant.IS_GUESTER = false;
        loginAs(1, "zhangsan", "张三");
        HomePage a = Robolectric.buildActivity(HomePage.class).setup().get();
        FirstFragment first = new FirstFragment();
        a.getSupportFragmentManager().beginTransaction().replace(R.id.right, first).commitNow();
        waitFor(() -> lessons(a).size() == 8);
        // Choosing the hot tab replaces the fragment in place.
        a.findViewById(R.id.lesson_tab_hot).performClick();
        // 换上新的 FirstFragment，选中的标签存下来，新的按它列出最热的 4 门
        waitFor(() -> right(a) != first && lessons(a).size() == 4);
        // The chosen tab is stored as 1 under "what" in the "save" preferences.
        assertEquals(1, a.getSharedPreferences("save", 0).getInt("what", -1));
    }

    @Test
    public void forumShowsItsTopics() {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new Forum()).commitNow();
        ViewGroup frame = (ViewGroup) a.findViewById(R.id.simple_list_FrameLayout);
        PullToRefreshListView p = (PullToRefreshListView) frame.getChildAt(0);
        // The list's count has one row besides the ten topics.
        assertEquals(10, p.getRefreshableView().getCount() - 1);
    }
}
