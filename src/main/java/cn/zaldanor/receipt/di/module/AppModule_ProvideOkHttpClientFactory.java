/*
 * Adapts AppModule.createOkHttpClient to Dagger's Factory interface. Each get() calls the module
 * again and so yields a new client, and a null result throws a NullPointerException.
 */
package cn.zaldanor.receipt.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class AppModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final AppModule module;

  public AppModule_ProvideOkHttpClientFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient();
  }

  public static Factory<OkHttpClient> create(AppModule module) {
    return new AppModule_ProvideOkHttpClientFactory(module);
  }

  /**
   * Both get() and this method route through the same null check.
   */
  public OkHttpClient provideOkHttpClient() {
    return Preconditions.checkNotNull(
        module.createOkHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
