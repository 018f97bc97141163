/*
 * Crop confirm handler: it shows a progress dialog, crops at once into firstBitmap or secondBitmap
 * according to the selected_image preference, and 500 ms later, if the app is still in the
 * foreground, puts the crop into the matching image view and resets that half's transform state.
 * The preference that the camera and gallery handlers commit is what links the half chosen before
 * picking an image to the half updated here.
 */
package com.dalladex.beforeafterframes;

import android.app.ProgressDialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.view.View;

import androidx.annotation.RequiresApi;

class SideActivity$16 implements View.OnClickListener {
    public final SideActivity activity;

    public SideActivity$16(SideActivity activity) {
        this.activity = activity;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onClick(View v) {
        MyApplicationClass.mIntersterialAd_showing = false;
        // The dialog is kept on the activity and is dismissed at the end of the delayed runnable
        // on both paths, so it stays up for about 500 ms.
        activity.progress = ProgressDialog.show(activity, "Please Wait", "Image is processing");
        activity.colorsUnselected();
        activity.doneButton.setTextColor(activity.getResources().getColor(R.color.text_select));
        activity.freeSizeButton.setTextColor(activity.getResources().getColor(R.color.text_select2));
        activity.rotateButton.setTextColor(activity.getResources().getColor(R.color.text_select2));
        activity.squareButton.setTextColor(activity.getResources().getColor(R.color.text_select2));
        // The camera and gallery handlers commit selected_image before they open a picker; the
        // equals call below is made directly on the value read here, with null as the default.
        activity.selectedName = activity.sharedPreferences.getString("selected_image", null);
        // The crop is taken now, before the delay, so firstBitmap or secondBitmap changes even
        // when the view update below is skipped.
        if (activity.selectedName.equals("Top")) {
            activity.firstBitmap = activity.cropImageView.getCroppedImage();
        } else {
            activity.secondBitmap = activity.cropImageView.getCroppedImage();
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // In the background case only the crop layout is closed and the aspect ratio
                // reset; the cropped bitmap is not shown in an image view.
                if (activity.isApplicationSentToBackground(activity)) {
                    activity.croplayout.setVisibility(View.INVISIBLE);
                    activity.cropImageView.setAspectRatio(5, 5);
                    activity.cropImageView.setFixedAspectRatio(false);
                } else {
                    activity.croplayout.setVisibility(View.INVISIBLE);
                    activity.cropImageView.setAspectRatio(5, 5);
                    activity.cropImageView.setFixedAspectRatio(false);
                    System.out.println("|||||||||||||||||||| | | | selected__ " + activity.selectedName);
                    if (activity.selectedName.equals("Top")) {
                        activity.selectedName = "Top";
                        activity.left_arrow.setVisibility(View.INVISIBLE);
                        activity.firstImageView.setImageBitmap(activity.firstBitmap);
                        activity.r1_bg.setBackground(null);
                        // setImageBitmap wraps the bitmap in a BitmapDrawable, so this cast holds
                        // and leaves the view, firstBitmap and firstOriginalBitmap on the same
                        // bitmap.
                        activity.firstBitmap = ((BitmapDrawable) activity.firstImageView.getDrawable()).getBitmap();
                        activity.firstOriginalBitmap = activity.firstBitmap;
                        // Scale 1, reset rotation, focus at (0, 0), full alpha 255 and the new
                        // bitmap's size give pan and zoom a fresh start.
                        SideActivity.setScaleFactor(activity, 1f);
                        SideActivity.resetMinScaleFactor(activity);
                        SideActivity.resetRotationDegrees(activity);
                        SideActivity.setFocusX(activity, 0f);
                        SideActivity.setFocusY(activity, 0f);
                        SideActivity.setAlpha(activity, 255);
                        SideActivity.setImageWidth(activity, activity.firstBitmap.getWidth());
                        SideActivity.setImageHeight(activity, activity.firstBitmap.getHeight());
                        // Afterwards firstImageList holds only this bitmap; the swap handler reads
                        // its index 0.
                        activity.firstImageList.clear();
                        activity.firstImageList.add(activity.firstBitmap);
                        activity.RotatePanZoom();
                    } else {
                        // Any value other than "Top" runs the same sequence for the second half,
                        // through the ...1 setters and RotatePanZoom1.
                        activity.selectedName = "Bottom";
                        activity.secondImageView.setImageBitmap(activity.secondBitmap);
                        activity.right_arrow.setVisibility(View.INVISIBLE);
                        activity.r2_bg.setBackground(null);
                        activity.secondBitmap = ((BitmapDrawable) activity.secondImageView.getDrawable()).getBitmap();
                        activity.secondOriginalBitmap = activity.secondBitmap;
                        SideActivity.setScaleFactor1(activity, 1f);
                        SideActivity.resetMinScaleFactor1(activity);
                        SideActivity.resetRotationDegrees1(activity);
                        SideActivity.setFocusX1(activity, 0f);
                        SideActivity.setFocusY1(activity, 0f);
                        SideActivity.setAlpha1(activity, 255);
                        SideActivity.setImageWidth1(activity, activity.secondBitmap.getWidth());
                        SideActivity.setImageHeight1(activity, activity.secondBitmap.getHeight());
                        activity.secondImageList.clear();
                        activity.secondImageList.add(activity.secondBitmap);
                        activity.RotatePanZoom1();
                    }
                    activity.doneButton.setTextColor(activity.getResources().getColor(R.color.text_select2));
                    activity.freeSizeButton.setTextColor(activity.getResources().getColor(R.color.text_select));
                }
                activity.progress.dismiss();
            }
        }, 500);
    }
}
