/*
 * Checks the message centre: the list of system messages with their unread marks, reading one
 * message in a dialog, and marking all of them read. It also checks that a home screen launched
 * from a push opens the message centre. The read state is confirmed on the server through a direct
 * HTTP call.
 */
package com.welrarex.zhongqing;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.welrarex.AppTest;
import com.welrarex.sjwsdx.R;
import com.welrarex.sxln.activity.HomepageSxln;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyMessageActivityTest extends AppTest {

    @Test
    public void listsReadsOneAndMarksTheRestRead() throws Exception {
        loginAs(1, "zhangsan", "张三");
        MyMessageActivity a = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
        ListView list = (ListView) a.findViewById(R.id.my_message_listView);
        waitFor(() -> list.getAdapter().getCount() == 3);
        // Newest first: the 06-03 message is at the top, the 06-01 one at the bottom, and unread
        // items carry the [未读] prefix.
        assertEquals("[未读] 考试通知\n2017-06-03 08:00:00", list.getAdapter().getItem(0));
        assertEquals("[未读] 系统升级通知\n2017-06-01 08:00:00", list.getAdapter().getItem(2));
        assertEquals("未读消息3条", text(a, R.id.my_message_unread_tv));

        list.performItemClick(null, 0, 0);
        // Opening an unread message lowers the count by one, from 3 to 2; this happens
        // asynchronously, hence the wait.
        waitFor(() -> text(a, R.id.my_message_unread_tv).equals("未读消息2条"));
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("考试通知", ((TextView) d.findViewById(R.id.dialog_title)).getText().toString());
        assertEquals("年度党性教育考试已开放。\n2017-06-03 08:00:00", ((TextView) d.findViewById(R.id.dialog_message)).getText().toString());
        // The opened item loses its prefix in place.
        assertEquals("考试通知\n2017-06-03 08:00:00", list.getAdapter().getItem(0));

        a.findViewById(R.id.show_lesson_right_text).performClick();
        waitFor(() -> "已全部标为已读".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("未读消息0条", text(a, R.id.my_message_unread_tv));
        // The server-side count shows that marking all read was stored and not only displayed.
        assertTrue(http("/api/msgCenter/sysMsgCenter?studentId=1").contains("\"unreadNum\":0"));
        a.findViewById(R.id.show_lesson_right_text).performClick();
        // With nothing unread, the same button only shows this toast, which is checked without
        // waiting.
        assertEquals("没有未读消息", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void openedForThePushExtra() {
        loginAs(1, "zhangsan", "张三");
        Intent push = new Intent().putExtra("action_is_from_push", true);
        HomepageSxln home = Robolectric.buildActivity(HomepageSxln.class, push).setup().get();
        Intent next;
        // HomepageSxln may start other activities first, and the loop skips them until it finds
        // MyMessageActivity or reaches the end of the queue. If nothing matches, next is null and
        // the line after the loop throws NullPointerException.
        do {
            next = shadowOf(home).getNextStartedActivity();
        } while (next != null && !MyMessageActivity.class.getName().equals(next.getComponent().getClassName()));
        assertEquals(MyMessageActivity.class.getName(), next.getComponent().getClassName());
    }
}
