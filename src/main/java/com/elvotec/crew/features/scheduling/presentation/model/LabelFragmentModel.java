/*
 * Describes a fragment destination for LabelFragment by passing FragmentDestination its Kotlin
 * class, the caller's request code boxed as an Integer, and a false flag.
 */
package com.elvotec.crew.features.scheduling.presentation.model;

import com.elvotec.crew.features.scheduling.presentation.labelling.LabelFragment;

import kotlin.jvm.internal.Reflection;
import app.auth.model.FragmentDestination;

public final class LabelFragmentModel extends FragmentDestination {
    public LabelFragmentModel(int requestCode) {
        super(Reflection.getOrCreateKotlinClass(LabelFragment.class), Integer.valueOf(requestCode), false);
    }
}
