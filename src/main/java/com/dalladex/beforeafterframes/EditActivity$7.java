/*
 * Handles a tap by clearing the current view's edit state, hiding the add, flip and effect-type
 * panels, and highlighting the sticker button. It then chooses a sticker asset prefix, folder and
 * count from activity.category, rebuilds the sticker container through createStickerButtons, and
 * toggles the sticker scroll view with a slide animation. The highlight is cleared only when the
 * tap closes the scroll view; opening leaves it on.
 */
package com.dalladex.beforeafterframes;

import android.view.View;
import android.view.animation.AnimationUtils;

class EditActivity$7 implements View.OnClickListener {
    /**
     * Set once by the constructor; all state read and changed here belongs to this activity.
     */
    public final EditActivity activity;

    public EditActivity$7(final EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        // This is the only handler among these four that sets scrollOnRelease to true; the
        // effects, swap and flip handlers set it false.
        this.activity.scrollOnRelease = true;
        if (EditActivity.getCurrentView(this.activity) != null) {
            EditActivity.getCurrentView(this.activity).setInEdit(false);
        }
        // Runs before the sticker highlight is applied, so the highlight set a few lines below is
        // kept.
        this.activity.colorsUnselected();
        this.activity.addTypeLayout.setVisibility(View.INVISIBLE);
        this.activity.flipTypeLayout.setVisibility(View.INVISIBLE);
        this.activity.effectTypeLayout.setVisibility(View.INVISIBLE);
        this.activity.stickerButton.setColorFilter(this.activity.getResources().getColor(R.color.text_select));
        this.activity.stickersText.setTextColor(this.activity.getResources().getColor(R.color.text_select));
        // A string switch on a null category throws NullPointerException before any case is tried.
        final String category = this.activity.category;
        // Pick the sticker set (asset prefix, folder and count) for the current category
        switch (category) {
            case "weightloss":
                this.activity.stickerDrawablePrefix = "stickerweight_loss";
                this.activity.stickerFolder = "weightloss";
                this.activity.stickerSetSize = 20;
                break;
            case "family":
                this.activity.stickerDrawablePrefix = "stickerfamily";
                this.activity.stickerFolder = "family";
                this.activity.stickerSetSize = 20;
                break;
            case "pregnancy":
                this.activity.stickerDrawablePrefix = "stickerpregancy";
                this.activity.stickerFolder = "pregnancy";
                this.activity.stickerSetSize = 20;
                break;
            case "makeup":
                this.activity.stickerDrawablePrefix = "stickermakeup";
                this.activity.stickerFolder = "makeup";
                // Counts differ by set: most are 20, makeup is 22, menhairstyle 12, hairstyle 23
                // and challenge 15, and each is passed as the first argument to
                // createStickerButtons.
                this.activity.stickerSetSize = 22;
                break;
            case "car":
                this.activity.stickerDrawablePrefix = "stickercar";
                this.activity.stickerFolder = "car";
                this.activity.stickerSetSize = 20;
                break;
            case "gym":
                this.activity.stickerDrawablePrefix = "stickergym";
                this.activity.stickerFolder = "gym";
                this.activity.stickerSetSize = 20;
                break;
            case "home":
                this.activity.stickerDrawablePrefix = "stickerhome";
                this.activity.stickerFolder = "home";
                this.activity.stickerSetSize = 20;
                break;
            case "kids":
                this.activity.stickerDrawablePrefix = "stickerkids";
                this.activity.stickerFolder = "kids";
                this.activity.stickerSetSize = 20;
                break;
            case "tree":
                this.activity.stickerDrawablePrefix = "stickertree";
                this.activity.stickerFolder = "tree";
                this.activity.stickerSetSize = 20;
                break;
            case "menhairstyle":
                this.activity.stickerDrawablePrefix = "stickermen_hairstyle_sticker";
                this.activity.stickerFolder = "menhairstyle";
                this.activity.stickerSetSize = 12;
                break;
            // These strings go unchanged to createStickerButtons, and some differ from their case
            // label. For "hairstyle", stickerFolder is "haistyle". Change them only together with
            // the assets they name.
            case "hairstyle":
                this.activity.stickerDrawablePrefix = "stickerhaistyle";
                this.activity.stickerFolder = "haistyle";
                this.activity.stickerSetSize = 23;
                break;
            case "challenge":
                this.activity.stickerDrawablePrefix = "stickerchallenge";
                this.activity.stickerFolder = "challenge";
                this.activity.stickerSetSize = 15;
                break;
            // An unknown category keeps the previous stickerDrawablePrefix, stickerFolder and stickerSetSize, so
            // the same set is rebuilt again.
            default:
                break;
        }
        // The old sticker views are removed on every tap, including the tap that closes the panel,
        // before createStickerButtons is called with the three chosen values.
        this.activity.stickerContainer.removeAllViews();
        this.activity.createStickerButtons(this.activity.stickerSetSize, this.activity.stickerDrawablePrefix, this.activity.stickerFolder);
        // Requests a redraw of the container now that its children have changed.
        this.activity.stickerContainer.invalidate();
        // Visible means the panel is open, so it is hidden with bottom_down and the highlight
        // cleared; otherwise it is shown with bottom_up.
        if (this.activity.scrollView.getVisibility() == View.VISIBLE) {
            this.activity.scrollView.setVisibility(View.INVISIBLE);
            this.activity.scrollView.startAnimation(AnimationUtils.loadAnimation(this.activity, R.anim.bottom_down));
            this.activity.colorsUnselected();
        }
        else {
            this.activity.scrollView.setVisibility(View.VISIBLE);
            this.activity.scrollView.startAnimation(AnimationUtils.loadAnimation(this.activity, R.anim.bottom_up));
        }
    }
}
