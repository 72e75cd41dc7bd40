/*
 * Image to share, supplied in one of three forms. Each constructor sets exactly one of resId,
 * bitmap or url and leaves the other two null, so a reader must check which getter returns a
 * non-null value.
 */
package com.zaldanor.android.social.core.entities;

import android.graphics.Bitmap;

public class ShareImage {

    public Integer resId;
    public Bitmap bitmap;
    public String url;

    public ShareImage(String url) {
        this.url = url;
    }

    public ShareImage(Integer resId) {
        this.resId = resId;
    }

    public ShareImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Integer getResId() {
        return resId;
    }

    public String getUrl() {
        return url;
    }
}
