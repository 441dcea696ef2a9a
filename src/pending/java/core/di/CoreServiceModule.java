package core.di;

import android.app.Application;

import app.holders.CoreHolder;

import ui.e_2;
import ui.i_2;

public abstract class CoreServiceModule implements e_2 {
    /**
     * Static only. The class is abstract, and all four arguments go straight to
     * TimeSummaryComponents.factory.
     */
    public static CoreHolder provideCoreService(Application app, TimeSummaryTriggerHandler requestHandler, FeatureToggle featureToggle, ItemListSource listSource) {
        return i_2.d(TimeSummaryComponents.factory.provideCoreService(app, requestHandler, featureToggle, listSource));
    }
}
