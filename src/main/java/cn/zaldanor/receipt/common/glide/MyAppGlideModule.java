/*
 * Configures Glide for the app: a disk cache in the internal cache directory and the CachedImage
 * loader.
 */
package cn.zaldanor.receipt.common.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;

public class MyAppGlideModule extends AppGlideModule {

  @Override
  public void applyOptions(Context context, GlideBuilder builder) {
    // 104857600 bytes is 100 MiB, kept in a glide_cache folder.
    builder.setDiskCache(new InternalCacheDiskCacheFactory(context, "glide_cache", 104857600));
  }

  @Override
  public void registerComponents(Context context, Glide glide, Registry registry) {
    glide.getRegistry().append(CachedImage.class, InputStream.class, new ImageLoader.Factory());
  }

  @Override
  public boolean isManifestParsingEnabled() {
    // Manifest-declared modules are skipped, so this class alone configures Glide.
    return false;
  }
}
