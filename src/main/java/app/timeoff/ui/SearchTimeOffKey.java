/*
 * Builds a navigation destination for SearchTimeOffFragment from three things: the fragment's
 * Kotlin class, the company id boxed as an Integer, and a true flag.
 */
package app.timeoff.ui;

import com.elvotec.crew.timeoffs.presentation.search.SearchTimeOffFragment;

import kotlin.jvm.internal.Reflection;
import app.auth.model.FragmentDestination;

public final class SearchTimeOffKey extends FragmentDestination {
    public SearchTimeOffKey(int companyId) {
        super(Reflection.getOrCreateKotlinClass(SearchTimeOffFragment.class), Integer.valueOf(companyId), true);
    }
}
