/*
 * Holds the custom C2D_MESSAGE permission name as a compile-time string constant.
 */
package com.galtevel.earn_bucks;

public final class Manifest   {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.galtevel.earn_bucks.permission.C2D_MESSAGE";
    }
}
