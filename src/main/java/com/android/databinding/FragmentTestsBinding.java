/*
 * Holds typed references to the search field, the two toolbar search icons, the list and the title
 * of the fragment_tests layout, and offers static factories that inflate or bind it. The overloads
 * without a component fill in DataBindingUtil's default component and defer to the deprecated
 * overloads, which call inflateInternal or bind with R.layout.fragment_tests. The class is
 * abstract, so a subclass passes the concrete views to the protected constructor.
 */
package com.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.android.R;

public abstract class FragmentTestsBinding extends ViewDataBinding {
  @NonNull
  public final EditText etTestFragmentSearchText;

  @NonNull
  public final ImageView ivToolbarSearchClose;

  @NonNull
  public final ImageView ivToolbarSearchIcon;

  @NonNull
  public final RecyclerView rvTestFragment;

  @NonNull
  public final TextView tvToolbarTitle;

  protected FragmentTestsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etTestFragmentSearchText, ImageView ivToolbarSearchClose,
      ImageView ivToolbarSearchIcon, RecyclerView rvTestFragment, TextView tvToolbarTitle) {
    // _localFieldCount is the number of observable fields the base class tracks;
    // FragmentTestsBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.etTestFragmentSearchText = etTestFragmentSearchText;
    this.ivToolbarSearchClose = ivToolbarSearchClose;
    this.ivToolbarSearchIcon = ivToolbarSearchIcon;
    this.rvTestFragment = rvTestFragment;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @NonNull
  public static FragmentTestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument fixes the returned binding's type, so no cast is needed here.
    return ViewDataBinding.<FragmentTestsBinding>inflateInternal(inflater, R.layout.fragment_tests, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTestsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching; the caller places the root view.
    return ViewDataBinding.<FragmentTestsBinding>inflateInternal(inflater, R.layout.fragment_tests, null, false, component);
  }

  public static FragmentTestsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTestsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of a fragment_tests layout.
    return (FragmentTestsBinding)bind(component, view, R.layout.fragment_tests);
  }
}
