/*
 * Walks the app from launch to the frames hub. start() sets the network state, then builds each
 * activity from the intent the previous one recorded, because Robolectric starts nothing itself.
 * Between steps, run() advances the main looper by a set amount with short real sleeps, while
 * waitFor() polls a condition in real time for work on other threads. screenshot() draws each
 * screen reached to a PNG; a stage that does not lead on prints why and returns rather than
 * failing.
 */
package com.dalladex.beforeafterframes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The start command (not a test: its name matches none of surefire's patterns). It starts the app
 * under Robolectric from its launcher activity, SplashScreen, on a phone-sized screen with a fast
 * wifi connection, goes on to the home screen and, once home's app list has loaded from the content
 * server, through the start image to the frames hub. Each screen it reaches is drawn for real and
 * saved as screenshots/N-name.png. Run with the server replacement up:
 * stubs/server/start.sh && mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Robolectric creates no provider of the manifest: Picasso's is created as a device would.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // The old NetworkInfo API and NetworkCapabilities both report the same connected wifi
        // network, so a check through either sees it; 100000 kbps is 100 Mbit/s downstream.
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        ShadowConnectivityManager connectivity = shadowOf(manager);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, true);
        connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        connectivity.setActiveNetworkInfo(wifi);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(capabilities).setLinkDownstreamBandwidthKbps(100000);
        connectivity.setNetworkCapabilities(manager.getActiveNetwork(), capabilities);

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launcher).setup().get();
        run(Duration.ofMillis(500));
        screenshot(splash, "1-splash");
        // Four more seconds of looper time pass for the splash, then the activity it asked to
        // start is taken from Robolectric's record.
        run(Duration.ofSeconds(4));
        Intent toHome = shadowOf(splash).getNextStartedActivity();
        if (toHome == null) {
            System.out.println("StartApp: the splash opened nothing");
            return;
        }

        MainActivity home = Robolectric.buildActivity(MainActivity.class, toHome).setup().get();
        ImageButton firstSlot = home.findViewById(R.id.app_id1);
        // Waits in real time, because the list arrives from the network; the screenshot is taken
        // either way, so a load that never finished is still recorded.
        boolean loaded = waitFor(() -> home.imageLoaded && firstSlot.getDrawable() != null);
        run(Duration.ofSeconds(1));
        screenshot(home, "2-home");
        if (!loaded) {
            System.out.println("StartApp: home's app list did not load (is stubs/server/start.sh running?)");
            return;
        }

        home.findViewById(R.id.start).performClick();
        Intent toHub = shadowOf(home).getNextStartedActivity();
        Activity hub = Robolectric.buildActivity(DisplayImages.class, toHub).setup().get();
        run(Duration.ofSeconds(2));
        screenshot(hub, "3-hub");
    }

    /**
     * Lets the app run for the given time: its main thread (animations, layout, delayed work) in
     * 100 ms steps, with real time between them for the work on other threads (Picasso's images).
     */
    private static void run(Duration time) throws InterruptedException {
        // ms counts looper time only: 4 s is 40 passes of 100 ms, with about 0.8 s of real sleep
        // in all, and a duration that is not a multiple of 100 rounds up (450 ms gives 5 passes).
        for (long ms = 0; ms < time.toMillis(); ms += 100) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Runs the main looper until the condition holds or 20 s have passed; fetches run on real threads. */
    private static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        // idle() runs only the tasks already due and leaves the looper's clock where it is; 400
        // passes of 50 ms make the 20 s. The last check reports whether the condition held when
        // the loop ended.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return done.getAsBoolean();
    }

    private static void screenshot(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // The decor view has its size from setup()'s layout pass, and in native graphics mode
        // draw() renders real pixels; the relative path puts screenshots/ in the process's working
        // directory.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("screenshots", name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("StartApp: " + activity.getClass().getSimpleName() + " -> " + file.getAbsolutePath());
    }
}
