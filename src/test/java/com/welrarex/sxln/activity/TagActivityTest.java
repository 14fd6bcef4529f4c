/*
 * Tests TagActivity, where a student picks interest tags from eight CheckBox rows. The helpers
 * come from LogInActivityTest, and this next() takes only the activity. open() waits for the rows.
 * tick() clicks rows and returns their checked states as eight digits. saved() reads the stored
 * tag array from the backend's students data. A first login ends at the home screen, while a start
 * from the user center just finishes.
 */
package com.welrarex.sxln.activity;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.welrarex.AppTest;
import com.welrarex.sjwsdx.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.welrarex.activity.LogInActivityTest.click;
import static com.welrarex.activity.LogInActivityTest.data;
import static com.welrarex.activity.LogInActivityTest.next;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class TagActivityTest extends AppTest {

    /** 打开标签页，等全部标签和已选标签都到了 */
    private static LinearLayout open(Intent intent) {
        LinearLayout list = Robolectric.buildActivity(TagActivity.class, intent).setup().get().findViewById(R.id.tag_layout);
        // A child count of 8 shows only that the tag list arrived; settle() follows so the
        // student's selected tags are applied as well.
        waitFor(() -> list.getChildCount() == 8);
        settle();
        return list;
    }

    /** 勾选情况，如 "10100000"；先点一下给出的行 */
    private static String tick(LinearLayout list, int... rows) {
        for (int r : rows) {
            // performClick toggles a CheckBox, so the same row given twice ends where it started.
            list.getChildAt(r).performClick();
        }
        String s = "";
        for (int i = 0; i < 8; i++) {
            // Rows are read from 0 to 7, so rows 1 and 4 checked give "01001000".
            s += ((CheckBox) list.getChildAt(i)).isChecked() ? 1 : 0;
        }
        return s;
    }

    /** 后端存下的学员的标签，如 "[2,5]" */
    private static String saved(int student) {
        // Students are numbered from 1 and the array from 0, so student 2 is element 1. toString
        // gives compact JSON such as "[2,5]".
        return data("students").get(student - 1).getAsJsonObject().get("tags").toString();
    }

    /** 首次登录：选好标签保存后带着登录的参数进首页 */
    @Test
    public void firstLoginSavesTagsAndGoesHome() {
        loginAs(2, "lisi", "李四");
        LinearLayout list = open(new Intent().putExtra("action_is_from_push", true));
        TagActivity a = (TagActivity) list.getContext();
        assertEquals("经济", ((CheckBox) list.getChildAt(1)).getText().toString());
        assertEquals("01001000", tick(list, 1, 4));
        click(a, R.id.tag_submit);
        // The home screen starts only after the save answers. peek waits without consuming, so the
        // next line can still take the intent.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent home = shadowOf(a).getNextStartedActivity();
        assertEquals(HomepageSxln.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("action_is_from_push", false));
        assertTrue(a.isFinishing());
        // With this data, the tag id is the row index plus one: rows 1 and 4 are saved as [2,5].
        assertEquals("[2,5]", saved(2));
    }

    /** 从个人中心：显示已有标签，改了保存后回到个人中心 */
    @Test
    public void fromUserCenterEditsTags() {
        loginAs(1, "zhangsan", "张三");
        LinearLayout list = open(new Intent().putExtra("startFromUserCenter", 1));
        TagActivity a = (TagActivity) list.getContext();
        // A call with no rows only reads: rows 0 and 2 start checked, and clicking them clears
        // both.
        assertEquals("10100000", tick(list));
        assertEquals("00000000", tick(list, 0, 2));
        tick(list, 7);
        click(a, R.id.tag_submit);
        waitFor(a::isFinishing);
        // This next() returns null when nothing was started, so saving from the user center only
        // finishes the page.
        assertNull(next(a));
        assertEquals("[8]", saved(1));
    }
}
