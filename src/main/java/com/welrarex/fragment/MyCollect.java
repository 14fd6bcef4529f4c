/*
 * Lists the student's favourite courses and lets them be removed in bulk. The list fetched from
 * the server fills mCourses, which ListAdapter2 (mode 1) displays. In edit mode a row click
 * toggles its selection; otherwise it opens the course page. Each selection change reports a count
 * that refreshBottom turns into the delete and select-all labels, and the select-all button picks
 * its action from its own label. Deleting collects the selected rows by index, asks for
 * confirmation and sends their course ids as one comma-separated list. On success it removes them
 * locally, leaves edit mode and notifies the host through GetBooleanc.
 */
package com.welrarex.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.welrarex.activity.VisualizationCourseActivity;
import com.welrarex.adapter.ListAdapter2;
import com.welrarex.bean.CollectionButton;
import com.welrarex.bean.FilterCourses;
import com.welrarex.inteface.OnInitCollectionButtonCompleteListener;
import com.welrarex.inteface.OnInitFilterCourseListener;
import com.welrarex.net.Api;
import com.welrarex.net.NetWork;
import com.welrarex.sjwsdx.R;
import com.welrarex.util.LogUtil;
import com.welrarex.widget.CustomDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 我的收藏（收藏的课程），编辑状态由所在Activity控制
 */
public class MyCollect extends BaseFragment {
	// 编辑后底部出现的全选、删除
	public View mbottom_LL;
	/**
	 * Its label is also read in onClick to choose between selecting all and clearing all.
	 */
	public Button SelectAll;
	public Button Delete;
	/**
	 * Public so the host activity can switch edit mode on the adapter.
	 */
	public com.welrarex.adapter.ListAdapter2 ListAdapter2;
	private ListView mListView;
	private TextView mNoneTv;
	/**
	 * Shared with the adapter, and row positions index this list, so every change here must be
	 * followed by an adapter refresh.
	 */
	private List<FilterCourses> mCourses = new ArrayList<FilterCourses>();
	private SharedPreferences sp;
	/**
	 * Set by the host; the delete callback calls it directly, so it must be set before a deletion
	 * can succeed.
	 */
	private GetBooleanc getBooleanc;

	/**
	 * 删除完成等需要退出编辑状态时回调true
	 */
	public interface GetBooleanc {
		void getboolean(Boolean boolean1);
	}

	public void setGetBooleanc(GetBooleanc getBooleanc) {
		this.getBooleanc = getBooleanc;
	}

	@Override
	protected int setResource() {
		return R.layout.my_collect;
	}

