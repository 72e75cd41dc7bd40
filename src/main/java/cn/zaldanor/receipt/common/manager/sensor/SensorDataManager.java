/*
 * Sends analytics events to the Sensors Data SDK. The static init() turns on automatic tracking of
 * app start, end, screen views and clicks, and points the SDK at a collector URL chosen by build
 * type. It then identifies the user by device id. track() forwards each SensorEvent's name and
 * JSON properties through the shared SDK instance. Both steps do their work only while the enabled
 * flag is true.
 */
package cn.zaldanor.receipt.common.manager.sensor;

import cn.zaldanor.receipt.ReceiptApp;
import cn.zaldanor.receipt.common.config.Constants;
import cn.zaldanor.receipt.common.config.ServerConfig;
import cn.zaldanor.receipt.viewmodel.AccountViewModel;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.Arrays;

public class SensorDataManager {


  private static volatile SensorDataManager instance = null;

  private static boolean enabled = true;

  /**
   * Lazily creates the single instance with double-checked locking; the volatile field keeps other
   * threads from seeing a partly built object.
   */
  public static SensorDataManager getInstance() {
    if(instance == null){
      synchronized (SensorDataManager.class){
        if(instance == null){
          instance = new SensorDataManager();
        }
      }
    }
    return instance;
  }

  public static void init() {

    if (enabled) {
      SensorsDataAPI.sharedInstance().enableAutoTrack(
          Arrays.asList(
              SensorsDataAPI.AutoTrackEventType.APP_START,
              SensorsDataAPI.AutoTrackEventType.APP_END,
              SensorsDataAPI.AutoTrackEventType.APP_VIEW_SCREEN,
              SensorsDataAPI.AutoTrackEventType.APP_CLICK
          ));
    }

    // Debug builds send to the test project with debug tracking on; release builds use the
    // production project with debug off. The receipt.server setting points the collector at the
    // same server as the app's.
    String collector = System.getProperty("receipt.server") == null ?
        "https://analytics.example:8106/" : ServerConfig.create().getBaseUrl();
    // For example, a debug build with no receipt.server property ends up at the default collector
    // plus sa?project=receipt_test.
    String serverUrl = collector + (Constants.DEBUG ?
        "sa?project=receipt_test" :
        "sa?project=receipt_prod");

    SensorsDataAPI.sharedInstance(ReceiptApp.getInstance(), serverUrl,
        Constants.DEBUG ?
            SensorsDataAPI.DebugMode.DEBUG_AND_TRACK:
            SensorsDataAPI.DebugMode.DEBUG_OFF);

    SensorsDataAPI.sharedInstance().identify(AccountViewModel.getDeviceId());
  }

  public void track(SensorEvent sensorEvent){
    if(enabled){
      try {
        // Any exception from the SDK is printed and swallowed, so a failed track never reaches the
        // caller.
        SensorsDataAPI.sharedInstance(ReceiptApp.getInstance()).track(sensorEvent.name, sensorEvent.jsonObject);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
}
