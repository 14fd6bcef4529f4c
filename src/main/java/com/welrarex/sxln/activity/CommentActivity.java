/*
 * Lists the student's own comments page by page, ten per page, and loads further pages when the
 * list is pulled from its end. onCreate reads studentId from the "Login" preferences and calls
 * initView to set up the list. initData then creates the handler and adapter before getCommentData
 * loads the first page into mData. A pull raises pageNumber and runs GetDataTask, whose request
 * appends the next page to mData. Every list change reaches the adapter through sendMsg, which
 * posts UPDATE_LIKE to mHandle so notifyDataSetChanged runs on the main thread.
 */
package com.welrarex.sxln.activity;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.pgyersdk.crash.PgyCrashManager;
import com.welrarex.net.Api;
import com.welrarex.sjwsdx.R;
import com.welrarex.sxln.adapter.CommentAdapter;
import com.welrarex.sxln.bean.CommentListBean;
import com.welrarex.util.Util;

import java.util.ArrayList;

public class CommentActivity extends FragmentActivity {


    private TextView mTitleTv;
    public ImageView mBackBtn;
    private PullToRefreshListView mListview;
    private CommentAdapter adapter;
    /**
     * 1-based page number, raised before each pull-to-load, lowered again when that load fails, and never reset.
     */
    public int pageNumber = 1;
    private int studentId;
    /**
     * This is the backing list shared with the adapter; it is changed in place, so the adapter
     * keeps seeing the same object.
     */
    public ArrayList<CommentListBean.DataEntity.MyCommentListEntity> mData = new ArrayList<>();
    /**
     * The only message mHandle handles; it just refreshes the adapter.
     */
    public static final int UPDATE_LIKE = 0;
    public Handler mHandle;
    private RelativeLayout rl_comment;

