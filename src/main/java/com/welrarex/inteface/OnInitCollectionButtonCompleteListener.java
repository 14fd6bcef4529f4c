/*
 * Callback that delivers a select, collect, like or share outcome as a CollectionButton.
 */
package com.welrarex.inteface;

import com.welrarex.bean.CollectionButton;

/**
 * 选课、收藏、点赞、分享结果
 */
public interface OnInitCollectionButtonCompleteListener {
	void getCollectionBtn(CollectionButton collectionButton);
}
