/*
 * Ignores the current stack and returns the fixed configs, which replaces the whole stack.
 */
package stackanimation

import config.Config

internal class IndexedArrayProvider(
    private val arrayProvider: Array<Config>
) : (List<Config>) -> List<Config> {
    override fun invoke(stack: List<Config>): List<Config> {
        return arrayProvider.toList()
    }
}
