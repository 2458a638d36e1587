/*
 * Holds typed references to the views of the fragment_other layout, one final field per view, and
 * offers static factories that inflate or bind that layout. The inflate overloads without a
 * component pass DataBindingUtil's default component on to the deprecated overloads, which call
 * inflateInternal with R.layout.fragment_other. bind goes through the library's bind with the same
 * layout id. Because the class is abstract, a subclass supplies the concrete views through the
 * protected constructor.
 */
package com.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.R;

public abstract class FragmentOtherBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rcViewCategoties;

  @NonNull
  public final TextView tvAboutUs;

  @NonNull
  public final TextView tvContactUs;

  @NonNull
  public final TextView tvExplorePageTitle;

  @NonNull
  public final TextView tvFaq;

  @NonNull
  public final TextView tvFlavorInfo;

  @NonNull
  public final TextView tvOtherCategoriesTitle;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvTerms;

  protected FragmentOtherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rcViewCategoties, TextView tvAboutUs, TextView tvContactUs,
      TextView tvExplorePageTitle, TextView tvFaq, TextView tvFlavorInfo,
      TextView tvOtherCategoriesTitle, TextView tvPrivacyPolicy, TextView tvTerms) {
    // _localFieldCount tells the base class how many observable fields to track;
    // FragmentOtherBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.rcViewCategoties = rcViewCategoties;
    this.tvAboutUs = tvAboutUs;
    this.tvContactUs = tvContactUs;
    this.tvExplorePageTitle = tvExplorePageTitle;
    this.tvFaq = tvFaq;
    this.tvFlavorInfo = tvFlavorInfo;
    this.tvOtherCategoriesTitle = tvOtherCategoriesTitle;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvTerms = tvTerms;
  }

  @NonNull
  public static FragmentOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding of the newly inflated fragment_other layout; the type argument fixes the
    // result type without a cast.
    return ViewDataBinding.<FragmentOtherBinding>inflateInternal(inflater, R.layout.fragment_other, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the layout is inflated unattached and the caller adds its
    // root where needed.
    return ViewDataBinding.<FragmentOtherBinding>inflateInternal(inflater, R.layout.fragment_other, null, false, component);
  }

  public static FragmentOtherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOtherBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from fragment_other, the layout id passed here.
    return (FragmentOtherBinding)bind(component, view, R.layout.fragment_other);
  }
}
