/*
 * Navigation completion callback that ignores both the new and the old stack.
 */
package stackanimation

import config.Config

internal object NoOpPairConsumer : (List<Config>, List<Config>) -> Unit {
    override fun invoke(newStack: List<Config>, oldStack: List<Config>) {
        // No operation
    }
}
