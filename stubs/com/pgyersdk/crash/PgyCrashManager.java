// Stand-in for the Pgyer SDK (com.pgyersdk): only the members this app calls. Crash reports are not sent anywhere.
package com.pgyersdk.crash;

import android.content.Context;

public class PgyCrashManager {

    public static void register(Context context) {
    }
}
