/*
 * Single-method callback interface that passes one CharSequence to whatever implements it.
 */
package com.ixnonix.android.fizzybeijingnights.util;

public interface TagClick {
    void clickedTag(CharSequence s);
}
