/*
 * Exposes an isActive check and accepts a Location2 result together with a ScreenshotCallback.
 */
package app.filter;

import app.capture.ScreenshotCallback;

public interface ScanCallback {

    boolean isActive();

    void onResult(final Location2 r, final ScreenshotCallback callback);
}
