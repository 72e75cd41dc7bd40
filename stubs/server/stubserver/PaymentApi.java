// Stand-in for the app's server (points and payment): each user has a points balance, starting
// at 0, that verifications are paid from (PRICE points each). Points are bought in charge types
// through Alipay: an order is created unpaid, and only Alipay's notification of the payment
// (v2/payment/alipay_notify, which no app calls: a test makes it, as Alipay's server would) pays
// it and adds its points. Every change of the balance goes to the user's account log. get_user
// answers the user with the points as vip_info.level.
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stubserver.StubServer.map;
import static stubserver.StubServer.message;

final class PaymentApi {
    /** Points one verification costs. */
    static final int PRICE = 10;
    /** Charge types: id, points, price in cents. */
    static final long[][] CHARGE_TYPES = {{1, 100, 1000}, {2, 500, 4500}, {3, 1000, 8000}};
    static final int ALIPAY = 1;
    static final int NO_AVAILABLE_PACKET = 10007;

    static final class Order {
        long id, userId;
        long[] chargeType;
        boolean paid;
    }

    private final Store s;
    private final Map<Long, Integer> points = new HashMap<>();
    private final Map<Long, Order> orders = new LinkedHashMap<>();
    /** user id to the log entries, oldest first */
    private final Map<Long, List<Map<String, Object>>> logs = new HashMap<>();

    static PaymentApi register(StubServer server) {
        return new PaymentApi(server);
    }

    private PaymentApi(StubServer server) {
        s = server.store;

        server.post("v2/payment/get_price", true, r -> map("price", PRICE));

        server.post("v2/payment/get_charge_types", true, r -> {
            List<Map<String, Object>> types = new ArrayList<>();
            for (long[] t : CHARGE_TYPES) types.add(map("charge_type_id", t[0], "type", t[1], "amount", t[2]));
            return map("charge_types", types, "vip_info", vipInfo(r.user));
        });

        server.post("v2/payment/create_pay_order", true, r -> {
            long[] type = chargeType(r.lng("charge_type_id"));
            if (r.integer("payment_method") != ALIPAY) throw Req.invalid("only Alipay is accepted");
            Order o = new Order();
            o.id = s.newId();
            o.userId = r.user.id;
            o.chargeType = type;
            orders.put(o.id, o);
            String orderString = "app_id=stub&method=alipay.trade.app.pay&out_trade_no=" + o.id
                    + "&total_amount=" + yuan(type[2]) + "&subject=" + type[1] + "%20points";
            return map("pay_order", map("order_id", o.id, "alipay_order", map("response", orderString)));
        });

        server.post("v2/payment/query_order", true, r -> {
            Order o = orders.get(r.lng("order_id"));
            if (o == null || o.userId != r.user.id) throw Req.invalid("no such order");
            return map("paid", o.paid, "account", map("balance", points(r.user)));
        });

        // Alipay's asynchronous notification: the order is paid once, for its exact amount.
        server.post("v2/payment/alipay_notify", false, r -> {
            Order o = orders.get(Req.toLong("out_trade_no", r.str("out_trade_no")));
            if (o == null) throw Req.invalid("no such order");
            if (!yuan(o.chargeType[2]).equals(r.str("total_amount"))) throw Req.invalid("the amount does not match the order");
            if ("TRADE_SUCCESS".equals(r.str("trade_status")) && !o.paid) {
                o.paid = true;
                change(s.users.get(o.userId), (int) o.chargeType[1], "Top-up of " + o.chargeType[1] + " points");
            }
            return message("success");
        });

        server.post("v2/user/get_account_log", true, r -> {
            long page = r.lng("page"), count = r.lng("page_count");
            if (page < 0 || count <= 0) throw Req.invalid("page and page_count must be positive");
            List<Map<String, Object>> newestFirst = new ArrayList<>(logs.getOrDefault(r.user.id, new ArrayList<>()));
            Collections.reverse(newestFirst);
            int from = (int) Math.min(newestFirst.size(), page * count);
            return map("logs", newestFirst.subList(from, (int) Math.min(newestFirst.size(), from + count)));
        });

        server.post("v2/user/get_user", true, r -> {
            Map<String, Object> user = s.userJson(r.user);
            user.put("vip_info", vipInfo(r.user));
            return map("user", user);
        });
    }

    int points(Store.User u) {
        return points.getOrDefault(u.id, 0);
    }

    /** Takes the points for one verification, or refuses when the balance is short. */
    void pay(Store.User u, String title) {
        if (points(u) < PRICE) {
            throw new StubServer.ApiError(NO_AVAILABLE_PACKET, "not enough points: a verification costs " + PRICE);
        }
        change(u, -PRICE, title);
    }

    void forget(Store.User u) {
        points.remove(u.id);
        logs.remove(u.id);
        orders.values().removeIf(o -> o.userId == u.id);
    }

    private void change(Store.User u, int amount, String title) {
        int balance = points(u) + amount;
        points.put(u.id, balance);
        logs.computeIfAbsent(u.id, k -> new ArrayList<>())
                .add(map("title", title, "amount", amount, "balance", balance, "time", Store.now()));
    }

    private Map<String, Object> vipInfo(Store.User u) {
        return map("level", points(u));
    }

    private static long[] chargeType(long id) {
        for (long[] t : CHARGE_TYPES) if (t[0] == id) return t;
        throw Req.invalid("no such charge type: " + id);
    }

    private static String yuan(long cents) {
        return String.format(Locale.US, "%d.%02d", cents / 100, cents % 100);
    }
}
