/*
 * Ignores the given stack and returns the fixed configs as a list.
 */
package stackanimation

import config.Config

internal class SwitchedArrayProvider(
    private val arrayProvider: Array<Config>
) : (List<Config>) -> List<Config> {
    override fun invoke(stack: List<Config>): List<Config> = arrayProvider.toList()
}
