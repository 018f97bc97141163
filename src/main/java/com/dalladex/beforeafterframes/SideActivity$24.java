/*
 * Text sticker button handler: each click creates a new StickerTextView with default text, colour,
 * size and typeface, makes it the activity's current textView, gives it the next id and adds it,
 * 400 by 400 px and centred, to the shared layouts container. Its operation listener reopens it
 * for editing, opens the text dialog, reorders it in stickerList and restores the alignment state
 * when it is deleted. The seek bars and the shared shadow fields are reset to match the new
 * sticker.
 */
package com.dalladex.beforeafterframes;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

class SideActivity$24 implements View.OnClickListener {
    public final SideActivity activity;

    public SideActivity$24(SideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SideActivity.textsticker.setColorFilter(ContextCompat.getColor(activity, R.color.selected_color), android.graphics.PorterDuff.Mode.SRC_IN);
        SideActivity.textstickerText.setTextColor(activity.getResources().getColor(R.color.selected_color));
        activity.addTypeLayout.setVisibility(View.INVISIBLE);
        activity.effectTypeLayout.setVisibility(View.INVISIBLE);
        activity.invisibleScrollView();
        activity.ScrollViewInvisible();
        activity.ColorChangeSubButtons();
        activity.colorsUnselected();
        activity.textscrollview.setVisibility(View.VISIBLE);

        // The highlight is set again because colorsUnselected above clears the one set at the top
        // of the method.
        SideActivity.textsticker.setColorFilter(ContextCompat.getColor(activity, R.color.selected_color), android.graphics.PorterDuff.Mode.SRC_IN);
        SideActivity.textstickerText.setTextColor(activity.getResources().getColor(R.color.selected_color));

        // Hides the previous sticker's controls before textView is pointed at the new one.
        if (activity.textView != null) {
            activity.textView.setControlItemsHidden(true);
        }


        if (activity.textsizeseekbar.getVisibility() == View.VISIBLE) {
            activity.textsizeseekbar.setVisibility(View.INVISIBLE);
        }


        final StickerTextView stickerTextView = new StickerTextView(activity.getApplicationContext());
        stickerTextView.setText("Double tap to edit");
        stickerTextView.setTextColor(Color.BLACK);
        stickerTextView.setShadowColor(Color.BLACK, 0);
        stickerTextView.setTextSize(24.0f);

        // From here the other handlers reach the new sticker through textView.
        activity.textView = stickerTextView;

        // Size progress starts at 10, and the shadow bar and static shadow fields take the new
        // sticker's own shadow values.
        activity.textsizeseekbar.setProgress(10);
        SideActivity.selected_colorShadowColor = stickerTextView.getShadowColor();

        SideActivity.shadowWidth = stickerTextView.getShadowWidth();
        activity.textshadowseekbar.setProgress(SideActivity.shadowWidth);
        activity.currentTypeface = Typeface.DEFAULT;
        stickerTextView.setFontFace(activity.currentTypeface, Typeface.NORMAL);
        stickerTextView.setTextColor(Color.BLACK);

        // nextStickerId is incremented after use, so each sticker gets its own id.
        stickerTextView.setId(activity.nextStickerId);
        activity.textView.setId(activity.nextStickerId);

        activity.nextStickerId++;
        activity.AlignmentsSetOriginal();

        // The listener captures stickerTextView, so each callback works on the sticker it was made
        // with even after textView points to a newer one.
        stickerTextView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDelete() {
                activity.AlignmentsSetOriginal();
                activity.setInVisibilityTextViewRelated();

            }

            @Override
            public void onEdit(View.OnTouchListener src) {
                // Editing makes this sticker current: the previous sticker's controls are hidden,
                // this one's are shown, and the size seek bar takes its text size cast to int.
                if (activity.textView != null) {
                    activity.textView.setControlItemsHidden(true);
                }

                activity.textscrollview.setVisibility(View.VISIBLE);
                activity.textView = stickerTextView;
                activity.textView.setControlItemsHidden(false);
                activity.AlignmentsSetOriginal();

                activity.textsizeseekbar.setProgress((int) activity.textView.getTextSize());
                activity.addTypeLayout.setVisibility(View.INVISIBLE);
                activity.effectTypeLayout.setVisibility(View.INVISIBLE);
                activity.scrollView.setVisibility(View.INVISIBLE);
                activity.colorsUnselected();
                SideActivity.textsticker.setColorFilter(ContextCompat.getColor(activity, R.color.selected_color), android.graphics.PorterDuff.Mode.SRC_IN);
                SideActivity.textstickerText.setTextColor(activity.getResources().getColor(R.color.selected_color));
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(MotionEvent e) {
                // A click opens textDialog loaded with this sticker.
                activity.textDialog.setUpdateText(stickerTextView);
                activity.textDialog.show();
            }

            @Override
            public void onTop(View.OnTouchListener src) {
                // Moves this sticker to the end of stickerList unless it is already last; for [a,
                // b, c], raising a gives [b, c, a], and raising c changes nothing.
                int position = activity.stickerList.indexOf(stickerTextView);
                if (position == activity.stickerList.size() - 1) {
                    return;
                }
                StickerTextView x = (StickerTextView) activity.stickerList.remove(position);
                activity.stickerList.add(activity.stickerList.size(), x);


            }
        });


        // 400×400 px, centred.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(400, 400);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        SideActivity.layouts.addView(stickerTextView, params);
        // Bold and underline icons go back to the default colour, matching the NORMAL typeface the
        // new sticker starts with.
        activity.bold.setColorFilter(ContextCompat.getColor(activity, R.color.defalut_color), PorterDuff.Mode.SRC_IN);
        activity.underline.setColorFilter(ContextCompat.getColor(activity, R.color.defalut_color), PorterDuff.Mode.SRC_IN);


    }
}
