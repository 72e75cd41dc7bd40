/*
 * Tests the contact list, the send-to-contact dialog and the add-contact form, each hosted in
 * ContainerActivity by fragment class name and arguments. Tests log in as several phone numbers in
 * turn and set up data through call, which sends a message through ServerConnector and blocks
 * until the reply. They then drive the screen and check results both on screen and by asking the
 * server again. Because login replaces the PersistData session, the latest login decides who the
 * screen and every later call act as. CategoriesTest also uses call.
 */
package cn.zaldanor.receipt.view.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import cn.zaldanor.receipt.AppTestBase;
import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.view.common.ContainerActivity;

import com.test.generatedAPI.API.enums.DeviceType;
import com.test.generatedAPI.API.model.Project;
import com.test.generatedAPI.API.project.CreateProjectMessage;
import com.test.generatedAPI.API.project.GetProjectListMessage;
import com.test.generatedAPI.API.user.GetVerifyCodeMessage;
import com.test.generatedAPI.API.user.LoginMessage;
import com.test.generatedAPI.template.APIDefinition;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zaldanor.commons.server.ServerConnector;
import com.zaldanor.commons.storage.PersistData;

import lib.receipt.api.model.contact.AddContactMessage;
import lib.receipt.api.model.contact.ContactListMessage;
import lib.receipt.api.model.contact.UpdateContactStatusMessage;
import lib.receipt.api.model.type.ContactStatus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public class ContactsTest extends AppTestBase {

    /**
     * Three phone numbers, each made a user by the login flow below.
     */
    private static final String ALICE = "13800000001", BOB = "13900000002", CAROL = "13700000003";

    @Test
    public void listsContactsAndBlocksAndUnblocksOne() {
        // Logging in each number once makes it known to the server; an unknown number leads to an
        // invite instead, as invitesSomeoneWhoIsNoUser shows.
        login(BOB);
        login(ALICE);
        login(CAROL);
        // As Carol, adds Alice; Alice's list then shows this contact under Carol's own name,
        // "Carol", not "Ann".
        call(new AddContactMessage("Ann", ALICE, "Carol"));
        login(ALICE);
        call(new AddContactMessage("Bob", BOB, "Alice"));
        // Argument 0 with no project ids gives the plain contact list.
        Activity activity = show(ContactFragment.newInstance(0, null));
        waitFor(() -> findText(activity, "Carol") != null);
        assertNotNull(findText(activity, "Bob"));

        // Each row's tvSend button toggles blocking, and its text flips between Block and Unblock
        // once the server replies.
        click(button(activity, "Bob"));
        waitFor(() -> "Unblock".contentEquals(button(activity, "Bob").getText()));
        assertEquals(ContactStatus.Blocked, call(new ContactListMessage()).getContacts().get(0).getStatus());
        click(button(activity, "Bob"));
        waitFor(() -> "Block".contentEquals(button(activity, "Bob").getText()));
        assertEquals(ContactStatus.Unblocked, call(new ContactListMessage()).getContacts().get(0).getStatus());
    }

    @Test
    public void sendsAProjectToAContactWithARemark() {
        login(BOB);
        login(ALICE);
        call(new AddContactMessage("Bob", BOB, "Alice"));
        Project trip = call(new CreateProjectMessage("Trip")).getProject();
        // Argument 1 with a project id list makes the list send that project to the chosen
        // contact.
        Activity activity = show(ContactFragment.newInstance(1, new ArrayList<>(Collections.singletonList(trip.getId()))));
        waitFor(() -> findText(activity, "Bob") != null);

        // The row is two parents above the name's text view; clicking it opens the send dialog.
        click((View) findText(activity, "Bob").getParent().getParent());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Send to Bob", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        click(dialog.findViewById(R.id.tv_send));
        // An empty remark is refused by the dialog itself, which stays open.
        assertEquals("Please fill in the content", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((TextView) dialog.findViewById(R.id.et_memo)).setText("receipts of May");
        click(dialog.findViewById(R.id.tv_send));
        waitFor(activity::isFinishing);
        assertEquals("Sent", ShadowToast.getTextOfLatestToast());

        // Bob receives a copy named with the sender's name in brackets.
        login(BOB);
        assertNotNull(project(call(new GetProjectListMessage()), "Trip (Alice)"));
    }

    @Test
    public void aBlockedContactIsNotSentTo() {
        login(BOB);
        login(ALICE);
        // The contact is blocked on the server before the screen opens, so the refusal can only
        // come from the send request.
        Long bob = call(new AddContactMessage("Bob", BOB, "Alice")).getContact().getContactId();
        call(new UpdateContactStatusMessage(bob, ContactStatus.Blocked));
        Project trip = call(new CreateProjectMessage("Trip")).getProject();
        Activity activity = show(ContactFragment.newInstance(1, new ArrayList<>(Collections.singletonList(trip.getId()))));
        waitFor(() -> findText(activity, "Bob") != null);

        click((View) findText(activity, "Bob").getParent().getParent());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_memo)).setText("receipts of May");
        click(dialog.findViewById(R.id.tv_send));
        waitFor(() -> "Operation not permitted".equals(ShadowToast.getTextOfLatestToast()));
        // The screen stays open after the refusal.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void addsAContactByNameAndPhone() {
        login(BOB);
        login(ALICE);
        Activity list = show(ContactFragment.newInstance(0, null));
        waitFor(() -> findText(list, "Add a contact") != null);
        click(findText(list, "Add"));
        // The add form is the next ContainerActivity the list started.
        Activity add = next(list);

        fill(add, "Bob", BOB, "Alice");
        waitFor(add::isFinishing);
        // The list shows the new contact after the form finishes, without being reopened.
        waitFor(() -> findText(list, "Bob") != null);
        assertEquals(BOB, call(new ContactListMessage()).getContacts().get(0).getPhone());
    }

    @Test
    public void addContactChecksEachFieldInTurn() {
        login(ALICE);
        Activity add = show(ContactAddFragment.newInstance());
        // Each case breaks one field in form order while the others are valid, so the toast names
        // that field; " " counts as no name.
        assertEquals("Enter the contact's name", fill(add, " ", BOB, "Alice"));
        // "Bartholomew Jones" has 17 characters, and "Alice in Wonderland" below has 19, both over
        // the limit of 15.
        assertEquals("The contact's name can have at most 15 characters", fill(add, "Bartholomew Jones", BOB, "Alice"));
        // Seven digits is not a valid mobile number here.
        assertEquals("Enter a valid mobile number", fill(add, "Bob", "1390000", "Alice"));
        assertEquals("Enter your name", fill(add, "Bob", BOB, ""));
        assertEquals("Your name can have at most 15 characters", fill(add, "Bob", BOB, "Alice in Wonderland"));
        // No invalid case created a contact on the server.
        assertEquals(0, call(new ContactListMessage()).getContacts().size());
    }

    @Test
    public void invitesSomeoneWhoIsNoUser() {
        login(ALICE);
        Activity add = show(ContactAddFragment.newInstance());
        // This number never logged in, so adding it ends in an invite dialog.
        fill(add, "Dan", "13600000004", "Alice");
        waitFor(() -> ShadowDialog.getLatestDialog() != null);

        // Tapping the ll_wechat option hands ShareAction that platform and a bitmap, and closes
        // the form.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ll_wechat));
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.getLastPlatform());
        assertNotNull(ShareAction.getLastMedia().asBitmap());
        assertTrue(add.isFinishing());
    }

    /** Fills the add-contact form and taps Add; returns the toast it shows at once, if any. */
    private static String fill(Activity add, String name, String phone, String myName) {
        ((TextView) add.findViewById(R.id.et_friend_name)).setText(name);
        ((TextView) add.findViewById(R.id.et_friend_phone)).setText(phone);
        ((TextView) add.findViewById(R.id.et_my_name)).setText(myName);
        // Lets the form's text handling run before tv_add reads the fields.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(add.findViewById(R.id.tv_add));
        // The latest toast may be an older one when this tap shows none.
        return ShadowToast.getTextOfLatestToast();
    }

    private static TextView button(Activity activity, String name) {
        // The Block/Unblock button sits in the row that holds the name, two parents above the
        // name's view.
        return ((View) findText(activity, name).getParent().getParent()).findViewById(R.id.tvSend);
    }

    private static Activity show(Fragment fragment) {
        // The extras name the fragment class and its arguments, from which ContainerActivity
        // builds the fragment.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                .putExtra("__container_extra_fragment", fragment.getClass().getName())
                .putExtra("__container_extra_arguments", fragment.getArguments());
        return Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
    }

    private static Activity next(Activity activity) {
        // Builds the ContainerActivity from the last intent the given activity started.
        return Robolectric.buildActivity(ContainerActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
    }

    private static Project project(GetProjectListMessage projects, String name) {
        // Search by exact name; null if none matches.
        for (Project project : projects.getProjectList()) {
            if (project.getName().equals(name)) {
                return project;
            }
        }
        return null;
    }

    /** Logs in with the phone, as the app's session from now on. */
    private void login(String phone) {
        // Clears the old session, so the code request and login are sent without it.
        PersistData.setUserSession(null);
        call(new GetVerifyCodeMessage(phone));
        // The code is read back from the test server rather than from a message to the phone.
        String code = server.getLastVerifyCode(phone);
        PersistData.setUserSession(call(new LoginMessage(phone, code, "device " + phone, DeviceType.ANDROID)).getUserSession());
    }

    /** Sends a request as the app does and waits for its reply. */
    static <T extends APIDefinition> T call(T message) {
        // Holds the reply or the error, whichever arrives; null means no answer yet.
        AtomicReference<Object> result = new AtomicReference<>();
        // Both callbacks write to the same reference, and the stored value's type tells them apart
        // below.
        ServerConnector.request(message).subscribe(result::set, result::set);
        waitFor(() -> result.get() != null);
        if (result.get() instanceof Throwable) {
            // A failed request becomes an AssertionError carrying the error as cause, so the test
            // fails there.
            throw new AssertionError((Throwable) result.get());
        }
        // The message itself is returned, and tests read the reply through its getters.
        return message;
    }
}
