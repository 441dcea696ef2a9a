/*
 * Converts between cached work site, project and cost-code data and the stored proto messages.
 * buildSnapshot flattens the cache into a WorkSiteSnapshot of work-site/project pairs plus
 * cost-code lists keyed by project. mapProjects and mapCostCodes turn those messages back into
 * app.model objects, and mapProjects calls mapWorkSite for each pair. The class holds no state.
 */
package timecard.sync

import app.geo.now
import app.model.CostCode
import app.model.WorkSite.WorkSiteType
import app.proto.status.CostCodeListMessage
import app.proto.status.LocationMessage
import app.proto.status.Project
import app.proto.status.StatusItemMessage
import app.proto.status.WorkSite
import app.proto.status.WorkSiteProject
import app.proto.status.WorkSiteSnapshot
import app.timeclock2.CachedWorksiteProjectsData

/**
 * Maps cached work site and project data into the proto model that can be serialised,
 * and proto messages back into the local model
 */
class ProjectDataMapper {

  /**
   * Maps a {@link WorkSite} proto to its locally-used analog
   */
  fun mapWorkSite(workSite: WorkSite) : app.model.WorkSite {
    return app.model.WorkSite(
      workSite.id,
        workSite.orgId,
        when (workSite.type) {
          // Any type value other than the client project value, including unknown ones, falls back
          // to CompanyAddress.
          WorkSiteType.ClientProject.value -> WorkSiteType.ClientProject
          else -> WorkSiteType.CompanyAddress
        },
        workSite.name,
        app.model.Place2(
          workSite.place.id,
          workSite.place.name,
          app.model.LatLongCoordinate(workSite.place.coordinate.latitude.toDouble(),
          workSite.place.coordinate.longitude.toDouble()),
          emptySet()
        ),
      200f,
      true
    )
  }

  /**
   * Map a list of {@link StatusItemMessage} Cost Codes into local {@link CostCode} analogs
   */
  fun mapCostCodes(costCodes: List<StatusItemMessage>) : List<app.model.CostCode> {
    return costCodes.map {
      CostCode(it.id, it.code, it.name)
    }
  }

  /**
   * Map proto {@link app.proto.status.WorkSiteProject} messages to their locally-used analogs
   */
  fun mapProjects(projects: List<app.proto.status.WorkSiteProject>) : List<app.model.WorkSiteProject> {
    return projects.map {
      // Each stored pair becomes its own model entry, so a work site linked to two projects yields
      // two entries, each with its own mapped WorkSite.
      app.model.WorkSiteProject(
        mapWorkSite(it.workSite),
        app.model.ProjectInfo(it.project.id, it.project.name),
        app.model.Customer(-1, it.workSite.orgId, it.project.customerName)
      )
    }
  }

  /**
   * Builds a proto {@link WorkSiteSnapshot} summarising the cached work site data, useful to
   * serialise to local storage
   */
  fun buildSnapshot(orgId: Int, data: CachedWorksiteProjectsData) : WorkSiteSnapshot {
    return WorkSiteSnapshot.newBuilder().apply {
      setTimeStamp(now())
      setOrgId(orgId.toLong())

      for(project in data.projects.values) {
        // Work site ids are looked up by the project id as a string; a project with no entry, or
        // an id missing from work_sites, is skipped without error.
        val associatedWorkSites = data.project_to_work_sites[project.id.toString()]

        associatedWorkSites?.forEach {
          val workSite = data.work_sites[it]
          workSite?.run {
            val workSiteProto = WorkSite.newBuilder().apply {
              setId(workSite.id)
              setOrgId(workSite.org_id)
              setType(workSite.type)
              setName(workSite.name)
              setPlace(app.proto.status.Place2.newBuilder().apply {
                setId(workSite.place.place_id)
                setName(workSite.place.formatted_place_name)
                setCoordinate(LocationMessage.newBuilder().apply {
                  setLatitude(workSite.place.latitude.toFloat())
                  setLongitude(workSite.place.longitude.toFloat())
                }.build())
              }.build())
            }.build()

            val projectProto = Project.newBuilder().apply {
              setId(project.id)
              setName(project.name)
              // A null customer is written as an empty string, because proto string setters reject
              // null.
              setCustomerName(project.customer ?: "")
            }.build()

            addWorkSiteProject(
              WorkSiteProject.newBuilder().apply {
                setWorkSite(workSiteProto)
                setProject(projectProto)
              }.build()
            )
          }
        }
      }
      // Cost codes are copied for every key in project_to_cost_codes, independent of the projects
      // loop; ids absent from cost_codes are dropped, so a key can end up with an empty list.
      for((project, costCodes) in data.project_to_cost_codes) {
        putCostCodes(project, CostCodeListMessage.newBuilder().apply {
          costCodes.forEach {
            data.cost_codes[it]?.run {
              addCostCode(StatusItemMessage.newBuilder().apply {
                // The this@run label points at the cached cost code, since an unqualified id
                // inside the builder's apply would resolve to the builder.
                setId(this@run.id)
                setCode(this@run.code)
                setName(this@run.name)
              }.build())
            }
          }
        }.build())
      }
    }.build()
  }
}
