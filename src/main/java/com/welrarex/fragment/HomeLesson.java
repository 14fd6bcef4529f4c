/*
 * Shows a paged, pull-to-refresh list of courses. Public fields set by the host before the view is
 * created choose the mode. With is_right, the tab bar is hidden and courses of categoryid are
 * requested. Otherwise the selected tab index is sent as the filter. getData always requests the
 * current pageNumber, and its callback replaces the list for page 1 or appends to it otherwise.
 * Pull-down therefore resets the page to 1, and pull-up increments it first. Tab clicks go to a
 * TopListener when one is set, so the host can rebuild the fragment; otherwise they are handled in
 * place.
 */
package com.welrarex.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welrarex.activity.ThreeScreenActivity;
import com.welrarex.activity.VisualizationCourseActivity;
import com.welrarex.adapter.HomelessonAdapter;
import com.welrarex.bean.CourseList;
import com.welrarex.bean.CourseListInfo;
import com.welrarex.inteface.CourseListInfoListener;
import com.welrarex.net.NetWork;
import com.welrarex.sjwsdx.R;
import com.welrarex.sxln.activity.WeeklyOneLessonActivity;
import com.welrarex.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程列表。从侧边栏进来（is_right）时列出 categoryid 分类下的课程（Api.courseList）；
 * 否则顶部有"最新""最热"两个标签，按标签筛选课程（Api.FILTER_COURSE，best 为标签下标）。
 * 下拉刷新第一页，上拉加载下一页，点击课程按课程类型打开课程页。
 */
public class HomeLesson extends Fragment implements View.OnClickListener {

	/** 课程类型名称（侧边栏的分类名，或"最新"） */
	public String type;
	/** 从侧边栏分类进来 */
	public boolean is_right = false;
	/** 分类id，is_right 时使用 */
	public String categoryid;
	/** 由标签点击重建而来，此时选中的标签是 what_type */
	public boolean is_jump = false;
	/** 标签点击后要选中的标签下标 */
	public int what_type = 0;
	/** 未经标签点击时选中的标签下标（FirstFragment 恢复保存的标签） */
	public int best = 0;

	/**
	 * Optional; when it is null, tab clicks switch tabs inside this fragment.
	 */
	private TopListener topListener;

	private LinearLayout mTabLayout;
	/**
	 * Index 0 is the newest tab and index 1 the hottest, matching the index sent as the filter.
	 */
	private TextView[] mTabs = new TextView[2];
	private PullToRefreshListView mListView;
	private TextView mEmptyTv;
	private HomelessonAdapter adapter;
	/**
	 * Backing list shared with the adapter; only getData's callback changes it.
	 */
	private List<CourseList> courseLists = new ArrayList<CourseList>();
	/**
	 * 1-based page of the current request; getData's callback steps it back when a page past the
	 * end comes back empty.
	 */
	private int pageNumber = 1;
	/**
	 * Index into mTabs of the highlighted tab, also sent as the filter value in tab mode.
	 */
	private int selectTab;
	private SharedPreferences sp;

	/**
	 * 标签点击的回调：whatType 为点击的标签下标
	 */
	public interface TopListener {
		void click(int whatType, boolean isJump);
	}

