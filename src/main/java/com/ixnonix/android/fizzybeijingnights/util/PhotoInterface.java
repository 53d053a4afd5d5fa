/*
 * Single-method callback passed an item position when it is acted on.
 */
package com.ixnonix.android.fizzybeijingnights.util;

public interface PhotoInterface {
    void action(int pos);
}
