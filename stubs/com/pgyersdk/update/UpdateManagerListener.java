// Stand-in for the Pgyer SDK (com.pgyersdk): only the members this app calls.
package com.pgyersdk.update;

import android.app.Activity;
import android.os.Environment;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.pgyersdk.javabean.AppBean;

import java.io.File;

/** The answer of the update check; result is the release as JSON (see PgyUpdateManager). */
public abstract class UpdateManagerListener {

    public abstract void onUpdateAvailable(String result);

    public abstract void onNoUpdateAvailable();

    public static AppBean getAppBeanFromString(String result) {
        return new Gson().fromJson(result, AppBean.class);
    }

    /** Downloads the APK into external storage, then tells where it is. */
    public static void startDownloadTask(final Activity activity, String url) {
        String target = Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
                + url.substring(url.lastIndexOf('/') + 1);
        new HttpUtils().download(url, target, false, false, new RequestCallBack<File>() {
            @Override
            public void onSuccess(ResponseInfo<File> responseInfo) {
                Toast.makeText(activity, "下载完成: " + responseInfo.result.getAbsolutePath(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                Toast.makeText(activity, "下载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
