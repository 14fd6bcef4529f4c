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
import java.nio.file.Files;

import static org.junit.Assert.*;

public class PdfActivityTest extends AppTest {

    private PdfActivity open() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PdfActivity.class)
                .putExtra("NAME", "党章学习读本").putExtra("URL", BackendRule.url() + "/files/book1.pdf");
        return Robolectric.buildActivity(PdfActivity.class, i).setup().get();
    }

    @Test
    public void downloadsOnceShowsThePdfAndToastsPageChanges() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        PdfActivity a = open();
        waitFor(() -> "第1页/共3页".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("党章学习读本", text(a, R.id.show_lesson_title));
        View pdf = a.findViewById(R.id.pdfview);
        long t = SystemClock.uptimeMillis();
        pdf.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 100, 0));
        pdf.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 100, 0));
        assertEquals("第2页/共3页", ShadowToast.getTextOfLatestToast());
        // 再开时用已下载的文件
        File f = new File(Environment.getExternalStorageDirectory(), "book1.pdf");
        Files.write(f.toPath(), "%PDF-1.4\n1 0 obj <</Type /Page>> endobj\n".getBytes("ISO-8859-1"));
        open();
        waitFor(() -> "第1页/共1页".equals(ShadowToast.getTextOfLatestToast()));
    }
}
