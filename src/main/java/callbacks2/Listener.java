/*
 * Callback that receives results as plain Objects and a separate completion signal.
 */
package callbacks2;

public interface Listener {
    void onComplete();

    void onResult(Object result);
}
