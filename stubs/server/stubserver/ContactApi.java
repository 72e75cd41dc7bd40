// Stand-in for the app's server (contact and web pages): leave_message records the user's
// feedback, and the web screens' pages (terms, data policy, account clearing policy,
// collaboration) are plain HTML pages with their title.
package stubserver;

import static stubserver.StubServer.message;

final class ContactApi {
    private static final String[][] PAGES = {
            {"terms_service_page.html", "Terms of service"}, {"data_policy.html", "Privacy policy"},
            {"user_clear_policy.html", "Account clearing policy"}, {"collaboration.html", "Corporate collaboration"}};

    static void register(StubServer server) {
        Store s = server.store;

        server.post("v2/contact/leave_message", true, r -> {
            String email = r.str("email").trim(), content = r.str("content").trim();
            if (content.isEmpty()) throw Req.invalid("content is empty");
            s.feedback.add(new StubServer.Feedback(r.user.id, email, content));
            System.out.println("[stub server] feedback from user " + r.user.id + ": " + content);
            return message("thank you for the message");
        });

        server.page("clientH5/", (r, name) -> {
            for (String[] page : PAGES) {
                if (page[0].equals(name)) return StubServer.Reply.html(page[1], "<p>" + page[1] + ".</p>");
            }
            return null;
        });
    }
}
