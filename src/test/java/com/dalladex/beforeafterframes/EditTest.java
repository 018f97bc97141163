/*
 * Robolectric tests that drive EditActivity and EffectsActivity through clicks on their views,
 * then check the activity's fields, the shown bitmaps, image matrices and toasts. Helpers open the
 * editor with intent extras, add a photo through the add, gallery and square-crop steps, and send
 * drags through the window so normal touch routing picks the target. Native graphics mode makes
 * bitmap pixels and PNG coding real. A stub MediaStore provider is registered before each test.
 */
package com.dalladex.beforeafterframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dalladex.beforeafterframes.stubs.MediaStoreProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The frame editor (EditActivity and the handlers it registers) and the effects screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditTest {

    @Before
    public void setUp() {
        // Registered before each test so the save test can query the row the editor inserts.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    /** Runs what is due on the main looper, including the next layout pass. */
    private static void idle() {
        // idleFor moves the looper clock 50 ms ahead, so posts delayed by up to that much also
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Runs the main looper until the condition holds (work on other threads posts back to it). */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 10 ms, about five seconds, before the final assertion fails.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static EditActivity open(int val, int position) {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class)
                .putExtra("category", "car").putExtra("val", val)
                .putExtra(val == 0 ? "positionD" : "position", position);
        // setup() takes the activity through create, start and resume and makes it visible; the
        // following idle lets layout run.
        EditActivity a = Robolectric.buildActivity(EditActivity.class, in).setup().get();
        idle();
        return a;
    }

    /** Red, blue / green, yellow quadrants. */
    private static Bitmap quadrants(int w, int h) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        Paint p = new Paint();
        int[] colours = {Color.RED, Color.BLUE, Color.GREEN, Color.YELLOW};
        for (int i = 0; i < 4; i++) {
            p.setColor(colours[i]);
            // Quadrant i lies in column i % 2 and row i / 2. For example, i = 3 (yellow) spans
            // from (w/2, h/2) to (w, h). i / 2 is integer division, done before the multiply.
            c.drawRect(i % 2 * w / 2f, i / 2 * h / 2f, (i % 2 + 1) * w / 2f, (i / 2 + 1) * h / 2f, p);
        }
        return b;
    }

    private static Uri file(Bitmap photo) throws Exception {
        // An empty temp file is created first and the PNG written into it; the picker's answer is
        // given as a file Uri.
        File f = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(f);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /** Add, top or bottom, gallery; the picker answers with the photo; square crop, done. */
    private static void addPhoto(EditActivity a, int place, Bitmap photo) throws Exception {
        click(a, R.id.add_images);
        click(a, place);
        click(a, R.id.gallery);
        // getNextStartedActivity takes the pick intent off the queue, and receiveResult is matched
        // to that same intent.
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(file(photo)));
        idle();
        // The crop layout shows only once the picked file has been read, so this proves the pick
        // got through.
        assertEquals(View.VISIBLE, a.cropLayout.getVisibility());
        click(a, R.id.square2);
        click(a, R.id.done2);
    }

    private static Bitmap shown(ImageView view) {
        // Assumes the view holds a BitmapDrawable; any other drawable fails the cast.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** A drag that starts 50 px into the view, dispatched to its window as a finger's would be. */
    private static void drag(View view, float dx, float dy) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // 50 px past the view's window position lands the touch inside the view; sending it to the
        // root view lets the normal dispatch choose the target.
        float x = at[0] + 50, y = at[1] + 50;
        View window = view.getRootView();
        long t = SystemClock.uptimeMillis();
        // All three events share downTime t and are 10 ms apart, like a short real drag.
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    private static float[] translation(ImageView view) {
        float[] v = new float[9];
        view.getImageMatrix().getValues(v);
        // Only the translation entries are read; scale and skew are ignored.
        return new float[]{v[Matrix.MTRANS_X], v[Matrix.MTRANS_Y]};
    }

    @Test
    public void frameOpensFromDrawable() {
        EditActivity a = open(0, 3);
        // Frame height is the screen height less 120 dp, where density turns dp into pixels.
        int frameHeight = (int) (a.screenHeight - 120 * a.density);
        Bitmap expected = a.resizeImageToNewSize(BitmapFactory.decodeResource(a.getResources(),
                a.getResources().getIdentifier("car_3", "drawable", a.getPackageName())), a.screenWidth, frameHeight);
        Bitmap frame = shown(a.frameLayout.findViewById(R.id.frame_image_frame1));
        assertEquals(expected.getWidth(), frame.getWidth());
        assertEquals(expected.getHeight(), frame.getHeight());
        // The centre pixel is compared so the test checks the picture, not only its size.
        assertEquals(expected.getPixel(expected.getWidth() / 2, expected.getHeight() / 2), frame.getPixel(frame.getWidth() / 2, frame.getHeight() / 2));
        assertEquals(frame.getWidth(), a.rootLayout.getWidth());
        assertNotNull(a.leftImage);
        assertNotNull(a.rightImage);
    }

    @Test
    public void frameOpensFromStoredBytes() {
        // array_byteStat is static and outlives a test, so it is cleared before the two entries
        // are added.
        MyApplicationClass.array_byteStat.clear();
        for (int colour : new int[]{Color.CYAN, Color.MAGENTA}) {
            Bitmap b = Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888);
            b.eraseColor(colour);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            b.compress(Bitmap.CompressFormat.PNG, 100, bytes);
            MyApplicationClass.array_byteStat.add(bytes.toByteArray());
        }
        // Position 1 selects the second entry, the magenta one.
        EditActivity a = open(1, 1);
        Bitmap frame = shown(a.frameLayout.findViewById(R.id.frame_image_frame1));
        assertEquals(Color.MAGENTA, frame.getPixel(5, 5));
        assertEquals(frame.getHeight(), (int) (a.screenHeight - 120 * a.density), 1);
        // The 100 x 200 source keeps its 1:2 shape within 2 px after scaling.
        assertEquals(frame.getHeight(), 2 * frame.getWidth(), 2);
        assertNotNull(a.leftImage);
    }

    @Test
    public void galleryPhotoIsCroppedSquareAndPlaced() throws Exception {
        EditActivity a = open(0, 1);
        Bitmap photo = quadrants(300, 150);
        addPhoto(a, R.id.topAdd, photo);
        // The photo is fitted to the screen width and the screen height less 50 dp; the square
        // crop's side is expected to equal the fitted height.
        Bitmap fitted = a.resizeImageToNewSize(photo, a.screenWidth, (int) (a.screenHeight - 50 * a.density));
        Bitmap placed = shown(a.leftImage);
        assertEquals(View.INVISIBLE, a.cropLayout.getVisibility());
        assertEquals(fitted.getHeight(), placed.getWidth());
        assertEquals(fitted.getHeight(), placed.getHeight());
        // Pixels 2 to 3 px in from the corners avoid edge blending. Red top-left and yellow
        // bottom-right show the square spans the whole photo's corners.
        assertEquals(Color.RED, placed.getPixel(2, 2));
        assertEquals(Color.YELLOW, placed.getPixel(placed.getWidth() - 3, placed.getHeight() - 3));
        // The top slot fills leftImage only.
        assertNull(a.rightImage.getDrawable());
    }

    @Test
    public void undecodablePickOrEmptyShotIsRefused() throws Exception {
        EditActivity a = open(0, 1);
        click(a, R.id.add_images);
        click(a, R.id.topAdd);
        click(a, R.id.gallery);
        // createTempFile makes a zero-byte file, which cannot decode as an image.
        File junk = File.createTempFile("junk", ".png");
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(junk)));
        idle();
        assertEquals("Incompatible image", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, a.cropLayout.getVisibility());

        // The camera app may answer OK with no result intent at all.
        ShadowToast.reset();
        click(a, R.id.topAdd);
        click(a, R.id.camera);
        // A null result intent must be refused with the same toast, not fail.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, null);
        idle();
        assertEquals("Incompatible image", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, a.cropLayout.getVisibility());
    }

    @Test
    public void bottomPickStaysBottomWhenThePickerStopsTheEditor() throws Exception {
        // Built here rather than through open() to keep the controller, which drives the lifecycle
        // below.
        ActivityController<EditActivity> editor = Robolectric.buildActivity(EditActivity.class, new Intent(RuntimeEnvironment.getApplication(), EditActivity.class)
                .putExtra("category", "car").putExtra("positionD", 1)).setup();
        EditActivity a = editor.get();
        idle();
        click(a, R.id.add_images);
        click(a, R.id.bottomAdd);
        click(a, R.id.gallery);
        // The editor is stopped and its state saved before the result comes. The check is that the
        // bottom slot chosen before the pick is still used.
        editor.pause().stop().saveInstanceState(new Bundle());
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(file(quadrants(200, 200))));
        editor.start().resume();
        idle();
        // Done is pressed without a crop shape; the photo must still go to the bottom slot,
        // rightImage.
        click(a, R.id.done2);
        assertNull(a.leftImage.getDrawable());
        assertNotNull(a.rightImage.getDrawable());
    }

    @Test
    public void flipSwapAndFilterAskForAMissingPhoto() throws Exception {
        EditActivity a = open(0, 1);
        click(a, R.id.flip);
        click(a, R.id.flip_btn1);
        assertEquals("Add images to flip.", ShadowToast.getTextOfLatestToast());
        click(a, R.id.swap);
        assertEquals("Add images to swap.", ShadowToast.getTextOfLatestToast());
        click(a, R.id.add_images);
        click(a, R.id.bottomAdd);
        // Back closes the chooser after the bottom slot was chosen but no photo was given, so
        // effects still find no photo.
        click(a, R.id.back);
        click(a, R.id.filters);
        click(a, R.id.effect1);
        assertEquals("Add images to apply effects.", ShadowToast.getTextOfLatestToast());
        // With no photo, no effects screen is started.
        assertNull(shadowOf(a).getNextStartedActivity());
        addPhoto(a, R.id.topAdd, quadrants(200, 200));
        click(a, R.id.swap);
        // With only one photo, swap asks for the second.
        assertEquals("Add another image to swap.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void placedPhotoHidesTheChooserAndDragMovesIt() throws Exception {
        EditActivity a = open(0, 1);
        addPhoto(a, R.id.topAdd, quadrants(200, 200));
        assertEquals(View.INVISIBLE, a.chooseOptionLayout.getVisibility());
        drag(a.leftImage, 30, 20);
        float[] moved = translation(a.leftImage);
        // Translation equals the drag exactly, so a freshly placed photo starts with no
        // translation.
        assertEquals(30, moved[0], 0.5);
        assertEquals(20, moved[1], 0.5);
    }

    @Test
    public void swapSelectsThePhotoThatFlipsAndDragsActOn() throws Exception {
        EditActivity a = open(0, 1);
        addPhoto(a, R.id.topAdd, quadrants(200, 200));
        addPhoto(a, R.id.bottomAdd, quadrants(200, 200));
        // Adding the bottom photo leaves Bottom selected, so two swaps are needed to reach Top.
        click(a, R.id.swap); // Bottom -> none
        click(a, R.id.swap); // none -> Top
        click(a, R.id.flip);
        click(a, R.id.flip_btn1);
        // Mirroring Top puts its blue top-right quadrant at the top-left; the bottom photo keeps
        // red there.
        assertEquals(Color.BLUE, shown(a.leftImage).getPixel(2, 2));
        assertEquals(Color.RED, shown(a.rightImage).getPixel(2, 2));
        click(a, R.id.swap); // Top -> Bottom
        // With Bottom selected, a drag on the top photo leaves its translation unchanged while the
        // bottom photo moves by the drag.
        float[] left = translation(a.leftImage);
        drag(a.leftImage, 30, 20);
        drag(a.rightImage, 30, 20);
        assertEquals(left[0], translation(a.leftImage)[0], 0.01);
        assertEquals(30, translation(a.rightImage)[0], 0.5);
    }

    @Test
    public void flipMirrorsAndTurnsUpsideDown() throws Exception {
        EditActivity a = open(0, 1);
        addPhoto(a, R.id.topAdd, quadrants(200, 200));
        click(a, R.id.flip);
        click(a, R.id.flip_btn1);
        // flip_btn1 mirrors side to side, so top-left shows the top-right blue. flip_btn2 then
        // turns it upside down, so top-left shows the bottom-right yellow.
        assertEquals(Color.BLUE, shown(a.leftImage).getPixel(2, 2));
        click(a, R.id.flip_btn2);
        assertEquals(Color.YELLOW, shown(a.leftImage).getPixel(2, 2));
    }

    @Test
    public void filterChangesThePhotoAndUndoRestoresIt() throws Exception {
        EditActivity a = open(0, 1);
        addPhoto(a, R.id.topAdd, quadrants(200, 200));
        Bitmap before = shown(a.leftImage);
        click(a, R.id.filters);
        click(a, R.id.effect1);
        Intent toEffects = shadowOf(a).getNextStartedActivity();
        assertEquals(EffectsActivity.class.getName(), toEffects.getComponent().getClassName());
        // "values" tells the effects screen which slot it edits.
        assertEquals("Top", toEffects.getStringExtra("values"));

        EffectsActivity effects = Robolectric.buildActivity(EffectsActivity.class, toEffects).setup().get();
        idle();
        click(effects, R.id.Filter2);
        click(effects, R.id.save);
        // Saving finishes the effects screen only after work on another thread, hence the wait.
        waitFor(effects::isFinishing);
        assertEquals(8, shadowOf(effects).getResultCode());
        // The effects screen's result code and intent are handed to the editor by hand, against
        // the intent that started it.
        shadowOf(a).receiveResult(toEffects, 8, shadowOf(effects).getResultIntent());
        idle();

        Bitmap filtered = shown(a.leftImage);
        assertNotEquals(before.getPixel(2, 2), filtered.getPixel(2, 2));
        // The filtered photo keeps the width within 1 px.
        assertEquals(before.getWidth(), filtered.getWidth(), 1);

        // effect2 undoes the filter; a second press with nothing left to undo shows a toast.
        click(a, R.id.effect2);
        assertEquals(before.getPixel(2, 2), shown(a.leftImage).getPixel(2, 2));
        click(a, R.id.effect2);
        assertEquals("No filters are applied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void stickersAreAddedDeletedAndLimitedToEight() {
        EditActivity a = open(0, 1);
        click(a, R.id.stickerbutton);
        LinearLayout strip = a.findViewById(R.id.linear_scrollview);
        assertEquals(20, strip.getChildCount());
        assertEquals(View.VISIBLE, a.scrollView.getVisibility());
        strip.getChildAt(0).performClick();
        idle();
        RelativeLayout frame = a.rootLayout;
        // Tapping the first strip entry adds one sticker view on top of the view already in the
        // root layout.
        assertEquals(2, frame.getChildCount());
        BitmapStickerView sticker = (BitmapStickerView) frame.getChildAt(1);

        // A tap on the delete handle, the top-left corner of the sticker's picture.
        Bitmap bitmap = a.stickerBitmap;
        // The picture is placed as the sticker draws it: scaled to at most half the view, never
        // enlarged, and centred. For a 400 x 400 view and a 300 x 100 bitmap, scale is min(1,
        // 0.667, 2) = 0.667, so the picture is 200 x 66.7 at (100, 166.7).
        float scale = Math.min(1f, Math.min(sticker.getWidth() / 2f / bitmap.getWidth(), sticker.getHeight() / 2f / bitmap.getHeight()));
        float x = (sticker.getWidth() - bitmap.getWidth() * scale) / 2, y = (sticker.getHeight() - bitmap.getHeight() * scale) / 2;
        long t = SystemClock.uptimeMillis();
        // A single down on the delete handle is enough to remove the sticker.
        sticker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        assertEquals(1, frame.getChildCount());

        for (int i = 0; i < 9; i++) {
            strip.getChildAt(i).performClick();
        }
        // Nine taps add only eight stickers: the existing view plus eight makes 9, and the ninth
        // tap shows the limit toast.
        assertEquals(9, frame.getChildCount());
        assertEquals("Please remove some stickers to add new ones!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveWritesPngAndOpensSavedWorks() throws Exception {
        EditActivity a = open(0, 1);
        addPhoto(a, R.id.topAdd, quadrants(200, 200));
        addPhoto(a, R.id.bottomAdd, quadrants(200, 100));
        click(a, R.id.save);
        // Saving posts back from another thread; waiting for the next started activity shows it
        // has finished.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(SavedWorkActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());

        // The saved image is looked up through the stub provider, which should hold exactly one
        // row.
        Cursor row = a.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.RELATIVE_PATH}, null, null, null);
        assertEquals(1, row.getCount());
        row.moveToFirst();
        assertEquals("Pictures/Before After Frames/", row.getString(1));
        BitmapFactory.Options png = new BitmapFactory.Options();
        // inJustDecodeBounds reads only the header, giving type and size without decoding pixels.
        png.inJustDecodeBounds = true;
        try (FileInputStream in = new FileInputStream(row.getString(0))) {
            BitmapFactory.decodeStream(in, null, png);
        }
        row.close();
        assertEquals("image/png", png.outMimeType);
        // The PNG has the root layout's size, so the whole frame is written at screen scale.
        assertEquals(a.rootLayout.getWidth(), png.outWidth);
        assertEquals(a.rootLayout.getHeight(), png.outHeight);
    }

    @Test
    public void saveNeedsBothPhotos() throws Exception {
        EditActivity a = open(0, 1);
        addPhoto(a, R.id.topAdd, quadrants(200, 200));
        click(a, R.id.save);
        assertEquals("Add Images to save", ShadowToast.getTextOfLatestToast());
        // With only the top photo, save shows a toast and starts nothing.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void backClosesTheChooserThenAsksYesOrNo() {
        EditActivity a = open(0, 1);
        View prompt = a.findViewById(R.id.exit_activity_share);
        click(a, R.id.add_images);
        click(a, R.id.topAdd);
        assertEquals(View.VISIBLE, a.chooseOptionLayout.getVisibility());
        // The first back closes only the chooser; the exit prompt stays hidden.
        click(a, R.id.back);
        assertEquals(View.INVISIBLE, a.chooseOptionLayout.getVisibility());
        assertEquals(View.INVISIBLE, prompt.getVisibility());
        click(a, R.id.back);
        assertEquals(View.VISIBLE, prompt.getVisibility());
        click(a, R.id.no);
        assertEquals(View.INVISIBLE, prompt.getVisibility());
        assertFalse(a.isFinishing());
        // The system back acts like the back button and shows the prompt again.
        a.onBackPressed();
        assertEquals(View.VISIBLE, prompt.getVisibility());
        click(a, R.id.yes);
        assertTrue(a.isFinishing());
    }
}
