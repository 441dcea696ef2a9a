/*
 * Exposes a Toolbar as an RxJava Observable by delegating entirely to ItemAction.observeToolbar.
 */
package app.ui.toolbar;

import androidx.appcompat.widget.Toolbar;

import io.reactivex.rxjava3.core.Observable;

public abstract class ToolbarFlowHelper {

    public static final Observable toolbarFlow(Toolbar toolbar) {
        return ItemAction.observeToolbar(toolbar);
    }
}
