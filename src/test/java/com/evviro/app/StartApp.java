/*
 * Launches the app under Robolectric after resetStandIns, then follows it screen by screen,
 * printing each activity's simple class name, idling 3000 through AppTestSupport.idleFor, printing
 * the screen's text, and moving on to whatever AppTestSupport.next returns.
 */
package com.evviro.app;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Not a test: starts the app under Robolectric from its launcher, signed out as on a new device,
 * and prints what each screen it reaches shows (README: mvn exec:java).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetStandIns();
    }

    @Test
    public void start() throws Exception {
        Activity screen = AppTestSupport.launch();
        while (screen != null) {
            System.out.println("== " + screen.getClass().getSimpleName());
            AppTestSupport.idleFor(3000);
            System.out.print(AppTestSupport.screenText(screen));
            // A null from next ends the walk; any other activity is printed in turn.
            screen = AppTestSupport.next(screen);
        }
    }
}
