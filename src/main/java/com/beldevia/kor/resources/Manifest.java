package com.beldevia.kor.resources;

public final class Manifest {
    public static final class permission {
        /**
         * Same permission string as com.beldevia.kor.Manifest; both must match.
         */
        public static final java.lang.String C2D_MESSAGE = "com.beldevia.kor.permission.C2D_MESSAGE";
    }
}
