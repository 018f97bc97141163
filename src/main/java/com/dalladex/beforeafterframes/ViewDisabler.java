/*
 * Turns off edit mode on each BitmapStickerView that is a direct child of the layout; stickers
 * nested deeper are not reached. All the work is done in the constructor.
 */
package com.dalladex.beforeafterframes;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * Takes every sticker laid directly on the layout out of edit mode, so a touch on the frame
 * outside the stickers hides their edit frames and handles.
 */
public class ViewDisabler {

    public ViewDisabler(RelativeLayout layout) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child instanceof BitmapStickerView) {
                ((BitmapStickerView) child).setInEdit(false);
            }
        }
    }
}
