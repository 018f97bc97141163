/*
 * Swap button handler: it closes the open panels, lights the swap button for 100 ms and, when both
 * image views hold a picture, exchanges them using the bitmaps kept in firstImageList and
 * secondImageList. After the exchange it rebuilds both lists and the original bitmaps from what
 * the views now show, and records the new sizes in the pan and zoom state.
 */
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
        // The swap icon and text are lit just above; this delayed call resets every colour after
        // 100 ms.
        new Handler().postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        activity.colorsUnselected();
                    }
                }, 100);

        // Unless both images are present only a toast is shown, and the two last branches give the
        // same message whichever side is empty.
        if (activity.secondImageView.getDrawable() == null && activity.firstImageView.getDrawable() == null) {
            Toast.makeText(activity, "Add images to swap.", Toast.LENGTH_SHORT).show();
        } else if (activity.secondImageView.getDrawable() != null && activity.firstImageView.getDrawable() != null) {
            // Each list must hold at least one bitmap whenever its view has a drawable, as the
            // crop and flip handlers arrange. Example: Top shows A and Bottom shows B with lists
            // [A] and [B]; with thirdFlag true Top becomes B and Bottom A, while with thirdFlag
            // false each view is reset to its own list's bitmap.
            if (activity.thirdFlag) {
                activity.secondImageView.setImageBitmap((Bitmap) activity.firstImageList.get(0));
                activity.firstImageView.setImageBitmap((Bitmap) activity.secondImageList.get(0));
                activity.thirdFlag = false;
            } else {
                activity.secondImageView.setImageBitmap((Bitmap) activity.secondImageList.get(0));
                activity.firstImageView.setImageBitmap((Bitmap) activity.firstImageList.get(0));
                activity.thirdFlag = true;
            }
            activity.firstBitmap = ((BitmapDrawable) activity.firstImageView.getDrawable()).getBitmap();
            activity.secondBitmap = ((BitmapDrawable) activity.secondImageView.getDrawable()).getBitmap();
            activity.firstOriginalBitmap = activity.firstBitmap;
            activity.secondOriginalBitmap = activity.secondBitmap;
            // The lists are rebuilt from the views, so in the example they become [B] and [A];
            // thirdFlag then ends true, so the next click swaps again.
            activity.firstImageList.clear();
            activity.firstImageList.add(activity.firstBitmap);
            activity.secondImageList.clear();
            activity.secondImageList.add(activity.secondBitmap);
            activity.thirdFlag = true;

            // Sizes are recorded again because each half may now show a bitmap of a different
            // size.
            SideActivity.setImageWidth(activity, activity.firstBitmap.getWidth());
            SideActivity.setImageHeight(activity, activity.firstBitmap.getHeight());
            SideActivity.setImageWidth1(activity, activity.secondBitmap.getWidth());
            SideActivity.setImageHeight1(activity, activity.secondBitmap.getHeight());

        } else if (activity.secondImageView.getDrawable() != null && activity.firstImageView.getDrawable() == null) {
            Toast.makeText(activity, "Add another image to swap.", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, "Add another image to swap.", Toast.LENGTH_SHORT).show();
        }
    }
}
