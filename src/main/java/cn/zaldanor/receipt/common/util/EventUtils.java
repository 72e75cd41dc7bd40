/*
 * Defines the analytics events the app reports to Umeng's MobclickAgent and sends them. Six enums
 * group the events by screen, each constant pairing an event name with a label, and all of them
 * implement the nested Event interface. logEvent takes any Event together with a Context and
 * forwards it to MobclickAgent.
 */
package cn.zaldanor.receipt.common.util;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;

public class EventUtils {

  /**
   * Events from the main screen tabs; each event name is Main_ followed by the constant's name.
   */
  public enum MainEvent implements Event {
    Bill("Main_Bill", ""), Export("Main_Export", ""),HandWrite("Main_HandWrite",""), Me("Main_Me", ""), Shot(
        "Main_Shot", "");

    /**
     * eventName is the key sent to MobclickAgent; label is an optional extra value and is empty
     * for every constant here.
     */
    public final String eventName;
    public final String label;

    MainEvent(String eventName, String label) {
      this.eventName = eventName;
      this.label = label;
    }

    public String eventName() {
      return eventName;
    }

    public String getLabel() {
      return label;
    }
  }

  /**
   * Bill list actions; names carry a Bill_ prefix before the constant name, so Pull_up sends
   * Bill_Pull_up.
   */
  public enum BillEvent implements Event {
    Sort_by_shot_date("Bill_Sort_by_shot_date", ""),
    Sort_by_receipt_date("Bill_Sort_by_receipt_date", ""),
    Payment_type_business("Bill_Payment_type_business", ""),
    Payment_type_personal("Bill_Payment_type_personal", ""),
    Receipt_view("Bill_Receipt_view", ""),
    Receipt_delete("Bill_Receipt_delete", ""),
    Pull_up("Bill_Pull_up", ""),
    Pull_down("Bill_Pull_down", "")
    ;

    public final String eventName;
    public final String label;

    BillEvent(String eventName, String label) {
      this.eventName = eventName;
      this.label = label;
    }

    public String eventName() {
      return eventName;
    }

    public String getLabel() {
      return label;
    }
  }

  /**
   * Export screen actions; Preview is the only constant whose event name, Export_review, does not
   * repeat the constant's name.
   */
  public enum ExportEvent implements Event {
    Preview("Export_review", ""),
    Export("Export_Export", ""),
    Send("Export_Send", ""),
    Select_all("Export_Select_all", ""),
    Sort_by_shot_date("Export_Sort_by_shot_date", ""),
    Sort_by_receipt_date("Export_Sort_by_receipt_date", ""),
    Payment_type_business("Export_Payment_type_business", ""),
    Payment_type_personal("Export_Payment_type_personal", "");

    public final String eventName;
    public final String label;

    ExportEvent(String eventName, String label) {
      this.eventName = eventName;
      this.label = label;
    }

    public String eventName() {
      return eventName;
    }

    public String getLabel() {
      return label;
    }
  }

  /**
   * Receipt editing and creation actions; Delete_confirm reports as Receipt_Delete, and the rest
   * report as Receipt_ plus the constant name.
   */
  public enum ReceiptEvent implements Event {
    Picture("Receipt_Picture", ""),
    Date("Receipt_Date", ""),
    Payment_type_business("Receipt_Payment_type_business", ""),
    Payment_type_personal("Receipt_Payment_type_personal", ""),
    Delete_confirm("Receipt_Delete", ""),
    ReShot("Receipt_ReShot", ""),
    Save("Receipt_Save", ""),
    Comment("Receipt_Comment", ""),
    Back_save("Receipt_Back_save", ""),
    Back_cancel("Receipt_Back_cancel", ""),
    Create_type_single("Receipt_Create_type_single", ""),
    Create_type_multiple("Receipt_Create_type_multiple", ""),
    Create_type_album("Receipt_Create_type_album", ""),
    Create_type_hand_write("Receipt_Create_type_hand_write", ""),
    Switch_details_hide("Receipt_Switch_details_hide",""),
    Switch_details_show("Receipt_Switch_details_show",""),
    Multiple_save_combine("Receipt_Multiple_save_combine",""),
    Multiple_save_not_combine("Receipt_Multiple_save_not_combine","");

    public final String eventName;
    public final String label;

    ReceiptEvent(String eventName, String label) {
      this.eventName = eventName;
      this.label = label;
    }

    public String eventName() {
      return eventName;
    }

    public String getLabel() {
      return label;
    }
  }

  /**
   * Me tab actions, each reported with a Me_ prefix.
   */
  public enum MeEvent implements Event {
    Person_info("Me_Person_info", ""),
    Person_info_avatar("Me_Person_info_avatar", ""),
    Person_info_nick_name("Me_Person_info_nick_name", ""),
    Person_info_phone("Me_Person_info_phone", ""),
    Person_info_wx("Me_Person_info_wx", ""),
    Person_info_email("Me_Person_info_email", ""),
    Person_info_logout("Me_Person_info_logout", ""),
    Login_visitor("Me_Login_visitor", ""),
    Login_user("Me_Login_user", ""),
    Login_wx("Me_Login_wx", ""),
    Logout("Me_Logout", ""),
    Rate("Me_Rate", ""),
    Feedback("Me_Feedback", ""),
    About("Me_About", ""),
    Corporate("Me_Corporate", ""),
    Clear_cache("Me_Clear_cache", "");

    public final String eventName;
    public final String label;

    MeEvent(String eventName, String label) {
      this.eventName = eventName;
      this.label = label;
    }

    public String eventName() {
      return eventName;
    }

    public String getLabel() {
      return label;
    }
  }

  /**
   * Share target choices; Share_ is prepended to the constant name, so Share_by_qq sends
   * Share_Share_by_qq.
   */
  public enum ShareEvent implements Event {
    Share_by_qq("Share_Share_by_qq", ""),
    Share_by_wx_circle("Share_Share_by_wx_circle", ""),
    Share_by_wx("Share_Share_by_wx", "");

    public final String eventName;
    public final String label;

    ShareEvent(String eventName, String label) {
      this.eventName = eventName;
      this.label = label;
    }
    public String eventName() {
      return eventName;
    }

    public String getLabel() {
      return label;
    }
  }


  /**
   * Common view of all six enums, so logEvent can accept any of them.
   */
  public interface Event {

    String eventName();

    String getLabel();
  }

  /**
   * Chooses the MobclickAgent.onEvent overload by label: an empty or null label sends only the
   * event name, and any other label is sent with it. Every constant shown has an empty label, so
   * each is sent by name alone.
   */
  public static void logEvent(final Context context, final Event event) {
    if (TextUtils.isEmpty(event.getLabel())) {
      MobclickAgent.onEvent(context, event.eventName());
    } else {
      MobclickAgent.onEvent(context, event.eventName(), event.getLabel());
    }
  }
}
