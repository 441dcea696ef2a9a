package com.elvotec.crew.features.settings.presentation.model;

import kotlin.jvm.functions.Function1;

/**
 * Declares the chainable setters that SettingTextLinkModel implements, each returning a builder.
 */
public interface SettingTextLinkModelBuilder {
    SettingTextLinkModelBuilder ids(Number... numberArr);

    SettingTextLinkModelBuilder link(LegalLink legalLink);

    SettingTextLinkModelBuilder onClick(Function1 function1);
}
