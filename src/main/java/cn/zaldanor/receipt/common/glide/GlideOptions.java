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
     * Each short override forwards to the matching with... method, so both names give the same
     * result.
     */
    @Override
    public RequestOptions aA(boolean skip) { return withSkipMemoryCache(skip); }
    @Override
    public RequestOptions aB(boolean onlyFromCache) { return withOnlyRetrieveFromCache(onlyFromCache); }
    @Override
    public RequestOptions an(int width, int height) { return withOverride(width, height); }
    @Override
    public RequestOptions b(Priority priority) { return withPriority(priority); }
    @Override
    public RequestOptions b(Key key) { return withSignature(key); }
    @Override
    public RequestOptions b(Option option, Object value) { return withOption(option, value); }
    @Override
    public RequestOptions b(Transformation transformation) { return withTransformation(transformation); }
    @Override
    public RequestOptions b(DiskCacheStrategy strategy) { return withDiskCacheStrategy(strategy); }
    @Override
    public RequestOptions b(DownsampleStrategy strategy) { return withDownsampleStrategy(strategy); }
    @Override
    public RequestOptions b(RequestOptions options) { return withOptions(options); }
    /**
     * clone delegates to copyOptions, so a cloned value is still a GlideOptions.
     */
    @Override
    public Object clone() throws CloneNotSupportedException { return copyOptions(); }
    @Override
    public RequestOptions l(Class type) { return withType(type); }
    @Override
    public RequestOptions lU() { return withCenterInside(); }
    @Override
    public RequestOptions lV() { return withFitCenter(); }
    @Override
    public RequestOptions lW() { return withCenterCrop(); }
    @Override
    public RequestOptions lX() { return withOptionalCenterInside(); }
    @Override
    public RequestOptions lY() { return withDontAnimate(); }
    @Override
    public RequestOptions lZ() { return withDontTransform(); }
    @Override
    public RequestOptions ma() { return copyOptions(); }
    @Override
    public RequestOptions u(float multiplier) { return withSizeMultiplier(multiplier); }
    /**
     * The with... methods call super, never the override of the same name. Calling through this
     * would bounce between the two forever. Each cast throws if the parent returns anything other
     * than a GlideOptions.
     */
    public final GlideOptions withSizeMultiplier(float multiplier) { return (GlideOptions) super.u(multiplier); }
    public final GlideOptions withOnlyRetrieveFromCache(boolean onlyFromCache) { return (GlideOptions) super.aB(onlyFromCache); }
    public final GlideOptions withDiskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy strategy) { return (GlideOptions) super.b(strategy); }
    public final GlideOptions withPriority(com.bumptech.glide.Priority priority) { return (GlideOptions) super.b(priority); }
    public final GlideOptions withSkipMemoryCache(boolean skip) { return (GlideOptions) super.aA(skip); }
    public final GlideOptions withOverride(int width, int height) { return (GlideOptions) super.an(width, height); }
    public final GlideOptions withSignature(com.bumptech.glide.load.Key key) { return (GlideOptions) super.b(key); }
    public final GlideOptions copyOptions() { return (GlideOptions) super.ma(); }
    /**
     * The value's type must match the option's type parameter T.
     */
    public final <T> GlideOptions withOption(com.bumptech.glide.load.Option<T> option, T value) { return (GlideOptions) super.b(option, value); }
    public final GlideOptions withType(Class<?> type) { return (GlideOptions) super.l(type); }
    public final GlideOptions withDownsampleStrategy(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy strategy) { return (GlideOptions) super.b(strategy); }
    public final GlideOptions withDontTransform() { return (GlideOptions) super.lZ(); }
    public final GlideOptions withDontAnimate() { return (GlideOptions) super.lY(); }
    public final GlideOptions withOptionalCenterInside() { return (GlideOptions) super.lX(); }
    /**
     * Takes only Bitmap transformations. The raw-typed override b(Transformation) passes its
     * argument here unchecked.
     */
    public final GlideOptions withTransformation(com.bumptech.glide.load.Transformation<android.graphics.Bitmap> transformation) { return (GlideOptions) super.b(transformation); }
    public final GlideOptions withCenterCrop() { return (GlideOptions) super.lW(); }
    public final GlideOptions withOptions(com.bumptech.glide.request.RequestOptions options) { return (GlideOptions) super.b(options); }
    public final GlideOptions withFitCenter() { return (GlideOptions) super.lV(); }
    public final GlideOptions withCenterInside() { return (GlideOptions) super.lU(); }
   }
