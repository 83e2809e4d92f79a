/*
 * Tests the app's start as the launcher runs it. The splash screen starts nothing until its delay
 * has passed. It then starts MainActivity with CLEAR_TOP and finishes itself. MainActivity, built
 * from that intent, opens with maximum 99, minimum 20 and alarms switched on.
 */
package com.example.Battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The app's start, as the launcher does it: splash screen first, then the battery screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        Phone.setUp();
    }

    @Test
    public void splashOpensMainActivityAfterItsDelay() {
        Spalshscreen splash = Robolectric.buildActivity(Spalshscreen.class).setup().get();
        // Before the looper runs, the splash's delayed start has not happened yet.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());

        // Running the main looper 2.5 s ahead lets the splash's delayed task start MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));

        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // Only the CLEAR_TOP bit is required, so other flags may also be set.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(splash.isFinishing());

        // These are the defaults with no saved preferences: "99" and "20", with the switch on.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        assertNotNull(main.drawerLayout);
        assertEquals("99", main.spinner.getSelectedItem());
        assertEquals("20", main.minspinner.getSelectedItem());
        assertTrue(main.switchcompat.isChecked());
    }
}
