/*
 * Exercises the download screens backed by the static DownloadManager from DownloadService.
 * download resets that field and queues two course files from the backend, plus one link to
 * /api/none for each bad name. It waits until both files are in the finished list and, when bad
 * names were given, getDownloadInfo(0) is in FAILURE. Tests then open MyDownActivity,
 * MyDownLoadActivity, MyDownDetailActivity, MyDownLoadingActivity or OfflineLearningActivity on
 * that state. deleteAll walks the shared edit, select-all, delete and confirm sequence and checks
 * the list ends empty.
 */
package com.welrarex.activity;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.welrarex.AppTest;
import com.welrarex.BackendRule;
import com.welrarex.bean.FilterCourses;
import com.welrarex.service.DownloadManager;
import com.welrarex.service.DownloadService;
import com.welrarex.sjwsdx.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyDownActivityTest extends AppTest {

    /** 新的下载管理下载两门课，再加一个下载失败的链接（可选） */
    private static DownloadManager download(String... bad) {
        // Cleared so getDownloadManager is asked again rather than returning the static manager an
        // earlier test filled.
        DownloadService.DOWNLOAD_MANAGER = null;
        DownloadManager m = DownloadService.getDownloadManager(RuntimeEnvironment.getApplication());
        m.addNewDownload(BackendRule.url() + "/files/course1.mp4", "党性修养.mp4");
        m.addNewDownload(BackendRule.url() + "/files/course3.mp4", "区域经济.mp4");
        for (String name : bad) {
            // Each bad name points at a path the backend does not serve; the wait below expects it
            // to end in FAILURE.
            m.addNewDownload(BackendRule.url() + "/api/none", name);
        }
        // The finished list must hold exactly the two good files; with no bad names the
        // short-circuit skips the failure check.
        waitFor(() -> m.getDownLoadedInfoList().size() == 2
                && (bad.length == 0 || m.getDownloadInfo(0).state == DownloadManager.DownloadInfo.State.FAILURE));
        return m;
    }

    private static ListView list(Activity a) {
        return (ListView) a.findViewById(R.id.my_download_listView);
    }

    /** 编辑、全选、删除并确定 */
    private static void deleteAll(Activity a) {
        // show_lesson_right_text is the header edit toggle; every screen passed in uses the same
        // ids, so one helper serves them all.
        a.findViewById(R.id.show_lesson_right_text).performClick();
        assertEquals("取消", text(a, R.id.show_lesson_right_text));
        assertEquals(View.VISIBLE, a.findViewById(R.id.my_download_bottom_LL).getVisibility());
        a.findViewById(R.id.my_download_selectall).performClick();
        assertEquals("取消全选", text(a, R.id.my_download_selectall));
        a.findViewById(R.id.my_download_delete).performClick();
        // Confirms through dialog_negativeButton, the same button dialog(true) presses in the
        // lesson tests.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_negativeButton).performClick();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("编辑", text(a, R.id.show_lesson_right_text));
        assertEquals(View.GONE, a.findViewById(R.id.my_download_bottom_LL).getVisibility());
        assertEquals(0, list(a).getAdapter().getCount());
    }

    @Test
    public void downloadedListEditSelectAllDelete() {
        // The first finished file must exist on disk so the end of the test can show that deleting
        // removed it.
        File first = new File(download().getDownLoadedInfoList().get(0).fileSavePath);
        assertTrue(first.exists());
        MyDownActivity a = Robolectric.buildActivity(MyDownActivity.class).setup().get();
        String names = "";
        // The test does not rely on row order, so both names are joined and checked with contains.
        for (int i = 0; i < 2; i++) {
            names += ((FilterCourses) list(a).getAdapter().getItem(i)).getCourseBase().getName();
        }
        assertTrue(names.contains("党性修养.mp4") && names.contains("区域经济.mp4"));
        // Downloaded rows hide item_list2_info, unlike the collection rows, where it is visible.
        assertEquals(View.GONE, list(a).getAdapter().getView(0, null, list(a)).findViewById(R.id.item_list2_info).getVisibility());
        deleteAll(a);
        assertEquals(View.VISIBLE, a.findViewById(R.id.my_download_none_tv).getVisibility());
        assertFalse(first.exists());
        // The download preferences store the finished list under "downloaded"; after deleting
        // everything it is the empty JSON array.
        assertEquals("[]", RuntimeEnvironment.getApplication().getSharedPreferences("download", 0).getString("downloaded", null));
    }

    @Test
    public void downloadingListAndTheEditButtons() {
        DownloadManager m = download("坏链接.mp4");
        MyDownLoadActivity a = Robolectric.buildActivity(MyDownLoadActivity.class).setup().get();
        // The header counts the single failed entry, while the adapter lists the two finished
        // files.
        assertEquals("正在下载（1）", text(a, R.id.my_download_state));
        assertEquals(2, list(a).getAdapter().getCount());
        deleteAll(a);
        // Deleting here removes the finished entries from the manager itself, not only from the
        // view.
        assertEquals(0, m.getDownLoadedInfoList().size());

        // Clicking the state row starts the detail screen; that intent is handed straight to a new
        // activity controller.
        a.findViewById(R.id.my_download_state).performClick();
        MyDownDetailActivity d = Robolectric.buildActivity(MyDownDetailActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        // The failed entry shows its file name followed by a failure suffix.
        assertEquals("坏链接.mp4（下载失败）", ((FilterCourses) list(d).getAdapter().getItem(0)).getCourseBase().getName());
        deleteAll(d);
        // After deleting in the detail screen, the manager has no unfinished entries left.
        assertEquals(0, m.getDownloadInfoListCount());

        // This screen uses the collection bottom bar id, so its edit toggle is checked here rather
        // than through deleteAll.
        MyDownLoadingActivity l = Robolectric.buildActivity(MyDownLoadingActivity.class).setup().get();
        l.findViewById(R.id.show_lesson_right_text).performClick();
        assertEquals("取消", text(l, R.id.show_lesson_right_text));
        assertEquals(View.VISIBLE, l.findViewById(R.id.my_collect_bottom_LL).getVisibility());
    }

    @Test
    public void offlineLearningListsDownloadsAndBackGoesToLogin() {
        download();
        OfflineLearningActivity a = Robolectric.buildActivity(OfflineLearningActivity.class).setup().get();
        assertEquals(2, list(a).getAdapter().getCount());
        // Back on offline learning starts LogInActivity and then finishes, rather than only
        // finishing.
        a.findViewById(R.id.show_lesson_goback).performClick();
        assertEquals(LogInActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void editIsIgnoredOnAnEmptyListAndDeleteNeedsASelection() {
        // Reset with nothing queued, so the first activity opens on an empty list.
        DownloadService.DOWNLOAD_MANAGER = null;
        MyDownActivity a = Robolectric.buildActivity(MyDownActivity.class).setup().get();
        // Edit is ignored on an empty list: the label and the hidden bottom bar stay unchanged.
        a.findViewById(R.id.show_lesson_right_text).performClick();
        assertEquals("编辑", text(a, R.id.show_lesson_right_text));
        assertEquals(View.GONE, a.findViewById(R.id.my_download_bottom_LL).getVisibility());

        download();
        MyDownActivity b = Robolectric.buildActivity(MyDownActivity.class).setup().get();
        b.findViewById(R.id.show_lesson_right_text).performClick();
        b.findViewById(R.id.my_download_delete).performClick();
        assertEquals("请选择删除条目", ShadowToast.getTextOfLatestToast());
        // A click at position 1 with a null view still toggles selection, giving a count of 1.
        list(b).performItemClick(null, 1, 1);
        assertEquals("删除 (1)", text(b, R.id.my_download_delete));
    }
}
