/*
 * Checks SettingActivity: each entry opens its screen, clearing the cache, and logging out. Logout
 * is verified by its effects: the login screen is started, the activity finishes, the autologin
 * flag is written false, and an ACTIVITY_FINISH broadcast is sent.
 */
package com.welrarex.zhongqing;

import android.content.Context;
import android.content.Intent;

import com.welrarex.AppTest;
import com.welrarex.activity.AboutActivity;
import com.welrarex.activity.AppDownloadActivity;
import com.welrarex.activity.EditPassWordActivity;
import com.welrarex.activity.LogInActivity;
import com.welrarex.activity.ResetPassWordActivity;
import com.welrarex.constants.Constant;
import com.welrarex.sjwsdx.R;
import com.welrarex.util.CacheUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingActivityTest extends AppTest {

    @Test
    public void entriesOpenTheirScreens() {
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // ids and screens pair by index, so the feedback entry is expected to open
        // ResetPassWordActivity.
        int[] ids = {R.id.setting_edit_password, R.id.setting_feedback, R.id.setting_app_download, R.id.setting_about};
        Class<?>[] screens = {EditPassWordActivity.class, ResetPassWordActivity.class, AppDownloadActivity.class, AboutActivity.class};
        for (int i = 0; i < ids.length; i++) {
            a.findViewById(ids[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // activity started by its own click.
            assertEquals(screens[i].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void clearsTheCacheAndLogsOut() {
        Context app = RuntimeEnvironment.getApplication();
        loginAs(1, "zhangsan", "张三");
        // commit writes synchronously, so the flag is already on when the activity starts.
        app.getSharedPreferences("Login", Context.MODE_PRIVATE).edit().putBoolean("autologin", true).commit();
        CacheUtils.putString(app, "search", "党建,经济");
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        a.findViewById(R.id.setting_clear_cache).performClick();
        assertEquals("", CacheUtils.getString(app, "search", null));
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.setting_logout).performClick();
        // In the logout dialog, the negative button confirms.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_negativeButton).performClick();
        assertEquals(LogInActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
        // The default passed here is true, so reading false proves the flag was written as false
        // and not merely removed.
        assertFalse(app.getSharedPreferences("Login", Context.MODE_PRIVATE).getBoolean("autologin", true));
        boolean closed = false;
        // Any broadcast with the ACTIVITY_FINISH action is enough; other broadcasts the app sent
        // are ignored.
        for (Intent b : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            closed |= Constant.ACTIVITY_FINISH.equals(b.getAction());
        }
        assertTrue(closed);
    }
}
