/*
 * A DrawableTarget that is also tied to a View, returned by getView.
 */
package app.ui.target;

import android.view.View;

public interface ViewTarget extends DrawableTarget {
    View getView();
}
