/*
 * Tests of the course detail and course comment screens: page and counts, selecting and dropping a
 * course, exam entry, collecting, praising, sharing, watch-time reporting, video download and
 * comments. open logs in student 1, starts the detail screen, and treats a tag on the selection
 * label as the sign that course status has loaded. It keeps the activity in a and its controller
 * in c. Waits of just over a second let the GET cache expire, and the longer idle clears the click
 * guard, before a new request.
 */
package com.welrarex.activity;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.welrarex.AppTest;
import com.welrarex.bean.FilterCourses;
import com.welrarex.service.DownloadManager;
import com.welrarex.service.DownloadService;
import com.welrarex.service.TimerService;
import com.welrarex.sjwsdx.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static com.welrarex.activity.LogInActivityTest.data;
import static com.welrarex.activity.MyLessonActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** 课程详情与课程评论：zhangsan 已选课程1（指派必修，有考试，2条评论）、课程2（指派选修），未选课程3、7。 */
public class VisualizationCourseActivityTest extends AppTest {
    private Activity a;
    /**
     * Controller of the latest detail screen, kept so that a test can destroy it.
     */
    private ActivityController<VisualizationCourseActivity> c;

    private VisualizationCourseActivity open(int id, String uri) {
        loginAs(1, "zhangsan", "张三");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), VisualizationCourseActivity.class)
                .putExtra("id", id).putExtra("uri", uri).putExtra("title", "课程");
        a = (c = Robolectric.buildActivity(VisualizationCourseActivity.class, i)).setup().get();
        // The selection label gets a tag only after the course status has loaded.
        waitFor(() -> a.findViewById(R.id.tv_virual_select).getTag() != null);
        settle();
        return (VisualizationCourseActivity) a;
    }

    private String text(int id) { return text(a, id); }

    /** 5秒防重复点击过后再点，等到提示 */
    private void clickAndWaitToast(int id, String toast) {
        idle(5000);
        a.findViewById(id).performClick();
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The URL that was last loaded into the course web view.
     */
    private String page() { return shadowOf((WebView) a.findViewById(R.id.wv_visual_course)).getLastLoadedUrl(); }

    @Test
    public void showsPageTitleCountsAndStates() {
        VisualizationCourseActivity v = open(1, null);
        // With no uri extra, the web view loads the course's own video file.
        assertTrue(page().endsWith("/files/course1.mp4"));
        assertEquals("第一讲 党性的内涵", v.getmHead().mTitle.getText().toString());
        assertEquals("12", text(R.id.tv_visual_collect));
        assertEquals("30", text(R.id.tv_visual_approve));
        assertEquals("2", text(R.id.tv_visual_comment));
        assertEquals("已选", text(R.id.tv_virual_select));
        // A given uri is loaded unchanged, and course 3 is not yet selected.
        open(3, "http://127.0.0.1/page3");
        assertEquals("http://127.0.0.1/page3", page());
        assertEquals("选课", text(R.id.tv_virual_select));
    }

    @Test
    public void selectsAndDropsASelfChosenCourse() throws Exception {
        open(7, null); // 学习设置类型为 1 的课
        // Lets the GET cache left by open expire before selecting.
        Thread.sleep(1100);
        clickAndWaitToast(R.id.tv_virual_select, "选课成功！");
        assertEquals("已选", text(R.id.tv_virual_select));
        // The backend status confirms the selection.
        assertTrue(http("/api/courseStudent/getStatus?studentId=1&courseId=7").contains("\"selected\":\"1\""));
        settle();
        idle(5000);
        a.findViewById(R.id.tv_virual_select).performClick();
        // Dropping asks for confirmation first, and the label only reverts after it is accepted.
        assertEquals("确定要退选课程么 ？", dialog(true));
        waitFor(() -> "选课".equals(text(R.id.tv_virual_select)));
        assertTrue(http("/api/courseStudent/getStatus?studentId=1&courseId=7").contains("\"selected\":\"0\""));
    }

    @Test
    public void assignedCoursesCannotBeDroppedExamNeedsOne() {
        // The assigned required course 1 cannot be dropped; its exam entry starts the course exam
        // screen with the course id as a string.
        open(1, null).findViewById(R.id.tv_virual_select).performClick();
        assertEquals("必修课程不可以退选！", dialog(false));
        a.findViewById(R.id.rl_dati).performClick();
        Intent exam = shadowOf(a).getNextStartedActivity();
        assertEquals(MyCourseExamActivity.class.getName(), exam.getComponent().getClassName());
        assertEquals("1", exam.getStringExtra("courseId"));
        // Course 2 is assigned too, and it has no exam.
        open(2, null).findViewById(R.id.tv_virual_select).performClick();
        assertEquals("选修课程不可以退选！", dialog(false));
        a.findViewById(R.id.rl_dati).performClick();
        assertEquals("此课程暂无考试！", dialog(false));
        // An unselected course refuses the exam with a toast.
        open(3, null).findViewById(R.id.rl_dati).performClick();
        assertEquals("选课后考试！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void collectsAndPraisesThenCancelsBoth() throws Exception {
        open(1, null);
        // Each click toggles: collecting adds 1 to 12, and cancelling takes it back; praising does
        // the same with 30.
        clickAndWaitToast(R.id.tv_visual_collect, "收藏成功");
        assertEquals("13", text(R.id.tv_visual_collect));
        clickAndWaitToast(R.id.tv_visual_collect, "取消收藏成功");
        assertEquals("12", text(R.id.tv_visual_collect));
        clickAndWaitToast(R.id.tv_visual_approve, "点赞成功");
        assertEquals("31", text(R.id.tv_visual_approve));
        clickAndWaitToast(R.id.tv_visual_approve, "取消点赞成功");
        assertEquals("30", text(R.id.tv_visual_approve));
        // After both cancels the backend shows both flags cleared.
        assertTrue(http("/api/courseStudent/getStatus?studentId=1&courseId=1").contains("\"collection\":\"0\",\"praise\":\"0\""));
    }

    @Test
    public void shareOpensTheChooser() {
        VisualizationCourseActivity v = open(1, null);
        v.getmHead().right_image.performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(a).getNextStartedActivity().getAction());
        // Sharing opens a chooser and disables the share button.
        assertFalse(v.getmHead().right_image.isEnabled());
    }

    /** 打开课程即为登录学员计时，上报的观看秒数进了后台；关闭课程停止计时 */
    @Test
    public void watchTimeIsReportedWhileTheCourseIsOpen() {
        open(2, null);
        // Opening the course starts the timer service; the test builds and starts that service
        // itself from the recorded intent.
        Intent timer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(TimerService.class.getName(), timer.getComponent().getClassName());
        ServiceController<TimerService> s = Robolectric.buildService(TimerService.class, timer).create().startCommand(0, 1);
        // 种子：张三的课程 2 已学 1200 秒
        waitFor(() -> data("courseStudents").get(1).getAsJsonObject().get("learned_times").getAsInt() >= 1202);
        // The wait above asks for at least 2 seconds beyond the seeded 1200 (1202). Destroying the
        // screen must then stop the service.
        c.destroy();
        assertEquals(TimerService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        s.destroy();
    }

    /** 右上"下载"把课程视频下进我的下载，点条目播放下好的文件 */
    @Test
    public void downloadsTheVideoThatPlaysFromMyDownloads() throws Exception {
        // Clearing the shared manager makes getDownloadManager build a fresh one instead of
        // reusing one from an earlier test.
        DownloadService.DOWNLOAD_MANAGER = null;
        VisualizationCourseActivity v = open(2, null);
        assertEquals("下载", v.getmHead().right_text.getText().toString());
        v.getmHead().right_text.performClick();
        DownloadManager m = DownloadService.getDownloadManager(RuntimeEnvironment.getApplication());
        waitFor(() -> m.getDownLoadedInfoList().size() == 1);
        a = Robolectric.buildActivity(MyDownActivity.class).setup().get();
        ListView list = (ListView) a.findViewById(R.id.my_download_listView);
        assertEquals("公共危机管理.mp4", ((FilterCourses) list.getAdapter().getItem(0)).getCourseBase().getName());
        list.performItemClick(null, 0, 0);
        Intent play = shadowOf(a).getNextStartedActivity();
        assertEquals(ComplteActivity.class.getName(), play.getComponent().getClassName());
        // Playback receives a local file path holding the downloaded content.
        assertEquals("file course2.mp4", new String(Files.readAllBytes(new File(play.getStringExtra("uri")).toPath()), "UTF-8"));
    }

    @Test
    public void commentScreenOpensAndItsPostRefreshesTheCount() throws Exception {
        open(1, null);
        // Both the comment count and the comment row open the comment screen with the course id,
        // title and selected flag.
        for (int id : new int[]{R.id.tv_visual_comment, R.id.rl_visual_comment_course}) {
            a.findViewById(id).performClick();
            Intent c = shadowOf(a).getNextStartedActivity();
            assertEquals(VisualizationCourseCommentActivity.class.getName(), c.getComponent().getClassName());
            assertEquals(1, c.getIntExtra("courseId", 0));
            assertEquals("新时代党员党性修养", c.getStringExtra("title"));
            assertTrue(c.getBooleanExtra("isChosen", false));
            // A comment is posted directly, the cache is waited out, and result code 2 is fed
            // back. Two rounds take the seeded 2 comments to 4.
            http("/api/courseStudent/courseComment?studentId=1&courseId=1&content=c" + id);
            Thread.sleep(1100);
            shadowOf(a).receiveResult(c, 2, null);
        }
        waitFor(() -> "4".equals(text(R.id.tv_visual_comment)));
    }

    /**
     * Opens the comment screen for course 1, with chosen as the selected flag, and waits until the
     * count text leaves zero, meaning that the list has loaded.
     */
    private void comments(boolean chosen) {
        loginAs(1, "zhangsan", "张三");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), VisualizationCourseCommentActivity.class)
                .putExtra("id", 1).putExtra("courseId", 1).putExtra("title", "新时代党员党性修养").putExtra("isChosen", chosen);
        a = Robolectric.buildActivity(VisualizationCourseCommentActivity.class, i).setup().get();
        waitFor(() -> !"共0条评论".equals(text(R.id.comment_count_tv)));
    }

    private String row(int i, int id) {
        // A short idle lets the list lay out its rows before a child is read.
        idle(50);
        return ((TextView) ((ListView) a.findViewById(R.id.comment_listView)).getChildAt(i).findViewById(id)).getText().toString();
    }

    @Test
    public void commentsAreListedPostedAndApproved() throws Exception {
        comments(true);
        assertEquals("共2条评论", text(R.id.comment_count_tv));
        assertEquals("王五", row(0, R.id.item_comment_name));
        Thread.sleep(1100);
        ((EditText) a.findViewById(R.id.comment_edit)).setText("很有收获");
        a.findViewById(R.id.comment_send_btn).performClick();
        waitFor(() -> "共3条评论".equals(text(R.id.comment_count_tv)));
        // The new comment is listed first.
        assertEquals("张三", row(0, R.id.item_comment_name));
        assertEquals("很有收获", row(0, R.id.item_comment_content));
        // Posting sets result code 2, which the detail screen uses to refresh its count.
        assertEquals(2, shadowOf(a).getResultCode());
        // A second approval of the same comment is refused, and the count stays at 1.
        for (String toast : new String[]{"点赞成功", "已经评价过了"}) {
            Thread.sleep(1100);
            ((ListView) a.findViewById(R.id.comment_listView)).getChildAt(1).findViewById(R.id.item_comment_approve).performClick();
            waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
            waitFor(() -> "1".equals(row(1, R.id.item_comment_approve)));
        }
    }

    @Test
    public void commentNeedsTextAndASelectedCourse() {
        comments(false);
        // Empty text is rejected before the selection check.
        a.findViewById(R.id.comment_send_btn).performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.comment_edit)).setText("好");
        a.findViewById(R.id.comment_send_btn).performClick();
        assertEquals("请先选课！", ShadowToast.getTextOfLatestToast());
    }
}
