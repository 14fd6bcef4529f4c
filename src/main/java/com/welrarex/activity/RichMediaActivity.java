/*
 * Lists rich-media courses fetched page by page from Api.RICH_MEDIA, ten per page, for the student
 * id stored in the "Login" preferences. Pull-down reloads page 1 and pull-up asks for the next
 * page. ctreateListView appends each parsed page to richCourses, which backs a single ListAdapter2
 * shown in the PullToRefreshListView. pageno is the state shared by the refresh listener and the
 * request callbacks. Tapping an item opens VisualizationCourseActivity with that course's id, url
 * and name, unless Util.Guester returns true.
 */
package com.welrarex.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.welrarex.adapter.ListAdapter2;
import com.welrarex.application.App;
import com.welrarex.base.BaseActivity;
import com.welrarex.bean.FilterCourses;
import com.welrarex.bean.RichMediaBean;
import com.welrarex.net.Api;
import com.welrarex.sjwsdx.R;
import com.welrarex.util.AlertDialogUtil;
import com.welrarex.util.LogUtil;
import com.welrarex.util.Util;
import com.welrarex.widget.MyProgressDialog;

import java.util.ArrayList;
import java.util.List;

public class RichMediaActivity extends BaseActivity {

	@ViewInject(R.id.show_lesson_title)
	private TextView title;
	@ViewInject(R.id.show_lesson_right_text)
	private TextView tv_right;
	@ViewInject(R.id.text)
	private TextView text; 
	@ViewInject(R.id.show_lesson_goback)
	private LinearLayout back;
	@ViewInject(R.id.search_result_l)
	private PullToRefreshListView listview;
	@ViewInject(R.id.search_listView)
	private ListView search_listView;
	public com.welrarex.adapter.ListAdapter2 ListAdapter2;
	private SharedPreferences sp;
	private List<FilterCourses> cours2;
	/**
	 * 1-based page number sent as pageNumber; it rises by one per pull-up and drops by one when a
	 * later page fails or comes back empty.
	 */
	private int pageno = 1;
	/**
	 * Holds every loaded page and is cleared only when page 1 succeeds; this same list is passed
	 * to the adapter.
	 */
	private List<FilterCourses> richCourses = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_richmedia);
		ViewUtils.inject(this);
		View top_view = findViewById(R.id.view);
		Util.setStatus(this, top_view);
		// initData must run before initView, because initView issues the first request, which
		// reads the student id from sp.
		initData();
		initView();
		initListener();
	}

	public void initView() {
		String name = getIntent().getStringExtra("name");
		// An empty or missing "name" extra falls back to the rich-media string resource.
		if (name != null && !TextUtils.equals(name, "")) {
			title.setText(name);
		}else {
			title.setText(getResources().getString(R.string.fumeiti));
		}
		tv_right.setVisibility(View.GONE);
		text.setVisibility(View.GONE);
		search_listView.setVisibility(View.GONE);
		ctreateListView();
		listview.setMode(PullToRefreshBase.Mode.BOTH);
		listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
			// Captured once when the listener is created, so every refresh shows that same time as
			// the last-updated label.
			String updateTime = Util.getCurrentTime();

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				listview.getLoadingLayoutProxy().setRefreshingLabel("正在刷新");
				listview.getLoadingLayoutProxy().setPullLabel("下拉刷新");
				listview.getLoadingLayoutProxy().setReleaseLabel("释放开始刷新");
				listview.getLoadingLayoutProxy().setLastUpdatedLabel("最后更新时间:" + updateTime);
				// Going back to page 1 makes the success handler clear richCourses before adding
				// the new results.
				pageno = 1;
				ctreateListView();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				refreshView.getLoadingLayoutProxy().setRefreshingLabel("正在加载");
				refreshView.getLoadingLayoutProxy().setPullLabel("上拉加载更多");
				refreshView.getLoadingLayoutProxy().setReleaseLabel("释放开始加载");
				listview.getLoadingLayoutProxy().setLastUpdatedLabel("最后更新时间:" + updateTime);
				// The page number rises before the request and is lowered again on failure or an
				// empty page, so the next pull asks for the same page.
				pageno = pageno + 1;
				ctreateListView();

			}
		});
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (!Util.Guester(RichMediaActivity.this)) {
					Intent intent = new Intent(RichMediaActivity.this,
							VisualizationCourseActivity.class);
					Bundle bundle = new Bundle();
					// Positions from this list are one higher than indices in richCourses, so
					// position 1 reads richCourses.get(0).
					bundle.putInt("id",
							richCourses.get(position - 1).getCourseLesson()
									.getCourse_id());
					bundle.putString("uri",
							richCourses.get(position - 1).getCourseBase()
									.getUrl());
					bundle.putString("title",
							richCourses.get(position - 1).getCourseBase()
									.getName());
					intent.putExtras(bundle);
					startActivity(intent);
				}
			}
		});
	}

	@Override
	public void initData() {
		sp = getSharedPreferences("Login", MODE_PRIVATE);
	}

	@Override
	protected void interfaceControlRoom() {

	}

	public void initListener() {
		back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.show_lesson_goback:
			finish();
			break;
		default:
			break;
		}
	}

	private void ctreateListView() {
		final MyProgressDialog progressDialog = AlertDialogUtil
				.showProgressDialog(this);
		progressDialog.show();
		HttpUtils http = new HttpUtils();
		// With no stored Studentid the id is 0; for page 2 the query ends
		// "&pageNumber=2&pageSize=10".
		String url = Api.RICH_MEDIA + "?studentId="
				+ sp.getInt("Studentid", 0) + "&pageNumber=" + pageno
				+ "&pageSize=" + 10;
		http.send(HttpRequest.HttpMethod.GET, url,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						if (progressDialog != null)
							progressDialog.dismiss();
						LogUtil.e(responseInfo.result);
						Gson gson = new Gson();
						RichMediaBean bean = gson.fromJson(responseInfo.result,
								RichMediaBean.class);
						// 请求是否成功
						if ("0".equals(bean.getError_code())) {
							if (pageno == 1) {
								richCourses.clear();
							}
							richCourses.addAll(bean.getData().getRichCourses());
							// A toast appears when nothing has been loaded at all or the newest
							// page is empty; no adapter is created in that case.
							if (richCourses.size() == 0
									|| bean.getData().getRichCourses().size() == 0) {
								App.showToast(getResources().getString(
										R.string.none_data));
							} else if (ListAdapter2 == null) {

								// One adapter over richCourses is made on the first non-empty page;
								// later pages only notify it.
								ListAdapter2 = new ListAdapter2(
										RichMediaActivity.this, richCourses, 3);
							}
							// On page 1 the list is given the adapter again, which is still null
							// if no page has had data yet; later pages only notify the existing
							// adapter.
							if (pageno == 1) {
								listview.setAdapter(ListAdapter2);
							} else if (ListAdapter2 != null) {
								ListAdapter2.notifyDataSetChanged();
							}
							// Example: if page 3 comes back empty, the toast shows and pageno
							// returns to 2, so the next pull-up requests page 3 again.
							if (pageno > 1 && bean.getData().getRichCourses().size() == 0) {
								pageno = pageno - 1;
							}
						} else {
							App.showToast(bean.getMsg());
						}
						// Called for both outcomes of a parsed response, so the pull indicator
						// stops either way.
						listview.onRefreshComplete();
					}

					@Override
					public void onFailure(HttpException e, String msg) {
						if (progressDialog != null)
							progressDialog.dismiss();
						LogUtil.e(msg);
						// Page 1 is never lowered, so pageno stays at least 1.
						if (pageno > 1)
							pageno = pageno - 1;
						listview.onRefreshComplete();
					}
				});
	}

}
