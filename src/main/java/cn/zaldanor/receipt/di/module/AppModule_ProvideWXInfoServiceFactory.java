/*
 * Supplies WXInfoService through Dagger's Factory interface. Each get() first pulls an
 * OkHttpClient from the provider and then passes it to the module. Each call therefore builds a
 * new Retrofit instance and service, and a null result throws a NullPointerException.
 */
package cn.zaldanor.receipt.di.module;

import cn.zaldanor.receipt.model.wxinfo.WXInfoService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AppModule_ProvideWXInfoServiceFactory implements Factory<WXInfoService> {
  private final AppModule module;

  /**
   * The client is resolved only when a service is requested, not when this factory is constructed.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  public AppModule_ProvideWXInfoServiceFactory(
      AppModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public WXInfoService get() {
    return provideWXInfoService();
  }

  public static Factory<WXInfoService> create(
      AppModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new AppModule_ProvideWXInfoServiceFactory(module, okHttpClientProvider);
  }

  public WXInfoService provideWXInfoService() {
    // The provider is called before the module, so a failure to build the client stops the service
    // from being created.
    return Preconditions.checkNotNull(
        module.provideWXInfoService(okHttpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
