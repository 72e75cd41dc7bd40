/*
 * Tests sign-in flows starting from MainActivity: the first-start visitor login, recovery when the
 * stored user cannot be read, phone and verify-code login, third-party login, the terms page, and
 * logout. startMain returns once a session is stored. tapAccountHeader opens the "me" tab and taps
 * the header, and the intent it starts depends on who is logged in; open checks that intent's
 * target before building it. post and get talk to the server over plain HTTP, outside the app's
 * connector, so tests can check server state directly.
 */
package cn.zaldanor.receipt.view.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.arch.lifecycle.LiveData;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import cn.zaldanor.receipt.AppTestBase;
import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.common.util.LoginUtils;
import cn.zaldanor.receipt.model.data.Resource;
import cn.zaldanor.receipt.view.common.ContainerActivity;
import cn.zaldanor.receipt.view.main.MainActivity;
import cn.zaldanor.receipt.view.main.StartTest;
import cn.zaldanor.receipt.viewmodel.AccountViewModel;

import com.test.generatedAPI.API.model.User;
import com.test.generatedAPI.API.model.UserSession;
import com.test.generatedAPI.API.user.LoginMessage;
import com.zaldanor.commons.storage.PersistData;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/** Sign-in jobs from the start: visitor session, version check, phone, third-party, terms, logout. */
public class SignInTest extends AppTestBase {

    /**
     * The one phone number used for logins.
     */
    private static final String PHONE = "13800138000";

