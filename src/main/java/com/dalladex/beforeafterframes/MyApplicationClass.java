/*
 * Holds no logic of its own: every field is static, so the values belong to the process rather
 * than to this instance and are lost when the process ends.
 */
package com.dalladex.beforeafterframes;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;

/**
 * The application class named in the manifest. It holds the values the screens share.
 */
public class MyApplicationClass extends Application {
    // True while a full-screen ad is on screen, so a screen does not start another one over it.
    public static boolean mIntersterialAd_showing = false;
    // Share-ad icons and their apkids, synced by MainActivity from the SponseredAdTable.
    public static ArrayList<byte[]> shareAdIcons = new ArrayList<>();
    /**
     * Created empty when the class loads, so readers see an empty list rather than null before
     * anything is added.
     */
    public static ArrayList<String> shareAdApkIds = new ArrayList<>();
    // The frames of the category opened in "see all", read by EditActivity by position.
    public static ArrayList<byte[]> array_byteStat = new ArrayList<>();
    // The collage screen that is open.
    public static Activity collageActivity;
}
