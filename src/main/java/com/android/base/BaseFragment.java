/*
 * Base for fragments that inflate a layout chosen by the subclass, bind its views with ButterKnife
 * and then let the subclass set up view properties. The Unbinder returned by binding is kept so
 * onDestroyView can release the bound views, and back presses get an empty default handler.
 */
package com.android.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment implements OnBackPressListener, FragmentTagInterface {

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        ViewGroup root = (ViewGroup) inflater.inflate(getLayoutId(), container, false);
        injectViews(root);
        // Runs after binding, so the bound fields are already set.
        initViewProp();
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isListenBackPressed();
    }

    private void injectViews(View view) {
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void onBackPressed() {
    }

    //If this method return true you should listen backKey press. Else false
    protected abstract boolean isListenBackPressed();

    protected abstract void initViewProp();

    protected abstract int getLayoutId();

}
