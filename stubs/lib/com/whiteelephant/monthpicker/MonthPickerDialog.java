// Stand-in for whiteelephant's MonthPickerDialog (the library is not served): a dialog with a month
// picker (0-11, as Calendar.MONTH) and a year picker; the positive button hands both to
// OnDateSetListener.onDateSet(month, year).
package com.whiteelephant.monthpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.DateFormatSymbols;
import java.util.Arrays;
import java.util.Calendar;

public class MonthPickerDialog extends AlertDialog {
    private final NumberPicker monthPicker;
    private final NumberPicker yearPicker;

    private MonthPickerDialog(final Builder builder) {
        super(builder.context);
        Context context = builder.context;
        monthPicker = new NumberPicker(context);
        monthPicker.setMinValue(Calendar.JANUARY);
        monthPicker.setMaxValue(Calendar.DECEMBER);
        monthPicker.setDisplayedValues(Arrays.copyOf(DateFormatSymbols.getInstance().getShortMonths(), 12));
        monthPicker.setValue(builder.activatedMonth);
        yearPicker = new NumberPicker(context);
        yearPicker.setMinValue(builder.minYear);
        yearPicker.setMaxValue(builder.maxYear);
        yearPicker.setValue(builder.activatedYear);

        // The choice is made with two plain NumberPickers side by side, unlike the library, which
        // lays the months out as a grid of buttons under a year header.
        LinearLayout pickers = new LinearLayout(context);
        pickers.setOrientation(LinearLayout.HORIZONTAL);
        pickers.addView(monthPicker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        pickers.addView(yearPicker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        setView(pickers);
        if (builder.title != null) {
            setTitle(builder.title);
        }
        setButton(DialogInterface.BUTTON_POSITIVE,
                builder.positiveText != null ? builder.positiveText : context.getString(android.R.string.ok),
                (dialog, which) -> {
                    if (builder.callBack != null) {
                        builder.callBack.onDateSet(monthPicker.getValue(), yearPicker.getValue());
                    }
                });
        setButton(DialogInterface.BUTTON_NEGATIVE,
                builder.negativeText != null ? builder.negativeText : context.getString(android.R.string.cancel),
                (DialogInterface.OnClickListener) null);
    }

    public static class Builder {
        private final Context context;
        private final OnDateSetListener callBack;
        private int activatedMonth;
        private int activatedYear;
        private int minYear;
        private int maxYear;
        private String title;
        private String positiveText;
        private String negativeText;

        /** month is 0-11, as Calendar.MONTH. */
        public Builder(Context context, OnDateSetListener callBack, int year, int month) {
            this.context = context;
            this.callBack = callBack;
            this.activatedYear = year;
            this.activatedMonth = month;
            this.minYear = Math.min(1900, year);
            this.maxYear = Math.max(Calendar.getInstance().get(Calendar.YEAR), year);
        }

        public Builder setActivatedMonth(int activatedMonth) {
            this.activatedMonth = activatedMonth;
            return this;
        }

        public Builder setActivatedYear(int activatedYear) {
            this.activatedYear = activatedYear;
            return this;
        }

        public Builder setMinYear(int minYear) {
            this.minYear = minYear;
            return this;
        }

        public Builder setMaxYear(int maxYear) {
            this.maxYear = maxYear;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setPositiveText(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder setNegativeText(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public MonthPickerDialog build() {
            return new MonthPickerDialog(this);
        }
    }

    public interface OnDateSetListener {
        /** selectedMonth is 0-11, as Calendar.MONTH. */
        void onDateSet(int selectedMonth, int selectedYear);
    }
}
