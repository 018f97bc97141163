// Replacement of com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubfilter
// (AndroidPhotoFilters library), written from its callers in EffectsActivity: adds brightness to every
// channel.
package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.NativeImageProcessor;
import com.zomato.photofilters.imageprocessors.Subfilter;

public class BrightnessSubfilter implements Subfilter {
    private final int brightness;

    public BrightnessSubfilter(int brightness) {
        this.brightness = brightness;
    }

    @Override
    public void process(int[] pixels, int width, int height) {
        NativeImageProcessor.brightness(pixels, brightness);
    }
}
