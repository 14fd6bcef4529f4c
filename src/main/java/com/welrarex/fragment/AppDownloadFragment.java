/*
 * Shows the app name with the installed version and the download address, and opens that address
 * when the button is clicked. setResource names the layout. initView reads its views from the
 * inherited view field, so that field must already hold the inflated layout when initView runs.
 */
package com.welrarex.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welrarex.net.Api;
import com.welrarex.sjwsdx.R;
import com.welrarex.util.Util;

/**
 * APP下载：显示当前版本和下载地址，点击下载用浏览器打开下载页
 */
public class AppDownloadFragment extends BaseFragment {

    public TextView mVersionTv;
    public TextView mUrlTv;
    public Button mDownloadButton;

    @Override
    protected int setResource() {
        return R.layout.app_download_fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        mVersionTv = (TextView) view.findViewById(R.id.app_download_version);// 当前版本
        mUrlTv = (TextView) view.findViewById(R.id.app_download_url);// 下载地址
        mDownloadButton = (Button) view.findViewById(R.id.app_download_button);// 下载按钮
        // Builds text such as the app name followed by " V" and the version string returned by
        // Util.
        mVersionTv.setText(getResources().getString(R.string.app_name) + " V" + Util.getCurrentVersion(getActivity()));
        mUrlTv.setText(Api.UPDATE_URL);
        // The fragment itself is the click listener, so button taps arrive in onClick below.
        mDownloadButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first. Then only the download button's id is acted on here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.app_download_button:
                // ACTION_VIEW with the parsed update URL lets the system choose an app that can
                // show the page.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Api.UPDATE_URL));
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
