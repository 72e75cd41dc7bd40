/*
 * Shows a dialog with a single text field and returns the typed text to a confirm listener.
 * Settings are gathered in the nested Builder and copied into the fragment by create.
 * onCreateDialog then applies them to the inflated EditText and the AlertDialog. Unless
 * interceptConfirm is set, the positive button closes the dialog after calling the listener.
 */
package cn.zaldanor.receipt.view.common.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import cn.zaldanor.receipt.R;

public class EditDialog extends DialogFragment {
    private String title;
    private String initialText;
    private String hint;
    /**
     * A null value means the field has no length filter at all.
     */
    private Integer maxLength = null;
    private boolean interceptConfirm = false;
    private OnConfirmClickedListener confirmListener;
    private EditText editText;
    private AlertDialog dialog;

    /**
     * These setters only store values, because the views do not exist until onCreateDialog runs.
     */
    public static EditDialog create(Builder builder) {
        EditDialog editDialog = new EditDialog();
        editDialog.setInitialText(builder.initialText);
        editDialog.setTitle(builder.title);
        editDialog.setMaxLength(builder.maxLength);
        editDialog.setHint(builder.hint);
        editDialog.setInterceptConfirm(builder.interceptConfirm);
        editDialog.setConfirmListener(builder.confirmListener);
        return editDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The edit field is kept as a field so the confirm handlers can read its text when
        // clicked.
        final View editLayout = LayoutInflater.from(getContext()).inflate(R.layout.layout_edit, null, false);
        editText = editLayout.findViewById(R.id.et);
        editText.setText(initialText);
        editText.setHint(hint);
        if (maxLength != null) {
            editText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxLength)});
        }

        dialog = new AlertDialog.Builder(getContext())
                .setTitle(title)
                .setNegativeButton(R.string.text_cancel, null)
                .setPositiveButton(R.string.text_confirm, (di, i) -> {
                    if (confirmListener != null) {
                        confirmListener.onConfirmClicked(getDialog(), editText, editText.getText().toString());
                    }
                })
                .setView(editLayout)
                .create();
        if (interceptConfirm) {
            // Replace the positive button's handler so the dialog stays open after confirming
            dialog.setOnShowListener(di -> {
                // The positive button exists only once the dialog is shown, which is why the
                // replacement is made in the show listener. The listener gets the Dialog so it can
                // close it itself.
                dialog.getButton(Dialog.BUTTON_POSITIVE).setOnClickListener(view -> {
                    if (confirmListener != null) {
                        confirmListener.onConfirmClicked(getDialog(), editText, editText.getText().toString());
                    }
                });
            });
        }
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The Builder's settings and listener are not saved, so a dialog that the system
        // recreates closes rather than show a confirm button that does nothing.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * If the views already exist, the new limit is applied at once. Otherwise onCreateDialog
     * applies it.
     */
    private void setMaxLength(Integer maxLength) {
        this.maxLength = maxLength;
        if (editText != null) {
            editText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxLength)});
        }
    }

    private void setInitialText(String initialText) {
        this.initialText = initialText;
    }

    private void setTitle(String title) {
        this.title = title;
    }

    private void setHint(String hint) {
        this.hint = hint;
    }

    private void setInterceptConfirm(boolean interceptConfirm) {
        this.interceptConfirm = interceptConfirm;
    }

    private void setConfirmListener(OnConfirmClickedListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * Along with the text, the listener receives the dialog and the EditText, so it can show an
     * error or close the dialog.
     */
    public interface OnConfirmClickedListener {
        void onConfirmClicked(Dialog dialog, EditText editText, String inputText);
    }

    /**
     * Title, initial text and hint default to empty strings. The Builder has no setter for initial
     * text, so dialogs built with it start with an empty field.
     */
    public static class Builder {
        private String title = "";
        private String initialText = "";
        private String hint = "";
        private Integer maxLength = null;
        private boolean interceptConfirm = false;
        private OnConfirmClickedListener confirmListener;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMaxLength(Integer maxLength) {
            this.maxLength = maxLength;
            return this;
        }

        public Builder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        public Builder setInterceptConfirm(boolean interceptConfirm) {
            this.interceptConfirm = interceptConfirm;
            return this;
        }

        public Builder setConfirmListener(OnConfirmClickedListener confirmListener) {
            this.confirmListener = confirmListener;
            return this;
        }

        public EditDialog create() {
            return EditDialog.create(this);
        }
    }
}
