/*
 * A plain static store with no behaviour; both values read 0 until set.
 */
package com.dalladex.beforeafterframes;

/**
 * The size of the collage frame in pixels, published by SideActivity when it lays the frame out.
 */
public class Booleanclass {
    public static int width;
    public static int height;
}
