/*
 * Drives the launch flow as a user would: it opens the launcher activity, advances the clock past
 * the splash countdown, logs in as a seed student and reaches the home screen. At each screen it
 * prints the visible text and list sizes. Every hop takes the Intent the previous screen started
 * and builds it with open(), so the flow follows whatever the app itself starts.
 */
package com.welrarex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.welrarex.sjwsdx.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * 启动应用（README 的启动命令：mvn -B -q test -Dtest=Start）：后端替身，然后清单里的启动页，
 * 像用户一样走下去：等开屏倒计时，在登录页输入种子学员登录，进入首页。每到一页打印页名和它显示的内容。
 */
public class Start extends AppTest {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The launch intent resolves to the activity the manifest marks as the launcher.
        Activity a = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // One second of looper time lets the splash screen draw before it is printed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        show(a);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10)); // 倒计时结束
        // By now the splash screen has started the next activity; its Intent is taken off the
        // queue and built here.
        a = open(shadowOf(a).getNextStartedActivity());
        show(a);
        ((EditText) a.findViewById(R.id.login_user_name)).setText("zhangsan");
        ((EditText) a.findViewById(R.id.PassWord)).setText("123456");
        a.findViewById(R.id.login_login_button).performClick();
        Activity login = a;
        // Login replies asynchronously, so the main looper idles until the login screen has
        // started something. The local copy exists because the lambda needs an effectively final
        // variable.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        a = open(shadowOf(a).getNextStartedActivity());
        // Two settle rounds give the home screen's requests and their callbacks time to finish
        // before its contents are printed.
        settle();
        settle();
        show(a);
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        // Builds whatever class the Intent names and runs it through setup (create, start,
        // resume), passing the Intent along.
        Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    /** 页名，可见的文字，列表的行数 */
    private static void show(Activity a) {
        StringBuilder s = new StringBuilder("== " + a.getClass().getSimpleName() + ":");
        collect(a.getWindow().getDecorView(), s);
        System.out.println(s);
    }

    private static void collect(View v, StringBuilder s) {
        // Hidden views and their whole subtrees are skipped, so only what a user would see is
        // printed.
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            s.append(" | ").append(((TextView) v).getText());
        } else if (v instanceof AdapterView && ((AdapterView<?>) v).getAdapter() != null) {
            s.append(" | [").append(((AdapterView<?>) v).getAdapter().getCount()).append(" 行]");
        } else if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null) {
            s.append(" | [").append(((RecyclerView) v).getAdapter().getItemCount()).append(" 行]");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), s);
            }
        }
    }
}
