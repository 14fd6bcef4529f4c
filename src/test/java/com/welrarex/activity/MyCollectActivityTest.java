/*
 * Drives the collection list screen with Robolectric against the test backend. The first test logs
 * in, collects courses 3 and 5 over HTTP and starts MyCollectActivity. It then checks row order,
 * opening a row, edit mode, select-all and a two-round delete that ends on the empty notice. The
 * second test starts MyDownLoadingActivity after collecting course 3 and checks the state icon on
 * its first row. The helpers read the fields a and lv, so they only work after a test has assigned
 * them.
 */
package com.welrarex.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.welrarex.AppTest;
import com.welrarex.sjwsdx.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.welrarex.activity.MyLessonActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MyCollectActivityTest extends AppTest {
    /**
     * Assigned by each test before any helper runs; text and click read it.
     */
    private MyCollectActivity a;
    private ListView lv;

    private String text(int id) { return text(a, id); }

    /**
     * getChildAt only reaches rows that are laid out, so the main looper is first advanced 50 ms;
     * i is a visible child index, not an adapter position.
     */
    private View row(int i) {
        idle(50);
        return lv.getChildAt(i);
    }

    private String name(int i) { return ((TextView) row(i).findViewById(R.id.item_list2_name)).getText().toString(); }

    /**
     * Idles 50 ms after the click so posted label and toast updates are in place before the next
     * assertion.
     */
    private void click(int id) {
        a.findViewById(id).performClick();
        idle(50);
    }

    @Test
    public void listsAndDeletesSelectedCollections() throws Exception {
        loginAs(1, "zhangsan", "张三");
        // type=3 is the operation that puts a course into the collection list read below; courses
        // 3 and 5 give the two rows.
        http("/api/courseStudent/operateCourse?studentId=1&courseId=3&type=3");
        http("/api/courseStudent/operateCourse?studentId=1&courseId=5&type=3");
        a = Robolectric.buildActivity(MyCollectActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyCollectActivity.class)).setup().get();
        lv = a.findViewById(R.id.my_collect_listView);
        // The list fills asynchronously, so the test waits for both rows; course 5 comes first, as
        // the click below confirms with id 5.
        waitFor(() -> lv.getCount() == 2);
        assertEquals("每周一课：基层治理", name(0));
        assertEquals("区域经济发展战略", name(1));
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.item_list2_info).getVisibility());
        // Outside edit mode a row click opens the course and passes its id as the extra "id".
        lv.performItemClick(row(0), 0, 0);
        assertEquals(5, shadowOf(a).getNextStartedActivity().getIntExtra("id", 0));

        // The header right text toggles edit mode: its label becomes cancel and the bottom bar
        // with select-all and delete appears.
        a.mHead.right_text.performClick();
        assertEquals("取消", a.mHead.right_text.getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.my_collect_bottom_LL).getVisibility());
        // With nothing selected, delete only toasts and opens no dialog.
        click(R.id.my_collect_delete);
        assertEquals("请选择删除条目", ShadowToast.getTextOfLatestToast());
        click(R.id.my_collect_selectall);
        assertEquals("取消全选", text(R.id.my_collect_selectall));
        assertEquals("删除 (2)", text(R.id.my_collect_delete));
        // In edit mode a row click toggles selection instead of opening: unselecting row 0 drops
        // the count from 2 to 1, and select-all reverts to its plain label.
        lv.performItemClick(row(0), 0, 0);
        assertEquals("全选", text(R.id.my_collect_selectall));
        assertEquals("删除 (1)", text(R.id.my_collect_delete));
        click(R.id.my_collect_delete);
        // dialog(true) confirms and returns the message; the one selection left is row 1, course
        // 3.
        assertEquals("确定要删除收藏么？", dialog(true));
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, lv.getCount());
        assertEquals("编辑", a.mHead.right_text.getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.my_collect_bottom_LL).getVisibility());
        // The backend no longer lists course 3 for student 1, and the successful delete also left
        // edit mode.
        assertFalse(http("/api/courseStudent/collectionCourse?studentId=1").contains("course3"));

        // The second round removes the last row, after which the empty-list notice shows.
        a.mHead.right_text.performClick();
        click(R.id.my_collect_selectall);
        click(R.id.my_collect_delete);
        dialog(true);
        waitFor(() -> lv.getCount() == 0);
        assertEquals(View.VISIBLE, a.findViewById(R.id.my_collect_none_tv).getVisibility());
    }

    @Test
    public void downloadingScreenShowsTheStateIcon() throws Exception {
        loginAs(1, "zhangsan", "张三");
        http("/api/courseStudent/operateCourse?studentId=1&courseId=3&type=3");
        // This screen's list is found by the same my_collect_listView id, so row works unchanged.
        MyDownLoadingActivity d = Robolectric.buildActivity(MyDownLoadingActivity.class).setup().get();
        lv = d.findViewById(R.id.my_collect_listView);
        waitFor(() -> lv.getCount() == 1);
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.item_list2_download_state).getVisibility());
    }
}
