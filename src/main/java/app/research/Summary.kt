/*
 * A search step holding lines of summary text, identified by stableKey.
 */
package app.research

data class Summary(
    override val stableKey: String,
    val summaryLines: List<String>,
) : SearchStep()
