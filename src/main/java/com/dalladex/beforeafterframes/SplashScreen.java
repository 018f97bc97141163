/*
 * Shows a full-screen splash, seeds first-run data, then opens MainActivity after a 4-second
 * timer, or after an interstitial ad closes, fails to show or fails to load. The boolean fields
 * are shared between the timer runnable, the ad callbacks and the lifecycle methods. active gates
 * the timer and most ad callbacks, and startNextIntent clears it and finishes, so later gated
 * paths do nothing. onPause clears active and onResume sets it again, re-arming the timer when an
 * ad was shown, while onRestart shows an already loaded ad again. Every launch also first checks
 * that the app's package still owns the top task.
 */
package com.dalladex.beforeafterframes;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SplashScreen extends AppCompatActivity {
    /**
     * Runs the delayed launch posted by callIntent. It is created in onCreate, so callIntent must
     * not run before onCreate has reached that point.
     */
    public Handler handler;
    public CategoryDBHelper dbHelper;
    /**
     * True while the splash is in the foreground and has not yet launched MainActivity; the timer
     * and the load callbacks move on only while it holds.
     */
    public boolean active = true;
    /**
     * Set once an ad has been shown; onResume uses it to re-arm the timer after the ad returns
     * control.
     */
    public boolean adShown    = false;
    /**
     * Set by the load callback and read by onRestart to decide whether to show the ad again.
     */
    public boolean adLoaded   = false;
    /**
     * Set when the delayed show call runs, and from then on it blocks the timer runnable from
     * moving on.
     */
    public boolean adShowing  = false;
    public InterstitialAd      interstitialAd;
    /**
     * Twelve category keys, each written as false to the preferences on first launch.
     */
    public final ArrayList<String> categories = new ArrayList<String>(Arrays.asList(
            "car","challenge","family","gym","hairstyle","home","kids","makeup","menhairstyle","pregnancy","tree","weightloss")
    );
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // When the task already has activities and this launch came from the launcher icon (MAIN
        // action with LAUNCHER category), the splash finishes at once instead of opening on top of
        // the running task.
        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            final String intentAction = intent.getAction();

            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intentAction != null && intentAction.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        setContentView(R.layout.activity_splash_screen);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        MyApplicationClass.mIntersterialAd_showing = true;
        // Starts the Mobile Ads SDK; the completion listener is empty, so nothing here waits for
        // initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        dbHelper = new CategoryDBHelper(this);
        handler = new Handler();

        SharedPreferences mPrefs = getSharedPreferences("myprefs", MODE_PRIVATE);
        // Runs once: firstLogin defaults to true when the key is absent, and is written as false
        // below.
        if(mPrefs.getBoolean("firstLogin", true)){
            // Inserts one seed row. A failure is swallowed after closing the helper, and the
            // helper is closed again on the next line in either case.
            try {
                dbHelper.open();
                dbHelper.Insertimages("abc",null);
            }catch (Exception e){
                dbHelper.close();
            }
            dbHelper.close();
            SharedPreferences.Editor mEditor = mPrefs.edit();
            mEditor.putBoolean("firstLogin", false);
            mEditor.commit();
            // Each of the twelve keys gets its own editor and synchronous commit, so the loop
            // writes the preferences twelve times.
            for (int i = 0; i < categories.size(); i++) {
                SharedPreferences.Editor sp = mPrefs.edit();
                sp.putBoolean(categories.get(i), false);
                sp.commit();
            }
        }
        // Arms the 4-second timer, the path to MainActivity when no ad shows.
        callIntent();
    }
    public void callIntent(){
        // After 4000 ms it moves on only if the splash is still active and no interstitial has
        // begun showing; otherwise the ad callbacks or onResume drive the transition.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (active && !adShowing) {
                    startNextIntent();
                    System.out.println("^^^^^^@@@@@   onCreate after calling handler " + active);
                }
            }
        }, 4000);
    }
    /**
     * Treats the app as backgrounded when the top activity of the most recent task belongs to
     * another package; an empty task list counts as foreground.
     */
    public boolean isApplicationSentToBackground(final Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
        if (!tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            if (!topActivity.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }
    /**
     * Returns true as soon as any reported network is CONNECTED; a missing service or a null array
     * gives false.
     */
    public boolean isConnectingToInternet() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(
                Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo[] info = connectivityManager.getAllNetworkInfo();
            if (info != null) {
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
     * Loads the interstitial whose ad unit id comes from the splashfullscreenad string resource;
     * the result arrives only through the callbacks below.
     */
    public void loadAdmobFullScreenAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this,getResources().getString(R.string.splashfullscreenad), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd loadedAd) {
                        interstitialAd = loadedAd;
                        System.out.println("^^^^^^@@@@@   onAdClosed imInterstitialAd  loooo " + interstitialAd);
                        adLoaded = true;
                        // Shows the ad only while the app is in front and the splash is still
                        // active; if active is false, the ad is kept for onRestart to show.
                        if (!isApplicationSentToBackground(SplashScreen.this)) {
                            if (!active) {
                                System.out.println("^^^^^^@@@@@   onAdLoaded is adopened true " + active);
                            } else {
                                if (interstitialAd != null) {
                                    System.out.println("^^^^^^@@@@@   onAdLoaded add is showing " + active);
                                    // The show is delayed 100 ms, so the full-screen callback
                                    // attached just below is already in place when show runs.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (!isApplicationSentToBackground(SplashScreen.this)) {
                                                interstitialAd.show(SplashScreen.this);
                                                adShown = true;
                                                adShowing = true;
                                                active = true;
                                                System.out.println("^^^^^^@@@@@   onAdLoaded add is showen " + adShown);
                                            }
                                        }
                                    }, 100);
                                    // Closing the ad or failing to show it opens MainActivity, but
                                    // only if the splash is still active.
                                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            System.out.println("^^^^^^@@@@@   onAdClosed is adopened false " + active);
                                            if (active) {
                                                startNextIntent();
                                            }
                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                                            // Called when fullscreen content failed to show.
                                            Log.d("TAG", "The ad failed to show.");
                                            System.out.println("^^^^^^@@@@@   errorCode onAdFailedToShowFullScreenContent  " + adError);

                                            if (active) {
                                                startNextIntent();
                                            }
                                        }

                                        @Override
                                        public void onAdShowedFullScreenContent() {
                                            // Called when fullscreen content is shown.
                                            active = true;
                                            adShown = true;
                                            Log.d("TAG", "The ad was shown.");
                                        }
                                    });
                                }
                            }
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        System.out.println("^^^^^^@@@@@   errorCode loadAdError  " + loadAdError);
                        // On a load failure the splash moves on at once instead of waiting for the
                        // 4-second timer, unless it has already been paused.
                        adLoaded = false;
                        if (active) {
                            startNextIntent();
                        }
                    }
                });
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Clearing active makes any pending timer run and any gated ad callback do nothing while
        // the splash is not visible.
        active = false;
        if (handler != null) {
            handler.removeMessages(0);
        }
        System.out.println("^^^^^^@@@@@   onPause "+ active);
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        System.out.println("^^^^^^@@@@@   onRestart is handler "+ active);
        System.out.println("^^^^^^@@@@@   onAdClosed imInterstitialAd resss " + interstitialAd);
        // Coming back to the splash with a loaded ad shows it again; these callbacks move on
        // without checking active.
        if (adLoaded && interstitialAd != null) {
            if (!isApplicationSentToBackground(SplashScreen.this)) {
                interstitialAd.show(this);
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        System.out.println("^^^^^^@@@@@   onAdClosed is adopened false " + active);
                        startNextIntent();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        Log.d("TAG", "The ad failed to show.");
                        startNextIntent();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        adShown = true;
                        Log.d("TAG", "The ad was shown.");
                    }
                });
            }
        }
        // Also re-arms the 4-second timer, which still moves on if no ad has started showing.
        callIntent();
    }

    @Override
    public final void onResume(){
        // Set before the check below, so the timer posted from here can pass its active test.
        active = true;
        System.out.println("^^^^^^@@@@@   onResume  "+ active);
        // Showing an ad pauses the splash, so on return adShown is true; it is reset and the timer
        // is re-armed once.
        if (adShown) {
            adShown = false;
            callIntent();
        }
        super.onResume();
    }

    public void startNextIntent() {
        // Does nothing while another app is on top. Clearing active before finish stops the timer
        // and the gated ad callbacks from launching MainActivity a second time.
        if (!isApplicationSentToBackground(SplashScreen.this)) {
            startActivity(new Intent(SplashScreen.this, MainActivity.class));
            active = false;
            finish();
        }
    }
}
