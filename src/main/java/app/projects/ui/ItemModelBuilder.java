/*
 * Chainable builder contract for a row: string id, name text, enabled flag and one-argument
 * selection callback.
 */
package app.projects.ui;

import kotlin.jvm.functions.Function1;

public interface ItemModelBuilder {

  ItemModelBuilder id(CharSequence key);


  ItemModelBuilder setName(String item);


  ItemModelBuilder setEnabled(boolean enabled);


  ItemModelBuilder setOnClick(Function1 onSelected);

}
