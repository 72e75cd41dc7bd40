/*
 * Reports attachment outcomes; AttachmentHelper's error calls always pass null.
 */
package cn.zaldanor.receipt.common.listener;

import cn.zaldanor.receipt.model.Attachment;

public interface OnAttachingFileListener {
  void onAttachError(Attachment attachment);

  void onAttachSuccess(Attachment attachment);
}
