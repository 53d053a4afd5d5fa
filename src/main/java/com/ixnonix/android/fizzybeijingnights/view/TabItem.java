package com.ixnonix.android.fizzybeijingnights.view;

/**
 * Holds the label a tab button shows; the adapter reads it during binding.
 */
public class TabItem {

    private String name;

    public String getName() {
        return name;
    }

}