    public void uiHandler() {
        // Created without a Looper argument on the main thread during onCreate, so messages are
        // handled on that thread.
        mHandle = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case UPDATE_LIKE:
                        adapter.notifyDataSetChanged();
                        break;

                }
            }
        };
    }

    /**
     * mHandle must exist first, so uiHandler has to run before any sendMsg; initData keeps that
     * order.
     */
    void sendMsg(int what) {
        Message msg = new Message();
        msg.what = what;
        mHandle.sendMessage(msg);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_like);
        PgyCrashManager.register(this);

        View top_view = findViewById(R.id.view);
        Util.setStatus(this, top_view, true);

        // 获取studentId
        SharedPreferences sp = getSharedPreferences("Login", MODE_PRIVATE);
        // Read under the key studentId, with -1 when absent; the value goes into every request URL
        // as it is.
        studentId = sp.getInt("studentId", -1);

        // initView must come first, because initData sets the adapter on mListview, which initView
        // looks up.
        initView();
        initData();
        initListener();

    }

    private void initListener() {


    }

    private void initData() {
        // 加载网络数据
        uiHandler();
        adapter = new CommentAdapter(this, mData);
        mListview.setAdapter(adapter);
        getCommentData();

    }

    private void initView() {
        mTitleTv = (TextView) findViewById(R.id.sec_title);
        mTitleTv.setText("我的评论");
        mBackBtn = (ImageView) findViewById(R.id.sec_back);
        rl_comment = (RelativeLayout) findViewById(R.id.rl_comment);

        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mListview = (PullToRefreshListView) findViewById(R.id.sec_lv);
        // 设置上拉刷新
        mListview.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mListview.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        mListview.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        mListview.getLoadingLayoutProxy(false, true).setReleaseLabel("松开以加载...");
        mListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Update the LastUpdatedLabel
                String label = DateUtils.formatDateTime(CommentActivity.this,
                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                // 数据累加
                pageNumber++;

                // Do work to refresh the list here.
                new GetDataTask().execute();

            }
        });
    }

    /**
     * 加载网络数据
     */
    public void getCommentData() {
        HttpUtils httpUtils = new com.lidroid.xutils.HttpUtils();
        // This lets xUtils reuse a cached GET response for up to 1000 ms.
        httpUtils.configCurrentHttpCacheExpiry(1000);
        Log.e("dev", Api.MY_COMMITS + "?" + "studentId=" + studentId + "&pageNumber=" + pageNumber+ "&pageSize=10");
        // Fetches the page in pageNumber, which is 1 when onCreate calls this.
        httpUtils.send(HttpRequest.HttpMethod.GET, Api.MY_COMMITS + "?" + "studentId=" + studentId + "&pageNumber=" + pageNumber+ "&pageSize=10",
                new RequestCallBack<String>() {

                    @Override
                    public void onFailure(HttpException e, String s) {
                        Toast.makeText(CommentActivity.this, getResources().getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {

                        // 使用gson解析
                        Gson gson = new Gson();
                        CommentListBean commentListBean = gson.fromJson(responseInfo.result, CommentListBean.class);

                        // TextUtils.equals is null-safe, so a missing error_code takes the error
                        // branch instead of throwing.
                        if (TextUtils.equals("0", commentListBean.getError_code())) {
                            // 请求成功
                            mData.clear();
                            // The placeholder is shown for a null or empty list, and nothing here
                            // hides it again.
                            if(commentListBean.getData().getMyCommentList() == null || commentListBean.getData().getMyCommentList().size() == 0) {
                                // 显示无数据展位图
                                rl_comment.setVisibility(View.VISIBLE);
                            }
                            if (commentListBean.getData().getMyCommentList() != null) {
                                mData.addAll(commentListBean.getData().getMyCommentList());
                            }
                            // Refreshes the adapter even when the list was only cleared.
                            sendMsg(UPDATE_LIKE);

                        }else{
                            if(rl_comment != null) {
                                // 显示无数据展位图
                                rl_comment.setVisibility(View.VISIBLE);
                            }
                            Toast.makeText(CommentActivity.this, commentListBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }


                    }

                });
    }

    /**
     * Runs one pull-to-load. doInBackground waits 500 ms, starts an asynchronous xUtils request
     * for pageNumber, and returns mData at once without waiting for the response. onPostExecute
     * then ends the pull, so the spinner can stop before the page arrives. The callback appends
     * the page later and posts its own UPDATE_LIKE.
     */
    private class GetDataTask extends AsyncTask<Void, Void, ArrayList<CommentListBean.DataEntity.MyCommentListEntity>> {

        @Override
        protected ArrayList<CommentListBean.DataEntity.MyCommentListEntity> doInBackground(Void... params) {
            // Simulates a background job.
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
            }
            // 向服务器重新发送请求(将页码加一)
            HttpUtils httpUtils = new com.lidroid.xutils.HttpUtils();
            httpUtils.configCurrentHttpCacheExpiry(1000);
            httpUtils.send(HttpRequest.HttpMethod.GET, Api.MY_COMMITS + "?" + "studentId=" + studentId + "&pageNumber=" + pageNumber+ "&pageSize=10",
                    new RequestCallBack<String>() {

                        @Override
                        public void onFailure(HttpException e, String s) {
                            // Undoes the raise made in onRefresh so the next pull asks for the
                            // same page again: page 2 fails, pageNumber goes back to 1, and the
                            // next pull asks for 2.
                            pageNumber--;
                            Toast.makeText(CommentActivity.this, getResources().getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {

                            // 使用gson解析
                            Gson gson = new Gson();
                            CommentListBean commentListBean = gson.fromJson(responseInfo.result, CommentListBean.class);

                            // An error code other than "0" lowers the page again and shows the server
                            // message. Only a null list shows "no more"; an empty list is appended
                            // without a message.
                            if (!TextUtils.equals("0", commentListBean.getError_code())) {
                                pageNumber--;
                                Toast.makeText(CommentActivity.this, commentListBean.getMsg(), Toast.LENGTH_SHORT).show();
                            } else if (commentListBean.getData().getMyCommentList() == null) {

                                // 网络请求没有返回新的数据，显示提示
                                Toast.makeText(CommentActivity.this, "暂无更多内容", Toast.LENGTH_SHORT).show();
                            } else {
                                // 使用addAll方法添加新的数据（避免更改ListView内存地址）
                                mData.addAll(commentListBean.getData().getMyCommentList());
                                sendMsg(UPDATE_LIKE);
                            }


                        }

                    });

            // The same list object, returned before the callback has added anything.
            return mData;
        }

        @Override
        protected void onPostExecute(ArrayList<CommentListBean.DataEntity.MyCommentListEntity> result) {
            // 刷新UI
            sendMsg(UPDATE_LIKE);
            // Clears the pull state of the list; without it the loading footer stays shown.
            mListview.onRefreshComplete();
            super.onPostExecute(result);
        }
    }
}
