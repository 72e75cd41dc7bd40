// Stand-in for the app's server (invoices): an uploaded picture, or a sample kind, becomes an
// unsaved draft (no recognition is done: amount 0, today's date, the default category; a sample's
// picture, which the server draws, is all invoice, and its region says so; a picture of one colour
// shows no invoice, and its draft says so by its type); drafts
// are saved, edited, moved, deleted or cleared; the index list pages a user's saved invoices with
// monthly totals; the consumption categories are the user's visible ones in the user's order
// (CategoryApi), and the catalogue's icons are served as plain colour squares.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.function.ToLongFunction;

import javax.imageio.ImageIO;

import static stubserver.StubServer.INVALID_IMAGE;
import static stubserver.StubServer.map;
import static stubserver.StubServer.message;

final class InvoiceApi {
    /** Sample kinds by their code 1..6: invoice type name, amount, category, picture colour. */
    private static final Object[][] SAMPLES = {null,
            {"VAT invoice", 1060.0, 4L, 0xD7CCC8}, {"Train ticket", 553.5, 2L, 0xBBDEFB},
            {"Taxi receipt", 36.0, 2L, 0xFFF9C4}, {"Flight itinerary", 1280.0, 2L, 0xC5CAE9},
            {"Bus ticket", 45.0, 2L, 0xC8E6C9}, {"Quota invoice", 100.0, 8L, 0xFFCCBC}};
    /** The invoice type the app takes for "this picture is no invoice". */
    private static final String NOT_AN_INVOICE = "00000";
    /** The MULTIPLE sample (7) stands for one picture holding several invoices. */
    private static final int[] MULTIPLE_SAMPLE = {3, 6, 2};

    static void register(StubServer server) {
        Store s = server.store;

        server.post("v2/item/recognized_invoice_new", true, r -> {
            r.code("is_multiple", 0, 2);
            Integer sample = r.optInt("sample_invoice");
            List<Store.Invoice> drafts = new ArrayList<>();
            if (sample != null && Req.inRange("sample_invoice", sample, 0, 7) != 0) {
                for (int kind : sample == 7 ? MULTIPLE_SAMPLE : new int[]{sample}) {
                    Object[] k = SAMPLES[kind];
                    Store.Invoice i = s.newInvoice(r.user);
                    i.invoiceType = (String) k[0];
                    i.amount = (Double) k[1];
                    i.consumeType = (Long) k[2];
                    i.entryId = s.newEntry(r.user, new Req.Upload("sample.png", "image/png",
                            StubServer.png(600, 400, (Integer) k[3]))).id;
                    JsonObject remark = new JsonObject();
                    remark.addProperty("name", "remarks");
                    remark.addProperty("type", 7);
                    remark.addProperty("alias_name", "Remarks");
                    remark.addProperty("value", "Sample " + k[0]);
                    i.detail.add(remark);
                    JsonObject region = new JsonObject();
                    JsonArray corners = new JsonArray();
                    for (int[] c : new int[][]{{0, 0}, {600, 0}, {600, 400}, {0, 400}}) {
                        JsonObject point = new JsonObject();
                        point.addProperty("x", c[0]);
                        point.addProperty("y", c[1]);
                        corners.add(point);
                    }
                    region.addProperty("name", "invoice");
                    region.addProperty("rotation", 0);
                    region.add("point", corners);
                    i.regions.add(region);
                    drafts.add(i);
                }
            } else {
                Req.Upload file = r.files.get("image_file");
                if (file == null) throw Req.invalid("image_file is required");
                if (file.data.length == 0) throw new StubServer.ApiError(INVALID_IMAGE, "the image is empty");
                Store.Invoice i = s.newInvoice(r.user);
                i.entryId = s.newEntry(r.user, file).id;
                i.repeatOf = s.repeatOf(i);
                if (blank(file.data)) i.type = NOT_AN_INVOICE;
                drafts.add(i);
            }
            return map("data", s.invoicesJson(drafts, r.base));
        });

        // Editing from the invoice screen saves the invoice; without an id it is a new one.
        server.post("v2/item/update_invoice_info", true, r -> {
            Store.Invoice i = update(s, r.user, r::opt, r.files.get("image_file"));
            s.markSaved(r.user, i);
            return message("invoice saved");
        });

        // Items without an id become new saved invoices; the others keep their saved state.
        server.post("v2/item/update_all_invoice_info", true, r -> {
            for (JsonElement e : Req.jsonArray("invoice_list", r.str("invoice_list"))) {
                JsonObject o = e.getAsJsonObject();
                Function<String, String> field = k -> !o.has(k) || o.get(k).isJsonNull() ? null
                        : o.get(k).isJsonPrimitive() ? o.get(k).getAsString() : o.get(k).toString();
                boolean isNew = field.apply("id") == null;
                Store.Invoice i = update(s, r.user, field, null);
                if (isNew || i.saved) s.markSaved(r.user, i);
            }
            return message("invoices updated");
        });

        server.post("v2/item/save_invoice_list", true, r -> {
            for (Store.Invoice i : invoices(s, r)) s.markSaved(r.user, i);
            return message("invoices saved");
        });

        server.post("v2/item/clear_unsaved_invoices", true, r -> {
            s.delete(i -> i.userId == r.user.id && !i.saved);
            return message("unsaved invoices cleared");
        });

        server.post("v2/item/delete_invoice", true, r -> {
            s.invoices.remove(s.invoice(r.user, r.lng("invoice_id")).id);
            return message("invoice deleted");
        });

        server.post("v2/item/delete_invoices", true, r -> {
            for (Store.Invoice i : invoices(s, r)) s.invoices.remove(i.id);
            return message("invoices deleted");
        });

        server.post("v2/item/get_invoice_detail", true,
                r -> map("data", s.invoiceJson(s.invoice(r.user, r.lng("invoice_id")), r.base)));

        server.post("v2/item/get_consumption_categories", true, r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (long id : CategoryApi.order(s, r.user)) {
                if (!s.hiddenCategories.get(r.user.id).contains(id)) list.add(s.categoryJson(id));
            }
            return map("data", list);
        });

