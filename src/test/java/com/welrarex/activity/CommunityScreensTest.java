package com.welrarex.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welrarex.AppTest;
import com.welrarex.fragment.ExperienceFragment;
import com.welrarex.sjwsdx.R;
import com.welrarex.sxln.activity.ArticleDetailActivity;
import com.welrarex.sxln.activity.HomepageSxln;
import com.welrarex.sxln.activity.HomepageSxlnTest;
import com.welrarex.sxln.activity.SpecialActivity;
import com.welrarex.sxln.activity.WeeklyOneLessonActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 专题推送、经验分享、社区党校课堂、排行榜、我的学习 */
public class CommunityScreensTest extends AppTest {

    /** 在列表上拉（up）或下拉并松开，等加载完 */
    private static void pull(PullToRefreshListView v, boolean up) {
        // The gesture is delegated, then settle() lets the reload's reply arrive before the
        // loading labels are checked as hidden.
        HomepageSxlnTest.pull(v, up);
        settle();
        assertFalse(refreshing(v));
    }

    private static Intent next(Activity a, Class<?> c) {
        // Takes the Intent off the shadow's queue, so each call uses up one started activity.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return i;
    }

    @Test
    public void specialPushActivityListsPushes() {
        loginAs(1, "zhangsan", "张三");
        SpecialPushActivity a = Robolectric.buildActivity(SpecialPushActivity.class, new Intent()).setup().get();
        final ListView lv = ((PullToRefreshListView) a.findViewById(R.id.sec_lv)).getRefreshableView();
        // Three children means the extra child plus two push rows.
        waitFor(() -> lv.getChildCount() == 3);
        assertEquals("专题推送", text(a, R.id.show_lesson_title));
        assertEquals("基层治理专题", text(lv.getChildAt(1), R.id.special_new_title));
        // The position counts the extra child, which is why position 1 is the first push.
        lv.performItemClick(lv.getChildAt(1), 1, 0);
        SpecialActivity s = Robolectric.buildActivity(SpecialActivity.class, next(a, SpecialActivity.class)).setup().get();
        final ListView courses = ((PullToRefreshListView) s.findViewById(R.id.sec_lv)).getRefreshableView();
        waitFor(() -> courses.getChildCount() == 5);
        courses.performItemClick(courses.getChildAt(2), 2, 0); // 课程 5，assemble_type 2
        assertEquals("每周一课：基层治理", next(s, WeeklyOneLessonActivity.class).getStringExtra("title"));
    }

    @Test
    public void experienceListPagesRefreshesAndOpensArticle() throws Exception {
        loginAs(1, "zhangsan", "张三");
        // Category 16 yields a single article row in the seed data.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ExperienceActivity.class).putExtra("categoryId", 16).putExtra("articleType", 1);
        ExperienceActivity a = Robolectric.buildActivity(ExperienceActivity.class, i).setup().get();
        PullToRefreshListView plv = (PullToRefreshListView) a.findViewById(R.id.listView);
        final ListView lv = plv.getRefreshableView();
        waitFor(() -> lv.getChildCount() == 2);
        assertEquals("经验分享", text(a, R.id.show_lesson_title));
        View row = lv.getChildAt(1);
        assertEquals("基层干部工作心得 李四 2017-05-06 2点赞", text(row, R.id.article_title) + " " + text(row, R.id.article_name) + " "
                + text(row, R.id.article_time) + " " + text(row, R.id.article_zan));
        // The one article fills the first page, so pulling up finds no further rows: a toast
        // appears and the count stays 2.
        pull(plv, true);
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
        assertEquals(2, lv.getCount());
        // Likes article 6 on the backend directly, raising its count from 2 to 3 before the
        // reload.
        http("/api/wsdx/ckgoodArticle?studentId=1&articleId=6&type=1");
        Thread.sleep(1100); // 第一页的回复缓存 1 秒
        // Pulling down reloads page one and replaces the row, so the count is still 2 and the row
        // shows the new like total.
        pull(plv, false);
        assertEquals(2, lv.getCount());
        assertEquals("3点赞", text(lv.getChildAt(1), R.id.article_zan));
        lv.performItemClick(lv.getChildAt(1), 1, 0);
        Intent n = next(a, ArticleDetailActivity.class);
        assertEquals("6 16 经验分享", n.getIntExtra("articleId", 0) + " " + n.getIntExtra("categoryId", 0) + " " + n.getStringExtra("name"));
    }

