/*
 * Contract for platforms that share a ShareEntity, plus two share-specific error codes.
 */
package com.zaldanor.android.social.core;

import com.zaldanor.android.social.core.entities.ShareEntity;

/**
 * 分享接口，拥有分享功能的平台均实现该接口
 */
public interface IShare {

  void share(ShareEntity shareEntity);

  interface ErrCode extends ISocial.ErrCode {
    int ERR_LOW_VERSION = 100;
    int ERR_EMPTY_APPID = 101;
  }
}
