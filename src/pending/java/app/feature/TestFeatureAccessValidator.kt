/*
 * Implements access validation that only logs the requested feature at debug level and then runs
 * the access callback unconditionally, with no check.
 */
package app.feature

import app.access.Feature
import dl.Logger2

class TestFeatureAccessValidator : FeatureAccessValidator {

    private val log = Logger2.create("TestFragmentFeatureAccessValidator")
    override fun validateAccess(
        feature: Feature,
        onValidAccess: () -> Unit
    ) {
        log.d("test validating access to feature: $feature")
            onValidAccess()
        }
    }
