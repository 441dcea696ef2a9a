/*
 * Abstract LayoutModel base that fixes the layout resource id, so subclasses need not supply one.
 */
package app.auth.model;

import viewbinding.LayoutModel;

public abstract class LoaderItemBase extends LayoutModel {
    public LoaderItemBase() {
        // layout resource id
        super(2131558555);
    }
}
