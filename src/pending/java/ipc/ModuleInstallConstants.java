/*
 * Holds one d_2 value built from the string "moduleinstall" and the long 7, plus a one-element
 * array containing that same instance.
 */
package ipc;

public abstract class ModuleInstallConstants {
    public static final com.google.android.gms.common.d_2 MODULE_INSTALL_FEATURE =
            new com.google.android.gms.common.d_2("moduleinstall", 7L);
    public static final com.google.android.gms.common.d_2[] MODULE_INSTALL_FEATURES =
            new com.google.android.gms.common.d_2[]{MODULE_INSTALL_FEATURE};
}
