/*
 * Declares a single method through which implementers report a string tag.
 */
package com.android.base;

public interface FragmentTagInterface {
    String getFragmentTag();
}
