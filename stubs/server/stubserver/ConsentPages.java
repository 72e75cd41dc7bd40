// Stand-in for the app's server (consent pages): the description of the permissions the app asks
// for, linked from the first-open consent screen, as a plain HTML page.
package stubserver;

final class ConsentPages {
    static void register(StubServer server) {
        server.page("clientH5/permission_desc.html", (r, rest) -> rest.isEmpty() ? StubServer.Reply.html(
                "Permissions and their use", "<p>Camera: photographing receipts.</p>"
                        + "<p>Storage: picking receipt photos and keeping exports.</p>"
                        + "<p>Phone state: identifying this device for the visitor account.</p>") : null);
    }
}
