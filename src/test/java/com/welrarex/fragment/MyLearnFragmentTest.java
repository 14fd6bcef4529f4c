package com.welrarex.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.welrarex.AppTest;
import com.welrarex.activity.MyLearningActivity;
import com.welrarex.activity.MyLessonActivity;
import com.welrarex.sjwsdx.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** ViewUtils.inject on a fragment: MyLearnFragment's @ViewInject fields and @OnClick methods. */
public class MyLearnFragmentTest extends AppTest {

    @Test
    public void injectFillsFieldsAndWiresClicks() {
        loginAs(1, "zhangsan", "张三");
        MyLearningActivity a = Robolectric.buildActivity(MyLearningActivity.class).setup().get();
        MyLearnFragment f = null;
        for (Fragment x : a.getSupportFragmentManager().getFragments()) {
            if (x instanceof MyLearnFragment) {
                f = (MyLearnFragment) x;
            }
        }
        assertNotNull(f);
        assertSame(a.findViewById(R.id.progressBar), f.progressBar);
        assertSame(a.findViewById(R.id.progressBar1), f.progressBar1);
        assertSame(a.findViewById(R.id.progressBar2), f.progressBar2);
        assertSame(a.findViewById(R.id.class_Number), f.class_Number);
        assertSame(a.findViewById(R.id.class_Number1), f.class_Number1);
        assertSame(a.findViewById(R.id.class_Number2), f.class_Number2);
        assertSame(a.findViewById(R.id.tran_time1), f.tran_time1);
        MyLearnFragment g = f;
        waitFor(() -> g.tran_time1.getText().toString().startsWith("选修课程需要完成"));

        int[] ids = {R.id.xuanxiu, R.id.bitxiu, R.id.tishengke};
        for (int flag = 0; flag < ids.length; flag++) {
            a.findViewById(ids[flag]).performClick();
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(MyLessonActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(flag, next.getIntExtra("FLAGTYPE", -1));
        }
    }
}
