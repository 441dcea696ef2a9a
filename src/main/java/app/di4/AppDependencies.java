/*
 * Hands out shared app services through getters: an analytics tracker, a navigator, an error
 * details resolver, a screen tracker, a view-model factory and an untyped Set.
 */
package app.di4;

import app.cache.AnalyticsTracker;
import app.cache.ErrorDetailsResolver;
import app.viewmodel.AssistedViewModelFactory;

import app.navigation.Navigator;
import app.tracking.ScreenTracker;

import java.util.Set;

public interface AppDependencies {
    AnalyticsTracker getLocalStore();

    Navigator getNetworkStore();

    ErrorDetailsResolver getRepository();

    ScreenTracker getCacheStore();

    AssistedViewModelFactory getSettings();

    Set getItems();
}
