/*
 * Bottom flip handler: it selects the bottom half, shows either flip2(secondOriginalBitmap, 2) or
 * the original depending on secondFlag, then makes the shown bitmap the new original and the only
 * entry in secondImageList.
 */
package com.dalladex.beforeafterframes;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;

class SideActivity$22 implements View.OnClickListener {
    public final SideActivity activity;

    public SideActivity$22(SideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectedName = "Bottom";
        if(activity.secondFlag) {
            activity.secondFlag = false;
            activity.secondImageView.setImageBitmap(SideActivity.flip2(activity.secondOriginalBitmap, 2));

        } else {
            activity.secondFlag = true;
            activity.secondImageView.setImageBitmap(activity.secondOriginalBitmap);

        }
        activity.secondBitmap = ((BitmapDrawable) activity.secondImageView.getDrawable()).getBitmap();
        activity.secondOriginalBitmap = activity.secondBitmap;
        activity.secondImageList.clear();
        activity.secondImageList.add(activity.secondBitmap);
        // secondFlag ends true after every click, so each click takes the flip branch and flips
        // the image currently shown.
        activity.secondFlag = true;
    }
}
