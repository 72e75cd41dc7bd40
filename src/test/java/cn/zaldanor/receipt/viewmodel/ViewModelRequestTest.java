/*
 * Checks three paths from the ViewModels to the test server and back. With a visitor login,
 * creating and listing projects works and an uploaded photo can be fetched back byte for byte.
 * Without a login, the project list fails and keeps the server's auth error code and message.
 * Pointed at a port nobody listens on, the login fails with a NetworkException and no server code.
 */
package cn.zaldanor.receipt.viewmodel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.arch.lifecycle.LiveData;

import cn.zaldanor.receipt.AppTestBase;
import cn.zaldanor.receipt.common.config.ServerConfig;
import cn.zaldanor.receipt.common.util.LoginUtils;
import cn.zaldanor.receipt.model.data.Resource;
import cn.zaldanor.receipt.model.data.Status;

import com.test.generatedAPI.API.ErrorCodes;
import com.test.generatedAPI.API.item.RecognizedInvoiceNewMessage;
import com.test.generatedAPI.API.model.Invoice;
import com.test.generatedAPI.API.model.Project;
import com.test.generatedAPI.API.user.VisitorLoginMessage;
import com.zaldanor.commons.exception.NetworkException;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Requests from the ViewModels to the stand-in server and back: answered, refused, unreachable. */
public class ViewModelRequestTest extends AppTestBase {

    /**
     * Filled per test instance from Robolectric's application.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Keeps the LiveData active with an empty observer, waits for a value, and returns the whole
     * Resource so status, data and errors can be checked.
     */
    private static <T> Resource<T> await(LiveData<Resource<T>> live) {
        live.observeForever(r -> { });
        waitFor(() -> live.getValue() != null);
        return live.getValue();
    }

    @Test
    public void visitorLoginProjectAndPhotoGoToTheServerAndBack() throws Exception {
        Resource<VisitorLoginMessage> login = await(new AccountViewModel(app, null).visitorLoginRequest());
        assertEquals(Status.SUCCESS, login.status);
        LoginUtils.saveLogin(login.data.getUser(), login.data.getUserSession(), true);

        ProjectViewModel projects = new ProjectViewModel(app);
        projects.getCreateProjectResult();
        projects.createProject("Trip");
        // The created project comes back by name. The list then holds it beside the account's
        // Default project.
        assertEquals("Trip", await(projects.getCreateProjectResult()).data.getProject().getName());
        projects.getProjectListResult();
        projects.loadProjects();
        List<String> names = new ArrayList<>();
        for (Project p : await(projects.getProjectListResult()).data.getProjectList()) {
            names.add(p.getName());
        }
        // Passing names.toString() as the message shows the actual list if the check fails.
        assertTrue(names.toString(), names.contains("Default") && names.contains("Trip"));

        File photo = File.createTempFile("receipt", ".jpg");
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
        Files.write(photo.toPath(), bytes);
        Resource<RecognizedInvoiceNewMessage> recognized =
                await(new RecognizedViewModel(app).recognizeMultipleInvoice(photo, null));
        Invoice draft = recognized.data.getInvoiceList().get(0);
        // Fetches the stored photo through its entry URL, and it must equal the uploaded bytes.
        try (InputStream in = new URL(ServerConfig.getEntryUrl(draft.getItemEntry())).openStream()) {
            assertArrayEquals(bytes, readAll(in));
        }
    }

    @Test
    public void refusalKeepsTheServerCodeAndItsMessage() {
        ProjectViewModel projects = new ProjectViewModel(app);
        projects.getProjectListResult();
        projects.loadProjects();
        Resource<?> refused = await(projects.getProjectListResult());
        assertEquals(Status.FAILED, refused.status);
        assertEquals(Long.valueOf(ErrorCodes.ERROR_AUTH_FAIL.value), refused.getErrorCode());
        assertEquals("Authentication failed", refused.message);
    }

    @Test
    public void noServerFailsAsNetworkError() throws Exception {
        // Binding port 0 gets a free port from the system. Closing the socket leaves nothing
        // listening there, so connections are refused.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // With the receipt.server property set to that address, the visitor login goes to the
        // closed port.
        System.setProperty("receipt.server", "http://127.0.0.1:" + closedPort + "/");
        Resource<?> failed = await(new AccountViewModel(app, null).visitorLoginRequest());
        assertEquals(Status.FAILED, failed.status);
        assertTrue(failed.throwable instanceof NetworkException);
        // A network failure has no server reply, so there is no error code.
        assertNull(failed.getErrorCode());
    }

    /**
     * Copies the stream in 4096-byte chunks until read returns -1 at end of stream.
     */
    private static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
