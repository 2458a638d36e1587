/*
 * Typed handle for the activity_web_content layout, giving callers its back button, title text and
 * WebView as fields. Its inflate and bind overloads all end in the data binding library with
 * R.layout.activity_web_content, and those without a component pass DataBindingUtil's default one.
 */
package com.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.R;

public abstract class ActivityWebContentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivWebContentBackButton;

  @NonNull
  public final TextView tvWebContentTitle;

  @NonNull
  public final WebView wvWebContentActivity;

  /**
   * The three views are kept as passed. The concrete binding supplies them from its slot array in
   * this parameter order: back button, title, WebView.
   */
  protected ActivityWebContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivWebContentBackButton, TextView tvWebContentTitle, WebView wvWebContentActivity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivWebContentBackButton = ivWebContentBackButton;
    this.tvWebContentTitle = tvWebContentTitle;
    this.wvWebContentActivity = wvWebContentActivity;
  }

  @NonNull
  public static ActivityWebContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component; with attachToRoot false, root
    // only lends layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWebContentBinding>inflateInternal(inflater, R.layout.activity_web_content, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWebContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching.
    return ViewDataBinding.<ActivityWebContentBinding>inflateInternal(inflater, R.layout.activity_web_content, null, false, component);
  }

  public static ActivityWebContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWebContentBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout, reading its views instead of inflating new
    // ones.
    return (ActivityWebContentBinding)bind(component, view, R.layout.activity_web_content);
  }
}
