/*
 * Tests how the battery screen reacts to battery broadcasts that Phone sends and delivers on the
 * main looper. The screen's text, progress bar and six-cell grid are checked first, then its
 * alarms. The low alarm fires at exactly the minimum level without a charger. The full alarm fires
 * at the maximum level on a charger. The heat alarm fires above 40 °C. The switch decides whether
 * an alarm also posts a notification and rings. Some tests drive the activity's lifecycle to check
 * that ringing starts on stop, ends on pause or resume, and that broadcasts stop after destroy.
 */
package com.example.Battery;

import static android.os.BatteryManager.BATTERY_PLUGGED_AC;
import static android.os.BatteryManager.BATTERY_PLUGGED_USB;
import static android.os.BatteryManager.BATTERY_STATUS_CHARGING;
import static android.os.BatteryManager.BATTERY_STATUS_DISCHARGING;
import static android.os.BatteryManager.BATTERY_STATUS_FULL;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The battery screen and its alarms, driven by battery broadcasts as a phone sends them. */
@RunWith(RobolectricTestRunner.class)
public class BatteryAlarmTest {

    /**
     * Drives the lifecycle of the same activity instance that the tests inspect, so pause, stop
     * and destroy reach the screen under test.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        // Gives the default ringtone media and the ring stream full volume, so that
        // activity.r.isPlaying() can report a ringing alarm under Robolectric.
        Phone.setUp();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Lists what the activity has posted through NotificationManager, read from Robolectric's
     * shadow.
     */
    private List<Notification> notifications() {
        return shadowOf(activity.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    /**
     * Builds a fresh cell with a null convertView and reads its grid_text, so each call shows what
     * the adapter binds for that position.
     */
    private String gridText(int position) {
        GridView grid = activity.findViewById(R.id.gridview);
        return ((TextView) grid.getAdapter().getView(position, null, grid).findViewById(R.id.grid_text)).getText().toString();
    }

    @Test
    public void everyBroadcastShowsLevelAndBatteryFacts() {
        Phone.send(Phone.batteryIntent(57, BATTERY_STATUS_DISCHARGING, BATTERY_PLUGGED_AC, 352)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN));
        // With health unknown, the first cell is expected to be empty rather than a health name.
        assertEquals("", gridText(0));
        Phone.battery(57, BATTERY_STATUS_DISCHARGING, BATTERY_PLUGGED_AC, 352);
        assertEquals("57 % ", activity.status.getText().toString());
        assertEquals(57, activity.mProgressBar.getProgress());
        // The temperature extra is in tenths of a degree, so 352 shows as "35.2 C". The voltage
        // 4100 gains "mV" and the capacity gains "Mah".
        String[] expected = {"Good", "35.2 C", "Li-ion", "AC", "4100mV", activity.batteryCapacity + "Mah"};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], gridText(i));
        }

        Phone.battery(63, BATTERY_STATUS_CHARGING, BATTERY_PLUGGED_USB, 300);
        assertEquals("63 % ", activity.status.getText().toString());
        assertEquals(63, activity.mProgressBar.getProgress());
        assertEquals("30.0 C", gridText(1));
        assertEquals("USB", gridText(3));
        GridView grid = activity.findViewById(R.id.gridview);
        // Passes a view built for position 0 back in as convertView for position 3. The adapter
        // must rebind the text on reuse, or the stale cell would show.
        View recycled = grid.getAdapter().getView(0, null, grid);
        assertEquals("USB", ((TextView) grid.getAdapter().getView(3, recycled, grid).findViewById(R.id.grid_text)).getText().toString());
        assertEquals(6, grid.getAdapter().getCount());
    }

    @Test
    public void lowLevelWhileDischargingRaisesTheLowBatteryAlarm() {
        // Level 20 equals the default minimum, the battery is discharging and plugged is 0. With
        // the switch on by default, both the dialog and a notification are expected.
        Phone.battery(20, BATTERY_STATUS_DISCHARGING, 0, 300);
        assertEquals("Your Device is in low Battery", Phone.dialogText());
        Notification notification = notifications().get(0);
        // The alarm notification is posted on channel "0".
        assertEquals("0", notification.getChannelId());
        assertEquals("Battery Alarm", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your device is in low Battery", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("Please Charged Your Device", notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
    }

    @Test
    public void lowBatteryAlarmNeedsTheExactLevelWithoutCharger() {
        activity.switchcompat.setChecked(false);
        Phone.battery(20, BATTERY_STATUS_DISCHARGING, 0, 300);
        assertEquals("Your Device is in low Battery ", Phone.dialogText());
        assertTrue(notifications().isEmpty());

        ShadowDialog.reset();
        activity.switchcompat.setChecked(true);
        // Level 20 while charging must not alarm. Level 21 without a charger must not alarm
        // either, because the check needs the level to equal the minimum, not just to be near it.
        Phone.battery(20, BATTERY_STATUS_CHARGING, BATTERY_PLUGGED_AC, 300);
        Phone.battery(21, BATTERY_STATUS_DISCHARGING, 0, 300);
        assertNull(Phone.dialogText());
        assertTrue(notifications().isEmpty());
    }

    @Test
    public void fullLevelWhileChargingRaisesTheFullChargeAlarm() {
        // 99 is the default maximum. Charging on AC at that level shows the dialog, posts the
        // notification and rings.
        Phone.battery(99, BATTERY_STATUS_CHARGING, BATTERY_PLUGGED_AC, 300);
        assertEquals("Your Device Fully Charged ", Phone.dialogText());
        Notification notification = notifications().get(0);
        assertEquals("Your device is fully charged", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("Please unplug Your Device", notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        assertTrue(activity.r.isPlaying());
    }

    @Test
    public void fullChargeAlarmFollowsSwitchAndCharger() {
        activity.switchcompat.setChecked(false);
        // A FULL status with AC plugged also counts as on the charger. With the switch off, only
        // the dialog appears.
        Phone.battery(99, BATTERY_STATUS_FULL, BATTERY_PLUGGED_AC, 300);
        assertEquals("Your Device Fully Charged ", Phone.dialogText());
        assertTrue(notifications().isEmpty());
        assertFalse(activity.r.isPlaying());

        ShadowDialog.reset();
        activity.switchcompat.setChecked(true);
        // At 99 but discharging and unplugged, the full alarm does not fire.
        Phone.battery(99, BATTERY_STATUS_DISCHARGING, 0, 300);
        assertNull(Phone.dialogText());
        assertTrue(notifications().isEmpty());
    }

    @Test
    public void hotBatteryRaisesTheTemperatureAlarm() {
        // 415 tenths is 41.5 °C, above 40, so even a discharging battery at 57 % rings the heat
        // alarm.
        Phone.battery(57, BATTERY_STATUS_DISCHARGING, 0, 415);
        assertEquals("Your Device Temperature is high ", Phone.dialogText());
        assertTrue(activity.r.isPlaying());
    }

    /** Calls the temperature check alone, with the sticky battery state the given temperature. */
    private void temperature(int tenths) {
        // batteryTemperature reads the battery state through the given context's registerReceiver.
        // The wrapper answers any receiver and filter with this intent, so no broadcast has to be
        // sent.
        final Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TEMPERATURE, tenths);
        activity.batteryTemperature(new ContextWrapper(activity) {
            @Override
            public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
                return battery;
            }
        });
    }

    @Test
    public void temperatureAboveFortyDegreesRingsWhenSwitchedOnAndFortyStopsIt() {
        activity.switchcompat.setChecked(false);
        temperature(415);
        assertEquals("Your Device Temperature is high ", Phone.dialogText());
        assertFalse(activity.r.isPlaying());

        activity.switchcompat.setChecked(true);
        temperature(415);
        assertTrue(activity.r.isPlaying());

        ShadowDialog.reset();
        // 400 tenths is exactly 40.0 °C. The threshold is strictly above 40, so this stops the
        // ring and shows no new dialog.
        temperature(400);
        assertFalse(activity.r.isPlaying());
        assertNull(Phone.dialogText());
    }

    @Test
    public void alarmDialogClosesOnlyThroughOk() {
        Phone.battery(99, BATTERY_STATUS_CHARGING, BATTERY_PLUGGED_AC, 300);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Back must not close the alarm dialog or silence it. Only the frmOk button dismisses it
        // and stops the ringtone.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        assertTrue(activity.r.isPlaying());

        dialog.findViewById(R.id.frmOk).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.r.isPlaying());
    }

    @Test
    public void notificationReopensMainActivityInNewTask() throws Exception {
        NotificationManager manager = activity.getSystemService(NotificationManager.class);
        // The "0" channel named "Battery Full" exists once the screen is set up, before any alarm
        // fires.
        assertEquals("Battery Full", manager.getNotificationChannel("0").getName().toString());

        Phone.battery(99, BATTERY_STATUS_CHARGING, BATTERY_PLUGGED_AC, 300);
        // The notification's PendingIntent starts its activity through the application, so the
        // started intent is read from the application's shadow. Its flags must be exactly NEW_TASK
        // | CLEAR_TASK.
        notifications().get(0).contentIntent.send();
        Intent opened = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, opened.getFlags());
    }

    @Test
    public void pauseStopsTheRingingAlarm() {
        Phone.battery(99, BATTERY_STATUS_CHARGING, BATTERY_PLUGGED_AC, 300);
        controller.pause();
        assertFalse(activity.r.isPlaying());
    }

    @Test
    public void stopAtFullLevelWhileChargingRingsOnlyWithAlarmsOnAndResumeSilences() {
        // The switch is off at the first stop, so nothing rings. It is turned on after resume, and
        // the next stop at the same level and charger rings. Resume then silences the ring.
        activity.switchcompat.setChecked(false);
        Phone.battery(99, BATTERY_STATUS_CHARGING, BATTERY_PLUGGED_AC, 300);
        controller.pause().stop();
        assertFalse(activity.r.isPlaying());
        controller.restart().resume();
        activity.switchcompat.setChecked(true);
        controller.pause().stop();
        assertTrue(activity.r.isPlaying());
        controller.restart().resume();
        assertFalse(activity.r.isPlaying());
    }

    @Test
    public void stopAtLowLevelWithoutChargerRingsOnlyWithAlarmsOn() {
        // The same check at the low level: a stop rings only when the switch is on and the last
        // broadcast was at the minimum without a charger.
        activity.switchcompat.setChecked(false);
        Phone.battery(20, BATTERY_STATUS_DISCHARGING, 0, 300);
        controller.pause().stop();
        assertFalse(activity.r.isPlaying());
        controller.restart().resume();
        activity.switchcompat.setChecked(true);
        controller.pause().stop();
        assertTrue(activity.r.isPlaying());
    }

    @Test
    public void destroyedScreenNoLongerTakesBroadcasts() {
        // After destroy the receiver must be gone, so a low-battery broadcast shows no dialog.
        controller.pause().stop().destroy();
        Phone.battery(20, BATTERY_STATUS_DISCHARGING, 0, 300);
        assertNull(Phone.dialogText());
    }
}
