/*
 * Holds the two views of the fragment_text_option_test layout, a LinearLayout container and a
 * ScrollView, and offers static factories that inflate or bind that layout. The overloads without
 * a component pass DataBindingUtil's default component to the deprecated overloads, which call
 * inflateInternal or bind with R.layout.fragment_text_option_test. A subclass supplies the views
 * through the protected constructor.
 */
package com.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.R;

public abstract class FragmentTextOptionTestBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llActivityTestDetailContainer;

  @NonNull
  public final ScrollView textOptionScroll;

  protected FragmentTextOptionTestBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llActivityTestDetailContainer,
      ScrollView textOptionScroll) {
    // The base class tracks _localFieldCount observable fields; FragmentTextOptionTestBindingImpl
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.llActivityTestDetailContainer = llActivityTestDetailContainer;
    this.textOptionScroll = textOptionScroll;
  }

  @NonNull
  public static FragmentTextOptionTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTextOptionTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument gives the result its binding type without a cast.
    return ViewDataBinding.<FragmentTextOptionTestBinding>inflateInternal(inflater, R.layout.fragment_text_option_test, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTextOptionTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTextOptionTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false inflates the layout unattached; the caller adds the root view.
    return ViewDataBinding.<FragmentTextOptionTestBinding>inflateInternal(inflater, R.layout.fragment_text_option_test, null, false, component);
  }

  public static FragmentTextOptionTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTextOptionTestBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a fragment_text_option_test layout.
    return (FragmentTextOptionTestBinding)bind(component, view, R.layout.fragment_text_option_test);
  }
}
