/*
 * The top byte becomes 255 − 255×alpha, so alpha 0.2 gives 204; the RGB bits are kept.
 */
package cn.zaldanor.receipt.common.util;

public class ColorUtils {

  public static int withAlpha(int color, float alpha) {
    return (0xffffff & color) | (255 - (int) (255.0f * alpha) << 24);
  }

}
