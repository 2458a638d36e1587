/*
 * Typed handle for the activity_test_detail layout. It holds the back button, title text and
 * fragment container views so callers reach them without lookups. Its static inflate and bind
 * methods create or attach a binding for that layout, using DataBindingUtil's default component
 * unless one is passed.
 */
package com.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.R;

public abstract class ActivityTestDetailBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flTestDetailActivityFragmentContainer;

  @NonNull
  public final ImageView ivTestDetailBackButton;

  @NonNull
  public final TextView tvTestDetailActivityTitle;

  /**
   * The view arguments are stored as given, in this order: container, back button, title. The
   * concrete binding passes them from its slot array, so the order must match.
   */
  protected ActivityTestDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flTestDetailActivityFragmentContainer, ImageView ivTestDetailBackButton,
      TextView tvTestDetailActivityTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flTestDetailActivityFragmentContainer = flTestDetailActivityFragmentContainer;
    this.ivTestDetailBackButton = ivTestDetailBackButton;
    this.tvTestDetailActivityTitle = tvTestDetailActivityTitle;
  }

  @NonNull
  public static ActivityTestDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component; attachToRoot true adds the
    // new view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTestDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTestDetailBinding>inflateInternal(inflater, R.layout.activity_test_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTestDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTestDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached, so the caller adds the root view itself.
    return ViewDataBinding.<ActivityTestDetailBinding>inflateInternal(inflater, R.layout.activity_test_detail, null, false, component);
  }

  public static ActivityTestDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTestDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout instead of inflating a new one.
    return (ActivityTestDetailBinding)bind(component, view, R.layout.activity_test_detail);
  }
}
