/*
 * Tests MyLessonActivity, whose MyLesson body fragment pages MyLessonDetail fragments. With
 * FLAGTYPE set, page 0 is unfinished and page 1 finished; with no flag, the radio buttons add a
 * required/elective split, giving pages 0 to 3. open logs in, builds the activity, waits for the
 * latest dialog to close and settles. page, names, empty and row then reach into the fragment tree
 * by tag. Tests cover counts, edit and delete with the confirm dialog, pull-down reload and
 * pull-up paging, and tab switches made while HTTP replies are held back.
 */
package com.welrarex.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welrarex.AppTest;
import com.welrarex.fragment.MyLesson;
import com.welrarex.fragment.MyLessonDetail;
import com.welrarex.sjwsdx.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** 我的课程：zhangsan 选了课程1（必修，未完成）、课程2（选修，已完成）、课程4（自我提升，未完成）。 */
public class MyLessonActivityTest extends AppTest {
    private MyLessonActivity a;
    /**
     * Kept so a test can drive lifecycle steps after setup.
     */
    private ActivityController<MyLessonActivity> c;

    // 本包课程测试共用
    static void idle(long ms) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)); }

    /** 最近一个对话框的提示语；ok 时点"确定" */
    static String dialog(boolean ok) {
        Dialog d = ShadowDialog.getLatestDialog();
        // When ok, the confirm button is clicked first; the message is then read from the same
        // dialog object.
        if (ok) d.findViewById(R.id.dialog_negativeButton).performClick();
        return ((TextView) d.findViewById(R.id.dialog_message)).getText().toString();
    }

    /** 在列表上竖直拖动 dy 后松手 */
    static void pull(View v, int dy) {
        // All four events share one down time t, so the view treats them as a single gesture.
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        // Down at the centre, then moves to a quarter and the full distance, then up: for dy=150
        // the y offsets are 0, 37, 150, 150. Positive dy drags down (refresh) and negative dy
        // drags up (next page).
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, dy / 4}, {MotionEvent.ACTION_MOVE, dy}, {MotionEvent.ACTION_UP, dy}})
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], x, y + e[1], 0));
    }

    private void open(int flag) {
        loginAs(1, "zhangsan", "张三");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MyLessonActivity.class);
        // A negative flag leaves FLAGTYPE out, giving the four-page course mode.
        if (flag >= 0) i.putExtra("FLAGTYPE", flag);
        c = Robolectric.buildActivity(MyLessonActivity.class, i).setup();
        a = c.get();
        // The latest dialog must be non-null here; the wait ends once it is no longer showing.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        settle();
    }

    private String text(int id) { return text(a, id); }

    private void click(int id) {
        a.findViewById(id).performClick();
        idle(100);
    }

    private MyLessonDetail page(int i) {
        // The body is found by tag "Body"; its pages by the FragmentPagerAdapter tag
        // android:switcher:<pager id>:<position>.
        MyLesson l = (MyLesson) a.getSupportFragmentManager().findFragmentByTag("Body");
        return (MyLessonDetail) l.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.disabledSlideViewPager + ":" + i);
    }

    /** 该页各行的课程名 */
    private String names(int i) {
        String s = "";
        // Each row is built fresh with getView(j, null, null), so this also works for a page that
        // is not laid out; every name ends in ";", so an empty page gives "".
        for (int j = 0; j < page(i).getmAdapter().getCount(); j++)
            s += ((TextView) page(i).getmAdapter().getView(j, null, null).findViewById(R.id.item_my_course_name)).getText() + ";";
        return s;
    }

    /**
     * Emptiness is judged by the visible no-course notice, not by the adapter count.
     */
    private boolean empty(int i) { return page(i).getmNocourseTv().getVisibility() == View.VISIBLE; }

    /** 该页第 j 行（第 0 个子视图是下拉头） */
    private View row(int i, int j) {
        // Child 0 of the refreshable list is the pull header, so row j is child j+1; only laid-out
        // rows can be reached.
        return ((PullToRefreshListView) page(i).getView().findViewById(R.id.my_lesson_detail_listView)).getRefreshableView().getChildAt(j + 1);
    }

    @Test
    public void requiredCoursesShowCountsAndBothPages() {
        open(1);
        // mHead is static on MyLessonActivity, so it is read through the class.
        assertEquals("必修课程", MyLessonActivity.mHead.mTitle.getText().toString());
        assertEquals("未完成课程(1)", text(R.id.uncomplete_tv));
        assertEquals("已完成课程(0)", text(R.id.complete_tv));
        assertEquals("新时代党员党性修养;", names(0));
        assertEquals("时长：30分钟  已学：10分钟", text(row(0, 0), R.id.item_my_course_time));
        row(0, 0).performClick();
        assertEquals(1, shadowOf(a).getNextStartedActivity().getIntExtra("id", 0));
        // Switching to the finished tab hides the unfinished indicator and colours the finished
        // label orange_2.
        click(R.id.my_lesson_complete_RelativeLayout);
        assertTrue(empty(1));
        assertEquals(View.GONE, a.findViewById(R.id.my_lesson_uncomplete_indicator_textView).getVisibility());
        assertEquals(a.getResources().getColor(R.color.orange_2), ((TextView) a.findViewById(R.id.complete_tv)).getCurrentTextColor());
    }

    @Test
    public void assignedElectiveIsNotDeletedWithSelectAllAndDialog() throws Exception {
        open(0);
        assertEquals("未完成课程(0)", text(R.id.uncomplete_tv));
        assertEquals("已完成课程(1)", text(R.id.complete_tv));
        assertTrue(empty(0));
        click(R.id.my_lesson_complete_RelativeLayout);
        assertEquals("公共危机管理;", names(1));
        // Edit shows the two-button bottom bar with select-all and delete.
        click(R.id.my_lesson_edit_text);
        assertEquals("取消", text(R.id.my_lesson_edit_text));
        assertEquals(View.VISIBLE, a.findViewById(R.id.bottom_twobutton).getVisibility());
        click(R.id.bottom_twobutton_selectall);
        assertEquals("取消全选", text(R.id.bottom_twobutton_selectall));
        // Select-all toggles, so a second click clears the selection and the next delete reports
        // that nothing is selected.
        click(R.id.bottom_twobutton_selectall);
        assertEquals("全选", text(R.id.bottom_twobutton_selectall));
        click(R.id.bottom_twobutton_delete);
        assertEquals("请选择删除条目", ShadowToast.getTextOfLatestToast());
        click(R.id.bottom_twobutton_selectall);
        click(R.id.bottom_twobutton_delete);
        assertEquals("确定要删除课程么？", dialog(true));
        // 指派的选修课不能退：课程还在
        waitFor(() -> "删除失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("公共危机管理;", names(1));
        // The server count still reports one finished elective.
        assertTrue(http("/api/courseStudent/getCourseCount?studentId=1").contains("\"finishedXuan\":\"1\""));
    }

    @Test
    public void selfImprovementHeaderEditDeletesCheckedRow() throws Exception {
        open(2);
        TextView edit = MyLessonActivity.mHead.right_text;
        assertEquals("未完成课程(1)", text(R.id.uncomplete_tv));
        row(0, 0).performClick(); // 看课回来
        // Cycling the lifecycle stands in for returning from the course screen; the header edit
        // button must still be visible afterwards.
        c.pause().stop().restart().start().resume();
        assertEquals(View.VISIBLE, edit.getVisibility());
        edit.performClick();
        assertEquals("取消", edit.getText().toString());
        // Lets the rows redraw with their checkboxes before the row is fetched.
        idle(100);
        View row = row(0, 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_my_course_checkbox).getVisibility());
        // Checking the only row selects every row, so select-all flips to its cancel label and
        // delete shows 1.
        row.performClick();
        assertEquals("删除 (1)", text(R.id.bottom_twobutton_delete));
        assertEquals("取消全选", text(R.id.bottom_twobutton_selectall));
        click(R.id.bottom_twobutton_delete);
        dialog(true);
        waitFor(() -> "未完成课程(0)".equals(text(R.id.uncomplete_tv)));
        assertTrue(empty(0));
        assertEquals("编辑", edit.getText().toString());
        // The is_required=2 list on the server no longer contains course 4.
        assertFalse(http("/api/courseStudent/myCourse?studentId=1&is_required=2").contains("course4"));
    }

    @Test
    public void selfImprovementFinishedPageDeletesAndPullDownRefills() throws Exception {
        // Course 5 is selected and reported watched with learnedTimes=900, giving the finished
        // page its single row.
        http("/api/courseStudent/selectedCourse?studentId=1&courseId=5");
        http("/api/courseStudent/watchCourse?studentId=1&courseId=5&learnedTimes=900");
        open(2);
        assertEquals("已完成课程(1)", text(R.id.complete_tv));
        click(R.id.my_lesson_complete_RelativeLayout);
        click(R.id.my_lesson_edit_text);
        click(R.id.bottom_twobutton_selectall);
        click(R.id.bottom_twobutton_delete);
        dialog(true);
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // Only course 4 remains, still unfinished.
        assertEquals("未完成课程(1) 已完成课程(0)", text(R.id.uncomplete_tv) + " " + text(R.id.complete_tv));
        assertTrue(empty(1));
        // Course 4 now counts as finished on the server, so a pull on the finished page should
        // bring it in.
        http("/api/courseStudent/watchCourse?studentId=1&courseId=4&learnedTimes=900");
        // A little over a second of real time passes before the pull, as in the other pull tests.
        Thread.sleep(1100);
        pull(page(1).getView().findViewById(R.id.my_lesson_detail_listView), 150);
        waitFor(() -> names(1).equals("每周一课：依法行政;"));
        assertFalse(empty(1));
    }

    @Test
    public void courseModeHasFourPagesWithRadioCounts() {
        // No FLAGTYPE: pages 0 and 1 are required and elective unfinished, pages 2 and 3 the
        // finished ones.
        open(-1);
        assertEquals("我的课程", MyLessonActivity.mHead.mTitle.getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.group).getVisibility());
        assertEquals("必修 1", text(R.id.my_lesson_bixiou_RadioButton));
        assertEquals("选修 0", text(R.id.my_lesson_xuanxiou_RadioButton));
        assertEquals("新时代党员党性修养;", names(0));
        click(R.id.my_lesson_xuanxiou_RadioButton);
        assertTrue(empty(1));
        // On the finished tab the radio labels switch to the finished totals: required 0, elective
        // 1.
        click(R.id.my_lesson_complete_RelativeLayout);
        assertEquals("必修 0", text(R.id.my_lesson_bixiou_RadioButton));
        assertEquals("选修 1", text(R.id.my_lesson_xuanxiou_RadioButton));
        assertTrue(empty(2));
        click(R.id.my_lesson_xuanxiou_RadioButton);
        assertEquals("公共危机管理;", names(3));
    }

    @Test
    public void pullDownReloadsPullUpPastTheEndSaysNoMore() throws Exception {
        open(2);
        // Course 7 is selected after the page loaded, so it only appears after a pull down.
        http("/api/courseStudent/selectedCourse?studentId=1&courseId=7");
        Thread.sleep(1100);
        View list = page(0).getView().findViewById(R.id.my_lesson_detail_listView);
        pull(list, 150);
        waitFor(() -> names(0).equals("生态文明建设;每周一课：依法行政;"));
        // Pulling up asks for the next page, which is empty: a toast says there is no more data
        // and the rows stay as they were.
        pull(list, -150);
        waitFor(() -> "没有数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("生态文明建设;每周一课：依法行政;", names(0));
    }

    /** 请求先排队，页面打开后再放行 */
    private Runnable hold(int flag) throws Exception {
        loginAs(1, "zhangsan", "张三");
        // Holding starts before the activity is built, so its first list requests are pending
        // while the test switches tabs.
        Runnable release = holdRequests();
        // Unlike open, nothing waits for the dialog, since no reply can arrive while requests are
        // held.
        a = Robolectric.buildActivity(MyLessonActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyLessonActivity.class)
                .putExtra("FLAGTYPE", flag)).setup().get();
        return release;
    }

    /** 列表回复之前切到已完成页：删掉的是这页勾选的课程 */
    @Test
    public void deleteOnPageSwitchedToBeforeTheRepliesDeletesItsCourse() throws Exception {
        http("/api/courseStudent/selectedCourse?studentId=1&courseId=5");
        http("/api/courseStudent/watchCourse?studentId=1&courseId=5&learnedTimes=900");
        Runnable release = hold(2);
        // The tab switch happens while both page requests are still held.
        click(R.id.my_lesson_complete_RelativeLayout);
        release.run();
        waitFor(() -> names(1).equals("每周一课：基层治理;"));
        click(R.id.my_lesson_edit_text);
        click(R.id.bottom_twobutton_selectall);
        click(R.id.bottom_twobutton_delete);
        dialog(true);
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        String left = http("/api/courseStudent/myCourse?studentId=1&is_required=2");
        // The remaining list is the failure message; course 4 stays because only the finished
        // page's selection was deleted.
        assertTrue(left, left.contains("course4") && !left.contains("course5"));
    }

    /** 课程总数回来之前在四页间切换 */
    @Test
    public void courseModeTabsBeforeTheCountReply() throws Exception {
        Runnable release = hold(-1);
        // Every tab is visited before any count reply arrives; the unfinished tab is selected
        // last, so the labels must show the unfinished totals once released.
        click(R.id.my_lesson_xuanxiou_RadioButton);
        click(R.id.my_lesson_complete_RelativeLayout);
        click(R.id.my_lesson_xuanxiou_RadioButton);
        click(R.id.my_lesson_uncomplete_RelativeLayout);
        release.run();
        waitFor(() -> "必修 1 选修 0".equals(text(R.id.my_lesson_bixiou_RadioButton) + " " + text(R.id.my_lesson_xuanxiou_RadioButton)));
    }

    /** 下拉的回复在切到已完成页之后才到：刷新的仍是未完成页 */
    @Test
    public void pullReplyAfterSwitchingPagesFillsThePulledPage() throws Exception {
        open(2);
        http("/api/courseStudent/selectedCourse?studentId=1&courseId=7");
        Thread.sleep(1100);
        // Holding starts after open, so only the pull's request is held.
        Runnable release = holdRequests();
        pull(page(0).getView().findViewById(R.id.my_lesson_detail_listView), 150);
        // The reply is released only after the switch; page 1's adapter still yields no names.
        click(R.id.my_lesson_complete_RelativeLayout);
        release.run();
        waitFor(() -> names(0).equals("生态文明建设;每周一课：依法行政;"));
        assertEquals("", names(1));
    }
}
