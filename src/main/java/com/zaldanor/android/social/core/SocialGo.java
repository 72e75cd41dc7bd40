/*
 * Static relay that forwards host activity result and new-intent events to the current share and
 * auth handlers. Share is notified before auth, and a null handler is skipped.
 */
package com.zaldanor.android.social.core;

import android.content.Intent;

public class SocialGo {

    /**
     * Shared across the whole process; whatever is stored here receives every forwarded event
     * until it is replaced or cleared.
     */
    public static ISocial shareGo;
    public static ISocial authGo;

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (shareGo != null) {
            shareGo.onActivityResult(requestCode, resultCode, data);
        }
        if (authGo != null) {
            authGo.onActivityResult(requestCode, resultCode, data);
        }
    }

    public static void onNewIntent(Intent intent) {
        if (shareGo != null) {
            shareGo.onNewIntent(intent);
        }
        if (authGo != null) {
            authGo.onNewIntent(intent);
        }
    }

}
