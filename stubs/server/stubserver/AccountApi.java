// Stand-in for the app's server (account removal): clear_user_info removes the user with the
// user's invoices, pictures, projects, categories, contacts, points, orders and verification
// results; the user's sessions end.
package stubserver;

import static stubserver.StubServer.map;

final class AccountApi {
    static void register(StubServer server, PaymentApi payments, ContactsApi contacts) {
        Store s = server.store;

        server.post("v2/user/clear_user_info", true, r -> {
            payments.forget(r.user);
            contacts.forget(r.user);
            s.removeUser(r.user);
            return map("cleared", true);
        });
    }
}
