package com.beldevia.kor;

public final class Manifest {
    public static final class permission {
        /**
         * Permission name for C2D messaging under the com.beldevia.kor package.
         */
        public static final java.lang.String C2D_MESSAGE = "com.beldevia.kor.permission.C2D_MESSAGE";
    }
}
