/*
 * Tests ReceiptViewActivity, a pager over one project's invoices that takes its starting state
 * from the static ReceiptViewActivity.loadingStatus, set before each build. Each test logs in
 * through MainActivity, seeds invoices with call, and builds a LoadingStatus from a page it
 * fetched itself. It then checks that reaching either end of the pager loads more invoices while
 * the shown one stays in place, and that deleting and moving to another project reach the server.
 * call is also used by other tests in this package.
 */
package cn.zaldanor.receipt.view.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import cn.zaldanor.receipt.AppTestBase;
import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.model.LoadingStatus;
import cn.zaldanor.receipt.view.main.MainActivity;

import com.test.generatedAPI.API.enums.QueryType;
import com.test.generatedAPI.API.enums.SortField;
import com.test.generatedAPI.API.item.GetIndexListMessage;
import com.test.generatedAPI.API.item.UpdateInvoiceInfoMessage;
import com.test.generatedAPI.API.model.Project;
import com.test.generatedAPI.API.model.SimpleInvoice;
import com.test.generatedAPI.API.project.CreateProjectMessage;
import com.test.generatedAPI.API.project.GetProjectListMessage;
import com.zaldanor.commons.server.ServerConnector;
import com.zaldanor.commons.storage.PersistData;

import org.junit.Test;
import org.robolectric.Robolectric;

import com.test.generatedAPI.template.APIDefinition;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ReceiptViewerTest extends AppTestBase {

    /** Sends a request as the app does; its reply comes on the main looper. */
    static <T extends APIDefinition> T call(T message) {
        // Subscribes to ServerConnector.request and uses waitFor to block until the first reply
        // arrives. An error is only printed, so a failing request appears as a wait that is never
        // satisfied, not as an exception.
        List<T> reply = new ArrayList<>();
        ServerConnector.request(message).subscribe(reply::add, Throwable::printStackTrace);
        waitFor(() -> !reply.isEmpty());
        return reply.get(0);
    }

    /**
     * index is a page number of 20 invoices in create-date order; with 25 invoices, page 1 holds
     * the last 5.
     */
    static List<SimpleInvoice> page(Project project, long index) {
        return call(new GetIndexListMessage(null, SortField.CreateDate, QueryType.Up, index, 20L, project.getId()))
                .getIndexList().getInvoiceList();
    }

    @Test
    public void loadingEarlierInvoicesKeepsTheShownOne() {
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> PersistData.getUserSession() != null);
        Project project = call(new GetProjectListMessage()).getProjectList().get(0);
        for (int i = 0; i < 45; i++) { // 20 in January 1970, then 25 from March
            // Dates are whole days from the epoch: i < 20 gives days 1 to 20, and the rest use i +
            // 40, which gives days 60 to 84.
            call(new UpdateInvoiceInfoMessage(null, 10.0 + i, new Date(86400000L * (i < 20 ? i + 1 : i + 40)), 0L,
                    null, "10900", 0, null, project.getId()));
        }
        Date january = new Date(86400000L * 10);
        List<SimpleInvoice> first = call(new GetIndexListMessage(january, SortField.Date, QueryType.Up, 0L, 20L,
                project.getId())).getIndexList().getInvoiceList();
        // The three int arguments end with the starting pager position: 1 here, and 19 in the next
        // test, where the pager opens at 19.
        ReceiptViewActivity.loadingStatus = new LoadingStatus(SortField.Date, january, project, QueryType.Up, 0, 0, 1, first);
        ReceiptViewActivity viewer = Robolectric.buildActivity(ReceiptViewActivity.class).setup().get();
        ViewPager vp = viewer.findViewById(R.id.vp);
        // Reaching item 0 puts 5 more invoices in front, so the count goes from 20 to 25 and the
        // current item moves to 5, where first's first invoice now sits.
        vp.setCurrentItem(0); // the first page asks for the invoices after January
        waitFor(() -> vp.getAdapter().getCount() == 25);
        assertEquals(5, vp.getCurrentItem());
        assertEquals(5, viewer.currentPage);
        assertEquals(first.get(0).getId(), ((ReceiptFragment) ((FragmentStatePagerAdapter) vp.getAdapter()).getItem(5)).getInvoiceId());
    }

    @Test
    public void pagesThroughAProjectLoadingTheNextPageDeletesAndSaves() {
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> PersistData.getUserSession() != null);
        Project project = call(new GetProjectListMessage()).getProjectList().get(0);
        for (int i = 0; i < 25; i++) {
            call(new UpdateInvoiceInfoMessage(null, 10.0 + i, new Date(86400000L * (i + 1)), 0L, null,
                    "10900", 0, null, project.getId()));
        }
        List<SimpleInvoice> first = page(project, 0);
        // With no loading status the viewer has nothing to show and finishes at once.
        ReceiptViewActivity.loadingStatus = null; // as when the process was lost
        assertTrue(Robolectric.buildActivity(ReceiptViewActivity.class).setup().get().isFinishing());
        ReceiptViewActivity.loadingStatus = new LoadingStatus(SortField.CreateDate, null, project, QueryType.Up, 0, 0, 19, first);
        ReceiptViewActivity viewer = Robolectric.buildActivity(ReceiptViewActivity.class).setup().get();
        ViewPager vp = viewer.findViewById(R.id.vp);
        assertEquals(19, vp.getCurrentItem());
        waitFor(() -> vp.getAdapter().getCount() == 25); // the last page asked for the next one

        vp.setCurrentItem(24);
        // idle lets the page change settle so that iv_setting acts on the invoice at position 24.
        idle();
        // last is the 25th invoice (page 1, item 4), the one shown at position 24. Clicking
        // iv_setting deletes it, leaving 4 on page 1 and 24 pager items.
        long last = page(project, 1).get(4).getId();
        click(viewer.findViewById(R.id.iv_setting));
        waitFor(() -> page(project, 1).size() == 4);
        assertEquals(24, vp.getAdapter().getCount());
        assertTrue(page(project, 1).stream().noneMatch(i -> i.getId() == last));

        Project trip = call(new CreateProjectMessage("Trip")).getProject();
        // onProjectSelected is called directly in place of the picker; saving then moves the
        // current invoice, now the 24th (page 1, item 3), to Trip.
        viewer.onProjectSelected(trip); // as the project picker hands it back
        long moved = page(project, 1).get(3).getId();
        click(viewer.findViewById(R.id.ll_save));
        assertTrue(viewer.isFinishing());
        // Trip is new, so the single invoice on its first page must be the moved one.
        waitFor(() -> page(trip, 0).size() == 1);
        assertEquals(moved, (long) page(trip, 0).get(0).getId());
    }
}
