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
     * Each short override forwards to the matching with... or copy method, so both names give the
     * same builder.
     */
    @Override
    public RequestBuilder G(String url) { return withUrl(url); }
    @Override
    public RequestBuilder aq(Object model) { return withLoad(model); }
    @Override
    public RequestBuilder b(RequestBuilder thumbnail) { return withThumbnail(thumbnail); }
    @Override
    public RequestBuilder b(TransitionOptions transition) { return withTransition(transition); }
    @Override
    public Object clone() throws CloneNotSupportedException { return copy(); }
    @Override
    public RequestBuilder d(RequestOptions options) { return applyRequestOptions(options); }
    @Override
    public RequestBuilder md() { return copy(); }
    @Override
    public RequestBuilder w(float multiplier) { return withThumbnailMultiplier(multiplier); }
    /**
     * Makes sure the request options are {@link GlideOptions}, then applies
     * {@link GlideOptions#withCenterCrop()} to them.
     *
     * @return this request.
     */
    public GlideRequest<TranscodeType> useGlideOptions() {
      // Existing GlideOptions just get center crop applied.
      if (sr() instanceof GlideOptions) {
        aku = ((GlideOptions) sr()).withCenterCrop();
      } else {
        // The current aku is copied into a fresh GlideOptions before center crop, so settings
        // already on it carry over.
        aku = new GlideOptions().withOptions(aku).withCenterCrop();
      }
      return this;
    }
    /**
     * Package-private, so these builders are created only inside this package, for example by
     * GlideRequests.asType.
     */
    GlideRequest(Glide glide, RequestManager manager, Class<TranscodeType> transcodeClass, Context context) { super(glide, manager, transcodeClass, context); }
    /**
     * As in GlideOptions, these call super so they never recurse into the overrides above. The
     * casts need the parent to return a GlideRequest.
     */
    public GlideRequest<TranscodeType> applyRequestOptions(com.bumptech.glide.request.RequestOptions options) { return (GlideRequest) super.d(options); }
    public GlideRequest<TranscodeType> withTransition(com.bumptech.glide.TransitionOptions<?, ? super TranscodeType> transition) { return (GlideRequest) super.b(transition); }
    public GlideRequest<TranscodeType> withThumbnail(com.bumptech.glide.RequestBuilder<TranscodeType> thumbnail) { return (GlideRequest) super.b(thumbnail); }
    public GlideRequest<TranscodeType> withThumbnailMultiplier(float multiplier) { return (GlideRequest) super.w(multiplier); }
    public GlideRequest<TranscodeType> withLoad(Object model) { return (GlideRequest) super.aq(model); }
    public GlideRequest<TranscodeType> withUrl(String url) { return (GlideRequest) super.G(url); }
    public GlideRequest<TranscodeType> copy() { return (GlideRequest) super.md(); }
   }
