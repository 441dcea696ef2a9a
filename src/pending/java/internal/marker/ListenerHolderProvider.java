/*
 * Lets a callback dispatcher read, replace and unregister its current listener holder.
 */
package internal.marker;

import com.google.android.gms.common.api.internal.c_2;

public interface ListenerHolderProvider {
    void setListenerHolder(c_2 listenerHolder);

    c_2 getListenerHolder();

    void unregister();
}
