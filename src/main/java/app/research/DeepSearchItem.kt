/*
 * State of a deep search: steps, source count, streaming start time and expanded flag.
 */
package app.research

import java.time.Instant

data class DeepSearchItem(
    val steps: List<Any>,
    val sources: Int,
    val streamingSince: Instant?,
    val isExpanded: Boolean,
)
