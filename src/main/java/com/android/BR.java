/*
 * Integer ids naming bindable properties; DataBinderMapperImpl's lookup turns each id back into
 * its name.
 */
package com.android;

public class BR {
  public static final int _all = 0;

  public static final int viewModelList = 1;

  public static final int viewModel = 2;

  public static final int vm = 3;

  public static final int solveTestViewModel = 4;
}
