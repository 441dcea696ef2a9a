/*
 * Response wrapper carrying a plain, unpaginated list of Jurisdiction records.
 */
package app.api.response

import app.workforce.model.Jurisdiction

class DataListResponse(val data: List<Jurisdiction>)
