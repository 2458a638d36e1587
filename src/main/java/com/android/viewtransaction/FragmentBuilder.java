/*
 * Collects the settings for one fragment transaction through chained setters, and Lombok's @Getter
 * exposes each field to the code that runs the transaction. The settings are the fragment, add or
 * replace, back stack handling, animation, manager, container and shared elements. The container
 * id is fixed at construction, and every other field keeps its default until set. The fragment
 * type is derived from the fragment rather than set directly.
 */
package com.android.viewtransaction;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.fragment.app.FragmentManager;

import com.android.base.BaseFragment;
import com.android.base.FragmentTagInterface;

import java.util.HashMap;

import lombok.Getter;

@Getter
public class FragmentBuilder {

    public enum FragmentTransactionType {
        REPLACE, ADD
    }

    public enum FragmentType {
        NORMAL, DIALOG
    }

    private FragmentTagInterface fragment;
    /**
     * With these defaults, a builder given only a fragment replaces the container's content with
     * the enter-from-right animation and adds no back stack entry.
     */
    private FragmentTransactionType transactionType = FragmentTransactionType.REPLACE;
    private boolean addToBackStack = false;
    private TransactionAnimation transactionAnimation = TransactionAnimation.ENTER_FROM_RIGHT;
    private FragmentManager fragmentManager;
    /**
     * Stays null until setFragment runs. There, a BaseFragment yields NORMAL, and any other
     * FragmentTagInterface, including null, yields DIALOG.
     */
    private FragmentType fragmentType;
    private HashMap<String, ? extends View> sharedElementData;
    private @IdRes int containerId;
    private boolean clearBackStack = false;

    public FragmentBuilder(@IdRes int containerId) {
        this.containerId = containerId;
    }

    public FragmentBuilder setSharedElementData(HashMap<String, ? extends View> sharedElementData) {
        this.sharedElementData = sharedElementData;

        return this;
    }

    public FragmentBuilder setFragment(FragmentTagInterface fragment) {
        this.fragment = fragment;
        this.fragmentType = (fragment instanceof BaseFragment) ? FragmentType.NORMAL : FragmentType.DIALOG;

        return this;
    }

    public FragmentBuilder setAddToBackStack(boolean addToBackStack) {
        this.addToBackStack = addToBackStack;

        return this;
    }

    public FragmentBuilder setTransactionType(FragmentTransactionType transactionType) {
        this.transactionType = transactionType;

        return this;
    }

    public FragmentBuilder setTransactionAnimation(TransactionAnimation transactionAnimation) {
        this.transactionAnimation = transactionAnimation;

        return this;
    }

    public FragmentBuilder setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;

        return this;
    }

    /**
     * Returns void rather than the builder, so this call must stand as its own statement and
     * cannot sit inside a setter chain.
     */
    public void setClearBackStack(boolean clearBackStack) {
        this.clearBackStack = clearBackStack;
    }

    @SuppressWarnings("unused")
    public boolean isSetFragment() {
        return fragment != null;
    }
}
