/*
 * Robolectric tests of the splash screen: it counts down to the login screen, can be skipped or
 * left with back, offers offline learning when there is no network, and offers an update when a
 * newer release is published. Time is driven by idling the main looper rather than by waiting. A
 * release is published through a system property that noRelease clears after each test.
 * updateDialog keeps the activity it opens in s, so later assertions can check what that activity
 * started next.
 */
package com.welrarex.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrarex.AppTest;
import com.welrarex.BackendRule;
import com.welrarex.sjwsdx.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import static com.welrarex.activity.LogInActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class SplashActivityTest extends AppTest {

    @After
    public void noRelease() {
        // Cleared after every test so that a release published by one test cannot make the next
        // test's splash show an update dialog instead of counting down.
        System.clearProperty("pgyer.latest");
    }

    private static void idle(int seconds) {
        // Advances the main looper's clock by the given number of seconds and runs every delayed
        // task that falls due in that window, which is how the countdown ticks fire here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static void offline() {
        // With no active network, the screen's connectivity checks see the device as offline.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /**
     * Activity opened by the most recent updateDialog call; it is replaced on each call.
     */
    private SplashActivity s;

    /** 发布一个新版本，打开开屏页和它的更新对话框 */
    private AlertDialog updateDialog() {
        // The download URL points at the test backend's files path, so the file that the update
        // writes can be checked against that backend's content.
        System.setProperty("pgyer.latest", "{\"versionName\":\"2.0.0\",\"releaseNote\":\"修复若干问题\",\"downloadURL\":\""
                + BackendRule.url() + "/files/sjwsdx.apk\"}");
        s = start(SplashActivity.class);
        // One second lets the release check run and show its dialog before the latest dialog is
        // read.
        idle(1);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void countsDownToLogin() {
        SplashActivity splash = start(SplashActivity.class);
        idle(2);
        // The pager is the first child of the banner container.
        ViewPager banner = (ViewPager) ((ViewGroup) splash.findViewById(R.id.splash_banner)).getChildAt(0);
        assertEquals(1, banner.getAdapter().getCount()); // 本地的一张欢迎图
        // After 2 of the roughly 12 idled seconds, the label must still show a single digit from 1
        // to 9.
        assertTrue(text(splash, R.id.count_down).matches("跳过 [1-9]"));
        // Idling 10 more seconds (12 in all) passes the end of the countdown.
        idle(10);
        assertEquals(LogInActivity.class.getName(), next(splash));
    }

    /** 倒计时中按返回键离开，之后不再打开登录页 */
    @Test
    public void backStopsTheCountdown() {
        // The back press is followed by a full teardown; the 12 seconds idled afterwards would
        // cover the whole countdown, so a null next activity shows that nothing was still
        // scheduled.
        ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class).setup();
        c.get().onBackPressed();
        c.pause().stop().destroy();
        idle(12);
        assertNull(next(c.get()));
    }

    @Test
    public void skipOpensLoginAtOnce() {
        // Both the countdown label and the start button skip the wait.
        for (int id : new int[]{R.id.count_down, R.id.tv_start}) {
            SplashActivity splash = start(SplashActivity.class);
            click(splash, id);
            assertEquals(LogInActivity.class.getName(), next(splash));
            assertTrue(splash.isFinishing());
            // Idling past the countdown's length would fire any tick still pending, so a null here
            // proves that skipping cancelled it.
            idle(12);
            assertNull(next(splash)); // 倒计时已取消
        }
    }

    @Test
    public void offlineOffer() {
        offline();
        SplashActivity splash = start(SplashActivity.class);
        // When offline, the offer dialog is already showing once start returns.
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("无可用网络,是否进入离线学习？", ((TextView) d.findViewById(R.id.dialog_message)).getText().toString());
        // While the offer is open the countdown does not run: 12 idled seconds start nothing.
        idle(12);
        assertNull(next(splash));
        // Declining the offer starts a fresh countdown, which 11 seconds are enough to finish.
        d.findViewById(R.id.dialog_positiveButton).performClick(); // 取消
        idle(11);
        assertEquals(LogInActivity.class.getName(), next(splash));

        splash = start(SplashActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_negativeButton).performClick(); // 确定
        Intent offline = shadowOf(splash).getNextStartedActivity();
        assertEquals(OfflineLearningActivity.class.getName(), offline.getComponent().getClassName());
        assertTrue(offline.getBooleanExtra("IS_OFFLINE_LEARING", false));
        assertTrue(splash.isFinishing());
        Activity a = start(OfflineLearningActivity.class, offline);
        assertEquals(a.getString(R.string.offline_learing), text(a, R.id.show_lesson_title));
        click(a, R.id.show_lesson_goback);
        assertEquals(LogInActivity.class.getName(), next(a));
    }

    @Test
    public void updateDownloadsNewRelease() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File sd = Environment.getExternalStorageDirectory();
        // The storage is registered with 10000 available blocks so that the size check passes
        // before the download starts.
        ShadowStatFs.registerStats(sd, 20000, 10000, 10000); // 4096 × 10000 ≈ 39 MB 可用
        AlertDialog d = updateDialog();
        assertEquals("发现新版本", shadowOf(d).getTitle().toString());
        // The message ends with "V", the release's versionName, a blank line, then its
        // releaseNote.
        assertTrue(shadowOf(d).getMessage().toString().endsWith("V2.0.0\n\n修复若干问题"));
        // The open update dialog holds the countdown as well.
        idle(12);
        assertNull(next(s));
        d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // 更新版本
        // The download finishes off the main thread, so the test polls for the completion toast.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("下载完成"));
        assertEquals("file sjwsdx.apk", new String(Files.readAllBytes(new File(sd, "sjwsdx.apk").toPath()), "UTF-8"));
    }

    /** 不比当前新的版本不提示；不能下载时提示原因，倒计时重新开始；取消也重新开始 */
    @Test
    public void updateFailuresRestartTheCountdown() {
        System.setProperty("pgyer.latest", "{\"versionName\":\"1.0.9\"}");
        start(SplashActivity.class);
        idle(1);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // One expected toast per case: 0 has storage removed, 1 has storage mounted without
        // registered free space, 2 declines the update and expects no toast, and 3 goes offline
        // after the dialog appears.
        String[] toasts = {"无可用sd卡!", "sd卡内存不足", null, "网络错误"};
        for (int i = 0; i < 4; i++) {
            // Resetting lets each case see only its own toast, which case 2 needs in order to get
            // null.
            ShadowToast.reset();
            ShadowEnvironment.setExternalStorageState(i == 0 ? Environment.MEDIA_REMOVED : Environment.MEDIA_MOUNTED);
            // Each iteration opens a new splash, and updateDialog points s at it.
            AlertDialog d = updateDialog();
            if (i == 3) {
                offline();
            }
            d.getButton(i == 2 ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
            // After each outcome the countdown restarts, and 11 seconds reach the login screen.
            idle(11);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            assertEquals(LogInActivity.class.getName(), next(s));
        }
    }
}
