/*
 * Shows the user's contacts from ContactViewModel in a RecyclerView. In mode 1 it also lets the
 * user send a set of invoice ids from the arguments to a chosen contact. initViews(Bundle) passes
 * the mode and ids to the view model, builds the adapter, and attaches three observers: the
 * contact list, a single row update and the send result. It then subscribes to
 * DataSetChangeMessage and starts the first load. A successful list load switches between the list
 * and the empty layout. A successful send closes the activity and posts ExportedSuccessMessage.
 * Adding a contact opens a separate screen through ContainerActivity, whose save event brings this
 * list back here to reload.
 */
package cn.zaldanor.receipt.view.account;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.receipt.core.adapter.ContactAdapter;
import app.receipt.core.view.account.ContactItemClickListener;
import app.receipt.core.view.account.ShareToContactListener;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.common.fragment.CommonFragment;
import cn.zaldanor.receipt.common.manager.sensor.SensorEvent;
import cn.zaldanor.receipt.databinding.FragmentContactBinding;
import cn.zaldanor.receipt.model.data.ContactModel;
import cn.zaldanor.receipt.view.common.ContainerActivity;
import cn.zaldanor.receipt.view.export.ShareToContactDialog;
import cn.zaldanor.receipt.viewmodel.ContactViewModel;

import com.zaldanor.commons.rxbus.RxMessage;
import com.zaldanor.commons.utils.NoDoubleClickListener;
import com.zaldanor.commons.utils.ToastUtils;

import lib.receipt.api.model.entity.Contact;

import java.util.ArrayList;
import java.util.List;

public class ContactFragment extends CommonFragment<FragmentContactBinding> {

    /**
     * Created in initViews(), so it is null until initViews(Bundle) has run.
     */
    public ContactAdapter adapter;
    public ContactViewModel viewModel;

    /**
     * invoiceIds is stored only when it is non-null. It is an ArrayList because putSerializable
     * needs a Serializable value.
     */
    public static ContactFragment newInstance(int mode, @Nullable ArrayList<Long> invoiceIds) {
        Bundle args = new Bundle();
        args.putInt("__arg_mode", mode);
        if (null != invoiceIds) {
            args.putSerializable("__arg_invoice_ids", invoiceIds);
        }
        ContactFragment fragment = new ContactFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_contact;
    }

    /**
     * The subscription is made through the base class helper, so any number of such events each
     * trigger a full reload.
     */
    public final void subscribeEvents() {
        // The add-contact screen posts DataSetChangeMessage after saving, so the list reloads on
        // return.
        subscribeEvent(RxMessage.DataSetChangeMessage.class, event -> {
            reloadContacts();
        });
    }

    public final void observeViewModel() {
        viewModel.getContactListData().observe(this, resource -> {
            if (resource == null) {
                return;
            }
            switch (resource.status) {
                case LOADING:
                    setLoading(true);
                    break;
                case SUCCESS:
                    setLoading(false);
                    // The adapter reads the view model's contact list, not the resource payload,
                    // so the view model must fill getContacts() before it reports SUCCESS.
                    adapter.updateContacts(viewModel.getContacts());
                    // Exactly one of the list and the empty layout is visible after each
                    // successful load.
                    if (viewModel.getContacts().size() == 0) {
                        getBinding().rvContact.setVisibility(View.GONE);
                        getBinding().layoutContactEmpty.setVisibility(View.VISIBLE);
                    } else {
                        getBinding().rvContact.setVisibility(View.VISIBLE);
                        getBinding().layoutContactEmpty.setVisibility(View.GONE);
                    }
                    break;
                case FAILED:
                    setLoading(false);
                    ToastUtils.showToast(resource.message);
                    break;
            }
        });

        // Only a successful update refreshes its row. A failed update shows a toast and leaves the
        // row as drawn.
        viewModel.getUpdateData().observe(this, resource -> {
            if (resource == null) {
                return;
            }
            switch (resource.status) {
                case LOADING:
                    break;
                case SUCCESS:
                    // currentIndex is the row whose status toggleContactStatus changed, -1 before
                    // any. The bounds check keeps a stale index from reaching the adapter after
                    // the list has changed.
                    int currentIndex = viewModel.getCurrentIndex();
                    if (currentIndex > -1 && currentIndex < adapter.getItemCount()) {
                        adapter.notifyItemChanged(currentIndex);
                    }
                    break;
                case FAILED:
                    ToastUtils.showToast(resource.message);
                    break;
            }
        });

        viewModel.getSendData().observe(this, resource -> {
            if (resource == null) {
                return;
            }
            switch (resource.status) {
                case LOADING:
                    break;
                case SUCCESS:
                    // The project went out: the screen closes and the export screens hear of it.
                    ToastUtils.showToast(R.string.contact_send_succeeded);
                    // finish() only schedules the activity to close, so the postEvent call that
                    // follows still runs in this callback.
                    getActivity().finish();
                    postEvent(new RxMessage.ExportedSuccessMessage());
                    break;
                case FAILED:
                    ToastUtils.showToast(resource.message);
                    break;
            }
        });
    }

