// Stand-in for Fabric's entry point (Fabric/Crashlytics is not served): a crash-reporting service is
// not rebuilt, so the kits it is handed report nothing anywhere.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    private static Fabric singleton;

    public static synchronized Fabric with(Context context, Kit... kits) {
        if (singleton == null) {
            singleton = new Fabric();
        }
        return singleton;
    }
}
