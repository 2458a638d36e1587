/*
 * Typed view holder for the activity_solve_test layout plus a bindable SolveTestViewModel. It
 * exposes seven numbered groups, each made of an image, a progress bar and a count text. It also
 * exposes a result image and text, a toolbar, share and back controls, an emoji container with its
 * title, and a recycler view. The static factories all end in ViewDataBinding.inflateInternal or
 * bind with R.layout.activity_solve_test, defaulting to DataBindingUtil.getDefaultComponent(). The
 * model is read with getSolveTestViewModel and supplied through the abstract setter that a
 * concrete subclass implements.
 */
package com.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.main.ui.solve.SolveTestViewModel;

import com.android.R;
import com.android.widget.TImageView;

public abstract class ActivitySolveTestBinding extends ViewDataBinding {
  /**
   * This is the first of seven TImageView fields, ivRate1 to ivRate7, numbered like the matching
   * pgRate and tvRateCount fields.
   */
  @NonNull
  public final TImageView ivRate1;

  @NonNull
  public final TImageView ivRate2;

  @NonNull
  public final TImageView ivRate3;

  @NonNull
  public final TImageView ivRate4;

  @NonNull
  public final TImageView ivRate5;

  @NonNull
  public final TImageView ivRate6;

  @NonNull
  public final TImageView ivRate7;

  /**
   * A TImageView like the rate images, unlike the share and back buttons, which are plain
   * ImageViews.
   */
  @NonNull
  public final TImageView ivSolveTestActivityResultImage;

  @NonNull
  public final ImageView ivSolveTestActivityShare;

  @NonNull
  public final ImageView ivSolveTestBackButton;

  @NonNull
  public final LinearLayout llEmojiContainer;

  @NonNull
  public final ConstraintLayout llSolveTestToolbar;

  /**
   * One ProgressBar per numbered group; no range or value is set here, so the layout's own max and
   * progress apply until code changes them.
   */
  @NonNull
  public final ProgressBar pgRate1;

  @NonNull
  public final ProgressBar pgRate2;

  @NonNull
  public final ProgressBar pgRate3;

  @NonNull
  public final ProgressBar pgRate4;

  @NonNull
  public final ProgressBar pgRate5;

  @NonNull
  public final ProgressBar pgRate6;

  @NonNull
  public final ProgressBar pgRate7;

  /**
   * No adapter is set here, so one must be attached before any items show.
   */
  @NonNull
  public final RecyclerView rcyRelatedTest;

  @NonNull
  public final TextView tvEmojiTitle;

  @NonNull
  public final TextView tvOtherTestTitle;

  /**
   * Count texts for the seven groups, following the same numbering.
   */
  @NonNull
  public final TextView tvRateCount1;

  @NonNull
  public final TextView tvRateCount2;

  @NonNull
  public final TextView tvRateCount3;

  @NonNull
  public final TextView tvRateCount4;

  @NonNull
  public final TextView tvRateCount5;

  @NonNull
  public final TextView tvRateCount6;

  @NonNull
  public final TextView tvRateCount7;

  @NonNull
  public final TextView tvSolveTestActivityResultText;

  @NonNull
  public final TextView tvSolveTestActivityTitle;

  /**
   * Protected so the concrete subclass can store it; it stays null until the setter is called.
   */
  @Bindable
  protected SolveTestViewModel mSolveTestViewModel;

  /**
   * Views arrive in the alphabetical order of their field names, not in layout order, so argument
   * positions shift whenever a view is added.
   */
  protected ActivitySolveTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TImageView ivRate1, TImageView ivRate2, TImageView ivRate3, TImageView ivRate4,
      TImageView ivRate5, TImageView ivRate6, TImageView ivRate7,
      TImageView ivSolveTestActivityResultImage, ImageView ivSolveTestActivityShare,
      ImageView ivSolveTestBackButton, LinearLayout llEmojiContainer,
      ConstraintLayout llSolveTestToolbar, ProgressBar pgRate1, ProgressBar pgRate2,
      ProgressBar pgRate3, ProgressBar pgRate4, ProgressBar pgRate5, ProgressBar pgRate6,
      ProgressBar pgRate7, RecyclerView rcyRelatedTest, TextView tvEmojiTitle,
      TextView tvOtherTestTitle, TextView tvRateCount1, TextView tvRateCount2,
      TextView tvRateCount3, TextView tvRateCount4, TextView tvRateCount5, TextView tvRateCount6,
      TextView tvRateCount7, TextView tvSolveTestActivityResultText,
      TextView tvSolveTestActivityTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRate1 = ivRate1;
    this.ivRate2 = ivRate2;
    this.ivRate3 = ivRate3;
    this.ivRate4 = ivRate4;
    this.ivRate5 = ivRate5;
    this.ivRate6 = ivRate6;
    this.ivRate7 = ivRate7;
    this.ivSolveTestActivityResultImage = ivSolveTestActivityResultImage;
    this.ivSolveTestActivityShare = ivSolveTestActivityShare;
    this.ivSolveTestBackButton = ivSolveTestBackButton;
    this.llEmojiContainer = llEmojiContainer;
    this.llSolveTestToolbar = llSolveTestToolbar;
    this.pgRate1 = pgRate1;
    this.pgRate2 = pgRate2;
    this.pgRate3 = pgRate3;
    this.pgRate4 = pgRate4;
    this.pgRate5 = pgRate5;
    this.pgRate6 = pgRate6;
    this.pgRate7 = pgRate7;
    this.rcyRelatedTest = rcyRelatedTest;
    this.tvEmojiTitle = tvEmojiTitle;
    this.tvOtherTestTitle = tvOtherTestTitle;
    this.tvRateCount1 = tvRateCount1;
    this.tvRateCount2 = tvRateCount2;
    this.tvRateCount3 = tvRateCount3;
    this.tvRateCount4 = tvRateCount4;
    this.tvRateCount5 = tvRateCount5;
    this.tvRateCount6 = tvRateCount6;
    this.tvRateCount7 = tvRateCount7;
    this.tvSolveTestActivityResultText = tvSolveTestActivityResultText;
    this.tvSolveTestActivityTitle = tvSolveTestActivityTitle;
  }

  /**
   * Returns the model that was last stored, or null if none has been set.
   */
  @Nullable
  public SolveTestViewModel getSolveTestViewModel() {
    return mSolveTestViewModel;
  }

  /**
   * Implemented by the concrete binding; the parameter accepts null.
   */
  public abstract void setSolveTestViewModel(@Nullable SolveTestViewModel solveTestViewModel);

  @NonNull
  public static ActivitySolveTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; attaching to root follows LayoutInflater rules.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySolveTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_solve_test through ViewDataBinding, which also creates the
    // binding object returned here.
    return ViewDataBinding.<ActivitySolveTestBinding>inflateInternal(inflater, R.layout.activity_solve_test, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySolveTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySolveTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parentless inflation, so the tree is detached and gets no layout parameters from a
    // container.
    return ViewDataBinding.<ActivitySolveTestBinding>inflateInternal(inflater, R.layout.activity_solve_test, null, false, component);
  }

  public static ActivitySolveTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySolveTestBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view tree from this layout instead of inflating a new one.
    return (ActivitySolveTestBinding)bind(component, view, R.layout.activity_solve_test);
  }
}
