package com.example.Battery;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The phone's part under Robolectric: a default ringtone, a ring volume and battery broadcasts. */
final class Phone {

    private Phone() {
    }

    static void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        ShadowMediaPlayer.addMediaInfo(
                DataSource.toDataSource(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        AudioManager audio = context.getSystemService(AudioManager.class);
        audio.setStreamVolume(AudioManager.STREAM_RING, audio.getStreamMaxVolume(AudioManager.STREAM_RING), 0);
    }

    /** Sends the battery broadcast with every extra that MainActivity reads; health is good. */
    static void battery(int level, int status, int plugged, int temperature) {
        send(batteryIntent(level, status, plugged, temperature));
    }

    static Intent batteryIntent(int level, int status, int plugged, int temperature) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_STATUS, status)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_PRESENT, true)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4100)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, temperature)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion");
    }

    /**
     * Sends the sticky battery broadcast and lets it be delivered. It is then withdrawn, so that
     * an activity created later in the same test does not get it inside registerReceiver, which a
     * phone never does.
     */
    static void send(Intent intent) {
        Context context = RuntimeEnvironment.getApplication();
        context.sendStickyBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
        context.removeStickyBroadcast(intent);
    }

    /** The message of the latest alarm dialog, or null when none was shown. */
    static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? null : ((TextView) dialog.findViewById(R.id.textdd)).getText().toString();
    }
}
