/*
 * Drives the collage screen, SideActivity, under Robolectric with native graphics on a 360×640 dp
 * xhdpi screen, so layout sizes and pixel colours are real. Each test opens the activity through
 * open(), whose "categ" extra picks the side-by-side or stacked layout. It clicks views by id with
 * click() and advances the paused main looper with idle(), so work a handler posts has run before
 * the next assertion. Photos enter through addPhoto(), which answers the gallery's pick intent
 * with a two-colour PNG from photo(); left() samples the left colour so swaps and flips can be
 * told apart.
 */
package com.dalladex.beforeafterframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalladex.beforeafterframes.stubs.MediaStoreProvider;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.time.Duration;

/** The collage screen (SideActivity with the handlers it registers) and its text stickers. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SideTest {

    @Before
    public void setUp() {
        // Runs before every test and ahead of any activity, so the save path's ContentResolver
        // calls on MediaStore.AUTHORITY land in MediaStoreProvider's table, which the save tests
        // then query.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    private static void idle(long ms) {
        // The main looper runs posted and delayed tasks only when the test moves its clock;
        // idleFor(ms) advances it by ms and runs, in order, everything that falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static SideActivity open(String categ) {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), SideActivity.class).putExtra("categ", categ);
        // setup() takes the activity through create, start, resume and a first layout; the 50 ms
        // idle then runs whatever was posted meanwhile.
        SideActivity a = Robolectric.buildActivity(SideActivity.class, in).setup().get();
        idle(50);
        return a;
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle(50);
    }

    /** A photo with a left and a right colour, as a file the picker hands back. */
    private static Uri photo(int left, int right, int w, int h) throws Exception {
        // eraseColor paints the whole bitmap in left, then setPixels overwrites the right half,
        // reading w/2*h pixels at stride w/2 from x = w/2; for 200×100 that is 10000
        // right-coloured pixels in columns 100 to 199.
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(left);
        b.setPixels(fill(right, w / 2 * h), 0, w / 2, w / 2, 0, w / 2, h);
        File f = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            // PNG is lossless and ignores the quality argument, so the decoded photo keeps exactly
            // the colours that left() compares with.
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(f);
    }

    private static int[] fill(int colour, int n) {
        int[] p = new int[n];
        java.util.Arrays.fill(p, colour);
        return p;
    }

    /** The half's arrow, gallery, the picker's answer, optionally square, done. */
    private static void addPhoto(SideActivity a, int arrow, Uri photo, boolean square) {
        // The gallery click must start an ACTION_PICK intent, which Robolectric records instead of
        // launching; getNextStartedActivity removes it from that record.
        click(a, arrow);
        click(a, R.id.gallery);
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // receiveResult calls the activity's onActivityResult with the file uri as data, as a real
        // picker would.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        idle(50);
        assertEquals(View.VISIBLE, a.croplayout.getVisibility());
        // Without square2 the photo is placed uncropped; the longer 500 ms idle after done2 leaves
        // time for delayed work it posts.
        if (square) {
            click(a, R.id.square2);
        }
        click(a, R.id.done2);
        idle(500);
    }

    private static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private static int left(Bitmap b) {
        // Samples the middle of the left half: for a 200×100 photo, pixel (50, 50), red in
        // photo(RED, BLUE, ...), and blue once that photo is mirrored.
        return b.getPixel(b.getWidth() / 4, b.getHeight() / 2);
    }

    private static SideActivity withPhotos() throws Exception {
        // The wide uncropped 200×100 red/blue photo and the tall 100×200 yellow/green photo
        // cropped square differ in both size and colour, so each placed bitmap can be identified.
        SideActivity a = open("side");
        addPhoto(a, R.id.left1, photo(Color.RED, Color.BLUE, 200, 100), false);
        addPhoto(a, R.id.right1, photo(Color.YELLOW, Color.GREEN, 100, 200), true);
        return a;
    }

    private static void touch(View v, int action, float x, float y) {
        // Down time and event time are the same instant; x and y are in the view's own
        // coordinates, and the event goes straight to the view, past its parent.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    @Test
    public void sideAndTopLayouts() {
        SideActivity side = open("side");
        assertEquals(side.r1_bg.getTop(), side.r2_bg.getTop());
        assertTrue(side.r1_bg.getRight() <= side.r2_bg.getLeft());
        // layouts is static, so every SideActivity instance shares it; here it still holds the
        // side activity's inflated layout, before the top activity is opened.
        assertSame(side.inflatedView, SideActivity.layouts.getChildAt(0));
        SideActivity top = open("top");
        assertEquals(top.r1_bg.getLeft(), top.r2_bg.getLeft());
        assertTrue(top.r1_bg.getBottom() <= top.r2_bg.getTop());
        // At this configuration's density of 2, the 240 dp taken off is 480 px, so the stacked
        // collage area is that much shorter than screenHeight.
        assertEquals(top.screenHeight - (int) (240 * top.screenDensity), SideActivity.layouts.getHeight());
    }

    @Test
    public void photosAreCroppedPlacedSwappedAndFlipped() throws Exception {
        SideActivity a = withPhotos();
        Bitmap first = shown(a.firstImageView);
        Bitmap second = shown(a.secondImageView);
        // The expected size comes from the activity's own resizeImageToNewSize, fitting a 200×100
        // bitmap into the screen width and the height less 50 dp (100 px at density 2).
        Bitmap fitted = a.resizeImageToNewSize(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888),
                a.screenWidth, a.screenHeight - (int) (50 * a.screenDensity));
        assertEquals(fitted.getWidth(), first.getWidth());
        assertEquals(fitted.getHeight(), first.getHeight());
        assertEquals(second.getWidth(), second.getHeight());
        assertEquals(Color.RED, left(first));
        assertEquals(Color.YELLOW, left(second));
        assertEquals(View.INVISIBLE, a.left_arrow.getVisibility());
        assertNull(a.r2_bg.getBackground());

        click(a, R.id.swap);
        assertSame(second, shown(a.firstImageView));
        assertSame(first, shown(a.secondImageView));

        click(a, R.id.flip);
        assertEquals(View.VISIBLE, a.effectTypeLayout.getVisibility());
        // After the swap, the first view shows the yellow/green photo, so effect1 mirroring it
        // puts green on the left. effect2 mirrors the second, red/blue turning blue on the left,
        // and a second effect1 brings yellow back, so each flip toggles.
        click(a, R.id.effect1);
        assertEquals(Color.GREEN, left(shown(a.firstImageView)));
        click(a, R.id.effect2);
        assertEquals(Color.BLUE, left(shown(a.secondImageView)));
        click(a, R.id.effect1);
        assertEquals(Color.YELLOW, left(shown(a.firstImageView)));
    }

    @Test
    public void swapAndFlipNeedPhotos() throws Exception {
        SideActivity a = open("top");
        click(a, R.id.flip);
        assertEquals("Add images to flip.", ShadowToast.getTextOfLatestToast());
        addPhoto(a, R.id.right1, photo(Color.RED, Color.BLUE, 100, 100), false);
        click(a, R.id.swap);
        assertEquals("Add another image to swap.", ShadowToast.getTextOfLatestToast());
        // With a single photo, flip mirrors it with no effect1 or effect2 click: the right half
        // turns blue on the left while the first view stays empty.
        click(a, R.id.flip);
        assertEquals(Color.BLUE, left(shown(a.secondImageView)));
        assertNull(a.firstImageView.getDrawable());
    }

    @Test
    public void textureBecomesTheBackground() {
        SideActivity a = open("side");
        click(a, R.id.texture);
        assertEquals(View.VISIBLE, a.scrollView.getVisibility());
        click(a, R.id.effectimage5);
        // getCreatedFromResId reports which drawable resource the background was loaded from;
        // effectimage15 gives app_pattern16, so button and pattern numbers do not always match.
        assertEquals(R.drawable.app_pattern5, shadowOf(a.patternlayout.getBackground()).getCreatedFromResId());
        click(a, R.id.effectimage15);
        assertEquals(R.drawable.app_pattern16, shadowOf(a.patternlayout.getBackground()).getCreatedFromResId());
        assertSame(a.findViewById(R.id.effectimage15), a.selectedEffectButton);
    }

    @Test
    public void textStickerIsEditedStyledMovedAndDeleted() {
        SideActivity a = open("side");
        click(a, R.id.text_color);
        // Before any sticker exists, the colour button shows the "Please add font" toast; the
        // count of 2 shows that btn_12 raised a second one.
        assertEquals("Please add font", ShadowToast.getTextOfLatestToast());
        click(a, R.id.btn_12); // a font before any sticker asks for one too
        assertEquals(2, ShadowToast.shownToastCount());
        click(a, R.id.textsticker);
        StickerTextView sticker = a.textView;
        assertSame(SideActivity.layouts, sticker.getParent());
        assertEquals(24f, sticker.getTextSize(), 0f);
        TextView text = (TextView) sticker.getMainView();

        // In touch mode, requestFocus returns false for a button that is not focusable in touch
        // mode; leaving touch mode lets the cancel button take focus below.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false); // keys move the dialog's focus
        touch(sticker, MotionEvent.ACTION_DOWN, 100, 100);
        touch(sticker, MotionEvent.ACTION_UP, 100, 100);
        idle(50);
        assertTrue(a.textDialog.isShowing());
        InputMethodManager keyboard = a.getSystemService(InputMethodManager.class);
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
        assertTrue(a.textDialog.cancelButton.requestFocus()); // focus leaves the field: it stays away, keyboard stays
        idle(50);
        assertFalse(a.textDialog.editText.isFocused());
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
        a.textDialog.editText.setText("  Hello  ");
        a.textDialog.setTextButton.performClick();
        assertFalse(a.textDialog.isShowing());
        assertEquals("Hello", sticker.getText());

        click(a, R.id.text_color);
        click(a, R.id.color5);
        assertEquals(Color.parseColor("#FFA500"), text.getCurrentTextColor());
        click(a, R.id.text_format);
        click(a, R.id.bold);
        assertTrue(text.getTypeface().isBold());
        click(a, R.id.underline);
        assertTrue((text.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        assertTrue((text.getPaintFlags() & Paint.ANTI_ALIAS_FLAG) != 0);
        click(a, R.id.center_align);
        assertEquals(Gravity.CENTER, text.getGravity() & Gravity.CENTER);
        click(a, R.id.text_size);
        // SeekBar reports this change to its listener with fromUser false; the key press below
        // reports with fromUser true and is the one that changes the size.
        a.textsizeseekbar.setProgress(35); // from the code: the size stays
        assertEquals(24f, sticker.getTextSize(), 0f);
        // From the user: a key step up the size bar.
        a.textsizeseekbar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertTrue(a.textsizeseekbar.getProgress() > 35);
        // The new size is the progress itself with no scaling: for example, a progress of 36 gives
        // getTextSize() 36.
        assertEquals(a.textsizeseekbar.getProgress(), sticker.getTextSize(), 0f);
        click(a, R.id.text_shadow);
        a.textshadowseekbar.setProgress(6);
        click(a, R.id.shadow_color8);
        assertEquals(Color.parseColor("#E91E63"), text.getShadowColor());
        assertEquals(6f, text.getShadowRadius(), 0f);
        click(a, R.id.text_font);
        click(a, R.id.btn_12);
        assertNotEquals(Typeface.DEFAULT, sticker.getTypefaceFonts());
        assertSame(a.currentTypeface, sticker.getTypefaceFonts());
        assertTrue(text.getTypeface().isBold());

        touch(sticker, MotionEvent.ACTION_DOWN, 100, 100);
        // A move of 60 px right and 40 px down translates the sticker by exactly that, and because
        // the gesture moved, its up does not open the dialog as the earlier tap did.
        touch(sticker, MotionEvent.ACTION_MOVE, 160, 140);
        touch(sticker, MotionEvent.ACTION_UP, 160, 140);
        assertEquals(60f, sticker.getTranslationX(), 0f);
        assertEquals(40f, sticker.getTranslationY(), 0f);
        assertFalse(a.textDialog.isShowing());

        click(a, R.id.textsticker);
        StickerTextView second = a.textView;
        second.deleteButton.performClick();
        assertNull(second.getParent());
        assertSame(SideActivity.layouts, sticker.getParent());
    }

    @Test
    public void saveWritesPngAndOpensSavedWorks() throws Exception {
        SideActivity a = withPhotos();
        // The save is awaited with 10 ms of real time for work on other threads and 10 ms of
        // looper time for what it posts back, up to 500 rounds (about 5 s of sleep); if next stays
        // null, the next line throws NullPointerException.
        click(a, R.id.save);
        Intent next = null;
        for (int i = 0; i < 500 && next == null; i++) {
            Thread.sleep(10);
            idle(10);
            next = shadowOf(a).getNextStartedActivity();
        }
        assertEquals(SavedWorkActivity.class.getName(), next.getComponent().getClassName());
        Uri saved = Uri.parse(next.getStringExtra("imageToShare-uri"));
        try (InputStream in = a.getContentResolver().openInputStream(saved)) {
            Bitmap png = BitmapFactory.decodeStream(in);
            assertEquals(SideActivity.layouts.getWidth(), png.getWidth());
            assertEquals(SideActivity.layouts.getHeight(), png.getHeight());
        }
        try (Cursor row = a.getContentResolver().query(saved, null, null, null, null)) {
            assertTrue(row.moveToFirst());
            assertEquals("image/png", row.getString(row.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE)));
            // When a row arrives without DATA, MediaStoreProvider adds a missing trailing slash to
            // RELATIVE_PATH, so this matches whether or not the activity passes one.
            assertEquals("Pictures/Before After Frames/", row.getString(row.getColumnIndexOrThrow(MediaStore.MediaColumns.RELATIVE_PATH)));
        }
    }

    @Test
    public void failedSaveBeforeQOpensNothing() throws Exception {
        SideActivity a = withPhotos();
        File folder = new File(Environment.getExternalStorageDirectory(), "Before After Frames");
        folder.getParentFile().mkdirs();
        assertTrue(folder.createNewFile()); // a file where the folder goes, so the write fails
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is set to P through reflection so the activity takes its path for versions below
        // Q, which uses this folder. It is restored before the assertions, so a failing one does
        // not leave later tests on P.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        click(a, R.id.save);
        Dialog saving = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 500 && saving.isShowing(); i++) {
            Thread.sleep(10);
            idle(10);
        }
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        assertFalse(saving.isShowing());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void saveNeedsBothPhotos() throws Exception {
        SideActivity a = open("side");
        addPhoto(a, R.id.left1, photo(Color.RED, Color.BLUE, 100, 100), false);
        click(a, R.id.save);
        assertEquals("Add Images to save", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void backAsksYesOrNo() {
        SideActivity a = open("side");
        click(a, R.id.back);
        assertEquals(View.VISIBLE, a.exitLayout.getVisibility());
        click(a, R.id.no);
        assertEquals(View.INVISIBLE, a.exitLayout.getVisibility());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertEquals(View.VISIBLE, a.exitLayout.getVisibility());
        click(a, R.id.yes);
        assertTrue(a.isFinishing());
    }
}
