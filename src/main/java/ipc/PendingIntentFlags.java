/*
 * Picks a PendingIntent flag value once at class load: nonzero from API 31, otherwise zero.
 */
package ipc;

import android.os.Build;

public abstract class PendingIntentFlags {
    public static final int PENDING_INTENT_MUTABLE_FLAG = Build.VERSION.SDK_INT >= 31 ? 33554432 : 0;
}
