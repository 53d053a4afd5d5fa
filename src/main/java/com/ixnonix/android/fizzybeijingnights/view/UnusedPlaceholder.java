package com.ixnonix.android.fizzybeijingnights.view;

/**
 * Declares an empty package-private class with no fields or methods.
 */
class UnusedPlaceholder {
}
