/*
 * Top flip handler: it selects the top half, shows either flip1(firstOriginalBitmap, 2) or the
 * original depending on firstFlag, then makes the shown bitmap the new original and the only entry
 * in firstImageList.
 */
package com.dalladex.beforeafterframes;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;

class SideActivity$21 implements View.OnClickListener {
    public final SideActivity activity;

    public SideActivity$21(SideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectedName = "Top";
        if (activity.firstFlag) {
            activity.firstFlag = false;
            activity.firstImageView.setImageBitmap(SideActivity.flip1(activity.firstOriginalBitmap, 2));
        } else {
            activity.firstFlag = true;
            activity.firstImageView.setImageBitmap(activity.firstOriginalBitmap);
        }
        activity.firstBitmap = ((BitmapDrawable) activity.firstImageView.getDrawable()).getBitmap();
        activity.firstOriginalBitmap = activity.firstBitmap;
        activity.firstImageList.clear();
        activity.firstImageList.add(activity.firstBitmap);
        // firstFlag ends true after every click, so each click takes the flip branch and flips the
        // image currently shown.
        activity.firstFlag = true;
    }
}
