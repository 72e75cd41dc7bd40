/*
 * Lets the user choose whether receipts sort by invoice date (SortField.Date) or by shooting date
 * (SortField.CreateDate). The current choice, defaulting to CreateDate, is marked with the row's
 * more indicator. Tapping a row stores the field's int value under "__key_sort_field", posts
 * SortFieldChangedMessage and finishes the activity.
 */
package cn.zaldanor.receipt.view.account;

import android.os.Bundle;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.common.fragment.CommonFragment;
import cn.zaldanor.receipt.common.manager.sensor.SensorEvent;
import cn.zaldanor.receipt.databinding.FragmentSortFieldBinding;

import com.zaldanor.commons.rxbus.RxMessage;
import com.zaldanor.commons.storage.PersistData;
import com.test.generatedAPI.API.enums.SortField;

public class SortFieldFragment extends CommonFragment<FragmentSortFieldBinding> {

    public static SortFieldFragment newInstance() {
        Bundle args = new Bundle();
        SortFieldFragment fragment = new SortFieldFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sort_field;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        getBinding().ntb.setOnBackClickListener(v -> getActivity().onBackPressed());

        SortField sortField = SortField.fromValue(PersistData.getInt("__key_sort_field", SortField.CreateDate.value));

        // Only the row matching the stored field shows the indicator. A stored value that is
        // neither field marks no row.
        getBinding().amiDate.setMoreVisible(sortField == SortField.Date);
        getBinding().amiShotDate.setMoreVisible(sortField == SortField.CreateDate);

        getBinding().amiDate.setOnClickListener(v -> {
            SensorEvent.create("common_invoice_time").send();
            // The value is written before the message is posted, because SettingsFragment's
            // subscriber reads this key when the message arrives rather than taking a value from
            // the message.
            PersistData.putInt("__key_sort_field", SortField.Date.value);
            postEvent(new RxMessage.SortFieldChangedMessage());
            getActivity().finish();
        });

        getBinding().amiShotDate.setOnClickListener(v -> {
            SensorEvent.create("common_shooting_time").send();
            PersistData.putInt("__key_sort_field", SortField.CreateDate.value);
            postEvent(new RxMessage.SortFieldChangedMessage());
            getActivity().finish();
        });
    }
}
