/*
 * Handles the flip button. It hides the sticker controls and open panels and tints the flip icon.
 * It then branches on which image views hold a picture: none gives a toast, both toggle the
 * flip-effect panel, and exactly one flips that image in place. A single flip replaces both the
 * displayed bitmap and the stored original, and resets that side's image list to the one new
 * bitmap, so later edits start from the flipped image.
 */
package com.dalladex.beforeafterframes;

import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

class SideActivity$32 implements View.OnClickListener {
    public final SideActivity activity;

    @Override
    public void onClick(View view) {
        if (activity.textView != null) {
            activity.textView.setControlItemsHidden(true);
        }
        // Read before the panels are closed below, so a tap on an open flip panel closes it.
        int effectPanel = activity.effectTypeLayout.getVisibility();
        activity.addTypeLayout.setVisibility(View.INVISIBLE);
        activity.invisibleScrollView();
        activity.setInVisibilityTextViewRelated();
        activity.colorsUnselected();
        activity.addTypeLayout.setVisibility(View.INVISIBLE);
        activity.effectTypeLayout.setVisibility(View.INVISIBLE);
        activity.scrollView.setVisibility(View.INVISIBLE);
        activity.flip.setColorFilter(ContextCompat.getColor(activity, R.color.text_select), PorterDuff.Mode.SRC_IN);
        activity.flipText.setTextColor(ContextCompat.getColor(activity, R.color.text_select));
        if (activity.secondImageView.getDrawable() == null && activity.firstImageView.getDrawable() == null) {
            Toast.makeText(activity, "Add images to flip.", Toast.LENGTH_SHORT).show();
            activity.colorsUnselected();
        } else if (activity.secondImageView.getDrawable() != null && activity.firstImageView.getDrawable() != null) {
            if (effectPanel == View.VISIBLE) {
                activity.effectTypeLayout.setVisibility(View.INVISIBLE);
                activity.colorsUnselected();
                return;
            }
            activity.effectTypeLayout.setVisibility(View.VISIBLE);
        } else if (activity.secondImageView.getDrawable() == null || activity.firstImageView.getDrawable() != null) {
            activity.selectedName = "Top";
            // flip1 is applied to the stored original, not to the displayed bitmap.
            if (activity.firstFlag) {
                activity.firstFlag = false;
                activity.firstImageView.setImageBitmap(SideActivity.flip1(activity.firstOriginalBitmap, 2));
            } else {
                activity.firstFlag = true;
                activity.firstImageView.setImageBitmap(activity.firstOriginalBitmap);
            }
            // The cast holds because setImageBitmap just above wraps the bitmap in a
            // BitmapDrawable.
            activity.firstBitmap = ((BitmapDrawable) activity.firstImageView.getDrawable()).getBitmap();
            activity.firstOriginalBitmap = activity.firstBitmap;
            activity.firstImageList.clear();
            activity.firstImageList.add(activity.firstBitmap);
            // Set to true whatever the earlier branch did, so the next tap takes the flip path
            // again, starting from the bitmap just stored.
            activity.firstFlag = true;
        } else {
            activity.selectedName = "Bottom";
            if (activity.secondFlag) {
                activity.secondFlag = false;
                activity.secondImageView.setImageBitmap(SideActivity.flip1(activity.secondOriginalBitmap, 2));
            } else {
                activity.secondFlag = true;
                activity.secondImageView.setImageBitmap(activity.secondOriginalBitmap);
            }
            // Same steps as for the top image, applied to the bottom one.
            activity.secondBitmap = ((BitmapDrawable) activity.secondImageView.getDrawable()).getBitmap();
            activity.secondOriginalBitmap = activity.secondBitmap;
            activity.secondImageList.clear();
            activity.secondImageList.add(activity.secondBitmap);
            activity.secondFlag = true;
        }
    }

    public SideActivity$32(SideActivity activity) {
        this.activity = activity;
    }
}
