/*
 * Exposes the five views of the test_detail_fragment layout: a card, a frame container, two text
 * views and a NonSwipeableViewPager. It also provides static factories that produce a binding for
 * that layout. Inflation goes through ViewDataBinding.inflateInternal with
 * R.layout.test_detail_fragment, and attaching to an existing tree goes through
 * ViewDataBinding.bind. In both cases the data binding runtime returns the concrete subclass.
 * Overloads without a component fall back to DataBindingUtil.getDefaultComponent().
 */
package com.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.R;
import com.android.widget.NonSwipeableViewPager;

@SuppressWarnings("unchecked")
public abstract class TestDetailFragmentBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardContainer;

    @NonNull
    public final FrameLayout flTestDetailFragmentContainer;

    @NonNull
    public final TextView tvQuestionCount;

    @NonNull
    public final TextView tvQuestionDuration;

    @NonNull
    public final NonSwipeableViewPager vpTestDetailFragment;

    /**
     * Only the subclass calls this constructor, after it has found each view. _localFieldCount is
     * handed to ViewDataBinding, which uses it as the count of observable fields it tracks.
     */
    protected TestDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CardView cardContainer, FrameLayout flTestDetailFragmentContainer,
            TextView tvQuestionCount, TextView tvQuestionDuration,
            NonSwipeableViewPager vpTestDetailFragment) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardContainer = cardContainer;
        this.flTestDetailFragmentContainer = flTestDetailFragmentContainer;
        this.tvQuestionCount = tvQuestionCount;
        this.tvQuestionDuration = tvQuestionDuration;
        this.vpTestDetailFragment = vpTestDetailFragment;
    }

    @NonNull
    public static TestDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is filled in here. attachToRoot decides whether the new view joins
        // root or only borrows root's layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TestDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id is fixed to test_detail_fragment. The component is passed through to
        // ViewDataBinding, which may be null.
        return ViewDataBinding.<TestDetailFragmentBinding>inflateInternal(inflater, R.layout.test_detail_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static TestDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TestDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passing a null parent and false means the returned root view is not attached anywhere.
        return ViewDataBinding.<TestDetailFragmentBinding>inflateInternal(inflater, R.layout.test_detail_fragment, null, false, component);
    }

    @NonNull
    public static TestDetailFragmentBinding bind(@NonNull View view) {
        // Binds a view tree that has already been inflated, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TestDetailFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The runtime chooses the binding class from the layout id. The cast depends on the view
        // coming from test_detail_fragment.
        return (TestDetailFragmentBinding)bind(component, view, R.layout.test_detail_fragment);
    }
}
