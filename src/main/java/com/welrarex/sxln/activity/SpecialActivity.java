/*
 * Shows one special push: a header with its intro text above a pull-up-to-load list of its
 * courses, where tapping a course opens one of three course screens. onCreate builds the views,
 * reads the stored student id, creates the main-thread Handler and fetches page one. The HTTP
 * callback stores the parsed PushBean in mSpecialData and posts UPDATE_UI, which builds the
 * adapter over it. Each pull from the bottom raises pageNumber and runs GetDataTask, which
 * requests that page and appends its courses into the same course list, so the adapter and the
 * click handler both index one shared list.
 */
package com.welrarex.sxln.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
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
import com.welrarex.activity.ThreeScreenActivity;
import com.welrarex.activity.VisualizationCourseActivity;
import com.welrarex.net.Api;
import com.welrarex.sjwsdx.R;
import com.welrarex.sxln.adapter.SpecialAdapter;
import com.welrarex.sxln.bean.PushBean;
import com.welrarex.util.LogUtil;
import com.welrarex.util.Util;
import com.welrarex.widget.MyProgressDialog;

public class SpecialActivity extends Activity {
    /**
     * Push to show, read from the "pushId" extra; 0 when the extra is missing.
     */
    private int pushId;
    public ImageView mBackBtn;
    private TextView mTitleTv;
    public TextView intro;

    private MyProgressDialog mLoadingDialog;
    public Handler mHandle;

    /**
     * Last page requested: page one is the initial load, each pull adds one and a failed pull
     * takes it back, e.g. 1 → 2, fail → 1, so the next pull asks for page 2 again.
     */
    private int pageNumber = 1;

    private View mHeadView;
    private int mStudentId;
    private SharedPreferences mSp;
    public static final int UPDATE_UI = 0;
    public static final int UPDATE_MORE = 1;
    /**
     * Shared by the adapter and the click handler; replaced whole by the first-page response, then
     * grown in place by later pages.
     */
    public PushBean mSpecialData = new PushBean();
    private PullToRefreshListView mListview;

    private SpecialAdapter mSpecialAdapter;

    public void uiHandler() {
        // Created from onCreate on the main thread, so messages are handled on the UI thread; it
        // must exist before getPushata runs because sendMsg uses it without a check.
        mHandle = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case UPDATE_UI:
                        if (mLoadingDialog != null) {
                            mLoadingDialog.dismiss();
                        }
                        mSpecialAdapter = new SpecialAdapter(SpecialActivity.this, mSpecialData);
                        mListview.setAdapter(mSpecialAdapter);
                        // Eight leading spaces indent the intro text.
                        intro.setText("        " + mSpecialData.getData().getPushVO().getPush().getIntro());
                        break;
                    case UPDATE_MORE:
                        // 首页未加载出内容时还没有适配器
                        if (mSpecialAdapter != null) {
                            mSpecialAdapter.notifyDataSetChanged();
                        }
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

    /**
     * Starts this screen for one push, using the same "pushId" extra key that onCreate reads.
     */
    public static void actionStart(Context context, int pushId) {
        Intent intent = new Intent(context, SpecialActivity.class);
        intent.putExtra("pushId", pushId);
        context.startActivity(intent);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, which fixes the window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_special);
        PgyCrashManager.register(this);

        View top_view = findViewById(R.id.view);
        Util.setStatus(SpecialActivity.this, top_view, true);
        pushId = getIntent().getIntExtra("pushId", 0);

        // Order matters: initData sends a request whose callbacks use views from initView, and
        // initListener needs mListview to exist.
        initView();
        initData();
        initListener();
    }

