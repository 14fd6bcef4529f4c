/*
 * Registration screen built directly on FragmentActivity rather than BaseActivity. It inflates its
 * own layout with a title bar, injects the title and right text views with xUtils, and places a
 * Register fragment into the framelayout container. The back control is bound through @OnClick to
 * finish(View).
 */
package com.welrarex.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.pgyersdk.crash.PgyCrashManager;
import com.welrarex.fragment.Register;
import com.welrarex.sjwsdx.R;
import com.welrarex.util.Util;

public class RegisterActivity extends FragmentActivity {

    @ViewInject(R.id.show_lesson_title)
    TextView title;
    @ViewInject(R.id.show_lesson_right_text)
    TextView right_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView. The view injection has
        // to come after it, since the injected views come from that layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_register);
        ViewUtils.inject(this);
        PgyCrashManager.register(this);
        Util.setStatus(this);
        right_text.setVisibility(View.GONE);
        title.setText(getResources().getString(R.string.register));
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.framelayout, new Register()).commit();
    }

    @OnClick(R.id.show_lesson_goback)
    public void finish(View v) {
        // This calls the no-argument Activity.finish, not this overload, so it does not recurse.
        this.finish();
    }

}
