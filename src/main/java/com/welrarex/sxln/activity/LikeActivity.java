/*
 * Shows the student's guess-you-like courses as a paged list with pull-down refresh and pull-up
 * load-more, and opens a course when a row is tapped. onCreate reads the student id, builds the
 * views and loads page 1. Both pull gestures only change pageNumber and call getLikeData, whose
 * callback either replaces (page 1) or appends to mData, the list the adapter shows. pageNumber is
 * moved before the request and moved back when a later page fails or comes back empty, so the next
 * pull-up asks for the same page again. openCourse picks the target screen from the course's
 * assemble_type.
 */
package com.welrarex.sxln.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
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
import com.welrarex.activity.VisualizationCourseActivity;
import com.welrarex.application.App;
import com.welrarex.net.Api;
import com.welrarex.sjwsdx.R;
import com.welrarex.sxln.adapter.LikeAdapter;
import com.welrarex.sxln.bean.GuessYouLikeBean;
import com.welrarex.util.LogUtil;
import com.welrarex.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 猜你喜欢的完整列表：下拉刷新第一页，上拉加载下一页，点击打开课程
 */
public class LikeActivity extends FragmentActivity {

    private TextView mTitleTv;
    public ImageView mBackBtn;
    private PullToRefreshListView mListview;
    private RelativeLayout rl_comment;
    private LikeAdapter adapter;
    /**
     * Page the next getLikeData call asks for, starting at 1; the pull listeners set it before the
     * request and the callbacks may step it back.
     */
    public int pageNumber = 1;
    private int studentId;
    /**
     * Shared with the adapter by reference: getLikeData clears and fills this same list and then
     * calls notifyDataSetChanged, so the field must not be replaced by a new list.
     */
    public ArrayList<GuessYouLikeBean.DataEntity.GuessLikeCoursesEntity> mData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_like);
        PgyCrashManager.register(this);

        View top_view = findViewById(R.id.view);
        Util.setStatus(this, top_view, true);

        SharedPreferences sp = getSharedPreferences("Login", MODE_PRIVATE);
        // Is -1 when no student id was stored at login; that value is still sent as studentId in
        // every request.
        studentId = sp.getInt("studentId", -1);

        initView();
        // The adapter is built over mData itself, so later changes to mData only need a notify
        // call to show.
        adapter = new LikeAdapter(this, mData);
        mListview.setAdapter(adapter);
        getLikeData();
    }

    private void initView() {
        mTitleTv = (TextView) findViewById(R.id.sec_title);
        mTitleTv.setText("猜你喜欢");
        mBackBtn = (ImageView) findViewById(R.id.sec_back);
        rl_comment = (RelativeLayout) findViewById(R.id.rl_comment);
        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mListview = (PullToRefreshListView) findViewById(R.id.sec_lv);
        // BOTH turns on the pull-down and pull-up gestures that the OnRefreshListener2 below
        // handles.
        mListview.setMode(PullToRefreshBase.Mode.BOTH);
        mListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Refresh restarts at page 1, which makes the success callback clear mData before
                // adding.
                pageNumber = 1;
                getLikeData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Advanced before the request; the callback steps it back if this page turns out
                // empty or fails.
                pageNumber++;
                getLikeData();
            }
        });
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position 含下拉列表自带的头部
                openCourse(mData.get(position - 1));
            }
        });
    }

    /**
     * 加载一页猜你喜欢，每页10条
     */
    public void getLikeData() {
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(1000);
        // For studentId 12 on page 2 this ends in ?studentId=12&pageNumber=2&pageSize=10.
        String url = Api.GUESS_YOU_LIKE_LIST + "?studentId=" + studentId + "&pageNumber=" + pageNumber + "&pageSize=10";
        LogUtil.e(url);
        httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Called first so the pull indicator stops whatever the response holds.
                mListview.onRefreshComplete();
                GuessYouLikeBean bean = new Gson().fromJson(responseInfo.result, GuessYouLikeBean.class);
                List<GuessYouLikeBean.DataEntity.GuessLikeCoursesEntity> list = bean.getData().getGuessLikeCourses();
                // Page 1 replaces the list, and any later page appends to it.
                if (pageNumber == 1) {
                    mData.clear();
                }
                if (list != null) {
                    mData.addAll(list);
                }
                adapter.notifyDataSetChanged();
                // 无数据展位图
                rl_comment.setVisibility(mData.size() == 0 ? View.VISIBLE : View.GONE);
                // 翻过最后一页时页码退回
                if (pageNumber > 1 && (list == null || list.size() == 0)) {
                    // Example: pages 1 and 2 are loaded and a pull-up asks for page 3, which comes
                    // back empty. pageNumber drops back to 2, so the next pull-up asks for page 3
                    // again. An empty page 1 only shows the placeholder.
                    pageNumber--;
                    Toast.makeText(LikeActivity.this, "暂无更多内容", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                mListview.onRefreshComplete();
                // A failed load-more steps back to the last loaded page so that page is retried. A
                // failed page 1 keeps pageNumber at 1 and leaves mData as it was.
                if (pageNumber > 1) {
                    pageNumber--;
                }
                Toast.makeText(LikeActivity.this, getResources().getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 与首页猜你喜欢相同：4 可视化课程，1、2 每周一课，其余无法识别
     */
    private void openCourse(GuessYouLikeBean.DataEntity.GuessLikeCoursesEntity course) {
        Intent intent;
        if ("4".equals(course.getCourseLesson().getAssemble_type())) {
            intent = new Intent(this, VisualizationCourseActivity.class);
        } else if ("1".equals(course.getCourseLesson().getAssemble_type()) || "2".equals(course.getCourseLesson().getAssemble_type())) {
            intent = new Intent(this, WeeklyOneLessonActivity.class);
        } else {
            // Any other assemble_type, null included, shows a toast and starts nothing, because
            // the literal is the receiver of equals.
            App.showToast("无法识别课程类型");
            return;
        }
        // WeeklyOneLessonActivity extends VisualizationCourseActivity, so both targets read the
        // same id, uri and title extras.
        Bundle bundle = new Bundle();
        bundle.putInt("id", course.getCourseLesson().getCourse_id());
        bundle.putString("uri", course.getCourseBase().getUrl());
        bundle.putString("title", course.getCourseBase().getName());
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
