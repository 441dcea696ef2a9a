/*
 * Injection contract for MeerkatBootReceiver; an implementation fills in the given receiver's
 * members.
 */
package boot;

import com.elvotec.crew.features.meerkat.MeerkatBootReceiver;

public interface MeerkatBootReceiverInjector {
    public abstract void injectMembers(MeerkatBootReceiver injector);
}
