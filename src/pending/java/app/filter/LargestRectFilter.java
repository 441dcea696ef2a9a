package app.filter;

import android.graphics.Rect;

import app.viewinfo.WindowViewInfo;

import java.util.List;

public class LargestRectFilter implements RectFilter {
    // Keeps only the window whose bounds are larger than all earlier ones in both width and height.
    @Override
    public final void filter(final List<WindowViewInfo> windowViews) {
        // Starts as null so the list is left untouched when no window qualifies.
        WindowViewInfo maxRectWindow = null;
        // An empty Rect is 0x0, so a window with zero width or zero height can never win.
        Rect maxRect = new Rect();
        for (WindowViewInfo windowViewInfo : windowViews) {
            Rect curRect = windowViewInfo.getBounds();
            // Both comparisons are strict, so a tie in either dimension keeps the earlier window.
            // For example, 100x50 followed by 200x50 keeps 100x50.
            if (maxRect.width() < curRect.width() && maxRect.height() < curRect.height()) {
                // The copy stops later changes to the window's own bounds from moving the running
                // maximum.
                maxRect = new Rect(curRect);
                maxRectWindow = windowViewInfo.copy();
            }
        }
        // When there is a winner, the list ends with exactly one entry, the copy() result, not the
        // original element.
        if (maxRectWindow != null) {
            windowViews.clear();
            windowViews.add(maxRectWindow);
        }
    }
}
