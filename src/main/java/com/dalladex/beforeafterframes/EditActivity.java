/*
 * Runs the editing screen where two photos are placed into a before/after frame and saved as one
 * image. onCreate loads the frame bitmap either from a drawable named by the intent's category and
 * position or from a byte array in MyApplicationClass.array_byteStat, inflates a matching layout
 * into rootLayout, and wires every button. The string selectedValue, which is "Top", "Bottom" or
 * null, decides which side an action works on: "Top" is leftImage with topBitmap, mMatrix and the
 * unsuffixed gesture fields, and "Bottom" is rightImage with bottomBitmap, mMatrix1 and the fields
 * ending in 1. A photo from the camera or gallery launcher is shown in the crop overlay, and the
 * crop's done button puts it on the chosen side, pushes it onto that side's undo list and
 * re-centres it; flips and EffectsActivity results extend the same lists. Stickers are
 * BitmapStickerView children laid over the frame, and saving draws rootLayout into a bitmap and
 * writes it to shared storage on a worker thread.
 */
package com.dalladex.beforeafterframes;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dalladex.beforeafterframes.Utilsss.MoveGestureDetector;
import com.dalladex.beforeafterframes.Utilsss.RotateGestureDetector;
import com.dalladex.beforeafterframes.Utilsss.ShoveGestureDetector;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Random;

/**
 * The activity keeps two parallel sets of gesture state, one per photo, and most handlers branch
 * on selectedValue to pick one set; a change to one side's logic usually has a twin for the other
 * side that must change with it.
 */
@SuppressWarnings("ALL")
public class EditActivity extends AppCompatActivity {
    /**
     * Static, so it outlives a single instance; onCreate prints it before reassigning it, so at
     * that point it can still hold an earlier instance's frame. After onCreate its pixel size
     * fixes the sizes of resizeLayout and rootLayout, and with them the size of the saved image.
     */
    public static Bitmap frameImage;
    public final int sdkVersion = Build.VERSION.SDK_INT;
    /**
     * Both codes are matched only in the legacy onActivityResult; the camera and gallery launchers
     * deliver their results to their own callbacks and do not use these values.
     */
    private static final int CAMERA_REQUEST = 1888;
    private static final int IMAGE_GALLERY_REQUEST = 20;

    /**
     * Left-image transform state. mScaleFactor is kept between 0.1 and 10 by ScaleListener,
     * mRotationDegrees accumulates RotateListener deltas, and mFocusX/mFocusY give where the
     * scaled image's centre is placed; mTouchListener rebuilds mMatrix from these on every event.
     */
    private Matrix mMatrix = new Matrix();
    private ScaleGestureDetector mScaleDetector;

    private float mScaleFactor = 1.f;
    private float minScaleFactor = 0.1f;
    private float mRotationDegrees = 0.f;
    private float mFocusX = 0.f;
    private float mFocusY = 0.f;
    private int mAlpha = 255;
    /**
     * Pixel size of the bitmap currently on leftImage; every place that replaces topBitmap updates
     * these before calling RotatePanZoom, because the matrix pivots and centring are computed from
     * them.
     */
    private int mImageWidth;
    private int mImageHeight;

    /**
     * Created by RotatePanZoom and null until it first runs; mTouchListener calls all four without
     * a null check.
     */
    private MoveGestureDetector mMoveDetector;
    private RotateGestureDetector mRotateDetector;
    private ShoveGestureDetector mShoveDetector;

    /**
     * Same roles as the unsuffixed fields above, applied to rightImage through mTouchListener1 and
     * RotatePanZoom1.
     */
    private Matrix mMatrix1 = new Matrix();
    private ScaleGestureDetector mScaleDetector1;
    private float mScaleFactor1 = 1.f;
    private float minScaleFactor1 = 0.1f;
    private float mRotationDegrees1 = 0.f;
    private float mFocusX1 = 0.f;
    private float mFocusY1 = 0.f;
    private int mAlpha1 = 255;
    private int mImageWidth1;
    private int mImageHeight1;

    private MoveGestureDetector mMoveDetector1;
    private RotateGestureDetector mRotateDetector1;
    private ShoveGestureDetector mShoveDetector1;


    /**
     * The view inflated from layoutId and added as the first child of rootLayout; stickers are
     * added on top of it.
     */
    public View frameLayout;
    public DataBaseClass dbHelper;
    public HorizontalScrollView scrollView;
    public LinearLayout stickerContainer;
    public ImageButton stickerThumbButton;
    public String category;
    public int position;
    public float density;
    public DisplayMetrics displayMetrics;
    /**
     * pickedBitmap holds a camera or gallery image before cropping. topBitmap and bottomBitmap are
     * the images on show; topOriginal and bottomOriginal are what the filters start from, and
     * crop, flip and undo move them along with the shown image while an effects result does not.
     */
    public Bitmap pickedBitmap, topBitmap, bottomBitmap, bottomOriginal,
            topOriginal, stickerBitmap;
    public int detailPosition;
    public RelativeLayout rootLayout;
    public InputStream assetStream = null;
    public RelativeLayout chooseOptionLayout, chooseLayout;
    public RelativeLayout resizeLayout, cropLayout;
    public RelativeLayout bottomFrameLayout, topDesignLayout, exitShareLayout;
    /**
     * "Top" (leftImage), "Bottom" (rightImage) or null; set by the add buttons, the swap tab, the
     * camera and gallery buttons and the effects result, and read by almost every handler, several
     * of which treat null as "Top".
     */
    public String selectedValue = null;
    /**
     * Snapshot of selectedValue taken just before the camera or gallery opens; the instance-state
     * callbacks copy it back into selectedValue.
     */
    public String savedValue;
    public String imagePath, imageName;
    /**
     * Mode of the effects/flip tabs as the $ handlers set it: "effects" or "flip".
     */
    public String imageTapMode;
    /**
     * The category's sticker set: drawable prefix of the thumbnails, asset folder and count.
     */
    public String stickerDrawablePrefix, stickerFolder;
    public int stickerSetSize;
    public ImageButton topAddButton, bottomAddButton, cameraButton,
            galleryButton, hiderButton;
    /**
     * The sticker in edit mode, or null before the first sticker; setCurrentEdit, addStickerView
     * and the sticker callbacks keep at most one sticker in edit mode by switching the old one off
     * before setting a new one.
     */
    private BitmapStickerView mCurrentView;
    /**
     * Stickers in the order the onTop callback maintains; onTop moves a sticker to the end of this
     * list.
     */
    private ArrayList<View> mViews;
    // for crop layout
    public Button freeSizeButton, squareButton, rotateButton, doneButton;
    public CropImageView cropImageView;
    public ImageButton flipButton, flipHorizontalButton, flipVerticalButton;
    public int selectedSize;
    /**
     * Resolved by name in onCreate from the category and a position, so every frame needs a layout
     * resource with that name.
     */
    public int layoutId;
    public Uri savedUri;
    public String folder_main;
    public Boolean mirrorTopNext = true;
    public int screenWidth, screenHeight;
    public RelativeLayout touchLayout;
    public LinearLayout addTypeLayout, effectTypeLayout, flipTypeLayout;
    public ImageView leftImage, rightImage;
    public ImageButton backButton, filtersButton, selectedButton;
    public ImageButton openEffectsButton, undoButton;
    public ImageButton saveButton, addImagesButton, swapButton, stickerButton;
    /**
     * When true, lifting the finger off either photo shows the sticker strip again and highlights
     * the sticker tab.
     */
    public Boolean scrollOnRelease = false;
    public Uri cameraUri;
    public TextView backText, addImagesText, saveText, swapText, stickersText, flipText, filtersText;
    public Boolean mirrorBottomNext = true;
    public Boolean swapNext = true;
    /**
     * Number of stickers on the frame; addStickerView refuses new ones once it reaches 8, and the
     * delete callback decrements it.
     */
    public int stickerCount = 0;
    public Matrix scaleMatrix, scaleMatrix1;
    /**
     * Undo history for the left image as raw Bitmap objects; the last entry is the image on show.
     * Swap and the effects launch reset it to one entry, and flip, crop and effects results append
     * to it.
     */
    public final ArrayList topBitmapList = new ArrayList();
    /**
     * Undo history for the right image, with the same rules as topBitmapList.
     */
    public final ArrayList bottomBitmapList = new ArrayList();
    public SharedPreferences prefs;
    public Uri tempUri;
    public BroadcastReceiver mNetworkReceiver;
    public ProgressDialog progressDialog;
    private static final String FOLDER_NAME = "photoedit/Image/";
    private static final String ADMOB_APP_ID = "ca-app-pub-0000000000000000~0000000000";

    public EditActivity() {

    }

