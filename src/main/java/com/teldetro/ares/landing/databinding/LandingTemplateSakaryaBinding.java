/*
 * Declares the typed view fields and the vm variable that LandingActivity uses for the Sakarya
 * layout. LandingTemplateSakaryaBindingImpl fills the bindings array and passes it in, and it
 * implements setVm, which stores the view model that getVm returns.
 */
package com.teldetro.ares.landing.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.teldetro.ares.landing.LandingViewModel;
import com.teldetro.ares.landing.templates.sakarya.SakaryaBannerView;

/**
 * Typed view holder for landing_template_sakarya plus its LandingViewModel variable vm; the layout
 * has no binding expressions (SakaryaTemplate.kt fills the views). bindings[i] is the view whose
 * id is the i-th in this alphabetical list (index 0 is the root).
 */
public abstract class LandingTemplateSakaryaBinding extends ViewDataBinding {
  @NonNull
  public final SakaryaBannerView bannerView;

  @NonNull
  public final ImageView ivBackgroundImage;

  @NonNull
  public final ImageView ivBenefit1;

  @NonNull
  public final ImageView ivBenefit2;

  @NonNull
  public final ImageView ivBenefit3;

  /**
   * Close icon; LandingActivity makes a tap on it act like the back button.
   */
  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final LinearLayout llBenefitsContainer;

  @NonNull
  public final LinearLayout llBenefitsOne;

  @NonNull
  public final LinearLayout llBenefitsThree;

  @NonNull
  public final LinearLayout llBenefitsTwo;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvActionButtonTitle;

  @NonNull
  public final TextView tvBenefit1;

  @NonNull
  public final TextView tvBenefit2;

  @NonNull
  public final TextView tvBenefit3;

  @NonNull
  public final TextView tvFreeDays;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvNotice2;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvRestore;

  @NonNull
  public final TextView tvTos;

  @Bindable
  protected LandingViewModel mVm;

  /**
   * Each cast expects the view in that slot to have the field's type, so a layout whose view at an
   * id has another class makes construction fail with ClassCastException. Slot 0, the root, is not
   * kept in a field; the base class holds it as getRoot().
   */
  protected LandingTemplateSakaryaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Object[] bindings) {
    // _localFieldCount is the number of observable fields the binding tracks; the Impl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerView = (SakaryaBannerView) bindings[1];
    this.ivBackgroundImage = (ImageView) bindings[2];
    this.ivBenefit1 = (ImageView) bindings[3];
    this.ivBenefit2 = (ImageView) bindings[4];
    this.ivBenefit3 = (ImageView) bindings[5];
    this.ivCancel = (ImageView) bindings[6];
    this.llBenefitsContainer = (LinearLayout) bindings[7];
    this.llBenefitsOne = (LinearLayout) bindings[8];
    this.llBenefitsThree = (LinearLayout) bindings[9];
    this.llBenefitsTwo = (LinearLayout) bindings[10];
    this.llContainer = (LinearLayout) bindings[11];
    this.tvActionButtonTitle = (TextView) bindings[12];
    this.tvBenefit1 = (TextView) bindings[13];
    this.tvBenefit2 = (TextView) bindings[14];
    this.tvBenefit3 = (TextView) bindings[15];
    this.tvFreeDays = (TextView) bindings[16];
    this.tvNotice = (TextView) bindings[17];
    this.tvNotice2 = (TextView) bindings[18];
    this.tvPrice = (TextView) bindings[19];
    this.tvPrivacy = (TextView) bindings[20];
    this.tvRestore = (TextView) bindings[21];
    this.tvTos = (TextView) bindings[22];
  }

  /**
   * Implementations store the model and request a rebind.
   */
  public abstract void setVm(@Nullable LandingViewModel vm);

  /**
   * Returns the last model given to setVm, or null before any.
   */
  @Nullable
  public LandingViewModel getVm() {
    return mVm;
  }
}
