/*
 * Consumer bound to one PhotoView by forView. accept casts each received object to Bitmap and sets
 * it on that view, so a value that is not a Bitmap throws ClassCastException.
 */
package cn.zaldanor.receipt.view.gallery;

import android.graphics.Bitmap;

import io.reactivex.functions.Consumer;

import uk.co.senab.photoview.PhotoView;

final /* synthetic */ class ImageFragment$$Lambda$1 implements Consumer {
    private final PhotoView arg$1;

    private ImageFragment$$Lambda$1(PhotoView photoView) {
        this.arg$1 = photoView;
    }

    static Consumer forView(PhotoView photoView) {
        return new ImageFragment$$Lambda$1(photoView);
    }

    @Override
    public void accept(Object obj) {
        this.arg$1.setImageBitmap((Bitmap) obj);
    }
}
