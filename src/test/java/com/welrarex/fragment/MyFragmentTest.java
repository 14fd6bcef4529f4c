package com.welrarex.fragment;

import android.view.View;

import com.welrarex.AppTest;
import com.welrarex.activity.User_center;
import com.welrarex.sjwsdx.R;
import com.welrarex.util.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.welrarex.sxln.activity.HomepageSxlnTest.*;
import static org.junit.Assert.*;

public class MyFragmentTest extends AppTest {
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

    private static String tap(User_center a, int... ids) {
        String got = "";
        for (int id : ids) {
            a.findViewById(id).performClick();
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
        Constant.IS_GUESTER = false;
    }
}
