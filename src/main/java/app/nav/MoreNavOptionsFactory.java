/*
 * Builds a fragment destination for the more-options screen by giving the base its Kotlin class,
 * the given arguments and a true flag.
 */
package app.nav;

import app.auth.model.FragmentDestination;

import com.elvotec.crew.app.presentation.main.MoreNavOptionsFragment;

import kotlin.jvm.internal.Reflection;

public final class MoreNavOptionsFactory extends FragmentDestination {
    public MoreNavOptionsFactory(MoreNavOptionsFragment.MoreNavOptionsArgs args) {
        super(Reflection.getOrCreateKotlinClass(MoreNavOptionsFragment.class), args, true);
    }
}
