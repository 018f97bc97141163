/*
 * Checks the two saved-work screens: SavedWorkActivity, which lists PNGs through the MediaStore,
 * and YourWorks, which lists files in a folder on external storage. The MediaStore provider is
 * registered before each test, so save(), rowsNamed() and the activity all see the same store.
 * save() returns the file path from the DATA column so tests can also check the file on disk.
 * Tests move the activities through pause, resume, stop and restart with the ActivityController,
 * because share copies are removed on resume and YourWorks picks up new files on restart.
 */
package com.dalladex.beforeafterframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dalladex.beforeafterframes.stubs.MediaStoreProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.time.Duration;

/** The saved works (SavedWorkActivity, through the device's MediaStore) and YourWorks (its own folder). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SavedWorksTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Registered under MediaStore.AUTHORITY, so resolver calls on MediaStore URIs reach this
        // provider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Only the width varies, with the height fixed at 40, so tests tell images apart by decoded
     * width; for example 50 is the second saved image.
     */
    private static Bitmap picture(int width) {
        return Bitmap.createBitmap(width, 40, Bitmap.Config.ARGB_8888);
    }

    /** Saves a PNG the way the editor does: a MediaStore image in the given folder of Pictures. */
    private String save(String folder, String name, int width) throws Exception {
        ContentResolver resolver = app.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
        // The file goes under Pictures in the named folder. The activity lists only "Before After
        // Frames", which is why the "Other App" image never appears.
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + folder);
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = resolver.openOutputStream(uri)) {
            picture(width).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // DATA is read back after the write, giving the on-disk path that later tests check with
        // File.exists().
        try (Cursor row = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            row.moveToFirst();
            return row.getString(0);
        }
    }

    private int rowsNamed(String name) {
        try (Cursor rows = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                MediaStore.MediaColumns.DISPLAY_NAME + " = ?", new String[]{name}, null)) {
            return rows.getCount();
        }
    }

    private static String title(GridView grid, int position) {
        // getView with a null convertView inflates a fresh cell, so the title can be read without
        // the grid laying itself out.
        return ((TextView) grid.getAdapter().getView(position, null, grid).findViewById(R.id.text)).getText().toString();
    }

    @Test
    public void savedWorksListsTheSavedImagesSharesOneAndDeletesAfterYesUntilNoneIsLeft() throws Exception {
        String first = save("Before After Frames", "beforeafter11.png", 30);
        String second = save("Before After Frames", "beforeafter22.png", 50);
        save("Other App", "other.png", 20);
        ActivityController<SavedWorkActivity> controller = Robolectric.buildActivity(SavedWorkActivity.class).setup();
        SavedWorkActivity works = controller.get();
        idle();
        GridView grid = works.findViewById(R.id.gridView1);
        // Two of the three saved images: the one in the other folder is left out, and the rest
        // appear in the order they were saved.
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("beforeafter11.png", title(grid, 0));
        assertEquals("beforeafter22.png", title(grid, 1));
        // rel1 is the empty note, hidden while any image is listed.
        assertEquals(View.INVISIBLE, works.findViewById(R.id.rel1).getVisibility());

        // share: the chooser gets the image, through a temporary copy that is gone once the user is back
        grid.getChildAt(1).findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(works).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        try (InputStream in = app.getContentResolver().openInputStream(shared)) {
            // Width 50 shows that the copy holds the second image, the one at grid position 1.
            assertEquals(50, BitmapFactory.decodeStream(in).getWidth());
        }
        // The temporary copy is a MediaStore row named beforeaftertempfs.png, and pausing and
        // resuming removes it.
        assertEquals(1, rowsNamed("beforeaftertempfs.png"));
        controller.pause().resume();
        assertEquals(0, rowsNamed("beforeaftertempfs.png"));

        // delete: asks first, then removes the image from the device and the grid
        grid.getChildAt(0).findViewById(R.id.delete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Both the file and its MediaStore row are gone, the other image is untouched, and the
        // adapter shrinks to one.
        assertFalse(new File(first).exists());
        assertEquals(0, rowsNamed("beforeafter11.png"));
        assertTrue(new File(second).exists());
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals("beforeafter22.png", title(grid, 0));

        // the last one: the empty note shows and takes a tap where the deleted cell's button was
        View delete = grid.getChildAt(0).findViewById(R.id.delete);
        // The button's window position is taken before the delete, because its cell disappears
        // afterwards.
        int[] at = new int[2];
        delete.getLocationInWindow(at);
        delete.performClick();
        AlertDialog last = (AlertDialog) ShadowDialog.getLatestDialog();
        last.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(new File(second).exists());
        assertEquals(View.VISIBLE, works.findViewById(R.id.rel1).getVisibility());
        assertEquals(0, grid.getChildCount());
        // A tap at the centre of the deleted button must reach the empty note and not a stale
        // cell, so no new dialog may appear.
        float x = at[0] + delete.getWidth() / 2f, y = at[1] + delete.getHeight() / 2f;
        View window = works.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        idle();
        assertSame(last, ShadowDialog.getLatestDialog());
    }

    @Test
    public void savedWorksKeepsShareCopiesOutOfTheListAndSharesNoImageThatCannotBeRead() throws Exception {
        // A copy left by an earlier share must not show up in the list.
        save("Before After Frames", "beforeaftertempfs.png", 20); // left by a share the app did not see end
        String kept = save("Before After Frames", "beforeafter33.png", 30);
        String gone = save("Before After Frames", "beforeafter44.png", 40);
        ActivityController<SavedWorkActivity> controller = Robolectric.buildActivity(SavedWorkActivity.class).setup();
        SavedWorkActivity works = controller.get();
        idle();
        GridView grid = works.findViewById(R.id.gridView1);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("beforeafter33.png", title(grid, 0));

        // the new copy is named beforeaftertempfs (1).png; every copy is gone once the user is back
        grid.getChildAt(0).findViewById(R.id.share).performClick();
        assertNotNull(shadowOf(works).getNextStartedActivity());
        controller.pause().resume();
        // The old copy already holds the plain name, so the MediaStore names the new one with "
        // (1)"; the sum shows that both are removed on resume.
        assertEquals(0, rowsNamed("beforeaftertempfs.png") + rowsNamed("beforeaftertempfs (1).png"));

        // an image removed by another app since the list was made: nothing is shared, no copy is made
        assertTrue(new File(gone).delete());
        grid.getChildAt(1).findViewById(R.id.share).performClick();
        // No chooser is started and no copy is made for the unreadable image, and the other image
        // is left intact.
        assertEquals(null, shadowOf(works).getNextStartedActivity());
        assertEquals(0, rowsNamed("beforeaftertempfs.png"));
        assertTrue(new File(kept).exists());
    }

    @Test
    public void yourWorksListsItsFolderAndDeletesAFileAfterYes() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "Before After");
        File temp = new File(folder, "Temp");
        assertTrue(temp.mkdirs());
        // Four files: a.png and b.png are listed, Temp/t.png lies in the Temp folder the screen
        // removes, and skip_n.png is left out of the list.
        for (String name : new String[]{"a.png", "b.png", "Temp/t.png", "skip_n.png"}) {
            try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
                picture(30).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        ActivityController<YourWorks> controller = Robolectric.buildActivity(YourWorks.class).setup();
        YourWorks works = controller.get();
        idle();
        // Starting the screen deletes the whole Temp folder.
        assertFalse(temp.exists());
        GridView grid = works.findViewById(R.id.myimagesgridview);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(View.INVISIBLE, works.findViewById(R.id.noimages).getVisibility());

        // The order of the paths in fileimages is not fixed, so the position of a.png is looked up
        // before clicking it.
        int position = YourWorks.fileimages.indexOf(new File(folder, "a.png").getAbsolutePath());
        grid.performItemClick(grid.getChildAt(position), position, position);
        assertEquals(View.VISIBLE, works.findViewById(R.id.myimagedatabase).getVisibility());
        works.findViewById(R.id.shareimagedb).performClick();
        Intent send = shadowOf(works).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The share sends a file Uri pointing at a.png itself, not a copy.
        assertEquals(Uri.fromFile(new File(folder, "a.png")), send.getParcelableExtra(Intent.EXTRA_STREAM));

        works.findViewById(R.id.delete).performClick();
        // The platform AlertDialog here, not the androidx one that SavedWorkActivity shows.
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(new File(folder, "a.png").exists());
        assertEquals(1, works.gridview.getAdapter().getCount());
        // After the delete the preview closes and one file, b.png, remains.
        assertEquals(View.INVISIBLE, works.findViewById(R.id.myimagedatabase).getVisibility());

        // a file saved while the user was away shows on return
        controller.pause().stop();
        try (FileOutputStream out = new FileOutputStream(new File(folder, "c.png"))) {
            picture(30).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Coming back through restart reloads the folder, so the grid shows b.png and the new
        // c.png.
        controller.restart().start().resume();
        idle();
        assertEquals(2, grid.getChildCount());
    }
}
