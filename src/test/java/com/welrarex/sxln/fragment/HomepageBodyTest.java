/*
 * Tests HomepageBody, the default right-pane page of the main screen. It covers the banner, the
 * tag bar, guess-you-like, the article sections and their header links. open() builds the main
 * screen and waits until its sections are filled. The later tests plant replies in the HTTP
 * library's CACHE map or take the server down, then check how the page handles errors. Guest tests
 * reset the shared Constant.IS_GUESTER flag at the end.
 */
package com.welrarex.sxln.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.xutils.http.HttpHandler;
import com.welrarex.AppTest;
import com.welrarex.net.Api;
import com.welrarex.sjwsdx.R;
import com.welrarex.sxln.activity.HomepageSxln;
import com.welrarex.util.Constant;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static com.welrarex.sxln.activity.HomepageSxlnTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class HomepageBodyTest extends AppTest {
    private HomepageSxln a;

    private RecyclerView rv(int id) {
        return (RecyclerView) a.findViewById(id);
    }

    /** 主界面，首页的数据都到了 */
    private void open(boolean guest) {
        a = home(guest, new Intent());
        // Ten tag-bar items and the info_7 header text mark the loaded page; a logged-in user must
        // also have the like adapter, which guests never get.
        waitFor(() -> rv(R.id.tag_rv).getAdapter().getItemCount() == 10 && text(a, R.id.info_7).equals("干部工作经验")
                && (guest || rv(R.id.like_rv).getAdapter() != null));
    }

    private ViewPager banner() {
        // The first child of the banner view is taken as its ViewPager.
        ViewPager vp = (ViewPager) ((ViewGroup) a.findViewById(R.id.convenientBanner)).getChildAt(0);
        waitFor(() -> vp.getAdapter() != null);
        // Moving to page 1 without animation makes the pages on either side exist too, so three
        // children can be clicked.
        vp.setCurrentItem(1, false);
        waitFor(() -> vp.getChildCount() == 3);
        return vp;
    }

    @Test
    public void bannerOpensByTargetAndAssembleType() {
        open(false);
        ViewPager vp = banner();
        List<String> got = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            vp.getChildAt(i).performClick();
            got.add(next(a, "id,articleId"));
        }
        // The children's order in the ViewPager need not match page order, so the results are
        // sorted before comparing.
        Collections.sort(got);
        assertEquals("[ArticleDetailActivity 1, VisualizationCourseActivity 1, WeeklyOneLessonActivity 4]", got.toString());
    }

    @Test
    public void tagBarOpensByColumnSeq() {
        open(false);
        assertEquals("时政要闻", text(row(rv(R.id.tag_rv), 4), R.id.type_tv_name));
        String got = "";
        // row() scrolls to each position first, so far items such as 9 are bound before the click.
        for (int i : new int[]{0, 1, 2, 3, 4, 9}) {
            row(rv(R.id.tag_rv), i).performClick();
            got += next(a, "categoryId") + ",";
        }
        assertEquals("MyLearningActivity,HomePage,RichMediaActivity,SpecialActivityNew,InfoActivity 11,ExperienceActivity 16,", got);
    }

    @Test
    public void guessYouLikeRefreshesAndLeadsToTheList() throws Exception {
        open(false);
        // 张三的标签 1、3：未选的能打开的课程（4、1、2）中合标签的在前，其次点播多的
        assertEquals("科技创新与政府管理", text(row(rv(R.id.like_rv), 0), R.id.like_tv_name));
        assertEquals("时长:40分", text(row(rv(R.id.like_rv), 0), R.id.like_tv_time));
        row(rv(R.id.like_rv), 1).performClick();
        assertEquals("WeeklyOneLessonActivity 5", next(a, "id"));
        a.findViewById(R.id.like).performClick();
        assertEquals("LikeActivity", next(a, null));

        // The backend call adds tag 7 to student 1, which changes the ranking seen by the next
        // refresh.
        http("/api/wsdx/addTags?studentId=1&tagIds=7");
        Thread.sleep(1100);
        a.findViewById(R.id.like_refresh).performClick();
        // With tag 7 added, a different course ranks first after like_refresh, and the progress
        // bar is hidden again.
        waitFor(() -> text(row(rv(R.id.like_rv), 0), R.id.like_tv_name).equals("每周一课：基层治理"));
        assertEquals(View.GONE, a.findViewById(R.id.like_progressbar).getVisibility());
    }

    @Test
    public void sectionsShowTheirArticlesAndTitlesLinkOn() {
        open(false);
        String got = "";
        for (int id : new int[]{R.id.my_learn_message, R.id.special, R.id.info_1, R.id.info_2, R.id.info_5, R.id.info_6}) {
            got += text(a, id) + ",";
        }
        assertEquals("我的学习,富媒体,专题学习,时政要闻,专家解读,热点聚焦,", got);
        // 精品一节是最新的四门课，专题学习一节是推送；时政要闻一节只有分类 11 的一篇
        assertEquals(4, rv(R.id.boutique_rv).getAdapter().getItemCount());
        assertEquals("科技创新与政府管理", text(row(rv(R.id.boutique_rv), 0), R.id.boutique_tv_name));
        row(rv(R.id.boutique_rv), 0).performClick();
        assertEquals("VisualizationCourseActivity 8", next(a, "id"));
        assertEquals("基层治理专题", text(row(rv(R.id.leadership_rv), 0), R.id.special_tv_name));
        row(rv(R.id.leadership_rv), 0).performClick();
        assertEquals("SpecialActivity 2", next(a, "pushId"));
        assertEquals(1, rv(R.id.local_rv).getAdapter().getItemCount());
        row(rv(R.id.local_rv), 0).performClick();
        assertEquals("ArticleDetailActivity 1", next(a, "articleId"));
        row(rv(R.id.rv_7), 0).performClick();
        assertEquals("ArticleDetailActivity 6", next(a, "articleId"));
        got = "";
        // Each header title opens the same target as the tag-bar entry for that column.
        for (int id : new int[]{R.id.my_learn_message, R.id.boutique, R.id.special, R.id.info_1, R.id.info_2, R.id.info_7}) {
            a.findViewById(id).performClick();
            got += next(a, "categoryId") + ",";
        }
        assertEquals("MyLearningActivity,HomePage,RichMediaActivity,SpecialActivityNew,InfoActivity 11,ExperienceActivity 16,", got);
    }

    @Test
    public void pullToRefreshReloadsTheSections() throws Exception {
        open(false);
        assertEquals("95浏览", text(row(rv(R.id.boutique_rv), 0), R.id.boutique_tv_num));
        // Fetching course 8's info once through the backend raises its view count, so after a
        // refresh the row should read 96 instead of 95.
        http("/api/course/getCourseInfo?id=8&studentId=1");
        Thread.sleep(1100);
        // 下拉到位后 SwipeRefreshLayout 调的监听
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(a.findViewById(R.id.refresh_layout))).onRefresh();
        waitFor(() -> text(row(rv(R.id.boutique_rv), 0), R.id.boutique_tv_num).equals("96浏览"));
    }

    /** 对 url 的 GET 答 json（放进 xUtils 替身的缓存，如服务器这样答） */
    @SuppressWarnings("unchecked")
    private static void answer(String url, String json) throws Exception {
        Field f = HttpHandler.class.getDeclaredField("CACHE");
        f.setAccessible(true);
        ((Map<String, Object[]>) f.get(null)).put(url, new Object[]{json, System.currentTimeMillis() + 60000});
    }

    @Test
    public void bottomReplyWithoutDataStillClosesTheLoadingDialog() throws Exception {
        // The bottom request gets an error reply with no data, and after startup every dialog that
        // was shown must be closed.
        answer(Api.TOP_BOTTOM + "?studentId=1", "{\"error_code\":\"1\",\"msg\":\"失败\"}");
        a = home(false, new Intent());
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse(d.isShowing());
        }
    }

    @Test
    public void categoryErrorReplyLeavesTheHeadersInert() throws Exception {
        answer(Api.CATEGORY_COLUMN, "{\"error_code\":\"1\",\"msg\":\"失败\"}");
        a = home(false, new Intent());
        waitFor(() -> text(a, R.id.info_7).equals("干部工作经验"));
        // With the category request failed, the like header has no target, so clicking it starts
        // nothing.
        a.findViewById(R.id.like).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void sectionTitleOpensItsListWhenTheSectionsFailed() throws Exception {
        // The category reply is fetched once from the backend and cached before serverDown(), so
        // only it succeeds; the other requests fail with the network-error toast.
        answer(Api.CATEGORY_COLUMN, http("/api/wsdx/categoryColumn"));
        serverDown();
        a = home(false, new Intent());
        waitFor(() -> rv(R.id.tag_rv).getAdapter().getItemCount() == 10);
        assertEquals("网络错误", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.info_2).performClick();
        assertEquals("InfoActivity 11", next(a, "categoryId"));
    }

    @Test
    public void guestsSeeNoPersonalPartsAndAreStoppedAtPersonalTargets() {
        open(true);
        // Guests get no guess-you-like section, and both the banner and the tag bar send them to
        // login.
        assertEquals(View.GONE, a.findViewById(R.id.like_ll).getVisibility());
        banner().getChildAt(0).performClick();
        assertEquals("LogInActivity", next(a, null));
        row(rv(R.id.tag_rv), 0).performClick();
        assertEquals("LogInActivity", next(a, null));
        Constant.IS_GUESTER = false;
    }
}
