/*
 * Hosts the special push screen: it sets up a window without a title, the status-bar view, the
 * title text and a back button that finishes the activity. It then places a SpecialPushFragment in
 * R.id.special_push_container, and the activity itself sends no requests.
 */
package com.welrarex.sxln.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.pgyersdk.crash.PgyCrashManager;
import com.welrarex.fragment.SpecialPushFragment;
import com.welrarex.sjwsdx.R;
import com.welrarex.util.Util;

/**
 * 特别推送：标题栏 + 推送列表（SpecialPushFragment）
 */
public class SpecialActivityNew extends FragmentActivity {
    public ImageView mBackBtn;
    private TextView mTitleTv;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, which fixes the window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_special_new);
        PgyCrashManager.register(this);
        View top_view = findViewById(R.id.view);
        Util.setStatus(SpecialActivityNew.this, top_view, true);
        initView();
    }

    private void initView() {
        mTitleTv = (TextView) findViewById(R.id.sec_title);
        mTitleTv.setText("特别推送");
        mBackBtn = (ImageView) findViewById(R.id.sec_back);
        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // replace swaps out any fragment already in the container, and this transaction runs on
        // every onCreate.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.special_push_container, new SpecialPushFragment()).commit();
    }
}
