/*
 * Declares typed handles for the image test layout and holds a bindable MainViewModel. The layout
 * has a close icon and title, a preview image and description, and three rows for taking a
 * picture, choosing from the gallery and taking the photo again, each with its label. The static
 * inflate and bind factories reach ViewDataBinding.inflateInternal and ViewDataBinding.bind with
 * the layout id. setViewModel is abstract, so a concrete subclass decides how the view model is
 * stored and pushed to the views, while getViewModel only returns the field.
 */
package com.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.main.ui.main.MainViewModel;

import com.android.R;

public abstract class FragmentImageTestBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout againPhoto;

  @NonNull
  public final ImageView ivAgingPageClose;

  @NonNull
  public final ImageView ivImageTestPreview;

  @NonNull
  public final LinearLayout llChooseFromGallery;

  @NonNull
  public final LinearLayout llTakeAPicture;

  @NonNull
  public final TextView tvAgainPhoto;

  @NonNull
  public final TextView tvAgingPageTitle;

  @NonNull
  public final TextView tvChooseFromGallery;

  @NonNull
  public final TextView tvImageTestDescription;

  @NonNull
  public final TextView tvTakeAPicture;

  @Bindable
  protected MainViewModel mViewModel;

  protected FragmentImageTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout againPhoto, ImageView ivAgingPageClose, ImageView ivImageTestPreview,
      LinearLayout llChooseFromGallery, LinearLayout llTakeAPicture, TextView tvAgainPhoto,
      TextView tvAgingPageTitle, TextView tvChooseFromGallery, TextView tvImageTestDescription,
      TextView tvTakeAPicture) {
    // The ten views are stored in final fields in parameter order, which is alphabetical by field
    // name.
    super(_bindingComponent, _root, _localFieldCount);
    this.againPhoto = againPhoto;
    this.ivAgingPageClose = ivAgingPageClose;
    this.ivImageTestPreview = ivImageTestPreview;
    this.llChooseFromGallery = llChooseFromGallery;
    this.llTakeAPicture = llTakeAPicture;
    this.tvAgainPhoto = tvAgainPhoto;
    this.tvAgingPageTitle = tvAgingPageTitle;
    this.tvChooseFromGallery = tvChooseFromGallery;
    this.tvImageTestDescription = tvImageTestDescription;
    this.tvTakeAPicture = tvTakeAPicture;
  }

  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    // Returns null before any view model has been set.
    return mViewModel;
  }

  @NonNull
  public static FragmentImageTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot through with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImageTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentImageTestBinding>inflateInternal(inflater, R.layout.fragment_image_test, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentImageTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImageTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller attaches the returned view.
    return ViewDataBinding.<FragmentImageTestBinding>inflateInternal(inflater, R.layout.fragment_image_test, null, false, component);
  }

  public static FragmentImageTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentImageTestBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id makes ViewDataBinding.bind build the binding for this layout.
    return (FragmentImageTestBinding)bind(component, view, R.layout.fragment_image_test);
  }
}
