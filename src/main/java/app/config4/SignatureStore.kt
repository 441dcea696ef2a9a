package app.config4

import app.access.EmployeeInfo
import kotlinx.coroutines.flow.Flow

/**
 * Only declares operations; what save and clear persist is left to implementers.
 */
interface SignatureStore {
    fun getSignature(): Flow<List<EmployeeInfo>>

    fun save()

    fun clear()
}
