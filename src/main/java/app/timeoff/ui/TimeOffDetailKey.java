/*
 * Builds the navigation destination for TimeOffDetailFragment from the fragment's Kotlin class,
 * the time-off id wrapped in TimeOffDetailState.Args as its argument, and a true flag.
 */
package app.timeoff.ui;

import com.elvotec.crew.timeoffs.presentation.details.TimeOffDetailFragment;
import com.elvotec.crew.timeoffs.presentation.details.TimeOffDetailState;

import kotlin.jvm.internal.Reflection;
import app.auth.model.FragmentDestination;

public final class TimeOffDetailKey extends FragmentDestination {

    public TimeOffDetailKey(int timeOffId) {
        super(Reflection.getOrCreateKotlinClass(TimeOffDetailFragment.class), new TimeOffDetailState.Args(timeOffId), true);
    }
}
