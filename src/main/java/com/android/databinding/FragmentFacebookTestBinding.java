/*
 * Declares typed handles for this test layout, plus static factories. The layout holds a
 * TImageView image, a text view, a login button and an AppCompatButton for showing a result. The
 * inflate overloads reach ViewDataBinding.inflateInternal with the layout id, and the bind
 * overloads reach ViewDataBinding.bind. The forms that omit a component get DataBindingUtil's
 * default. The constructor stores the four views in final fields.
 */
package com.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.R;
import com.android.widget.TImageView;

public abstract class FragmentFacebookTestBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnFragmentFacebookTestShowYourResult;

  @NonNull
  public final Button btnLoginWithFacebook;

  @NonNull
  public final TImageView ivFragmentFacebookTestImage;

  @NonNull
  public final TextView tvFragmentFacebookTestText;

  /**
   * The parameters are in field-name order, so the subclass passes slot 4 first and slot 2 last.
   */
  protected FragmentFacebookTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnFragmentFacebookTestShowYourResult, Button btnLoginWithFacebook,
      TImageView ivFragmentFacebookTestImage, TextView tvFragmentFacebookTestText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFragmentFacebookTestShowYourResult = btnFragmentFacebookTestShowYourResult;
    this.btnLoginWithFacebook = btnLoginWithFacebook;
    this.ivFragmentFacebookTestImage = ivFragmentFacebookTestImage;
    this.tvFragmentFacebookTestText = tvFragmentFacebookTestText;
  }

  @NonNull
  public static FragmentFacebookTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true and a non-null root, LayoutInflater adds the view to root, and the
    // result is still this binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFacebookTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFacebookTestBinding>inflateInternal(inflater, R.layout.fragment_facebook_test, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFacebookTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFacebookTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller attaches the returned root view.
    return ViewDataBinding.<FragmentFacebookTestBinding>inflateInternal(inflater, R.layout.fragment_facebook_test, null, false, component);
  }

  public static FragmentFacebookTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFacebookTestBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the layout id to choose the binding for the given view.
    return (FragmentFacebookTestBinding)bind(component, view, R.layout.fragment_facebook_test);
  }
}
