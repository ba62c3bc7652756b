/*
 * A stack transform that appends a redirect only when it is not already on top. Repeating the same
 * redirect therefore never stacks duplicates.
 */
package app.nav

import route.Redirect

internal class RedirectTopEnsurer(
    private val redirect: Redirect,
    private val kind: Int,
) : Function1<List<Any>, List<Any>> {

    /**
     * Every kind appends redirect only when the top differs by equals; an empty stack makes last()
     * throw NoSuchElementException.
     */
    override fun invoke(stack: List<Any>): List<Any> =
        when (kind) {
            // For example, [home, r] with redirect r stays as it is, and [home] becomes [home, r].
            // Sameness is decided by equals, not by identity.
            0, 1 -> stack.let {
                if (it.last() != redirect) {
                    it + redirect
                } else {
                    it
                }
            }
            else -> stack.let {
                if (it.last() != redirect) {
                    it + redirect
                } else {
                    it
                }
            }
        }
}
