/*
 * Chainable setters for a reassignment work site row: a key for its id, the selected
 * WorkSiteProject, a two-argument change callback, a no-argument remove callback and the enabled
 * flag. Each setter returns the builder.
 */
package com.elvotec.crew.features.scheduling.presentation.model;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.model.WorkSiteProject;

/**
 * Builder for {@link ReassignWorkSiteProjectFieldModel}.
 */
public interface ReassignWorkSiteProjectFieldModelBuilder {
  ReassignWorkSiteProjectFieldModelBuilder key(CharSequence key);

  ReassignWorkSiteProjectFieldModelBuilder workSiteProject(WorkSiteProject workSiteProject);

  ReassignWorkSiteProjectFieldModelBuilder onChange(Function2 onChange);

  ReassignWorkSiteProjectFieldModelBuilder onRemove(Function0 onRemove);

  ReassignWorkSiteProjectFieldModelBuilder enabled(boolean enabled);
}
