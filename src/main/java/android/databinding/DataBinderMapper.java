/*
 * Maps Android layout resource ids and layout tag strings to generated data-binding classes, and
 * small integer binding-variable ids to their names. getDataBinder takes an inflated view and a
 * layout id and returns the binding for that layout by calling the matching class's static bind
 * with the view and the binding component. getLayoutId turns a tag such as "layout/item_receipt_0"
 * into the same R.layout id, so its result can be passed straight to getDataBinder.
 * convertBrIdToString reads a name out of a fixed static array. The mapper keeps no per-instance
 * state, so calls need no particular order.
 */
package android.databinding;

import android.view.View;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.databinding.ActivityContainerBinding;
import cn.zaldanor.receipt.databinding.ActivityCreateBinding;
import cn.zaldanor.receipt.databinding.ActivityExportBinding;
import cn.zaldanor.receipt.databinding.ActivityGalleryBinding;
import cn.zaldanor.receipt.databinding.ActivityLoginBinding;
import cn.zaldanor.receipt.databinding.ActivityMainBinding;
import cn.zaldanor.receipt.databinding.ActivitySplashBinding;
import cn.zaldanor.receipt.databinding.ActivityTaskPhotoBinding;
import cn.zaldanor.receipt.databinding.DialogCategoryPickerLayoutBinding;
import cn.zaldanor.receipt.databinding.DialogExportShareBinding;
import cn.zaldanor.receipt.databinding.DialogSortFieldPickerBinding;
import cn.zaldanor.receipt.databinding.FragmentAboutUsBinding;
import cn.zaldanor.receipt.databinding.FragmentAccountBinding;
import cn.zaldanor.receipt.databinding.FragmentCameraBinding;
import cn.zaldanor.receipt.databinding.FragmentChangeEmailBinding;
import cn.zaldanor.receipt.databinding.FragmentChangePhoneBinding;
import cn.zaldanor.receipt.databinding.FragmentCorporateBinding;
import cn.zaldanor.receipt.databinding.FragmentExportByMailBinding;
import cn.zaldanor.receipt.databinding.FragmentExportEditBinding;
import cn.zaldanor.receipt.databinding.FragmentExportPreviewBinding;
import cn.zaldanor.receipt.databinding.FragmentFeedbackBinding;
import cn.zaldanor.receipt.databinding.FragmentInvoiceListBinding;
import cn.zaldanor.receipt.databinding.FragmentInvoicesBinding;
import cn.zaldanor.receipt.databinding.FragmentMainBinding;
import cn.zaldanor.receipt.databinding.FragmentPersonInfoBinding;
import cn.zaldanor.receipt.databinding.FragmentProjectBinding;
import cn.zaldanor.receipt.databinding.FragmentProjectCreateBinding;
import cn.zaldanor.receipt.databinding.FragmentProjectListBinding;
import cn.zaldanor.receipt.databinding.FragmentProjectPickerBinding;
import cn.zaldanor.receipt.databinding.FragmentReceiptBinding;
import cn.zaldanor.receipt.databinding.FragmentSettingsBinding;
import cn.zaldanor.receipt.databinding.FragmentShareBinding;
import cn.zaldanor.receipt.databinding.FragmentSortFieldBinding;
import cn.zaldanor.receipt.databinding.FragmentTermServiceBinding;
import cn.zaldanor.receipt.databinding.ItemProjectBinding;
import cn.zaldanor.receipt.databinding.ItemReceiptBinding;
import cn.zaldanor.receipt.databinding.ItemSectionTitleBinding;
import cn.zaldanor.receipt.databinding.LayoutCameraBottomBinding;
import cn.zaldanor.receipt.databinding.LayoutOfflineBinding;
import cn.zaldanor.receipt.databinding.LayoutShowcaseDetailProjectBinding;
import cn.zaldanor.receipt.databinding.LayoutShowcaseMainExportBinding;
import cn.zaldanor.receipt.databinding.LayoutShowcaseMainProjectBinding;
import cn.zaldanor.receipt.databinding.LayoutShowcaseMainShotBinding;
import cn.zaldanor.receipt.databinding.LayoutShowcasePhotoMultipleBinding;
import cn.zaldanor.receipt.databinding.LayoutShowcasePhotoSampleBinding;
import cn.zaldanor.receipt.databinding.LayoutShowcasePhotoSwitchBinding;
import cn.zaldanor.receipt.databinding.WidgetAccountMenuItemBinding;
import cn.zaldanor.receipt.databinding.WidgetBottomToolbarBinding;
import cn.zaldanor.receipt.databinding.WidgetNormalToolbarBinding;
import cn.zaldanor.receipt.databinding.WidgetPaymentTypePickerBinding;
import cn.zaldanor.receipt.databinding.WidgetReceiptOptionBinding;

