/*
 * Typed view holder for the activity_other_categories_test layout, exposing two text views, an
 * image view, a recycler view and a constraint layout as final fields. Every static factory ends
 * in ViewDataBinding.inflateInternal or bind with R.layout.activity_other_categories_test.
 * DataBindingUtil.getDefaultComponent() is used unless a component is passed to a deprecated
 * overload. The root view has no public field here.
 */
package com.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.R;

public abstract class ActivityOtherCategoriesTestBinding extends ViewDataBinding {
  @NonNull
  public final TextView exploreSearchNoResult;

  @NonNull
  public final ImageView ivtherActivityCategoriesBackButton;

  /**
   * This ConstraintLayout is not the root; the subclass holds the root as a RelativeLayout.
   */
  @NonNull
  public final ConstraintLayout mtOtherCategoriesTest;

  @NonNull
  public final RecyclerView rvOtherCategoriesFragment;

  @NonNull
  public final TextView tvOtherActivityCategoriesTitle;

  /**
   * Views arrive in the alphabetical order of their field names, and the subclass matches this
   * order slot by slot.
   */
  protected ActivityOtherCategoriesTestBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView exploreSearchNoResult,
      ImageView ivtherActivityCategoriesBackButton, ConstraintLayout mtOtherCategoriesTest,
      RecyclerView rvOtherCategoriesFragment, TextView tvOtherActivityCategoriesTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.exploreSearchNoResult = exploreSearchNoResult;
    this.ivtherActivityCategoriesBackButton = ivtherActivityCategoriesBackButton;
    this.mtOtherCategoriesTest = mtOtherCategoriesTest;
    this.rvOtherCategoriesFragment = rvOtherCategoriesFragment;
    this.tvOtherActivityCategoriesTitle = tvOtherActivityCategoriesTitle;
  }

  @NonNull
  public static ActivityOtherCategoriesTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; root and attachToRoot behave as they do in LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOtherCategoriesTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOtherCategoriesTestBinding>inflateInternal(inflater, R.layout.activity_other_categories_test, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOtherCategoriesTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOtherCategoriesTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the tree is detached and gets no layout parameters from a
    // container.
    return ViewDataBinding.<ActivityOtherCategoriesTestBinding>inflateInternal(inflater, R.layout.activity_other_categories_test, null, false, component);
  }

  public static ActivityOtherCategoriesTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOtherCategoriesTestBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view tree from this layout instead of inflating a new one.
    return (ActivityOtherCategoriesTestBinding)bind(component, view, R.layout.activity_other_categories_test);
  }
}
