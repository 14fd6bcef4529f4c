/*
 * Drives the article detail, collection, my-comments and push screens under Robolectric against
 * the backend. It checks both what each screen shows and, through direct calls to the /api/
 * endpoints, what the server stored. Helpers open an article, pull a list up and take the next
 * started activity. The tests combine them with serverDown, holdRequests and BackendRule.reset so
 * that a reply fails, arrives late or recovers partway through. Row counts on pull-to-refresh
 * lists include leading rows, so a single item usually shows up as two or more rows.
 */
package com.welrarex.sxln.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welrarex.AppTest;
import com.welrarex.BackendRule;
import com.welrarex.activity.ThreeScreenActivity;
import com.welrarex.activity.VisualizationCourseActivity;
import com.welrarex.sjwsdx.R;
import com.welrarex.util.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 资讯详情、我的收藏、我的评论、特别推送 */
public class ArticleScreensTest extends AppTest {

    /**
     * Fetches the path under /api/ with http() and parses the body as a JSON object; the tests use
     * it to set up data such as favourites and comments, and to read back what a screen changed.
     */
    private static JsonObject api(String path) throws Exception {
        return JsonParser.parseString(http("/api/" + path)).getAsJsonObject();
    }

    /**
     * PullToRefreshListView wraps a plain ListView, and getRefreshableView returns that inner
     * list, which holds the adapter, the row counts and the child views the tests inspect.
     */
    private static ListView list(Activity a, int id) {
        return ((PullToRefreshListView) a.findViewById(id)).getRefreshableView();
    }

    /** 手指在列表底部上拉并松开，等加载完 */
    private static void pullUp(Activity a, int id) {
        PullToRefreshListView v = (PullToRefreshListView) a.findViewById(id);
        HomepageSxlnTest.pull(v, true);
        // Advances the main looper by 600 ms so that delayed work posted by the pull and its
        // release can run before settle().
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        settle();
        // Every caller thereby also proves that the loading state was cleared, whether the page
        // came back full, empty or failed.
        assertFalse(refreshing(v));
    }

