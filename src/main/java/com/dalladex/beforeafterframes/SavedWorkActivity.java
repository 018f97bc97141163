/*
 * Shows the user's saved before/after images in a grid and lets each one be shared or deleted.
 * loadSavedWorks fills two parallel lists, one of file paths and one of decoded bitmaps. On
 * Android 10 and later it reads them from the MediaStore index, and on older versions from the
 * folder on external storage. It then sets a new ImageAdapter, which reads both lists by position.
 * The adapter's buttons store the chosen image in fields before calling the share or delete code,
 * and deleting reloads the grid. On Android 13 and later, sharing writes a temporary PNG copy
 * through MediaStore and sets a flag, so that onResume removes those copies when the user comes
 * back.
 */
package com.dalladex.beforeafterframes;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Objects;

public class SavedWorkActivity extends AppCompatActivity {

    public GridView gridView ;
        /**
         * Parallel lists: entry i of bitmaps is drawn for entry i of imagePaths, and the adapter
         * indexes both with the same position, so they have to be filled in step. loadSavedWorks
         * clears and rebuilds both.
         */
        public final ArrayList<Bitmap>bitmaps=new ArrayList<>();
        public final ArrayList<String>imagePaths=new ArrayList<>();
   /**
    * Working lists for temporary share copies; deleteTempCopies clears both and fills
    * imagePathsTemp with the copies it is about to delete.
    */
   public final ArrayList<Bitmap>bitmapsTemp=new ArrayList<>();
    public final ArrayList<String>imagePathsTemp=new ArrayList<>();
    /**
     * Made visible when loading finds no images or the folder cannot be listed.
     */
    public RelativeLayout emptyView;

    public Uri selectedUri;
    /**
     * Set by the share click to the part of the path after the last slash.
     */
    public String fileName;
    /**
     * Content URI of the temporary PNG copy inserted by the share click on Android 13 and later,
     * which shareTempCopy sends.
     */
    public Uri tempUri;

