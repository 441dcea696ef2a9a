package app.projects.ui

import app.auth.model.TextFieldModel
import com.elvotec.crew.R

/** The project's name field of the project forms. */
abstract class ProjectNameModelBase : TextFieldModel(R.string.project_name)
