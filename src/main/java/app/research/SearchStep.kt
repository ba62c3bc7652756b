/*
 * Declares the deep-search step base type, keyed by stableKey, and the decision kinds.
 */
package app.research

/** One step of a deep search, as the answer shows it: a search decision or a summary. */
sealed class SearchStep {
    abstract val stableKey: String
}

/** What a search decision looks at. */
enum class DecisionType { SEARCH, BROWSE }
