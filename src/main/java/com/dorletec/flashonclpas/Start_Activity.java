/*
 * Home screen, reached from the splash screen and from Back on the flashlight and exit screens. On
 * API 23 and later it asks for camera, microphone and related permissions when camera access is
 * denied. It then wires the start, rate and share buttons, the options menu and a three-column
 * grid of promoted apps. Start opens Flash_Light_Activity, finishes this screen and then shows an
 * interstitial if one has loaded. Back moves to Exit_Activity.
 */
package com.dorletec.flashonclpas;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

public class Start_Activity extends AppCompatActivity {

    ImageView startButton,rateButton,shareButton;
private GridLayoutManager layoutManager;
    /**
     * Created and loaded in onCreate; showAdOrContinue() checks it for null, while
     * loadInterstitialAd() assumes it exists.
     */
    private InterstitialAd interstitialAd;
    /*Google ADS*/
    private void loadInterstitialAd() {
        // Do not request a new ad if one has already been loaded.
        if (interstitialAd.isLoading() || interstitialAd.isLoaded()) {
            return;
        }
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        interstitialAd.loadAd(adRequest);
    }
    private void showAdOrContinue() {
        // Shows the ad only when loading has finished; otherwise it goes straight to the closed
        // path, so the start button never waits on the ad.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            onInterstitialClosed();
        }
    }
    private void onInterstitialClosed() {
    }

    /**
     * Back never leaves the app from here. It opens the exit confirmation screen and finishes this
     * one, so NO on that screen has to start Start_Activity again.
     */
    public void onBackPressed() {

        Intent intent = new Intent(getApplicationContext(), Exit_Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runtime permission requests exist only from API 23 (M); earlier versions grant manifest
        // permissions at install.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){

            // The check looks at camera permission alone; when it is denied, the listed
            // permissions are requested together in one call with request code 101.
            if(ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {

                requestPermissions(
                        new String[] {android.Manifest.permission.CAMERA,android.Manifest.permission.RECORD_AUDIO,
                                android.Manifest.permission.CAMERA, android.Manifest.permission.FLASHLIGHT,android.Manifest.permission.READ_PHONE_STATE},
                        101);
            }}
        // The permission request is asynchronous, so the layout is set at once without waiting for
        // the user's answer.
        setContentView(R.layout.start_activity);

        startButton = findViewById(R.id.start);
        rateButton = findViewById(R.id.rateapp);
        shareButton = findViewById(R.id.shareapp);


        shareButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The catch chain ends in Exception and also covers NoSuchMethodError, so any such
                // failure while building or starting the share intent is printed and ignored.
                try {

                    String shareBody = AppConfig.shareText + AppConfig.storeUrl;
                    Intent sharingIntent = new Intent();
                    sharingIntent.setAction(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    startActivity(sharingIntent);

                } catch (NumberFormatException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodError e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (NullPointerException npe) {
                    npe.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        startButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Start_Activity.this.getApplicationContext(), Flash_Light_Activity.class);
                // CLEAR_TOP together with finish() leaves the flashlight screen in place of this
                // one, so its Back handler has to start Start_Activity again.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Start_Activity.this.startActivity(intent);
                finish();
                // The ad step comes after navigation, so an unloaded or missing ad never delays
                // opening the flashlight screen.
                showAdOrContinue();
            }
        });

        rateButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The outer try catches failures other than the missing-store case, which the
                // inner try turns into a toast.
                try {
                    Uri uri = Uri.parse(AppConfig.storeUrl);
                    Intent likeIntent = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(likeIntent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG)
                                .show();
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodError e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (NullPointerException npe) {
                    npe.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });



        final Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        Typeface typeface_toolbar= Typeface.createFromAsset(getAssets(),AppConfig.fontName);
        toolbarTitle.setTypeface(typeface_toolbar);
        setSupportActionBar(toolbar);
        // The title is cleared because toolbar_title already shows the name in the custom font.
        getSupportActionBar().setTitle(null);
        ActionBar actionBar = getSupportActionBar();
        assert actionBar != null;
        actionBar.setDisplayHomeAsUpEnabled(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            actionBar.setElevation(25.0F);
        }


        //get stored applications
        List<AppItem> apps = AppConfig.getAppItems();
        // Three columns, so the eight promoted apps form rows of three, three and two.
        layoutManager = new GridLayoutManager(this,3);

        RecyclerView recyclerView = findViewById(R.id.EditPhotorecycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new AppAdapter(this, apps));


        // A new InterstitialAd on each creation, using the unit id from the ad_id_interstitial
        // string resource.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                onInterstitialClosed();
            }
        });
        // Loading starts at creation so the ad has time to be ready before the user taps start.
        loadInterstitialAd();
    }

    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {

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
        // The share, more-apps and rate branches all fall through to this superclass result
        // instead of returning true.
        return super.onOptionsItemSelected(item);
    }

}
