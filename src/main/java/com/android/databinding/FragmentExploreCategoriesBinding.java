/*
 * Declares the handle for the explore categories layout, which exposes a single RecyclerView,
 * together with static inflate and bind factories. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with the categories layout id, and both bind overloads end in
 * ViewDataBinding.bind. The forms without a component argument pass DataBindingUtil's default. The
 * constructor stores the RecyclerView once in a final field.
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

public abstract class FragmentExploreCategoriesBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvExploreFragment;

  protected FragmentExploreCategoriesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvExploreFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvExploreFragment = rvExploreFragment;
  }

  @NonNull
  public static FragmentExploreCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and defers to the deprecated four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentExploreCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentExploreCategoriesBinding>inflateInternal(inflater, R.layout.fragment_explore_categories, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentExploreCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentExploreCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the view unattached.
    return ViewDataBinding.<FragmentExploreCategoriesBinding>inflateInternal(inflater, R.layout.fragment_explore_categories, null, false, component);
  }

  public static FragmentExploreCategoriesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentExploreCategoriesBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root inflated from this layout, since the layout id selects the
    // binding type.
    return (FragmentExploreCategoriesBinding)bind(component, view, R.layout.fragment_explore_categories);
  }
}