    /**
     * Listens on the local broadcast "InternetConnectedNotification" registered in onCreate. Once
     * an intent reports true under "internetconnected" it unregisters both mNetworkReceiver and
     * itself, so later notifications are not received; a false value leaves both registered.
     */
    @SuppressLint("LongLogTag")
    private BroadcastReceiver mMessageReceiver_networnconnected = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Boolean isConnected = intent.getExtras().getBoolean("internetconnected");
            System.out.println("@@@@@@@@@@ Internet Connected " + isConnected);
            if (isConnected) {
                unregisterNetworkChanges();
                LocalBroadcastManager.getInstance(context)
                        .unregisterReceiver(mMessageReceiver_networnconnected);
            }
        }
    };

    /**
     * The gallery result arrives here after galleryButton or openGallery has set selectedValue;
     * this callback only prepares the crop overlay, and doneButton later decides which side
     * receives the cropped image.
     */
    public final ActivityResultLauncher<Intent> galleryLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @SuppressLint("RestrictedApi")
                @Override
                public void onActivityResult(ActivityResult result) {
                    // Any result other than RESULT_OK, such as a cancelled pick, clears
                    // MyApplicationClass.mIntersterialAd_showing and shows the same toast as an
                    // undecodable image.
                    if (result.getResultCode() == RESULT_OK) {
                        Intent data = result.getData();
                        if (data == null) {
                            return;
                        }

                        Uri selectedImage = data.getData();
                        try (InputStream in = getContentResolver().openInputStream(selectedImage)) {
                            // decodeStream returns null for undecodable data, as the catch does
                            // for an unopenable Uri, and that null passes through
                            // resizeImageToNewSize to the size check below.
                            pickedBitmap = BitmapFactory.decodeStream(in);
                        } catch (IOException e) {
                            pickedBitmap = null;
                            e.printStackTrace();
                        }
                        int screenWidth, screenHeight;
                        DisplayMetrics metrics = getResources().getDisplayMetrics();
                        screenWidth = metrics.widthPixels;
                        screenHeight = metrics.heightPixels;
                        float density = getResources().getDisplayMetrics().density;
                        // The image is fitted to the screen minus 50 dp; at density 3.0 the margin
                        // is 150 px, so on a 1080 x 2400 screen the bounds are 1080 x 2250.
                        int margin = (int) (50 * density);
                        pickedBitmap = resizeImageToNewSize(pickedBitmap, screenWidth,
                                screenHeight - margin);

                        // Images of 10 px or less on a side are rejected along with null. The crop
                        // view is sized to the bitmap's pixel size so the crop overlay covers
                        // exactly the fitted image.
                        if (pickedBitmap != null && pickedBitmap.getWidth() > 10
                                && pickedBitmap.getHeight() > 10) {
                            cropLayout.setVisibility(View.VISIBLE);
                            cropImageView.getLayoutParams().width = pickedBitmap
                                    .getWidth();
                            cropImageView.getLayoutParams().height = pickedBitmap
                                    .getHeight();
                            System.out.println("###################"
                                    + pickedBitmap.getWidth() + " ### "
                                    + pickedBitmap.getHeight());
                            cropImageView.setImageBitmap(pickedBitmap);
                            // A 5:5 ratio with the ratio not fixed leaves the crop free; the
                            // square button fixes the same 5:5 ratio, which is 1:1.
                            cropImageView.setAspectRatio(5, 5);
                            cropImageView.setFixedAspectRatio(false);
                        } else {
                            MyApplicationClass.mIntersterialAd_showing = false;
                            Toast.makeText(EditActivity.this,
                                    "Incompatible image", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        MyApplicationClass.mIntersterialAd_showing = false;
                        Toast.makeText(EditActivity.this,
                                "Incompatible image", Toast.LENGTH_SHORT).show();
                    }

                }
            });
    /**
     * Camera results take one of two paths by SDK level. Up to KitKat the result intent may carry
     * a content Uri or only a thumbnail; from KitKat Watch on, the full photo is read from
     * cameraUri when openCamera set one, otherwise the thumbnail in the "data" extra is used.
     */
    public final ActivityResultLauncher<Intent> cameraLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @SuppressLint("RestrictedApi")
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == RESULT_OK) {
                        Intent data = result.getData();
                        Uri selectedImage;
                        // Every failure in this branch, including a null result intent, lands in
                        // the catch below and shows the toast.
                        if (sdkVersion <= Build.VERSION_CODES.KITKAT) {
                            try {
                                selectedImage = data.getData();
                                if (selectedImage != null) {
                                    try (InputStream inputStream = getContentResolver().openInputStream(selectedImage)) {
                                        pickedBitmap = BitmapFactory.decodeStream(inputStream);
                                    } catch (IOException e) {
                                        pickedBitmap = null;
                                        e.printStackTrace();
                                    }
                                } else {
                                    // Without a Uri the camera app returns only a small thumbnail
                                    // bitmap in the "data" extra.
                                    pickedBitmap = (Bitmap) result.getData().getExtras().get("data");
                                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                                    pickedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                                }

                                int screenWidth, screenHeight;
                                DisplayMetrics metrics = getResources().getDisplayMetrics();
                                screenWidth = metrics.widthPixels;
                                screenHeight = metrics.heightPixels;
                                float density = getResources().getDisplayMetrics().density;
                                int margin = (int) (50 * density);
                                // Same fit-to-screen step as the gallery path: screen size minus a
                                // 50 dp margin, aspect ratio kept.
                                pickedBitmap = resizeImageToNewSize(pickedBitmap, screenWidth, screenHeight - margin);

                                if (pickedBitmap != null && pickedBitmap.getWidth() > 10
                                        && pickedBitmap.getHeight() > 10) {
                                    cropLayout.setVisibility(View.VISIBLE);
                                    cropImageView.getLayoutParams().width = pickedBitmap.getWidth();
                                    cropImageView.getLayoutParams().height = pickedBitmap.getHeight();
                                    System.out.println("###################"
                                            + pickedBitmap.getWidth() + " ### " + pickedBitmap.getHeight());

                                    cropImageView.setImageBitmap(pickedBitmap);
                                    cropImageView.setAspectRatio(5, 5);
                                    cropImageView.setFixedAspectRatio(false);
                                } else {
                                    MyApplicationClass.mIntersterialAd_showing = false;
                                    Toast.makeText(EditActivity.this, "Incompatible image", Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception ee) {
                                MyApplicationClass.mIntersterialAd_showing = false;
                                Toast.makeText(EditActivity.this, "Incompatible image", Toast.LENGTH_SHORT).show();
                                System.out.println("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!! !! ee" + ee.getMessage());
                            }
                        } else if (sdkVersion >= Build.VERSION_CODES.KITKAT_WATCH) {
                            // cameraUri is set only by openCamera (or restored from instance
                            // state), which passes it as EXTRA_OUTPUT, so the camera wrote the
                            // full-size photo to that file.
                            if (cameraUri != null) {
                                try (InputStream inputStream = getContentResolver().openInputStream(cameraUri)) {
                                    pickedBitmap = BitmapFactory.decodeStream(inputStream);
                                } catch (IOException e) {
                                    pickedBitmap = null;
                                    e.printStackTrace();
                                }
                            } else {
                                // Without a result intent or its "data" extra pickedBitmap is
                                // null, and the size check below shows the toast.
                                pickedBitmap = data == null || data.getExtras() == null ? null
                                        : (Bitmap) data.getExtras().get("data");
                                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                                if (pickedBitmap != null) {
                                    pickedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                                }
                            }

                            int screenWidth, screenHeight;
                            DisplayMetrics metrics = getResources().getDisplayMetrics();
                            screenWidth = metrics.widthPixels;
                            screenHeight = metrics.heightPixels;
                            float density = getResources().getDisplayMetrics().density;
                            int margin = (int) (50 * density);
                            pickedBitmap = resizeImageToNewSize(pickedBitmap, screenWidth, screenHeight - margin);

                            if (pickedBitmap != null && pickedBitmap.getWidth() > 10
                                    && pickedBitmap.getHeight() > 10) {
                                cropLayout.setVisibility(View.VISIBLE);
                                cropImageView.getLayoutParams().width = pickedBitmap.getWidth();
                                cropImageView.getLayoutParams().height = pickedBitmap.getHeight();
                                System.out.println("###################" + pickedBitmap.getWidth() + " ### " + pickedBitmap.getHeight());

                                cropImageView.setImageBitmap(pickedBitmap);
                                cropImageView.setAspectRatio(5, 5);
                                cropImageView.setFixedAspectRatio(false);
                            } else {
                                MyApplicationClass.mIntersterialAd_showing = false;

                                Toast.makeText(EditActivity.this, "Incompatible image", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        MyApplicationClass.mIntersterialAd_showing = false;

                        Toast.makeText(EditActivity.this, "Incompatible image", Toast.LENGTH_SHORT).show();
                    }
                }

            }
    );

    /**
     * Creates an empty file in the app's external Pictures folder to receive a full-size camera
     * photo. The name is JPEG_ plus a yyyyMMdd_HHmmss stamp plus the random part
     * File.createTempFile inserts, so two calls in the same second still get different files.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File image = File.createTempFile("JPEG_" + timeStamp + "_", ".jpg",
                getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        String currentPhotoPath = image.getAbsolutePath();
        System.out.println("@@@@@@@@@@ camerafile" + currentPhotoPath);
        return image;
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which is why this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_edit);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        touchLayout = findViewById(R.id.ontouchlayout);
        System.out.println("array VAVVVVVVVVVVVVV   V first time "
                + MyApplicationClass.array_byteStat.size());
        System.out.println("Bitmap VAVVVVVVVVVVVVV   categeory firs time "
                + frameImage);
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        rootLayout = findViewById(R.id.rootLayout_secondActivity);

        addImagesButton = findViewById(R.id.add_images);
        filtersButton = findViewById(R.id.filters);
        flipTypeLayout = findViewById(R.id.flip_type_layout);
        exitShareLayout = findViewById(R.id.exit_activity_share);
        new CategoryDBHelper(this);

        // Paired with the unregister calls in mMessageReceiver_networnconnected and onDestroy.
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(mMessageReceiver_networnconnected, new IntentFilter("InternetConnectedNotification"));

        prefs = getSharedPreferences("myprefs", Context.MODE_PRIVATE);
        // mNetworkReceiver is registered only on API 23 and up; unregisterNetworkChanges catches
        // the IllegalArgumentException thrown when it was never registered or was already
        // unregistered.
        mNetworkReceiver = new NetworkChangeReceivers();
        registerNetworkBroadcastForNougat();

        // Returning true consumes every touch that reaches touchLayout itself; the add-images tab
        // removes this listener.
        touchLayout.setOnTouchListener(new View.OnTouchListener() {

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent mEvent) {
                return true;
            }
        });
        // Yes and no buttons of the exit prompt shown by back: yes closes the screen, no hides the
        // prompt.
        findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                exitShareLayout.setVisibility(View.INVISIBLE);
            }
        });

        backButton = findViewById(R.id.back);
        backText = findViewById(R.id.back_text);

        // Same three steps as onBackPressed: close the photo-source chooser if open, else close
        // the crop overlay, else show the exit prompt. It does not clear
        // MyApplicationClass.mIntersterialAd_showing. The layouts it reads are found later in
        // onCreate, which works because the listener only runs after onCreate returns.
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (chooseOptionLayout.getVisibility() == View.VISIBLE) {
                    chooseOptionLayout.setVisibility(View.INVISIBLE);
                    chooseLayout.startAnimation(AnimationUtils.loadAnimation(
                            getApplicationContext(), R.anim.bottom_down));
                } else if (cropLayout.getVisibility() == View.VISIBLE) {
                    cropLayout.setVisibility(View.INVISIBLE);
                    // Closing the crop overlay also resets it to free cropping and highlights the
                    // free-size button, so the next crop starts unconstrained.
                    cropImageView.setAspectRatio(5, 5);
                    cropImageView.setFixedAspectRatio(false);
                    freeSizeButton.setTextColor(getResources().getColor(
                            R.color.text_select));
                    squareButton.setTextColor(getResources().getColor(
                            R.color.white));
                    rotateButton.setTextColor(getResources()
                            .getColor(R.color.white));
                    doneButton.setTextColor(
                            getResources().getColor(R.color.white));

                } else {
                    colorsUnselected();
                    addTypeLayout.setVisibility(View.INVISIBLE);
                    effectTypeLayout.setVisibility(View.INVISIBLE);
                    scrollView.setVisibility(View.INVISIBLE);
                    chooseOptionLayout.setVisibility(View.INVISIBLE);
                    exitShareLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        addTypeLayout = findViewById(R.id.add_type_layout);
        effectTypeLayout = findViewById(R.id.effect_type_layout);
        openEffectsButton = findViewById(R.id.effect1);
        undoButton = findViewById(R.id.effect2);
        flipHorizontalButton = findViewById(R.id.flip_btn1);

        flipVerticalButton = findViewById(R.id.flip_btn2);

        flipButton = findViewById(R.id.flip);
        addImagesText = findViewById(R.id.add_imagestext);
        stickersText = findViewById(R.id.stickerstext);
        swapText = findViewById(R.id.swaptext);
        flipText = findViewById(R.id.fliptext);
        saveText = findViewById(R.id.save_text);
        filtersText = findViewById(R.id.filtersbutton_text);

        displayMetrics = getApplicationContext().getResources()
                .getDisplayMetrics();
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        density = getResources().getDisplayMetrics().density;

        swapButton = findViewById(R.id.swap);
        mViews = new ArrayList<>();
        stickerButton = findViewById(R.id.stickerbutton);

        // Clears any children rootLayout has before the frame layout goes in, so rootLayout ends
        // up holding only the frame and later the stickers, which is all getScreenShot draws.
        rootLayout.removeAllViews();

        dbHelper = new DataBaseClass(this);

        stickerContainer = findViewById(R.id.linear_scrollview);
        scrollView = findViewById(R.id.scrollView);
        scrollView.setVisibility(View.INVISIBLE);

        topAddButton = findViewById(R.id.topAdd);
        bottomAddButton = findViewById(R.id.bottomAdd);

        chooseOptionLayout = findViewById(R.id.choose_option);
        chooseLayout = findViewById(R.id.choose_lay);
        saveButton = findViewById(R.id.save);
        hiderButton = findViewById(R.id.C_G_hider);
        cameraButton = findViewById(R.id.camera);
        galleryButton = findViewById(R.id.gallery);

        // Extras: "category" names the resource family, "val" picks the source, "position" indexes
        // array_byteStat and "positionD" is the drawable number. With val 0 and positionD 3 the
        // frame is drawable category_3 and the layout category3; with val non-zero and position 3
        // the frame is array_byteStat entry 3 and the layout category4.
        Intent in = getIntent();
        category = in.getStringExtra("category");
        position = in.getIntExtra("position", 0);
        detailPosition = in.getIntExtra("positionD", 0);
        int value = in.getIntExtra("val", 0);
        int resFrame;

        if (value == 0) {
            resFrame = getApplicationContext().getResources()
                    .getIdentifier(category + "_" + detailPosition, "drawable",
                            getApplicationContext().getPackageName());

            frameImage = BitmapFactory.decodeResource(getResources(), resFrame);
            // The frame is fitted into screen width by screen height minus 120 dp. At density 2.75
            // on 1080 x 2400 the box is 1080 x 2070, and a 1000 x 1000 frame scales by min(1.08,
            // 2.07) = 1.08 to 1080 x 1080.
            frameImage = resizeImageToNewSize(frameImage, screenWidth,
                    (int) (screenHeight - (120 * density)));

            layoutId = getApplicationContext().getResources()
                    .getIdentifier(category + detailPosition, "layout", getApplicationContext().getPackageName());

        } else {
            frameImage = resizeImageToNewSize(convertToBitmap(
                            MyApplicationClass.array_byteStat.get(position)), screenWidth,
                    (int) (screenHeight - (120 * density)));
            layoutId = getApplicationContext().getResources()
                    .getIdentifier(category + (position + 1), "layout", getApplicationContext().getPackageName());
        }
        // Every frame layout must contain the ids looked up below (left_image, right_image,
        // bottomlayout_frame1, toplayout_design, frame_image_frame1, resize_layout), since their
        // results are used without null checks.
        frameLayout = getLayoutInflater().inflate(layoutId, null);
        rootLayout.addView(frameLayout);

        leftImage = frameLayout.findViewById(R.id.left_image);
        rightImage = frameLayout.findViewById(R.id.right_image);
        bottomFrameLayout = (RelativeLayout) frameLayout
                .findViewById(R.id.bottomlayout_frame1);
        topDesignLayout = (RelativeLayout) frameLayout
                .findViewById(R.id.toplayout_design);
        // Both photo views fill their containers; placement inside them comes only from the image
        // matrix the gesture code sets.
        leftImage.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        rightImage.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        leftImage.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        rightImage.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        ImageView mainImage = (ImageView) frameLayout
                .findViewById(R.id.frame_image_frame1);
        mainImage.setImageBitmap(frameImage);

        resizeLayout = (RelativeLayout) frameLayout
                .findViewById(R.id.resize_layout);
        // resizeLayout and rootLayout are given the frame's pixel size, so the saved screenshot
        // has the frame's dimensions.
        resizeLayout.getLayoutParams().width = frameImage.getWidth();
        resizeLayout.getLayoutParams().height = frameImage.getHeight();
        displayMetrics = getResources().getDisplayMetrics();
        System.out.println("#### " + (density * 120));
        rootLayout.getLayoutParams().width = frameImage.getWidth();
        rootLayout.getLayoutParams().height = frameImage.getHeight();

        scaleMatrix = new Matrix();
        scaleMatrix1 = new Matrix();

        // The add-images tab starts highlighted because its row is the first one the user sees.
        addImagesButton.setColorFilter(getResources().getColor(R.color.text_select));
        addImagesText.setTextColor(getResources().getColor(R.color.text_select));
        rootLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                new ViewDisabler(rootLayout);
                return true;
            }
        });


        // The filters tab shows the row holding the open-effects and undo buttons.
        filtersButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                scrollView.setVisibility(View.INVISIBLE);
                colorsUnselected();
                addTypeLayout.setVisibility(View.INVISIBLE);
                effectTypeLayout.setVisibility(View.VISIBLE);
            }
        });

        // Fills the strip with the category's stickers and toggles it.
        stickerButton.setOnClickListener(new EditActivity$7(this));

        // The swap tab cycles the editable image: none, then Top (left image), then Bottom (right
        // image), then none again. Only the selected image keeps a touch listener. A side with no
        // image yet is not selected; a toast asks for it instead.
        swapButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                scrollView.setVisibility(View.INVISIBLE);
                addTypeLayout.setVisibility(View.INVISIBLE);
                effectTypeLayout.setVisibility(View.INVISIBLE);
                colorsUnselected();
                swapButton.setColorFilter(getResources().getColor(R.color.text_select));
                swapText.setTextColor(getResources().getColor(R.color.text_select));

                if (selectedValue == null) {
                    if (leftImage.getDrawable() == null) {
                        Toast.makeText(getApplicationContext(), "Add images to swap.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Selecting the left image restarts its history: the drawable's bitmap becomes
                    // both topBitmap and topOriginal, the undo list holds just that bitmap, and
                    // RotatePanZoom re-centres it and attaches the gesture listener.
                    selectedValue = "Top";
                    topOriginal = topBitmap = ((BitmapDrawable) leftImage
                            .getDrawable()).getBitmap();
                    mImageWidth = topBitmap.getWidth();
                    mImageHeight = topBitmap.getHeight();
                    topBitmapList.clear();
                    topBitmapList.add(topBitmap);
                    RotatePanZoom();
                    leftImage.setAlpha(1.0f);

                    // A one-millisecond AlphaAnimation with fillAfter keeps the other image drawn
                    // at 0.3 alpha, marking which side is being edited.
                    AlphaAnimation alpha = new AlphaAnimation(1.0F, 0.3F);
                    alpha.setDuration(1); // Make animation instant
                    alpha.setFillAfter(true); // Tell it to persist after the
                    // animation ends
                    rightImage.startAnimation(alpha);
                } else {
                    if (selectedValue.equals("Top")) {
                        if (rightImage.getDrawable() == null) {
                            Toast.makeText(getApplicationContext(), "Add another image to swap.", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Only the right image keeps a touch listener from here on, so gestures
                        // move one photo at a time.
                        leftImage.setOnTouchListener(null);
                        selectedValue = "Bottom";
                        bottomOriginal = bottomBitmap = ((BitmapDrawable) rightImage
                                .getDrawable()).getBitmap();
                        mImageWidth1 = bottomBitmap.getWidth();
                        mImageHeight1 = bottomBitmap.getHeight();
                        bottomBitmapList.clear();
                        bottomBitmapList.add(bottomBitmap);
                        RotatePanZoom1();
                        rightImage.setAlpha(1.0f);

                        AlphaAnimation alpha = new AlphaAnimation(1.0F, 0.3F);
                        alpha.setDuration(1); // Make animation instant
                        alpha.setFillAfter(true); // Tell it to persist after
                        // the animation ends
                        leftImage.startAnimation(alpha);
                    } else {
                        // Leaving the cycle removes the right listener as well; since the left one
                        // went in the previous step, neither photo reacts to gestures until a side
                        // is selected again.
                        rightImage.setOnTouchListener(null);
                        selectedValue = null;
                        leftImage.setAlpha(0.3f);
                        AlphaAnimation alpha = new AlphaAnimation(1.0F, 0.3F);
                        alpha.setDuration(1); // Make animation instant
                        alpha.setFillAfter(true); // Tell it to persist after
                        // the animation ends
                        leftImage.startAnimation(alpha);
                    }
                }
            }
        });

        // The flip tab shows the flip row with its horizontal and vertical buttons.
        flipButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                scrollView.setVisibility(View.INVISIBLE);
                addTypeLayout.setVisibility(View.INVISIBLE);
                effectTypeLayout.setVisibility(View.INVISIBLE);
                colorsUnselected();
                flipButton.setColorFilter(getResources().getColor(R.color.text_select));
                flipText.setTextColor(getResources().getColor(R.color.text_select));
                flipTypeLayout.setVisibility(View.VISIBLE);
                flipHorizontalButton.setVisibility(View.VISIBLE);
                flipVerticalButton.setVisibility(View.VISIBLE);

            }
        });
        // Sends the selected image to EffectsActivity. The working bitmap and undo list are
        // reset to the original first, so filters always start from the unfiltered image. A null
        // selection, or a selected side with no image yet, only shows a toast.
        openEffectsButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (selectedValue == null) {
                    Toast.makeText(getApplicationContext(), "Please Select Image", Toast.LENGTH_SHORT).show();
                } else if ((selectedValue.equals("Top") ? topOriginal : bottomOriginal) == null) {
                    Toast.makeText(getApplicationContext(), "Add images to apply effects.", Toast.LENGTH_SHORT).show();
                } else {
                    if (selectedValue.equals("Top")) {
                        Intent in = new Intent(EditActivity.this, EffectsActivity.class);
                        in.putExtra("values", selectedValue);
                        topBitmap = topOriginal;
                        topBitmapList.clear();
                        topBitmapList.add(topBitmap);
                        // saveToInternalStorage_main writes the bitmap as temp_img.png and returns
                        // its directory; EffectsActivity gets that directory and the side, and a
                        // result code of 8 for request 7 is handled in onActivityResult.
                        in.putExtra("ImageForEffects", saveToInternalStorage_main(topBitmap));
                        startActivityForResult(in, 7);
                    } else {
                        Intent in = new Intent(EditActivity.this, EffectsActivity.class);
                        in.putExtra("values", selectedValue);
                        bottomBitmap = bottomOriginal;
                        bottomBitmapList.clear();
                        bottomBitmapList.add(bottomBitmap);
                        in.putExtra("ImageForEffects", saveToInternalStorage_main(bottomBitmap));
                        startActivityForResult(in, 7);
                    }
                }
            }
        });

        // Undo for the selected side. It removes the newest entry in the list, which is the image
        // on show, and shows the one before it. With nothing before it, "No filters are applied"
        // is shown instead. A null selection only shows a toast.
        undoButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (selectedValue == null) {
                    Toast.makeText(getApplicationContext(), "Please Select Image",
                            Toast.LENGTH_SHORT).show();
                } else {
                    if (selectedValue.equals("Top")) {
                        // The list grows with every flip, crop and filter result and is reset to
                        // one entry by swap and filter launch. So undo goes back no further than
                        // those resets.
                        if (topBitmapList.size() > 1) {
                            topBitmapList.remove(topBitmapList.size() - 1);
                            // topOriginal follows the restored image, so the next filter is
                            // applied to what is now on show.
                            topOriginal = topBitmap = (Bitmap) topBitmapList.get(topBitmapList
                                    .size() - 1);
                            leftImage.setImageBitmap(topBitmap);
                            mImageWidth = topBitmap.getWidth();
                            mImageHeight = topBitmap.getHeight();
                            RotatePanZoom();
                        } else {
                            Toast.makeText(getApplicationContext(),
                                    "No filters are applied", Toast.LENGTH_SHORT)
                                    .show();
                        }
                    } else {
                        if (bottomBitmapList.size() > 1) {
                            bottomBitmapList.remove(bottomBitmapList.size() - 1);
                            bottomOriginal = bottomBitmap = (Bitmap) bottomBitmapList
                                    .get(bottomBitmapList.size() - 1);
                            rightImage.setImageBitmap(bottomBitmap);
                            mImageWidth1 = bottomBitmap.getWidth();
                            mImageHeight1 = bottomBitmap.getHeight();
                            RotatePanZoom1();
                        } else {
                            Toast.makeText(getApplicationContext(),
                                    "No filters are applied", Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }
                }
            }
        });

        // Horizontal mirror (flip1 with type 2). A null selection counts as Top. A side with no
        // image yet only shows a toast.
        flipHorizontalButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if ((selectedValue == null || selectedValue.equals("Top") ? leftImage : rightImage)
                        .getDrawable() == null) {
                    Toast.makeText(getApplicationContext(), "Add images to flip.", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (selectedValue == null || selectedValue.equals("Top")) {
                    // topBitmap is still null when no swap, crop or filter has set it; the bitmap
                    // is then taken from the ImageView's drawable. Both branches flip, show the
                    // result, read it back from the drawable, append it to the undo list and
                    // re-centre it.
                    if (topBitmap == null) {
                        BitmapDrawable drawable = (BitmapDrawable) leftImage
                                .getDrawable();
                        topBitmap = drawable.getBitmap();
                        Bitmap flippedImageBitmap = flip1(topBitmap, 2);
                        leftImage.setImageBitmap(flippedImageBitmap);
                        // Reading the bitmap back from the drawable yields the flipped bitmap just
                        // set; it becomes topOriginal too, so later filters start from the flipped
                        // image.
                        topOriginal = topBitmap = ((BitmapDrawable) leftImage
                                .getDrawable()).getBitmap();
                        mImageWidth = topBitmap.getWidth();
                        mImageHeight = topBitmap.getHeight();
                        topBitmapList.add(topBitmap);
                        RotatePanZoom();

                    } else {
                        Bitmap flippedImageBitmap = flip1(topBitmap, 2);
                        leftImage.setImageBitmap(flippedImageBitmap);
                        topOriginal = topBitmap = ((BitmapDrawable) leftImage
                                .getDrawable()).getBitmap();
                        mImageWidth = topBitmap.getWidth();
                        mImageHeight = topBitmap.getHeight();
                        topBitmapList.add(topBitmap);
                        RotatePanZoom();
                    }
                } else {
                    // Right-image twin of the branch above, using bottomBitmap, bottomBitmapList
                    // and RotatePanZoom1.
                    if (bottomBitmap == null) {
                        BitmapDrawable drawable = (BitmapDrawable) rightImage
                                .getDrawable();
                        bottomBitmap = drawable.getBitmap();
                        Bitmap flippedImageBitmap = flip1(bottomBitmap, 2);
                        rightImage.setImageBitmap(flippedImageBitmap);
                        bottomOriginal = bottomBitmap = ((BitmapDrawable) rightImage
                                .getDrawable()).getBitmap();
                        mImageWidth1 = bottomBitmap.getWidth();
                        mImageHeight1 = bottomBitmap.getHeight();
                        bottomBitmapList.add(bottomBitmap);
                        RotatePanZoom1();
                    } else {
                        Bitmap flippedImageBitmap = flip1(bottomBitmap, 2);
                        rightImage.setImageBitmap(flippedImageBitmap);
                        bottomOriginal = bottomBitmap = ((BitmapDrawable) rightImage
                                .getDrawable()).getBitmap();
                        mImageWidth1 = bottomBitmap.getWidth();
                        mImageHeight1 = bottomBitmap.getHeight();
                        bottomBitmapList.add(bottomBitmap);
                        RotatePanZoom1();
                    }
                }
            }
        });

        // Vertical flip (flip2 with type 1). Otherwise identical to flipHorizontalButton, including
        // treating a null selection as Top.
        flipVerticalButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if ((selectedValue == null || selectedValue.equals("Top") ? leftImage : rightImage)
                        .getDrawable() == null) {
                    Toast.makeText(getApplicationContext(), "Add images to flip.", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (selectedValue == null || selectedValue.equals("Top")) {
                    if (topBitmap == null) {
                        BitmapDrawable drawable = (BitmapDrawable) leftImage
                                .getDrawable();
                        topBitmap = drawable.getBitmap();
                        // flip2 with type 1 scales y by -1, turning the image upside down about
                        // its own height.
                        Bitmap flippedImageBitmap = flip2(topBitmap, 1);
                        leftImage.setImageBitmap(flippedImageBitmap);
                        topOriginal = topBitmap = ((BitmapDrawable) leftImage
                                .getDrawable()).getBitmap();
                        mImageWidth = topBitmap.getWidth();
                        mImageHeight = topBitmap.getHeight();
                        topBitmapList.add(topBitmap);
                        RotatePanZoom();
                    } else {
                        Bitmap flippedImageBitmap = flip2(topBitmap, 1);
                        leftImage.setImageBitmap(flippedImageBitmap);
                        topOriginal = topBitmap = ((BitmapDrawable) leftImage
                                .getDrawable()).getBitmap();
                        mImageWidth = topBitmap.getWidth();
                        mImageHeight = topBitmap.getHeight();
                        topBitmapList.add(topBitmap);
                        RotatePanZoom();
                    }
                } else {
                    if (bottomBitmap == null) {
                        BitmapDrawable drawable = (BitmapDrawable) rightImage
                                .getDrawable();
                        bottomBitmap = drawable.getBitmap();
                        Bitmap flippedImageBitmap = flip2(bottomBitmap, 1);
                        rightImage.setImageBitmap(flippedImageBitmap);
                        bottomOriginal = bottomBitmap = ((BitmapDrawable) rightImage
                                .getDrawable()).getBitmap();
                        mImageWidth1 = bottomBitmap.getWidth();
                        mImageHeight1 = bottomBitmap.getHeight();
                        bottomBitmapList.add(bottomBitmap);
                        RotatePanZoom1();
                    } else {
                        Bitmap flippedImageBitmap = flip2(bottomBitmap, 1);
                        rightImage.setImageBitmap(flippedImageBitmap);
                        bottomOriginal = bottomBitmap = ((BitmapDrawable) rightImage
                                .getDrawable()).getBitmap();
                        mImageWidth1 = bottomBitmap.getWidth();
                        mImageHeight1 = bottomBitmap.getHeight();
                        bottomBitmapList.add(bottomBitmap);
                        RotatePanZoom1();
                    }
                }
            }
        });

        // Shows the add row with the top and bottom add buttons and hides the others; it also
        // removes the listener that consumed every touch on touchLayout.
        addImagesButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                touchLayout.setOnTouchListener(null);
                addTypeLayout.setVisibility(View.VISIBLE);
                effectTypeLayout.setVisibility(View.INVISIBLE);
                flipHorizontalButton.setVisibility(View.INVISIBLE);
                flipVerticalButton.setVisibility(View.INVISIBLE);
                flipTypeLayout.setVisibility(View.INVISIBLE);

                colorsUnselected();
                addImagesButton.setColorFilter(getResources().getColor(R.color.text_select));
                addImagesText.setTextColor(getResources().getColor(R.color.text_select));
                scrollView.setVisibility(View.INVISIBLE);

            }
        });

        // Saves the frame when both photos are in place.
        saveButton.setOnClickListener(new EditActivity$15(this));

        // Selects the left side and opens the photo-source chooser with its slide-up animation;
        // the camera and gallery buttons then act on this selection.
        topAddButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                selectedValue = "Top";
                leftImage.setAlpha(1.0f);
                AlphaAnimation alpha = new AlphaAnimation(1.0F, 0.3F);
                alpha.setDuration(1); // Make animation instant
                alpha.setFillAfter(true); // Tell it to persist after the animation ends
                rightImage.startAnimation(alpha);
                scrollView.setVisibility(View.INVISIBLE);
                colorsUnselected();
                chooseOptionLayout.setVisibility(View.VISIBLE);
                chooseLayout.startAnimation(AnimationUtils.loadAnimation(
                        getApplicationContext(), R.anim.bottom_up));
            }
        });

        // Same as topAddButton for the right side.
        bottomAddButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                selectedValue = "Bottom";
                rightImage.setAlpha(1.0f);
                AlphaAnimation alpha1 = new AlphaAnimation(1.0F, 0.3F);
                alpha1.setDuration(1); // Make animation instant
                alpha1.setFillAfter(true); // Tell it to persist after the animation ends
                leftImage.startAnimation(alpha1);
                scrollView.setVisibility(View.INVISIBLE);
                colorsUnselected();
                chooseOptionLayout.setVisibility(View.VISIBLE);
                chooseLayout.startAnimation(AnimationUtils.loadAnimation(
                        getApplicationContext(), R.anim.bottom_up));
            }
        });

        hiderButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                chooseOptionLayout.setVisibility(View.INVISIBLE);
                chooseLayout.startAnimation(AnimationUtils.loadAnimation(
                        getApplicationContext(), R.anim.bottom_down));
            }
        });

        // Opens the camera for the selected side; with no selection it picks "Top" without dimming
        // either image. No EXTRA_OUTPUT is added, so unless cameraUri was set earlier by
        // openCamera the launcher uses the thumbnail in the "data" extra.
        cameraButton.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                chooseOptionLayout.setVisibility(View.INVISIBLE);
                // Kept for onSaveInstanceState, which runs while the picker is open.
                savedValue = selectedValue;
                if (selectedValue == null) {
                    selectedValue = "Top";
                    Intent in = new Intent(
                            "android.media.action.IMAGE_CAPTURE");

                    cameraLauncher.launch(in);

                } else if (selectedValue.equals("Top")) {
                    leftImage.setAlpha(1.0f);
                    AlphaAnimation alpha = new AlphaAnimation(1.0F, 0.3F);
                    alpha.setDuration(1); // Make animation instant
                    alpha.setFillAfter(true); // Tell it to persist after the animation ends
                    rightImage.startAnimation(alpha);
                    Intent cameraIntent = new Intent(
                            android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                    cameraLauncher.launch(cameraIntent);
                } else {
                    rightImage.setAlpha(1.0f);
                    AlphaAnimation alpha1 = new AlphaAnimation(1.0F, 0.3F);
                    alpha1.setDuration(1); // Make animation instant
                    alpha1.setFillAfter(true); // Tell it to persist after the animation ends
                    leftImage.startAnimation(alpha1);
                    Intent cameraIntent = new Intent(
                            android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                    cameraLauncher.launch(cameraIntent);
                }

            }
        });

        // Gallery counterpart of cameraButton: same null-to-"Top" default and dimming, then an
        // ACTION_PICK on external images.
        galleryButton.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                chooseOptionLayout.setVisibility(View.INVISIBLE);
                // Kept for onSaveInstanceState, which runs while the picker is open.
                savedValue = selectedValue;
                if (selectedValue == null) {
                    selectedValue = "Top";
                    Intent in = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    galleryLauncher.launch(in);
                } else if (selectedValue.equals("Top")) {
                    leftImage.setAlpha(1.0f);
                    AlphaAnimation alpha = new AlphaAnimation(1.0F, 0.3F);
                    alpha.setDuration(1); // Make animation instant
                    alpha.setFillAfter(true); // Tell it to persist after the animation ends
                    rightImage.startAnimation(alpha);
                    Intent in = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    galleryLauncher.launch(in);
                } else {
                    rightImage.setAlpha(1.0f);
                    AlphaAnimation alpha1 = new AlphaAnimation(1.0F, 0.3F);
                    alpha1.setDuration(1); // Make animation instant
                    alpha1.setFillAfter(true); // Tell it to persist after the animation ends
                    leftImage.startAnimation(alpha1);
                    Intent in = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    galleryLauncher.launch(in);

                }

            }
        });

        cropLayout = findViewById(R.id.Crop_Activity2);
        cropLayout.setVisibility(View.INVISIBLE);
        cropImageView = findViewById(R.id.CropImageView2);

        freeSizeButton = findViewById(R.id.free_size2);
        squareButton = findViewById(R.id.square2);
        rotateButton = findViewById(R.id.rotate2);
        doneButton = findViewById(R.id.done2);

        // The free-size button starts highlighted to match the crop view's unconstrained default.
        freeSizeButton
                .setTextColor(getResources().getColor(R.color.text_select));
        squareButton
                .setTextColor(getResources().getColor(R.color.text_select2));
        rotateButton
                .setTextColor(getResources().getColor(R.color.text_select2));
        doneButton.setTextColor(getResources().getColor(R.color.text_select2));

        // Returns the crop view to free cropping; the 5:5 values only matter once the ratio is
        // fixed.
        freeSizeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                cropImageView.setAspectRatio(5, 5);
                cropImageView.setFixedAspectRatio(false);
                freeSizeButton.setTextColor(getResources().getColor(
                        R.color.text_select));
                squareButton.setTextColor(getResources().getColor(
                        R.color.text_select2));
                rotateButton.setTextColor(getResources().getColor(
                        R.color.text_select2));
                doneButton.setTextColor(getResources().getColor(
                        R.color.text_select2));
            }
        });

        // Fixes the crop box to 5:5, which is a square.
        squareButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                selectedSize = 1;
                freeSizeButton.setTextColor(getResources().getColor(
                        R.color.text_select2));
                squareButton.setTextColor(getResources().getColor(
                        R.color.text_select));
                rotateButton.setTextColor(getResources().getColor(
                        R.color.text_select2));
                doneButton.setTextColor(getResources().getColor(
                        R.color.text_select2));
                cropImageView.setAspectRatio(5, 5);
                cropImageView.setFixedAspectRatio(true);
            }
        });

        rotateButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                cropImageView.rotateImage(90);
            }
        });

        // Places the cropped image on the selected side, treating null as "Top", and hides the
        // overlay. A null crop leaves both sides untouched.
        doneButton.setOnClickListener(new View.OnClickListener() {

            @SuppressWarnings("deprecation")
            @Override
            public void onClick(View v) {
                Bitmap croppedBitmap = null;
                cropLayout.setVisibility(View.INVISIBLE);

                croppedBitmap = cropImageView.getCroppedImage();

                if (croppedBitmap != null) {
                    if (selectedValue == null || selectedValue.equals("Top")) {
                        topOriginal = topBitmap = croppedBitmap;
                        leftImage.setImageBitmap(topBitmap);
                        mImageWidth = topBitmap.getWidth();
                        mImageHeight = topBitmap.getHeight();
                        topBitmapList.add(topBitmap);
                        // Scale and rotation go back to neutral before RotatePanZoom, so the
                        // new image is not shown with the previous image's zoom or angle.
                        mScaleFactor = 1.f;
                        minScaleFactor = 0.1f;
                        mRotationDegrees = 0.f;
                        RotatePanZoom();

                        // To make the image center after cropping
                        if (croppedBitmap.getWidth() <= screenWidth) {
                            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) leftImage
                                    .getLayoutParams();
                            mlp.setMargins(
                                    (screenWidth - croppedBitmap.getWidth()) / 2,
                                    0, 0, 0);
                        }
                        leftImage.requestLayout();
                    } else {
                        bottomOriginal = bottomBitmap = croppedBitmap;
                        rightImage.setImageBitmap(bottomBitmap);
                        mImageWidth1 = bottomBitmap.getWidth();
                        mImageHeight1 = bottomBitmap.getHeight();
                        bottomBitmapList.add(bottomBitmap);
                        mScaleFactor1 = 1.f;
                        minScaleFactor1 = 0.1f;
                        mRotationDegrees1 = 0.f;
                        RotatePanZoom1();

                        // To make the image center after cropping
                        if (croppedBitmap.getWidth() <= screenWidth) {
                            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) rightImage
                                    .getLayoutParams();
                            mlp.setMargins(
                                    (screenWidth - croppedBitmap.getWidth()) / 2,
                                    0, 0, 0);
                        }
                        rightImage.requestLayout();
                    }
                }
            }
        });
    }

    /**
     * Asks the media scanner to scan a path made from the external storage directory, "/Before
     * After/Temp" and the last segment of fpath. When the scan completes it broadcasts
     * ACTION_MEDIA_SCANNER_SCAN_FILE for the returned Uri, deletes the given file and deletes that
     * Uri's MediaStore row; exceptions while starting the scan are only printed.
     */
    private void deletImages(final Context context, final String fpath,
                             final File file) {
        String fileName = fpath.substring(fpath.lastIndexOf("/") + 1);
        Log.i("fpath", fileName);
        try {
            MediaScannerConnection
                    .scanFile(
                            context,
                            new String[]{Environment
                                    .getExternalStorageDirectory().toString()
                                    + "/Before After/Temp"
                                    + fileName},
                            /* Types */null,
                            new MediaScannerConnection.OnScanCompletedListener() {

                                public void onScanCompleted(String path, Uri uri) {
                                    Intent intent = new Intent(
                                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                    intent.setData(uri);
                                    context.sendBroadcast(intent);
                                    file.delete();
                                    context.getApplicationContext()
                                            .getContentResolver()
                                            .delete(uri, null, null);
                                }
                            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes the whole array; BitmapFactory returns null for bytes it cannot decode.
     */
    public static Bitmap convertToBitmap(byte[] b) {
        return BitmapFactory.decodeByteArray(b, 0, b.length);
    }

    /**
     * Keeps at most one sticker in edit mode by switching the previous one off before switching
     * the new one on.
     */
    private void setCurrentEdit(BitmapStickerView sticker) {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        mCurrentView = sticker;
        sticker.setInEdit(true);
    }

    /**
     * Resets the six bottom-tab icons and labels to the plain colour; callers then highlight the
     * tab they belong to.
     */
    public void colorsUnselected() {
        addImagesButton.setColorFilter(getResources().getColor(R.color.buttontext));
        addImagesText.setTextColor(getResources().getColor(R.color.buttontext));
        saveButton.setColorFilter(getResources().getColor(R.color.buttontext));
        saveText.setTextColor(getResources().getColor(R.color.buttontext));
        filtersButton.setColorFilter(getResources().getColor(R.color.buttontext));
        filtersText.setTextColor(getResources().getColor(R.color.buttontext));
        stickerButton.setColorFilter(getResources().getColor(R.color.buttontext));
        stickersText.setTextColor(getResources().getColor(R.color.buttontext));
        swapButton.setColorFilter(getResources().getColor(R.color.buttontext));
        swapText.setTextColor(getResources().getColor(R.color.buttontext));
        flipButton.setColorFilter(getResources().getColor(R.color.buttontext));
        flipText.setTextColor(getResources().getColor(R.color.buttontext));
    }

    /**
     * Writes the bitmap as JPEG at quality 100 to a fixed file, temp100.jpg, so each call
     * overwrites the last, and registers it with MediaStore by file path. Up to KitKat the folder
     * is under external storage, later under the app's external files dir. For a null or recycled
     * bitmap nothing is written and the previous tempUri is returned, which is null if none was
     * set.
     */
    public Uri saveBitmapTemp(Bitmap finalBitmap) {
        File folder;
        if (sdkVersion <= Build.VERSION_CODES.KITKAT) {
            folder = new File(
                    Environment.getExternalStorageDirectory() + "/temp");
        } else {
            folder = new File(getExternalFilesDir(null).getAbsolutePath() + "/temp");
        }
        if (!folder.exists()) {
            folder.mkdirs();
        }

        if (finalBitmap != null && !finalBitmap.isRecycled()) {
            File file = new File(folder.getPath() + File.separator
                    + "temp100" + ".jpg");
            if (file.exists()) {
                if (file.delete()) {
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            FileOutputStream out = null;
            try {
                out = new FileOutputStream(file);

                // Write failures are swallowed; the MediaStore row and Uri are still created
                // below.
                finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.close();
            } catch (Exception e) {
            }

            ContentValues values = new ContentValues(3);
            values.put(MediaStore.Images.Media.TITLE, "temp");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
            tempUri = Uri.fromFile(file.getAbsoluteFile());
            getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    values);
        }

        return tempUri;
    }

    /**
     * Draws rootLayout, meaning the frame, both photos and all stickers, into an ARGB_8888 bitmap
     * of its measured size. The white background is set on the view itself and stays after the
     * capture. A view not yet measured has size 0, createBitmap throws, and null is returned.
     */
    public Bitmap getScreenShot() {
        Bitmap bitmap = null;
        try {
            RelativeLayout view = findViewById(R.id.rootLayout_secondActivity);
            view.setBackgroundColor(Color.WHITE);
            bitmap = Bitmap.createBitmap(view.getMeasuredWidth(),
                    view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bitmap);
            view.draw(c);
            return bitmap;

        } catch (Exception e) {
            Log.d("ScreenShotActivity",
                    "Failed to capture screenshot because:" + e.getMessage());
        }
        return bitmap;
    }

    /**
     * Fits the image inside newWidth x newHeight keeping its aspect ratio, scaling up as well as
     * down, by applying the smaller of the two ratios to both sides. For 4000 x 3000 into 1080 x
     * 2250 the ratios are 0.27 and 0.75, so both become 0.27 and the result is 1080 x 810. A null
     * image throws inside the try and is returned as null.
     */
    public Bitmap resizeImageToNewSize(Bitmap image, int newWidth, int newHeight) {
        try {
            int width = image.getWidth();
            int height = image.getHeight();
            int finalWidth, finalHeight;
            finalWidth = newWidth;
            finalHeight = newHeight;
            if (height != newHeight || width != newWidth) {
                float widthRatio = (float) newWidth / (float) width;
                float heightRatio = (float) newHeight / (float) height;

                if (widthRatio >= heightRatio) {
                    widthRatio = heightRatio;

                } else {
                    heightRatio = widthRatio;

                }
                finalWidth = (int) ((float) width * widthRatio);
                finalHeight = (int) ((float) height * heightRatio);
            }
            return Bitmap.createScaledBitmap(image, finalWidth, finalHeight,
                    true);
        } catch (NullPointerException e) {
            return image;
        }
    }

    /**
     * Deletes the files directly inside the Temp folder, not recursively, then the folder; the
     * folder delete fails if any subfolder or undeletable file remains.
     */
    public void Deletefolder() {
        File dir = new File(Environment.getExternalStorageDirectory()
                + "/Before After/Temp");
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                new File(dir, children[i]).delete();
            }
        }

        dir.delete();
    }

    /**
     * PNG is lossless, so the quality argument 0 is ignored and no detail is lost.
     */
    public static byte[] getBytes(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream);
        return stream.toByteArray();
    }

    /**
     * Returns true only when the top running task's top activity belongs to another package; an
     * empty task list or any exception gives false. openGallery and Camera use it to skip
     * launching while another app is in front.
     */
    public boolean isApplicationSentToBackground(final Context context) {
        try {
            ActivityManager am = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
            if (!tasks.isEmpty()) {
                ComponentName topActivity = tasks.get(0).topActivity;
                if (!topActivity.getPackageName().equals(context.getPackageName())) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Registers mNetworkReceiver for CONNECTIVITY_ACTION on API 23 and up; on older releases
     * nothing is registered.
     */
    public void registerNetworkBroadcastForNougat() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            registerReceiver(mNetworkReceiver,
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            registerReceiver(mNetworkReceiver,
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    /**
     * Can run twice, once from the local connectivity receiver and again in onDestroy; the second
     * call's IllegalArgumentException is caught and printed.
     */
    public void unregisterNetworkChanges() {
        try {
            unregisterReceiver(mNetworkReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles results by request code: CAMERA_REQUEST and IMAGE_GALLERY_REQUEST repeat the
     * launcher logic for results started with those codes, and request 7 with result 8 is the
     * EffectsActivity result. super is called first so the base class can dispatch its own
     * results.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK) {
            InputStream inputStream = null;
            if (sdkVersion <= Build.VERSION_CODES.KITKAT) {
                try {
                    Uri selectedImage = data.getData();
                    if (selectedImage != null) {
                        try {
                            inputStream = getContentResolver().openInputStream(selectedImage);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                        pickedBitmap = BitmapFactory.decodeStream(inputStream);
                    } else {
                        // Up to KitKat a camera result without a Uri carries only a thumbnail in
                        // the "data" extra.
                        pickedBitmap = (Bitmap) data.getExtras().get("data");
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        pickedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                    }
                    DisplayMetrics metrics = getResources().getDisplayMetrics();
                    int width = metrics.widthPixels;
                    int height = metrics.heightPixels;
                    int margin = (int) (getResources().getDisplayMetrics().density * 50);
                    pickedBitmap = resizeImageToNewSize(pickedBitmap, width, height - margin);
                    // Unlike the launcher callbacks, a rejected image here shows no toast outside
                    // the KitKat exception path.
                    if (pickedBitmap != null && pickedBitmap.getWidth() > 10
                            && pickedBitmap.getHeight() > 10) {
                        cropLayout.setVisibility(View.VISIBLE);
                        cropImageView.getLayoutParams().width = pickedBitmap.getWidth();
                        cropImageView.getLayoutParams().height = pickedBitmap.getHeight();
                        System.out.println("###################" + pickedBitmap.getWidth() + " ### " + pickedBitmap.getHeight());
                        cropImageView.setImageBitmap(pickedBitmap);
                        cropImageView.setAspectRatio(5, 5);
                        cropImageView.setFixedAspectRatio(false);
                    }
                } catch (Exception ee) {
                    Toast.makeText(this, "Incompatible image", Toast.LENGTH_SHORT).show();
                    System.out.println("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!! !! ee" + ee.getMessage());
                }
            } else if (sdkVersion >= Build.VERSION_CODES.KITKAT_WATCH && requestCode == CAMERA_REQUEST && resultCode == RESULT_OK) {
                if (cameraUri != null) {
                    try {
                        inputStream = getContentResolver().openInputStream(cameraUri);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    pickedBitmap = BitmapFactory.decodeStream(inputStream);
                } else {
                    pickedBitmap = data == null || data.getExtras() == null ? null
                            : (Bitmap) data.getExtras().get("data");
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    if (pickedBitmap != null) {
                        pickedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                    }
                }
                DisplayMetrics metrics = getResources().getDisplayMetrics();
                int width = metrics.widthPixels;
                int height = metrics.heightPixels;
                int margin = (int) (getResources().getDisplayMetrics().density * 50);
                pickedBitmap = resizeImageToNewSize(pickedBitmap, width, height - margin);
                if (pickedBitmap != null && pickedBitmap.getWidth() > 10
                        && pickedBitmap.getHeight() > 10) {
                    cropLayout.setVisibility(View.VISIBLE);
                    cropImageView.getLayoutParams().width = pickedBitmap.getWidth();
                    cropImageView.getLayoutParams().height = pickedBitmap.getHeight();
                    System.out.println("###################" + pickedBitmap.getWidth() + " ### " + pickedBitmap.getHeight());
                    cropImageView.setImageBitmap(pickedBitmap);
                    cropImageView.setAspectRatio(5, 5);
                    cropImageView.setFixedAspectRatio(false);
                }
            }
        }
        if (requestCode == IMAGE_GALLERY_REQUEST && resultCode == RESULT_OK) {
            Uri selectedImage = data.getData();
            try {
                pickedBitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(selectedImage));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            int width = metrics.widthPixels;
            int height = metrics.heightPixels;
            int margin = (int) (getResources().getDisplayMetrics().density * 50);
            pickedBitmap = resizeImageToNewSize(pickedBitmap, width, height - margin);
            if (pickedBitmap != null && pickedBitmap.getWidth() > 10
                    && pickedBitmap.getHeight() > 10) {
                cropLayout.setVisibility(View.VISIBLE);
                cropImageView.getLayoutParams().width = pickedBitmap.getWidth();
                cropImageView.getLayoutParams().height = pickedBitmap.getHeight();
                System.out.println("###################" + pickedBitmap.getWidth() + " ### " + pickedBitmap.getHeight());
                cropImageView.setImageBitmap(pickedBitmap);
                cropImageView.setAspectRatio(5, 5);
                cropImageView.setFixedAspectRatio(false);
            }
        }
        // Filtered image returned by the effects screen
        if (requestCode == 7 && resultCode == 8) {
            // EffectsActivity returns the directory it was given and the side it was given; the
            // filtered image is read from temp_img.png in that directory, and selectedValue is set
            // back to that side.
            Uri.parse(data.getStringExtra("ImageForEffects"));
            selectedValue = data.getStringExtra("values");
            String imageDir = data.getStringExtra("ImageForEffects");
            File file = new File(imageDir, "temp_img.png");
            if (selectedValue.equals("Top")) {
                try {
                    topBitmap = BitmapFactory.decodeStream(new FileInputStream(file));
                } catch (FileNotFoundException e) {
                    // A missing result file is rethrown as RuntimeException, which ends the
                    // activity with a crash rather than showing a partial result.
                    throw new RuntimeException(e);
                }
                leftImage.setImageBitmap(topBitmap);
                topBitmap = ((BitmapDrawable) leftImage.getDrawable()).getBitmap();
                mImageWidth = topBitmap.getWidth();
                mImageHeight = topBitmap.getHeight();
                // The filtered image follows the unfiltered one in the undo history, and the
                // original stays unfiltered for the next filter.
                topBitmapList.add(topBitmap);
                RotatePanZoom();
            } else {
                try {
                    bottomBitmap = BitmapFactory.decodeStream(new FileInputStream(file));
                } catch (FileNotFoundException e) {
                    throw new RuntimeException(e);
                }
                rightImage.setImageBitmap(bottomBitmap);
                bottomBitmap = ((BitmapDrawable) rightImage.getDrawable()).getBitmap();
                mImageWidth1 = bottomBitmap.getWidth();
                mImageHeight1 = bottomBitmap.getHeight();
                bottomBitmapList.add(bottomBitmap);
                RotatePanZoom1();
            }
            // After a filter is applied the effects row is hidden and no tab stays highlighted.
            effectTypeLayout.setVisibility(View.INVISIBLE);
            colorsUnselected();
        }
    }

    /**
     * Does not call super, so back never closes the screen directly: it closes the chooser, then
     * the crop overlay, and otherwise shows the exit prompt, whose yes button calls finish.
     */
    @Override
    public void onBackPressed() {
        MyApplicationClass.mIntersterialAd_showing = false;
        if (chooseOptionLayout.getVisibility() == View.VISIBLE) {
            chooseOptionLayout.setVisibility(View.INVISIBLE);
            chooseLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.bottom_down));
        } else if (cropLayout.getVisibility() == View.VISIBLE) {
            cropLayout.setVisibility(View.INVISIBLE);
            cropImageView.setAspectRatio(5, 5);
            cropImageView.setFixedAspectRatio(false);
            freeSizeButton.setTextColor(getResources().getColor(R.color.text_select));
            squareButton.setTextColor(getResources().getColor(R.color.white));
            rotateButton.setTextColor(getResources().getColor(R.color.white));
            doneButton.setTextColor(getResources().getColor(R.color.white));
        } else {
            colorsUnselected();
            addTypeLayout.setVisibility(View.INVISIBLE);
            effectTypeLayout.setVisibility(View.INVISIBLE);
            scrollView.setVisibility(View.INVISIBLE);
            chooseOptionLayout.setVisibility(View.INVISIBLE);
            exitShareLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onDestroy() {
        // Views are detached and receivers unregistered before the bitmaps are recycled below.
        rootLayout.removeAllViews();
        unregisterNetworkChanges();
        LocalBroadcastManager.getInstance(this)
                .unregisterReceiver(mMessageReceiver_networnconnected);

        if (this.topBitmapList != null) {
            this.topBitmapList.clear();
        }
        if (this.bottomBitmapList != null) {
            this.bottomBitmapList.clear();
        }

        // Each field is checked and recycled on its own; the original and working fields can point
        // to the same bitmap, and recycling one already recycled has no further effect.
        if (pickedBitmap != null) {
            pickedBitmap.recycle();
            pickedBitmap = null;
        }

        if (topBitmap != null) {
            topBitmap.recycle();
            topBitmap = null;
        }

        if (bottomBitmap != null) {
            bottomBitmap.recycle();
            bottomBitmap = null;
        }

        if (bottomOriginal != null) {
            bottomOriginal.recycle();
            bottomOriginal = null;
        }

        if (topOriginal != null) {
            topOriginal.recycle();
            topOriginal = null;
        }

        if (stickerBitmap != null) {
            stickerBitmap.recycle();
            stickerBitmap = null;
        }

        // Empties the app's whole cache directory, not only files made by this screen.
        deleteCache(this);
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
        super.onDestroy();
    }

    /**
     * Any exception from clearing the cache is swallowed.
     */
    public void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) {
        }
    }

    /**
     * Deletes depth-first: children first, then the directory. It stops at the first child that
     * cannot be deleted and returns false, leaving the rest; a null or non-existent path also
     * returns false.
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
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

    /**
     * Writes the bitmap as PNG to temp_img.png in the app-private directory from getDir, which the
     * platform names with an "app_" prefix, overwriting any earlier file. It returns the directory
     * path, not the file path; the effects round trip joins it with "temp_img.png" again.
     */
    @SuppressWarnings("static-access")
    private String saveToInternalStorage_main(Bitmap bitmapImage) {
        ContextWrapper cw = new ContextWrapper(this);
        File directory = cw.getDir("Before After Frames", Context.MODE_PRIVATE);
        File mypath = new File(directory, "temp_img.png");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(mypath);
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

    /**
     * Type 1 mirrors top to bottom (y scaled by -1), type 2 left to right (x scaled by -1), any
     * other type returns null. The result is a new bitmap of the same size drawn with filtering.
     */
    public static Bitmap flip1(Bitmap src, int type) {
        Matrix matrix = new Matrix();
        if (type == 1) {
            matrix.preScale(1.0f, -1.0f);
        } else if (type == 2) {
            matrix.preScale(-1.0f, 1.0f);
        } else {
            return null;
        }

        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(),
                matrix, true);
    }

    /**
     * Same body as flip1; the flip buttons call flip1 for horizontal and flip2 for vertical.
     */
    public static Bitmap flip2(Bitmap src, int type) {
        Matrix matrix = new Matrix();
        if (type == 1) {
            matrix.preScale(1.0f, -1.0f);
        } else if (type == 2) {
            matrix.preScale(-1.0f, 1.0f);
        } else {
            return null;
        }

        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(),
                matrix, true);
    }

    /**
     * True when any network reported by getAllNetworkInfo is in the CONNECTED state; no
     * connectivity service or no networks gives false.
     */
    public Boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            @SuppressWarnings("deprecation")
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null)
                for (int i = 0; i < info.length; i++)
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
        }
        return false;
    }

    /**
     * Attaches gestures to the left image, starting centred on the image at the current
     * mScaleFactor. mMatrix is reset first, so the previous image's transform is not carried
     * over. The first touch rebuilds it from the fields.
     */
    public void RotatePanZoom() {
        // The focus starts at the image centre and the translation moves the scaled centre onto
        // it. For an 800 x 600 image at scale 0.5 the scaled centre is (200, 150) and the
        // translation (200, 150), so the image shrinks about its own centre; at scale 1 the
        // translation is zero.
        mFocusX = mImageWidth / 2.0f;
        mFocusY = mImageHeight / 2.0f;
        leftImage.setOnTouchListener(mTouchListener);
        float scaledImageCenterX = (mImageWidth * mScaleFactor) / 2;
        float scaledImageCenterY = (mImageHeight * mScaleFactor) / 2;
        mMatrix.reset();
        mMatrix.postScale(mScaleFactor, mScaleFactor);
        mMatrix.postTranslate(mFocusX - scaledImageCenterX, mFocusY - scaledImageCenterY);
        leftImage.setImageMatrix(mMatrix);
        // Detectors are created fresh on each call, so a gesture in progress does not carry over
        // to the new image.
        mScaleDetector = new ScaleGestureDetector(getApplicationContext(), new ScaleListener());
        mRotateDetector = new RotateGestureDetector(getApplicationContext(), new RotateListener());
        mMoveDetector = new MoveGestureDetector(getApplicationContext(), new MoveListener());
        mShoveDetector = new ShoveGestureDetector(getApplicationContext(), new ShoveListener());
        new ScaleGestureDetector(this, new ScaleLitener());
    }

    /**
     * Mirror of RotatePanZoom for the right image, using mMatrix1 and the "1" fields.
     */
    public void RotatePanZoom1() {
        // Same centring as RotatePanZoom, with the right image's size, scale and focus.
        mFocusX1 = mImageWidth1 / 2.0f;
        mFocusY1 = mImageHeight1 / 2.0f;
        rightImage.setOnTouchListener(mTouchListener1);
        float scaledImageCenterX = (mImageWidth1 * mScaleFactor1) / 2;
        float scaledImageCenterY = (mImageHeight1 * mScaleFactor1) / 2;
        mMatrix1.reset();
        mMatrix1.postScale(mScaleFactor1, mScaleFactor1);
        mMatrix1.postTranslate(mFocusX1 - scaledImageCenterX, mFocusY1 - scaledImageCenterY);
        rightImage.setImageMatrix(mMatrix1);
        mScaleDetector1 = new ScaleGestureDetector(getApplicationContext(), new ScaleListener1());
        mRotateDetector1 = new RotateGestureDetector(getApplicationContext(), new RotateListener1());
        mMoveDetector1 = new MoveGestureDetector(getApplicationContext(), new MoveListener1());
        mShoveDetector1 = new ShoveGestureDetector(getApplicationContext(), new ShoveListener1());
        new ScaleGestureDetector(this, new ScaleLitener1());
    }

    /**
     * Multiplies the running scale by each event's factor and clamps it: 1.0 times 1.2 gives 1.2,
     * while 9 times 1.5 gives 13.5 and is cut to 10.
     */
    public class ScaleListener extends
            ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            mScaleFactor *= detector.getScaleFactor();
            // Don't let the object get too small or too large.
            mScaleFactor = Math.max(0.1f, Math.min(mScaleFactor, 10.0f));
            return true;
        }
    }

    /**
     * Accumulates the detector's per-event angle; mTouchListener rotates by this total about the
     * scaled image centre.
     */
    public class RotateListener extends
            RotateGestureDetector.SimpleOnRotateGestureListener {
        @Override
        public boolean onRotate(RotateGestureDetector detector) {
            mRotationDegrees -= detector.getRotationDegreesDelta();
            return true;
        }
    }

    public class ScaleLitener extends
            ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float scaleFactor = detector.getScaleFactor();
            float limitedScale = java.lang.Math
                    .max(0.1f, java.lang.Math.min(scaleFactor, 0.5f));
            scaleMatrix.setScale(limitedScale, limitedScale);
            return true;
        }
    }

    /**
     * Moves the image centre by the finger movement and keeps it within bounds. The lower bound
     * for both axes is -screenWidth / 2 in integer maths, -540 on a 1080 px screen; the upper
     * bounds are bottomFrameLayout's width plus 300 and height plus 600, such as 1380 for a 1080
     * px wide layout.
     */
    public class MoveListener extends
            MoveGestureDetector.SimpleOnMoveGestureListener {
        @Override
        public boolean onMove(MoveGestureDetector detector) {
            PointF d = detector.getFocusDelta();
            mFocusX += d.x;
            mFocusY += d.y;

            if (mFocusX <= -screenWidth / 2)
                mFocusX = -screenWidth / 2;
            if (mFocusY <= -screenWidth / 2)
                mFocusY = -screenWidth / 2;

            if (mFocusX > bottomFrameLayout.getWidth() + 300)
                mFocusX = bottomFrameLayout.getWidth() + 300;
            if (mFocusY > bottomFrameLayout.getHeight() + 600)
                mFocusY = bottomFrameLayout.getHeight() + 600;

            return true;
        }
    }

    public class ShoveListener extends
            ShoveGestureDetector.SimpleOnShoveGestureListener {
        @Override
        public boolean onShove(ShoveGestureDetector detector) {
            float tilt = detector.getShovePixelsDelta();
            mAlpha += tilt;
            if (mAlpha > 255) {
                mAlpha = 255;
            } else if (mAlpha < 0) {
                mAlpha = 0;
            }
            mAlpha = 255;
            return true;
        }
    }

    /**
     * ScaleListener's rule applied to mScaleFactor1: per-event factors multiply and the total
     * stays between 0.1 and 10.
     */
    public class ScaleListener1 extends
            ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            mScaleFactor1 *= detector.getScaleFactor();
            // Don't let the object get too small or too large.
            mScaleFactor1 = Math.max(0.1f, Math.min(mScaleFactor1, 10.0f));
            return true;
        }
    }

    /**
     * Right-image rotation total, used by mTouchListener1 in the same way as mRotationDegrees.
     */
    public class RotateListener1 extends
            RotateGestureDetector.SimpleOnRotateGestureListener {
        @Override
        public boolean onRotate(RotateGestureDetector detector) {
            mRotationDegrees1 -= detector.getRotationDegreesDelta();
            return true;
        }
    }

    public class ScaleLitener1 extends
            ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float scaleFactor1 = detector.getScaleFactor();
            float minScaleFactor1 = java.lang.Math
                    .max(0.1f, java.lang.Math.min(scaleFactor1, 0.5f));
            scaleMatrix1.setScale(minScaleFactor1, minScaleFactor1);
            return true;
        }
    }

    /**
     * Same clamping as MoveListener for the right image, except the upper bounds come from
     * topDesignLayout instead of bottomFrameLayout.
     */
    public class MoveListener1 extends
            MoveGestureDetector.SimpleOnMoveGestureListener {
        @Override
        public boolean onMove(MoveGestureDetector detector) {
            PointF d1 = detector.getFocusDelta();
            mFocusX1 += d1.x;
            mFocusY1 += d1.y;

            if (mFocusX1 <= -screenWidth / 2)
                mFocusX1 = -screenWidth / 2;
            if (mFocusY1 <= -screenWidth / 2)
                mFocusY1 = -screenWidth / 2;

            if (mFocusX1 > topDesignLayout.getWidth() + 300)
                mFocusX1 = topDesignLayout.getWidth() + 300;
            if (mFocusY1 > topDesignLayout.getHeight() + 600)
                mFocusY1 = topDesignLayout.getHeight() + 600;

            return true;
        }
    }

    public class ShoveListener1 extends
            ShoveGestureDetector.SimpleOnShoveGestureListener {
        @Override
        public boolean onShove(ShoveGestureDetector detector) {
            float tilt1 = detector.getShovePixelsDelta();
            mAlpha1 += tilt1;
            if (mAlpha1 > 255) {
                mAlpha1 = 255;
            } else if (mAlpha1 < 0) {
                mAlpha1 = 0;
            }
            mAlpha1 = 255;
            return true;
        }
    }

    /********************************** stickers ************************************************************/
    public void createStickerButtons(int n, final String drawablePrefix,
                                    final String folder) {
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                (int) (displayMetrics.density * 65),
                (int) (displayMetrics.density * 65));
        param.gravity = Gravity.CENTER;
        // Ids and tags run from 1 to n and map to the drawable drawablePrefix + i and the asset
        // folder/folder_i.webp.
        for (int i = 1; i <= n; i++) {
            stickerThumbButton = new ImageButton(this);
            stickerThumbButton.setId(i);
            stickerThumbButton.setBackgroundColor(Color.TRANSPARENT);
            stickerThumbButton.setScaleType(ImageView.ScaleType.FIT_XY);
            int res = getApplicationContext().getResources().getIdentifier((drawablePrefix + i),
                    "drawable", getApplicationContext().getPackageName());
            stickerThumbButton.setImageResource(res);
            stickerThumbButton.setPadding(4, 4, 4, 4);
            stickerThumbButton.setLayoutParams(param);
            stickerThumbButton.setTag(i);
            stickerThumbButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // The tag gives the sticker number, so with folder f and tag 3 the asset read
                    // is f/f_3.webp. If the asset cannot be opened the click does nothing;
                    // otherwise the decoded sticker is added and the highlight moves to this
                    // button.
                    int value = (Integer) view.getTag();
                    System.out.println("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~ valueBig "
                            + folder + value);
                    try {
                        assetStream = getAssets().open(
                                folder + "/" + folder + "_" + value + ".webp");
                    } catch (IOException e) {
                        e.printStackTrace();
                        return;
                    }
                    Bitmap stickerBm = BitmapFactory
                            .decodeStream(assetStream);
                    try {
                        assetStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    addStickerView(stickerBm);
                    if (selectedButton != null) {
                        selectedButton.setBackgroundResource(0);
                    }
                    selectedButton = (ImageButton) view;
                    selectedButton.setBackgroundResource(R.drawable.background_color);
                }
            });

            stickerContainer.addView(stickerThumbButton);
        }

    }

    /**
     * Blocks on the network while reading the whole body in 4096-byte chunks, so it must not run
     * on the main thread, where Android throws NetworkOnMainThreadException. Any failure prints
     * the message and returns null instead of partial bytes.
     */
    public byte[] downloadUrl(URL url) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        try (InputStream input = url.openStream()) {
            int count;

            byte data[] = new byte[4096];

            // read returns -1 at end of stream; with a non-empty buffer it never returns 0, so the
            // loop ends only at the end of the body.
            while ((count = input.read(data)) > 0) {

                outputStream.write(data, 0, count);
            }
        } catch (Exception e) {
            System.out.println("//////////////////////// " + e.getMessage());
            e.printStackTrace();
            return null;
        }
        return outputStream.toByteArray();
    }

    /**
     * Opens the database helper, inserts the bytes and closes it; on any exception it closes the
     * helper and returns false.
     */
    @SuppressWarnings("deprecation")
    public Boolean saveImageInDB(byte[] imageBytes) {
        try {
            dbHelper.Open();
            dbHelper.InsertGalleryImages(imageBytes);
            dbHelper.Close();
            return true;
        } catch (Exception we) {
            System.out.println("########################## Error "
                    + we.getMessage().toString());
            dbHelper.Close();
            return false;
        }
    }

    @SuppressLint("LongLogTag")
    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        // Rolls selectedValue back to the snapshot taken when the camera or gallery was opened.
        // Only cameraUri goes into the bundle, under "picUri", so after the process is recreated
        // savedValue and selectedValue start out null.
        this.selectedValue = this.savedValue;

        savedInstanceState.putParcelable("picUri", cameraUri);
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // cameraUri is restored so the camera callback can still read the full-size photo after
        // the activity was recreated while the camera was open.
        selectedValue = savedValue;

        cameraUri = savedInstanceState.getParcelable("picUri");

    }

    /**
     * Writes the bitmap as PNG to shared storage and returns its Uri, also kept in savedUri. From
     * Android 10 a MediaStore row is created under Pictures/Before After Frames named like
     * beforeafter42.png; below that the file goes to a folder on external storage named like
     * beforeafter_42.png and is then registered by path. The number is random in 0..9999.
     * saveImage calls this on a worker thread.
     */
    public Uri saveBitmap(final Bitmap varBitmap) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = getContentResolver();
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "beforeafter" + new Random().nextInt(10000) + ".png");
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "Before After Frames");
            savedUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

            FileOutputStream fos = null;
            try {
                // A failed MediaStore insert throws NullPointerException here. Only IOException
                // is caught.
                Objects.requireNonNull(savedUri);
                fos = (FileOutputStream) resolver.openOutputStream(savedUri);
                varBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                Objects.requireNonNull(fos);
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {


            final String pathname = Environment.getExternalStorageDirectory()
                    + "/Before After Frames";
            File myDir = new File(pathname);

            if (!myDir.exists()) {
                myDir.mkdirs();
            }
            final String uriSting = String.format("%s_%d.png", "beforeafter",
                    new Random().nextInt(10000));
            File file = new File(myDir, uriSting);

            FileOutputStream out = null;
            try {
                out = new FileOutputStream(file);

                varBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                // Write failures below Android 10 are swallowed; the Uri and MediaStore row are
                // still produced.
                out.close();
            } catch (Exception e) {

            }

            ContentValues values = new ContentValues(3);
            values.put(MediaStore.Images.Media.TITLE, "beforeafter");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
            values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());

            savedUri = Uri.fromFile(file.getAbsoluteFile());
            getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    values);

            System.out.println("#### savedImageUri <Q " + savedUri);
        }

        return savedUri;
    }

    /**
     * Creates a sticker view for the bitmap, fitted to the screen, and wires its callbacks. When
     * eight stickers are already on the frame a toast refuses the new one and it is not added;
     * otherwise it goes on top of rootLayout, into mViews and into edit mode.
     */
    private void addStickerView(Bitmap bitmap) {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        final BitmapStickerView sticker = new BitmapStickerView(getApplicationContext());
        stickerBitmap = resizeImageToNewSize(bitmap, screenWidth, screenHeight);
        mCurrentView = sticker;
        sticker.setBitmap(stickerBitmap, rootLayout.getWidth(),
                rootLayout.getHeight());
        sticker
                .setOperationListener(new BitmapStickerView.OperationListener() {
                    @Override
                    public void onDeleteClick() {
                        scrollView.setVisibility(View.INVISIBLE);
                        stickerButton.setColorFilter(getResources().getColor(
                                R.color.buttontext));
                        stickersText.setTextColor(getResources().getColor(
                                R.color.buttontext));
                        System.out.println("QQQQQQQQQQ Q Q Q Q Q Q Q Q");
                        rootLayout.removeView(sticker);
                        mViews.remove(sticker);
                        stickerCount--;
                    }

                    @Override
                    public void onEdit(BitmapStickerView sticker) {
                        System.out.println("QQQQQQQQQQ Q Q Q Q Q Q Q Q 2");
                        scrollView.setVisibility(View.VISIBLE);
                        colorsUnselected();
                        addTypeLayout.setVisibility(View.INVISIBLE);
                        effectTypeLayout.setVisibility(View.INVISIBLE);
                        stickerButton.setColorFilter(getResources().getColor(
                                R.color.text_select));
                        stickersText.setTextColor(getResources().getColor(
                                R.color.text_select));
                        mCurrentView.setInEdit(false);
                        mCurrentView = sticker;
                        mCurrentView.setInEdit(true);
                    }

                    @Override
                    public void onRotate(BitmapStickerView sticker) {
                        // Rotating a sticker moves edit mode to it and raises it above the other
                        // children of rootLayout.
                        mCurrentView.setInEdit(false);
                        mCurrentView = sticker;
                        mCurrentView.setInEdit(true);
                        mCurrentView.bringToFront();
                    }



                    @Override
                    public void onTop(BitmapStickerView sticker) {
                        int position = mViews.indexOf(sticker);
                        if (position == mViews.size() - 1) {
                            return;
                        }
                        BitmapStickerView moved = (BitmapStickerView) mViews
                                .remove(position);
                        mViews.add(mViews.size(), moved);
                    }
                });

        if (stickerCount >= 8) {
            Toast.makeText(getApplicationContext(),
                    "Please remove some stickers to add new ones!",
                    Toast.LENGTH_SHORT).show();
            selectedButton.setBackgroundResource(0);
        } else {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // Stickers fill rootLayout; setBitmap was given rootLayout's size to place the sticker
            // inside it.
            rootLayout.addView(sticker, lp);
            mViews.add(sticker);
            stickerCount++;
            setCurrentEdit(sticker);
        }

    }

    public View.OnTouchListener mTouchListener = new View.OnTouchListener() {
        @SuppressLint("LongLogTag")
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Touching a photo takes the current sticker out of edit mode.
            if (mCurrentView!= null) {
                mCurrentView.setInEdit(false);
            }

            // The four detectors must already exist. RotatePanZoom creates them right after
            // installing this listener, and touch events arrive on the same thread, so none can
            // slip in between.
            EditActivity.this.mScaleDetector.onTouchEvent(motionEvent);
            EditActivity.this.mRotateDetector.onTouchEvent(motionEvent);
            EditActivity.this.mMoveDetector.onTouchEvent(motionEvent);
            EditActivity.this.mShoveDetector.onTouchEvent(motionEvent);

            // The matrix scales, rotates about the scaled image centre, then moves that centre to
            // the focus point; the order matters because the pivot is in scaled coordinates. For
            // 800 x 600 at scale 0.5 the pivot is (200, 150), and with focus (400, 300) the
            // translation is (200, 150).
            float focusX = mImageWidth * mScaleFactor / 2;
            float focusY = mImageHeight * mScaleFactor / 2;

            mMatrix.reset();
            mMatrix.postScale(mScaleFactor, mScaleFactor);
            mMatrix.postRotate(mRotationDegrees, focusX, focusY);
            mMatrix.postTranslate(mFocusX - focusX, mFocusY - focusY);

            ((ImageView) view).setImageMatrix(mMatrix);

            // getAction includes pointer-index bits for secondary fingers, so only the first
            // finger down and the last finger up reach these cases.
            int action = motionEvent.getAction();

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // A new touch on the left photo hides the sticker strip and resets only the
                    // sticker tab's colours.
                    scrollView.setVisibility(View.INVISIBLE);
                    stickerButton.setColorFilter(getResources().getColor(
                            R.color.buttontext));
                    stickersText.setTextColor(getResources().getColor(
                            R.color.buttontext));

                    System.out.println("touch down");
                    break;

                case MotionEvent.ACTION_UP:

                    if (scrollOnRelease) {
                        scrollView.setVisibility(View.VISIBLE);
                        stickerButton.setColorFilter(getResources().getColor(
                                R.color.text_select));
                        stickersText.setTextColor(getResources().getColor(
                                R.color.text_select));
                    }
                    System.out.println("touch UP");
                    break;

                default:
                    break;

            }
            return true;
        }

    };


    /**
     * Right-image twin of mTouchListener, using the detectors, fields and matrix ending in 1.
     */
    public View.OnTouchListener mTouchListener1 = new View.OnTouchListener() {
        @SuppressLint("LongLogTag")
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (mCurrentView!= null) {
                mCurrentView.setInEdit(false);
            }

            EditActivity.this.mScaleDetector1.onTouchEvent(motionEvent);
            EditActivity.this.mRotateDetector1.onTouchEvent(motionEvent);
            EditActivity.this.mMoveDetector1.onTouchEvent(motionEvent);
            EditActivity.this.mShoveDetector1.onTouchEvent(motionEvent);

            float focusX = mImageWidth1 * mScaleFactor1 / 2;
            float focusY = mImageHeight1 * mScaleFactor1 / 2;

            mMatrix1.reset();
            mMatrix1.postScale(mScaleFactor1, mScaleFactor1);
            mMatrix1.postRotate(mRotationDegrees1, focusX, focusY);
            mMatrix1.postTranslate(mFocusX1 - focusX, mFocusY1 - focusY);

            ((ImageView) view).setImageMatrix(mMatrix1);

            int action = motionEvent.getAction();

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // Unlike the left listener, a touch down here resets every tab's colours, not
                    // just the sticker tab.
                    scrollView.setVisibility(View.INVISIBLE);
                    colorsUnselected();

                    System.out.println("touch down");
                    break;

                case MotionEvent.ACTION_UP:
                    if (scrollOnRelease) {
                        scrollView.setVisibility(View.VISIBLE);
                        stickerButton.setColorFilter(getResources().getColor(
                                R.color.text_select));
                        stickersText.setTextColor(getResources().getColor(
                                R.color.text_select));
                    }
                    System.out.println("touch UP");

                    break;

                default:
                    break;

            }
            return true;
        }
    };

    /**
     * Launches the camera with EXTRA_OUTPUT set to a FileProvider Uri for a new file, so the
     * full-size photo is written there and the callback reads it through cameraUri. If no app
     * handles the intent or the file cannot be created, nothing is launched.
     */
    public void openCamera(View v) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        System.out.println("!!!!!!!!!!!! @ @  @ @ @  @ @ @ @ @ @ 1");
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            System.out.println("!!!!!!!!!!!! @ @  @ @ @  @ @ @ @ @ @ 2");
            File photoFile = null;
            try {
                photoFile = createImageFile();
                System.out.println("!!!!!!!!!!!! @ @  @ @ @  @ @ @ @ @ @ 3");
                System.out.println("#### photoFile " + photoFile);
            } catch (IOException ex) {
            }
            if (photoFile != null) {
                System.out.println("!!!!!!!!!!!! @ @  @ @ @  @ @ @ @ @ @ 4");
                cameraUri = FileProvider.getUriForFile(this,
                        "com.dalladex.beforeafterframes.fileprovider", photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                cameraLauncher.launch(takePictureIntent);
            }
        }
    }

    /**
     * Opens the gallery picker unless another app's task is on top.
     */
    public void openGallery(View v) {

        if (isApplicationSentToBackground(this)) {

            return;
        }
        Intent in = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        galleryLauncher.launch(in);

    }

    /**
     * Opens the camera without EXTRA_OUTPUT, unless another app's task is on top; the callback
     * then uses cameraUri if one is set, otherwise the thumbnail.
     */
    public void Camera(View v) {

        if (isApplicationSentToBackground(this)) {

            return;
        }
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraLauncher.launch(cameraIntent);
    }

    /**
     * The screenshot is taken on this thread, where views may be drawn. Only writing the file
     * moves to a worker thread, after which this screen closes and SavedWorkActivity opens.
     */
    public void saveImage(View v) {
        final ProgressDialog dialog = ProgressDialog.show(this,
                "Please Wait", "Image is saving");
        saveButton.setColorFilter(getResources().getColor(R.color.text_select));
        saveText.setTextColor(getResources().getColor(R.color.text_select));

        // The progress dialog lives in its own window, so it does not appear in the capture of
        // rootLayout.
        final Bitmap bit = getScreenShot();

        new Thread(new Runnable() {
            @Override
            public void run() {
                saveBitmap(bit);
                dialog.dismiss();
                finish();
                Intent save = new Intent(EditActivity.this, SavedWorkActivity.class);
                startActivity(save);
            }
        }).start();
    }


    /**
     * Static accessors for the $ handler classes, which take the activity explicitly. Names ending
     * in 1 refer to the right (bottom) image's state.
     */
    public static BitmapStickerView getCurrentView(EditActivity ra) {
        return ra.mCurrentView;
    }

    public static String saveBitmapToInternalStorage(EditActivity ra, Bitmap bitmap) {
        return ra.saveToInternalStorage_main(bitmap);
    }

    /**
     * Not clamped here, unlike the 0.1 to 10 range ScaleListener keeps; the value is used on the
     * next RotatePanZoom or touch.
     */
    public static void setScaleFactor(EditActivity ra, float in) {
        ra.mScaleFactor = in;
    }

    public static void resetMinScaleFactor(EditActivity ra) {
        ra.minScaleFactor = 0.1f;
    }

    public static void resetRotationDegrees(EditActivity ra) {
        ra.mRotationDegrees = 0;
    }

    /**
     * RotatePanZoom resets the focus to the image centre, so a value set here lasts only until it
     * runs.
     */
    public static void setFocusX(EditActivity ra, float in) {
        ra.mFocusX = in;
    }

    public static void setFocusY(EditActivity ra, float in) {
        ra.mFocusY = in;
    }

    public static void setAlpha(EditActivity ra, int in) {
        ra.mAlpha = in;
    }

    /**
     * Must match the bitmap on leftImage, since the matrix centre and rotation pivot are computed
     * from it.
     */
    public static void setImageWidth(EditActivity ra, int in) {
        ra.mImageWidth = in;
    }

    public static void setImageHeight(EditActivity ra, int in) {
        ra.mImageHeight = in;
    }

    /**
     * Like setScaleFactor, not clamped; it takes effect through RotatePanZoom1 or the next touch
     * on the right image.
     */
    public static void setScaleFactor1(EditActivity ra, float in) {
        ra.mScaleFactor1 = in;
    }

    public static void resetMinScaleFactor1(EditActivity ra) {
        ra.minScaleFactor1 = 0.1f;
    }

    public static void resetRotationDegrees1(EditActivity ra) {
        ra.mRotationDegrees1 = 0;
    }

    public static void setFocusX1(EditActivity ra, float in) {
        ra.mFocusX1 = in;
    }

    public static void setFocusY1(EditActivity ra, float in) {
        ra.mFocusY1 = in;
    }

    public static void setAlpha1(EditActivity ra, int in) {
        ra.mAlpha1 = in;
    }

    /**
     * Must match the bitmap on rightImage for the same reason as setImageWidth.
     */
    public static void setImageWidth1(EditActivity ra, int in) {
        ra.mImageWidth1 = in;
    }

    public static void setImageHeight1(EditActivity ra, int in) {
        ra.mImageHeight1 = in;
    }
}
