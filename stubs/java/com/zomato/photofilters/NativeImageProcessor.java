// Replacement of the JNI entry points of libNativeImageProcessor (AndroidPhotoFilters library), written
// from EffectsActivity's use: the pixel work of the subfilters on ARGB int arrays, in stubs/native/*.c.
// The library is loaded by EffectsActivity's static block (System.loadLibrary("NativeImageProcessor")).
package com.zomato.photofilters;

public final class NativeImageProcessor {
    private NativeImageProcessor() {
    }

    /** Adds depth * red/green/blue to each channel. */
    public static native void colorOverlay(int[] pixels, int depth, float red, float green, float blue);

    /** Scales each channel's distance from mid grey (128) by contrast. */
    public static native void contrast(int[] pixels, float contrast);

    /** Adds brightness to each channel. */
    public static native void brightness(int[] pixels, int brightness);

    /** Moves each channel away from (level > 1) or towards (level < 1) the pixel's luminance. */
    public static native void saturation(int[] pixels, float level);

    /** Maps each channel through the rgb table, then through its own table (256 entries each; null = none). */
    public static native void toneCurve(int[] pixels, int[] rgb, int[] red, int[] green, int[] blue);

    /** Darkens the pixels towards the image's edges, by up to alpha / 255 at the corners. */
    public static native void vignette(int[] pixels, int width, int height, int alpha);
}
