package com.dalladex.beforeafterframes;

import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

class SideActivity$32 implements View.OnClickListener {
    public final SideActivity this$0;

    @Override
    public void onClick(View view) {
        // Sticker controls are hidden and every other panel is closed before the flip button is
        // highlighted.
        if (this.this$0.textView != null) {
            this.this$0.textView.setControlItemsHidden(true);
        }
        // Read before the panels are closed below, so a tap on an open flip panel closes it.
        int effectPanel = this.this$0.effectTypeLayout.getVisibility();
        this.this$0.add_type_layout.setVisibility(4);
        this.this$0.invisibleScrollView();
        this.this$0.setInVisibilityTextViewRelated();
        this.this$0.colorsUnselected();
        this.this$0.add_type_layout.setVisibility(4);
        this.this$0.effectTypeLayout.setVisibility(4);
        this.this$0.scrollView.setVisibility(4);
        this.this$0.flip.setColorFilter(ContextCompat.getColor(this.this$0, R.color.text_select), PorterDuff.Mode.SRC_IN);
        this.this$0.flipText.setTextColor(ContextCompat.getColor(this.this$0, R.color.text_select));
        // With neither image loaded, only a prompt is shown and the flip highlight is cleared
        // again.
        if (this.this$0.img2.getDrawable() == null && this.this$0.img1.getDrawable() == null) {
            Toast.makeText(this.this$0, "Add images to flip.", 0).show();
            this.this$0.colorsUnselected();
        } else if (this.this$0.img2.getDrawable() != null && this.this$0.img1.getDrawable() != null) {
            if (effectPanel == 0) {
                this.this$0.effectTypeLayout.setVisibility(4);
                this.this$0.colorsUnselected();
                return;
            }
            this.this$0.effectTypeLayout.setVisibility(0);
        } else if (this.this$0.img2.getDrawable() == null || this.this$0.img1.getDrawable() != null) {
            this.this$0.selectedName = "Top";
            // firstFlag is set back to true afterwards, so a tap normally takes this branch and
            // applies flip1 to whatever is showing. A second tap restores the earlier orientation.
            if (this.this$0.firstFlag.booleanValue()) {
                this.this$0.firstFlag = Boolean.valueOf(false);
                this.this$0.img1.setImageBitmap(SideActivity.flip1(this.this$0.secondnotcompressedBitmap, 2));
            } else {
                this.this$0.firstFlag = Boolean.valueOf(true);
                this.this$0.img1.setImageBitmap(this.this$0.secondnotcompressedBitmap);
            }
            // The displayed bitmap becomes the new original and the only entry of firstImageList,
            // so the next flip starts from it.
            this.this$0.topBitmap = ((BitmapDrawable) this.this$0.img1.getDrawable()).getBitmap();
            this.this$0.secondnotcompressedBitmap = this.this$0.topBitmap;
            this.this$0.a1.clear();
            this.this$0.a1.add(this.this$0.topBitmap);
            this.this$0.firstFlag = Boolean.valueOf(true);
        } else {
            // This branch is for the second image, with the first image absent, and follows the
            // same steps as the first-image branch.
            this.this$0.selectedName = "Bottom";
            if (this.this$0.secondFlag.booleanValue()) {
                this.this$0.secondFlag = Boolean.valueOf(false);
                this.this$0.img2.setImageBitmap(SideActivity.flip1(this.this$0.firstnotcompressedBitmap, 2));
            } else {
                this.this$0.secondFlag = Boolean.valueOf(true);
                this.this$0.img2.setImageBitmap(this.this$0.firstnotcompressedBitmap);
            }
            this.this$0.bottomBitmap = ((BitmapDrawable) this.this$0.img2.getDrawable()).getBitmap();
            this.this$0.firstnotcompressedBitmap = this.this$0.bottomBitmap;
            this.this$0.a2.clear();
            this.this$0.a2.add(this.this$0.bottomBitmap);
            this.this$0.secondFlag = Boolean.valueOf(true);
        }
    }

    public SideActivity$32(SideActivity this$0) {
        this.this$0 = this$0;
    }
}
