/*
 * Chainable setters for a task's work site row: its key, the selected SearchSuggestion, a
 * two-argument change callback and a no-argument remove callback.
 */
package com.elvotec.crew.features.scheduling.presentation.model;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.forms.SearchSuggestion;

/**
 * Builder for {@link TaskWorkSiteProjectFieldModel}.
 */
public interface TaskWorkSiteProjectFieldModelBuilder {
  TaskWorkSiteProjectFieldModelBuilder key(CharSequence key);

  TaskWorkSiteProjectFieldModelBuilder workSite(SearchSuggestion workSite);

  TaskWorkSiteProjectFieldModelBuilder onChange(Function2 onChange);

  TaskWorkSiteProjectFieldModelBuilder onRemove(Function0 onRemove);
}
