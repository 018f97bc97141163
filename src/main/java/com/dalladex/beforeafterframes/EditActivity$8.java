/*
 * Handles a tap by clearing the current view's edit state, hiding every option panel and flashing
 * the swap highlight for about 100 ms. When both image views hold a drawable, it exchanges the two
 * bitmaps between the left (top) and right (bottom) views. The swapped bitmaps then become the new
 * top and bottom bitmaps, originals, single-entry lists and stored sizes. With fewer than two
 * images it only shows a toast.
 */
package com.dalladex.beforeafterframes;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

class EditActivity$8 implements View.OnClickListener {
    public final EditActivity activity;

    public EditActivity$8(final EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        this.activity.scrollOnRelease = false;
        if (EditActivity.getCurrentView(this.activity) != null) {
            EditActivity.getCurrentView(this.activity).setInEdit(false);
        }
        // Reset first, so the swap highlight set just after shows until the delayed reset.
        this.activity.colorsUnselected();
        this.activity.effectTypeLayout.setVisibility(View.INVISIBLE);
        this.activity.scrollView.setVisibility(View.INVISIBLE);
        this.activity.flipTypeLayout.setVisibility(View.INVISIBLE);
        this.activity.addTypeLayout.setVisibility(View.INVISIBLE);
        this.activity.swapButton.setBackgroundColor(this.activity.getResources().getColor(R.color.text_select));
        this.activity.swapText.setTextColor(this.activity.getResources().getColor(R.color.text_select));
        // Posted to a handler on the UI thread running onClick; after 100 ms it clears the
        // highlight, so the button only flashes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                EditActivity$8.this.activity.colorsUnselected();
            }
        }, 100L);
        this.activity.scrollView.setVisibility(View.INVISIBLE);
        if (this.activity.rightImage.getDrawable() == null && this.activity.leftImage.getDrawable() == null) {
            Toast.makeText(this.activity, "Add images to swap.", Toast.LENGTH_SHORT).show();
        }
        else if (this.activity.rightImage.getDrawable() != null && this.activity.leftImage.getDrawable() != null) {
            // Both topBitmapList and bottomBitmapList must hold at least one bitmap. The left view
            // is top and the right view is bottom. With swapNext true, the right view gets
            // the top list's first bitmap and the left view gets the bottom's, so reading the
            // views back below swaps the two.
            if (this.activity.swapNext) {
                this.activity.rightImage.setImageBitmap((Bitmap)this.activity.topBitmapList.get(0));
                this.activity.leftImage.setImageBitmap((Bitmap)this.activity.bottomBitmapList.get(0));
            }
            else {
                this.activity.rightImage.setImageBitmap((Bitmap)this.activity.bottomBitmapList.get(0));
                this.activity.leftImage.setImageBitmap((Bitmap)this.activity.topBitmapList.get(0));
            }
            // swapNext is set true again a few lines below, so after any completed swap the next
            // tap takes the first branch.
            this.activity.swapNext ^= true;
            // Values are read back from the views. Example: left holds A and right holds B with
            // swapNext true; afterwards left shows B and right shows A, so topBitmap is B and
            // bottomBitmap is A.
            this.activity.topBitmap = ((BitmapDrawable)this.activity.leftImage.getDrawable()).getBitmap();
            this.activity.bottomBitmap = ((BitmapDrawable)this.activity.rightImage.getDrawable()).getBitmap();
            // The originals become the swapped bitmaps and each list is cut to that one bitmap, so
            // the next swap's get(0) reads the current images.
            this.activity.bottomOriginal = this.activity.bottomBitmap;
            this.activity.topOriginal = this.activity.topBitmap;
            this.activity.topBitmapList.clear();
            this.activity.topBitmapList.add(this.activity.topBitmap);
            this.activity.bottomBitmapList.clear();
            this.activity.bottomBitmapList.add(this.activity.bottomBitmap);
            this.activity.swapNext = true;
            // Sizes are taken from the new bitmaps, top through setImageWidth and setImageHeight
            // and bottom through the 1 variants, so the stored sizes follow the bitmaps when they
            // differ.
            EditActivity.setImageWidth(this.activity, this.activity.topBitmap.getWidth());
            EditActivity.setImageHeight(this.activity, this.activity.topBitmap.getHeight());
            EditActivity.setImageWidth1(this.activity, this.activity.bottomBitmap.getWidth());
            EditActivity.setImageHeight1(this.activity, this.activity.bottomBitmap.getHeight());
        }
        else if (this.activity.rightImage.getDrawable() != null && this.activity.leftImage.getDrawable() == null) {
            Toast.makeText(this.activity, "Add another image to swap.", Toast.LENGTH_SHORT).show();
        }
        else {
            // Reached only when the left view has a drawable and the right has none; it shows the
            // same message as the right-only case.
            Toast.makeText(this.activity, "Add another image to swap.", Toast.LENGTH_SHORT).show();
        }
    }
}
