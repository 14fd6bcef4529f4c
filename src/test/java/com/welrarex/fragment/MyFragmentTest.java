/*
 * Tests the user center: profile, tags, entry buttons and guest mode. open sets the static guest
 * flag, logs in, and waits until the last tag view is INVISIBLE, the sign that tags have arrived.
 * tagsShown encodes visible tags as their 1-based positions, so tags 1 and 3 give "13". tap clicks
 * each entry and joins the started screens' names with commas.
 */
package com.welrarex.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.welrarex.AppTest;
import com.welrarex.activity.User_center;
import com.welrarex.sjwsdx.R;
import com.welrarex.sxln.activity.TagActivity;
import com.welrarex.util.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.welrarex.sxln.activity.HomepageSxlnTest.*;
import static org.junit.Assert.*;

public class MyFragmentTest extends AppTest {
    /**
     * The order here gives the positions used by tagsShown and matches the check box order on the
     * tag screen.
     */
    private static final int[] TAGS = {R.id.centre_tag_dangjian, R.id.centre_tag_jingji, R.id.centre_tag_zhengzhi,
            R.id.centre_tag_wenhua, R.id.centre_tag_xiuwei, R.id.centre_tag_keji, R.id.centre_tag_shishi, R.id.centre_tag_nengli};

    /** 个人中心，标签已到 */
    private User_center open(boolean guest) {
        Constant.IS_GUESTER = guest;
        loginAs(1, "zhangsan", "张三");
        User_center a = Robolectric.buildActivity(User_center.class).setup().get();
        waitFor(() -> a.findViewById(R.id.centre_tag_nengli).getVisibility() == View.INVISIBLE);
        return a;
    }

    private static String tagsShown(User_center a) {
        String s = "";
        for (int i = 0; i < TAGS.length; i++) {
            // Appends position i + 1 when the tag at index i is visible.
            s += a.findViewById(TAGS[i]).getVisibility() == View.VISIBLE ? i + 1 : "";
        }
        return s;
    }

    @Test
    public void profileAvatarAndTags() {
        User_center a = open(false);
        assertEquals("张三", text(a, R.id.centre_title));
        assertEquals(View.VISIBLE, a.findViewById(R.id.user_center_User_Head_Portraits).getVisibility());
        // 张三的标签是 1、3
        waitFor(() -> "13".equals(tagsShown(a)));
    }

    /** 在标签页勾选的标签，个人中心以同样的名字显示 */
    @Test
    public void tagsPickedShowUnderTheirNames() throws Exception {
        loginAs(1, "zhangsan", "张三");
        TagActivity t = Robolectric.buildActivity(TagActivity.class, new Intent().putExtra("startFromUserCenter", 1)).setup().get();
        LinearLayout list = t.findViewById(R.id.tag_layout);
        // Waits for all 8 boxes and for box 0 to be checked, which shows that the owned tags have
        // loaded.
        waitFor(() -> list.getChildCount() == 8 && ((CheckBox) list.getChildAt(0)).isChecked());
        String picked = "";
        for (int i = 0; i < 8; i++) {
            CheckBox box = (CheckBox) list.getChildAt(i);
            // 张三已有 1、3，再选 5、7、8
            if (i == 4 || i == 6 || i == 7) {
                box.performClick();
            }
            // Collects the labels of checked boxes in box order.
            picked += box.isChecked() ? box.getText() : "";
        }
        t.findViewById(R.id.tag_submit).performClick();
        waitFor(t::isFinishing);
        Thread.sleep(1100); // 标签页刚读过个人中心，等 GET 缓存过期
        User_center a = Robolectric.buildActivity(User_center.class).setup().get();
        waitFor(() -> "13578".equals(tagsShown(a)));
        String shown = "";
        // Visible tag texts are joined in the same order, so equality with picked means the same
        // names in the same order.
        for (int id : TAGS) {
            shown += a.findViewById(id).getVisibility() == View.VISIBLE ? text(a, id) : "";
        }
        assertEquals(picked, shown);
    }

    private static String tap(User_center a, int... ids) {
        String got = "";
        for (int id : ids) {
            a.findViewById(id).performClick();
            // For the edit button, the expected string shows that extra's value 1 after the screen
            // name.
            got += next(a, "startFromUserCenter") + ",";
        }
        return got;
    }

    @Test
    public void eachEntryOpensItsScreen() {
        assertEquals("TagActivity 1,UserInfActivity,MyLearningActivity,MyExamActivity,MyClassActivity,MyRecordsActivity,"
                        + "BestListActivity,MyDownActivity,CollectActivity,CommentActivity,MyMessageActivity,SettingActivity,AboutActivity,",
                tap(open(false), R.id.centre_edit_btn, R.id.user_center_User_Head_Portraits, R.id.user_center_my_lesson,
                        R.id.user_center_my_exam, R.id.user_center_my_class, R.id.user_center_my_record, R.id.user_center_my_score,
                        R.id.user_center_my_download, R.id.user_center_my_collect, R.id.user_center_my_comment,
                        R.id.user_center_my_message, R.id.user_center_system_settings, R.id.user_center_about_us));
    }

    @Test
    public void guestsSeeNoProfileAndAreStoppedAtPersonalEntries() {
        User_center a = open(true);
        assertEquals("游客", text(a, R.id.centre_title));
        assertEquals(View.GONE, a.findViewById(R.id.user_center_User_Head_Portraits).getVisibility());
        assertEquals("", tagsShown(a));
        assertEquals("LogInActivity,LogInActivity,SettingActivity,",
                tap(a, R.id.user_center_my_collect, R.id.centre_edit_btn, R.id.user_center_system_settings));
        // Restores the static flag so that later tests are not run as a guest.
        Constant.IS_GUESTER = false;
    }
}
