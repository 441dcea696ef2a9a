/*
 * Shows drawables from load callbacks and keeps an animated drawable running only while the owning
 * lifecycle is started. The load start, success and error callbacks all replace the drawable
 * through showDrawable. Lifecycle onStart and onStop flip a shared running flag and reapply it to
 * the current drawable. Subclasses decide where the drawable is kept through getDrawable and
 * setDrawable.
 */
package app.ui.target;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.transition.DrawableAdapter;

public abstract class LifecycleDrawableTarget implements ViewTarget, DrawableAdapter, DefaultLifecycleObserver {
    /**
     * False until the lifecycle starts, so a drawable shown earlier stays stopped until
     * onStart(LifecycleOwner) runs.
     */
    private boolean isRunning;

    // Starts or stops the current drawable's animation to match the lifecycle state.
    protected final void updateAnimation() {
        Drawable _drawable = getDrawable();
        Animatable animatable = _drawable instanceof Animatable ? (Animatable) _drawable : null;
        // Non-animated drawables are skipped, and so is null, since instanceof is false for null.
        if (animatable == null) {
            return;
        }
        if (isRunning) {
            animatable.start();
        } else {
            animatable.stop();
        }
    }

    @Override
    public void onCreate(LifecycleOwner lifecycleOwner) {
        androidx.lifecycle.e_2.a(this, lifecycleOwner);
    }

    // Stops the old drawable's animation before replacing it.
    protected final void showDrawable(Drawable drawable) {
        Drawable _drawable = getDrawable();
        Animatable animatable = _drawable instanceof Animatable ? (Animatable) _drawable : null;
        if (animatable != null) {
            animatable.stop();
        }
        setDrawable(drawable);
        updateAnimation();
    }

    @Override
    public void onDestroy(LifecycleOwner lifecycleOwner) {
        androidx.lifecycle.e_2.b(this, lifecycleOwner);
    }

    @Override
    public void onError(Drawable drawable) {
        showDrawable(drawable);
    }

    @Override
    public void onPause(LifecycleOwner lifecycleOwner) {
        androidx.lifecycle.e_2.c(this, lifecycleOwner);
    }

    @Override
    public void onResume(LifecycleOwner lifecycleOwner) {
        androidx.lifecycle.e_2.d(this, lifecycleOwner);
    }

    @Override
    public void onStart(Drawable drawable) {
        // This onStart takes a Drawable and is the load-start event, not the lifecycle onStart
        // further down.
        showDrawable(drawable);
    }

    @Override
    public void onStop(LifecycleOwner lifecycleOwner) {
        this.isRunning = false;
        updateAnimation();
    }

    @Override
    public void onSuccess(Drawable drawable) {
        showDrawable(drawable);
    }

    @Override
    public void onStart(LifecycleOwner lifecycleOwner) {
        this.isRunning = true;
        updateAnimation();
    }

    @Override
    public abstract Drawable getDrawable();

    public abstract void setDrawable(Drawable drawable);
}
