/* Stand-in for the xlhratingbar library's XLHRatingBar: a row of five stars drawn as text, the
   first setCountSelected(n) of them filled (★) and the rest empty (☆). */
package com.example.xlhratingbar_lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class XLHRatingBar extends LinearLayout {
    private static final int STAR_COUNT = 5;

    public XLHRatingBar(Context context) {
        this(context, null);
    }

    /**
     * The attributes reach only LinearLayout; the library's own star attributes are not read here.
     */
    public XLHRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < STAR_COUNT; i++) {
            addView(new TextView(context));
        }
        setCountSelected(0);
    }

    public void setCountSelected(int count) {
        for (int i = 0; i < STAR_COUNT; i++) {
            ((TextView) getChildAt(i)).setText(i < count ? "★" : "☆");
        }
    }
}
