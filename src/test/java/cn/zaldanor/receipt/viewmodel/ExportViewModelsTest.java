/*
 * Logs in as a visitor and uploads a small photo to get a draft invoice id through the ViewModels,
 * then exercises the export requests on that id. ExportByEmailViewModel sends a bill mail, and the
 * test server records its fields. Then three ViewModels each update the user's export setting in
 * turn, and the server holds 1, 2 and 3 after them. Each request's LiveData is fetched before the
 * request and then awaited.
 */
package cn.zaldanor.receipt.viewmodel;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.arch.lifecycle.LiveData;

import cn.zaldanor.receipt.AppTestBase;
import cn.zaldanor.receipt.common.util.LoginUtils;
import cn.zaldanor.receipt.model.data.Resource;
import cn.zaldanor.receipt.model.data.Status;

import com.test.generatedAPI.API.item.RecognizedInvoiceNewMessage;
import com.test.generatedAPI.API.user.VisitorLoginMessage;

import lib.receipt.api.model.type.BillFormat;
import lib.receipt.api.model.type.ExportSetting;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import stubserver.StubServer;

/** The export ViewModels of another version: the bill mail and the export setting reach the stand-in server and come back. */
public class ExportViewModelsTest extends AppTestBase {

    /**
     * Adds an always-present observer so the LiveData stays active and receives its value, then
     * waits for a value and returns only its status.
     */
    private static <T> Status await(LiveData<Resource<T>> live) {
        live.observeForever(r -> { });
        waitFor(() -> live.getValue() != null);
        return live.getValue().status;
    }

    @Test
    public void billMailAndExportSettingReachTheServerAndComeBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LiveData<Resource<VisitorLoginMessage>> login = new AccountViewModel(app, null).visitorLoginRequest();
        await(login);
        VisitorLoginMessage visitor = login.getValue().data;
        LoginUtils.saveLogin(visitor.getUser(), visitor.getUserSession(), true);
        File photo = File.createTempFile("receipt", ".jpg");
        // A few bytes in a .jpg temp file are enough for the upload that creates the draft
        // invoice.
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, (byte) 0xFF, (byte) 0xD9});
        LiveData<Resource<RecognizedInvoiceNewMessage>> draft =
                new RecognizedViewModel(app).recognizeMultipleInvoice(photo, null);
        await(draft);
        long invoice = draft.getValue().data.getInvoiceList().get(0).getId();

        ExportByEmailViewModel mail = new ExportByEmailViewModel();
        mail.setBillIds(new long[]{invoice});
        mail.setBill(BillFormat.Summary);
        // The result LiveData is fetched before sendBillByEmail and fetched again to await it. The
        // same order is kept for every request below.
        mail.getSendData();
        mail.sendBillByEmail("me@example.com", "March trip", true, false);
        assertEquals(Status.SUCCESS, await(mail.getSendData()));
        StubServer.Mail sent = server.getMails().get(0);
        assertEquals(Collections.singletonList(invoice), sent.invoiceIds);
        // Joining the recorded fields into one string compares them all in a single assert.
        assertEquals("me@example.com March trip 2 true false",
                sent.to + " " + sent.title + " " + sent.sendMode + " " + sent.withPdf + " " + sent.withPic);

        long user = visitor.getUser().getId();
        mail.getUpdateData();
        mail.updateUser(ExportSetting.Email);
        assertEquals(Status.SUCCESS, await(mail.getUpdateData()));
        // The server's stored setting is 1 after Email, 2 after Preview and 3 after Share.
        assertEquals(1, server.getExportSetting(user));
        ExportPreviewViewModel preview = new ExportPreviewViewModel(app);
        preview.getUpdateData();
        preview.updateUser(ExportSetting.Preview);
        assertEquals(Status.SUCCESS, await(preview.getUpdateData()));
        assertEquals(2, server.getExportSetting(user));
        ShareViewModel share = new ShareViewModel();
        share.getShareData();
        share.updateUser(ExportSetting.Share);
        assertEquals(Status.SUCCESS, await(share.getShareData()));
        assertEquals(3, server.getExportSetting(user));
    }
}
