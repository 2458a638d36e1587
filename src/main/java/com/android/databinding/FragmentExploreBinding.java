/*
 * Declares typed handles for the explore screen layout, plus static factories. The layout holds a
 * title, a search text field with search and close icons, a TabLayout and a ViewPager. The inflate
 * overloads all end in ViewDataBinding.inflateInternal with the explore layout id, and the bind
 * overloads end in ViewDataBinding.bind. The forms without a component use DataBindingUtil's
 * default. The constructor only stores the six views in final fields, so callers reach them
 * directly once a concrete subclass has passed them in.
 */
package com.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.android.R;
import com.google.android.material.tabs.TabLayout;

public abstract class FragmentExploreBinding extends ViewDataBinding {
  @NonNull
  public final EditText etExploreFragmentSearchText;

  @NonNull
  public final ImageView ivExploreToolbarSearchClose;

  @NonNull
  public final ImageView ivExploreToolbarSearchIcon;

  @NonNull
  public final TabLayout tlFragmentExplore;

  @NonNull
  public final TextView tvExplorePageTitle;

  @NonNull
  public final ViewPager vpFragmentExplore;

  /**
   * Parameters come in alphabetical order of field name, which is why the subclass passes its
   * array slots out of numeric order.
   */
  protected FragmentExploreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etExploreFragmentSearchText, ImageView ivExploreToolbarSearchClose,
      ImageView ivExploreToolbarSearchIcon, TabLayout tlFragmentExplore,
      TextView tvExplorePageTitle, ViewPager vpFragmentExplore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etExploreFragmentSearchText = etExploreFragmentSearchText;
    this.ivExploreToolbarSearchClose = ivExploreToolbarSearchClose;
    this.ivExploreToolbarSearchIcon = ivExploreToolbarSearchIcon;
    this.tlFragmentExplore = tlFragmentExplore;
    this.tvExplorePageTitle = tvExplorePageTitle;
    this.vpFragmentExplore = vpFragmentExplore;
  }

  @NonNull
  public static FragmentExploreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true and root is non-null, LayoutInflater adds the new view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentExploreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentExploreBinding>inflateInternal(inflater, R.layout.fragment_explore, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentExploreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentExploreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root view itself.
    return ViewDataBinding.<FragmentExploreBinding>inflateInternal(inflater, R.layout.fragment_explore, null, false, component);
  }

  public static FragmentExploreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentExploreBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding.bind which binding to build for the view.
    return (FragmentExploreBinding)bind(component, view, R.layout.fragment_explore);
  }
}