    /**
     * The new contact arrives later through DataSetChangeMessage, not through a result from this
     * call.
     */
    public final void openAddContact() {
        SensorEvent.create("contact_add").send();
        ContainerActivity.startContactAdd(this);
    }

    /**
     * Results come back through getContactListData, which observeViewModel handles.
     */
    public final void reloadContacts() {
        viewModel.loadContacts();
    }

    public final void setLoading(boolean loading) {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        SensorEvent.create("contact_page").send();
        final Bundle args = getArguments();
        // getArguments() is non-null only for fragments made by newInstance. A fragment created
        // any other way fails here.
        final int mode = args.getInt("__arg_mode");
        viewModel.setMode(mode);
        if (mode == 1) {
            // Unchecked cast of the ArrayList stored by newInstance. If newInstance was given null
            // ids, null is passed on to setProjectIds.
            final List<Long> invoiceIds = (List<Long>) args.getSerializable("__arg_invoice_ids");
            viewModel.setProjectIds(invoiceIds);
        }
        // The adapter must exist before the observers can call updateContacts, and the observers
        // must be attached before reloadContacts so they catch the first result.
        initViews();
        observeViewModel();
        subscribeEvents();
        reloadContacts();
    }

    public final void initViews() {
        getBinding().titleBar.setOnBackClickListener(view -> getActivity().finish());
        // One listener instance serves both the title-bar button and the empty-state text, so both
        // taps go through the same double-click guard.
        final NoDoubleClickListener addClickListener = new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                openAddContact();
            }
        };
        getBinding().titleBar.setRightVisible(true);
        getBinding().titleBar.setOnRightClickListener(addClickListener);
        getBinding().tvAddContact.setOnClickListener(addClickListener);
        final RecyclerView rvContact = getBinding().rvContact;
        rvContact.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ContactAdapter();
        // Whole-row taps go to a listener that wraps this fragment. Taps on a button inside a row
        // are handled below.
        adapter.setOnItemClickListener(new ContactItemClickListener(this));
        adapter.setOnItemChildClickListener((baseAdapter, view, position) -> {
            // The button inside a row blocks or unblocks its contact, and position is the adapter
            // position.
            if (view.getId() == R.id.tvSend) {
                viewModel.toggleContactStatus(position);
            }
        });
        rvContact.setAdapter(adapter);
    }

    /**
     * Assigned before super.onAttach so the view model is ready before any base class setup that
     * follows attach.
     */
    @Override
    public void onAttach(Context context) {
        viewModel = ViewModelProviders.of(this).get(ContactViewModel.class);
        super.onAttach(context);
    }

    /**
     * Does nothing outside mode 1 or when there is no FragmentManager. position must be a valid
     * index into getContacts(), whose items are cast to ContactModel.
     */
    public final void showShareDialog(int position) {
        if (viewModel.getMode() != 1) {
            return;
        }
        FragmentManager fm = getFragmentManager();
        if (fm == null) {
            return;
        }
        final Contact contact = ((ContactModel) viewModel.getContacts().get(position)).getContact();
        ShareToContactDialog.newInstance(contact.getName(), new ShareToContactListener(this, contact))
                .show(fm, "SHARE_TO_CONTACT");
    }
}
