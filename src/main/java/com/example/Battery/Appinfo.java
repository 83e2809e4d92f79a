/*
 * Shows a fixed block of app information, written as HTML, as styled text and returns when the
 * on-screen back control is tapped. The string is parsed once in onCreate, and both the back
 * control and the system back key end in the default back handling.
 */
package com.example.Battery;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class Appinfo extends AppCompatActivity {

    TextView app;

    /**
     * The markup becomes styled text in onCreate, so only tags that Html.fromHtml understands take
     * effect.
     */
    String content = "<h1>App Information</h1>\n" +
            "        <p>Full Battery Charge Alarm lets you know when your battery is fully charged\ud83d\udd0b, so you can unplug your phone/tablet..</p>\n" +
            "        <p>Stop unnecessary charging, take care of your device, save power and electricity.\u2714\ufe0f</p>\n" +
            "        <h1>How to use?\ufe0f</h1>\n" +
            "        <p>Open the app, enable the alarm, change the settings if needed , that's it!\n" +
            "        <ul>\n" +
            "        <li>\u2b50\ufe0f Helps you unplug your phone/tablet on-time.</li>\n" +
            "        <li> Use or disable vibration for the alarms.</li>\n" +
            "        <li>Simple and easy to use.</li>\n" +
            "        </ul>\n" +
            "        <p> No bloat/unnecessary features.\n" +
            "        <p> \u2b50\ufe0f Free!\n" +
            "\n" +
            "        <ol>\n" +
            "        </ol>";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_appinfo);

        app = findViewById(R.id.appinfo);

        // The overload that takes a mode flag exists only from API 24. Older devices use the
        // one-argument form, which behaves like legacy mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            app.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY));
        } else {
            app.setText(Html.fromHtml(content));
        }

        // Tapping this view acts the same as pressing the system back key.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
