package app.projects.ui;

import kotlin.jvm.functions.Function1;

public interface GeofenceStatusModelBuilder {

  GeofenceStatusModelBuilder id(long id);

  GeofenceStatusModelBuilder id(CharSequence id);

  GeofenceStatusModelBuilder showDivider(boolean showDivider);

  GeofenceStatusModelBuilder setOnChange(Function1 onChange);
}
