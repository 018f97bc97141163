/*
 * Handles a tap by clearing the edit state of the activity's current view, setting imageTapMode to
 * "effects", hiding the add, sticker scroll and flip panels, and highlighting the filters button.
 * It then branches on which of the two image views holds a drawable. With none it shows a toast.
 * With both it toggles the effect-type panel. With one it saves that bitmap and opens
 * EffectsActivity for a result under request code 7. Every value it reads or changes lives on the
 * shared EditActivity.
 */
package com.dalladex.beforeafterframes;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

/**
 * Click handler for the effects button.
 */
class EditActivity$6 implements View.OnClickListener {
    /**
     * Set once by the constructor; every branch below works through this activity.
     */
    public final EditActivity activity;

    public EditActivity$6(final EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        this.activity.scrollOnRelease = false;
        if (EditActivity.getCurrentView(this.activity) != null) {
            EditActivity.getCurrentView(this.activity).setInEdit(false);
        }
        this.activity.imageTapMode = "effects";
        // Colors are reset before the filters highlight is set, so the next two lines are not
        // undone.
        this.activity.colorsUnselected();
        this.activity.filtersButton.setBackgroundColor(this.activity.getResources().getColor(R.color.text_select));
        this.activity.filtersText.setTextColor(this.activity.getResources().getColor(R.color.text_select));
        this.activity.addTypeLayout.setVisibility(View.INVISIBLE);
        this.activity.scrollView.setVisibility(View.INVISIBLE);
        this.activity.flipTypeLayout.setVisibility(View.INVISIBLE);
        if (this.activity.rightImage.getDrawable() == null && this.activity.leftImage.getDrawable() == null) {
            // The Handler binds to the thread running onClick, which is the UI thread, so the
            // highlight is cleared again on that thread 100 ms later, on top of the immediate
            // reset below.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    EditActivity$6.this.activity.colorsUnselected();
                }
            }, 100L);
            Toast.makeText(this.activity, "Add images to apply effects.", Toast.LENGTH_SHORT).show();
            this.activity.colorsUnselected();
            return;
        }
        else if (this.activity.rightImage.getDrawable() != null && this.activity.leftImage.getDrawable() != null) {
            // Opening the panel returns early, so the filters highlight stays; closing it falls
            // through to the final reset.
            if (this.activity.effectTypeLayout.getVisibility() != View.VISIBLE) {
                this.activity.effectTypeLayout.setVisibility(View.VISIBLE);
                this.activity.effectTypeLayout.startAnimation(AnimationUtils.loadAnimation(this.activity, R.anim.bottom_up));
                return;
            }
            else {
                this.activity.effectTypeLayout.setVisibility(View.INVISIBLE);
                this.activity.effectTypeLayout.startAnimation(AnimationUtils.loadAnimation(this.activity, R.anim.bottom_down));
            }
        }
        else if (this.activity.rightImage.getDrawable() != null && this.activity.leftImage.getDrawable() == null) {
            this.activity.selectedValue = "Bottom";
            // The cast expects the view's drawable to be a BitmapDrawable, and any other drawable
            // type throws ClassCastException; the right view's bitmap is sent with "Bottom".
            final String absolutePath = EditActivity.saveBitmapToInternalStorage(this.activity, ((BitmapDrawable)this.activity.rightImage.getDrawable()).getBitmap());
            final Intent intent = new Intent(this.activity, EffectsActivity.class);
            intent.putExtra("ImageForEffects", absolutePath);
            intent.putExtra("values", this.activity.selectedValue);
            this.activity.startActivityForResult(intent, 7);
        }
        else {
            // Reached only when the left view has a drawable and the right view has none, so "Top"
            // goes with the left bitmap.
            this.activity.selectedValue = "Top";
            final String absolutePath2 = EditActivity.saveBitmapToInternalStorage(this.activity, ((BitmapDrawable)this.activity.leftImage.getDrawable()).getBitmap());
            final Intent intent2 = new Intent(this.activity, EffectsActivity.class);
            intent2.putExtra("ImageForEffects", absolutePath2);
            intent2.putExtra("values", this.activity.selectedValue);
            this.activity.startActivityForResult(intent2, 7);
        }
        // Reached after closing the effect-type panel or after launching EffectsActivity.
        this.activity.colorsUnselected();
    }
}
