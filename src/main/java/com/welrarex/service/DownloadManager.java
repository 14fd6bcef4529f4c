/*
 * A new download enters the in-progress list as LOADING. The xUtils callbacks update its length
 * and progress, and on success move the same object into the finished list, which is then stored
 * as JSON under "downloaded" in the "download" preferences. A failed download stays in the
 * in-progress list as FAILURE until removeDownload drops it. The constructor reads the stored list
 * back, so finished items survive a restart while in-progress ones are lost.
 */
package com.welrarex.service;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.welrarex.util.Constant;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 下载管理: downloads files into external storage (xUtils HttpUtils.download). It keeps two lists:
 * the downloads in progress (or failed), and the finished ones, which are saved and read back on
 * the next start (the offline screens read them). Every change is broadcast as
 * Constant.DOWNLOADED_INFO_CHANGE.
 */
public class DownloadManager {

    /** One download. */
    public static class DownloadInfo {
        public enum State { LOADING, FAILURE, SUCCESS }

        public String fileName;
        public String fileSavePath;
        /**
         * Bytes received and total bytes as reported by onLoading; fileLength stays 0 until the
         * first report.
         */
        public long progress;
        public long fileLength;
        public State state;
    }

    private final Context mContext;
    private final SharedPreferences sp;
    /**
     * Held in memory only and never written to preferences.
     */
    private final List<DownloadInfo> downloadInfoList = new ArrayList<DownloadInfo>();
    private final List<DownloadInfo> downLoadedInfoList;

    /**
     * Package-private, so code outside com.welrarex.service gets the instance through
     * DownloadService.getDownloadManager.
     */
    DownloadManager(Context appContext) {
        mContext = appContext;
        sp = appContext.getSharedPreferences("download", Context.MODE_PRIVATE);
        // The "[]" default gives an empty list on first run. Gson rebuilds each DownloadInfo with
        // the path, sizes and SUCCESS state it was saved with.
        downLoadedInfoList = new Gson().fromJson(sp.getString("downloaded", "[]"),
                new TypeToken<List<DownloadInfo>>() {}.getType());
    }

    /** 下载中 (or failed) count. */
    public int getDownloadInfoListCount() {
        return downloadInfoList.size();
    }

    public DownloadInfo getDownloadInfo(int index) {
        return downloadInfoList.get(index);
    }

    /** 已下载 items. */
    public List<DownloadInfo> getDownLoadedInfoList() {
        return downLoadedInfoList;
    }

    /** Starts downloading url into external storage as fileName. */
    public DownloadInfo addNewDownload(String url, String fileName) {
        final DownloadInfo info = new DownloadInfo();
        info.fileName = fileName;
        // Saved at the root of external storage under fileName, so two downloads with the same
        // name share one path.
        info.fileSavePath = new File(Environment.getExternalStorageDirectory(), fileName).getAbsolutePath();
        info.state = DownloadInfo.State.LOADING;
        downloadInfoList.add(info);
        changed();
        // Neither resume nor automatic renaming is requested; the file is written straight to
        // fileSavePath.
        new HttpUtils().download(url, info.fileSavePath, false, false, new RequestCallBack<File>() {
            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                info.fileLength = total;
                info.progress = current;
                // Broadcasts on every progress report, so listeners refresh while the file is
                // downloading.
                changed();
            }

            @Override
            public void onSuccess(ResponseInfo<File> responseInfo) {
                info.fileSavePath = responseInfo.result.getAbsolutePath();
                // Both values are set to the final file size, so the percent label reads 100.
                info.fileLength = info.progress = responseInfo.result.length();
                info.state = DownloadInfo.State.SUCCESS;
                downloadInfoList.remove(info);
                downLoadedInfoList.add(info);
                // Saved before the broadcast, so the stored list already holds the item when
                // listeners are told.
                save();
                changed();
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // The item stays in downloadInfoList with its last progress, where it is shown as
                // failed.
                info.state = DownloadInfo.State.FAILURE;
                changed();
            }
        });
        return info;
    }

    /** Drops the item from its list; a finished one loses its file too. */
    public void removeDownload(DownloadInfo info) {
        // DownloadInfo does not override equals, so only this exact object is removed from either
        // list.
        downloadInfoList.remove(info);
        // The file is deleted and the list re-saved only when the item was a finished one. A
        // loading or failed item is only removed from memory.
        if (downLoadedInfoList.remove(info)) {
            new File(info.fileSavePath).delete();
            save();
        }
        changed();
    }

    private void save() {
        // apply() writes asynchronously; the in-memory list is already current.
        sp.edit().putString("downloaded", new Gson().toJson(downLoadedInfoList)).apply();
    }

    private void changed() {
        // The broadcast carries no extras; receivers read the lists back from the manager.
        mContext.sendBroadcast(new Intent(Constant.DOWNLOADED_INFO_CHANGE));
    }
}
