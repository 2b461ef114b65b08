/*
 * Holds the app's permission name string as a constant.
 */
package com.cyvibex.sewamobil;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.cyvibex.sewamobil.permission.C2D_MESSAGE";
    }
}
