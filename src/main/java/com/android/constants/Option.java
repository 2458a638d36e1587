/*
 * Integer flags marking an option as correct (1) or incorrect (0).
 */
package com.android.constants;

public class Option {
    public final static int CORRECT = 1;
    public final static int IN_CORRECT = 0;
}
