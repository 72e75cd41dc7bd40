/*
 * Retrofit GET on /sns/userinfo that sends the token and openid as query parameters and emits the
 * parsed WXUserInfo.
 */
package cn.zaldanor.receipt.model.wxinfo;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface WXInfoService {

    @GET("/sns/userinfo")
    Observable<WXUserInfo> getWXUserInfo(@Query("access_token") String accessToken,
                                    @Query("openid") String openid);
}
