/*
 * Each cell is an ImageView, reused from convertView when the grid offers one. Every getView call
 * decodes the file at that position into it, sized down by decodeThumbnail so that no full-size
 * image is held for a cell.
 */
package com.dalladex.beforeafterframes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * YourWorks' grid: one thumbnail of each file path, in cells of itemWidth x itemHeight.
 */
public class GridViewBaseAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<String> paths;
    private final int itemHeight;
    private final int itemWidth;

    public GridViewBaseAdapter(Context context, ArrayList<String> paths, int itemHeight, int itemWidth) {
        this.context = context;
        // The list is held by reference, so the grid follows its current contents once told the
        // data changed.
        this.paths = paths;
        this.itemHeight = itemHeight;
        this.itemWidth = itemWidth;
    }

    public int getCount() {
        return paths.size();
    }

    public Object getItem(int position) {
        return paths.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        if (convertView == null) {
            imageView = new ImageView(context);
            // Size, scale type and padding are set only on new cells; reused cells keep them.
            imageView.setLayoutParams(new GridView.LayoutParams(itemWidth, itemHeight));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setPadding(4, 4, 4, 4);
        } else {
            imageView = (ImageView) convertView;
        }
        // Always set, even to null, so a reused cell drops the thumbnail of its earlier position.
        imageView.setImageBitmap(decodeThumbnail(paths.get(position)));
        return imageView;
    }

    /**
     * Decodes the file at the largest power-of-two reduction that still covers the cell; null when
     * the file is no image.
     */
    private Bitmap decodeThumbnail(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Example: a 4000×3000 image for a 300×300 cell steps through 2, 4 and 8; at 16 the width
        // would be 250, below 300, so it decodes at 8 to 500×375.
        while (options.outWidth / (sampleSize * 2) >= itemWidth && options.outHeight / (sampleSize * 2) >= itemHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}
