/*
 * Field injection for the boot receiver: writes the given delegate straight into its
 * meerkatDelegate field.
 */
package app.di7;

import com.elvotec.crew.features.meerkat.MeerkatBootReceiver;

public abstract class BootReceiverInjector {
    public static void injectBootDependency(MeerkatBootReceiver instance, MeerkatDelegate delegate) {
        instance.meerkatDelegate = delegate;
    }
}
