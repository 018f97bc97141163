/*
 * Click handler for the top image that does nothing until leftImage holds a drawable. With
 * imageTapMode "effects" it saves the bitmap and opens EffectsActivity for a result, and in any
 * other mode it mirrors the image. Either way it ends by making the shown bitmap both topBitmap
 * and topOriginal and the only entry of topBitmapList.
 */
package com.dalladex.beforeafterframes;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

class EditActivity$12 implements android.view.View.OnClickListener {
    public final EditActivity activity;
    
    public EditActivity$12(EditActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        // Any view returned by getCurrentView gets setInEdit(false) first, and the step is skipped
        // when there is none.
        if (EditActivity.getCurrentView(activity) != null) {
            EditActivity.getCurrentView(this.activity).setInEdit(false);
        }
        // Before a top image is added there is nothing to send or mirror.
        if (activity.leftImage.getDrawable() == null) {
            return;
        }
        boolean effects = this.activity.imageTapMode.equals("effects");
        // selectedValue is set before the extras are filled, so the "values" extra carries "Top".
        activity.selectedValue = "Top";
        if (effects) {
            // leftImage must hold a BitmapDrawable. Any other drawable throws here.
            String imageDir = EditActivity.saveBitmapToInternalStorage(activity, ((BitmapDrawable) activity.leftImage.getDrawable()).getBitmap());
            Intent intent = new Intent(activity, EffectsActivity.class);
            activity.effectTypeLayout.setVisibility(View.INVISIBLE);
            intent.putExtra("ImageForEffects", imageDir);
            intent.putExtra("values", activity.selectedValue);
            activity.colorsUnselected();
            // startActivityForResult returns at once, so the steps below run before any result for
            // request code 7 arrives.
            activity.startActivityForResult(intent, 7);
        } else {
            // Toggles between the mirrored and the original top image.
            if (activity.mirrorTopNext) {
                activity.mirrorTopNext = false;
                activity.leftImage.setImageBitmap(EditActivity.flip1(activity.topOriginal, 2));
            } else {
                activity.mirrorTopNext = true;
                activity.leftImage.setImageBitmap(activity.topOriginal);
            }
        }
        // Because topOriginal becomes the bitmap now shown and mirrorTopNext ends up true, the
        // next mirror tap runs flip1 on whatever is on screen.
        activity.topBitmap = ((BitmapDrawable) activity.leftImage.getDrawable()).getBitmap();
        activity.topOriginal = activity.topBitmap;
        activity.topBitmapList.clear();
        activity.topBitmapList.add(activity.topBitmap);
        activity.mirrorTopNext = true;
    }
}
