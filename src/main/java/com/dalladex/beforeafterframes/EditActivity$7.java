package com.dalladex.beforeafterframes;

import android.view.View;
import android.view.animation.AnimationUtils;

/**
 * Click handler for the stickers button. Unlike the effects, swap and flip handlers, it sets
 * scrollOnRelease to true and needs no image loaded.
 */
class EditActivity$7 implements View.OnClickListener {
    public final EditActivity activity;

    public EditActivity$7(final EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        this.activity.scrollOnRelease = true;
        if (EditActivity.getCurrentView(this.activity) != null) {
            EditActivity.getCurrentView(this.activity).setInEdit(false);
        }
        this.activity.colorsUnselected();
        this.activity.addTypeLayout.setVisibility(4);
        this.activity.flipTypeLayout.setVisibility(4);
        this.activity.effectTypeLayout.setVisibility(4);
        this.activity.stickerButton.setColorFilter(this.activity.getResources().getColor(R.color.text_select));
        this.activity.stickersText.setTextColor(this.activity.getResources().getColor(R.color.text_select));
        // A null category throws NullPointerException at the switch below.
        final String category = this.activity.category;
        // Pick the sticker set (asset prefix, folder and count) for the current category
        switch (category) {
            case "weightloss":
                this.activity.lastValue = "stickerweight_loss";
                this.activity.pendingValue = "weightloss";
                this.activity.stickerSize = 20;
                break;
            case "family":
                this.activity.lastValue = "stickerfamily";
                this.activity.pendingValue = "family";
                this.activity.stickerSize = 20;
                break;
            case "pregnancy":
                this.activity.lastValue = "stickerpregancy";
                this.activity.pendingValue = "pregnancy";
                this.activity.stickerSize = 20;
                break;
            case "makeup":
                this.activity.lastValue = "stickermakeup";
                this.activity.pendingValue = "makeup";
                this.activity.stickerSize = 22;
                break;
            case "car":
                this.activity.lastValue = "stickercar";
                this.activity.pendingValue = "car";
                this.activity.stickerSize = 20;
                break;
            case "gym":
                this.activity.lastValue = "stickergym";
                this.activity.pendingValue = "gym";
                this.activity.stickerSize = 20;
                break;
            case "home":
                this.activity.lastValue = "stickerhome";
                this.activity.pendingValue = "home";
                this.activity.stickerSize = 20;
                break;
            case "kids":
                this.activity.lastValue = "stickerkids";
                this.activity.pendingValue = "kids";
                this.activity.stickerSize = 20;
                break;
            case "tree":
                this.activity.lastValue = "stickertree";
                this.activity.pendingValue = "tree";
                this.activity.stickerSize = 20;
                break;
            case "menhairstyle":
                this.activity.lastValue = "stickermen_hairstyle_sticker";
                this.activity.pendingValue = "menhairstyle";
                this.activity.stickerSize = 12;
                break;
            // These strings go unchanged to createBgButtons, and some differ from their case
            // label. For "hairstyle", pendingValue is "haistyle". Change them only together with
            // the assets they name.
            case "hairstyle":
                this.activity.lastValue = "stickerhaistyle";
                this.activity.pendingValue = "haistyle";
                this.activity.stickerSize = 23;
                break;
            case "challenge":
                this.activity.lastValue = "stickerchallenge";
                this.activity.pendingValue = "challenge";
                this.activity.stickerSize = 15;
                break;
            // An unknown category keeps the previous lastValue, pendingValue and stickerSize, so
            // the same set is rebuilt again.
            default:
                break;
        }
        // Old buttons are removed first, or the new set would be appended after them. The rebuild
        // runs on every tap, including the tap that hides the panel.
        this.activity.stickerContainer.removeAllViews();
        this.activity.createBgButtons(this.activity.stickerSize, this.activity.lastValue, this.activity.pendingValue);
        this.activity.stickerContainer.invalidate();
        // Hiding the panel clears the highlight, while showing it leaves the highlight on.
        if (this.activity.scrollView.getVisibility() == 0) {
            this.activity.scrollView.setVisibility(4);
            this.activity.scrollView.startAnimation(AnimationUtils.loadAnimation(this.activity, R.anim.bottom_down));
            this.activity.colorsUnselected();
        }
        else {
            this.activity.scrollView.setVisibility(0);
            this.activity.scrollView.startAnimation(AnimationUtils.loadAnimation(this.activity, R.anim.bottom_up));
        }
    }
}
