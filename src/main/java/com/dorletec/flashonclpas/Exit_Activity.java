/*
 * Confirmation screen opened when Back is pressed on the home screen. YES, whether from the
 * on-screen button or from the Back dialog, sends an "ACTION_CLOSE" broadcast and finishes. NO
 * reopens Start_Activity with FLAG_ACTIVITY_CLEAR_TOP and finishes. The like button and the rate
 * menu item open AppConfig.storeUrl and show a toast when no app can handle it. A three-column
 * grid lists the promoted apps from AppConfig.getAppItems().
 */
package com.dorletec.flashonclpas;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

public class Exit_Activity extends AppCompatActivity {

    /**
     * Bound in onCreate to the views with ids yes, no and like1 in the exit_activity layout.
     */
    Button yesButton,noButton,likeButton;
    private GridLayoutManager layoutManager;


    /**
     * Back never leaves at once; it opens a confirmation dialog. YES broadcasts "ACTION_CLOSE" and
     * finishes. NO returns to Start_Activity.
     */
    public void onBackPressed() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Do You Want to Exit ?");
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The broadcast lets any receiver registered for "ACTION_CLOSE" react as well;
                // finish() on its own would close only this screen.
                Exit_Activity.this.sendBroadcast(new Intent(
                        "ACTION_CLOSE"));
                Exit_Activity.this.finish();
                dialog.cancel();
            }
        });
        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                try {
                    Intent intent = new Intent(Exit_Activity.this,Start_Activity.class);
                    // If a Start_Activity is already in the task, CLEAR_TOP closes the activities
                    // above it instead of stacking another copy; finish() then removes this screen
                    // either way.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    Exit_Activity.this.startActivity(intent);
                    Exit_Activity.this.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                dialog.cancel();
            }
        });
        builder.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exit_activity);


        // Fills the shared AppConfig.typeface static, which no other screen in these files
        // assigns.
        AppConfig.typeface= Typeface.createFromAsset(getApplicationContext().getAssets(),AppConfig.fontName);

        likeButton = findViewById(R.id.like1);
        likeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse(AppConfig.storeUrl);
                Intent likeIntent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    // ACTION_VIEW on the store URL goes to whatever app handles it; the catch
                    // turns a device with no such app into a toast instead of a crash.
                    startActivity(likeIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG)
                            .show();
                }

            }
        });


        final Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        Typeface typeface_toolbar= Typeface.createFromAsset(getAssets(),AppConfig.fontName);
        toolbarTitle.setTypeface(typeface_toolbar);
        setSupportActionBar(toolbar);
        // The visible title is the toolbar_title TextView in the custom font, so the action bar's
        // own title is cleared to keep the name from showing twice.
        getSupportActionBar().setTitle(null);
        ActionBar actionBar = getSupportActionBar();
        assert actionBar != null;
        // No Up arrow here, because this screen is left through YES, NO or Back.
        actionBar.setDisplayHomeAsUpEnabled(false);
        // Elevation shadows are drawn only from API 21 on, so older versions skip the call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            actionBar.setElevation(25.0F);
        }
        yesButton = findViewById(R.id.yes);
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Exit_Activity.this.sendBroadcast(new Intent("ACTION_CLOSE"));
                Exit_Activity.this.finish();
            }
        });

        noButton = findViewById(R.id.no);
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    Intent intent = new Intent(Exit_Activity.this,Start_Activity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    Exit_Activity.this.startActivity(intent);
                    Exit_Activity.this.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });


        //get stored applications
        List<AppItem> apps = AppConfig.getAppItems();
        // Three columns, so the eight items from getAppItems() fill rows of three, three and two.
        layoutManager = new GridLayoutManager(this,3);

        RecyclerView recyclerView = findViewById(R.id.EditPhotorecycler_view);
        // The list is set once here and never replaced in this class, which fits the fixed-size
        // hint.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new AppAdapter(this, apps));
    }

    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true shows the menu; onOptionsItemSelected handles its share_app, moreapp and
        // rate_us items.
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {

        if(item.getItemId()==R.id.share_app){

            // Plain concatenation, so the URL follows the last character of shareText directly.
            String shareBody = AppConfig.shareText + AppConfig.storeUrl;
            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(sharingIntent);

        }
        else if(item.getItemId()==R.id.moreapp){

            Uri uri = Uri.parse(AppConfig.moreAppsUrl);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), " unable to find market " +
                        "app", Toast.LENGTH_LONG).show();
            }

        }
        else if(item.getItemId()==R.id.rate_us){

            Uri uri = Uri.parse(AppConfig.storeUrl);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), " unable to find market " +
                        "app", Toast.LENGTH_LONG).show();
            }

        }

        // Every branch falls through to the superclass call instead of returning true, so the
        // superclass result decides what is reported as handled.
        return super.onOptionsItemSelected(item);
    }

}
