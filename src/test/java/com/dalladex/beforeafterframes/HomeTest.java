/*
 * Robolectric tests for the splash and home screens, run against a local content server that the
 * fetching code reaches over real sockets. home() sets the fake network state and then builds
 * MainActivity. Each controller is kept so tearDown can destroy it. waitFor pumps the main looper
 * while fetch threads run, and the tests then check public fields, started intents, toasts,
 * preferences, the database and files.
 */
package com.dalladex.beforeafterframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Launch and home screen (SplashScreen, MainActivity) against the content-server replacement on
 * 127.0.0.1:8089 (stubs/server, which must be running).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every home screen built is kept here so tearDown can destroy it.
     */
    private final List<ActivityController<MainActivity>> homes = new ArrayList<>();

    /** Robolectric creates no provider of the manifest: Picasso's is created as a device would at the start. */
    @Before
    public void setUp() {
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** Closes each home screen, so its receivers leave the process-wide LocalBroadcastManager. */
    @After
    public void tearDown() {
        for (ActivityController<MainActivity> home : homes) {
            // Taking each screen through destroy lets its onDestroy unregister what it registered.
            home.pause().stop().destroy();
        }
    }

    /** The device's network: wifi connected, or no network at all. */
    private void network(boolean up) {
        ShadowConnectivityManager cm = shadowOf(app.getSystemService(ConnectivityManager.class));
        // Wifi is connected and available when up, and disconnected otherwise. Mobile is always
        // disconnected. The active network is null when offline.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(up ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, up);
        cm.setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        cm.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, false));
        cm.setActiveNetworkInfo(up ? wifi : null);
    }

    /** Runs the main looper (without moving its clock) until the condition holds; the fetches run on real threads. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 1000 rounds, about ten seconds. idle() runs only what is due now, so delayed
        // posts are not brought forward.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One more idle after the condition holds, so callbacks posted along with it also run.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    /** Home on a device that is online (it fetches its lists) or offline. */
    private MainActivity home(boolean online) {
        network(online);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        homes.add(controller);
        // setup takes the screen to resume, where its fetches start.
        return controller.setup().get();
    }

    /** Home once its app list has come in (imageLoaded is set as the slots are filled). */
    private MainActivity loadedHome() throws InterruptedException {
        MainActivity home = home(true);
        waitFor(() -> home.imageLoaded);
        return home;
    }

    @Test
    public void splashOpensHomeAfterFourSecondsAndStoresFirstRun() {
        network(true);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launcher).setup().get();
        ShadowActivity shadow = shadowOf(splash);

        // Nothing starts at 3900 ms; 200 ms more passes the four-second mark.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
        assertNull(shadow.getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(MainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        SharedPreferences prefs = app.getSharedPreferences("myprefs", 0);
        // After the first run the first-login flag and every category flag are stored as false.
        assertFalse(prefs.getBoolean("firstLogin", true));
        for (Object category : splash.categories) {
            assertTrue(prefs.contains((String) category));
            assertFalse(prefs.getBoolean((String) category, true));
        }
        // The database file exists, and its "abc" category holds one row.
        assertTrue(app.getDatabasePath("Beforeafter.db").exists());
        CategoryDBHelper db = new CategoryDBHelper(app);
        db.open();
        Cursor abc = db.RetrieveImages("abc");
        assertEquals(1, abc.getCount());
        abc.close();
        db.close();
    }

    @Test
    public void appListFromServerFillsSlotsAndListOnceAndASlotOpensItsStorePage() throws InterruptedException {
        // As on a device: the connectivity broadcast is sticky, and the window gets focus after the start.
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        MainActivity home = home(true);
        homes.get(0).windowFocusChanged(true);
        ImageButton slot2 = home.findViewById(R.id.app_id2);
        waitFor(() -> slot2.getDrawable() != null);
        // Advancing the clock 4 s runs delayed work, the sleep gives fetch threads time, and the
        // last idle delivers what they posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("com.example.sampleone", "com.example.sampletwo", "com.example.samplethree"), home.apkIds);
        // Three entries after both the broadcast and the focus change, so the list was not filled
        // twice.
        assertEquals(3, home.recyclerView.getAdapter().getItemCount());
        assertEquals("Sample Two", ((TextView) home.findViewById(R.id.app_name2)).getText().toString());
        assertNotNull(((RelativeLayout) slot2.getParent()).getBackground());
        // Only three apps came, so slot 4 gets no background.
        assertNull(((RelativeLayout) home.findViewById(R.id.app_id4).getParent()).getBackground());

        slot2.performClick();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.sampletwo", store.getDataString());
    }

    @Test
    public void shareAdsAndTheExitAdFileAreSyncedFromTheServer() throws InterruptedException {
        // Both lists are static and outlive a test, so they are cleared before counting.
        MyApplicationClass.shareAdApkIds.clear();
        MyApplicationClass.shareAdIcons.clear();
        MainActivity home = loadedHome();
        waitFor(() -> MyApplicationClass.shareAdApkIds.size() == 3 && home.appIds != null);

        assertEquals(3, MyApplicationClass.shareAdIcons.size());
        assertTrue(MyApplicationClass.shareAdApkIds.contains("com.example.sampletwo"));
        // versioncode is stored from the server data, and the exit-ad XML is written to the app
        // directory.
        assertEquals(1, app.getSharedPreferences("FirstTime", 0).getInt("versioncode", 0));
        assertTrue(new File(app.getDir("Before After frames", 0), "exitadd.xml").exists());
        assertEquals("com.example.samplethree", home.appIds[2]);
    }

    @Test
    public void privacyPolicyAndVisitStoreOpenTheirPages() {
        MainActivity home = home(false);
        home.findViewById(R.id.privacypolicy).performClick();
        assertEquals("https://studio.example/privacy.html", shadowOf(home).getNextStartedActivity().getDataString());
        home.findViewById(R.id.visitstore).performClick();
        assertEquals("https://play.google.com/store/apps/developer?id=Example Studio",
                shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void startImageOpensTheHubOnceTheListHasLoaded() throws InterruptedException {
        MainActivity home = loadedHome();
        home.findViewById(R.id.start).performClick();
        Intent hub = shadowOf(home).getNextStartedActivity();
        assertEquals(DisplayImages.class.getName(), hub.getComponent().getClassName());
    }

    @Test
    public void failedFetchLeavesTheListEmptyAndTheStartClosed() throws Exception {
        network(true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        homes.add(controller);
        // get() without setup gives an activity not yet created, so its address fields can be
        // changed before onCreate uses them.
        MainActivity home = controller.get();
        // The server is down: every address the home screen fetches points at a closed port.
        for (String name : new String[]{"exitAdJsonUrl", "exitAdXmlUrl", "shareAdJsonUrl"}) {
            java.lang.reflect.Field field = MainActivity.class.getField(name);
            field.setAccessible(true);
            // Each address has its server part replaced with a closed local port, so every fetch
            // fails at once.
            field.set(home, ((String) field.get(home)).replace(ConstantValues.SERVER, "http://127.0.0.1:1/"));
        }
        controller.setup();
        // The adapter is set even when the fetch fails.
        waitFor(() -> home.recyclerView.getAdapter() != null);

        assertEquals(0, home.recyclerView.getAdapter().getItemCount());
        assertEquals("", ((TextView) home.findViewById(R.id.app_name1)).getText().toString());
        home.findViewById(R.id.start).performClick();
        // Start does nothing while the list is empty, and the screen stays open.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertFalse(home.isFinishing());
    }

    @Test
    public void offlineHomeSkipsFailedNativeAdsAndASlotOpensThePublisherPage() {
        MainActivity home = home(false);
        // The ad loads are called directly; offline they fail, and the screen must carry on.
        home.loadNativeAd();
        home.loadSecondNativeAd();
        shadowOf(Looper.getMainLooper()).idle();

        home.findViewById(R.id.app_id1).performClick();
        // A slot with no app opens the publisher search in the store app.
        assertEquals("market://search?q=pub:Example Studio", shadowOf(home).getNextStartedActivity().getDataString());
        assertFalse(home.isFinishing());
    }

    @Test
    public void connectivityChangeReloadsTheList() throws InterruptedException {
        MainActivity home = home(false);
        shadowOf(Looper.getMainLooper()).idle();
        // An offline start leaves the list empty.
        assertTrue(home.apkIds.isEmpty());

        network(true);
        // A plain broadcast once the network is up makes the screen fetch again.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> home.imageLoaded);
        assertEquals(3, home.apkIds.size());
        assertFalse(home.isFinishing());
    }

    @Test
    public void backTwiceLeaves() {
        MainActivity home = home(false);
        // close_view acts as the first back press; the second back closes the screen.
        home.findViewById(R.id.close_view).performClick();
        assertEquals("Press again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void storageDenialShowsSnackbarWithEnable() {
        MainActivity home = home(false);
        // Robolectric grants no runtime permission by default, and by this point the screen has
        // requested write storage.
        assertFalse(MainActivity.hasWriteStoragePermission(home));
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);

        // The denial is fed back by hand with the same request code.
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        View bar = home.snackbar.getView();
        assertEquals("App Requires Storage Permissions Please Enable it",
                ((TextView) bar.findViewById(R.id.snackbar_text)).getText().toString());
        TextView enable = bar.findViewById(R.id.snackbar_action);
        assertEquals("ENABLE", enable.getText().toString());
        // ENABLE opens this app's details page in settings.
        enable.performClick();
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
    }

    @Test
    public void privacyConsentTapSaysNotRequired() {
        MainActivity home = home(false);
        home.findViewById(R.id.privacyconsent).performClick();
        assertEquals("Consent Not Required!", ShadowToast.getTextOfLatestToast());
    }
}
