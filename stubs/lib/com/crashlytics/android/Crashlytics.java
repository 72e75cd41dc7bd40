// Stand-in for the Crashlytics kit (Fabric/Crashlytics is not served): collects and sends nothing.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
