// Stand-in for the app's server (projects): create with a name unique per user, rename, delete
// (with its invoices), list with counts and totals, and move invoices between projects. The
// default project each user gets can be neither renamed nor deleted.
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.PROJECT_NOT_EDITABLE;
import static stubserver.StubServer.map;
import static stubserver.StubServer.message;

final class ProjectApi {
    static void register(StubServer server) {
        Store s = server.store;

        server.post("v2/project/create_project", true, r -> {
            String name = name(r);
            s.checkUniqueName(r.user, name, 0);
            return map("project", s.projectJson(s.newProject(r.user.id, name, 1), r.base));
        });

        server.post("v2/project/update_project_name", true, r -> {
            Store.Project p = editable(s.project(r.user, r.lng("project_id")));
            String name = name(r);
            s.checkUniqueName(r.user, name, p.id);
            p.name = name;
            return message("project renamed");
        });

        server.post("v2/project/delete_project", true, r -> {
            Store.Project p = editable(s.project(r.user, r.lng("project_id")));
            s.delete(i -> i.projectId == p.id);
            s.projects.remove(p.id);
            return message("project deleted");
        });

        server.post("v2/project/get_project_list", true, r -> map("project_list", list(s, r)));

        server.post("v2/project/move_invoices_to_project", true, r -> {
            Store.Project p = s.project(r.user, r.lng("project_id"));
            List<Store.Invoice> moved = new ArrayList<>();
            for (long id : r.ids("invoice_id_list")) moved.add(s.invoice(r.user, id));
            for (Store.Invoice i : moved) i.projectId = p.id;
            return message("invoices moved");
        });
    }

    /** The user's projects, the default one first. */
    static List<Map<String, Object>> list(Store s, Req r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Project p : s.projectsOf(r.user)) list.add(s.projectJson(p, r.base));
        return list;
    }

    private static String name(Req r) {
        String name = r.str("name").trim();
        if (name.isEmpty()) throw Req.invalid("name is empty");
        return name;
    }

    private static Store.Project editable(Store.Project p) {
        if (p.type == 2) throw new StubServer.ApiError(PROJECT_NOT_EDITABLE, "the default project cannot be changed");
        return p;
    }
}
