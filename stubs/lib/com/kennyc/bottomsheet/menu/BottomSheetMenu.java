// Stand-in for kennyc bottomsheet's BottomSheetMenu (the library is not served): a Menu that a
// MenuInflater fills, handed on to the served appcompat MenuBuilder.
package com.kennyc.bottomsheet.menu;

import android.content.Context;
import android.support.v7.view.menu.MenuBuilder;

public class BottomSheetMenu extends MenuBuilder {
    public BottomSheetMenu(Context context) {
        super(context);
    }
}
