/*
 * Chained setter contract for a title row: id, title, subtitle, the parent flag and a close
 * callback.
 */
package app.crew.marker;

import kotlin.jvm.functions.Function0;

public interface TitleModelBuilder {
    TitleModelBuilder id(CharSequence key);

    TitleModelBuilder title(String title);

    TitleModelBuilder subtitle(String subtitle);

    TitleModelBuilder parent(boolean parent);

    TitleModelBuilder clickListener(Function0 clickListener);
}
