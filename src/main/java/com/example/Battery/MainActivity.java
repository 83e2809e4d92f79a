/*
 * Shows live battery status in a grid and raises alarms when the level reaches a user-chosen
 * threshold or the temperature passes 40 °C. onCreate registers a receiver for battery-changed
 * broadcasts, fills the two threshold spinners and wires the drawer menu. Each broadcast runs
 * batteryTemperature, health and plugged to refresh shared fields, then compares the level with
 * both spinner selections to decide whether to post a notification, show a dialog and start the
 * one shared ringtone r, and finally rebuilds the grid. Threshold choices and the alarm switch are
 * saved to preferences in onStop and onDestroy and restored in onStart, which also reloads the
 * banner ad.
 */
package com.example.Battery;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;
import androidx.core.view.GravityCompat;
import androidx.core.view.MenuItemCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    TextView status;
    /**
     * Last EXTRA_LEVEL value, used directly as a percentage (EXTRA_SCALE is not read) and compared
     * as text with the spinner selections.
     */
    int level;
    ProgressBar mProgressBar;
    /**
     * String resource id for the health label; -1 until health() meets a known health code, and
     * the grid shows an empty cell while it is -1.
     */
    int healthLbl=-1;
    /**
     * String resource id chosen by plugged(), which resets it to the "none" label on every
     * broadcast before matching.
     */
    int pluggedLbl;
    /**
     * Holds "1".."100", so an item's position is its value minus 1; onStart relies on that layout
     * when it restores a saved selection.
     */
    ArrayList<String> maxLevels;
    ArrayList<String> minLevels;


    /**
     * Degrees Celsius, taken from EXTRA_TEMPERATURE, which is in tenths of a degree: a raw 325
     * becomes 32.5.
     */
    float temperature;
    /**
     * The single ringtone behind every alarm (low, full and hot), so any stop() here silences
     * whichever alarm started it.
     */
    Ringtone r;
    int voltage;
    int statusLbl;
    /**
     * Mirrors the drawer switch: when true an alarm also plays r and, for the level alarms, posts
     * a notification; when false only the dialog appears.
     */
    boolean alaram;
    Spinner spinner;
    Spinner minspinner;
    Switch switchcompat;
    ArrayAdapter  arrayAdapter;
    ArrayAdapter  arrayAdapter1;
    SharedPreferences settings;
    SharedPreferences.Editor editor;

    DrawerLayout drawerLayout;
    NavigationView navigationView;

    private AdView adView;
    /**
     * True when the status is CHARGING or FULL; written by each broadcast and read again in
     * onStop.
     */
    boolean isCharging;

    private InterstitialAd interstitialAd;

    Uri notification;
    /**
     * Icon order must match the data array built in the receiver: health, temperature, technology,
     * plug, voltage, capacity. The grid adapter sizes itself from this array's length, six cells.
     */
    public Integer[] mThumbIds = {
            R.drawable.health, R.drawable.thermometer,
            R.drawable.tech, R.drawable.plug,
            R.drawable.volatage, R.drawable.power,
    };
    String technology;
    /**
     * Rated capacity in mAh, read by reflection in getBatteryCapacity; stays 0.0 if that lookup
     * throws.
     */
    double batteryCapacity;
    Uri notification1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        status=findViewById(R.id.status);
        mProgressBar=findViewById(R.id.pb);
        navigationView=findViewById(R.id.navigation_view);
        drawerLayout=findViewById(R.id.drawer_layout);
        // The default ringtone, not the notification sound, is the alarm tone; r is built once
        // here and reused for the life of the activity.
        notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        r = RingtoneManager.getRingtone(getApplicationContext(), notification);
        // ACTION_BATTERY_CHANGED is sticky, so the current state is delivered right after
        // registering. onReceive runs on the main thread, so that first delivery comes after
        // onCreate has assigned the spinners and status views it reads.
        registerReceiver(this.mBatInfoReceiver, new IntentFilter(Intent. ACTION_BATTERY_CHANGED));
        // Channel "0" must exist on Android 8 and later before notification() posts to it.
        createNotificationChannel();

        // Fills batteryCapacity before the first broadcast builds the grid.
        getBatteryCapacity(MainActivity.this);
        findViewById(R.id. menu_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.openDrawer(GravityCompat. START);
            }
        });


      // Initialises the ad library and requests an interstitial, which fbin's listener shows as
      // soon as it loads.
      fbin();

        maxLevels = new ArrayList<>();
        for (int i = 1; i <=100 ; i++) {
            maxLevels.add(String.valueOf(i));
        }
        minLevels = new ArrayList<>();
        // Low-battery choices are "1".."50", with the same position = value - 1 layout as maxLevels.
        for (int i = 1; i <=50; i++) {
            minLevels.add(String.valueOf(i));
        }


        Menu menuNav=navigationView.getMenu();
        final MenuItem drawerSwitch=menuNav.findItem(R.id.drawer_switch);
        // The alarm switch sits inside the action view of a drawer menu item, not in the main
        // layout.
        switchcompat=MenuItemCompat.getActionView(drawerSwitch).findViewById(R.id.drawer_switch1);
        MenuItem persantage=menuNav.findItem(R.id.persantage);


        // Both threshold spinners are likewise inside drawer item action views.
        spinner=MenuItemCompat.getActionView(persantage).findViewById(R.id.per);

        MenuItem minpersantage=menuNav.findItem(R.id.persantage1);
        minspinner=MenuItemCompat.getActionView(minpersantage).findViewById(R.id.minper);

        // Opens the store app through the market scheme; when no app handles that scheme,
        // ActivityNotFoundException sends the same listing to the web store instead.
        MenuItem ratingc=menuNav.findItem(R.id.rate).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                return true;
            }
        });
      MenuItemCompat.getActionView(ratingc);

        // Same fallback as the rate item, tried first with a language parameter and then without
        // it.
        MenuItem more=menuNav.findItem(R.id.more).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                try {
                    Uri uri=Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDev&hl=en");
                    startActivity(new Intent(Intent.ACTION_VIEW,uri));
                } catch (ActivityNotFoundException anfe) {
                    Uri url=Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDev");
                    startActivity(new Intent(Intent.ACTION_VIEW, url));
                }
                return true;
            }
        });
        MenuItemCompat.getActionView(more);


        // Opens the Appinfo screen inside the app.
        MenuItem appinfo=menuNav.findItem(R.id.Appinformation).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Intent intent=new Intent(MainActivity.this,Appinfo.class);
                startActivity(intent);
                return true;
            }
        });
        MenuItemCompat.getActionView(appinfo);

       // Shares the app's web store link as plain text through a chooser, so the user picks the
       // target app.
       MenuItem share=menuNav.findItem(R.id.share).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
           @Override
           public boolean onMenuItemClick(MenuItem item) {
               Intent intent = new Intent(android.content.Intent.ACTION_SEND);
               intent.setType("text/plain");
               Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
               String shareBody = String.valueOf(uri);

               String shareSub = "Subject Here";

               intent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareSub);

               intent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);

               startActivity(Intent.createChooser(intent, "Share via"));
               return true;
           }
       });

       MenuItemCompat.getActionView(share);

        // Opens the privacy page in a browser; unlike the store items there is no
        // ActivityNotFoundException fallback here.
        MenuItem privacypolicy=menuNav.findItem(R.id.privacy).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://sites.google.com/view/example-privacy/home"));
                startActivity(intent);
                return true;
            }
        });

        MenuItemCompat.getActionView(privacypolicy);

        // The adapter only lists values; the saved selection is applied later in onStart, which
        // runs after onCreate.
        spinner.setEnabled(true);
        arrayAdapter=new ArrayAdapter<String>(MainActivity.this,android.R.layout.simple_spinner_dropdown_item,maxLevels);
        spinner.setAdapter(arrayAdapter);
        // alaram starts true, and onStart's setChecked can then change it through the switch
        // listener below.
        alaram=true;

        minspinner.setEnabled(true);
        arrayAdapter1=new ArrayAdapter<String>(MainActivity.this,android.R.layout.simple_list_item_1,minLevels);
        minspinner.setAdapter(arrayAdapter1);
        alaram=true;


        // Apart from onCreate, this listener is the only writer of alaram, so restoring the switch
        // in onStart also restores the flag whenever the checked state changes.
        switchcompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.d("rfewfef",String.valueOf(isChecked));
                if (isChecked){
                    alaram=true;

                }else {
                    alaram=false;

                }

            }
        });

    }




    /**
     * Runs once per battery-changed broadcast and re-decides every alarm from the current state:
     * it silences r, checks temperature, refreshes the labels, tests the low and full thresholds,
     * then redraws the grid.
     */
    private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            // Any ringing from an earlier broadcast or from onStop is stopped, so r keeps playing
            // only if a check below starts it again.
            if ( r.isPlaying()){
                r.stop();

            }
            // Reads the sticky battery intent again rather than this one; above 40 °C it can
            // restart r and open a dialog before the level checks run.
            batteryTemperature(context);

            // These calls fill healthLbl, voltage, pluggedLbl, statusLbl and technology, all of
            // which the grid data below reads.
            health(intent);
            plugged(intent);
            // Defaults to 0 when the extra is missing.
            level=intent.getIntExtra(BatteryManager.EXTRA_LEVEL,0);
            status.setText(String.valueOf(level)+" % ");
            mProgressBar.setProgress(level);
            int batteryStatus = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            // FULL counts as charging, so a device that reports full while plugged in still
            // triggers the full-charge alarm.
            isCharging = batteryStatus == BatteryManager.BATTERY_STATUS_CHARGING || batteryStatus == BatteryManager.BATTERY_STATUS_FULL;
            // Exact text match, so the low alarm fires only on broadcasts where the level equals
            // the choice: with "20" selected it fires at 20 and not at 19. Choices stop at 50.
            if (String.valueOf(level).equals(minspinner.getSelectedItem().toString())){
                if(isCharging){
                    if (r.isPlaying()){
                        r.stop();
                    }

                }else {
                   // Posts the notification and dialog, then stops and replays r so the tone
                   // starts from the beginning.
                   if ( alaram) {
                       notification("Battery Alarm", "Your device is in low Battery", "Please Charged Your Device");
                       showDialog(MainActivity.this, "Your Device is in low Battery");
                       if (r.isPlaying()){
                           r.stop();
                       }else {
                           r.stop();
                       }
                       r.play();
                       Log.d("rfeffe2", "asefesfsef");
                   }
                   else {
                       // With the switch off the low alarm shows only the dialog and stays silent.
                       if (r.isPlaying()) {
                           r.stop();
                       }
                       showDialog(MainActivity.this, "Your Device is in low Battery ");
                   }

                }
            }
          
            // The full threshold is checked even when the low one matched, but the two cannot both
            // match because they need opposite charging states.
            Log.d("efwfewfewf",spinner.getSelectedItem().toString());
            // Full alarm: fires when the level equals the selected maximum while charging, e.g.
            // "99" selected, level 99, status CHARGING.
            if (String.valueOf(level).equals(spinner.getSelectedItem().toString())){
                if(isCharging){
                    if (alaram){
                        notification("Battery Alarm","Your device is fully charged","Please unplug Your Device");
                        showDialog(MainActivity.this, "Your Device Fully Charged ");
                        // r can only be playing here if batteryTemperature started it in this
                        // broadcast; in that case it is stopped, so the full alarm leaves the tone
                        // silent rather than playing it.
                        if(r.isPlaying()){
                            r.stop();
                        }
                        else {
                            r.play();
                        }
                        Log.d("rfeffe2", "asefesfsef");
                    }
                    else {
                        if(r.isPlaying()){
                            r.stop();
                        }
                        showDialog(MainActivity.this, "Your Device Fully Charged ");

                    }
                }else {
                    // At the maximum but unplugged, the alarm is not raised and any tone is
                    // silenced.
                    if (r.isPlaying()){
                        r.stop();
                    }
                }
            }else {
                Log.d("rfeffe3", "asefesfsef");
               // Leaves a low-battery or temperature alarm that this broadcast started ringing.
               if (r.isPlaying() && temperature <= 40 && !String.valueOf(level).equals(minspinner.getSelectedItem().toString())){
                   r.stop();
               }
            }

            // Cell order matches mThumbIds. healthLbl is checked for -1 because getString(-1)
            // would throw Resources.NotFoundException.
            String data[]={healthLbl == -1 ? "" : getString(healthLbl),String.valueOf(temperature)+" C",technology,
            getString(pluggedLbl),String.valueOf(voltage)+"mV",String.valueOf(batteryCapacity)+"Mah"};


            // The grid is looked up again on each broadcast, which works because the content view
            // is set once in onCreate.
            GridView gridview = findViewById(R.id.gridview);
            // A new adapter is built per broadcast so the grid shows the latest values.
            adapter adapter = new adapter(MainActivity.this,data,mThumbIds);
            gridview.setAdapter(adapter);



        }
    };

    /**
     * Reads the sticky battery intent by registering a null receiver, which returns the last
     * broadcast without registering anything. At 40 °C or below it stops r. Above 40 it always
     * opens a new dialog, so each hot broadcast adds one, and it plays r only when alaram is set.
     */
    public  void batteryTemperature(Context context)
    {
        Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // Divides by 10 after the float cast, so a raw 405 becomes 40.5 and falls into the hot
        // branch, while 400 gives exactly 40 and does not.
        temperature = ((float) batteryIntent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0)) / 10;
            Log.d("fwefw",String.valueOf(temperature));

        if (temperature <= 40) {
            if ( r.isPlaying()){
                r.stop();

            }

            Log.d("fwefw", String.valueOf(temperature));
        }


        else if (alaram) {
            notification=RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
            r.play();
            Log.d("rfeffe2", "asefesfsef");
            showDialog(context, "Your Device Temperature is high ");
        }
        else  {
            Log.d("rfeffe7", "asefesfsef");
            showDialog(context, "Your Device Temperature is high ");

        }
    }
    /**
     * Builds a new dialog per call, so repeated alarms stack dialogs. It is not cancelable, so
     * back or an outside tap cannot close it; only the frmOk view does.
     */
    public  void showDialog(final Context context, String message) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog);
        // A transparent window background lets the dialog layout's own shape show without the
        // default frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

       final TextView messageText = dialog.findViewById(R.id.textdd);
        messageText.setText(message);
        FrameLayout imgokayact = dialog.findViewById(R.id.frmOk);
        // Pressing OK stops r whether it is playing or not, then closes this dialog; other stacked
        // dialogs stay open.
        imgokayact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (r.isPlaying()){
                    r.stop();

                }
                r.stop();
                dialog.dismiss();
            }
        });
        dialog.show();

    }


    /**
     * Posts notification id 0 on channel "0", so each new alarm replaces the one before. Tapping
     * it relaunches MainActivity in a cleared task, and setAutoCancel removes it on tap;
     * setOngoing keeps it from being swiped away.
     */
    private void notification(String title, String text, String bigText) {
        Intent intent=new Intent(this,MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Request code 0 with no flags, so each call reuses the same PendingIntent slot.
        PendingIntent pendingIntent=PendingIntent.getActivity(this,0,intent,0);
        NotificationCompat.Builder builder=new NotificationCompat.Builder(this,"0")
                .setSmallIcon(R.drawable.battery)
                .setContentTitle(title)
                .setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(bigText))
                .setPriority(NotificationCompat.PRIORITY_HIGH)

                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setContentIntent(pendingIntent)
                .setOngoing(true);

        NotificationManager manager= (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(0,builder.build());

    }

    /**
     * Channels exist only from Android 8; earlier versions ignore the channel id. On 8 and later
     * the channel's default importance governs, and setPriority(HIGH) only affects older versions.
     * Creating a channel that already exists does not reset the user's settings for it.
     */
    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "Battery Full";
            String description = "Please Unplug Your Device";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel("0",name,importance);
            channel.setDescription(description);

            NotificationManager Manager=getSystemService(NotificationManager.class);
            Manager.createNotificationChannel(channel);
        }
    }
    /**
     * Uses reflection on the platform's internal PowerProfile class: it builds an instance with a
     * Context and calls getAveragePower("battery.capacity"), unboxing the returned Double. If the
     * first step fails, the object stays null, the invoke call throws, and that exception is
     * caught too, leaving batteryCapacity unchanged.
     */
    public void getBatteryCapacity(Context context) {
        Object mPowerProfile_ = null;

        try {
            mPowerProfile_ =  Class.forName("com.android.internal.os.PowerProfile")
                    .getConstructor(Context.class)
                    .newInstance(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            batteryCapacity = (double)
                    Class.forName("com.android.internal.os.PowerProfile")
                            .getMethod("getAveragePower", String.class)
                            .invoke(mPowerProfile_, "battery.capacity");

        } catch (Exception e) {
            e.printStackTrace();
        }



    }

    /**
     * Runs only when EXTRA_PRESENT is true. A health code outside the six cases, such as UNKNOWN,
     * leaves healthLbl as it was, -1 if no earlier broadcast matched. Voltage is read here too, so
     * with no battery present it keeps its previous value.
     */
    @SuppressLint("StringFormatInvalid")
    private void health(Intent intent) {

        boolean present = intent.getBooleanExtra(BatteryManager.EXTRA_PRESENT,false);
                if (present) {

            switch(intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0)) {
                case BatteryManager.BATTERY_HEALTH_COLD:
                    healthLbl = R.string.battery_health_cold;

                    break;

                case BatteryManager.BATTERY_HEALTH_DEAD:
                    healthLbl = R.string.battery_health_dead;

                    break;

                case BatteryManager.BATTERY_HEALTH_GOOD:
                    healthLbl = R.string.battery_health_good;

                    break;

                case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                    healthLbl = R.string.battery_health_overheat;

                    break;

                case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                    healthLbl = R.string.battery_health_over_voltage;

                    break;

                case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                    healthLbl = R.string.battery_health_unspecified_failure;

                    break;
            }

           if (healthLbl != -1) {
                Log.d("rfeffe1", getString(healthLbl));
            }

            // EXTRA_VOLTAGE is in millivolts; 0 when the extra is absent, and then nothing is
            // logged.
            voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
            if (voltage > 0) {
               Log.d("rfeffe1", String.valueOf(voltage) + "mV");

            }
        }
    }

    /**
     * Maps EXTRA_PLUGGED to a label: AC, USB and wireless each have one, and 0 or any other value
     * keeps the "none" label. It then maps EXTRA_STATUS to statusLbl and reads the battery
     * technology string.
     */
    @SuppressLint("StringFormatInvalid")

    public void plugged(Intent intent){
        int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);


        pluggedLbl = R.string.battery_plugged_none;

        switch(plugged) {
            case BatteryManager.BATTERY_PLUGGED_AC:
                pluggedLbl = R.string.battery_plugged_ac;

                break;

            case BatteryManager.BATTERY_PLUGGED_USB:
                pluggedLbl = R.string.battery_plugged_usb;

                break;

            case BatteryManager.BATTERY_PLUGGED_WIRELESS:
                pluggedLbl = R.string.battery_plugged_wireless;

                break;
        }

        Log.d("dwdddd", getString(pluggedLbl));


        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);

        // Discharging is the default, so a status missing from the switch (including the -1
        // default) is labelled as discharging; only UNKNOWN gives -1.
        statusLbl = R.string.battery_status_discharging;

        switch(status) {
            case BatteryManager.BATTERY_STATUS_CHARGING:
                statusLbl = R.string.battery_status_charging;

                break;

            case BatteryManager.BATTERY_STATUS_DISCHARGING:
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                statusLbl = R.string.battery_status_discharging;

                break;

            case BatteryManager.BATTERY_STATUS_FULL:
                statusLbl = R.string.battery_status_full;

                break;

            case BatteryManager.BATTERY_STATUS_UNKNOWN:
                statusLbl = -1;

                break;
        }

        if (statusLbl != -1) {
            Log.d("dwdddd", getString(statusLbl));

        }



        // technology is refreshed only when the intent carries extras; otherwise it keeps the
        // previous broadcast's value.
        Bundle bundle = intent.getExtras();

        if (bundle != null) {
            technology = intent.getExtras().getString(BatteryManager.EXTRA_TECHNOLOGY);

            if (!"".equals(technology)) {
                Log.d("dw",technology);
            }
        }


    }
    /**
     * Runs after onCreate and on each return to the foreground. It reloads the banner and restores
     * the thresholds and switch from preferences, defaulting to maximum "99", minimum "20" and
     * alarm on.
     */
    @Override
    protected void onStart() {
        super.onStart();
        fbads();
        settings=getSharedPreferences("TWO_INT_SAVING",MODE_PRIVATE);
        String maxLevel=settings.getString("FIRST_INT", "99");
        String minLevel=settings.getString("MINIMUM","20");
        boolean alarmOn=settings.getBoolean("SECOND_INT",true);
        // ArrayAdapter.getItemId returns the position it is given, so this selects position value
        // - 1: a saved "20" selects position 19, which holds "20". Saved values always come from
        // spinner items, so parseInt sees a number in range.
        spinner.setSelection((int) arrayAdapter.getItemId(Integer.parseInt(maxLevel)-1));

        minspinner.setSelection((int) arrayAdapter1.getItemId(Integer.parseInt(minLevel)-1));
        // setChecked runs the switch listener only when the state changes, and that listener
        // updates alaram.
        switchcompat.setChecked(alarmOn);
        Log.d("onpostresume", String.valueOf(alarmOn));
        Log.d("onpostresume", String.valueOf(maxLevel));
    }

    /**
     * Unregisters the battery receiver registered in onCreate, then saves the same three
     * preference keys as onStop; commit writes synchronously before the activity is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mBatInfoReceiver);
        settings=getSharedPreferences("TWO_INT_SAVING",MODE_PRIVATE);
        editor=settings.edit();
        editor.putString("FIRST_INT",String.valueOf(spinner.getSelectedItem()));
        editor.putString("MINIMUM",String.valueOf(minspinner.getSelectedItem()));
        editor.putBoolean("SECOND_INT",switchcompat.isChecked());
        editor.commit();
        Log.d("onpostresume", String.valueOf(switchcompat.isChecked()));
        Log.d("onpostresume", String.valueOf(spinner.getSelectedItem()));



    }

    /**
     * Saves the thresholds and switch, then re-checks the levels stored by the last broadcast as
     * the screen leaves the foreground. At the maximum while charging, or at the minimum while not
     * charging, it starts r if alaram is set. That tone lasts until onResume or the next broadcast
     * stops it, since the receiver stays registered.
     */
    @Override
    protected void onStop() {
        super.onStop();
        settings=getSharedPreferences("TWO_INT_SAVING",MODE_PRIVATE);
        SharedPreferences.Editor editor=settings.edit();
        editor.putString("FIRST_INT",String.valueOf(spinner.getSelectedItem()));
        editor.putString("MINIMUM",String.valueOf(minspinner.getSelectedItem()));
        editor.putBoolean("SECOND_INT",switchcompat.isChecked());
        editor.commit();
        Log.d("onpostresume1", String.valueOf(switchcompat.isChecked()));
        Log.d("onpostresume1", String.valueOf(spinner.getSelectedItem()));
        if (String.valueOf(level).equals(spinner.getSelectedItem().toString())){
            if(!isCharging){
                if (r.isPlaying()){
                    r.stop();
                }
            }else if (alaram) {
                r.play();

            }
        }
        if (String.valueOf(level).equals(minspinner.getSelectedItem().toString())){
            if (isCharging){
                if (r.isPlaying()){
                    r.stop();
                }
            }else if (alaram) {
                r.play();
            }
        }
    }

    /**
     * Returning to the screen always silences the alarm; the dialogs stay for the user to dismiss.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (r.isPlaying()){
            r.stop();
        }

    }

    /**
     * onPause comes before onStop, so this stop does not prevent onStop from starting the tone
     * again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (r.isPlaying()){
            r.stop();
        }

    }



    /**
     * onStart runs on every return to the foreground, so the previous banner is destroyed and the
     * container emptied first, keeping exactly one banner. The listener callbacks do nothing.
     */
    public void fbads() {
        if (adView != null) {
            adView.destroy();
        }
        adView = new AdView(this, getString(R.string.str_banner_placementID), AdSize.BANNER_HEIGHT_50);
        LinearLayout linearLayout = findViewById(R.id.ads);
        linearLayout.removeAllViews();
        linearLayout.addView(adView);
        AdListener listener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        adView.setAdListener(listener);
        adView.loadAd();

    }

    /**
     * Called once from onCreate: initialises the ad library, then requests an interstitial whose
     * listener shows it as soon as it loads, so at most one interstitial appears per activity
     * creation.
     */
    public void fbin() {

        AudienceNetworkAds.initialize(this);
        interstitialAd = new InterstitialAd(this, getString(R.string.str_interstitial_placementID));
        InterstitialAdListener listener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e("ewf","Interstitial ad displayed.");

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e("ewf","Interstitial ad dismissed.");

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("ewf", "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
              
                Log.d("ewf", "Interstitial ad is loaded and ready to be displayed!");
                // Show the ad
                if (interstitialAd != null && interstitialAd.isAdLoaded()){
                    interstitialAd.show();
                }

            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d("ewf", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d("ewf", "Interstitial ad impression logged!");
            }
        };

        interstitialAd.setAdListener(listener);
        interstitialAd.loadAd();
    }
}
