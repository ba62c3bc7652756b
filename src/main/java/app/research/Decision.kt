/*
 * A search step holding a query, an optional type and URL, and two result lists.
 */
package app.research

data class Decision(
    override val stableKey: String,
    val query: String,
    val type: DecisionType?,
    val url: String?,
    val searchResults: List<Any>,
    val webSearchResults: List<Any>,
) : SearchStep()
