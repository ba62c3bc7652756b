/*
 * Wraps one attachment-state set in a data class with generated equality.
 */
package app.state.delay

data class InputState(
    @JvmField val attachmentState: Set<*>,
)
