package com.calriren.game.arc.tom;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Window;

public class StartSplashScreenActivity extends Activity{
    // Set to false to end the splash screen early
    protected volatile boolean _active = true;

    // Splash screen duration in milliseconds
    protected int _splashTime = 5000;

    // Touching the screen ends the splash screen early
    @Override
    public boolean onTouchEvent(MotionEvent evt) {
        if(evt.getAction() == MotionEvent.ACTION_DOWN){
            _active = false;
        }
        // Every touch is consumed, but only ACTION_DOWN ends the wait.
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE); //Get rid of Title bar
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); //Set orientation to Landscape
        setContentView(R.layout.splash_screen_start_game);

        // Setup a timer for the opening splash screen
        Thread splashTread = new Thread() {
            @Override
            public void run() {
                try {
                    int waited = 0;
                    // The check runs every 100 ms, so a touch ends the wait within about 100 ms,
                    // and the full wait is 50 steps for 5000 ms.
                    while(_active && (waited < _splashTime)) {
                        sleep(100);
                        if(_active) {
                            waited += 100;
                        }
                    }
                } catch(InterruptedException e) {
                }
                // Runs on the timer thread whether the wait ran out, a touch ended it, or the
                // thread was interrupted, so the menu always opens.
                startMainMenu();
            }
        };
        splashTread.start();
    }

    private void startMainMenu() {
        // Finishing first keeps the splash screen off the back stack.
        finish();
        try {
            // Launch the Main Menu
            Intent i = new Intent(this, TomNn5nActivity.class);
            startActivity(i);
        } catch (ActivityNotFoundException e) {}
    }
}
