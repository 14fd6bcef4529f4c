/*
 * Tests the login page and the forgot-password form. It also provides static helpers that other
 * test classes import to start pages, fill fields, click, log in and read backend tables.
 * Activities are built with Robolectric and run through setup. Started activities are read from
 * the shadow's queue of started intents, and reading one removes it. Several tests set or check
 * the static `Constant` flags, which carry over between tests in the same process, and backend
 * tables are fetched over HTTP from `BackendRule.url()`.
 */
package com.welrarex.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welrarex.AppTest;
import com.welrarex.BackendRule;
import com.welrarex.service.OnlineTimerService;
import com.welrarex.sjwsdx.R;
import com.welrarex.sxln.activity.HomepageSxln;
import com.welrarex.sxln.activity.TagActivity;
import com.welrarex.util.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.net.URL;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class LogInActivityTest extends AppTest {

    /** 用给出的或默认的 Intent 打开页面 */
    public static <T extends Activity> T start(Class<T> c, Intent... in) {
        // When no Intent is given, null is passed and Robolectric builds a default launch intent.
        // setup takes the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(c, in.length > 0 ? in[0] : null).setup().get();
    }

    public static LogInActivity open() {
        return start(LogInActivity.class);
    }

    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    public static void set(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** 下一个打开的页面的类名 */
    public static String next(Activity a) {
        // `getNextStartedActivity` removes the intent it returns, so each call reports the
        // following started page, and null means none is left.
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    /**
     * Fills both fields and clicks without waiting, so callers check toasts or wait themselves.
     */
    static void type(Activity a, String user, String password) {
        set(a, R.id.login_user_name, user);
        set(a, R.id.PassWord, password);
        click(a, R.id.login_login_button);
    }

    /** 输入并点登录，等到打开下一个页面 */
    public static Intent login(Activity a, String user, String password) {
        type(a, user, password);
        // Peeking leaves the intent queued, so the following get can return and remove it.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    /** 后端存下的一张表 */
    public static JsonArray data(String table) {
        try {
            // Reads the table as a JSON array from the backend's data endpoint. Any failure,
            // including a reply that is not an array, is rethrown unchecked so tests need no
            // throws clause.
            return JsonParser.parseReader(new InputStreamReader(new URL(BackendRule.url() + "/backend/data/" + table)
                    .openStream(), "UTF-8")).getAsJsonArray();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static boolean remember(Activity a) {
        return ((CheckBox) a.findViewById(R.id.login_password_rememberr_password_CheckBox)).isChecked();
    }

    private static boolean auto(Activity a) {
        return ((CheckBox) a.findViewById(R.id.login_password_autologon_password_CheckBox)).isChecked();
    }

    @Test
    public void loginStoresProfileAndOpensHome() {
        // Starting as a guest checks that a real login clears the guest flag.
        Constant.IS_GUESTER = true; // 游客再登录
        LogInActivity a = open();
        Intent home = login(a, "zhangsan", "123456");
        assertEquals(HomepageSxln.class.getName(), home.getComponent().getClassName());
        assertEquals("0", home.getStringExtra("CREATE_TYPE"));
        assertEquals("1", home.getStringExtra("STUDENT_TYPE"));
        assertTrue(a.isFinishing());
        // The profile goes to the private "Login" preferences under `Studentid` and `username`.
        SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("Login", Context.MODE_PRIVATE);
        assertEquals(1, sp.getInt("Studentid", 0));
        assertEquals("张三", sp.getString("username", ""));
        // A successful login also starts `OnlineTimerService`.
        assertEquals(OnlineTimerService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        assertFalse(Constant.IS_GUESTER || Constant.IS_REGISTER);
    }

    /** 没有标签的学员首次登录去选标签；create_type 1 的学员是注册用户 */
    @Test
    public void firstLoginOpensTags() {
        // The two logins go through fresh login pages, so each result comes from its own page's
        // started-intent queue.
        Intent tags = login(open(), "lisi", "123456");
        assertEquals(TagActivity.class.getName(), tags.getComponent().getClassName());
        assertEquals(HomepageSxln.class.getName(), login(open(), "wangwu", "654321").getComponent().getClassName());
        assertTrue(Constant.IS_REGISTER);
    }

    @Test
    public void loginRefusals() throws Exception {
        LogInActivity a = open();
        type(a, "zhangsan", "654321");
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // With the server down, the error toast appears and the latest dialog is no longer
        // showing.
        serverDown();
        type(a, "zhangsan", "123456");
        waitFor(() -> "网络错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A single space counts as an empty password, and the toast appears at once without
        // waiting.
        type(a, "zhangsan", " ");
        assertEquals("请输入用户名和密码！", ShadowToast.getTextOfLatestToast());
        // With no active network, the refusal toast also appears at once.
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        type(a, "zhangsan", "123456");
        assertEquals("亲，请检查网络哦!", ShadowToast.getTextOfLatestToast());
        // None of the refused attempts started another page.
        settle();
        assertNull(next(a));
    }

    /** 登录回复之前离开登录页 */
    @Test
    public void leavingBeforeTheLoginReplyIsQuiet() throws Exception {
        // The login click happens while requests are held, and they are released only after
        // destroy, so the reply reaches a page that is already gone. awaitRequests and settle let
        // that reply be handled before the check that no page was started.
        Runnable release = holdRequests();
        ActivityController<LogInActivity> c = Robolectric.buildActivity(LogInActivity.class).setup();
        type(c.get(), "zhangsan", "123456");
        c.pause().stop().destroy();
        release.run();
        awaitRequests();
        settle();
        assertNull(next(c.get()));
    }

    /** 勾选记住密码和自动登录后登录；再进登录页时已填好并自动登录 */
    @Test
    public void rememberAndAutoLogin() {
        LogInActivity a = open();
        set(a, R.id.login_user_name, "zhangsan");
        set(a, R.id.PassWord, "123456");
        // Clicking the row around a checkbox toggles it, and checking remember shows `login_tip1`.
        click(a, R.id.login_rememberr_password_RelativeLayout);
        assertTrue(remember(a));
        assertEquals(View.VISIBLE, a.findViewById(R.id.login_tip1).getVisibility());
        click(a, R.id.login_autologon_password_RelativeLayout);
        assertTrue(auto(a));
        login(a, "zhangsan", "123456");

        // A new login page comes back with the password filled and opens the home page by itself,
        // without a click.
        LogInActivity b = open();
        assertEquals("123456", text(b, R.id.PassWord));
        assertTrue(remember(b));
        waitFor(() -> shadowOf(b).peekNextStartedActivity() != null);
        assertEquals(HomepageSxln.class.getName(), next(b));
    }

    /** 清空用户名、历史弹框、显示/隐藏密码；缺一个输入框不能勾选，清空时取消勾选 */
    @Test
    public void formControls() {
        // After `loginAs`, the page prefills the last user name.
        loginAs(1, "zhangsan", "张三");
        LogInActivity a = open();
        EditText user = a.findViewById(R.id.login_user_name), pwd = a.findViewById(R.id.PassWord);
        assertEquals("zhangsan", user.getText().toString());
        // Remember cannot be checked while the password field is empty.
        click(a, R.id.login_rememberr_password_RelativeLayout);
        assertFalse(remember(a));
        pwd.setText("123456");
        // Checking auto-login also checks remember.
        click(a, R.id.login_autologon_password_RelativeLayout);
        assertTrue(remember(a));
        // Clearing the user name unchecks both boxes and hides the clear button.
        click(a, R.id.login_password_clear);
        assertEquals("", user.getText().toString());
        assertFalse(remember(a) || auto(a));
        assertEquals(View.GONE, a.findViewById(R.id.login_password_clear).getVisibility());
        // The history list is the latest popup, whose content is a TextView; clicking it fills the
        // user name back in.
        TextView history = (TextView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        history.performClick();
        assertEquals("zhangsan", user.getText().toString());

        // The toggle switches the password between plain and hidden text.
        click(a, R.id.Change_PassWord_state);
        assertTrue(pwd.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        click(a, R.id.Change_PassWord_state);
        assertTrue(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    /** 游客、注册、返回键 */
    @Test
    public void linksAndBack() {
        LogInActivity a = open();
        // The guest link opens the home page and sets `IS_GUESTER`.
        click(a, R.id.tv_guest);
        assertEquals(HomepageSxln.class.getName(), next(a));
        assertTrue(Constant.IS_GUESTER);
        a = open();
        click(a, R.id.tv_register);
        assertEquals(RegisterActivity.class.getName(), next(a));
        a = open();
        // The back key finishes the page and sends "activity_finish" as the first broadcast
        // recorded by the application.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(a.isFinishing());
        assertEquals("activity_finish", shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
    }

    /** 忘记密码：ResetPassWordActivity 的表单发到意见反馈；要登录过，两项都要填 */
    @Test
    public void forgotPasswordSendsTheForm() {
        LogInActivity l = open();
        click(l, R.id.forget_the_password);
        // The forgot-password link starts `ResetPassWordActivity`, which is then built with that
        // same intent.
        Intent in = shadowOf(l).getNextStartedActivity();
        assertEquals(ResetPassWordActivity.class.getName(), in.getComponent().getClassName());
        Activity a = start(ResetPassWordActivity.class, in);
        assertEquals(a.getString(R.string.reset_password), text(a, R.id.show_lesson_title));
        set(a, R.id.et_first, "忘记密码");
        set(a, R.id.et_secound, "13800000001");
        click(a, R.id.feedback_submit);
        // Before any login, the form is refused.
        assertEquals("请重新登陆", ShadowToast.getTextOfLatestToast());
        loginAs(1, "zhangsan", "张三");
        set(a, R.id.et_secound, " ");
        // `et_first` still holds 忘记密码, so only the blank contact field triggers the empty-field
        // toast.
        click(a, R.id.feedback_submit);
        assertEquals("意见或者联系方式不能为空", ShadowToast.getTextOfLatestToast());
        set(a, R.id.et_secound, "13800000001");
        click(a, R.id.feedback_submit);
        waitFor(() -> "反馈成功".equals(ShadowToast.getTextOfLatestToast()));
        // The new feedback row stores the first field as info and the logged-in student's id.
        JsonObject f = data("feedbacks").get(0).getAsJsonObject();
        assertEquals("忘记密码", f.get("info").getAsString());
        assertEquals(1, f.get("student_id").getAsInt());
    }
}
