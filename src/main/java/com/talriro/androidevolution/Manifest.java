package com.talriro.androidevolution;

/**
 * Container for permission constants.
 */
@SuppressWarnings("all")
public final class Manifest {

    /**
     * Container for permission constants.
     */
    public static final class permission {
      /**
       * The name is built from the application package, so it has to change together with the
       * package name.
       */
      public static final String C2D_MESSAGE = "com.talriro.androidevolution.permission.C2D_MESSAGE";

    }

}
