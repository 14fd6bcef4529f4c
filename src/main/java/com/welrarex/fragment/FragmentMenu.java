/*
 * Side menu that loads course categories from the server and passes the user's choice to a
 * GetInfoListener. Two lists are kept in step: mCategoryList holds the category entities and
 * mNames holds their names for the ArrayAdapter, so a clicked position indexes both. Clicking the
 * "all" text calls getall with that text. Clicking a row calls getInfo with the category id, name
 * and list view. Both then toggle the host's sliding menu. requestCategory is protected so a
 * subclass can fetch categories from another source while reusing showCategory.
 */
package com.welrarex.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.welrarex.bean.LeftInfo;
import com.welrarex.inteface.LeftInfoListener;
import com.welrarex.net.NetWork;
import com.welrarex.sjwsdx.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页（HomepageSxln）的侧边栏：课程分类来自后台；点分类交给 getInfo，点"全部"交给 getall，然后收起侧边栏
 */
public class FragmentMenu extends Fragment {

	private ListView mListView;
	private TextView mAllTv;
	/**
	 * Category entities in display order; entry i here matches row i in mNames and in the list
	 * view.
	 */
	private List<LeftInfo.CategoryEntity> mCategoryList = new ArrayList<LeftInfo.CategoryEntity>();
	private List<String> mNames = new ArrayList<String>();
	private ArrayAdapter<String> mAdapter;
	/**
	 * Set by the host; both click handlers call it directly, so it must be set before the user can
	 * click.
	 */
	private GetInfoListener getInfoListener;

	public interface GetInfoListener {
		void getInfo(String categoryId, String name, ListView listview);

		void getall(String name);
	}

	public void setGetInfoListener(GetInfoListener getInfoListener) {
		this.getInfoListener = getInfoListener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_menu, null);
		mAllTv = (TextView) view.findViewById(R.id.menu_all);
		mListView = (ListView) view.findViewById(R.id.menu_list);
		mAdapter = new ArrayAdapter<String>(getActivity(), R.layout.text_item, R.id.text1, mNames);
		mListView.setAdapter(mAdapter);

		mAllTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getInfoListener.getall(mAllTv.getText().toString());
				closeMenu();
			}
		});
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The row position indexes mCategoryList directly because the adapter shows
				// mNames, which showCategory fills in the same order.
				LeftInfo.CategoryEntity category = mCategoryList.get(position);
				getInfoListener.getInfo(String.valueOf(category.getId()), category.getName(), mListView);
				closeMenu();
			}
		});

		// Started after the adapter is attached, so the response only has to refresh it.
		requestCategory();
		return view;
	}

	/**
	 * 请求课程分类
	 */
	protected void requestCategory() {
		NetWork netWork = new NetWork();
		netWork.setLeftInfoListener(new LeftInfoListener() {
			@Override
			public void getLeftInfo(LeftInfo leftInfo) {
				showCategory(leftInfo);
			}
		});
		netWork.getCourseCategoryList();
	}

	protected void showCategory(LeftInfo leftInfo) {
		// Replaces rather than appends, so a repeated response adds no duplicate rows. mNames is
		// rebuilt from the same list so names and entities stay aligned, and then the adapter
		// redraws.
		mCategoryList.clear();
		mCategoryList.addAll(leftInfo.getCategoryList());
		mNames.clear();
		for (LeftInfo.CategoryEntity category : mCategoryList) {
			mNames.add(category.getName());
		}
		mAdapter.notifyDataSetChanged();
	}

	// 宿主都是侧滑菜单的 Activity
	private void closeMenu() {
		((SlidingFragmentActivity) getActivity()).getSlidingMenu().toggle();
	}
}
