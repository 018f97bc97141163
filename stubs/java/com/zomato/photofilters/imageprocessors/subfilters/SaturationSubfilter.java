// Replacement of com.zomato.photofilters.imageprocessors.subfilters.SaturationSubfilter
// (AndroidPhotoFilters library), written from its callers in EffectsActivity: level > 1 makes the colours
// stronger, < 1 weaker (0 = grey).
package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.NativeImageProcessor;
import com.zomato.photofilters.imageprocessors.Subfilter;

public class SaturationSubfilter implements Subfilter {
    private final float level;

    public SaturationSubfilter(float level) {
        this.level = level;
    }

    @Override
    public void process(int[] pixels, int width, int height) {
        NativeImageProcessor.saturation(pixels, level);
    }
}
