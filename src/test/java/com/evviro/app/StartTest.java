/*
 * Checks the start-up path under Robolectric, each test beginning from resetStandIns. Signed out,
 * the splash goes fullscreen, asks for fine and coarse location and logs the remote-config fetch,
 * then hands over to Login between 2000 and 2600 of idle time and finishes itself. Signed in
 * beforehand, the same wait ends on MainActivity instead.
 */
package com.evviro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.WindowManager;

import com.evviro.app.activities.Login;
import com.evviro.app.activities.MainActivity;
import com.evviro.app.activities.Splash;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetStandIns();
    }

    @Test
    public void signedOutStartOpensLoginAfterTheSplash() throws Exception {
        Activity splash = AppTestSupport.launch();
        assertTrue(splash instanceof Splash);
        // The fullscreen window flag must already be set when launch returns, before any idling.
        assertTrue((splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // containsAll lets the last request list the two permissions in any order and alongside
        // others.
        assertTrue(Arrays.asList(shadowOf(splash).getLastRequestedPermission().requestedPermissions)
                .containsAll(Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)));
        // Entry 0 means the fetch message must be the first thing logged under the tag TAG.
        assertEquals("remote config is fetched.", ShadowLog.getLogsForTag("TAG").get(0).msg);

        AppTestSupport.idleFor(2000);
        // At 2000 no next screen exists yet, while by 2600 Login must have opened, so the hand-off
        // falls between the two.
        assertNull(AppTestSupport.next(splash));
        AppTestSupport.idleFor(600);
        assertTrue(AppTestSupport.next(splash) instanceof Login);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void signedInStartOpensHome() throws Exception {
        // Signing in before launch is what turns the splash toward MainActivity rather than Login.
        AppTestSupport.signIn("+915550001111");
        Activity splash = AppTestSupport.launch();
        AppTestSupport.idleFor(2600);
        assertTrue(AppTestSupport.next(splash) instanceof MainActivity);
    }
}
