/*
 * Runs the two-photo editor. Each frame is filled from the camera or the gallery through a crop
 * screen, then placed with pinch, twist and drag gestures, with swap, mirror, background pattern
 * and text-sticker tools around it. A picked image is decoded into currentBitmap, fitted by
 * resizeImageToNewSize to the screen width and to the screen height less 50 dp, and shown in
 * cropImageView. Initializers rebuilds the frame layout and carries over whichever frame already
 * held a picture. Each frame owns its own gesture fields and detectors, created by RotatePanZoom
 * or RotatePanZoom1, and its touch listener rebuilds that frame's image matrix from them on every
 * event. Saving draws the root layout into a bitmap on the UI thread and passes it to a background
 * thread, and saveBitmap writes such a bitmap as a PNG into the shared Pictures folder.
 */
package com.dalladex.beforeafterframes;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.dalladex.beforeafterframes.AdClasses.AdmobConsent;
import com.dalladex.beforeafterframes.AdClasses.FullScreenAds;
import com.dalladex.beforeafterframes.Utilsss.MoveGestureDetector;
import com.dalladex.beforeafterframes.Utilsss.RotateGestureDetector;
import com.dalladex.beforeafterframes.Utilsss.ShoveGestureDetector;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Random;

public class SideActivity extends AppCompatActivity {

    /**
     * Request code for a camera capture started with startActivityForResult, as openCamera and
     * Camera do. onActivityResult treats a result as a camera photo only when requestCode equals
     * this value and resultCode is RESULT_OK. The value only has to differ from
     * IMAGE_GALLERY_REQUEST.
     */
    private static final int CAMERA_REQUEST = 1888;
    /**
     * Request code that onActivityResult matches for a gallery pick. openGallery starts its picker
     * through galleryLauncher instead, and the result of a launcher goes to the launcher's
     * callback in the constructor, not to onActivityResult.
     */
    private static final int IMAGE_GALLERY_REQUEST = 20;

    /**
     * Static, so every instance shares it, and it points at the root found by the most recent
     * onCreate. onDestroy removes its children, and Initializers inflates each new frame layout
     * into it. The other static fields below are shared the same way.
     */
    public static RelativeLayout layouts;
    public static int selected_colorShadowColor;
    /**
     * Width passed to every setShadowColor call in applyShadowColor. As a static int it starts at
     * 0, so a shadow colour applied before any width is stored gets width 0. The seek-bar listener
     * written in onCreate copies the progress here without touching the sticker.
     */
    public static int shadowWidth;
    public static ImageButton textsticker;
    public static TextView textstickerText;

    /**
     * The frame layout currently inside layouts. onCreate and Initializers replace it, and r1, r2,
     * the image views and the arrows are looked up in the new one each time, so references kept
     * from an older inflate point at detached views.
     */
    public View inflatedView;

    /**
     * r1 and r2 are the frame containers whose width and height bound the drag focus in
     * MoveListener and MoveListener1. croplayout is the crop screen opened after a pick, and
     * patternlayout takes the background chosen in setTexture.
     */
    public RelativeLayout r2, r1, croplayout, patternlayout, r1_bg, r2_bg;
    /**
     * Initializers reassigns these to views inside the new layout, so a listener or image matrix
     * set on the old views does not carry over. RotatePanZoom and RotatePanZoom1 attach the touch
     * listeners again to the current views.
     */
    public ImageView firstImageView, secondImageView;
    /**
     * firstBitmap is shown in firstImageView and secondBitmap in secondImageView. Their untouched twins are
     * firstOriginalBitmap and secondOriginalBitmap. currentBitmap holds the latest decoded or
     * cropped image and also serves as the temporary during a swap.
     */
    public Bitmap firstBitmap, secondBitmap, currentBitmap, secondOriginalBitmap, firstOriginalBitmap, patternBitmap;
    /**
     * Add arrows inside the two frames. Their click handlers call performClick on topAdd and
     * bottomAdd, and Initializers hides the arrow of each frame that keeps a picture.
     */
    public ImageButton left_arrow, right_arrow;
    public Matrix scaleMatrix, scaleMatrix1;
    public SharedPreferences sharedPreferences;

    /**
     * Both touch listeners read it through getCurrentView and clear its edit state before handling
     * a photo touch. The null check lets the touch through when no sticker is current.
     */
    private BitmapStickerView mCurrentView;

    /**
     * Read once, when the activity object is built. The result handlers branch on it: up to KITKAT
     * the photo is taken from the result Intent, and from KITKAT_WATCH on it is read back from
     * photoUri. KITKAT_WATCH is the level right after KITKAT, so the two branches together cover
     * every level.
     */
    public final int sdkVersion = Build.VERSION.SDK_INT;
    public String selectedName = null;
    public String finalName;

    /**
     * firstImageList holds the bitmap placed in firstImageView and secondImageList the one in secondImageView.
     * Initializers clears each list before adding, so each holds at most one entry.
     */
    public final ArrayList firstImageList = new ArrayList<>();
    public final ArrayList secondImageList = new ArrayList<>();
    /**
     * addTypeLayout holds the camera and gallery choices and is toggled by topAdd and bottomAdd.
     * effectTypeLayout holds the background pattern buttons. A first finger down on either photo
     * hides both.
     */
    public LinearLayout effectTypeLayout, addTypeLayout;
    /**
     * effectButton1 hides the text panels and shows effectTypeLayout; effectButton2 hides
     * effectTypeLayout again.
     */
    public ImageButton effectButton1, effectButton2;
    public ImageButton flip, swap, texture, addimages, save, back_arrow;
    public ImageButton topAdd, bottomAdd;
    /**
     * Buttons inside addTypeLayout. Each hides addTypeLayout before acting: camera and gallery
     * then start their pickers, and C_G_hider does nothing more.
     */
    public ImageButton camera, gallery, C_G_hider;
    public Uri savedImageUri;
    /**
     * Placeholder shown while an interstitial is about to appear. onCreate shows it only when
     * consent is stored as true, the app is in front and an ad is loaded, and leaves it hidden in
     * every other case.
     */
    public RelativeLayout lottieAdLayout, chooseOptionLayout;
    public ArrayList stickerList;
    public TextView swapText;
    public TextView flipText;
    public TextView saveText;
    public TextView backText;
    public TextView addImageText;
    public TextView Texturetext;

    /**
     * Exit confirmation panel. onBackPressed shows it when the crop screen is closed. Its yes
     * button clears the ad flag and finishes the activity, and its no button hides the panel
     * again.
     */
    public RelativeLayout exitLayout;

    /**
     * Content Uri of the file the camera fills, created in openCamera. It is saved under "picUri"
     * and restored, because from KITKAT_WATCH on the camera result is read back from this Uri, and
     * Android may recreate the activity while the camera app is in front.
     */
    public Uri photoUri;

    /**
     * Taken from the display metrics in onCreate and used to size layouts. The width fills the
     * screen. The height is screenHeight less screenDensity times 240 in onCreate, and less
     * screenDensity times 180 in Initializers. Example: 2400 px high at density 3 gives 1680 px
     * after onCreate and 1860 px after Initializers.
     */
    public float screenDensity;
    public int screenWidth;
    public int screenHeight;

    public LinearLayout textscrollview;
    public HorizontalScrollView textcolorscrollview;
    public LinearLayout textformatscrollview;
    public HorizontalScrollView textfontscrollview, shadow_colors_scrollview;
    public SeekBar textsizeseekbar, textshadowseekbar;
    /**
     * saveImageInDB opens it before each insert and closes it afterwards, so no connection stays
     * open between calls.
     */
    public DataBaseClass db;
    public DialogView_Window textDialog;
    public ProgressDialog progress;

    /**
     * Pattern button carrying the buttonshape highlight; it starts as effectimage1. setTexture
     * clears its background, points it at the tapped button and highlights that one, so one button
     * is highlighted at a time.
     */
    public ImageButton selectedEffectButton;
    public CropImageView cropImageView;
    /**
     * Crop screen controls. The pressed mode button is tinted text_select and the others
     * text_select2. Done resets all four to white. Back resets free size to text_select and the
     * other three to white.
     */
    public Button freeSizeButton, squareButton, rotateButton, doneButton;
    /**
     * Drawable id that setTexture finds by name and sets as patternlayout's background. It is 0
     * until a pattern is chosen, and getIdentifier also returns 0 when no drawable has the name.
     */
    public int patternresourceid;

    public RoundedCornerLayout roundedCornerLayout;

    public ImageButton textcolor, textalign, textfont, textsize, bold, underline, left_align, right_align, center_align, text_shadow;

    public TextView textcolor_text, textalign_text, textfont_text, textsize_text, text_shadow_text;

    public HorizontalScrollView scrollView;

    /**
     * The text sticker being edited. Each text tool checks it for null first; without a sticker it
     * hides the text panels and shows a "Please add font" toast. A touch-down on the root or on a
     * photo hides its control items.
     */
    public StickerTextView textView;

    /**
     * Boxed Booleans. topAdd and bottomAdd both set firstFlag and secondFlag to true on every
     * press, before toggling the chooser.
     */
    public Boolean firstFlag = true;
    public Boolean secondFlag = true;
    public Boolean thirdFlag = true;

    /**
     * boldStyle holds the last bold toggle as a Typeface style, NORMAL or BOLD. applyFonts reuses
     * it, so a newly chosen font keeps the bold state.
     */
    public int boldStyle = 0, nextStickerId = 0;
    /**
     * The font last chosen in applyFonts, or read back from the sticker in AlignmentsSetOriginal.
     * alignText compares the sticker's font with it by reference to decide which way the bold
     * toggle goes.
     */
    public Typeface currentTypeface = Typeface.DEFAULT;

    /**
     * Final, so the constructor has to assign it. openGallery launches the picker through it.
     */
    public final ActivityResultLauncher<Intent> galleryLauncher;
    /**
     * Built in the constructor. RotatePanZoom attaches the first to firstImageView and
     * RotatePanZoom1 attaches the second to secondImageView. They read and write gesture state
     * only through the static accessors below.
     */
    public View.OnTouchListener mTouchListener;
    public View.OnTouchListener mTouchListener1;

    /**
     * Gesture state for firstImageView. The fields ending in 1 below are the same set for secondImageView. The two sets
     * never mix, so a gesture on one photo leaves the other where it is.
     */
    private ScaleGestureDetector mScaleDetector;
    private RotateGestureDetector mRotateDetector;
    private MoveGestureDetector mMoveDetector;
    private ShoveGestureDetector mShoveDetector;
    /**
     * Pixel size of the first picture's bitmap, set in Initializers. RotatePanZoom starts the
     * focus at half of it, and the touch listener uses half of it, times the scale, as the
     * rotation pivot.
     */
    private int mImageWidth;
    private int mImageHeight;
    // These matrices will be used to scale points of the image
    private Matrix mMatrix = new Matrix();
    // The scale factor of the image sides
    private float mScaleFactor = 1.f;
    private float minScaleFactor = 0.1f;

    /**
     * Running angle in degrees. RotateListener subtracts each detector delta from it, and the
     * touch listener rotates the image by it about the scaled image centre. It is not wrapped, so
     * many turns give values beyond 360, which postRotate treats the same as the wrapped angle.
     */
    private float mRotationDegrees = 0.f;

    /**
     * Point in r1's coordinates where the image centre is placed. MoveListener adds the drag
     * movement and clamps it to r1's bounds, and the touch listener translates the image so its
     * scaled centre lands here.
     */
    private float mFocusX = 0.f;
    private float mFocusY = 0.f;

    private int mAlpha = 255;

    private ScaleGestureDetector mScaleDetector1;
    private RotateGestureDetector mRotateDetector1;
    private MoveGestureDetector mMoveDetector1;
    private ShoveGestureDetector mShoveDetector1;
    private int mImageWidth1;
    private int mImageHeight1;
    private Matrix mMatrix1 = new Matrix();
    private float mScaleFactor1 = 1.f;
    private float minScaleFactor1 = 0.1f;
    private float mRotationDegrees1 = 0.f;

    private float mFocusX1 = 0.f;
    private float mFocusY1 = 0.f;

    private int mAlpha1 = 255;

