/*
 * GL surface view that asks EGL for 8-bit red, green, blue and alpha with no depth or stencil
 * buffer on a translucent surface, and keeps the renderer it is given.
 */
package com.android.ui.aging;

import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

class MySurfaceView extends GLSurfaceView {
    AvatarRenderer mRenderer;
    GestureDetector mGestureDetector;

    public MySurfaceView(Context context) {
        super(context);
        setEGLConfigChooser(8, 8, 8, 8, 0, 0);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
        Log.e("XXXXX", "MySurfaceView created");

    }

    public void setRenderer(AvatarRenderer renderer) {
        mRenderer = renderer;
        super.setRenderer(mRenderer);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // Returning true consumes every touch, so none reaches parent views.
        return true;
    }
}
