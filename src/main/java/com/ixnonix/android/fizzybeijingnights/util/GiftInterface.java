/*
 * Single-method callback that passes a list position to action.
 */
package com.ixnonix.android.fizzybeijingnights.util;

public interface GiftInterface {
    void action(int position);
}
