/*
 * Single action with no arguments and no result, which implementations run to refresh their state.
 */
package core.di;

public interface Refreshable {
    void refresh();
}
