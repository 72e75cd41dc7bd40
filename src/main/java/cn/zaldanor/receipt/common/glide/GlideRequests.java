package cn.zaldanor.receipt.common.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * A {@link RequestManager} that hands out {@link GlideRequest} builders
 * and keeps its default options as {@link GlideOptions}.
 */
public class GlideRequests extends RequestManager {

    /**
     * Each override forwards to the typed method below, so callers of either name get a
     * GlideRequest.
     */
    @Override
    public RequestBuilder load(Object model) {
        return loadImage(model);
    }

    @Override
    public RequestBuilder asDrawable() {
        return asDrawableRequest();
    }

    @Override
    public RequestBuilder asBitmap() {
        return asBitmapRequest();
    }

    @Override
    public RequestBuilder as(Class resourceClass) {
        return asType(resourceClass);
    }

    /**
     * @param glide   Glide instance
     * @param lifecycle Activity/Fragment lifecycle
     * @param treeNode  RequestManagerTreeNode
     * @param context   Context
     */
    public GlideRequests(Glide glide, Lifecycle lifecycle,
            RequestManagerTreeNode treeNode,
            Context context) {
        super(glide, lifecycle, treeNode, context);        
    }

    /**
     * Creates a {@link GlideRequest} for the given resource class.
     *
     * @param <ResourceType> Any resource type.
     * @param resourceClass Any resource class.
     * @return A new request builder for loading a {@link
     * ResourceType}.
     */
    public <ResourceType> GlideRequest<ResourceType> asType(Class<ResourceType> resourceClass) {
        // Builds the request directly, so builders made here are always GlideRequest. The casts in
        // the methods below hold only if the parent's builders are made the same way.
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    /**
     * @return a new request builder for bitmaps.
     */
    public GlideRequest<Bitmap> asBitmapRequest() {
        // Throws ClassCastException if the parent returns a builder that is not a GlideRequest.
        return (GlideRequest<Bitmap>) super.asBitmap();
    }
    

    /**
     * @return a new request builder for drawables.
     */
    public GlideRequest<Drawable> asDrawableRequest() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }
    

    /**
     * @return a new request builder loading the given model.
     */
    public GlideRequest<Drawable> loadImage(Object model) {
        return (GlideRequest<Drawable>) super.load(model);
    }
    

    /**
     * Wraps options that are not {@link GlideOptions} before passing them on.
     *
     * @param requestOptions The default request options to use.
     */
    @Override
    protected void setRequestOptions(RequestOptions requestOptions) {
        // Keeps the default options a GlideOptions, so the later casts to GlideOptions succeed.
        // Other options are copied into a new GlideOptions first.
        if (requestOptions instanceof GlideOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            super.setRequestOptions(new GlideOptions().withOptions(requestOptions));
        }
    }
}
