/*
 * Gives typed access to the five views of the memory_test_fragment layout, and static entry points
 * that produce a binding for it. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with R.layout.memory_test_fragment, and every bind overload ends in ViewDataBinding.bind for a
 * view that already exists. Callers therefore never construct this abstract class themselves; the
 * data binding runtime supplies the concrete instance. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.R;

@SuppressWarnings("unchecked")
public abstract class MemoryTestFragmentBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivMemoryPreviewBlur;

    @NonNull
    public final LinearLayout llMemoryTestBegin;

    @NonNull
    public final TextView tvMemoryTestContinue;

    @NonNull
    public final TextView tvMemoryTestDes;

    @NonNull
    public final TextView tvMemoryTestTime;

    /**
     * Stores the views that the subclass has looked up. _localFieldCount goes unchanged to
     * ViewDataBinding, which uses it as the number of observable fields it tracks.
     */
    protected MemoryTestFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivMemoryPreviewBlur, LinearLayout llMemoryTestBegin,
            TextView tvMemoryTestContinue, TextView tvMemoryTestDes, TextView tvMemoryTestTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivMemoryPreviewBlur = ivMemoryPreviewBlur;
        this.llMemoryTestBegin = llMemoryTestBegin;
        this.tvMemoryTestContinue = tvMemoryTestContinue;
        this.tvMemoryTestDes = tvMemoryTestDes;
        this.tvMemoryTestTime = tvMemoryTestTime;
    }

    @NonNull
    public static MemoryTestFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated view is added to root. With false, root only
        // supplies layout parameters, as with LayoutInflater.inflate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MemoryTestFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<MemoryTestFragmentBinding>inflateInternal(inflater, R.layout.memory_test_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static MemoryTestFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MemoryTestFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is passed, so the root view comes back detached and without layout parameters
        // taken from a container.
        return ViewDataBinding.<MemoryTestFragmentBinding>inflateInternal(inflater, R.layout.memory_test_fragment, null, false, component);
    }

    @NonNull
    public static MemoryTestFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MemoryTestFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets ViewDataBinding pick the binding class for that layout. The cast
        // holds only when the view was inflated from memory_test_fragment.
        return (MemoryTestFragmentBinding)bind(component, view, R.layout.memory_test_fragment);
    }
}
