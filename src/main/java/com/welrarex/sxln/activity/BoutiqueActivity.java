/*
 * Shows a screen titled 精品微课 from the activity_boutique layout, whose back arrow closes the
 * activity.
 */
package com.welrarex.sxln.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.pgyersdk.crash.PgyCrashManager;
import com.welrarex.fragment.HomeLesson;
import com.welrarex.sjwsdx.R;
import com.welrarex.util.Util;

public class BoutiqueActivity extends FragmentActivity {
    public HomeLesson firstFragment;
    public ImageView mBackBtn;
    private TextView mTitleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setContentView, because Android rejects window features requested
        // after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_boutique);
        PgyCrashManager.register(this);

        View top_view = findViewById(R.id.view);
        Util.setStatus(this,top_view,true);

        // sec_title and sec_back are the title bar views that the other screens here also look up.
        mTitleTv = (TextView) findViewById(R.id.sec_title);
        mTitleTv.setText("精品微课");
        mBackBtn = (ImageView) findViewById(R.id.sec_back);
        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
