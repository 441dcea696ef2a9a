/*
 * Navigation destination that opens GeofenceSelectionFragment, giving FragmentDestination the
 * fragment's Kotlin class, the user id boxed as an Integer, and the flag true.
 */
package app.projects.ui;

import app.auth.model.FragmentDestination;
import com.elvotec.crew.features.projects.presentation.geofences.GeofenceSelectionFragment;

import kotlin.jvm.internal.Reflection;

public final class GeofenceSelectionScreen extends FragmentDestination {

    public GeofenceSelectionScreen(
            final int userId
    ) {
        // mask 4: the third argument takes its default value
        super(Reflection.getOrCreateKotlinClass(GeofenceSelectionFragment.class), Integer.valueOf(userId), true);
    }
}
