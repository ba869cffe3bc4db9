/*
 * Bundles a feedback picture as a Bitmap, its raw bytes and an int file type. The three fields are
 * set separately, and nothing here keeps them consistent.
 */
package com.nordelia.app.entity;

import android.graphics.Bitmap;

import com.braratra.library.bean.BaseBean;

public class FeedbackShotBean extends BaseBean {



    private Bitmap bitmap;
    private byte[] bytes;
    private int fileType;
    public Bitmap getBitmap() {
        return bitmap;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public int getFileType() {
        return fileType;
    }


    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }


}
