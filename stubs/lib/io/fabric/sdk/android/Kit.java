// Stand-in for Fabric's Kit base class (Fabric/Crashlytics is not served).
package io.fabric.sdk.android;

public abstract class Kit {
}
