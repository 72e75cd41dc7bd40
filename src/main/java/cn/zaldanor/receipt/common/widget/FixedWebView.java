/*
 * A WebView whose constructors all build the view on the context returned by createWebViewContext
 * instead of the one passed in.
 */
package cn.zaldanor.receipt.common.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

public class FixedWebView extends WebView {
  public FixedWebView(Context context) {
    super(createWebViewContext(context));
  }

  public static Context createWebViewContext(Context context) {
    // Only API levels 21 and 22 get a context derived through createConfigurationContext with a
    // freshly constructed Configuration. Every other level receives the caller's context
    // unchanged.
    if (Build.VERSION.SDK_INT >= 21 && Build.VERSION.SDK_INT < 23) {
      Configuration config = new Configuration();
      return context.createConfigurationContext(config);
    } else {
      return context;  // No need to wrap the context.
    }
  }

  public FixedWebView(Context context, AttributeSet attrs) {
    super(createWebViewContext(context), attrs);
  }

  public FixedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(createWebViewContext(context), attrs, defStyleAttr);
  }

  /**
   * Requires API 21, where the four-argument WebView constructor with defStyleRes exists.
   */
  @TargetApi(21)
  public FixedWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(createWebViewContext(context), attrs, defStyleAttr, defStyleRes);
  }

  public FixedWebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
    super(createWebViewContext(context), attrs, defStyleAttr, privateBrowsing);
  }

}
