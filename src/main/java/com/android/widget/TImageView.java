/*
 * Adds loadImage to an AppCompat image view. Glide fetches the image at the given URL
 * asynchronously, tied to the view's context lifecycle, and shows it in this view once decoded.
 */
package com.android.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

public class TImageView extends AppCompatImageView {
    public TImageView(Context context) {
        super(context);
    }

    public TImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void loadImage(String url) {
        Glide.with(getContext()).load(url).into(this);
    }
}
