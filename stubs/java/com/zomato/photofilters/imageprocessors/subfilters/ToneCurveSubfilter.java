// Replacement of com.zomato.photofilters.imageprocessors.subfilters.ToneCurveSubfilter
// (AndroidPhotoFilters library), written from its callers in EffectsActivity: maps every channel through
// a smooth curve through the rgb knots, then red, green and blue through their own curves (null = none).
package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.NativeImageProcessor;
import com.zomato.photofilters.geometry.Point;
import com.zomato.photofilters.imageprocessors.Subfilter;

import java.util.Arrays;

public class ToneCurveSubfilter implements Subfilter {
    private final int[] rgbTable;
    private final int[] redTable;
    private final int[] greenTable;
    private final int[] blueTable;

    public ToneCurveSubfilter(Point[] rgbKnots, Point[] redKnots, Point[] greenKnots, Point[] blueKnots) {
        rgbTable = table(rgbKnots);
        redTable = table(redKnots);
        greenTable = table(greenKnots);
        blueTable = table(blueKnots);
    }

    @Override
    public void process(int[] pixels, int width, int height) {
        NativeImageProcessor.toneCurve(pixels, rgbTable, redTable, greenTable, blueTable);
    }

    /**
     * The 256-entry table of a monotone cubic (Fritsch-Carlson) curve through the knots, flat before the
     * first knot and after the last one; null when there are no knots.
     */
    private static int[] table(Point[] knots) {
        if (knots == null || knots.length == 0) {
            return null;
        }
        Point[] p = knots.clone();
        Arrays.sort(p, (a, b) -> Float.compare(a.x, b.x));
        int n = p.length;
        float[] slope = new float[Math.max(n - 1, 0)];
        for (int i = 0; i < n - 1; i++) {
            float dx = p[i + 1].x - p[i].x;
            slope[i] = dx == 0 ? 0 : (p[i + 1].y - p[i].y) / dx;
        }
        float[] tangent = new float[n];
        for (int i = 0; i < n; i++) {
            if (i == 0) {
                tangent[i] = n > 1 ? slope[0] : 0;
            } else if (i == n - 1) {
                tangent[i] = slope[n - 2];
            } else if (slope[i - 1] * slope[i] <= 0) {
                tangent[i] = 0;
            } else {
                tangent[i] = (slope[i - 1] + slope[i]) / 2;
            }
        }
        for (int i = 0; i < n - 1; i++) {
            if (slope[i] == 0) {
                tangent[i] = 0;
                tangent[i + 1] = 0;
                continue;
            }
            float a = tangent[i] / slope[i];
            float b = tangent[i + 1] / slope[i];
            float h = a * a + b * b;
            if (h > 9) {
                float t = 3 / (float) Math.sqrt(h);
                tangent[i] = t * a * slope[i];
                tangent[i + 1] = t * b * slope[i];
            }
        }
        int[] table = new int[256];
        int k = 0;
        for (int x = 0; x < 256; x++) {
            float y;
            if (x <= p[0].x) {
                y = p[0].y;
            } else if (x >= p[n - 1].x) {
                y = p[n - 1].y;
            } else {
                while (x > p[k + 1].x) {
                    k++;
                }
                float dx = p[k + 1].x - p[k].x;
                float t = (x - p[k].x) / dx;
                float t2 = t * t;
                float t3 = t2 * t;
                // This is a cubic Hermite curve with clamped tangents, so its values differ from
                // the library's, which builds its curve from Bezier segments.
                y = (2 * t3 - 3 * t2 + 1) * p[k].y + (t3 - 2 * t2 + t) * dx * tangent[k]
                        + (-2 * t3 + 3 * t2) * p[k + 1].y + (t3 - t2) * dx * tangent[k + 1];
            }
            table[x] = Math.max(0, Math.min(255, Math.round(y)));
        }
        return table;
    }
}
