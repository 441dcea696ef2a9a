/*
 * Chainable setter contract that ActivityTypeItemModel fulfils. Each method returns a builder, so
 * the calls can be strung together before the model is added to a controller.
 */
package app.projects.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import kotlin.jvm.functions.Function1;

/**
 * A builder interface for {@link ActivityTypeItemModel}.
 */
public interface ActivityTypeModelBuilder {

  @SuppressWarnings("unused")
  ActivityTypeModelBuilder detailsType(@Nullable Class detailsType);

  @SuppressWarnings("unused")
  ActivityTypeModelBuilder isSelected(boolean isSelected);

  @SuppressWarnings("unused")
  ActivityTypeModelBuilder callback(@NonNull Function1 onClicked);

  ActivityTypeModelBuilder id(@Nullable Number... numbers);
}
