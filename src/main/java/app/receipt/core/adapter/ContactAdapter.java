/*
 * Binds ContactModel items to the item_contact layout through BaseQuickAdapter. Taps on a row's
 * block button go to this adapter's own listener, together with the row position.
 */
package app.receipt.core.adapter;

import android.view.View;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.model.data.ContactModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import lib.receipt.api.model.entity.Contact;
import lib.receipt.api.model.type.ContactStatus;

import java.util.List;

/**
 * Contact rows: name, phone and a button that blocks or unblocks the contact.
 */
public class ContactAdapter extends BaseQuickAdapter<ContactModel, BaseViewHolder> {

    public interface OnItemChildClickListener {
        void onItemChildClick(ContactAdapter adapter, View view, int position);
    }

    private OnItemChildClickListener onItemChildClickListener;

    public ContactAdapter() {
        // Starts with no data. Rows appear once updateContacts supplies a list.
        super(R.layout.item_contact, null);
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    public void updateContacts(List<ContactModel> contacts) {
        setNewData(contacts);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactModel item) {
        Contact contact = item.getContact();
        helper.setText(R.id.tv_title, contact.getName())
                .setText(R.id.tv_phone, contact.getPhone())
                .setText(R.id.tvSend, helper.itemView.getContext().getString(
                        contact.getStatus() == ContactStatus.Blocked ? R.string.contact_unblock : R.string.contact_block));
        helper.getView(R.id.tvSend).setOnClickListener(v -> {
            // Taps do nothing until a listener is set.
            if (onItemChildClickListener != null) {
                // The position is read at tap time, not at bind time, so it stays correct after
                // rows move. It can be -1 while the row is being removed.
                onItemChildClickListener.onItemChildClick(this, v, helper.getAdapterPosition());
            }
        });
    }
}
