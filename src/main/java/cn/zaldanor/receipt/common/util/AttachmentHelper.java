/*
 * Gets image attachments for a fragment from the camera or a file picker and turns them into
 * Attachment models. takePhoto and pickFile start activities with request codes 16 and 17, and the
 * fragment later passes the result into handleActivityResult, which routes each code to its path.
 * Camera photos are written to a file whose path is held in a static field between those two
 * calls, then compressed. Picked URIs are each handed to a CreateAttachmentTask. Results reach the
 * fragment through OnAttachingFileListener.
 */
package cn.zaldanor.receipt.common.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.ReceiptApp;
import cn.zaldanor.receipt.common.async.CreateAttachmentTask;
import cn.zaldanor.receipt.common.listener.DefaultCompressListener;
import cn.zaldanor.receipt.common.listener.OnAttachingFileListener;
import cn.zaldanor.receipt.model.Attachment;
import cn.zaldanor.receipt.model.ModelFactory;

import com.zaldanor.commons.compressor.Luban;
import com.zaldanor.commons.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AttachmentHelper {

  /**
   * Set when a camera intent is built and read when its result arrives; shared by all fragments
   * and never cleared, so it holds the last photo file created.
   */
  private static String currentPhotoPath;

  public static <T extends Fragment & OnAttachingFileListener> void handleActivityResult(final T fragment, int requestCode,
      Intent data) {

    switch (requestCode) {
      case 17:
        createAttachments(fragment, data);
        break;
      case 16:
        // Errors are always forwarded, but success reaches the fragment only while PalmUtils
        // reports it active, so a result that arrives after the fragment is gone is dropped.
        OnAttachingFileListener listener = new OnAttachingFileListener(){
          @Override
          public void onAttachError(Attachment attachment) {
            fragment.onAttachError(attachment);
          }

          @Override
          public void onAttachSuccess(Attachment attachment) {
            if(PalmUtils.isSupportFragmentActive(fragment))
              fragment.onAttachSuccess(attachment);
          }
        };
        createImageAttachment(fragment.getContext(), "image/jpeg", listener);
        break;
    }
  }

  private static void createImageAttachment(Context context, String mimeType,
      OnAttachingFileListener listener) {
    // With no pending photo path there is no camera output to use, so the listener gets a null
    // attachment.
    if (currentPhotoPath == null) {
      if (listener != null) {
        listener.onAttachError(null);
      }
      return;
    }
    Attachment attachment = ModelFactory.getAttachment();
    attachment.setMimeType(mimeType);
    // shouldCompress returns true, so photos always go through compressAttachment.
    if (shouldCompress()) {
      compressAttachment(context, attachment, new File(currentPhotoPath), listener);
    } else {
      attachment.setPath(currentPhotoPath);
      attachment.setUri(FileHelper.getFileUri(context, new File(currentPhotoPath)));
      if (listener != null) {
        listener.onAttachSuccess(attachment);
      }
    }
  }

  private static boolean shouldCompress() {
    return true;
  }

  /**
   * Compresses into the source file's directory with ignoreBy(100), then fills the attachment from
   * the output file; on failure the listener gets null rather than the attachment.
   */
  private static void compressAttachment(Context context, Attachment attachment, File imageFile,
      OnAttachingFileListener listener) {
    final long compressStart = System.currentTimeMillis();

    Luban.with(context).load(imageFile)                        //传人要压缩的图片
        .ignoreBy(100)
        .setTargetDir(imageFile.getParent())                     //设置图片压缩后的输出路径
        .setCompressListener(new DefaultCompressListener() {
          @Override
          public void onSuccess(File file) {
            // The original is deleted only when it is larger than 100 × 1024 = 102,400 bytes;
            // smaller originals stay on disk.
            if (imageFile.length() > 100 * 1024) {
              FileHelper.deletePath(ReceiptApp.getInstance(), imageFile.getPath());
            }
            attachment.setPath(file.getPath());
            attachment.setUri(FileHelper.getFileUri(ReceiptApp.getInstance(), file));
            final long compressEnd = System.currentTimeMillis();
            LogUtils.logDebug("Compress cost : " + (compressEnd - compressStart));
            if (listener != null) {
              listener.onAttachSuccess(attachment);
            }
          }

          @Override
          public void onError(Throwable e) {
            if (listener != null) {
              listener.onAttachError(null);
            }
          }

        }).launch();
  }

  /**
   * Starts one CreateAttachmentTask per selected URI, passing the fragment both as itself and as
   * the listener.
   */
  private static <T extends Fragment & OnAttachingFileListener> void createAttachments(
      T fragment, Intent data) {
    List<Uri> uris = getUris(data);
    for (Uri uri : uris) {
      new CreateAttachmentTask(fragment, uri, fragment).execute();
    }
  }

  private static List<Uri> getUris(Intent data) {
    List<Uri> uris = new ArrayList<>();
    // Multiple selections arrive as ClipData and a single one via getData; a null Intent throws,
    // and a null getData leaves one null entry in the list.
    if (data.getClipData() != null) {
      for (int i = 0; i < data.getClipData().getItemCount(); ++i) {
        uris.add(data.getClipData().getItemAt(i).getUri());
      }
    } else {
      uris.add(data.getData());
    }
    return uris;
  }

  public static void pickFile(Fragment fragment) {
    fragment.startActivityForResult(buildPickFileIntent(), 17);
  }

  /**
   * Asks for any openable image content.
   */
  private static Intent buildPickFileIntent() {
    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
    intent.addCategory(Intent.CATEGORY_OPENABLE);
    intent.setType("image/*");
    return intent;
  }

  public static void takePhoto(Fragment fragment) {
    Intent takePictureIntent = buildCameraIntent(fragment.getContext());
    if (takePictureIntent != null) {
      fragment.startActivityForResult(takePictureIntent, 16);
    }
  }


  /**
   * Returns null after a toast when the output file can't be created; otherwise it records the
   * file's path and asks the camera to write the full image to that URI through EXTRA_OUTPUT.
   */
  private static Intent buildCameraIntent(Context context) {
    Intent takePictureIntent = null;
    File file = FileHelper.createExternalFile(context, ".jpeg");
    if (file == null) {
      ToastUtils.showToast(R.string.failed_to_create_file);
    } else {
      currentPhotoPath = file.getPath();
      Uri outputFileUri = FileHelper.getFileUri(ReceiptApp.getInstance(), new File(currentPhotoPath));
      takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
      takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
    }
    return takePictureIntent;
  }

  /**
   * Fails, with a toast, for a null attachment, a null URI, or a URI whose string is empty.
   */
  public static boolean isValidAttachment(Attachment attachment) {
    LogUtils.logDebug(attachment);
    if (attachment == null || attachment.getUri() == null
        || TextUtils.isEmpty(attachment.getUri().toString())) {
      ToastUtils.showToast(R.string.failed_to_create_file);
      return false;
    } else {
      return true;
    }
  }
}
