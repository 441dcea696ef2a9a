/*
 * Exposes a static composition local that defaults to the test validator, which grants every
 * access.
 */
package app.feature

import z0.staticCompositionLocalOf

val validator = staticCompositionLocalOf { createDefaultValidator() }

private fun createDefaultValidator(): FeatureAccessValidator {
    return TestFeatureAccessValidator()
}
