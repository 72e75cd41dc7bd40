/*
 * Glide RequestOptions subclass whose option calls keep the GlideOptions type for chaining. Each
 * overridden RequestOptions method forwards to a matching with method. That method calls the
 * superclass version through super and casts the result to GlideOptions. GlideRequests and
 * GlideRequest wrap plain options in one of these so the type carries through a request.
 */
package cn.zaldanor.receipt.common.glide;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * {@link com.bumptech.glide.request.RequestOptions} whose option methods return {@link GlideOptions}.
 *
 * @see GlideRequest
 */
public final class GlideOptions extends com.bumptech.glide.request.RequestOptions implements Cloneable {
    /**
     * Each hop must end in a with method that uses super; if an override called its own
     * unqualified name or formed a cycle, every call would recurse until the stack overflowed.
     */
    @Override
    public RequestOptions skipMemoryCache(boolean skip) { return withSkipMemoryCache(skip); }
    @Override
    public RequestOptions onlyRetrieveFromCache(boolean onlyFromCache) { return withOnlyRetrieveFromCache(onlyFromCache); }
    @Override
    public RequestOptions override(int width, int height) { return withOverride(width, height); }
    @Override
    public RequestOptions priority(Priority priority) { return withPriority(priority); }
    @Override
    public RequestOptions signature(Key key) { return withSignature(key); }
    /**
     * A raw Option and Object are accepted and passed unchecked to the typed withOption, so a
     * value of the wrong type is not caught at compile time.
     */
    @Override
    public RequestOptions set(Option option, Object value) { return withOption(option, value); }
    /**
     * Also raw: any Transformation is passed on as a Bitmap transformation without a check.
     */
    @Override
    public RequestOptions transform(Transformation transformation) { return withTransformation(transformation); }
    @Override
    public RequestOptions diskCacheStrategy(DiskCacheStrategy strategy) { return withDiskCacheStrategy(strategy); }
    @Override
    public RequestOptions downsample(DownsampleStrategy strategy) { return withDownsampleStrategy(strategy); }
    @Override
    public RequestOptions apply(RequestOptions options) { return withOptions(options); }
    @Override
    public RequestOptions decode(Class type) { return withType(type); }
    @Override
    public RequestOptions centerInside() { return withCenterInside(); }
    @Override
    public RequestOptions fitCenter() { return withFitCenter(); }
    @Override
    public RequestOptions centerCrop() { return withCenterCrop(); }
    @Override
    public RequestOptions optionalCenterInside() { return withOptionalCenterInside(); }
    @Override
    public RequestOptions dontAnimate() { return withDontAnimate(); }
    @Override
    public RequestOptions dontTransform() { return withDontTransform(); }
    /**
     * clone goes through copyOptions and super.clone, and the casts below assume the superclass
     * clone returns a GlideOptions.
     */
    @Override
    public RequestOptions clone() { return copyOptions(); }
    @Override
    public RequestOptions sizeMultiplier(float multiplier) { return withSizeMultiplier(multiplier); }
    /**
     * Every with method casts the superclass result; if the superclass returned a plain
     * RequestOptions, the cast would throw ClassCastException.
     */
    public final GlideOptions withSizeMultiplier(float multiplier) { return (GlideOptions) super.sizeMultiplier(multiplier); }
    public final GlideOptions withOnlyRetrieveFromCache(boolean onlyFromCache) { return (GlideOptions) super.onlyRetrieveFromCache(onlyFromCache); }
    public final GlideOptions withDiskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy strategy) { return (GlideOptions) super.diskCacheStrategy(strategy); }
    public final GlideOptions withPriority(com.bumptech.glide.Priority priority) { return (GlideOptions) super.priority(priority); }
    public final GlideOptions withSkipMemoryCache(boolean skip) { return (GlideOptions) super.skipMemoryCache(skip); }
    public final GlideOptions withOverride(int width, int height) { return (GlideOptions) super.override(width, height); }
    public final GlideOptions withSignature(com.bumptech.glide.load.Key key) { return (GlideOptions) super.signature(key); }
    public final GlideOptions copyOptions() { return (GlideOptions) super.clone(); }
    public final <T> GlideOptions withOption(com.bumptech.glide.load.Option<T> option, T value) { return (GlideOptions) super.set(option, value); }
    public final GlideOptions withType(Class<?> type) { return (GlideOptions) super.decode(type); }
    public final GlideOptions withDownsampleStrategy(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy strategy) { return (GlideOptions) super.downsample(strategy); }
    public final GlideOptions withDontTransform() { return (GlideOptions) super.dontTransform(); }
    public final GlideOptions withDontAnimate() { return (GlideOptions) super.dontAnimate(); }
    public final GlideOptions withOptionalCenterInside() { return (GlideOptions) super.optionalCenterInside(); }
    public final GlideOptions withTransformation(com.bumptech.glide.load.Transformation<android.graphics.Bitmap> transformation) { return (GlideOptions) super.transform(transformation); }
    /**
     * withCenterCrop is what GlideRequest.useGlideOptions applies once the options are
     * GlideOptions.
     */
    public final GlideOptions withCenterCrop() { return (GlideOptions) super.centerCrop(); }
    /**
     * apply merges the given options into this one, so settings from both carry on; GlideRequest
     * and GlideRequests use it to convert a plain RequestOptions.
     */
    public final GlideOptions withOptions(com.bumptech.glide.request.RequestOptions options) { return (GlideOptions) super.apply(options); }
    public final GlideOptions withFitCenter() { return (GlideOptions) super.fitCenter(); }
    public final GlideOptions withCenterInside() { return (GlideOptions) super.centerInside(); }
   }
