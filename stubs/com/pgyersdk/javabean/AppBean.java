// Stand-in for the Pgyer SDK (com.pgyersdk): only the members this app calls.
package com.pgyersdk.javabean;

/** A release: its version, notes and the URL of its APK. */
public class AppBean {
    private String versionName;
    private String releaseNote;
    private String downloadURL;

    public String getVersionName() {
        return versionName;
    }

    public String getReleaseNote() {
        return releaseNote;
    }

    public String getDownloadURL() {
        return downloadURL;
    }
}
