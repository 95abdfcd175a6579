package com.belnorex.privacy.Activity;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnorex.privacy.R;
import com.belnorex.privacy.Util.Prefrancemanager;

import app.listeners.RemoteConfigActivity;
import app.listeners.UpdateRequiredActivity;
import i.b.a.c;
import i.b.a.e;
import i.b.a.o_2;
import i.b.a.s_2;

public class Splash_Activity extends RemoteConfigActivity {

    public ImageView splashIcon;
    public TextView splashName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().addFlags(1024);
        setContentView(R.layout.activity_splash);
        // Initializes the analytics client with the API key from resources
        e analyticsClient = i.b.a.b.a();
        String apiKey = getResources().getString(R.string.amplitude);
        // Sets up the analytics client under its own lock. If the apiKey check fails, only an
        // error is logged and the fields below stay unset.
        synchronized (analyticsClient) {
            if (s_2.c(apiKey)) {
                Log.e(e.M, "Argument apiKey cannot be null or blank in initialize()");
            } else {
                Context context = analyticsClient.a_4 = getApplicationContext();
                analyticsClient.d = apiKey;
                analyticsClient.c = o_2.h0(context, analyticsClient.e_3);
                analyticsClient.m = s_2.c(null) ? "Android" : null;
                analyticsClient.l(new i.b.a.a(analyticsClient, this, null, analyticsClient));
            }
        }
        Application application = getApplication();
        if (!analyticsClient.C && analyticsClient.a("enableForegroundTracking()")) {
            application.registerActivityLifecycleCallbacks(new c(analyticsClient));
        }
        i.b.a.b.a().g("Create Splash_Activity");
        // p_date holds a millisecond timestamp as a string. An empty value leaves the subscription
        // flag as stored. Anything non-numeric makes Long.parseLong throw.
        if (!(Prefrancemanager.sharedPreferences.getString("p_date", "")).equals("")) {
            // Subscribed while now is at or before the stored time. For example, stored 5000 and
            // now 4000 means subscribed, while now 5001 means not.
            Prefrancemanager.setSubscribed(System.currentTimeMillis() <= Long.parseLong(Prefrancemanager.sharedPreferences.getString("p_date", "")));
        }
        splashIcon = findViewById(R.id.splash_icon);
        splashName = findViewById(R.id.splash_name);
        splashIcon.startAnimation(AnimationUtils.loadAnimation(this, R.anim.up_down));
        splashName.startAnimation(AnimationUtils.loadAnimation(this, R.anim.down_up));


        // The Handler is bound to this thread's looper. The 1500 ms delay lets the two animations
        // play before the next screen opens.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                    // When show_playurl is non-empty, the calculator opens with no "type" extra. A
                    // value of "1" also stacks UpdateRequiredActivity on top of it.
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

                // The splash screen is finished, so Back does not return to it.
                finish();
            }
        }, 1500);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // super is called only when focus is gained. Focus loss is not passed on.
        if (hasFocus) {
            super.onWindowFocusChanged(hasFocus);

        }
    }


}
