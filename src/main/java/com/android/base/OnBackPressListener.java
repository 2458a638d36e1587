/*
 * Callback for back-key presses, implemented by BaseFragment with an empty default.
 */
package com.android.base;

public interface OnBackPressListener {

    void onBackPressed();

}
