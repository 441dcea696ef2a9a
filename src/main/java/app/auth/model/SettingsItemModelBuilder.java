package app.auth.model;

import kotlin.jvm.functions.Function0;

/**
 * Chained setters. The title can be given as a nullable string resource or as text.
 */
public interface SettingsItemModelBuilder {

  SettingsItemModelBuilder titleStringRes(Integer titleStringRes);

  SettingsItemModelBuilder title(String title);

  SettingsItemModelBuilder text(String text);

  SettingsItemModelBuilder onClick(Function0 onClicked);

  SettingsItemModelBuilder key(CharSequence key);

}
