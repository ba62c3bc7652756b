/*
 * A stack transform that pushes the given child args unless they are already on top, so repeating
 * the same navigation leaves a single entry.
 */
package app.nav

import route.ChildArgs

internal class ChildArgsTopEnsurer(
    private val args: ChildArgs,
    private val kind: Int,
) : Function1<List<Any>, List<Any>> {

    /**
     * Both kinds append args only when the top differs by equals; an empty stack makes last()
     * throw NoSuchElementException.
     */
    override fun invoke(stack: List<Any>): List<Any> =
        when (kind) {
            // For example, [a, x] with args x stays [a, x], while [a] becomes [a, x].
            0 -> stack.let {
                if (it.last() != args) {
                    it + args
                } else {
                    it
                }
            }
            else -> stack.let {
                if (it.last() != args) {
                    it + args
                } else {
                    it
                }
            }
        }
}
