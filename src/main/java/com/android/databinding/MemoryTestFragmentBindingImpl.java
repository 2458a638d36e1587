/*
 * Concrete binding for memory_test_fragment. The public constructor walks the inflated tree once
 * with mapBindings, collecting views into a six-slot array indexed by the numbers in
 * sViewsWithIds. The private constructor then casts those slots into the parent's typed fields.
 * The layout has no variables or expressions, so setVariable, onFieldChange and executeBindings
 * touch no views. The only state is mDirtyFlags, guarded by the instance lock: invalidateAll sets
 * it and executeBindings clears it.
 */
package com.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.android.R;

@SuppressWarnings("unchecked")
public class MemoryTestFragmentBindingImpl extends MemoryTestFragmentBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id maps to its slot in the bindings array. Slot 0 holds the root layout, later read
        // as mboundView0, which is why the size passed to mapBindings is 6 (slots 0 to 5).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivMemoryPreviewBlur, 1);
        sViewsWithIds.put(R.id.tvMemoryTestTime, 2);
        sViewsWithIds.put(R.id.tvMemoryTestDes, 3);
        sViewsWithIds.put(R.id.llMemoryTestBegin, 4);
        sViewsWithIds.put(R.id.tvMemoryTestContinue, 5);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public MemoryTestFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings must finish before the chained constructor runs, so that super receives
        // views that are already found.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MemoryTestFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked. Arguments follow the parent's parameter
        // order, not slot order; for example, llMemoryTestBegin comes second but reads slot 4.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // setRootTag then stores this binding on the root view, so that a later bind on that view
        // can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty and schedules a rebind, so hasPendingBindings reports true
        // until executeBindings has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because there are no variables. The field's initial
                // all-ones value is also nonzero, so it counts as pending before this runs.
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
        // Reports every variable id as accepted, even though nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the same lock that invalidateAll uses. No
        // expressions exist, so nothing is applied afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
