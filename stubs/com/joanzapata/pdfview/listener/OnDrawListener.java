// Stand-in for android-pdfview 1.0.x (com.joanzapata.pdfview, JoanZapata): only the members this app calls.
package com.joanzapata.pdfview.listener;

import android.graphics.Canvas;

/** Called after the view draws the current page, to draw over it. */
public interface OnDrawListener {
    void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage);
}
