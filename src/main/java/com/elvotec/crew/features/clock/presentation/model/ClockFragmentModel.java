/*
 * Navigation destination for ClockFragment, built from its Kotlin class, the given clock event and
 * a fixed true third argument.
 */
package com.elvotec.crew.features.clock.presentation.model;

import app.auth.model.FragmentDestination;

import com.elvotec.crew.features.clock.presentation.ClockFragment;

import kotlin.jvm.internal.Reflection;

public final class ClockFragmentModel extends FragmentDestination {
    public ClockFragmentModel(ClockEvent event) {
        super(Reflection.getOrCreateKotlinClass(ClockFragment.class), event, true);
    }
}
