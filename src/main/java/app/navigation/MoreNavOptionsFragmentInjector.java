/*
 * Member injection that writes the given NavigationController into the fragment's navigator field,
 * replacing any previous value.
 */
package app.navigation;

import com.elvotec.crew.app.presentation.main.MoreNavOptionsFragment;

public abstract class MoreNavOptionsFragmentInjector {
    public static void injectPresenter(MoreNavOptionsFragment instance, NavigationController presenter) {
        instance.navigator = presenter;
    }
}
