/*
 * Checks what a finished download leaves behind after its manager is gone: the saved file's
 * contents, the change broadcasts sent along the way, and the list that a newly built manager
 * reads back. DOWNLOAD_MANAGER is cleared before each getDownloadManager call, so the second half
 * works with a different manager and can only see what the first one stored.
 */
package com.welrarex.service;

import android.app.Application;
import android.content.Intent;

import com.welrarex.AppTest;
import com.welrarex.net.Api;
import com.welrarex.util.Constant;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The download screens' tests cover listing, failures and deleting; here what outlives the manager. */
public class DownloadManagerTest extends AppTest {

    /** The stand-in serves /files/NAME (not an image or PDF) as the text "file NAME". */
    @Test
    public void finishedDownloadIsSavedBroadcastAndReadBackOnTheNextStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Cleared before the first call so that getDownloadManager hands out a manager for this
        // test alone, and the broadcast and list counts below reflect only this download.
        DownloadService.DOWNLOAD_MANAGER = null;
        DownloadManager.DownloadInfo ok = DownloadService.getDownloadManager(app).addNewDownload(Api.BASE_URL + "/files/notes.txt", "notes.txt");
        waitFor(() -> ok.state == DownloadManager.DownloadInfo.State.SUCCESS);
        assertEquals("file notes.txt", new String(Files.readAllBytes(new File(ok.fileSavePath).toPath()), StandardCharsets.UTF_8));
        // Only DOWNLOADED_INFO_CHANGE actions are counted among all the application's broadcasts,
        // so other intents sent during the download leave the total unchanged.
        int changes = 0;
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            changes += Constant.DOWNLOADED_INFO_CHANGE.equals(i.getAction()) ? 1 : 0;
        }
        assertEquals(4, changes); // 加入、两次进度（首块和读完）、完成

        DownloadService.DOWNLOAD_MANAGER = null;
        DownloadManager next = DownloadService.getDownloadManager(app);
        assertEquals(1, next.getDownLoadedInfoList().size());
        assertEquals("notes.txt", next.getDownLoadedInfoList().get(0).fileName);
        assertEquals(ok.fileSavePath, next.getDownLoadedInfoList().get(0).fileSavePath);
        // The finished item sits only in the downloaded list, so the active list of the fresh
        // manager is empty.
        assertEquals(0, next.getDownloadInfoListCount());
        // The delete must succeed, which also proves the stored path names a real file; removing
        // it keeps the file out of later tests.
        assertTrue(new File(ok.fileSavePath).delete());
    }
}