    private void initListener() {

        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                LogUtil.e("********   ==" + position);
                // The first two list rows are headers (one of them is mHeadView), so position 2
                // maps to course 0 and taps on rows 0 and 1 do nothing.
                if(position>1) {
                    PushBean.DataEntity.PushVOEntity.CoursesEntity coursesEntity = mSpecialData.getData().getPushVO().getCourses().get(position - 2);
                    // Assemble type "3" or "6" opens VisualizationCourseActivity, "4" opens
                    // ThreeScreenActivity and any other value opens WeeklyOneLessonActivity; all
                    // three receive the same id, uri and title keys.
                    if (coursesEntity.getCourseLesson().getAssemble_type().equals("3") ||coursesEntity.getCourseLesson().getAssemble_type().equals("6")) {
                    	Intent intent = new Intent(SpecialActivity.this, VisualizationCourseActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", coursesEntity.getCourseLesson().getCourse_id());
                        bundle.putString("uri", coursesEntity.getCourseBase().getUrl());
                        bundle.putString("title", coursesEntity.getCourseBase().getName());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else if (coursesEntity.getCourseLesson().getAssemble_type().equals("4") ) {
                        // 处理三屏课程
                        Intent intent = new Intent(SpecialActivity.this, ThreeScreenActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", coursesEntity.getCourseLesson().getCourse_id());
                        bundle.putString("uri", coursesEntity.getCourseBase().getUrl());
                        bundle.putString("title", coursesEntity.getCourseBase().getName());
                        intent.putExtras(bundle);
                        startActivity(intent);

                    } else {

                        Intent intent = new Intent(SpecialActivity.this, WeeklyOneLessonActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", coursesEntity.getCourseLesson().getCourse_id());
                        bundle.putString("uri", coursesEntity.getCourseBase().getUrl());
                        bundle.putString("title", coursesEntity.getCourseBase().getName());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            }
        });

    }

    private void initData() {
        initSp();
        uiHandler();
        getPushata();
    }

    private void initSp() {
        mSp = getSharedPreferences("Login", MODE_PRIVATE);
        // -1 when no student id was saved; it is still sent as studentId in every query.
        mStudentId = mSp.getInt("studentId", -1);

    }

    private void initView() {
        mTitleTv = (TextView) findViewById(R.id.sec_title);
        mTitleTv.setText("特别推送");
        mBackBtn = (ImageView) findViewById(R.id.sec_back);
        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mHeadView = View.inflate(this, R.layout.activity_special_header, null);
        intro = (TextView) mHeadView.findViewById(R.id.special_intro);
        mListview = (PullToRefreshListView) findViewById(R.id.sec_lv);
        // Added to the inner ListView here, before UPDATE_UI later sets the adapter.
        mListview.getRefreshableView().addHeaderView(mHeadView);
        // Only pulling up at the end of the list triggers onRefresh; there is no pull-down reload
        // of page one.
        mListview.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mListview.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");// 刚下拉时，显示的提示
        mListview.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");// 刷新时
        mListview.getLoadingLayoutProxy(false, true).setReleaseLabel("松开以加载...");// 下来达到一定距离时，显示的提示

        mListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // The last-updated label shows the current date and time in abbreviated form.
                String label = DateUtils.formatDateTime(SpecialActivity.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // 更新数据
                pageNumber++;
                new GetDataTask().execute();
            }
        });

        // Cancelable, so back or a touch outside closes it; getPushata shows it, and UPDATE_UI or
        // a failed request dismisses it.
        mLoadingDialog = MyProgressDialog.createLoadingDialog(SpecialActivity.this, "");
        mLoadingDialog.setCanceledOnTouchOutside(true);
        mLoadingDialog.setCancelable(true);

    }


    public void getPushata() {
        if (mLoadingDialog != null) {
            mLoadingDialog.show();
        }
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(1000);
        Log.e("xjh", Api.PUSH_DETAIL + "?studentId=" + mStudentId + "&pushId=" + pushId);
        // The first page is requested without a pageNumber parameter, unlike the requests in
        // GetDataTask.
        httpUtils.send(HttpRequest.HttpMethod.GET, Api.PUSH_DETAIL + "?studentId=" + mStudentId + "&pushId=" + pushId, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                if (SpecialActivity.this != null) {
                    if (mLoadingDialog != null) {
                        mLoadingDialog.dismiss();
                    }
                }
                Toast.makeText(SpecialActivity.this, getResources().getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                PushBean bean = gson.fromJson(responseInfo.result, PushBean.class);
                // mSpecialData is replaced even when pushVO is null, but only a non-null pushVO
                // posts UPDATE_UI; otherwise no adapter is set and UPDATE_MORE skips the notify.
                mSpecialData = bean;
                if (bean.getData().getPushVO() != null) {
                    sendMsg(UPDATE_UI);
                }
            }
        });
    }


    private class GetDataTask extends AsyncTask<Void, Void, PushBean> {


        @Override
        protected PushBean doInBackground(Void... params) {


            try {
                // Short pause before the request; an interrupt just ends the pause early.
                Thread.sleep(500);
            } catch (InterruptedException e) {
            }

            HttpUtils httpUtils = new HttpUtils();
            httpUtils.configCurrentHttpCacheExpiry(1000);
            Log.e("xjh", Api.PUSH_DETAIL + "?studentId=" + mStudentId + "&pushId=" + pushId + "&pageNumber=" + pageNumber);
            httpUtils.send(HttpRequest.HttpMethod.GET, Api.PUSH_DETAIL + "?studentId=" + mStudentId + "&pushId=" + pushId + "&pageNumber=" + pageNumber, new RequestCallBack<String>() {
                @Override
                public void onFailure(HttpException error, String msg) {
                    if (SpecialActivity.this != null) {
                        if (mLoadingDialog != null) {
                            mLoadingDialog.dismiss();
                        }
                    }
                    // Undoes the increment from onRefresh so the same page is requested on the
                    // next pull.
                    pageNumber--;
                    Toast.makeText(SpecialActivity.this, getResources().getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    Gson gson = new Gson();
                    PushBean data = gson.fromJson(responseInfo.result, PushBean.class);
                    // A null pushVO is taken as the end of the pages, so nothing is appended.
                    if (data.getData().getPushVO() == null) {
                        Toast.makeText(SpecialActivity.this, "暂无更多内容", Toast.LENGTH_SHORT).show();
                    } else if (mSpecialData.getData() != null && mSpecialData.getData().getPushVO() != null) {
                        // 首页未加载出内容时无处追加
                        mSpecialData.getData().getPushVO().getCourses().addAll(data.getData().getPushVO().getCourses());
                        // Appending in place keeps the click handler's position - 2 index in step
                        // with the rows shown.
                        mSpecialAdapter.notifyDataSetChanged();

                    }

                }
            });
            // onPostExecute does not read this result.
            return mSpecialData;
        }

        @Override
        protected void onPostExecute(PushBean result) {
            sendMsg(UPDATE_MORE);

            // Stops the footer loading indicator so another pull can start.
            mListview.onRefreshComplete();
            super.onPostExecute(result);
        }
    }
}
