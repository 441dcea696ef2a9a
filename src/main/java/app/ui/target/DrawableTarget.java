/*
 * Receives a drawable when a load starts, succeeds or fails.
 */
package app.ui.target;

import android.graphics.drawable.Drawable;

public interface DrawableTarget {
    void onError(Drawable drawable);

    void onStart(Drawable drawable);

    void onSuccess(Drawable drawable);
}
