/*
 * Serves as a Glide target for an invoice photo: when the bitmap has loaded, it hands it, with the
 * stored region and view, to CheckActivity.cropAndRotate.
 */
package lib.receipt.core.feature.verify;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.test.generatedAPI.API.model.Region;

import cn.zaldanor.receipt.view.verify.CheckActivity;

/**
 * Receives an invoice's photo and shows the part of it that one region covers.
 */
public class ClipImageCallback extends SimpleTarget<Bitmap> {

    private final CheckActivity activity;
    private final ImageView imageView;
    private final Region region;

    public ClipImageCallback(CheckActivity activity, ImageView imageView, Region region) {
        this.activity = activity;
        this.imageView = imageView;
        this.region = region;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        // Glide calls this once the bitmap is ready; the activity, view and region are fixed at
        // construction, so one instance serves one region.
        CheckActivity.cropAndRotate(activity, imageView, resource, region);
    }
}
