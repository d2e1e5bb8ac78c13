package com.obradex.howtoroot;

/* Automatically generated file. DO NOT MODIFY */
public final class Manifest {
    /**
     * The permission name is the package name plus the permission suffix, so the two must stay in
     * step.
     */
    public static final class permission {
        public static final String C2D_MESSAGE="com.obradex.howtoroot.permission.C2D_MESSAGE";
    }
}
