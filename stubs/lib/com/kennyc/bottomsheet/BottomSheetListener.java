// Stand-in for kennyc bottomsheet's BottomSheetListener (the library is not served).
package com.kennyc.bottomsheet;

import android.view.MenuItem;

public interface BottomSheetListener {
    int DISMISS_EVENT_MANUAL = -5;
    int DISMISS_EVENT_ITEM_SELECTED = -6;

    void onSheetShown(BottomSheet bottomSheet, Object object);

    void onSheetItemSelected(BottomSheet bottomSheet, MenuItem item, Object object);

    void onSheetDismissed(BottomSheet bottomSheet, Object object, int dismissEvent);
}
