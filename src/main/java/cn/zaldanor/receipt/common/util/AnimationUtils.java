/*
 * Pops a view to 110% scale, then animates it back to normal over 300 ms.
 */
package cn.zaldanor.receipt.common.util;

import android.view.View;

public class AnimationUtils {

  public static void bounce(final View view) {
    view.setScaleX(1.1f);
    view.setScaleY(1.1f);

    view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(300).start();
  }

}
