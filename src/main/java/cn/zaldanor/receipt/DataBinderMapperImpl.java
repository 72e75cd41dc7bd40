/*
 * Maps Android layout resource ids and root-view tags to concrete ViewDataBinding classes for 75
 * layouts, and supplies the table from binding-variable ids to names. A lookup turns a resource id
 * into a local id from 1 to 75. getDataBinder then reads the root view's tag, picks one of two
 * switch methods by that local id, checks the tag against the exact string expected for that
 * layout and constructs the matching binding. getLayoutId runs the reverse path, from a tag string
 * to a resource id, through a separate map keyed by the same tag strings the switches test. The
 * static tables are filled once during class initialization, and the shown code only reads them
 * afterwards.
 */
package cn.zaldanor.receipt;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import cn.zaldanor.receipt.databinding.ActivityAuthBindingImpl;
import cn.zaldanor.receipt.databinding.ActivityBatchCheckBindingImpl;
import cn.zaldanor.receipt.databinding.ActivityCategoryBindingImpl;
import cn.zaldanor.receipt.databinding.ActivityCheckBindingImpl;
import cn.zaldanor.receipt.databinding.ActivityContainerBindingImpl;
import cn.zaldanor.receipt.databinding.ActivityCreateBindingImpl;
import cn.zaldanor.receipt.databinding.ActivityDataManageBindingImpl;
import cn.zaldanor.receipt.databinding.ActivityDetailsBindingImpl;
import cn.zaldanor.receipt.databinding.ActivityExportBindingImpl;
import cn.zaldanor.receipt.databinding.ActivityGalleryBindingImpl;
import cn.zaldanor.receipt.databinding.ActivityLoginBindingImpl;
import cn.zaldanor.receipt.databinding.ActivityMainBindingImpl;
import cn.zaldanor.receipt.databinding.ActivityPaymentBindingImpl;
import cn.zaldanor.receipt.databinding.ActivityReceiptViewBindingImpl;
import cn.zaldanor.receipt.databinding.ActivitySplashBindingImpl;
import cn.zaldanor.receipt.databinding.ActivityTaskPhotoBindingImpl;
import cn.zaldanor.receipt.databinding.DialogCategoryPickerLayoutBindingImpl;
import cn.zaldanor.receipt.databinding.DialogExportDetailBindingImpl;
import cn.zaldanor.receipt.databinding.DialogExportShareBindingImpl;
import cn.zaldanor.receipt.databinding.DialogInviteContactBindingImpl;
import cn.zaldanor.receipt.databinding.DialogPrivacyUpdatedBindingImpl;
import cn.zaldanor.receipt.databinding.DialogShareToContactBindingImpl;
import cn.zaldanor.receipt.databinding.DialogSortFieldPickerBindingImpl;
import cn.zaldanor.receipt.databinding.FragmentAboutUsBindingImpl;
import cn.zaldanor.receipt.databinding.FragmentAccountBindingImpl;
import cn.zaldanor.receipt.databinding.FragmentBalanceDetailBindingImpl;
import cn.zaldanor.receipt.databinding.FragmentCameraBindingImpl;
import cn.zaldanor.receipt.databinding.FragmentCategoryAddBindingImpl;
import cn.zaldanor.receipt.databinding.FragmentChangeEmailBindingImpl;
import cn.zaldanor.receipt.databinding.FragmentChangePhoneBindingImpl;
import cn.zaldanor.receipt.databinding.FragmentCheckedListBindingImpl;
import cn.zaldanor.receipt.databinding.FragmentCommonWebBindingImpl;
import cn.zaldanor.receipt.databinding.FragmentContactAddBindingImpl;
import cn.zaldanor.receipt.databinding.FragmentContactBindingImpl;
import cn.zaldanor.receipt.databinding.FragmentCorporateBindingImpl;
import cn.zaldanor.receipt.databinding.FragmentExportByMailBindingImpl;
import cn.zaldanor.receipt.databinding.FragmentExportEditBindingImpl;
import cn.zaldanor.receipt.databinding.FragmentExportPreviewBindingImpl;
import cn.zaldanor.receipt.databinding.FragmentFeedbackBindingImpl;
import cn.zaldanor.receipt.databinding.FragmentInvoiceListBindingImpl;
import cn.zaldanor.receipt.databinding.FragmentInvoicesBindingImpl;
import cn.zaldanor.receipt.databinding.FragmentMainBindingImpl;
import cn.zaldanor.receipt.databinding.FragmentPaymentSuccessBindingImpl;
import cn.zaldanor.receipt.databinding.FragmentPersonInfoBindingImpl;
import cn.zaldanor.receipt.databinding.FragmentPrivacyPolicyBindingImpl;
import cn.zaldanor.receipt.databinding.FragmentProjectBindingImpl;
import cn.zaldanor.receipt.databinding.FragmentProjectCreateBindingImpl;
import cn.zaldanor.receipt.databinding.FragmentProjectListBindingImpl;
import cn.zaldanor.receipt.databinding.FragmentProjectPickerBindingImpl;
import cn.zaldanor.receipt.databinding.FragmentReceiptBindingImpl;
import cn.zaldanor.receipt.databinding.FragmentSettingsBindingImpl;
import cn.zaldanor.receipt.databinding.FragmentShareBindingImpl;
import cn.zaldanor.receipt.databinding.FragmentSortFieldBindingImpl;
import cn.zaldanor.receipt.databinding.FragmentTermServiceBindingImpl;
import cn.zaldanor.receipt.databinding.FragmentUserClearPolicyBindingImpl;
import cn.zaldanor.receipt.databinding.FragmentWaitVerifyListBindingImpl;
import cn.zaldanor.receipt.databinding.ItemDetailConentBindingImpl;
import cn.zaldanor.receipt.databinding.ItemDetailTitleBindingImpl;
import cn.zaldanor.receipt.databinding.ItemProjectBindingImpl;
import cn.zaldanor.receipt.databinding.ItemProjectPickBindingImpl;
import cn.zaldanor.receipt.databinding.ItemReceiptBindingImpl;
import cn.zaldanor.receipt.databinding.ItemResultBottomBindingImpl;
import cn.zaldanor.receipt.databinding.ItemResultDetailBindingImpl;
import cn.zaldanor.receipt.databinding.ItemSectionTitleBindingImpl;
import cn.zaldanor.receipt.databinding.LayoutCameraBottomBindingImpl;
import cn.zaldanor.receipt.databinding.LayoutEmptyBindingImpl;
import cn.zaldanor.receipt.databinding.LayoutOfflineBindingImpl;
import cn.zaldanor.receipt.databinding.LayoutPermissionTipsBindingImpl;
import cn.zaldanor.receipt.databinding.LayoutShowcaseMainShotBindingImpl;
import cn.zaldanor.receipt.databinding.LayoutShowcasePhotoSampleBindingImpl;
import cn.zaldanor.receipt.databinding.WidgetAccountMenuItemBindingImpl;
import cn.zaldanor.receipt.databinding.WidgetBottomToolbarBindingImpl;
import cn.zaldanor.receipt.databinding.WidgetCheckItemBindingImpl;
import cn.zaldanor.receipt.databinding.WidgetNormalToolbarBindingImpl;
import cn.zaldanor.receipt.databinding.WidgetReceiptOptionBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each layout here appears in four places that must agree: a LAYOUT_ constant, an
 * INTERNAL_LAYOUT_ID_LOOKUP entry, a switch case in the group its number falls into, and a
 * tag-to-resource entry in InnerLayoutIdLookup. A layout with a constant and a lookup entry but no
 * case gets null from getDataBinder. A layout with no lookup entry reads back as 0 and also gets
 * null. A layout missing from InnerLayoutIdLookup gets 0 from getLayoutId.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local ids start at 1, not 0, because SparseIntArray.get returns 0 for a missing key, and
     * getDataBinder treats any value not above 0 as an unknown layout. A constant of 0 would make
     * its layout unreachable even with an entry and a case.
     */
    private static final int LAYOUT_ACTIVITYAUTH = 1;

    /**
     * The numbers must stay contiguous and in step with the switch methods. getDataBinder computes
     * the group from this number alone, not from where a case is written, so renumbering moves a
     * layout between the two create methods.
     */
    private static final int LAYOUT_ACTIVITYBATCHCHECK = 2;

    private static final int LAYOUT_ACTIVITYCATEGORY = 3;

    private static final int LAYOUT_ACTIVITYCHECK = 4;

    private static final int LAYOUT_ACTIVITYCONTAINER = 5;

    private static final int LAYOUT_ACTIVITYCREATE = 6;

    private static final int LAYOUT_ACTIVITYDATAMANAGE = 7;

    private static final int LAYOUT_ACTIVITYDETAILS = 8;

    private static final int LAYOUT_ACTIVITYEXPORT = 9;

    private static final int LAYOUT_ACTIVITYGALLERY = 10;

    private static final int LAYOUT_ACTIVITYLOGIN = 11;

    private static final int LAYOUT_ACTIVITYMAIN = 12;

    private static final int LAYOUT_ACTIVITYPAYMENT = 13;

    private static final int LAYOUT_ACTIVITYRECEIPTVIEW = 14;

    private static final int LAYOUT_ACTIVITYSPLASH = 15;

    private static final int LAYOUT_ACTIVITYTASKPHOTO = 16;

    /**
     * Numbering runs on without gaps from the activity names through the dialog, fragment, item,
     * layout and widget names. The name prefixes play no part in dispatch; only the number decides
     * which method handles a layout.
     */
    private static final int LAYOUT_DIALOGCATEGORYPICKERLAYOUT = 17;

    private static final int LAYOUT_DIALOGEXPORTDETAIL = 18;

    private static final int LAYOUT_DIALOGEXPORTSHARE = 19;

    private static final int LAYOUT_DIALOGINVITECONTACT = 20;

    private static final int LAYOUT_DIALOGPRIVACYUPDATED = 21;

    private static final int LAYOUT_DIALOGSHARETOCONTACT = 22;

    private static final int LAYOUT_DIALOGSORTFIELDPICKER = 23;

    /**
     * Fragment layouts begin at 24 and straddle the group boundary: ids 24 to 50 fall in the first
     * group, and fragment_settings at 51 through fragment_wait_verify_list at 56 fall in the
     * second.
     */
    private static final int LAYOUT_FRAGMENTABOUTUS = 24;

    private static final int LAYOUT_FRAGMENTACCOUNT = 25;

    private static final int LAYOUT_FRAGMENTBALANCEDETAIL = 26;

    private static final int LAYOUT_FRAGMENTCAMERA = 27;

    private static final int LAYOUT_FRAGMENTCATEGORYADD = 28;

    private static final int LAYOUT_FRAGMENTCHANGEEMAIL = 29;

    private static final int LAYOUT_FRAGMENTCHANGEPHONE = 30;

    private static final int LAYOUT_FRAGMENTCHECKEDLIST = 31;

    private static final int LAYOUT_FRAGMENTCOMMONWEB = 32;

    private static final int LAYOUT_FRAGMENTCONTACT = 33;

    private static final int LAYOUT_FRAGMENTCONTACTADD = 34;

    private static final int LAYOUT_FRAGMENTCORPORATE = 35;

    private static final int LAYOUT_FRAGMENTEXPORTBYMAIL = 36;

    private static final int LAYOUT_FRAGMENTEXPORTEDIT = 37;

    private static final int LAYOUT_FRAGMENTEXPORTPREVIEW = 38;

    private static final int LAYOUT_FRAGMENTFEEDBACK = 39;

    private static final int LAYOUT_FRAGMENTINVOICELIST = 40;

    private static final int LAYOUT_FRAGMENTINVOICES = 41;

    private static final int LAYOUT_FRAGMENTMAIN = 42;

    private static final int LAYOUT_FRAGMENTPAYMENTSUCCESS = 43;

    private static final int LAYOUT_FRAGMENTPERSONINFO = 44;

    private static final int LAYOUT_FRAGMENTPRIVACYPOLICY = 45;

    private static final int LAYOUT_FRAGMENTPROJECT = 46;

    private static final int LAYOUT_FRAGMENTPROJECTCREATE = 47;

    private static final int LAYOUT_FRAGMENTPROJECTLIST = 48;

    private static final int LAYOUT_FRAGMENTPROJECTPICKER = 49;

    /**
     * 50 is the highest id handled by createFirstGroupBinding, because (50 - 1) / 50 = 0 in
     * integer division.
     */
    private static final int LAYOUT_FRAGMENTRECEIPT = 50;

    /**
     * 51 is the first id of the second group, because (51 - 1) / 50 = 1. This and every later
     * constant up to 75 must have its case in createSecondGroupBinding.
     */
    private static final int LAYOUT_FRAGMENTSETTINGS = 51;

    private static final int LAYOUT_FRAGMENTSHARE = 52;

    private static final int LAYOUT_FRAGMENTSORTFIELD = 53;

    private static final int LAYOUT_FRAGMENTTERMSERVICE = 54;

    private static final int LAYOUT_FRAGMENTUSERCLEARPOLICY = 55;

    private static final int LAYOUT_FRAGMENTWAITVERIFYLIST = 56;

    private static final int LAYOUT_ITEMDETAILCONENT = 57;

    private static final int LAYOUT_ITEMDETAILTITLE = 58;

    private static final int LAYOUT_ITEMPROJECT = 59;

    private static final int LAYOUT_ITEMPROJECTPICK = 60;

    private static final int LAYOUT_ITEMRECEIPT = 61;

    private static final int LAYOUT_ITEMRESULTBOTTOM = 62;

    private static final int LAYOUT_ITEMRESULTDETAIL = 63;

    private static final int LAYOUT_ITEMSECTIONTITLE = 64;

    private static final int LAYOUT_LAYOUTCAMERABOTTOM = 65;

    private static final int LAYOUT_LAYOUTEMPTY = 66;

    private static final int LAYOUT_LAYOUTOFFLINE = 67;

    private static final int LAYOUT_LAYOUTPERMISSIONTIPS = 68;

    private static final int LAYOUT_LAYOUTSHOWCASEMAINSHOT = 69;

    private static final int LAYOUT_LAYOUTSHOWCASEPHOTOSAMPLE = 70;

    private static final int LAYOUT_WIDGETACCOUNTMENUITEM = 71;

    private static final int LAYOUT_WIDGETBOTTOMTOOLBAR = 72;

    private static final int LAYOUT_WIDGETCHECKITEM = 73;

    private static final int LAYOUT_WIDGETNORMALTOOLBAR = 74;

    /**
     * 75 is the highest id and equals the initial capacity given to INTERNAL_LAYOUT_ID_LOOKUP and
     * InnerLayoutIdLookup.sKeys. A new id of 101 or more would give group index (101 - 1) / 50 =
     * 2, which getDataBinder does not handle and would answer with null.
     */
    private static final int LAYOUT_WIDGETRECEIPTOPTION = 75;

    /**
     * Keyed by R.layout resource id and valued by the local LAYOUT_ ids above. A missing key reads
     * back as 0, which both getDataBinder overloads take to mean the layout is not one of this
     * mapper's. The capacity of 75 matches the 75 puts below.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(75);

    static {
        // Runs once when the class is initialized, before any method here can read the table.
        // SparseIntArray keeps its keys sorted and finds them by binary search, so the order of
        // these puts does not affect lookups. A repeated key would overwrite the earlier value.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_auth, LAYOUT_ACTIVITYAUTH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_batch_check, LAYOUT_ACTIVITYBATCHCHECK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_category, LAYOUT_ACTIVITYCATEGORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_check, LAYOUT_ACTIVITYCHECK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_container, LAYOUT_ACTIVITYCONTAINER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create, LAYOUT_ACTIVITYCREATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_data_manage, LAYOUT_ACTIVITYDATAMANAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_details, LAYOUT_ACTIVITYDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_export, LAYOUT_ACTIVITYEXPORT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gallery, LAYOUT_ACTIVITYGALLERY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_payment, LAYOUT_ACTIVITYPAYMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_receipt_view, LAYOUT_ACTIVITYRECEIPTVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_task_photo, LAYOUT_ACTIVITYTASKPHOTO);
        // Dialog layouts go through the same table as activities and fragments; nothing in this
        // mapper distinguishes how or where a layout is inflated.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_category_picker_layout, LAYOUT_DIALOGCATEGORYPICKERLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_export_detail, LAYOUT_DIALOGEXPORTDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_export_share, LAYOUT_DIALOGEXPORTSHARE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_invite_contact, LAYOUT_DIALOGINVITECONTACT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_privacy_updated, LAYOUT_DIALOGPRIVACYUPDATED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_share_to_contact, LAYOUT_DIALOGSHARETOCONTACT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_sort_field_picker, LAYOUT_DIALOGSORTFIELDPICKER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_about_us, LAYOUT_FRAGMENTABOUTUS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account, LAYOUT_FRAGMENTACCOUNT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_balance_detail, LAYOUT_FRAGMENTBALANCEDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_camera, LAYOUT_FRAGMENTCAMERA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_category_add, LAYOUT_FRAGMENTCATEGORYADD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_email, LAYOUT_FRAGMENTCHANGEEMAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_phone, LAYOUT_FRAGMENTCHANGEPHONE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_checked_list, LAYOUT_FRAGMENTCHECKEDLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_common_web, LAYOUT_FRAGMENTCOMMONWEB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contact, LAYOUT_FRAGMENTCONTACT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contact_add, LAYOUT_FRAGMENTCONTACTADD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_corporate, LAYOUT_FRAGMENTCORPORATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_export_by_mail, LAYOUT_FRAGMENTEXPORTBYMAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_export_edit, LAYOUT_FRAGMENTEXPORTEDIT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_export_preview, LAYOUT_FRAGMENTEXPORTPREVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_feedback, LAYOUT_FRAGMENTFEEDBACK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_invoice_list, LAYOUT_FRAGMENTINVOICELIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_invoices, LAYOUT_FRAGMENTINVOICES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_payment_success, LAYOUT_FRAGMENTPAYMENTSUCCESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_person_info, LAYOUT_FRAGMENTPERSONINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_privacy_policy, LAYOUT_FRAGMENTPRIVACYPOLICY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_project, LAYOUT_FRAGMENTPROJECT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_project_create, LAYOUT_FRAGMENTPROJECTCREATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_project_list, LAYOUT_FRAGMENTPROJECTLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_project_picker, LAYOUT_FRAGMENTPROJECTPICKER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_receipt, LAYOUT_FRAGMENTRECEIPT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_share, LAYOUT_FRAGMENTSHARE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sort_field, LAYOUT_FRAGMENTSORTFIELD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_term_service, LAYOUT_FRAGMENTTERMSERVICE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_clear_policy, LAYOUT_FRAGMENTUSERCLEARPOLICY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wait_verify_list, LAYOUT_FRAGMENTWAITVERIFYLIST);
        // From here on the local ids are 57 and above, so every layout paired below is dispatched
        // to createSecondGroupBinding.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_detail_conent, LAYOUT_ITEMDETAILCONENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_detail_title, LAYOUT_ITEMDETAILTITLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_project, LAYOUT_ITEMPROJECT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_project_pick, LAYOUT_ITEMPROJECTPICK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_receipt, LAYOUT_ITEMRECEIPT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_result_bottom, LAYOUT_ITEMRESULTBOTTOM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_result_detail, LAYOUT_ITEMRESULTDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_section_title, LAYOUT_ITEMSECTIONTITLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_camera_bottom, LAYOUT_LAYOUTCAMERABOTTOM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_empty, LAYOUT_LAYOUTEMPTY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_offline, LAYOUT_LAYOUTOFFLINE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_permission_tips, LAYOUT_LAYOUTPERMISSIONTIPS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_showcase_main_shot, LAYOUT_LAYOUTSHOWCASEMAINSHOT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_showcase_photo_sample, LAYOUT_LAYOUTSHOWCASEPHOTOSAMPLE);
        // Widget layouts take the last five local ids, 71 to 75, all within the second group.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_account_menu_item, LAYOUT_WIDGETACCOUNTMENUITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_bottom_toolbar, LAYOUT_WIDGETBOTTOMTOOLBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_check_item, LAYOUT_WIDGETCHECKITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_normal_toolbar, LAYOUT_WIDGETNORMALTOOLBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_receipt_option, LAYOUT_WIDGETRECEIPTOPTION);
    }

    /**
     * Returns a new binding for a single root view inflated from layoutId, or null when layoutId
     * is not in INTERNAL_LAYOUT_ID_LOOKUP. For a known layout the view must carry a non-null tag,
     * or a RuntimeException is thrown. Example: R.layout.item_receipt looks up to 61, and (61 - 1)
     * / 50 = 1, so createSecondGroupBinding builds ItemReceiptBindingImpl if the tag is
     * layout/item_receipt_0 and throws IllegalArgumentException for any other tag.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An unknown resource id reads back as 0 from the SparseIntArray, so it skips the whole
        // block and reaches the final return null without touching the view.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is passed on as an Object. A tag of a type other than String passes this
            // null check but fails the String.equals test in the group method, which then throws
            // IllegalArgumentException.
            final Object tag = view.getTag();
            if(tag == null) {
                // A null tag is rejected here, before any group is chosen, so the group methods
                // never receive null from this overload.
                throw new RuntimeException("view must have a tag");
            }
            // Bindings are split into groups of 50 ids; local ids start at 1
            int groupIndex = (localizedLayoutId - 1) / 50;
            // Ids 1 to 50 give 0 here. For example, fragment_receipt at local id 50 gives 49 / 50
            // = 0.
            if (groupIndex == 0) {
                return createFirstGroupBinding(component, view, localizedLayoutId, tag);
            }
            // Ids 51 to 75 give 1 here. For example, fragment_settings at local id 51 gives 50 /
            // 50 = 1.
            if (groupIndex == 1) {
                return createSecondGroupBinding(component, view, localizedLayoutId, tag);
            }
        }
        // Reached for unknown layouts and for any local id whose group index is neither 0 nor 1;
        // null is the result for a layout this mapper does not bind.
        return null;
    }

    /**
     * Reverse of the tag check: maps a root-view tag string to its R.layout id through
     * InnerLayoutIdLookup. It gives 0 for a null tag and for any string that is not one of the 75
     * keys. The first call also triggers InnerLayoutIdLookup's class initialization, which fills
     * its map.
     */
    @Override
    public int getLayoutId(String tag) {
        // Handled before touching the map, so a null tag never triggers InnerLayoutIdLookup's
        // initialization.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The null test comes before the Integer is unboxed, because unboxing a missing entry
        // would throw NullPointerException instead of yielding 0.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Overload for a layout whose inflation yields several root views. If the layout is known to
     * this mapper, views[0] must carry a tag or a RuntimeException is thrown. No binding is
     * constructed on this path, so whenever it returns, the result is null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Checked first so that the read of views[0] below cannot fail on a null or empty array.
        if(views == null || views.length == 0) {
            return null;
        }
        // Same lookup as the single-view overload; 0 means the layout is unknown, and the tag is
        // then not inspected at all.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is read; the tags of the other views in the array are not
            // looked at.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Looks up the name registered for a binding-variable id in InnerBrLookup. SparseArray.get
     * returns null for an id with no entry, so any id outside 0 to 6 gives null.
     */
    @Override
    public String convertBrIdToString(int localId) {
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Builds a fresh list holding two other mapper instances on every call. The shown code keeps
     * no reference to the list or the instances, so repeated calls create new objects each time.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Sized for exactly the two entries added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new com.TorreNix.generatedAPI.DataBinderMapperImpl());
        result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Builds the binding for local ids 1 to 50. Each case accepts one exact tag string, made of
     * layout/, the layout name and _0, and constructs the matching binding class from the given
     * component and view. Any other tag throws IllegalArgumentException naming the layout and the
     * tag received. Because the method is public, it can also be called with an id outside 1 to
     * 50, and then returns null.
     */
    public final ViewDataBinding createFirstGroupBinding(DataBindingComponent component, View view,
            int localizedLayoutId, Object tag) {
        switch(localizedLayoutId) {
            // The literal is the receiver of equals, so a null tag would fail the comparison
            // rather than throw NullPointerException; getDataBinder has already rejected null
            // before calling here.
            case LAYOUT_ACTIVITYAUTH: {
                if ("layout/activity_auth_0".equals(tag)) {
                    return new ActivityAuthBindingImpl(component, view);
                }
                // Reaching this line means the resource id matched activity_auth but the view's
                // tag names something else. Construction of ActivityAuthBindingImpl over such a
                // view is refused, not attempted.
                throw new IllegalArgumentException("The tag for activity_auth is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYBATCHCHECK: {
                if ("layout/activity_batch_check_0".equals(tag)) {
                    return new ActivityBatchCheckBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_batch_check is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYCATEGORY: {
                if ("layout/activity_category_0".equals(tag)) {
                    return new ActivityCategoryBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_category is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYCHECK: {
                if ("layout/activity_check_0".equals(tag)) {
                    return new ActivityCheckBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_check is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYCONTAINER: {
                if ("layout/activity_container_0".equals(tag)) {
                    return new ActivityContainerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_container is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYCREATE: {
                if ("layout/activity_create_0".equals(tag)) {
                    return new ActivityCreateBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_create is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYDATAMANAGE: {
                if ("layout/activity_data_manage_0".equals(tag)) {
                    return new ActivityDataManageBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_data_manage is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYDETAILS: {
                if ("layout/activity_details_0".equals(tag)) {
                    return new ActivityDetailsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_details is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYEXPORT: {
                if ("layout/activity_export_0".equals(tag)) {
                    return new ActivityExportBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_export is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYGALLERY: {
                if ("layout/activity_gallery_0".equals(tag)) {
                    return new ActivityGalleryBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_gallery is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYLOGIN: {
                if ("layout/activity_login_0".equals(tag)) {
                    return new ActivityLoginBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
            }
            // Like every case, this builds a new binding object on each call; nothing here caches
            // a binding per view or per layout.
            case LAYOUT_ACTIVITYMAIN: {
                if ("layout/activity_main_0".equals(tag)) {
                    return new ActivityMainBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYPAYMENT: {
                if ("layout/activity_payment_0".equals(tag)) {
                    return new ActivityPaymentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_payment is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYRECEIPTVIEW: {
                if ("layout/activity_receipt_view_0".equals(tag)) {
                    return new ActivityReceiptViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_receipt_view is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYSPLASH: {
                if ("layout/activity_splash_0".equals(tag)) {
                    return new ActivitySplashBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYTASKPHOTO: {
                if ("layout/activity_task_photo_0".equals(tag)) {
                    return new ActivityTaskPhotoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_task_photo is invalid. Received: " + tag);
            }
            // Dialog layouts are matched exactly like activity layouts: the tag string alone
            // decides, with no check on the kind of container holding the view.
            case LAYOUT_DIALOGCATEGORYPICKERLAYOUT: {
                if ("layout/dialog_category_picker_layout_0".equals(tag)) {
                    return new DialogCategoryPickerLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_category_picker_layout is invalid. Received: " + tag);
            }
            case LAYOUT_DIALOGEXPORTDETAIL: {
                if ("layout/dialog_export_detail_0".equals(tag)) {
                    return new DialogExportDetailBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_export_detail is invalid. Received: " + tag);
            }
            case LAYOUT_DIALOGEXPORTSHARE: {
                if ("layout/dialog_export_share_0".equals(tag)) {
                    return new DialogExportShareBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_export_share is invalid. Received: " + tag);
            }
            case LAYOUT_DIALOGINVITECONTACT: {
                if ("layout/dialog_invite_contact_0".equals(tag)) {
                    return new DialogInviteContactBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_invite_contact is invalid. Received: " + tag);
            }
            case LAYOUT_DIALOGPRIVACYUPDATED: {
                if ("layout/dialog_privacy_updated_0".equals(tag)) {
                    return new DialogPrivacyUpdatedBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_privacy_updated is invalid. Received: " + tag);
            }
            case LAYOUT_DIALOGSHARETOCONTACT: {
                if ("layout/dialog_share_to_contact_0".equals(tag)) {
                    return new DialogShareToContactBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_share_to_contact is invalid. Received: " + tag);
            }
            case LAYOUT_DIALOGSORTFIELDPICKER: {
                if ("layout/dialog_sort_field_picker_0".equals(tag)) {
                    return new DialogSortFieldPickerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_sort_field_picker is invalid. Received: " + tag);
            }
            // Fragment cases in this method run from fragment_about_us at 24 to fragment_receipt
            // at 50; the remaining fragment layouts are in createSecondGroupBinding.
            case LAYOUT_FRAGMENTABOUTUS: {
                if ("layout/fragment_about_us_0".equals(tag)) {
                    return new FragmentAboutUsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_about_us is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTACCOUNT: {
                if ("layout/fragment_account_0".equals(tag)) {
                    return new FragmentAccountBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_account is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTBALANCEDETAIL: {
                if ("layout/fragment_balance_detail_0".equals(tag)) {
                    return new FragmentBalanceDetailBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_balance_detail is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTCAMERA: {
                if ("layout/fragment_camera_0".equals(tag)) {
                    return new FragmentCameraBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_camera is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTCATEGORYADD: {
                if ("layout/fragment_category_add_0".equals(tag)) {
                    return new FragmentCategoryAddBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_category_add is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTCHANGEEMAIL: {
                if ("layout/fragment_change_email_0".equals(tag)) {
                    return new FragmentChangeEmailBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_change_email is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTCHANGEPHONE: {
                if ("layout/fragment_change_phone_0".equals(tag)) {
                    return new FragmentChangePhoneBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_change_phone is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTCHECKEDLIST: {
                if ("layout/fragment_checked_list_0".equals(tag)) {
                    return new FragmentCheckedListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_checked_list is invalid. Received: " + tag);
            }
            // The tag literal here must match the key in InnerLayoutIdLookup character for
            // character, or getLayoutId and this case would disagree about the same view.
            case LAYOUT_FRAGMENTCOMMONWEB: {
                if ("layout/fragment_common_web_0".equals(tag)) {
                    return new FragmentCommonWebBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_common_web is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTCONTACT: {
                if ("layout/fragment_contact_0".equals(tag)) {
                    return new FragmentContactBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_contact is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTCONTACTADD: {
                if ("layout/fragment_contact_add_0".equals(tag)) {
                    return new FragmentContactAddBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_contact_add is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTCORPORATE: {
                if ("layout/fragment_corporate_0".equals(tag)) {
                    return new FragmentCorporateBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_corporate is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTEXPORTBYMAIL: {
                if ("layout/fragment_export_by_mail_0".equals(tag)) {
                    return new FragmentExportByMailBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_export_by_mail is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTEXPORTEDIT: {
                if ("layout/fragment_export_edit_0".equals(tag)) {
                    return new FragmentExportEditBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_export_edit is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTEXPORTPREVIEW: {
                if ("layout/fragment_export_preview_0".equals(tag)) {
                    return new FragmentExportPreviewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_export_preview is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTFEEDBACK: {
                if ("layout/fragment_feedback_0".equals(tag)) {
                    return new FragmentFeedbackBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_feedback is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTINVOICELIST: {
                if ("layout/fragment_invoice_list_0".equals(tag)) {
                    return new FragmentInvoiceListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_invoice_list is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTINVOICES: {
                if ("layout/fragment_invoices_0".equals(tag)) {
                    return new FragmentInvoicesBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_invoices is invalid. Received: " + tag);
            }
            // The tag literal here must match the key for fragment_main in InnerLayoutIdLookup
            // character for character, or getLayoutId and this case would disagree.
            case LAYOUT_FRAGMENTMAIN: {
                if ("layout/fragment_main_0".equals(tag)) {
                    return new FragmentMainBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTPAYMENTSUCCESS: {
                if ("layout/fragment_payment_success_0".equals(tag)) {
                    return new FragmentPaymentSuccessBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_payment_success is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTPERSONINFO: {
                if ("layout/fragment_person_info_0".equals(tag)) {
                    return new FragmentPersonInfoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_person_info is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTPRIVACYPOLICY: {
                if ("layout/fragment_privacy_policy_0".equals(tag)) {
                    return new FragmentPrivacyPolicyBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_privacy_policy is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTPROJECT: {
                if ("layout/fragment_project_0".equals(tag)) {
                    return new FragmentProjectBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_project is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTPROJECTCREATE: {
                if ("layout/fragment_project_create_0".equals(tag)) {
                    return new FragmentProjectCreateBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_project_create is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTPROJECTLIST: {
                if ("layout/fragment_project_list_0".equals(tag)) {
                    return new FragmentProjectListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_project_list is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTPROJECTPICKER: {
                if ("layout/fragment_project_picker_0".equals(tag)) {
                    return new FragmentProjectPickerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_project_picker is invalid. Received: " + tag);
            }
            // Last case of this method. Its constant, 50, is the top of the range this method
            // covers, so a new layout numbered 51 or above needs its case in
            // createSecondGroupBinding instead.
            case LAYOUT_FRAGMENTRECEIPT: {
                if ("layout/fragment_receipt_0".equals(tag)) {
                    return new FragmentReceiptBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_receipt is invalid. Received: " + tag);
            }
        }
        // Reached only for an id with no case above, such as 0 or any value from 51 upward.
        // getDataBinder never sends those here, because it chooses this method only for ids 1 to
        // 50.
        return null;
    }

    /**
     * Builds the binding for local ids 51 to 75, with the same exact-tag check and
     * IllegalArgumentException as createFirstGroupBinding. Ids without a case here, including 1 to
     * 50, fall through to null.
     */
    public final ViewDataBinding createSecondGroupBinding(DataBindingComponent component, View view,
            int localizedLayoutId, Object tag) {
        switch(localizedLayoutId) {
            // Local id 51, the lowest that getDataBinder routes to this method.
            case LAYOUT_FRAGMENTSETTINGS: {
                if ("layout/fragment_settings_0".equals(tag)) {
                    return new FragmentSettingsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTSHARE: {
                if ("layout/fragment_share_0".equals(tag)) {
                    return new FragmentShareBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_share is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTSORTFIELD: {
                if ("layout/fragment_sort_field_0".equals(tag)) {
                    return new FragmentSortFieldBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_sort_field is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTTERMSERVICE: {
                if ("layout/fragment_term_service_0".equals(tag)) {
                    return new FragmentTermServiceBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_term_service is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTUSERCLEARPOLICY: {
                if ("layout/fragment_user_clear_policy_0".equals(tag)) {
                    return new FragmentUserClearPolicyBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_user_clear_policy is invalid. Received: " + tag);
            }
            case LAYOUT_FRAGMENTWAITVERIFYLIST: {
                if ("layout/fragment_wait_verify_list_0".equals(tag)) {
                    return new FragmentWaitVerifyListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_wait_verify_list is invalid. Received: " + tag);
            }
            // The name item_detail_conent is used exactly as the resource is named. The tag
            // literal here, the key in InnerLayoutIdLookup and R.layout.item_detail_conent must
            // all carry that same name for getLayoutId and this case to agree.
            case LAYOUT_ITEMDETAILCONENT: {
                if ("layout/item_detail_conent_0".equals(tag)) {
                    return new ItemDetailConentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_detail_conent is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMDETAILTITLE: {
                if ("layout/item_detail_title_0".equals(tag)) {
                    return new ItemDetailTitleBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_detail_title is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMPROJECT: {
                if ("layout/item_project_0".equals(tag)) {
                    return new ItemProjectBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_project is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMPROJECTPICK: {
                if ("layout/item_project_pick_0".equals(tag)) {
                    return new ItemProjectPickBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_project_pick is invalid. Received: " + tag);
            }
            // List-item layouts are bound through the same path as screens. A caller that binds
            // many rows gets a separate ItemReceiptBindingImpl for each call.
            case LAYOUT_ITEMRECEIPT: {
                if ("layout/item_receipt_0".equals(tag)) {
                    return new ItemReceiptBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_receipt is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMRESULTBOTTOM: {
                if ("layout/item_result_bottom_0".equals(tag)) {
                    return new ItemResultBottomBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_result_bottom is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMRESULTDETAIL: {
                if ("layout/item_result_detail_0".equals(tag)) {
                    return new ItemResultDetailBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_result_detail is invalid. Received: " + tag);
            }
            case LAYOUT_ITEMSECTIONTITLE: {
                if ("layout/item_section_title_0".equals(tag)) {
                    return new ItemSectionTitleBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_section_title is invalid. Received: " + tag);
            }
            case LAYOUT_LAYOUTCAMERABOTTOM: {
                if ("layout/layout_camera_bottom_0".equals(tag)) {
                    return new LayoutCameraBottomBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_camera_bottom is invalid. Received: " + tag);
            }
            // Reached for local id 66; (66 - 1) / 50 = 1 keeps it in this method.
            case LAYOUT_LAYOUTEMPTY: {
                if ("layout/layout_empty_0".equals(tag)) {
                    return new LayoutEmptyBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_empty is invalid. Received: " + tag);
            }
            case LAYOUT_LAYOUTOFFLINE: {
                if ("layout/layout_offline_0".equals(tag)) {
                    return new LayoutOfflineBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_offline is invalid. Received: " + tag);
            }
            case LAYOUT_LAYOUTPERMISSIONTIPS: {
                if ("layout/layout_permission_tips_0".equals(tag)) {
                    return new LayoutPermissionTipsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_permission_tips is invalid. Received: " + tag);
            }
            case LAYOUT_LAYOUTSHOWCASEMAINSHOT: {
                if ("layout/layout_showcase_main_shot_0".equals(tag)) {
                    return new LayoutShowcaseMainShotBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_showcase_main_shot is invalid. Received: " + tag);
            }
            case LAYOUT_LAYOUTSHOWCASEPHOTOSAMPLE: {
                if ("layout/layout_showcase_photo_sample_0".equals(tag)) {
                    return new LayoutShowcasePhotoSampleBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_showcase_photo_sample is invalid. Received: " + tag);
            }
            // Widget cases run from 71 to 75 and all sit in this method, so nothing after
            // fragment_receipt's id 50 belongs in createFirstGroupBinding.
            case LAYOUT_WIDGETACCOUNTMENUITEM: {
                if ("layout/widget_account_menu_item_0".equals(tag)) {
                    return new WidgetAccountMenuItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for widget_account_menu_item is invalid. Received: " + tag);
            }
            case LAYOUT_WIDGETBOTTOMTOOLBAR: {
                if ("layout/widget_bottom_toolbar_0".equals(tag)) {
                    return new WidgetBottomToolbarBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for widget_bottom_toolbar is invalid. Received: " + tag);
            }
            case LAYOUT_WIDGETCHECKITEM: {
                if ("layout/widget_check_item_0".equals(tag)) {
                    return new WidgetCheckItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for widget_check_item is invalid. Received: " + tag);
            }
            case LAYOUT_WIDGETNORMALTOOLBAR: {
                if ("layout/widget_normal_toolbar_0".equals(tag)) {
                    return new WidgetNormalToolbarBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for widget_normal_toolbar is invalid. Received: " + tag);
            }
            // Local id 75 is the last case; (75 - 1) / 50 = 1 keeps it in this method.
            case LAYOUT_WIDGETRECEIPTOPTION: {
                if ("layout/widget_receipt_option_0".equals(tag)) {
                    return new WidgetReceiptOptionBindingImpl(component, view);
                }
                // As in every case, the message includes the received tag, which helps locate a
                // view inflated from a different layout than the one requested.
                throw new IllegalArgumentException("The tag for widget_receipt_option is invalid. Received: " + tag);
            }
        }
        // Reached for ids outside 51 to 75. getDataBinder only calls this method when the group
        // index is 1, which means ids 51 to 100, so ids 76 to 100 would also land here.
        return null;
    }

    /**
     * Maps binding-variable ids to the names returned by convertBrIdToString. It holds seven
     * entries, ids 0 to 6, within the initial capacity of 8.
     */
    private static class InnerBrLookup {
        public static final SparseArray<String> sKeys = new SparseArray<String>(8);

        static {
            // Id 0 is registered under _all, not under a variable name, so convertBrIdToString(0)
            // returns _all.
            sKeys.put(0, "_all");
            sKeys.put(1, "qq");
            sKeys.put(2, "nameLength");
            sKeys.put(3, "phone");
            sKeys.put(4, "web");
            sKeys.put(5, "wechat");
            sKeys.put(6, "email");
        }
    }

    /**
     * Tag-string to R.layout id map read by getLayoutId. As a nested class, its static block runs
     * on the first access to sKeys, not when the outer class loads, so the map is not built until
     * a tag lookup happens. Its keys are the same strings tested in the two create methods, and
     * its values are the keys of INTERNAL_LAYOUT_ID_LOOKUP, so a result from getLayoutId can be
     * passed straight to getDataBinder.
     */
    private static class InnerLayoutIdLookup {
        /**
         * With the default load factor, a requested capacity of 75 gives a table of 128 and a
         * resize threshold of 96, so the 75 entries below fit without a resize.
         */
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(75);

        static {
            // Keys include the layout/ prefix and the _0 suffix, so a bare layout name such as
            // activity_auth finds no entry and getLayoutId returns 0 for it.
            sKeys.put("layout/activity_auth_0", R.layout.activity_auth);
            sKeys.put("layout/activity_batch_check_0", R.layout.activity_batch_check);
            sKeys.put("layout/activity_category_0", R.layout.activity_category);
            sKeys.put("layout/activity_check_0", R.layout.activity_check);
            sKeys.put("layout/activity_container_0", R.layout.activity_container);
            sKeys.put("layout/activity_create_0", R.layout.activity_create);
            sKeys.put("layout/activity_data_manage_0", R.layout.activity_data_manage);
            sKeys.put("layout/activity_details_0", R.layout.activity_details);
            sKeys.put("layout/activity_export_0", R.layout.activity_export);
            sKeys.put("layout/activity_gallery_0", R.layout.activity_gallery);
            sKeys.put("layout/activity_login_0", R.layout.activity_login);
            sKeys.put("layout/activity_main_0", R.layout.activity_main);
            sKeys.put("layout/activity_payment_0", R.layout.activity_payment);
            sKeys.put("layout/activity_receipt_view_0", R.layout.activity_receipt_view);
            sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
            sKeys.put("layout/activity_task_photo_0", R.layout.activity_task_photo);
            sKeys.put("layout/dialog_category_picker_layout_0", R.layout.dialog_category_picker_layout);
            sKeys.put("layout/dialog_export_detail_0", R.layout.dialog_export_detail);
            sKeys.put("layout/dialog_export_share_0", R.layout.dialog_export_share);
            sKeys.put("layout/dialog_invite_contact_0", R.layout.dialog_invite_contact);
            sKeys.put("layout/dialog_privacy_updated_0", R.layout.dialog_privacy_updated);
            sKeys.put("layout/dialog_share_to_contact_0", R.layout.dialog_share_to_contact);
            sKeys.put("layout/dialog_sort_field_picker_0", R.layout.dialog_sort_field_picker);
            sKeys.put("layout/fragment_about_us_0", R.layout.fragment_about_us);
            sKeys.put("layout/fragment_account_0", R.layout.fragment_account);
            sKeys.put("layout/fragment_balance_detail_0", R.layout.fragment_balance_detail);
            sKeys.put("layout/fragment_camera_0", R.layout.fragment_camera);
            sKeys.put("layout/fragment_category_add_0", R.layout.fragment_category_add);
            sKeys.put("layout/fragment_change_email_0", R.layout.fragment_change_email);
            sKeys.put("layout/fragment_change_phone_0", R.layout.fragment_change_phone);
            sKeys.put("layout/fragment_checked_list_0", R.layout.fragment_checked_list);
            sKeys.put("layout/fragment_common_web_0", R.layout.fragment_common_web);
            sKeys.put("layout/fragment_contact_0", R.layout.fragment_contact);
            sKeys.put("layout/fragment_contact_add_0", R.layout.fragment_contact_add);
            sKeys.put("layout/fragment_corporate_0", R.layout.fragment_corporate);
            sKeys.put("layout/fragment_export_by_mail_0", R.layout.fragment_export_by_mail);
            sKeys.put("layout/fragment_export_edit_0", R.layout.fragment_export_edit);
            sKeys.put("layout/fragment_export_preview_0", R.layout.fragment_export_preview);
            sKeys.put("layout/fragment_feedback_0", R.layout.fragment_feedback);
            sKeys.put("layout/fragment_invoice_list_0", R.layout.fragment_invoice_list);
            sKeys.put("layout/fragment_invoices_0", R.layout.fragment_invoices);
            sKeys.put("layout/fragment_main_0", R.layout.fragment_main);
            sKeys.put("layout/fragment_payment_success_0", R.layout.fragment_payment_success);
            sKeys.put("layout/fragment_person_info_0", R.layout.fragment_person_info);
            sKeys.put("layout/fragment_privacy_policy_0", R.layout.fragment_privacy_policy);
            sKeys.put("layout/fragment_project_0", R.layout.fragment_project);
            sKeys.put("layout/fragment_project_create_0", R.layout.fragment_project_create);
            sKeys.put("layout/fragment_project_list_0", R.layout.fragment_project_list);
            sKeys.put("layout/fragment_project_picker_0", R.layout.fragment_project_picker);
            sKeys.put("layout/fragment_receipt_0", R.layout.fragment_receipt);
            // From fragment_settings onward, these entries match the layouts handled by
            // createSecondGroupBinding. The map itself has no grouping, because HashMap lookup
            // does not depend on the local ids.
            sKeys.put("layout/fragment_settings_0", R.layout.fragment_settings);
            sKeys.put("layout/fragment_share_0", R.layout.fragment_share);
            sKeys.put("layout/fragment_sort_field_0", R.layout.fragment_sort_field);
            sKeys.put("layout/fragment_term_service_0", R.layout.fragment_term_service);
            sKeys.put("layout/fragment_user_clear_policy_0", R.layout.fragment_user_clear_policy);
            sKeys.put("layout/fragment_wait_verify_list_0", R.layout.fragment_wait_verify_list);
            sKeys.put("layout/item_detail_conent_0", R.layout.item_detail_conent);
            sKeys.put("layout/item_detail_title_0", R.layout.item_detail_title);
            sKeys.put("layout/item_project_0", R.layout.item_project);
            sKeys.put("layout/item_project_pick_0", R.layout.item_project_pick);
            sKeys.put("layout/item_receipt_0", R.layout.item_receipt);
            sKeys.put("layout/item_result_bottom_0", R.layout.item_result_bottom);
            sKeys.put("layout/item_result_detail_0", R.layout.item_result_detail);
            sKeys.put("layout/item_section_title_0", R.layout.item_section_title);
            sKeys.put("layout/layout_camera_bottom_0", R.layout.layout_camera_bottom);
            sKeys.put("layout/layout_empty_0", R.layout.layout_empty);
            sKeys.put("layout/layout_offline_0", R.layout.layout_offline);
            sKeys.put("layout/layout_permission_tips_0", R.layout.layout_permission_tips);
            sKeys.put("layout/layout_showcase_main_shot_0", R.layout.layout_showcase_main_shot);
            sKeys.put("layout/layout_showcase_photo_sample_0", R.layout.layout_showcase_photo_sample);
            sKeys.put("layout/widget_account_menu_item_0", R.layout.widget_account_menu_item);
            sKeys.put("layout/widget_bottom_toolbar_0", R.layout.widget_bottom_toolbar);
            sKeys.put("layout/widget_check_item_0", R.layout.widget_check_item);
            sKeys.put("layout/widget_normal_toolbar_0", R.layout.widget_normal_toolbar);
            // Last of the 75 puts, one for each LAYOUT_ constant. A layout added elsewhere without
            // a matching line here can still be bound by getDataBinder, but getLayoutId returns 0
            // for its tag.
            sKeys.put("layout/widget_receipt_option_0", R.layout.widget_receipt_option);
        }
    }
}
