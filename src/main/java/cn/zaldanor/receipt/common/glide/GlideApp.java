package cn.zaldanor.receipt.common.glide;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * Entry point that returns the {@link GlideRequests} for a context.
 */
public final class GlideApp {

    /**
     * The cast throws ClassCastException unless the request manager returned is a GlideRequests.
     */
    public static GlideRequests with(Context context) {
        return (GlideRequests) Glide.with(context);

    }
}