    /**
     * Asks for confirmation and only deletes on "Yes". The position indexes imagePaths as it was
     * when the grid was built, so it has to be used before the next reload.
     */
    public void showDeletedialogbox(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Delete Image !!!");
        builder.setMessage("Do you want to delete image ?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                // From Android 10 on, the file is removed through its MediaStore row instead of
                // File.delete().
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                     File file = new File(imagePaths.get(position));
                    if (file.exists())
                        DeleteImage(file);
                    // The reload runs synchronously on the UI thread and rebuilds both lists and
                    // the adapter, so the grid's positions match the data again.
                    loadSavedWorks();
                } else {
                    // Before Android 10, delete() removes the file at selectedUri's path on a
                    // background thread and reloads afterwards.
                    delete();
                }

            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }
    /**
     * Finds the MediaStore row whose DATA column equals the file's absolute path, builds a content
     * URI from its _ID and deletes through the ContentResolver. If no row matches, target stays
     * null and nothing is deleted.
     */
    private void DeleteImage(File file) {
        Uri target = null;
        // Set up the projection
        final String[] projection = {MediaStore.Images.ImageColumns._ID};
        // Match on the file path
        final String[] selectionArgs = {file.getAbsolutePath()};
        final String selection = MediaStore.Images.ImageColumns.DATA + " = ?";
        ContentResolver contentResolver = getContentResolver();
        Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, null);
        // Only the first matching row is used; if no row matches, target stays null.
        if (cursor.moveToFirst()) {
            final int idIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns._ID);
            final long id = cursor.getLong(idIndex);
            target = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    id);
        }
        if (target != null) {
            // A failure from the provider, for example a SecurityException for an item this app
            // may not modify, is reported with a toast instead of ending the activity.
            try {
                contentResolver.delete(target, null, null);
            } catch (Exception e) {
                Toast.makeText(SavedWorkActivity.this, "File cannot be deleted", Toast.LENGTH_SHORT).show();
            }
        }
        cursor.close();
    }
    /**
     * For each path, looks up the image's _ID by its DATA column, opens the content URI and
     * decodes the full-size bitmap into bitmaps. A path with no matching row, or one whose stream
     * cannot be opened, adds no bitmap.
     */
    private void DisplayToImageView(ArrayList<String>bitmapURI){
        for (int i=0;i<bitmapURI.size();i++) {
            // Set up the projection
            final String[] projection = {MediaStore.Images.ImageColumns._ID};
            // Match on the file path
            final String[] selectionArgs = {new File(bitmapURI.get(i)).getAbsolutePath()};
            final String selection = MediaStore.Images.Media.DATA + " = ?";
            Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, null);
            long id = 0;
            final Uri uri;
            // Only the first matching row is read.
            if (cursor.moveToFirst()) {
                final int idIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns._ID);
                id = cursor.getLong(idIndex);
                uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                InputStream inputStream = null;
                try {
                    inputStream = getContentResolver().openInputStream(uri);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                if (inputStream != null) {
                    // decodeStream returns null for data it cannot decode, and that null is still
                    // appended.
                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                    bitmaps.add(bitmap);
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            cursor.close();
        }
    }

    private void DisplayToImageView_temp(ArrayList<String>bitmapURI){

        for (int i=0;i<bitmapURI.size();i++) {
            // Set up the projection
            final String[] projection = {MediaStore.Images.ImageColumns._ID};
            // Match on the file path
            final String[] selectionArgs = {new File(bitmapURI.get(i)).getAbsolutePath()};
            final String selection = MediaStore.Images.Media.DATA + " = ?";
            Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, null);
            long id = 0;
            final Uri uri;
            if (cursor.moveToFirst()) {
                final int idIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns._ID);
                id = cursor.getLong(idIndex);
                uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                InputStream inputStream = null;
                try {
                    inputStream = getContentResolver().openInputStream(uri);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                if (inputStream != null) {
                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                    bitmaps.add(bitmap);
                }
            }
            cursor.close();
        }
    }

    public void ShareImage() {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("image/png");
        intent.putExtra("android.intent.extra.STREAM", selectedUri);
        intent.putExtra("android.intent.extra.TEXT", "Before After Frames");
        intent.putExtra("android.intent.extra.SUBJECT", "Created by Before After Frames App");
        // The store link goes after the app name in the same EXTRA_TEXT, so both are sent.
        intent.putExtra("android.intent.extra.TEXT", intent.getStringExtra("android.intent.extra.TEXT") + "\nhttps://play.google.com/store/apps/details?id=com.dalladex.beforeafterframes");
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // The chooser always asks which app should receive the image instead of using a default.
        this.startActivity(Intent.createChooser(intent, "Before After Frames"));
    }

    /**
     * Set when a temporary copy has been shared; onResume reads it to remove the copies once the
     * user returns.
     */
    public boolean pendingTempShare = false;
    public void shareTempCopy() {
      // Set before the chooser starts, so that the onResume that follows the return from the
      // chooser or the receiving app sees it.
      pendingTempShare = true;
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("image/png");
        intent.putExtra("android.intent.extra.STREAM", tempUri);
        intent.putExtra("android.intent.extra.TEXT", "Before After Frames");
        intent.putExtra("android.intent.extra.SUBJECT", "Created by Before After Frames App");
        // The grant flags let the receiving app open the shared URI.
        intent.putExtra("android.intent.extra.TEXT", intent.getStringExtra("android.intent.extra.TEXT") + "\nhttps://play.google.com/store/apps/details?id=com.dalladex.beforeafterframes");
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        this.startActivity(Intent.createChooser(intent, "Before After Frames"));
    }

    /**
     * Pre-Android 10 delete of the file at selectedUri's path. The work runs on an AsyncTask, and
     * the grid is reloaded on the UI thread afterwards.
     */
    public void delete() {
        // selectedUri here comes from the delete click, which parsed the bare path, so getPath()
        // returns that same path.
        final File imageFile = new File(selectedUri.getPath());
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... values) {
                final String filePath = selectedUri.getPath();
                if (imageFile.exists())
                {
                    imageFile.delete();
                    // Asks the media scanner to recheck the path, so the media index drops the
                    // removed file. loadSavedWorks below Android 10 lists the folder directly and
                    // does not wait for this scan.
                    MediaScannerConnection.scanFile(SavedWorkActivity.this.getApplicationContext(), new String[] {filePath}, null, null);
                }
                // loadSavedWorks() touches views, so it is posted back to the UI thread.
                runOnUiThread(new Runnable() {
                    public void run() {
                       loadSavedWorks();
                    }
                });
                return null;
            }
        }.execute();
    }

    /**
     * Deletes a file, or a directory depth-first: children first, then the directory itself.
     * Returns false for null or a path that is neither a file nor a directory. At the first child
     * that cannot be removed it stops and returns false, leaving the rest in place.
     */
    public boolean deleteDir(File dir) {
        if (dir!= null && dir.isDirectory()) {
            String[]children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir,children[i]));
                if (!success) {
                    return false;
                }
            }
            // Succeeds only if every child was deleted, because File.delete() fails on a non-empty
            // directory.
            return dir.delete();
        }
        else if(dir!= null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Sets up a full-screen window with no title bar, binds the grid and the empty view, then
        // fills the grid.
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or the framework throws once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_saved_work);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        emptyView=findViewById(R.id.rel1);
        gridView = findViewById(R.id.gridView1);

        // Needs gridView and emptyView to be bound first, because loading sets the adapter and may
        // show the empty view.
        loadSavedWorks();
    }

    @Override
    public void onDestroy() {
        // Tears down the screen's views and lists, then deletes the app's cache directory.
        super.onDestroy();

        // Removes the grid and its children from the root layout as the activity is destroyed.
        RelativeLayout main_layout = findViewById(R.id.rel_main);
        main_layout.removeAllViewsInLayout();

        bitmaps.clear();
        imagePaths.clear();

        bitmapsTemp.clear();
        imagePathsTemp.clear();

        // Removes the whole cache directory tree, including the directory itself, through
        // deleteDir.
        deleteCache(this);
        // Runs pending finalizers and requests a collection after the bitmap lists have been
        // cleared.
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
    }
    @Override
    public void onResume() {
       // deleteTempCopies runs before super.onResume and only once per share, because the flag is cleared
       // right after.
       if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
           // The flag is only set by shareTempCopy, which is only reached on Android 13 and later,
           // so this check matches that path.
           if (pendingTempShare){
               deleteTempCopies();
               pendingTempShare = false;
           }
        }
        super.onResume();
    }
    /**
     * Any exception from removing the cache is swallowed, so onDestroy always completes.
     */
    public void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) {}
    }

    public Uri saveBitmap(Bitmap bitmap) {
        Uri uri = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                final ContentResolver contentResolver = getContentResolver();
                final ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/PhotoSuitEditor");

                uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

                FileOutputStream fileOutputStream;

                try {

                    Objects.requireNonNull(uri);
                    fileOutputStream = (FileOutputStream)contentResolver.openOutputStream(uri);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    Objects.requireNonNull(fileOutputStream);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            } else {

                if (bitmap == null || bitmap.isRecycled()) {
                    return null;
                }
                File file = new File(Environment.getExternalStorageDirectory() + "/PhotoSuitEditor");
                if (!file.exists()) {
                    file.mkdirs();
                }
                File file2 = new File(file, fileName);
                if (file2.exists()) {
                    if (file2.delete()) {
                        try {
                            file2.createNewFile();
                        } catch (IOException e4) {
                            e4.printStackTrace();
                        }
                    }
                }
                FileOutputStream fileOutputStream = null;
                try {
                    fileOutputStream = new FileOutputStream(file2);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                } catch (Exception ignored) {
                } catch (Throwable th) {
                    throw th;
                }

                ContentValues contentValues2 = new ContentValues(3);
                contentValues2.put(MediaStore.Images.Media.TITLE, "PhotoSuitEditor");
                contentValues2.put("mime_type", "image/png");
                contentValues2.put(MediaStore.Images.ImageColumns.DATA, file2.getAbsolutePath());
                uri = Uri.fromFile(file2.getAbsoluteFile());
                SavedWorkActivity.this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues2);
            }
        } catch (Exception ignored) {

        }
        return uri;
    }

    /**
     * Rebuilds imagePaths and bitmaps from scratch. From Q on, every image row is read and kept
     * only when its DATA path contains the Before After Frames folder, is no temporary share copy
     * (beforeaftertempfs*) and the file still exists.
     */
    public void loadSavedWorks(){
        // Both lists start empty, so a reload after a delete leaves no stale entry.
        bitmaps.clear();
        imagePaths.clear();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Uri uri=MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            String[] projection = {MediaStore.MediaColumns.DATA};
            // Queries every image row on external storage, with no selection, and filters the
            // paths in Java below.
            Cursor cursor = getContentResolver().query(uri, projection, null,
                    null, null);

            while (cursor.moveToNext()) {
                String absolutePathOfImage12 = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
                System.out.println("#### absolutePathOfImage all " + absolutePathOfImage12);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                    // Example: ".../Pictures/Before After Frames/beforeafter_1.png" passes, while
                    // ".../Before After Frames/beforeaftertempfs (1).png" is rejected as a share
                    // copy.
                    if (absolutePathOfImage12.trim().contains("/storage/emulated/0/Pictures/Before After Frames") && !absolutePathOfImage12.contains("/Before After Frames/beforeaftertempfs")){
                        File file = new File(absolutePathOfImage12);
                        // A MediaStore row can outlive its file, so only paths that still exist on
                        // disk are kept.
                        if (file.exists()) {
                            imagePaths.add(absolutePathOfImage12);
                        }
                        System.out.println("#### absolutePathOfImage true " + absolutePathOfImage12);
                    }
                }

            }
            cursor.close();
            // Decodes the kept paths in order into bitmaps. A path that yields no stream gets no
            // bitmap, which would leave the two lists out of step.
            DisplayToImageView(imagePaths);
            // The index bitmaps.size()-1 is only used when at least one image loaded, so it is
            // never negative.
            if (bitmaps.size()>0) {
                gridView.setAdapter(new ImageAdapter(SavedWorkActivity.this));
                // Scrolls to the last loaded image.
                gridView .smoothScrollToPosition(bitmaps.size()-1);
            } else {
                // The grid gets an empty adapter, so no cell of a deleted image stays in it.
                gridView.setAdapter(new ImageAdapter(SavedWorkActivity.this));
                emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            // Below Android 10 the folder on external storage is listed directly instead of
            // querying MediaStore.
            File fullP= new File(Environment.getExternalStorageDirectory().getPath() + "/Before After Frames");
            // listFiles() returns null when the folder is missing or cannot be read, and then only
            // the empty view is shown.
            if (fullP.listFiles() != null) {
            int fileCount=fullP.listFiles().length;
                System.out.println("@@@@@@@@@ path "+fileCount);
            for (int i=0;i<fileCount;i++) {
                // listFiles() is called again on every access, so this guard covers the folder
                // shrinking while the loop runs.
                if (fullP.listFiles().length>i) {
                    // Skips any path containing "Temp" and keeps only names with "beforeafter_"
                    // that decode to a bitmap. A path and its bitmap are added together, so the
                    // two lists stay in step.
                    if (!fullP.listFiles()[i].getAbsolutePath().contains("Temp")) {
                        if (fullP.listFiles()[i].getAbsolutePath().contains("beforeafter_")) {

                            Bitmap bmp = BitmapFactory.decodeFile(fullP.listFiles()[i].getAbsolutePath());
                            System.out.println("########## path " + fullP.listFiles()[i].getAbsolutePath());
                            if (bmp != null) {
                                bitmaps.add(bmp);
                                imagePaths.add(fullP.listFiles()[i].getAbsolutePath());
                            }
                        }
                    }
                }
            }
            if (bitmaps.size()>0) {
                gridView.setAdapter(new ImageAdapter(SavedWorkActivity.this));
               gridView .smoothScrollToPosition(bitmaps.size()-1);
            } else {
                gridView.setAdapter(new ImageAdapter(SavedWorkActivity.this));
                emptyView.setVisibility(View.VISIBLE);
            }
        }else {
            // Folder cannot be listed: the grid keeps whatever adapter it had.
            emptyView.setVisibility(View.VISIBLE);
        }
        }
    }

    /**
     * Collects the paths of the temporary share files beforeaftertempfs.png, and of the copies
     * MediaStore renamed (beforeaftertempfs (1).png, ...), and deletes them, so they do not stay in
     * the folder among the saved works. bitmapsTemp is cleared here but not filled.
     */
    public void deleteTempCopies(){
        // Gathers every MediaStore image whose DATA path contains the share-copy prefix in the
        // Before After Frames folder and still exists on disk, then deletes each through its
        // MediaStore row. Below Android 10 it only clears the lists.
        bitmapsTemp.clear();
        imagePathsTemp.clear();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Uri uri=MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            String[] projection = {MediaStore.MediaColumns.DATA};
            Cursor cursor = getContentResolver().query(uri, projection, null,
                    null, null);

            while (cursor.moveToNext()) {
                String absolutePathOfImage12 = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
                System.out.println("#### absolutePathOfImage all " + absolutePathOfImage12);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                    // The prefix match also catches the renamed copies MediaStore creates when the
                    // name is already taken.
                    if (absolutePathOfImage12.trim().contains("/storage/emulated/0/Pictures/Before After Frames/beforeaftertempfs")){
                        File file = new File(absolutePathOfImage12);
                        if (file.exists()) {
                            imagePathsTemp.add(absolutePathOfImage12);
                        }
                        System.out.println("#### absolutePathOfImage true " + absolutePathOfImage12);
                    }
                }

            }
            cursor.close();
            // Deletion happens after the cursor is closed, and each path gets its own ID lookup in
            // DeleteImage.
            for (String tempPath : imagePathsTemp) {
                DeleteImage(new File(tempPath));
            }
        }
    }

