/*
 * Holds one permission name as a string constant, grouped under a nested class.
 */
package com.solledex.wallasports;

public final class Manifest {
   public static final class permission {
     public static final java.lang.String C2D_MESSAGE="com.solledex.wallasports.permission.C2D_MESSAGE";
 		}
}
