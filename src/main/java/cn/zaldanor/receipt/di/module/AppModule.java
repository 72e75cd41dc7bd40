/*
 * Builds the network objects for the WeChat info API. createOkHttpClient makes the HTTP client,
 * and provideWXInfoService wraps a given client in Retrofit, with Gson bodies and RxJava 2 call
 * adapters, and returns the service. The Factory classes in this package chain the two calls.
 */
package cn.zaldanor.receipt.di.module;

import cn.zaldanor.receipt.common.config.ServerConfig;
import cn.zaldanor.receipt.model.wxinfo.WXInfoService;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class AppModule {

    // HTTP client with 10 second timeouts
    OkHttpClient createOkHttpClient() {
        return new OkHttpClient.Builder().connectTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(10L, TimeUnit.SECONDS)
                .writeTimeout(10L, TimeUnit.SECONDS)
                .build();
    }

    WXInfoService provideWXInfoService(OkHttpClient client) {
        // Only whether receipt.server is set matters, because its value is never read. Retrofit
        // rejects a base URL that does not end in a slash, so ServerConfig's URL must end in one.
        Retrofit retrofit =
                new Retrofit.Builder()
                        // The receipt.server setting points WeChat's host at the same server as the app's.
                        .baseUrl(System.getProperty("receipt.server") == null
                                ? "https://api.weixin.qq.com/" : ServerConfig.create().getBaseUrl())
                        .addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .client(client)
                        .build();
        // Retrofit returns a proxy whose methods turn WXInfoService's declared calls into HTTP
        // requests.
        return retrofit.create(WXInfoService.class);
    }

}
