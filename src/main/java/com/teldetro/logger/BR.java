/*
 * Maps each name to a fixed integer id: _all is zero, the rest one to four.
 */
package com.teldetro.logger;

public class BR {
    public static final int _all = 0;
    public static final int solveTestViewModel = 4;
    public static final int viewModel = 2;
    public static final int viewModelList = 1;
    public static final int vm = 3;
}
