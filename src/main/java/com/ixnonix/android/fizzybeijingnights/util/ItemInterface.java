/*
 * Callback for list items; each method receives the item's position.
 */
package com.ixnonix.android.fizzybeijingnights.util;

public interface ItemInterface {
    void action(int pos);
    void report(int pos);
    void remove(int pos);
}
