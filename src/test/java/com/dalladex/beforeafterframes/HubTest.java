/*
 * Drives the category hub activity under Robolectric and checks its rows, downloads, navigation
 * and the database helpers beneath it. Each test builds the activity with start() and reaches rows
 * through row(), which scrolls the list first so a view holder exists. It uses waitFor() so that
 * background downloads and Picasso's batched deliveries reach the main looper. A download's
 * outcome is read back from two stores, the "myprefs" flag and the row count in CategoryDBHelper,
 * and the tests expect both to agree. The @Before hook installs a fast network and Picasso's
 * provider before any activity starts, and the @After hook restores the process-wide ProxySelector
 * that one test replaces.
 */
package com.dalladex.beforeafterframes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URL;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

/**
 * The frames hub (DisplayImages) and the frames storage it rests on (CategoryDBHelper), against the
 * content-server replacement on 127.0.0.1:8089 (stubs/server, which must be running) and the
 * device's /system/bin/ping.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HubTest {
    /**
     * The order matches adapter positions: the first test pairs index i with row i, and other
     * tests rely on position 1 being "challenge", 2 "family" and 11 "weightloss".
     */
    private static final String[] KEYS = {"car", "challenge", "family", "gym", "hairstyle", "home",
            "kids", "makeup", "menhairstyle", "pregnancy", "tree", "weightloss"};
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Captured when the test instance is built, before any test swaps it, so restoreProxies can
     * put the JVM-wide default back; otherwise the failing-download test's selector would send
     * later tests' requests to a dead proxy.
     */
    private final ProxySelector proxies = ProxySelector.getDefault();
    private DisplayImages hub;

    /** A device on a connected network with a fast downstream link; its start creates Picasso's provider. */
    @Before
    public void fastNetwork() {
        // Done before any activity is built, so Picasso already has its context when the rows
        // start loading thumbnails.
        Robolectric.setupContentProvider(PicassoProvider.class);
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        // 50000 kbps is far above the 100 kbps that the slow-network test sets. The hub accepts
        // this value and rejects that one, so its cut-off lies somewhere between them.
        shadowOf(capabilities).setLinkDownstreamBandwidthKbps(50000);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
    }

    @After
    public void restoreProxies() {
        ProxySelector.setDefault(proxies);
    }

    private static void idle(long millis) {
        // idleFor moves the paused main looper's clock forward and runs every task that falls due
        // in that span, including delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Runs the main looper, moving its clock on, until the condition holds (downloads and Picasso
     * work on other threads; Picasso hands its results on in delayed batches).
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 1000 rounds of 10 ms real sleep plus 10 ms looper time, so about 10 s of each
        // before the final assertion fails. The sleep gives worker threads real time, and the idle
        // delivers what they posted.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle(10);
        }
        // Checked once more so that a timeout fails the test instead of returning quietly.
        assertTrue(done.getAsBoolean());
    }

    private void start() {
        // setup() runs the activity through create, start, resume and visible. The 100 ms idle
        // then lets the first layout pass and any posted work run.
        hub = Robolectric.buildActivity(DisplayImages.class).setup().get();
        idle(100);
    }

    /** The category row at the position, scrolled into view. */
    private View row(int position) {
        RecyclerView list = hub.findViewById(R.id.recycleView);
        // A row that is off screen has no view holder, so the lookup below would return null.
        // Scrolling first and then idling 50 ms lets the layout bind the row.
        list.scrollToPosition(position);
        idle(50);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private boolean downloaded(String key) {
        // The flag is read per category key and defaults to false, so a category never touched
        // counts as not downloaded.
        return app.getSharedPreferences("myprefs", Context.MODE_PRIVATE).getBoolean(key, false);
    }

    private int storedFrames(String key) {
        // Opens and closes its own helper each time, so the count shows only committed rows and is
        // not tied to any cursor the hub holds.
        CategoryDBHelper db = new CategoryDBHelper(app).open();
        Cursor cursor = db.RetrieveImages(key);
        int count = cursor.getCount();
        cursor.close();
        db.close();
        return count;
    }

    private static int firstPixel(Drawable drawable) {
        // Only pixel (0,0) is compared. The cast assumes the drawable is a BitmapDrawable and
        // throws otherwise.
        return ((BitmapDrawable) drawable).getBitmap().getPixel(0, 0);
    }

    @Test
    public void rowsShowTitleThumbnailsAndDownloadOrSeeAll() throws Exception {
        // commit() rather than apply(), so the write is finished before the hub reads it on start.
        // As a result only the "gym" row should show see-all instead of Download.
        app.getSharedPreferences("myprefs", Context.MODE_PRIVATE).edit().putBoolean("gym", true).commit();
        start();
        for (int i = 0; i < KEYS.length; i++) {
            View row = row(i);
            // The expected titles come from hub.names, so this checks that row i is bound to entry
            // i, not the wording.
            assertEquals(hub.names.get(i), ((TextView) row.findViewById(R.id.name)).getText().toString());
            boolean gym = KEYS[i].equals("gym");
            assertEquals(gym ? View.INVISIBLE : View.VISIBLE, row.findViewById(R.id.Download).getVisibility());
            assertEquals(gym ? View.VISIBLE : View.INVISIBLE, row.findViewById(R.id.seeAll).getVisibility());
            int[] samples = {R.id.sample1, R.id.sample2, R.id.sample3, R.id.sample4};
            for (int k = 1; k <= 4; k++) {
                ImageView sample = row.findViewById(samples[k - 1]);
                waitFor(() -> sample.getDrawable() != null);
                // Thumbnails are drawables named key plus index, for example "family3" for row 2's
                // third sample. If no such resource exists the id is 0 and the decode fails.
                int thumbnail = app.getResources().getIdentifier(KEYS[i] + k, "drawable", app.getPackageName());
                assertEquals(BitmapFactory.decodeResource(app.getResources(), thumbnail).getPixel(0, 0),
                        firstPixel(sample.getDrawable()));
            }
        }
    }

    @Test
    public void thumbnailOpensTheEditorWithItsFrame() {
        start();
        // Row 2 is "family" and sample3 is its third thumbnail, hence category "family" and
        // positionD 3. Here val is 0, while the see-all grid in the download test sends 1.
        row(2).findViewById(R.id.sample3).performClick();
        Intent edit = shadowOf(hub).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("family", edit.getStringExtra("category"));
        assertEquals(3, edit.getIntExtra("positionD", 0));
        assertEquals(0, edit.getIntExtra("val", -1));
    }

    @Test
    public void downloadStoresTheFramesAndOpensSeeAll() throws Exception {
        start();
        // Row 1 is "challenge". The progress window must already be showing right after the click,
        // before any looper idling.
        row(1).findViewById(R.id.Download).performClick();
        assertEquals(View.VISIBLE, hub.findViewById(R.id.progresswindow).getVisibility());
        waitFor(() -> downloaded("challenge"));

        // The server lists 16 challenge frames. The same 16 land in
        // MyApplicationClass.array_byteStat, and its first entry must match challenge_1.png byte
        // for byte, so the list keeps the server's order.
        assertEquals(16, storedFrames("challenge"));
        assertEquals(16, MyApplicationClass.array_byteStat.size());
        // Fetched directly, through the default proxy selector, as the reference bytes.
        try (InputStream first = new URL(ConstantValues.SERVER + "BeforeAfter/frames/challenge_1.png").openStream()) {
            assertArrayEquals(first.readAllBytes(), MyApplicationClass.array_byteStat.get(0));
        }
        assertEquals(View.INVISIBLE, hub.findViewById(R.id.progresswindow).getVisibility());
        assertEquals(View.VISIBLE, hub.findViewById(R.id.seeAllLayout).getVisibility());
        assertEquals("Challenge", ((TextView) hub.findViewById(R.id.textchange)).getText().toString());
        // The row is re-bound after the download and now offers see-all.
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.seeAll).getVisibility());

        RecyclerView grid = hub.findViewById(R.id.recycleViewabove);
        idle(50);
        assertEquals(16, grid.getAdapter().getItemCount());
        // Grid position 0, so the editor gets "position" 0 (a different extra from the thumbnails'
        // positionD) and val 1.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageView).performClick();
        Intent edit = shadowOf(hub).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("challenge", edit.getStringExtra("category"));
        assertEquals(0, edit.getIntExtra("position", -1));
        assertEquals(1, edit.getIntExtra("val", -1));

        // back closes see-all, then the screen
        hub.onBackPressed();
        // The first back press only hides see-all; the second finishes the activity.
        assertEquals(View.INVISIBLE, hub.findViewById(R.id.seeAllLayout).getVisibility());
        assertFalse(hub.isFinishing());
        hub.onBackPressed();
        assertTrue(hub.isFinishing());
    }

    @Test
    public void eachFailedDownloadGivesItsMessageAndLeavesTheCategoryNotDownloaded() throws Exception {
        // On one hub: first frames.json, then the fifth frame, then the second cannot be fetched: its
        // request goes to a proxy that is not there. Last, frames.json comes (through a proxy that
        // answers itself) with a frame entry that has no url after a good one. Each failure gives its message.
        SocketAddress nowhere;
        // Binds a free port and then closes the socket, leaving an address nothing listens on, so
        // a proxy there refuses the connection.
        try (ServerSocket socket = new ServerSocket(0)) {
            nowhere = new InetSocketAddress("127.0.0.1", socket.getLocalPort());
        }
        HttpServer malformed = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // One valid entry followed by an entry with no "url". The hub must fail on the second
        // entry and must not keep the first frame it fetched.
        byte[] json = ("{\"challenge\":[{\"url\":\"" + ConstantValues.SERVER + "BeforeAfter/frames/challenge_1.png\"},{}]}").getBytes();
        // Registered on "/", so every request gets this body, including a proxied request for any
        // frames.json URL.
        malformed.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, json.length);
            exchange.getResponseBody().write(json);
            exchange.close();
        });
        malformed.start();
        // Each attempt breaks one request. First frames.json fails before any frame is fetched.
        // Then frames 5 and 2 fail partway through, after earlier frames have come in. Last, index
        // 3 serves the malformed list.
        String[] failing = {"/frames.json", "/challenge_5.png", "/challenge_2.png", "/frames.json"};
        start();
        for (int attempt = 0; attempt < failing.length; attempt++) {
            String path = failing[attempt];
            SocketAddress proxy = attempt < 3 ? nowhere : malformed.getAddress();
            ProxySelector.setDefault(new ProxySelector() {
                @Override
                public List<Proxy> select(URI uri) {
                    // Only the request whose path ends with the failing part goes through the
                    // proxy; every other request goes straight to the content server, so a
                    // download gets partway before it fails.
                    return Collections.singletonList(uri.getPath().endsWith(path)
                            ? new Proxy(Proxy.Type.HTTP, proxy) : Proxy.NO_PROXY);
                }

                @Override
                public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
                }
            });
            row(1).findViewById(R.id.Download).performClick();
            // Also waits until AsyncTask's pool has no running task, so a late worker cannot store
            // frames or post a toast into the next attempt.
            waitFor(() -> hub.findViewById(R.id.progresswindow).getVisibility() != View.VISIBLE
                    && ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() == 0);
            idle(50);

            // The toast count runs from the start of the test, so attempt k must have produced
            // exactly k toasts. The checks after it show that no frames from a partial download
            // were kept.
            assertEquals(attempt + 1, ShadowToast.shownToastCount());
            assertEquals("Download failed,please try again.", ShadowToast.getTextOfLatestToast());
            assertFalse(downloaded("challenge"));
            assertEquals(0, storedFrames("challenge"));
            assertEquals(View.INVISIBLE, hub.findViewById(R.id.seeAllLayout).getVisibility());
            assertEquals(View.VISIBLE, row(1).findViewById(R.id.Download).getVisibility());
        }
        // stop(0) closes the malformed server at once, without waiting for exchanges to finish.
        malformed.stop(0);
    }

    @Test
    public void downloadOnASlowOrNoNetworkGivesItsMessage() {
        start();
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities slow = ShadowNetworkCapabilities.newInstance();
        // At 100 kbps downstream the hub refuses the download with its slow-connection toast.
        shadowOf(slow).setLinkDownstreamBandwidthKbps(100);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), slow);
        row(1).findViewById(R.id.Download).performClick();
        assertEquals("Your internet connection is slow cannot download", ShadowToast.getTextOfLatestToast());
        for (int type : new int[]{ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            // Both Wi-Fi and mobile are marked disconnected, so on the second click the
            // no-connection message replaces the speed message.
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, false));
        }
        row(1).findViewById(R.id.Download).performClick();
        assertEquals("Please connect to internet for more Frames.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, hub.findViewById(R.id.progresswindow).getVisibility());
        assertFalse(downloaded("challenge"));
    }

    @Test
    public void chipScrollsToItsRowAndHighlightsIt() {
        start();
        RecyclerView list = hub.findViewById(R.id.recycleView);
        // Row 11 ("weightloss") is off screen at start; this null shows that the chip's click is
        // what brings it into view.
        assertNull(list.findViewHolderForAdapterPosition(11));
        hub.findViewById(R.id.weightloss).performClick();
        // 700 ms lets the scroll finish and the highlight colour #776F788E appear. Another 1500 ms
        // returns the highlighter to transparent.
        idle(700);
        View row = list.findViewHolderForAdapterPosition(11).itemView;
        assertTrue(row.getTop() >= 0 && row.getTop() < list.getHeight());
        assertEquals(Color.parseColor("#776F788E"), ((ColorDrawable) row.findViewById(R.id.highlighter).getBackground()).getColor());
        idle(1500);
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) row.findViewById(R.id.highlighter).getBackground()).getColor());
    }

    @Test
    public void createSideOrTopOpensSideActivityAndCollectionTheSavedWorks() {
        start();
        // The choices layout appears on create and hides again after a pick, which lets the loop
        // press create twice.
        View choices = hub.findViewById(R.id.add_type_layout);
        for (String layout : new String[]{"side", "top"}) {
            hub.findViewById(R.id.create).performClick();
            assertEquals(View.VISIBLE, choices.getVisibility());
            hub.findViewById(layout.equals("side") ? R.id.side : R.id.top).performClick();
            Intent side = shadowOf(hub).getNextStartedActivity();
            assertEquals(SideActivity.class.getName(), side.getComponent().getClassName());
            // Both picks open SideActivity, and "categ" carries "side" or "top".
            assertEquals(layout, side.getStringExtra("categ"));
            assertEquals(View.INVISIBLE, choices.getVisibility());
        }
        hub.findViewById(R.id.collection).performClick();
        assertEquals(SavedWorkActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    /** The storage the download rests on keeps each category's frames apart. */
    @Test
    public void categoryDbHelperStoresFramesForACategoryAndGivesThemBack() {
        CategoryDBHelper db = new CategoryDBHelper(app).open();
        assertTrue(db.Insertimages("car", new byte[]{1, 2}));
        assertTrue(db.Insertimages("gym", new byte[]{3}));
        assertTrue(db.Insertimages("car", new byte[]{4, 5, 6}));
        Cursor car = db.RetrieveImages("car");
        assertEquals(2, car.getCount());
        car.moveToFirst();
        // Column 0 of the cursor holds the blob, and the rows come back in insertion order.
        assertArrayEquals(new byte[]{1, 2}, car.getBlob(0));
        car.moveToNext();
        assertArrayEquals(new byte[]{4, 5, 6}, car.getBlob(0));
        car.close();
        // Clears only "car"; the later count shows that "gym" keeps its single row.
        db.deleteAllRecords("car");
        db.close();
        assertEquals(0, storedFrames("car"));
        assertEquals(1, storedFrames("gym"));
    }

    /** The Whatsapp methods store, read and clear the Whatsapp table, not the frames. */
    @Test
    public void whatsappImagesAreStoredReadAndClearedInTheirOwnTable() {
        CategoryDBHelper db = new CategoryDBHelper(app).open();
        // the helper creates only Frames and the ads; its other tables must already be in the file
        SQLiteDatabase file = SQLiteDatabase.openDatabase(app.getDatabasePath("Beforeafter.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // Created straight in the helper's database file with columns Id, Category and Images,
        // before any Whatsapp call is made.
        file.execSQL("CREATE TABLE Whatsapp (Id INTEGER PRIMARY KEY AUTOINCREMENT, Category TEXT, Images BLOB)");
        file.close();
        // A Frames row under the same category, so the counts at the end show that the Whatsapp
        // calls never touch Frames.
        assertTrue(db.Insertimages("car", new byte[]{1}));
        db.InsertimagesWhatsapp("car", new byte[]{2, 3});
        Cursor whatsapp = db.RetrieveImagesWhatsapp("car");
        assertEquals(1, whatsapp.getCount());
        whatsapp.moveToFirst();
        assertArrayEquals(new byte[]{2, 3}, whatsapp.getBlob(0));
        whatsapp.close();
        assertEquals(1, storedFrames("car"));

        db.deleteAllRecordsWhatsapp("car");
        whatsapp = db.RetrieveImagesWhatsapp("car");
        assertEquals(0, whatsapp.getCount());
        whatsapp.close();
        db.close();
        assertEquals(1, storedFrames("car"));
    }

    /** A gallery image is deleted by its id, GalleryImage's only key. */
    @Test
    public void galleryImageIsDeletedByItsId() {
        DataBaseClass gallery = new DataBaseClass(app).Open();
        gallery.InsertGalleryImages(new byte[]{1});
        gallery.InsertGalleryImages(new byte[]{2});
        // The first insert into the fresh table gets id 1. deleteRecordData takes the id as a
        // string and returns 1 here, the number of rows it removed.
        assertEquals(Integer.valueOf(1), gallery.deleteRecordData("1"));
        Cursor rest = gallery.getAllGalleryData();
        assertEquals(1, rest.getCount());
        rest.moveToFirst();
        // In this cursor the image blob is column 1.
        assertArrayEquals(new byte[]{2}, rest.getBlob(1));
        rest.close();
        gallery.Close();
    }

    /** A host of the category grid (the app has none yet). */
    public static class GridHost extends FragmentActivity implements onSomeEventListener {
        @Override
        public void someEvent(int position, String category) {
        }
    }

    /** The category grid comes back with its category when its activity is recreated. */
    @Test
    public void categoryGridKeepsItsCategoryWhenItsActivityIsRecreated() {
        ActivityController<GridHost> host = Robolectric.buildActivity(GridHost.class).setup();
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new CategoryImages("car", 26, null, false), "grid").commitNow();
        host.recreate();
        CategoryImages grid = (CategoryImages) host.get().getSupportFragmentManager().findFragmentByTag("grid");
        assertEquals(26, grid.recyclerView.getAdapter().getItemCount());
        assertEquals(app.getResources().getIdentifier("car_1", "drawable", app.getPackageName()), (int) grid.imageList.get(0));
    }
}
