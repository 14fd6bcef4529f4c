/*
 * Tests the search page in its two hosts: the main screen's search tab and SearchActivity. Hot
 * words, typed keywords and history entries each run a search into a pull-to-refresh result list.
 * Searches are stored in the "jilu" preferences under "list" as comma-terminated entries, newest
 * first. Paging tests pull up for more results, and one holds the server's answer until the pull
 * has ended. Guest runs reset the shared Constant.IS_GUESTER flag at the end.
 */
package com.welrarex.sxln.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welrarex.AppTest;
import com.welrarex.activity.SearchActivity;
import com.welrarex.sjwsdx.R;
import com.welrarex.sxln.activity.HomepageSxln;
import com.welrarex.util.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.welrarex.sxln.activity.HomepageSxlnTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class SearchFragmentTest extends AppTest {
    private HomepageSxln a;

    private SharedPreferences jilu() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("jilu", Context.MODE_PRIVATE);
    }

    /** 主界面的搜索页，热词到了 */
    private void open(boolean guest) {
        a = home(guest, new Intent());
        a.findViewById(R.id.mysousuo).performClick();
        // The fourth hot word showing marks that the hot words arrived and the search fragment is
        // in the right pane.
        waitFor(() -> right(a) instanceof SearchFragment && text(a, R.id.text_view4).equals("法治"));
    }

    /** 输入关键字，按键盘上的搜索 */
    private static void type(Activity a, String q) {
        EditText e = (EditText) a.findViewById(R.id.show_lesson_EditText);
        e.setText(q);
        e.requestFocus();
        shadowOf(a).setCurrentFocus(e);
        // IME_ACTION_SEARCH imitates the keyboard's search key after the field gets the text and
        // the focus.
        e.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private ListView results() {
        return list(a, R.id.search_result_l);
    }

    private String names() {
        return rows(results(), R.id.course_list_name).toString();
    }

    @Test
    public void hotWordsSearchAndAResultOpensItsCourse() {
        open(false);
        assertEquals("党性管理经济", text(a, R.id.text_view1) + text(a, R.id.text_view2) + text(a, R.id.text_view3));
        a.findViewById(R.id.text_view2).performClick();
        waitFor(() -> names().equals("[公共危机管理, 科技创新与政府管理]"));
        // Position 2 is the second result row, course 8, which opens VisualizationCourseActivity.
        results().performItemClick(null, 2, 2);
        assertEquals("VisualizationCourseActivity 8", next(a, "id"));
    }

    @Test
    public void keywordSearchPagesAndOpensAWeeklyLesson() {
        open(false);
        type(a, "依法");
        waitFor(() -> names().equals("[每周一课：依法行政]"));
        // A pull up asks for the next page; it is empty, so a "no more data" toast shows and the
        // rows stay as they were.
        pull((PullToRefreshListView) a.findViewById(R.id.search_result_l), true);
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitFor(() -> "没有数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("[每周一课：依法行政]", names());
        results().performItemClick(null, 1, 1);
        assertEquals("WeeklyOneLessonActivity 4", next(a, "id"));
    }

    @Test
    public void anEmptyPageAnsweredAfterThePullEndsStillSaysNoMoreData() throws Exception {
        open(false);
        type(a, "依法");
        waitFor(() -> names().equals("[每周一课：依法行政]"));
        // holdRequests() holds back server answers until the returned Runnable runs, so the empty
        // page arrives after the pull has ended.
        Runnable held = holdRequests();
        pull((PullToRefreshListView) a.findViewById(R.id.search_result_l), true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        settle();
        held.run();
        waitFor(() -> "没有数据了".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aNewSearchAfterPullsStartsOnPageOneWithItsToast() {
        // The history is seeded so it already holds "管理" before the first search.
        jilu().edit().putString("list", "管理,").commit();
        open(false);
        type(a, "依法");
        waitFor(() -> names().equals("[每周一课：依法行政]"));
        PullToRefreshListView p = (PullToRefreshListView) a.findViewById(R.id.search_result_l);
        pull(p, true);
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ListView history = (ListView) a.findViewById(R.id.search_listView);
        // After "依法" is searched the history reads 依法, 管理, so row 1 is "管理".
        history.performItemClick(history.getAdapter().getView(1, null, history), 1, 1);
        waitFor(() -> names().contains("管理,"));
        pull(p, false);
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // After pulls on two earlier searches, an unknown word must start again at page 1 and give
        // the no-records toast.
        type(a, "量子");
        waitFor(() -> "未查到与关键字相关的记录".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void historyIsKeptNewestFirstAndCanBeCleared() {
        open(false);
        type(a, "管理");
        waitFor(() -> names().contains("管理,"));
        type(a, "依法");
        waitFor(() -> names().equals("[每周一课：依法行政]"));
        // The newest search goes first, and each entry ends with a comma.
        assertEquals("依法,管理,", jilu().getString("list", ""));
        ListView history = (ListView) a.findViewById(R.id.search_listView);
        assertEquals("[依法, 管理]", rows(history, R.id.text1).toString());
        history.performItemClick(history.getAdapter().getView(1, null, history), 1, 1);
        waitFor(() -> names().contains("管理,"));
        // Searching from history moves that entry to the front with no duplicate left behind.
        assertEquals("管理,依法,", jilu().getString("list", ""));

        // The last history row clears the history once the dialog's negative button confirms.
        history.getAdapter().getView(history.getCount() - 1, null, history).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_negativeButton).performClick();
        assertEquals("", jilu().getString("list", ""));
        assertEquals(0, rows(history, R.id.text1).size());
    }

    @Test
    public void searchActivityShowsTheSameSearch() {
        SearchActivity s = Robolectric.buildActivity(SearchActivity.class).setup().get();
        waitFor(() -> text(s, R.id.text_view1).equals("党性"));
        type(s, "管理");
        waitFor(() -> rows(list(s, R.id.search_result_l), R.id.course_list_name).size() == 2);
    }

    @Test
    public void blankOrUnknownWordsStoredHistoryAndGuests() {
        // 存着 8 条（新的在前），再搜一条：仍是 8 条，新的在最前，最旧的去掉
        jilu().edit().putString("list", "h8,h7,h6,h5,h4,h3,h2,h1,").commit();
        open(false);
        assertEquals("h8", rows((ListView) a.findViewById(R.id.search_listView), R.id.text1).get(0));
        type(a, "量子");
        waitFor(() -> "未查到与关键字相关的记录".equals(ShadowToast.getTextOfLatestToast()));
        // With eight stored entries a new search still leaves eight: it goes to the front and h1,
        // the oldest, is dropped.
        assertEquals("量子,h8,h7,h6,h5,h4,h3,h2,", jilu().getString("list", ""));
        type(a, "  ");
        // A keyword of only spaces is rejected with a toast.
        assertEquals("请输入关键词", ShadowToast.getTextOfLatestToast());

        // The same test reopens the screen as a guest; a result click then starts LogInActivity
        // instead of the course.
        open(true);
        a.findViewById(R.id.text_view2).performClick();
        waitFor(() -> results().getCount() == 3);
        results().performItemClick(null, 1, 1);
        assertEquals("LogInActivity", next(a, null));
        Constant.IS_GUESTER = false;
    }
}
