package app.ui.toolbar;

import androidx.appcompat.widget.Toolbar;

import gj.p_2;

public abstract class ToolbarFlowHelper {

    /**
     * Delegates entirely to ItemAction.observeToolbar and adds no behaviour of its own.
     */
    public static final p_2 toolbarFlow(Toolbar toolbar) {
        return ItemAction.observeToolbar(toolbar);
    }
}
