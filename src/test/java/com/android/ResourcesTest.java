/*
 * Checks that the package name is com.android and that the app's string resource Alert_Action_OK
 * resolves to "OK". It runs with a plain Application instead of the app's own class.
 */
package com.android;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {
    @Test
    public void appStringResolvesFromTheResourceApk() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("com.android", app.getPackageName());
        assertEquals("OK", app.getString(R.string.Alert_Action_OK));
    }
}
