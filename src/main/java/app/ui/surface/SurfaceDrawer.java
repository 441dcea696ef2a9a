/*
 * Declares a draw call that receives a SurfaceView, a Canvas and a Kotlin one-argument function.
 */
package app.ui.surface;

import android.graphics.Canvas;
import android.view.SurfaceView;

import kotlin.jvm.functions.Function1;

public interface SurfaceDrawer {

    void draw(SurfaceView surfaceView, Canvas canvas, Function1 action);
}
