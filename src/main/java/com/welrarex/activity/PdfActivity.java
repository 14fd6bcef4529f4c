/*
 * Shows a PdfFragment body under a Head fragment whose title is the "NAME" string passed in the
 * starting intent.
 */
package com.welrarex.activity;

import android.support.v4.app.Fragment;

import com.welrarex.base.BaseActivity;
import com.welrarex.fragment.Head;
import com.welrarex.fragment.PdfFragment;

public class PdfActivity extends BaseActivity {
    private PdfFragment fragment;
    private Head mHead;

    @Override
    protected void interfaceControlRoom() {
        fragment = new PdfFragment();
        mHead = new Head();
    }

    @Override
    public Fragment createHeadView() {
        return mHead;
    }

    @Override
    public Fragment createBodyView() {
        return fragment;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // getStringExtra returns null when no "NAME" extra was given, and that null goes straight
        // to setText.
        String name = getIntent().getStringExtra("NAME");
        mHead.mTitle.setText(name);
    }

}
