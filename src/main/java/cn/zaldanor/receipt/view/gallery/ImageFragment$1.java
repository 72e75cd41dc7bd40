package cn.zaldanor.receipt.view.gallery;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Taps on the image go to the fragment. Its notifyTap ignores them once detached.
 */
class ImageFragment$1 implements PhotoViewAttacher.OnPhotoTapListener {
    final /* synthetic */ ImageFragment fragment;

    ImageFragment$1(ImageFragment imageFragment) {
        this.fragment = imageFragment;
    }

    // PhotoView 1.2.4's listener has no outside-tap callback, so nothing calls this.
    public void onOutsidePhotoTap() {
        this.fragment.notifyTap();
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        this.fragment.notifyTap();
    }
}
