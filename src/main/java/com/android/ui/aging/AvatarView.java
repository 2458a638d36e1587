/*
 * Layout that, when constructed, creates a translucent GL surface view driven by a new
 * AvatarRenderer and adds it as its child.
 */
package com.android.ui.aging;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.LinearLayout;

public class AvatarView extends LinearLayout {
    AvatarRenderer mRenderer;
    MySurfaceView mGLview;

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRenderer = new AvatarRenderer();
        mGLview = new MySurfaceView(context);
        mGLview.setRenderer(mRenderer);
        addView(mGLview);
        Log.e("XXXXX", "AvatarView created");
    }
}
