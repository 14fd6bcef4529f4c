// Stand-in for ShareSDK OnekeyShare (cn.sharesdk.onekeyshare): only the members this app calls.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.Intent;

/**
 * 一键分享: show() opens the system chooser with a text share of the title, text and URL. The
 * platform settings (SSO, silent, dialog mode, title URL, comment, site) have no use here.
 */
public class OnekeyShare {
    private String title;
    private String text;
    private String url;

    public void disableSSOWhenAuthorize() {
    }

    public void setSilent(boolean silent) {
    }

    public void setDialogMode() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setComment(String comment) {
    }

    public void setSite(String site) {
    }

    public void setSiteUrl(String siteUrl) {
    }

    public void show(Context context) {
        // Uses the system chooser, unlike OnekeyShare's own platform panel. Title URL, comment and
        // site are ignored.
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, text + "\n" + url);
        context.startActivity(Intent.createChooser(send, title));
    }
}
