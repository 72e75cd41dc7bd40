/*
 * Two-option toggle between the Person and Business payment types, built on an inflated binding
 * with two text views. The starting type comes from the first styled attribute and defaults to
 * Business. Clicks and the public setter all go through setPaymentTypeInternal, which restyles
 * both views, stores the type and, when asked, notifies the registered listener. Setting the
 * current type again does nothing.
 */
package cn.zaldanor.receipt.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.databinding.WidgetPaymentTypePickerBinding;

import com.test.generatedAPI.api.model.PaymentType;

public class PaymentTypePicker extends LinearLayout {
    private PaymentType paymentType;
    private WidgetPaymentTypePickerBinding binding;

    private PaymentTypeChangedListener changedListener;

    public PaymentTypePicker(Context context) {
        super(context);
        init(context, null, 0);
    }

    public PaymentTypePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public PaymentTypePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * The inflated layout is attached to this view, so binding.tvPersonal and binding.tvBusiness
     * exist before any styling. The attribute at index 0 is read as an int and mapped through
     * PaymentType.fromValue, with Business.value as the fallback.
     */
    private void init(Context context, AttributeSet attrs, int defStyle) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.widget_payment_type_picker, this, true);

        PaymentType initialType = PaymentType.Business;
        if (null != attrs) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PaymentTypePicker, 0, 0);
            initialType = PaymentType.fromValue(a.getInt(0, PaymentType.Business.value));
            a.recycle();
        }

        // Applied without notification, so inflation never fires the listener. The field is still
        // null here, so the unchanged check lets the first selection be styled.
        setPaymentTypeInternal(initialType, false);

        binding.tvPersonal.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setPaymentTypeInternal(PaymentType.Person, true);
            }
        });

        binding.tvBusiness.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setPaymentTypeInternal(PaymentType.Business, true);
            }
        });
    }

    /**
     * Because an unchanged type returns here, a repeated click neither restyles nor fires the
     * listener. With Person chosen, tvBusiness gets black text and no background while tvPersonal
     * gets white text and the pressed drawable; Business reverses this.
     */
    private void setPaymentTypeInternal(PaymentType paymentType, boolean notifyListener) {
        if (paymentType == this.paymentType) {
            return;

        }

        TextView tvSelected = paymentType == PaymentType.Person ? binding.tvBusiness : binding.tvPersonal;
        TextView tvUnselected = paymentType == PaymentType.Person ? binding.tvPersonal : binding.tvBusiness;
        tvSelected.setTextColor(0xFF000000);
        tvUnselected.setTextColor(0xFFFFFFFF);
        tvSelected.setBackground(null);
        tvUnselected.setBackgroundResource(R.drawable.btn_exportpage_titleswitch_press);

        this.paymentType = paymentType;

        // The listener receives the newly stored value, and only for clicks or for setPaymentType
        // calls that pass true.
        if (null != changedListener
                && notifyListener) {
            changedListener.onPaymentTypeChanged(this.paymentType);

        }
    }

    public void setOnPaymentTypeChangedListener(PaymentTypeChangedListener changedListener) {
        this.changedListener = changedListener;
    }

    public PaymentType getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(PaymentType paymentType, boolean notifyListener) {
        setPaymentTypeInternal(paymentType, notifyListener);
    }

    public interface PaymentTypeChangedListener {
        void onPaymentTypeChanged(PaymentType paymentType);
    }
}