    private MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The visitor login is asynchronous; start counts as done once the session is stored.
        waitFor(() -> PersistData.getUserSession() != null);
        return main;
    }

    /** The "me" tab of the main screen, then the tap on its header. */
    private static Intent tapAccountHeader(MainActivity main) {
        click(main.findViewById(R.id.ll_item5));
        click(main.findViewById(R.id.ll_account));
        // The header starts LoginActivity for a visitor and the profile ContainerActivity for a
        // phone user, as the tests below check.
        return shadowOf(main).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Fails at once if the header led to another screen.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String accountName(MainActivity main) {
        return ((TextView) main.findViewById(R.id.tv_account)).getText().toString();
    }

    private static void input(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void firstStartLogsInAsVisitorAndKeepsTheSession() {
        startMain();
        UserSession session = PersistData.getUserSession();
        // "__is_visitor" marks the stored session as a visitor's.
        assertTrue(PersistData.getBoolean("__is_visitor", false));

        // A second start makes no new login, and its project list is loaded with the kept session.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The second start shows the project list loaded with the kept session.
        waitFor(() -> StartTest.shown(again, "DefaultDefault project"));
        // The same access token means no second login took place.
        assertEquals(session.getAccessToken(), PersistData.getUserSession().getAccessToken());
    }

    @Test
    public void unreadableStoredVisitorMovesToThisDeviceIdBeforeItsLogin() throws Exception {
        // Reflection reaches the private static buildFallbackDeviceId, so the test can use that id
        // before the app does.
        Method fallback = AccountViewModel.class.getDeclaredMethod("buildFallbackDeviceId");
        fallback.setAccessible(true);
        // Registers a visitor for the fallback device id directly and keeps its user id.
        long earlier = new JSONObject(post("v2/user/visitor_login", "device_type=2&device_id=" + fallback.invoke(null)))
                .getJSONObject("response").getJSONObject("user").getLong("id");
        // Stores a user value the app cannot read back, which sends it to the fallback device id.
        PersistData.putString("user", "00");

        startMain();
        // The app's visitor login reaches the same user registered above.
        assertEquals(earlier, (long) PersistData.getUser().getId());
    }

    @Test
    public void phoneAndVerifyCodeLogin() {
        MainActivity main = startMain();
        LoginActivity login = open(LoginActivity.class, tapAccountHeader(main));

        // An empty phone is caught in the app; "12ab" is sent and refused by the server.
        click(login.findViewById(R.id.tv_get_verify_code));
        assertEquals("Phone number is required", toast());
        input(login, R.id.et_account, "12ab");
        click(login.findViewById(R.id.tv_get_verify_code));
        waitFor(() -> login.getString(R.string.error_invalid_parameters).equals(toast()));

        input(login, R.id.et_account, PHONE);
        click(login.findViewById(R.id.tv_get_verify_code));
        waitFor(() -> login.getString(R.string.verify_code_sent).equals(toast()));
        // Login with no code is stopped in the app before any request.
        click(login.findViewById(R.id.btn_login));
        assertEquals("Verification code is required", toast());
        input(login, R.id.et_psd, server.getLastVerifyCode(PHONE));
        click(login.findViewById(R.id.btn_login));

        waitFor(login::isFinishing);
        assertEquals(PHONE, PersistData.getUser().getPhone());
        assertFalse(PersistData.getBoolean("__is_visitor", true));
        // The main screen shows the new user's name without being rebuilt.
        waitFor(() -> accountName(main).equals(PersistData.getUser().getName()));
    }

    @Test
    public void weChatLogin() {
        MainActivity main = startMain();
        LoginActivity login = open(LoginActivity.class, tapAccountHeader(main));

        click(login.findViewById(R.id.ll_weixin));
        waitFor(login::isFinishing);
        User user = PersistData.getUser();
        // The third-party login makes a user whose name starts with "user_".
        assertTrue(user.getName().startsWith("user_"));
        assertFalse(PersistData.getBoolean("__is_visitor", true));
        waitFor(() -> accountName(main).equals(user.getName()));
    }

    @Test
    public void termsOfServiceFromTheLoginScreen() throws Exception {
        LoginActivity login = open(LoginActivity.class, tapAccountHeader(startMain()));
        click(login.findViewById(R.id.tv_term));
        ContainerActivity terms = open(ContainerActivity.class, shadowOf(login).getNextStartedActivity());

        String url = shadowOf((android.webkit.WebView) terms.findViewById(R.id.wv)).getLastLoadedUrl();
        assertEquals(server.getBaseUrl() + "clientH5/terms_service_page.html", url);
        assertTrue(get(url).contains("Terms of service"));
    }

    @Test
    public void logoutFromTheProfilePage() throws Exception {
        // Logs in as a phone user through AccountViewModel and saves it before MainActivity
        // starts, so the app starts as that user.
        AccountViewModel viewModel = new AccountViewModel(RuntimeEnvironment.getApplication(), null);
        await(viewModel.getVerifyCode(PHONE));
        Resource<LoginMessage> login = await(viewModel.login(PHONE, server.getLastVerifyCode(PHONE)));
        LoginUtils.saveLogin(login.data.getUser(), login.data.getUserSession(), false);
        UserSession session = login.data.getUserSession();

        MainActivity main = startMain();
        // Logged in, the header opens the profile page.
        ContainerActivity profile = open(ContainerActivity.class, tapAccountHeader(main));
        click(profile.findViewById(R.id.ll_out));

        waitFor(profile::isFinishing);
        // After logout the app is a visitor again, with no phone.
        assertTrue(PersistData.getBoolean("__is_visitor", false));
        assertNull(PersistData.getUser().getPhone());
        waitFor(() -> accountName(main).equals(main.getString(R.string.text_not_login)));
        // The old session, sent by hand, gets an error reply, so logout ended it on the server
        // too.
        String refused = post("v2/project/get_project_list",
                "user_id=" + session.getUserId() + "&access_token=" + session.getAccessToken());
        assertEquals(10002, new JSONObject(refused).getInt("error"));
    }

    private static <T> Resource<T> await(LiveData<Resource<T>> live) {
        // An empty observer keeps the LiveData active, so its work runs and sets a value.
        live.observeForever(r -> { });
        waitFor(() -> live.getValue() != null);
        return live.getValue();
    }

    private String post(String path, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.getBaseUrl() + path).openConnection();
        // With output enabled, the request is a POST whose body is the form.
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return read(connection);
    }

    private static String get(String url) throws Exception {
        return read((HttpURLConnection) new URL(url).openConnection());
    }

    private static String read(HttpURLConnection connection) throws Exception {
        try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8")) {
            // The "\\A" delimiter reads the whole response body as one token.
            return in.useDelimiter("\\A").next();
        }
    }
}
