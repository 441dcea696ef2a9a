/*
 * Declares a single method through which implementers hand out an AndroidX Fragment.
 */
package app.auth.model;

import androidx.fragment.app.Fragment;

public interface FragmentProvider {
    Fragment getFragment();
}
