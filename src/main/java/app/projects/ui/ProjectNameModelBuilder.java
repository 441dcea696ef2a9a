package app.projects.ui;

import kotlin.jvm.functions.Function1;

public interface ProjectNameModelBuilder {
    ProjectNameModelBuilder hasInvalidValue(boolean hasInvalidValue);

    ProjectNameModelBuilder id(long id);

    ProjectNameModelBuilder id(CharSequence id);

    ProjectNameModelBuilder setOnChange(Function1 onChange);

    ProjectNameModelBuilder setName(String name);
}
