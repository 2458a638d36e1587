/*
 * Subscription states encoded as numeric strings rather than as integers.
 */
package com.android.constants;

public final class Subscription {
    public final static String BEFORE_SUBSCRIBED = "-1";
    public final static String SUBSCRIBED = "1";
    public final static String NEVER_SUBSCRIBED = "0";
}
