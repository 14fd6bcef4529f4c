/*
 * Drives the password-change page through `submit` and checks the result as toast text, stored
 * backend data and later logins. Each test logs a student in with `loginAs`, except the check for
 * the not-logged-in refusal, then starts the page, fills both password fields and clicks submit.
 * One test installs a process-wide `ResponseCache` to record requested URLs and removes it in a
 * finally block.
 */
package com.welrarex.activity;

import android.app.Activity;

import com.welrarex.AppTest;
import com.welrarex.sjwsdx.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.CacheRequest;
import java.net.CacheResponse;
import java.net.ResponseCache;
import java.net.URI;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import static com.welrarex.activity.LogInActivityTest.*;
import static org.junit.Assert.*;

public class EditPassWordActivityTest extends AppTest {

    /**
     * Resetting the toast record first means the returned text comes only from this click, or is
     * null when no toast was shown; a server reply can arrive later, so callers wait for the
     * success toast instead of using the return value.
     */
    private static String submit(Activity a, String pwd, String again) {
        ShadowToast.reset();
        set(a, R.id.et_new_password, pwd);
        set(a, R.id.et_new_password_again, again);
        click(a, R.id.edit_password_submit);
        return ShadowToast.getTextOfLatestToast();
    }

    /** 改密码后旧密码登录不上，新密码原样存下（带 & 也是），用它能登录 */
    @Test
    public void newPasswordIsNeededNextLogin() {
        loginAs(1, "zhangsan", "张三");
        Activity a = start(EditPassWordActivity.class);
        assertEquals(a.getString(R.string.reset_password), text(a, R.id.show_lesson_title));
        // The '&' would split a query-string value, so the stored-password check below shows the
        // password was kept whole.
        submit(a, "Xue&xi2017", "Xue&xi2017");
        waitFor(() -> "密码修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // A successful change closes the page.
        assertTrue(a.isFinishing());
        LogInActivity l = open();
        type(l, "zhangsan", "123456");
        // The old password 123456 is now refused with the wrong-password toast.
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Xue&xi2017", data("students").get(0).getAsJsonObject().get("password").getAsString());
        assertNotNull(login(l, "zhangsan", "Xue&xi2017"));
    }

    /** 新密码放在请求体里，不出现在请求地址中 */
    @Test
    public void passwordIsNotInTheUrl() {
        List<String> urls = new CopyOnWriteArrayList<>();
        // Each lookup in the default cache records its URI. Returning null from get and put makes
        // every lookup a miss and stores nothing, so requests go on as normal. The
        // `CopyOnWriteArrayList` accepts adds from request threads while the assertions later
        // iterate it.
        ResponseCache.setDefault(new ResponseCache() {
            public CacheResponse get(URI u, String m, Map<String, List<String>> h) { urls.add(u.toString()); return null; }
            public CacheRequest put(URI u, URLConnection c) { return null; }
        });
        try {
            loginAs(1, "zhangsan", "张三");
            submit(start(EditPassWordActivity.class), "Xue&xi2017", "Xue&xi2017");
            waitFor(() -> "密码修改成功".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Clearing the default even when the flow fails keeps the recorder out of later tests
            // in the same process.
            ResponseCache.setDefault(null);
        }
        // The student id must appear in the query string, while no URL may contain part of the new
        // password.
        assertTrue(urls.toString(), urls.stream().anyMatch(u -> u.contains("resetPassword?studentId=1")));
        assertFalse(urls.toString(), urls.stream().anyMatch(u -> u.contains("xi2017")));
    }

    @Test
    public void formRules() {
        // With no logged-in student the page refuses before checking the fields.
        Activity a = start(EditPassWordActivity.class);
        assertEquals("请重新登陆", submit(a, "abcdef", "abcdef"));
        loginAs(1, "zhangsan", "张三");
        a = start(EditPassWordActivity.class);
        // Checks run in this order: empty new password, blank confirmation (a single space counts
        // as blank), fewer than six characters ("abc12" has five), then mismatch.
        assertEquals("请输入新密码！", submit(a, "", "abcdef"));
        assertEquals("请输入确认密码！", submit(a, "abcdef", " "));
        assertEquals("密码至少需要6位！", submit(a, "abc12", "abc12"));
        assertEquals("两次输入密码不一致，请确认！", submit(a, "abcdef", "abcdeg"));
        // After pending work settles, none of the rejected submits has closed the page.
        settle();
        assertFalse(a.isFinishing());
    }
}
