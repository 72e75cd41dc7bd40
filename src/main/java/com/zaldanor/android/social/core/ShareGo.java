/*
 * Lazily created singleton that routes a share to a handler chosen by the entity's target code: 4
 * and 8 go to wxShare, 16 and 32 to qqShare, and 64 to ddShare. shareWeb and shareImage first
 * resolve a bitmap through fetchImage. fetchImage tries the ShareImage's own bitmap, then a
 * resource id, then a download. The ShareEntity is built in the completion callback, so the share
 * itself may happen later. Handlers are rebuilt on each call and kept in fields so that qqShare
 * can receive onActivityResult.
 */
package com.zaldanor.android.social.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.zaldanor.android.social.core.callback.SocialCallback;
import com.zaldanor.android.social.core.callback.SocialShareCallback;
import com.zaldanor.android.social.core.entities.ShareEntity;
import com.zaldanor.android.social.core.entities.ShareImage;
import com.zaldanor.android.social.core.entities.ShareWeb;
import com.zaldanor.android.social.core.utils.SafeAsyncTask;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

/**
 * @Description: 仅处理APP分享逻辑
 */
public class ShareGo implements ISocial {

  public BaseSocial wxShare;
  public BaseSocial qqShare;
  public BaseSocial ddShare;
  /**
   * volatile makes the double-checked locking in getInstance publish a fully built instance.
   */
  public static volatile ShareGo sInstance;

  /**
   * 获得单例对象
   */
  public static ShareGo getInstance() {
    if (sInstance == null) {
      synchronized (ShareGo.class) {
        if (sInstance == null) {
          sInstance = new ShareGo();
        }
      }
    }
    // Fills SocialGo.shareGo only when that slot is still null.
    if (SocialGo.shareGo == null) {
      SocialGo.shareGo = sInstance;
    }

    return sInstance;
  }

  /**
   * 将结果转交给 QQ 分享处理
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only the QQ handler receives activity results.
    if (qqShare != null) {
      qqShare.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public void onNewIntent(Intent intent) {
  }

  /**
   * 分享
   */
  public void share(Activity activity, ShareEntity shareEntity, SocialShareCallback shareCallback) {
    // A null entity returns without calling the callback.
    if (shareEntity == null) {
      return;
    }
    // Any throwable during dispatch, including one thrown by a handler's share, is turned into
    // fail(-1, stack-trace text).
    try {
      int shareMediaType = shareEntity.getTarget();
      // Target codes outside the listed cases share nothing and call no callback.
      switch (shareMediaType) {
        case 4:
        case 8:
          shareWX(activity, shareEntity, shareCallback);
          break;
        case 16:
        case 32:
          shareQQ(activity, shareEntity, shareCallback);
          break;
        case 64:
          shareDD(activity, shareEntity, shareCallback);
          break;
      }
    } catch (Throwable e) {
      e.printStackTrace();
      shareCallback.fail(-1, Log.getStackTraceString(e));
    }
  }

  /**
   * 仅适用于分享 Web
   */
  public void shareWeb(final Activity activity,
                       final int shareMediaType,
                       final ShareWeb shareWeb,
                       final SocialShareCallback socialShareCallback) {
    final OnFetchImageCallback onFetchImageCallback = new OnFetchImageCallback() {

      @Override
      public void onComplete(Bitmap bitmap) {
        // The bitmap is null when fetching failed. A web share still goes ahead without a
        // thumbnail, unlike shareImage.
        ShareEntity shareEntity = ShareEntity.createWebInfo(shareMediaType,
                shareWeb.getTitle(),
                shareWeb.getDescription(), shareWeb.getUrl(), bitmap);
        share(activity, shareEntity, socialShareCallback);
      }
    };

    // 有效缩略图
    if (shareWeb.getThumb() != null) {
      // With a thumbnail, the share runs inside the callback, which may fire only after a download
      // finishes.
      fetchImage(activity, shareWeb.getThumb(), onFetchImageCallback);
    } else {
      ShareEntity shareEntity = ShareEntity.createWebInfo(shareMediaType,
              shareWeb.getTitle(),
              shareWeb.getDescription(), shareWeb.getUrl(), null);
      share(activity, shareEntity, socialShareCallback);
    }
  }

  /**
   * 仅适用于分享 Image
   */
  public void shareImage(final Activity activity,
                         final int shareMediaType,
                         final ShareImage shareImage,
                         final SocialShareCallback socialShareCallback) {
    final OnFetchImageCallback onFetchImageCallback = new OnFetchImageCallback() {
      @Override
      public void onComplete(Bitmap bitmap) {
        // With no image, nothing is shared and the share callback reports a failure.
        if (bitmap == null) {
          if (socialShareCallback != null) {
            socialShareCallback.fail(-1, "share image is unavailable");
          }
          return;
        }
        ShareEntity shareEntity = ShareEntity.createImageInfo(shareMediaType, bitmap);
        share(activity, shareEntity, socialShareCallback);
      }
    };
    fetchImage(activity, shareImage, onFetchImageCallback);
  }