    /**
     * Returns the controller rather than the activity, so a test can still drive its lifecycle.
     */
    private static ActivityController<ExperienceActivity> experience(int category) {
        loginAs(1, "zhangsan", "张三");
        return Robolectric.buildActivity(ExperienceActivity.class, new Intent(RuntimeEnvironment.getApplication(), ExperienceActivity.class)
                .putExtra("categoryId", category).putExtra("articleType", 1)).setup();
    }

    /** 经验分享第一页已到 */
    private static PullToRefreshListView experienceList(ExperienceActivity a) {
        PullToRefreshListView plv = (PullToRefreshListView) a.findViewById(R.id.listView);
        // Two children means the first page, with its one row, has been bound.
        waitFor(() -> plv.getRefreshableView().getChildCount() == 2);
        return plv;
    }

    /** 回复到来之前离开页面 */
    private static void leave(ActivityController<?> c, Runnable release) throws Exception {
        // The screen is destroyed before any reply is released, so the callbacks below arrive on a
        // dead screen; the test passes if none of them throws.
        c.pause().stop().destroy();
        release.run();
        // awaitRequests lets the background work end, and settle runs the callbacks it posted to
        // the main looper.
        awaitRequests();
        settle();
    }

    /** 请求失败：进度框关掉，说网络错误 */
    private static void saysFailure() {
        // This waits instead of asserting at once, because the failure reply arrives
        // asynchronously.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("网络错误", ShadowToast.getTextOfLatestToast());
    }

    /** 下拉刷新清掉旧行，列表随即知道 */
    @Test
    public void experiencePullDownTellsTheListAtOnce() {
        PullToRefreshListView plv = experienceList(experience(16).get());
        // This is the gesture alone, without settle: the count drops to 1 before any reply has
        // come.
        HomepageSxlnTest.pull(plv, false);
        assertEquals(1, plv.getRefreshableView().getCount());
        settle();
    }

    /** 上拉到空页或失败，下次上拉仍要这一页 */
    @Test
    public void experienceEmptyOrFailedPullUpKeepsThePage() throws Exception {
        ExperienceActivity a = experience(16).get();
        PullToRefreshListView plv = experienceList(a);
        // pageNumber is read straight from the fragment tagged "Body".
        ExperienceFragment f = (ExperienceFragment) a.getSupportFragmentManager().findFragmentByTag("Body");
        pull(plv, true);
        // An empty reply does not advance pageNumber.
        assertEquals(1, f.pageNumber);
        serverDown();
        Thread.sleep(1100); // 空页的回复缓存 1 秒
        // With the server down the pull fails, and pageNumber still does not move.
        pull(plv, true);
        assertEquals(1, f.pageNumber);
    }

    @Test
    public void experienceFirstLoadFailedPullDownRetries() throws Exception {
        // The server goes down before the screen is built, so the first page load itself fails.
        serverDown();
        ExperienceActivity a = experience(16).get();
        saysFailure();
        http("/backend/reset"); // 服务恢复
        // A pull down retries page one, and the list then fills as usual.
        pull((PullToRefreshListView) a.findViewById(R.id.listView), false);
        experienceList(a);
    }

    @Test
    public void experienceLeftBeforeTheReplyIsQuiet() throws Exception {
        Runnable release = holdRequests();
        leave(experience(99), release); // 没有文章的分类
    }

