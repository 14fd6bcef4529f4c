/*
 * Supplies MyDownLoad with the download manager's active downloads, which are the ones still
 * loading or failed. Each row is labelled with a failure mark or with the percent done so far.
 */
package com.welrarex.fragment;

import com.welrarex.service.DownloadManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 正在下载（和下载失败）的课程，编辑、全选、删除与已下载列表相同
 */
public class MyDownLoadDetail extends MyDownLoad {
	public com.welrarex.adapter.ListAdapter2 downloadListAdapter;

	@Override
	protected void initView() {
		super.initView();
		downloadListAdapter = ListAdapter2;
		downloadListAdapter.isShowDownLoadStateImage = true;
	}

	@Override
	protected List<DownloadManager.DownloadInfo> getInfos() {
		// Copies the items by index into a fresh list, so later removals inside the manager do not
		// change the list already returned.
		List<DownloadManager.DownloadInfo> infos = new ArrayList<DownloadManager.DownloadInfo>();
		for (int i = 0; i < downloadManager.getDownloadInfoListCount(); i++) {
			infos.add(downloadManager.getDownloadInfo(i));
		}
		return infos;
	}

	@Override
	protected String getName(DownloadManager.DownloadInfo info) {
		if (info.state == DownloadManager.DownloadInfo.State.FAILURE) {
			return info.fileName + "（下载失败）";
		}
		// Percent uses integer division in long arithmetic: 512 of 2048 bytes gives 512*100/2048 =
		// 25, shown as name（25%）. Before onLoading reports a total, fileLength is 0 and the row
		// shows 0%.
		return info.fileName + "（" + (info.fileLength > 0 ? info.progress * 100 / info.fileLength : 0) + "%）";
	}
}
