/*
 * Permission name strings for this package: a C2D message permission, a JPush message permission,
 * and a Getui service permission built by joining two literals.
 */
package com.pelberio.lemonlife;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.pelberio.lemonlife.permission.C2D_MESSAGE";
        public static final String JPUSH_MESSAGE = "com.pelberio.lemonlife.permission.JPUSH_MESSAGE";
        public static final java.lang.String lemonlife = "getui.permission.GetuiService."
                + "com.pelberio.lemonlife";
    }
}
