/*
 * Declares the setters SettingOptionModel implements, each returning a builder so the calls can be
 * chained.
 */
package com.elvotec.crew.features.settings.presentation.model;

import kotlin.jvm.functions.Function1;

public interface SettingOptionModelBuilder {
    SettingOptionModelBuilder ids(Number... numberArr);

    SettingOptionModelBuilder onClick(Function1 function1);

    SettingOptionModelBuilder option(SettingsOption settingsOption);
}
