/*
 * Maps an ErrorCodes value to a localized message by looking up a string resource named after the
 * constant in lowercase; if no text is found, the lowercased name itself is returned.
 */
package cn.zaldanor.receipt.common.util;

import android.content.res.Resources;

import cn.zaldanor.receipt.ReceiptApp;

import com.test.generatedAPI.API.ErrorCodes;

public class ErrorHandler {

  public static String getMessage(ErrorCodes errorCode) {
    return getString(errorCode.name().toLowerCase());
  }

  private static String getString(String error) {
    Resources resources = ReceiptApp.getInstance().getResources();

    int resourceId = resources.getIdentifier(error, "string", ReceiptApp.getInstance().getPackageName());
    CharSequence text = resources.getText(resourceId, null);
    if(text != null) {
      return text.toString();
    }else {
      return error;
    }
  }

}
