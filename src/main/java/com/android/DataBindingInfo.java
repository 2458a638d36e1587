/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package com.android;

public class DataBindingInfo {}
