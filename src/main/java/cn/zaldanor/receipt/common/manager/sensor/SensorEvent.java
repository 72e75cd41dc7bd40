/*
 * Named analytics event whose JSON properties callers fill before send(), which logs it and hands
 * it to the SensorDataManager singleton for tracking.
 */
package cn.zaldanor.receipt.common.manager.sensor;

import cn.zaldanor.receipt.common.util.LogUtils;

import org.json.JSONObject;

public class SensorEvent {
  public final String name;

  public static SensorEvent create(String name){
    return new SensorEvent(name);
  }
  public final JSONObject jsonObject;

  SensorEvent(String name){
    this.name = name;
    this.jsonObject = new JSONObject();
  }

  public void send(){
    LogUtils.logDebug("Send Event ==> Name=" + name + "  Value=" + jsonObject.toString());
    SensorDataManager.getInstance().track(this);
  }
}
