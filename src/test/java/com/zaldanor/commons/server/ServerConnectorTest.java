/*
 * Runs ServerConnector.request against an in-process HttpServer on a free loopback port and puts
 * that address in the receipt.server system property. Each test sets reply before it makes a
 * request. The handler stores the URL-decoded request body in lastBody and answers with reply and
 * status 200. run subscribes and waits until either the success value or the error lands in one
 * AtomicReference, so a test casts the result to the message or to the exception it expects.
 * tearDown stops the server, clears the property and drops the stored session so that state does
 * not carry into the next test.
 */
package com.zaldanor.commons.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.zaldanor.receipt.TestSupport;

import com.sun.net.httpserver.HttpServer;
import com.test.generatedAPI.API.model.UserSession;
import com.test.generatedAPI.API.project.CreateProjectMessage;
import com.test.generatedAPI.API.project.GetProjectListMessage;
import com.test.generatedAPI.API.user.UpdateUserInfoMessage;
import com.zaldanor.commons.exception.RequestFailException;
import com.zaldanor.commons.storage.PersistData;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

/** The reply envelope and the common params, against a local endpoint that answers one fixed body. */
@RunWith(RobolectricTestRunner.class)
public class ServerConnectorTest {

    private HttpServer server;
    /**
     * The body the handler sends next. Each test sets it before it calls run.
     */
    private String reply;
    /**
     * The URL-decoded body of the latest request, so form fields read as plain name=value text.
     */
    private String lastBody;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, and getAddress().getPort() reads it back below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // Copies the whole request body in 4 KB chunks until read reports the end of the
                // stream.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
                // Decoding undoes the %-escapes, so the contains checks can match plain values
                // such as user_id=7.
                lastBody = URLDecoder.decode(body.toString("UTF-8"), "UTF-8");
            }
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            // The length must be the UTF-8 byte count, not reply.length(), or a reply with
            // non-ASCII text would be cut short.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // The context registered at / answers every path under it, so the base URL ends with a
        // slash.
        System.setProperty("receipt.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void tearDown() {
        server.stop(0);
        System.clearProperty("receipt.server");
        PersistData.setUserSession(null);
    }

    private <T extends com.test.generatedAPI.template.APIDefinition> Object run(T message) {
        AtomicReference<Object> outcome = new AtomicReference<>();
        // onSuccess and onError both write to the same reference, so the outcome is either the
        // filled message or the Throwable.
        ServerConnector.request(message).subscribe(outcome::set, outcome::set);
        TestSupport.waitFor(() -> outcome.get() != null);
        return outcome.get();
    }

    @Test
    public void successFillsTheMessageAndSendsTheSession() throws Exception {
        // The stored session is expected to be added to the request's params as user_id and
        // access_token, and the lastBody check below looks for both.
        PersistData.setUserSession(new UserSession(new JSONObject("{\"user_id\":7,\"access_token\":\"tok\"}")));
        // result 1 marks success, and response holds the payload that the message parses.
        reply = "{\"result\":1,\"response\":{\"project\":{\"id\":3,\"name\":\"Trip\",\"project_type\":0}}}";

        Object outcome = run(new CreateProjectMessage("Trip"));

        assertEquals("Trip", ((CreateProjectMessage) outcome).getProject().getName());
        assertTrue(lastBody, lastBody.contains("name=Trip") && lastBody.contains("user_id=7")
                && lastBody.contains("access_token=tok"));
    }

    @Test
    public void refusalKeepsTheServerCode() {
        // result 0 marks a refusal: error carries the server code and message carries the text,
        // and both are expected on the RequestFailException.
        reply = "{\"result\":0,\"message\":\"auth fail\",\"error\":10002}";

        Object outcome = run(new GetProjectListMessage());

        assertEquals(10002, ((RequestFailException) outcome).getCode());
        assertEquals("auth fail", ((RequestFailException) outcome).getMessage());
    }

    @Test
    public void uploadsAFileWhoseNameHasNoDot() throws Exception {
        reply = "{\"result\":1,\"response\":{\"user\":{\"id\":7,\"avatar_url\":\"\",\"name\":\"Ann\",\"sns_type\":0,\"email\":\"\"}}}";
        // The file is named scan with no extension, so the upload must not depend on finding a dot
        // in the name.
        File scan = new File(RuntimeEnvironment.getApplication().getCacheDir(), "scan");
        Files.write(scan.toPath(), new byte[]{1, 2, 3});

        Object outcome = run(new UpdateUserInfoMessage(null, null, null, null, null, null, null, scan, null));

        // String.valueOf(outcome) is the assertion message, so a failure prints whatever exception
        // came back.
        assertTrue(String.valueOf(outcome), outcome instanceof UpdateUserInfoMessage);
        assertEquals("Ann", ((UpdateUserInfoMessage) outcome).getUser().getName());
    }

    @Test
    public void malformedRepliesFail() {
        // A non-JSON body, a success without response, and a refusal without an error code are all
        // expected to give internal error.
        reply = "<html>not json</html>";
        assertEquals("internal error", ((Exception) run(new GetProjectListMessage())).getMessage());

        reply = "{\"result\":1}";
        assertEquals("internal error", ((Exception) run(new GetProjectListMessage())).getMessage());

        // project is a number where an object is expected, so the message's own parsing fails, and
        // that is reported as response format error rather than internal error.
        reply = "{\"result\":1,\"response\":{\"project\":5}}";
        assertEquals("response format error", ((Exception) run(new CreateProjectMessage("Trip"))).getMessage());

        reply = "{\"result\":0,\"message\":\"no code\"}";
        assertEquals("internal error", ((Exception) run(new GetProjectListMessage())).getMessage());
    }
}
