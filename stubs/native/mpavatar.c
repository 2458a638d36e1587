/*
 * Stand-in for libmpavatar, the native avatar (aging) renderer that AgingTestActivity,
 * AvatarRenderer and RandomImageTestFragment load. No renderer can be had here: this plain
 * stand-in keeps the values it is given and draws nothing. nativeCreateAvatar answers 0 (a face
 * was found) for a picture with content and 1 for a missing or empty one (every pixel the same
 * colour). The pixels are read through the Java Bitmap (getWidth/getHeight/getPixels), because
 * a Robolectric Bitmap has no native pixel buffer. Built by the Maven build with the machine's
 * gcc into target/native/libmpavatar.so.
 */
#include <jni.h>
#include <string.h>

static int age;
static float mask_color;
static int width, height, touch_button;
static float touch_x, touch_y;
static char resource_path[1024], last_click[256];

static void keep(JNIEnv *env, jstring s, char *dst, size_t n) {
    const char *c;
    if (s == NULL || (c = (*env)->GetStringUTFChars(env, s, NULL)) == NULL) return;
    strncpy(dst, c, n - 1);
    dst[n - 1] = 0;
    (*env)->ReleaseStringUTFChars(env, s, c);
}

static jint create_avatar(JNIEnv *env, jobject bitmap) {
    jclass cls;
    jmethodID get_pixels;
    jintArray row;
    jint w, h, x, y, first = 0, found = 0;
    if (bitmap == NULL) return 1;
    cls = (*env)->GetObjectClass(env, bitmap);
    w = (*env)->CallIntMethod(env, bitmap, (*env)->GetMethodID(env, cls, "getWidth", "()I"));
    h = (*env)->CallIntMethod(env, bitmap, (*env)->GetMethodID(env, cls, "getHeight", "()I"));
    get_pixels = (*env)->GetMethodID(env, cls, "getPixels", "([IIIIIII)V");
    if ((*env)->ExceptionCheck(env) || w <= 0 || h <= 0) return 1;
    row = (*env)->NewIntArray(env, w);
    for (y = 0; y < h && !found; y++) {
        jint *px;
        (*env)->CallVoidMethod(env, bitmap, get_pixels, row, 0, w, 0, y, w, 1);
        if ((*env)->ExceptionCheck(env)) break;
        px = (*env)->GetIntArrayElements(env, row, NULL);
        if (y == 0) first = px[0];
        for (x = 0; x < w && !found; x++) found = px[x] != first;
        (*env)->ReleaseIntArrayElements(env, row, px, JNI_ABORT);
    }
    (*env)->DeleteLocalRef(env, row);
    return found ? 0 : 1;
}

/* com.android.ui.AgingTestActivity (static methods) */
JNIEXPORT jint JNICALL Java_com_android_ui_AgingTestActivity_nativeSetResourcePath(JNIEnv *env, jclass c, jstring s) { keep(env, s, resource_path, sizeof resource_path); return 0; }
JNIEXPORT jint JNICALL Java_com_android_ui_AgingTestActivity_nativeCreateAvatar(JNIEnv *env, jclass c, jobject b) { return create_avatar(env, b); }
JNIEXPORT void JNICALL Java_com_android_ui_AgingTestActivity_nativeOnClick(JNIEnv *env, jclass c, jstring s) { keep(env, s, last_click, sizeof last_click); }
JNIEXPORT void JNICALL Java_com_android_ui_AgingTestActivity_nativeSetAge(JNIEnv *env, jclass c, jint v) { age = v; }
JNIEXPORT void JNICALL Java_com_android_ui_AgingTestActivity_nativeSetMaskColor(JNIEnv *env, jclass c, jfloat v) { mask_color = v; }

/* com.android.ui.dashboard.editorchoice.RandomImageTestFragment (instance methods) */
JNIEXPORT jint JNICALL Java_com_android_ui_dashboard_editorchoice_RandomImageTestFragment_nativeSetResourcePath(JNIEnv *env, jobject o, jstring s) { keep(env, s, resource_path, sizeof resource_path); return 0; }
JNIEXPORT jint JNICALL Java_com_android_ui_dashboard_editorchoice_RandomImageTestFragment_nativeCreateAvatar(JNIEnv *env, jobject o, jobject b) { return create_avatar(env, b); }
JNIEXPORT void JNICALL Java_com_android_ui_dashboard_editorchoice_RandomImageTestFragment_nativeOnClick(JNIEnv *env, jobject o, jstring s) { keep(env, s, last_click, sizeof last_click); }
JNIEXPORT void JNICALL Java_com_android_ui_dashboard_editorchoice_RandomImageTestFragment_nativeSetAge(JNIEnv *env, jobject o, jint v) { age = v; }
JNIEXPORT void JNICALL Java_com_android_ui_dashboard_editorchoice_RandomImageTestFragment_nativeSetMaskColor(JNIEnv *env, jobject o, jfloat v) { mask_color = v; }

/* com.android.ui.aging.AvatarRenderer (static methods): nothing to draw */
JNIEXPORT jint JNICALL Java_com_android_ui_aging_AvatarRenderer_nativeInit(JNIEnv *env, jclass c) { return 0; }
JNIEXPORT void JNICALL Java_com_android_ui_aging_AvatarRenderer_nativeResize(JNIEnv *env, jclass c, jint w, jint h) { width = w; height = h; }
JNIEXPORT void JNICALL Java_com_android_ui_aging_AvatarRenderer_nativeRender(JNIEnv *env, jclass c) { }
JNIEXPORT void JNICALL Java_com_android_ui_aging_AvatarRenderer_nativeTouch(JNIEnv *env, jclass c, jfloat x, jfloat y, jint button) { touch_x = x; touch_y = y; touch_button = button; }
JNIEXPORT void JNICALL Java_com_android_ui_aging_AvatarRenderer_nativeTerminate(JNIEnv *env, jclass c) { width = height = 0; }