	public void setTopListener(TopListener topListener) {
		this.topListener = topListener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.home_lesson, null);
		sp = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE);
		mTabLayout = (LinearLayout) view.findViewById(R.id.lesson_tab);
		mTabs[0] = (TextView) view.findViewById(R.id.lesson_tab_new);
		mTabs[1] = (TextView) view.findViewById(R.id.lesson_tab_hot);
		mEmptyTv = (TextView) view.findViewById(R.id.lesson_empty);
		mListView = (PullToRefreshListView) view.findViewById(R.id.lesson_list);

		// is_right and the tab fields are read here, so the host must set them before the
		// fragment's view is created.
		if (is_right) {
			mTabLayout.setVisibility(View.GONE);
		} else {
			// For example, after a tap on the hottest tab the host can rebuild with is_jump true
			// and what_type 1, so tab 1 is selected whatever best holds.
			selectTab = is_jump ? what_type : best;
			showTab();
			mTabs[0].setOnClickListener(this);
			mTabs[1].setOnClickListener(this);
		}

		adapter = new HomelessonAdapter(getActivity(), courseLists);
		mListView.setAdapter(adapter);
		// BOTH turns on pull-down for refreshing and pull-up for the next page.
		mListView.setMode(PullToRefreshBase.Mode.BOTH);
		mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				pageNumber = 1;
				getData();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				pageNumber++;
				getData();
			}
		});
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position 含下拉列表自带的头部
				if (!Util.Guester(getActivity())) {
					openCourse(courseLists.get(position - 1));
				}
			}
		});

		getData();
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.lesson_tab_new:
				clickTab(0);
				break;
			case R.id.lesson_tab_hot:
				clickTab(1);
				break;
		}
	}

	/**
	 * 有监听时交给宿主重建列表，否则就地切换标签
	 */
	private void clickTab(int index) {
		// Passing true for isJump lets the host rebuild this fragment with the clicked index as
		// what_type.
		if (topListener != null) {
			topListener.click(index, true);
		} else {
			selectTab = index;
			showTab();
			// Switching tabs restarts at page 1, so the callback clears the old tab's rows instead
			// of appending to them.
			pageNumber = 1;
			getData();
		}
	}

	private void showTab() {
		for (int i = 0; i < mTabs.length; i++) {
			mTabs[i].setTextColor(getResources().getColor(i == selectTab ? R.color.text_red : R.color.color_black2));
		}
	}

	/**
	 * 请求当前页的课程，每页10条
	 */
	private void getData() {
		NetWork netWork = new NetWork();
		netWork.setCourseListInfoListener(new CourseListInfoListener() {
			@Override
			public void getCourseListinfo(CourseListInfo courseListInfo) {
				// Stops the refresh indicator whether or not the page had rows.
				mListView.onRefreshComplete();
				List<CourseList> list = courseListInfo.getCourseList();
				// Page 1 replaces the list and later pages append to it; for example, pages 1 and
				// 2 of 10 rows each give 20 rows.
				if (pageNumber == 1) {
					courseLists.clear();
				}
				courseLists.addAll(list);
				adapter.notifyDataSetChanged();
				mEmptyTv.setVisibility(courseLists.size() == 0 ? View.VISIBLE : View.GONE);
				// 翻过最后一页时页码退回，下次上拉仍取下一页
				if (pageNumber > 1 && list.size() == 0) {
					pageNumber--;
					Toast.makeText(getActivity(), "暂无更多内容", Toast.LENGTH_SHORT).show();
				}
			}
		});
		// The page size is always sent as "10". In tab mode the student id from the Login
		// preferences is also sent, or -1 when none is stored.
		if (is_right) {
			netWork.getCourseListData(categoryid, pageNumber + "", "10");
		} else {
			netWork.getCourseListDatas(selectTab + "", pageNumber + "", "10", sp.getInt("studentId", -1));
		}
	}

	/**
	 * 按课程类型打开课程页：3、6 可视化课程，4 三屏课程，其余每周一课
	 */
	private void openCourse(CourseList course) {
		// Compared as strings, so any value other than "3", "6" or "4", including null, opens the
		// weekly lesson page.
		String assembleType = course.getCourseLesson().getAssemble_type();
		Intent intent;
		if ("3".equals(assembleType) || "6".equals(assembleType)) {
			intent = new Intent(getActivity(), VisualizationCourseActivity.class);
		} else if ("4".equals(assembleType)) {
			intent = new Intent(getActivity(), ThreeScreenActivity.class);
		} else {
			intent = new Intent(getActivity(), WeeklyOneLessonActivity.class);
		}
		// All three course pages receive the same extras: course id, url and course name.
		Bundle bundle = new Bundle();
		bundle.putInt("id", course.getCourseLesson().getCourse_id());
		bundle.putString("uri", course.getCourseBase().getUrl());
		bundle.putString("title", course.getCourseBase().getName());
		intent.putExtras(bundle);
		startActivity(intent);
	}
}
