/*
 * Builds an app bar from an inflated layout and switches its header between a title and a search
 * field. The isSearchEditTextOpen flag records which one is showing, and the search icon's click
 * handler reads it to decide whether to open or close. setSearchable and getCloseToolbarSearch
 * reset the flag to closed. Typed text reaches callers only through the SearchTextWatcher given to
 * setSearchTextView, and closing from the icon also fires the listener given to
 * setCustomEventListener.
 */
package com.android.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.R;
import com.android.ui.dashboard.MainToolbarListener;
import com.android.utils.KeyboardUtil;
import com.android.utils.SearchTextWatcher;
import com.google.android.material.appbar.AppBarLayout;

public class MainToolbar extends AppBarLayout {

    @BindView(R.id.tvToolbarTitle)
    TextView tvToolbarTitle;
    @BindView(R.id.tvToolbarTestTitle)
    TextView tvToolbarTestTitle;
    @BindView(R.id.ivToolbarBackBtn)
    ImageView ivToolbarBackBtn;
    @BindView(R.id.etToolbarSearchEditText)
    AppCompatEditText etToolbarSearchEditText;
    @BindView(R.id.ivToolbarSearchIcon)
    ImageView ivToolbarSearchIcon;
    @BindDrawable(R.drawable.ic_close)
    Drawable iconX;
    @BindDrawable(R.drawable.search)
    Drawable iconSearch;
    MainToolbarListener mainToolbarListener;
    private SearchTextWatcher searchTextWatcher;

    private boolean isSearchEditTextOpen = false;

    public MainToolbar(Context context) {
        super(context);
        init();
    }

    public MainToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setCustomEventListener(MainToolbarListener customListener) {
        this.mainToolbarListener = customListener;
    }

    private void init() {
        // Passing this as the root attaches the layout to the toolbar and returns the toolbar
        // itself, so bind fills this object's annotated views and drawables. Every other method
        // depends on them, which is why both constructors run this.
        View view = inflate(getContext(), R.layout.main_toolbar, this);
        ButterKnife.bind(view);
    }

    /**
     * A null title is ignored, and the previous text stays shown.
     */
    public void setTitle(String title) {
        if (title != null) {
            tvToolbarTitle.setText(title);
        }
    }

    public void setTestTitle(String testString) {
        if (testString != null) {
            tvToolbarTestTitle.setText(testString);
        }
    }

    public void setOnBackPressListener(OnClickListener listener) {
        ivToolbarBackBtn.setOnClickListener(listener);
    }

    public void setLeftIconVisibility(int visibility) {
        ivToolbarBackBtn.setVisibility(visibility);
    }

    public void setLeftIconDrawable(Drawable drawable) {
        ivToolbarBackBtn.setImageDrawable(drawable);
    }

    /**
     * Also forces the closed search state, whatever came before, so a reused toolbar starts with
     * the title shown, the search icon displayed and the flag false.
     */
    public void setSearchable(boolean isSearchable) {
        ivToolbarSearchIcon.setVisibility(isSearchable ? VISIBLE : View.GONE);
        etToolbarSearchEditText.setVisibility(GONE);
        tvToolbarTitle.setVisibility(VISIBLE);
        ivToolbarSearchIcon.setImageDrawable(iconSearch);
        isSearchEditTextOpen = false;
    }

    /**
     * Only hides the field and restores the search icon. The title's visibility and
     * isSearchEditTextOpen keep their values, so the next icon click still follows the old flag.
     */
    public void closeEditText() {
        etToolbarSearchEditText.setVisibility(GONE);
        ivToolbarSearchIcon.setImageDrawable(iconSearch);
    }

    /**
     * Each non-null watcher is added alongside any added earlier rather than replacing it. After
     * two calls, every text change reaches both watchers.
     */
    public void setSearchTextView(SearchTextWatcher searchTextWatcher) {
        if (searchTextWatcher == null) {
            return;
        }

        this.searchTextWatcher = searchTextWatcher;

        etToolbarSearchEditText.addTextChangedListener(this.searchTextWatcher);
    }

    public boolean isSearchEditTextOpen() {
        return isSearchEditTextOpen;
    }

    /**
     * Runs the same steps as the icon's close branch, clearing the text and hiding the keyboard,
     * but does not call mainToolbarListener.
     */
    public void getCloseToolbarSearch(){
        etToolbarSearchEditText.setVisibility(GONE);
        tvToolbarTitle.setVisibility(VISIBLE);
        ivToolbarSearchIcon.setImageDrawable(iconSearch);
        etToolbarSearchEditText.setText("");
        KeyboardUtil.hideKeyboard(getContext());
        isSearchEditTextOpen = false;
    }

    @OnClick(R.id.ivToolbarSearchIcon)
    public void onViewClicked() {
        if (!isSearchEditTextOpen) {
            etToolbarSearchEditText.setVisibility(VISIBLE);
            tvToolbarTitle.setVisibility(GONE);
            KeyboardUtil.toggle(getContext());
            etToolbarSearchEditText.requestFocus();
            ivToolbarSearchIcon.setImageDrawable(iconX);
            isSearchEditTextOpen = true;
        } else {
            etToolbarSearchEditText.setVisibility(GONE);
            tvToolbarTitle.setVisibility(VISIBLE);
            ivToolbarSearchIcon.setImageDrawable(iconSearch);
            etToolbarSearchEditText.setText("");
            KeyboardUtil.hideKeyboard(getContext());
            isSearchEditTextOpen = false;
            // Called without a null check, so setCustomEventListener must have run before the user
            // can close the search from the icon.
            mainToolbarListener.onEvent();
        }
    }
}
