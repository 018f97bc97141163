/*
 * Shows the images saved in the "Before After" folder as a grid, where the user can preview,
 * delete or share one. getFromSdcard fills the static fileimages list, which the grid adapters,
 * the tap handler and deletion all read. Displaying refills that list and shows or hides the empty
 * placeholder, both in onCreate and on restart. Tapping a cell stores its index in select and its
 * file URI in selectedImageUri, then opens the preview panel myimageDB. The delete and share
 * buttons act on those stored values, and Deletefolder empties the Before After/Temp folder at
 * start, before each delete and whenever the preview closes.
 */
package com.dalladex.beforeafterframes;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class YourWorks extends AppCompatActivity {

    public ImageView backPressedImage;
    public RelativeLayout myimageDB;
    public ImageButton delete;
    public AlertDialog.Builder alertbox;
    public RelativeLayout noImagesLayout;
    public ImageButton shareimage;

    /**
     * Raw entries from the last listing, including the "_n" files that fileimages skips; it is
     * null if listFiles fails.
     */
    public static File[] listFile;

    /**
     * Absolute paths of the listed images; grid positions are used directly as indexes into this
     * list.
     */
    public static ArrayList<String> fileimages = new ArrayList<String>();
    /**
     * Screen size in pixels, read once in onCreate; each adapter gets a fifth of the height and a
     * third of the width, e.g. 1920x1080 gives 384 and 360.
     */
    public int screenWidth;
    public int screenHeight;
    /**
     * Rebuilds fileimages from the "Before After" folder. If that folder does not exist or cannot
     * be read, the list stays empty. Order follows listFiles, which is unspecified.
     */
    public static void getFromSdcard() {
        // Clearing first drops old paths before the rescan; without it, each call would append the
        // same files again.
        if (fileimages != null) {
            fileimages.clear();
        }

        File file = new File(Environment.getExternalStorageDirectory()
                + "/Before After");
        if (file.isDirectory()) {
            listFile = file.listFiles();
            // The null test in the condition covers listFiles returning null on an I/O error, so
            // the list stays empty.
            for (int i = 0; listFile != null && i < listFile.length; i++) {

                // files whose path contains "_n" are not listed
                if (listFile[i].getAbsolutePath().contains("_n")) {

                } else {
                    fileimages.add(listFile[i].getAbsolutePath());
                }
            }

        }
    }
    public GridView gridview;
    public final ArrayList dataList = new ArrayList();
    public String selectedFilePath;
    public int selectedPosition;
    public ImageView  previewImage;
    public ImageView backimageview;

    /**
     * File URI of the last tapped image, which ShareImage sends as the stream; it is null until a
     * cell is tapped.
     */
    public Uri selectedImageUri;
/**
 * Grid index of the last tapped cell; the delete confirmation reads its path from fileimages at
 * this index.
 */
public int select;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow()
                .setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_your_works);

        // Empties the Temp subfolder before the first scan; Displaying below clears and scans
        // again, so the list is filled once either way.
        Deletefolder();
        getFromSdcard();

        noImagesLayout = findViewById(R.id.noimages);
        delete = findViewById(R.id.delete);
        backPressedImage = findViewById(R.id.backpressedimage);
        myimageDB = findViewById(R.id.myimagedatabase);

        // One builder is kept and set up again on each delete tap; its setters replace the
        // previous message, title and buttons.
        alertbox = new AlertDialog.Builder(this);
        new AlertDialog.Builder(this);

        shareimage = findViewById(R.id.shareimagedb);
        backimageview = findViewById(R.id.backimage);

        previewImage = findViewById(R.id.imagesharedelete);
        gridview = findViewById(R.id.myimagesgridview);


        DisplayMetrics metrics = getResources().getDisplayMetrics();

        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;
        // Has to run after noImagesLayout is found, because it sets that view's visibility.
        Displaying();
        backPressedImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();

            }
        });
        System.out.println("cursoornull");
        System.out.println("@@@@@@@@@@@@@@ lit " + dataList.size());
        System.out.println("datalist" + dataList);
        // Built with the same arguments as the adapters that are rebuilt after a deletion.
        GridViewBaseAdapter gridImageAdapter = new GridViewBaseAdapter(YourWorks.this, fileimages,  screenHeight / 5, screenWidth / 3);

        gridview.setAdapter(gridImageAdapter);

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {

                // The panel's visibility is the flag that back handling checks to decide between
                // closing the preview and leaving the activity.
                myimageDB.setVisibility(View.VISIBLE);

                select = position;
                System.out.println("@@@@@@@@@@ url " + fileimages.get(position));
                // The position indexes fileimages directly, e.g. tapping the third cell reads
                // fileimages.get(2).
                selectedImageUri = Uri.fromFile(new File(fileimages.get(position)));

                previewImage.setImageURI(selectedImageUri);

                selectedPosition = position;
                System.out.println("@@@@@@@@@@ value " + selectedPosition);
            }

        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertbox.setMessage("Do you want to delete this image ?")
                        .setTitle("Delete Image").setCancelable(false)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Deletefolder();
                                int val = gridview.getCheckedItemPosition();
                                System.out.println("$$$val$"+val);
                                // The target comes from select, the last tapped cell, not from the
                                // grid's checked position logged above.
                                selectedFilePath = fileimages.get(select);

                                // deleteFiles rescans and sets its own adapter only when the file
                                // existed; the adapter set next replaces it and also covers a file
                                // that was already gone.
                                deleteFiles(selectedFilePath);
                                GridViewBaseAdapter adapter = new GridViewBaseAdapter(YourWorks.this, fileimages,screenHeight/5,screenWidth/3);
                                gridview.setAdapter(adapter);

                                // Hides the preview, then shows the placeholder only if the
                                // rescanned list is empty.
                                myimageDB.setVisibility(View.INVISIBLE);
                                if (fileimages.size() != 0)
                                    noImagesLayout.setVisibility(View.INVISIBLE);
                                else
                                    noImagesLayout.setVisibility(View.VISIBLE);
                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
                AlertDialog alert = alertbox.create();
                alert.setTitle("Delete Image");
                alert.show();
            }
        });


        backimageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing an open preview also empties Before After/Temp; the inner test holds
                // right after the hide, so Deletefolder runs every time the panel was open.
                if (myimageDB.getVisibility() == View.VISIBLE) {
                    myimageDB.setVisibility(View.INVISIBLE);
                    if (myimageDB.getVisibility() == View.INVISIBLE) {
                        Deletefolder();
                    }
                }

            }
        });


        shareimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareImage(view);
            }
        });

    }

    @Override
    public final void onRestart() {

        // Re-reads the folder on return, so the shared list, the grid and the placeholder match
        // the files now on disk.
        Displaying();
        ((GridViewBaseAdapter) gridview.getAdapter()).notifyDataSetChanged();
        super.onRestart();
    }
    /**
     * Rebuilds the path list and shows the no-images layout when the list is empty; noImagesLayout
     * must already be set.
     */
    public void Displaying(){
        fileimages.clear();
        getFromSdcard();

        if (fileimages.size() != 0)
            noImagesLayout.setVisibility(View.INVISIBLE);
        else
            noImagesLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Writes the bitmap as PNG to the fixed name temp_1.png under "Tattoo Editor/Temp", replacing
     * any earlier one. Returns its file URI, or null for a null or recycled bitmap or when writing
     * fails.
     */
    public Uri saveBitmapTemp(Bitmap outputimage) {
        Uri imageUri = null;
        if (outputimage != null && !outputimage.isRecycled()) {

            String root = Environment.getExternalStorageDirectory() + "/Tattoo Editor/Temp";
            File myDir = new File(root);

            if (!myDir.exists()) {
                myDir.mkdirs();
            }

            String name = String.format("%s_%d.png", "temp", 1);


            File imageFile = new File(myDir, name);
            // If the delete fails, the old file stays, and the stream below overwrites it.
            if (imageFile.exists()) {
                if (imageFile.delete()) {
                    try {
                        imageFile.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }

            try {
                FileOutputStream out = new FileOutputStream(imageFile);
                outputimage.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
            } catch (Exception e) {
                // A failed write returns before anything is registered with MediaStore.
                return null;
            }

            // Registers the file with MediaStore by path through the DATA column; the content URI
            // that insert returns is ignored, and the plain file URI is returned instead.
            ContentValues values = new ContentValues(3);
            values.put(MediaStore.Images.Media.TITLE, "temp");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            values.put(MediaStore.Images.Media.DATA, imageFile.getAbsolutePath());
            imageUri = Uri.fromFile(imageFile.getAbsoluteFile());
            getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            System.out.println("imageFile" + imageFile);



        }
        return imageUri;
    }

    /**
     * Writes the bitmap as JPEG at quality 90 to Tattoo1.jpg in the same Temp folder as
     * saveBitmapTemp, replacing it. It returns the File even when writing failed, because
     * exceptions are only logged.
     */
    private File saveTempBitmap(Bitmap bitmap) {
        String root = Environment.getExternalStorageDirectory() + "/Tattoo Editor/Temp";
        File myDir = new File(root);
        myDir.mkdirs();
        String fname = "Tattoo1.jpg";

        // The leading slash still resolves to a child of myDir, since File joins the parent and
        // child paths.
        File file = new File(myDir, "/" + fname);
        try {
            FileOutputStream out = new FileOutputStream(file);

            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return file;
    }

    /**
     * Deletes each entry directly inside Before After/Temp and then the folder itself; a missing
     * or empty folder is left as is. Any exception, including the one from a null list result, is
     * swallowed, and a non-empty subfolder fails to delete without notice.
     */
    public void Deletefolder() {
        File dir = new File(Environment.getExternalStorageDirectory() + "/Before After/Temp");
        if (dir.isDirectory()) {
            String[] children = dir.list();
            try {


                if (children.length != 0) {
                    for (int i = 0; i < children.length; i++) {

                        new File(dir, children[i]).delete();

                    }
                    dir.delete();
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open preview and clears Temp; the activity is left only when the
        // panel is already hidden.
        if (myimageDB.getVisibility() == View.VISIBLE) {
            myimageDB.setVisibility(View.INVISIBLE);
            if (myimageDB.getVisibility() == View.INVISIBLE) {
                Deletefolder();
            }
        } else {
            super.onBackPressed();
        }
    }
    /**
     * Deletes the file at the given path and, only if it existed, rescans the folder and sets a
     * new adapter. The delete's result is not checked, so if deletion fails the rescan still lists
     * the file.
     */
    public void deleteFiles(String val) {

        File fdelete = new File(val);

        try {
            if(fdelete.exists())
            {
                fdelete.delete();
                getFromSdcard();
                GridViewBaseAdapter adapter = new GridViewBaseAdapter(YourWorks.this, fileimages,screenHeight/5,screenWidth/3);
                gridview.setAdapter(adapter);
            }
        }catch(Exception e)
        {

        }


    }
    /**
     * Bitmap from the last TakeScreenShot call, replaced on each call.
     */
    public Bitmap screenshotBitmap;

    public void ShareImage(View v) {


        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);

        intent.putExtra(Intent.EXTRA_STREAM, selectedImageUri);
        intent.putExtra(Intent.EXTRA_TEXT, "Before After Frames");
        // Reads back the text set just above and stores it again with a second line added,
        // replacing the first value.
        intent.putExtra(Intent.EXTRA_TEXT, intent.getStringExtra(Intent.EXTRA_TEXT) + "\nhttps://play.google.com/store/apps/details?id=com.dalladex.beforeafterframes");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Created by Before After Frames App");

        intent.setType("image/*");
        startActivity(Intent.createChooser(intent, "Before After Frames"));

    }

    /**
     * Draws the view onto a new ARGB_8888 bitmap of its current size over a white background, then
     * sets the background to transparent, whatever it was before.
     */
    public Bitmap TakeScreenShot(View v) {

        v.setBackgroundColor(Color.WHITE);
        v.setDrawingCacheEnabled(true);


        screenshotBitmap = Bitmap.createBitmap(v.getDrawingCache());
        // Replaces the drawing-cache copy with a blank bitmap that the canvas draw below fills; a
        // view not yet laid out has zero size, and createBitmap throws for that.
        screenshotBitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(screenshotBitmap);
        v.draw(canvas);

        v.setDrawingCacheEnabled(false);
        v.setBackgroundColor(Color.TRANSPARENT);

        return screenshotBitmap;
    }

}
