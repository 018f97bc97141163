/*
 * Runs the app's start screen. At launch it asks for storage permissions, starts the Mobile Ads
 * SDK on a background thread and, when a network is up, starts several AsyncTasks. AppListTask
 * fetches a JSON list of promoted apps into four parallel lists that AppListAdapter, updateAd and
 * openStore all read by the same index. ShareAdsTask caches share-ad icons in the database helper,
 * and DownloadurlTask saves an XML list of apps that ReadUrlTask then parses. If the device is
 * offline at launch, a local "InternetConnectedNotification" broadcast or a 3-second retry after a
 * window focus change starts the same loading later. The start image opens DisplayImages only once
 * imageLoaded is set.
 */
package com.dalladex.beforeafterframes;

import android.Manifest;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalladex.beforeafterframes.AdClasses.AdmobConsent;
import com.dalladex.beforeafterframes.AdClasses.PopulateUnifiedNativeAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * The fields are public and mutable, and the inner task classes share them. Each task fills them
 * in doInBackground on a worker thread and reads them again in onPostExecute on the UI thread.
 */
public class MainActivity extends AppCompatActivity {


    private static final String ADMOB_AD_UNIT_ID = "YOUR_ADMOB_NATIVE_AD_UNIT_ID";
    private static final String ADMOB_AD_UNIT_ID2 = "YOUR_ADMOB_NATIVE_AD_UNIT_ID";
    /**
     * Request code for the write-storage request. It must differ from
     * MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE (1) so that onRequestPermissionsResult can tell
     * the two answers apart in its switch.
     */
    private static final int CHECK_PERMISSION_REQUEST_WRITE_STORAGE = 51;
    public RelativeLayout rootLayout;
    public RecyclerView recyclerView;
    public ImageButton closeButton;
    public int screenWidth;
    public int screenHeight;
    public ImageView startImage;
    public ImageButton privacyConsentButton;
    public ImageButton privacyPolicyButton;
    public Button visitStoreButton;
    public Button exitButton;
    public RelativeLayout gifLayout;
    /**
     * Created in onCreate before any task starts. Tasks open and close it themselves: ShareAdsTask
     * relies on onCreate having opened it and closes it in its onPostExecute.
     */
    public CategoryDBHelper dbHelper;
    public NativeAd nativeAd;
    public NativeAd nativeAd2;
    public AdLoader adLoader;
    public View itemView;
    /**
     * Result of the last CheckDownloadOrNot call: true when the category already has 16 or more
     * stored rows.
     */
    public Boolean downloadedFlag;
    /**
     * JSON source for AppListTask; its "Category" array fills imageUrls, imageNames, apkIds and
     * descriptions.
     */
    public final String exitAdJsonUrl = ConstantValues.SERVER + "newexitad.json";
    /**
     * XML source that DownloadurlTask saves as exitadd.xml in app-private storage, for ReadUrlTask
     * to parse.
     */
    public final String exitAdXmlUrl = ConstantValues.SERVER + "ads/exitad_new.xml";
    /**
     * Parallel arrays stay null until ReadUrlTask sizes them to the number of "application"
     * elements. Index i in each array belongs to the same element.
     */
    public String[] appIds = null;
    public String[] appNames = null;
    public String[] appImageUrls = null;
    public final MainActivity activityInstance = this;
    /**
     * Parallel raw lists: index i in all four describes the same promoted app, so callers cast
     * entries to String. AppListTask only adds to them and never clears them; its empty-check
     * guard keeps a second run from adding entries again.
     */
    public final ArrayList imageUrls = new ArrayList();
    public final ArrayList imageNames = new ArrayList();
    public final ArrayList apkIds = new ArrayList();
    public final ArrayList descriptions = new ArrayList();
    /**
     * The same cursor field is reused by CheckDownloadOrNot and ShareAdsTask, so whichever ran
     * last owns its current value.
     */
    public Cursor cursor;
    public Cursor cursorIds;
    /**
     * 0 means the next back press only shows a toast. onResume resets it, so returning to the
     * screen needs two presses again.
     */
    public int backPressCount = 0;
    public Snackbar snackbar;
    /**
     * Frames JSON that DownloadImagesFromServer reads. Each key in categories names one array of
     * frame objects with a "url" field.
     */
    public final String framesJsonUrl = ConstantValues.SERVER + "BeforeAfter/frames.json";
    public BroadcastReceiver mNetworkReceiver;
    public final String shareAdJsonUrl = ConstantValues.SERVER + "newsharead.json";
    private static final String ADMOB_APP_ID = "YOUR_ADMOB_APP_ID";
    public static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 1;
    /**
     * Twelve keys, each used both as an array name in the frames JSON and as the record key passed
     * to the database helper.
     */
    public final ArrayList categories = new ArrayList(Arrays.asList("car", "challenge", "family", "gym", "hairstyle", "home", "kids", "makeup", "menhairstyle", "pregnancy", "tree", "weightloss"));
    /**
     * Set by updateAd and by GetImageClass once a promoted-app slot has been filled. It gates the
     * start image's click and stops the retry in onWindowFocusChanged.
     */
    public boolean imageLoaded = false;
    private final String TAG = MainActivity.class.getSimpleName();
    /**
     * Listens for the local connectivity broadcast. On the first "connected" message it loads the
     * app list and XML data, then unregisters both the system and the local receiver, so the load
     * runs only once per activity.
     */
    private BroadcastReceiver mMessageReceiver_networnconnected = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Assumes the broadcast always carries extras with the "internetconnected" boolean;
            // getBoolean yields false when the key is absent.
            boolean isNetworkConnected = intent.getExtras().getBoolean("internetconnected");

