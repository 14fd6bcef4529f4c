/*
 * Shows download entries from the DownloadManager as course-style rows and lets them be deleted in
 * bulk. refresh rebuilds two parallel lists: mInfos with the download entries and mCourses with
 * one FilterCourses wrapper per entry for ListAdapter2 (mode 2), so a row position indexes both.
 * It runs when the view is set up and on each DOWNLOADED_INFO_CHANGE broadcast; the receiver is
 * registered in initView and unregistered in onDestroyView. getInfos and getName are protected so
 * a subclass can list other entries on the same screen. Deletion removes the selected entries
 * through the manager after confirmation, then refreshes and notifies the host.
 */
package com.welrarex.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.welrarex.activity.ComplteActivity;
import com.welrarex.activity.MyDownDetailActivity;
import com.welrarex.adapter.ListAdapter2;
import com.welrarex.bean.CourseBase;
import com.welrarex.bean.FilterCourses;
import com.welrarex.service.DownloadManager;
import com.welrarex.service.DownloadService;
import com.welrarex.sjwsdx.R;
import com.welrarex.util.Constant;
import com.welrarex.widget.CustomDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 已下载的课程，编辑状态由所在Activity控制；download_state是进入正在下载列表的入口
 */
public class MyDownLoad extends BaseFragment {
	// 编辑后底部出现的全选、删除
	public View mbottom_LL;
	/**
	 * Shows the number of active downloads; clicking it opens the downloading list.
	 */
	public View download_state;
	public com.welrarex.adapter.ListAdapter2 ListAdapter2;
	private Button mSelectAll, mDelete;
	private TextView mNoneTv;
	/**
	 * Obtained from DownloadService with the application context rather than the activity.
	 */
	protected DownloadManager downloadManager;
	/**
	 * Rebuilt together with mCourses in refresh, one wrapper per entry, so both lists have the
	 * same length and order.
	 */
	private List<DownloadManager.DownloadInfo> mInfos = new ArrayList<DownloadManager.DownloadInfo>();
	private List<FilterCourses> mCourses = new ArrayList<FilterCourses>();
	private GetBoolean getBoolean;

	/**
	 * 删除完成需要退出编辑状态时回调true
	 */
	public interface GetBoolean {
		void getboolean(Boolean b);
	}

	public void setGetBoolean(GetBoolean getBoolean) {
		this.getBoolean = getBoolean;
	}

