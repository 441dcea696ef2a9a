package inject;

/** The provider type the generated factories name as inject.Provider: javax.inject's, under its short package. */
public interface Provider<T> extends javax.inject.Provider<T> {
}
