package cn.zaldanor.receipt.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.databinding.WidgetReceiptOptionBinding;

/**
 * One row of the invoice form: a title and a value (the subtitle). An editable row is typed into;
 * a row that is not editable takes every touch itself, so its click listener (a picker) runs
 * instead of the keyboard. Rows from the layout take their title from title_text and are editable
 * unless click_item is false; rows built in code start editable.
 */
public class ReceiptOption extends LinearLayout {

    private WidgetReceiptOptionBinding binding;
    private boolean interceptTouch;

    public ReceiptOption(Context context) {
        super(context);
        init(context, null);
    }

    public ReceiptOption(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ReceiptOption(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.widget_receipt_option, this, true);
        boolean editable = true;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ReceiptOption, 0, 0);
            binding.tvTitle.setText(a.getString(R.styleable.ReceiptOption_title_text));
            editable = a.getBoolean(R.styleable.ReceiptOption_click_item, true);
            a.recycle();
        }
        setEditable(editable);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return interceptTouch;
    }

    public void setTitle(String title) {
        binding.tvTitle.setText(title);
    }

    public void setSubTitle(String subTitle) {
        binding.tvSubTitle.setText(subTitle);
    }

    /**
     * Never null; an empty value gives "".
     */
    public String getSubTitle() {
        return TextUtils.isEmpty(binding.tvSubTitle.getText()) ? "" : binding.tvSubTitle.getText().toString();
    }

    public void addTextChangedListener(TextWatcher watcher) {
        binding.tvSubTitle.addTextChangedListener(watcher);
    }

    public void setEditable(boolean editable) {
        interceptTouch = !editable;
        binding.tvSubTitle.setFocusable(editable);
        binding.tvSubTitle.setFocusableInTouchMode(editable);
    }

    public void enableEditing() {
        setEditable(true);
    }

    /**
     * A click anywhere on the row moves the cursor to the end of the value and hands the value
     * field to the listener, which opens the keyboard on it.
     */
    public void setOnEditClickListener(OnClickListener listener) {
        setOnClickListener(v -> {
            binding.tvSubTitle.requestFocus();
            binding.tvSubTitle.setSelection(binding.tvSubTitle.length());
            listener.onClick(binding.tvSubTitle);
        });
    }

    /**
     * Digits and one decimal point; setting false goes back to plain text.
     */
    public void setNumeric(boolean numeric) {
        binding.tvSubTitle.setInputType(numeric
                ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL
                : InputType.TYPE_CLASS_TEXT);
    }

    public void setSingleLine(boolean singleLine) {
        binding.tvSubTitle.setSingleLine(singleLine);
    }

    public void setMaxLength(int maxLength) {
        binding.tvSubTitle.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }
}
