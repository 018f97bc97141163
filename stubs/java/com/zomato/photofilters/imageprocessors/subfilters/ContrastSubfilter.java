// Replacement of com.zomato.photofilters.imageprocessors.subfilters.ContrastSubfilter
// (AndroidPhotoFilters library), written from its callers in EffectsActivity: contrast > 1 spreads the
// channels away from mid grey, < 1 pulls them towards it.
package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.NativeImageProcessor;
import com.zomato.photofilters.imageprocessors.Subfilter;

public class ContrastSubfilter implements Subfilter {
    private final float contrast;

    public ContrastSubfilter(float contrast) {
        this.contrast = contrast;
    }

    @Override
    public void process(int[] pixels, int width, int height) {
        NativeImageProcessor.contrast(pixels, contrast);
    }
}
