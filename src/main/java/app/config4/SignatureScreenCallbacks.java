/*
 * Callback contract with three no-argument hooks: onReady, onPaused and onStopped.
 */
package app.config4;

public interface SignatureScreenCallbacks {
    void onReady();

    void onPaused();

    void onStopped();
}
