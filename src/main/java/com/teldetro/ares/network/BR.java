/*
 * Integer ids for the bindable variables that data binding keys on, with _all as 0.
 */
package com.teldetro.ares.network;

public class BR {
    public static final int _all = 0;
    public static final int viewModelList = 1;
    public static final int viewModel = 2;
    public static final int vm = 3;
    public static final int solveTestViewModel = 4;
}
