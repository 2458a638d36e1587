/*
 * Base for dialog fragments whose subclasses supply a layout id, a cancelable flag and back-key
 * handling. onCreateDialog builds an untitled dialog whose back key is routed by those flags.
 * onCreateView inflates the layout and binds its views with ButterKnife, keeping the Unbinder so
 * onDestroyView can release them.
 */
package com.android.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseDialogFragment extends DialogFragment implements FragmentTagInterface {

    /**
     * Set in onCreateView and read in onDestroyView; it stays null if the view was never created.
     */
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) inflater.inflate(getLayoutId(), container);
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                // A listening subclass receives the key and the default dismissal is skipped;
                // otherwise a non-cancelable dialog ignores the key.
                if (isListenBackPressed()) {
                    onBackPress();
                } else if (isFragmentCancelable()) {
                    super.onBackPressed();
                }
            }
        };
        // Window features must be requested before any content is set on the dialog.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Through the fragment, which applies its own cancelable flag to the dialog later.
        setCancelable(isFragmentCancelable());
        return dialog;
    }

    protected abstract boolean isFragmentCancelable();

    protected abstract int getLayoutId();

    protected abstract boolean isListenBackPressed();

    protected abstract void onBackPress();
}
