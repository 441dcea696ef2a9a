/*
 * Sealed result holder base that passes Set data through and returns null for anything else.
 */
package com.elvotec.crew.features.scheduling.presentation.model

import app.auth.model.ResultHolder

sealed class SetDataModel: ResultHolder() {
    override fun transform(data: Any): Set<*>? = data as? Set<*>
}
