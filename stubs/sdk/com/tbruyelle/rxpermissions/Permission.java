// Stand-in for RxPermissions' Permission: one permission's answer.
package com.tbruyelle.rxpermissions;

/**
 * No equals or hashCode, unlike RxPermissions.
 */
public class Permission {

    public final String name;
    public final boolean granted;
    public final boolean shouldShowRationale;

    public Permission(String name, boolean granted, boolean shouldShowRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRationale = shouldShowRationale;
    }
}
