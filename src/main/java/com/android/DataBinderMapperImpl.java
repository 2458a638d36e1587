/*
 * Turns inflated layout views into their binding objects and answers the reverse lookups that the
 * data binding library asks for. getDataBinder maps an R.layout id to a local code through
 * INTERNAL_LAYOUT_ID_LOOKUP, requires the root view's tag to equal that layout's "layout/<name>_0"
 * string, and builds the matching binding; layouts it does not know give null. getLayoutId goes
 * from a tag back to an R.layout id, convertBrIdToString goes from a property id to its name, and
 * collectDependencies hands over further mappers. The local codes, the switch cases and both
 * static tables name the same 17 layouts and must be edited together.
 */
package com.android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.databinding.ActivityDashboardBindingImpl;
import com.android.databinding.ActivityOtherCategoriesTestBindingImpl;
import com.android.databinding.ActivitySolveTestBindingImpl;
import com.android.databinding.ActivitySplashBindingImpl;
import com.android.databinding.ActivityTestDetailBindingImpl;
import com.android.databinding.ActivityWebContentBindingImpl;
import com.android.databinding.FragmentEditorChoiceInnerPageBindingImpl;
import com.android.databinding.FragmentExploreBindingImpl;
import com.android.databinding.FragmentExploreCategoriesBindingImpl;
import com.android.databinding.FragmentFacebookTestBindingImpl;
import com.android.databinding.FragmentImageOptionTestBindingImpl;
import com.android.databinding.FragmentImageTestBindingImpl;
import com.android.databinding.FragmentOtherBindingImpl;
import com.android.databinding.FragmentTestsBindingImpl;
import com.android.databinding.FragmentTextOptionTestBindingImpl;
import com.android.databinding.MemoryTestFragmentBindingImpl;
import com.android.databinding.TestDetailFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the data binding library's DataBinderMapper and keeps no per-instance state, because
 * every table it reads is static.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes 1 to 17 serve only as switch keys in getDataBinder. They start at 1 because
   * SparseIntArray.get returns 0 for an absent key, so 0 stays free to mean a layout this mapper
   * does not handle.
   */
  private static final int LAYOUT_ACTIVITYDASHBOARD = 1;

  private static final int LAYOUT_ACTIVITYOTHERCATEGORIESTEST = 2;

  private static final int LAYOUT_ACTIVITYSOLVETEST = 3;

  private static final int LAYOUT_ACTIVITYSPLASH = 4;

  private static final int LAYOUT_ACTIVITYTESTDETAIL = 5;

  private static final int LAYOUT_ACTIVITYWEBCONTENT = 6;

  private static final int LAYOUT_FRAGMENTEDITORCHOICEINNERPAGE = 7;

  private static final int LAYOUT_FRAGMENTEXPLORE = 8;

  private static final int LAYOUT_FRAGMENTEXPLORECATEGORIES = 9;

  private static final int LAYOUT_FRAGMENTFACEBOOKTEST = 10;

  private static final int LAYOUT_FRAGMENTIMAGEOPTIONTEST = 11;

  private static final int LAYOUT_FRAGMENTIMAGETEST = 12;

  private static final int LAYOUT_FRAGMENTOTHER = 13;

  private static final int LAYOUT_FRAGMENTTESTS = 14;

  private static final int LAYOUT_FRAGMENTTEXTOPTIONTEST = 15;

  private static final int LAYOUT_MEMORYTESTFRAGMENT = 16;

  private static final int LAYOUT_TESTDETAILFRAGMENT = 17;

  /**
   * Keys are R.layout resource ids and values are the local codes above; the capacity of 17 equals
   * the number of layouts the static block below puts in.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(17);

  static {
    // Filled once when the class initialises, so every lookup in getDataBinder sees all 17
    // entries. A layout added here also needs a constant, a switch case and a tag entry in
    // InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dashboard, LAYOUT_ACTIVITYDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_other_categories_test, LAYOUT_ACTIVITYOTHERCATEGORIESTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_solve_test, LAYOUT_ACTIVITYSOLVETEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test_detail, LAYOUT_ACTIVITYTESTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_content, LAYOUT_ACTIVITYWEBCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_editor_choice_inner_page, LAYOUT_FRAGMENTEDITORCHOICEINNERPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_explore, LAYOUT_FRAGMENTEXPLORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_explore_categories, LAYOUT_FRAGMENTEXPLORECATEGORIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_facebook_test, LAYOUT_FRAGMENTFACEBOOKTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_image_option_test, LAYOUT_FRAGMENTIMAGEOPTIONTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_image_test, LAYOUT_FRAGMENTIMAGETEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_other, LAYOUT_FRAGMENTOTHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tests, LAYOUT_FRAGMENTTESTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_text_option_test, LAYOUT_FRAGMENTTEXTOPTIONTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.memory_test_fragment, LAYOUT_MEMORYTESTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.test_detail_fragment, LAYOUT_TESTDETAILFRAGMENT);
  }

  /**
   * Resolves a single root view: it looks up the local code, demands a tag, then lets the case for
   * that code check the tag and construct the binding with the given component and view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unregistered id gives 0 and falls straight to the final return null; for example,
    // R.layout.fragment_tests gives 14, which selects the LAYOUT_FRAGMENTTESTS case.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A registered layout whose root view carries no tag is treated as an error and throws,
      // instead of returning null as an unknown layout would.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows one pattern: the tag must equal the exact "layout/<name>_0" string for
      // its own layout, or an IllegalArgumentException reports the layout name and the tag that
      // arrived.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDASHBOARD: {
          // The literal sits on the left of equals, and a tag that is not a String, or that names
          // a different layout, compares false and lands on the throw.
          if ("layout/activity_dashboard_0".equals(tag)) {
            return new ActivityDashboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dashboard is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOTHERCATEGORIESTEST: {
          if ("layout/activity_other_categories_test_0".equals(tag)) {
            return new ActivityOtherCategoriesTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_other_categories_test is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSOLVETEST: {
          if ("layout/activity_solve_test_0".equals(tag)) {
            return new ActivitySolveTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_solve_test is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTESTDETAIL: {
          if ("layout/activity_test_detail_0".equals(tag)) {
            return new ActivityTestDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_test_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBCONTENT: {
          if ("layout/activity_web_content_0".equals(tag)) {
            return new ActivityWebContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_content is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITORCHOICEINNERPAGE: {
          if ("layout/fragment_editor_choice_inner_page_0".equals(tag)) {
            return new FragmentEditorChoiceInnerPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_editor_choice_inner_page is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEXPLORE: {
          if ("layout/fragment_explore_0".equals(tag)) {
            return new FragmentExploreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_explore is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEXPLORECATEGORIES: {
          if ("layout/fragment_explore_categories_0".equals(tag)) {
            return new FragmentExploreCategoriesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_explore_categories is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFACEBOOKTEST: {
          if ("layout/fragment_facebook_test_0".equals(tag)) {
            return new FragmentFacebookTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_facebook_test is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIMAGEOPTIONTEST: {
          if ("layout/fragment_image_option_test_0".equals(tag)) {
            return new FragmentImageOptionTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_image_option_test is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIMAGETEST: {
          if ("layout/fragment_image_test_0".equals(tag)) {
            return new FragmentImageTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_image_test is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOTHER: {
          if ("layout/fragment_other_0".equals(tag)) {
            return new FragmentOtherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_other is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTESTS: {
          if ("layout/fragment_tests_0".equals(tag)) {
            return new FragmentTestsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tests is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTEXTOPTIONTEST: {
          if ("layout/fragment_text_option_test_0".equals(tag)) {
            return new FragmentTextOptionTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_text_option_test is invalid. Received: " + tag);
        }
        case  LAYOUT_MEMORYTESTFRAGMENT: {
          if ("layout/memory_test_fragment_0".equals(tag)) {
            return new MemoryTestFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for memory_test_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TESTDETAILFRAGMENT: {
          if ("layout/test_detail_fragment_0".equals(tag)) {
            return new TestDetailFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for test_detail_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP, because every code in that
    // table has a case that returns or throws; null tells the caller that this mapper does not own
    // the layout.
    return null;
  }

  /**
   * In the multi-view variant, a null or empty array returns null before any lookup, and only
   * views[0] is examined for its tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      // As in the single-view path, a registered layout with an untagged first view throws.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a registered layout with a tagged first view still ends in
      // null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverses the tag check by mapping a tag string to its R.layout id, returning 0 for a null or
   * unrecognised tag; "layout/fragment_tests_0" yields R.layout.fragment_tests.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check guards the unboxing, since HashMap.get returns null for a missing key.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name for a BR id, so 3 gives "vm"; ids outside 0 to 4 give null because
   * SparseArray.get returns null when the key is absent.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on each call holding nine other mappers, with the library's base adapters
   * first, so that layouts and ids from those modules can be resolved alongside the ones here.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.teldetro.admanager.DataBinderMapperImpl());
    result.add(new com.teldetro.ares.DataBinderMapperImpl());
    result.add(new com.teldetro.ares.landing.DataBinderMapperImpl());
    result.add(new com.teldetro.ares.network.DataBinderMapperImpl());
    result.add(new com.teldetro.debug.DataBinderMapperImpl());
    result.add(new com.teldetro.desk360.DataBinderMapperImpl());
    result.add(new com.teldetro.framework.DataBinderMapperImpl());
    result.add(new com.teldetro.logger.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class whose static block runs on the first use of sKeys, so the names are built only if
   * convertBrIdToString is called.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      // Each id-to-name pair must match the BR constant of that name, otherwise
      // convertBrIdToString returns the wrong name.
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModelList");
      sKeys.put(2, "viewModel");
      sKeys.put(3, "vm");
      sKeys.put(4, "solveTestViewModel");
    }
  }

  /**
   * Holder for the tag table that getLayoutId uses, initialised on first access like
   * InnerBrLookup.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(17);

    static {
      // Each key is the exact string that the matching case in getDataBinder accepts, so any tag
      // that getLayoutId resolves is also one that getDataBinder will bind.
      sKeys.put("layout/activity_dashboard_0", R.layout.activity_dashboard);
      sKeys.put("layout/activity_other_categories_test_0", R.layout.activity_other_categories_test);
      sKeys.put("layout/activity_solve_test_0", R.layout.activity_solve_test);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_test_detail_0", R.layout.activity_test_detail);
      sKeys.put("layout/activity_web_content_0", R.layout.activity_web_content);
      sKeys.put("layout/fragment_editor_choice_inner_page_0", R.layout.fragment_editor_choice_inner_page);
      sKeys.put("layout/fragment_explore_0", R.layout.fragment_explore);
      sKeys.put("layout/fragment_explore_categories_0", R.layout.fragment_explore_categories);
      sKeys.put("layout/fragment_facebook_test_0", R.layout.fragment_facebook_test);
      sKeys.put("layout/fragment_image_option_test_0", R.layout.fragment_image_option_test);
      sKeys.put("layout/fragment_image_test_0", R.layout.fragment_image_test);
      sKeys.put("layout/fragment_other_0", R.layout.fragment_other);
      sKeys.put("layout/fragment_tests_0", R.layout.fragment_tests);
      sKeys.put("layout/fragment_text_option_test_0", R.layout.fragment_text_option_test);
      sKeys.put("layout/memory_test_fragment_0", R.layout.memory_test_fragment);
      sKeys.put("layout/test_detail_fragment_0", R.layout.test_detail_fragment);
    }
  }
}
