/*
 * Unpaginated counterpart of the paged WorkerDetail response, with no meta.
 */
package app.api.response

import app.models.WorkerDetail

class WorkerDetailsListResponse(val data: List<WorkerDetail>)
