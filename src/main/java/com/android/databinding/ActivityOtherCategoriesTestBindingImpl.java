/*
 * Concrete binding for activity_other_categories_test with no variables and no observed fields.
 * mapBindings fills a six-slot array. The root RelativeLayout in slot 0 is kept privately, and the
 * other five views go to the parent in its alphabetical parameter order. After the root is tagged
 * with this binding, invalidateAll marks it dirty, and executeBindings only clears the flags under
 * this object's monitor.
 */
package com.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.R;

public class ActivityOtherCategoriesTestBindingImpl extends ActivityOtherCategoriesTestBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow the layout ids, and the private constructor reorders them; for example,
        // slot 5 becomes the first parent argument and slot 1 the third.
        sViewsWithIds.put(R.id.mtOtherCategoriesTest, 1);
        sViewsWithIds.put(R.id.ivtherActivityCategoriesBackButton, 2);
        sViewsWithIds.put(R.id.tvOtherActivityCategoriesTitle, 3);
        sViewsWithIds.put(R.id.rvOtherCategoriesFragment, 4);
        sViewsWithIds.put(R.id.exploreSearchNoResult, 5);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityOtherCategoriesTestBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityOtherCategoriesTestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the plain tag the root carries from the layout; setRootTag then stores this
        // binding under its own key.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero after construction until the scheduled executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because there are no observed fields to react to.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
