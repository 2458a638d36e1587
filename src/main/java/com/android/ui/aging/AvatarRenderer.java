/*
 * Forwards GLSurfaceView renderer callbacks and touches to static native methods, and caps drawing
 * at about 30 frames per second by sleeping after each render for whatever is left of the frame
 * budget.
 */
package com.android.ui.aging;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class AvatarRenderer implements GLSurfaceView.Renderer {
    long prevTime = 0;
    private static final int FPS = 30;

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        nativeInit();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        nativeResize(width, height);
    }

    public void onSurfaceDestroyed() {
        nativeTerminate();
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        nativeRender();
        try {
            // The budget is 1000 / 30 = 33 ms in integer math. If 20 ms passed since the last
            // frame ended, it sleeps 13 ms. The first frame, with prevTime still 0, never sleeps.
            long diffTime = 1000 / FPS - (System.currentTimeMillis() - prevTime);
            if (diffTime > 0) {
                Thread.sleep(diffTime);
            }
        } catch (Exception e) {
        }
        prevTime = System.currentTimeMillis();
    }


    public void touch(float x, float y, int buttonType) {
        nativeTouch(x, y, buttonType);
    }

    private static native int nativeInit();

    private static native void nativeResize(int wwidth, int wheight);

    private static native void nativeRender();

    private static native void nativeTouch(float x, float y, int buttonType);

    private static native void nativeTerminate();
}
