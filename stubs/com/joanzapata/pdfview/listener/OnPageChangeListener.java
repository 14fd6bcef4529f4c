// Stand-in for android-pdfview 1.0.x (com.joanzapata.pdfview, JoanZapata): only the members this app calls.
package com.joanzapata.pdfview.listener;

/** Called when another page is shown; page is 1-based. */
public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
