/*
 * Holds one custom permission name string as a constant.
 */
package com.pridatec.society;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.pridatec.society.permission.C2D_MESSAGE";
    }
}
