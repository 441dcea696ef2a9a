package app.auth.model;

import kotlin.jvm.functions.Function0;

/**
 * Chained setters of the chip row (ChipItemModel2): its icon, title, label and click.
 */
public interface SettingsItemModelBuilder {

  SettingsItemModelBuilder iconRes(Integer iconRes);

  SettingsItemModelBuilder title(String title);

  SettingsItemModelBuilder label(String label);

  SettingsItemModelBuilder onClick(Function0 onClicked);

  SettingsItemModelBuilder id(long id);

  SettingsItemModelBuilder setKey(CharSequence key);

}
