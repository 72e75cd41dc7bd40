/*
 * RequestBuilder subclass whose builder calls return GlideRequest, so chains keep the type. Each
 * overridden RequestBuilder method forwards to a with-style method, which calls the superclass
 * through super and casts the result. useGlideOptions converts the options to GlideOptions and
 * turns on center crop.
 */
package cn.zaldanor.receipt.common.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * {@link RequestBuilder} whose builder methods return {@link GlideRequest}.
 *
 * @see GlideApp
 * @see GlideOptions
 */
public class GlideRequest<TranscodeType> extends com.bumptech.glide.RequestBuilder<TranscodeType> implements Cloneable {
    /**
     * load(String) and load(Object) reach different superclass overloads through withUrl and
     * withLoad, so a String argument keeps the String overload.
     */
    @Override
    public RequestBuilder load(String url) { return withUrl(url); }
    @Override
    public RequestBuilder load(Object model) { return withLoad(model); }
    @Override
    public RequestBuilder thumbnail(RequestBuilder thumbnail) { return withThumbnail(thumbnail); }
    @Override
    public RequestBuilder transition(TransitionOptions transition) { return withTransition(transition); }
    @Override
    public RequestBuilder apply(RequestOptions options) { return applyRequestOptions(options); }
    /**
     * The cast in copy relies on the superclass clone returning this runtime class.
     */
    @Override
    public RequestBuilder clone() { return copy(); }
    @Override
    public RequestBuilder thumbnail(float multiplier) { return withThumbnailMultiplier(multiplier); }
    /**
     * Makes sure the request options are {@link GlideOptions}, then applies
     * {@link GlideOptions#withCenterCrop()} to them.
     *
     * @return this request.
     */
    public GlideRequest<TranscodeType> useGlideOptions() {
      // In this branch center crop is applied to the options getMutableOptions returns, and the
      // result replaces requestOptions.
      if (getMutableOptions() instanceof GlideOptions) {
        requestOptions = ((GlideOptions) getMutableOptions()).withCenterCrop();
      } else {
        // The current requestOptions is copied into a fresh GlideOptions before center crop, so settings
        // already on it carry over.
        requestOptions = new GlideOptions().withOptions(requestOptions).withCenterCrop();
      }
      // Returns the same builder, so the call fits inside a chain, e.g.
      // loadImage(url).useGlideOptions().
      return this;
    }
    /**
     * Package-private: only code in this package, such as GlideRequests.asType, can build one.
     */
    GlideRequest(Glide glide, RequestManager manager, Class<TranscodeType> transcodeClass, Context context) { super(glide, manager, transcodeClass, context); }
    public GlideRequest<TranscodeType> applyRequestOptions(com.bumptech.glide.request.RequestOptions options) { return (GlideRequest) super.apply(options); }
    public GlideRequest<TranscodeType> withTransition(com.bumptech.glide.TransitionOptions<?, ? super TranscodeType> transition) { return (GlideRequest) super.transition(transition); }
    public GlideRequest<TranscodeType> withThumbnail(com.bumptech.glide.RequestBuilder<TranscodeType> thumbnail) { return (GlideRequest) super.thumbnail(thumbnail); }
    public GlideRequest<TranscodeType> withThumbnailMultiplier(float multiplier) { return (GlideRequest) super.thumbnail(multiplier); }
    public GlideRequest<TranscodeType> withLoad(Object model) { return (GlideRequest) super.load(model); }
    /**
     * A plain String goes to Glide's built-in loaders; wrap it in CachedImage to get the
     * query-free cache key from ImageLoader.
     */
    public GlideRequest<TranscodeType> withUrl(String url) { return (GlideRequest) super.load(url); }
    public GlideRequest<TranscodeType> copy() { return (GlideRequest) super.clone(); }
   }
