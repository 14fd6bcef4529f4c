/*
 * Checks the About, app-download and video screens. installed() sets the version the screens read
 * from the package manager, and each test starts one screen and asserts its labels and the Intents
 * it fires.
 */
package com.welrarex.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.VideoView;

import com.welrarex.AppTest;
import com.welrarex.BackendRule;
import com.welrarex.net.Api;
import com.welrarex.sjwsdx.R;
import com.welrarex.sxln.activity.HomepageSxln;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

import static com.welrarex.activity.LogInActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** 关于、APP下载和视频播放页 */
public class AboutActivityTest extends AppTest {

    /** 装着的应用的版本 */
    private static void installed(String versionName) {
        Context app = RuntimeEnvironment.getApplication();
        // Changes the package info Robolectric returns for this app, so screens that read
        // versionName see the given value.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = versionName;
    }

    @Test
    public void aboutShowsVersion() {
        installed("2.3.4");
        Activity a = start(AboutActivity.class);
        // The screen puts "V" in front of the version name: "2.3.4" becomes "V2.3.4".
        assertEquals("V2.3.4", text(a, R.id.version_tv));
        assertEquals(a.getString(R.string.aboutus), text(a, R.id.show_lesson_title));
        click(a, R.id.show_lesson_goback);
        assertTrue(a.isFinishing());
    }

    @Test
    public void appDownload() {
        installed("2.3.4");
        Activity a = start(AppDownloadActivity.class);
        assertEquals("APP下载", text(a, R.id.show_lesson_title));
        assertEquals(a.getString(R.string.app_name) + " V2.3.4", text(a, R.id.app_download_version));
        click(a, R.id.app_download_button);
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        // The download button opens Api.UPDATE_URL through an ACTION_VIEW Intent.
        assertEquals(Api.UPDATE_URL, web.getDataString());
        click(a, R.id.show_lesson_rightImage);
        Intent home = shadowOf(a).getNextStartedActivity();
        assertEquals(HomepageSxln.class.getName(), home.getComponent().getClassName());
        // The right-hand image returns to the home screen with CLEAR_TOP, which drops the screens
        // stacked above it.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void complteActivityPlaysTheUri() {
        String uri = BackendRule.url() + "/files/lesson1.mp4";
        Activity a = start(ComplteActivity.class, new Intent().putExtra("uri", uri));
        ShadowVideoView v = shadowOf((VideoView) a.findViewById(R.id.com_video));
        assertEquals(uri, v.getVideoPath());
        // The shadow only records the path; calling the prepared listener by hand is what lets the
        // screen start playback.
        v.getOnPreparedListener().onPrepared(null); // 视频准备好了
        assertEquals(ShadowVideoView.START, v.getCurrentVideoState());
    }
}
