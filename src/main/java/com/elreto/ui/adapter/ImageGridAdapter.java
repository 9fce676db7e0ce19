/*
 * Feeds a grid of image cells from one of two sources: a list of bitmaps shown directly, or a list
 * of strings handed to ImageUtils.loadImage for each cell. The bitmap list wins whenever it is
 * non-empty. getCount and getView apply the same test, so the count and the source read in getView
 * agree. The constructor fills both lists through the setters, and getView inflates
 * view_image_item or reuses a recycled cell.
 */
package com.elreto.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.elreto.R;
import com.elreto.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class ImageGridAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Both lists belong to the adapter and are only cleared and refilled in place, never replaced.
     */
    private List<Bitmap> imageBitmapList = new ArrayList<>();
    private List<String> imageStringList = new ArrayList<>();

    public ImageGridAdapter(Context c, List<Bitmap> imageList, List<String> imageStringList) {
        mContext = c;
        setResults(imageList);
        setImageStringResults(imageStringList);
    }

    /**
     * Null or empty input leaves the string list empty. The return value is the adapter's own
     * list, not a copy.
     */
    public List<String> setImageStringResults(List<String> imageList) {
        imageStringList.clear();
        if (imageList != null && imageList.size() > 0) {
            imageStringList.addAll(imageList);
        }

        return imageStringList;
    }

    public List<Bitmap> setResults(List<Bitmap> imageList) {
        imageBitmapList.clear();
        if (imageList != null && imageList.size() > 0) {
            imageBitmapList.addAll(imageList);
        }

        return imageBitmapList;
    }

    public int getCount() {
        // For example 3 bitmaps and 5 strings give 3, while 0 bitmaps and 5 strings give 5.
        return imageBitmapList != null && imageBitmapList.size() > 0 ? imageBitmapList.size() : (imageStringList != null && imageStringList.size() > 0 ? imageStringList.size() : 0);
    }

    public Object getItem(int position) {
        // Returns the position itself, boxed, rather than the image.
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    // inflate a grid cell (or reuse a recycled one) and show the image for this position
    public View getView(int position, View convertView, ViewGroup parent) {
        View grid;

        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) {

            grid = inflater.inflate(R.layout.view_image_item, null);

        } else {
            grid = convertView;
        }

        ImageView uploadedImage = ((ImageView) grid.findViewById(R.id.uploaded_image));
        if (imageBitmapList != null && imageBitmapList.size() > 0) {
            uploadedImage.setImageBitmap(ImageUtils.resizeBitmap(imageBitmapList.get(position), 500, 500));
        } else if (imageStringList != null && imageStringList.size() > 0) {
            ImageUtils.loadImage(mContext, uploadedImage, imageStringList.get(position));
        }

        return grid;
    }
}
