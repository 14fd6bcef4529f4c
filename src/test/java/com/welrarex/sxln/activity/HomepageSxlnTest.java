/*
 * Robolectric tests for the main screen HomepageSxln, plus static helpers that the other test
 * classes import. home() sets the guest flag, logs student 1 in for non-guests, builds the
 * activity and settles it. The tests then click views and read back three things: the fragment in
 * the right pane (right()), the next started activity (next()), or the latest dialog. rows(),
 * row() and pull() read list rows or drive lists. Constant.IS_GUESTER is a static shared by all
 * tests, so each guest test sets it back to false as its last step.
 */
package com.welrarex.sxln.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welrarex.AppTest;
import com.welrarex.activity.VisualizationCourseActivity;
import com.welrarex.fragment.HomeLesson;
import com.welrarex.fragment.MyFragment;
import com.welrarex.fragment.TraniningClassFragment;
import com.welrarex.sjwsdx.R;
import com.welrarex.sxln.fragment.HomepageBody;
import com.welrarex.sxln.fragment.SearchFragment;
import com.welrarex.util.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class HomepageSxlnTest extends AppTest {

    /** 张三登录（或游客）后进入主界面 */
    public static HomepageSxln home(boolean guest, Intent intent) {
        // The flag is static, so it outlives this activity and stays set for later tests.
        Constant.IS_GUESTER = guest;
        if (!guest) {
            loginAs(1, "zhangsan", "张三");
        }
        // setup() takes the activity up to resumed; settle() from AppTest then runs before the
        // activity is handed back.
        HomepageSxln a = Robolectric.buildActivity(HomepageSxln.class, intent).setup().get();
        settle();
        return a;
    }

    /** 最近启动的界面（类名简写），及 keys 中它带着的第一个 int 参数 */
    public static String next(Activity a, String keys) {
        // getNextStartedActivity removes the intent from the shadow's queue, so a second call
        // after one click sees the start after it, not the same one.
        Intent i = shadowOf(a).getNextStartedActivity();
        // The regex drops everything up to the last dot, so
        // "com.welrarex.sxln.activity.LikeActivity" becomes "LikeActivity".
        String n = i.getComponent().getClassName().replaceAll(".*\\.", "");
        // keys is comma-separated and tried in order; null checks no extras. For example,
        // "id,articleId" with an intent holding only articleId 1 gives "ArticleDetailActivity 1".
        for (String k : keys == null ? new String[0] : keys.split(",")) {
            if (i.hasExtra(k)) {
                return n + " " + i.getIntExtra(k, 0);
            }
        }
        return n;
    }

    public static Fragment right(FragmentActivity a) {
        // The right pane (R.id.right) is the container where the main screen swaps its pages, so
        // tests check the page by this fragment's class.
        return a.getSupportFragmentManager().findFragmentById(R.id.right);
    }

    public static ListView list(Activity a, int id) {
        // getRefreshableView returns the inner ListView, which owns the adapter and the header and
        // footer counts.
        return ((PullToRefreshListView) a.findViewById(id)).getRefreshableView();
    }

    /** 列表各行 id 处显示的文字（不含头尾） */
    public static List<String> rows(ListView lv, int id) {
        List<String> l = new ArrayList<>();
        // The bounds skip header views at the front and footer views at the end. With one header
        // and two rows, getCount is 3 and positions 1 and 2 are read; the same positions are used
        // by performItemClick in the tests.
        for (int i = lv.getHeaderViewsCount(); i < lv.getCount() - lv.getFooterViewsCount(); i++) {
            // A null convertView makes the adapter inflate a fresh row, so the text comes from the
            // adapter rather than from views on screen.
            l.add(text(lv.getAdapter().getView(i, null, lv), id));
        }
        return l;
    }

    /** 课程列表（HomeLesson）的课名 */
    public static List<String> lessons(Activity a) {
        return rows(list(a, R.id.lesson_list), R.id.course_list_name);
    }

    /** RecyclerView 第 pos 行（先滚动到它） */
    public static View row(RecyclerView rv, int pos) {
        // scrollToPosition only asks for a scroll; the holder exists after a layout pass, so the
        // loop advances the main looper in 20 ms steps until it appears.
        rv.scrollToPosition(pos);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return rv.findViewHolderForAdapterPosition(pos) != null;
        });
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** 手指在列表上下拉（刷新）或上拉（加载更多） */
    public static void pull(PullToRefreshListView p, boolean up) {
        ListView lv = p.getRefreshableView();
        // The list is first put at the edge the gesture starts from: the last row for a pull up,
        // the first row for a pull down. The 50 ms idle lets that selection lay out before any
        // touch arrives.
        lv.setSelection(up ? lv.getCount() - 1 : 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        long t = SystemClock.uptimeMillis();
        // There is one y per event. A pull up goes 300, 280, 10, so the finger travels 290 px
        // upward; a pull down goes 10, 30, 300. UP repeats the last MOVE's y.
        float[] y = up ? new float[]{300, 280, 10, 10} : new float[]{10, 30, 300, 300};
        int[] act = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) {
            // Every event shares time t and x 10; only the action and y change.
            MotionEvent e = MotionEvent.obtain(t, t, act[i], 10, y[i], 0);
            p.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    @Test
    public void menuCategoryShowsItsCoursesAndAllGoesBackToTheBody() {
        HomepageSxln a = home(false, new Intent());
        ListView menu = (ListView) a.findViewById(R.id.menu_list);
        // The menu fills asynchronously. Position 1 of its four entries is the category clicked
        // below.
        waitFor(() -> menu.getCount() == 4);
        assertEquals("公共管理", menu.getItemAtPosition(1));
        menu.performItemClick(null, 1, 1);
        // The wait covers both the pane swap and the three courses of that category loading.
        waitFor(() -> right(a) instanceof HomeLesson && lessons(a).size() == 3);
        assertEquals("公共管理", text(a, R.id.show_lesson_title));
        assertEquals("[公共危机管理, 每周一课：基层治理, 科技创新与政府管理]", lessons(a).toString());
        a.findViewById(R.id.menu_all).performClick();
        waitFor(() -> right(a) instanceof HomepageBody);
    }

    @Test
    public void footTabsAndHeader() {
        HomepageSxln a = home(false, new Intent());
        // Each bottom tab replaces the right pane after the click returns, hence a wait after
        // every click.
        a.findViewById(R.id.mysousuo).performClick();
        waitFor(() -> right(a) instanceof SearchFragment);
        a.findViewById(R.id.mylesson).performClick();
        waitFor(() -> right(a) instanceof TraniningClassFragment);
        assertEquals("社区党校课堂", text(a, R.id.show_lesson_title));
        a.findViewById(R.id.mydown).performClick();
        waitFor(() -> right(a) instanceof MyFragment);
        a.findViewById(R.id.shouye).performClick();
        waitFor(() -> right(a) instanceof HomepageBody);
        // 我的、课堂两页藏起的个人中心图标回到首页时重新显示
        assertEquals(View.VISIBLE, a.findViewById(R.id.myself_info).getVisibility());
        a.findViewById(R.id.mytyte).performClick();
        // The sliding menu's first child is opened by the mytyte header button and hidden again by
        // show_lesson_left.
        assertEquals(View.VISIBLE, a.getSlidingMenu().getChildAt(0).getVisibility());
        a.findViewById(R.id.show_lesson_left).performClick();
        assertEquals(View.GONE, a.getSlidingMenu().getChildAt(0).getVisibility());
        a.findViewById(R.id.myself_info).performClick();
        assertEquals("User_center", next(a, null));
    }

    /** 打开过的课程（如搜索到的每周一课，不带标题），首页显示为上次学习 */
    private static void play() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), VisualizationCourseActivity.class)
                .putExtra("id", 4).putExtra("uri", "u4");
        Activity c = Robolectric.buildActivity(VisualizationCourseActivity.class, i).setup().get();
        waitFor(() -> c.findViewById(R.id.tv_virual_select).getTag() != null);
    }

    @Test
    public void lastLessonBarReopensTheLesson() {
        // play() must come first so the last-lesson bar has a lesson to show when the main screen
        // is built.
        play();
        HomepageSxln a = home(false, new Intent());
        View bar = a.findViewById(R.id.history_ll);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("每周一课：依法行政", text(a, R.id.history_title_tv));
        bar.performClick();
        // The lesson was played through VisualizationCourseActivity, but the bar reopens it as a
        // weekly lesson with id 4, then hides itself.
        assertEquals("WeeklyOneLessonActivity 4", next(a, "id"));
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void studentTypeShowsTheLearningProgress() {
        HomepageSxln a = home(false, new Intent().putExtra("STUDENT_TYPE", "1"));
        // Other dialogs may be latest first, so the wait is for a dialog that holds the idCard
        // view.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.idCard) != null);
        Dialog d = ShadowDialog.getLatestDialog();
        // 张三：必修课 1 门未学完；选修课 1 门已学完（20 分钟，无考试）；须选修 2 门
        assertEquals("您的身份是社区“两委”班子成员 0/1门 1/1门 选修课程需要完成2门，才能通过考核", text(d, R.id.idCard) + " "
                + text(d, R.id.class_Number) + " " + text(d, R.id.class_Number1) + " " + text(d, R.id.tran_time1));
        d.findViewById(R.id.ll_bi).performClick();
        // The required-course row starts MyLessonActivity with FLAGTYPE 1 and dismisses the
        // dialog.
        assertEquals("MyLessonActivity 1", next(a, "FLAGTYPE"));
        assertFalse(d.isShowing());
    }

    @Test
    public void pushExtraOpensTheMessages() {
        HomepageSxln a = home(false, new Intent().putExtra("action_is_from_push", true));
        assertEquals("MyMessageActivity", next(a, null));
    }

    @Test
    public void backKeyAsksBeforeLeaving() {
        HomepageSxln a = home(false, new Intent());
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("确定要退出?", text(d, R.id.dialog_message));
        assertFalse(a.isFinishing());
        // The exit dialog's negative button is the one that confirms leaving.
        d.findViewById(R.id.dialog_negativeButton).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void finishBroadcastClosesIt() {
        HomepageSxln a = home(false, new Intent());
        // After the "activity_finish" broadcast, settle() gives the receiver its turn.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("activity_finish"));
        settle();
        assertTrue(a.isFinishing());
    }

    @Test
    public void guestsGetNoClassRoomsLastLessonOrProgress() {
        play();
        HomepageSxln a = home(true, new Intent().putExtra("STUDENT_TYPE", "1"));
        assertEquals(View.GONE, a.findViewById(R.id.history_ll).getVisibility());
        Dialog d = ShadowDialog.getLatestDialog();
        // For a guest, either no dialog was shown at all or none of them is the progress dialog.
        assertTrue(d == null || d.findViewById(R.id.idCard) == null);
        a.findViewById(R.id.mylesson).performClick();
        settle();
        // For a guest, the class-room tab leaves the right pane on HomepageBody and starts
        // LogInActivity instead.
        assertTrue(right(a) instanceof HomepageBody);
        assertEquals("LogInActivity", next(a, null));
        Constant.IS_GUESTER = false;
    }
}
