/*
 * Extends the library date picker with one extra button at the start of its header. newInstance
 * sets the date and the date-set callback through the library's initialize. onCreateView lets the
 * base build its view, then inflates the button into the header root and inserts it at index 0.
 * Tapping the button reports this dialog to a separate DatePickedListener without closing it.
 */
package cn.zaldanor.receipt.view.common.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.common.util.PalmUtils;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

public class ReceiptDatePickerDialog extends DatePickerDialog {

    /**
     * Separate from the OnDateSetListener given to newInstance; it hears only the extra button and
     * may be null.
     */
    public DatePickedListener listener;

    public static ReceiptDatePickerDialog newInstance(OnDateSetListener callback, int year, int month, int day) {
        ReceiptDatePickerDialog fragment = new ReceiptDatePickerDialog();
        fragment.initialize(callback, year, month, day);
        return fragment;
    }

    public void setListener(DatePickedListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View dialogView = super.onCreateView(inflater, container, savedInstanceState);
        // The cast assumes the view with the library's header root id is a LinearLayout.
        LinearLayout mainLayout = (LinearLayout) dialogView.findViewById(R.id.date_picker_header_root);

        // Extra button placed first in the picker's layout
        Button customButton = (Button) inflater.inflate(R.layout.dialog_date_picker_btn, mainLayout, false);
        customButton.setTextColor(PalmUtils.getColor(R.color.receipt_green));
        customButton.setOnClickListener(v -> {
            // The click vibrates like the picker's own buttons before the listener receives this dialog.
            tryVibrate();
            if (null != listener)
                listener.onDatePicked(this);
        });

        mainLayout.addView(customButton , 0);
        return dialogView;
    }

    public interface DatePickedListener {

        void onDatePicked(ReceiptDatePickerDialog dialog);
    }
}
