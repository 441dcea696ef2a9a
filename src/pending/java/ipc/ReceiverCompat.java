/*
 * Registers a broadcast receiver, using the three-argument overload with a flags value when
 * SdkCompat.isAtLeastT() holds and the two-argument overload otherwise. It returns whatever
 * registerReceiver returns.
 */
package ipc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public abstract class ReceiverCompat extends androidx.core.content.a_2 {
    public static Intent registerReceiverCompat(Context context, BroadcastReceiver receiver,
            IntentFilter intentFilter) {
        if (SdkCompat.isAtLeastT()) {
            // Inside this branch the check is true, so flags ends as 2.
            int flags;
            if (!SdkCompat.isAtLeastT()) {
                flags = 0;
            } else {
                flags = 2;
            }
            return context.registerReceiver(receiver, intentFilter, flags);
        }
        return context.registerReceiver(receiver, intentFilter);
    }
}
