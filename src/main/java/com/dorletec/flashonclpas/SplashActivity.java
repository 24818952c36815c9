/*
 * Shows the splash layout for two seconds, then opens Start_Activity and finishes. The wait runs
 * on a background thread so the main thread is not blocked.
 */
package com.dorletec.flashonclpas;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

public class SplashActivity extends Activity {
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.splash_activity);

        Thread myThread = new Thread() {
            public void run() {
                try {
                    sleep(2000);
                    // Back during the wait finishes the splash, and then no home screen opens.
                    if (SplashActivity.this.isFinishing()) {
                        return;
                    }
                    Intent intent = new Intent(SplashActivity.this.getApplicationContext(),Start_Activity.class);

                    // Both calls are only requests, so calling finish() first still opens the next
                    // screen, and the splash is removed from the back stack.
                    finish();
                    SplashActivity.this.startActivity(intent);
                } catch (Exception e){}
            }
        };
        myThread.start();

    }
}
