/*
 * Appends value to a stack unless it already equals the last entry, and both kinds behave the
 * same.
 */
package app.nav

internal class TopEnsurer(
    private val kind: Int,
    private val value: Any?,
) : Function1<List<Any?>, List<Any?>> {

    override fun invoke(stack: List<Any?>): List<Any?> {
        when (kind) {
            // An empty stack makes last() throw.
            0 -> return if (stack.last() != value) stack + value else stack
            else -> return if (stack.last() != value) stack + value else stack
        }
    }
}
