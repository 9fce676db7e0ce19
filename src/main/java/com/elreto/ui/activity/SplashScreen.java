/*
 * Shows the splash layout and tints the status bar white. After a one-second pause on a background
 * thread, it opens either the main screen or registration, depending on the stored user type and
 * that type's flag. The routing reads LocalConfig values that are written elsewhere. Whichever
 * branch runs, the splash finishes itself, so Back does not return to it.
 */
package com.elreto.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import com.elreto.R;
import com.elreto.util.LocalConfig;

/**
 * Display Splash Screen provided by the activity resource.
 */
public class SplashScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        // The thread is started before the status bar is tinted, and the tint does not wait for
        // the one-second pause.
        startSplashScreen();
        updateStatusBarColor(getResources().getColor(R.color.white));
    }

    /**
     * Sleeps 1000 ms and then routes inside a finally block, so an interrupt during the sleep only
     * prints the trace and still leads to a screen change.
     */
    private void startSplashScreen() {

        Thread splash = new Thread() {
            public void run() {
                try {
                    sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {

                    String type = LocalConfig.getStringValue(getApplicationContext(), "vendor_or_customer");

                    // The type match ignores case. A customer needs the mobile-number flag and a
                    // vendor the payment flag (both default to false); anyone else, including a
                    // null type, goes to registration.
                    if ("Customer".equalsIgnoreCase(type) && LocalConfig.getBooleanValue(getApplicationContext(), "is_mobile_number_verified", false)) {

                            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                            startActivity(intent);
                            // finish removes the splash from the back stack, so pressing Back in
                            // MainActivity does not come back here.
                            finish();

                    } else if ("Vendor".equalsIgnoreCase(type) && LocalConfig.getBooleanValue(getApplicationContext(), "vendor_payment_success", false)) {

                            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                            startActivity(intent);
                            finish();
                    }
                    else {

                        Intent i = new Intent(getBaseContext(), RegistrationActivity.class);
                        startActivity(i);
                        finish();
                    }
                }
            }
        };
        splash.start();
    }

    public void updateStatusBarColor(int color) {

        // setStatusBarColor exists only from API 21 (Lollipop) onward, so on older devices this
        // method leaves the window unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();

            // draw the system bar background and clear FLAG_TRANSLUCENT_STATUS flag:
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // finally change the color
            window.setStatusBarColor(color);
        }
    }
}
