/*
 * Typed view holder for the activity_dashboard layout, exposing its bottom navigation, root
 * container and pager as final fields. Every static factory ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_dashboard. The overloads without
 * a component pass DataBindingUtil.getDefaultComponent(), and the deprecated ones take the
 * component explicitly. The concrete subclass maps the inflated views into the constructor.
 */
package com.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.R;
import com.android.widget.NonSwipeableViewPager;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class ActivityDashboardBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView bnvDashboardActivity;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final NonSwipeableViewPager vpDashboardActivity;

  /**
   * The parameters after the local field count follow the field names in alphabetical order, not
   * their position in the layout, and the subclass passes each view in that order.
   */
  protected ActivityDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bnvDashboardActivity, ConstraintLayout container,
      NonSwipeableViewPager vpDashboardActivity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bnvDashboardActivity = bnvDashboardActivity;
    this.container = container;
    this.vpDashboardActivity = vpDashboardActivity;
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root; a non-null root also supplies
    // layout parameters.
    return ViewDataBinding.<ActivityDashboardBinding>inflateInternal(inflater, R.layout.activity_dashboard, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the tree is inflated detached and gets no layout parameters from a
    // container.
    return ViewDataBinding.<ActivityDashboardBinding>inflateInternal(inflater, R.layout.activity_dashboard, null, false, component);
  }

  public static ActivityDashboardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDashboardBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityDashboardBinding)bind(component, view, R.layout.activity_dashboard);
  }
}
