/*
 * Holds the C2D_MESSAGE permission name as a compile-time string constant.
 */
package ua.jalnedex.telvazo;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "ua.telvazo.permission.C2D_MESSAGE";
    }
}
