/*
 * Drives RegisterActivity through typing, popup pickers and submit, checking the validation toasts
 * and the backend result. fill starts the screen and enters a name, a phone number, both popup
 * choices and matching six-character passwords, so a test only varies the phone. A successful
 * register shows a dialog whose confirm starts LogInActivity and finishes the screen. The new
 * student is then read from the backend data, and the same number and password are used to log in.
 */
package com.welrarex.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.welrarex.AppTest;
import com.welrarex.sjwsdx.R;
import com.welrarex.sxln.activity.TagActivity;
import com.welrarex.util.Util;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.welrarex.activity.LogInActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class RegisterActivityTest extends AppTest {

    /** 点开弹框（性别或身份），选其中一个按钮 */
    private static void pick(Activity a, int field, int button) {
        // The popup opened by the field is held in Util.mPopupWindow; the button is looked up in
        // its content view.
        click(a, field);
        Util.mPopupWindow.getContentView().findViewById(button).performClick();
    }

    private static String submit(Activity a) {
        // Reset first so an earlier toast is not mistaken for this click's result; null means the
        // click raised no toast.
        ShadowToast.reset();
        click(a, R.id.login_register_button);
        return ShadowToast.getTextOfLatestToast();
    }

    private static Activity fill(String phone) {
        Activity a = start(RegisterActivity.class);
        set(a, R.id.edit_name, "王小明");
        set(a, R.id.edit_phone, phone);
        // btn_photo on the sex popup gives female and btn_idCard_4 gives identity 4, as
        // registerThenLogin checks.
        pick(a, R.id.sex, R.id.btn_photo);
        pick(a, R.id.idCard, R.id.btn_idCard_4);
        set(a, R.id.edit_password, "abc123");
        set(a, R.id.edit_password_again, "abc123");
        return a;
    }

    @Test
    public void registerThenLogin() {
        Activity a = fill("13912345678");
        assertEquals("女", text(a, R.id.sex));
        assertEquals("社区党员", text(a, R.id.idCard));
        assertEquals(a.getString(R.string.register), text(a, R.id.show_lesson_title));
        click(a, R.id.login_register_button);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("注册成功，请到登录界面登录", text(d, R.id.dialog_message));
        d.findViewById(R.id.dialog_negativeButton).performClick(); // 确定
        Intent in = shadowOf(a).getNextStartedActivity();
        assertEquals(LogInActivity.class.getName(), in.getComponent().getClassName());
        assertTrue(a.isFinishing());
        // Index 3 of the students data holds the new record; student_type 4 matches the identity
        // picked.
        JsonObject s = data("students").get(3).getAsJsonObject();
        assertEquals("王小明 女 4", s.get("name").getAsString() + " " + s.get("sex").getAsString() + " "
                + s.get("student_type").getAsString());
        // 新学员用手机号登录，还没有标签：首次登录去选标签
        Intent tags = login(start(LogInActivity.class, in), "13912345678", "abc123");
        assertEquals(TagActivity.class.getName(), tags.getComponent().getClassName());
    }

    /** 14、16、17、19 号段的手机号也能注册 */
    @Test
    public void newerPrefixRegisters() {
        // A 199 prefix passes the phone check, so submit raises no toast before the request.
        assertNull(submit(fill("19912345678")));
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("注册成功，请到登录界面登录", text(ShadowDialog.getLatestDialog(), R.id.dialog_message));
    }

    @Test
    public void takenPhoneShowsMsg() {
        // 13800000001 is already registered in the backend data, so the server rejects it.
        click(fill("13800000001"), R.id.login_register_button);
        waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** 校验顺序和提示；清除按钮；去登录；返回 */
    @Test
    public void formRules() {
        Activity a = start(RegisterActivity.class);
        assertEquals("请输入完整姓名！", submit(a));
        set(a, R.id.edit_name, "王小明");
        assertEquals("请输入您的手机号！", submit(a));
        // Ten digits and a 12 prefix both fail the format check.
        for (String bad : new String[]{"1391234567", "12912345678"}) {
            set(a, R.id.edit_phone, bad);
            assertEquals("手机格式错误，请输入正确手机号！", submit(a));
        }
        set(a, R.id.edit_phone, "15912345678");
        // Checks run in a fixed order (name, phone, sex, identity, password, confirmation, length,
        // match), and each submit reports only the first failure.
        assertEquals("请选择性别！", submit(a));
        pick(a, R.id.sex, R.id.btn_cam);
        assertEquals("请选择身份！", submit(a));
        // The same id btn_cam is used on both popups; on the identity popup it gives the committee
        // text checked next.
        pick(a, R.id.idCard, R.id.btn_cam);
        assertEquals("社区“两委”班子成员", text(a, R.id.idCard));
        assertEquals("请输入密码！", submit(a));
        set(a, R.id.edit_password, "abc12");
        assertEquals("请输入确认密码！", submit(a));
        set(a, R.id.edit_password_again, "abc12");
        // Five matching characters still fail the length rule.
        assertEquals("密码至少需要6位！", submit(a));
        set(a, R.id.edit_password_again, "abc123");
        // The password stays abc12 (5 chars), yet the result is the mismatch message, so the
        // 6-char confirmation satisfied the length rule.
        assertEquals("两次输入密码不一致，请确认！", submit(a));
        // The name clear button shows while the name has text and hides once it is cleared.
        assertEquals(View.VISIBLE, a.findViewById(R.id.clear_name).getVisibility());
        click(a, R.id.clear_name);
        assertEquals("", text(a, R.id.edit_name));
        assertEquals(View.GONE, a.findViewById(R.id.clear_name).getVisibility());

        // The login button starts LogInActivity and finishes; back on a fresh screen only
        // finishes.
        click(a, R.id.login_login_button);
        assertEquals(LogInActivity.class.getName(), next(a));
        assertTrue(a.isFinishing());
        a = start(RegisterActivity.class);
        click(a, R.id.show_lesson_goback);
        assertTrue(a.isFinishing());
    }
}
