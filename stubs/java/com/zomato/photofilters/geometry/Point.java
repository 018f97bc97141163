// Replacement of com.zomato.photofilters.geometry.Point (AndroidPhotoFilters library), written from
// its callers in EffectsActivity: a knot (x = input level, y = output level, both 0..255) of a tone curve.
package com.zomato.photofilters.geometry;

public class Point {
    public float x;
    public float y;

    public Point(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