    @Test
    public void classRoomsListDetailAndResources() {
        loginAs(1, "zhangsan", "张三");
        HomepageSxln h = Robolectric.buildActivity(HomepageSxln.class, new Intent()).setup().get();
        // The room list opens inside the home screen, so its list is looked up on h.
        h.findViewById(R.id.mylesson).performClick();
        settle();
        final ListView rooms = ((PullToRefreshListView) h.findViewById(R.id.listView)).getRefreshableView();
        // Three children means the extra child plus two rooms.
        waitFor(() -> rooms.getChildCount() == 3);
        assertEquals("党性教育面授课堂 2017-06-01~2030-06-03", text(rooms.getChildAt(1), R.id.class_name) + " " + text(rooms.getChildAt(1), R.id.tran_time));
        // 已结束的课堂带标记
        assertEquals(View.GONE, rooms.getChildAt(1).findViewById(R.id.class_out).getVisibility());
        // The first room runs until 2030, so its badge stays hidden; the second room's badge
        // shows.
        assertEquals(View.VISIBLE, rooms.getChildAt(2).findViewById(R.id.class_out).getVisibility());
        rooms.performItemClick(rooms.getChildAt(1), 1, 0);

        TraniningClassDeatailActivity d = Robolectric.buildActivity(TraniningClassDeatailActivity.class,
                next(h, TraniningClassDeatailActivity.class)).setup().get();
        final ExpandableListView plan = (ExpandableListView) d.findViewById(R.id.expandListView);
        // More than one child means the plan has been bound.
        waitFor(() -> plan.getChildCount() > 1);
        assertEquals("市委党校301 刘教授 面授党性教育 (2)", text(d, R.id.tran_local) + " " + text(d, R.id.tran_teacher_name) + " "
                + text(d, R.id.info) + " " + text(d, R.id.resource_Number));
        assertEquals(5, plan.getCount()); // 两天全部展开，共三节课
        // Child 0 is the first day's header and child 1 is its first lesson.
        assertEquals("06月01日 09:00 开班仪式 刘教授", text(plan.getChildAt(0), R.id.time) + " " + text(plan.getChildAt(1), R.id.time) + " "
                + text(plan.getChildAt(1), R.id.course_Name) + " " + text(plan.getChildAt(1), R.id.teacher_Name));

        ListView res = (ListView) d.findViewById(R.id.listView);
        // The first resource is a PDF and opens in PdfActivity with its URL.
        res.performItemClick(res.getChildAt(0), 0, 0);
        assertTrue(next(d, PdfActivity.class).getStringExtra("URL").endsWith("/files/jiangyi.pdf"));
        // Other files are downloaded to external storage, which must report as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        res.performItemClick(res.getChildAt(1), 1, 0);
        // With no app for the Word type, the screen only shows a toast after writing the file.
        waitFor(() -> "请先安装Office等软件".equals(ShadowToast.getTextOfLatestToast()));
        File f = new File(Environment.getExternalStorageDirectory(), "tigang.doc");
        assertTrue(f.length() > 0);
        // This registers a handler for exactly the Intent the screen builds, so the second tap can
        // open the file.
        Intent word = new Intent(Intent.ACTION_VIEW).addCategory(Intent.CATEGORY_DEFAULT).setDataAndType(Uri.fromFile(f), "application/msword");
        ResolveInfo office = new ResolveInfo();
        office.activityInfo = new ActivityInfo();
        office.activityInfo.packageName = "office";
        office.activityInfo.name = "office.Word";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(word, office);
        res.performItemClick(res.getChildAt(1), 1, 0);
        Intent open = shadowOf(d).getNextStartedActivity();
        assertEquals("application/msword " + Uri.fromFile(f), open.getType() + " " + open.getData());
    }