	// 下载状态变化时刷新
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			refresh();
		}
	};

	@Override
	protected int setResource() {
		return R.layout.my_download;
	}

	@Override
	protected void initView() {
		super.initView();
		downloadManager = DownloadService.getDownloadManager(getActivity().getApplicationContext());
		ListView listView = (ListView) view.findViewById(R.id.my_download_listView);
		mNoneTv = (TextView) view.findViewById(R.id.my_download_none_tv);
		mbottom_LL = view.findViewById(R.id.my_download_bottom_LL);
		download_state = view.findViewById(R.id.my_download_state);
		mSelectAll = (Button) view.findViewById(R.id.my_download_selectall);
		mDelete = (Button) view.findViewById(R.id.my_download_delete);
		ListAdapter2 = new ListAdapter2(getActivity(), mCourses, 2);
		ListAdapter2.setOnSelectChangeListener(new ListAdapter2.OnSelectChangeListener() {
			@Override
			public void onSelectChange(int count) {
				refreshBottom(count);
			}
		});
		listView.setAdapter(ListAdapter2);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				if (ListAdapter2.getIsEdit()) {
					ListAdapter2.toggle(position);
				} else if (mInfos.get(position).state == DownloadManager.DownloadInfo.State.SUCCESS) {
					// 播放已下载的视频
					startActivity(new Intent(getActivity(), ComplteActivity.class).putExtra("uri", mInfos.get(position).fileSavePath));
				}
			}
		});
		download_state.setOnClickListener(this);
		mSelectAll.setOnClickListener(this);
		mDelete.setOnClickListener(this);
		getActivity().registerReceiver(mReceiver, new IntentFilter(Constant.DOWNLOADED_INFO_CHANGE));
		refresh();
	}

	@Override
	public void onDestroyView() {
		getActivity().unregisterReceiver(mReceiver);
		super.onDestroyView();
	}

	/**
	 * 本列表的下载条目：已下载的
	 */
	protected List<DownloadManager.DownloadInfo> getInfos() {
		// Overridable source of entries; this class lists the manager's downloaded entries.
		return downloadManager.getDownLoadedInfoList();
	}

	/**
	 * 条目显示的名字
	 */
	protected String getName(DownloadManager.DownloadInfo info) {
		return info.fileName;
	}

	/**
	 * 按下载管理的列表重建条目
	 */
	protected void refresh() {
		mInfos.clear();
		mInfos.addAll(getInfos());
		mCourses.clear();
		for (DownloadManager.DownloadInfo info : mInfos) {
			// Each wrapper carries only the name, the saved file path as url, and an empty teacher
			// name, which is all a download row provides.
			CourseBase courseBase = new CourseBase();
			courseBase.setName(getName(info));
			courseBase.setUrl(info.fileSavePath);
			courseBase.setTeacher_name("");
			FilterCourses course = new FilterCourses();
			course.setCourseBase(courseBase);
			mCourses.add(course);
		}
		mNoneTv.setVisibility(mCourses.size() == 0 ? View.VISIBLE : View.GONE);
		((TextView) download_state).setText("正在下载（" + downloadManager.getDownloadInfoListCount() + "）");
		// Clears the selection after every rebuild, the same call the select-all button uses to
		// clear all.
		ListAdapter2.setSelectAll(false);
	}

	/**
	 * 根据选中数量刷新底部按钮
	 */
	private void refreshBottom(int count) {
		mDelete.setBackgroundResource(count > 0 ? R.drawable.round_bg_red_style : R.drawable.round_bg_gray_style);
		mDelete.setText("删除 (" + count + ")");
		// For example, 2 of 2 selected shows "取消全选"; an empty list with nothing selected keeps
		// "全选".
		if (count != 0 && count == mCourses.size()) {
			mSelectAll.setText("取消全选");
		} else {
			mSelectAll.setText("全选");
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.my_download_state:
			startActivity(new Intent(getActivity(), MyDownDetailActivity.class));
			break;
		case R.id.my_download_selectall:
			// A label of "全选" selects all rows; any other label clears all selections.
			ListAdapter2.setSelectAll(mSelectAll.getText().toString().equals("全选"));
			break;
		case R.id.my_download_delete:
			final List<DownloadManager.DownloadInfo> deleteList = new ArrayList<DownloadManager.DownloadInfo>();
			for (Map.Entry<Integer, Boolean> entry : ListAdapter2.getIsSelect().entrySet()) {
				// Entries come from mInfos rather than mCourses because the manager removes by
				// DownloadInfo; keys at or past the list size are skipped.
				if (entry.getValue() && entry.getKey() < mInfos.size()) {
					deleteList.add(mInfos.get(entry.getKey()));
				}
			}
			if (deleteList.size() == 0) {
				Toast.makeText(getActivity(), "请选择删除条目", Toast.LENGTH_SHORT).show();
				break;
			}
			CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
			builder.setMessage("确定要删除下载么？");
			builder.setTitle("提示");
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
					// Each entry is removed through the manager, and refresh then rebuilds both
					// lists from the manager instead of editing them locally.
					for (DownloadManager.DownloadInfo info : deleteList) {
						downloadManager.removeDownload(info);
					}
					Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
					ListAdapter2.setSelectNoEdit();
					refresh();
					mbottom_LL.setVisibility(View.GONE);
					// The host listener is optional here; nothing is sent when none is set.
					if (getBoolean != null) {
						getBoolean.getboolean(true);
					}
				}
			});
			builder.create().show();
			break;
		}
	}
}
