package com.welrarex.sxln.activity;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.welrarex.AppTest;
import com.welrarex.sjwsdx.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static com.welrarex.activity.LogInActivityTest.click;
import static com.welrarex.activity.LogInActivityTest.next;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class TagActivityTest extends AppTest {

    /** 打开标签页，等全部标签和已选标签都到了 */
    private static LinearLayout open(Intent intent) {
        LinearLayout list = Robolectric.buildActivity(TagActivity.class, intent).setup().get().findViewById(R.id.tag_layout);
        waitFor(() -> list.getChildCount() == 8);
        settle();
        return list;
    }

    /** 勾选情况，如 "10100000"；先点一下给出的行 */
    private static String tick(LinearLayout list, int... rows) {
        for (int r : rows) {
            list.getChildAt(r).performClick();
        }
        String s = "";
        for (int i = 0; i < 8; i++) {
            s += ((CheckBox) list.getChildAt(i)).isChecked() ? 1 : 0;
        }
        return s;
    }

    /** 首次登录：选好标签保存后带着登录的参数进首页 */
    @Test
    public void firstLoginSavesTagsAndGoesHome() {
        loginAs(2, "lisi", "李四");
        Intent in = new Intent().putExtra("STUDENT_TYPE", "2");
        LinearLayout list = open(in);
        TagActivity a = (TagActivity) list.getContext();
        assertEquals("经济", ((CheckBox) list.getChildAt(1)).getText().toString());
        assertEquals("01001000", tick(list, 1, 4));
        click(a, R.id.tag_submit);
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent home = shadowOf(a).getNextStartedActivity();
        assertEquals(HomepageSxln.class.getName(), home.getComponent().getClassName());
        assertEquals("2", home.getStringExtra("STUDENT_TYPE"));
        assertTrue(a.isFinishing());
        settle();
        settle(); // 过了 1 秒的缓存再读
        assertEquals("01001000", tick(open(in)));
    }

    /** 从个人中心：显示已有标签，改了保存后回到个人中心；一个不选不保存 */
    @Test
    public void fromUserCenterEditsTags() {
        loginAs(1, "zhangsan", "张三");
        Intent in = new Intent().putExtra("startFromUserCenter", 1);
        LinearLayout list = open(in);
        TagActivity a = (TagActivity) list.getContext();
        assertEquals("10100000", tick(list));
        assertEquals("00000000", tick(list, 0, 2));
        click(a, R.id.tag_submit);
        assertEquals("请至少选择一个标签", ShadowToast.getTextOfLatestToast());
        tick(list, 7);
        click(a, R.id.tag_submit);
        waitFor(a::isFinishing);
        assertNull(next(a));
        settle();
        settle();
        assertEquals("00000001", tick(open(in)));
    }
}
