/*
 * Builds the Sakarya binding from an inflated root: it finds each view that has an id by walking
 * the tree and hands the views to the base class in slot order, then tracks pending work in dirty
 * flags. The layout has no expressions, so executeBindings only clears the flags. Setting vm is
 * the one variable change that marks work.
 */
package com.teldetro.ares.landing.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.teldetro.ares.landing.BR;
import com.teldetro.ares.landing.LandingViewModel;
import com.teldetro.ares.landing.R;

public class LandingTemplateSakaryaBindingImpl extends LandingTemplateSakaryaBinding {

    /**
     * Maps each view id to its slot, in the same order in which LandingTemplateSakaryaBinding
     * reads bindings; a view whose id is missing here is not captured.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bannerView, 1);
        sViewsWithIds.put(R.id.ivBackgroundImage, 2);
        sViewsWithIds.put(R.id.ivBenefit1, 3);
        sViewsWithIds.put(R.id.ivBenefit2, 4);
        sViewsWithIds.put(R.id.ivBenefit3, 5);
        sViewsWithIds.put(R.id.ivCancel, 6);
        sViewsWithIds.put(R.id.llBenefitsContainer, 7);
        sViewsWithIds.put(R.id.llBenefitsOne, 8);
        sViewsWithIds.put(R.id.llBenefitsThree, 9);
        sViewsWithIds.put(R.id.llBenefitsTwo, 10);
        sViewsWithIds.put(R.id.llContainer, 11);
        sViewsWithIds.put(R.id.tvActionButtonTitle, 12);
        sViewsWithIds.put(R.id.tvBenefit1, 13);
        sViewsWithIds.put(R.id.tvBenefit2, 14);
        sViewsWithIds.put(R.id.tvBenefit3, 15);
        sViewsWithIds.put(R.id.tvFreeDays, 16);
        sViewsWithIds.put(R.id.tvNotice, 17);
        sViewsWithIds.put(R.id.tvNotice2, 18);
        sViewsWithIds.put(R.id.tvPrice, 19);
        sViewsWithIds.put(R.id.tvPrivacy, 20);
        sViewsWithIds.put(R.id.tvRestore, 21);
        sViewsWithIds.put(R.id.tvTos, 22);
    }

    public LandingTemplateSakaryaBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 slots: the root at 0 and the 22 ids above at 1 to 22.
        super(bindingComponent, root, 0, mapBindings(bindingComponent, root, 23, null, sViewsWithIds));
        // Clears the "layout/landing_template_sakarya_0" tag that DataBinderMapperImpl checked.
        // setRootTag then attaches this binding to the root so that it can be found from the view.
        getRoot().setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with flag 1 alone, so bindings are pending
                // until the first executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any other variable id is not handled here and gets false.
        if (BR.vm != variableId) return false;
        setVm((LandingViewModel) variable);
        return true;
    }

    public void setVm(@Nullable LandingViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
