/*
 * Shows a list of before/after frame categories and lets the user download a category's frames
 * into a local database, then browse that category's frames in a two-column grid and open one in
 * EditActivity. The lists names, prefKeys and foldernames are read together by adapter position. A
 * "myprefs" flag per prefKeys entry decides whether a row shows Download or See All. A download
 * runs in DownloadImagesFromServer: it fetches framesUrl, stores each listed frame's bytes through
 * CategoryDBHelper, and on success calls CheckDownloadOrNot and sets the flag. The fields
 * selectedIndex, maxProgress and mBitmaps are shared between the row click handlers, the
 * background task and FramesAdapter, so selectedIndex must be set before either of the others
 * reads it.
 */
package com.dalladex.beforeafterframes;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalladex.beforeafterframes.AdClasses.AdmobConsent;
import com.dalladex.beforeafterframes.AdClasses.FullScreenAds;
import com.dinuscxj.progressbar.CircleProgressBar;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("UseCompatLoadingForDrawables")
public class DisplayImages extends AppCompatActivity {

    /**
     * Registered in onCreate through registerNetworkBroadcastForNougat. It is unregistered when
     * the local "InternetConnectedNotification" broadcast reports a connection, and again in
     * onDestroy; unregisterNetworkChanges catches the exception from the second call.
     */
    public BroadcastReceiver mNetworkReceiver;
    public final ArrayList pendingItems = new ArrayList();
    /**
     * Its maximum is the category's frame count (maxProgress), and onProgressUpdate advances it by
     * one for each frame stored.
     */
    public CircleProgressBar progressBar;
    public RecyclerView recyclerView, subRecyclerView;
    /**
     * Holds the rows from RetrieveImages only during CheckDownloadOrNot, which closes it before
     * returning.
     */
    public Cursor cursor;
    public Button selectedButton;
    /**
     * Always the bitmap decoded last by CheckDownloadOrNot or Offline, which is also the last
     * entry of mBitmaps; onDestroy recycles it.
     */
    public Bitmap lastBitmap = null;

    public CategoryDBHelper dbHelper;

    public ImageButton sideButton, topButton, createButton, collectionButton, templatesButton;
    public TextView templatesText, createText, collectionText, titleText;
    public ImageView backImage, backTextImage;
    /**
     * The one shared row adapter that the back handlers, scrollposition and the download results
     * reattach to recyclerView. Rebinding through it re-reads the preference flags, so a row
     * switches from Download to See All once its flag is set.
     */
    public CategoryAdapter categoryAdapter;

    public RelativeLayout addTypeLayout, seeAllLayout;

    public RelativeLayout rel_lottieAd;

    /**
     * Set by scrollposition. The next bind of row selectedPosition flashes that row's highlighter
     * and clears the flag; while the flag is false, binding leaves the highlighter untouched.
     */
    public Boolean pendingScroll = false;

    /**
     * Overwritten each time a category row is inflated or a row holder is built, so these refer
     * only to the most recently created row.
     */
    public View gridItemView, holderView;
    /**
     * Position of the category last tapped for See All or Download. It indexes names and prefKeys
     * in the background task, in onPostExecute and in the FramesAdapter click, so it must be
     * assigned before the task or adapter is created.
     */
    public int selectedIndex;
    /**
     * Scratch value from getIdentifier, which returns 0 when no drawable with the built name
     * exists.
     */
    public int resourceId;
    public int imageResId;

    /**
     * Passed to EditActivity as "val": 0 when a category row's preview is tapped, 1 when a frame
     * in the See All grid is tapped.
     */
    public int mAdapterType;
    public SharedPreferences pref;

    /**
     * spanCount matches the two columns of the subRecyclerView layout manager, so the spacing
     * decoration lines up with the grid.
     */
    public final int spanCount = 2;
    public final int spacing = 4;
    public final boolean includeEdge = true;

    public int selectedPosition;

    /**
     * Written by doInBackground and read by onPostExecute. It becomes true after any successful
     * insert and is reset to false by a later failing frame. For example, if all 26 car frames are
     * stored it ends true; if the array is empty it stays false.
     */
    public boolean isDownloadingSuccessful;
    /**
     * The document is expected to be a JSON object keyed by the prefKeys values, each key holding
     * an array of objects with a "url" field.
     */
    public final String framesUrl = ConstantValues.SERVER + "BeforeAfter/frames.json";


    /////////////////
    public int maxProgress = 16;

    /**
     * Number of bundled drawables CheckDownloadOrNot decodes for a category: 26 for car, gym,
     * family and pregnancy, 31 for weightloss, 30 for kids, 25 for home, and 16 otherwise. This is
     * the same table the download button uses for maxProgress.
     */
    public int framescount = 16;
    /**
     * Overlay shown while a download runs. Its touch listener consumes every touch, and
     * onBackPressed returns early while it is visible.
     */
    public RelativeLayout progressWindow;

    /**
     * Row titles, indexed by adapter position; getItemCount is its size, so prefKeys and
     * foldernames must keep the same length and order.
     */
    public final ArrayList<String> names = new ArrayList<>(Arrays.asList("Car", "Challenge", "Family", "Gym", "Hairstyle", "Home Makeover", "Kids", "Makeup", "Menhairstyle", "Pregnancy", "Tree", "Weight Loss"));
    /**
     * Per category, the key for the SharedPreferences flag, the database category, the JSON array
     * name and the "category" extra given to EditActivity.
     */
    public final ArrayList<String> prefKeys = new ArrayList<>(Arrays.asList("car", "challenge", "family", "gym", "hairstyle", "home", "kids", "makeup", "menhairstyle", "pregnancy", "tree", "weightloss"));

    /**
     * Prefix of the bundled drawable names; for example, position 0 gives "car" + 1, i.e. "car1",
     * for the first preview.
     */
    public final ArrayList<String> foldernames = new ArrayList<>(Arrays.asList("car", "challenge", "family", "gym", "hairstyle", "home", "kids", "makeup", "menhairstyle", "pregnancy", "tree", "weightloss"));

