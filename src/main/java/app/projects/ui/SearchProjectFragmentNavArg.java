/*
 * Destination pointing at SearchProjectFragment. It passes the given int, boxed as an Integer, and
 * a fixed true flag to FragmentDestination.
 */
package app.projects.ui;

import com.elvotec.crew.features.projects.presentation.search.SearchProjectFragment;

import kotlin.jvm.internal.Reflection;

import app.auth.model.FragmentDestination;

public final class SearchProjectFragmentNavArg extends FragmentDestination {
    public SearchProjectFragmentNavArg(int i) {
        super(Reflection.getOrCreateKotlinClass(SearchProjectFragment.class), Integer.valueOf(i), true);
    }
}
