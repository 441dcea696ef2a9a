package app.auth.model;

import kotlin.jvm.functions.Function0;

/**
 * A builder interface to ease constructing {@link AddNewItemModel}: each setter returns the builder
 * so calls chain.
 */
public interface ItemAction {
  ItemAction highlighted(boolean highlighted);

  ItemAction id(long id);

  ItemAction key(CharSequence key);

  ItemAction helpTextRes(int helpTextRes);

  ItemAction buttonTextRes(int buttonTextRes);

  ItemAction onClick(Function0 onClicked);

  ItemAction onRetry(Function0 onHelpClicked);
}
