package app.core.receipt.ui.create;

import android.content.Context;

import java.util.ArrayList;

import cn.zaldanor.receipt.R;

/**
 * The cells of a table's footer row: it starts with the label of the first column, the values of
 * the other columns follow.
 */
public class ColumnValueList extends ArrayList<String> {

    public ColumnValueList(Context context) {
        add(context.getString(R.string.detail_total));
    }
}
