/*
 * String keys naming the kinds of test, written in lowercase with underscores between words, so
 * any text comparison against them must match that exact spelling.
 */
package com.android.constants;

public class TestTypes {
    public final static String TYPE_COLLAGE = "collage";
    public final static String TYPE_MEMORY = "memory";
    public static final String TYPE_POINT = "point";
    public static final String TYPE_PROGRESSIVE = "progressive";
    public static final String TYPE_RANDOM_TEXT_WITH_IMAGE = "random_text_with_image";
    public static final String TYPE_TRUE_FALSE = "true_false";
}
