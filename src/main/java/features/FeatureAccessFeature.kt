package features

/** A plan feature whose access a screen checks: the organization's [app.access.Feature]. */
typealias FeatureAccessFeature = app.access.Feature
