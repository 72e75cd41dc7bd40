/*
 * Swaps a fragment into an activity's container view; the only difference between the two entry
 * points is whether the change goes on the back stack. Both use replace, so any fragment already
 * in the container is removed either way. Nothing is committed once the activity is finishing.
 */
package cn.zaldanor.receipt.common.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

public class FragmentHelper {
    public static void addFragment(AppCompatActivity activity, Fragment fragment, int container) {
        commitFragment(activity, fragment, container, false);
    }

    public static void replaceFragment(AppCompatActivity activity, Fragment fragment, int container) {
        commitFragment(activity, fragment, container, true);
    }

    private static void commitFragment(AppCompatActivity activity, Fragment fragment, int container, boolean commitToBackStack) {
        if (!activity.isFinishing()) {
            FragmentTransaction ft = activity.getSupportFragmentManager()
                    .beginTransaction();
            if (commitToBackStack) {
                // With a null name, pressing back pops this replacement and restores the previous
                // fragment.
                ft.addToBackStack(null);
            }
            ft.replace(container, fragment)
                    .commit();
        }
    }
}
