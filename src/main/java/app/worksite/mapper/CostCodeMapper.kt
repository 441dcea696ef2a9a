package app.worksite.mapper

import app.model.CostCode
import app.model.CostCodesPage
import app.api.response.PaginatedDataResponse
import app.workforce.model.CodedName
import app.model.CostCodeFilter
import timber.log.Timber as Logger
import tellenix.service.excludeCostCodes
import tellenix.service.findArchivedFilter

/**
 * Mapper for cost code data transformations.
 *
 * Handles conversion between:
 * - API response models (CodedName)
 * - Domain models (CostCode, CostCodesPage)
 */
class CostCodeMapper {

    /**
     * Maps a cost code from API format to domain model.
     */
    fun mapCostCode(data: CodedName): CostCode {
        return CostCode(
            id = data.id,
            code = data.code,
            name = data.name ?: run {
                // Ids -102..-100 may have no name; any other missing name is reported.
                if (data.id in -102..-100) {
                    ""
                } else {
                    // A missing name outside that range is logged via Logger.d but still mapped
                    // with an empty name, not dropped.
                    Logger.d(IllegalArgumentException("Cost code `${data.code}` with id ${data.id} has no name"))
                    ""
                }
            }
        )
    }

    /**
     * Maps paginated cost code response to domain model.
     *
     * Applies cost code filtering based on query filters.
     */
    fun mapCostCodePage(
        orgId: Int,
        filters: Set<CostCodeFilter>,
        response: PaginatedDataResponse
    ): CostCodesPage {
        // With no archived filter in the set, the response codes pass through unchanged.
        val codes = response.data

        // Look up the filter that restricts the returned codes
        val archivedSetting = filters.findArchivedFilter()

        // Apply that filter when present
        val filteredCodes = archivedSetting?.let {
            codes.excludeCostCodes(it.value)
        } ?: codes

        // Entries that fail mapping are dropped, so codes can be shorter than the response while
        // pagination still comes from response meta.
        return CostCodesPage(
            data = filteredCodes.mapNotNull { mapCostCodeOrNull(it) },
            orgId = orgId,
            filters = filters,
            pagination = response.meta.toPagination()
        )
    }

    /**
     * Maps a cost code, returning null if data is invalid.
     * Logs errors using Logger.
     */
    fun mapCostCodeOrNull(data: CodedName): CostCode? {
        // Catches any Throwable, so one bad entry yields null instead of aborting the page.
        return try {
            mapCostCode(data)
        } catch (e: Throwable) {
            Logger.e(e, "Data error")
            null
        }
    }

    /**
     * Maps domain model back to API format.
     */
    fun mapCostCodeToData(costCode: CostCode): CodedName {
        // A name that fell back to an empty string is sent back as empty, not null.
        return CodedName(
            id = costCode.id,
            code = costCode.code,
            name = costCode.name
        )
    }
}
