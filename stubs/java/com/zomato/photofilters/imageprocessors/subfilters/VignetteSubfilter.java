// Replacement of com.zomato.photofilters.imageprocessors.subfilters.VignetteSubfilter
// (AndroidPhotoFilters library), written from its callers in EffectsActivity: darkens the image towards
// its edges, by up to alpha / 255 in the corners; the centre stays as it is.
package com.zomato.photofilters.imageprocessors.subfilters;

import android.content.Context;

import com.zomato.photofilters.NativeImageProcessor;
import com.zomato.photofilters.imageprocessors.Subfilter;

public class VignetteSubfilter implements Subfilter {
    private final int alpha;

    public VignetteSubfilter(Context context, int alpha) {
        // The context is ignored; the library loads its vignette image through it.
        this.alpha = alpha;
    }

    @Override
    public void process(int[] pixels, int width, int height) {
        NativeImageProcessor.vignette(pixels, width, height, alpha);
    }
}
