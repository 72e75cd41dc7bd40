// Stand-in for the app's server (categories): each user has the catalogue's categories and the
// ones the user created, in the user's order, some hidden. A new category takes a name unique
// among the user's and an icon of the catalogue (offered in two groups); a reorder gives the new
// order and the visible ones, at least one. The item area lists the visible ones in this order.
package stubserver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.StubServer.CUSTOMIZE_MESSAGE;
import static stubserver.StubServer.map;
import static stubserver.StubServer.message;

final class CategoryApi {
    /** The icons offered for new categories: catalogue ids in two groups. */
    private static final long[][] ICON_GROUPS = {{1, 2, 3, 7}, {4, 5, 6, 8}};

    static void register(StubServer server) {
        Store s = server.store;

        server.post("v2/category/get_category_list", true, r -> {
            List<Map<String, Object>> records = new ArrayList<>();
            for (long id : order(s, r.user)) records.add(json(s, r.user, id));
            return map("records", records);
        });

        server.post("v2/category/get_category_icons", true, r -> {
            List<Map<String, Object>> groups = new ArrayList<>();
            for (long[] group : ICON_GROUPS) {
                List<Map<String, Object>> icons = new ArrayList<>();
                for (long id : group) icons.add(map("id", id, "image_url", Store.category(id)[2] + ".png"));
                groups.add(map("icons", icons));
            }
            return map("icon_groups", groups);
        });

        server.post("v2/category/create_category", true, r -> {
            long icon = r.lng("icon_id");
            if (icon != (Long) Store.category(icon)[0]) throw Req.invalid("no such icon: " + icon);
            String name = r.str("name").trim();
            if (name.isEmpty()) throw Req.invalid("name is empty");
            List<Long> order = order(s, r.user);
            for (long id : order) {
                if (((String) s.categoryRow(id)[1]).equalsIgnoreCase(name)) {
                    throw new StubServer.ApiError(CUSTOMIZE_MESSAGE, "a category named \"" + name + "\" already exists");
                }
            }
            Object[] c = Store.category(icon);
            long id = s.newId();
            while (id == (Long) Store.category(id)[0]) id = s.newId(); // the catalogue's ids stay its own
            s.customCategories.put(id, new Object[]{id, name, c[2], c[3]});
            order.add(id);
            return map("category", json(s, r.user, id));
        });

        server.post("v2/category/reorder_categories", true, r -> {
            List<Long> order = order(s, r.user);
            Set<Long> ids = new LinkedHashSet<>(r.ids("ids"));
            Set<Long> visible = new HashSet<>(r.ids("visible_ids"));
            List<Long> given = new ArrayList<>(ids);
            given.addAll(visible);
            for (long id : given) if (!order.contains(id)) throw Req.invalid("no such category: " + id);
            if (visible.isEmpty()) throw Req.invalid("at least one category must stay visible");
            for (long id : order) if (!ids.contains(id)) ids.add(id);
            order.clear();
            order.addAll(ids);
            Set<Long> hidden = s.hiddenCategories.get(r.user.id);
            hidden.clear();
            for (long id : order) if (!visible.contains(id)) hidden.add(id);
            return message("categories reordered");
        });
    }

    /** The user's category ids in order; a user starts with the catalogue's, all visible. */
    static List<Long> order(Store s, Store.User u) {
        List<Long> order = s.categoryOrder.get(u.id);
        if (order == null) {
            order = new ArrayList<>();
            for (Object[] c : Store.CATEGORIES) order.add((Long) c[0]);
            s.categoryOrder.put(u.id, order);
            s.hiddenCategories.put(u.id, new HashSet<>());
        }
        return order;
    }

    private static Map<String, Object> json(Store s, Store.User u, long id) {
        Map<String, Object> json = s.categoryJson(id);
        json.put("hidden", s.hiddenCategories.get(u.id).contains(id));
        return json;
    }
}