class DataBinderMapper {
  final static int TARGET_MIN_SDK = 17;
  /**
   * Nothing is set up here, and every method works from constants, so one instance can serve any
   * number of lookups from any caller.
   */
  public DataBinderMapper() {
  }
  /**
   * Picks the binding class purely by layoutId and hands view and bindingComponent through
   * unchanged to that class's bind. Nothing here checks that the view really came from that
   * layout, so the id alone decides which class is built. For example, R.layout.item_receipt
   * yields ItemReceiptBinding.bind(view, bindingComponent). Any id without a case, including the 0
   * that getLayoutId returns for an unknown tag, falls out of the switch and produces null.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Case labels must be compile-time constants, so each R.layout field used here has to be a
    // final int. Adding a bindable layout means adding a case here and a tag case in getLayoutId,
    // or one lookup will miss it.
    switch(layoutId) {
      // Every case has the same shape: return the result of the layout's own binding class bind
      // call, so no case falls through into the next one.
      case R.layout.activity_container: {
        return ActivityContainerBinding.bind(view, bindingComponent);
      }
      case R.layout.activity_create: {
        return ActivityCreateBinding.bind(view, bindingComponent);
      }
      case R.layout.activity_export: {
        return ActivityExportBinding.bind(view, bindingComponent);
      }
      case R.layout.activity_gallery: {
        return ActivityGalleryBinding.bind(view, bindingComponent);
      }
      case R.layout.activity_login: {
        return ActivityLoginBinding.bind(view, bindingComponent);
      }
      case R.layout.activity_main: {
        return ActivityMainBinding.bind(view, bindingComponent);
      }
      case R.layout.activity_splash: {
        return ActivitySplashBinding.bind(view, bindingComponent);
      }
      case R.layout.activity_task_photo: {
        return ActivityTaskPhotoBinding.bind(view, bindingComponent);
      }
      case R.layout.dialog_category_picker_layout: {
        return DialogCategoryPickerLayoutBinding.bind(view, bindingComponent);
      }
      case R.layout.dialog_export_share: {
        return DialogExportShareBinding.bind(view, bindingComponent);
      }
      case R.layout.dialog_sort_field_picker: {
        return DialogSortFieldPickerBinding.bind(view, bindingComponent);
      }
      case R.layout.fragment_about_us: {
        return FragmentAboutUsBinding.bind(view, bindingComponent);
      }
      case R.layout.fragment_account: {
        return FragmentAccountBinding.bind(view, bindingComponent);
      }
      case R.layout.fragment_camera: {
        return FragmentCameraBinding.bind(view, bindingComponent);
      }
      case R.layout.fragment_change_email: {
        return FragmentChangeEmailBinding.bind(view, bindingComponent);
      }
      case R.layout.fragment_change_phone: {
        return FragmentChangePhoneBinding.bind(view, bindingComponent);
      }
      case R.layout.fragment_corporate: {
        return FragmentCorporateBinding.bind(view, bindingComponent);
      }
      case R.layout.fragment_export_by_mail: {
        return FragmentExportByMailBinding.bind(view, bindingComponent);
      }
      case R.layout.fragment_export_edit: {
        return FragmentExportEditBinding.bind(view, bindingComponent);
      }
      case R.layout.fragment_export_preview: {
        return FragmentExportPreviewBinding.bind(view, bindingComponent);
      }
      case R.layout.fragment_feedback: {
        return FragmentFeedbackBinding.bind(view, bindingComponent);
      }
      case R.layout.fragment_invoice_list: {
        return FragmentInvoiceListBinding.bind(view, bindingComponent);
      }
      case R.layout.fragment_invoices: {
        return FragmentInvoicesBinding.bind(view, bindingComponent);
      }
      case R.layout.fragment_main: {
        return FragmentMainBinding.bind(view, bindingComponent);
      }
      case R.layout.fragment_person_info: {
        return FragmentPersonInfoBinding.bind(view, bindingComponent);
      }
      case R.layout.fragment_project: {
        return FragmentProjectBinding.bind(view, bindingComponent);
      }
      case R.layout.fragment_project_create: {
        return FragmentProjectCreateBinding.bind(view, bindingComponent);
      }
      case R.layout.fragment_project_list: {
        return FragmentProjectListBinding.bind(view, bindingComponent);
      }
      case R.layout.fragment_project_picker: {
        return FragmentProjectPickerBinding.bind(view, bindingComponent);
      }
      case R.layout.fragment_receipt: {
        return FragmentReceiptBinding.bind(view, bindingComponent);
      }
      case R.layout.fragment_settings: {
        return FragmentSettingsBinding.bind(view, bindingComponent);
      }
      case R.layout.fragment_share: {
        return FragmentShareBinding.bind(view, bindingComponent);
      }
      case R.layout.fragment_sort_field: {
        return FragmentSortFieldBinding.bind(view, bindingComponent);
      }
      case R.layout.fragment_term_service: {
        return FragmentTermServiceBinding.bind(view, bindingComponent);
      }
      // Item layouts are handled the same way as activity and fragment layouts; the switch does
      // not treat list rows differently.
      case R.layout.item_project: {
        return ItemProjectBinding.bind(view, bindingComponent);
      }
      case R.layout.item_receipt: {
        return ItemReceiptBinding.bind(view, bindingComponent);
      }
      case R.layout.item_section_title: {
        return ItemSectionTitleBinding.bind(view, bindingComponent);
      }
      case R.layout.layout_camera_bottom: {
        return LayoutCameraBottomBinding.bind(view, bindingComponent);
      }
      case R.layout.layout_offline: {
        return LayoutOfflineBinding.bind(view, bindingComponent);
      }
      case R.layout.layout_showcase_detail_project: {
        return LayoutShowcaseDetailProjectBinding.bind(view, bindingComponent);
      }
      case R.layout.layout_showcase_main_export: {
        return LayoutShowcaseMainExportBinding.bind(view, bindingComponent);
      }
      case R.layout.layout_showcase_main_project: {
        return LayoutShowcaseMainProjectBinding.bind(view, bindingComponent);
      }
      case R.layout.layout_showcase_main_shot: {
        return LayoutShowcaseMainShotBinding.bind(view, bindingComponent);
      }
      case R.layout.layout_showcase_photo_multiple: {
        return LayoutShowcasePhotoMultipleBinding.bind(view, bindingComponent);
      }
      case R.layout.layout_showcase_photo_sample: {
        return LayoutShowcasePhotoSampleBinding.bind(view, bindingComponent);
      }
      case R.layout.layout_showcase_photo_switch: {
        return LayoutShowcasePhotoSwitchBinding.bind(view, bindingComponent);
      }
      case R.layout.widget_account_menu_item: {
        return WidgetAccountMenuItemBinding.bind(view, bindingComponent);
      }
      case R.layout.widget_bottom_toolbar: {
        return WidgetBottomToolbarBinding.bind(view, bindingComponent);
      }
      case R.layout.widget_normal_toolbar: {
        return WidgetNormalToolbarBinding.bind(view, bindingComponent);
      }
      case R.layout.widget_payment_type_picker: {
        return WidgetPaymentTypePickerBinding.bind(view, bindingComponent);
      }
      case R.layout.widget_receipt_option: {
        return WidgetReceiptOptionBinding.bind(view, bindingComponent);
      }
    }
    // Reached only when layoutId matched none of the cases above, so callers must be ready for
    // null rather than an exception.
    return null;
  }
  /**
   * For any array of root views and any layout id this overload returns null, so none of the
   * layouts listed in the single-view switch gets a binding through this path.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
    return null;
  }
  /**
   * Resolves a layout tag string to its R.layout id by exact string match, giving 0 when the tag
   * is null or not listed.
   */
  int getLayoutId(String tag) {
    // A String switch calls hashCode on its subject, so a null tag would throw
    // NullPointerException. This early return turns null into the same 0 used for an unmatched
    // tag.
    if (tag == null) {
      return 0;
    }
    // Matching is on the whole string, case-sensitive, so "layout/item_receipt_0" returns
    // R.layout.item_receipt while "layout/item_receipt" or "layout/item_receipt_1" returns 0. Case
    // order has no effect, because a String switch dispatches on the hash and then checks equals.
    // Each tag listed here names a layout that getDataBinder also has a case for.
    switch(tag) {
      // Every tag ends in "_0", so each of these layouts is looked up through a single tag form
      // only.
      case "layout/dialog_sort_field_picker_0": {
        return R.layout.dialog_sort_field_picker;
      }
      case "layout/fragment_invoice_list_0": {
        return R.layout.fragment_invoice_list;
      }
      case "layout/layout_showcase_photo_switch_0": {
        return R.layout.layout_showcase_photo_switch;
      }
      case "layout/layout_showcase_photo_multiple_0": {
        return R.layout.layout_showcase_photo_multiple;
      }
      case "layout/widget_bottom_toolbar_0": {
        return R.layout.widget_bottom_toolbar;
      }
      case "layout/fragment_project_list_0": {
        return R.layout.fragment_project_list;
      }
      case "layout/fragment_about_us_0": {
        return R.layout.fragment_about_us;
      }
      case "layout/dialog_export_share_0": {
        return R.layout.dialog_export_share;
      }
      case "layout/fragment_export_edit_0": {
        return R.layout.fragment_export_edit;
      }
      case "layout/item_project_0": {
        return R.layout.item_project;
      }
      case "layout/fragment_invoices_0": {
        return R.layout.fragment_invoices;
      }
      case "layout/fragment_change_phone_0": {
        return R.layout.fragment_change_phone;
      }
      case "layout/item_section_title_0": {
        return R.layout.item_section_title;
      }
      case "layout/fragment_main_0": {
        return R.layout.fragment_main;
      }
      case "layout/fragment_project_picker_0": {
        return R.layout.fragment_project_picker;
      }
      case "layout/fragment_corporate_0": {
        return R.layout.fragment_corporate;
      }
      case "layout/widget_account_menu_item_0": {
        return R.layout.widget_account_menu_item;
      }
      case "layout/fragment_receipt_0": {
        return R.layout.fragment_receipt;
      }
      case "layout/layout_showcase_main_export_0": {
        return R.layout.layout_showcase_main_export;
      }
      case "layout/widget_normal_toolbar_0": {
        return R.layout.widget_normal_toolbar;
      }
      case "layout/activity_task_photo_0": {
        return R.layout.activity_task_photo;
      }
      case "layout/widget_receipt_option_0": {
        return R.layout.widget_receipt_option;
      }
      case "layout/fragment_export_preview_0": {
        return R.layout.fragment_export_preview;
      }
      case "layout/activity_login_0": {
        return R.layout.activity_login;
      }
      case "layout/layout_showcase_photo_sample_0": {
        return R.layout.layout_showcase_photo_sample;
      }
      case "layout/layout_offline_0": {
        return R.layout.layout_offline;
      }
      case "layout/item_receipt_0": {
        return R.layout.item_receipt;
      }
      case "layout/activity_container_0": {
        return R.layout.activity_container;
      }
      case "layout/activity_main_0": {
        return R.layout.activity_main;
      }
      case "layout/fragment_share_0": {
        return R.layout.fragment_share;
      }
      case "layout/layout_showcase_main_shot_0": {
        return R.layout.layout_showcase_main_shot;
      }
      case "layout/layout_showcase_detail_project_0": {
        return R.layout.layout_showcase_detail_project;
      }
      case "layout/fragment_person_info_0": {
        return R.layout.fragment_person_info;
      }
      case "layout/layout_showcase_main_project_0": {
        return R.layout.layout_showcase_main_project;
      }
      case "layout/dialog_category_picker_layout_0": {
        return R.layout.dialog_category_picker_layout;
      }
      case "layout/activity_create_0": {
        return R.layout.activity_create;
      }
      case "layout/fragment_settings_0": {
        return R.layout.fragment_settings;
      }
      case "layout/fragment_account_0": {
        return R.layout.fragment_account;
      }
      case "layout/fragment_term_service_0": {
        return R.layout.fragment_term_service;
      }
      case "layout/fragment_sort_field_0": {
        return R.layout.fragment_sort_field;
      }
      case "layout/fragment_export_by_mail_0": {
        return R.layout.fragment_export_by_mail;
      }
      case "layout/activity_splash_0": {
        return R.layout.activity_splash;
      }
      case "layout/activity_export_0": {
        return R.layout.activity_export;
      }
      case "layout/fragment_camera_0": {
        return R.layout.fragment_camera;
      }
      case "layout/fragment_project_create_0": {
        return R.layout.fragment_project_create;
      }
      case "layout/layout_camera_bottom_0": {
        return R.layout.layout_camera_bottom;
      }
      case "layout/activity_gallery_0": {
        return R.layout.activity_gallery;
      }
      case "layout/widget_payment_type_picker_0": {
        return R.layout.widget_payment_type_picker;
      }
      case "layout/fragment_feedback_0": {
        return R.layout.fragment_feedback;
      }
      case "layout/fragment_project_0": {
        return R.layout.fragment_project;
      }
      case "layout/fragment_change_email_0": {
        return R.layout.fragment_change_email;
      }
    }
    // Android resource ids are never 0, so 0 cannot be mistaken for a real layout. Passing it on
    // to getDataBinder matches no case and gives null.
    return 0;
  }
  /**
   * Uses id directly as an index into InnerBrLookup.sKeys, so the array order is the whole
   * mapping. With the six entries below, id 0 gives "_all", id 1 gives "email" and id 5 gives
   * "wechat", while id 6 or -1 gives null.
   */
  String convertBrIdToString(int id) {
    // Both bounds are checked before indexing, so an out-of-range id yields null instead of an
    // ArrayIndexOutOfBoundsException. Reading the length here also means the check stays correct
    // if entries are added to sKeys.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    return InnerBrLookup.sKeys[id];
  }
  /**
   * Keeping the array in a nested class means the JVM builds it only when convertBrIdToString
   * first touches InnerBrLookup, not when DataBinderMapper itself is loaded.
   */
  private static class InnerBrLookup {
    /**
     * The position of each name is the numeric id it answers to. Inserting or reordering entries
     * changes which name every later id returns, so any code holding these ids must change along
     * with it. "_all" stays at index 0 so that id 0 resolves to it.
     */
    static String[] sKeys = new String[] {
      "_all"
      ,"email"
      ,"phone"
      ,"qq"
      ,"web"
      ,"wechat"};
  }
}
