// Part of the replacement of com.zomato.photofilters (AndroidPhotoFilters library), written from its
// callers in EffectsActivity: the common type of the subfilters that Filter.addSubFilter takes.
package com.zomato.photofilters.imageprocessors;

public interface Subfilter {
    /** Changes the ARGB pixels (width x height, row by row) in place. */
    void process(int[] pixels, int width, int height);
}
