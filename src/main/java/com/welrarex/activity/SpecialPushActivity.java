/*
 * Builds a screen from a Head fragment on top and a SpecialPushFragment body: interfaceControlRoom
 * creates both, createHeadView and createBodyView return them, and onStart sets up the header by
 * showing the back control, setting the special_push title and hiding the right-hand text.
 */
package com.welrarex.activity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.welrarex.base.BaseActivity;
import com.welrarex.fragment.Head;
import com.welrarex.fragment.SpecialPushFragment;
import com.welrarex.sjwsdx.R;
import com.welrarex.util.DoubleClickExitHelper;

public class SpecialPushActivity extends BaseActivity {

    private DoubleClickExitHelper mDoubleClick;
    private Head mHead;
    private SpecialPushFragment mSpecialPush;

    public static final String Tag = "LogInActivity";

    String username;
    String password;

    private Boolean isFromPush = false;

    @Override
    protected void interfaceControlRoom() {
        // Both getters return these fields, so they yield null if called before this method runs.
        mSpecialPush = new SpecialPushFragment();
        mHead = new Head();
    }

    @Override
    public Fragment createHeadView() {
        return mHead;
    }

    @Override
    public Fragment createBodyView() {
        return mSpecialPush;
    }

    @Override
    protected void onStart() {
        super.onStart();
        mHead.mGoback.setVisibility(View.VISIBLE);
        mHead.mTitle.setText(R.string.special_push);
        mHead.right_text.setVisibility(View.GONE);
    }

}
