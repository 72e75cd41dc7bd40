/*
 * Wraps a captured image view as an RxJava Consumer: each value passed to accept is cast to Bitmap
 * and shown in that view. Instances come only from create, since the constructor is private.
 */
package cn.zaldanor.receipt.view.create;

import android.graphics.Bitmap;
import android.support.v7.widget.AppCompatImageView;

import io.reactivex.functions.Consumer;

final class ReceiptFragment$$Lambda$3 implements Consumer {
    private final AppCompatImageView imageView;

    private ReceiptFragment$$Lambda$3(AppCompatImageView imageView) {
        this.imageView = imageView;
    }

    static Consumer create(AppCompatImageView imageView) {
        return new ReceiptFragment$$Lambda$3(imageView);
    }

    @Override
    public void accept(Object bitmap) {
        this.imageView.setImageBitmap((Bitmap) bitmap);
    }
}
