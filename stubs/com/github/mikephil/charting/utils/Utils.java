// Stand-in for MPAndroidChart (not served here): the library's utility holder, here only the
// initialisation with a context (the library reads display metrics from it).
package com.github.mikephil.charting.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public final class Utils {
    private static DisplayMetrics metrics;

    private Utils() {
    }

    public static void init(Context context) {
        if (context != null) {
            metrics = context.getResources().getDisplayMetrics();
        }
    }

    /** dp to pixels with the metrics from init(); unchanged before init(). */
    public static float convertDpToPixel(float dp) {
        return metrics == null ? dp : dp * metrics.density;
    }
}
