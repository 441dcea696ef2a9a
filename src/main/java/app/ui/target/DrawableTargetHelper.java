/*
 * Static counterparts of the three DrawableTarget events. As written, each returns at once without
 * calling the target or using the drawable.
 */
package app.ui.target;

import android.graphics.drawable.Drawable;

public abstract class DrawableTargetHelper {
    public static void notifyLoadStart(DrawableTarget drawableTarget, Drawable drawable) {
    }

    public static void notifyLoadError(DrawableTarget drawableTarget, Drawable drawable) {
    }

    public static void notifyLoadSuccess(DrawableTarget drawableTarget, Drawable drawable) {
    }
}
