/*
 * Callback that delivers the arenas as a list of LeiTaiList entries.
 */
package com.welrarex.inteface;

import com.welrarex.bean.LeiTaiList;

import java.util.List;

/**
 * 擂台列表
 */
public interface LeiTaiListListener {
	void getLeiTaiList(List<LeiTaiList> leiTaiLists);
}
