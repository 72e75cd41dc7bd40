// Stand-in for android.viewbinding.ViewBinding (not served by any registry): the interface that
// the data binding runtime's generated classes implement.
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