    /**
     * Stores photoUri under "picUri", so a camera result delivered to a recreated activity can
     * still find the photo file; onRestoreInstanceState reads the same key back. Both callbacks
     * also copy finalName into selectedName.
     */
    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        selectedName = finalName;
        savedInstanceState.putParcelable("picUri", photoUri);
    }

    /**
     * Reads back the Uri stored by onSaveInstanceState. getParcelable returns null when the key is
     * absent, so a missing entry leaves photoUri null.
     */
    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        selectedName = finalName;
        photoUri = savedInstanceState.getParcelable("picUri");
    }

    /**
     * Creates an empty, uniquely named .jpg in the app's external Pictures folder for the camera
     * to write into. createTempFile adds a random part between prefix and suffix, so two calls
     * within the same second still get different files. It throws IOException when the file cannot
     * be created.
     */
    private File createImageFile() throws IOException {

        // The pattern gives eight date digits, an underscore and six time digits, in the default
        // time zone.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        // An app-specific folder, so no storage permission is needed to write into it.
        // getExternalFilesDir returns null when shared storage is unavailable, and createTempFile
        // then uses the default temporary directory.
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        String newImagePath = image.getAbsolutePath();
        System.out.println("@@@@@@@@@@ camerafile" + newImagePath);

        return image;
    }

    /**
     * Starts the camera app with EXTRA_OUTPUT pointing at a fresh file, so the full-size photo
     * goes into that file instead of the result Intent. resolveActivity returns null when no app
     * can take the picture, and the method then does nothing; without that check,
     * startActivityForResult would throw ActivityNotFoundException. The result comes back to
     * onActivityResult with CAMERA_REQUEST.
     */
    public void openCamera(View view) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
                System.out.println("#### photoFile " + photoFile);
            } catch (IOException ex) {
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {

                photoUri = FileProvider.getUriForFile(this, "com.dalladex.beforeafterframes.fileprovider", photoFile);

                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                // photoUri is kept in a field because a capture with EXTRA_OUTPUT need not return
                // the image in its result; the photo is read back from this Uri when the result
                // arrives.
                startActivityForResult(intent, CAMERA_REQUEST);
            }
        }
    }

    /**
     * Wraps one insert between Open and Close, and returns true once all three calls finish
     * without an exception.
     */
    public Boolean saveImageInDB(byte[] byteImage) {
        try {
            db.Open();
            db.InsertGalleryImages(byteImage);
            db.Close();
            return true;
        } catch (Exception dbe) {
            System.out.println("########################## Error " + dbe.getMessage().toString());
            db.Close();
            return false;
        }
    }

    /**
     * Handles results of activities started with startActivityForResult: camera photos under
     * CAMERA_REQUEST and gallery picks under IMAGE_GALLERY_REQUEST. Each branch decodes the image
     * into currentBitmap, fits it with resizeImageToNewSize to the screen width and the height
     * less 50 dp, and opens the crop screen sized to the fitted bitmap with a free aspect ratio.
     * Failed decodes, and images 10 pixels or smaller on a side, leave the crop screen closed.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        System.out.println("@@@@@@@@@@@@@@@@@@@@@@@@ @ @ @ @ @  @ @ @ selected 22" + selectedName);
        if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK) {
            // Up to KITKAT the camera result carries either a content Uri in getData or a small
            // bitmap under the "data" extra, and both are handled. A null Intent throws here and
            // ends in the catch below.
            if (sdkVersion <= Build.VERSION_CODES.KITKAT) {
                try {
                    Uri cameraUri = data.getData();
                    if (cameraUri != null) {
                        InputStream stream = null;
                        try {
                            stream = getContentResolver().openInputStream(
                                    cameraUri);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                        // decodeStream returns null for unreadable data or a null stream.
                        // resizeImageToNewSize then returns null, and the size check below keeps
                        // the crop screen closed.
                        currentBitmap = BitmapFactory.decodeStream(stream);
                    } else {
                        currentBitmap = (Bitmap) data.getExtras().get("data");
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        currentBitmap.compress(Bitmap.CompressFormat.JPEG, 100,
                                stream);
                    }

                    DisplayMetrics metrics = getResources().getDisplayMetrics();
                    int width = metrics.widthPixels;
                    int height = metrics.heightPixels;
                    // 50 density-independent pixels converted to pixels, for example 150 px at
                    // density 3, taken off the height the image may use.
                    int toolbarHeight = (int) (getResources().getDisplayMetrics().density * 50);

                    // Fits the image inside the screen width and the reduced height without
                    // changing its aspect ratio; resizeImageToNewSize has a worked example.
                    currentBitmap = resizeImageToNewSize(currentBitmap, width, height - toolbarHeight);

                    // Only images larger than 10 pixels in both directions reach the crop screen.
                    // Smaller or missing ones are dropped without a message in this branch.
                    if (currentBitmap != null && currentBitmap.getWidth() > 10 && currentBitmap.getHeight() > 10) {

                        croplayout.setVisibility(View.VISIBLE);
                        cropImageView.getLayoutParams().width = currentBitmap.getWidth();
                        cropImageView.getLayoutParams().height = currentBitmap.getHeight();
                        System.out.println("###################" + currentBitmap.getWidth() + " ### " + currentBitmap.getHeight());
                        cropImageView.setImageBitmap(currentBitmap);
                        // A ratio of 5 to 5 is square, but setFixedAspectRatio(false) lets the
                        // crop box take any shape. squareButton turns the flag on, so the same
                        // stored ratio is then enforced.
                        cropImageView.setAspectRatio(5, 5);
                        cropImageView.setFixedAspectRatio(false);
                    }
                } catch (Exception ex) {
                    // Reached for any exception in this branch, such as a missing "data" extra or
                    // a null Intent; the user sees only this toast.
                    Toast.makeText(SideActivity.this, "Incompatible image", Toast.LENGTH_SHORT).show();
                    System.out.println("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!! !! ee" + ex.getMessage());

                }
            } else if (sdkVersion >= Build.VERSION_CODES.KITKAT_WATCH) {
                // From KITKAT_WATCH on, the photo is read from photoUri, the file openCamera asked
                // the camera to fill, so the result Intent is not used here.
                System.out.println("@@@@@@@@@@@@@@@@@@@@@@@@ @ @ @ @ @  @ @ @ selected 33" + selectedName);

                if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK) {

                    InputStream stream = null;
                    try {
                        stream = getContentResolver().openInputStream(photoUri);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    currentBitmap = BitmapFactory.decodeStream(stream);
                    try {
                        // The stream is closed after decoding, and a failed close is only logged.
                        // The decoded bitmap does not depend on the stream afterwards.
                        if (stream != null) stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    DisplayMetrics metrics = getResources().getDisplayMetrics();
                    int width = metrics.widthPixels;
                    int height = metrics.heightPixels;
                    int toolbarHeight = (int) (getResources().getDisplayMetrics().density * 50);

                    currentBitmap = resizeImageToNewSize(currentBitmap, width, height - toolbarHeight);

                    if (currentBitmap != null && currentBitmap.getWidth() > 10 && currentBitmap.getHeight() > 10) {

                        croplayout.setVisibility(View.VISIBLE);
                        cropImageView.getLayoutParams().width = currentBitmap.getWidth();
                        cropImageView.getLayoutParams().height = currentBitmap.getHeight();
                        System.out.println("###################" + currentBitmap.getWidth() + " ### " + currentBitmap.getHeight());
                        cropImageView.setImageBitmap(currentBitmap);
                        cropImageView.setAspectRatio(5, 5);
                        cropImageView.setFixedAspectRatio(false);
                    }
                }
            }
        }

        // The same decode, fit and crop steps for a gallery result; getData holds the content Uri
        // of the picked image.
        if (requestCode == IMAGE_GALLERY_REQUEST && resultCode == RESULT_OK) {
            Uri contentURI = data.getData();
            InputStream stream = null;
            try {
                stream = getContentResolver().openInputStream(contentURI);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            currentBitmap = BitmapFactory.decodeStream(stream);
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            int width = metrics.widthPixels;
            int height = metrics.heightPixels;
            int toolbarHeight = (int) (getResources().getDisplayMetrics().density * 50);
            currentBitmap = resizeImageToNewSize(currentBitmap, width, height - toolbarHeight);
            if (currentBitmap != null && currentBitmap.getWidth() > 10 && currentBitmap.getHeight() > 10) {
                croplayout.setVisibility(View.VISIBLE);
                cropImageView.getLayoutParams().width = currentBitmap.getWidth();
                cropImageView.getLayoutParams().height = currentBitmap.getHeight();
                System.out.println("###################" + currentBitmap.getWidth() + " ### " + currentBitmap.getHeight());
                cropImageView.setImageBitmap(currentBitmap);
                cropImageView.setAspectRatio(5, 5);
                cropImageView.setFixedAspectRatio(false);
            }
        }
    }

    /**
     * Starts the camera without EXTRA_OUTPUT, so the result carries at most a small bitmap in the
     * "data" extra, and photoUri is not updated. It returns at once when another app's task is on
     * top.
     */
    public void Camera(View view) {
        if (isApplicationSentToBackground(this)) {
            return;
        }
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(cameraIntent, CAMERA_REQUEST);

    }

    /**
     * Opens the system image picker for external media through galleryLauncher, whose callback in
     * the constructor decodes, fits and crops the chosen image. Like Camera, it returns at once
     * when another app's task is on top.
     */
    public void openGallery(View view) {

        if (isApplicationSentToBackground(this)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_PICK,
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        galleryLauncher.launch(intent);
    }

    /**
     * Scales the bitmap to fit inside newWidth by newHeight without changing its aspect ratio,
     * using the smaller of the two ratios; it enlarges as well as shrinks. Example: 4000×3000 into
     * 1080×2250 gives ratios 0.27 and 0.75, so 0.27 is used and the result is 1080×810. A null
     * bitmap makes getWidth throw NullPointerException, which is caught, and null comes back.
     */
    public Bitmap resizeImageToNewSize(Bitmap bitmap, int newWidth, int newHeight) {
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            float targetWidth = newWidth;
            float targetHeight = newHeight;
            // When the bitmap already has exactly the requested size, the targets stay as given
            // and it is scaled one to one.
            if (height != newHeight || width != newWidth) {
                // keep the aspect ratio and fit inside the requested size
                float ratio = targetWidth / width;
                float heightRatio = targetHeight / height;
                // Keeps the smaller ratio so both sides fit; on a tie both values give the same
                // result.
                if (!(ratio < heightRatio)) {
                    ratio = heightRatio;
                }
                targetHeight = height * ratio;
                targetWidth = width * ratio;
            }
            // The int casts truncate, so 809.9 becomes 809, and a side can end one pixel short of
            // its target.
            bitmap = Bitmap.createScaledBitmap(bitmap, (int) targetWidth, (int) targetHeight, true);
        } catch (NullPointerException e) {
        }
        return bitmap;
    }

    /**
     * Registers the two result callbacks and builds both touch listeners. This happens in the
     * constructor because registerForActivityResult has to be called before the activity reaches
     * STARTED, and because galleryLauncher is final. No views are bound yet at this point; the
     * callbacks and listeners reach them only when they run, after onCreate.
     */
    public SideActivity() {
        galleryLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // A result other than RESULT_OK, such as a cancelled pick, goes to the
                        // else branch, which clears the shared ad flag and shows the "Incompatible
                        // image" toast. An OK result with a null Intent does nothing.
                        if (result.getResultCode() == RESULT_OK) {
                            Intent data = result.getData();
                            if (data != null) {
                                Uri contentURI = data.getData();
                                InputStream stream;
                                try {
                                    stream = getContentResolver().openInputStream(contentURI);
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                    stream = null;
                                }
                                // decodeStream on a null stream returns null, so a pick that
                                // cannot be opened ends with the crop screen closed and no
                                // message.
                                currentBitmap = BitmapFactory.decodeStream(stream);
                                try {
                                    if (stream != null) stream.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                DisplayMetrics metrics = getResources().getDisplayMetrics();
                                int width = metrics.widthPixels;
                                int height = metrics.heightPixels;
                                int toolbarHeight = (int) (getResources().getDisplayMetrics().density * 50);
                                currentBitmap = resizeImageToNewSize(currentBitmap, width, height - toolbarHeight);
                                // The same threshold as in onActivityResult: only an image more
                                // than 10 pixels each way opens the crop screen, and the view is
                                // sized to the fitted bitmap.
                                if (currentBitmap != null && currentBitmap.getWidth() > 10 && currentBitmap.getHeight() > 10) {
                                    croplayout.setVisibility(View.VISIBLE);
                                    cropImageView.getLayoutParams().width = currentBitmap.getWidth();
                                    cropImageView.getLayoutParams().height = currentBitmap.getHeight();
                                    System.out.println("###################" + currentBitmap.getWidth() + " ### " + currentBitmap.getHeight());
                                    cropImageView.setImageBitmap(currentBitmap);
                                    cropImageView.setAspectRatio(5, 5);
                                    cropImageView.setFixedAspectRatio(false);
                                }
                            }
                        } else {
                            // Clears the ad-showing flag in MyApplicationClass; the back-arrow
                            // handler written in onCreate does nothing while the flag is true.
                            MyApplicationClass.mIntersterialAd_showing = false;
                            Toast.makeText(SideActivity.this, "Incompatible image", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
        // camera result callback; its launcher is not kept
        registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // Paths that do not open the crop screen fall through to the toast at the
                        // end: a result other than RESULT_OK, a null Intent, or a KITKAT_WATCH
                        // image that fails to decode or is 10 pixels or smaller on a side.
                        if (result.getResultCode() == RESULT_OK) {
                            Intent data = result.getData();
                            if (data != null) {
                                InputStream stream = null;
                                // Up to KITKAT the image comes from the Intent: from a content Uri
                                // when there is one, otherwise from the "data" bitmap. Each
                                // outcome in this branch returns, so the shared toast at the end
                                // is not shown a second time.
                                if (sdkVersion <= Build.VERSION_CODES.KITKAT) {
                                    try {
                                        Uri cameraUri = data.getData();
                                        if (cameraUri != null) {
                                            try {
                                                stream = getContentResolver().openInputStream(cameraUri);
                                            } catch (FileNotFoundException e) {
                                                e.printStackTrace();
                                            }
                                            currentBitmap = BitmapFactory.decodeStream(stream);
                                        } else {
                                            // A missing "data" extra throws here and is caught
                                            // below, which turns it into the same "Incompatible
                                            // image" toast.
                                            currentBitmap = (Bitmap) data.getExtras().get("data");
                                            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                                            currentBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                                        }
                                        DisplayMetrics metrics = getResources().getDisplayMetrics();
                                        int width = metrics.widthPixels;
                                        int height = metrics.heightPixels;
                                        int toolbarHeight = (int) (getResources().getDisplayMetrics().density * 50);
                                        currentBitmap = resizeImageToNewSize(currentBitmap, width, height - toolbarHeight);
                                        if (currentBitmap != null && currentBitmap.getWidth() > 10 && currentBitmap.getHeight() > 10) {
                                            croplayout.setVisibility(View.VISIBLE);
                                            cropImageView.getLayoutParams().width = currentBitmap.getWidth();
                                            cropImageView.getLayoutParams().height = currentBitmap.getHeight();
                                            System.out.println("###################" + currentBitmap.getWidth() + " ### " + currentBitmap.getHeight());
                                            cropImageView.setImageBitmap(currentBitmap);
                                            cropImageView.setAspectRatio(5, 5);
                                            cropImageView.setFixedAspectRatio(false);
                                            return;
                                        }
                                        MyApplicationClass.mIntersterialAd_showing = false;
                                        Toast.makeText(SideActivity.this, "Incompatible image", Toast.LENGTH_SHORT).show();
                                        return;
                                    } catch (Exception ex) {
                                        MyApplicationClass.mIntersterialAd_showing = false;
                                        Toast.makeText(SideActivity.this, "Incompatible image", Toast.LENGTH_SHORT).show();
                                        System.out.println("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!! !! ee" + ex.getMessage());
                                        return;
                                    }
                                } else if (sdkVersion >= Build.VERSION_CODES.KITKAT_WATCH) {
                                    System.out.println("@@@@@@@@@@@@@@@@@@@@@@@@ @ @ @ @ @  @ @ @ selected 33" + selectedName);
                                    try {
                                        // Reads back, through photoUri, the file the camera wrote.
                                        // On FileNotFoundException the stream stays null and the
                                        // decode gives null.
                                        stream = getContentResolver().openInputStream(photoUri);
                                    } catch (FileNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                    currentBitmap = BitmapFactory.decodeStream(stream);
                                    DisplayMetrics metrics = getResources().getDisplayMetrics();
                                    int width = metrics.widthPixels;
                                    int height = metrics.heightPixels;
                                    int toolbarHeight = (int) (getResources().getDisplayMetrics().density * 50);
                                    currentBitmap = resizeImageToNewSize(currentBitmap, width, height - toolbarHeight);
                                    if (currentBitmap != null && currentBitmap.getWidth() > 10 && currentBitmap.getHeight() > 10) {
                                        croplayout.setVisibility(View.VISIBLE);
                                        cropImageView.getLayoutParams().width = currentBitmap.getWidth();
                                        cropImageView.getLayoutParams().height = currentBitmap.getHeight();
                                        System.out.println("###################" + currentBitmap.getWidth() + " ### " + currentBitmap.getHeight());
                                        cropImageView.setImageBitmap(currentBitmap);
                                        cropImageView.setAspectRatio(5, 5);
                                        cropImageView.setFixedAspectRatio(false);
                                        return;
                                    }
                                }
                            }
                        }
                        // Clears the ad flag and reports the image as unusable on every path that
                        // did not return above.
                        MyApplicationClass.mIntersterialAd_showing = false;
                        Toast.makeText(SideActivity.this, "Incompatible image", Toast.LENGTH_SHORT).show();
                    }
                });
        // Touch handler for firstImageView. It drives the scale, rotation and drag state that mMatrix is
        // built from.
        this.mTouchListener = new View.OnTouchListener() {
            @SuppressLint("LongLogTag")
            @Override
            public boolean onTouch(View view, MotionEvent event) {

                // Any touch on a photo first takes the current sticker out of edit mode.
                if (getCurrentView(SideActivity.this) != null) {
                    getCurrentView(SideActivity.this).setInEdit(false);
                }

                // Each event goes to all four detectors, whose listeners update the scale, angle,
                // focus and alpha fields before the matrix below is rebuilt from them.
                // RotatePanZoom attaches this listener and creates the detectors in the same call
                // on the UI thread, so the detectors exist by the first touch.
                getScaleDetector(SideActivity.this).onTouchEvent(event);
                getRotateDetector(SideActivity.this).onTouchEvent(event);
                getMoveDetector(SideActivity.this).onTouchEvent(event);
                getShoveDetector(SideActivity.this).onTouchEvent(event);
                // px and py are the centre of the scaled image. Example: a 1000×800 bitmap at
                // scale 0.5 gives (250, 200).
                float px = (getImageWidth(SideActivity.this) * getScaleFactor(SideActivity.this)) / 2;
                float py = (getImageHeight(SideActivity.this) * getScaleFactor(SideActivity.this)) / 2;
                // The matrix is rebuilt from scratch on each event: scale about the origin, rotate
                // about the scaled centre, then translate so that centre lands on the focus. With
                // focus (540, 400) and centre (250, 200) the translate is (290, 200). Rotating
                // after the translate would turn the image about a point away from its centre.
                getMatrix(SideActivity.this).reset();
                getMatrix(SideActivity.this).postScale(getScaleFactor(SideActivity.this), getScaleFactor(SideActivity.this));
                getMatrix(SideActivity.this).postRotate(getRotationDegrees(SideActivity.this), px, py);
                getMatrix(SideActivity.this).postTranslate(getFocusX(SideActivity.this) - px, getFocusY(SideActivity.this) - py);
                // This listener is only attached to firstImageView, so the cast to ImageView holds.
                ImageView imageView = (ImageView) view;
                // setImageMatrix only changes drawing when the view's scale type is MATRIX; with
                // any other scale type the view computes its own matrix.
                imageView.setImageMatrix(getMatrix(SideActivity.this));
                // getAction keeps the pointer index for secondary-pointer events, so only a first
                // finger down or a last finger up matches the cases below; other events go to
                // default.
                int action = event.getAction();
                switch (action) {
                    // A first finger down hides the chooser, the pattern bar and the text tools,
                    // and resets the toolbar tints, so touching a photo closes the open panels.
                    case MotionEvent.ACTION_DOWN:
                        if (textView != null) {
                            textView.setControlItemsHidden(true);
                        }

                        addTypeLayout.setVisibility(View.INVISIBLE);
                        effectTypeLayout.setVisibility(View.INVISIBLE);
                        invisibleScrollView();
                        setInVisibilityTextViewRelated();
                        colorsUnselected();
                        System.out.println("touch down");
                        break;
                    // ACTION_UP falls through to default. Each path returns true, which consumes
                    // the down event, so the view keeps receiving the moves and the up of the
                    // gesture.
                    case MotionEvent.ACTION_UP:
                        System.out.println("touch UP");

                    default:

                        return true;
                }
                return true;
            }

        };
        // Same as mTouchListener, but for secondImageView. It uses the state suffixed 1, and drags are
        // clamped to r2.
        this.mTouchListener1 = new View.OnTouchListener() {
            @SuppressLint("LongLogTag")
            @Override
            public boolean onTouch(View view, MotionEvent event) {

                if (getCurrentView(SideActivity.this) != null) {
                    getCurrentView(SideActivity.this).setInEdit(false);
                }
                getScaleDetector1(SideActivity.this).onTouchEvent(event);
                getRotateDetector1(SideActivity.this).onTouchEvent(event);
                getMoveDetector1(SideActivity.this).onTouchEvent(event);
                getShoveDetector1(SideActivity.this).onTouchEvent(event);
                // Pivot, scale, angle and focus here come only from the fields ending in 1, put
                // together in the same scale, rotate, translate order as in the first listener.
                float px = (getImageWidth1(SideActivity.this) * getScaleFactor1(SideActivity.this)) / 2;
                float py = (getImageHeight1(SideActivity.this) * getScaleFactor1(SideActivity.this)) / 2;
                getMatrix1(SideActivity.this).reset();
                getMatrix1(SideActivity.this).postScale(getScaleFactor1(SideActivity.this), getScaleFactor1(SideActivity.this));
                getMatrix1(SideActivity.this).postRotate(getRotationDegrees1(SideActivity.this), px, py);
                getMatrix1(SideActivity.this).postTranslate(getFocusX1(SideActivity.this) - px, getFocusY1(SideActivity.this) - py);
                // Only RotatePanZoom1 attaches this listener, and only to secondImageView, so the
                // cast holds.
                ImageView imageView = (ImageView) view;
                imageView.setImageMatrix(getMatrix1(SideActivity.this));
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        if (textView != null) {
                            textView.setControlItemsHidden(true);
                        }
                        addTypeLayout.setVisibility(View.INVISIBLE);
                        effectTypeLayout.setVisibility(View.INVISIBLE);
                        invisibleScrollView();
                        setInVisibilityTextViewRelated();
                        colorsUnselected();
                        System.out.println("touch down");
                        break;
                    case MotionEvent.ACTION_UP:
                        System.out.println("touch UP");

                    default:

                        return true;
                }
                return true;
            }

        };
    }

    /**
     * Pinch scale for firstImageView. The detector's per-event factor is multiplied into the running total,
     * which is then held between 0.1 and 10. For example, a total of 8 times a pinch factor of 1.5
     * is 12, which is cut to 10.
     */
    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // getScaleFactor is the change since the previous event, for example 1.02 for a slight
            // spread, so multiplying gives the accumulated pinch.
            float mScaleFactor = detector.getScaleFactor();
            multiplyScaleFactor(SideActivity.this, mScaleFactor);
            // Clamping after each multiply means a pinch past a limit stops at it, and pinching
            // back starts from the limit, not from the overshoot.
            setScaleFactor(SideActivity.this, Math.max(0.1f, Math.min(getScaleFactor(SideActivity.this), 10.0f)));

            return true;
        }

    }

    /**
     * Clamps the per-event factor itself, not a running total, to 0.1..0.5, and sets scaleMatrix
     * to that scale, replacing any earlier value. Example: a factor of 1.03 becomes 0.5, and one
     * of 0.05 becomes 0.1.
     */
    public class ScaleLitener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float mScaleFactor = detector.getScaleFactor();
            // Don't let the object get too small or too large.
            mScaleFactor = Math.max(0.1f, Math.min(mScaleFactor, 0.5f));

            scaleMatrix.setScale(mScaleFactor, mScaleFactor);

            return true;
        }
    }

    public class RotateListener extends RotateGestureDetector.SimpleOnRotateGestureListener {
        @Override
        public boolean onRotate(RotateGestureDetector detector) {
            // Subtracting each delta keeps the stored angle as the negative of the detector's
            // accumulated rotation, and the touch listener hands that value to postRotate
            // unchanged.
            subtractRotationDegrees(SideActivity.this, detector.getRotationDegreesDelta());
            return true;
        }

    }

    /**
     * Adds the finger movement to the stored focus and clamps the result to 0..r1's width and
     * height, so the image centre cannot be dragged outside r1.
     */
    public class MoveListener extends MoveGestureDetector.SimpleOnMoveGestureListener {
        @Override
        public boolean onMove(MoveGestureDetector detector) {
            PointF d = detector.getFocusDelta();
            addFocusX(SideActivity.this, d.x);
            addFocusY(SideActivity.this, d.y);
            // Example: a focus x of 1070 plus a 20 px drag in a 1080-wide r1 gives 1090, which is
            // clamped to 1080. r1 reports 0 by 0 before its first layout, which would pin the
            // focus at (0, 0).
            if (getFocusX(SideActivity.this) <= 0) {
                setFocusX(SideActivity.this, 0);
            }
            if (getFocusY(SideActivity.this) <= 0) {
                setFocusY(SideActivity.this, 0);
            }
            if (getFocusX(SideActivity.this) > r1.getWidth()) {
                setFocusX(SideActivity.this, r1.getWidth());
            }
            if (getFocusY(SideActivity.this) > r1.getHeight()) {
                setFocusY(SideActivity.this, r1.getHeight());
            }

            return true;
        }
    }

    public class ShoveListener extends ShoveGestureDetector.SimpleOnShoveGestureListener {

        @Override
        public boolean onShove(ShoveGestureDetector detector) {
            float d = detector.getShovePixelsDelta();
            addAlpha(SideActivity.this, d);
            if (getAlpha(SideActivity.this) > 255) {
                setAlpha(SideActivity.this, 255);
            } else if (getAlpha(SideActivity.this) < 0) {
                setAlpha(SideActivity.this, 0);
            }
            setAlpha(SideActivity.this, 255);
            return true;
        }
    }

    /**
     * Same as RotateListener, for secondImageView's angle.
     */
    public class RotateListener1 extends RotateGestureDetector.SimpleOnRotateGestureListener {
        @Override
        public boolean onRotate(RotateGestureDetector detector) {
            subtractRotationDegrees1(SideActivity.this, detector.getRotationDegreesDelta());
            return true;
        }

    }

    /**
     * Same as MoveListener, but clamped to r2 and writing secondImageView's state.
     */
    public class MoveListener1 extends MoveGestureDetector.SimpleOnMoveGestureListener {
        @Override
        public boolean onMove(MoveGestureDetector detector) {
            PointF d = detector.getFocusDelta();
            addFocusX1(SideActivity.this, d.x);
            addFocusY1(SideActivity.this, d.y);
            if (getFocusX1(SideActivity.this) <= 0) {
                setFocusX1(SideActivity.this, 0);
            }
            if (getFocusY1(SideActivity.this) <= 0) {
                setFocusY1(SideActivity.this, 0);
            }
            // The same clamp against r2 keeps the second picture's centre inside r2; for example,
            // a focus y of −15 after an upward drag becomes 0.
            if (getFocusX1(SideActivity.this) > r2.getWidth()) {
                setFocusX1(SideActivity.this, r2.getWidth());
            }
            if (getFocusY1(SideActivity.this) > r2.getHeight()) {
                setFocusY1(SideActivity.this, r2.getHeight());
            }

            return true;
        }
    }

    public class ShoveListener1 extends ShoveGestureDetector.SimpleOnShoveGestureListener {

        @Override
        public boolean onShove(ShoveGestureDetector detector) {
            float d = detector.getShovePixelsDelta();
            addAlpha1(SideActivity.this, d);
            if (getAlpha1(SideActivity.this) > 255) {
                setAlpha1(SideActivity.this, 255);
            } else if (getAlpha1(SideActivity.this) < 0) {
                setAlpha1(SideActivity.this, 0);
            }
            setAlpha1(SideActivity.this, 255);
            return true;
        }
    }

    /**
     * Same as ScaleListener, for secondImageView: the running total is kept between 0.1 and 10.
     */
    public class ScaleListener1 extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float mScaleFactor = detector.getScaleFactor();
            multiplyScaleFactor1(SideActivity.this, mScaleFactor);
            setScaleFactor1(SideActivity.this, Math.max(0.1f, Math.min(getScaleFactor1(SideActivity.this), 10.0f)));
            return true;
        }

    }

    /**
     * Same as ScaleLitener, but writes scaleMatrix1 instead of scaleMatrix.
     */
    public class ScaleLitener1 extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float mScaleFactor = detector.getScaleFactor();
            // Don't let the object get too small or too large.
            mScaleFactor = Math.max(0.1f, Math.min(mScaleFactor, 0.5f));

            scaleMatrix1.setScale(mScaleFactor, mScaleFactor);

            return true;
        }
    }

    /**
     * Opens a new DialogView_Window and sets the current sticker as its updatedTextview before
     * showing it, so the dialog has its target from the start.
     */
    public void showTextForEdit() {
        DialogView_Window dialog = new DialogView_Window(this);
        dialog.updatedTextview = textView;
        dialog.show();
    }

    /**
     * Returns true only when the top activity of the most recent running task belongs to another
     * package. An empty task list, or any exception such as a SecurityException, gives false, so
     * callers go ahead.
     */
    public boolean isApplicationSentToBackground(final Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
            // getRunningTasks(1) asks for at most one task, the most recent, so only its top
            // activity is compared.
            if (!tasks.isEmpty()) {
                ComponentName topActivity = tasks.get(0).topActivity;
                if (!topActivity.getPackageName().equals(context.getPackageName())) {
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * Releases the activity's images before super.onDestroy: the root's children are removed, both
     * image lists emptied, each held bitmap recycled and nulled, and the cache directory deleted.
     * One bitmap can sit in several fields, such as firstBitmap and firstOriginalBitmap after
     * Initializers, and a second recycle of the same bitmap has no effect.
     */
    @Override
    public final void onDestroy() {
        layouts.removeAllViews();
        if (firstImageList != null)
            firstImageList.clear();
        if (secondImageList != null)
            secondImageList.clear();
        // recycle frees the pixel memory; nulling the field afterwards keeps later code from
        // drawing a recycled bitmap through it.
        if (currentBitmap != null) {
            currentBitmap.recycle();
            currentBitmap = null;
        }
        if (firstBitmap != null) {
            firstBitmap.recycle();
            firstBitmap = null;
        }
        if (secondBitmap != null) {
            secondBitmap.recycle();
            secondBitmap = null;
        }
        if (secondOriginalBitmap != null) {
            secondOriginalBitmap.recycle();
            secondOriginalBitmap = null;
        }
        if (firstOriginalBitmap != null) {
            firstOriginalBitmap.recycle();
            firstOriginalBitmap = null;
        }
        if (patternBitmap != null) {
            patternBitmap.recycle();
            patternBitmap = null;
        }
        // Deletes the cache directory and everything in it; errors are swallowed, so teardown
        // continues.
        deleteCache(this);
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
        super.onDestroy();
    }

    /**
     * Rebuilds the frame from design2_10 and carries over whichever of firstImageView and secondImageView already held
     * a picture. There are four cases, depending on which slots are filled. Each filled slot gets
     * fresh gesture state (scale 1, no rotation, centred), and its add arrow is hidden. The
     * existing drawables must be BitmapDrawables, or the cast throws.
     */
    public void Initializers() {
        // Case one: both frames are empty, so only the layout is rebuilt and no gesture state is
        // touched.
        if (firstImageView.getDrawable() == null && secondImageView.getDrawable() == null) {
            // Removing the old frame drops the listeners and matrices set on its image views,
            // which is why the filled cases below set them up again.
            layouts.removeAllViews();
            inflatedView = getLayoutInflater().inflate(R.layout.design2_10, null);
            // The height leaves 180 dp, 60 dp less than onCreate's 240 dp, so at density 3 the
            // rebuilt frame is 180 px taller than the first one.
            layouts.getLayoutParams().height = (int) (screenHeight - (screenDensity * 180));
            layouts.getLayoutParams().width = screenWidth;

            // r1 and r2 are refreshed here because MoveListener and MoveListener1 clamp against
            // them.
            r1 = inflatedView.findViewById(R.id.r1);
            r2 = inflatedView.findViewById(R.id.r2);

            RelativeLayout firstLayout = inflatedView.findViewById(R.id.r1);
            RelativeLayout secondLayout = inflatedView.findViewById(R.id.r2);

            firstImageView = inflatedView.findViewById(R.id.img1);
            secondImageView = inflatedView.findViewById(R.id.img2);
            left_arrow = inflatedView.findViewById(R.id.left1);
            right_arrow = inflatedView.findViewById(R.id.right1);

            layouts.addView(inflatedView);

        } else if (firstImageView.getDrawable() == null && secondImageView.getDrawable() != null) {

            // The bitmap has to be read from the old secondImageView before the layout is replaced, because
            // secondImageView is reassigned to the new, empty view below.
            secondBitmap = ((BitmapDrawable) secondImageView.getDrawable()).getBitmap();
            layouts.removeAllViews();
            inflatedView = getLayoutInflater().inflate(R.layout.design2_10, null);
            layouts.getLayoutParams().height = (int) (screenHeight - (screenDensity * 180));
            layouts.getLayoutParams().width = screenWidth;

            r1 = inflatedView.findViewById(R.id.r1);
            r2 = inflatedView.findViewById(R.id.r2);

            RelativeLayout firstLayout = inflatedView.findViewById(R.id.r1);
            RelativeLayout secondLayout = inflatedView.findViewById(R.id.r2);

            firstImageView = inflatedView.findViewById(R.id.img1);
            secondImageView = inflatedView.findViewById(R.id.img2);
            left_arrow = inflatedView.findViewById(R.id.left1);
            right_arrow = inflatedView.findViewById(R.id.right1);

            layouts.addView(inflatedView);
            // Case two: only the second frame is refilled; the first stays empty, with its add
            // arrow visible.
            secondImageView.setImageBitmap(secondBitmap);
            right_arrow.setVisibility(View.INVISIBLE);

            // The untouched twin of the bottom image is secondOriginalBitmap. The top image
            // pairs with firstOriginalBitmap.
            secondOriginalBitmap = secondBitmap;
            // Reset before RotatePanZoom1, so the rebuilt matrix starts at scale 1 with no
            // rotation.
            mScaleFactor1 = 1.f;
            minScaleFactor1 = 0.1f;
            mRotationDegrees1 = 0.f;
            mFocusX1 = 0.f;
            mFocusY1 = 0.f;
            mAlpha1 = 255;

            // secondOriginalBitmap and secondBitmap are the same bitmap at this point, so width
            // and height come from one image.
            mImageWidth1 = secondOriginalBitmap.getWidth();
            mImageHeight1 = secondBitmap.getHeight();
            // Cleared before adding, so secondImageList holds exactly the current bottom bitmap.
            secondImageList.clear();
            secondImageList.add(secondBitmap);

            // Recentres the picture, attaches mTouchListener1 to the new view and creates fresh
            // detectors.
            RotatePanZoom1();

        } else if (firstImageView.getDrawable() != null && secondImageView.getDrawable() != null) {

            // Case three: both frames hold pictures. Both bitmaps are read before removeAllViews,
            // while the fields still point at the old views; each is then carried over and reset
            // the same way as in the single cases.
            firstBitmap = ((BitmapDrawable) firstImageView.getDrawable()).getBitmap();
            secondBitmap = ((BitmapDrawable) secondImageView.getDrawable()).getBitmap();
            layouts.removeAllViews();
            inflatedView = getLayoutInflater().inflate(R.layout.design2_10, null);
            layouts.getLayoutParams().height = (int) (screenHeight - (screenDensity * 180));
            layouts.getLayoutParams().width = screenWidth;

            r1 = inflatedView.findViewById(R.id.r1);
            r2 = inflatedView.findViewById(R.id.r2);

            RelativeLayout firstLayout = inflatedView.findViewById(R.id.r1);
            RelativeLayout secondLayout = inflatedView.findViewById(R.id.r2);

            firstImageView = inflatedView.findViewById(R.id.img1);
            secondImageView = inflatedView.findViewById(R.id.img2);
            left_arrow = inflatedView.findViewById(R.id.left1);
            right_arrow = inflatedView.findViewById(R.id.right1);

            layouts.addView(inflatedView);
            firstImageView.setImageBitmap(firstBitmap);
            left_arrow.setVisibility(View.INVISIBLE);

            firstOriginalBitmap = firstBitmap;
            mScaleFactor = 1.f;
            minScaleFactor = 0.1f;
            mRotationDegrees = 0.f;
            mFocusX = 0.f;
            mFocusY = 0.f;
            mAlpha = 255;

            mImageWidth = firstOriginalBitmap.getWidth();
            mImageHeight = firstBitmap.getHeight();
            firstImageList.clear();
            firstImageList.add(firstBitmap);
            // RotatePanZoom has to follow the size fields, because it centres the focus on them.
            RotatePanZoom();

            secondImageView.setImageBitmap(secondBitmap);
            right_arrow.setVisibility(View.INVISIBLE);

            secondOriginalBitmap = secondBitmap;
            mScaleFactor1 = 1.f;
            minScaleFactor1 = 0.1f;
            mRotationDegrees1 = 0.f;
            mFocusX1 = 0.f;
            mFocusY1 = 0.f;
            mAlpha1 = 255;

            mImageWidth1 = secondOriginalBitmap.getWidth();
            mImageHeight1 = secondBitmap.getHeight();
            secondImageList.clear();
            secondImageList.add(secondBitmap);

            RotatePanZoom1();

        } else {

            // Case four: only the first frame holds a picture; the second stays empty, with its
            // add arrow visible.
            firstBitmap = ((BitmapDrawable) firstImageView.getDrawable()).getBitmap();
            layouts.removeAllViews();
            inflatedView = getLayoutInflater().inflate(R.layout.design2_10, null);
            layouts.getLayoutParams().height = (int) (screenHeight - (screenDensity * 180));
            layouts.getLayoutParams().width = screenWidth;

            r1 = inflatedView.findViewById(R.id.r1);
            r2 = inflatedView.findViewById(R.id.r2);

            RelativeLayout firstLayout = inflatedView.findViewById(R.id.r1);
            RelativeLayout secondLayout = inflatedView.findViewById(R.id.r2);

            firstImageView = inflatedView.findViewById(R.id.img1);
            secondImageView = inflatedView.findViewById(R.id.img2);
            left_arrow = inflatedView.findViewById(R.id.left1);
            right_arrow = inflatedView.findViewById(R.id.right1);

            layouts.addView(inflatedView);
            firstImageView.setImageBitmap(firstBitmap);
            left_arrow.setVisibility(View.INVISIBLE);

            firstOriginalBitmap = firstBitmap;
            mScaleFactor = 1.f;
            minScaleFactor = 0.1f;
            mRotationDegrees = 0.f;
            mFocusX = 0.f;
            mFocusY = 0.f;
            mAlpha = 255;

            mImageWidth = firstOriginalBitmap.getWidth();
            mImageHeight = firstBitmap.getHeight();
            firstImageList.clear();
            firstImageList.add(firstBitmap);
            RotatePanZoom();
        }
    }

    /**
     * Puts firstImageView's image at its initial place and creates the detectors that mTouchListener feeds.
     * With focus at half the image size and scale 1, the translate is (0, 0). This matrix only
     * lasts until the first touch, when mTouchListener rebuilds it from the stored state.
     */
    public void RotatePanZoom() {
        // Starting the focus at half the bitmap size, not at r1's centre, puts the image's
        // top-left corner at the view's top-left; a bitmap wider than the frame then reaches past
        // its right edge.
        mFocusX = mImageWidth / 2.0f;
        mFocusY = mImageHeight / 2.0f;
        firstImageView.setOnTouchListener(mTouchListener);
        float px = (mImageWidth * mScaleFactor) / 2;
        float py = (mImageHeight * mScaleFactor) / 2;
        mMatrix.reset();
        mMatrix.postScale(mScaleFactor, mScaleFactor);
        mMatrix.postTranslate(mFocusX - px, mFocusY - py);
        firstImageView.setImageMatrix(mMatrix);
        // New detectors replace any from an earlier layout, so gesture tracking starts clean with
        // the new view.
        mScaleDetector = new ScaleGestureDetector(getApplicationContext(), new ScaleListener());
        mRotateDetector = new RotateGestureDetector(getApplicationContext(), new RotateListener());
        mMoveDetector = new MoveGestureDetector(getApplicationContext(), new MoveListener());
        mShoveDetector = new ShoveGestureDetector(getApplicationContext(), new ShoveListener());
        new ScaleGestureDetector(this, new ScaleLitener());
    }

    /**
     * Same as RotatePanZoom, for secondImageView with mTouchListener1.
     */
    public void RotatePanZoom1() {
        mFocusX1 = mImageWidth1 / 2.0f;
        mFocusY1 = mImageHeight1 / 2.0f;
        secondImageView.setOnTouchListener(mTouchListener1);
        float px = (mImageWidth1 * mScaleFactor1) / 2;
        float py = (mImageHeight1 * mScaleFactor1) / 2;
        mMatrix1.reset();
        mMatrix1.postScale(mScaleFactor1, mScaleFactor1);
        mMatrix1.postTranslate(mFocusX1 - px, mFocusY1 - py);
        secondImageView.setImageMatrix(mMatrix1);
        mScaleDetector1 = new ScaleGestureDetector(getApplicationContext(), new ScaleListener1());
        mRotateDetector1 = new RotateGestureDetector(getApplicationContext(), new RotateListener1());
        mMoveDetector1 = new MoveGestureDetector(getApplicationContext(), new MoveListener1());
        mShoveDetector1 = new ShoveGestureDetector(getApplicationContext(), new ShoveListener1());
        new ScaleGestureDetector(this, new ScaleLitener1());
    }

    // alignment options
    public void AlignmentsSetOriginal() {

        // Syncs the text format bar with the current sticker. All three alignment buttons go back
        // to the default tint, and the one matching the sticker's stored value is highlighted. The
        // underline and bold buttons and the size and shadow seek bars are then set from the
        // sticker, and currentTypeface becomes the sticker's font for the next bold toggle. The
        // alignment is read before the null check below, so callers must have a sticker, as the
        // textalign handler checks.
        right_align.setColorFilter(getResources().getColor(R.color.defalut_color));
        center_align.setColorFilter(getResources().getColor(R.color.defalut_color));
        left_align.setColorFilter(getResources().getColor(R.color.defalut_color));
        // 3 = left align, 1 = right align, 2 = center align.

        int alignment = textView.getAllignmentIntValue();
        // Value 0, and any unknown value, leaves all three buttons in the default tint already set
        // above.
        switch (alignment) {
            case 0:
                right_align.setColorFilter(getResources().getColor(R.color.defalut_color));
                center_align.setColorFilter(getResources().getColor(R.color.defalut_color));
                left_align.setColorFilter(getResources().getColor(R.color.defalut_color));

                break;
            case 1:
                right_align.setColorFilter(getResources().getColor(R.color.selected_color));
                break;
            case 2:
                center_align.setColorFilter(getResources().getColor(R.color.selected_color));

                break;
            case 3:
                left_align.setColorFilter(getResources().getColor(R.color.selected_color));

                break;
            default:
                right_align.setColorFilter(getResources().getColor(R.color.defalut_color));
                center_align.setColorFilter(getResources().getColor(R.color.defalut_color));
                left_align.setColorFilter(getResources().getColor(R.color.defalut_color));
        }

        if (textView != null) {
            currentTypeface = textView.getTypefaceFonts();
            // A getUnderlineFind result of 0 highlights the underline button; any other value
            // clears it.
            if (textView.getUnderlineFind() == 0) {
                underline.setColorFilter(getResources().getColor(R.color.selected_color));
            } else {
                underline.setColorFilter(getResources().getColor(R.color.defalut_color));
            }

            // isBold decides the bold highlight on its own, independent of boldStyle.
            if (textView.isBold()) {
                bold.setColorFilter(getResources().getColor(R.color.selected_color));
            } else {
                bold.setColorFilter(getResources().getColor(R.color.defalut_color));
            }

            // The size is cast to int for the seek bar, so 42.7 becomes 42, and SeekBar pins
            // values outside its range to its ends.
            textsizeseekbar.setProgress((int) textView.getTextSize());
            textshadowseekbar.setProgress(textView.getShadowWidth());
        }

    }

    /**
     * Binds the views, sets up the interstitial ad, inflates the frame layout chosen by the
     * "categ" extra and wires the handlers. The order matters: layouts is found before the frame
     * is inflated into it, and r1, r2 and the image views are looked up in the inflated frame only
     * after that.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_side);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        sharedPreferences = getSharedPreferences("myprefs", MODE_PRIVATE);

        // The placeholder starts hidden; the consent branch below shows it only when an ad is
        // ready to show.
        lottieAdLayout = findViewById(R.id.rel_lottie_ad);
        lottieAdLayout.setVisibility(View.INVISIBLE);
        // Ads run only after consent. With no consent store an AdmobConsent is created, and with
        // consent stored as false nothing is shown. When the app is in the background nothing
        // happens either.
        if (AdmobConsent.sharedPreferences_consent != null) {
            if (AdmobConsent.sharedPreferences_consent.getBoolean("consent", false)) {
                if (!isApplicationSentToBackground(SideActivity.this)) {
                    // With an ad loaded, the placeholder is shown and a Runnable is posted to run
                    // 2000 ms later on this thread's Handler. Without an ad, the placeholder stays
                    // hidden and a FullScreenAds object is created.
                    if (FullScreenAds.interstitialAd_admob != null) {
                        final Handler handler = new Handler();
                        lottieAdLayout.setVisibility(View.VISIBLE);
                        Runnable inlineShow = new Runnable() {
                            @Override
                            public void run() {
                                if (FullScreenAds.interstitialAd_admob != null) {
                                    FullScreenAds.interstitialAd_admob.show(SideActivity.this);
                                }
                            }
                        };
                        // The registered show step and ad callback are SideActivity$1 and $2.
                        handler.postDelayed(new SideActivity$1(SideActivity.this), 2000);

                        FullScreenAds.interstitialAd_admob.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                MyApplicationClass.mIntersterialAd_showing = false;

                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                MyApplicationClass.mIntersterialAd_showing = false;
                                lottieAdLayout.setVisibility(View.INVISIBLE);

                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                MyApplicationClass.mIntersterialAd_showing = true;
                                lottieAdLayout.setVisibility(View.INVISIBLE);
                            }
                        });
                        FullScreenAds.interstitialAd_admob.setFullScreenContentCallback(new SideActivity$2(SideActivity.this));
                    } else {
                        lottieAdLayout.setVisibility(View.INVISIBLE);
                        new FullScreenAds(SideActivity.this);
                    }
                }

            }
        } else {
            new AdmobConsent(SideActivity.this);
        }

        textscrollview = findViewById(R.id.textscrollview);
        textcolorscrollview = findViewById(R.id.textcolorscrollview);
        textformatscrollview = findViewById(R.id.textformatscrollview);
        textfontscrollview = findViewById(R.id.textfontscrollview);
        textsizeseekbar = findViewById(R.id.textsizeseekbar);
        selectedEffectButton = findViewById(R.id.effectimage1);
        // effectimage1 starts with the highlight, matching the first value of
        // selectedEffectButton.
        selectedEffectButton.setBackgroundResource(R.drawable.buttonshape);

        // Static root shared with other code; every frame layout inflated later goes into it.
        layouts = findViewById(R.id.root);

        exitLayout = findViewById(R.id.exit_activity_share);

        if (sdkVersion == Build.VERSION_CODES.LOLLIPOP_MR1) {
            layouts.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        back_arrow = findViewById(R.id.back);
        backText = findViewById(R.id.back_text);
        saveText = findViewById(R.id.save_text);
        textsizeseekbar = findViewById(R.id.textsizeseekbar);
        RelativeLayout ColorEffect_seekBar_layout = findViewById(R.id.ColorEffect_seekBar_layout);
        SeekBar cornerseekbar = findViewById(R.id.cornerseek);
        chooseOptionLayout = findViewById(R.id.choose_option);
        camera = findViewById(R.id.camera);
        gallery = findViewById(R.id.gallery);
        save = findViewById(R.id.save);
        C_G_hider = findViewById(R.id.C_G_hider);
        addTypeLayout = findViewById(R.id.add_type_layout);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        screenDensity = metrics.density;

        effectTypeLayout = findViewById(R.id.effect_type_layout);
        topAdd = findViewById(R.id.topAdd);
        bottomAdd = findViewById(R.id.bottomAdd);
        stickerList = new ArrayList();

        shadow_colors_scrollview = findViewById(R.id.shadow_colors);
        shadow_colors_scrollview.setVisibility(View.INVISIBLE);

        textshadowseekbar = findViewById(R.id.textshadowseekbar);

        textshadowseekbar.setVisibility(View.INVISIBLE);

        textcolor = findViewById(R.id.text_color);
        textalign = findViewById(R.id.text_format);
        textfont = findViewById(R.id.text_font);
        textsize = findViewById(R.id.text_size);
        text_shadow = findViewById(R.id.text_shadow);
        bold = findViewById(R.id.bold);
        underline = findViewById(R.id.underline);
        left_align = findViewById(R.id.left_Align);
        right_align = findViewById(R.id.right_align);
        center_align = findViewById(R.id.center_align);
        textcolor_text = findViewById(R.id.text_color_text);
        textalign_text = findViewById(R.id.text_format_text);
        textfont_text = findViewById(R.id.text_font_text);
        textsize_text = findViewById(R.id.text_size_text);
        text_shadow_text = findViewById(R.id.text_shadow_text);
        textscrollview.setVisibility(View.INVISIBLE);

        db = new DataBaseClass(this);
        textDialog = new DialogView_Window(this);
        scrollView = findViewById(R.id.horizontalScrollView3);
        // Emptied so exactly one frame layout ends up inside it.
        layouts.removeAllViews();

        // The "categ" extra picks the frame: "side" inflates design2_10 and any other value
        // design2_11. Initializers always rebuilds with design2_10.
        if ((getIntent().getStringExtra("categ")).equals("side")) {

            inflatedView = getLayoutInflater().inflate(R.layout.design2_10, null);

        } else {

            inflatedView = getLayoutInflater().inflate(R.layout.design2_11, null);
        }

        layouts.addView(inflatedView);
        // The frame leaves 240 dp of the screen height free: 2400 − 3 × 240 = 1680 px at density
        // 3. Booleanclass receives the resulting width and height.
        layouts.getLayoutParams().height = (int) (screenHeight - (screenDensity * 240));
        layouts.getLayoutParams().width = screenWidth;

        Booleanclass.width = layouts.getLayoutParams().width;
        Booleanclass.height = layouts.getLayoutParams().height;

        r1 = inflatedView.findViewById(R.id.r1);
        r2 = inflatedView.findViewById(R.id.r2);

        patternlayout = inflatedView.findViewById(R.id.rootpattern);

        RelativeLayout firstLayout = inflatedView.findViewById(R.id.r1);
        RelativeLayout secondLayout = inflatedView.findViewById(R.id.r2);
        r1_bg = inflatedView.findViewById(R.id.r1_bg);
        r2_bg = inflatedView.findViewById(R.id.r2_bg);

        firstImageView = inflatedView.findViewById(R.id.img1);
        secondImageView = inflatedView.findViewById(R.id.img2);
        left_arrow = inflatedView.findViewById(R.id.left1);
        right_arrow = inflatedView.findViewById(R.id.right1);

        effectButton1 = findViewById(R.id.effect1);
        effectButton2 = findViewById(R.id.effect2);
        flip = findViewById(R.id.flip);
        textsticker = findViewById(R.id.textsticker);

        texture = findViewById(R.id.texture);

        flip = findViewById(R.id.flip);
        swap = findViewById(R.id.swap);

        swapText = findViewById(R.id.swaptext);
        textstickerText = findViewById(R.id.Texttext);
        flipText = findViewById(R.id.fliptext);
        addImageText = findViewById(R.id.addimagetext);
        Texturetext = findViewById(R.id.Texturetext);

        addimages = findViewById(R.id.addimages);

        scaleMatrix = new Matrix();
        scaleMatrix1 = new Matrix();
        // The crop screen stays hidden until a picked image passes the size check.
        croplayout = findViewById(R.id.Crop_Activity2);
        croplayout.setVisibility(View.INVISIBLE);

        cropImageView = findViewById(R.id.CropImageView2);
        freeSizeButton = findViewById(R.id.free_size2);
        squareButton = findViewById(R.id.square2);
        rotateButton = findViewById(R.id.rotate2);
        doneButton = findViewById(R.id.done2);

        // Free size starts as the selected crop mode, matching the free ratio set each time the
        // crop screen opens.
        freeSizeButton.setTextColor(getResources().getColor(R.color.text_select));
        squareButton.setTextColor(getResources().getColor(R.color.text_select2));
        rotateButton.setTextColor(getResources().getColor(R.color.text_select2));
        doneButton.setTextColor(getResources().getColor(R.color.text_select2));

        // Confirming exit clears the ad flag and finishes the activity, then hides the panel.
        findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplicationClass.mIntersterialAd_showing = false;
                finish();
                exitLayout.setVisibility(View.GONE);
            }
        });

        findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitLayout.setVisibility(View.GONE);
            }
        });
        // The arrows forward to topAdd and bottomAdd, so they share the same chooser toggle.
        left_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                topAdd.performClick();
            }
        });
        right_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomAdd.performClick();
            }
        });
        // Finishing waits while the shared ad flag is true; otherwise the temporary folder is
        // deleted before the activity finishes.
        back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!MyApplicationClass.mIntersterialAd_showing) {
                    Deletefolder();
                    finish();
                }
            }
        });

        // Returning false leaves the event unconsumed; a down event only hides the sticker's
        // controls.
        layouts.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN && textView != null) {
                    textView.setControlItemsHidden(true);
                }
                return false;
            }
        });

        // Opens the pattern bar, highlights the texture button, and closes the text panels and the
        // horizontal scroll view, so only one tool panel is open.
        texture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                colorsUnselected();
                effectTypeLayout.setVisibility(View.VISIBLE);
                Texturetext.setTextColor(getResources().getColor(R.color.selected_color));
                texture.setColorFilter(getResources().getColor(R.color.selected_color));
                setInVisibilityTextViewRelated();
                invisibleScrollView();
                scrollView.setVisibility(View.INVISIBLE);
                ScrollViewInvisible();
            }
        });

        // Saving needs both frames filled; with either frame empty, only a toast is shown.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((firstImageView.getDrawable() == null) || (secondImageView.getDrawable() == null)) {
                    Toast.makeText(SideActivity.this, "Please Insert Both Images First", Toast.LENGTH_SHORT).show();
                } else {
                    saveImage(v);
                }
            }
        });

        // Free crop: the square ratio stays stored but is not enforced.
        freeSizeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropImageView.setAspectRatio(5, 5);
                cropImageView.setFixedAspectRatio(false);
                freeSizeButton.setTextColor(getResources().getColor(R.color.text_select));
                squareButton.setTextColor(getResources().getColor(R.color.text_select2));
                rotateButton.setTextColor(getResources().getColor(R.color.text_select2));
                doneButton.setTextColor(getResources().getColor(R.color.text_select2));

            }
        });

        // Square crop: the same 5:5 ratio, now enforced by the fixed flag.
        squareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropImageView.setAspectRatio(5, 5);
                cropImageView.setFixedAspectRatio(true);
                freeSizeButton.setTextColor(getResources().getColor(R.color.text_select2));
                squareButton.setTextColor(getResources().getColor(R.color.text_select));
                rotateButton.setTextColor(getResources().getColor(R.color.text_select2));
                doneButton.setTextColor(getResources().getColor(R.color.text_select2));

            }
        });

        // Toggles the chooser: VISIBLE becomes INVISIBLE, INVISIBLE becomes VISIBLE, and GONE
        // becomes VISIBLE after invisibleScrollView. chooseOptionLayout is set to GONE on each
        // press.
        topAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chooseOptionLayout.setVisibility(View.GONE);

                firstFlag = true;
                secondFlag = true;

                if (addTypeLayout.getVisibility() == View.VISIBLE) {
                    addTypeLayout.setVisibility(View.INVISIBLE);

                } else if (addTypeLayout.getVisibility() == View.INVISIBLE) {
                    addTypeLayout.setVisibility(View.VISIBLE);

                } else {
                    invisibleScrollView();
                    addTypeLayout.setVisibility(View.VISIBLE);
                }

            }
        });

        // The same toggle as topAdd; writing the flags before hiding chooseOptionLayout gives the
        // same end state.
        bottomAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                firstFlag = true;
                secondFlag = true;
                chooseOptionLayout.setVisibility(View.GONE);

                if (addTypeLayout.getVisibility() == View.VISIBLE) {
                    addTypeLayout.setVisibility(View.INVISIBLE);

                } else if (addTypeLayout.getVisibility() == View.INVISIBLE) {
                    addTypeLayout.setVisibility(View.VISIBLE);

                } else {
                    invisibleScrollView();
                    addTypeLayout.setVisibility(View.VISIBLE);
                }

            }
        });

        // Each press turns the image in the crop view 90 degrees clockwise and marks rotate as the
        // pressed button.
        rotateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropImageView.rotateImage(90);
                freeSizeButton.setTextColor(getResources().getColor(R.color.text_select2));
                squareButton.setTextColor(getResources().getColor(R.color.text_select2));
                rotateButton.setTextColor(getResources().getColor(R.color.text_select));
                doneButton.setTextColor(getResources().getColor(R.color.text_select2));

            }
        });

        // Closes the crop screen and resets the four button tints to white, then takes the crop.
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The crop view keeps its image while hidden, so the crop can still be read from
                // it after this.
                croplayout.setVisibility(View.INVISIBLE);
                freeSizeButton.setTextColor(getResources().getColor(R.color.white));
                squareButton.setTextColor(getResources().getColor(R.color.white));
                rotateButton.setTextColor(getResources().getColor(R.color.white));
                doneButton.setTextColor(getResources().getColor(R.color.white));

                // The cropped image replaces currentBitmap. The registered done handler
                // (SideActivity$16) is the one that places it.
                currentBitmap = cropImageView.getCroppedImage();

            }
        });

        // The untouched twins trade places, using currentBitmap as the temporary, so currentBitmap
        // ends up holding the old secondOriginalBitmap. firstBitmap and secondBitmap trade places
        // with the images shown in firstImageView and secondImageView, so the next swap or flip starts from them.
        swap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The twins are swapped only when both exist, and the shown bitmaps only when both
                // exist, so a swap with one frame empty changes nothing.
                if (secondOriginalBitmap != null && firstOriginalBitmap != null) {
                    currentBitmap = secondOriginalBitmap;
                    secondOriginalBitmap = firstOriginalBitmap;
                    firstOriginalBitmap = currentBitmap;
                }
                if (firstBitmap != null && secondBitmap != null) {
                    // The views are set from the stored bitmaps, so a mirror applied by flip is
                    // dropped by the next swap.
                    Bitmap top_cropped = secondBitmap;

                    Bitmap bottom_cropped = firstBitmap;
                    if (top_cropped != null)
                        firstImageView.setImageBitmap(top_cropped);

                    if (bottom_cropped != null)
                        secondImageView.setImageBitmap(bottom_cropped);
                    firstBitmap = top_cropped;
                    secondBitmap = bottom_cropped;

                }
            }
        });

        // init sets the preview fonts on the font buttons. createFromAsset throws RuntimeException
        // if a font file is missing, which would end onCreate here.
        init();

        C_G_hider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addTypeLayout.setVisibility(View.INVISIBLE);
            }
        });

        // The chooser is hidden before the camera starts, so it is closed when the crop screen
        // opens.
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addTypeLayout.setVisibility(View.INVISIBLE);
                openCamera(view);
            }
        });

        gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addTypeLayout.setVisibility(View.INVISIBLE);
                openGallery(view);
            }
        });

        effectButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setInVisibilityTextViewRelated();
                effectTypeLayout.setVisibility(View.VISIBLE);
            }
        });

        effectButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                effectTypeLayout.setVisibility(View.INVISIBLE);
            }
        });

        // Shows the chooser directly, unlike topAdd and bottomAdd, which toggle it, and closes the
        // pattern bar and the text panels.
        addimages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                colorsUnselected();
                addimages.setColorFilter(getResources().getColor(R.color.selected_color));
                addImageText.setTextColor(getResources().getColor(R.color.selected_color));
                setInVisibilityTextViewRelated();
                effectTypeLayout.setVisibility(View.INVISIBLE);
                addTypeLayout.setVisibility(View.VISIBLE);
            }
        });

        // Shows the text tool bar and highlights its button after colorsUnselected has reset the
        // others.
        textsticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                colorsUnselected();
                effectTypeLayout.setVisibility(View.INVISIBLE);
                addTypeLayout.setVisibility(View.INVISIBLE);
                textsticker.setColorFilter(getResources().getColor(R.color.selected_color));
                textstickerText.setTextColor(getResources().getColor(R.color.selected_color));
                textscrollview.setVisibility(View.VISIBLE);
            }
        });

        // Publishes this instance through MyApplicationClass.collageActivity.
        MyApplicationClass.collageActivity = this;

        // Opens the format bar and, when a sticker is present, highlights its current alignment,
        // bold and underline state and syncs the seek bars.
        textalign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ScrollViewInvisible();
                ColorChangeSubButtons();
                textalign.setColorFilter(getResources().getColor(R.color.selected_color));
                textalign_text.setTextColor(getResources().getColor(R.color.selected_color));
                textformatscrollview.setVisibility(View.VISIBLE);
                if (textView != null) {
                    AlignmentsSetOriginal();
                }
            }
        });

        // Each text tool button runs the same steps: hide the text sub-panels, reset the five tool
        // tints, then highlight itself and show its own panel. Showing the panel before
        // ScrollViewInvisible would hide it again at once.
        textcolor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ScrollViewInvisible();
                ColorChangeSubButtons();
                textcolor.setColorFilter(getResources().getColor(R.color.selected_color));
                textcolor_text.setTextColor(getResources().getColor(R.color.selected_color));
                textcolorscrollview.setVisibility(View.VISIBLE);
            }
        });

        textsize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ScrollViewInvisible();
                ColorChangeSubButtons();
                textsize.setColorFilter(getResources().getColor(R.color.selected_color));
                textsize_text.setTextColor(getResources().getColor(R.color.selected_color));
                textsizeseekbar.setVisibility(View.VISIBLE);
            }
        });

        // The shadow tool shows both the colour list and the width seek bar.
        text_shadow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ScrollViewInvisible();
                ColorChangeSubButtons();
                text_shadow.setColorFilter(getResources().getColor(R.color.selected_color));
                text_shadow_text.setTextColor(getResources().getColor(R.color.selected_color));
                shadow_colors_scrollview.setVisibility(View.VISIBLE);
                textshadowseekbar.setVisibility(View.VISIBLE);
            }
        });

        textfont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ScrollViewInvisible();
                ColorChangeSubButtons();
                textfont.setColorFilter(getResources().getColor(R.color.selected_color));
                textfont_text.setTextColor(getResources().getColor(R.color.selected_color));
                textfontscrollview.setVisibility(View.VISIBLE);
            }
        });

        // Stores the width only in the static shadowWidth; the sticker's shadow changes when a
        // shadow colour is tapped next.
        textshadowseekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                shadowWidth = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // fromUser filters out setProgress calls made in code, such as the one in
        // AlignmentsSetOriginal, so syncing the bar to a sticker does not resize its text.
        textsizeseekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && textView != null) {
                    textView.setTextSize(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Each press mirrors the stored firstBitmap and secondBitmap from left to right. Those
        // fields are not replaced, so the views always show a single mirror of the stored images.
        flip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // flip1 and flip2 both mirror left to right when given 2, and each returns a new
                // bitmap.
                if (firstBitmap != null)
                    firstImageView.setImageBitmap(flip1(firstBitmap, 2));
                if (secondBitmap != null)
                    secondImageView.setImageBitmap(flip2(secondBitmap, 2));
            }
        });

        // The registered handlers, in the order above; each replaces the inline one of its view.
        findViewById(R.id.yes).setOnClickListener(new SideActivity$3(this));
        findViewById(R.id.no).setOnClickListener(new SideActivity$4(this));
        left_arrow.setOnClickListener(new SideActivity$5(this));
        right_arrow.setOnClickListener(new SideActivity$6(this));
        back_arrow.setOnClickListener(new SideActivity$7(this));
        layouts.setOnTouchListener(new SideActivity$8(this));
        texture.setOnClickListener(new SideActivity$9(this));
        save.setOnClickListener(new SideActivity$10(this));
        freeSizeButton.setOnClickListener(new SideActivity$11(this));
        squareButton.setOnClickListener(new SideActivity$12(this));
        topAdd.setOnClickListener(new SideActivity$13(this));
        bottomAdd.setOnClickListener(new SideActivity$14(this));
        rotateButton.setOnClickListener(new SideActivity$15(this));
        doneButton.setOnClickListener(new SideActivity$16(this));
        swap.setOnClickListener(new SideActivity$17(this));
        C_G_hider.setOnClickListener(new SideActivity$18(this));
        camera.setOnClickListener(new SideActivity$19(this));
        gallery.setOnClickListener(new SideActivity$20(this));
        effectButton1.setOnClickListener(new SideActivity$21(this));
        effectButton2.setOnClickListener(new SideActivity$22(this));
        addimages.setOnClickListener(new SideActivity$23(this));
        textsticker.setOnClickListener(new SideActivity$24(this));
        textalign.setOnClickListener(new SideActivity$25(this));
        textcolor.setOnClickListener(new SideActivity$26(this));
        textsize.setOnClickListener(new SideActivity$27(this));
        text_shadow.setOnClickListener(new SideActivity$28(this));
        textfont.setOnClickListener(new SideActivity$29(this));
        textshadowseekbar.setOnSeekBarChangeListener(new SideActivity$30(this));
        textsizeseekbar.setOnSeekBarChangeListener(new SideActivity$31(this));
        flip.setOnClickListener(new SideActivity$32(this));
    }

    /**
     * Resets the corner radius to 0, rebuilds the frames through Initializers, and replaces
     * roundedCornerLayout with a new instance that is not attached to any layout.
     * roundedCornerLayout must be non-null on entry, because its radius is set first.
     */
    public void actualseekchange() {
        roundedCornerLayout.setCornerRadius(0);
        Initializers();
        roundedCornerLayout = new RoundedCornerLayout(this);
    }

    /**
     * Back first closes the crop screen without taking a crop and resets its ratio and tints; only
     * when the crop screen is closed does it show the exit panel. The superclass is not called, so
     * back alone never finishes the activity. The ad flag is cleared in both cases.
     */
    @Override
    public void onBackPressed() {
        MyApplicationClass.mIntersterialAd_showing = false;
        if (croplayout.getVisibility() == View.VISIBLE) {
            croplayout.setVisibility(View.INVISIBLE);
            cropImageView.setAspectRatio(5, 5);
            cropImageView.setFixedAspectRatio(false);
            freeSizeButton.setTextColor(getResources().getColor(R.color.text_select));
            squareButton.setTextColor(getResources().getColor(R.color.white));
            rotateButton.setTextColor(getResources().getColor(R.color.white));
            doneButton.setTextColor(getResources().getColor(R.color.white));
        } else {
            exitLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Writes the bitmap as a PNG into Pictures/Before After Frames and returns its Uri, or null
     * when writing fails. From API level Q on it inserts a MediaStore row and streams into it;
     * before that it writes the file itself and then registers it with MediaStore. The name
     * carries a random number below 10000, so names can repeat, and in the older branch a repeated
     * name overwrites the existing file.
     */
    public Uri saveBitmap(Bitmap bitmap) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            ContentResolver resolver = getContentResolver();

            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "beforeafter" + (new Random().nextInt(10000)) + ".png");
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "Before After Frames");

            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            savedImageUri = uri;
            try {

                Objects.requireNonNull(uri);
                FileOutputStream outputStream = (FileOutputStream) resolver.openOutputStream(uri);
                // PNG is lossless, so the quality value 100 is ignored.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                Objects.requireNonNull(outputStream);
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
                // A failed write is no saved image, so no share screen opens on it.
                savedImageUri = null;
            }
            return savedImageUri;
        } else {
            // Before API level Q this writes under the shared storage root, which needs the
            // storage write permission; without it the FileOutputStream throws and null is
            // returned.
            String path = Environment.getExternalStorageDirectory() + "/Before After Frames";
            File directory = new File(path);
            if (!directory.exists()) {
                // If mkdirs fails, the write below throws and null is returned.
                directory.mkdirs();
            }
            // Example name: beforeafter_4821.png.
            File file = new File(directory, String.format("%s_%d.png", "beforeafter", (new Random().nextInt(10000))));
            try {
                FileOutputStream fos = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.close();
            } catch (Exception e) {
                // Nothing was written, so no row is added and no Uri is returned.
                return null;
            }
            // The legacy DATA column gives MediaStore the file path, which is how the new file is
            // found before API level Q.
            ContentValues image = new ContentValues(3);
            image.put(MediaStore.Images.Media.TITLE, "beforeafter");
            image.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
            image.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());

            savedImageUri = Uri.fromFile(file.getAbsoluteFile());

            getContentResolver()
                    .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
            System.out.println("#### savedImageUri <Q " + savedImageUri);

            return savedImageUri;
        }
    }

    /**
     * Shows a blocking progress dialog, tints the save button, and captures the root layout on the
     * UI thread, where view drawing has to run; it then starts a background thread with the
     * screenshot and the dialog.
     */
    public void saveImage(View view) {
        final ProgressDialog progressDialog = ProgressDialog.show(SideActivity.this, "Please Wait", "Image is saving");
        save.setColorFilter(getResources().getColor(R.color.text_select));
        saveText.setTextColor(getResources().getColor(R.color.text_select));
        // Captured before the thread starts, so the saved image matches what is on screen when
        // save is pressed.
        final Bitmap screenShot = getScreenShot();

        Runnable inlineSave = new Runnable() {
            public void run() {
                if (screenShot != null) {
                    savedImageUri = saveBitmap(screenShot);
                }

                runOnUiThread(new Runnable() {
                    public void run() {
                        progressDialog.dismiss();

                        saveText.setTextColor(getResources().getColor(R.color.white));
                        save.setColorFilter(getResources().getColor(R.color.white));

                        if (screenShot != null && savedImageUri != null && !isApplicationSentToBackground(SideActivity.this)) {
                            Intent intent = new Intent(SideActivity.this, SavedWorkActivity.class);
                            intent.putExtra("path", savedImageUri.toString());
                            intent.putExtra("rati", screenShot.getWidth() + "x" + screenShot.getHeight());
                            startActivity(intent);
                            finish();
                        }

                    }
                });
            }
        };
        // The registered save worker is SideActivity$37.
        new Thread(new SideActivity$37(this, screenShot, progressDialog)).start();
    }

    /**
     * Draws the root view into a new ARGB_8888 bitmap of its measured size, after painting its
     * background white so transparent parts come out white. Returns null if anything throws, for
     * example createBitmap with a width of 0 before the view is measured. At 4 bytes per pixel, a
     * 1080×1680 root takes about 7.3 MB.
     */
    public Bitmap getScreenShot() {
        Bitmap bitmap = null;
        try {
            View v = findViewById(R.id.root);
            // The white background stays on the root after the capture.
            v.setBackgroundColor(Color.WHITE);
            bitmap = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bitmap);
            v.draw(c);
        } catch (Exception e) {
            Log.d("ScreenShotActivity", "Failed to capture screenshot because:" + e.getMessage());
        }
        return bitmap;
    }

    /**
     * These static accessors take the activity explicitly, so the listener classes and touch
     * handlers all read and write gesture state the same way. Names ending in 1 refer to secondImageView's
     * state.
     */
    public static void setImageHeight1(SideActivity ra, int in) {
        ra.mImageHeight1 = in;
    }

    public static float getRotationDegrees(SideActivity ra) {
        return ra.mRotationDegrees;
    }

    public static BitmapStickerView getCurrentView(SideActivity ra) {
        return ra.mCurrentView;
    }

    public static void resetRotationDegrees(SideActivity ra) {
        ra.mRotationDegrees = 0;
    }

    public static ScaleGestureDetector getScaleDetector(SideActivity ra) {
        return ra.mScaleDetector;
    }

    public static RotateGestureDetector getRotateDetector(SideActivity ra) {
        return ra.mRotateDetector;
    }

    public static void subtractRotationDegrees(SideActivity ra, float in) {
        ra.mRotationDegrees -= in;
    }

    public static MoveGestureDetector getMoveDetector(SideActivity ra) {
        return ra.mMoveDetector;
    }

    public static ShoveGestureDetector getShoveDetector(SideActivity ra) {
        return ra.mShoveDetector;
    }

    public static Matrix getMatrix(SideActivity ra) {
        return ra.mMatrix;
    }

    public static float getFocusX(SideActivity ra) {
        return ra.mFocusX;
    }

    /**
     * No limit is applied here; ScaleListener clamps right after calling it.
     */
    public static void multiplyScaleFactor(SideActivity ra, float in) {
        ra.mScaleFactor *= in;
    }

    public static float getScaleFactor(SideActivity ra) {
        return ra.mScaleFactor;
    }

    public static void setScaleFactor(SideActivity ra, float in) {
        ra.mScaleFactor = in;
    }

    public static ScaleGestureDetector getScaleDetector1(SideActivity ra) {
        return ra.mScaleDetector1;
    }

    public static void setFocusX(SideActivity ra, float in) {
        ra.mFocusX = in;
    }

    public static RotateGestureDetector getRotateDetector1(SideActivity ra) {
        return ra.mRotateDetector1;
    }

    public static void addFocusX(SideActivity ra, float in) {
        ra.mFocusX += in;
    }

    public static MoveGestureDetector getMoveDetector1(SideActivity ra) {
        return ra.mMoveDetector1;
    }

    public static ShoveGestureDetector getShoveDetector1(SideActivity ra) {
        return ra.mShoveDetector1;
    }

    public static Matrix getMatrix1(SideActivity ra) {
        return ra.mMatrix1;
    }

    public static float getFocusY(SideActivity ra) {
        return ra.mFocusY;
    }

    public static void setFocusY(SideActivity ra, float in) {
        ra.mFocusY = in;
    }

    public static void addFocusY(SideActivity ra, float in) {
        ra.mFocusY += in;
    }

    public static int getAlpha(SideActivity ra) {
        return ra.mAlpha;
    }

    public static void setAlpha(SideActivity ra, int in) {
        ra.mAlpha = in;
    }

    /**
     * The float is added to an int field with +=, which narrows silently and drops the fraction:
     * 255 + 0.7 stays 255, and 255 − 0.7 becomes 254.
     */
    public static void addAlpha(SideActivity ra, float in) {
        ra.mAlpha += in;
    }

    public static int getImageWidth(SideActivity ra) {
        return ra.mImageWidth;
    }

    public static void setImageWidth(SideActivity ra, int in) {
        ra.mImageWidth = in;
    }

    public static int getImageHeight(SideActivity ra) {
        return ra.mImageHeight;
    }

    public static void setImageHeight(SideActivity ra, int in) {
        ra.mImageHeight = in;
    }

    public static float getScaleFactor1(SideActivity ra) {
        return ra.mScaleFactor1;
    }

    public static void setScaleFactor1(SideActivity ra, float in) {
        ra.mScaleFactor1 = in;
    }

    /**
     * Like multiplyScaleFactor, no limit is applied here; ScaleListener1 clamps right after
     * calling it.
     */
    public static void multiplyScaleFactor1(SideActivity ra, float in) {
        ra.mScaleFactor1 *= in;
    }

    public static void resetMinScaleFactor1(SideActivity ra) {
        ra.minScaleFactor1 = 0.1f;
    }

    public static void resetRotationDegrees1(SideActivity ra) {
        ra.mRotationDegrees1 = 0;
    }

    public static void resetMinScaleFactor(SideActivity ra) {
        ra.minScaleFactor = 0.1f;
    }

    public static float getRotationDegrees1(SideActivity ra) {
        return ra.mRotationDegrees1;
    }

    public static void subtractRotationDegrees1(SideActivity ra, float in) {
        ra.mRotationDegrees1 -= in;
    }

    public static float getFocusX1(SideActivity ra) {
        return ra.mFocusX1;
    }

    public static void setFocusX1(SideActivity ra, float in) {
        ra.mFocusX1 = in;
    }

    public static void addFocusX1(SideActivity ra, float in) {
        ra.mFocusX1 += in;
    }

    public static float getFocusY1(SideActivity ra) {
        return ra.mFocusY1;
    }

    public static void setFocusY1(SideActivity ra, float in) {
        ra.mFocusY1 = in;
    }

    public static void addFocusY1(SideActivity ra, float in) {
        ra.mFocusY1 += in;
    }

    public static int getAlpha1(SideActivity ra) {
        return ra.mAlpha1;
    }

    public static void setAlpha1(SideActivity ra, int in) {
        ra.mAlpha1 = in;
    }

    /**
     * The same narrowing as addAlpha, on the second picture's alpha.
     */
    public static void addAlpha1(SideActivity ra, float in) {
        ra.mAlpha1 += in;
    }

    public static int getImageWidth1(SideActivity ra) {
        return ra.mImageWidth1;
    }

    public static void setImageWidth1(SideActivity ra, int in) {
        ra.mImageWidth1 = in;
    }

    public static int getImageHeight1(SideActivity ra) {
        return ra.mImageHeight1;
    }

    /**
     * Returns the five text tool buttons and their labels to the default tint and hides the size
     * seek bar; the other sub-panels are left to ScrollViewInvisible.
     */
    public void ColorChangeSubButtons() {
        if (textsizeseekbar.getVisibility() == View.VISIBLE)
            textsizeseekbar.setVisibility(View.INVISIBLE);
        textsize.setColorFilter(getResources().getColor(R.color.defalut_color));
        textfont.setColorFilter(getResources().getColor(R.color.defalut_color));
        textalign.setColorFilter(getResources().getColor(R.color.defalut_color));
        textcolor.setColorFilter(getResources().getColor(R.color.defalut_color));
        text_shadow.setColorFilter(getResources().getColor(R.color.defalut_color));

        textcolor_text.setTextColor(getResources().getColor(R.color.defalut_color));
        textalign_text.setTextColor(getResources().getColor(R.color.defalut_color));
        textfont_text.setTextColor(getResources().getColor(R.color.defalut_color));
        textsize_text.setTextColor(getResources().getColor(R.color.defalut_color));
        text_shadow_text.setTextColor(getResources().getColor(R.color.defalut_color));

    }

    /**
     * Hides the six text sub-panels but leaves textscrollview and the button tints alone;
     * setInVisibilityTextViewRelated also closes textscrollview itself.
     */
    public void ScrollViewInvisible() {
        textcolorscrollview.setVisibility(View.INVISIBLE);
        textformatscrollview.setVisibility(View.INVISIBLE);
        textfontscrollview.setVisibility(View.INVISIBLE);
        shadow_colors_scrollview.setVisibility(View.INVISIBLE);
        if (textsizeseekbar.getVisibility() == View.VISIBLE)
            textsizeseekbar.setVisibility(View.INVISIBLE);
        if (textshadowseekbar.getVisibility() == View.VISIBLE)
            textshadowseekbar.setVisibility(View.INVISIBLE);

    }

    /**
     * Clears the highlight from the three alignment buttons, so alignText can then highlight the
     * chosen one.
     */
    public void AlignButtons() {
        left_align.setColorFilter(getResources().
                getColor(R.color.defalut_color));
        center_align.setColorFilter(getResources().
                getColor(R.color.defalut_color));
        right_align.setColorFilter(getResources().
                getColor(R.color.defalut_color));
    }

    // bold, underline and alignment buttons of the text format bar
    public void alignText(View view) {
        // Dispatches the format bar's buttons by view id. Without a sticker, each case hides the
        // text sub-panels and asks for one. The alignment cases store both a Gravity and the int
        // that AlignmentsSetOriginal reads back to highlight the right button.
        switch (view.getId()) {
            case R.id.bold:
                if (textView == null) {
                    ScrollViewInvisible();
                    ColorChangeSubButtons();
                    Toast.makeText(SideActivity.this, "Please add font", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The bold toggle compares typefaces by reference. If the sticker reports the same
                // Typeface object as currentTypeface, it is set bold and boldStyle becomes BOLD;
                // any other object resets it to currentTypeface with NORMAL.
                if (textView.getFontType() == currentTypeface) {
                    textView.setFontFace(currentTypeface,
                            Typeface.BOLD);
                    boldStyle = Typeface.BOLD;

                    bold.setColorFilter(getResources().getColor(R.color.selected_color));
                    System.out.println("&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&& CASE 1");
                } else {
                    textView.setFontFace(currentTypeface,
                            Typeface.NORMAL);
                    boldStyle = Typeface.NORMAL;

                    bold.setColorFilter(getResources().getColor(R.color.defalut_color));
                    System.out.println("&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&& CASE 2");
                }
                break;
            case R.id.center_align:
                if (textView == null) {
                    ScrollViewInvisible();
                    ColorChangeSubButtons();
                    Toast.makeText(SideActivity.this, "Please add font", Toast.LENGTH_SHORT).show();
                    return;
                }
                AlignButtons();
                center_align.setColorFilter(getResources().getColor(R.color.selected_color));
                textView.setText_Allignment(Gravity.CENTER);
                textView.setAllignmentIntValue(2);
                break;
            case R.id.left_Align:
                if (textView == null) {
                    ScrollViewInvisible();
                    ColorChangeSubButtons();
                    Toast.makeText(SideActivity.this, "Please add font", Toast.LENGTH_SHORT).show();
                    return;
                }
                AlignButtons();
                left_align.setColorFilter(getResources().getColor(R.color.selected_color));
                textView.setText_Allignment(Gravity.START);
                textView.setAllignmentIntValue(3);
                break;
            case R.id.right_align:
                if (textView == null) {
                    ScrollViewInvisible();
                    ColorChangeSubButtons();
                    Toast.makeText(SideActivity.this, "Please add font", Toast.LENGTH_SHORT).show();
                    return;
                }
                AlignButtons();
                right_align.setColorFilter(getResources().getColor(R.color.selected_color));
                textView.setText_Allignment(Gravity.END);
                textView.setAllignmentIntValue(1);
                break;
            case R.id.underline:
                if (textView == null) {
                    ScrollViewInvisible();
                    ColorChangeSubButtons();
                    Toast.makeText(SideActivity.this, "Please add font", Toast.LENGTH_SHORT).show();
                    return;
                }
                textView.setUnderline(underline);
                break;
        }
    }

    /**
     * Returns a mirrored copy of d: t 2 mirrors left to right, t 1 top to bottom, and any other
     * value returns null. createBitmap shifts the mirrored result back into positive coordinates,
     * so the copy has d's size, and d itself is left unchanged.
     */
    public static Bitmap flip1(Bitmap d, int t) {
        Matrix matrix = new Matrix();

        // horizontal flip
        if (t == 2) {
            // A row-major 3×3 matrix that negates x. After createBitmap's shift each pixel column
            // lands on its mirror: column 10 of a 100-wide image becomes column 89.
            float[] mirrorY = {-1, 0, 0, 0, 1, 0, 0, 0, 1};
            Matrix matrixMirrorY = new Matrix();
            matrixMirrorY.setValues(mirrorY);

            matrix.postConcat(matrixMirrorY);
            return Bitmap.createBitmap(d, 0, 0, d.getWidth(), d.getHeight(), matrix, true);
        }

        // vertical flip
        else if (t == 1) {

            // The same shape negating y, so rows are mirrored: row 0 of a 50-high image becomes
            // row 49.
            float[] mirrorX = {1, 0, 0, 0, -1, 0, 0, 0, 1};
            Matrix matrixMirrorX = new Matrix();
            matrixMirrorX.setValues(mirrorX);
            matrix.postConcat(matrixMirrorX);
            return Bitmap.createBitmap(d, 0, 0, d.getWidth(), d.getHeight(), matrix, true);
        }
        return null;
    }

    /**
     * Gives the same mirrors as flip1 for the same t values, 1 top to bottom and 2 left to right;
     * only the branch order and the local names differ.
     */
    public static Bitmap flip2(Bitmap d, int t) {

        Matrix matrix = new Matrix();

        // vertical flip
        if (t == 1) {
            float[] mirrorY = {1, 0, 0, 0, -1, 0, 0, 0, 1};
            Matrix matrixMirrorY = new Matrix();
            matrixMirrorY.setValues(mirrorY);

            matrix.postConcat(matrixMirrorY);
            return Bitmap.createBitmap(d, 0, 0, d.getWidth(), d.getHeight(), matrix, true);
        }

        // horizontal flip
        else if (t == 2) {

            float[] mirrorX = {-1, 0, 0, 0, 1, 0, 0, 0, 1};
            Matrix matrixMirrorX = new Matrix();
            matrixMirrorX.setValues(mirrorX);
            matrix.postConcat(matrixMirrorX);
            return Bitmap.createBitmap(d, 0, 0, d.getWidth(), d.getHeight(), matrix, true);
        }
        return null;
    }

    /**
     * Deletes the app's internal cache directory and everything in it; any exception is ignored.
     */
    public void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception ignored) {
        }
    }

    /**
     * Deletes a file, or a directory depth-first, and returns true only if everything was deleted.
     * It stops at the first failure, leaving later entries and the directory in place. A null or
     * missing path returns false.
     */
    public boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile())
            return dir.delete();
        else return false;
    }

    /**
     * Encodes the bitmap as PNG bytes. PNG ignores the quality argument, so 0 still gives a
     * lossless image. The result has the byte[] form that saveImageInDB takes.
     */
    public static byte[] getBytes(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream);
        return stream.toByteArray();
    }

    public void invisibleScrollView() {
    }

    // text colour buttons
    public void onClick(View view) {
        // Sets the sticker's text colour from the tapped swatch id; an unknown id changes nothing.
        // parseColor reads each #RRGGBB string as a fully opaque colour, and Color's named
        // constants are opaque as well.
        if (textView == null) {
            ScrollViewInvisible();
            ColorChangeSubButtons();
            Toast.makeText(SideActivity.this, "Please add font", Toast.LENGTH_SHORT).show();
            return;
        }
        switch (view.getId()) {
            case R.id.black:
                textView.setTextColor(Color.BLACK);
                break;
            case R.id.blue:
                textView.setTextColor(Color.BLUE);
                break;
            case R.id.green:
                textView.setTextColor(Color.GREEN);
                break;
            case R.id.red:
                textView.setTextColor(Color.RED);
                break;
            case R.id.white:
                textView.setTextColor(Color.WHITE);
                break;
            case R.id.color1:
                textView.setTextColor(Color.parseColor("#8E388E"));
                break;
            case R.id.color2:
                textView.setTextColor(Color.parseColor("#7171C6"));
                break;
            case R.id.color3:
                textView.setTextColor(Color.parseColor("#8E8E38"));
                break;
            case R.id.color4:
                textView.setTextColor(Color.parseColor("#C67171"));
                break;
            case R.id.color5:
                textView.setTextColor(Color.parseColor("#FFA500"));
                break;
            case R.id.color6:
                textView.setTextColor(Color.parseColor("#2e9f83"));
                break;
            case R.id.color7:
                textView.setTextColor(Color.parseColor("#666633"));
                break;
            case R.id.color8:
                textView.setTextColor(Color.parseColor("#f9a825"));
                break;
            case R.id.color9:
                textView.setTextColor(Color.parseColor("#006699"));
                break;
            case R.id.color10:
                textView.setTextColor(Color.parseColor("#f58996"));
                break;
            case R.id.color11:
                textView.setTextColor(Color.parseColor("#900c3e"));
                break;
            case R.id.color12:
                textView.setTextColor(Color.parseColor("#FF8000"));
                break;
            case R.id.color13:
                textView.setTextColor(Color.parseColor("#F0E68C"));
                break;
            case R.id.color14:
                textView.setTextColor(Color.parseColor("#97E075"));
                break;
            case R.id.color15:
                textView.setTextColor(Color.parseColor("#FF83FA"));
                break;
            case R.id.color16:
                textView.setTextColor(Color.parseColor("#E6CEA8"));
                break;
            case R.id.color17:
                textView.setTextColor(Color.parseColor("#A56B46"));
                break;
            case R.id.color18:
                textView.setTextColor(Color.parseColor("#B55239"));
                break;
            case R.id.color19:
                textView.setTextColor(Color.parseColor("#FFAEB9"));
                break;
            case R.id.color20:
                textView.setTextColor(Color.parseColor("#8D4A43"));
                break;
            case R.id.color21:
                textView.setTextColor(Color.parseColor("#75E0A3"));
                break;
            case R.id.color22:
                textView.setTextColor(Color.parseColor("#91553D"));
                break;
            case R.id.color23:
                textView.setTextColor(Color.parseColor("#35ABE5"));
                break;
            case R.id.color24:
                textView.setTextColor(Color.parseColor("#E2BF88"));
                break;
            case R.id.color25:
                textView.setTextColor(Color.parseColor("#0E7C62"));
                break;
            case R.id.color26:
                textView.setTextColor(Color.parseColor("#5ADBED"));
                break;
            case R.id.color27:
                textView.setTextColor(Color.parseColor("#B7B7B7"));
                break;
            case R.id.color28:
                textView.setTextColor(Color.parseColor("#D435E5"));
                break;
            case R.id.color29:
                textView.setTextColor(Color.parseColor("#212121"));
                break;
            case R.id.color30:
                textView.setTextColor(Color.parseColor("#A035E5"));
                break;
            case R.id.color31:
                textView.setTextColor(Color.parseColor("#E5502E"));
                break;
            case R.id.color32:
                textView.setTextColor(Color.parseColor("#ef9a9a"));
                break;
            case R.id.color33:
                textView.setTextColor(Color.parseColor("#4a148c"));
                break;
            case R.id.color34:
                textView.setTextColor(Color.parseColor("#f8bbd0"));
                break;
            case R.id.color35:
                textView.setTextColor(Color.parseColor("#00e5ff"));
                break;
            case R.id.color36:
                textView.setTextColor(Color.parseColor("#b39ddb"));
                break;
            case R.id.color37:
                textView.setTextColor(Color.parseColor("#ffea00"));
                break;
            case R.id.color38:
                textView.setTextColor(Color.parseColor("#ff9800"));
                break;
            case R.id.color39:
                textView.setTextColor(Color.parseColor("#00c853"));
                break;
            case R.id.color40:
                textView.setTextColor(Color.parseColor("#f50057"));
                break;
            case R.id.color41:
                textView.setTextColor(Color.parseColor("#80cbc4"));
                break;
        }
    }

    // text shadow colour buttons
    public void applyShadowColor(View view) {
        // Applies the tapped shadow colour with the width currently in shadowWidth; an unknown id
        // changes nothing. Each colour string has six hex digits, so each shadow colour is opaque.
        if (textView == null) {
            ScrollViewInvisible();
            ColorChangeSubButtons();
            Toast.makeText(SideActivity.this, "Please add font", Toast.LENGTH_SHORT).show();
        } else {
            switch (view.getId()) {
                case R.id.shadow_color1:
                    textView.setShadowColor(Color.parseColor("#4CAF50"), shadowWidth);
                    break;
                case R.id.shadow_color2:
                    textView.setShadowColor(Color.parseColor("#2196F3"), shadowWidth);
                    break;
                case R.id.shadow_color3:
                    textView.setShadowColor(Color.parseColor("#00BCD4"), shadowWidth);
                    break;
                case R.id.shadow_color4:
                    textView.setShadowColor(Color.parseColor("#000000"), shadowWidth);
                    break;
                case R.id.shadow_color5:
                    textView.setShadowColor(Color.parseColor("#FFEB3B"), shadowWidth);
                    break;
                case R.id.shadow_color6:
                    textView.setShadowColor(Color.parseColor("#212121"), shadowWidth);
                    break;
                case R.id.shadow_color7:
                    textView.setShadowColor(Color.parseColor("#444444"), shadowWidth);
                    break;
                case R.id.shadow_color8:
                    textView.setShadowColor(Color.parseColor("#E91E63"), shadowWidth);
                    break;
                case R.id.shadow_color9:
                    textView.setShadowColor(Color.parseColor("#009688"), shadowWidth);
                    break;
                case R.id.shadow_color10:
                    textView.setShadowColor(Color.parseColor("#9C27B0"), shadowWidth);
                    break;
                case R.id.shadow_color11:
                    textView.setShadowColor(Color.parseColor("#4CAF50"), shadowWidth);
                    break;
                case R.id.shadow_color12:
                    textView.setShadowColor(Color.parseColor("#f9a825"), shadowWidth);
                    break;
                case R.id.shadow_color13:
                    textView.setShadowColor(Color.parseColor("#4CAF50"), shadowWidth);
                    break;
                case R.id.shadow_color14:
                    textView.setShadowColor(Color.parseColor("#f58996"), shadowWidth);
                    break;
                case R.id.shadow_color15:
                    textView.setShadowColor(Color.parseColor("#FF5722"), shadowWidth);
                    break;
                case R.id.shadow_color16:
                    textView.setShadowColor(Color.parseColor("#76FF03"), shadowWidth);
                    break;
                case R.id.shadow_color17:
                    textView.setShadowColor(Color.parseColor("#4E342E"), shadowWidth);
                    break;
                case R.id.shadow_color18:
                    textView.setShadowColor(Color.parseColor("#FF6F00"), shadowWidth);
                    break;
                case R.id.shadow_color19:
                    textView.setShadowColor(Color.parseColor("#FFFFFF"), shadowWidth);
                    break;
                case R.id.shadow_color20:
                    textView.setShadowColor(Color.parseColor("#FFEB3B"), shadowWidth);
                    break;

            }
        }

    }

    /**
     * Loads each preview font from assets and sets it on its button in the font bar. applyFonts
     * loads the same files again on a tap, so a file renamed in one method has to be renamed in
     * the other.
     */
    public void init() {
        Button btn_2 = findViewById(R.id.btn_2);
        Button btn_3 = findViewById(R.id.btn_3);
        Button btn_7 = findViewById(R.id.btn_7);
        Button btn_8 = findViewById(R.id.btn_8);
        Button btn_9 = findViewById(R.id.btn_9);
        Button btn_10 = findViewById(R.id.btn_10);
        Button btn_11 = findViewById(R.id.btn_11);
        Button btn_12 = findViewById(R.id.btn_12);
        Button btn_14 = findViewById(R.id.btn_14);
        Button btn_15 = findViewById(R.id.btn_15);
        Button btn_16 = findViewById(R.id.btn_16);
        Button btn_17 = findViewById(R.id.btn_17);
        Button btn_18 = findViewById(R.id.btn_18);
        Button btn_19 = findViewById(R.id.btn_19);
        Button btn_20 = findViewById(R.id.btn_20);
        Button btn_21 = findViewById(R.id.btn_21);
        Button btn_23 = findViewById(R.id.btn_23);
        Button btn_24 = findViewById(R.id.btn_24);
        Button btn_25 = findViewById(R.id.btn_25);
        Button btn_26 = findViewById(R.id.btn_26);
        Button btn1 = findViewById(R.id.btn1);
        Button btn2 = findViewById(R.id.btn2);
        Button btn3 = findViewById(R.id.btn3);
        Button btn4 = findViewById(R.id.btn4);
        Button btn5 = findViewById(R.id.btn5);
        Button btn6 = findViewById(R.id.btn6);
        Button btn7 = findViewById(R.id.btn7);
        Button btn8 = findViewById(R.id.btn8);
        Button btn9 = findViewById(R.id.btn9);
        Button btn10 = findViewById(R.id.btn10);
        Button btn12 = findViewById(R.id.btn12);
        Button btn13 = findViewById(R.id.btn13);
        Button btn14 = findViewById(R.id.btn14);
        Button btn15 = findViewById(R.id.btn15);
        Button btn17 = findViewById(R.id.btn17);
        Button btn18 = findViewById(R.id.btn18);
        Button btn19 = findViewById(R.id.btn19);
        Button btn21 = findViewById(R.id.btn21);
        Button btn22 = findViewById(R.id.btn22);
        Button btn23 = findViewById(R.id.btn23);
        Button btn24 = findViewById(R.id.btn24);
        Button btn25 = findViewById(R.id.btn25);
        Button btn27 = findViewById(R.id.btn27);
        Button btn28 = findViewById(R.id.btn28);
        Button btn29 = findViewById(R.id.btn29);
        Button btn30 = findViewById(R.id.btn30);
        Button btn31 = findViewById(R.id.btn31);
        Button btn32 = findViewById(R.id.btn32);
        Button btn33 = findViewById(R.id.btn33);
        Button btn34 = findViewById(R.id.btn34);

        // createFromAsset throws RuntimeException when the asset path does not exist, so each path
        // here has to match a file under assets/fonts exactly, spaces and case included.
        Typeface tf = Typeface.createFromAsset(getAssets(),
                "fonts/antique_book_cover.ttf.otf");
        btn_2.setTypeface(tf);
        Typeface tf1 = Typeface.createFromAsset(getAssets(),
                "fonts/big_noodle_titling_oblique.ttf");
        btn_3.setTypeface(tf1);
        Typeface tf2 = Typeface.createFromAsset(getAssets(),
                "fonts/Yonkie.ttf");
        btn_7.setTypeface(tf2);
        Typeface tf3 = Typeface.createFromAsset(getAssets(),
                "fonts/charlotte.ttf");
        btn_8.setTypeface(tf3);
        Typeface tf4 = Typeface.createFromAsset(getAssets(), "fonts/Congrats Script - TTF.ttf");
        btn_9.setTypeface(tf4);
        Typeface tf5 = Typeface.createFromAsset(getAssets(), "fonts/CoronaDemoVersion.ttf.otf");
        btn_10.setTypeface(tf5);
        Typeface tf6 = Typeface.createFromAsset(getAssets(), "fonts/GISELLE.ttf");
        btn_11.setTypeface(tf6);
        Typeface tf7 = Typeface.createFromAsset(getAssets(), "fonts/GreatVibes-Regular.ttf");
        btn_12.setTypeface(tf7);
        Typeface tf8 = Typeface.createFromAsset(getAssets(), "fonts/Hollen amare sans - DEMO.ttf.otf");
        btn_14.setTypeface(tf8);
        Typeface tf9 = Typeface.createFromAsset(getAssets(), "fonts/March into Spring - TTF.ttf");
        btn_15.setTypeface(tf9);
        Typeface tf10 = Typeface.createFromAsset(getAssets(), "fonts/Minnie Queen Font.ttf");
        btn_16.setTypeface(tf10);
        Typeface tf11 = Typeface.createFromAsset(getAssets(), "fonts/Multicolore.ttf.otf");
        btn_17.setTypeface(tf11);
        Typeface tf12 = Typeface.createFromAsset(getAssets(), "fonts/My Lovely Demo.ttf");
        btn_18.setTypeface(tf12);
        Typeface tf13 = Typeface.createFromAsset(getAssets(), "fonts/Retrocycles.ttf.otf");
        btn_19.setTypeface(tf13);
        Typeface tf14 = Typeface.createFromAsset(getAssets(), "fonts/ROMANTICE.ttf.otf");
        btn_20.setTypeface(tf14);
        Typeface tf15 = Typeface.createFromAsset(getAssets(), "fonts/SivarPro.ttf.otf");
        btn_21.setTypeface(tf15);
        Typeface tf16 = Typeface.createFromAsset(getAssets(), "fonts/Sunshine.ttf");
        btn_23.setTypeface(tf16);
        Typeface tf17 = Typeface.createFromAsset(getAssets(), "fonts/thryn___.ttf");
        btn_24.setTypeface(tf17);
        Typeface tf18 = Typeface.createFromAsset(getAssets(), "fonts/Vampire Calligraphy - TTF.ttf");
        btn_25.setTypeface(tf18);
        Typeface tf19 = Typeface.createFromAsset(getAssets(), "fonts/Vonique 43_D.ttf.otf");
        btn_26.setTypeface(tf19);
        Typeface tf20 = Typeface.createFromAsset(getAssets(), "fonts/ALGER.TTF");
        btn1.setTypeface(tf20);
        Typeface tf21 = Typeface.createFromAsset(getAssets(), "fonts/arialbd.ttf");
        btn2.setTypeface(tf21);
        Typeface tf22 = Typeface.createFromAsset(getAssets(), "fonts/arizonia_regular_0.ttf");
        btn3.setTypeface(tf22);
        Typeface tf23 = Typeface.createFromAsset(getAssets(), "fonts/BACK_TO_BLACK_DEMO_REGULAR.TTF");
        btn4.setTypeface(tf23);
        Typeface tf24 = Typeface.createFromAsset(getAssets(), "fonts/BELL.TTF");
        btn5.setTypeface(tf24);
        Typeface tf25 = Typeface.createFromAsset(getAssets(), "fonts/BELLB.TTF");
        btn6.setTypeface(tf25);
        Typeface tf26 = Typeface.createFromAsset(getAssets(), "fonts/BELLI.TTF");
        btn7.setTypeface(tf26);
        Typeface tf27 = Typeface.createFromAsset(getAssets(), "fonts/bernhc.TTF");
        btn8.setTypeface(tf27);
        Typeface tf28 = Typeface.createFromAsset(getAssets(), "fonts/broadw.TTF");
        btn9.setTypeface(tf28);
        Typeface tf29 = Typeface.createFromAsset(getAssets(), "fonts/brushsci.TTF");
        btn10.setTypeface(tf29);
        Typeface tf30 = Typeface.createFromAsset(getAssets(), "fonts/castelar.TTF");
        btn12.setTypeface(tf30);
        Typeface tf31 = Typeface.createFromAsset(getAssets(), "fonts/dancingScript-Regular.otf");
        btn13.setTypeface(tf31);
        Typeface tf32 = Typeface.createFromAsset(getAssets(), "fonts/forte.TTF");
        btn14.setTypeface(tf32);
        Typeface tf33 = Typeface.createFromAsset(getAssets(), "fonts/Hugs & Kisses xoxo Demo.ttf");
        btn15.setTypeface(tf33);
        Typeface tf34 = Typeface.createFromAsset(getAssets(), "fonts/magnet.TTF");
        btn17.setTypeface(tf34);
        Typeface tf35 = Typeface.createFromAsset(getAssets(), "fonts/misteral.TTF");
        btn18.setTypeface(tf35);
        Typeface tf36 = Typeface.createFromAsset(getAssets(), "fonts/rage.TTF");
        btn19.setTypeface(tf36);
        Typeface tf37 = Typeface.createFromAsset(getAssets(), "fonts/SCRIPTBL.TTF");
        btn21.setTypeface(tf37);
        Typeface tf38 = Typeface.createFromAsset(getAssets(), "fonts/showg.TTF");
        btn22.setTypeface(tf38);
        Typeface tf39 = Typeface.createFromAsset(getAssets(), "fonts/Sofia-Regular.otf");
        btn23.setTypeface(tf39);
        Typeface tf40 = Typeface.createFromAsset(getAssets(), "fonts/ufonts.com_matura-mt-script-capitals.ttf");
        btn24.setTypeface(tf40);
        Typeface tf41 = Typeface.createFromAsset(getAssets(), "fonts/VINERITC.TTF");
        btn25.setTypeface(tf41);
        Typeface tf42 = Typeface.createFromAsset(getAssets(), "fonts/VLADIMIR.TTF");
        btn27.setTypeface(tf42);
        Typeface tf43 = Typeface.createFromAsset(getAssets(), "fonts/harangton.TTF");
        btn28.setTypeface(tf43);
        Typeface tf44 = Typeface.createFromAsset(getAssets(), "fonts/GIGI.TTF");
        btn29.setTypeface(tf44);
        Typeface tf45 = Typeface.createFromAsset(getAssets(), "fonts/Mathlete-Bulky.otf");
        btn30.setTypeface(tf45);
        Typeface tf46 = Typeface.createFromAsset(getAssets(), "fonts/MTCORSVA.TTF");
        btn31.setTypeface(tf46);
        Typeface tf47 = Typeface.createFromAsset(getAssets(), "fonts/NIAGENG.TTF");
        btn32.setTypeface(tf47);
        Typeface tf48 = Typeface.createFromAsset(getAssets(), "fonts/BOD_BLAR.TTF");
        btn33.setTypeface(tf48);
        Typeface tf49 = Typeface.createFromAsset(getAssets(), "fonts/mtscriptcapitals.ttf");
        btn34.setTypeface(tf49);

    }

    /**
     * Without a text sticker it only asks for one, like the other text handlers. The chosen font
     * becomes currentTypeface, which the bold toggle compares against. It stays bold when
     * boldStyle is 1, the value of Typeface.BOLD.
     */
    public void applyFonts(View view) {
        if (textView == null) {
            ScrollViewInvisible();
            ColorChangeSubButtons();
            Toast.makeText(SideActivity.this, "Please add font", Toast.LENGTH_SHORT).show();
            return;
        }

        // Each case loads the font again, so currentTypeface becomes a new object on every tap. A
        // button id without a case leaves both the sticker and currentTypeface unchanged.
        Typeface font = null;
        switch (view.getId()) {
            case R.id.btn_2:
                font = Typeface.createFromAsset(getAssets(), "fonts/antique_book_cover.ttf.otf");
                currentTypeface = font;
                if (boldStyle == 1) {
                    textView.setFontFace(font, Typeface.BOLD);
                } else textView.setFontFace(font, Typeface.NORMAL);

                break;

            case R.id.btn_3:
                font = Typeface.createFromAsset(getAssets(), "fonts/big_noodle_titling_oblique.ttf");
                currentTypeface = font;
                if (boldStyle == 1) {
                    textView.setFontFace(font, Typeface.BOLD);
                } else textView.setFontFace(font, Typeface.NORMAL);
                break;

            case R.id.btn_7:
                font = Typeface.createFromAsset(getAssets(), "fonts/Yonkie.ttf");
                currentTypeface = font;
                if (boldStyle == 1) {
                    textView.setFontFace(font, Typeface.BOLD);
                } else textView.setFontFace(font, Typeface.NORMAL);
                break;
            case R.id.btn_8:
                font = Typeface.createFromAsset(getAssets(), "fonts/charlotte.ttf");
                currentTypeface = font;
                if (boldStyle == 1) {
                    textView.setFontFace(font, Typeface.BOLD);
                } else textView.setFontFace(font, Typeface.NORMAL);
                break;
            case R.id.btn_9:
                font = Typeface.createFromAsset(getAssets(), "fonts/Congrats Script - TTF.ttf");
                currentTypeface = font;
                if (boldStyle == 1) {
                    textView.setFontFace(font, Typeface.BOLD);
                } else textView.setFontFace(font, Typeface.NORMAL);
                break;
            case R.id.btn_10:
                font = Typeface.createFromAsset(getAssets(), "fonts/CoronaDemoVersion.ttf.otf");
                currentTypeface = font;
                if (boldStyle == 1) {
                    textView.setFontFace(font, Typeface.BOLD);
                } else textView.setFontFace(font, Typeface.NORMAL);
                break;
            case R.id.btn_11:
                font = Typeface.createFromAsset(getAssets(), "fonts/GISELLE.ttf");
                currentTypeface = font;
                if (boldStyle == 1) {
                    textView.setFontFace(font, Typeface.BOLD);
                } else textView.setFontFace(font, Typeface.NORMAL);
                break;
            case R.id.btn_12:
                font = Typeface.createFromAsset(getAssets(), "fonts/GreatVibes-Regular.ttf");
                currentTypeface = font;
                if (boldStyle == 1) {
                    textView.setFontFace(font, Typeface.BOLD);
                } else textView.setFontFace(font, Typeface.NORMAL);
                break;
            case R.id.btn_14:
                font = Typeface.createFromAsset(getAssets(), "fonts/Hollen amare sans - DEMO.ttf.otf");
                currentTypeface = font;
                if (boldStyle == 1) {
                    textView.setFontFace(font, Typeface.BOLD);
                } else textView.setFontFace(font, Typeface.NORMAL);
                break;
            case R.id.btn_15:
                font = Typeface.createFromAsset(getAssets(), "fonts/March into Spring - TTF.ttf");
                currentTypeface = font;
                if (boldStyle == 1) {
                    textView.setFontFace(font, Typeface.BOLD);
                } else textView.setFontFace(font, Typeface.NORMAL);
                break;

            case R.id.btn_16:
                font = Typeface.createFromAsset(getAssets(), "fonts/Minnie Queen Font.ttf");
                currentTypeface = font;
                if (boldStyle == 1) {
                    textView.setFontFace(font, Typeface.BOLD);
                } else textView.setFontFace(font, Typeface.NORMAL);
                break;

            case R.id.btn_17:
                font = Typeface.createFromAsset(getAssets(), "fonts/Multicolore.ttf.otf");
                currentTypeface = font;
                if (boldStyle == 1) {
                    textView.setFontFace(font, Typeface.BOLD);
                } else textView.setFontFace(font, Typeface.NORMAL);
                break;
            case R.id.btn_18:
                font = Typeface.createFromAsset(getAssets(), "fonts/My Lovely Demo.ttf");
                currentTypeface = font;
                if (boldStyle == 1) {
                    textView.setFontFace(font, Typeface.BOLD);
                } else textView.setFontFace(font, Typeface.NORMAL);
                break;

            case R.id.btn_19:
                font = Typeface.createFromAsset(getAssets(), "fonts/Retrocycles.ttf.otf");
                currentTypeface = font;
                if (boldStyle == 1) {
                    textView.setFontFace(font, Typeface.BOLD);
                } else textView.setFontFace(font, Typeface.NORMAL);
                break;
            case R.id.btn_20:
                font = Typeface.createFromAsset(getAssets(), "fonts/ROMANTICE.ttf.otf");
                currentTypeface = font;
                if (boldStyle == 1) {
                    textView.setFontFace(font, Typeface.BOLD);
                } else textView.setFontFace(font, Typeface.NORMAL);
                break;
            case R.id.btn_21:
                font = Typeface.createFromAsset(getAssets(), "fonts/SivarPro.ttf.otf");
                currentTypeface = font;
                if (boldStyle == 1) {
                    textView.setFontFace(font, Typeface.BOLD);
                } else textView.setFontFace(font, Typeface.NORMAL);
                break;
            case R.id.btn_23:
                font = Typeface.createFromAsset(getAssets(), "fonts/Sunshine.ttf");
                currentTypeface = font;
                if (boldStyle == 1) {
                    textView.setFontFace(font, Typeface.BOLD);
                } else textView.setFontFace(font, Typeface.NORMAL);
                break;

            case R.id.btn_24:
                font = Typeface.createFromAsset(getAssets(), "fonts/thryn___.ttf");
                currentTypeface = font;
                if (boldStyle == 1) {
                    textView.setFontFace(font, Typeface.BOLD);
                } else textView.setFontFace(font, Typeface.NORMAL);
                break;
            case R.id.btn_25:
                font = Typeface.createFromAsset(getAssets(), "fonts/Vampire Calligraphy - TTF.ttf");
                currentTypeface = font;
                if (boldStyle == 1) {
                    textView.setFontFace(font, Typeface.BOLD);
                } else textView.setFontFace(font, Typeface.NORMAL);
                break;
            case R.id.btn_26:
                font = Typeface.createFromAsset(getAssets(), "fonts/Vonique 43_D.ttf.otf");
                currentTypeface = font;
                if (boldStyle == 1) {
                    textView.setFontFace(font, Typeface.BOLD);
                } else textView.setFontFace(font, Typeface.NORMAL);
                break;

            case R.id.btn1:
                font = Typeface.createFromAsset(getAssets(), "fonts/ALGER.TTF");
                currentTypeface = font;
                if (boldStyle == 1) {
                    textView.setFontFace(font, Typeface.BOLD);
                } else textView.setFontFace(font, Typeface.NORMAL);
                break;

            case R.id.btn2:
                font = Typeface.createFromAsset(getAssets(), "fonts/arialbd.ttf");
                currentTypeface = font;
                if (boldStyle == 1) {
                    textView.setFontFace(font, Typeface.BOLD);
                } else textView.setFontFace(font, Typeface.NORMAL);
                break;

            case R.id.btn3:
                font = Typeface.createFromAsset(getAssets(), "fonts/arizonia_regular_0.ttf");
                currentTypeface = font;
                if (boldStyle == 1) {
                    textView.setFontFace(font, Typeface.BOLD);
                } else textView.setFontFace(font, Typeface.NORMAL);
                break;
            case R.id.btn4:
                font = Typeface.createFromAsset(getAssets(), "fonts/BACK_TO_BLACK_DEMO_REGULAR.TTF");
                currentTypeface = font;
                if (boldStyle == 1) {
                    textView.setFontFace(font, Typeface.BOLD);
                } else textView.setFontFace(font, Typeface.NORMAL);
                break;

            case R.id.btn5:
                font = Typeface.createFromAsset(getAssets(), "fonts/BELL.TTF");
                currentTypeface = font;
                if (boldStyle == 1) {
                    textView.setFontFace(font, Typeface.BOLD);
                } else textView.setFontFace(font, Typeface.NORMAL);
                break;

            case R.id.btn6:
                font = Typeface.createFromAsset(getAssets(), "fonts/BELLB.TTF");
                currentTypeface = font;
                if (boldStyle == 1) {
                    textView.setFontFace(font, Typeface.BOLD);
                } else textView.setFontFace(font, Typeface.NORMAL);
                break;

            case R.id.btn7:
                font = Typeface.createFromAsset(getAssets(), "fonts/BELLI.TTF");
                currentTypeface = font;
                if (boldStyle == 1) {
                    textView.setFontFace(font, Typeface.BOLD);
                } else textView.setFontFace(font, Typeface.NORMAL);
                break;

            case R.id.btn8:
                font = Typeface.createFromAsset(getAssets(), "fonts/bernhc.TTF");
                currentTypeface = font;
                if (boldStyle == 1) {
                    textView.setFontFace(font, Typeface.BOLD);
                } else textView.setFontFace(font, Typeface.NORMAL);
                break;

            case R.id.btn9:
                font = Typeface.createFromAsset(getAssets(), "fonts/broadw.TTF");
                currentTypeface = font;
                if (boldStyle == 1) {
                    textView.setFontFace(font, Typeface.BOLD);
                } else textView.setFontFace(font, Typeface.NORMAL);
                break;
            case R.id.btn10:
                font = Typeface.createFromAsset(getAssets(), "fonts/brushsci.TTF");
                currentTypeface = font;
                if (boldStyle == 1) {
                    textView.setFontFace(font, Typeface.BOLD);
                } else textView.setFontFace(font, Typeface.NORMAL);
                break;

            case R.id.btn12:
                font = Typeface.createFromAsset(getAssets(), "fonts/castelar.TTF");
                currentTypeface = font;
                if (boldStyle == 1) {
                    textView.setFontFace(font, Typeface.BOLD);
                } else textView.setFontFace(font, Typeface.NORMAL);
                break;

            case R.id.btn13:
                font = Typeface.createFromAsset(getAssets(), "fonts/dancingScript-Regular.otf");
                currentTypeface = font;
                if (boldStyle == 1) {
                    textView.setFontFace(font, Typeface.BOLD);
                } else textView.setFontFace(font, Typeface.NORMAL);
                break;
            case R.id.btn14:
                font = Typeface.createFromAsset(getAssets(), "fonts/forte.TTF");
                currentTypeface = font;
                if (boldStyle == 1) {
                    textView.setFontFace(font, Typeface.BOLD);
                } else textView.setFontFace(font, Typeface.NORMAL);
                break;
            case R.id.btn15:
                font = Typeface.createFromAsset(getAssets(), "fonts/Hugs & Kisses xoxo Demo.ttf");
                currentTypeface = font;
                if (boldStyle == 1) {
                    textView.setFontFace(font, Typeface.BOLD);
                } else textView.setFontFace(font, Typeface.NORMAL);
                break;

            case R.id.btn17:
                font = Typeface.createFromAsset(getAssets(), "fonts/magnet.TTF");
                currentTypeface = font;
                if (boldStyle == 1) {
                    textView.setFontFace(font, Typeface.BOLD);
                } else textView.setFontFace(font, Typeface.NORMAL);
                break;

            case R.id.btn18:
                font = Typeface.createFromAsset(getAssets(), "fonts/misteral.TTF");
                currentTypeface = font;
                if (boldStyle == 1) {
                    textView.setFontFace(font, Typeface.BOLD);
                } else textView.setFontFace(font, Typeface.NORMAL);
                break;
            case R.id.btn19:
                font = Typeface.createFromAsset(getAssets(), "fonts/rage.TTF");
                currentTypeface = font;
                if (boldStyle == 1) {
                    textView.setFontFace(font, Typeface.BOLD);
                } else textView.setFontFace(font, Typeface.NORMAL);
                break;

            case R.id.btn21:
                font = Typeface.createFromAsset(getAssets(), "fonts/SCRIPTBL.TTF");
                currentTypeface = font;
                if (boldStyle == 1) {
                    textView.setFontFace(font, Typeface.BOLD);
                } else textView.setFontFace(font, Typeface.NORMAL);
                break;

            case R.id.btn22:
                font = Typeface.createFromAsset(getAssets(), "fonts/showg.TTF");
                currentTypeface = font;
                if (boldStyle == 1) {
                    textView.setFontFace(font, Typeface.BOLD);
                } else textView.setFontFace(font, Typeface.NORMAL);
                break;

            case R.id.btn23:
                font = Typeface.createFromAsset(getAssets(), "fonts/Sofia-Regular.otf");
                currentTypeface = font;
                if (boldStyle == 1) {
                    textView.setFontFace(font, Typeface.BOLD);
                } else textView.setFontFace(font, Typeface.NORMAL);
                break;

            case R.id.btn24:
                font = Typeface.createFromAsset(getAssets(), "fonts/ufonts.com_matura-mt-script-capitals.ttf");
                currentTypeface = font;
                if (boldStyle == 1) {
                    textView.setFontFace(font, Typeface.BOLD);
                } else textView.setFontFace(font, Typeface.NORMAL);
                break;

            case R.id.btn25:
                font = Typeface.createFromAsset(getAssets(), "fonts/VINERITC.TTF");
                currentTypeface = font;
                if (boldStyle == 1) {
                    textView.setFontFace(font, Typeface.BOLD);
                } else textView.setFontFace(font, Typeface.NORMAL);
                break;

            case R.id.btn27:
                font = Typeface.createFromAsset(getAssets(), "fonts/VLADIMIR.TTF");
                currentTypeface = font;
                if (boldStyle == 1) {
                    textView.setFontFace(font, Typeface.BOLD);
                } else textView.setFontFace(font, Typeface.NORMAL);
                break;

            case R.id.btn28:
                font = Typeface.createFromAsset(getAssets(), "fonts/harangton.TTF");
                currentTypeface = font;
                if (boldStyle == 1) {
                    textView.setFontFace(font, Typeface.BOLD);
                } else textView.setFontFace(font, Typeface.NORMAL);
                break;

            case R.id.btn29:
                font = Typeface.createFromAsset(getAssets(), "fonts/GIGI.TTF");
                currentTypeface = font;
                if (boldStyle == 1) {
                    textView.setFontFace(font, Typeface.BOLD);
                } else textView.setFontFace(font, Typeface.NORMAL);
                break;

            case R.id.btn30:
                font = Typeface.createFromAsset(getAssets(), "fonts/Mathlete-Bulky.otf");
                currentTypeface = font;
                if (boldStyle == 1) {
                    textView.setFontFace(font, Typeface.BOLD);
                } else textView.setFontFace(font, Typeface.NORMAL);
                break;

            case R.id.btn31:
                font = Typeface.createFromAsset(getAssets(), "fonts/MTCORSVA.TTF");
                currentTypeface = font;
                if (boldStyle == 1) {
                    textView.setFontFace(font, Typeface.BOLD);
                } else textView.setFontFace(font, Typeface.NORMAL);
                break;

            case R.id.btn32:
                font = Typeface.createFromAsset(getAssets(), "fonts/NIAGENG.TTF");
                currentTypeface = font;
                if (boldStyle == 1) {
                    textView.setFontFace(font, Typeface.BOLD);
                } else textView.setFontFace(font, Typeface.NORMAL);
                break;

            case R.id.btn33:
                font = Typeface.createFromAsset(getAssets(), "fonts/BOD_BLAR.TTF");
                currentTypeface = font;
                if (boldStyle == 1) {
                    textView.setFontFace(font, Typeface.BOLD);
                } else textView.setFontFace(font, Typeface.NORMAL);
                break;

            case R.id.btn34:
                font = Typeface.createFromAsset(getAssets(), "fonts/mtscriptcapitals.ttf");
                currentTypeface = font;
                if (boldStyle == 1) {
                    textView.setFontFace(font, Typeface.BOLD);
                } else textView.setFontFace(font, Typeface.NORMAL);
                break;

        }

    }

    /**
     * Chooses a background pattern by button id. A drawable looked up by name becomes
     * patternlayout's background, a second drawable is decoded into patternBitmap, and the
     * highlight moves to the tapped button. Buttons 15 to 18 map to patterns 16 to 19. An unknown
     * id keeps the previous pattern id and applies it again.
     */
    public void setTexture(View view) {
        switch (view.getId()) {
            case R.id.effectimage1:
                // getIdentifier returns 0 when no drawable has the name, and
                // setBackgroundResource(0) then removes the background.
                patternresourceid = getResources().getIdentifier("app_pattern1", "drawable", getPackageName());
                patternBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.pattern_1);
                selectedEffectButton.setBackgroundColor(Color.TRANSPARENT);
                selectedEffectButton = findViewById(R.id.effectimage1);
                break;
            case R.id.effectimage2:
                patternresourceid = getResources().getIdentifier("app_pattern2", "drawable", getPackageName());
                patternBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.pattern_2);
                selectedEffectButton.setBackgroundColor(Color.TRANSPARENT);
                selectedEffectButton = findViewById(R.id.effectimage2);
                break;

            case R.id.effectimage3:
                patternresourceid = getResources().getIdentifier("app_pattern3", "drawable", getPackageName());
                patternBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.pattern_3);
                selectedEffectButton.setBackgroundColor(Color.TRANSPARENT);
                selectedEffectButton = findViewById(R.id.effectimage3);
                break;
            case R.id.effectimage4:
                patternresourceid = getResources().getIdentifier("app_pattern4", "drawable", getPackageName());
                patternBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.pattern_4);
                selectedEffectButton.setBackgroundColor(Color.TRANSPARENT);
                selectedEffectButton = findViewById(R.id.effectimage4);
                break;
            case R.id.effectimage5:
                patternresourceid = getResources().getIdentifier("app_pattern5", "drawable", getPackageName());
                patternBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.pattern_5);
                selectedEffectButton.setBackgroundColor(Color.TRANSPARENT);
                selectedEffectButton = findViewById(R.id.effectimage5);
                break;
            case R.id.effectimage6:
                patternresourceid = getResources().getIdentifier("app_pattern6", "drawable", getPackageName());
                patternBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.pattern_6);
                selectedEffectButton.setBackgroundColor(Color.TRANSPARENT);
                selectedEffectButton = findViewById(R.id.effectimage6);
                break;
            case R.id.effectimage7:
                patternresourceid = getResources().getIdentifier("app_pattern7", "drawable", getPackageName());
                patternBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.pattern_7);
                selectedEffectButton.setBackgroundColor(Color.TRANSPARENT);
                selectedEffectButton = findViewById(R.id.effectimage7);
                break;
            case R.id.effectimage8:
                patternresourceid = getResources().getIdentifier("app_pattern8", "drawable", getPackageName());
                patternBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.pattern_8);
                selectedEffectButton.setBackgroundColor(Color.TRANSPARENT);
                selectedEffectButton = findViewById(R.id.effectimage8);
                break;
            case R.id.effectimage9:
                patternresourceid = getResources().getIdentifier("app_pattern9", "drawable", getPackageName());
                patternBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.pattern_9);
                selectedEffectButton.setBackgroundColor(Color.TRANSPARENT);
                selectedEffectButton = findViewById(R.id.effectimage9);
                break;
            case R.id.effectimage10:
                patternresourceid = getResources().getIdentifier("app_pattern10", "drawable", getPackageName());
                patternBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.pattern_10);
                selectedEffectButton.setBackgroundColor(Color.TRANSPARENT);
                selectedEffectButton = findViewById(R.id.effectimage10);
                break;
            case R.id.effectimage11:
                patternresourceid = getResources().getIdentifier("app_pattern11", "drawable", getPackageName());
                patternBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.pattern_11);
                selectedEffectButton.setBackgroundColor(Color.TRANSPARENT);
                selectedEffectButton = findViewById(R.id.effectimage11);
                break;
            case R.id.effectimage12:
                patternresourceid = getResources().getIdentifier("app_pattern12", "drawable", getPackageName());
                patternBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.pattern_12);
                selectedEffectButton.setBackgroundColor(Color.TRANSPARENT);
                selectedEffectButton = findViewById(R.id.effectimage12);
                break;

            case R.id.effectimage13:
                patternresourceid = getResources().getIdentifier("app_pattern13", "drawable", getPackageName());
                patternBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.pattern_13);
                selectedEffectButton.setBackgroundColor(Color.TRANSPARENT);
                selectedEffectButton = findViewById(R.id.effectimage13);
                break;

            case R.id.effectimage14:
                patternresourceid = getResources().getIdentifier("app_pattern14", "drawable", getPackageName());
                patternBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.pattern_14);
                selectedEffectButton.setBackgroundColor(Color.TRANSPARENT);
                selectedEffectButton = findViewById(R.id.effectimage14);
                break;

            case R.id.effectimage15:
                // From here on, the pattern numbers run one ahead of the button numbers.
                patternresourceid = getResources().getIdentifier("app_pattern16", "drawable", getPackageName());
                patternBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.pattern_16);
                selectedEffectButton.setBackgroundColor(Color.TRANSPARENT);
                selectedEffectButton = findViewById(R.id.effectimage15);
                break;
            case R.id.effectimage16:
                patternresourceid = getResources().getIdentifier("app_pattern17", "drawable", getPackageName());
                patternBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.pattern_17);
                selectedEffectButton.setBackgroundColor(Color.TRANSPARENT);
                selectedEffectButton = findViewById(R.id.effectimage16);
                break;
            case R.id.effectimage17:
                patternresourceid = getResources().getIdentifier("app_pattern18", "drawable", getPackageName());
                patternBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.pattern_18);
                selectedEffectButton.setBackgroundColor(Color.TRANSPARENT);
                selectedEffectButton = findViewById(R.id.effectimage17);
                break;

            case R.id.effectimage18:
                patternresourceid = getResources().getIdentifier("app_pattern19", "drawable", getPackageName());
                patternBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.pattern_19);
                selectedEffectButton.setBackgroundColor(Color.TRANSPARENT);
                selectedEffectButton = findViewById(R.id.effectimage18);
                break;

        }
        // Runs after the switch, so the highlight lands on the newly chosen button, or goes back
        // onto the previous one for an unknown id.
        selectedEffectButton.setBackgroundResource(R.drawable.buttonshape);

        patternlayout.setBackgroundResource(patternresourceid);
    }

    /**
     * Closes the text tool bar with its sub-panels and seek bars, and resets the text button's
     * tint; other tools call it when they open, and so do the photo touch listeners.
     */
    public void setInVisibilityTextViewRelated() {
        textscrollview.setVisibility(View.INVISIBLE);
        textcolorscrollview.setVisibility(View.INVISIBLE);
        textformatscrollview.setVisibility(View.INVISIBLE);
        textfontscrollview.setVisibility(View.INVISIBLE);
        shadow_colors_scrollview.setVisibility(View.INVISIBLE);
        textsizeseekbar.setVisibility(View.INVISIBLE);
        textshadowseekbar.setVisibility(View.INVISIBLE);
        textsticker.setColorFilter(getResources().getColor(R.color.defalut_color));
        textstickerText.setTextColor(getResources().getColor(R.color.defalut_color));
    }

    /**
     * Resets the five main toolbar buttons and their labels to the buttontext colour resource, not
     * the defalut_color used by the text tools.
     */
    public void colorsUnselected() {
        addimages.setColorFilter(getResources().getColor(R.color.buttontext));
        addImageText.setTextColor(getResources().getColor(R.color.buttontext));
        swap.setColorFilter(getResources().getColor(R.color.buttontext));
        swapText.setTextColor(getResources().getColor(R.color.buttontext));
        flip.setColorFilter(getResources().getColor(R.color.buttontext));
        flipText.setTextColor(getResources().getColor(R.color.buttontext));
        texture.setColorFilter(getResources().getColor(R.color.buttontext));
        Texturetext.setTextColor(getResources().getColor(R.color.buttontext));
        textsticker.setColorFilter(getResources().getColor(R.color.buttontext));
        textstickerText.setTextColor(getResources().getColor(R.color.buttontext));
    }

    /**
     * Deletes the files directly inside Before After/Temp under the storage root, then the folder
     * itself. Subfolders are not emptied, so the folder delete fails if any remain.
     */
    public void Deletefolder() {
        File dir = new File(Environment.getExternalStorageDirectory() + "/Before After/Temp");
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                new File(dir, children[i]).delete();
            }
        }
        // File.delete returns false on a non-empty directory or a missing path, without an
        // exception, and that result is ignored here.
        dir.delete();

    }
}
