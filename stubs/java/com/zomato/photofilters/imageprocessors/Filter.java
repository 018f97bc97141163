// Replacement of com.zomato.photofilters.imageprocessors.Filter (AndroidPhotoFilters library), written
// from its callers in EffectsActivity: runs its subfilters, in the order added, over a bitmap's pixels.
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class Filter {
    private final List<Subfilter> subFilters = new ArrayList<>();

    public void addSubFilter(Subfilter subFilter) {
        subFilters.add(subFilter);
    }

    /** Filters the bitmap in place (a mutable copy if it is immutable) and returns it. */
    public Bitmap processFilter(Bitmap inputImage) {
        // An immutable bitmap is copied here; the library writes into the bitmap given, which
        // Android allows only when it is mutable.
        Bitmap bitmap = inputImage.isMutable() ? inputImage : inputImage.copy(Bitmap.Config.ARGB_8888, true);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (Subfilter subFilter : subFilters) {
            subFilter.process(pixels, width, height);
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
