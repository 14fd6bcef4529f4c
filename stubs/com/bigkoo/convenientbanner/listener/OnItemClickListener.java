// Stand-in for ConvenientBanner 2.0.x (com.bigkoo.convenientbanner, Sai-Bigkoo): only the members this app calls.
package com.bigkoo.convenientbanner.listener;

/** A tap on a page. */
public interface OnItemClickListener {
    void onItemClick(int position);
}
