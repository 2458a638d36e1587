/*
 * Binds the solve-test screen's layout: it finds the screen's 32 views, hands them to the base
 * binding class, and turns taps on the seven rate images into calls on SolveTestViewModel. A tap
 * on ivRateN goes through mCallbackN, which calls _internalCallbackOnClick with N; that method
 * reads the current view model and calls the matching onClickRate method. Setting the view model
 * only marks a dirty flag, because the view model is read at tap time, not at bind time.
 * mDirtyFlags, guarded by this object's lock, records what executeBindings must still apply.
 */
package com.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.BR;
import com.android.R;

public class ActivitySolveTestBindingImpl extends ActivitySolveTestBinding implements com.android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views known only by id map to slots 8–31. Slots 0–7 are the root and the seven rate
        // images, which mapBindings finds by tag instead; the constructor clears those tags
        // afterwards.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llSolveTestToolbar, 8);
        sViewsWithIds.put(R.id.ivSolveTestBackButton, 9);
        sViewsWithIds.put(R.id.tvSolveTestActivityTitle, 10);
        sViewsWithIds.put(R.id.ivSolveTestActivityShare, 11);
        sViewsWithIds.put(R.id.ivSolveTestActivityResultImage, 12);
        sViewsWithIds.put(R.id.tvSolveTestActivityResultText, 13);
        sViewsWithIds.put(R.id.llEmojiContainer, 14);
        sViewsWithIds.put(R.id.tvEmojiTitle, 15);
        sViewsWithIds.put(R.id.pgRate1, 16);
        sViewsWithIds.put(R.id.tvRateCount1, 17);
        sViewsWithIds.put(R.id.pgRate2, 18);
        sViewsWithIds.put(R.id.tvRateCount2, 19);
        sViewsWithIds.put(R.id.pgRate3, 20);
        sViewsWithIds.put(R.id.tvRateCount3, 21);
        sViewsWithIds.put(R.id.pgRate4, 22);
        sViewsWithIds.put(R.id.tvRateCount4, 23);
        sViewsWithIds.put(R.id.pgRate5, 24);
        sViewsWithIds.put(R.id.tvRateCount5, 25);
        sViewsWithIds.put(R.id.pgRate6, 26);
        sViewsWithIds.put(R.id.tvRateCount6, 27);
        sViewsWithIds.put(R.id.pgRate7, 28);
        sViewsWithIds.put(R.id.tvRateCount7, 29);
        sViewsWithIds.put(R.id.tvOtherTestTitle, 30);
        sViewsWithIds.put(R.id.rcyRelatedTest, 31);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * mCallback1 through mCallback7 each wrap this binding with their own number, 1–7. A click on
     * one comes back as _internalCallbackOnClick with that number.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivitySolveTestBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 32 is the number of slots, indexes 0 through 31, that mapBindings fills. It must stay
        // above the highest index put in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private ActivitySolveTestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parameter order of the superclass constructor, not slot order. For
        // example, slot 12 comes right after slot 7 and slot 10 comes last, so each index must
        // match the field it lands in.
        super(bindingComponent, root, 0
            , (com.android.widget.TImageView) bindings[1]
            , (com.android.widget.TImageView) bindings[2]
            , (com.android.widget.TImageView) bindings[3]
            , (com.android.widget.TImageView) bindings[4]
            , (com.android.widget.TImageView) bindings[5]
            , (com.android.widget.TImageView) bindings[6]
            , (com.android.widget.TImageView) bindings[7]
            , (com.android.widget.TImageView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.ProgressBar) bindings[16]
            , (android.widget.ProgressBar) bindings[18]
            , (android.widget.ProgressBar) bindings[20]
            , (android.widget.ProgressBar) bindings[22]
            , (android.widget.ProgressBar) bindings[24]
            , (android.widget.ProgressBar) bindings[26]
            , (android.widget.ProgressBar) bindings[28]
            , (androidx.recyclerview.widget.RecyclerView) bindings[31]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            );
        // These views carried tags only so mapBindings could find them; clearing the tags leaves
        // no binding marker on them.
        this.ivRate1.setTag(null);
        this.ivRate2.setTag(null);
        this.ivRate3.setTag(null);
        this.ivRate4.setTag(null);
        this.ivRate5.setTag(null);
        this.ivRate6.setTag(null);
        this.ivRate7.setTag(null);
        // Slot 0 is the root LinearLayout; nothing is bound on it, so it is only kept here.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Ties this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback1 = new com.android.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.android.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.android.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.android.generated.callback.OnClickListener(this, 4);
        mCallback5 = new com.android.generated.callback.OnClickListener(this, 5);
        mCallback6 = new com.android.generated.callback.OnClickListener(this, 6);
        mCallback7 = new com.android.generated.callback.OnClickListener(this, 7);
        // Runs last so every view and callback field is set before the first rebind is scheduled.
        // It marks flag 0x2, the flag executeBindings needs before it attaches the click
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock pairs with executeBindings and setSolveTestViewModel, which read and change
        // mDirtyFlags, possibly from other threads.
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is dropped. That loses nothing, since
                // executeBindings does no work for 0x1.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings for later rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a binding pass is still due. The all-ones starting value is
            // replaced by invalidateAll in the constructor, so before the first pass this is 0x2.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the solveTestViewModel id is accepted. For any other id nothing is stored, and the
        // false result tells the caller this layout has no such variable.
        if (BR.solveTestViewModel == variableId) {
            setSolveTestViewModel((app.main.ui.solve.SolveTestViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSolveTestViewModel(@Nullable app.main.ui.solve.SolveTestViewModel SolveTestViewModel) {
        // Stored before the flag is set, so a tap handled after this call uses the new view model.
        // Passing null makes later taps do nothing.
        this.mSolveTestViewModel = SolveTestViewModel;
        synchronized(this) {
            // Flag 0x1 only records the change; executeBindings applies nothing for it, because
            // the click cases read mSolveTestViewModel when the tap happens.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that the variable changed, then schedules a binding
        // pass.
        notifyPropertyChanged(BR.solveTestViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a field change never asks for a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a change made while this pass runs
            // sets new bits and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {
            // api target 1

            this.ivRate1.setOnClickListener(mCallback1);
            // Listeners are attached only when 0x2 is set, which happens in the constructor and on
            // any later invalidateAll. Each ivRateN gets mCallbackN, so the image number and the
            // case number below agree.
            this.ivRate2.setOnClickListener(mCallback2);
            this.ivRate3.setOnClickListener(mCallback3);
            this.ivRate4.setOnClickListener(mCallback4);
            this.ivRate5.setOnClickListener(mCallback5);
            this.ivRate6.setOnClickListener(mCallback6);
            this.ivRate7.setOnClickListener(mCallback7);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number given to the callback in the constructor, 1 to 7. Any other value
        // matches no case and does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // solveTestViewModel
                app.main.ui.solve.SolveTestViewModel solveTestViewModel = mSolveTestViewModel;
                // solveTestViewModel != null
                boolean solveTestViewModelJavaLangObjectNull = false;
                // The check and the call both use the same local copy, so the object that was
                // checked is the one called. With no view model set, a tap on ivRate1 is ignored.
                solveTestViewModelJavaLangObjectNull = (solveTestViewModel) != (null);
                if (solveTestViewModelJavaLangObjectNull) {
                    solveTestViewModel.onClickRateOne();
                }
                break;
            }
            // The same pattern holds for every case: sourceId 2 comes from mCallback2 on ivRate2
            // and calls onClickRateTwo, and so on up to 7 and onClickRateSeven.
            case 2: {
                // localize variables for thread safety
                // solveTestViewModel
                app.main.ui.solve.SolveTestViewModel solveTestViewModel = mSolveTestViewModel;
                // solveTestViewModel != null
                boolean solveTestViewModelJavaLangObjectNull = false;
                solveTestViewModelJavaLangObjectNull = (solveTestViewModel) != (null);
                if (solveTestViewModelJavaLangObjectNull) {
                    solveTestViewModel.onClickRateTwo();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // solveTestViewModel
                app.main.ui.solve.SolveTestViewModel solveTestViewModel = mSolveTestViewModel;
                // solveTestViewModel != null
                boolean solveTestViewModelJavaLangObjectNull = false;
                solveTestViewModelJavaLangObjectNull = (solveTestViewModel) != (null);
                if (solveTestViewModelJavaLangObjectNull) {
                    solveTestViewModel.onClickRateThree();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // solveTestViewModel
                app.main.ui.solve.SolveTestViewModel solveTestViewModel = mSolveTestViewModel;
                // solveTestViewModel != null
                boolean solveTestViewModelJavaLangObjectNull = false;
                solveTestViewModelJavaLangObjectNull = (solveTestViewModel) != (null);
                if (solveTestViewModelJavaLangObjectNull) {
                    solveTestViewModel.onClickRateFour();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // solveTestViewModel
                app.main.ui.solve.SolveTestViewModel solveTestViewModel = mSolveTestViewModel;
                // solveTestViewModel != null
                boolean solveTestViewModelJavaLangObjectNull = false;
                solveTestViewModelJavaLangObjectNull = (solveTestViewModel) != (null);
                if (solveTestViewModelJavaLangObjectNull) {
                    solveTestViewModel.onClickRateFive();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // solveTestViewModel
                app.main.ui.solve.SolveTestViewModel solveTestViewModel = mSolveTestViewModel;
                // solveTestViewModel != null
                boolean solveTestViewModelJavaLangObjectNull = false;
                solveTestViewModelJavaLangObjectNull = (solveTestViewModel) != (null);
                if (solveTestViewModelJavaLangObjectNull) {
                    solveTestViewModel.onClickRateSix();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // solveTestViewModel
                app.main.ui.solve.SolveTestViewModel solveTestViewModel = mSolveTestViewModel;
                // solveTestViewModel != null
                boolean solveTestViewModelJavaLangObjectNull = false;
                solveTestViewModelJavaLangObjectNull = (solveTestViewModel) != (null);
                if (solveTestViewModelJavaLangObjectNull) {
                    solveTestViewModel.onClickRateSeven();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): solveTestViewModel
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
