/*
 * Static helpers convert the display width in pixels to dp to pick grid column counts, and convert
 * dp to pixels. isValidPassword is the only instance method, so callers need a Helper object for
 * it.
 */
package com.ixnonix.android.fizzybeijingnights.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen-size helpers for the grids and the password format check.
 */
public class Helper {

    public Helper() {
    }

    /** Profile grid columns: one per ~120 dp of screen width, at least 2. */
    public static int getGridSpanCount(Context context) {
        // Integer division floors: a 1080 px screen at density 3 is 360 dp, giving 3 columns; 200
        // dp gives 1, which is raised to the minimum of 2.
        return Math.max(2, screenWidthDp(context) / 120);
    }

    /** Sticker and feeling grid columns: one per ~80 dp of screen width, at least 3. */
    public static int getStickersGridSpanCount(Context context) {
        // A 360 dp screen gives 360 / 80 = 4 columns.
        return Math.max(3, screenWidthDp(context) / 80);
    }

    public static int dpToPx(Context context, int dp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Rounds to the nearest pixel: 5 dp at density 1.5 is 7.5, giving 8 px.
        return Math.round(dp * metrics.density);
    }

    /** Letters, digits and the printable ASCII signs; no spaces and nothing outside ASCII. */
    public boolean isValidPassword(String password) {
        // Null and the empty string both fail, since + needs at least one character.
        return password != null && password.matches("[\\x21-\\x7E]+");
    }

    private static int screenWidthDp(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The cast truncates any fraction of a dp.
        return (int) (metrics.widthPixels / metrics.density);
    }
}
