/*
 * Serves Destination's serializer as MainDestination's singleton serializer with an unchecked
 * cast; the JvmField instance is the only companion, because the constructor is private.
 */
package sb

import kotlinx.serialization.KSerializer

/** A history destination's serializer: Main is the only destination. */
class DestinationCompanion private constructor() {
    @Suppress("UNCHECKED_CAST")
    fun serializer(): KSerializer<Destination> = MainDestination.INSTANCE.serializer() as KSerializer<Destination>

    companion object {
        @JvmField
        val instance = DestinationCompanion()
    }
}

/** An event of the history search. */
abstract class SearchEvent
