// Stand-in for Fabric (io.fabric.sdk.android), the SDK host of Crashlytics: a remote service that is
// not served by any registry here. Only the members the app calls.
package io.fabric.sdk.android;

/** A component started by {@link Fabric#with}. */
public abstract class Kit {
}
