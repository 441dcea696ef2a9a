/*
 * Narrows a WindowViewInfo list in place; filter returns nothing.
 */
package app.filter;

import app.viewinfo.WindowViewInfo;

import java.util.List;

public interface RectFilter {
    void filter(final List<WindowViewInfo> windowViews);
}