        server.post("v2/item/get_index_list", true, r -> indexList(s, r));

        server.page("dist/img/consume_categories_icon/android/xxxhdpi/", (r, icon) -> {
            for (Object[] c : Store.CATEGORIES) {
                int rgb = (Integer) c[3];
                if (icon.equals(c[2] + ".png")) return new StubServer.Reply("image/png", StubServer.png(96, 96, rgb));
                // the pressed icon is a darker shade
                int dark = ((rgb >> 17 & 0x7F) << 16) | ((rgb >> 9 & 0x7F) << 8) | (rgb >> 1 & 0x7F);
                if (icon.equals(c[2] + "_press.png")) return new StubServer.Reply("image/png", StubServer.png(96, 96, dark));
            }
            return null;
        });
    }

    /** Whether the picture is of one colour only, so that it shows no invoice at all. */
    private static boolean blank(byte[] data) {
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(data));
            for (int y = 0; image != null && y < image.getHeight(); y++) {
                for (int x = 0; x < image.getWidth(); x++) {
                    if (image.getRGB(x, y) != image.getRGB(0, 0)) return false;
                }
            }
            return image != null;
        } catch (IOException e) {
            return false;
        }
    }

    private static List<Store.Invoice> invoices(Store s, Req r) {
        List<Store.Invoice> list = new ArrayList<>();
        for (long id : r.ids("invoice_id_list")) list.add(s.invoice(r.user, id));
        return list;
    }

    /**
     * Applies the fields of update_invoice_info or of one update_all_invoice_info item: amount,
     * date, item_entry_id, type and consume_type are required; invoice_detail and project_id are
     * optional; a new picture replaces the entry. Everything is checked before anything changes.
     */
    private static Store.Invoice update(Store s, Store.User u, Function<String, String> field, Req.Upload image) {
        String id = field.apply("id"), detail = field.apply("invoice_detail"), project = field.apply("project_id");
        Store.Invoice i = id == null ? null : s.invoice(u, Req.toLong("id", id));
        double amount = Req.toDouble("amount", required(field, "amount"));
        long date = Req.toLong("date", required(field, "date"));
        long entryId = Req.toLong("item_entry_id", required(field, "item_entry_id"));
        String type = required(field, "type");
        long category = Req.toLong("consume_type", required(field, "consume_type"));
        JsonArray details = detail == null ? null : Req.jsonArray("invoice_detail", detail);
        if (details != null) {
            for (JsonElement e : details) {
                JsonObject o = e.getAsJsonObject();
                for (String k : new String[]{"name", "type", "alias_name", "value"}) {
                    if (!o.has(k) || o.get(k).isJsonNull()) throw Req.invalid("invoice_detail needs " + k);
                }
                Req.inRange("invoice_detail type", o.get("type").getAsInt(), 0, 7);
            }
        }
        Store.Project p = project == null ? null : s.project(u, Req.toLong("project_id", project));
        if (entryId != 0 && image == null) s.entry(u, entryId);
        if (i == null) i = s.newInvoice(u);
        i.amount = amount;
        i.date = date;
        i.type = type;
        i.consumeType = (Long) s.categoryRow(category)[0];
        if (details != null) i.detail = details;
        if (p != null) i.projectId = p.id;
        i.entryId = image != null ? s.newEntry(u, image).id : entryId;
        return i;
    }

    private static String required(Function<String, String> field, String key) {
        String value = field.apply(key);
        if (value == null) throw Req.invalid(key + " is required");
        return value;
    }

    /**
     * A user's saved invoices (of one project if given), newest first by invoice date
     * (sort_field 0) or created date (1). date anchors the list at the end of its month, or at
     * the newest invoice when absent, and total_amount.date answers that anchor. query_type Up (0)
     * pages the invoices up to the anchor going back in time; Down (1) pages those after it
     * going forward, each page still newest first. Totals cover all the matching invoices, per
     * month of the sort date.
     */
    private static Map<String, Object> indexList(Store s, Req r) {
        int sort = r.code("sort_field", 0, 1), query = r.code("query_type", 0, 1);
        long page = r.lng("page_index"), count = r.lng("page_count");
        if (page < 0 || count <= 0) throw Req.invalid("page_index and page_count must be positive");
        Long date = r.optLng("date"), projectId = r.optLng("project_id");
        if (projectId != null) s.project(r.user, projectId);
        ToLongFunction<Store.Invoice> key = sort == 0 ? i -> i.date : i -> i.createdAt;
        List<Store.Invoice> all = s.saved(r.user, projectId);
        long anchor = date != null ? date : Store.now();
        for (Store.Invoice i : all) if (date == null) anchor = Math.max(anchor, key.applyAsLong(i));
        long bound = Store.nextMonth(anchor) - 1;
        double total = 0;
        TreeMap<Long, Double> months = new TreeMap<>(Collections.reverseOrder());
        List<Store.Invoice> selected = new ArrayList<>();
        for (Store.Invoice i : all) {
            total += i.amount;
            months.merge(Store.monthStart(key.applyAsLong(i)), i.amount, Double::sum);
            if ((key.applyAsLong(i) <= bound) == (query == 0)) selected.add(i);
        }
        Comparator<Store.Invoice> newestFirst = Comparator.comparingLong(key).thenComparingLong(i -> i.id);
        newestFirst = newestFirst.reversed();
        selected.sort(query == 0 ? newestFirst : newestFirst.reversed());
        int from = (int) Math.min(selected.size(), page * count);
        List<Store.Invoice> slice = new ArrayList<>(selected.subList(from, (int) Math.min(selected.size(), from + count)));
        slice.sort(newestFirst);
        List<Map<String, Object>> totals = new ArrayList<>();
        for (Map.Entry<Long, Double> m : months.entrySet()) totals.add(map("date", m.getKey(), "amount", m.getValue()));
        return map("data", map("total_amount", map("date", anchor, "amount", total),
                "total_amount_list", totals, "invoice_list", s.invoicesJson(slice, r.base)));
    }
}
