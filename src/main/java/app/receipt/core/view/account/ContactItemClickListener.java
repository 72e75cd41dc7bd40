package app.receipt.core.view.account;

import android.view.View;

import cn.zaldanor.receipt.view.account.ContactFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * A tapped contact row opens the share dialog, which ContactFragment shows only in mode 1.
 */
public class ContactItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    private final ContactFragment fragment;

    public ContactItemClickListener(ContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        fragment.showShareDialog(position);
    }
}
