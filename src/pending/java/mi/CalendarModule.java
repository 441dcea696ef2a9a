/*
 * Dagger factory for an EventRouter. get reads an EventSink, an EventSink2 and a FeatureAccessGate
 * from three providers and passes them to AppModule.INSTANCE.provideEventRouter; a null result is
 * rejected with NullPointerException.
 */
package mi;

import B9.EventRouter;

import app.feature.FeatureAccessGate;

import z9.EventSink;
import z9.EventSink2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CalendarModule implements Factory {
    private final javax.inject.Provider firstProvider;
    private final javax.inject.Provider thirdProvider;
    private final javax.inject.Provider secondProvider;

    /**
     * The fields are declared first, third, second. The constructor, create and get all use first,
     * second, third, mapping to EventSink, EventSink2 and FeatureAccessGate.
     */
    public CalendarModule(javax.inject.Provider firstProvider2, javax.inject.Provider secondProvider2, javax.inject.Provider thirdProvider2) {
        this.firstProvider = firstProvider2;
        this.secondProvider = secondProvider2;
        this.thirdProvider = thirdProvider2;
    }

    public static CalendarModule create(javax.inject.Provider firstProvider, javax.inject.Provider secondProvider, javax.inject.Provider thirdProvider) {
        return new CalendarModule(firstProvider, secondProvider, thirdProvider);
    }

    public static EventRouter provide(EventSink eventSink, EventSink2 eventSink2, FeatureAccessGate featureAccessGate) {
        return (EventRouter) Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideEventRouter(eventSink, eventSink2, featureAccessGate));
    }

    @Override
    public EventRouter get() {
        return provide((EventSink) this.firstProvider.get(),
                (EventSink2) this.secondProvider.get(),
                (FeatureAccessGate) this.thirdProvider.get());
    }
}
