package app.cache2;

public abstract class StateHolder {
    /**
     * Computed again on each call from the source's loaded date; nothing is stored.
     */
    public final Duration2 getState() {
        return DateExtensionsKt.timeUntil(getSource().getLoadedDate());
    }

    public abstract LoadProgress getSource();
}
