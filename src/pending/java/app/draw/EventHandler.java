/*
 * A callback that receives an ItemAction together with the FilterItem.Info it applies to.
 */
package app.draw;

import app.filter.FilterItem;

public interface EventHandler {
    void handle(ItemAction action, FilterItem.Info info);
}
