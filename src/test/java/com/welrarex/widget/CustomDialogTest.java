/*
 * Builds CustomDialog through its Builder and checks the texts it lays out, what each button
 * passes to its listener, and which parts are hidden when they are not set. One recording listener
 * serves both buttons, so the order of its entries shows the order of the clicks.
 */
package com.welrarex.widget;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.welrarex.AppTest;
import com.welrarex.sjwsdx.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CustomDialogTest extends AppTest {

    @Test
    public void buttonsReportTheirSideAndUnsetPartsAreHidden() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        final List<Object> got = new ArrayList<>();
        // Each click appends two entries: the dialog and the which code.
        DialogInterface.OnClickListener l = (dialog, which) -> got.addAll(Arrays.asList(dialog, which));
        CustomDialog d = new CustomDialog.Builder(a).setTitle("提示").setMessage("确定退出吗？")
                .setPositiveButton("确定", l).setNegativeButton("取消", l).create();
        d.show();
        assertEquals("提示", text(d, R.id.dialog_title));
        assertEquals("确定退出吗？", text(d, R.id.dialog_message));
        assertEquals("确定", text(d, R.id.dialog_positiveButton));
        assertEquals("取消", text(d, R.id.dialog_negativeButton));
        d.findViewById(R.id.dialog_negativeButton).performClick();
        d.findViewById(R.id.dialog_positiveButton).performClick();
        // The negative button was clicked first, so its pair comes first.
        assertEquals(Arrays.asList(d, DialogInterface.BUTTON_NEGATIVE, d, DialogInterface.BUTTON_POSITIVE), got);
        // the buttons only call their listeners; closing is the listener's part
        assertTrue(d.isShowing());

        // Cleared so that any call made by the second dialog would show up.
        got.clear();
        // No title and no negative button are set, and the positive button has a null listener.
        CustomDialog e = new CustomDialog.Builder(a).setMessage("只有内容").setPositiveButton("好", null).create();
        e.show();
        assertEquals(View.GONE, e.findViewById(R.id.dialog_title).getVisibility());
        assertEquals(View.GONE, e.findViewById(R.id.dialog_negativeButton).getVisibility());
        assertEquals(View.VISIBLE, e.findViewById(R.id.dialog_positiveButton).getVisibility());
        // Clicking a button whose listener is null does nothing and throws nothing, so got stays
        // empty.
        e.findViewById(R.id.dialog_positiveButton).performClick();
        assertTrue(got.isEmpty());
    }

    private static String text(CustomDialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }
}
