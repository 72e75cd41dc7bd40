package cn.zaldanor.receipt.view.create;

import static cn.zaldanor.receipt.view.create.CaptureTest.follow;
import static cn.zaldanor.receipt.view.create.CaptureTest.press;
import static cn.zaldanor.receipt.view.create.CaptureTest.returnResult;
import static cn.zaldanor.receipt.view.create.CaptureTest.row;
import static cn.zaldanor.receipt.view.create.CaptureTest.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.zaldanor.receipt.AppTestBase;
import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.common.widget.ReceiptOption;
import cn.zaldanor.receipt.model.invoice.ConsumptionCategoryCache;
import cn.zaldanor.receipt.view.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

public class ReceiptEditTest extends AppTestBase {

    /** Saves a sample VAT invoice from the capture screen and opens it from the project's list. */
    static ReceiptFragment openSavedInvoice(MainActivity main) {
        click(main.findViewById(R.id.civ_center));
        ReceiptActivity receipt = follow(main, ReceiptActivity.class);
        TakePhotoActivity take = follow(receipt, TakePhotoActivity.class);
        click(take.findViewById(R.id.ll_zzs));
        returnResult(take, receipt);
        waitFor(() -> ((ViewPager) receipt.findViewById(R.id.vp)).getAdapter().getCount() == 1);
        click(receipt.findViewById(R.id.ll_save));
        click(row(main, "1 invoices"));
        return open(main, "1060.00");
    }

    static ReceiptFragment open(MainActivity main, String amount) {
        click(row(main, amount));
        ReceiptActivity edit = follow(main, ReceiptActivity.class);
        ReceiptFragment page = ((ReceiptAdapter) ((ViewPager) edit.findViewById(R.id.vp)).getAdapter()).getFragments().get(0);
        waitFor(() -> page.getView() != null);
        return page;
    }

    static ReceiptOption option(ReceiptFragment page, int id) {
        return page.getView().findViewById(id);
    }

    @Test
    public void editedFieldsAreSavedToTheServer() {
        MainActivity main = startMain();
        ReceiptFragment page = openSavedInvoice(main);
        option(page, R.id.ro_money).setSubTitle("88.8");
        click(option(page, R.id.ro_date));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(2024, 0, 15);
        date.getButton(Dialog.BUTTON_POSITIVE).performClick();
        click(option(page, R.id.ro_consume_type));
        click(row(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Food"));
        click(page.getView().findViewById(R.id.tv_detail_switch));
        View remarks = findText(page.getView(), "Remarks");
        while (!(remarks instanceof ReceiptOption)) {
            remarks = (View) remarks.getParent();
        }
        ((ReceiptOption) remarks).setSubTitle("Lunch with a client");
        click(page.getActivity().findViewById(R.id.ll_save));
        waitFor(() -> page.getActivity().isFinishing());

        ReceiptFragment again = open(main, "88.80");
        assertEquals("Food", option(again, R.id.ro_consume_type).getSubTitle());
        assertEquals("Jan 15, 2024", option(again, R.id.ro_date).getSubTitle());
        click(again.getView().findViewById(R.id.tv_detail_switch));
        assertNotNull(findText(again.getView(), "Lunch with a client"));
    }

    @Test
    public void wrongAmountAndFutureDateAreRefusedAndAClosedPickerKeepsTheCategory() {
        ConsumptionCategoryCache.setCategoriesCache(null);
        MainActivity main = startMain();
        ReceiptFragment page = openSavedInvoice(main);
        View save = page.getActivity().findViewById(R.id.ll_save);
        option(page, R.id.ro_money).setSubTitle("");
        click(save);
        assertEquals("Amount is required", ShadowToast.getTextOfLatestToast());
        option(page, R.id.ro_money).setSubTitle("12,5x");
        click(save);
        assertEquals("Invalid Amount", ShadowToast.getTextOfLatestToast());
        String today = option(page, R.id.ro_date).getSubTitle();
        click(option(page, R.id.ro_date));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(Calendar.getInstance().get(Calendar.YEAR) + 1, 0, 1);
        date.getButton(Dialog.BUTTON_POSITIVE).performClick();
        assertEquals(today, option(page, R.id.ro_date).getSubTitle());

        click(option(page, R.id.ro_consume_type));
        Dialog picker = ShadowDialog.getLatestDialog();
        row(picker.getWindow().getDecorView(), "Food");
        click(picker.findViewById(R.id.tv_hide));
        assertNotNull(ConsumptionCategoryCache.getCategoriesCache());
        option(page, R.id.ro_money).setSubTitle("20");
        click(save);
        waitFor(() -> page.getActivity().isFinishing());
        assertEquals("Office", option(open(main, "20.00"), R.id.ro_consume_type).getSubTitle());
    }
}
