/*
 * Shows a picture read from a directory passed in the launching intent, lets the user tap one of
 * twenty filter buttons to preview an effect, and on save sends the rendered picture back to the
 * caller. onCreate decodes temp_img.png, scales it to fit the screen minus a 120 dp band, and
 * sizes the root layout to match the bitmap. Every applyFilter case first rebuilds its input
 * through GetOrizinalImage from the unfiltered scaled bitmap, so effects never stack. Saving
 * captures the root view on the UI thread, writes it as temp_img.png on a worker thread, then
 * returns the directory path with result code 8. onDestroy recycles the bitmaps and empties the
 * cache directory.
 */
package com.dalladex.beforeafterframes;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zomato.photofilters.geometry.Point;
import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.ColorOverlaySubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.ContrastSubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.SaturationSubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.ToneCurveSubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.VignetteSubfilter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class EffectsActivity extends AppCompatActivity {
    /**
     * Built anew for each filter tap, so sub-filters from an earlier choice are never carried into
     * the next one.
     */
    Filter filter;
    ImageView previewImage;

    /**
     * Bitmap stages: sourceBitmap as decoded from disk, resizedBitmap as the unfiltered preview,
     * originalBitmap as the fresh copy a filter reads, filteredBitmap as the filter's output.
     */
    Bitmap resizedBitmap;
    Bitmap originalBitmap;
    Bitmap sourceBitmap;
    Bitmap filteredBitmap;
    /**
     * screenshot is a copy of the root view's drawing cache and only supplies the size;
     * screenshotDrawn is the bitmap that is actually saved.
     */
    Bitmap screenshot;
    Bitmap screenshotDrawn;
    ProgressDialog progressDialog;

    RelativeLayout rootLayout;
    RelativeLayout exitDialogLayout;
    TextView backText;
    TextView doneText;

    ImageButton backButton;

    ImageView saveIcon;
    /**
     * Box the preview must fit in: full display width, and display height minus 120 dp (set in
     * onCreate).
     */
    int screenWidth;
    int screenHeight;
    /**
     * Read from the launching intent's "values" extra and copied unchanged into the result intent.
     */
    String imageSide;

    /**
     * Button that currently carries the highlight background; each applyFilter call clears it
     * before moving the highlight to the tapped button.
     */
    ImageButton selectedFilterButton;

    static {
        // Loads the native code that the photo filter library's processors run on; it has to be
        // loaded before any processFilter call, which the static block ensures by running when the
        // class is initialized.
        System.loadLibrary("NativeImageProcessor");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_effects);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        saveIcon=findViewById(R.id.save);
        rootLayout=findViewById(R.id.root);
        previewImage = findViewById(R.id.image);
        selectedFilterButton=findViewById(R.id.Filter1);
        // Filter1 is the no-effect choice, so it starts highlighted to match the unfiltered
        // preview.
        selectedFilterButton.setBackgroundResource(R.drawable.background_color);
        doneText=findViewById(R.id.doneText);

        exitDialogLayout=findViewById(R.id.exit_activity_share);
        backText=findViewById(R.id.back_text);



        // Yes on the exit overlay finishes without calling setResult, so the caller gets the
        // default cancelled result and no image.
        findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialogLayout.setVisibility(View.INVISIBLE);
                finish();

            }
        });
        // No only hides the overlay; the current filter preview stays as it is.
        findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialogLayout.setVisibility(View.INVISIBLE);
            }
        });

        backButton=findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tints the icon and label for 200 ms as tap feedback, then shows the same
                // confirmation overlay that the system back key opens.
                backButton.setColorFilter(getResources().getColor(R.color.text_select));
                backText.setTextColor(getResources().getColor(R.color.text_select));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        backButton.setColorFilter(getResources().getColor(R.color.buttontext));
                        backText.setTextColor(getResources().getColor(R.color.buttontext));
                    }
                }, 200);
                exitDialogLayout.setVisibility(View.VISIBLE);

            }
        });



        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        // Reserves 120 dp of height outside the preview; density converts dp to pixels, e.g. at
        // density 3.0 the height drops by 360 px. The compound assignment narrows the float result
        // back to int.
        screenHeight-=getResources().getDisplayMetrics().density*120;



        // The extra is a directory path, and the image inside it is always named temp_img.png, the
        // same directory-plus-name pair that saveToInternalStorage_main produces for the result.
        String imageDir = getIntent().getStringExtra("ImageForEffects");

        Uri.parse(imageDir);
        imageSide = getIntent().getStringExtra("values");
        System.out.println("!!!!!!!!!!!!! !  ! ! ! !!! ! !  VALUES "+imageSide);
        String inputDir = getIntent().getStringExtra("ImageForEffects");


        File f = new File(inputDir, "temp_img.png");
        // Only IOException is caught. sourceBitmap has to be non-null after this block for the
        // resize below.
        try (FileInputStream streamIn = new FileInputStream(f)) {
            sourceBitmap = BitmapFactory.decodeStream(streamIn);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Scales to fit inside screenWidth by screenHeight while keeping the aspect ratio; see
        // resizeImageToNewSize.
        resizedBitmap=resizeImageToNewSize(sourceBitmap,screenWidth, screenHeight);

        // Root layout and image view take the bitmap's exact size, so the screenshot taken on save
        // covers only the picture and no spare space around it.
        rootLayout.getLayoutParams().width=resizedBitmap.getWidth();
        rootLayout.getLayoutParams().height=resizedBitmap.getHeight();
        previewImage.getLayoutParams().width=resizedBitmap.getWidth();
        previewImage.getLayoutParams().height=resizedBitmap.getHeight();

        previewImage.setImageBitmap(resizedBitmap);



        saveIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveIcon.setColorFilter(getResources().getColor(R.color.text_select));
                doneText.setTextColor(getResources().getColor(R.color.text_select));


                // The dialog and the screenshot run on the UI thread because views must be drawn
                // there; only the file write is moved to the worker thread.
                progressDialog = ProgressDialog.show(EffectsActivity.this, "Please Wait", "Applying Effect");
                final Bitmap bitmap= TakeScreenShot();

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String resultDir=saveToStorage(EffectsActivity.this, bitmap);
                        // Back on the UI thread the result is delivered and the activity finished
                        // only while this app is still in the foreground; the dialog is dismissed
                        // and the tint restored in both cases.
                        runOnUiThread(new Runnable()
                        {
                            public void run()
                            {
                                if (!isApplicationSentToBackground(EffectsActivity.this)) {
                                    Intent returnIntent = new Intent();
                                    returnIntent.putExtra("ImageForEffects", resultDir);
                                    System.out.println("!!!!!!!!!!!!! !  ! ! ! !!! ! !  VALUES "+imageSide);

                                    // This requires the launching intent to have supplied
                                    // "values". Without it imageSide is null.
                                    returnIntent.putExtra("values", imageSide.toString());
                                    returnIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                    // Uses the custom result code 8 rather than RESULT_OK; the
                                    // "ImageForEffects" extra holds the directory containing
                                    // temp_img.png, not the file path.
                                    setResult(8, returnIntent);
                                    finish();
                                }
                                progressDialog.dismiss();
                                saveIcon.setColorFilter(getResources().getColor(R.color.buttontext));
                                doneText.setTextColor(getResources().getColor(R.color.buttontext));

                            }
                        });
                    }
                }).start();
            }
        });

    }


    /**
     * Shows the unfiltered scaled bitmap again, then draws its drawable into a new ARGB_8888
     * bitmap of the drawable's intrinsic size. The filter therefore reads this separate copy
     * rather than resizedBitmap itself, and each call replaces originalBitmap.
     */
    public void GetOrizinalImage() {
        previewImage.setImageBitmap(resizedBitmap);
        Drawable drawable = previewImage.getDrawable();
        originalBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(originalBitmap);
        drawable.draw(canvas);
    }

    /**
     * Renders the root view, which onCreate sized to the picture, into a new bitmap. The
     * drawing-cache copy only fixes the width and height; the view is then drawn afresh onto a
     * canvas of that size, and the result is also kept in screenshotDrawn.
     */
    public Bitmap TakeScreenShot() {
        View v = findViewById(R.id.root);
        v.setDrawingCacheEnabled(true);
        Bitmap b = Bitmap.createBitmap(v.getDrawingCache());
        v.setDrawingCacheEnabled(false);
        screenshot = b;
        Bitmap bmp = Bitmap.createBitmap(screenshot.getWidth(), screenshot.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        v.draw(canvas);
        screenshotDrawn = bmp;

        return screenshotDrawn;
    }

    /**
     * Static bridge through which the worker thread's Runnable calls the private save method on an
     * explicit activity reference.
     */
    private static String saveToStorage(EffectsActivity effectsHolder, Bitmap photo)
    {
        return effectsHolder.saveToInternalStorage_main(photo);
    }
    /**
     * Writes the bitmap as a quality-100 JPEG named temp100.jpg under the app's external files
     * directory in "temp", registers it with MediaStore, and returns a file Uri. It returns null,
     * writing nothing, when the bitmap is null or recycled.
     */
    public Uri saveBitmapTemp(Bitmap bitmap) {
        Uri uri = null;
        File root = new File(getExternalFilesDir(null)
                .getAbsolutePath() + "/temp");

        if (!root.exists()) {
            root.mkdirs(); // this will create folder.
        }

        if (null != bitmap && !bitmap.isRecycled()) {

            File f = new File(root.getPath() + File.separator + "temp100.jpg");

            // An existing temp100.jpg is deleted and recreated, so each call replaces the previous
            // image.
            if (f.exists()) {
                if (f.delete()) {
                    try {
                        f.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Any failure while opening, compressing or closing is swallowed; the MediaStore row
            // and the Uri are still produced for the path.
            try {
                FileOutputStream fOutputStream = new FileOutputStream(f);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOutputStream);
                fOutputStream.close();


            } catch (Exception e) {
            }
            ContentValues values = new ContentValues(3);
            values.put(MediaStore.Images.Media.TITLE, "temp");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            // DATA carries the absolute file path; the method returns a file: Uri for that path,
            // and the content Uri returned by insert is ignored.
            values.put(MediaStore.Images.Media.DATA, f.getAbsolutePath());
            uri = Uri.fromFile(f.getAbsoluteFile());
            getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        }
        return uri;
    }


    /**
     * Writes the bitmap as temp_img.png into an app-private directory and returns that directory's
     * absolute path. Any existing temp_img.png there is overwritten, so only the latest save
     * survives.
     */
    private String saveToInternalStorage_main(Bitmap bitmapImage) {
        ContextWrapper cw = new ContextWrapper(this);
        // getDir creates the directory if it does not exist, and Android prefixes the given name
        // with "app_".
        File directory = cw.getDir("Before After Frames", Context.MODE_PRIVATE);
        File mypath = new File(directory, "temp_img.png");

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(mypath);
            // PNG is lossless, so the quality argument 100 does not change the output.
            bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return directory.getAbsolutePath();
    }
    public void applyFilter(View view) {
        switch (view.getId()) {
            case R.id.Filter1:
                // Filter1 only restores the unfiltered preview; no filter is run.
                GetOrizinalImage();
                selectedFilterButton.setBackgroundColor(0);
                selectedFilterButton=findViewById(R.id.Filter1);
                break;
            case R.id.Filter2:
                GetOrizinalImage();
                filter = new Filter();
                // Color-overlay cases differ only in the three float color components passed with
                // the depth of 100, so each button tints the whole image with its own color.
                filter.addSubFilter(new ColorOverlaySubfilter(100, .7f, .0f, 1.0f));
                filteredBitmap = filter.processFilter(originalBitmap);
                previewImage.setImageBitmap(filteredBitmap);
                selectedFilterButton.setBackgroundColor(0);
                selectedFilterButton=findViewById(R.id.Filter2);
                break;
            case R.id.Filter3:
                GetOrizinalImage();
                filter = new Filter();
                filter.addSubFilter(new ColorOverlaySubfilter(100, .2f, .2f, .0f));
                filteredBitmap = filter.processFilter(originalBitmap);
                previewImage.setImageBitmap(filteredBitmap);
                selectedFilterButton.setBackgroundColor(0);
                selectedFilterButton=findViewById(R.id.Filter3);
                break;
            case R.id.Filter4:
                GetOrizinalImage();
                filter = new Filter();
                filter.addSubFilter(new ContrastSubfilter(1.2f));
                filteredBitmap = filter.processFilter(originalBitmap);
                previewImage.setImageBitmap(filteredBitmap);
                selectedFilterButton.setBackgroundColor(0);
                selectedFilterButton=findViewById(R.id.Filter4);
                break;
            case R.id.Filter5:
                GetOrizinalImage();
                filter = new Filter();
                filter.addSubFilter(new BrightnessSubfilter(30));
                filteredBitmap = filter.processFilter(originalBitmap);
                previewImage.setImageBitmap(filteredBitmap);
                selectedFilterButton.setBackgroundColor(0);
                selectedFilterButton=findViewById(R.id.Filter5);
                break;
            case R.id.Filter6:
                GetOrizinalImage();
                filter = new Filter();
                filter.addSubFilter(new ColorOverlaySubfilter(100, .0f, .4f, 1.0f));
                filteredBitmap = filter.processFilter(originalBitmap);
                previewImage.setImageBitmap(filteredBitmap);
                selectedFilterButton.setBackgroundColor(0);
                selectedFilterButton=findViewById(R.id.Filter6);
                break;
            case R.id.Filter7:
                GetOrizinalImage();
                filter = new Filter();
                filter.addSubFilter(new ColorOverlaySubfilter(100, .5f, .5f, .5f));
                filteredBitmap = filter.processFilter(originalBitmap);
                previewImage.setImageBitmap(filteredBitmap);
                selectedFilterButton.setBackgroundColor(0);
                selectedFilterButton=findViewById(R.id.Filter7);
                break;
            case R.id.Filter8:
                GetOrizinalImage();
                filter = new Filter();
                filter.addSubFilter(new ColorOverlaySubfilter(100, .1f, 1.0f, .8f));
                filteredBitmap = filter.processFilter(originalBitmap);
                previewImage.setImageBitmap(filteredBitmap);
                selectedFilterButton.setBackgroundColor(0);
                selectedFilterButton=findViewById(R.id.Filter8);
                break;
            case R.id.Filter9:
                GetOrizinalImage();
                filter = new Filter();
                filter.addSubFilter(new ColorOverlaySubfilter(100, .3f, .5f, .0f));
                filteredBitmap = filter.processFilter(originalBitmap);
                previewImage.setImageBitmap(filteredBitmap);
                selectedFilterButton.setBackgroundColor(0);
                selectedFilterButton=findViewById(R.id.Filter9);
                break;
            case R.id.Filter10:
                GetOrizinalImage();
                filter = new Filter();
                filter.addSubFilter(new ColorOverlaySubfilter(100, .8f, .0f, .5f));
                filteredBitmap = filter.processFilter(originalBitmap);
                previewImage.setImageBitmap(filteredBitmap);
                selectedFilterButton.setBackgroundColor(0);
                selectedFilterButton=findViewById(R.id.Filter10);
                break;
            case R.id.Filter11:
                GetOrizinalImage();
                filter = new Filter();
                filter.addSubFilter(new ColorOverlaySubfilter(100, 1.0f, .5f, .0f));
                filteredBitmap = filter.processFilter(originalBitmap);
                previewImage.setImageBitmap(filteredBitmap);
                selectedFilterButton.setBackgroundColor(0);
                selectedFilterButton=findViewById(R.id.Filter11);
                break;
            case R.id.Filter12:
                GetOrizinalImage();
                filter = new Filter();
                filter.addSubFilter(new ColorOverlaySubfilter(100, .0f, .0f, 1.0f));
                filteredBitmap = filter.processFilter(originalBitmap);
                previewImage.setImageBitmap(filteredBitmap);
                selectedFilterButton.setBackgroundColor(0);
                selectedFilterButton=findViewById(R.id.Filter12);
                break;
            case R.id.Filter13:
                GetOrizinalImage();
                filter = new Filter();
                filter.addSubFilter(new ColorOverlaySubfilter(100, 1.0f, .5f, .0f));
                filteredBitmap = filter.processFilter(originalBitmap);
                previewImage.setImageBitmap(filteredBitmap);
                selectedFilterButton.setBackgroundColor(0);
                selectedFilterButton=findViewById(R.id.Filter13);
                break;
            case R.id.Filter14:
                GetOrizinalImage();
                filter = new Filter();
                filter.addSubFilter(new ColorOverlaySubfilter(100, .3f, .0f, .8f));
                filteredBitmap = filter.processFilter(originalBitmap);
                previewImage.setImageBitmap(filteredBitmap);
                selectedFilterButton.setBackgroundColor(0);
                selectedFilterButton=findViewById(R.id.Filter14);
                break;
            case R.id.Filter15:
                GetOrizinalImage();
                filter = new Filter();
                // Vignette takes a context because the library loads its vignette image from
                // resources; 200 is the strength passed to it.
                filter.addSubFilter(new VignetteSubfilter(getApplicationContext(), 200));
                filteredBitmap = filter.processFilter(originalBitmap);
                previewImage.setImageBitmap(filteredBitmap);
                selectedFilterButton.setBackgroundColor(0);
                selectedFilterButton=findViewById(R.id.Filter15);
                break;
            case R.id.Filter16:
                GetOrizinalImage();
                filter = new Filter();
                // Curve applied to all RGB channels through (0,0), (100,159) and (255,255): black
                // and white stay fixed while input 100 comes out as 159, lifting dark and middle
                // tones. The null arguments leave the separate red, green and blue curves unset.
                Point[] rgbKnots;
                rgbKnots = new Point[3];
                rgbKnots[0] = new Point(0, 0);
                rgbKnots[1] = new Point(100, 159);
                rgbKnots[2] = new Point(255, 255);

                filter.addSubFilter(new ToneCurveSubfilter(rgbKnots, null, null, null));
                filteredBitmap = filter.processFilter(originalBitmap);
                previewImage.setImageBitmap(filteredBitmap);
                selectedFilterButton.setBackgroundColor(0);
                selectedFilterButton=findViewById(R.id.Filter16);
                break;
            case R.id.Filter17:
                GetOrizinalImage();
                filter = new Filter();
                filter.addSubFilter(new ColorOverlaySubfilter(100, .8f, .0f, .0f));
                filteredBitmap = filter.processFilter(originalBitmap);
                previewImage.setImageBitmap(filteredBitmap);
                selectedFilterButton.setBackgroundColor(0);
                selectedFilterButton=findViewById(R.id.Filter17);
                break;
            case R.id.Filter18:
                GetOrizinalImage();
                filter = new Filter();
                filter.addSubFilter(new ColorOverlaySubfilter(100, .0f, .6f, .0f));
                filteredBitmap = filter.processFilter(originalBitmap);
                previewImage.setImageBitmap(filteredBitmap);
                selectedFilterButton.setBackgroundColor(0);
                selectedFilterButton=findViewById(R.id.Filter18);
                break;
            case R.id.Filter19:
                GetOrizinalImage();
                filter = new Filter();
                Point[] rgbKnots1;
                rgbKnots1 = new Point[3];
                rgbKnots1[0] = new Point(0, 0);
                // Steeper middle knot than Filter16: input 100 maps to 200, a stronger brightening
                // of the same kind.
                rgbKnots1[1] = new Point(100, 200);
                rgbKnots1[2] = new Point(255, 255);

                filter.addSubFilter(new ToneCurveSubfilter(rgbKnots1, null, null, null));
                filteredBitmap = filter.processFilter(originalBitmap);
                previewImage.setImageBitmap(filteredBitmap);
                selectedFilterButton.setBackgroundColor(0);
                selectedFilterButton=findViewById(R.id.Filter19);
                break;
            case R.id.Filter20:
                GetOrizinalImage();
                filter = new Filter();
                // A factor above 1 raises saturation; 4.3 gives a strongly exaggerated color.
                filter.addSubFilter(new SaturationSubfilter(4.3f));
                filteredBitmap = filter.processFilter(originalBitmap);
                previewImage.setImageBitmap(filteredBitmap);
                selectedFilterButton.setBackgroundColor(0);
                selectedFilterButton=findViewById(R.id.Filter20);
                break;
        }
        // Runs after the switch for every id; when the id matches no case, the previously selected
        // button is simply highlighted again.
        selectedFilterButton.setBackgroundResource(R.drawable.background_color);
    }
    /**
     * Empties the app's cache directory and ignores any exception, so a failed delete never
     * interrupts the caller.
     */
    public void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) { }
    }
    /**
     * Deletes depth-first: files directly, directories only after all their children. It stops and
     * returns false at the first child that cannot be deleted, leaving the rest in place. An empty
     * directory is deleted at once; null or a missing path returns false.
     */
    public  boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if(dir!= null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }
    /**
     * Recycles the four bitmaps so their pixel memory is freed without waiting for garbage
     * collection, nulling each field so it is not touched again, then clears the cache directory.
     */
    @Override
    protected void onDestroy() {
        if(sourceBitmap!=null) {
            sourceBitmap.recycle();
            sourceBitmap=null;
        }
        if(resizedBitmap!=null) {
            resizedBitmap.recycle();
            resizedBitmap=null;
        }
        if(filteredBitmap!=null){
            filteredBitmap.recycle();
            filteredBitmap=null;
        }
        if(originalBitmap!=null){
            originalBitmap.recycle();
            originalBitmap=null;
        }
        deleteCache(this);
        // Both calls are requests to the runtime; neither guarantees that finalizers or a
        // collection actually run.
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
        super.onDestroy();

    }
    @Override
    public void onBackPressed() {
        exitDialogLayout.setVisibility(View.VISIBLE);
    }





    /**
     * Fits the bitmap inside newWidth by newHeight, keeping the aspect ratio by using the smaller
     * of the two scale factors. Example: a 1000x2000 bitmap into 1080x1800 gives factors 1.08 and
     * 0.9, so 0.9 is used and the result is 900x1800.
     */
    public  Bitmap resizeImageToNewSize(Bitmap origianlbBitmap, int newWidth,int newHeight) {
        Bitmap tempBitmap = origianlbBitmap;
        int w = tempBitmap.getWidth();
        int h = tempBitmap.getHeight();
        float scaleWidth=newWidth;
        float scaleHeight=newHeight;
        // When the size already matches exactly, scaleWidth and scaleHeight keep the target
        // values, so createScaledBitmap is asked for the same size.
        if(h!=newHeight || w!=newWidth) {
            scaleWidth = ((float) newWidth) / w;
            scaleHeight = ((float) newHeight) / h;
            float scaleValue;
            if (scaleWidth < scaleHeight) {
                scaleValue = scaleWidth;
            } else {
                scaleValue = scaleHeight;
            }
            scaleHeight = h * scaleValue;
            scaleWidth = w * scaleValue;
        }
        // The casts truncate, so a computed 899.6 becomes 899 pixels.
        return Bitmap.createScaledBitmap(tempBitmap, (int) scaleWidth, (int) scaleHeight, true);
    }

    /**
     * Reports true only when the top activity of the most recent task belongs to a different
     * package. It returns false when no task is listed, when this app is on top, or when any
     * exception is thrown.
     */
    public boolean isApplicationSentToBackground(final Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(
                    Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
            if (!tasks.isEmpty()) {
                ComponentName topActivity = tasks.get(0).topActivity;
                if (!topActivity.getPackageName().equals(context.getPackageName())) {
                    return true;
                }
            }
        }
        catch (Exception e){ }
        return false;
    }
}
