/*
 * Pairs a product with the plan the organization is on and tells whether a trial plan is close to
 * its expiry. Equality, hashing and the printed form cover both fields. The plan's own equality
 * covers its expiry instant and its trial flag.
 */
package app.access

import kotlin.math.abs
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.daysUntil

class OrgActiveProductPlan(
    /**
     * Product Type for this EffectivePlan
     */
    val product: ProductType,
    /**
     * EffectivePlan details for product
     */
    val effectivePlan: EffectivePlan
) {
    companion object

    /**
     * True for a trial whose expiry lies at most 14 days before or after now.
     */
    fun isExpiringSoon(): Boolean {
        // daysUntil counts whole days in the device's time zone, and abs treats past and future
        // days alike. An expiry 10 days ago gives 10 and counts, while one 15 days ahead does not.
        // A plan that is not a trial gives false whatever its date.
        return effectivePlan.isTrial && abs(
            Clock.System.now().daysUntil(
                effectivePlan.expiryDt,
                TimeZone.currentSystemDefault()
            )
        ) <= 14
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrgActiveProductPlan) return false

        if (product != other.product) return false
        if (effectivePlan != other.effectivePlan) return false

        return true
    }

    override fun hashCode(): Int {
        var result = product.hashCode()
        // Combines the two field hashes with the multiplier 31, so two objects equal under equals
        // also get the same hash.
        result = 31 * result + effectivePlan.hashCode()
        return result
    }

    override fun toString(): String {
        return "OrgActiveProductPlan(product=$product, effectivePlan=$effectivePlan)"
    }


    enum class ProductType { WFM, Unknown }

    class EffectivePlan(
        val expiryDt: Instant,

        val isTrial: Boolean
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is EffectivePlan) return false

            if (expiryDt != other.expiryDt) return false
            if (isTrial != other.isTrial) return false

            return true
        }

        override fun hashCode(): Int {
            var result = expiryDt.hashCode()
            result = 31 * result + isTrial.hashCode()
            return result
        }

        override fun toString(): String {
            return "EffectivePlan(expiryDt=$expiryDt, isTrial=$isTrial)"
        }
    }
}
