// Stand-in for kennyc bottomsheet's BottomSheet (the library is not served): a plain dialog that
// lists the visible items of its menu by title; a tap hands the chosen MenuItem to the listener and
// closes the sheet.
package com.kennyc.bottomsheet;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.StringRes;
import android.support.annotation.StyleRes;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class BottomSheet extends Dialog {
    private int dismissEvent = BottomSheetListener.DISMISS_EVENT_MANUAL;

    private BottomSheet(final Builder builder) {
        super(builder.context, builder.style);
        if (builder.title != 0) {
            setTitle(builder.title);
        }
        final List<MenuItem> items = new ArrayList<>();
        List<CharSequence> titles = new ArrayList<>();
        for (int i = 0; builder.menu != null && i < builder.menu.size(); i++) {
            MenuItem item = builder.menu.getItem(i);
            if (item.isVisible()) {
                items.add(item);
                titles.add(item.getTitle());
            }
        }
        // The sheet is a plain list of item titles in an ordinary dialog, and item icons are not
        // drawn, unlike the library, which slides up a bottom sheet that shows each item's icon
        // beside its title.
        ListView list = new ListView(getContext());
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, titles));
        list.setOnItemClickListener((parent, view, position, id) -> {
            dismissEvent = BottomSheetListener.DISMISS_EVENT_ITEM_SELECTED;
            if (builder.listener != null) {
                builder.listener.onSheetItemSelected(this, items.get(position), null);
            }
            dismiss();
        });
        setContentView(list);
        if (builder.listener != null) {
            setOnShowListener(dialog -> builder.listener.onSheetShown(this, null));
            setOnDismissListener(dialog -> builder.listener.onSheetDismissed(this, null, dismissEvent));
        }
    }

    public static class Builder {
        private final Context context;
        private int style;
        private Menu menu;
        private int title;
        private BottomSheetListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setStyle(@StyleRes int style) {
            this.style = style;
            return this;
        }

        public Builder setMenu(Menu menu) {
            this.menu = menu;
            return this;
        }

        public Builder setTitle(@StringRes int title) {
            this.title = title;
            return this;
        }

        public Builder setListener(BottomSheetListener listener) {
            this.listener = listener;
            return this;
        }

        public BottomSheet show() {
            BottomSheet sheet = new BottomSheet(this);
            sheet.show();
            return sheet;
        }
    }
}
