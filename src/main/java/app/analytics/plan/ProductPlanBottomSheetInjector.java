/*
 * Wires a product plan bottom sheet fragment by writing its two analytics fields directly, with no
 * null checks.
 */
package app.analytics.plan;

import com.elvotec.crew.account.presentation.compose.ProductPlanBottomSheetDialogFragment;

import app.analytics.EventSink;
import app.analytics.EventSink2;

public abstract class ProductPlanBottomSheetInjector {
    public static void injectAnalytics(ProductPlanBottomSheetDialogFragment productPlanBottomSheetDialogFragment, EventSink2 eventTracker) {
        productPlanBottomSheetDialogFragment.analytics = eventTracker;
    }

    /**
     * composeScreenTracker is a separate field from analytics, so both inject calls are needed to
     * fill the fragment.
     */
    public static void injectTracker(ProductPlanBottomSheetDialogFragment productPlanBottomSheetDialogFragment, EventSink eventSink) {
        productPlanBottomSheetDialogFragment.composeScreenTracker = eventSink;
    }
}
