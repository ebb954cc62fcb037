/*
 * Checks under Robolectric that the runtime's application object is a MainApplication whose
 * life-cycle manager exists, and that the package's launch intent names MainActivity. That
 * activity must then reach a window that is shown.
 */
package com.dramevio.propertyleasemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The program's start as Android does it: the application from the manifest, then its launcher. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationStartsAndLauncherActivityResumes() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
        assertNotNull(MainApplication.getInstance().getAppLifeCycleManager());

        // The activity is looked up through the manifest's launcher entry rather than named
        // directly, so the assertion below checks the manifest as well.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // setup() runs the activity through create, start, resume and visible, so the decor view
        // counts as shown only once all of these have run.
        Activity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        assertTrue(activity.getWindow().getDecorView().isShown());
    }
}
