/*
 * Shows a PDF named by the hosting activity's "URL" extra. initOther shows a progress dialog and
 * calls loadPdf. loadPdf either opens a copy already saved at the external storage root under the
 * URL's last path segment or downloads it there first. setPdfView hands the file to PDFView, whose
 * load-complete callback closes the shared progressDialog, while the download-failure and
 * no-storage branches close it themselves. initOther must create the dialog before loadPdf runs,
 * since every ending branch dismisses it.
 */
package com.welrarex.fragment;

import android.graphics.Canvas;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import com.joanzapata.pdfview.PDFView;
import com.joanzapata.pdfview.listener.OnDrawListener;
import com.joanzapata.pdfview.listener.OnLoadCompleteListener;
import com.joanzapata.pdfview.listener.OnPageChangeListener;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.zhy.adapter.abslistview.MultiItemTypeAdapter;
import com.welrarex.sjwsdx.R;
import com.welrarex.util.AlertDialogUtil;
import com.welrarex.util.LogUtil;
import com.welrarex.widget.MyProgressDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PdfFragment extends BaseFragment {
    @ViewInject(R.id.pdfview)
    PDFView pdfView;

    MyProgressDialog progressDialog;

	@Override
	protected int setResource() {
		return R.layout.fragment_pdf;
	}

    @Override
    protected void initOther() {
        super.initOther();
        // The dialog stays up until the PDF finishes loading, its download fails or external
        // storage turns out not to be mounted.
        progressDialog = AlertDialogUtil.showProgressDialog(getActivity());
        progressDialog.show();

        // A missing extra gives null, which getFileNameFromUrl turns into an empty name, so the
        // target becomes the storage root path followed by a slash.
        String url = getActivity().getIntent().getStringExtra("URL");
        loadPdf(url);
    }

    private void loadPdf(String url) {
        // The state must equal MEDIA_MOUNTED exactly; read-only mounts and every other state fall
        // to the toast branch.
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) { // 外部存储可用
            String pdfName = getFileNameFromUrl(url);
            // Example: a URL ending in "docs/guide.pdf" gives the target <storage root>/guide.pdf.
            String target = Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
                    + pdfName;
            File file = new File(target);
            // A file already present under the same name is reused without checking its content; a
            // failed download deletes what it wrote, so the next open downloads again.
            if(file.exists()){
                setPdfView(file);
            }else{
                // 10000 is the connection timeout in milliseconds, that is 10 seconds.
                HttpUtils httpUtils = new HttpUtils(10000);
                // The false and true flags are xUtils' autoResume and autoRename, so the download
                // starts from the beginning and may be saved under a name taken from the response;
                // onSuccess therefore opens the path from responseInfo.result instead of target.
                httpUtils.download(url, target, false, true, new RequestCallBack<File>() {
                    @Override
                    public void onSuccess(ResponseInfo<File> responseInfo) {
                        LogUtil.e("pdf路径-->"+responseInfo.result.getAbsolutePath());
                        File file = new File(responseInfo.result.getAbsolutePath());
                        setPdfView(file);
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        new File(target).delete(); // 删掉下了一半的文件
                        progressDialog.dismiss();
                        Toast.makeText(getActivity(), getResources().getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } else {
            progressDialog.dismiss();
            Toast.makeText(getActivity(), "SD卡不可用", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The dialog is dismissed only when PDFView reports the page count through loadComplete, not
     * when load() returns; the document opens on page 1 with the minimap shown.
     */
    private void setPdfView(File file) {
        pdfView.setFitsSystemWindows(true);
        pdfView.setFocusableInTouchMode(false);
        pdfView.fromFile(file)
                .onLoad(new OnLoadCompleteListener() {
                    @Override
                    public void loadComplete(int numPages) {
                        progressDialog.dismiss();
                    }
                })
                .onDraw(new OnDrawListener() {
                    @Override
                    public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {

                    }
                })
                .onPageChange(new OnPageChangeListener() {
                    @Override
                    public void onPageChanged(int page, int pageCount) {
                        // Shows the position on every page change, for example page 3 of 10 as
                        // "第3页/共10页".
                        Toast.makeText(getActivity(),"第"+page+"页/共"+pageCount+"页",Toast.LENGTH_SHORT).show();
                    }
                })
                .defaultPage(1)
                .showMinimap(true)
                .load();

    }
    /**
     * 拿到.pdf文件名
     * @param url
     * @return
     */
    public String getFileNameFromUrl(String url) {
        // Starts empty so a null or empty url returns "" instead of throwing.
        String pdfName = "";
        if (!TextUtils.isEmpty(url)) {
            // With no slash, lastIndexOf gives -1 and index + 1 is 0, so the whole string is
            // returned. Everything after the last slash, query string included, becomes the name;
            // for example "a/b.pdf?v=2" gives "b.pdf?v=2".
            int index = url.lastIndexOf("/");
            pdfName = url.substring(index + 1, url.length());
        }
        return pdfName;

    }

    @Override
    protected void initView() {
        super.initView();
        List<String> list = new ArrayList<>();
        new MultiItemTypeAdapter<>(getActivity(), list);
    }
}
