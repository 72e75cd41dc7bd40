// Stand-in for the app's server: the item table of an invoice (its "table" in Store.invoiceJson),
// made from the invoice's own detail fields.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.map;

final class DetailTable {

    private DetailTable() {
    }

    /** One row per numeric detail field (Int, Long, Double): its name and its amount, which sums. */
    static Map<String, Object> of(Store.Invoice i) {
        List<Object> items = new ArrayList<>();
        for (JsonElement e : i.detail) {
            JsonObject o = e.getAsJsonObject();
            int type = o.get("type").getAsInt();
            if (type < 1 || type > 3) continue;
            items.add(map("item", new Object[]{map("value", o.get("alias_name").getAsString(), "type", "Text"),
                    map("value", o.get("value").getAsString(), "type", "Amount")}));
        }
        return map("columns", new Object[]{map("title", "Name", "type", "Text", "summable", false),
                map("title", "Amount", "type", "Amount", "summable", true)}, "items", items);
    }
}
