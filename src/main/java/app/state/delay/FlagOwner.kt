/*
 * An owner of a delayed flag exposes one setting: whether to skip the delay.
 */
package app.state.delay

/** Who a delayed flag is raised for; with [skipDelay] the flag is not held. */
interface FlagOwner {
    val skipDelay: Boolean
}
