/*
 * Exercises the static helpers of Util under Robolectric, from pure string and time formatting to
 * helpers that draw, show popups and dialogs, or start activities. The pure helpers are checked by
 * their return values. The UI helpers run against a freshly set up plain Activity, and the test
 * then looks at the views, dialogs or started intents they leave behind. Two tests turn on static
 * Constant flags and reset them in finally blocks, because those flags are shared by every test in
 * the JVM.
 */
package com.welrarex.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.welrarex.AppTest;
import com.welrarex.activity.LogInActivity;
import com.welrarex.sjwsdx.R;
import com.welrarex.widget.TextDrawable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UtilTest extends AppTest {

    @Test
    public void calculateNumberTruncatesToKAndW() {
        // Below 1000 the number is shown as it is. From 1000 it is divided by 1000 and shown with
        // one decimal and K, and from 10000 it is divided by 10000 and shown with two decimals and
        // W. Decimals are cut, not rounded: 1299 gives 1.299, shown as 1.2K, and 105099 gives
        // 10.5099, shown as 10.50W.
        assertEquals("999", Util.CalculateNumber(999));
        assertEquals("1.0K", Util.CalculateNumber(1000));
        assertEquals("1.2K", Util.CalculateNumber(1299));
        assertEquals("9.9K", Util.CalculateNumber(9999));
        assertEquals("1.00W", Util.CalculateNumber(10000));
        assertEquals("12.34W", Util.CalculateNumber(123456));
        assertEquals("10.50W", Util.CalculateNumber(105099));
    }

    /** The first field (year ... second) that differs from now names the unit; a later time asks for a clock fix. */
    @Test
    public void getTimeNamesTheFirstFieldThatDiffers() {
        // Index i of units matches field i in ago, so each pass moves one field back by one and
        // expects that field's unit.
        String[] units = {"年", "月", "日", "小时", "分钟", "秒"};
        for (int i = 0; i < units.length; i++) {
            assertEquals("发表于1" + units[i] + "前", ago(i, 1));
        }
        // The count is the difference in the first differing field, here 3.
        assertEquals("发表于3年前", ago(0, 3));
        // A time ahead of now, whether by a year or by a minute, gives the clock warning instead
        // of a negative count.
        assertEquals("请校正系统时间", ago(0, -1));
        assertEquals("请校正系统时间", ago(4, -1));
        // When no field differs, the result is the "just now" text.
        assertEquals("刚刚", ago(0, 0));
    }

    @Test
    public void compareTimeIsTrueOnlyWhenNowIsLater() {
        // CompareTime gives true when the given time is before now, and, as the third case shows,
        // also for text that cannot be parsed.
        assertTrue(Util.CompareTime("2000-01-01 00:00:00"));
        assertFalse(Util.CompareTime("2999-12-31 23:59:59"));
        assertTrue(Util.CompareTime("无效时间"));
    }

    @Test
    public void lessonTypesJoinAndSplitOnCommas() {
        // Commas go only between items, so one item has none, and an empty or null list gives an
        // empty string.
        assertEquals("1,3,5", Util.lessonType2String(Arrays.asList("1", "3", "5")));
        assertEquals("2", Util.lessonType2String(Collections.singletonList("2")));
        assertEquals("", Util.lessonType2String(Collections.<String>emptyList()));
        assertEquals("", Util.lessonType2String(null));
        assertEquals(Arrays.asList("1", "3", "5"), Util.String2LessonType("1,3,5"));
        // Splitting an empty or null string gives an empty list, not a list holding one empty
        // string.
        assertEquals(Collections.emptyList(), Util.String2LessonType(""));
        assertEquals(Collections.emptyList(), Util.String2LessonType(null));
    }

    /** Last character on a round of the colour of the first character's pinyin initial (r), 97 for g and b. */
    @Test
    public void defaultDrawableShowsLastWordInInitialColour() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        TextDrawable d = Util.getDefaultDrawble(a, "张三", R.dimen.y88, R.dimen.y88, R.dimen.x30);
        // These assertions mean that R.dimen.y88 and R.dimen.x30 resolve to 88 and 30 pixels in
        // this test configuration.
        assertEquals(88, d.getIntrinsicWidth());
        assertEquals(88, d.getIntrinsicHeight());
        // fontSize and text are read by reflection through field(), as fields declared on
        // TextDrawable.
        assertEquals(30, field(d, "fontSize"));
        assertEquals("三", field(d, "text"));
        // 'z' is char 122, so the expected colour for 张 is rgb(122, 97, 97).
        assertEquals(Color.rgb('z', 97, 97), d.getPaint().getColor());
    }

    /** 名字为空时头像显示"无"，不崩溃 */
    @Test
    public void defaultDrawableForAnEmptyName() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals("无", field(Util.getDefaultDrawble(a, "", R.dimen.y88, R.dimen.y88, R.dimen.x30), "text"));
    }

    /** 通讯录弹窗的"添加到手机通讯录"交给调用方的监听 */
    @Test
    public void bookPopupAddButtonReachesTheListener() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> clicked = new ArrayList<>();
        // The listener records the id of each view it receives, so the assertion shows both that
        // the click reached it and which button the click came from.
        Util.showPopupWindow(a, a.getWindow().getDecorView(), v -> clicked.add(v.getId()), Util.USER_BOOK_POP);
        // Util keeps the popup it shows in the static mPopupWindow, and that field is how the test
        // reaches the popup's content view.
        Util.mPopupWindow.getContentView().findViewById(R.id.btn_cancel).performClick();
        assertEquals(Collections.singletonList(R.id.btn_cancel), clicked);
    }

    /** Wi-Fi 打开但没连上网络时不算 Wi-Fi 已连接 */
    @Test
    public void wifiOnButNotConnected() {
        Context c = RuntimeEnvironment.getApplication();
        // The shadow NetworkInfo is of Wi-Fi type, marked available (true) but in the DISCONNECTED
        // state, so isWifiConnected has to look at the connection state and not only at
        // availability to return false.
        shadowOf((ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(Util.isWifiConnected(c));
    }

    @Test
    public void guesterSendsGuestsToLogin() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // With the flag off, Guester returns false and starts nothing.
        assertFalse(Util.Guester(a));
        assertNull(shadowOf(a).getNextStartedActivity());
        // IS_GUESTER is static and is seen by later tests, so the finally block resets it even
        // when the assertion fails.
        Constant.IS_GUESTER = true;
        try {
            assertTrue(Util.Guester(a));
        } finally {
            Constant.IS_GUESTER = false;
        }
        // The intent is read after the flag is reset, since Guester already started it while the
        // flag was on.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(LogInActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("IS_GUESTER", false));
    }

    @Test
    public void registerTypeShowsNoPermissionDialogForRegistered() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // With the flag off, register_Type returns false and shows no dialog.
        assertFalse(Util.register_Type(a));
        assertNull(ShadowDialog.getLatestDialog());
        Constant.IS_REGISTER = true;
        try {
            assertTrue(Util.register_Type(a));
        } finally {
            Constant.IS_REGISTER = false;
        }
        // getLatestDialog returns the most recently shown dialog, which here is the one
        // register_Type just opened.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals("账号提醒", ((TextView) d.findViewById(R.id.dialog_title)).getText().toString());
        assertEquals("对不起，暂无访问权限，请先联系管理员！", ((TextView) d.findViewById(R.id.dialog_message)).getText().toString());
        // The positive button closes the dialog.
        d.findViewById(R.id.dialog_positiveButton).performClick();
        assertFalse(d.isShowing());
    }

    /** getTime of now with field i (0 year ... 5 second) moved back; retried if the clock ticks meanwhile. */
    private static String ago(int i, int back) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        while (true) {
            String now = f.format(new Date());
            // Splitting on dash, space or colon gives year, month, day, hour, minute and second,
            // in that order.
            String[] p = now.split("[- :]");
            int[] n = new int[6];
            for (int k = 0; k < 6; k++) {
                n[k] = Integer.parseInt(p[k]);
            }
            // Only the one field moves, with no carry into the field above it; a negative back
            // moves the field forward.
            n[i] -= back;
            // The fields are joined without zero padding, so 08 becomes 8.
            String r = Util.getTime(n[0] + "-" + n[1] + "-" + n[2] + " " + n[3] + ":" + n[4] + ":" + n[5]);
            // If the second ticked during the call, getTime compared against a later clock and may
            // name the wrong amount. For example, one second back taken at 10:00:00.999 can read
            // as two seconds back, so the loop starts again; otherwise r is returned.
            if (now.equals(f.format(new Date()))) {
                return r;
            }
        }
    }

    private static Object field(Object o, String name) throws Exception {
        // getDeclaredField looks only at the runtime class and not at its superclasses, and
        // setAccessible allows private fields to be read.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }
}
