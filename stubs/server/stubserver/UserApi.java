// Stand-in for the app's server (users and config): visitor, phone and third-party login, verify
// codes, device id update, logout, user info update, the client version check and the terms page.
package stubserver;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

import static stubserver.StubServer.EMAIL_ADDRESS_FORMAT_ERROR;
import static stubserver.StubServer.SYSTEM_MAINTENANCE;
import static stubserver.StubServer.USER_EMAIL_EXISTS;
import static stubserver.StubServer.USER_EXISTS;
import static stubserver.StubServer.USER_PHONE_EXISTS;
import static stubserver.StubServer.USER_WECHAT_EXISTS;
import static stubserver.StubServer.map;
import static stubserver.StubServer.message;

final class UserApi {
    static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final Pattern PHONE = Pattern.compile("\\+?[0-9]{5,15}");
    private static final int SNS_WX = 3;

    static void register(StubServer server) {
        Store s = server.store;

        // WeChat's sns/userinfo (WXInfoService): the profile of the sign-in stand-in's openid, with a
        // nickname, union id and head image (kept and served back) derived from it.
        server.page("sns/userinfo", (r, rest) -> {
            String openid = r.opt("openid");
            // Any access_token that is present is accepted, whatever its value, unlike WeChat,
            // which checks that the token is valid for this openid and answers with an errcode on
            // a bad one. An openid that has never signed in is also answered here with a made-up
            // profile.
            if (!rest.isEmpty() || r.opt("access_token") == null || openid == null || openid.isEmpty()) return null;
            String head = r.base + s.upload(new Req.Upload(openid + ".png", "image/png",
                    StubServer.png(96, 96, openid.hashCode() & 0xFFFFFF)));
            // The profile carries only openid, nickname, headimgurl and unionid, unlike WeChat's
            // answer, which also has sex, province, city, country and privilege. The nickname and
            // the head image are generated from the openid, not taken from a real account.
            return new StubServer.Reply("application/json; charset=utf-8", new Gson().toJson(map("openid", openid,
                    "nickname", "WeChat " + openid.substring(0, Math.min(6, openid.length())),
                    "headimgurl", head, "unionid", "union-" + openid)).getBytes(StandardCharsets.UTF_8));
        });

        // The same device always gets the same visitor; each login gets a new token.
        server.post("v2/user/visitor_login", false, r -> {
            String device = r.str("device_id");
            Long id = s.visitors.get(device);
            Store.User u = id == null ? null : s.users.get(id);
            if (u == null) {
                u = s.newUser(device);
                u.name = "Visitor " + u.id;
                s.visitors.put(device, u.id);
            }
            u.deviceType = r.str("device_type");
            return s.login(u, device);
        });

        // The visitor of the old device id moves to the new one.
        server.post("v2/user/update_device_id", false, r -> {
            String old = r.str("device_id"), now = r.str("device_id_new");
            Long id = s.visitors.get(old);
            if (id != null && !s.visitors.containsKey(now)) {
                s.visitors.remove(old);
                s.visitors.put(now, id);
                s.users.get(id).deviceId = now;
            }
            return message("device id updated");
        });

        server.post("v2/user/get_verify_code", false, r -> {
            s.issueCode(phone(r.str("phone")));
            return message("verify code sent");
        });

        // The phone's user, else the device's visitor becomes that user, else a new user.
        server.post("v2/user/login", false, r -> {
            String phone = phone(r.str("phone")), device = r.str("device_id");
            s.useCode(phone, r.str("verify_code"));
            Store.User u = s.findUser(x -> phone.equals(x.phone));
            if (u == null) {
                u = s.claimVisitor(device);
                u.phone = phone;
                u.name = "User " + phone.substring(phone.length() - 4);
            }
            u.deviceType = r.str("device_type");
            return s.login(u, device);
        });

        server.post("v2/user/third_login", false, r -> {
            int type = r.code("sns_type", 1, 3);
            String uid = r.str("sns_uid"), device = r.str("device_id");
            Store.User u = s.findUser(x -> x.snsType == type && uid.equals(x.snsUid));
            if (u == null) {
                Integer gender = r.optInt("gender");
                u = s.claimVisitor(device);
                u.snsType = type;
                u.snsUid = uid;
                u.gender = gender == null ? 0 : Req.inRange("gender", gender, 0, 2);
                if (r.opt("name") != null && !r.opt("name").trim().isEmpty()) u.name = r.opt("name").trim();
                avatar(s, r, u);
            }
            if (r.opt("union_id") != null) u.unionId = r.opt("union_id");
            u.deviceType = r.str("device_type");
            return s.login(u, device);
        });

        server.post("v2/user/logout", true, r -> {
            s.logout(r.str("access_token"));
            return message("logged out");
        });

        // Every field is optional; each is checked before any is changed.
        server.post("v2/user/update_user_info", true, r -> {
            Store.User u = r.user;
            String name = r.opt("name"), email = r.opt("email"), phone = r.opt("phone");
            Integer sns = r.optInt("sns_type");
            if (name != null && name.trim().isEmpty()) throw Req.invalid("name is empty");
            if (email != null && !email.isEmpty()) {
                if (!EMAIL.matcher(email).matches()) {
                    throw new StubServer.ApiError(EMAIL_ADDRESS_FORMAT_ERROR, "not an email address: " + email);
                }
                if (s.findUser(x -> x != u && email.equalsIgnoreCase(x.email)) != null) {
                    throw new StubServer.ApiError(USER_EMAIL_EXISTS, "the email address is used by another user");
                }
            }
            String p = phone == null ? null : phone(phone);
            if (p != null && s.findUser(x -> x != u && p.equals(x.phone)) != null) {
                throw new StubServer.ApiError(USER_PHONE_EXISTS, "the phone number is used by another user");
            }
            boolean bind = sns != null && Req.inRange("sns_type", sns, 0, 3) != 0;
            String uid = bind ? r.str("sns_uid") : null;
            if (bind && s.findUser(x -> x != u && x.snsType == sns && uid.equals(x.snsUid)) != null) {
                throw new StubServer.ApiError(sns == SNS_WX ? USER_WECHAT_EXISTS : USER_EXISTS,
                        "the account is bound to another user");
            }
            if (p != null) {
                s.useCode(p, r.str("verify_code"));
                u.phone = p;
            }
            if (sns != null) {
                u.snsType = sns;
                u.snsUid = uid;
                u.unionId = bind ? r.opt("union_id") : null;
            }
            if (p != null || bind) s.visitors.values().remove(u.id);
            if (name != null) u.name = name.trim();
            if (email != null) u.email = email;
            avatar(s, r, u);
            return map("user", s.userJson(u));
        });

        server.post("v2/config/check_client_version", false, r -> {
            if (s.maintenance) throw new StubServer.ApiError(SYSTEM_MAINTENANCE, "the system is in maintenance");
            r.integer("device_type");
            boolean older = compareVersions(r.str("version"), s.latestVersion) < 0;
            return map("latest_version", s.latestVersion, "need_update", older, "need_force_update", older && s.forceUpdate);
        });

        // The terms of service page the login screen opens.
        server.page("clientH5/terms_service_page.html", (r, rest) -> rest.isEmpty() ? StubServer.Reply.html("Terms of service",
                "<p>Receipts and photos you upload are kept for your account only, until you delete them.</p>") : null);
    }

    /** An uploaded avatar_file is kept and served back; else an avatar_url param is taken as is. */
    private static void avatar(Store s, Req r, Store.User u) {
        Req.Upload file = r.files.get("avatar_file");
        if (file != null) {
            u.avatarUrl = r.base + s.upload(file);
        } else if (r.opt("avatar_url") != null) {
            u.avatarUrl = r.opt("avatar_url");
        }
    }

    private static String phone(String text) {
        String phone = text.replaceAll("[\\s-]", "");
        if (!PHONE.matcher(phone).matches()) throw Req.invalid("not a phone number: " + text);
        return phone;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.trim().split("\\."), y = b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length ? Req.toLong("version", x[i]) : 0, q = i < y.length ? Req.toLong("version", y[i]) : 0;
            if (p != q) return p < q ? -1 : 1;
        }
        return 0;
    }
}
