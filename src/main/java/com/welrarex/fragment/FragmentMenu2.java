/*
 * Same side menu as FragmentMenu, but categories come from a second NetWork request, and the host
 * registers a GetInfoListene that is wrapped into the parent's GetInfoListener.
 */
package com.welrarex.fragment;

import android.widget.ListView;

import com.welrarex.bean.LeftInfo;
import com.welrarex.inteface.LeftInfoListener2;
import com.welrarex.net.NetWork;

/**
 * 精品页（HomePage）的侧边栏：与 FragmentMenu 相同，分类取自新的分类接口，监听为 GetInfoListene
 */
public class FragmentMenu2 extends FragmentMenu {

	public interface GetInfoListene {
		void getInfo(String categoryId, String name, ListView leftListView);

		void getall(String name);
	}

	/**
	 * Adapts the subclass listener by passing each call on unchanged through the parent's listener
	 * type, so the parent's click handlers work as before.
	 */
	public void setGetInfoListener(final GetInfoListene getInfoListene) {
		setGetInfoListener(new GetInfoListener() {
			@Override
			public void getInfo(String categoryId, String name, ListView listview) {
				getInfoListene.getInfo(categoryId, name, listview);
			}

			@Override
			public void getall(String name) {
				getInfoListene.getall(name);
			}
		});
	}

	/**
	 * Only the fetch is replaced; the response still goes through showCategory, so list handling
	 * is shared with the parent.
	 */
	@Override
	protected void requestCategory() {
		NetWork netWork = new NetWork();
		netWork.setLeftInfoListener2(new LeftInfoListener2() {
			@Override
			public void getLeftInfo(LeftInfo leftInfo) {
				showCategory(leftInfo);
			}
		});
		netWork.getCourseCategoryList2();
	}
}
