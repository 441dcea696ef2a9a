/*
 * Dagger provides method for CoreHolder. It passes its four arguments unchanged to
 * TimeSummaryComponents.factory.provideCoreService and throws NullPointerException if that call
 * returns null.
 */
package core.di;

import android.app.Application;

import app.holders.CoreHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class CoreServiceModule implements Factory {
    public static CoreHolder provideCoreService(Application app, TimeSummaryTriggerHandler requestHandler, FeatureToggle featureToggle, ItemListSource listSource) {
        return Preconditions.checkNotNullFromProvides(TimeSummaryComponents.factory.provideCoreService(app, requestHandler, featureToggle, listSource));
    }
}
