/*
 * Shows an animated splash, starts analytics and refreshes the subscription flag from a stored
 * expiry time, then after 1.5 seconds opens Calculator_Activity and finishes itself. The
 * show_playurl preference picks the launch: when empty, Calculator_Activity gets type 0; any other
 * value starts it without extras, and the value "1" also stacks UpdateRequiredActivity on top.
 */
package com.belnorex.privacy.Activity;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.amplitude.api.Amplitude;
import com.belnorex.privacy.R;
import com.belnorex.privacy.Util.Prefrancemanager;

import app.listeners.RemoteConfigActivity;
import app.listeners.UpdateRequiredActivity;

public class Splash_Activity extends RemoteConfigActivity {

    public ImageView splashIcon;
    public TextView splashName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        // Initializes the analytics client with the API key from resources
        Amplitude.getInstance().initialize(this, getResources().getString(R.string.amplitude)).enableForegroundTracking(getApplication());
        Amplitude.getInstance().logEvent("Create Splash_Activity");
        // p_date holds an expiry as epoch milliseconds in a string, and the user counts as
        // subscribed up to and including that instant: with p_date "5000", a time of 5000 gives
        // true and 5001 gives false. When it is empty the stored flag is left unchanged.
        if (!(Prefrancemanager.sharedPreferences.getString("p_date", "")).equals("")) {
            Prefrancemanager.setSubscribed(System.currentTimeMillis() <= Long.parseLong(Prefrancemanager.sharedPreferences.getString("p_date", "")));
        }
        splashIcon = findViewById(R.id.splash_icon);
        splashName = findViewById(R.id.splash_name);
        splashIcon.startAnimation(AnimationUtils.loadAnimation(this, R.anim.up_down));
        splashName.startAnimation(AnimationUtils.loadAnimation(this, R.anim.down_up));


        // The handler binds to the looper of the thread running onCreate, the UI thread, so run
        // executes there after 1500 ms.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                    if (!PreferenceManager.getDefaultSharedPreferences(Splash_Activity.this).getString("show_playurl", "").equals("")) {
                        startActivity(new Intent(Splash_Activity.this, Calculator_Activity.class));
                        if (PreferenceManager.getDefaultSharedPreferences(Splash_Activity.this).getString("show_playurl", "").equals("1")) {
                            startActivity(new Intent(Splash_Activity.this, UpdateRequiredActivity.class));
                        }

                    } else {
                        Intent intent = new Intent(Splash_Activity.this, Calculator_Activity.class);
                        intent.putExtra("type", 0);
                        startActivity(intent);
                    }

                // Finishing removes the splash from the back stack, so Back from the next screen
                // does not return here.
                finish();
            }
        }, 1500);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // super is called only when focus is gained; focus loss is not passed on.
        if (hasFocus) {
            super.onWindowFocusChanged(hasFocus);

        }
    }


}
