/*
 * Shows the push list for the logged-in student, with all setup run from initOther. The list view
 * is found first; then the adapter over mSpecialData, the UI handler and the first request to
 * Api.PUSH_LIST, whose items are appended to the list; then the click listener. Pulling up from
 * the end runs GetDataTask, which sends the same request and, on success, replaces the list
 * contents. Each data change reaches the screen through an UPDATE_SPECIAL message, whose handler
 * closes the loading dialog and refreshes the adapter.
 */
package com.welrarex.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.welrarex.net.Api;
import com.welrarex.sjwsdx.R;
import com.welrarex.sxln.activity.SpecialActivity;
import com.welrarex.sxln.adapter.SpecialAdapterNew;
import com.welrarex.sxln.bean.PushSecBean;
import com.welrarex.widget.MyProgressDialog;

import java.util.ArrayList;

/**
 * 特别推送列表（SpecialActivityNew 和 SpecialPushActivity 共用）：点一条进入 SpecialActivity
 */
public class SpecialPushFragment extends BaseFragment {

    /**
     * Read from the "Login" preferences under "studentId" (-1 when absent) and sent as the
     * studentId query parameter.
     */
    private int studentId;
    private MyProgressDialog mLoadingDialog;
    /**
     * Created by uiHandler during initData. sendMsg uses it, so it must exist before any request
     * can complete.
     */
    public Handler mHandle;

    /**
     * GetDataTask returns this object as its result, and onPostExecute does not read it.
     */
    public PushSecBean mData = new PushSecBean();
    public static final int UPDATE_SPECIAL = 0;
    /**
     * Backing list for the adapter: getLikeData appends to it, and a successful pull-up refresh
     * clears and refills it.
     */
    public ArrayList<PushSecBean.DataEntity.PushListEntity> mSpecialData = new ArrayList<>();
    private PullToRefreshListView mListview;

    private SpecialAdapterNew mAdapter;

    @Override
    protected int setResource() {
        return R.layout.fragment_special_push;
    }

    public void uiHandler() {
        // A Handler made without a Looper argument is bound to the Looper of the thread calling
        // uiHandler, so handleMessage runs on that thread.
        mHandle = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case UPDATE_SPECIAL:
                        if (mLoadingDialog != null) {
                            mLoadingDialog.dismiss();
                        }
                        // The adapter reads mSpecialData directly, so one notify after each change
                        // is enough to redraw the rows.
                        mAdapter.notifyDataSetChanged();
                        break;
                }
            }
        };
    }

    void sendMsg(int what) {
        Message msg = new Message();
        msg.what = what;
        mHandle.sendMessage(msg);
    }

    @Override
    protected void initOther() {
        super.initOther();
        studentId = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE).getInt("studentId", -1);
        // The dialog can be cancelled by back or by touching outside it. This lets the user leave
        // it when a request never calls back.
        mLoadingDialog = MyProgressDialog.createLoadingDialog(getActivity(), "");
        mLoadingDialog.setCanceledOnTouchOutside(true);
        mLoadingDialog.setCancelable(true);
        // Order matters here: initData sets the adapter on mListview and initListener attaches to
        // it, so the list view has to be looked up first.
        initListView();
        initData();
        initListener();
    }

    private void initData() {
        uiHandler();
        mAdapter = new SpecialAdapterNew(getActivity(), mSpecialData);
        mListview.setAdapter(mAdapter);

        getLikeData();

    }

    private void initListView() {
        mListview = (PullToRefreshListView) view.findViewById(R.id.sec_lv);
        // PULL_FROM_END allows only the pull-up gesture. The labels below are set on the end
        // loading layout (includeStart false, includeEnd true).
        mListview.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mListview.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");// 刚下拉时，显示的提示
        mListview.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");// 刷新时
        mListview.getLoadingLayoutProxy(false, true).setReleaseLabel("松开以加载...");// 下来达到一定距离时，显示的提示

        mListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Date and time with abbreviated fields, taken at the moment of the pull and shown
                // as the last-updated label.
                String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // 更新数据
                new GetDataTask().execute();
            }
        });
    }


    public void getLikeData() {
        if (mLoadingDialog != null)
            mLoadingDialog.show();
        HttpUtils httpUtils = new HttpUtils();
        // Cached GET responses expire after 1000 ms, so repeating a request within that time may
        // be answered from cache.
        httpUtils.configCurrentHttpCacheExpiry(1000);
        Log.e("xjh", Api.PUSH_LIST + "?studentId=" + studentId);
        httpUtils.send(HttpRequest.HttpMethod.GET, Api.PUSH_LIST + "?studentId=" + studentId, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                PushSecBean data = gson.fromJson(responseInfo.result, PushSecBean.class);
                // Appends rather than replaces, so calling it again adds the returned items after
                // the ones already there.
                mSpecialData.addAll(data.getData().getPushList());
                sendMsg(UPDATE_SPECIAL);
            }
        });
    }

    private void initListener() {
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the pull-to-refresh list adds its own header row, hence the offset
                SpecialActivity.actionStart(getActivity(),mSpecialData.get(position-1).getId());
            }
        });
    }


    private class GetDataTask extends AsyncTask<Void, Void, PushSecBean> {


        @Override
        protected PushSecBean doInBackground(Void... params) {


            try {
                // A 500 ms pause on the background thread before the request is started; an
                // interrupt only ends the pause early.
                Thread.sleep(500);
            } catch (InterruptedException e) {
            }

            HttpUtils httpUtils = new HttpUtils();
            httpUtils.configCurrentHttpCacheExpiry(1000);
            Log.e("xjh", Api.PUSH_LIST + "?studentId=" + studentId);
            httpUtils.send(HttpRequest.HttpMethod.GET, Api.PUSH_LIST + "?studentId=" + studentId, new RequestCallBack<String>() {
                @Override
                public void onFailure(HttpException error, String msg) {
                }

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    Gson gson = new Gson();
                    PushSecBean data = gson.fromJson(responseInfo.result, PushSecBean.class);
                    // When data is missing, the user gets a toast and the current list is kept
                    // unchanged.
                    if (data.getData() == null) {
                        Toast.makeText(getActivity(), "暂无更多内容", Toast.LENGTH_SHORT).show();
                    } else {
                        // Clear followed by addAll replaces the contents in place, so the adapter
                        // keeps the same list object.
                        mSpecialData.clear();
                        mSpecialData.addAll(data.getData().getPushList());
                        sendMsg(UPDATE_SPECIAL);
                    }

                }
            });
            // Returns as soon as the request is started; the new items arrive later through the
            // callback and its own UPDATE_SPECIAL message.
            return mData;
        }

        @Override
        protected void onPostExecute(PushSecBean result) {
            // Runs on the main thread after doInBackground returns. It refreshes the adapter and
            // ends the pull spinner, even when the request is still pending.
            sendMsg(UPDATE_SPECIAL);

            mListview.onRefreshComplete();
            super.onPostExecute(result);
        }
    }
}
