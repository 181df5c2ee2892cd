// Stand-in for Fabric's Kit: the type of the kits handed to Fabric.with; see README.
package io.fabric.sdk.android;

public abstract class Kit {
}
