/*
 * Concrete binding for test_detail_fragment, with a ConstraintLayout root. mapBindings walks the
 * view tree once into a six-slot array, using the slot numbers in sViewsWithIds. The private
 * constructor casts each slot to the type the parent expects. There are no variables or
 * expressions, so the binding's only state is the mDirtyFlags word. invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it, each under the instance lock.
 */
package com.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.android.R;
import com.android.widget.NonSwipeableViewPager;

@SuppressWarnings("unchecked")
public class TestDetailFragmentBindingImpl extends TestDetailFragmentBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers for the five views. Slot 0 is the root, read later as mboundView0, so
        // mapBindings is asked for 6 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flTestDetailFragmentContainer, 1);
        sViewsWithIds.put(R.id.tvQuestionCount, 2);
        sViewsWithIds.put(R.id.cardContainer, 3);
        sViewsWithIds.put(R.id.tvQuestionDuration, 4);
        sViewsWithIds.put(R.id.vpTestDetailFragment, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public TestDetailFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array must be built before this() is entered, because the chained
        // constructor passes its entries straight to super.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TestDetailFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. For example,
        // cardContainer is passed first but comes from slot 3, and tvQuestionCount comes from slot
        // 2. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (CardView) bindings[3]
            , (FrameLayout) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (NonSwipeableViewPager) bindings[5]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // setRootTag then records this binding on the root view, so a later bind call on that view
        // finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starting dirty and requesting a rebind makes hasPendingBindings true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit suffices with no variables. Any nonzero value counts as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is reported as set, although nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no observable fields are tracked.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swaps the flags to zero under the lock that invalidateAll also uses. There is no
        // expression to apply afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
