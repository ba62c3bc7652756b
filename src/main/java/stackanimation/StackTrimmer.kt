/*
 * Removes the first config but leaves a stack of zero or one entries unchanged.
 */
package stackanimation

import config.Config

internal object StackTrimmer : (List<Config>) -> List<Config> {
    override fun invoke(stack: List<Config>): List<Config> =
        if (stack.size > 1) stack.drop(1) else stack
}
