/*
 * Base for space models that ties them to the item_view_space layout.
 */
package app.auth.model;

import com.elvotec.crew.R;
import viewbinding.LayoutModel;

public abstract class SpaceModelBase extends LayoutModel {
    public SpaceModelBase() {
        super(R.layout.item_view_space);
    }
}
