/*
 * Text-entry dialog fragment that shows a prefilled EditText inside an AlertDialog with cancel and
 * confirm buttons. The default text travels in the fragment arguments, while the length cap and
 * the confirm listener are plain fields set by the caller. Confirm passes the field's current text
 * to the listener.
 */
package cn.zaldanor.receipt.view.common;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import cn.zaldanor.receipt.R;

public class EditDialog extends DialogFragment {
    private EditText editText;

    private OnTextConfirmListener textListener;
    private Integer maxLength = null;

    /**
     * The default value is kept in the arguments so onCreateDialog can read it back; a null value
     * leaves the field empty.
     */
    public static EditDialog newInstance(String defaultValue) {

        Bundle args = new Bundle();
        args.putString("__key_default_value", defaultValue);
        EditDialog fragment = new EditDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_edit, null, false);
        Bundle args = getArguments();
        String defaultValue = null;
        if (args != null && args.containsKey("__key_default_value")) {
            defaultValue = args.getString("__key_default_value");
        }

        editText = (EditText) view.findViewById(R.id.et);
        editText.setText(defaultValue);
        // A cap set before the dialog was created is applied here, and setFilters replaces any
        // filters that came from the layout.
        if (maxLength != null) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }

        return new android.support.v7.app.AlertDialog.Builder(getContext())
                .setTitle(R.string.input_user_name)
                .setNegativeButton(R.string.text_cancel, null)
                .setPositiveButton(R.string.text_confirm, (dialog, which) -> {
                    // Cancel has no handler, so only confirm reports text, and it sends nothing
                    // when no listener is set.
                    if (textListener != null) {
                        textListener.onTextConfirmed(editText.getText().toString());

                    }

                })
                .setView(view)
                .create();
    }

    /**
     * Works before or after the dialog exists: the value is stored for onCreateDialog and, if the
     * view is already built, applied at once.
     */
    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        if (editText != null) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});

        }

    }

    public void setTextListener(OnTextConfirmListener textListener) {
        this.textListener = textListener;
    }

    public interface OnTextConfirmListener {
        void onTextConfirmed(String text);
    }
}
