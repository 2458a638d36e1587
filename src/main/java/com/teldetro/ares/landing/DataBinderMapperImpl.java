/*
 * Maps the tag of an inflated root view to this module's one binding class, so that data binding
 * can build LandingTemplateSakaryaBindingImpl for landing_template_sakarya. Any other layout id
 * gives null and is left to other mappers.
 */
package com.teldetro.ares.landing;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teldetro.ares.landing.databinding.LandingTemplateSakaryaBindingImpl;

/** The data-binding mapper of this module: its one layout, landing_template_sakarya. */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final String TAG = "layout/landing_template_sakarya_0";

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A null result tells data binding that this mapper does not know the layout.
    if (layoutId != R.layout.landing_template_sakarya) return null;
    // Like the generated mappers: the root must carry the layout's tag.
    Object tag = view.getTag();
    if (tag == null) throw new RuntimeException("view must have a tag");
    if (TAG.equals(tag)) return new LandingTemplateSakaryaBindingImpl(component, view);
    throw new IllegalArgumentException("The tag for landing_template_sakarya is invalid. Received: " + tag);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The layout has a single root, so there is no multi-root binding to build.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Example: the tag "layout/landing_template_sakarya_0" gives the layout id, and any other tag
    // gives 0.
    return TAG.equals(tag) ? R.layout.landing_template_sakarya : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only the vm variable has a name here.
    return localId == BR.vm ? "vm" : null;
  }
}
