/*
 * Keeps a static list of activities registered by callers so finishAll can finish every open one.
 */
package cn.zaldanor.receipt.common.util;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

public class ActivityUtils {

  private static List<Activity> activities = new LinkedList<>();

  public static void addActivity(Activity activity) {
    activities.add(activity);
  }

  public static void removeActivity(Activity activity) {
    if (activities.indexOf(activity) != -1) {
      activities.remove(activity);
    }
  }

  /**
   * finishAll leaves the list intact; entries leave it only through removeActivity.
   */
  public static void finishAll() {
    for (Activity activity : activities) {
      activity.finish();
    }
  }
}
