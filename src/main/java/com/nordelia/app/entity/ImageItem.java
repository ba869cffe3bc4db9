/*
 * Describes one selectable image by id, thumbnail path and full path, with a selection flag, tag
 * and modification time. equals compares imagePath alone. The Bitmap is loaded from imagePath
 * through Bimp on the first getBitmap call and then cached. Because the cached Bitmap is
 * transient, a serialized copy keeps only the paths and reloads the image when it is next
 * accessed.
 */
package com.nordelia.app.entity;

import android.graphics.Bitmap;

import com.nordelia.app.util.Bimp;

import java.io.IOException;
import java.io.Serializable;

public class ImageItem implements Serializable {
    public static final String TAKE_PIC = "TAKE_PIC";
    private transient Bitmap bitmap;
    public String imageId = "";
    public String thumbnailPath = "";
    public String imagePath = "";
    public boolean isSelected = false;
    private String tag;
    private long modifyTime;


    @Override
    public boolean equals(Object o) {
        if (o instanceof ImageItem) {
            ImageItem itemOther = (ImageItem) o;
            // Items with the same imagePath are equal whatever their ids or selection. A null
            // imagePath on this item throws NullPointerException.
            return imagePath.equals(itemOther.getImagePath());
        }
        return false;
    }


    public Bitmap getBitmap() {
        if (bitmap == null) {
            try {
                // On IOException the stack trace is printed and null is returned. bitmap stays
                // null, so the next call tries the load again.
                bitmap = Bimp.loadSampledBitmap(imagePath);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    public String getImageId() {
        return imageId;
    }

    public String getImagePath() {
        return imagePath;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public String getTag() {
        return tag;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }
}
