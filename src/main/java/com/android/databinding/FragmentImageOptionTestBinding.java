/*
 * Declares the handle for the image-option test layout, which exposes one RecyclerView, and the
 * static factories for getting a binding. The inflate overloads end in
 * ViewDataBinding.inflateInternal with the layout id, and the bind overloads end in
 * ViewDataBinding.bind. The overloads that take no component pass DataBindingUtil's default. The
 * constructor stores the RecyclerView in a final field.
 */
package com.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.R;

public abstract class FragmentImageOptionTestBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvTestDetail;

  protected FragmentImageOptionTestBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvTestDetail) {
    // The local field count tells the base class how many observable fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.rvTestDetail = rvTestDetail;
  }

  @NonNull
  public static FragmentImageOptionTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and defers to the deprecated four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImageOptionTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentImageOptionTestBinding>inflateInternal(inflater, R.layout.fragment_image_option_test, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentImageOptionTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImageOptionTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the three-argument path with a null parent and attachToRoot false.
    return ViewDataBinding.<FragmentImageOptionTestBinding>inflateInternal(inflater, R.layout.fragment_image_option_test, null, false, component);
  }

  public static FragmentImageOptionTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentImageOptionTestBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding ViewDataBinding.bind builds for the view.
    return (FragmentImageOptionTestBinding)bind(component, view, R.layout.fragment_image_option_test);
  }
}
