/*
 * Collects a friend's name and phone and the user's own name, checks them locally, and passes them
 * to ContactViewModel.addContact. The result comes back through the getAddData LiveData, which is
 * observed from initViews(Bundle). On success the fragment posts a data-set-change event and
 * closes its host activity. One server error opens InviteContactDialog instead; other errors show
 * a toast. shareImage sends a fixed invite picture to a share channel through ShareGo. viewModel
 * must be assigned in onAttach before any of this runs.
 */
package cn.zaldanor.receipt.view.account;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import app.receipt.core.view.account.ContactAddInviteListener;
import app.receipt.core.view.account.ContactAddShareListener;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.common.fragment.CommonFragment;
import cn.zaldanor.receipt.common.manager.sensor.SensorEvent;
import cn.zaldanor.receipt.common.util.ErrorHandler;
import cn.zaldanor.receipt.common.util.PalmUtils;
import cn.zaldanor.receipt.databinding.FragmentContactAddBinding;
import cn.zaldanor.receipt.viewmodel.ContactViewModel;

import com.zaldanor.android.social.core.ShareGo;
import com.zaldanor.android.social.core.entities.ShareImage;
import com.shared.base.util.ValidateUtils;
import com.test.generatedAPI.API.ErrorCodes;
import com.zaldanor.commons.rxbus.RxMessage;
import com.zaldanor.commons.utils.NoDoubleClickListener;
import com.zaldanor.commons.utils.ToastUtils;

public class ContactAddFragment extends CommonFragment<FragmentContactAddBinding> {

    /**
     * Scoped to this fragment by ViewModelProviders.of(this) in onAttach, so it lives as long as
     * the fragment and is null before attach.
     */
    public ContactViewModel viewModel;

    /**
     * Attaches an empty arguments bundle, because the screen takes no parameters.
     */
    public static ContactAddFragment newInstance() {
        Bundle args = new Bundle();
        ContactAddFragment fragment = new ContactAddFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_contact_add;
    }

    /**
     * Must only run while attached, because getActivity() returns null after detach and the call
     * would then throw.
     */
    public final void finishHostActivity() {
        getActivity().finish();
    }

    /**
     * With no FragmentManager the invite offer is dropped silently. The listener wraps this
     * fragment, so dialog taps can reach its methods.
     */
    public final void showInviteDialog() {
        FragmentManager fm = getFragmentManager();
        if (fm == null) {
            return;
        }
        InviteContactDialog.newInstance(new ContactAddInviteListener(this)).show(fm, "INVITE_CONTACT");
    }

    /**
     * Order matters: the click handlers that call addContact are wired before the observer that
     * handles its results.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        SensorEvent.create("add_contact_page").send();
        initViews();
        observeSaveResult();
    }

    /**
     * Observing with this fragment as the lifecycle owner stops delivery once the fragment is
     * destroyed, so results after finishing are not handled.
     */
    public final void observeSaveResult() {
        // Results of addContact arrive here. LOADING is ignored, so a second tap is held back
        // only by the double-click guard.
        viewModel.getAddData().observe(this, resource -> {
            if (resource == null) {
                return;
            }
            switch (resource.status) {
                case LOADING:
                    break;
                case SUCCESS:
                    // The event is posted before finishing so ContactFragment, which reloads on
                    // DataSetChangeMessage, shows the new contact.
                    postEvent(new RxMessage.DataSetChangeMessage());
                    finishHostActivity();
                    break;
                case FAILED:
                    // errorCode carries the server error code. When it is null the server message
                    // is shown as is.
                    Long code = resource.getErrorCode();
                    if (code != null) {
                        // The Long code is narrowed to int before lookup. A code with no matching
                        // constant goes to the ErrorHandler branch with whatever fromValue
                        // returns.
                        ErrorCodes errorNo = ErrorCodes.fromValue(code.intValue());
                        if (errorNo == ErrorCodes.ERROR_NO_USER_BIND_PHONE) {
                            // the contact has no bound phone yet, so offer to invite them instead
                            showInviteDialog();
                        } else {
                            String errorMsg = ErrorHandler.getMessage(errorNo);
                            ToastUtils.showToast(errorMsg);
                        }
                    } else {
                        ToastUtils.showToast(resource.message);
                    }
                    break;
            }
        });
    }

    public final void initViews() {
        // Both hints show the same limit of 15 that the click handler enforces below.
        getBinding().etFriendName.setHint(getString(R.string.contact_name_length_hint, 15));
        getBinding().etMyName.setHint(getString(R.string.contact_name_length_hint, 15));
        getBinding().titleBar.setOnBackClickListener(view -> finishHostActivity());
        // NoDoubleClickListener filters rapid repeat taps, so one tap sends at most one addContact
        // request.
        getBinding().tvAdd.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                SensorEvent.create("add_contact_add").send();
                // Trimming means a name of only spaces counts as empty. For example, "  Li  "
                // becomes "Li", which has length 2 and passes.
                String contactName = getBinding().etFriendName.getText().toString().trim();
                if (contactName.length() == 0) {
                    ToastUtils.showToast(R.string.contact_friend_name_required);
                    return;
                }
                else if (contactName.length() > 15) {
                    ToastUtils.showToast(PalmUtils.getFormattedString(R.string.contact_friend_name_too_long, 15));
                    return;
                }
                // The phone is trimmed before ValidateUtils.isMobileNumber checks it, so
                // surrounding spaces do not cause a rejection.
                String contactPhone = getBinding().etFriendPhone.getText().toString().trim();
                if (!ValidateUtils.isMobileNumber(contactPhone)) {
                    ToastUtils.showToast(R.string.contact_invalid_phone);
                    return;
                }
                String bindingName = getBinding().etMyName.getText().toString().trim();
                if (bindingName.length() == 0) {
                    ToastUtils.showToast(R.string.contact_my_name_required);
                    return;
                }
                else if (bindingName.length() > 15) {
                    ToastUtils.showToast(PalmUtils.getFormattedString(R.string.contact_my_name_too_long, 15));
                    return;
                }
                // Reached only when all checks pass. They run in order, so only the first failing
                // field gets a toast.
                viewModel.addContact(contactName, contactPhone, bindingName);
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        // viewModel is set before super.onAttach, so initViews and the observers find it.
        viewModel = ViewModelProviders.of(this).get(ContactViewModel.class);
        super.onAttach(context);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sends the leave-page sensor event after the base class has done its own teardown.
        SensorEvent.create("contact_back").send();
    }

    /**
     * Does nothing if the app for shareChannel is not installed. Otherwise it shares the bundled
     * invite image, and results go to a listener that wraps this fragment.
     */
    public final void shareImage(int shareChannel) {
        if (!ShareGo.getInstance().isInstall(getActivity(), shareChannel)) {
            return;
        }
        ShareImage image = new ShareImage(R.drawable.img_invite_contact);
        ShareGo.getInstance().shareImage(getActivity(), shareChannel, image, new ContactAddShareListener(this));
    }
}
