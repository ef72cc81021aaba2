package com.pridatec.society;

public final class Manifest {
    public static final class permission {
        /**
         * The permission name is split across two literals; the joined value is the package name
         * plus ".permission.C2D_MESSAGE".
         */
        public static final java.lang.String C2D_MESSAGE = "com.pridatec.society.permission" +
                ".C2D_MESSAGE";
    }
}
