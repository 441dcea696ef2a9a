package app.launch;

import androidx.fragment.app.FragmentFactory;

import app.callbacks.PlatformCallbackHandler;

import compose.ComposeScreenCallbacks;

import com.elvotec.crew.app.presentation.LaunchActivity;

/**
 * Sets the injected fields on LaunchActivity.
 */
public abstract class LaunchActivityInjector {

    /**
     * Injection for setting the appActivityProvider field on LaunchActivity.
     */
    public static void injectHolder(LaunchActivity launchActivity, LaunchActivityHolder appActivityProvider) {
        // Each injector writes the field directly with no null check, so a null argument is stored
        // as is.
        launchActivity.appActivityProvider = appActivityProvider;
    }

    /**
     * Injection for setting the appFragmentFactory field on LaunchActivity.
     */
    public static void injectFragmentManager(LaunchActivity launchActivity, FragmentFactory appFragmentFactory) {
        // A second call replaces the value set by an earlier one.
        launchActivity.appFragmentFactory = appFragmentFactory;
    }

    /**
     * Injection for setting the composeFragmentLifecycleHook field on LaunchActivity.
     */
    public static void injectNavigator(LaunchActivity launchActivity, ComposeScreenCallbacks composeFragmentLifecycleHook) {
        launchActivity.composeFragmentLifecycleHook = composeFragmentLifecycleHook;
    }

    /**
     * Injection for setting the platformCallbackHandler field on LaunchActivity.
     */
    public static void injectRepository(LaunchActivity launchActivity, PlatformCallbackHandler platformCallbackHandler) {
        launchActivity.platformCallbackHandler = platformCallbackHandler;
    }

}
