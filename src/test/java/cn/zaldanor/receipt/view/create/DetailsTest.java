/*
 * Checks that the invoice details screen shows only the numeric detail fields with their total. A
 * MainActivity is set up until a user session exists. One invoice with three detail fields is then
 * saved through the call helper from ReceiptViewerTest, and its id is read back from the index
 * list. Its full detail is passed to DetailsActivity.start, and the intent that start records on
 * the host is replayed to build the details screen, whose rows and back button are checked.
 */
package cn.zaldanor.receipt.view.create;

import static cn.zaldanor.receipt.view.create.ReceiptViewerTest.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.LinearLayout;

import cn.zaldanor.receipt.AppTestBase;
import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.view.main.MainActivity;

import com.test.generatedAPI.API.enums.InvoiceFieldType;
import com.test.generatedAPI.API.enums.QueryType;
import com.test.generatedAPI.API.enums.SortField;
import com.test.generatedAPI.API.item.GetIndexListMessage;
import com.test.generatedAPI.API.item.GetInvoiceDetailMessage;
import com.test.generatedAPI.API.item.UpdateInvoiceInfoMessage;
import com.test.generatedAPI.API.model.InvoiceFieldFormat;
import com.zaldanor.commons.storage.PersistData;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DetailsTest extends AppTestBase {

    @Test
    public void showsTheInvoicesItemTableWithTheAmountTotal() {
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Requests need the session that the main screen stores, so nothing is sent until it is
        // present.
        waitFor(() -> PersistData.getUserSession() != null);
        List<InvoiceFieldFormat> details = new ArrayList<>();
        // Each row holds a name, a value and a field type; the type string must match an
        // InvoiceFieldType constant or valueOf throws. Only the two Double rows are expected in
        // the table; the Text row must not appear.
        String[][] fields = {{"Tax", "1.5", "Double"}, {"Pretax", "8.25", "Double"}, {"Remarks", "Lunch", "Text"}};
        for (String[] f : fields) {
            InvoiceFieldFormat field = new InvoiceFieldFormat();
            field.setName(f[0]);
            field.setAliasName(f[0]);
            field.setValue(f[1]);
            field.setType(InvoiceFieldType.valueOf(f[2]));
            details.add(field);
        }
        call(new UpdateInvoiceInfoMessage(null, 9.75, new Date(), 0L, null, "10900", 0, details, null));
        // The id comes from the first entry of page 0 (20 items) sorted by create date, and the
        // test relies on that being the invoice just saved.
        long id = call(new GetIndexListMessage(null, SortField.CreateDate, QueryType.Up, 0L, 20L, null))
                .getIndexList().getInvoiceList().get(0).getId();

        DetailsActivity.start(host, call(new GetInvoiceDetailMessage(id)).getInvoice());
        DetailsActivity screen = Robolectric.buildActivity(DetailsActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        LinearLayout ll = screen.findViewById(R.id.ll);
        assertEquals(8, ll.getChildCount()); // title, two numeric fields, total; a divider after each
        String[][] rows = {{"Name", "Amount"}, {"Tax", "1.50"}, {"Pretax", "8.25"}, {"Total", "9.75"}};
        for (int r = 0; r < rows.length; r++) {
            // A divider follows each row, so row r is child 2r; Total (r = 3) is child 6. Amounts
            // show two decimals, so 1.5 must read 1.50, and 9.75 equals both 1.50 + 8.25 and the
            // amount saved with the invoice.
            for (String text : rows[r]) assertNotNull(text, findText(ll.getChildAt(2 * r), text));
        }
        click(screen.findViewById(R.id.iv_back));
        assertTrue(screen.isFinishing());
    }
}
