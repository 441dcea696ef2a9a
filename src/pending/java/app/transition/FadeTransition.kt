/*
 * Supplies fade transitions for image results. The nested factory returns a no-op transition for
 * non-success results and memory-cache hits, and a FadeTransition otherwise. FadeTransition's
 * transition() reads the target's current drawable, passes it with values from the result to b_2,
 * and delivers the outcome to onSuccess or onError depending on the result type. Both classes
 * reject a non-positive duration when they are constructed.
 */
package app.transition

import j4.DataSource
import l4.b_2
import s4.ErrorResult
import s4.ImageResult
import s4.SuccessResult

class FadeTransition(
    private val target: Target,
    private val request: ImageResult,
    val durationMillis: Int,
    val alwaysFade: Boolean
): Transition {

    init {
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    override fun transition() {
        val drawable = target.drawable
        // Only a successful result whose d() is true counts here, and b_2 receives the negation.
        val isMemCache = request is SuccessResult && request.d()
        val transition = b_2(
            drawable,
            request.a(),
            request.b().J(),
            durationMillis,
            !isMemCache,
            alwaysFade
        )

        when (request) {
            is SuccessResult -> target.onSuccess(transition)
            is ErrorResult -> target.onError(transition)
        }
    }

    class FadeTransitionFactory(
        private val durationMillis: Int = 100,
        private val alwaysFade: Boolean = false
    ) : Transition.Factory {

        init {
            require(durationMillis > 0) { "durationMillis must be > 0." }
        }

        override fun create(target: Target, result: ImageResult): Transition {
            // Non-success results never reach FadeTransition through this factory, so its onError
            // branch serves only direct construction.
            if (result !is SuccessResult) return Transition.Factory.NoOp.create(target, result)
            // Results served from the memory cache are shown without a fade.
            if (result.c() == DataSource.MEMORY_CACHE) {
                return Transition.Factory.NoOp.create(target, result)
            }

            return FadeTransition(target, result, durationMillis, alwaysFade)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is FadeTransitionFactory && durationMillis == other.durationMillis &&
                    alwaysFade == other.alwaysFade
        }

        override fun hashCode(): Int {
            // Mixes the same two fields that equals compares, so the defaults 100 and false give
            // 31*100 + 1237 = 4337.
            var result = durationMillis
            result = 31 * result + alwaysFade.hashCode()
            return result
        }
    }
}
