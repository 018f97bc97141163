// Replacement of com.zomato.photofilters.imageprocessors.subfilters.ColorOverlaySubfilter
// (AndroidPhotoFilters library), written from its callers in EffectsActivity: tints the image by adding
// depth * red, depth * green and depth * blue to the channels.
package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.NativeImageProcessor;
import com.zomato.photofilters.imageprocessors.Subfilter;

public class ColorOverlaySubfilter implements Subfilter {
    private final int depth;
    private final float red;
    private final float green;
    private final float blue;

    public ColorOverlaySubfilter(int depth, float red, float green, float blue) {
        this.depth = depth;
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    @Override
    public void process(int[] pixels, int width, int height) {
        NativeImageProcessor.colorOverlay(pixels, depth, red, green, blue);
    }
}
