/*
 * Logs share lifecycle callbacks for debugging: start and error log the platform and throwable,
 * while result and cancel log localized success or cancel text.
 */
package cn.zaldanor.receipt.common.listener;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.common.util.LogUtils;
import cn.zaldanor.receipt.common.util.PalmUtils;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class DefaultUMShareListener implements UMShareListener {

  @Override
  public void onStart(SHARE_MEDIA shareMedia) {
    LogUtils.logDebug("onStart" + shareMedia);
  }

  @Override
  public void onResult(SHARE_MEDIA shareMedia) {
    // Result and cancel messages are skipped for QQ only; every other platform logs them.
    if(shareMedia != SHARE_MEDIA.QQ)
      LogUtils.logDebug(PalmUtils.getString(R.string.label_share_success));
  }

  @Override
  public void onError(SHARE_MEDIA shareMedia, Throwable throwable) {
    LogUtils.logDebug("onError" + shareMedia + "  " + throwable);
  }

  @Override
  public void onCancel(SHARE_MEDIA shareMedia) {
    if(shareMedia != SHARE_MEDIA.QQ)
      LogUtils.logDebug(PalmUtils.getString(R.string.label_share_cancel));
  }
}
