// Stand-in for the Pgyer SDK (com.pgyersdk): only the members this app calls.
package com.pgyersdk.update;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

/**
 * 检查更新: the latest release is named by the system property "pgyer.latest", as JSON
 * ({"versionName":"2.0.0","releaseNote":"...","downloadURL":"http://..."}). When it is set and its
 * versionName is newer than the app's, the listener gets onUpdateAvailable(that JSON), otherwise
 * onNoUpdateAvailable(); either on the main thread, after register returns.
 */
public class PgyUpdateManager {

    public static void register(final Activity activity, final UpdateManagerListener listener) {
        final String latest = System.getProperty("pgyer.latest");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (latest != null && isNewer(UpdateManagerListener.getAppBeanFromString(latest).getVersionName(),
                        currentVersion(activity))) {
                    listener.onUpdateAvailable(latest);
                } else {
                    listener.onNoUpdateAvailable();
                }
            }
        });
    }

    private static String currentVersion(Activity activity) {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Compares dotted version numbers part by part ("1.0.10" is newer than "1.0.9"). */
    static boolean isNewer(String version, String current) {
        String[] a = version == null ? new String[0] : version.split("\\.");
        String[] b = current == null ? new String[0] : current.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? number(a[i]) : 0;
            int y = i < b.length ? number(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }

    private static int number(String part) {
        String digits = part.replaceAll("\\D.*$", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
