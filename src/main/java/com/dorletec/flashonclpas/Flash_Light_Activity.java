/*
 * Listens through NoiseMonitor and toggles the camera torch whenever a sample goes above a fixed
 * threshold. A main-thread Handler runs monitorRunnable every 300 ms. It compares
 * noiseMonitor.getAmplitude() with threshold and calls toggleFlash(), which picks turnFlashOn() or
 * turnFlashOff() using flashOn as the record of torch state. onStart() opens the camera and starts
 * the loop while holding a dim-screen wake lock, and onStop() releases the camera, the wake lock
 * and the loop. Banner and interstitial ads are requested in onCreate, the banner only when a
 * network is reported.
 */
package com.dorletec.flashonclpas;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Flash_Light_Activity extends AppCompatActivity {

    /**
     * Guards only the second startMonitoring() call in onCreate; stopMonitoring() sets it back to
     * false.
     */
    private boolean monitoring = false;
    private Handler handler = new Handler();
    private int threshold;
    private NoiseMonitor noiseMonitor;
    private PowerManager.WakeLock wakeLock;
    /**
     * Torch state as this class last set it. Each toggle reads it, so one loud sample turns the
     * torch on and the next loud sample turns it off.
     */
    private boolean flashOn = false;
    private TextView statusText;
    private Camera camera;
    /**
     * Set once in onCreate from the PackageManager camera-flash feature check, before openCamera()
     * reads it.
     */
    private boolean hasFlash;
    Camera.Parameters cameraParameters;

    /*Google Ad*/
    private InterstitialAd interstitialAd;
    private Runnable startRunnable = new Runnable() {
        public void run() {
            Flash_Light_Activity.this.startMonitoring();
        }
    };
    /**
     * Runs on the main thread because handler was created there, so a torch change and the next
     * sample never overlap. Example: with threshold 8, an amplitude of 9 toggles the torch and 8
     * does not, because the test is strictly greater than.
     */
    private Runnable monitorRunnable = new Runnable() {
        public void run() {
            if (Flash_Light_Activity.this.noiseMonitor.getAmplitude() > Flash_Light_Activity.this.threshold) {
                Flash_Light_Activity.this.toggleFlash();
            }
            Flash_Light_Activity.this.handler.postDelayed(Flash_Light_Activity.this.monitorRunnable, 300);
        }
    };
    private AdView adView;

    private void setStatus(String status, double db) {
        this.statusText.setText(status);
    }

    private void toggleFlash() {
        // If the camera is missing, both targets return without changes, so flashOn flips only
        // when the flash mode was actually set.
        if (this.flashOn) {
            turnFlashOff();
        } else {
            turnFlashOn();
        }
    }

    /**
     * cameraParameters also acts as a gate: turnFlashOn() and turnFlashOff() do nothing while
     * cameraParameters is null.
     */
    private void openCamera() {
        // Without a flash the camera stays closed, so claps change nothing.
        if (!this.hasFlash) {
            return;
        }
        this.camera = Camera.open();
        this.cameraParameters = this.camera.getParameters();
    }

    private void initThreshold() {
        // The loudness limit that monitorRunnable compares getAmplitude() against; NoiseMonitor
        // defines what scale that value is on.
        this.threshold = 8;
    }

    private void startMonitoring() {
        this.noiseMonitor.start();


        // The isHeld check stops the lock from being acquired twice. onCreate and onStart both
        // reach this path, and a reference-counted lock would then need two releases.
        if (!this.wakeLock.isHeld()) {
            this.wakeLock.acquire();
        }
        // The first sample runs 300 ms after start; after that monitorRunnable keeps rescheduling
        // itself. A pending sample is removed first, so only one loop runs.
        this.handler.removeCallbacks(this.monitorRunnable);
        this.handler.postDelayed(this.monitorRunnable, 300);
    }

    @SuppressLint("Wakelock")
    private void stopMonitoring() {
        Log.i("Noise", "==== Stop Noise Monitoring===");
        if (this.wakeLock.isHeld()) {
            this.wakeLock.release();
        }
        // Removes both pending runnables so no sample fires after the monitor has stopped.
        this.handler.removeCallbacks(this.startRunnable);
        this.handler.removeCallbacks(this.monitorRunnable);
        this.noiseMonitor.stop();
        setStatus("stopped...", 0.0d);
        this.monitoring = false;
    }

    private void turnFlashOff() {
        if (this.flashOn && this.camera != null) {
            if (this.cameraParameters != null) {
                // Parameters are fetched fresh instead of reusing the cached object, so the flash
                // mode is applied on top of the camera's current settings.
                this.cameraParameters = this.camera.getParameters();
                this.cameraParameters.setFlashMode("off");
                this.camera.setParameters(this.cameraParameters);
                // Stopping the preview ends the torch session that turnFlashOn() began with
                // startPreview().
                this.camera.stopPreview();
                this.flashOn = false;
            }
        }
    }

    private void turnFlashOn() {
        if (!this.flashOn && this.camera != null) {
            if (this.cameraParameters != null) {
                this.cameraParameters = this.camera.getParameters();
                // The torch mode is set first and startPreview() follows, which pairs with
                // stopPreview() in turnFlashOff().
                this.cameraParameters.setFlashMode("torch");
                this.camera.setParameters(this.cameraParameters);
                this.camera.startPreview();
                this.flashOn = true;
            }
        }
    }

    private void loadInterstitialAd() {
        // Do not request a new ad if one has already been loaded.
        if (interstitialAd.isLoading() || interstitialAd.isLoaded()) {
            return;
        }
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        interstitialAd.loadAd(adRequest);
    }

    private void onInterstitialClosed() {
    }

    private void loadBannerAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        // Start loading the ad.
        adView.loadAd(adRequest);
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(
                Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo() returns null when no network is active, so the null test comes
        // first.
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager
                .getActiveNetworkInfo().isConnectedOrConnecting();
    }

    @Override
    public void onBackPressed() {
        // Back always returns to the home screen. CLEAR_TOP reuses any Start_Activity already in
        // the task, and finish() ends this screen, whose onStop() then frees the camera.
        Intent intent = new Intent(getApplicationContext(), Start_Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Has to come before setContentView, which is why it runs right after super.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_flash_light);
        statusText = findViewById(R.id.status);

        this.hasFlash = getApplicationContext().getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);

        this.noiseMonitor = new NoiseMonitor();
        // SCREEN_DIM_WAKE_LOCK keeps the screen on but dimmed while listening; the tag only labels
        // the lock.
        this.wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE))
                .newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "NoiseAlert");
        // After onStop() releases the camera and nulls it, onStart() opens it again.
        openCamera();
        // Sampling starts before threshold is set. The first sample runs only after 300 ms on this
        // same thread, so by then initThreshold() has run.
        startMonitoring();
        initThreshold();
        // monitoring starts false, so this branch runs and calls startMonitoring() again; its
        // removeCallbacks step keeps this to a single sampling loop.
        if (!this.monitoring) {
            this.monitoring = true;
            startMonitoring();
        }

        final Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        Typeface typeface_toolbar= Typeface.createFromAsset(getAssets(),AppConfig.fontName);
        toolbarTitle.setTypeface(typeface_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(null);
        ActionBar actionBar = getSupportActionBar();
        assert actionBar != null;
        // Shows the Up arrow; onOptionsItemSelected maps android.R.id.home to onBackPressed().
        actionBar.setDisplayHomeAsUpEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            actionBar.setElevation(25.0F);
        }

        adView = findViewById(R.id.ad_view);

        // ADS processing
        if (isNetworkAvailable()) {
            adView.setVisibility(View.VISIBLE);
            loadBannerAd();
        } else {
            adView.setVisibility(View.GONE);
        }


        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                onInterstitialClosed();
            }
        });
        loadInterstitialAd();
    }

    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    protected void onDestroy() {
        // The field is null after onStop(), so this releases only a camera that is still open at
        // this point.
        if (this.camera != null) {
            this.camera.release();
            this.camera = null;
        }
        super.onDestroy();
    }

    public boolean onOptionsItemSelected(MenuItem item) {

        // Up behaves the same as Back and reports the item as handled.
        if (item.getItemId() == android.R.id.home) {
            try {
                onBackPressed();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            return true;
        }
        if (item.getItemId() == R.id.share_app) {

            String shareBody = AppConfig.shareText + AppConfig.storeUrl;
            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(sharingIntent);

        } else if (item.getItemId() == R.id.moreapp) {

            Uri uri = Uri.parse(AppConfig.moreAppsUrl);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), " unable to find market " +
                        "app", Toast.LENGTH_LONG).show();
            }

        } else if (item.getItemId() == R.id.rate_us) {

            Uri uri = Uri.parse(AppConfig.storeUrl);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), " unable to find market " +
                        "app", Toast.LENGTH_LONG).show();
            }

        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        // Reopens the camera that onStop() released and runs the same steps as startMonitoring()
        // on each return to the foreground. stopMonitoring() in onStop() undoes them.
        if (this.camera == null) {
            openCamera();
        }
        this.noiseMonitor.start();


        if (!this.wakeLock.isHeld()) {
            this.wakeLock.acquire();
        }
        this.handler.removeCallbacks(this.monitorRunnable);
        this.handler.postDelayed(this.monitorRunnable, 300);
        super.onStart();
    }

    public void onStop() {
        try {
            super.onStop();
            // Releasing here frees the camera while this screen is stopped; onStart() reopens it.
            if (this.camera != null) {
                this.camera.release();
                this.camera = null;
                // Releasing the camera puts the torch out.
                this.flashOn = false;
            }
        } catch (Exception e) {
        }
        // A separate try, so a failure while releasing the camera does not skip stopping the
        // monitor and releasing the wake lock.
        try {
            stopMonitoring();
        } catch (Exception e) {
        }
    }
}
