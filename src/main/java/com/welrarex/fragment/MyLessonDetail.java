/*
 * Shows one page of the my-courses pager. On a pull down or pull up, it asks NetWork for one page
 * of courses whose finished and required flags are derived from this page's position. Results are
 * not merged here: they go to the owning MyLesson's onPullDownToRefresh or onPullUpToRefresh,
 * together with the page position. setmCurrentPage has to be called before the first refresh,
 * because both flags come from mCurrentPage.
 */
package com.welrarex.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welrarex.adapter.MyCourceListAdapter;
import com.welrarex.bean.MyCourseInfo;
import com.welrarex.inteface.OnInitMyCourseInfoCompleteListener;
import com.welrarex.net.NetWork;
import com.welrarex.sjwsdx.R;
import com.welrarex.util.LogUtil;

import java.util.List;

/**
 * 我的课程的一页（未完成/已完成，必修/选修），下拉刷新、上拉加载更多
 */
public class MyLessonDetail extends Fragment {
	private List<MyCourseInfo> myCourceInfoList;
	private MyLesson mLesson;
	private MyCourceListAdapter mAdapter;
	// 页面位置，与MyLesson的页面序号一致
	private int mCurrentPage;
	private View view;
	private PullToRefreshListView mListView;
	private TextView mNocourseTv;
	private RelativeLayout mNoCourseRl;
	/**
	 * 1-based number of the page last requested. A pull down resets it to 1, a pull up raises it,
	 * and it is lowered again when that page comes back empty.
	 */
	private int pageNum = 1;
	/**
	 * Every request asks for 6 courses.
	 */
	private int pageSize = 6;

	public MyLessonDetail(List<MyCourseInfo> myCourceInfoList, MyLesson lesson) {
		this.myCourceInfoList = myCourceInfoList;
		this.mLesson = lesson;
		// Built in the constructor so that getmAdapter works even before onCreateView has run.
		mAdapter = new MyCourceListAdapter(lesson.getActivity(), myCourceInfoList, lesson);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		initView();
		// ViewPager回收后再次创建时复用同一个布局
		if (view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		return view;
	}

	/**
	 * 布局只创建一次，数据可能在页面显示之前就已返回
	 */
	private void initView() {
		if (view != null) {
			return;
		}
		// Inflated with no parent, so the same view can be attached to whatever container
		// onCreateView receives.
		view = LayoutInflater.from(mLesson.getActivity()).inflate(R.layout.my_lesson_detail, null);
		mListView = (PullToRefreshListView) view.findViewById(R.id.my_lesson_detail_listView);
		mNocourseTv = (TextView) view.findViewById(R.id.my_lesson_detail_nocourse_tv);
		mNoCourseRl = (RelativeLayout) view.findViewById(R.id.my_lesson_detail_nocourse_RL);
		mListView.setAdapter(mAdapter);
		// BOTH turns on both gestures: pulling down reloads page 1 and pulling up asks for the
		// next page.
		mListView.setMode(PullToRefreshBase.Mode.BOTH);
		mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				pageNum = 1;
				getDataFromNet(true);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// The page number is raised before the request is sent; if the reply turns out
				// empty, the listener steps it back.
				pageNum = pageNum + 1;
				getDataFromNet(false);
			}
		});
	}

	/**
	 * 按页面位置请求对应的课程：课程模式下0/1/2/3为未完成必修、未完成选修、已完成必修、已完成选修；
	 * 否则0为未完成，1为已完成
	 */
	private void getDataFromNet(final boolean isDown) {
		// The student id comes from the "Login" preferences and is -1 when it was never stored.
		int stuId = mLesson.getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE)
				.getInt("Studentid", -1);
		int is_finished;
		int is_required;
		// With flagtype -1 the position packs both flags. Page 3 gives is_finished 3/2 = 1 and
		// is_required 0, since 3 is odd. Page 2 gives is_finished 1 and is_required 1. Otherwise
		// the position is the finished flag and flagtype is the required flag.
		if (MyLesson.flagtype == -1) {
			is_finished = mCurrentPage / 2;
			is_required = mCurrentPage % 2 == 0 ? 1 : 0;
		} else {
			is_finished = mCurrentPage;
			is_required = MyLesson.flagtype;
		}
		LogUtil.i("刷新我的课程 page=" + mCurrentPage + " pageNum=" + pageNum);
		NetWork netWork = new NetWork();
		netWork.getMyCourseData(stuId, is_finished, is_required, pageNum, pageSize);
		netWork.setOnInitMyCourseInfoCompleteListener(new OnInitMyCourseInfoCompleteListener() {
			@Override
			public void getMyCourseInfo(List<MyCourseInfo> myCourseInfos) {
				// Stops the pull spinner for either direction before the data is handed on.
				mListView.onRefreshComplete();
				if (isDown) {
					mLesson.onPullDownToRefresh(myCourseInfos, mCurrentPage);
				} else {
					if (myCourseInfos.size() == 0) {
						// 没有更多数据，页码退回
						pageNum = pageNum - 1;
					}
					// Example: a pull up from page 2 asks for page 3. If page 3 is empty, pageNum
					// returns to 2, so the next pull up asks for page 3 again.
					mLesson.onPullUpToRefresh(myCourseInfos, mCurrentPage);
				}
			}
		});
	}

	public void setmCurrentPage(int mCurrentPage) {
		this.mCurrentPage = mCurrentPage;
	}

	public MyCourceListAdapter getmAdapter() {
		return mAdapter;
	}

	/**
	 * Builds the layout on demand so that callers can toggle the empty-state views before the page
	 * is ever shown.
	 */
	public View getmNocourseTv() {
		initView();
		return mNocourseTv;
	}

	public View getmNoCourseRl() {
		initView();
		return mNoCourseRl;
	}

	public void setMyCourceInfoList(List<MyCourseInfo> myCourceInfoList) {
		this.myCourceInfoList = myCourceInfoList;
	}
}
