/*
 * Holds one process-wide DownloadManager in a static field. getDownloadManager starts this service
 * if ActivityManager does not list it as running, then creates the manager on the first call. The
 * service itself does no work, and onBind returns null, so it cannot be bound.
 */
package com.welrarex.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.util.List;

/**
 * 下载服务: keeps the app's download manager; the downloads themselves run in DownloadManager.
 */
public class DownloadService extends Service {

    public static DownloadManager DOWNLOAD_MANAGER;
    public static Intent downloadSvr;

    /** Starts the service when it is not running, and makes the manager on first use. */
    public static DownloadManager getDownloadManager(Context appContext) {
        if (!isServiceRunning(appContext)) {
            downloadSvr = new Intent(appContext, DownloadService.class);
            appContext.startService(downloadSvr);
        }
        // Created once; later calls return the same manager no matter which context they pass.
        if (DOWNLOAD_MANAGER == null) {
            // The manager keeps this context for broadcasts and preferences for as long as the
            // process lives.
            DOWNLOAD_MANAGER = new DownloadManager(appContext);
        }
        return DOWNLOAD_MANAGER;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static boolean isServiceRunning(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Walks every running-service entry it is given and matches this class by its fully
        // qualified name.
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(Integer.MAX_VALUE);
        if (serviceList == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : serviceList) {
            if (info.service.getClassName().equals(DownloadService.class.getName())) {
                return true;
            }
        }
        return false;
    }
}
