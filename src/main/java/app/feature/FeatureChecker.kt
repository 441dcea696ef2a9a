package app.feature

import app.access.Feature

interface FeatureChecker {
    fun hasFeature(feature: Feature): Boolean
}
