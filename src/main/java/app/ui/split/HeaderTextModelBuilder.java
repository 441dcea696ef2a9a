/*
 * Chainable builder view of the header text model: set text and a string id.
 */
package app.ui.split;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface HeaderTextModelBuilder {

    HeaderTextModelBuilder text(@NonNull String text);

    HeaderTextModelBuilder id(@Nullable CharSequence key);

}
