/*
 * Declares the typed view handles for the editor-choice inner page layout and the static ways to
 * get an instance. The layout has a scroll view with a linear container for text options and a
 * RecyclerView for image options. Each inflate overload ends in ViewDataBinding.inflateInternal
 * with the layout id, and each bind overload ends in ViewDataBinding.bind. The shorter forms
 * supply DataBindingUtil's default component. A concrete subclass hands the three views to the
 * constructor, which stores them in final fields, so they stay fixed for the binding's life.
 */
package com.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.R;

public abstract class FragmentEditorChoiceInnerPageBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llEditorChoiceTextOptionTestContainer;

  @NonNull
  public final RecyclerView rvEditorChoiceImageOptionTest;

  @NonNull
  public final ScrollView svEditorChoiceTextOptionTestContainer;

  protected FragmentEditorChoiceInnerPageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llEditorChoiceTextOptionTestContainer,
      RecyclerView rvEditorChoiceImageOptionTest,
      ScrollView svEditorChoiceTextOptionTestContainer) {
    // The local field count tells the base class how many observable fields it tracks for change
    // callbacks.
    super(_bindingComponent, _root, _localFieldCount);
    this.llEditorChoiceTextOptionTestContainer = llEditorChoiceTextOptionTestContainer;
    this.rvEditorChoiceImageOptionTest = rvEditorChoiceImageOptionTest;
    this.svEditorChoiceTextOptionTestContainer = svEditorChoiceTextOptionTestContainer;
  }

  @NonNull
  public static FragmentEditorChoiceInnerPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditorChoiceInnerPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEditorChoiceInnerPageBinding>inflateInternal(inflater, R.layout.fragment_editor_choice_inner_page, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEditorChoiceInnerPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditorChoiceInnerPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated view comes back unattached, and its
    // root layout parameters are not resolved against any parent.
    return ViewDataBinding.<FragmentEditorChoiceInnerPageBinding>inflateInternal(inflater, R.layout.fragment_editor_choice_inner_page, null, false, component);
  }

  public static FragmentEditorChoiceInnerPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEditorChoiceInnerPageBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind looks the layout up by its id, so the view must come from
    // fragment_editor_choice_inner_page.
    return (FragmentEditorChoiceInnerPageBinding)bind(component, view, R.layout.fragment_editor_choice_inner_page);
  }
}
