package cn.zaldanor.receipt.common.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * An EditText that keeps no saved state. Rows built from one layout share the id of this field, so
 * several of them in one screen (the invoice detail rows, the pages of the invoice pager) would
 * otherwise all get the last row's text back when the screen is restored. The text is always set
 * again from the data instead.
 */
public class NoCacheEditText extends AppCompatEditText {

    public NoCacheEditText(Context context) {
        super(context);
        setSaveEnabled(false);
    }

    public NoCacheEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSaveEnabled(false);
    }

    public NoCacheEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSaveEnabled(false);
    }
}
