/*
 * Glide model loader for CachedImage: it fetches the full URL over HTTP but caches under the URL
 * minus its query, so the same image with changing query parameters reuses one cache entry.
 */
package cn.zaldanor.receipt.common.glide;

import cn.zaldanor.receipt.common.util.LogUtils;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

public class ImageLoader implements ModelLoader<CachedImage, InputStream> {

  @Override
  public LoadData<InputStream> buildLoadData(CachedImage image, int width, int height, Options options) {
    LogUtils.logDebug(image);
    // Key and fetch URL differ: for "a.png?t=1" the key is "a.png" while the fetch keeps the
    // query; the timeout is 15 s, 15000 ms.
    return new LoadData<>(
        new ObjectKey(image.getUrlWithoutQuery()),
        new HttpUrlFetcher(new GlideUrl(image.getUrl()), (int) TimeUnit.SECONDS.toMillis(15))
    );
  }

  @Override
  public boolean handles(CachedImage image) {
    return true;
  }

  public static class Factory implements ModelLoaderFactory<CachedImage, InputStream> {
    @Override
    public ModelLoader<CachedImage, InputStream> build(MultiModelLoaderFactory factory) {
      return new ImageLoader();
    }

    @Override
    public void teardown() {
    }
  }
}
