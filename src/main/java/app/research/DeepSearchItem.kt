package app.research

import Ld.p_2

/**
 * Steps are untyped, and sources is a count rather than a list.
 */
data class DeepSearchItem(
    val steps: List<Any>,
    val sources: Int,
    val streamingSince: p_2?,
    val isExpanded: Boolean,
)