    /**
     * Raw list of Bitmap objects decoded from drawables; FramesAdapter casts each entry back to
     * Bitmap. An entry is null when decoding produced nothing.
     */
    public final ArrayList mBitmaps = new ArrayList();

    /**
     * Lets the three per-frame failure paths show at most one failure toast per download run.
     */
    public int failureToastCount = 0;

    ///////////////////

    public void DownloadingProgress(View view) {
        new Thread(new Runnable() {
            @Override
            public void run() {
            }
        }).start();
    }

    /**
     * Finds the views, starts the ad flow, registers both network receivers and wires the bottom
     * bar and back controls. The view lookups come before the ad block because the ad callbacks
     * use rel_lottieAd.
     */
    @SuppressLint({"WrongThread", "UseCompatLoadingForDrawables"})
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_images);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        RelativeLayout relativeLayout = findViewById(R.id.relative_layout);

        progressBar = findViewById(R.id.line_progress);

        progressWindow = findViewById(R.id.progresswindow);

        // Holds one boolean per prefKeys entry. onPostExecute writes true only after a successful
        // download, and every failure path writes false.
        pref = getSharedPreferences("myprefs", MODE_PRIVATE);

        // The helper is opened and closed around each use, in doInBackground and in
        // CheckDownloadOrNot, rather than kept open for the activity's life.
        dbHelper = new CategoryDBHelper(this);

        recyclerView = findViewById(R.id.recycleView);
        subRecyclerView = findViewById(R.id.recycleViewabove);
        seeAllLayout = findViewById(R.id.seeAllLayout);

        createButton = findViewById(R.id.create);

        ////Ads//////

        //Ad containers
        rel_lottieAd = findViewById(R.id.rel_lottie_ad);
        // The ad container is visible only during the 2-second wait before an interstitial is
        // shown.
        rel_lottieAd.setVisibility(View.INVISIBLE);

        //Show Ad
        SharedPreferences sharedPreferences_consent = AdmobConsent.sharedPreferences_consent;
        // The consent preferences are held statically by AdmobConsent. When they are absent, an
        // AdmobConsent is created and no ad is shown on this launch.
        if (sharedPreferences_consent != null) {
            // An ad is attempted only when consent is stored as true and this app's activity is on
            // top of the task list.
            if (sharedPreferences_consent.getBoolean("consent", false) && !isApplicationSentToBackground(DisplayImages.this)) {
                // With an ad already loaded, the overlay is shown now and the ad 2000 ms later.
                // Otherwise a FullScreenAds is constructed and nothing is shown.
                if (FullScreenAds.interstitialAd_admob != null) {
                    Handler handler = new Handler();
                    rel_lottieAd.setVisibility(View.VISIBLE);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again when the delay fires, because the user may have left
                            // during the 2 seconds; if so, only the overlay is hidden.
                            if (!isApplicationSentToBackground(DisplayImages.this)) {
                                rel_lottieAd.setVisibility(View.INVISIBLE);
                                FullScreenAds.interstitialAd_admob.show(DisplayImages.this);
                                // This static flag is set true when the ad is shown and back to
                                // false on dismissal or on a failed show.
                                MyApplicationClass.mIntersterialAd_showing = true;
                            } else {
                                rel_lottieAd.setVisibility(View.INVISIBLE);
                            }
                        }
                    }, 2000L);

                    // The callback is attached right after the delayed show is posted, so it is in
                    // place 2 seconds before show() runs.
                    FullScreenAds.interstitialAd_admob.setFullScreenContentCallback(new FullScreenContentCallback() {

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Called when fullscreen content is dismissed.
                            rel_lottieAd.setVisibility(View.INVISIBLE);
                            MyApplicationClass.mIntersterialAd_showing = false;
                            // A new FullScreenAds is constructed after each dismissal or failed
                            // show, the same as when no ad was ready.
                            new FullScreenAds(DisplayImages.this);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // Called when fullscreen content failed to show.
                            MyApplicationClass.mIntersterialAd_showing = false;
                            rel_lottieAd.setVisibility(View.INVISIBLE);

                            new FullScreenAds(DisplayImages.this);
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Called when fullscreen content is shown.

                        }

                        @Override
                        public void onAdClicked() {
                            rel_lottieAd.setVisibility(View.INVISIBLE);
                            super.onAdClicked();
                        }
                    });
                } else {
                    rel_lottieAd.setVisibility(View.INVISIBLE);
                    new FullScreenAds(this);
                }
            }
        } else {
            new AdmobConsent(this);
        }

        ///ends ads///////////////////


        addTypeLayout = findViewById(R.id.add_type_layout);

        sideButton = findViewById(R.id.side);
        topButton = findViewById(R.id.top);
        backImage = findViewById(R.id.back);
        backTextImage = findViewById(R.id.backtextchange);

        titleText = findViewById(R.id.textchange);

        categoryAdapter = new CategoryAdapter(DisplayImages.this);
        // Single-column vertical grid for the category rows. A separate CategoryAdapter is set at
        // first, and the shared categoryAdapter replaces it at the first reattach.
        GridLayoutManager portraitGridLayoutManager = new GridLayoutManager(this, 1, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(portraitGridLayoutManager);
        recyclerView.setAdapter(new CategoryAdapter(this));
        // Two-column grid for the frames of the chosen category, filled by a FramesAdapter built
        // after CheckDownloadOrNot.
        GridLayoutManager subRecyclerLayoutManager = new GridLayoutManager(this, 2, LinearLayoutManager.VERTICAL, false);
        subRecyclerView.setLayoutManager(subRecyclerLayoutManager);
        subRecyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge));

        templatesButton = findViewById(R.id.templates);
        templatesText = findViewById(R.id.templatestext);
        createText = findViewById(R.id.createtext);
        collectionButton = findViewById(R.id.collection);
        collectionText = findViewById(R.id.collectiontext);

        //lets active the first button
        templatesButton.setColorFilter(getResources().getColor(R.color.text_select));
        templatesText.setTextColor(getResources().getColor(R.color.text_select));


        // The local broadcast carries a boolean extra "internetconnected"; when it is true, the
        // receiver unregisters mNetworkReceiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver_networnconnected, new IntentFilter("InternetConnectedNotification"));

        mNetworkReceiver = new NetworkChangeReceivers();
        registerNetworkBroadcastForNougat();

        // Each bottom bar tab first greys all three tabs through colorsUnselected, then highlights
        // itself and closes the add-type panel.
        templatesButton.setOnClickListener(v -> {
            colorsUnselected();
            addTypeLayout.setVisibility(View.INVISIBLE);
            templatesButton.setColorFilter(getResources().getColor(R.color.text_select));
            templatesText.setTextColor(getResources().getColor(R.color.text_select));
        });

        //progress dialog window should not let user click onBotton sheet

        progressWindow.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch, so the views under the download overlay get
                // no clicks while it is visible.
                return true;
            }
        });

        // Reattaching the shared adapter rebinds every row with the current preference flags
        // before the See All layer is closed.
        backTextImage.setOnClickListener(v -> {

            recyclerView.setAdapter(categoryAdapter);
            categoryAdapter.notifyDataSetChanged();
            if (seeAllLayout.getVisibility() == View.VISIBLE) {
                seeAllLayout.setVisibility(View.INVISIBLE);
            }
        });

        // Create toggles the add-type panel. When the panel closes, the highlight goes back to the
        // templates tab.
        createButton.setOnClickListener(v -> {

            colorsUnselected();
            createButton.setColorFilter(getResources().getColor(R.color.text_select));
            createText.setTextColor(getResources().getColor(R.color.text_select));
            if (addTypeLayout.getVisibility() == View.VISIBLE) {
                addTypeLayout.setVisibility(View.INVISIBLE);
                colorsUnselected();
                // Reset the colors for other buttons as needed
                templatesButton.setColorFilter(getResources().getColor(R.color.text_select));
                templatesText.setTextColor(getResources().getColor(R.color.text_select));
            } else {
                addTypeLayout.setVisibility(View.VISIBLE);
            }
        });

        // startActivity returns at once, so the highlight moves back to templates right after
        // SavedWorkActivity is launched.
        collectionButton.setOnClickListener(v -> {
            colorsUnselected();
            addTypeLayout.setVisibility(View.INVISIBLE);
            collectionButton.setColorFilter(getResources().getColor(R.color.text_select));
            collectionText.setTextColor(getResources().getColor(R.color.text_select));
            startActivity(new Intent(DisplayImages.this, SavedWorkActivity.class));
            colorsUnselected();
            // Reset the colors for other buttons as needed
            templatesButton.setColorFilter(getResources().getColor(R.color.text_select));
            templatesText.setTextColor(getResources().getColor(R.color.text_select));
        });

        backImage.setOnClickListener(v -> finish());
        // Side and top both open SideActivity; the only difference is the "categ" extra, "side" or
        // "top".
        sideButton.setOnClickListener(v -> {
            addTypeLayout.setVisibility(View.INVISIBLE);
            Intent i = new Intent(DisplayImages.this, SideActivity.class);
            i.putExtra("categ", "side");
            startActivity(i);
            colorsUnselected();
            // Reset the colors for other buttons as needed
            templatesButton.setColorFilter(getResources().getColor(R.color.text_select));
            templatesText.setTextColor(getResources().getColor(R.color.text_select));
        });
        topButton.setOnClickListener(v -> {
            addTypeLayout.setVisibility(View.INVISIBLE);
            Intent i = new Intent(DisplayImages.this, SideActivity.class);
            i.putExtra("categ", "top");
            startActivity(i);
            colorsUnselected();
            // Reset the colors for other buttons as needed
            templatesButton.setColorFilter(getResources().getColor(R.color.text_select));
            templatesText.setTextColor(getResources().getColor(R.color.text_select));
        });

    }


    @Override
    public void onBackPressed() {
        // The list is rebound even while the download overlay is up. Back is then ignored while
        // the overlay is visible, closes the See All layer if it is open, and otherwise does the
        // default action.
        recyclerView.setAdapter(categoryAdapter);
        categoryAdapter.notifyDataSetChanged();
        if (progressWindow.getVisibility() == View.VISIBLE) {
            return;
        }
        //template backclick
        if (seeAllLayout.getVisibility() == View.VISIBLE) {
            seeAllLayout.setVisibility(View.INVISIBLE);
        } else {
            // Handle the back key press by default behavior
            super.onBackPressed();
        }
    }


    /**
     * decodeByteArray returns null when the bytes cannot be decoded as an image; a null array
     * throws at byteArrayData.length.
     */
    public static Bitmap convertToBitmap(byte[] byteArrayData) {
        return BitmapFactory.decodeByteArray(byteArrayData, 0, byteArrayData.length);
    }

    /**
     * Compresses to WEBP at quality 100 and then recycles the input bitmap, so the caller must not
     * draw or reuse that bitmap afterwards.
     */
    public byte[] BitTobyte(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.WEBP, 100, baos);
        byte[] imageBytes = baos.toByteArray();
        bitmap.recycle();
        return imageBytes;
    }


    /**
     * Grid over mBitmaps for the category at selectedIndex. mBitmaps must be filled by
     * CheckDownloadOrNot before this adapter is created. The screen size is read once at
     * construction and sets each cell's image bound.
     */
    public class FramesAdapter extends RecyclerView.Adapter<FramesAdapter.MyViewHolderGallery> {

        public final int screenWidth;
        public final int screenHeight;


        public class MyViewHolderGallery extends RecyclerView.ViewHolder {

            public final ImageView imageView;


            public MyViewHolderGallery(View view) {
                super(view);
                imageView = view.findViewById(R.id.imageView);
            }


        }


        public FramesAdapter(Context context) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            screenWidth = metrics.widthPixels;
            screenHeight = metrics.heightPixels;

        }

        @NonNull
        @Override
        public MyViewHolderGallery onCreateViewHolder(final ViewGroup parent, int i) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.portrait, parent, false);

            return new MyViewHolderGallery(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final MyViewHolderGallery holder, @SuppressLint("RecyclerView") final int position) {

            mAdapterType = 1;

            // A null entry reaches resizeImageToNewSize, which catches the NullPointerException
            // and returns null, so setImageBitmap clears the cell.
            Bitmap bitmapimage = (Bitmap) mBitmaps.get(position);

            // Fits the bitmap within half the screen on each side while keeping its aspect ratio.
            // For example, on a 1080x1920 screen an 800x1200 bitmap gets the box 540x960, scale
            // min(0.675, 0.8) = 0.675, and becomes 540x810.
            Bitmap bitmap = resizeImageToNewSize(bitmapimage, screenWidth / 2, screenHeight / 2);
            holder.imageView.setImageBitmap(bitmap);

            // Frame cells send a 0-based "position", while category previews send a 1-based
            // "positionD"; EditActivity tells them apart by which extra and which "val" arrive.
            holder.imageView.setOnClickListener(v -> {
                mAdapterType = 1;
                Intent i = new Intent(DisplayImages.this, EditActivity.class);
                i.putExtra("position", position);
                i.putExtra("category", prefKeys.get(selectedIndex));
                i.putExtra("val", mAdapterType);
                startActivity(i);
            });

        }

        @Override
        public int getItemCount() {

            return mBitmaps.size();
        }


    }

    /**
     * One row per names entry. Each row loads four previews and shows Download or See All from
     * that category's preference flag. See All and Download record the row's position in
     * selectedIndex before any other work.
     */
    public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.MyViewHolderGallery> {

        public final Context context;

        public class MyViewHolderGallery extends RecyclerView.ViewHolder {

            public final LinearLayout highlighter;
            public final ImageView sample1;
            public final ImageView sample2;
            public final ImageView sample3;
            public final ImageView sample4;

            public final TextView title;
            public final Button seeAllButton;
            public final Button downloadButton;

            public MyViewHolderGallery(View view) {
                super(view);

                title = view.findViewById(R.id.name);
                seeAllButton = view.findViewById(R.id.seeAll);
                highlighter = view.findViewById(R.id.highlighter);

                sample1 = view.findViewById(R.id.sample1);
                sample2 = view.findViewById(R.id.sample2);
                sample3 = view.findViewById(R.id.sample3);
                sample4 = view.findViewById(R.id.sample4);

                downloadButton = view.findViewById(R.id.Download);
                holderView = view;


            }


        }


        public CategoryAdapter(Context context) {
            this.context = context;

            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            int screenWidth = metrics.widthPixels;

        }

        @NonNull
        @Override
        public MyViewHolderGallery onCreateViewHolder(final ViewGroup parent, int i) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.framegridobjectportrait, parent, false);

            gridItemView = view;
            return new MyViewHolderGallery(gridItemView);
        }

        /**
         * Each bind resets the shared mAdapterType to 0, the category-row value.
         */
        @SuppressLint("UseCompatLoadingForDrawables")
        @Override
        public void onBindViewHolder(@NonNull final MyViewHolderGallery holder,  final int position) {
            mAdapterType = 0;

            holder.title.setText(names.get(position));

            // Only while a scroll request is pending: the target row flashes for 1200 ms, and
            // other rows are reset to transparent.
            if (pendingScroll) {

                if (selectedPosition == position) {
                    holder.highlighter.setBackgroundColor(Color.parseColor("#776F788E"));
                    Handler handler = new Handler();
                    handler.postDelayed(() -> holder.highlighter.setBackgroundColor(Color.TRANSPARENT), 1200);
                    pendingScroll = false;

                } else {
                    holder.highlighter.setBackgroundColor(Color.TRANSPARENT);

                }
            }


            // For example, the row at position 0 loads car1 through car4 from drawables, in that
            // order, into sample1 through sample4.
            for (int k = 1; k <= 4; k++) {
                imageResId = context.getResources().getIdentifier(foldernames.get(position) + k, "drawable", context.getPackageName());

                switch (k) {
                    case 1:
                        Picasso.get().load(imageResId).into(holder.sample1);
                        break;
                    case 2:
                        Picasso.get().load(imageResId).into(holder.sample2);
                        break;
                    case 3:
                        Picasso.get().load(imageResId).into(holder.sample3);
                        break;
                    case 4:
                        Picasso.get().load(imageResId).into(holder.sample4);
                        break;

                }
            }

            // A category with no stored flag reads as false and shows the Download button.
            boolean status = pref.getBoolean(prefKeys.get(position), false);

            if (status) {
                holder.downloadButton.setVisibility(View.INVISIBLE);
                holder.seeAllButton.setVisibility(View.VISIBLE);
            } else {
                holder.downloadButton.setVisibility(View.VISIBLE);
                holder.seeAllButton.setVisibility(View.INVISIBLE);
            }

            // Each preview passes its own number 1 to 4 as "positionD", which matches the drawable
            // suffix it was loaded from.
            holder.sample1.setOnClickListener(v -> {
                mAdapterType = 0;
                Intent i = new Intent(DisplayImages.this, EditActivity.class);
                i.putExtra("positionD", 1);
                i.putExtra("category", prefKeys.get(position));
                i.putExtra("val", mAdapterType);
                startActivity(i);
            });

            holder.sample2.setOnClickListener(vv -> {
                mAdapterType = 0;

                Intent ii = new Intent(DisplayImages.this, EditActivity.class);
                ii.putExtra("positionD", 2);
                ii.putExtra("category", prefKeys.get(position));
                ii.putExtra("val", mAdapterType);
                startActivity(ii);

            });

            holder.sample3.setOnClickListener(vv -> {

                mAdapterType = 0;

                Intent ii = new Intent(DisplayImages.this, EditActivity.class);
                ii.putExtra("positionD", 3);
                ii.putExtra("category", prefKeys.get(position));
                ii.putExtra("val", mAdapterType);
                startActivity(ii);

            });

            holder.sample4.setOnClickListener(vv -> {
                mAdapterType = 0;

                Intent ii = new Intent(DisplayImages.this, EditActivity.class);
                ii.putExtra("positionD", 4);
                ii.putExtra("category", prefKeys.get(position));
                ii.putExtra("val", mAdapterType);
                startActivity(ii);
            });


            // On click listener for see all button
            holder.seeAllButton.setOnClickListener(v -> {
                selectedIndex = position;
                mAdapterType = 0;
                CheckDownloadOrNot(prefKeys.get(selectedIndex));
                subRecyclerView.setAdapter(new FramesAdapter(DisplayImages.this));
                seeAllLayout.setVisibility(View.VISIBLE);
                System.out.println("!!!!!!!!!!! possss" + selectedIndex);
                titleText.setText("" + names.get(selectedIndex));
            });

            holder.downloadButton.setOnClickListener(v -> {
                selectedIndex = position;

                mAdapterType = 0;
                // Three checks run in turn: some network is CONNECTED, the link's estimated
                // bandwidth is high enough, and then, in the background task, a ping succeeds.
                if (isConnectingToInternet()) {

                    // Sets the progress maximum to the category's frame count; for example, "kids"
                    // gives 30, and an unlisted key such as "tree" gives 16.
                    switch (prefKeys.get(selectedIndex)) {
                        case "family":
                        case "pregnancy":
                        case "car":
                        case "gym":
                            maxProgress = 26;
                            break;
                        case "home":
                            maxProgress = 25;
                            break;
                        case "kids":
                            maxProgress = 30;
                            break;
                        case "weightloss":
                            maxProgress = 31;
                            break;
                        default:
                            maxProgress = 16;
                            break;
                    }

                    progressBar.setMax(maxProgress);

                    ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                    // The estimated downstream bandwidth is in kbps; below 108 the download is not
                    // started and a toast explains why.
                    int downSpeed = cm.getNetworkCapabilities(cm.getActiveNetwork()).getLinkDownstreamBandwidthKbps();
                    System.out.println("###################@!#@@@@@@@@@@@@" + downSpeed);

                    if (downSpeed < 108) {
                        Toast.makeText(context, "Your internet connection is slow cannot download", Toast.LENGTH_SHORT).show();
                    } else {
                        // THREAD_POOL_EXECUTOR runs the task on a pool thread alongside other
                        // AsyncTasks, instead of queueing it on the default serial executor.
                        new DownloadImagesFromServer().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Please connect to internet for more Frames.", Toast.LENGTH_SHORT).show();
                }


            });
        }


        @Override
        public int getItemCount() {
            // The row count comes from names; prefKeys and foldernames are indexed by the same
            // position.
            return names.size();
        }

    }
    ///////////////

    private class DownloadImagesFromServer extends AsyncTask<Integer, Integer, Void> {

        /**
         * Runs on the UI thread before the background work. It resets the toast counter and shows
         * the overlay at 0 of maxProgress.
         */
        @Override
        public final void onPreExecute() {
            failureToastCount = 0; // each download may give its own failure message

            runOnUiThread(() -> {

                progressBar.setMax(maxProgress);
                progressBar.setProgress(0);
                progressWindow.setVisibility(View.VISIBLE);

            });
            super.onPreExecute();
        }

        @Override
        public final Void doInBackground(Integer... idm) {
            // Reset at the start so a true value from an earlier run cannot carry into this one.
            isDownloadingSuccessful = false;
            // The ping blocks until the process ends, which is why it runs here on the worker
            // thread.
            if (isOnlineDataPass()) {


                // Stays open for the whole frame loop and is closed once after all the catch
                // blocks.
                dbHelper.open();
                HttpHandler httpHandler = new HttpHandler();
                String jsonStr;
                JSONObject jsonObject;
                JSONArray jsonArray;
                String url;

                try {
                    // Making a request to url and getting response
                    jsonStr = httpHandler.makeServiceCall(framesUrl);
                    System.out.println("Response from url: " + jsonStr);
                    if (jsonStr == null) {
                        System.out.println("JSON  str EMPTY");
                    } else {

                        System.out.println("urll  " + jsonStr);

                        try {

                            // Getting JSON Array node
                            jsonObject = new JSONObject(jsonStr);
                            // A missing category key throws JSONException here, which is handled
                            // in the JSON catch block below.
                            jsonArray = jsonObject.getJSONArray(prefKeys.get(selectedIndex));
                            // Each frame is downloaded, inserted and then reported as progress i +
                            // 1; for a 26-frame category the bar goes 1, 2, ... 26 against a
                            // maximum of 26.
                            for (int i = 0; i < jsonArray.length(); i++) {


                                System.out.println("ZXXXXXXXXXXXXXXXXXXXXXXXXZ  arraylentehehe" + jsonArray.length());

                                JSONObject frameObject = jsonArray.getJSONObject(i);
                                url = frameObject.getString("url");

                                System.out.println("urll " + " " + url);

                                try {

                                    URL frameUrl = new URL(url);
                                    // Returns null on any read failure, which leads into the
                                    // failure branch below.
                                    byte[] frameBytes = downloadUrl(frameUrl);


                                    System.out.println("ZXXXXXXXXXXXXXXXXXXXXXXXXZ URL " + frameUrl);
                                    System.out.println("ZXXXXXXXXXXXXXXXXXXXXXXXXZ URLB " + frameBytes);
                                    if (frameBytes != null) {
                                        System.out.println("fffuucc NNNNNNNvalues " + frameUrl);
                                        // A false return from the insert is handled like a failed
                                        // download.
                                        boolean checkInsertionStatus = dbHelper.Insertimages(prefKeys.get(selectedIndex), frameBytes);
                                        if (checkInsertionStatus) {
                                            isDownloadingSuccessful = true;
                                        } else {
                                            // Failure path: all rows of the category are deleted
                                            // so a partial set is not kept, the flag is cleared
                                            // with a synchronous commit, the UI is reset and the
                                            // loop stops. The null-bytes and exception branches do
                                            // the same.
                                            isDownloadingSuccessful = false;
                                            dbHelper.deleteAllRecords(prefKeys.get(selectedIndex));
                                            SharedPreferences.Editor editor = pref.edit();
                                            editor.putBoolean(prefKeys.get(selectedIndex), false);
                                            editor.commit();

                                            // This runnable is queued on the main thread before
                                            // onPostExecute is, so the overlay is already hidden
                                            // when onPostExecute checks it and no second toast
                                            // appears.
                                            runOnUiThread(() -> {
                                                progressBar.setProgress(0);
                                                maxProgress = 0;
                                                progressWindow.setVisibility(View.INVISIBLE);
                                                seeAllLayout.setVisibility(View.INVISIBLE);
                                                if (failureToastCount == 0) {
                                                    Toast.makeText(DisplayImages.this, "Download failed,please try again.", Toast.LENGTH_SHORT).show();
                                                    failureToastCount++;
                                                }
                                                recyclerView.setAdapter(categoryAdapter);
                                                categoryAdapter.notifyDataSetChanged();
                                            });
                                            break;
                                        }

                                    } else {

                                        isDownloadingSuccessful = false;
                                        dbHelper.deleteAllRecords(prefKeys.get(selectedIndex));
                                        SharedPreferences.Editor editor = pref.edit();
                                        editor.putBoolean(prefKeys.get(selectedIndex), false);
                                        editor.commit();

                                        runOnUiThread(() -> {
                                            progressBar.setProgress(0);
                                            maxProgress = 0;
                                            progressWindow.setVisibility(View.INVISIBLE);
                                            seeAllLayout.setVisibility(View.INVISIBLE);
                                            if (failureToastCount == 0) {
                                                Toast.makeText(DisplayImages.this, "Download failed,please try again.", Toast.LENGTH_SHORT).show();
                                                failureToastCount++;
                                            }

                                            recyclerView.setAdapter(categoryAdapter);
                                            categoryAdapter.notifyDataSetChanged();
                                        });
                                        break;
                                    }


                                } catch (Exception downloadException) {
                                    isDownloadingSuccessful = false;
                                    dbHelper.deleteAllRecords(prefKeys.get(selectedIndex));
                                    SharedPreferences.Editor editor = pref.edit();
                                    editor.putBoolean(prefKeys.get(selectedIndex), false);
                                    editor.commit();
                                    runOnUiThread(() -> {
                                        progressBar.setProgress(0);
                                        maxProgress = 0;
                                        progressWindow.setVisibility(View.INVISIBLE);
                                        seeAllLayout.setVisibility(View.INVISIBLE);
                                        if (failureToastCount == 0) {
                                            Toast.makeText(DisplayImages.this, "Download failed,please try again.", Toast.LENGTH_SHORT).show();
                                            failureToastCount++;
                                        }
                                        recyclerView.setAdapter(categoryAdapter);
                                        categoryAdapter.notifyDataSetChanged();
                                    });
                                    break;
                                }

                                // Published only after the frame is stored, so the bar counts
                                // stored frames.
                                publishProgress(i + 1);

                            }

                        } catch (JSONException jsonException) {
                            // a malformed frame entry: the frames stored before it are no whole set
                            isDownloadingSuccessful = false;
                            dbHelper.deleteAllRecords(prefKeys.get(selectedIndex));
                            System.out.println("############# catch exception 1  " + jsonException.getMessage());
                            jsonException.printStackTrace();
                        } catch (Exception parseException) {
                            System.out.println("############# catch exception 2  " + parseException.getMessage());
                        }
                    }
                } catch (Exception requestException) {
                    // Failures outside JSON parsing, such as from the request call, are logged
                    // only; the flag stays as it was.
                    System.out.println("############# catch exception uno  " + requestException.getMessage());
                }

                // Reached on every path of the online branch, including after a break out of the
                // loop.
                dbHelper.close();
            } else {

                // The ping failed: nothing is fetched. Because this runnable hides the overlay
                // first, onPostExecute's failure toast is skipped.
                runOnUiThread(() -> {

                    Toast.makeText(DisplayImages.this, "Something went wrong, Please check your internet connection", Toast.LENGTH_SHORT).show();
                    progressWindow.setVisibility(View.INVISIBLE);
                    progressBar.setProgress(0);
                    maxProgress = 0;

                });
            }
            return null;


        }

        @SuppressLint("UseCompatLoadingForDrawables")
        @Override
        public final void onPostExecute(Void result) {

            super.onPostExecute(result);
            if (isDownloadingSuccessful) {
                runOnUiThread(() -> {
                    progressBar.setProgress(0);
                    maxProgress = 0;
                    progressWindow.setVisibility(View.INVISIBLE);

                    // Rebuilds mBitmaps for the category before the new FramesAdapter is attached,
                    // the same order as the See All click.
                    CheckDownloadOrNot(prefKeys.get(selectedIndex));
                    subRecyclerView.setAdapter(new FramesAdapter(DisplayImages.this));
                    seeAllLayout.setVisibility(View.VISIBLE);
                    System.out.println("!!!!!!!!!!! possss" + selectedIndex);
                    titleText.setText("" + names.get(selectedIndex));

                    // Frames are marked as downloaded only here, so the row now binds with See
                    // All.
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putBoolean(prefKeys.get(selectedIndex), true);
                    editor.commit();

                    //once downloaded back should be normal
                    recyclerView.setAdapter(categoryAdapter);
                    categoryAdapter.notifyDataSetChanged();

                });

            } else {
                // frames.json could not be had (or listed no frames, or a malformed one): no frame step closed the window
                runOnUiThread(() -> {
                    // The overlay is still visible only if no earlier step hid it, so this shows
                    // the failure toast once.
                    if (progressWindow.getVisibility() == View.VISIBLE) {
                        progressWindow.setVisibility(View.INVISIBLE);
                        Toast.makeText(DisplayImages.this, "Download failed,please try again.", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }

        @Override
        public final void onProgressUpdate(Integer... values) {

            // onProgressUpdate already runs on the UI thread, so runOnUiThread performs the update
            // at once.
            runOnUiThread(() -> progressBar.setProgress(values[0]));
            super.onProgressUpdate(values[0]);
        }
    }


    //////////////////////
    private BroadcastReceiver mMessageReceiver_networnconnected = new BroadcastReceiver() {
        // Reads the "internetconnected" extra; on true, stops listening for system connectivity
        // changes.
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean connected = intent.getExtras().getBoolean("internetconnected");

            System.out.println("@@@@@@@@@@ Internet Connected " + connected);
            if (connected) {
                unregisterNetworkChanges();
            }
        }
    };

    //////////////////////

    public void unregisterNetworkChanges() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; catching it makes the call from both the local receiver and onDestroy
        // harmless.
        try {
            unregisterReceiver(mNetworkReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers for CONNECTIVITY_ACTION on API 23 and above; below 23 nothing is registered, and a
     * later unregister falls into the caught exception.
     */
    public void registerNetworkBroadcastForNougat() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            registerReceiver(mNetworkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            registerReceiver(mNetworkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }


    /**
     * Runs one ping to PING_HOST and waits for it; exit code 0 returns true, and any IOException
     * or interrupt returns false. The finally block logs the elapsed milliseconds on API 24 and
     * above and logs 0 otherwise.
     */
    public boolean isOnlineDataPass() {
        long thresholdStartTime = 0L;

        long thresholdFinishTime = 0L;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            thresholdStartTime = Calendar.getInstance().getTimeInMillis();
        }
        Runtime runtime = Runtime.getRuntime();
        try {
            Process ipProcess = runtime.exec("/system/bin/ping -c 1 " + ConstantValues.PING_HOST);
            int exitValue = ipProcess.waitFor();

            return (exitValue == 0);

        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } catch (InterruptedException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                thresholdFinishTime = Calendar.getInstance().getTimeInMillis();
            }
            Log.i("NetWork check Time", (thresholdFinishTime - thresholdStartTime) + "");
        }
    }

    /**
     * True as soon as any network reports CONNECTED, without checking whether the server can be
     * reached; false when no network does.
     */
    public Boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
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
     * Looks at the top task only: true when its top activity belongs to another package, false
     * when the list is empty or this app is on top.
     */
    public boolean isApplicationSentToBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        return !tasks.isEmpty() && !tasks.get(0).topActivity.getPackageName().equals(context.getPackageName());
    }


    /**
     * Click handler that takes the category chip as its View. It restores the previous chip's
     * look, highlights the new one for 1200 ms, maps the chip id to the row position, then scrolls
     * and rebinds so the row flash can run.
     */
    public void scrollposition(View view) {

        if (selectedButton != null) {

            selectedButton.setBackgroundResource(0);
            selectedButton.setBackgroundResource(R.drawable.selecting);
            selectedButton.setTextColor(Color.parseColor("#6f788e"));
        }

        selectedButton = (Button) view;
        selectedButton.setBackgroundResource(R.drawable.selectingpop);
        selectedButton.setTextColor(Color.parseColor("#6DE2D4"));

        Handler handler = new Handler();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // Reads selectedButton when it fires, so it resets whichever chip was selected
                // last at that time.
                selectedButton.setBackgroundResource(R.drawable.selecting);
                selectedButton.setTextColor(Color.parseColor("#6f788e"));
            }
        }, 1200);

        pendingScroll = true;

        // Positions follow the order of names, from car at 0 to weightloss at 11. An id not listed
        // keeps the previous selectedPosition.
        switch (view.getId()) {

            case R.id.car:
                selectedPosition = 0;
                pendingScroll = true;
                break;
            case R.id.challege:
                selectedPosition = 1;
                pendingScroll = true;
                break;
            case R.id.family:
                selectedPosition = 2;
                pendingScroll = true;
                break;
            case R.id.gym:
                selectedPosition = 3;
                pendingScroll = true;
                break;
            case R.id.hairstyle:
                selectedPosition = 4;
                pendingScroll = true;
                break;
            case R.id.home:
                selectedPosition = 5;
                pendingScroll = true;
                break;
            case R.id.kids:
                selectedPosition = 6;
                pendingScroll = true;
                break;
            case R.id.makeup:
                selectedPosition = 7;
                pendingScroll = true;
                break;
            case R.id.menhairstyle:
                selectedPosition = 8;
                pendingScroll = true;
                break;
            case R.id.pregnancy:
                selectedPosition = 9;
                pendingScroll = true;
                break;
            case R.id.tree:
                selectedPosition = 10;
                pendingScroll = true;
                break;
            case R.id.weightloss:
                selectedPosition = 11;
                pendingScroll = true;
                break;
        }

        // The adapter is reattached before the scroll, and notifyDataSetChanged rebinds the rows
        // so the pendingScroll highlight is applied.
        recyclerView.setAdapter(categoryAdapter);
        recyclerView.smoothScrollToPosition(selectedPosition);
        categoryAdapter.notifyDataSetChanged();
    }

    /**
     * Scales by the smaller of the width and height ratios, so the result fits inside newWidth x
     * newHeight with its aspect ratio kept. For example, 200x300 into 540x960 gives min(2.7, 3.2)
     * = 2.7 and a 540x810 result. A null bitmap throws inside the try, and null is returned.
     */
    public Bitmap resizeImageToNewSize(Bitmap bitmap, int newWidth, int newHeight) {

        try {
            int originWidth = bitmap.getWidth();
            int originHeight = bitmap.getHeight();

            // Resize the bit map
            float scaleWidth = ((float) newWidth / originWidth);
            float scaleHeight = ((float) newHeight / originHeight);
            if (originHeight != newHeight || originWidth != newWidth) {
                float minScaleIndex = scaleWidth < scaleHeight ? scaleWidth : scaleHeight;
                scaleWidth = minScaleIndex;
                scaleHeight = minScaleIndex;
            }
            // The casts truncate, so a side can end up one pixel short of the box.
            newHeight = (int) (originHeight * scaleHeight);
            newWidth = (int) (originWidth * scaleWidth);

            // Create a bitmap resized to show the images
            Bitmap createdBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);

            return createdBitmap;

        } catch (NullPointerException ea) {

        }

        return bitmap;
    }

    /**
     * Clears and refills two lists. mBitmaps gets the bundled drawables category+1 through
     * category+framescount. The static MyApplicationClass.array_byteStat gets every blob the
     * database holds for the category. The grid reads only mBitmaps.
     */
    public void CheckDownloadOrNot(String category) {

        pendingItems.clear();
        MyApplicationClass.array_byteStat.clear();
        mBitmaps.clear();
        switch (category) {
            case "car":
            case "gym":
            case "family":
            case "pregnancy":
                framescount = 26;
                break;
            case "weightloss":
                framescount = 31;
                break;
            case "kids":
                framescount = 30;
                break;
            case "home":
                framescount = 25;
                break;
            default:
                framescount = 16;
                break;
        }


        for (int k = 1; k <= framescount; k++) {
            // For example, "gym" decodes gym1 through gym26; a name with no drawable gives id 0
            // and a null entry.
            resourceId = getApplicationContext().getResources().getIdentifier(category + k, "drawable", getApplicationContext().getPackageName());
            lastBitmap = BitmapFactory.decodeResource(getResources(), resourceId);
            mBitmaps.add(lastBitmap);
        }

        System.out.println("@@@@@@@@@@@@@@ @ @ @ @ SIZE   " + mBitmaps.size());

        // If opening the database or the query throws, the helper is closed here and cursor keeps
        // its earlier value.
        try {
            dbHelper.open();
            cursor = dbHelper.RetrieveImages(category);
        } catch (Exception e) {
            e.printStackTrace();
            dbHelper.close();
        }
        // Column 0 of each row is the stored image blob, appended in cursor order.
        if (cursor.getCount() != 0 && cursor != null) {
            while (cursor.moveToNext()) {
                MyApplicationClass.array_byteStat.add(cursor.getBlob(0));

            }

        }
        cursor.close();
        dbHelper.close();
    }

    /**
     * Always decodes exactly 16 drawables, category+1 through category+16, into mBitmaps, without
     * framescount or database access.
     */
    public void Offline(String category) {

        mBitmaps.clear();

        for (int k = 1; k <= 16; k++) {
            resourceId = getApplicationContext().getResources().getIdentifier(category + k, "drawable", getApplicationContext().getPackageName());
            lastBitmap = BitmapFactory.decodeResource(getResources(), resourceId);
            mBitmaps.add(lastBitmap);

        }
    }

    /**
     * Greys all three bottom bar tabs; the callers then highlight the active one.
     */
    public void colorsUnselected() {
        templatesButton.setColorFilter(Color.parseColor("#6f788e"));
        templatesText.setTextColor(Color.parseColor("#6f788e"));
        createButton.setColorFilter(Color.parseColor("#6f788e"));
        createText.setTextColor(Color.parseColor("#6f788e"));
        collectionButton.setColorFilter(Color.parseColor("#6f788e"));
        collectionText.setTextColor(Color.parseColor("#6f788e"));
    }

    /**
     * Unregisters both receivers and recycles only lastBitmap; the other bitmaps are just removed
     * from mBitmaps. It then empties the cache directory and requests finalization and garbage
     * collection.
     */
    @Override
    public final void onDestroy() {
        unregisterNetworkChanges();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver_networnconnected);
        if (lastBitmap != null) {
            lastBitmap.recycle();
            lastBitmap = null;
        }

        mBitmaps.clear();
        deleteCache(this);
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
        super.onDestroy();
    }

    /**
     * Deletes the app cache directory, including the directory itself; any exception is ignored.
     */
    public void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception ignored) {

        }
    }

    /**
     * Deletes depth-first and stops at the first child that fails to delete, returning false. A
     * null or missing path also returns false.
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
     * Reads the whole response in 4096-byte chunks into memory and returns the bytes. It returns
     * null on any exception, and try-with-resources closes the stream on both paths.
     */
    public byte[] downloadUrl(URL url) {

        byte[] urlAsBytes = null;

        // Work-in-progress for the byte[] that this method will return:
        final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        try (InputStream inputStream = url.openStream()) {
            final byte[] buffer = new byte[4096];

            // read returns -1 at end of stream, which ends the loop.
            for (int bytesRead; (bytesRead = inputStream.read(buffer)) > 0; ) {

                outputStream.write(buffer, 0, bytesRead);

            }

            // On success:
            urlAsBytes = outputStream.toByteArray();

        } catch (Exception e) {

            System.out.println("//////////////////////// " + e.getMessage());
            e.printStackTrace();
            return null;

        }


        return urlAsBytes;
    }


    public enum ConnectionQuality {
        POOR, MODERATE, GOOD, EXCELLENT, UNKNOWN
    }



}
