/*
 * Robolectric tests of the "me" tab and the screens it leads to: the profile with its name,
 * avatar, WeChat and phone binding, then settings, feedback, about, the corporate page and rating.
 * Each test builds MainActivity and waits for the session it signs in before clicking through
 * views. Robolectric only records started intents, so open() builds each next screen from
 * ExportTest.started, and results are handed back with receiveResult. Outcomes are checked against
 * PersistData, the latest toast, visible texts, and the codes and feedback the StubServer records.
 */
package cn.zaldanor.receipt.view.account;

import static cn.zaldanor.receipt.view.export.ExportTest.fetch;
import static cn.zaldanor.receipt.view.export.ExportTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ListView;

import cn.zaldanor.receipt.AppTestBase;
import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.common.util.AttachmentHelper;
import cn.zaldanor.receipt.view.common.ContainerActivity;
import cn.zaldanor.receipt.view.main.MainActivity;

import com.test.generatedAPI.API.enums.SnsType;
import com.zaldanor.commons.storage.PersistData;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

public class AccountSettingsTest extends AppTestBase {

    private MainActivity main;

    @Before
    public void grantPermissions() {
        // JUnit runs this after AppTestBase's setup. Mounted storage and granted camera and
        // storage permissions let the avatar and file steps run without permission prompts.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf((Application) RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The "me" tab of the program's start, as the visitor it signs in. */
    private void openMe() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // setup() creates and resumes the activity, but the sign-in answer comes from the server
        // on another thread, so the test polls for the session.
        waitFor(() -> PersistData.getUserSession() != null);
        click(main.findViewById(R.id.ll_item5));
    }

    private static Activity open(Class<? extends Activity> activity) {
        // Built from the intent started(...) yields for the class, so the screen gets the extras
        // the app put in its launch.
        return Robolectric.buildActivity(activity, started(activity)).setup().get();
    }

    private static void type(Activity activity, int id, String text) {
        // Sets the text directly, with no key events; listeners on text changes still fire.
        activity.<EditText>findViewById(id).setText(text);
    }

    /** Signs in from the "me" tab's header with the phone and the code the server issued. */
    private void loginByPhone(String phone) {
        click(main.findViewById(R.id.ll_account));
        Activity login = open(LoginActivity.class);
        type(login, R.id.et_account, phone);
        click(login.findViewById(R.id.tv_get_verify_code));
        // The code request goes over the network, so the test polls until the server has recorded
        // a code for this phone.
        waitFor(() -> server.getLastVerifyCode(phone) != null);
        type(login, R.id.et_psd, server.getLastVerifyCode(phone));
        click(login.findViewById(R.id.btn_login));
        // The login screen finishes once sign-in succeeds, which marks the end of the asynchronous
        // login.
        waitFor(login::isFinishing);
    }

    /** The profile from the "me" tab, signed in with the phone, or with WeChat when it is null. */
    private Activity openProfile(String phone) {
        openMe();
        if (phone != null) {
            loginByPhone(phone);
        } else {
            click(main.findViewById(R.id.ll_account));
            Activity login = open(LoginActivity.class);
            // The WeChat row signs in without any typed input.
            click(login.findViewById(R.id.ll_weixin));
            waitFor(login::isFinishing);
        }
        click(main.findViewById(R.id.ll_account));
        // After sign-in, the same header tap opens the profile instead of the login screen.
        return open(ContainerActivity.class);
    }

    @Test
    public void profileChangesNicknameAndBindsWechat() {
        Activity info = openProfile("13800001111");

        click(info.findViewById(R.id.ami_name));
        AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        edit.<EditText>findViewById(R.id.et).setText("Alice");
        click(edit.getButton(AlertDialog.BUTTON_POSITIVE));
        // The rename is saved through the server, so the test polls the stored user before
        // checking the screen.
        waitFor(() -> "Alice".equals(PersistData.getUser().getName()));
        assertNotNull(findText(info, "Alice"));

        click(info.findViewById(R.id.ami_wechat));
        waitFor(() -> PersistData.getUser().getSnsType() == SnsType.WX);
        assertNotNull(findText(info, "Bound"));
        click(info.findViewById(R.id.ami_wechat));
        // Once WeChat is bound, a second tap is refused with a toast instead of binding again.
        assertEquals("The WeChat account cannot be changed", ShadowToast.getTextOfLatestToast());
        // The user had no avatar, so WeChat's head image is taken; the name stays.
        assertTrue(PersistData.getUser().getAvatarUrl().startsWith(server.getBaseUrl() + "uploads/"));
        assertEquals("Alice", PersistData.getUser().getName());
        // The header on MainActivity shows the new name too, so the profile change reaches the tab
        // behind it.
        assertEquals("Alice", ((android.widget.TextView) main.findViewById(R.id.tv_account)).getText().toString());
    }