    /**
     * Each call takes one launch off the shadow's queue, so two calls after a single click fail:
     * the second intent is null and getComponent throws.
     */
    private static Intent next(Activity a, Class<?> c) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return i;
    }

    /**
     * Opens an article in category 11 and waits for both the title text and the comment list
     * adapter, because the tests below read both as soon as this returns.
     */
    private static ArticleDetailActivity article(int id) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class)
                .putExtra("articleId", id).putExtra("categoryId", 11).putExtra("name", "时政要闻");
        final ArticleDetailActivity a = Robolectric.buildActivity(ArticleDetailActivity.class, i).setup().get();
        waitFor(() -> text(a, R.id.article_detail_title).length() > 0 && list(a, R.id.commentListView).getAdapter() != null);
        return a;
    }

    @Test
    public void articleShowsRelatedAndNavigates() {
        loginAs(1, "zhangsan", "张三");
        ArticleDetailActivity a = article(1);
        assertEquals("时政要闻", text(a, R.id.sec_title));
        // One string joins the five header fields (views, source, date, likes, collections) so
        // that a single assert shows all of them for article 1.
        assertEquals("101浏览 来源:人民网 2017-05-01 10 3", text(a, R.id.article_detail_browse) + " " + text(a, R.id.article_detail_resource)
                + " " + text(a, R.id.article_detail_time) + " " + text(a, R.id.article_detail_thumb_up_num) + " " + text(a, R.id.collect_num));
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.article_detail_rv);
        assertEquals(1, rv.getChildCount());
        assertEquals("新时代党员党性修养", text(rv.getChildAt(0), R.id.about_course_name));
        rv.getChildAt(0).performClick();
        assertEquals(1, next(a, ThreeScreenActivity.class).getIntExtra("id", 0));
        // 相关资讯：其余文章中浏览最多的三篇
        ListView about = (ListView) a.findViewById(R.id.article_detail_lv);
        assertEquals(3, about.getCount());
        assertEquals("聚焦生态环境保护", text(about.getChildAt(0), R.id.about_article_title));
        // Opening a related article passes that article's own id, 5 here, and the related-section
        // name instead of the current category name.
        about.performItemClick(about.getChildAt(0), 0, 0);
        Intent i = next(a, ArticleDetailActivity.class);
        assertEquals(5, i.getIntExtra("articleId", 0));
        assertEquals("相关资讯", i.getStringExtra("name"));

        a.findViewById(R.id.sec_home).performClick();
        // The flag check shows that Home returns to an existing HomepageSxln and clears the
        // activities above it, rather than stacking a new copy.
        assertTrue((next(a, HomepageSxln.class).getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        ListView lv = list(a, R.id.commentListView);
        // Scrolling makes the back-to-top button visible; clicking it and running the looper for
        // two seconds must bring the first visible row back to 0.
        lv.scrollListBy(600);
        assertEquals(View.VISIBLE, a.findViewById(R.id.back_to_top_iv).getVisibility());
        a.findViewById(R.id.back_to_top_iv).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, lv.getFirstVisiblePosition());
        a.findViewById(R.id.sec_back).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void likeAndCollectThenCancelChangeCounts() throws Exception {
        loginAs(1, "zhangsan", "张三");
        final ArticleDetailActivity a = article(1);
        // Each step is {button to click, counter view, expected count}: likes go from 10 to 11 and
        // back, and collections from 3 to 4 and back, so the cancel steps check that each counter
        // drops by exactly one.
        int[][] steps = {{R.id.article_detail_thumb_up_btn, R.id.article_detail_thumb_up_num, 11}, {R.id.collect_container, R.id.collect_num, 4},
                {R.id.article_detail_thumb_up_btn, R.id.article_detail_thumb_up_num, 10}, {R.id.collect_container, R.id.collect_num, 3}};
        String[] toasts = {"点赞成功！", "收藏成功！", "取消点赞成功！", "取消收藏成功！"};
        for (int k = 0; k < 4; k++) {
            final int[] s = steps[k];
            a.findViewById(s[0]).performClick();
            waitFor(() -> text(a, s[1]).equals("" + s[2]));
            assertEquals(toasts[k], ShadowToast.getTextOfLatestToast());
            // The button is selected after the like and the collect (k 0 and 1) and unselected
            // after the two cancels, which the k < 2 test expresses.
            assertEquals(k < 2, a.findViewById(s[0]).isSelected());
            // After both the like and the collect, the server must report like and collect as 1
            // for student 1, along with the raised totals 11 and 4, before any cancel runs.
            if (k == 1) {
                JsonObject d = api("wsdx/articleDetail?articleId=1&studentId=1").getAsJsonObject("data");
                assertEquals("1 1 11 4", d.get("like") + " " + d.get("collect") + " " + d.getAsJsonObject("article").get("ckgood_num")
                        + " " + d.getAsJsonObject("article").get("collection_num"));
            }
        }
        JsonObject d = api("wsdx/articleDetail?articleId=1&studentId=1").getAsJsonObject("data");
        assertEquals("0 0", d.get("like") + " " + d.get("collect"));
    }

    @Test
    public void commentsPageAndPostingRefusesEmpty() throws Exception {
        loginAs(1, "zhangsan", "张三");
        final ArticleDetailActivity a = article(1);
        final ListView lv = list(a, R.id.commentListView);
        assertEquals("1", text(a, R.id.comment_num));
        assertEquals(3, lv.getAdapter().getCount()); // 两个头 + 一条评论
        pullUp(a, R.id.commentListView);
        // The first page already held the only comment, so pulling up must show the no-more-data
        // toast and add no rows.
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        assertEquals(3, lv.getAdapter().getCount());

        EditText et = (EditText) a.findViewById(R.id.et_comment_content);
        et.requestFocus();
        // Text made only of spaces must be refused the same way as empty text, with a toast and no
        // post.
        et.setText("  ");
        a.findViewById(R.id.ll_comment).performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        Thread.sleep(1000); // 评论第一页的回复缓存 1 秒
        et.setText("很好");
        a.findViewById(R.id.ll_comment).performClick();
        waitFor(() -> lv.getAdapter().getCount() == 4);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // A successful post clears the input, raises the header count to 2 and puts the new
        // comment at adapter position 2, right after the two header rows.
        assertEquals("", et.getText().toString());
        assertEquals("2", text(a, R.id.comment_num));
        // The server's own total must match the count shown, so the post was stored and not just
        // added on screen.
        assertEquals(2, api("course/articleComment?articleId=1").get("commentTotalNum").getAsInt());
        assertEquals("很好", ((com.welrarex.bean.Comment) lv.getAdapter().getItem(2)).getContent());
    }

    @Test
    public void aFailedCommentPageEndsTheLoadingAndIsAskedForAgain() throws Exception {
        loginAs(1, "zhangsan", "张三");
        ArticleDetailActivity a = article(1);
        // With the server down the pull must still end, and pageNumber staying 1 means that the
        // next pull asks for the same page again.
        serverDown();
        pullUp(a, R.id.commentListView);
        assertEquals("网络错误 1", ShadowToast.getTextOfLatestToast() + " " + a.pageNumber);
    }

    /** 评论列表没加载出来时发表评论，列表随之加载出来 */
    @Test
    public void aCommentPostedAfterTheListFailedToLoadIsListed() throws Exception {
        loginAs(1, "zhangsan", "张三");
        serverDown();
        // Only articleId is passed and the first load fails, so the comment list may still have no
        // adapter, which is why the wait below checks for null.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class).putExtra("articleId", 1);
        ArticleDetailActivity a = Robolectric.buildActivity(ArticleDetailActivity.class, i).setup().get();
        awaitRequests();
        settle();
        // The backend recovers before the post, so the post and the reload it triggers both
        // succeed; four rows are the two headers, the seeded comment and the new one.
        BackendRule.reset();
        ((EditText) a.findViewById(R.id.et_comment_content)).setText("很好");
        a.findViewById(R.id.ll_comment).performClick();
        ListView lv = list(a, R.id.commentListView);
        waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 4);
        assertEquals("2", text(a, R.id.comment_num));
    }

    @Test
    public void registeredOnlyUserCannotLikeAndNoCourseHidesSection() throws Exception {
        loginAs(3, "wangwu", "王五");
        // IS_REGISTER is static, so it is set back in finally; otherwise a failing assert would
        // leave it set for later tests.
        Constant.IS_REGISTER = true;
        try {
            ArticleDetailActivity a = article(6);
            assertEquals(View.GONE, a.findViewById(R.id.ll_course).getVisibility());
            a.findViewById(R.id.article_detail_thumb_up_btn).performClick();
            settle();
            assertEquals("对不起，暂无访问权限，请先联系管理员！", text(ShadowDialog.getLatestDialog(), R.id.dialog_message));
            // The like count stays at the loaded 2 and the server reports no like, so the refusal
            // happens before any like reaches the server.
            assertEquals("2", text(a, R.id.article_detail_thumb_up_num));
            assertEquals(0, api("wsdx/articleDetail?articleId=6&studentId=3").getAsJsonObject("data").get("like").getAsInt());
        } finally {
            Constant.IS_REGISTER = false;
        }
    }

    @Test
    public void collectedArticlesOpenSelectAllUntickOneAndDelete() throws Exception {
        loginAs(1, "zhangsan", "张三");
        // This type=2 call adds article 1 to the student's article collection, making two articles
        // plus the leading row, and the newer one is listed first.
        api("wsdx/ckgoodArticle?studentId=1&articleId=1&type=2");
        CollectActivity a = Robolectric.buildActivity(CollectActivity.class, new Intent()).setup().get();
        a.findViewById(R.id.collect_article).performClick();
        settle();
        final ListView lv = list(a, R.id.sec_lv);
        waitFor(() -> lv.getChildCount() == 3);
        assertEquals("全面从严治党新要求", text(lv.getChildAt(1), R.id.collect_item_title)); // 新收藏的在前
        pullUp(a, R.id.sec_lv);
        assertEquals("暂无更多内容", ShadowToast.getTextOfLatestToast());
        assertEquals(3, lv.getCount());
        // Row 1 is the first item after the leading row, and opening it passes article 1 together
        // with the collection screen's name.
        lv.performItemClick(lv.getChildAt(1), 1, 0);
        Intent i = next(a, ArticleDetailActivity.class);
        assertEquals(1, i.getIntExtra("articleId", 0));
        assertEquals("我的收藏", i.getStringExtra("name"));

        a.findViewById(R.id.collect_edit).performClick();
        assertEquals("取消", text(a, R.id.collect_edit));
        a.findViewById(R.id.down_load_selectAll).performClick();
        assertEquals("取消全选", text(a, R.id.down_load_selectAll));
        settle();
        // After select-all, clicking row 1 unticks article 1, so only the other article is deleted
        // and the server keeps article 1.
        lv.performItemClick(lv.getChildAt(1), 1, 0);
        settle();
        a.findViewById(R.id.down_load_delecte).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("确定要删除收藏资讯么？", text(d, R.id.dialog_message));
        // In these delete dialogs the negative button confirms and the positive button backs out,
        // as this test and the next one show.
        d.findViewById(R.id.dialog_negativeButton).performClick();
        waitFor(() -> "删除成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, lv.getCount());
        assertEquals("编辑", text(a, R.id.collect_edit));
        JsonArray left = api("courseStudent/collectionCourse?studentId=1&type=2").getAsJsonObject("data").getAsJsonArray("articleList");
        assertEquals("1 1", left.size() + " " + left.get(0).getAsJsonObject().get("id").getAsInt());
        // Deleting ends edit mode, so edit is clicked again; nothing is selected now and delete
        // only shows the choose-first toast.
        a.findViewById(R.id.collect_edit).performClick();
        a.findViewById(R.id.down_load_delecte).performClick();
        assertEquals("请选择要删除的资讯", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteNeedsSelectionAndCancelKeepsCollection() throws Exception {
        loginAs(1, "zhangsan", "张三");
        CollectActivity a = Robolectric.buildActivity(CollectActivity.class, new Intent()).setup().get();
        a.findViewById(R.id.collect_article).performClick();
        settle();
        final ListView lv = list(a, R.id.sec_lv);
        waitFor(() -> lv.getChildCount() == 2);
        a.findViewById(R.id.collect_edit).performClick();
        a.findViewById(R.id.down_load_delecte).performClick();
        assertEquals("请选择要删除的资讯", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.down_load_selectAll).performClick();
        a.findViewById(R.id.down_load_delecte).performClick();
        // Backing out still ends edit mode and hides the bottom bar, while the one seeded article
        // stays on the server.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positiveButton).performClick();
        settle();
        assertEquals("编辑", text(a, R.id.collect_edit));
        assertEquals(View.GONE, a.findViewById(R.id.down_load_bottom_LinearLayout).getVisibility());
        assertEquals(1, api("courseStudent/collectionCourse?studentId=1&type=2").getAsJsonObject("data").getAsJsonArray("articleList").size());
    }

    @Test
    public void collectedQuestionsOpenDetailAndDeleteOne() throws Exception {
        loginAs(1, "zhangsan", "张三");
        // Two favourites are added through the API; row 1 is the one deleted later and 201 is what
        // remains, so row 1 holds question 101.
        api("question/savaQuestionFavorite?studentId=1&questionId=101");
        api("question/savaQuestionFavorite?studentId=1&questionId=201");
        CollectActivity a = Robolectric.buildActivity(CollectActivity.class, new Intent()).setup().get();
        a.findViewById(R.id.collect_test).performClick();
        settle();
        final ListView lv = list(a, R.id.sec_lv);
        waitFor(() -> lv.getChildCount() == 3);
        assertEquals("应急管理的第一环节是？单选题", text(lv.getChildAt(1), R.id.test_collect_title) + text(lv.getChildAt(1), R.id.test_collect_type));
        lv.performItemClick(lv.getChildAt(1), 1, 0);
        // The intent started from the list is passed straight to a new QuestionDetailActivity,
        // which must show the type, title, answer and four option rows.
        QuestionDetailActivity q = Robolectric.buildActivity(QuestionDetailActivity.class, next(a, QuestionDetailActivity.class)).setup().get();
        assertEquals("单选题 应急管理的第一环节是？ 正确答案：A", text(q, R.id.question_type) + " " + text(q, R.id.question_title) + " " + text(q, R.id.question_answer));
        ViewGroup options = (ViewGroup) q.findViewById(R.id.question_options);
        assertEquals("4 A.预防", options.getChildCount() + " " + ((TextView) options.getChildAt(0)).getText());

        a.findViewById(R.id.collect_edit).performClick();
        a.findViewById(R.id.down_load_selectAll).performClick();
        settle();
        // Select-all followed by a click on row 1 leaves one question selected, which the delete
        // label counts.
        lv.performItemClick(lv.getChildAt(1), 1, 0);
        settle();
        assertEquals("删除(1)", text(a, R.id.down_load_delecte));
        a.findViewById(R.id.down_load_delecte).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("确定要删除收藏题目么？", text(d, R.id.dialog_message));
        d.findViewById(R.id.dialog_negativeButton).performClick();
        waitFor(() -> "删除成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, lv.getCount());
        JsonObject left = api("courseStudent/collectionCourse?studentId=1&type=3").getAsJsonObject("data").getAsJsonArray("questionList").get(0).getAsJsonObject();
        assertEquals(201, left.get("id").getAsInt());
        a.findViewById(R.id.collect_edit).performClick();
        a.findViewById(R.id.down_load_delecte).performClick();
        assertEquals("请选择要删除的题目", ShadowToast.getTextOfLatestToast());
    }

    /** 收藏页上拉：答得慢时等那一页到了才结束上拉；上拉失败时结束上拉并提示 */
    private static void collectPullEndsWithItsReply(int tab, int rows) throws Exception {
        CollectActivity a = Robolectric.buildActivity(CollectActivity.class, new Intent()).setup().get();
        a.findViewById(tab).performClick();
        settle();
        PullToRefreshListView v = (PullToRefreshListView) a.findViewById(R.id.sec_lv);
        waitFor(() -> v.getRefreshableView().getChildCount() == rows);
        // The page reply is held back until held.run(), so after 700 ms and settle() the list must
        // still be refreshing; the refresh ends only with the reply.
        Runnable held = holdRequests();
        HomepageSxlnTest.pull(v, true);
        Thread.sleep(700);
        settle();
        assertTrue(refreshing(v));
        held.run();
        waitFor(() -> !refreshing(v));
        assertEquals("暂无更多内容", ShadowToast.getTextOfLatestToast());
        // The second pull meets a down server and must still end its refresh, this time with the
        // network error toast.
        serverDown();
        HomepageSxlnTest.pull(v, true);
        waitFor(() -> !refreshing(v) && "网络错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void collectedArticlesPullEndsWithItsReply() throws Exception {
        loginAs(1, "zhangsan", "张三");
        // Two rows are the leading row plus the one seeded article.
        collectPullEndsWithItsReply(R.id.collect_article, 2);
    }

    @Test
    public void collectedQuestionsPullEndsWithItsReply() throws Exception {
        loginAs(1, "zhangsan", "张三");
        api("question/savaQuestionFavorite?studentId=1&questionId=101");
        // One favourite question gives the question tab the same two rows, the leading row plus
        // one item.
        collectPullEndsWithItsReply(R.id.collect_test, 2);
    }

    @Test
    public void collectedCoursesOpenAndDelete() throws Exception {
        loginAs(2, "lisi", "李四");
        CollectActivity a = Robolectric.buildActivity(CollectActivity.class, new Intent()).setup().get();
        // This course list is a plain ListView with no leading row, so the only course is child 0
        // and the count drops to 0 after the delete.
        final ListView lv = (ListView) a.findViewById(R.id.my_collect_listView);
        waitFor(() -> lv.getChildCount() == 1);
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        Intent i = next(a, VisualizationCourseActivity.class);
        assertEquals("1 新时代党员党性修养", i.getIntExtra("id", 0) + " " + i.getStringExtra("title"));
        a.findViewById(R.id.collect_edit).performClick();
        a.findViewById(R.id.my_collect_selectall).performClick();
        assertEquals("删除 (1)", text(a, R.id.my_collect_delete));
        a.findViewById(R.id.my_collect_delete).performClick();
        // As on the other tabs, the negative button confirms the delete.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_negativeButton).performClick();
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, lv.getCount());
        assertEquals("编辑", text(a, R.id.collect_edit));
        // Once the only course is removed, the collection endpoint for student 2 returns an empty
        // JSON array.
        assertEquals("[]", http("/api/courseStudent/collectionCourse?studentId=2"));
    }

    @Test
    public void myCommentsPageByTen() throws Exception {
        loginAs(1, "zhangsan", "张三");
        // Eleven comments fill a first page of ten and leave one for the second page; with one
        // leading row the count goes from 11 to 12.
        for (int k = 0; k < 11; k++) {
            api("courseStudent/courseComment?studentId=1&courseId=2&content=c" + k);
        }
        CommentActivity a = Robolectric.buildActivity(CommentActivity.class, new Intent()).setup().get();
        final ListView lv = list(a, R.id.sec_lv);
        waitFor(() -> lv.getCount() == 11);
        assertEquals("我的评论", text(a, R.id.sec_title));
        assertEquals("课程：公共危机管理", text(lv.getChildAt(1), R.id.my_comment_title));
        assertEquals(View.GONE, a.findViewById(R.id.rl_comment).getVisibility());
        pullUp(a, R.id.sec_lv);
        assertEquals(12, lv.getCount());
        pullUp(a, R.id.sec_lv);
        assertEquals("暂无更多内容", ShadowToast.getTextOfLatestToast());
        assertEquals(12, lv.getCount());
    }

    @Test
    public void myCommentsEmptyShowsPlaceholder() {
        loginAs(1, "zhangsan", "张三"); // 种子里张三没有评论
        CommentActivity a = Robolectric.buildActivity(CommentActivity.class, new Intent()).setup().get();
        waitFor(() -> a.findViewById(R.id.rl_comment).getVisibility() == View.VISIBLE);
        // With no comments, only the leading row remains in the list next to the placeholder.
        assertEquals(1, list(a, R.id.sec_lv).getCount());
    }

    @Test
    public void myCommentsSayWhenTheyCannotLoad() throws Exception {
        loginAs(1, "zhangsan", "张三");
        serverDown();
        Robolectric.buildActivity(CommentActivity.class, new Intent()).setup();
        waitFor(() -> "网络错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aFailedPageOfMyCommentsIsAskedForAgain() throws Exception {
        loginAs(1, "zhangsan", "张三");
        api("courseStudent/courseComment?studentId=1&courseId=2&content=c");
        CommentActivity a = Robolectric.buildActivity(CommentActivity.class, new Intent()).setup().get();
        waitFor(() -> list(a, R.id.sec_lv).getCount() == 2);
        serverDown();
        pullUp(a, R.id.sec_lv);
        waitFor(() -> "网络错误".equals(ShadowToast.getTextOfLatestToast()));
        // The failed page does not advance pageNumber, so the next pull asks for the same page.
        assertEquals(1, a.pageNumber);
    }

    /** 推送详情没加载出来时上拉，网络恢复后再上拉 */
    @Test
    public void aPushThatFailedToLoadCanStillBePulledUp() throws Exception {
        serverDown();
        SpecialActivity s = Robolectric.buildActivity(SpecialActivity.class, new Intent().putExtra("pushId", 1)).setup().get();
        awaitRequests();
        settle();
        // This pull happens while the server is still down and must end its refresh anyway, which
        // pullUp asserts.
        pullUp(s, R.id.sec_lv);
        BackendRule.reset();
        pullUp(s, R.id.sec_lv);
        awaitRequests();
        settle();
        assertNull(list(s, R.id.sec_lv).getAdapter()); // 首页内容未到，第二页无处追加
    }

    @Test
    public void pushListOpensPushAndItsCourses() {
        loginAs(1, "zhangsan", "张三");
        SpecialActivityNew a = Robolectric.buildActivity(SpecialActivityNew.class, new Intent()).setup().get();
        final ListView lv = list(a, R.id.sec_lv);
        // Three rows are the leading row plus two pushes.
        waitFor(() -> lv.getChildCount() == 3);
        assertEquals("基层治理专题 党性教育专题", text(lv.getChildAt(1), R.id.special_new_title) + " " + text(lv.getChildAt(2), R.id.special_new_title));
        // No further pushes exist, so the pull adds nothing and the count stays at 3.
        pullUp(a, R.id.sec_lv);
        assertEquals(3, lv.getCount());
        lv.performItemClick(lv.getChildAt(2), 2, 0);
        SpecialActivity s = Robolectric.buildActivity(SpecialActivity.class, next(a, SpecialActivity.class)).setup().get();
        final ListView courses = list(s, R.id.sec_lv);
        waitFor(() -> courses.getChildCount() == 5); // 两个头 + 三门课
        assertEquals("        本期推送党性教育系列课程。", text(s, R.id.special_intro));
        // The three courses open different screens: the first as ThreeScreenActivity and the other
        // two as VisualizationCourseActivity, each passing its course id.
        Class<?>[] by = {ThreeScreenActivity.class, VisualizationCourseActivity.class, VisualizationCourseActivity.class};
        int[] ids = {1, 6, 3};
        for (int k = 0; k < 3; k++) {
            // k + 2 skips the two header rows, so k counts the courses from 0.
            courses.performItemClick(courses.getChildAt(k + 2), k + 2, 0);
            assertEquals(ids[k], next(s, by[k]).getIntExtra("id", 0));
        }
        pullUp(s, R.id.sec_lv); // 加载更多取推送详情的第二页（空）：不追加，也不提示
        assertEquals(5, courses.getCount());
        // A null latest toast means no toast was shown at any point in this test, including on the
        // earlier pulls.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
