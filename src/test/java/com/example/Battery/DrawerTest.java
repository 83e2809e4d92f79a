/*
 * Drives the main screen's drawer items, alarm settings, the App information screen and the ads
 * through Robolectric, the way a user would. Each test gets a freshly built MainActivity after
 * Phone.setUp. The private helper tap returns the intent a menu item started. The helper handled
 * turns on activity checking so that only registered links resolve, which lets a test make the
 * app's first-choice link fail and see which link it opens instead.
 */
package com.example.Battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.GravityCompat;

import com.facebook.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/** The drawer's settings and links, App information and the ads, started as a user does. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    private static final String STORE = "https://play.google.com/store/apps/details?id=com.example.Battery";

    /**
     * Kept so tests can drive the activity's lifecycle themselves after setup() has taken it
     * through create, start and resume.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        Phone.setUp();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /** Taps a drawer item and returns the activity intent it started. */
    private Intent tap(int item) {
        // Fails the test if the menu has no item with this id. getNextStartedActivity removes the
        // intent it returns, so a second tap yields only the second intent.
        assertTrue(activity.navigationView.getMenu().performIdentifierAction(item, 0));
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Makes the phone refuse unknown links and handle this one, as its browser or store does. */
    private void handled(String link) {
        // With checking on, starting an intent that no registered activity resolves throws. The
        // app's fallback link therefore shows up only after this call.
        shadowOf(activity.getApplication()).checkActivities(true);
        ResolveInfo handler = new ResolveInfo();
        handler.activityInfo = new ActivityInfo();
        handler.activityInfo.packageName = "handler";
        handler.activityInfo.name = "handler.Main";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)), handler);
    }

    @Test
    public void menuIconOpensTheDrawerAtStart() {
        activity.findViewById(R.id.menu_icon).performClick();
        // Up to 100 frames of 16 ms of simulated time. Each frame runs the main looper and
        // computeScroll so the drawer's slide can settle, and the loop stops as soon as the drawer
        // is open.
        for (int frame = 0; frame < 100 && !activity.drawerLayout.isDrawerOpen(GravityCompat.START); frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            activity.drawerLayout.computeScroll();
        }
        assertTrue(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void alarmSettingsSurviveRecreationAndDriveTheAlarms() {
        // Position 94 holds "95" and position 14 holds "15", as the saved strings asserted below
        // show.
        activity.spinner.setSelection(94);
        activity.minspinner.setSelection(14);
        activity.switchcompat.setChecked(false);
        // The preferences are read after stop but before destroy, so the values must already be
        // written by the time the activity stops.
        controller.pause().stop();
        SharedPreferences saved = activity.getSharedPreferences("TWO_INT_SAVING", Context.MODE_PRIVATE);
        assertEquals("95", saved.getString("FIRST_INT", null));
        assertEquals("15", saved.getString("MINIMUM", null));
        // The default of true makes this pass only if false was actually stored.
        assertFalse(saved.getBoolean("SECOND_INT", true));
        controller.destroy();

        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("95", activity.spinner.getSelectedItem());
        assertEquals("15", activity.minspinner.getSelectedItem());
        assertFalse(activity.switchcompat.isChecked());
        // Level 95 matches the restored first setting, and the expected dialog text confirms that
        // the alarm path ran.
        Phone.battery(95, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_AC, 300);
        assertEquals("Your Device Fully Charged ", Phone.dialogText());
        assertFalse(activity.r.isPlaying());
    }

    @Test
    public void rateOpensTheStoreOrItsWebPage() {
        // Activity checks are still off here, so the store link is recorded as started even though
        // nothing handles it.
        assertEquals("market://details?id=com.example.Battery", tap(R.id.rate).getDataString());
        handled(STORE);
        // Now the store link has no handler, so the tap falls back to STORE.
        assertEquals(STORE, tap(R.id.rate).getDataString());
    }

    @Test
    public void moreAppsOpensTheDeveloperPageOrItsFallback() {
        assertEquals("https://play.google.com/store/apps/developer?id=ExampleDev&hl=en", tap(R.id.more).getDataString());
        handled("https://play.google.com/store/apps/developer?id=ExampleDev");
        // Once only the link without the language parameter resolves, the tap starts that one.
        assertEquals("https://play.google.com/store/apps/developer?id=ExampleDev", tap(R.id.more).getDataString());
    }

    @Test
    public void shareOffersTheStoreLink() {
        Intent chooser = tap(R.id.share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Subject Here", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(STORE, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void privacyOpensThePolicy() {
        assertEquals("https://sites.google.com/view/example-privacy/home", tap(R.id.privacy).getDataString());
    }

    @Test
    public void appInformationShowsRenderedTextAndGoesBack() {
        Intent intent = tap(R.id.Appinformation);
        assertEquals(Appinfo.class.getName(), intent.getComponent().getClassName());
        // Robolectric records the started intent without launching anything, so the test builds
        // Appinfo from that intent itself.
        Appinfo info = Robolectric.buildActivity(Appinfo.class, intent).setup().get();
        String text = ((TextView) info.findViewById(R.id.appinfo)).getText().toString();
        assertTrue(text.startsWith("App Information"));
        assertTrue(text.contains("Simple and easy to use."));
        // A '<' here would mean tags were shown as raw text.
        assertFalse(text.contains("<"));
        info.findViewById(R.id.back).performClick();
        assertTrue(info.isFinishing());
    }

    @Test
    public void adsLoadWithoutFillAndTheScreenKeepsWorking() {
        LinearLayout ads = activity.findViewById(R.id.ads);
        assertTrue(ads.getChildAt(0) instanceof AdView);
        // Running through restart and resume checks that the banner is not added a second time.
        controller.pause().stop().restart().resume();
        assertEquals(1, ads.getChildCount());
        // No ad is filled in tests, so the first entry logged under this tag is the interstitial's
        // failure message.
        assertTrue(ShadowLog.getLogsForTag("ewf").get(0).msg.startsWith("Interstitial ad failed to load: "));
        // Discharging with plugged 0, so the status shows only the level.
        Phone.battery(57, BatteryManager.BATTERY_STATUS_DISCHARGING, 0, 300);
        assertEquals("57 % ", activity.status.getText().toString());
    }
}
