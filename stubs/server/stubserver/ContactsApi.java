// Stand-in for the app's server (contacts): a user adds another user, found by the phone bound to
// the account, under a name, and gives the name the other sees the adder under. The other sees the
// adder as a passive contact. Either side may block the contact; a blocked contact can no longer
// be sent projects. Sending a project gives each contact a copy of it, with copies of its saved
// invoices and their pictures.
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.CUSTOMIZE_MESSAGE;
import static stubserver.StubServer.NOT_PERMITTED;
import static stubserver.StubServer.map;
import static stubserver.StubServer.message;

final class ContactsApi {
    static final int NO_USER_BIND_PHONE = 10052;
    static final int BLOCKED = 1;

    static final class Contact {
        long id, ownerId, userId;
        String name, bindingName;
        int status;
    }

    private final Store s;
    private final Map<Long, Contact> contacts = new LinkedHashMap<>();

    static ContactsApi register(StubServer server) {
        return new ContactsApi(server);
    }

    private ContactsApi(StubServer server) {
        s = server.store;

        server.post("v2/contact/get_contact_list", true, r -> {
            List<Map<String, Object>> own = new ArrayList<>(), passive = new ArrayList<>();
            for (Contact c : contacts.values()) {
                if (c.ownerId == r.user.id) own.add(json(c, c.name, s.users.get(c.userId)));
                if (c.userId == r.user.id) passive.add(json(c, c.bindingName, s.users.get(c.ownerId)));
            }
            return map("contacts", own, "passive_contacts", passive);
        });

        server.post("v2/contact/add_contact", true, r -> {
            String name = r.str("name").trim(), phone = r.str("phone").trim();
            String binding = r.opt("binding_name") == null ? "" : r.opt("binding_name").trim();
            if (name.isEmpty()) throw Req.invalid("name is empty");
            Store.User other = s.findUser(u -> phone.equals(u.phone));
            if (other == null) throw new StubServer.ApiError(NO_USER_BIND_PHONE, "no user has bound " + phone);
            if (other.id == r.user.id) throw Req.invalid("you cannot add yourself");
            for (Contact c : contacts.values()) {
                if (c.ownerId == r.user.id && c.userId == other.id) {
                    throw new StubServer.ApiError(CUSTOMIZE_MESSAGE, phone + " is already a contact");
                }
            }
            Contact c = new Contact();
            c.id = s.newId();
            c.ownerId = r.user.id;
            c.userId = other.id;
            c.name = name;
            c.bindingName = binding.isEmpty() ? r.user.name : binding;
            contacts.put(c.id, c);
            return map("contact", json(c, c.name, other));
        });

        server.post("v2/contact/update_contact_status", true, r -> {
            Contact c = contacts.get(r.lng("contact_id"));
            if (c == null || (c.ownerId != r.user.id && c.userId != r.user.id)) throw Req.invalid("no such contact");
            c.status = r.code("status", 0, 1);
            return message(c.status == BLOCKED ? "contact blocked" : "contact unblocked");
        });

        server.post("v2/contact/send_project", true, r -> {
            Store.Project p = s.project(r.user, r.lng("project_id"));
            List<Contact> to = new ArrayList<>();
            for (long id : r.ids("contact_ids")) {
                Contact c = contacts.get(id);
                if (c == null || c.ownerId != r.user.id) throw Req.invalid("no such contact: " + id);
                if (c.status == BLOCKED) throw new StubServer.ApiError(NOT_PERMITTED, c.name + " is blocked");
                to.add(c);
            }
            if (to.isEmpty()) throw Req.invalid("no contact given");
            String remark = r.opt("remark");
            for (Contact c : to) {
                copy(p, r.user, s.users.get(c.userId), c.bindingName);
                System.out.println("[stub server] user " + r.user.id + " sent project " + p.id + " to user "
                        + c.userId + (remark == null ? "" : ": " + remark));
            }
            return message("project sent");
        });
    }

    void forget(Store.User u) {
        contacts.values().removeIf(c -> c.ownerId == u.id || c.userId == u.id);
    }

    private static Map<String, Object> json(Contact c, String name, Store.User user) {
        return map("contact_id", c.id, "name", name, "phone", user.phone == null ? "" : user.phone, "status", c.status);
    }

    /** A new project of the receiver, named after the project and the sender, with the copies. */
    private void copy(Store.Project p, Store.User from, Store.User to, String senderName) {
        String name = p.name + " (" + senderName + ")";
        for (int n = 2; taken(to, name); n++) name = p.name + " (" + senderName + ") " + n;
        Store.Project copy = s.newProject(to.id, name, 1);
        for (Store.Invoice i : s.saved(from, p.id)) {
            Store.Invoice c = s.newInvoice(to);
            c.amount = i.amount;
            c.date = i.date;
            c.type = i.type;
            c.invoiceType = i.invoiceType;
            c.consumeType = i.consumeType;
            c.detail = i.detail.deepCopy();
            c.projectId = copy.id;
            c.saved = true;
            Store.Entry e = s.entries.get(i.entryId);
            if (e != null) {
                Store.Entry own = new Store.Entry();
                own.id = s.newId();
                own.userId = to.id;
                own.path = e.path;
                own.hash = e.hash;
                own.width = e.width;
                own.height = e.height;
                s.entries.put(own.id, own);
                c.entryId = own.id;
            }
        }
    }

    private boolean taken(Store.User u, String name) {
        for (Store.Project p : s.projects.values()) if (p.userId == u.id && p.name.equalsIgnoreCase(name)) return true;
        return false;
    }
}
