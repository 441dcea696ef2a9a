/*
 * Callback that receives one screen-trackable object to dispatch.
 */
package callbacks2;

public interface Dispatcher {
    void dispatch(ScreenTrackable screenTrackable);
}
