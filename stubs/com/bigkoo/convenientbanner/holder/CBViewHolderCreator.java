// Stand-in for ConvenientBanner 2.0.x (com.bigkoo.convenientbanner, Sai-Bigkoo): only the members this app calls.
package com.bigkoo.convenientbanner.holder;

/** Makes one Holder per page. */
public interface CBViewHolderCreator<H> {
    H createHolder();
}
