package mi;

import B9.EventRouter;

import app.feature.FeatureAccessGate;

import z9.EventSink;
import z9.EventSink2;

import ui.e_2;
import ui.i_2;

public final class CalendarModule implements e_2 {
    private final Gj.a_2 firstProvider;
    private final Gj.a_2 thirdProvider;
    private final Gj.a_2 secondProvider;

    /**
     * Parameter order is first, second, third. It differs from the order of the field
     * declarations, so keep each assignment paired by name.
     */
    public CalendarModule(Gj.a_2 firstProvider2, Gj.a_2 secondProvider2, Gj.a_2 thirdProvider2) {
        this.firstProvider = firstProvider2;
        this.secondProvider = secondProvider2;
        this.thirdProvider = thirdProvider2;
    }

    public static CalendarModule create(Gj.a_2 firstProvider, Gj.a_2 secondProvider, Gj.a_2 thirdProvider) {
        return new CalendarModule(firstProvider, secondProvider, thirdProvider);
    }

    public static EventRouter provide(EventSink eventSink, EventSink2 eventSink2, FeatureAccessGate featureAccessGate) {
        return (EventRouter) i_2.d(AppModule.INSTANCE.provideEventRouter(eventSink, eventSink2, featureAccessGate));
    }

    @Override
    public EventRouter get() {
        // The order must match provide's signature: EventSink, then EventSink2, then
        // FeatureAccessGate. A wrong pairing only shows up at the casts.
        return provide((EventSink) this.firstProvider.get(),
                (EventSink2) this.secondProvider.get(),
                (FeatureAccessGate) this.thirdProvider.get());
    }
}