/**
 * Inner class, so it reads the activity's bitmaps and imagePaths directly and writes selectedUri,
 * fileName and tempUri when its buttons are pressed. A new instance is set by every loadSavedWorks
 * call.
 */
public class ImageAdapter extends BaseAdapter {

    private Context con;

    public ImageAdapter(Context c) {
        con = c;
    }

    /**
     * The item count is taken from bitmaps, and getView also indexes imagePaths at that position,
     * so both lists need at least this many entries.
     */
    public int getCount() {
        return bitmaps.size();
    }

    /**
     * Returns the position itself, boxed; no item object is kept.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Reuses convertView when given one, then fills the cell and attaches the share and delete
     * handlers bound to this position.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {

        class Holder {
            ImageView imageView;
            TextView titleView;
            ImageButton shareButton,deleteButton;
        }

        Holder holder;
        // Inflated with a null parent, so the cell is not attached here; the GridView adds it.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView= inflater.inflate(R.layout.savedworklist,null);
        }
        // A new Holder is made on every call and not stored as the view's tag, so the four
        // findViewById lookups run each time a cell is shown.
        holder = new Holder();

        holder.imageView=convertView.findViewById(R.id.imageView1);
        holder.titleView=convertView.findViewById(R.id.text);
        holder.shareButton=convertView.findViewById(R.id.share);
        holder.deleteButton=convertView.findViewById(R.id.delete);
        holder.imageView.setImageBitmap(bitmaps.get(position));
        // The title is the file name after the last slash, for example "beforeafter_1.png" from
        // ".../Before After Frames/beforeafter_1.png".
        String displayName=imagePaths.get(position).substring(imagePaths.get(position).lastIndexOf("/")+1);
        holder.titleView.setText(displayName);
        holder.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The share click works from the path at this position when it is pressed, which
                // matches the current lists because each reload sets a new adapter.
                fileName = imagePaths.get(position);
                fileName=fileName.substring(fileName.lastIndexOf("/")+1);
                String path = imagePaths.get(position);
                selectedUri =Uri.parse("file://" + Uri.parse(path));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                    Bitmap bit = null;
                    InputStream inputStream = null;
                    try {
                        inputStream = getContentResolver().openInputStream(selectedUri);
                        bit = BitmapFactory.decodeStream(inputStream);
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // An image that cannot be read is not shared, and no temporary copy is made.
                    if (bit == null) {
                        Toast.makeText(SavedWorkActivity.this, "Image cannot be shared", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Creates the temporary copy in Pictures/Before After Frames. loadSavedWorks
                    // hides such copies, and deleteTempCopies removes them after the return.
                    final ContentResolver contentResolver = getContentResolver();
                    final ContentValues contentValues = new ContentValues();
                    // The same display name is used for every share. When it is already taken,
                    // MediaStore gives the new item a numbered name that still starts with the
                    // prefix deleteTempCopies matches.
                    contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "beforeaftertempfs.png");
                    contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                    contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "Before After Frames");

                    // insert returns null if no row could be created, and the requireNonNull below
                    // then throws before any write.
                    tempUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

                    FileOutputStream fileOutputStream;

                    try {
                        Objects.requireNonNull(tempUri);

                        // The PNG is written at quality 100, which PNG ignores since it is
                        // lossless, and the stream is closed before sharing so the receiver sees
                        // the complete file.
                        fileOutputStream =(FileOutputStream) contentResolver.openOutputStream(tempUri);
                        bit.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                        Objects.requireNonNull(fileOutputStream);
                        fileOutputStream.close();

                        // Only reached after the copy was written and closed, so the flag for
                        // later cleanup is set only when a copy exists.
                        shareTempCopy();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    ShareImage();
                }
            }

        });

        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores the bare path as a Uri for the pre-Android 10 delete(), whose getPath()
                // returns it unchanged; the Android 10+ branch reads imagePaths directly instead.
                selectedUri =Uri.parse(imagePaths.get(position));
                showDeletedialogbox(position);

            }
        });

        return convertView;
    }

}
}
