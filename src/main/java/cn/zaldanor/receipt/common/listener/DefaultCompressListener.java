package cn.zaldanor.receipt.common.listener;

import cn.zaldanor.receipt.common.util.LogUtils;

import com.zaldanor.commons.compressor.OnCompressListener;

import java.io.File;

/**
 * Only logs each compression callback; AttachmentHelper subclasses it and overrides onSuccess and onError to act
 * on the result.
 */
public class DefaultCompressListener implements OnCompressListener {

  @Override
  public void onStart() {
    LogUtils.logDebug("Compress start!");
  }

  @Override
  public void onSuccess(File file) {
    LogUtils.logDebug("Compress success " + file.getPath());
  }

  @Override
  public void onError(Throwable e) {
    LogUtils.logError("Compress error " + e);
  }
}
