/*
 * Exposes its state as a kotlinx.coroutines Job handle.
 */
package core.di;

import kotlinx.coroutines.Job;

public interface StateSource {
    Job getState();
}
