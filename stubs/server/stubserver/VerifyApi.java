// Stand-in for the app's server (invoice verification): a saved invoice waits for verification
// until verified; each verification costs PaymentApi.PRICE points and gives a result that the
// tax registry would, here computed from the invoice's own fields: Exceeded for an invoice more
// than a year old, Nonexistent when the code is not 10 or 12 digits or the number not 8,
// Inconsistent when a value sent differs from the invoice's own or the pre-tax amount is above the
// total, else Success. An invoice is verified at most MAX_VERIFICATIONS times. The verify lists
// page the waiting or the verified invoices; every invoice the server answers carries its
// verification. A Nonexistent or Inconsistent result is confirmed by saving the invoice
// (update_invoice_info) with verify_status set to the matching confirmed state.
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.ToLongFunction;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static stubserver.StubServer.map;

final class VerifyApi {
    static final int VERIFY_COUNT_LIMIT = 10050, VERIFY_INVALID_PARAMETERS = 10051;
    static final int MAX_VERIFICATIONS = 5;
    /** VerifyState codes; None and Wait count as waiting. */
    static final int WAIT = 1, SUCCESS = 2, EXCEEDED = 3, INCONSISTENT = 4, NONEXISTENT = 5,
            INCONSISTENT_CONFIRM = 6, NONEXISTENT_CONFIRM = 7;
    /** The detail names a verification needs, and those shown with its result. */
    static final String REQUIRED = "[\"code\",\"number\",\"date\",\"pretax_amount\"]";
    static final String ITEMS = "[\"code\",\"number\",\"date\",\"check_code\",\"pretax_amount\"]";
    private static final long YEAR = 365L * 24 * 3600;

    static final class Verification {
        int state;
        long time;
        final List<Long> times = new ArrayList<>();
    }

    static void register(StubServer server, PaymentApi payments) {
        Store s = server.store;

        server.post("v2/verify/get_verify_list", true, r -> {
            boolean verified = r.code("verify_status", 0, 1) == 1;
            int sort = r.code("sort_field", 0, 1);
            long page = r.lng("offset"), count = r.lng("limit");
            if (page < 0 || count <= 0) throw Req.invalid("offset and limit must be positive");
            List<Store.Invoice> list = new ArrayList<>();
            for (Store.Invoice i : s.saved(r.user, null)) if ((state(s, i) > WAIT) == verified) list.add(i);
            ToLongFunction<Store.Invoice> key = sort == 0 ? i -> i.date : i -> i.createdAt;
            list.sort(Comparator.comparingLong(key).thenComparingLong(i -> i.id).reversed());
            int from = (int) Math.min(list.size(), page * count);
            List<Map<String, Object>> invoices = new ArrayList<>();
            for (Store.Invoice i : list.subList(from, (int) Math.min(list.size(), from + count))) {
                invoices.add(s.invoiceJson(i, r.base));
            }
            return map("data", map("invoices", invoices), "ids", Store.idList(list));
        });

        server.post("v2/verify/verify_invoice", true, r -> {
            Store.Invoice i = s.invoice(r.user, r.lng("invoice_id"));
            r.integer("verify_times"); // the client's tag of the request
            Verification v = s.verifications.computeIfAbsent(i.id, k -> new Verification());
            if (v.times.size() >= MAX_VERIFICATIONS) {
                throw new StubServer.ApiError(VERIFY_COUNT_LIMIT, "the invoice has been verified " + MAX_VERIFICATIONS + " times");
            }
            String code = r.opt("code"), number = r.opt("number"), pretax = r.opt("pretax_amount");
            Long date = r.optLng("date");
            if (code == null || number == null || date == null || pretax == null) {
                throw new StubServer.ApiError(VERIFY_INVALID_PARAMETERS, "code, number, date and pretax_amount are needed");
            }
            double pretaxAmount = Req.toDouble("pretax_amount", pretax);
            int state = result(i, code.trim(), number.trim(), date, r.opt("check_code"), pretaxAmount);
            payments.pay(r.user, "Verification of invoice " + i.id);
            v.state = state;
            v.time = Store.now();
            v.times.add(v.time);
            return map("verify_status", v.state, "verify_time", v.time, "verify_items", ITEMS);
        });

        // The user accepts a Nonexistent or Inconsistent result by saving the invoice with the
        // matching confirmed state.
        StubServer.Api update = server.api("v2/item/update_invoice_info");
        server.post("v2/item/update_invoice_info", true, r -> {
            Long status = r.optLng("verify_status");
            Verification v = status == null ? null : s.verifications.get(s.invoice(r.user, r.lng("id")).id);
            int confirmed = v == null ? 0 : v.state == NONEXISTENT ? NONEXISTENT_CONFIRM
                    : v.state == INCONSISTENT ? INCONSISTENT_CONFIRM : 0;
            if (status != null && status != confirmed) {
                throw Req.invalid("only a nonexistent or inconsistent result can be confirmed");
            }
            Map<String, Object> reply = update.call(r);
            if (v != null) v.state = confirmed;
            return reply;
        });
    }

    private static int state(Store s, Store.Invoice i) {
        Verification v = s.verifications.get(i.id);
        return v == null ? 0 : v.state;
    }

    private static int result(Store.Invoice i, String code, String number, long date, String checkCode, double pretax) {
        if (Store.now() - date > YEAR) return EXCEEDED;
        if (!code.matches("\\d{10}|\\d{12}") || !number.matches("\\d{8}")) return NONEXISTENT;
        String ownPretax = detail(i, "pretax_amount"), ownCheckCode = detail(i, "check_code");
        boolean same = code.equals(detail(i, "code")) && number.equals(detail(i, "number"))
                && date / 86400 == i.date / 86400
                && ownPretax != null && ownPretax.matches("-?\\d+(\\.\\d+)?")
                && Math.abs(pretax - Double.parseDouble(ownPretax)) < 0.005
                && (ownCheckCode == null || ownCheckCode.equals(checkCode));
        return same && pretax <= i.amount ? SUCCESS : INCONSISTENT;
    }

    /** The value of the invoice's detail with this name, or null. */
    private static String detail(Store.Invoice i, String name) {
        for (JsonElement e : i.detail) {
            JsonObject o = e.getAsJsonObject();
            if (name.equalsIgnoreCase(o.get("name").getAsString())) return o.get("value").getAsString().trim();
        }
        return null;
    }

    /** Adds the invoice's verification to its JSON (Store.invoiceJson). */
    static Map<String, Object> withVerification(Store s, Store.Invoice i, Map<String, Object> json) {
        Verification v = s.verifications.get(i.id);
        List<Map<String, Object>> records = new ArrayList<>();
        if (v != null) for (long t : v.times) records.add(map("time", t));
        json.put("verify_status", state(s, i));
        if (v != null && v.time > 0) json.put("verify_time", v.time);
        json.put("verify_items", ITEMS);
        json.put("verify_records", records);
        json.put("required_fields", REQUIRED);
        return json;
    }
}
