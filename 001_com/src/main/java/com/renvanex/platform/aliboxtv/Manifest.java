/*
 * Declares a permission name as a String constant for use in code.
 */
package com.renvanex.platform.aliboxtv;

public final class Manifest {
    public static final class permission {
        public static final String DEVICE_STATE="com.ut.permission.DEVICE_STATE";
    }
}
