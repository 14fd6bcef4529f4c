// Stand-in for ShareSDK (cn.sharesdk.framework): only the members this app calls.
package cn.sharesdk.framework;

import android.content.Context;

/** Nothing to set up here: OnekeyShare shares through the system chooser. */
public class ShareSDK {

    /**
     * This does nothing, unlike ShareSDK, which initialises.
     */
    public static void initSDK(Context context) {
    }
}
