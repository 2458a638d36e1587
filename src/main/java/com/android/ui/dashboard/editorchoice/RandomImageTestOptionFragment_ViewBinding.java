/*
 * Connects the fragment's view fields to views found in a source root, routes clicks on the two
 * gender panels and the result button to their handlers, and undoes all of this in unbind.
 * Required lookups throw if a view is missing or of another type. The three clickable views are
 * kept so unbind can remove their listeners. unbind clears target first, so it works once and a
 * second call throws IllegalStateException.
 */
package com.android.ui.dashboard.editorchoice;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.R;

public class RandomImageTestOptionFragment_ViewBinding implements Unbinder {
  private RandomImageTestOptionFragment target;

  private View llMaleView;
  private View llFemaleView;
  private View btnShowResultView;

  public RandomImageTestOptionFragment_ViewBinding(final RandomImageTestOptionFragment target,
      View source) {
    this.target = target;

    View view;
    // The six views that take no clicks only need a typed lookup; the three clickable views are
    // found, cast and kept separately.
    target.userTestImage = Utils.findRequiredViewAsType(source, R.id.userTestImage, "field 'userTestImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llMale, "field 'llMale' and method 'onClickMale'");
    target.llMale = Utils.castView(view, R.id.llMale, "field 'llMale'", LinearLayout.class);
    llMaleView = view;
    // Clicks pass through ButterKnife's debouncing listener, which drops rapid repeated clicks
    // before calling onClickMale.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMale();
      }
    });
    view = Utils.findRequiredView(source, R.id.llFemale, "field 'llFemale' and method 'onClickFemale'");
    target.llFemale = Utils.castView(view, R.id.llFemale, "field 'llFemale'", LinearLayout.class);
    llFemaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFemale();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShowResult, "field 'btnShowResult' and method 'onShowResult'");
    target.btnShowResult = Utils.castView(view, R.id.btnShowResult, "field 'btnShowResult'", Button.class);
    btnShowResultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowResult();
      }
    });
    target.etAge = Utils.findRequiredViewAsType(source, R.id.etAge, "field 'etAge'", EditText.class);
    target.ivMale = Utils.findRequiredViewAsType(source, R.id.ivMale, "field 'ivMale'", ImageView.class);
    target.tvMale = Utils.findRequiredViewAsType(source, R.id.tvMale, "field 'tvMale'", TextView.class);
    target.ivFemale = Utils.findRequiredViewAsType(source, R.id.ivFemale, "field 'ivFemale'", ImageView.class);
    target.tvFemale = Utils.findRequiredViewAsType(source, R.id.tvFemale, "field 'tvFemale'", TextView.class);
  }

  @Override
  public void unbind() {
    RandomImageTestOptionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeated unbind hits the check above.
    this.target = null;

    target.userTestImage = null;
    target.llMale = null;
    target.llFemale = null;
    target.btnShowResult = null;
    target.etAge = null;
    target.ivMale = null;
    target.tvMale = null;
    target.ivFemale = null;
    target.tvFemale = null;

    // Removing the listeners drops the anonymous listeners that hold the fragment, so the views no
    // longer reference it.
    llMaleView.setOnClickListener(null);
    llMaleView = null;
    llFemaleView.setOnClickListener(null);
    llFemaleView = null;
    btnShowResultView.setOnClickListener(null);
    btnShowResultView = null;
  }
}
