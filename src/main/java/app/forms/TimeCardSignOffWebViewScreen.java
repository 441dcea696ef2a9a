/*
 * Navigation destination that opens TimeCardSignOffWebViewFragment. The fragment receives a
 * TemplatePreview sign-off source built from the previous step's state string and the given
 * TimeCardSignOff.
 */
package app.forms;

import app.auth.model.FragmentDestination;
import app.timecard7.TimeCardSignOff;
import com.elvotec.crew.jalbefen.presentation.TimeCardSignOffState;
import com.elvotec.crew.jalbefen.presentation.TimeCardSignOffWebViewFragment;

import kotlin.jvm.internal.Reflection;

public final class TimeCardSignOffWebViewScreen extends FragmentDestination {

    public TimeCardSignOffWebViewScreen(String previousStepState, TimeCardSignOff timeCardSignOff) {
        // The base constructor takes a Kotlin class, so the fragment's Java class is converted
        // through Reflection.
        super(
            Reflection.getOrCreateKotlinClass(TimeCardSignOffWebViewFragment.class),
            new TimeCardSignOffState.SignOffSource.TemplatePreview(previousStepState, timeCardSignOff),
            false
        );
    }
}
