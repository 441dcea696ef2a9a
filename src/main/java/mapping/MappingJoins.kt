package mapping

import app.activity.ProjectTime
import projects.segment.flattenDistinct as distinctTimeCards

/** The day's time cards over its cost codes, each once. */
fun List<ProjectTime.CostCodeDuration>.flattenDistinct() = distinctTimeCards()
