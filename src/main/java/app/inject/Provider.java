package app.inject;

/** The provider type some generated factories name as app.inject.Provider: javax.inject's, under that package. */
public interface Provider<T> extends javax.inject.Provider<T> {
}
