/*
 * Keeps at most one BackGestureHandler in activeHandler. A gesture start creates a predictive
 * handler while enabled, progress events are sent to it, and the gesture ends with close on back
 * press or cancel on cancellation. A plain press with no gesture creates a non-predictive handler
 * and closes it at once. scope and onBack are read only when a handler is created, so their
 * setters affect only later handlers.
 */
package compose.activity;

import kotlinx.coroutines.CoroutineScope;

import Mj.n_2;

import androidx.activity.BackEventCompat;
import androidx.activity.OnBackPressedCallback;

import kotlin.jvm.functions.Function2;

final class PredictiveBackCallback extends OnBackPressedCallback {
    private BackGestureHandler activeHandler;
    private CoroutineScope scope;
    private Function2 onBack;

    public PredictiveBackCallback(boolean enabled, CoroutineScope scope, Function2 onBack) {
        super(enabled);
        this.scope = scope;
        this.onBack = onBack;
    }

    public final void setOnBack(Function2 onBack) {
        this.onBack = onBack;
    }

    public final void updateEnabled(boolean value) {
        // Turning off an enabled callback cancels the in-flight handler first, so a gesture in
        // progress is not left pending.
        if (!value && isEnabled()) {
            BackGestureHandler backGestureHandler = this.activeHandler;
            if (backGestureHandler != null) {
                backGestureHandler.cancel();
            }
        }
        setEnabled(value);
    }

    public final void setScope(CoroutineScope coroutineScope) {
        this.scope = coroutineScope;
    }

    @Override
    public void handleOnBackCancelled() {
        super.handleOnBackCancelled();
        BackGestureHandler backGestureHandler = this.activeHandler;
        if (backGestureHandler != null) {
            backGestureHandler.cancel();
        }
        BackGestureHandler backGestureHandler2 = this.activeHandler;
        if (backGestureHandler2 != null) {
            // Clearing the flag makes the next back press cancel and replace this handler instead
            // of closing it.
            backGestureHandler2.setPredictiveBack(false);
        }
    }

    @Override
    public void handleOnBackPressed() {
        BackGestureHandler it = this.activeHandler;
        // A leftover handler that is not marked predictive is cancelled and dropped. A predictive
        // one is kept, so the handler that received the progress events is the one closed.
        if (it != null && !it.isPredictiveBack()) {
            it.cancel();
            this.activeHandler = null;
        }
        if (this.activeHandler == null) {
            this.activeHandler = new BackGestureHandler(this.scope, false, this.onBack, this);
        }
        BackGestureHandler backGestureHandler = this.activeHandler;
        if (backGestureHandler != null) {
            backGestureHandler.close();
        }
        BackGestureHandler backGestureHandler2 = this.activeHandler;
        if (backGestureHandler2 != null) {
            // Same reset, so this closed handler is replaced on the next press.
            backGestureHandler2.setPredictiveBack(false);
        }
    }

    @Override
    public void handleOnBackProgressed(BackEventCompat backEvent) {
        super.handleOnBackProgressed(backEvent);
        BackGestureHandler backGestureHandler = this.activeHandler;
        if (backGestureHandler != null) {
            n_2.b(backGestureHandler.send(backEvent));
        }
    }

    @Override
    public void handleOnBackStarted(BackEventCompat backEvent) {
        super.handleOnBackStarted(backEvent);
        BackGestureHandler backGestureHandler = this.activeHandler;
        if (backGestureHandler != null) {
            // An earlier handler is cancelled first. While disabled, no new one is created and the
            // cancelled handler stays in activeHandler.
            backGestureHandler.cancel();
        }
        if (isEnabled()) {
            this.activeHandler = new BackGestureHandler(this.scope, true, this.onBack, this);
        }
    }
}
