/*
 * Static setters that write dependencies straight into NavFragment's fields, one field per method.
 * Each is a plain assignment with no null check, so a null argument leaves that field null, and
 * calling a setter again replaces the earlier value.
 */
package app.navigation.di;

import app.core.device.PostNotificationPermissionRequest;
import app.wiring.ReactivationTracker;

import com.elvotec.crew.app.presentation.navigation.NavFragment;

public abstract class NavFragmentInjector {
    public static void injectNavigationController(NavFragment fragment, NavigationController navigationController) {
        fragment.appNavigation = navigationController;
    }

    public static void injectNotificationPermissionRequest(NavFragment fragment,
            PostNotificationPermissionRequest notificationPermissionRequest) {
        fragment.postNotificationPermissionRequest = notificationPermissionRequest;
    }

    public static void injectTransferTracker(NavFragment fragment, ReactivationTracker tracker) {
        fragment.tracker = tracker;
    }
}