  public void shareWX(Activity activity, ShareEntity shareEntity, SocialShareCallback shareCallback) {
    // Copies the entity's target onto the callback so it can tell, for example, 4 from 8. shareDD
    // skips this step.
    resetCallbackTarget(shareEntity, shareCallback);
    wxShare = SocialFactory.createShareAction(4, activity, shareCallback);
    wxShare.share(shareEntity);
  }

  public void shareQQ(Activity activity, ShareEntity shareEntity, SocialShareCallback shareCallback) {
    resetCallbackTarget(shareEntity, shareCallback);
    qqShare = SocialFactory.createShareAction(16, activity, shareCallback);
    qqShare.share(shareEntity);
  }

  public void shareDD(Activity activity, ShareEntity shareEntity, SocialShareCallback shareCallback) {
    ddShare = SocialFactory.createShareAction(64, activity, shareCallback);
    ddShare.share(shareEntity);
  }

  private void resetCallbackTarget(ShareEntity shareEntity, SocialCallback socialCallback) {
    if (socialCallback == null || shareEntity == null) {
      return;
    }
    socialCallback.setTarget(shareEntity.getTarget());
  }

  public BaseSocial getWxShare() {
    return wxShare;
  }

  public BaseSocial getDdShare() {
    return ddShare;
  }

  /**
   * 判断是否安装了分享APP
   */
  public boolean isInstall(Context context, int shareMediaType) {
    // Casts the context to Activity, so a non-Activity context throws ClassCastException. Each
    // case also replaces the stored handler with one that has a null callback. Unknown codes
    // return true.
    switch (shareMediaType) {
      case 4:
      case 8:
        wxShare = SocialFactory.createShareAction(4, (Activity) context, null);
        return wxShare.isInstall(context);
      case 16:
      case 32:
        qqShare = SocialFactory.createShareAction(16, (Activity) context, null);
        return qqShare.isInstall(context);
      case 64:
        ddShare = SocialFactory.createShareAction(64, (Activity) context, null);
        return ddShare.isInstall(context);
    }
    return true;
  }

  /**
   * 获取本地图片
   */
  private Bitmap getLocalImage(Context context, ShareImage shareImage) {
    Bitmap bitmap = null;
    // A bitmap already on the ShareImage takes priority over a resource id. getResId is checked
    // against null, so it is a boxed value.
    if (shareImage.getBitmap() != null) {
      bitmap = shareImage.getBitmap();
    } else if (shareImage.getResId() != null) {
      bitmap = BitmapFactory.decodeResource(context.getResources(), shareImage.getResId());
    }
    return bitmap;
  }

  /**
   * 获取图片，优先使用本地图片，否则下载网络图片
   */
  private void fetchImage(Context context, ShareImage shareImage, OnFetchImageCallback callback) {
    // A local bitmap completes synchronously on the caller's thread.
    Bitmap localBitmap = getLocalImage(context, shareImage);
    if (localBitmap != null) {
      callback.onComplete(localBitmap);
      return;
    }
    // 图片链接为空
    if (TextUtils.isEmpty(shareImage.getUrl())) {
      // A null result makes shareImage report a failure, while shareWeb shares without a
      // thumbnail.
      callback.onComplete(null);
      return;
    }
    // 分享远程链接图片
    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    builder.retryOnConnectionFailure(true);
    builder.connectTimeout(60L, TimeUnit.SECONDS);
    builder.readTimeout(60L, TimeUnit.SECONDS);
    // Builds a new client for each download, with the same retry and 60-second timeout settings as
    // IAuth's shared client.
    final OkHttpClient httpClient = builder.build();
    new SafeAsyncTask<Bitmap>() {

      @Override
      public Bitmap call() throws IOException {
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(shareImage.getUrl());
        final Request request = requestBuilder.build();
        // execute blocks until the response arrives or an IOException is thrown.
        Response response = httpClient.newCall(request).execute();
        try {
          // A non-success status or a missing body gives null. decodeStream also returns null for
          // data it cannot decode.
          if (response.isSuccessful() && response.body() != null) {
            InputStream inputStream = response.body().byteStream();
            return BitmapFactory.decodeStream(inputStream);
          }
          return null;
        } finally {
          // The response is closed on every path, including when decoding throws.
          response.close();
        }
      }

      @Override
      public void onThrowable(Throwable t) throws RuntimeException {
        super.onThrowable(t);
        // On any error the callback still fires, with null, so callers always get a completion.
        callback.onComplete(null);
      }

      @Override
      public void onSuccess(Bitmap bitmap) {
        callback.onComplete(bitmap);
      }
    }.execute();
  }

  /**
   * Receives the resolved bitmap, or null when no image could be obtained.
   */
  interface OnFetchImageCallback {

    void onComplete(Bitmap bitmap);
  }

}
