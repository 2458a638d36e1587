/*
 * Callback interface with one event method that takes no arguments.
 */
package com.android.ui.dashboard;

public interface MainToolbarListener {
    void onEvent();
}
