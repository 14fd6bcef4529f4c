/*
 * Callback that delivers the user's collected items as a list of CollectionInf.
 */
package com.welrarex.inteface;

import com.welrarex.bean.CollectionInf;

import java.util.List;

/**
 * 我的收藏
 */
public interface OnInitCollectionInfsCompleteListener {
	void getCollectionInfs(List<CollectionInf> collectionInfs);
}
