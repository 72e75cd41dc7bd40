// Stand-in for the app's server (export settings, from another version of the app): mailing a bill
// under a title in a bill format with its PDFs and pictures (recorded, not sent), and the user's
// export setting, kept by update_user_info.
package stubserver;

import java.util.List;
import java.util.Map;

import static stubserver.StubServer.EMAIL_ADDRESS_FORMAT_ERROR;
import static stubserver.StubServer.message;

final class ExportApi {
    static void register(StubServer server) {
        Store s = server.store;

        server.post("v2/bill/send_bill_by_email", true, r -> {
            List<Long> ids = r.ids("invoice_id_list");
            if (ids.isEmpty()) throw Req.invalid("invoice_id_list is empty");
            for (long id : ids) s.invoice(r.user, id);
            String to = r.str("email").trim();
            if (!UserApi.EMAIL.matcher(to).matches()) {
                throw new StubServer.ApiError(EMAIL_ADDRESS_FORMAT_ERROR, "not an email address: " + to);
            }
            Integer mode = r.optInt("send_mode");
            if (mode != null) Req.inRange("send_mode", mode, 1, 2);
            s.mails.add(new StubServer.Mail(r.user.id, to, null, ids, r.opt("title"), mode,
                    flag(r, "with_pdf"), flag(r, "with_pic")));
            System.out.println("[stub server] bill mail to " + to + " of invoices " + ids);
            return message("the bill has been sent");
        });

        // The user update as UserApi answers it, keeping export_setting (1 email, 2 preview,
        // 3 share) once the rest is accepted.
        StubServer.Api update = server.api("v2/user/update_user_info");
        server.post("v2/user/update_user_info", true, r -> {
            Integer setting = r.optInt("export_setting");
            if (setting != null) Req.inRange("export_setting", setting, 1, 3);
            Map<String, Object> reply = update.call(r);
            if (setting != null) r.user.exportSetting = setting;
            return reply;
        });
    }

    private static Boolean flag(Req r, String key) {
        String value = r.opt(key);
        if (value == null) return null;
        if (!value.equals("true") && !value.equals("false")) throw Req.invalid("not a boolean: " + key + "=" + value);
        return Boolean.valueOf(value);
    }
}
