/*
 * Click handler for the bottom image that does nothing until rightImage holds a drawable. With
 * imageTapMode "effects" it saves the bitmap and opens EffectsActivity for a result, and in any
 * other mode it mirrors the image. Either way it ends by making the shown bitmap both bottomBitmap
 * and bottomOriginal and the only entry of bottomBitmapList.
 */
package com.dalladex.beforeafterframes;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

class EditActivity$11 implements android.view.View.OnClickListener {
    public final EditActivity activity;
    
    public EditActivity$11(EditActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        // Any view returned by getCurrentView gets setInEdit(false) first, and the step is skipped
        // when there is none.
        if (EditActivity.getCurrentView(activity) != null) {
            EditActivity.getCurrentView(this.activity).setInEdit(false);
        }
        // Before a bottom image is added there is nothing to send or mirror.
        if (activity.rightImage.getDrawable() == null) {
            return;
        }
        boolean effects = this.activity.imageTapMode.equals("effects");
        // selectedValue is set before the extras are filled, so the "values" extra carries
        // "Bottom".
        activity.selectedValue = "Bottom";
        if (effects) {
            // rightImage must hold a BitmapDrawable. Any other drawable throws here.
            String imageDir = EditActivity.saveBitmapToInternalStorage(activity, ((BitmapDrawable) activity.rightImage.getDrawable()).getBitmap());
            Intent intent = new Intent(activity, EffectsActivity.class);
            activity.effectTypeLayout.setVisibility(View.INVISIBLE);
            intent.putExtra("ImageForEffects", imageDir);
            intent.putExtra("values", activity.selectedValue);
            activity.colorsUnselected();
            // startActivityForResult returns at once, so the steps below run before any result for
            // request code 7 arrives.
            activity.startActivityForResult(intent, 7);
        } else {
            // Toggles between the mirrored and the original bottom image.
            if (activity.mirrorBottomNext) {
                activity.mirrorBottomNext = false;
                activity.rightImage.setImageBitmap(EditActivity.flip2(activity.bottomOriginal, 2));
            } else {
                activity.mirrorBottomNext = true;
                activity.rightImage.setImageBitmap(activity.bottomOriginal);
            }
        }
        // Because bottomOriginal becomes the bitmap now shown and mirrorBottomNext ends up true,
        // the next mirror tap runs flip2 on whatever is on screen.
        activity.bottomBitmap = ((BitmapDrawable) activity.rightImage.getDrawable()).getBitmap();
        activity.bottomOriginal = activity.bottomBitmap;
        activity.bottomBitmapList.clear();
        activity.bottomBitmapList.add(activity.bottomBitmap);
        activity.mirrorBottomNext = true;
    }
}
