/*
 * Single-method callback that receives the list position of the item to remove.
 */
package com.ixnonix.android.fizzybeijingnights.util;

public interface BlacklistItemInterface {
    void remove(int position);
}