    /** 课堂列表和课堂详情请求失败：关掉等待框并提示 */
    @Test
    public void classRoomRequestsThatFailCloseTheDialogAndSaySo() throws Exception {
        loginAs(1, "zhangsan", "张三");
        HomepageSxln h = Robolectric.buildActivity(HomepageSxln.class, new Intent()).setup().get();
        // The home screen's own first requests finish before the server goes down, so only the
        // room requests fail.
        settle();
        serverDown();
        String error = h.getString(R.string.internet_error);
        h.findViewById(R.id.mylesson).performClick();
        waitFor(() -> error.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Clearing the first toast makes the wait below match only a new toast from the detail
        // screen.
        ShadowToast.reset();
        // Built straight from an Intent with roomId 1; its detail request fails the same way.
        Robolectric.buildActivity(TraniningClassDeatailActivity.class, new Intent().putExtra("roomId", 1)).setup();
        waitFor(() -> error.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void rankingsFromStoredCredits() throws Exception {
        loginAs(1, "zhangsan", "张三");
        // 学完课程 4（15 分钟，无考试）：张三 20 + 课程2 的 3 + 课程4 的 2 = 25
        http("/api/courseStudent/watchCourse?studentId=1&courseId=4&learnedTimes=900");
        BestListActivity a = Robolectric.buildActivity(BestListActivity.class, new Intent()).setup().get();
        // A non-empty rank label means the reply has been shown.
        waitFor(() -> text(a, R.id.topList).length() > 0);
        assertEquals("排行榜 张三 第2名 25 TOP3", text(a, R.id.show_lesson_title) + " " + text(a, R.id.name) + " " + text(a, R.id.topList) + " "
                + text(a, R.id.score) + " " + text(a, R.id.topNumber));
        ViewPager vp = (ViewPager) a.findViewById(R.id.viewpager);
        // The organisation and student pages may be bound in either order, so each page may match
        // either expected text, but only once.
        String[] want = {"1市委党校35 2市委组织部25 3城东街道8 ", "1李四35 2张三25 3王五8 "};
        for (int p = 0; p < 2; p++) {
            ListView l = (ListView) vp.getChildAt(p).findViewById(R.id.listView);
            String got = "";
            for (int k = 0; k < l.getChildCount(); k++) {
                got += text(l.getChildAt(k), R.id.top) + text(l.getChildAt(k), R.id.name) + text(l.getChildAt(k), R.id.score) + " ";
            }
            assertTrue(got, got.equals(want[0]) || got.equals(want[1]));
            // The matched expectation is cleared, so the second page must match the other one.
            want[got.equals(want[0]) ? 0 : 1] = null;
        }
    }

    @Test
    public void rankingFailureClosesTheDialogAndSaysSo() throws Exception {
        serverDown();
        Robolectric.buildActivity(BestListActivity.class, new Intent()).setup();
        saysFailure();
    }

    @Test
    public void rankingLeftBeforeTheRepliesIsQuiet() throws Exception {
        loginAs(1, "zhangsan", "张三");
        Runnable release = holdRequests();
        leave(Robolectric.buildActivity(BestListActivity.class, new Intent()).setup(), release);
    }

    @Test
    public void rankingWithoutLoginHasNoRank() {
        // Without loginAs the preferences hold no student, so the screen shows the guest name and
        // no rank.
        BestListActivity a = Robolectric.buildActivity(BestListActivity.class, new Intent()).setup().get();
        waitFor(() -> text(a, R.id.topList).length() > 0);
        assertEquals("游客 暂无排名", text(a, R.id.name) + " " + text(a, R.id.topList));
    }

    @Test
    public void myLearningProgressOpensLessons() throws Exception {
        loginAs(1, "zhangsan", "张三");
        // Completing course 4 makes the improvement group count 1/1.
        http("/api/courseStudent/watchCourse?studentId=1&courseId=4&learnedTimes=900");
        MyLearningActivity a = Robolectric.buildActivity(MyLearningActivity.class, new Intent()).setup().get();
        waitFor(() -> text(a, R.id.class_Number).length() > 0);
        // 必修课程1 未学完，选修课程2 已学完，提升课程4 刚学完；选修须完成 2 门
        assertEquals("我的学习 0/1门 1/1门 1/1门 选修课程需要完成2门，才能通过考核", text(a, R.id.show_lesson_title) + " " + text(a, R.id.class_Number) + " "
                + text(a, R.id.class_Number1) + " " + text(a, R.id.class_Number2) + " " + text(a, R.id.tran_time1));
        int[] rows = {R.id.bitxiu, R.id.xuanxiu, R.id.tishengke};
        for (int k = 0; k < 3; k++) {
            a.findViewById(rows[k]).performClick();
            // Each row opens MyLessonActivity with its FLAGTYPE: 1 for compulsory, 0 for elective
            // and 2 for improvement courses.
            assertEquals(new int[]{1, 0, 2}[k], next(a, MyLessonActivity.class).getIntExtra("FLAGTYPE", -1));
        }
        // No tap started more than one screen.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void myLearningFailureClosesTheDialogAndSaysSo() throws Exception {
        serverDown();
        // Built with the server down and no login; the test only checks that the dialog closes and
        // the error toast appears.
        Robolectric.buildActivity(MyLearningActivity.class, new Intent()).setup();
        saysFailure();
    }
}