	@Override
	protected void initView() {
		super.initView();
		sp = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE);
		mListView = (ListView) view.findViewById(R.id.my_collect_listView);
		mNoneTv = (TextView) view.findViewById(R.id.my_collect_none_tv);
		mbottom_LL = view.findViewById(R.id.my_collect_bottom_LL);
		SelectAll = (Button) view.findViewById(R.id.my_collect_selectall);
		Delete = (Button) view.findViewById(R.id.my_collect_delete);
		// 适配器先建好，数据返回后再刷新
		ListAdapter2 = new ListAdapter2(getActivity(), mCourses, 1);
		ListAdapter2.setOnSelectChangeListener(new ListAdapter2.OnSelectChangeListener() {
			@Override
			public void onSelectChange(int count) {
				refreshBottom(count);
			}
		});
		mListView.setAdapter(ListAdapter2);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// Edit mode takes precedence: the click toggles the row's selection instead of
				// opening the course.
				if (ListAdapter2.getIsEdit()) {
					ListAdapter2.toggle(position);
				} else {
					FilterCourses course = mCourses.get(position);
					Intent intent = new Intent(getActivity(), VisualizationCourseActivity.class);
					Bundle bundle = new Bundle();
					bundle.putInt("id", course.getCourseLesson().getCourse_id());
					bundle.putString("uri", course.getCourseBase().getUrl());
					bundle.putString("title", course.getCourseBase().getName());
					intent.putExtras(bundle);
					startActivity(intent);
				}
			}
		});
		SelectAll.setOnClickListener(this);
		Delete.setOnClickListener(this);
		getDataFromNet();
	}

	/**
	 * 获取收藏的课程
	 */
	private void getDataFromNet() {
		// Sends the "Studentid" value from the Login preferences, or 0 when none is stored.
		NetWork netWork = new NetWork(Api.COLLECTIONS, "studentId=" + sp.getInt("Studentid", 0), "", "");
		netWork.setOnInitFilterCourseListener(new OnInitFilterCourseListener() {
			@Override
			public void getFilterCourse(List<FilterCourses> filterCourses) {
				// The list is cleared before the null check, so an empty result also removes stale
				// rows.
				mCourses.clear();
				// 收藏为空时回调的是 null
				if (filterCourses != null) {
					mCourses.addAll(filterCourses);
				}
				mNoneTv.setVisibility(mCourses.size() == 0 ? View.VISIBLE : View.GONE);
				// Runs after every load with false, the same call the select-all button uses to
				// clear all selections.
				ListAdapter2.setSelectAll(false);
			}
		});
	}

	/**
	 * 根据选中数量刷新底部按钮
	 */
	private void refreshBottom(int count) {
		// The count drives both buttons. For example, 3 of 5 selected gives a red "删除 (3)" and
		// "全选", while 5 of 5 gives "取消全选". With an empty list and nothing selected the label stays
		// "全选" because of the count != 0 check.
		if (count > 0) {
			Delete.setBackgroundResource(R.drawable.round_bg_red_style);
		} else {
			Delete.setBackgroundResource(R.drawable.round_bg_gray_style);
		}
		Delete.setText("删除 (" + count + ")");
		if (count != 0 && count == mCourses.size()) {
			SelectAll.setText("取消全选");
		} else {
			SelectAll.setText("全选");
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.my_collect_selectall:
			// The action follows the label, so this text comparison must match what refreshBottom
			// writes.
			if (SelectAll.getText().toString().equals("全选")) {
				ListAdapter2.setSelectAll(true);
			} else {
				ListAdapter2.setSelectAll(false);
			}
			break;
		case R.id.my_collect_delete:
			final List<FilterCourses> deleteList = new ArrayList<FilterCourses>();
			// The selection map is keyed by row position. Keys at or beyond the current list size
			// are skipped, so only positions that still exist are collected.
			for (Map.Entry<Integer, Boolean> entry : ListAdapter2.getIsSelect().entrySet()) {
				if (entry.getValue() && entry.getKey() < mCourses.size()) {
					deleteList.add(mCourses.get(entry.getKey()));
				}
			}
			// An empty selection shows a toast and never opens the dialog.
			if (deleteList.size() == 0) {
				Toast.makeText(getActivity(), "请选择删除条目", Toast.LENGTH_SHORT).show();
				break;
			}
			CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
			builder.setMessage("确定要删除收藏么？");
			builder.setTitle("提示");
			// The positive button is labelled cancel and only dismisses; the negative button
			// confirms the delete.
			builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					deleteCollection(deleteList);
				}
			});
			builder.create().show();
			break;
		}
	}

	/**
	 * 删除选中的收藏课程
	 */
	private void deleteCollection(final List<FilterCourses> deleteList) {
		// Joins course ids with commas and adds no trailing comma; for example, ids 12, 7 and 30
		// give "12,7,30".
		String ids = "";
		for (int i = 0; i < deleteList.size(); i++) {
			ids += deleteList.get(i).getCourseLesson().getCourse_id();
			if (i < deleteList.size() - 1) {
				ids += ",";
			}
		}
		LogUtil.i("删除收藏课程 ids=" + ids);
		NetWork netWork = new NetWork(Api.DEL_COllECTION_COURSE, "studentId=" + sp.getInt("Studentid", 0),
				Api.COURSE_IDS + ids, "");
		netWork.setOnInitCollectionButtonCompleteListener(new OnInitCollectionButtonCompleteListener() {
			@Override
			public void getCollectionBtn(CollectionButton collectionButton) {
				if ("0".equals(collectionButton.getError_code())) {
					Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
					// deleteList holds the very objects taken from mCourses, so removeAll finds
					// them in the list.
					mCourses.removeAll(deleteList);
					mNoneTv.setVisibility(mCourses.size() == 0 ? View.VISIBLE : View.GONE);
					// Leaves edit mode and hides the bottom bar before telling the host through
					// getBooleanc.
					ListAdapter2.setSelectNoEdit();
					mbottom_LL.setVisibility(View.GONE);
					getBooleanc.getboolean(true);
				} else {
					Toast.makeText(getActivity(), "删除失败", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
}
