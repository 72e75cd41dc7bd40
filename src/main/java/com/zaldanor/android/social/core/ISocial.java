package com.zaldanor.android.social.core;

import android.content.Intent;

/**
 * What SocialGo forwards to the share and auth handlers.
 */
public interface ISocial {

  void onActivityResult(int requestCode, int resultCode, Intent data);

  void onNewIntent(Intent intent);

  /**
   * Codes passed to SocialCallback.fail; platforms add their own.
   */
  interface ErrCode {
    int ERR_OK = 0;
    int ERR_USER_CANCEL = 1;
    int ERR_AUTH_DENIED = 2;
    int ERR_NOT_INSTALLED = 3;
  }
}
