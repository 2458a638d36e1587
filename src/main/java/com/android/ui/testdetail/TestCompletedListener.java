package com.android.ui.testdetail;

import java.util.HashMap;

/** Told the answers of a test, question id to option id, once every question has one. */
public interface TestCompletedListener {
    void onTestCompleted(HashMap<String, String> selectedOptions);
}
