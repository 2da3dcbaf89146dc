// Stand-in for RxPermissions2's Permission (com.tbruyelle.rxpermissions2.Permission), which no
// package registry here serves. It is NOT the real library: the outcome of asking for one
// permission. Only the members the app reads are present.
package com.tbruyelle.rxpermissions2;

public class Permission {

    /** Whether the permission is granted. */
    public final boolean granted;
    /** Whether, after a denial, the app should explain why it needs the permission. */
    public final boolean shouldShowRequestPermissionRationale;

    Permission(boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
