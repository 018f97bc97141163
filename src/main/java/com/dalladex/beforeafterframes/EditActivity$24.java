/*
 * Crop Done handler. It shows a progress dialog, reads from the "selected_image" preference which
 * slot is being edited, and stores the cropped image in topBitmap or bottomBitmap. After 500 ms a
 * posted task hides the crop layout and resets its ratio settings. If the app is still in the
 * foreground, that task also shows the crop in leftImage or rightImage, resets that image's scale,
 * rotation, focus, alpha and size, restarts its history list and calls RotatePanZoom or
 * RotatePanZoom1. The dialog is dismissed in both cases.
 */
package com.dalladex.beforeafterframes;

import android.app.ProgressDialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.view.View;

import androidx.annotation.RequiresApi;

class EditActivity$24 implements android.view.View.OnClickListener {
    public final EditActivity activity;

    public EditActivity$24(EditActivity editActivity) {
        this.activity = editActivity;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onClick(View v) {
        MyApplicationClass.mIntersterialAd_showing = false;
        this.activity.progressDialog = ProgressDialog.show(activity, "Please Wait", "Image is processing");
        this.activity.colorsUnselected();
        this.activity.doneButton.setTextColor(activity.getResources().getColor(R.color.text_select));
        activity.freeSizeButton.setTextColor(activity.getResources().getColor(R.color.text_select2));
        activity.rotateButton.setTextColor(activity.getResources().getColor(R.color.text_select2));
        activity.squareButton.setTextColor(activity.getResources().getColor(R.color.text_select2));
        // A camera or gallery handler must have committed "selected_image" before this runs. With
        // no stored value getString returns null, and the equals call below would throw.
        activity.selectedValue = this.activity.prefs.getString("selected_image", null);
        // Any value other than "Top" is treated as the bottom slot.
        if (activity.selectedValue.equals("Top")) {
            activity.topBitmap = activity.cropImageView.getCroppedImage();
        } else {
            activity.bottomBitmap = activity.cropImageView.getCroppedImage();
        }
        // The crop is taken synchronously above, and only the view updates wait 500 ms while the
        // progress dialog stays up.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // In the background branch the crop stays in topBitmap or bottomBitmap but is not
                // put into an image view.
                if (activity.isApplicationSentToBackground(activity)) {
                    activity.cropLayout.setVisibility(View.INVISIBLE);
                    // Both branches leave the crop view with a 5:5 ratio stored but not enforced.
                    activity.cropImageView.setAspectRatio(5, 5);
                    activity.cropImageView.setFixedAspectRatio(false);
                } else {
                    activity.cropLayout.setVisibility(View.INVISIBLE);
                    activity.cropImageView.setAspectRatio(5, 5);
                    activity.cropImageView.setFixedAspectRatio(false);
                    if (activity.selectedValue.equals("Top")) {
                        activity.selectedValue = "Top";
                        activity.leftImage.setImageBitmap(activity.topBitmap);
                        // setImageBitmap wraps the bitmap in a BitmapDrawable, so the cast holds,
                        // and topBitmap then refers to the bitmap the view shows.
                        activity.topBitmap = ((BitmapDrawable) activity.leftImage.getDrawable()).getBitmap();
                        activity.topOriginal = activity.topBitmap;
                        // Scale 1.0, focus 0,0 and alpha 255, which is fully opaque on the 0 to
                        // 255 scale, start the new image untransformed, and its size is taken from
                        // the crop.
                        EditActivity.setScaleFactor(activity, 1.0f);
                        EditActivity.resetMinScaleFactor(activity);
                        EditActivity.resetRotationDegrees(activity);
                        EditActivity.setFocusX(activity, 0.0f);
                        EditActivity.setFocusY(activity, 0.0f);
                        EditActivity.setAlpha(activity, 255);
                        EditActivity.setImageHeight(activity, activity.topBitmap.getHeight());
                        EditActivity.setImageWidth(activity, activity.topBitmap.getWidth());
                        // The history list restarts with the cropped image as its only entry.
                        activity.topBitmapList.clear();
                        activity.topBitmapList.add(activity.topBitmap);
                        activity.RotatePanZoom();
                    } else {
                        // The bottom slot goes through the same reset, using the setters whose
                        // names end in 1.
                        activity.selectedValue = "Bottom";
                        activity.rightImage.setImageBitmap(activity.bottomBitmap);
                        activity.bottomBitmap = ((BitmapDrawable) activity.rightImage.getDrawable()).getBitmap();
                        activity.bottomOriginal = activity.bottomBitmap;
                        EditActivity.setScaleFactor1(activity, 1.0f);
                        EditActivity.resetMinScaleFactor1(activity);
                        EditActivity.resetRotationDegrees1(activity);
                        EditActivity.setFocusX1(activity, 0.0f);
                        EditActivity.setFocusY1(activity, 0.0f);
                        EditActivity.setAlpha1(activity, 255);
                        EditActivity.setImageHeight1(activity, activity.bottomBitmap.getHeight());
                        EditActivity.setImageWidth1(activity, activity.bottomBitmap.getWidth());
                        activity.bottomBitmapList.clear();
                        activity.bottomBitmapList.add(activity.bottomBitmap);
                        activity.RotatePanZoom1();
                    }
                    // The button colors are restored only in the foreground branch.
                    activity.doneButton.setTextColor(activity.getResources().getColor(R.color.text_select2));
                    activity.freeSizeButton.setTextColor(activity.getResources().getColor(R.color.text_select));
                }
                // Dismissal sits outside the branches, so the dialog closes whether or not the app
                // is in the background.
                activity.progressDialog.dismiss();
            }
        }, 500);
    }
}
