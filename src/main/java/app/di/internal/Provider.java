package app.di.internal;

/** The provider type some generated providers implement as app.di.internal.Provider: javax.inject's, under that package. */
public interface Provider<T> extends javax.inject.Provider<T> {
}
