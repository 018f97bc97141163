// Stand-in for the device's images provider (MediaStore, authority "media"), which Robolectric does not
// provide. It keeps the rows of MediaStore.Images.Media.EXTERNAL_CONTENT_URI (_ID, DATA, DISPLAY_NAME,
// MIME_TYPE, RELATIVE_PATH, TITLE) in an in-memory SQLite table and their files in a real folder that
// stands for the device's /storage/emulated/0, so DATA ends in the path a device gives
// (/storage/emulated/0/ + RELATIVE_PATH + DISPLAY_NAME) and names a real file.
// Register it before starting an activity:
//     Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
package com.dalladex.beforeafterframes.stubs;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class MediaStoreProvider extends ContentProvider {
    private static final String TABLE = "images";
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // The rows live in an in-memory SQLite database held by this provider object, so they are
        // gone when it is created again, unlike the device's media provider, which keeps its rows
        // on disk.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE " + TABLE + " (" + MediaStore.MediaColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + MediaStore.MediaColumns.DATA + " TEXT, " + MediaStore.MediaColumns.DISPLAY_NAME + " TEXT, "
                + MediaStore.MediaColumns.MIME_TYPE + " TEXT, " + MediaStore.MediaColumns.RELATIVE_PATH + " TEXT, "
                + MediaStore.MediaColumns.TITLE + " TEXT)");
        return true;
    }

    // The folder that stands for the device's /storage/emulated/0.
    private static File deviceRoot() {
        return new File(Environment.getExternalStorageDirectory(), "storage/emulated/0");
    }

    /**
     * Like a device: a row without DATA gets RELATIVE_PATH + DISPLAY_NAME under /storage/emulated/0,
     * a name already taken gets " (n)" before its extension, and the empty file is created. A row
     * with DATA (the way below Q) keeps it.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        if (!row.containsKey(MediaStore.MediaColumns.DATA)) {
            String relativePath = row.getAsString(MediaStore.MediaColumns.RELATIVE_PATH);
            if (relativePath == null) {
                relativePath = Environment.DIRECTORY_PICTURES;
            }
            if (!relativePath.endsWith("/")) {
                relativePath += "/";
            }
            String name = row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
            int dot = name.lastIndexOf('.');
            String base = dot < 0 ? name : name.substring(0, dot);
            String extension = dot < 0 ? "" : name.substring(dot);
            File dir = new File(deviceRoot(), relativePath);
            dir.mkdirs();
            File file = new File(dir, name);
            for (int n = 1; file.exists(); n++) {
                file = new File(dir, base + " (" + n + ")" + extension);
            }
            try {
                if (!file.createNewFile()) {
                    return null;
                }
            } catch (IOException e) {
                return null;
            }
            row.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath);
            row.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
            row.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        }
        long id = db.insert(TABLE, null, row);
        return id == -1 ? null : ContentUris.withAppendedId(uri, id);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query(TABLE, projection, where(uri, selection), whereArgs(uri, selectionArgs), null, null, sortOrder);
    }

    // Deletes the rows and, as a device does, their files.
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = query(uri, new String[]{MediaStore.MediaColumns.DATA}, selection, selectionArgs, null);
        while (cursor.moveToNext()) {
            if (cursor.getString(0) != null) {
                new File(cursor.getString(0)).delete();
            }
        }
        cursor.close();
        return db.delete(TABLE, where(uri, selection), whereArgs(uri, selectionArgs));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update(TABLE, values, where(uri, selection), whereArgs(uri, selectionArgs));
    }

    @Override
    public String getType(Uri uri) {
        return valueOf(uri, MediaStore.MediaColumns.MIME_TYPE);
    }

    // The file of the row, for ContentResolver.openInputStream / openOutputStream / openFileDescriptor.
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        String data = valueOf(uri, MediaStore.MediaColumns.DATA);
        if (data == null) {
            throw new FileNotFoundException("No image row for " + uri);
        }
        return ParcelFileDescriptor.open(new File(data), ParcelFileDescriptor.parseMode(mode));
    }

    // The column of an item uri's row, or null.
    private String valueOf(Uri uri, String column) {
        if (!isItem(uri)) {
            return null;
        }
        Cursor cursor = query(uri, new String[]{column}, null, null, null);
        String value = cursor.moveToFirst() ? cursor.getString(0) : null;
        cursor.close();
        return value;
    }

    // An item uri (the collection uri + "/<_ID>") selects its row, within the caller's selection.
    private static boolean isItem(Uri uri) {
        return TextUtils.isDigitsOnly(uri.getLastPathSegment());
    }

    private static String where(Uri uri, String selection) {
        if (!isItem(uri)) {
            return selection;
        }
        String byId = MediaStore.MediaColumns._ID + " = ?";
        return TextUtils.isEmpty(selection) ? byId : byId + " AND (" + selection + ")";
    }

    private static String[] whereArgs(Uri uri, String[] selectionArgs) {
        if (!isItem(uri)) {
            return selectionArgs;
        }
        int count = selectionArgs == null ? 0 : selectionArgs.length;
        String[] args = new String[count + 1];
        args[0] = uri.getLastPathSegment();
        for (int i = 0; i < count; i++) {
            args[i + 1] = selectionArgs[i];
        }
        return args;
    }
}
