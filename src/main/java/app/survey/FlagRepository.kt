/*
 * Callers use isEnabled for an immediate answer or awaitFlag to suspend until loaded.
 */
package app.survey

/** The flag repository: the last known value of a flag, or the value once the flags have loaded. */
interface FlagRepository {
    fun isEnabled(flag: FeatureFlag): Boolean

    suspend fun awaitFlag(flag: FeatureFlag): Boolean
}
