package com.welrarex.fragment;

import android.app.Activity;
import android.widget.EditText;

import com.welrarex.AppTest;
import com.welrarex.activity.ResetPassWordActivity;
import com.welrarex.sjwsdx.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

public class FeedbackTest extends AppTest {

    private static void submit(Activity a, String suggestion, String contact) {
        ((EditText) a.findViewById(R.id.et_first)).setText(suggestion);
        ((EditText) a.findViewById(R.id.et_secound)).setText(contact);
        a.findViewById(R.id.feedback_submit).performClick();
    }

    @Test
    public void sendsFeedback() {
        loginAs(1, "zhangsan", "张三");
        Activity a = Robolectric.buildActivity(ResetPassWordActivity.class).setup().get();
        submit(a, "希望多一些党史课程", "13800000001");
        waitFor(() -> "反馈成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void bothFieldsAndALoginAreRequired() {
        Activity guest = Robolectric.buildActivity(ResetPassWordActivity.class).setup().get();
        submit(guest, "意见", "13800000001");
        assertEquals("请重新登陆", ShadowToast.getTextOfLatestToast());

        loginAs(1, "zhangsan", "张三");
        Activity a = Robolectric.buildActivity(ResetPassWordActivity.class).setup().get();
        submit(a, "意见", "   ");
        assertEquals("意见或者联系方式不能为空", ShadowToast.getTextOfLatestToast());
        submit(a, "", "13800000001");
        assertEquals("意见或者联系方式不能为空", ShadowToast.getTextOfLatestToast());
        settle();
        assertEquals(3, ShadowToast.shownToastCount());
    }
}
