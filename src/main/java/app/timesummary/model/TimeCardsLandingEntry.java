/*
 * Fragment provider keyed by a Parcelable. It hands the parent a supplier that builds a new
 * TimeCardsLandingFragment each time it is invoked.
 */
package app.timesummary.model;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import app.auth.model.BaseFragmentProvider;

import com.elvotec.crew.features.alltimecards.presentation.landing.TimeCardsLandingFragment;

public final class TimeCardsLandingEntry extends BaseFragmentProvider {
    public TimeCardsLandingEntry(Parcelable key) {
        super(() -> createFragment(), key);
    }

    private static final Fragment createFragment() {
        return new TimeCardsLandingFragment();
    }
}
