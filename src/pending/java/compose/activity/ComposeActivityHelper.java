/*
 * Sets composable content on an activity. If a ComposeView already sits first in the content area,
 * setContentView reuses it. Otherwise it creates one, makes sure the decor view carries the owner
 * objects, and then installs the new view with setContentView.
 */
package compose.activity;

import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.compose.ui.platform.ComposeView;
import androidx.lifecycle.m0_2;
import androidx.lifecycle.n0_2;

import kotlin.jvm.functions.Function2;

import z0.r;

public abstract class ComposeActivityHelper {
    /**
     * -2 is ViewGroup.LayoutParams.WRAP_CONTENT, used for both width and height.
     */
    private static final ViewGroup.LayoutParams wrapContentParams = new ViewGroup.LayoutParams(-2, -2);

    public static final void setComposeContent(ComponentActivity $this$setComposeContent, r parent, Function2 content) {
        ViewGroup androidComposeView = $this$setComposeContent.getWindow().getDecorView().findViewById(android.R.id.content);
        // getChildAt returns null when the content area is empty; that fails the instanceof test
        // below, so a new ComposeView is created.
        View existingComposeView = ((ViewGroup) androidComposeView).getChildAt(0);
        ComposeView composeView = existingComposeView instanceof ComposeView ? (ComposeView) existingComposeView : null;
        if (composeView != null) {
            // On reuse only the parent context and content are replaced, and the view tree owners
            // are not touched again.
            composeView.setParentCompositionContext(parent);
            composeView.setContent(content);
            return;
        }
        ComposeView composeViewNew = new ComposeView($this$setComposeContent, null, 0, 6, null);
        composeViewNew.setParentCompositionContext(parent);
        composeViewNew.setContent(content);
        // Done before setContentView so the owners are already on the decor view when the new
        // ComposeView is attached.
        setViewTreeOwners($this$setComposeContent);
        $this$setComposeContent.setContentView(composeViewNew, wrapContentParams);
    }

    // Bit 0 of the mask means the parent argument was left out and defaults to null.
    public static void setComposeContent$default(ComponentActivity $this$setComposeContent, r parent, Function2 content, int mask, Object unused) {
        setComposeContent($this$setComposeContent, (mask & 1) != 0 ? null : parent, content);
    }

    private static void setViewTreeOwners(ComponentActivity $this$setViewTreeOwners) {
        View decorView = $this$setViewTreeOwners.getWindow().getDecorView();
        // Each of the three owners is set only when its lookup returns null, so ones already on
        // the decor view are kept.
        if (m0_2.a(decorView) == null) {
            m0_2.b(decorView, $this$setViewTreeOwners);
        }
        if (n0_2.a(decorView) == null) {
            n0_2.b(decorView, $this$setViewTreeOwners);
        }
        if (K3.g_2.a(decorView) == null) {
            K3.g_2.b(decorView, $this$setViewTreeOwners);
        }
    }
}
