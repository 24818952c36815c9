/*
 * Holds app-wide static settings that the activities read: the display name, the store and share
 * texts, the asset font file name, a shared typeface slot, and the fixed list of promoted apps
 * that the home and exit screens show in a three-column grid.
 */
package com.dorletec.flashonclpas;

import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;

public class AppConfig {

    public static String appName = "Flash On Claps";
    public static String storeUrl = "https://play.google.com/store/apps/details?id=com.samplestudio.flashonclpas";
    public static String shareText = "Hey! Check Out Flash On Claps,Its magic to start flash on claps or any voice and also flash off second cplas or voice";
    public static String moreAppsUrl= "https://play.google.com/store/apps/developer?id=Sample+Studio";
    /**
     * Asset path that each activity passes to Typeface.createFromAsset for its toolbar title;
     * MetaFont writes the same file name out on its own, so renaming the font means changing both
     * places.
     */
    public static String fontName = "font3.ttf";

    /**
     * Starts null. Exit_Activity.onCreate fills it from the asset named by fontName, while the
     * other screens load their own Typeface instead of reading this one.
     */
    public static Typeface typeface;

    /**
     * Builds a new list on each call, eight items in insertion order, so a caller can keep or
     * change its copy without touching another screen's list.
     */
    public static List<AppItem> getAppItems()
    {
        List<AppItem> apps = new ArrayList<>();

        apps.add(new AppItem(R.mipmap.logo_speedtest, "Typing Speed Test","https://play.google.com/store/apps/details?id=com.samplestudio.funnyfacechanger"));
        apps.add(new AppItem(R.mipmap.logo_famousphoto, "Famous Place Photo Frame" ,"https://play.google.com/store/apps/details?id=com.samplestudio.famousphotoframe"));
        apps.add(new AppItem(R.mipmap.logo_flashonclaps, "Flash on Claps","https://play.google.com/store/apps/details?id=com.samplestudio.flashonclpas"));
        apps.add(new AppItem(R.mipmap.logo_hindidictionary, "Hindi Dictionary","https://play.google.com/store/apps/details?id=com.samplestudio.coloreffect"));
        apps.add(new AppItem(R.mipmap.logo_hordingphotoframe, "Hording Photo Frame","https://play.google.com/store/apps/details?id=com.samplestudio.hordingphotomaker"));
        apps.add(new AppItem(R.mipmap.logo_junglephotoframe, "Jungle Photo Frame","https://play.google.com/store/apps/details?id=com.samplestudio.junglephotoframes"));
        apps.add(new AppItem(R.mipmap.logo_naturaldual, "Natural Photo Frame","https://play.google.com/store/apps/details?id=com.samplestudio.naturephotoframes"));

        apps.add(new AppItem(R.mipmap.logo_selfiecameraphotoframe, "Selfie Photo Frame","https://play.google.com/store/apps/details?id=com.samplestudio.selfiecameraeffect"));

        return apps;
    }

}
