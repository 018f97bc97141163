package com.dalladex.beforeafterframes;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

class SideActivity$17 implements View.OnClickListener {
    public final SideActivity activity;

    public SideActivity$17(SideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.textView != null) {
            activity.textView.setControlItemsHidden(true);
        }
        activity.addTypeLayout.setVisibility(View.INVISIBLE);
        activity.effectTypeLayout.setVisibility(View.INVISIBLE);
        activity.scrollView.setVisibility(View.INVISIBLE);
        activity.invisibleScrollView();
        activity.setInVisibilityTextViewRelated();
        activity.colorsUnselected();
        activity.swap.setColorFilter(ContextCompat.getColor(activity, R.color.text_select), android.graphics.PorterDuff.Mode.SRC_IN);
        activity.swapText.setTextColor(activity.getResources().getColor(R.color.text_select));
        // Clears the swap highlight again after 100 ms, so it only flashes.
        new Handler().postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        activity.colorsUnselected();
                    }
                }, 100);

        // Both empty gives one toast. Both present swaps. Exactly one present gives "Add another
        // image".
        if (activity.img2.getDrawable() == null && activity.img1.getDrawable() == null) {
            Toast.makeText(activity, "Add images to swap.", Toast.LENGTH_SHORT).show();
        } else if (activity.img2.getDrawable() != null && activity.img1.getDrawable() != null) {
            // thirdFlag is always true again after a swap, so every later press takes this branch.
            // It crosses the lists, and each list's index 0 must exist.
            if (activity.thirdFlag) {
                activity.img2.setImageBitmap((Bitmap) activity.firstImageList.get(0));
                activity.img1.setImageBitmap((Bitmap) activity.secondImageList.get(0));
                activity.thirdFlag = false;
            } else {
                activity.img2.setImageBitmap((Bitmap) activity.secondImageList.get(0));
                activity.img1.setImageBitmap((Bitmap) activity.firstImageList.get(0));
                activity.thirdFlag = true;
            }
            // Fields, originals and lists are rebuilt from the views, so flips and the next swap
            // start from the swapped images.
            activity.topBitmap = ((BitmapDrawable) activity.img1.getDrawable()).getBitmap();
            activity.bottomBitmap = ((BitmapDrawable) activity.img2.getDrawable()).getBitmap();
            activity.firstOriginalBitmap = activity.topBitmap;
            activity.secondOriginalBitmap = activity.bottomBitmap;
            activity.firstImageList.clear();
            activity.firstImageList.add(activity.topBitmap);
            activity.secondImageList.clear();
            activity.secondImageList.add(activity.bottomBitmap);
            activity.thirdFlag = true;

            // Each half now holds the other's bitmap, so both stored sizes must follow.
            SideActivity.setImageWidth(activity, activity.topBitmap.getWidth());
            SideActivity.setImageHeight(activity, activity.topBitmap.getHeight());
            SideActivity.setImageWidth1(activity, activity.bottomBitmap.getWidth());
            SideActivity.setImageHeight1(activity, activity.bottomBitmap.getHeight());

        } else if (activity.img2.getDrawable() != null && activity.img1.getDrawable() == null) {
            Toast.makeText(activity, "Add another image to swap.", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, "Add another image to swap.", Toast.LENGTH_SHORT).show();
        }
    }
}
