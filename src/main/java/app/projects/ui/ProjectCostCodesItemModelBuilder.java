package app.projects.ui;

import kotlin.jvm.functions.Function2;

public interface ProjectCostCodesItemModelBuilder {
  ProjectCostCodesItemModelBuilder setCount(int count);

  ProjectCostCodesItemModelBuilder id(long id);

  ProjectCostCodesItemModelBuilder id(CharSequence key);

  ProjectCostCodesItemModelBuilder setOnBindListener(Function2 onClicked);
}
