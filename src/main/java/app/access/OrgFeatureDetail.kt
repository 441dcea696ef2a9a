package app.access

/**
 * Contains detail about a feature for an organization
 */
class OrgFeatureDetail(
    /** name of the feature */
    val feature: Feature,

    /** true if the organization has access to this feature, false otherwise */
    val hasAccess: Boolean,

    /** if the organization does not have access to this feature, this is the minimum plan the organization must be on
     * in order to have access to this feature */
    val minimumProductPlan: SubscriptionPlan,

    /** url where the user can book a call about the feature */
    val bookACallUrl: String?,
) {
    /**
     * All four properties take part, including the nullable bookACallUrl, so two details differing
     * only in URL are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrgFeatureDetail) return false

        if (feature != other.feature) return false
        if (hasAccess != other.hasAccess) return false
        if (minimumProductPlan != other.minimumProductPlan) return false
        if (bookACallUrl != other.bookACallUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = feature.hashCode()
        result = 31 * result + hasAccess.hashCode()
        result = 31 * result + minimumProductPlan.hashCode()
        // A null URL adds 0, in line with equals treating two null URLs as equal.
        result = 31 * result + (bookACallUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "OrgFeatureDetail(feature=$feature, hasAccess=$hasAccess, minimumProductPlan=$minimumProductPlan, bookACallUrl=$bookACallUrl)"
    }
}
