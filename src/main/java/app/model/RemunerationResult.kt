package app.model

/**
 * Every variant carries a remuneration, so callers can read it without checking which variant they
 * have.
 */
sealed interface RemunerationResult {

    val remuneration: Remuneration

    class Success(
        override val remuneration: Remuneration,
    ) : RemunerationResult

    /**
     * A variant of [Success] with an additional Int ID associated with the result.
     */
    class IdentifiedSuccess(
        val id: Int,
        override val remuneration: Remuneration,
    ) : RemunerationResult
}
