// Stand-in for the app's server (bills and export): the bill page's invoice list over a month
// range, the projects offered for export, mailing a bill (recorded, not sent) and the HTML bill
// preview the app opens in a WebView.
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.ToLongFunction;

import static stubserver.StubServer.EMAIL_ADDRESS_FORMAT_ERROR;
import static stubserver.StubServer.esc;
import static stubserver.StubServer.map;
import static stubserver.StubServer.message;

final class BillApi {
    static void register(StubServer server) {
        Store s = server.store;

        // Saved invoices whose sort date falls in start_month..end_month (whole months), newest
        // first, paged when page_index/page_count are given; the id list and the first and last
        // months cover all of them.
        server.post("v2/bill/bill_create_page", true, r -> {
            int sort = r.code("sort_field", 0, 1);
            Long start = r.optLng("start_month"), end = r.optLng("end_month"), projectId = r.optLng("project_id");
            Long page = r.optLng("page_index"), count = r.optLng("page_count");
            if (projectId != null) s.project(r.user, projectId);
            ToLongFunction<Store.Invoice> key = sort == 0 ? i -> i.date : i -> i.createdAt;
            List<Store.Invoice> list = new ArrayList<>();
            for (Store.Invoice i : s.saved(r.user, projectId)) {
                long k = key.applyAsLong(i);
                if ((start == null || k >= Store.monthStart(start)) && (end == null || k < Store.nextMonth(end))) list.add(i);
            }
            list.sort((a, b) -> a == b ? 0 : key.applyAsLong(a) != key.applyAsLong(b)
                    ? Long.compare(key.applyAsLong(b), key.applyAsLong(a)) : Long.compare(b.id, a.id));
            List<Store.Invoice> shown = list;
            if (page != null && count != null && count > 0 && page >= 0) {
                int from = (int) Math.min(list.size(), page * count);
                shown = list.subList(from, (int) Math.min(list.size(), from + count));
            }
            long now = Store.now();
            long first = list.isEmpty() ? (start != null ? start : now) : key.applyAsLong(list.get(list.size() - 1));
            long last = list.isEmpty() ? (end != null ? end : now) : key.applyAsLong(list.get(0));
            return map("invoice_list", s.invoicesJson(shown, r.base), "invoice_id_list", Store.idList(list),
                    "first_invoice_month", Store.monthStart(first), "last_invoice_month", Store.monthStart(last));
        });

        server.post("v2/bill/export_project_page", true, r -> map("project_list", ProjectApi.list(s, r)));

        server.post("v2/bill/send_bill_by_mail", true, r -> {
            List<Long> ids = r.ids("invoice_id_list");
            if (ids.isEmpty()) throw Req.invalid("invoice_id_list is empty");
            for (long id : ids) s.invoice(r.user, id);
            String to = r.str("to_mail").trim(), cc = r.opt("cc_mail") == null ? "" : r.opt("cc_mail").trim();
            for (String mail : cc.isEmpty() ? new String[]{to} : new String[]{to, cc}) {
                if (!UserApi.EMAIL.matcher(mail).matches()) {
                    throw new StubServer.ApiError(EMAIL_ADDRESS_FORMAT_ERROR, "not an email address: " + mail);
                }
            }
            s.mails.add(new StubServer.Mail(r.user.id, to, cc.isEmpty() ? null : cc, ids));
            System.out.println("[stub server] bill mail to " + to + " of invoices " + ids);
            return message("the bill has been sent");
        });

        // clientH5/bill_preview.html?invoice_id_list=[..]&user_id=..&access_token=..
        server.page("clientH5/bill_preview.html", (r, rest) -> {
            if (!rest.isEmpty()) return null;
            r.user = s.sessionUser(r.opt("user_id"), r.opt("access_token"));
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            StringBuilder rows = new StringBuilder();
            double total = 0;
            for (long id : r.ids("invoice_id_list")) {
                Store.Invoice i = s.invoice(r.user, id);
                total += i.amount;
                rows.append("<tr><td>").append(day.format(new Date(i.date * 1000))).append("</td><td>")
                        .append(esc((String) s.categoryRow(i.consumeType)[1])).append("</td><td>")
                        .append(esc(i.invoiceType)).append("</td><td>")
                        .append(String.format(Locale.US, "%.2f", i.amount)).append("</td></tr>");
            }
            return StubServer.Reply.html("Bill preview", "<table><tr><th>Date</th><th>Category</th><th>Type</th>"
                    + "<th>Amount</th></tr>" + rows + "</table><p>Total: " + String.format(Locale.US, "%.2f", total) + "</p>");
        });
    }
}
