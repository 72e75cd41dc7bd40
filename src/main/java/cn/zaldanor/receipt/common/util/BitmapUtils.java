/*
 * Returns the axis-aligned box around the points as {left, top, width, height}, truncating doubles
 * to int; for example, (10,20) and (30,5) give {10, 5, 20, 15}.
 */
package cn.zaldanor.receipt.common.util;

import com.test.generatedAPI.API.model.Point;

import java.util.List;

public class BitmapUtils {
  public static int[] getBounds(List<Point> points) {
    // The maxima start at 0, so negative coordinates never raise them.
    double xMax = 0, yMax = 0;
    double xMin = Double.MAX_VALUE, yMin = Double.MAX_VALUE;
    for (Point point : points) {
      if (point.getX() > xMax) {
        xMax = point.getX();
      }
      if (point.getY() > yMax) {
        yMax = point.getY();
      }
      if (point.getX() < xMin) {
        xMin = point.getX();
      }
      if (point.getY() < yMin) {
        yMin = point.getY();
      }
    }
    int left = (int) xMin;
    int top = (int) yMin;
    int width = (int) (xMax - xMin);
    int height = (int) (yMax - yMin);
    return new int[] {left, top, width, height};
  }
}
