/*
 * Supplies an Activity on demand through a single get method.
 */
package app.core.device;

import android.app.Activity;

public interface ActivityProvider {

    Activity get();
}
