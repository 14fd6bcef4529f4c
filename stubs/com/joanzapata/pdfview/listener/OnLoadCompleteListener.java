// Stand-in for android-pdfview 1.0.x (com.joanzapata.pdfview, JoanZapata): only the members this app calls.
package com.joanzapata.pdfview.listener;

/** Called once the document is open, with its number of pages. */
public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
