/*
 * Opens RichMediaActivity as a logged-in student, with the extra "name" as the header title, and
 * waits for its pull-to-refresh list to load. One test pulls up for more, pulls down to reload
 * page 1 and opens the third row. The other shows the default title when name is null and sends a
 * guest's row click to login. Rows are read from laid-out children after idling 50 ms, using idle
 * and pull from MyLessonActivityTest.
 */
package com.welrarex.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welrarex.AppTest;
import com.welrarex.sjwsdx.R;
import com.welrarex.util.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.welrarex.activity.MyLessonActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** 富媒体课：种子里的课程6、7。 */
public class RichMediaActivityTest extends AppTest {
    private RichMediaActivity a;
    private ListView lv;
    private PullToRefreshListView p;

    private void open(String name) {
        loginAs(1, "zhangsan", "张三");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), RichMediaActivity.class).putExtra("name", name);
        a = Robolectric.buildActivity(RichMediaActivity.class, i).setup().get();
        p = a.findViewById(R.id.search_result_l);
        lv = p.getRefreshableView();
        // lv.getCount includes the pull header, so 3 means the two courses have loaded.
        waitFor(() -> lv.getCount() == 3);
    }

    private View row(int i) {
        idle(50);
        return lv.getChildAt(i);
    }

    private String name(int i) { return ((TextView) row(i).findViewById(R.id.item_list2_name)).getText().toString(); }

    @Test
    public void listsPagesRefreshesAndOpensACourse() throws Exception {
        open("富媒体课堂");
        assertEquals("富媒体课堂", text(a, R.id.show_lesson_title));
        assertEquals("红色文化富媒体课", name(1));
        // Pulling up asks for the next page, which is empty: a toast reports no data and the count
        // stays at 3.
        pull(p, -150);
        waitFor(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, lv.getCount());
        // Reset so the null check below shows that the reload raised no toast.
        ShadowToast.reset();
        pull(p, 150);
        waitFor(() -> !refreshing(p));
        assertEquals(3, lv.getCount()); // 第1页替换而不是追加
        assertNull(ShadowToast.getTextOfLatestToast());
        // Position 2 is the second course after the header; its intent carries id 7, the file URL
        // and the title.
        lv.performItemClick(row(2), 2, 2);
        Intent c = shadowOf(a).getNextStartedActivity();
        assertEquals(7, c.getIntExtra("id", 0));
        assertTrue(c.getStringExtra("uri").endsWith("/files/course7.mp4"));
        assertEquals("生态文明建设", c.getStringExtra("title"));
    }

    @Test
    public void guestsAreSentToLoginAndTheTitleDefaults() {
        open(null);
        assertEquals("富媒体", text(a, R.id.show_lesson_title));
        // IS_GUESTER is static, so finally restores it and later tests are not left in guest mode.
        Constant.IS_GUESTER = true;
        try {
            lv.performItemClick(row(1), 1, 1);
        } finally {
            Constant.IS_GUESTER = false;
        }
        Intent login = shadowOf(a).getNextStartedActivity();
        assertEquals(LogInActivity.class.getName(), login.getComponent().getClassName());
        // The login intent carries IS_GUESTER set to true.
        assertTrue(login.getBooleanExtra("IS_GUESTER", false));
    }
}
