/*
 * Connects a MainToolbar to its inflated views. The constructor looks up each bound view by id,
 * casts it into the matching field, wires the search icon's click to onViewClicked and loads the
 * two icon drawables. unbind later clears those view fields and the click listener. One binding
 * serves one target and can be unbound once.
 */
package com.android.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.R;

public class MainToolbar_ViewBinding implements Unbinder {
    private MainToolbar target;

    private View view7f0a019f;

    @UiThread
    public MainToolbar_ViewBinding(MainToolbar target) {
        this(target, target);
    }

    @UiThread
    public MainToolbar_ViewBinding(final MainToolbar target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent from the source or the view has a
        // different type, so the inflated layout must contain all five views.
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'", TextView.class);
        target.tvToolbarTestTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTestTitle, "field 'tvToolbarTestTitle'", TextView.class);
        target.ivToolbarBackBtn = Utils.findRequiredViewAsType(source, R.id.ivToolbarBackBtn, "field 'ivToolbarBackBtn'", ImageView.class);
        target.etToolbarSearchEditText = Utils.findRequiredViewAsType(source, R.id.etToolbarSearchEditText, "field 'etToolbarSearchEditText'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.ivToolbarSearchIcon, "field 'ivToolbarSearchIcon' and method 'onViewClicked'");
        target.ivToolbarSearchIcon = Utils.castView(view, R.id.ivToolbarSearchIcon, "field 'ivToolbarSearchIcon'", ImageView.class);
        view7f0a019f = view;
        // DebouncingOnClickListener drops clicks that arrive before the previous one has been
        // handled, so rapid repeated taps on the search icon are not each delivered to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });

        Context context = source.getContext();
        target.iconX = ContextCompat.getDrawable(context, R.drawable.ic_close);
        target.iconSearch = ContextCompat.getDrawable(context, R.drawable.search);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainToolbar target = this.target;
        // The target reference doubles as the bound flag. It is nulled first, so a second unbind
        // throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvToolbarTitle = null;
        target.tvToolbarTestTitle = null;
        target.ivToolbarBackBtn = null;
        target.etToolbarSearchEditText = null;
        target.ivToolbarSearchIcon = null;

        view7f0a019f.setOnClickListener(null);
        view7f0a019f = null;
    }
}
