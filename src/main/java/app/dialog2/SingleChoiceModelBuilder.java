/*
 * Declares the chainable setters that SingleChoiceItemModel overrides with covariant returns, so
 * chained calls keep the concrete model type.
 */
package app.dialog2;

import kotlin.jvm.functions.Function1;

/**
 * A builder interface to ease constructing {@link SingleChoiceItemModel}.
 */
public interface SingleChoiceModelBuilder {

  SingleChoiceModelBuilder ids(Number... ids);

  SingleChoiceModelBuilder setIndex(int index);

  SingleChoiceModelBuilder setSelected(boolean isSelected);

  SingleChoiceModelBuilder setLabel(String label);

  SingleChoiceModelBuilder setOnClick(Function1 onClick);
}
