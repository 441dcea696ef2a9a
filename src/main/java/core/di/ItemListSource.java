/*
 * Supplies a raw List of items, whose element type is left unchecked.
 */
package core.di;

import java.util.List;

public interface ItemListSource {
    List getItems();
}