            System.out.println("@@@@@@@@@@ Internet Connected " + isNetworkConnected);
            if (isNetworkConnected) {

                loadAppList();

                parseUrl();

                // Both receivers are dropped here so that later connectivity changes do not start
                // the loading tasks again.
                unregisterNetworkChanges();
                LocalBroadcastManager.getInstance(context).unregisterReceiver(mMessageReceiver_networnconnected);
            }
        }
    };

    /**
     * Static helper that also requests the permission when it is missing, so calling it can show
     * the system dialog.
     */
    public static boolean hasWriteStoragePermission(MainActivity activity) {
        return activity.checkPermissionWriteExtStorage(CHECK_PERMISSION_REQUEST_WRITE_STORAGE);
    }

    public static boolean hasReadStoragePermission(MainActivity activity) {
        return activity.checkPermissionReadExtStorage(MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
    }

    /**
     * Below Android M permissions are granted at install time, so the preset PERMISSION_GRANTED
     * makes this return true. From M on, a missing grant starts an asynchronous request and
     * returns false at once; the user's answer arrives later in onRequestPermissionsResult under
     * permissionRequestCode.
     */
    private boolean checkPermissionReadExtStorage(int permissionRequestCode) {
        int currentVersion;
        boolean hasPermission = true;

        currentVersion = android.os.Build.VERSION.SDK_INT;

        int permission = PackageManager.PERMISSION_GRANTED;

        if (currentVersion >= Build.VERSION_CODES.M) {
            permission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        if (permission != PackageManager.PERMISSION_GRANTED) {
            hasPermission = false;

            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    permissionRequestCode);
        }

        return hasPermission;
    }

    /**
     * Same flow as checkPermissionReadExtStorage, for WRITE_EXTERNAL_STORAGE. A false result only
     * means the request was started, not that it was refused.
     */
    private boolean checkPermissionWriteExtStorage(int permissionRequestCode) {
        int currentVersion;
        boolean hasPermission = true;

        currentVersion = android.os.Build.VERSION.SDK_INT;

        int permission = PackageManager.PERMISSION_GRANTED;

        if (currentVersion >= Build.VERSION_CODES.M) {
            permission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (permission != PackageManager.PERMISSION_GRANTED) {
            hasPermission = false;

            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    permissionRequestCode);
        }

        return hasPermission;
    }

    /**
     * Builds a native-ad loader from the mainscreenNativead string resource. When an ad arrives,
     * the previous ad is destroyed and the new one is inflated into ad_unified_layout and placed
     * in fl_adplaceholder. Load failures are only logged.
     */
    public void loadNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(MainActivity.this, getResources().getString(R.string.mainscreenNativead));

        builder.forNativeAd(new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {

            @Override
            public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd unifiedNativeAd) {

                // The listener consults the loader kept in the adLoader field, and shows the ad
                // only when that loader no longer reports a load in progress.
                if (adLoader.isLoading()) {

                } else {
                    // Show the ad.

                    if (nativeAd != null) {
                        // The replaced ad is destroyed before the field is overwritten, so only
                        // one ad object is held at a time.
                        nativeAd.destroy();
                    }
                    nativeAd = unifiedNativeAd;

                    FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
                    NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_layout, null);

                    if (nativeAd != null) {
                        // PopulateUnifiedNativeAdView is given the ad and the inflated view; the
                        // instance itself is not kept.
                        new PopulateUnifiedNativeAdView(unifiedNativeAd, adView);
                        // Clearing the placeholder first keeps exactly one ad view in it after
                        // each load.
                        frameLayout.removeAllViews();
                        frameLayout.addView(adView);

                    }

                }
            }
        });

        AdLoader adLoader = builder.withAdListener(new AdListener() {

            @Override

            public void onAdFailedToLoad(LoadAdError loadAdError) {

                Log.d("Native ad error:  ", loadAdError.getMessage());
            }

        }).withNativeAdOptions(new NativeAdOptions.Builder().build()).build();

        // Stored before loadAd is called so that the load callback's isLoading check sees this
        // loader.
        this.adLoader = adLoader;
        adLoader.loadAd(
                new AdRequest.Builder().build()
        );
    }

    /**
     * Same flow as loadNativeAd, but it uses nativeAd2 and fl_adplaceholder2, keeps no reference
     * to the loader and shows every ad delivered.
     */
    public void loadSecondNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(MainActivity.this, ADMOB_AD_UNIT_ID2);

        builder.forNativeAd(new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {

            @Override
            public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd unifiedNativeAd) {

                // Show the ad.

                if (nativeAd2 != null) {
                    nativeAd2.destroy();
                }
                nativeAd2 = unifiedNativeAd;

                FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder2);
                NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_layout, null);

                if (nativeAd2 != null) {
                    new PopulateUnifiedNativeAdView(unifiedNativeAd, adView);
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
                }

            }
        });

        AdLoader adLoader = builder.withAdListener(new AdListener() {

            @Override

            public void onAdFailedToLoad(LoadAdError loadAdError) {

                Log.d("Native ad error:  ", loadAdError.getMessage());
            }

        }).withNativeAdOptions(new NativeAdOptions.Builder().build()).build();

        adLoader.loadAd(
                new AdRequest.Builder().build()
        );
    }





    /**
     * Decides whether a frame category is fully stored. Fewer than 16 rows counts as incomplete,
     * and its rows are deleted so that a fresh download does not add duplicates. Example: 10 rows
     * for "gym" are deleted and false is returned; 16 rows return true. On success the helper is
     * left open, and DownloadImagesFromServer opens and closes it again around each insert.
     */
    public Boolean CheckDownloadOrNot(String key) {

        try {


            dbHelper.open();
            cursor = dbHelper.RetrieveImages(key);

        } catch (Exception ex) {

            ex.printStackTrace();
            dbHelper.close();

        }

        if (cursor.getCount() < 16) {
            dbHelper.open();

            dbHelper.deleteAllRecords(key);
            dbHelper.close();


            downloadedFlag = false;
        } else {
            downloadedFlag = true;
        }
        return downloadedFlag;
    }

    /**
     * Deletes the app's cache directory tree, including the directory itself. Any exception is
     * swallowed, so it never fails the caller.
     */
    public void deleteCache(Context context) {

        try {

            File dir = context.getCacheDir();
            deleteDir(dir);

        } catch (Exception e) {

        }
    }

    /**
     * Deletes depth-first: children first, then the directory. It stops at the first child that
     * cannot be deleted and returns false. Example: for cache/{a.png, sub/b.png} it deletes b.png
     * and sub before the directory, with a.png taken in whatever order list() gives. A null path
     * or one that does not exist returns false.
     */
    public boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();

            for (int i = 0; i < children.length; i++) {

                boolean success = deleteDir(new File(dir, children[i]));

                if (!success) {
                    return false;
                }
            }

            return dir.delete();
        }

        if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

    /**
     * Reads the whole response into memory in 4096-byte chunks. It returns null on any exception,
     * and an empty array for an empty body, so callers test only for null.
     */
    public byte[] downloadUrl(URL toDownload) {

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        try {
            byte[] byteChunk = new byte[4096];

            int n;

            try (InputStream is = toDownload.openStream()) {

                // read returns -1 at end of stream, which ends the loop.
                while ((n = is.read(byteChunk)) > 0) {

                    outputStream.write(byteChunk, 0, n);
                }
            }
        } catch (Exception e) {

            System.out.println("//////////////////////// " + e.getMessage());

            e.printStackTrace();

            return null;
        }

        return outputStream.toByteArray();
    }

    /**
     * Only asks the runtime to run finalizers and collect garbage; neither call guarantees memory
     * is freed.
     */
    public void freeMemory(){

        System.runFinalization();

        Runtime.getRuntime().gc();

        System.gc();

    }
    /**
     * Returns 0 when nothing has been saved yet, so on first launch any server version code other
     * than 0 makes ShareAdsTask download the icons.
     */
    public int getSavedVersionCode() {
        return getSharedPreferences("FirstTime", MODE_PRIVATE).getInt("versioncode",0);
    }
    /**
     * Starts a new task on every call, because an AsyncTask instance can be executed only once.
     */
    public void loadAppList() {

        new AppListTask().execute();

    }

    /**
     * Returns true only when the top activity of the most recent task belongs to another package.
     * Callers use it to skip opening the store when this app is not in front. An empty list or any
     * exception returns false. From Lollipop on, getRunningTasks reports only the caller's own
     * tasks.
     */
    public boolean isApplicationSentToBackground(final Context context) {

        try {

            ActivityManager am = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);

            if (!taskInfo.isEmpty()) {

                ComponentName componentInfo = taskInfo.get(0).topActivity;
                if (!componentInfo.getPackageName().equals(context.getPackageName())) {
                    return true;
                }
            }
        } catch (Exception e) {

        }

        return false;
    }

    /**
     * Returns true as soon as any network reports CONNECTED; returns false if there is no
     * connectivity service or the array is null.
     */
    public Boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info == null) {

            } else {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {

                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Reads the static consent information assigned in onCreate, so it is meant to be called after
     * onCreate has run.
     */
    public boolean isPrivacyOptionsRequired() {
        return AdmobConsent.consentInformation.getPrivacyOptionsRequirementStatus()
                == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
    }


    //This is for closing the app when back button is pressed twice consecutively
    @Override
    public void onBackPressed() {
        // The first press shows a toast and counts it; the second press closes the activity
        // together with the rest of its task through finishAffinity.
        if (snackbar != null)
            snackbar.dismiss();
        if (backPressCount == 0) {
            Toast.makeText(activityInstance, "Press again to exit", Toast.LENGTH_SHORT).show();
            backPressCount++;
        } else {
            finish();
            finishAffinity();
            super.onBackPressed();
        }

    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        MyApplicationClass.mIntersterialAd_showing = false;

        rootLayout = findViewById(R.id.rooots);
        recyclerView = findViewById(R.id.recycleviews);
        closeButton = findViewById(R.id.close_view);
        startImage = findViewById(R.id.start);
        privacyConsentButton = findViewById(R.id.privacyconsent);
        privacyPolicyButton = findViewById(R.id.privacypolicy);
        CardView cardViewPrivacyPolicy = findViewById(R.id.card_view);
        visitStoreButton = findViewById(R.id.visitstore);
        exitButton = findViewById(R.id.exit);
        // The root layout starts hidden; nothing in this activity makes it visible again.
        rootLayout.setVisibility(View.INVISIBLE);
        gifLayout = findViewById(R.id.gif);
        dbHelper = new CategoryDBHelper(this);
        Animation pulse = AnimationUtils.loadAnimation(this, R.anim.heartpulseanimation);
        startImage.startAnimation(pulse);

        // Screen size in pixels; GetImageClass scales each app icon to fit within a third of it.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        // A VmPolicy built from an empty builder enables no checks, so it replaces any earlier VM
        // policy with one that reports nothing.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        // From Tiramisu on these storage permissions are not requested at all. Below it both
        // requests are started back to back with their own request codes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            checkPermissionWriteExtStorage(CHECK_PERMISSION_REQUEST_WRITE_STORAGE);
            checkPermissionReadExtStorage(MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);

        }

        // Initialize the Google Mobile Ads SDK on a background thread.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        // MobileAds.initialize runs on a single-thread executor. The executor is shut down in the
        // completion callback so that its thread ends after initialization.
        executorService.execute(new Runnable() {

            @Override
            public void run() {
                // On a background thread...
                MobileAds.initialize(MainActivity.this, new OnInitializationCompleteListener() {

                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                        executorService.shutdown();
                    }
                });
            }
        });

        //if internet is connected
        if (isConnectingToInternet()) {

            // Only when online: the promoted-app list is loaded and the database is opened for
            // ShareAdsTask.
            loadAppList();

            dbHelper.open();
            // Getting ads data from server
            new ShareAdsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        }
        if (isConnectingToInternet()) {
            // Starts the XML download and parse pair; the check is repeated, so a network drop
            // right after the first block skips it.
            parseUrl();
        }

        // Assigned before the consent button's listener or isPrivacyOptionsRequired can read it.
        AdmobConsent.consentInformation = UserMessagingPlatform.getConsentInformation(this);
        privacyConsentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Only NOT_REQUIRED shows the toast. REQUIRED and UNKNOWN both run the consent
                // flow through AdmobConsent.
                if (AdmobConsent.consentInformation.getPrivacyOptionsRequirementStatus() == ConsentInformation.PrivacyOptionsRequirementStatus.NOT_REQUIRED) {
                    Toast.makeText(MainActivity.this, "Consent Not Required!", Toast.LENGTH_SHORT).show();
                } else {
                    new AdmobConsent(MainActivity.this).checkForConsent();
                }

            }
        });

        privacyPolicyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://studio.example/privacy.html"));
                // Below Lollipop the page is marked to be cleared when the task resets. Later
                // versions open it as a separate document that can appear in recents multiple
                // times.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                } else {
                    intent.addFlags(
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                }
                startActivity(intent);
            }
        });

        // Local receiver for the connectivity message; it is removed by the receiver itself once
        // connected, or in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver_networnconnected, new IntentFilter("InternetConnectedNotification"));

        // The system connectivity receiver is registered only on Android M and later.
        // unregisterNetworkChanges tolerates the case where it was never registered.
        mNetworkReceiver = new NetworkChangeReceivers();
        registerNetworkBroadcastForNougat();

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onBackPressed();
            }
        });

        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                finish();
                System.exit(0);
            }

        });

        visitStoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                String str = "https://play.google.com/store/apps/developer?id=Example Studio";
                // The store is opened only while this app is in front.
                if (isApplicationSentToBackground(MainActivity.this) == false) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(str)));
                    } catch (android.content.ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(str)));
                    }
                }
            }

        });
        startImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Clicks do nothing until at least one promoted-app slot has been filled, which
                // sets imageLoaded.
                if (imageLoaded) {
                    Intent intent = new Intent(MainActivity.this, DisplayImages.class);
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                    } else {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    }
                    startActivity(intent);
                }


            }
        });


    }

    /**
     * Fetches the promoted-app JSON in the background and appends each entry to the four parallel
     * lists. On the UI thread it then attaches AppListAdapter and fills the fixed slots through
     * updateAd, one slot per entry.
     */
    public class AppListTask extends AsyncTask<Void, Void, Void> {

        public AppListTask() {
            super();
        }

        @Override
        public final void onPreExecute() {
            System.out.println("Hi Hello entered");
            super.onPreExecute();
        }

        @Override
        public final Void doInBackground(Void... strings) {
            if (!imageUrls.isEmpty()) return null; // already loaded: a reload lists no app twice
            HttpHandler httpHandler = new HttpHandler();
            String string = httpHandler.makeServiceCall(exitAdJsonUrl);
            System.out.println("Response from url: " + string);
            System.out.println("Hi Hello entered 3");
            if (string != null) {
                try {
                    JSONObject jSONObject;
                    try {
                        // An unparsable response becomes null, so nothing is added and
                        // onPostExecute binds empty lists.
                        jSONObject = new JSONObject(string);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        jSONObject = null;
                    }

                    if (jSONObject != null) {
                        // Each object must carry imageurl, appname, apkid and description. All
                        // four are read before any list is appended, so an object missing a key
                        // throws before adding anything and the lists stay aligned; the catch
                        // below then ends the loop, keeping the entries already added.
                        JSONArray jSONArray = jSONObject.getJSONArray("Category");

                        for (int i1 = 0; i1 < jSONArray.length(); i1++) {

                            JSONObject categoryJsonObject = jSONArray.getJSONObject(i1);

                            String imageurl = categoryJsonObject.getString("imageurl");
                            String appname = categoryJsonObject.getString("appname");
                            String apkid = categoryJsonObject.getString("apkid");
                            String description = categoryJsonObject.getString("description");

                            imageUrls.add(imageurl);
                            imageNames.add(appname);
                            apkIds.add(apkid);
                            descriptions.add(description);

                            // The loop index equals the list index here only because the lists
                            // were empty when the loop began.
                            System.out.println("######### Category1 array value are2 " + imageNames.get(i1));
                            System.out.println("######### Category1 array value are3 " + imageUrls.get(i1));
                            System.out.println("######### Category1 array value are4 " + apkIds.get(i1));

                        }
                    }

                } catch (JSONException e) {
                    System.out.println("############# catch");
                }
            } else {
                System.out.println("JSON  str EMPTY");

            }
            return null;
        }

        @Override
        public final void onPostExecute(Void result) {
            System.out.println("Hi Hello entered 4");
            try {
                if (apkIds != null && imageUrls != null && imageNames != null) {

                    // A one-column grid; the adapter inflates one row per entry in imageUrls.
                    recyclerView.setLayoutManager(new GridLayoutManager(MainActivity.this, 1));
                    recyclerView.setAdapter(new AppListAdapter(MainActivity.this));

                    // Entry i goes to slot i, which matches openStore mapping app_id(i+1) to
                    // apkIds.get(i). An exception in any slot ends the loop through the catch,
                    // leaving later slots unfilled.
                    for (int i = 0; i < apkIds.size(); i++) {
                        updateAd(i, (String) apkIds.get(i), (String) imageUrls.get(i), (String) imageNames.get(i));

                    }

                } else {
                    System.out.println("############# else null arraylist");
                }

            } catch (Exception e) {
                System.out.println("################ post catched ----" + e.getMessage());

            }
            super.onPostExecute(result);
        }
    }

    /**
     * Stores the server's ad version code under "versioncode" in the "FirstTime" preferences,
     * where getSavedVersionCode reads it back to decide whether ShareAdsTask downloads the icons
     * again.
     */
    public void saveVersionCode(int versionCode) {
        SharedPreferences preferences = getSharedPreferences("FirstTime", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("versioncode", versionCode);
        editor.apply();
        editor.commit();
    }

    @Override
    public final void onDestroy() {
        // Both receivers are removed here; unregisterNetworkChanges catches the case where the
        // system receiver is already gone.
        super.onDestroy();
        unregisterNetworkChanges();
        LocalBroadcastManager.getInstance(activityInstance).unregisterReceiver(mMessageReceiver_networnconnected);
        if(nativeAd!=null){
            nativeAd.destroy();
        }
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
        // The whole cache directory is deleted on every destroy, so nothing cached survives to the
        // next launch.
        deleteCache(this);
        freeMemory();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the write request has handling. A refusal leaves an indefinite snackbar whose
        // action opens this app's details screen in system settings.
        switch (requestCode) {
            case CHECK_PERMISSION_REQUEST_WRITE_STORAGE: {

                // An empty grantResults array means the request was interrupted, and it is treated
                // like a refusal.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    File file = Environment.getExternalStorageDirectory();
                    file.canWrite();
                    if (snackbar != null)
                        snackbar.dismiss();
                } else {
                    snackbar =
                            Snackbar.make(findViewById(android.R.id.content), "App Requires Storage Permissions Please Enable it", Snackbar.LENGTH_INDEFINITE)
                                    .setAction("ENABLE", new View.OnClickListener() {


                                        @Override
                                        public void onClick(View view) {

                                            Intent intent = new Intent();
                                            intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                                            // The "package:" URI points the settings screen at
                                            // this app.
                                            intent.setData(Uri.parse("package:" + getPackageName()));
                                            // The settings screen opens in a new task that is kept
                                            // out of history and recents.
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                            startActivity(intent);
                                        }

                                    });
                    snackbar.setActionTextColor(Color.RED);
                    View sbview = snackbar.getView();
                    // snackbar_text is the Material Snackbar's own message view, recoloured white
                    // here.
                    TextView textView = sbview.findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.WHITE);

                    snackbar.show();
                }
                return;
            }

            case MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE: {

            }
        }

    }

    @Override
    public final void onResume() {
        // Clears a pending first back press whenever the screen comes back to the foreground.
        backPressCount = 0;
        super.onResume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Every focus change before any slot is filled schedules one more retry 3000 ms later.
        // Repeated retries add no duplicate apps because AppListTask returns early once imageUrls
        // is non-empty.
        if (!imageLoaded) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isConnectingToInternet()) {
                        parseUrl();
                        loadAppList();

                    }
                }
            }, 3000);

        }
    }

    /**
     * Called from the layout for the fifteen app buttons. slot is the button's index among
     * app_id1..app_id15, and -1 for any other view. Example: app_id3 gives 2; with only two apps
     * loaded, 2 >= 2 opens the publisher search instead. With slot -1 the check fails, so the
     * switch's default package is used.
     */
    public void openStore(View view) {
        int slot = Arrays.asList(R.id.app_id1, R.id.app_id2, R.id.app_id3, R.id.app_id4, R.id.app_id5, R.id.app_id6, R.id.app_id7, R.id.app_id8,
                R.id.app_id9, R.id.app_id10, R.id.app_id11, R.id.app_id12, R.id.app_id13, R.id.app_id14, R.id.app_id15).indexOf(view.getId());
        if (apkIds == null || slot >= apkIds.size()) { // no app listed for this slot yet (list not loaded, or fewer apps)
            String str = "http://play.google.com/store/search?q=pub:Example Studio";

            if (isApplicationSentToBackground(MainActivity.this) == false) {
                try {
                    // The market: scheme is tried first, and any exception falls back to the web
                    // store address.
                    startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Example Studio")));
                } catch (Exception anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(str)));
                }
            }
        } else {
            String str1 = "";
            // The switch repeats the slot mapping: app_idN reads apkIds.get(N-1), which the size
            // check above already bounded.
            switch (view.getId()) {
                case R.id.app_id1:
                    str1 = (String) apkIds.get(0);
                    break;
                case R.id.app_id2:
                    str1 = (String) apkIds.get(1);
                    break;
                case R.id.app_id3:
                    str1 = (String) apkIds.get(2);
                    break;
                case R.id.app_id4:
                    str1 = (String) apkIds.get(3);
                    break;
                case R.id.app_id5:
                    str1 = (String) apkIds.get(4);
                    break;
                case R.id.app_id6:
                    str1 = (String) apkIds.get(5);
                    break;
                case R.id.app_id7:
                    str1 = (String) apkIds.get(6);
                    break;
                case R.id.app_id8:
                    str1 = (String) apkIds.get(7);
                    break;
                case R.id.app_id9:
                    str1 = (String) apkIds.get(8);
                    break;
                case R.id.app_id10:
                    str1 = (String) apkIds.get(9);
                    break;
                case R.id.app_id11:
                    str1 = (String) apkIds.get(10);
                    break;
                case R.id.app_id12:
                    str1 = (String) apkIds.get(11);
                    break;
                case R.id.app_id13:
                    str1 = (String) apkIds.get(12);
                    break;
                case R.id.app_id14:
                    str1 = (String) apkIds.get(13);
                    break;
                case R.id.app_id15:
                    str1 = (String) apkIds.get(14);
                    break;
                default:
                    str1 = "com.example.echonatureeditor";
                    break;

            }

            if (isApplicationSentToBackground(MainActivity.this) == false) {
                try {

                 // Same fallback order as above, but only ActivityNotFoundException triggers the
                 // web address.
                 startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + str1)));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + str1)));
                }
            }
        }

    }

    /**
     * Both tasks use execute, which since Honeycomb runs tasks one at a time on a shared serial
     * executor. So ReadUrlTask parses exitadd.xml only after DownloadurlTask has finished writing
     * it.
     */
    public void parseUrl() {

        new DownloadurlTask().execute();

        System.out.println("++++++++Entered");

        new ReadUrlTask().execute();

    }

    /**
     * Both branches register the same receiver, so it is registered on Android M and later and not
     * at all below M.
     */
    public void registerNetworkBroadcastForNougat() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            registerReceiver(mNetworkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            registerReceiver(mNetworkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    /**
     * Keeps the aspect ratio by applying the smaller of the two ratios to both sides. Example: a
     * 300x200 bitmap with a 360x640 target gives ratios 1.2 and 3.2, so 1.2 is used and the result
     * is 360x240. A bitmap already at the target size keeps scale 1.
     */
    public Bitmap resizeImageToNewSize(Bitmap bitmap, int newWidth, int newHeight) {
        int originalWidth = bitmap.getWidth();
        int originalHeight = bitmap.getHeight();
        float scaleWidth = newWidth;
        float scaleHeight = newHeight;
        float scale = 1.0f;

        if (originalHeight != newHeight || originalWidth != newWidth) {

            // scale by the smaller of the width and height ratios so the bitmap fits the target size
            scale = scaleWidth / originalWidth;
            float heightScale = scaleHeight / originalHeight;
            // When the ratios are equal, the height ratio is taken, which has the same value.
            if (!(scale < heightScale)) {
                scale = heightScale;
            }

            scaleHeight = originalHeight * scale;
            scaleWidth = originalWidth * scale;
        }
        // Filtering set to true smooths the scaled pixels. Sizes are truncated to int, so 239.9
        // becomes 239.
        return Bitmap.createScaledBitmap(bitmap, (int) scaleWidth, (int) scaleHeight, true);
    }

    public void unregisterNetworkChanges() {
        try {
            // Throws IllegalArgumentException when the receiver is not registered, for example
            // below Android M, or when onDestroy runs after the local receiver has already
            // unregistered it.
            unregisterReceiver(mNetworkReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills slot 0–14 with the app's name and places apps_bg_shape on the icon button's parent. It
     * then starts GetImageClass to download and set the icon asynchronously.
     */
    public void updateAd(int slot, String apkId, String imageUrl, String appName) {
        ImageButton imageButton = null;
        TextView nameText = null;
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/MyriadPro-Cond.otf");

        switch (slot) {

            case 0:
                imageButton = findViewById(R.id.app_id1);
                nameText = findViewById(R.id.app_name1);
                break;
            case 1:
                imageButton = findViewById(R.id.app_id2);
                nameText = findViewById(R.id.app_name2);
                break;
            case 2:
                imageButton = findViewById(R.id.app_id3);
                nameText = findViewById(R.id.app_name3);
                break;
            case 3:
                imageButton = findViewById(R.id.app_id4);
                nameText = findViewById(R.id.app_name4);
                break;
            case 4:
                imageButton = findViewById(R.id.app_id5);
                nameText = findViewById(R.id.app_name5);
                break;
            case 5:
                imageButton = findViewById(R.id.app_id6);
                nameText = findViewById(R.id.app_name6);
                break;
            case 6:
                imageButton = findViewById(R.id.app_id7);
                nameText = findViewById(R.id.app_name7);
                break;
            case 7:
                imageButton = findViewById(R.id.app_id8);
                nameText = findViewById(R.id.app_name8);
                break;
            case 8:
                imageButton = findViewById(R.id.app_id9);
                nameText = findViewById(R.id.app_name9);
                break;
            case 9:
                imageButton = findViewById(R.id.app_id10);
                nameText = findViewById(R.id.app_name10);
                break;
            case 10:
                imageButton = findViewById(R.id.app_id11);
                nameText = findViewById(R.id.app_name11);
                break;
            case 11:
                imageButton = findViewById(R.id.app_id12);
                nameText = findViewById(R.id.app_name12);
                break;
            case 12:
                imageButton = findViewById(R.id.app_id13);
                nameText = findViewById(R.id.app_name13);
                break;
            case 13:
                imageButton = findViewById(R.id.app_id14);
                nameText = findViewById(R.id.app_name14);
                break;
            case 14:
                imageButton = findViewById(R.id.app_id15);
                nameText = findViewById(R.id.app_name15);
                break;
            default:
                break;
        }

        nameText.setText(appName);

        // The button's parent must be a RelativeLayout, or this cast throws.
        RelativeLayout relativeLayout = (RelativeLayout) imageButton.getParent();

        relativeLayout.setBackgroundResource(R.drawable.apps_bg_shape);
        // imageLoaded becomes true before the icon itself has arrived, so the start image is
        // enabled as soon as a slot has its name.
        imageLoaded = true;
        new GetImageClass(imageUrl, imageButton).execute();
    }

    /**
     * Keeps the share-ad icons in the database and mirrors them into
     * MyApplicationClass.shareAdIcons and shareAdApkIds. It downloads again only when the server's
     * version code changes; otherwise it just reloads from the database. It needs dbHelper to be
     * open already and closes it in onPostExecute.
     */
    public class ShareAdsTask extends AsyncTask<Integer,Integer,Void> {

        public ShareAdsTask() {

            super();
        }

        @Override
        public final void onPreExecute() {

            super.onPreExecute();
        }

        @Override
        public final Void doInBackground(Integer... progress) {

            byte[] byteImage = null;

            HttpHandler httpHandler = new HttpHandler();

            try {
                String str = httpHandler.makeServiceCall(shareAdJsonUrl);
                System.out.println("Response from url: " + str);

                if (str == null) {

                    System.out.println("JSON  str EMPTY");
                    return null;
                }
                System.out.println("urll  " + str);

                try {

                    JSONObject jsonObject = new JSONObject(str);
                    JSONArray jsonArray = jsonObject.getJSONArray("ads");
                    //version code
                    JSONArray jsonArray2 = jsonObject.getJSONArray("version code");
                    // The version is field "code" of the first element in the "version code"
                    // array. Example: saved 0 and server 3 means records are cleared, 3 is saved
                    // and every image is fetched. On the next launch 3 equals 3, so only the
                    // database is read.
                    JSONObject versionObject = jsonArray2.getJSONObject(0);

                    // the ad images are downloaded again only when the server's version code has changed
                    if (versionObject.getInt("code") != getSavedVersionCode()) {
                        dbHelper.deleteAllAdRecords("ADs");
                        // The new code is saved before the images are fetched, so an image that
                        // fails now is not retried until the server code changes again.
                        saveVersionCode(versionObject.getInt("code"));

                        for (int i = 0; i < jsonArray.length(); i++) {

                            System.out.println("ZXXXXXXXXXXXXXXXXXXXXXXXXZ  arraylentehehe" + jsonArray.length());

                            JSONObject adObject = jsonArray.getJSONObject(i);

                            String url2 = adObject.getString("urlimage");

                            String appID = adObject.getString("apkid");

                            try {
                                URL url = new URL(url2);

                                byteImage = downloadUrl(url);

                                // A failed download stores nothing for that ad, so the icon and id
                                // lists can end up shorter than the JSON array.
                                if (byteImage != null) {
                                    dbHelper.insertImageAD(byteImage, appID, "ADs");
                                }
                            } catch (Exception e) {
                            }

                            // Progress is the count of ads processed so far; this task does not
                            // override onProgressUpdate.
                            publishProgress(i + 1);
                        }
                    }

                    cursor = dbHelper.getAdIcons("ADs");

                    cursorIds = dbHelper.getAdAppIds("ADs");

                    // The shared lists are cleared before refilling, so repeated runs do not
                    // duplicate entries.
                    MyApplicationClass.shareAdIcons.clear();
                    MyApplicationClass.shareAdApkIds.clear();

                    // The two cursors are read independently, so pairing icon i with id i relies
                    // on both queries returning rows in the same order.
                    if (cursor.getCount() != 0 && cursor != null) {
                        while (cursor.moveToNext()) {

                            MyApplicationClass.shareAdIcons.add(cursor.getBlob(0));
                        }

                        while (cursorIds.moveToNext()) {

                            MyApplicationClass.shareAdApkIds.add(cursorIds.getString(0));

                        }
                    }
                    cursor.close();
                    cursorIds.close();

                    return null;
                } catch (final JSONException e) {
                    System.out.println("############# catch exception 1  " + e.getMessage());
                    e.printStackTrace();
                    return null;
                } catch (Exception e) {
                    System.out.println("############# catch exception 2  " + e.getMessage());
                    return null;
                }
            } catch (Exception e) {
                System.out.println("############# catch exception uno  " + e.getMessage());
                return null;
            }
        }

        @Override
        public final void onPostExecute(Void result) {

            // Closes the helper that onCreate opened before starting this task.
            dbHelper.close();
            super.onPostExecute(result);
        }
    }

     /**
      * One row per promoted app. Each row binds the icon (loaded by Picasso), the app name, the
      * description and a store button for the same index in the parallel lists.
      */
     public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.MyViewHolderGallery> {

        public AppListAdapter(Context context) {
        }

        @Override
        public AppListAdapter.MyViewHolderGallery onCreateViewHolder(ViewGroup parent, int viewType) {
             // The itemView field keeps only the most recently inflated row.
             itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.framegridobjectportrait1, parent, false);
             return new MyViewHolderGallery(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolderGallery holder, final int position) {


            // The listener captures position at bind time, and the store id is read from apkIds on
            // click.
            holder.visitStoreButton.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View v) {
                    if (isApplicationSentToBackground(outerActivity()) == false) {
                        try {
                            // market: is tried first, and the web store address is used only when
                            // no activity handles it.
                            outerActivity().startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("market://details?id=" + outerActivity().apkIds.get(position))));

                        } catch (android.content.ActivityNotFoundException anfe) {
                            outerActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + outerActivity().apkIds.get(position))));

                        }
                    }
                }
            });
            // Picasso loads asynchronously into iconView; the URL is taken with String.valueOf
            // because the list is raw.
            Picasso.get().load(String.valueOf(imageUrls.get(position))).into(holder.iconView);
            holder.descView.setText((CharSequence) imageNames.get(position));
            holder.descriptionView.setText((CharSequence) descriptions.get(position));
        }

        @Override
        public int getItemCount() {
            // The count comes from imageUrls, which AppListTask keeps the same length as the other
            // three lists.
            return imageUrls.size();
        }

        /**
         * Looks up the row's four views once, so binding does not repeat findViewById.
         */
        public class MyViewHolderGallery extends RecyclerView.ViewHolder {

            public final TextView descView;

            public final ImageView iconView;

            public final Button visitStoreButton;

            public final TextView descriptionView;


            public MyViewHolderGallery(View itemView) {
                super(itemView);
                this.descView = itemView.findViewById(R.id.desc);

                this.iconView = itemView.findViewById(R.id.icons);

                this.visitStoreButton = itemView.findViewById(R.id.visitstore);

                this.descriptionView = itemView.findViewById(R.id.description);

            }
        }


        /**
         * Gives the click listener the enclosing activity for starting the store intent.
         */
        final MainActivity outerActivity() {
            return MainActivity.this;
        }
    }

    /**
     * Downloads one icon in the background and shows it on its button. Any failure returns null,
     * so onPostExecute then fails inside resize and the catch leaves the button unchanged.
     */
    public class GetImageClass extends AsyncTask<String, Void, Bitmap> {

        private String imageUrl;

        private ImageButton imageButton;

        private GetImageClass(String imageUrl, ImageButton imageButton) {
            super();
            this.imageUrl = imageUrl;
            this.imageButton = imageButton;
        }

        @Override
        public final Bitmap doInBackground(String... arrrt) {

            Bitmap src = null;

            try {

                URL url = new URL(imageUrl);

                URLConnection urlConnection = url.openConnection();

                InputStream inputStream = urlConnection.getInputStream();

                src = BitmapFactory.decodeStream(inputStream);
                inputStream.close();

            } catch (Exception e) {
            }

            return src;

        }

        @Override
        public final void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            imageLoaded = true;
            // Collapses the loading layout by setting its height to 0; this happens even when the
            // icon download failed.
            gifLayout.getLayoutParams().height = 0;

            Bitmap tempbit;

            try {

                // The icon is bounded by a third of the screen: on a 1080x1920 screen that is
                // 360x640, keeping the aspect ratio.
                tempbit = resizeImageToNewSize(result, screenWidth / 3, (screenHeight / 3));

                imageButton.setImageBitmap(tempbit);

            } catch (Exception e) {

            }
        }
    }

    /**
     * Parses the saved exitadd.xml in the background and sizes appIds, appNames and appImageUrls
     * to the number of "application" elements. On the UI thread it then fills each index with the
     * text of that element's first apkid, appname and imageurl child.
     */
    public class ReadUrlTask extends AsyncTask<String, Void, NodeList> {

        public ReadUrlTask() {
            super();
        }

        @Override
        public final void onPreExecute() {

        }

        @Override
        public final NodeList doInBackground(String... arrrt) {

            NodeList nodeList = null;

            try {

                ContextWrapper contextWrapper = new ContextWrapper(getApplicationContext());
                // getDir returns, creating it if needed, the same private directory that
                // DownloadurlTask writes to.
                File path = contextWrapper.getDir("Before After frames", Context.MODE_PRIVATE);

                File xml = new File(path, "exitadd.xml");
                String pathabs = xml.getPath();

                FileInputStream fileInputStream = new FileInputStream(pathabs);

                DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();

                DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();

                InputSource inputSource = new InputSource(fileInputStream);

                Document document = documentBuilder.parse(inputSource);
                fileInputStream.close();

                document.getDocumentElement().normalize();

                nodeList = document.getElementsByTagName("application");

                System.out.println("Node" + nodeList.getLength());
                // Fresh arrays replace earlier ones on every run, so entries not filled in
                // onPostExecute stay null.
                appIds = new String[nodeList.getLength()];
                appNames = new String[nodeList.getLength()];
                appImageUrls = new String[nodeList.getLength()];
            } catch (Exception e) {
                System.out.println("XML Pasing Excpetion = " + e);
            }
            return (nodeList);
        }

        @Override
        public final void onPostExecute(NodeList result) {

            try {

                int index = 0;

                // A null list from a failed parse, or an element missing one of the three
                // children, throws. The catch then ends the loop, leaving the remaining indexes
                // null.
                while (index < result.getLength()) {

                    Element nodeElement = (Element) result.item(index);

                    NodeList appIdElementList = nodeElement.getElementsByTagName("apkid");

                    Element appIdElement = (Element) appIdElementList.item(0);
                    NodeList textAppIdList = appIdElement.getChildNodes();
                    appIds[index] = textAppIdList.item(0).getNodeValue();
                    System.out.println("+++++value1" + appIds.length);

                    NodeList appNameElementList = nodeElement.getElementsByTagName("appname");
                    Element appName = (Element) appNameElementList.item(0);
                    NodeList textAppNameList = appName.getChildNodes();

                    appNames[index] = textAppNameList.item(0).getNodeValue();
                    System.out.println("++++++value2" + appNames.length);
                    NodeList appNImageElementsList = nodeElement.getElementsByTagName("imageurl");
                    Element appNImageName = (Element) appNImageElementsList.item(0);
                    NodeList textAppImageList = appNImageName.getChildNodes();
                    appImageUrls[index] = textAppImageList.item(0).getNodeValue();

                    System.out.println("+++++++++++value3" + appImageUrls.length);

                    index++;
                }

                if (appIds != null && appImageUrls != null && appNames != null) {

                    System.out.println("+++++++++++value4   " + appIds.length);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Downloads the XML list to exitadd.xml in app-private storage. Any existing file is deleted
     * first, so a successful run leaves only the new content. The result is always null.
     */
    public class DownloadurlTask extends AsyncTask<String, Void, URLConnection> {

        public DownloadurlTask() {
            super();
        }

        @Override
        public final void onPreExecute() {
        }

        @Override
        public final URLConnection doInBackground(String... args2) {

            URLConnection connection;
            try {

                URL url = new URL(exitAdXmlUrl);
                // The cast assumes an http or https address. connect opens the link before the
                // file is touched.
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();

                ContextWrapper contextWrapper = new ContextWrapper(getApplicationContext());

                File path = contextWrapper.getDir("Before After frames", Context.MODE_PRIVATE);

                File xml = new File(path, "exitadd.xml");

                if (xml.exists()) {

                    if (xml.delete()) {
                        System.out.println("******* file Deleted :");
                    } else {
                        System.out.println("******* file not Deleted :");
                    }
                }


                xml.createNewFile();
                int lenghtOfFile = connection.getContentLength();
                // try-with-resources closes both streams even when the copy fails partway.
                try (FileOutputStream fos = new FileOutputStream(xml);
                     InputStream input = connection.getInputStream()) {
                    byte[] data = new byte[1024];
                    int count;

                    // Copies in 1024-byte chunks until read returns -1 at end of stream.
                    while ((count = input.read(data)) > 0) {

                        fos.write(data, 0, count);
                    }
                }

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public final void onPostExecute(URLConnection result) {
        }
    }

    public class ImageAdapter extends BaseAdapter {

        private Context con;

        public ImageAdapter(Context con) {
            this.con = con;
        }

        @Override
        public int getCount() {
            // The count comes from appIds, so ReadUrlTask must have sized the array before this is
            // called.
            return appIds.length;
        }

        @Override
        public Object getItem(int position) {
            // The item is its own position; no data object is returned.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                ((LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.gridimagelist, null);
            }
            System.out.println("@@@@@@@@@@@@@@@@@!!!!!!!!! " + appImageUrls.length);
            throw new NullPointerException();
        }

        public class Holder {
        }
    }

    /**
     * Downloads frame images per category from the frames JSON. Each category that
     * CheckDownloadOrNot reports incomplete (and so has just cleared) has every listed frame
     * fetched and inserted under the category key.
     */
    public class DownloadImagesFromServer extends AsyncTask<Integer, Integer, Void> {

        public DownloadImagesFromServer() {
            super();
        }

        @Override
        public final void onPreExecute() {
            System.out.println("download started");
            super.onPreExecute();
        }

        @Override
        public final Void doInBackground(Integer... progress) {


            byte[] byteImage = null;

            HttpHandler httpHandler = new HttpHandler();

            String str = httpHandler.makeServiceCall(framesJsonUrl);
            System.out.println("Response from url: " + str);

            if (str != null) {
                System.out.println("urll  " + str);

                try {

                    JSONObject jsonObject = new JSONObject(str);

                    for (int totalIndex = 0; totalIndex < categories.size(); totalIndex++) {

                        // Example: "gym" with 16 stored rows is skipped; "tree" with 5 rows is
                        // cleared and then downloaded again in full.
                        Boolean isDownloaded = CheckDownloadOrNot((String) categories.get(totalIndex));
                        //if isDownloaded is true the images are already in the db, otherwise they are downloaded from the server
                        if (!isDownloaded) {

                            // A category missing from the JSON throws here, and the outer
                            // JSONException catch ends the whole loop, skipping the categories
                            // after it.
                            JSONArray categoryFrames = jsonObject.getJSONArray((String) categories.get(totalIndex));

                            for (int positionR = 0; positionR < categoryFrames.length(); positionR++) {

                                System.out.println("ZXXXXXXXXXXXXXXXXXXXXXXXXZ  arrayListString2.get(positionR)  " + (int) 0);

                                JSONObject frameObject = categoryFrames.getJSONObject(positionR);

                                String url2 = frameObject.getString("url");

                                System.out.println("urll  " + url2);

                                try {

                                    URL url = new URL(url2);

                                    byteImage = downloadUrl(url);

                                    System.out.println("ZXXXXXXXXXXXXXXXXXXXXXXXXZ URL " + url);
                                    System.out.println("ZXXXXXXXXXXXXXXXXXXXXXXXXZ URLB " + byteImage);

                                    if (byteImage != null) {
                                        System.out.println("fffuucc NNNNNNNvalues " + url);

                                        // The helper is opened and closed around each insert, so
                                        // it is closed between images.
                                        dbHelper.open();
                                        dbHelper.Insertimages((String) categories.get(totalIndex), byteImage);
                                        dbHelper.close();

                                        // Progress counts positions, and it is published only for
                                        // images that were actually stored.
                                        publishProgress(positionR + 1);
                                    }

                                } catch (Exception e) {
                                    System.out.println("fffuucc NNNNNNNvalues exception " + e.getMessage());
                                    e.printStackTrace();
                                }
                            }
                        }

                    }

                } catch (final JSONException e) {

                    e.printStackTrace();
                } catch (Exception e) {

                    System.out.println("############# catch");
                }
            } else {

                System.out.println("JSON  str EMPTY");
            }

            return null;
        }

        @Override
        public final void onProgressUpdate(Integer... values) {

            // Passes only the first value on; the base method does nothing visible.
            super.onProgressUpdate(values[0]);
        }

        @Override
        public final void onPostExecute(Void result) {

            super.onPostExecute(result);

        }
    }
}
