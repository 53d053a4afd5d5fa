package com.ixnonix.android.fizzybeijingnights.common;

/**
 * Marker interface implemented by the dialogs and ActivityBase; the code reads no constant
 * through it (every endpoint is written out at its call site).
 */
public interface Constants {
}
