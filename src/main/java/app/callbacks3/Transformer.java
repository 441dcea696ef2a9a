/*
 * Maps a Mavericks state object to a view model typed on that same state.
 */
package app.callbacks3;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

public interface Transformer<S extends MavericksState, VM extends MavericksViewModel<S>> {
    VM transform(S input);
}
