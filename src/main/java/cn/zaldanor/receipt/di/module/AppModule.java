package cn.zaldanor.receipt.di.module;

import cn.zaldanor.receipt.model.wxinfo.WXInfoService;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class AppModule {

    // HTTP client with 10 second timeouts
    OkHttpClient createOkHttpClient() {
        // All three builder calls take the same value, 10 with TimeUnit.SECONDS, so changing one
        // leaves the others untouched.
        return new OkHttpClient.Builder().b(10L, TimeUnit.SECONDS)
                .c(10L, TimeUnit.SECONDS)
                .d(10L, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Builds the WeChat info service on the injected client, with Gson for bodies and RxJava2
     * adapters for calls.
     */
    WXInfoService provideWXInfoService(OkHttpClient client) {
        Retrofit retrofit =
                new Retrofit.Builder()
                        .baseUrl("https://api.weixin.qq.com/")
                        .addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.Qp())
                        .b(client)
                        .build();
        return retrofit.create(WXInfoService.class);
    }

}
