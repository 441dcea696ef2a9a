/*
 * Chained setters for a nav option model's click callback, span size and tab, each returning the
 * builder.
 */
package app.nav;

import kotlin.jvm.functions.Function1;

public interface NavOptionItemModelBuilder {
    NavOptionItemModelBuilder onBind(Function1 onClicked);

    NavOptionItemModelBuilder spanSizeOverride(Number... numbers);

    NavOptionItemModelBuilder tab(BottomNavTab tab);
}
