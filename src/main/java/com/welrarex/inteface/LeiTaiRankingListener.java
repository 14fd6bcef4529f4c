/*
 * Callback that delivers an arena's ranking as a single LeiTaiRanking object.
 */
package com.welrarex.inteface;

import com.welrarex.bean.LeiTaiRanking;

/**
 * 擂台排名
 */
public interface LeiTaiRankingListener {
	void getLeiTaiRanking(LeiTaiRanking leiTaiRanking);
}
