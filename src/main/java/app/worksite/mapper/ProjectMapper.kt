package app.worksite.mapper

import app.model.ProjectInfo
import app.workforce.model.ExcludedProject

/**
 * Mapper for project data transformations.
 *
 * Handles conversion between:
 * - API response models (ExcludedProject)
 * - Domain models (ProjectInfo)
 */
class ProjectMapper {

    /**
     * Maps a project from API format to domain model.
     */
    fun mapProject(data: ExcludedProject): ProjectInfo {
        return ProjectInfo(
            id = data.id,
            name = data.name
        )
    }

    /**
     * Maps domain model back to API format.
     */
    fun mapProjectToData(projectInfo: ProjectInfo): ExcludedProject {
        // Inverse of mapProject; a round trip through both keeps id and name unchanged.
        return ExcludedProject(
            id = projectInfo.id,
            name = projectInfo.name
        )
    }
}