    /** Picks the avatar sheet's item and returns what it started as the camera or gallery. */
    private static Intent startPick(Activity info, int item, String action) {
        click(info.findViewById(R.id.rl_avatar));
        // The sheet's ListView is the first child of the dialog content; in these tests item 0
        // starts the camera and item 1 the gallery.
        ListView sheet = (ListView) ShadowDialog.getLatestDialog().<ViewGroup>findViewById(android.R.id.content).getChildAt(0);
        sheet.performItemClick(null, item, item);
        idle();
        Intent started;
        // Takes recorded for-result intents in order and discards any whose action differs, until
        // the one for the chosen source turns up.
        do {
            started = shadowOf(info).getNextStartedActivityForResult().intent;
        } while (!action.equals(started.getAction()));
        return started;
    }

    /** Picks the avatar sheet's item and answers what it started as the camera or gallery would. */
    private static void pickAvatar(Activity info, int item, String action, File photo, Intent answer) throws Exception {
        Intent started = startPick(info, item, action);
        if (photo == null) {
            // For the camera, the app passes an output Uri. The test writes the photo under that
            // Uri's last path segment in getExternalFilesDir(null), where a camera would have
            // saved it.
            Uri output = started.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            photo = new File(info.getExternalFilesDir(null), output.getLastPathSegment());
        }
        Bitmap bitmap = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        // A solid 800×600 JPEG at quality 100 gives the app a real image to compress and upload.
        bitmap.eraseColor(0xFF3366CC);
        try (OutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // The answer is null for the camera and carries the file's Uri as data for the gallery.
        shadowOf(info).receiveResult(started, Activity.RESULT_OK, answer);
    }

    @Test
    public void avatarFromCameraOrGalleryIsCompressedAndUploaded() throws Exception {
        Activity info = openProfile("13800002222");

        pickAvatar(info, 0, MediaStore.ACTION_IMAGE_CAPTURE, null, null);
        // Polls until the upload reply has stored a non-empty avatar URL.
        waitFor(() -> PersistData.getUser().getAvatarUrl() != null && !PersistData.getUser().getAvatarUrl().isEmpty());
        String taken = PersistData.getUser().getAvatarUrl();
        assertTrue(taken.startsWith(server.getBaseUrl() + "uploads/"));
        assertEquals("Updated", ShadowToast.getTextOfLatestToast());

        File picked = new File(info.getCacheDir(), "picked.jpg");
        // The gallery is answered with a file in the cache dir, named by the answer's data Uri
        // rather than by EXTRA_OUTPUT.
        pickAvatar(info, 1, Intent.ACTION_GET_CONTENT, picked, new Intent().setData(Uri.fromFile(picked)));
        // A URL is already stored, so the test waits for it to change rather than to appear.
        waitFor(() -> !taken.equals(PersistData.getUser().getAvatarUrl()));
        assertTrue(PersistData.getUser().getAvatarUrl().startsWith(server.getBaseUrl() + "uploads/"));

        // The app was killed while the camera was open, so the photo path it kept is gone.
        Intent camera = startPick(info, 0, MediaStore.ACTION_IMAGE_CAPTURE);
        Field path = AttachmentHelper.class.getDeclaredField("currentPhotoPath");
        path.setAccessible(true);
        // The field is reached by reflection, and setting it to null leaves the camera result
        // without the path of its file.
        path.set(null, null);
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals("Failed to save the file", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wechatUserBindsAPhone() {
        // WeChat sign-in leaves the user with no phone, so the bind-phone screen is reachable.
        Activity info = openProfile(null);

        click(info.findViewById(R.id.ami_phone));
        // The intent is kept so that the binding screen's result can later be handed back to the
        // profile.
        Intent intent = started(ContainerActivity.class);
        Activity phone = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        type(phone, R.id.et_phone, "13800003333");
        click(phone.findViewById(R.id.tv_get_verify_code));
        waitFor(() -> server.getLastVerifyCode("13800003333") != null);
        type(phone, R.id.et_verify_code, server.getLastVerifyCode("13800003333"));
        click(phone.findViewById(R.id.btn_confirm));
        waitFor(phone::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(phone).getResultCode());

        // Robolectric does not pass results between hand-built activities, so the result is
        // delivered by hand and the looper idled to run the refresh.
        shadowOf(info).receiveResult(intent, Activity.RESULT_OK, null);
        idle();
        assertNotNull(findText(info, "13800003333"));
        click(info.findViewById(R.id.ami_phone));
        assertEquals("The phone number cannot be changed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void profileRefusesAnEmptyNameAndAWrongCode() {
        Activity info = openProfile(null);
        String name = PersistData.getUser().getName();
        click(info.findViewById(R.id.ami_name));
        // Confirming the dialog with its field left empty gives a toast, and the stored name stays
        // as it was.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("Name is empty", ShadowToast.getTextOfLatestToast());
        assertEquals(name, PersistData.getUser().getName());

        click(info.findViewById(R.id.ami_phone));
        Activity phone = open(ContainerActivity.class);
        // Asking for a code with no phone typed, and confirming with no code, are each refused
        // before any request is sent.
        click(phone.findViewById(R.id.tv_get_verify_code));
        assertEquals("Phone number is required", ShadowToast.getTextOfLatestToast());
        type(phone, R.id.et_phone, "13800004444");
        click(phone.findViewById(R.id.btn_confirm));
        assertEquals("Verification code is required", ShadowToast.getTextOfLatestToast());
        click(phone.findViewById(R.id.tv_get_verify_code));
        waitFor(() -> server.getLastVerifyCode("13800004444") != null);
        // Prefixing "0" turns the issued code into a different one. The server's answer appears as
        // a toast, the screen stays open and no phone is stored.
        type(phone, R.id.et_verify_code, "0" + server.getLastVerifyCode("13800004444"));
        click(phone.findViewById(R.id.btn_confirm));
        waitFor(() -> "The verification code has expired".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(phone.isFinishing());
        assertTrue(PersistData.getUser().getPhone() == null || PersistData.getUser().getPhone().isEmpty());
    }

    @Test
    public void settingsSortDetailsCacheAndEmail() throws Exception {
        openMe();
        File kept = new File(main.getExternalFilesDir(null), "kept.jpeg");
        try (FileOutputStream out = new FileOutputStream(kept)) {
            // A 300 KB file (307,200 bytes) in the external files dir makes the cache size shown
            // on the settings screen non-zero.
            out.write(new byte[300 * 1024]);
        }
        click(main.findViewById(R.id.ami_settings));
        Activity settings = open(ContainerActivity.class);
        assertNotNull(findText(settings, "By shooting date"));
        assertNotNull(findText(settings, "Not set"));
        assertTrue(findText(settings, "0 KB") == null);

        click(settings.findViewById(R.id.ami_sort));
        Activity sort = open(ContainerActivity.class);
        click(sort.findViewById(R.id.ami_date));
        // Choosing a sort closes the sort screen at once, and the settings screen already shows
        // the new choice.
        assertTrue(sort.isFinishing());
        assertNotNull(findText(settings, "By receipt date"));

        click(settings.findViewById(R.id.sc));
        // The details switch is stored under this key in PersistData.
        assertTrue(PersistData.getBoolean("__show_more_details", false));

        click(settings.findViewById(R.id.ami_cache));
        waitFor(() -> "Cache cleared".equals(ShadowToast.getTextOfLatestToast()));
        // Clearing the cache also deletes files in the external files dir, so the kept photo is
        // gone.
        assertFalse(kept.exists());

        click(settings.findViewById(R.id.ami_email));
        Intent intent = started(ContainerActivity.class);
        Activity email = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        type(email, R.id.et_email, "me@example");
        click(email.findViewById(R.id.tv_right));
        // Without a dot in the domain the address is refused locally, and the screen stays open.
        assertEquals("Invalid email address", ShadowToast.getTextOfLatestToast());
        type(email, R.id.et_email, "me@example.com");
        click(email.findViewById(R.id.tv_right));
        waitFor(email::isFinishing);
        // The e-mail screen's own result code is handed back so the settings screen shows the
        // saved address.
        shadowOf(settings).receiveResult(intent, shadowOf(email).getResultCode(), null);
        idle();
        assertNotNull(findText(settings, "me@example.com"));
    }

    @Test
    public void feedbackIsSentWithItsContact() {
        openMe();
        click(main.findViewById(R.id.ami_feedback));
        Activity feedback = open(ContainerActivity.class);
        click(feedback.findViewById(R.id.tv_right));
        assertEquals("Please fill in the content", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.et_feedback, "Please add dark mode");
        type(feedback, R.id.et_connect, "me@example");
        click(feedback.findViewById(R.id.tv_right));
        assertEquals("Invalid email address", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.et_connect, "me@example.com");
        // Without a mail app the e-mail row copies the address.
        click(feedback.findViewById(R.id.ll_email));
        ClipboardManager clipboard = (ClipboardManager) feedback.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds the app's contact address rather than the one typed in the form.
        assertEquals("contact@receipt-app.example", clipboard.getText().toString());
        click(feedback.findViewById(R.id.tv_right));
        waitFor(feedback::isFinishing);
        // The server keeps each submission it received, and the first one carries the typed
        // content and contact.
        assertEquals("Please add dark mode", server.getFeedback().get(0).content);
        assertEquals("me@example.com", server.getFeedback().get(0).email);
    }

    @Test
    public void aboutUsCorporatePageAndRate() throws Exception {
        openMe();
        click(main.findViewById(R.id.ami_about));
        Activity about = open(ContainerActivity.class);
        assertNotNull(findText(about, "Receipts\nVersion 1.2.0"));
        click(about.findViewById(R.id.ll_wechat));
        ClipboardManager clipboard = (ClipboardManager) about.getSystemService(Context.CLIPBOARD_SERVICE);
        // Tapping the WeChat row on the about screen copies the official account name.
        assertEquals("receipt_app_official", clipboard.getText().toString());

        // The corporate row is on MainActivity's "me" tab, not on the about screen.
        click(main.findViewById(R.id.ami_corporate));
        Activity corporate = open(ContainerActivity.class);
        String url = shadowOf(corporate.<WebView>findViewById(R.id.wv)).getLastLoadedUrl();
        assertEquals(server.getBaseUrl() + "clientH5/collaboration.html", url);
        // Fetching the URL shows that the page the WebView loaded is served by the StubServer.
        assertTrue(fetch(url).contains("Corporate collaboration"));
        // A failed load shows the error panel; a reload that succeeds hides it.
        WebView wv = corporate.findViewById(R.id.wv);
        WebViewClient client = shadowOf(wv).getWebViewClient();
        client.onPageStarted(wv, url, null);
        // The proxy answers true for every boolean method, so the error counts as the main
        // frame's, and answers the page Uri for every other method, which covers getUrl.
        client.onReceivedError(wv, (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> method.getReturnType() == boolean.class
                        ? (Object) true : Uri.parse(url)), new WebResourceError() {
            @Override
            public int getErrorCode() {
                return WebViewClient.ERROR_CONNECT;
            }

            @Override
            public CharSequence getDescription() {
                return "unreachable";
            }
        });
        client.onPageFinished(wv, url);
        assertEquals(View.VISIBLE, corporate.findViewById(R.id.ll_error).getVisibility());
        // After the reload, a start and finish with no error in between hides the panel again.
        click(corporate.findViewById(R.id.tv_reload));
        client.onPageStarted(wv, url, null);
        client.onPageFinished(wv, url);
        assertEquals(View.GONE, corporate.findViewById(R.id.ll_error).getVisibility());

        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=cn.zaldanor.receipt"));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "store";
        store.activityInfo.name = "store.Details";
        // The resolve entry gives the market intent an activity to start, so the rate row has
        // somewhere to send it.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(market, store);
        click(main.findViewById(R.id.ami_rate));
        // Only the data Uri is compared, so the check holds whichever component the app set on the
        // intent.
        assertEquals(market.getData(), shadowOf(main).getNextStartedActivity().getData());
    }
}
