package app.auth.model;

import kotlin.jvm.functions.Function0;

/**
 * The builder of the "add new" row (AddNewItemModel).
 */
public interface ItemAction {

  ItemAction highlighted(boolean hasInvalidValue);

  ItemAction id(long id);

  ItemAction key(CharSequence key);

  ItemAction helpTextRes(int helpTextRes);

  ItemAction buttonTextRes(int buttonTextRes);

  ItemAction onClick(Function0 onClicked);

  ItemAction onRetry(Function0 onHelpClicked);
}
