/*
 * Handles a tap by clearing the current view's edit state, setting imageTapMode to "flip", hiding
 * the other panels and highlighting the flip button. With no images it shows a toast and resets
 * the highlight. With one image it replaces that view's bitmap at once, using either
 * EditActivity.flip1 applied to the stored original with argument 2 or the original itself. The
 * result becomes the new original and the sole list entry. With both images it toggles the
 * flip-type panel instead.
 */
package com.dalladex.beforeafterframes;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

class EditActivity$9 implements View.OnClickListener {
    public final EditActivity activity;

    public EditActivity$9(final EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        this.activity.scrollOnRelease = false;
        if (EditActivity.getCurrentView(this.activity) != null) {
            EditActivity.getCurrentView(this.activity).setInEdit(false);
        }
        this.activity.imageTapMode = "flip";
        this.activity.addTypeLayout.setVisibility(View.INVISIBLE);
        this.activity.scrollView.setVisibility(View.INVISIBLE);
        this.activity.effectTypeLayout.setVisibility(View.INVISIBLE);
        // Reset before the flip highlight is applied on the next two lines.
        this.activity.colorsUnselected();
        this.activity.flipButton.setBackgroundColor(this.activity.getResources().getColor(R.color.text_select));
        this.activity.flipText.setTextColor(this.activity.getResources().getColor(R.color.text_select));
        if (this.activity.rightImage.getDrawable() == null && this.activity.leftImage.getDrawable() == null) {
            Toast.makeText(this.activity, "Add images to flip.", Toast.LENGTH_SHORT).show();
            // Clears the highlight that was just set, since there is nothing to flip.
            this.activity.colorsUnselected();
        }
        else {
            if (this.activity.rightImage.getDrawable() == null || this.activity.leftImage.getDrawable() == null) {
                // The single-image path leaves the flip highlight on and never opens the flip-type
                // panel.
                if (this.activity.rightImage.getDrawable() != null && this.activity.leftImage.getDrawable() == null) {
                    // The right view is "Bottom", the same pairing the effects handler uses.
                    this.activity.selectedValue = "Bottom";
                    final ImageView rightImage = this.activity.rightImage;
                    Bitmap bitmap;
                    // mirrorBottomNext is forced true at the end of this branch, so every tap takes
                    // the flip1 path. bottomOriginal is replaced by the result, so each tap flips
                    // the current image again and no unflipped copy is kept.
                    if (this.activity.mirrorBottomNext) {
                        this.activity.mirrorBottomNext = false;
                        bitmap = EditActivity.flip1(this.activity.bottomOriginal, 2);
                    }
                    else {
                        this.activity.mirrorBottomNext = true;
                        bitmap = this.activity.bottomOriginal;
                    }
                    rightImage.setImageBitmap(bitmap);
                    // setImageBitmap wraps the bitmap in a BitmapDrawable, so this cast reads back
                    // the bitmap just set.
                    this.activity.bottomBitmap = ((BitmapDrawable)this.activity.rightImage.getDrawable()).getBitmap();
                    this.activity.bottomOriginal = this.activity.bottomBitmap;
                    // The list is cut to the one new bitmap, so the swap handler's get(0) sees the
                    // replaced image.
                    this.activity.bottomBitmapList.clear();
                    this.activity.bottomBitmapList.add(this.activity.bottomBitmap);
                    this.activity.mirrorBottomNext = true;
                }
                else {
                    // Reached only when the left view has a drawable and the right has none; it
                    // repeats the bottom steps with the top fields.
                    this.activity.selectedValue = "Top";
                    final ImageView leftImage = this.activity.leftImage;
                    Bitmap bitmap2;
                    if (this.activity.mirrorTopNext) {
                        this.activity.mirrorTopNext = false;
                        bitmap2 = EditActivity.flip1(this.activity.topOriginal, 2);
                    }
                    else {
                        this.activity.mirrorTopNext = true;
                        bitmap2 = this.activity.topOriginal;
                    }
                    leftImage.setImageBitmap(bitmap2);
                    this.activity.topBitmap = ((BitmapDrawable)this.activity.leftImage.getDrawable()).getBitmap();
                    this.activity.topOriginal = this.activity.topBitmap;
                    this.activity.topBitmapList.clear();
                    this.activity.topBitmapList.add(this.activity.topBitmap);
                    // As with the bottom image, mirrorTopNext ends true after every tap on this
                    // path.
                    this.activity.mirrorTopNext = true;
                }
            }
            else if (this.activity.flipTypeLayout.getVisibility() == View.VISIBLE) {
                this.activity.flipTypeLayout.setVisibility(View.INVISIBLE);
                this.activity.colorsUnselected();
                this.activity.flipTypeLayout.startAnimation(AnimationUtils.loadAnimation(this.activity, R.anim.bottom_down));
            }
            else {
                this.activity.flipTypeLayout.setVisibility(View.VISIBLE);
                this.activity.flipTypeLayout.startAnimation(AnimationUtils.loadAnimation(this.activity, R.anim.bottom_up));
            }
            return;
        }
    }
}
