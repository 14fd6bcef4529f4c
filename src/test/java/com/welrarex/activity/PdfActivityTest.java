/*
 * Checks PdfActivity opening a PDF with external storage reported as mounted. The first open
 * downloads book1.pdf from the backend, shows the title and a page toast, and a horizontal swipe
 * moves to page 2. A one-page file written under the same name makes a second open report one
 * page, so an existing file is read instead of fetched. With the server down, the waiting dialog
 * closes and the network error string is toasted. A response cut off mid-stream leaves no file
 * behind.
 */
package com.welrarex.activity;

import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.welrarex.AppTest;
import com.welrarex.BackendRule;
import com.welrarex.sjwsdx.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;

import static org.junit.Assert.*;

public class PdfActivityTest extends AppTest {

    /**
     * NAME sets the header title and URL the source; the stored file takes its name from the end
     * of the URL, as the book1.pdf check shows.
     */
    private PdfActivity open() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PdfActivity.class)
                .putExtra("NAME", "党章学习读本").putExtra("URL", BackendRule.url() + "/files/book1.pdf");
        return Robolectric.buildActivity(PdfActivity.class, i).setup().get();
    }

    @Test
    public void downloadsOnceShowsThePdfAndToastsPageChanges() throws Exception {
        // Each test reports external storage as mounted before opening.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        PdfActivity a = open();
        waitFor(() -> "第1页/共3页".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("党章学习读本", text(a, R.id.show_lesson_title));
        View pdf = a.findViewById(R.id.pdfview);
        long t = SystemClock.uptimeMillis();
        // Down at x=200 and up at x=50 is a 150 px leftward swipe with no move events, which turns
        // to the next page: page 1 of 3 becomes page 2 of 3.
        pdf.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 100, 0));
        pdf.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 100, 0));
        assertEquals("第2页/共3页", ShadowToast.getTextOfLatestToast());
        // 再开时用已下载的文件
        File f = new File(Environment.getExternalStorageDirectory(), "book1.pdf");
        // A minimal one-page PDF replaces the downloaded copy; the reopen reports 1 of 1 pages
        // only if it reads this file rather than downloading again.
        Files.write(f.toPath(), "%PDF-1.4\n1 0 obj <</Type /Page>> endobj\n".getBytes("ISO-8859-1"));
        open();
        waitFor(() -> "第1页/共1页".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** 下载失败：关掉等待框并提示 */
    @Test
    public void failedDownloadClosesTheDialogAndSaysSo() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        serverDown();
        PdfActivity a = open();
        waitFor(() -> a.getString(R.string.internet_error).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** 下载中途断开：不留下半截文件，下次打开重新下载 */
    @Test
    public void brokenDownloadLeavesNoFile() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // One-shot server on a free loopback port with backlog 1, serving a single connection.
        try (ServerSocket ss = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            new Thread(() -> {
                try (Socket s = ss.accept()) {
                    // Announces chunked encoding, sends one 9-byte chunk holding "%PDF-1.4\n" and
                    // closes without the final zero-length chunk, so the body is incomplete.
                    s.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n9\r\n%PDF-1.4\n\r\n".getBytes("ISO-8859-1"));
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }).start();
            Robolectric.buildActivity(PdfActivity.class, new Intent(RuntimeEnvironment.getApplication(), PdfActivity.class)
                    .putExtra("URL", "http://127.0.0.1:" + ss.getLocalPort() + "/book9.pdf")).setup();
            // Waits for the request to finish and settles before try-with-resources closes the
            // server socket.
            awaitRequests();
            settle();
        }
        // No partial file may remain under the name taken from the URL.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "book9.pdf").exists());
    }
}
