package com.teldetro.debug;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teldetro.debug.databinding.ActivityDebugBindingImpl;

/** The data-binding mapper of this module: its one bound layout is activity_debug. */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final String TAG = "layout/activity_debug_0";

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId != R.layout.activity_debug) {
      return null;
    }
    if (!TAG.equals(view.getTag())) {
      throw new IllegalArgumentException("The tag for activity_debug is invalid. Received: " + view.getTag());
    }
    return new ActivityDebugBindingImpl(component, view);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // activity_debug is no merge layout, the only kind that binds several root views.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return TAG.equals(tag) ? R.layout.activity_debug : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // activity_debug has no variables; the app's mapper names the BR ids that all modules share.
    return null;
  }
}
