package com.elvotec.crew.features.settings.presentation.model;

import kotlin.jvm.functions.Function0;

/**
 * Declares the chainable setters SettingTextModel implements, with the id taken as a CharSequence.
 */
public interface SettingTextModelBuilder {
    SettingTextModelBuilder onClick(Function0 function0);

    SettingTextModelBuilder id(CharSequence charSequence);

    SettingTextModelBuilder text(String str);
}
